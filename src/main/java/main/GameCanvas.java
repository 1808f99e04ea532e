/*
 * Runs the game on a fixed 640x384 off-screen image whose graphics object is shared as Game.g2,
 * and each paint hands that bitmap, or an effect-processed copy of it, to SetBuf. Key events
 * become bit flags in Game's static key state through Demo.game.getKeyCoder, with an optional
 * one-slot buffer (Game.KeySave) that brings back an earlier held key when the current one is
 * released. Touch events are scaled into the same 640x384 space and sent both to the pointer
 * methods and to AndroidTouch. Static helpers tint bitmaps, build mirrored reflections and copy
 * hero scale and position data.
 */
package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;
import android.api.lcdui.MainCanvas;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.Display;
import android.view.MotionEvent;

import com.cyrivik.DYG.MM.V1.Demo;

public class GameCanvas extends MainCanvas {
	public static Image BufferImage;
	int px, py;
	public static  int PointX,PointY;
	int px0, py0, px1, py1, pkey;
	public static Context s_context;
	Display display;

	public GameCanvas(Context context) {
		super(context);
		s_context = context;
		// The buffer must exist before the first paint, because paint draws only through Game.g2,
		// which is set here.
		creatBufferImage(640, 384);
		// 焦点的获取
		this.setFocusable(true);

		Game.MobileWidth = 640;
		Game.MobileHeight = 384;

		// The logical size equals the buffer size, so both offsets work out to (640 - 640) >> 1 =
		// 0.
		Game.DrawX = (Game.MobileWidth - 640) >> 1;
		Game.DrawY = (Game.MobileHeight - 384) >> 1;
	}

	/** 创建游戏缓存Image */
	void creatBufferImage(int iw, int ih) {
		BufferImage = Image.createImage(iw, ih);
		Game.g2 = BufferImage.getGraphics();
	}

	/** 重写hideNotify */
	@Override
	public void hideNotify() {
		Demo.game.call();
	}

	@Override
	protected void showNotify() {
		Demo.game.callEnd();
	};

	@Override
	protected void paint(Graphics g) {
		// The game frame is drawn first and the touch overlay second, so the overlay always sits
		// on top in the same buffer.
		Demo.game.paint(Game.g2);
		AndroidTouch.DrawTouch(Game.g2);

		if (Game.IsOpenEffect)
			SetBuf(Game.g2.DrawableChangeBitmap(BufferImage.mBitmap,
					Game.hRadius, Game.vRadius, Game.iterations));
		else
			SetBuf(BufferImage.mBitmap);
	}

	/** 重写keyPressed 按键方法 */
	@Override
	public void keyPressed(int keyCode) {
		// While Game.s_iKeyDelay is positive, presses are dropped entirely.
		if (Game.s_iKeyDelay <= 0) {
			int key = Demo.game.getKeyCoder(keyCode);
			// The previous key is saved only when buffering is on, a different key is already
			// held, the slot is empty and the old code shares a bit with 0x3d54. For example,
			// holding A (a masked key) and then pressing B gives KeySave=A and s_iKeyCode=B.
			if (Game.keyBuffer && Game.s_iKeyCode != 0
					&& Game.s_iKeyCode != key && Game.KeySave == 0
					&& (Game.s_iKeyCode & 0x3d54) != 0)
				Game.KeySave = Game.s_iKeyCode;
			Game.s_iKeyCode = key;
		}
	}

	/** 重写keyReleased 松开按键方法 */
	@Override
	public void keyReleased(int keyCode) {
		int key = Demo.game.getKeyCoder(keyCode);
		// Releasing a key in Game.s_iKeyBuffer clears its bit and restores any saved key, so in
		// the example above s_iKeyCode returns to A. Releasing the saved key itself empties the
		// slot so it is not restored later. Any other release is flagged in s_iKeyReleased.
		if ((Game.s_iKeyBuffer & key) != 0) {
			Game.s_iKeyCode &= ~key;
			if (Game.keyBuffer && Game.KeySave != 0) {
				Game.s_iKeyCode = Game.KeySave;
				Game.KeySave = 0;
			}
		} else if (Game.keyBuffer && Game.KeySave == key)
			Game.KeySave = 0;
		else
			Game.s_iKeyReleased |= key;
	}

	/** 重写pointerPressed 触点按压事件 */
	protected void pointerPressed(int x, int y) {
		PointX=x;
		PointY=y;
		AndroidTouch.PointPressed(x, y);
	}

	/** 重写pointerReleased 触点松开事件 */
	protected void pointerReleased(int x, int y) {
		// Resetting to 0,0 on release makes the origin mean that no touch is active.
		PointX=0;
		PointY=0;
		AndroidTouch.PointRealesed(x, y);
	}

	protected void pointerDragged(int x, int y) {
		AndroidTouch.PointDraga(x, y);
	}

	/** 检测触发点的快捷触控 */
	public void checkprinterkey(int x0, int y0, int x1, int y1, int key) {
		// The bounds are strict, so edge points miss. Clearing px and py makes one touch fire the
		// key only once.
		if (px > x0 && py > y0 && px < x1 && py < y1) {
			px = py = 0;
			px0 = x0;
			py0 = y0;
			px1 = x1;
			py1 = y1;
			pkey = key;
			keyPressed(key);
		}
	}

	void ResetPointerPressed() {
		px = py = 0;
	}

