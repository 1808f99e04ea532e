package android.api.lcdui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * J2ME Graphics drawn onto an android.graphics.Canvas. Colours are 0xRRGGBB and always drawn
 * opaque; anchors passed by the game are TOP|LEFT.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	/**
	 * Paint of every draw; holds the current colour (always opaque). No anti-aliasing, for
	 * J2ME's exact pixels (new Paint() turns it on).
	 */
	public Paint mPaint = new Paint(0);
	private Canvas mCanvas;
	private int mClipSave;
	private Font mFont = Font.getDefaultFont();
	private final Matrix mMatrix = new Matrix();

	/** The canvas may be null (a failed lockCanvas); such a Graphics is never drawn with. */
	public Graphics(Canvas canvas) {
		mCanvas = canvas;
		if (canvas != null)
			mClipSave = canvas.save();
	}

	public void setColor(int color) {
		// J2ME colours carry no alpha, so the top byte is forced opaque: setColor(0x123456) paints
		// 0xFF123456.
		mPaint.setColor(0xFF000000 | color);
	}

	public int getColor() {
		// Masks the alpha off, so getColor returns what setColor was given.
		return mPaint.getColor() & 0xFFFFFF;
	}

	public void setFont(Font font) {
		mFont = font;
	}

	/**
	 * Replaces the clip, as in J2ME: the clip saved at construction or at the last setClip is
	 * restored first. A width or height of 0 or less clips everything.
	 */
	public void setClip(int x, int y, int w, int h) {
		// Restoring to the saved count drops the previous setClip, including any clipRect made
		// after it. Saving again lets the next setClip undo this one.
		mCanvas.restoreToCount(mClipSave);
		mClipSave = mCanvas.save();
		// Clamping the size at 0 keeps right >= left, so a negative size gives an empty clip.
		mCanvas.clipRect(x, y, x + Math.max(w, 0), y + Math.max(h, 0));
	}

	/** Intersects the clip with the rectangle. */
	public void clipRect(int x, int y, int w, int h) {
		mCanvas.clipRect(x, y, x + Math.max(w, 0), y + Math.max(h, 0));
	}

	/** Draws the whole image with its top-left corner at (x, y); a null image draws nothing. */
	public void drawImage(Image img, int x, int y, int anchor) {
		if (img != null)
			mCanvas.drawBitmap(img.mBitmap, x, y, mPaint);
	}

	/**
	 * Draws the w x h region at (xSrc, ySrc) turned by a J2ME Sprite transform (0 to 7), the
	 * bounding box of the result at (xDest, yDest). Bit 2 of the transform swaps the axes; the
	 * other bits flip the destination axes (x by bit 1 unswapped, by bit 0 swapped).
	 */
	public void drawRegion(Image img, int xSrc, int ySrc, int w, int h, int transform,
			int xDest, int yDest, int anchor) {
		if (img == null)
			return;
		boolean swap = (transform & 4) != 0;
		// With axes swapped, x is flipped by bit 0 and y by bit 1. Transform 5 (swap plus bit 0)
		// gives xSign -1 and ySign 1.
		int xSign = (transform & (swap ? 1 : 2)) != 0 ? -1 : 1;
		int ySign = (transform & (swap ? 2 : 1)) != 0 ? -1 : 1;
		int dw = swap ? h : w;
		int dh = swap ? w : h;
		// Matrix terms: destination x per source x (xx) and per source y (xy), y likewise.
		int xx = swap ? 0 : xSign, xy = swap ? xSign : 0;
		int yx = swap ? ySign : 0, yy = swap ? 0 : ySign;
		// The translation sends source pixel (xSrc, ySrc) to the box corner. Transform 0 gives tx
		// = xDest - xSrc. Transform 2 gives tx = xDest + w + xSrc, so source column xSrc lands at
		// xDest + w and is mirrored.
		float tx = xDest + (xSign < 0 ? dw : 0) - xx * xSrc - xy * ySrc;
		float ty = yDest + (ySign < 0 ? dh : 0) - yx * xSrc - yy * ySrc;
		mMatrix.setValues(new float[] { xx, xy, tx, yx, yy, ty, 0, 0, 1 });
		// The whole bitmap is drawn through the matrix, so this clip keeps only the region's box.
		// save/restore hands the caller's clip back.
		mCanvas.save();
		mCanvas.clipRect(xDest, yDest, xDest + dw, yDest + dh);
		mCanvas.drawBitmap(img.mBitmap, mMatrix, mPaint);
		mCanvas.restore();
	}

	/** Draws ARGB pixels, with their alpha if processAlpha, else opaque. */
	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int w, int h,
			boolean processAlpha) {
		mCanvas.drawBitmap(rgbData, offset, scanlength, x, y, w, h, processAlpha, mPaint);
	}

	public void fillRect(int x, int y, int w, int h) {
		// A zero or negative size draws nothing.
		if (w > 0 && h > 0)
			mCanvas.drawRect(x, y, x + w, y + h, mPaint);
	}

	/**
	 * Blends the colour (a, r, g, b) over the rectangle; the current colour is kept. Only the low
	 * 8 bits of a count, so a sign-extended alpha works.
	 */
	public void fillRect(int x, int y, int w, int h, int a, int r, int g, int b) {
		int color = mPaint.getColor();
		// Only the low 8 bits of a reach the alpha byte after the shift. For example, a=0x80,
		// r=255, g=0, b=0 gives 0x80FF0000.
		mPaint.setColor((a << 24) | (r << 16) | (g << 8) | b);
		fillRect(x, y, w, h);
		// Puts back the opaque colour set by setColor, so later draws are unaffected.
		mPaint.setColor(color);
	}

	/** Outlines a rectangle covering (w + 1) x (h + 1) pixels. */
	public void drawRect(int x, int y, int w, int h) {
		if (w < 0 || h < 0)
			return;
		mPaint.setStyle(Paint.Style.STROKE);
		// The half-pixel shift centres the 1-pixel stroke on pixels x..x+w, so the outline is w+1
		// pixels wide, as in J2ME.
		mCanvas.drawRect(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f, mPaint);
		// Every draw shares mPaint, so the style must return to FILL.
		mPaint.setStyle(Paint.Style.FILL);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		mCanvas.drawLine(x1, y1, x2, y2, mPaint);
	}

	/** Fills a pie; angles in degrees, 0 at 3 o'clock, positive counter-clockwise. */
	public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		// Android sweeps clockwise with y pointing down, so both angles are negated to keep J2ME's
		// counter-clockwise degrees.
		mCanvas.drawArc(x, y, x + w, y + h, -startAngle, -arcAngle, true, mPaint);
	}

	/** Draws the string in the current font with its top-left corner at (x, y). */
	public void drawString(String str, int x, int y, int anchor) {
		Paint p = mFont.setupPaint(mPaint);
		// drawText takes a baseline. ascent() is negative, so subtracting it moves the baseline
		// down and puts the text top at y.
		mCanvas.drawText(str, x, y - p.ascent(), p);
	}

	/** Scales the image about its centre; (x, y) is the top-left corner of the unscaled image. */
	public void drawImageScale(Image img, int x, int y, float sx, float sy) {
		drawImageScale(img, x, y, sx, sy, HCENTER | VCENTER);
	}

	/**
	 * Scales the image about the point the anchor names within the unscaled image at (x, y):
	 * LEFT, RIGHT or the horizontal centre, TOP, BOTTOM or the vertical centre.
	 */
	public void drawImageScale(Image img, int x, int y, float sx, float sy, int anchor) {
		if (img == null)
			return;
		int w = img.getWidth(), h = img.getHeight();
		float px = (anchor & LEFT) != 0 ? 0 : (anchor & RIGHT) != 0 ? w : w / 2f;
		float py = (anchor & TOP) != 0 ? 0 : (anchor & BOTTOM) != 0 ? h : h / 2f;
		// The pivot lies in image coordinates and is moved by (x, y) afterwards, so the anchor
		// point stays fixed. A 40x20 image at scale 2 about its centre spans x-20..x+60 and
		// y-10..y+30.
		mMatrix.setScale(sx, sy, px, py);
		mMatrix.postTranslate(x, y);
		mCanvas.drawBitmap(img.mBitmap, mMatrix, mPaint);
	}

	/** Draws the image scaled and turned by degrees about its centre, which is put at (x, y). */
	public void drawImageScaleRotate(Image img, int x, int y, int degrees, float sx, float sy) {
		if (img == null)
			return;
		// Order matters: centre on the origin, scale, rotate, then move. When sx != sy, rotating
		// before scaling gives a different shape.
		mMatrix.setTranslate(-img.getWidth() / 2f, -img.getHeight() / 2f);
		mMatrix.postScale(sx, sy);
		mMatrix.postRotate(degrees);
		mMatrix.postTranslate(x, y);
		mCanvas.drawBitmap(img.mBitmap, mMatrix, mPaint);
	}

	/**
	 * Greys the image for good (a locked button): its pixels are replaced by their grey, once;
	 * later calls do nothing. The game passes color 0 only.
	 */
	public void drawChangeImageColor(Image img, int color) {
		if (img == null || img.grey)
			return;
		// The colour argument is never read. The grey copy replaces mBitmap, so every later draw
		// of this Image is grey.
		Bitmap grey = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(grey).drawBitmap(img.mBitmap, 0, 0, paint);
		img.mBitmap = grey;
		img.grey = true;
	}

	/** The blur effect is never switched on (Game.IsOpenEffect); the bitmap is returned as is. */
	public Bitmap DrawableChangeBitmap(Bitmap bitmap, int hRadius, int vRadius, int iterations) {
		return bitmap;
	}
}
