/*
 * Drives a SurfaceView from its own render thread: surfaceCreated records the screen size and
 * starts the thread, and run then calls draw roughly every 60 ms. Each frame locks the surface
 * canvas and lets the subclass paint through a Graphics created once. It then stretches the static
 * buffer set by SetBuf onto the screen, optionally zoomed in tenths around X, Y. Touch events go
 * to the subclass, and focus or size changes reinstall the view in the static MIDlet activity.
 */
package android.api.lcdui;

import android.api.midlet.MIDlet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.DataInputStream;
import java.io.IOException;

public abstract  class MainCanvas extends SurfaceView implements
		SurfaceHolder.Callback, Runnable, SensorEventListener {

	Graphics G;
	private Thread th;
	public GestureDetector gd;
	private SurfaceHolder sfh;
	private Canvas canvas;
	private Paint paint;
	public final static int P_KEY_DOWN = 0;
	public final static int P_KEY_UP = 1;
	public final static int P_KEY_MOVE = 2;
	private static Bitmap BufBitmap;
	public static int ScreenW, ScreenH;
	public static int X, Y;
	public static int XScale = 10;
	public static int YScale = 10;
	public static boolean IsScale = false;

	protected abstract void hideNotify();

	protected abstract void keyPressed(int keyCode);

	protected abstract void keyReleased(int keyCdoe);

	protected abstract void showNotify();

	protected abstract void paint(Graphics g);

	protected abstract void pointerPressed(float x, float y);

	protected abstract void pointerDragged(float x, float y);

	protected abstract void pointerReleased(float x, float y);

	protected abstract boolean OnTouchEvent(android.view.MotionEvent event);

	public MainCanvas(Context context) {
		super(context);

		th = new Thread(this);
		sfh = this.getHolder();

		sfh.addCallback(this);
		paint = new Paint();

		paint.setAntiAlias(true);
		this.setLongClickable(true);
		paint.setColor(Color.RED);
		this.setKeepScreenOn(true);
		this.setFocusable(true);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.requestFocus();
		// Retakes focus and reinstalls this view so key input keeps reaching it; MIDlet.Midlet
		// must already be set.
		MIDlet.Midlet.setContentView(this);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.requestFocus();
		MIDlet.Midlet.setContentView(this);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		ScreenH = this.getHeight();
		ScreenW = this.getWidth();
		// A Thread can be started only once, so a later surface creation finds it already running
		// and skips the start. ScreenW and ScreenH are set only here, not in surfaceChanged.
		if (th.getState() == Thread.State.NEW)
			th.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	public static void SetBuf(Bitmap buf) {
		BufBitmap = buf;
	}

	/**
	 * The whole frame is inside one try; any exception, including a null canvas from lockCanvas,
	 * drops the frame, and the locked canvas is posted back all the same.
	 */
	private void draw() {
		try {
			canvas = sfh.lockCanvas();
			try {
				if (G == null)
					G = new Graphics(canvas);
				// If SetBuf was never called, DrawGame throws on the null buffer and the frame is
				// dropped.
				paint(G);
				DrawGame(canvas, paint);
			} finally {
				sfh.unlockCanvasAndPost(canvas);
			}
		} catch (Exception e) {
		}
	}

	protected void OnDown() {
		return;
	}


	public static DataInputStream GetDataInputStream(String dest) {
		DataInputStream data = null;
		try {
			// On an IOException this prints the trace and returns null, so callers must check the
			// result.
			data = new DataInputStream(MIDlet.Midlet.getAssets().open(dest));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	public void run() {
		while (true) {
			try {
				long m_lCurrentTime = System.currentTimeMillis();
				draw();
				long lTime;
				// Yields until 60 ms have passed since the frame began, which caps the rate near
				// 16 frames a second. If the first check reads 0 ms the wait ends at once, and a
				// frame that already took 60 ms starts the next immediately.
				do {
					Thread.yield();
					lTime = System.currentTimeMillis() - m_lCurrentTime;
				} while (lTime > 0 && lTime < 60);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public void onSensorChanged(SensorEvent e) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		OnTouchEvent(event);
		// Always reports the event as consumed, whatever the subclass returns.
		return true;
	}

	protected boolean DrawGame(Canvas canvas, Paint mPaint) {
		// Scale is in tenths. With ScreenW 480 and XScale 15 the buffer is stretched to 720 wide,
		// and with X 240 the offset is 240 - 360 = -120. Column 240 therefore stays in place, and
		// the zoom centres on X, Y.
		int BX = IsScale ? ScreenW * XScale / 10 : ScreenW;
		int BY = IsScale ? ScreenH * YScale / 10 : ScreenH;
		int DX = IsScale ? X - X * XScale / 10 : 0;
		int DY = IsScale ? Y - Y * YScale / 10 : 0;
		Bitmap mBitmap = Bitmap.createScaledBitmap(BufBitmap, BX, BY, true);
		canvas.drawBitmap(mBitmap, DX, DY, mPaint);
		return true;
	}

	public static Bitmap big(Bitmap bitmap) {
		// Uses the same tenths factors, so XScale 15 scales by 1.5, and returns a new bitmap.
		Matrix matrix = new Matrix();
		float nx = (float) XScale / 10;
		float ny = (float) YScale / 10;
		matrix.postScale(nx, ny); 
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}
}