	@Override
	protected void pointerPressed(float X, float Y) {
		pointerPressed((int) X, (int) Y);
	}

	@Override
	protected void pointerReleased(float X, float Y) {
		pointerReleased((int) X, (int) Y);
	}

	@Override
	protected void pointerDragged(float X, float Y) {
		pointerDragged((int) X, (int) Y);
	}

	
	
	@Override
	protected boolean OnTouchEvent(MotionEvent event) {
		float x = 0;
		float y = 0;
		int touchcount = event.getPointerCount();// 获取操作的点的个数
		// Taking modulo 5 folds ACTION_POINTER_DOWN (5) into ACTION_DOWN (0) and ACTION_POINTER_UP
		// (6) into ACTION_UP (1), so a second finger is handled like a first.
		switch ((event.getAction() & MotionEvent.ACTION_MASK) % 5)// 获取是何种状态 鼠标按下/鼠标按下并拖动/鼠标弹起
		{
		case MotionEvent.ACTION_DOWN:
			x = event.getX();
			y = event.getY();
			if (touchcount > 1) {
				// For multi-pointer events, the pointer index packed into the action selects the
				// finger that changed.
				int actionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;// 获取操作点的下标
				x = event.getX(actionIndex);// 获取操作点的X轴坐标
				y = event.getY(actionIndex);// 获取操作点的Y轴坐标
			}
			// 按 640x384 的逻辑分辨率换算触点坐标
			pointerPressed(x*640/ScreenW, y*384/ScreenH);
			break;
		case MotionEvent.ACTION_MOVE:
			x = event.getX();
			y = event.getY();
			// With exactly two pointers the second finger is followed; with three or more, the
			// first.
			if (touchcount == 2) {
				x = event.getX(1);
				y = event.getY(1);
			}
			// On a 1920-pixel-wide screen, a touch at x=960 maps to 960*640/1920 = 320.
			pointerDragged(x*640/ScreenW, y*384/ScreenH);
			break;
		case MotionEvent.ACTION_UP:
			x = event.getX();
			y = event.getY();
			if (touchcount > 1) {
				int actionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;// 获取操作点的下标
				x = event.getX(actionIndex);// 获取操作点的X轴坐标
				y = event.getY(actionIndex);// 获取操作点的Y轴坐标
			}
			pointerReleased(x*640/ScreenW, y*384/ScreenH);
			break;
		}
		// Every event also reaches AndroidTouch unscaled, and returning true consumes it.
		AndroidTouch.onTouchEvent(event);
		return true;
	}

	public static Bitmap toGrayscaleOther(Bitmap bmpOriginal) {
		int height = bmpOriginal.getHeight();
		int width = bmpOriginal.getWidth();
		Bitmap bmpGrayscale = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmpGrayscale);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		float a = 0.5f;
		float d = 0.5f;
		float g = 0.5f;
		// Each of red, green and blue is halved on its own, with no channels mixed. The RGB_565
		// output drops alpha.
		cm.set(new float[] { a, 0, 0, 0, 0, 0, d, 0, 0, 0, 0, 0, g, 0, 0, 0,
				0, 0, 1, 0 });
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		c.drawBitmap(bmpOriginal, 0, 0, paint);
		return bmpGrayscale;
	}

	public Bitmap getRotatedBitmap(Bitmap mBitmap) {
		int width = mBitmap.getWidth();
		int height = mBitmap.getHeight();
		Matrix m = new Matrix();
		// The identity matrix makes this a filtered full-size copy.
		return Bitmap.createBitmap(mBitmap, 0, 0, width, height,
				m, true);
	}

	public static Bitmap getReflectedBitmap(Bitmap mBitmap) {
		int width = mBitmap.getWidth();
		int height = mBitmap.getHeight();
		Matrix m = new Matrix();
		m.preScale(1.0F, -1.0F);
		Bitmap mInverseBitmap = Bitmap
				.createBitmap(mBitmap, 0, 0, width, height, m, false);
		// The result is twice as tall: the original is on top and the flipped copy below.
		Bitmap mReflectedBitmap = Bitmap.createBitmap(width, height * 2,
				Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(mReflectedBitmap);
		mCanvas.drawBitmap(mBitmap, 0, 0, null);
		mCanvas.drawBitmap(mInverseBitmap, 0, height, null);
		Paint mPaint = new Paint();
		int start = 1895825407;
		int end = 16777215;
		Shader mShader = new LinearGradient(0.0F, height, 0.0F, mReflectedBitmap.getHeight(), start, end, Shader.TileMode.MIRROR);
		mPaint.setShader(mShader);
		// DST_IN keeps the lower half's pixels weighted by the gradient's alpha, fading the
		// reflection.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		mCanvas.drawRect(0.0F, height, width, mReflectedBitmap.getHeight(),
				mPaint);
		return mReflectedBitmap;
	}

	public static void InitScaleData() {

		XScale = Game.HeroXscale;
		YScale = Game.HeroYscale;
		IsScale = Game.IsHeroScale;
		// Shifting right by 8 drops the fixed-point fraction before subtracting the camera. For
		// example, Xpos 25600 gives 100, and with CameraX 40 that is X=60.
		X = (Game.act[0].Xpos >> 8) - Game.CameraX;
		Y = (Game.act[0].Ypos >> 8) - Game.CameraY;

	}
}
