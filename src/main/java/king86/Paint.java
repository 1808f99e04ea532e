/*
 * Static 2D drawing helpers and full-screen transition effects for a 640x384 play area. Most
 * primitives add Game.DrawX and Game.DrawY to their coordinates and set the clip through clip(),
 * which first restores the whole area (the Map buffer size while Map.BufferMAP is set) and then
 * intersects the requested rectangle. The image helpers read pixels with getRGB, rewrite them and
 * build a new image with createRGBImage, returning the input image on an exception. Transitions
 * keep their progress in static fields: setScreenClose or setScreenFlashType chooses a style,
 * initEffect stores it in wlb, and drawEffect is called once per frame, advancing EffectConut,
 * until it returns false. controtEffect needs initControtParameter to build its sine table first,
 * and Shadow steps its own state machine.
 */
package king86;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import main.Game;

/**
 * Holds only static members, so its transition state is shared by every caller.
 */
public final class Paint {

	/**
	 * Nine-slice box: pic is read as a 3x3 grid of clipW x clipH cells, numbered 1 to 9 in reading
	 * order through dx/dy (entry 0 is unused). The interior is tiled with cell 5, the top and
	 * bottom edges with cells 2 and 8, and the sides with 4 and 6. Corners 1, 3, 7 and 9 go last,
	 * so they cover any tile that overruns the box.
	 */
	public static final void DrawImageGroup(Graphics g, Image pic, int x,
			int y, int w, int h, int clipW, int clipH) {
		// A box smaller than one cell draws nothing and only prints a message. Between one and two
		// cells, innerW is zero or negative and countW becomes 0 (innerW -5 gives 0 + 0), so only
		// the four overlapping corners are drawn.
		if (w >= clipW && h >= clipH) {
			int dx[] = new int[10];
			int dy[] = new int[10];
			dx[0] = 0;
			dx[1] = 0;
			dx[2] = clipW;
			dx[3] = 2 * clipW;
			dx[4] = 0;
			dx[5] = clipW;
			dx[6] = 2 * clipW;
			dx[7] = 0;
			dx[8] = clipW;
			dx[9] = 2 * clipW;
			dy[0] = 0;
			dy[1] = 0;
			dy[2] = 0;
			dy[3] = 0;
			dy[4] = clipH;
			dy[5] = clipH;
			dy[6] = clipH;
			dy[7] = 2 * clipH;
			dy[8] = 2 * clipH;
			dy[9] = 2 * clipH;
			int innerW = w - 2 * clipW;
			// Rounds the tile count up so the last tile reaches the edge. Example: w 100 and clipW
			// 16 give innerW 68, 68/16 = 4 plus 1 for the remainder, so 5 tiles span x+16 to x+96,
			// and the right corners at x+84 paint over the overrun.
			int countW = innerW / clipW + (innerW % clipW <= 0 ? 0 : 1);
			int innerH = h - 2 * clipH;
			int countH = innerH / clipH + (innerH % clipH <= 0 ? 0 : 1);
			for (int i = 1; i <= countW; i++) {
				for (int j = 1; j <= countH; j++) {
					Paint.DrawPic(g, pic, x + i * clipW, y + j * clipH, clipW,
							clipH, dx[5], dy[5]);
				}
			}
			for (int i = 1; i <= countW; i++) {
				Paint.DrawPic(g, pic, x + i * clipW, y + 0, clipW, clipH,
						dx[2], dy[2]);
				Paint.DrawPic(g, pic, x + i * clipW, y + h - clipH, clipW,
						clipH, dx[8], dy[8]);
			}
			for (int j = 1; j <= countH; j++) {
				Paint.DrawPic(g, pic, x + 0, j * clipH + y, clipW, clipH,
						dx[4], dy[4]);
				Paint.DrawPic(g, pic, x + w - clipW, j * clipH + y, clipW,
						clipH, dx[6], dy[6]);
			}
			int DrawMin[] = { 1, 3, 7, 9 };
			final int DrawMinX[] = { 0, w - clipW, 0, w - clipW };
			final int DrawMinY[] = { 0, 0, h - clipH, h - clipH };
			for (int i = 0; i < 4; i++) {
				Paint.DrawPic(g, pic, x + DrawMinX[i], y + DrawMinY[i], clipW,
						clipH, dx[DrawMin[i]], dy[DrawMin[i]]);
			}
		} else {
			System.out.println("DrawImageGroup ERR:width or height for smail"
					+ " 16px");
		}
	}

	/**
	 * Draws the clipW x clipH cell of pic whose top-left is (dx, dy) at (x, y). The clip is
	 * narrowed to the target rectangle and the whole image is drawn shifted left and up by (dx,
	 * dy). The clip is reset afterwards so later draws are not confined to this cell.
	 */
	public static final void DrawPic(Graphics g, Image pic, int x, int y, int w,
			int h, int dx, int dy) {
		clip(g, x, y, w, h);
		Paint.DrawImage(g, pic, x - dx, y - dy);
		clip(g);
	}

	/**
	 * Same cell drawing, but through drawRegion, so the cell is transformed by the dl code that
	 * DrawPicRegion maps.
	 */
	public static final void DrawPic(Graphics g, Image pic, int x, int y, int w,
			int h, int dx, int dy, int dl) {
		clip(g, x, y, w, h);
		Paint.DrawPicRegion(g, pic, x, y, dl, dx, dy, w, h);
		clip(g);
	}

	/**
	 * Null images are ignored. The clip is reset first so a rectangle left by an earlier call does
	 * not cut the picture.
	 */
	public static final void DrawPic(Graphics g, Image pic, int x, int y) {
		if (pic != null) {
			clip(g);
			Paint.DrawImage(g, pic, x, y);
		}
	}

	public static final void DrawPic(Graphics g, Image pic, int x, int y, int dl) {
		if (pic != null) {
			clip(g);
			Paint.DrawPicRegion(g, pic, x, y, dl, 0, 0, pic.getWidth(),
					pic.getHeight());
		}
	}

	/**
	 * dl 3 centres the image on (x, y) and dl 33 puts its bottom-centre there; any other value
	 * draws from the top-left. Example: a 40x20 image drawn with dl 33 at (100, 100) starts at
	 * (80, 80).
	 */
	public static final void DrawPicFull(Graphics g, Image pic, int x, int y,
			int dl) {
		if (pic != null) {
			switch (dl) {
			case (3): {
				x -= pic.getWidth() / 2;
				y -= pic.getHeight() / 2;
			}
				break;
			case (33): {
				x -= pic.getWidth() / 2;
				y -= pic.getHeight();
			}
				break;
			}
			Paint.DrawPic(g, pic, x, y);
		}
	}

	public static final void DrawImage(Graphics g, Image pic, int x, int y) {
		int x0 = x + Game.DrawX;
		int y0 = y + Game.DrawY;
		g.drawImage(pic, x0, y0, 20);
	}

	public static final void DrawImageNokia(Graphics g, Image pic, int x, int y,
			int dl) {
	}

	public static final void DrawImageRegion(Graphics g, Image pic, int x,
			int y, int dl, int dx, int dy, int cw, int ch) {
		g
				.drawRegion(pic, dx, dy, cw, ch, dl, x + Game.DrawX,
						y + Game.DrawY, 20);
	}

	public static final void DrawPicNokia(Graphics g, Image pic, int x, int y,
			int dl) {
		int i = 0;
		switch (dl) {
		case 2:
			i = 16384;
			break;
		case 1:
			i = 8192;
			break;
		case 3:
			i = 180;
			break;
		case 4:
			i = 270;
			break;
		case 7:
			i = 90;
			break;
		case 5:
			i = 8462;
			break;
		case 6:
			i = 16654;
			break;
		}
		Paint.DrawImageNokia(g, pic, x, y, i);
	}

	/**
	 * Translates this class's dl codes to the transform value given to drawRegion: 1 and 2 swap, 4
	 * and 5 swap, 6 and 7 swap, and 3 stays 3. Any other code, 0 included, becomes 0.
	 */
	public static final void DrawPicRegion(Graphics g, Image pic, int x, int y,
			int dl, int dx, int dy, int cw, int ch) {
		int i = 0;
		switch (dl) {
		case 2:
			i = 1;
			break;
		case 1:
			i = 2;
			break;
		case 3:
			i = 3;
			break;
		case 4:
			i = 5;
			break;
		case 7:
			i = 6;
			break;
		case 5:
			i = 4;
			break;
		case 6:
			i = 7;
			break;
		}
		Paint.DrawImageRegion(g, pic, x, y, i, dx, dy, cw, ch);
	}

	/**
	 * With dl 0 the whole image is drawn with its anchor (cx, cy) placed at (x, y). With any other
	 * dl only the (dx, dy, cw, ch) region is drawn, transformed, from (x, y), and cx and cy are
	 * ignored.
	 */
	public static final void DrawImageKing86(Graphics g, Image pic, int x,
			int y, int dl, int cx, int cy, int dx, int dy, int cw, int ch) {
		if (dl == 0) {
			Paint.DrawImage(g, pic, x - cx, y - cy);
		} else {
			Paint.DrawPicRegion(g, pic, x, y, dl, dx, dy, cw, ch);
		}
	}

	/**
	 * Passes w as outw, so the digits sit at the glyph width.
	 */
	public static final void showNum(Graphics g, Image pic, int Num, int rgx,
			int rgy, int w, int h, int dl, int maxNum) {
		showNum(g, pic, Num, rgx, rgy, w, h, dl, maxNum, w);
	}

	/**
	 * Draws Num with digit glyphs laid side by side in pic, glyph n at source x n*w, placing
	 * output digits outw apart. Example: Num 305 with w = outw = 10 and dl 1 gives the digits 5,
	 * 0, 3, so size is 3 and x = rgx - 30. Glyphs 3, 0 and 5 are cut from source x 30, 0 and 50
	 * and drawn at rgx-30, rgx-20 and rgx-10, ending at rgx.
	 */
	public static final void showNum(Graphics g, Image pic, int Num, int rgx,
			int rgy, int w, int h, int dl, int maxNum, int outw) {
		final int total = 8;
		int y = rgy;
		int num[] = new int[total];
		// A negative maxNum means there is no upper limit, and only the lowest eight decimal
		// digits are kept. A negative Num, or one above maxNum, shows five copies of glyph 14 in
		// place of the value.
		if (Num >= 0 && (maxNum < 0 || Num <= maxNum)) {
			num[7] = (Num / 10000000) % 10;
			num[6] = (Num / 1000000) % 10;
			num[5] = (Num / 100000) % 10;
			num[4] = (Num / 10000) % 10;
			num[3] = (Num / 1000) % 10;
			num[2] = (Num / 100) % 10;
			num[1] = (Num / 10) % 10;
			num[0] = Num % 10;
		} else {
			num[7] = 0;
			num[6] = 0;
			num[5] = 0;
			num[4] = 14;
			num[3] = 14;
			num[2] = 14;
			num[1] = 14;
			num[0] = 14;
		}
		int size = total;
		// Drops leading zeros but keeps at least one digit, so 0 prints as a single 0.
		while (size > 1 && num[size - 1] <= 0)
			size--;

		int x = rgx;

		// dl chooses the alignment: 1 right-aligns at rgx and 2 centres on it. 3 shifts left by a
		// third of the width and also lifts the text by h. Any other value left-aligns.
		if (dl == 1)
			x = rgx - outw * size;
		else if (dl == 2)
			x = rgx - outw * size / dl;
		else if (dl == 3) {
			x = rgx - outw * size / dl;
			y = rgy - h;
		}

		for (short i = 0; i < size; i++)
			Paint.DrawPic(g, pic, x + (i * outw), y, w, h,
					num[size - 1 - i] * w, 0, 0);
		// Leaves the clip on the 640x384 area offset by Game.DrawX/DrawY, not on the cell of the
		// last digit.
		clip(g, 0, 0, 640, 384);
	}

	/**
	 * Splits the packed 0xAARRGGBB colour into its four bytes for the eight-argument fillRect. A
	 * zero or negative size draws nothing.
	 */
	public static final void ARGBfillRect(Graphics g, int x, int y, int w,
			int h, int color) {
		if (w <= 0 || h <= 0)
			return;
		clip(g);
		int s_ucA = (color & 0xff000000) >> 24;
		int s_ucR = (color & 0x00ff0000) >> 16;
		int s_ucG = (color & 0x0000ff00) >> 8;
		int s_ucB = (color & 0x000000ff);

		Paint.DrawBox(g, x, y, w, h, s_ucA, s_ucR, s_ucG, s_ucB);
	}

	/**
	 * rgb is read row by row from offset 0 with scan length w, so it needs at least w*h entries.
	 * Its alpha channel is applied.
	 */
	public static final void DrawRGB(Graphics g, int x, int y, int w, int h,
			int rgb[]) {
		g.drawRGB(rgb, 0, w, x + Game.DrawX, y + Game.DrawY, w, h, true);
	}

	public static final void DrawLine(Graphics g, int x, int y, int x1, int y1,
			int color) {
		int x0 = x + Game.DrawX;
		int y0 = y + Game.DrawY;
		int x10 = x1 + Game.DrawX;
		int y10 = y1 + Game.DrawY;
		g.setColor(color);
		g.drawLine(x0, y0, x10, y10);
	}

	public static final void DrawRect(Graphics g, int x, int y, int w, int h,
			int color) {
		if (w <= 0 || h <= 0)
			return;
		int x0 = x + Game.DrawX;
		int y0 = y + Game.DrawY;
		g.setColor(color);
		g.drawRect(x0, y0, w, h);
	}

	public static final void DrawBox(Graphics g, int x, int y, int w, int h,
			int color) {
		if (w <= 0 || h <= 0)
			return;
		int x0 = x + Game.DrawX;
		int y0 = y + Game.DrawY;
		g.setColor(color);
		g.fillRect(x0, y0, w, h);
	}

	public static final void DrawBox(Graphics g, int x, int y, int w, int h,
			int a, int r, int gr, int b) {
		if (w <= 0 || h <= 0)
			return;
		g.fillRect(x + Game.DrawX, y + Game.DrawY, w, h, a, r, gr, b);
	}

	/**
	 * Draws nested frames: colour i fills the box inset by i pixels on each side, over the
	 * previous one. The last colour fills the middle and each earlier colour remains as a
	 * one-pixel ring; three colours at w 100 give boxes 100, 98 and 96 wide. x = -1 centres the
	 * box on the 640 width ((640-100)>>1 = 270). The clip stays on the box afterwards.
	 */
	public static final void DrawBoxes(Graphics g, int x, int y, int w, int h,
			int[] rgbColor) {
		if (rgbColor == null)
			return;
		if (x == -1)
			x = (640 - w) >> 1;
		clip(g, x, y, w, h);
		for (int i = 0; i < rgbColor.length; i++)
			DrawBox(g, x + i, y + i, w - (i << 1), h - (i << 1), rgbColor[i]);
	}

	public static final void DrawArc(Graphics g, int x, int y, int w, int h,
			int r1, int r2, int color) {
		int x0 = x + Game.DrawX;
		int y0 = y + Game.DrawY;
		g.setColor(color);
		g.fillArc(x0, y0, w, h, r1, r2);
	}

	/**
	 * Resets the clip first, while DrawStringClip keeps whatever clip the caller set.
	 */
	public static final void DrawString(Graphics g, String s, int color, int x,
			int y, int dl) {
		clip(g);
		DrawStringClip(g, s, color, x, y, dl);
	}

	public static final void DrawStringClip(Graphics g, String s, int color,
			int x, int y, int dl) {
		g.setColor(color);
		MyFont.drawString(g, s, x, y, dl);
	}

	public static final void DrawSubString(Graphics g, String ss, int color,
			int x, int y, int start, int length) {
		g.setColor(color);
		MyFont.drawSubstring(g, ss, start, length, x, y);
	}

	/**
	 * Fills the whole 640x384 area, offset by Game.DrawX/DrawY, with one colour.
	 */
	public static final void clearRect(Graphics g, int color) {
		clip(g);
		DrawBox(g, 0, 0, 640, 384, color);
	}

	/**
	 * Resetting first makes the clip the requested rectangle intersected with the full drawing
	 * area, rather than with a clip left by an earlier call.
	 */
	public static final void clip(Graphics g, int x, int y, int w, int h) {
		int x0 = x + Game.DrawX;
		int y0 = y + Game.DrawY;
		Paint.clip(g);
		g.clipRect(x0, y0, w, h);
	}

	/**
	 * The full area starts at Game.DrawX/DrawY. It has the Map buffer size while Map.BufferMAP is
	 * set, and 640x384 otherwise.
	 */
	public static final void clip(Graphics g) {
		final int x = Game.DrawX;
		final int y = Game.DrawY;
		if (Map.BufferMAP)
			g.setClip(x, y, Map.s_iBufferWidth, Map.s_iBufferHeight);
		else
			g.setClip(x, y, 640, 384);
	}

	/**
	 * Each pixel becomes the grey whose level is the largest of its red, green and blue, and is
	 * made fully opaque. Example: 0x8040C0A0 becomes 0xFFC0C0C0. If an exception is thrown, the
	 * input image is returned unchanged.
	 */
	public static Image getGrayImage(Image image) {
		int w = image.getWidth();
		int h = image.getHeight();
		try {
			int[] raw = new int[w * h];
			image.getRGB(raw, 0, w, 0, 0, w, h);
			int length = raw.length;
			for (int i = 0; i < length; i++) {
				int r = (raw[i] & 0xff0000) >> 16;
				int g = (raw[i] & 0xff00) >> 8;
				int b = raw[i] & 0xff;
				r = Math.max(r, g);
				r = Math.max(r, b);

				g = r;
				b = r;
				// 变换成灰色
				raw[i] = (0xff << 24) + (r << 16) + (g << 8) + b;
			}
			return Image.createRGBImage(raw, w, h, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * Keeps each pixel's colour and sets every alpha to 255*percent/100, so percent 50 gives 127
	 * (0x7F). Fully transparent pixels therefore show in their stored colour.
	 */
	public static Image getAlphaImage(Image image, int percent) {
		int w = image.getWidth();
		int h = image.getHeight();
		try {
			int[] raw = new int[w * h];
			image.getRGB(raw, 0, w, 0, 0, w, h);
			int length = raw.length;
			for (int i = 0; i < length; i++) {
				int rgb = (raw[i] & 0x00ffffff);
				int alpha = 255 * percent / 100;
				// 设置透明度
				raw[i] = rgb + (alpha << 24);
			}
			return Image.createRGBImage(raw, w, h, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * Compares each full ARGB pixel, alpha included, with OldCol in order, and replaces it with
	 * NewCol at the first matching index. NewCol must be at least as long as OldCol, and pixels
	 * with no match keep their value.
	 */
	public static Image getColorImage(Image image, int OldCol[], int NewCol[]) {
		int w = image.getWidth();
		int h = image.getHeight();
		try {
			int[] raw = new int[w * h];
			image.getRGB(raw, 0, w, 0, 0, w, h);
			int length = raw.length;
			for (int i = 0; i < length; i++) {
				int pixel = (raw[i] & ~0x00000000);
				for (int ii = 0; ii < OldCol.length; ii++) {
					if (pixel == OldCol[ii]) {
						pixel = NewCol[ii];
						break;
					}
				}
				raw[i] = pixel;
			}
			return Image.createRGBImage(raw, w, h, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * Builds an opaque 640x384 image by enlarging the source beishu times with nearest-neighbour
	 * sampling. Each output pixel (x, y) reads source ((x + 640/beishu)/beishu, (y +
	 * 384/beishu)/beishu). For beishu 2 that covers source x 160 to 479 and y 96 to 287, which is
	 * the centre of a 640x384 source. A source too small for these indexes throws, and the input
	 * image is returned.
	 */
	public static Image getBigImage(Image image, int beishu) {
		int w = image.getWidth();
		int h = image.getHeight();
		final int Ww = 640;
		final int Wh = 384;

		int wx = Ww / beishu;
		int hx = Wh / beishu;
		try {
			int[] rawN = new int[Ww * Wh];
			int[] raw = new int[w * h];
			image.getRGB(raw, 0, w, 0, 0, w, h);
			for (int y = 0; y < Wh; y++) {
				for (int x = 0; x < Ww; x++) {
					rawN[y * Ww + x] = raw[((y + hx) / beishu) * w
							+ ((x + wx) / beishu)];
				}
			}
			return Image.createRGBImage(rawN, Ww, Wh, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * Current phase of Shadow, added to its temp argument to pick the case.
	 */
	static int shadowState = 0;

	/**
	 * Step within a Shadow fade, from 0 up to 0xf.
	 */
	static int shadowFrame = 0;

	/**
	 * Per-frame black fade sequence. Phase 0 fades a black overlay out, phase 1 waits until
	 * Common.SleepTime(6) is true, phase 2 fades the overlay in, and phase 3 draws it once more
	 * and resets. A level v gives the colour (v<<28)|(v<<24), which is black with alpha v*0x11. v
	 * advances by Frame per call until it reaches 0xf, so Frame 3 takes six calls (0, 3, 6, 9, 12,
	 * 15). temp starts the sequence later: with temp 2, phase 2 runs while shadowState is 0 and
	 * phase 3 runs when it is 1.
	 */
	public static final boolean Shadow(Graphics g, boolean finash, int temp,
			int Frame) {
		boolean IsEnd = false;
		switch (shadowState + temp) {
		case 0: {
			Paint.ARGBfillRect(g, 0, 0, 640,
					384, ((0xf - shadowFrame) << 28)
							| ((0xf - shadowFrame) << 24));
			if (shadowFrame >= 0xf) {
				shadowFrame = 0;
				shadowState++;
			} else
				shadowFrame += Frame;
		}
			break;
		case 1: {
			if (Common.SleepTime(6)) {
				if (!finash) {
					// Without finash the sequence stops after the wait: the state is reset and
					// true is returned at once.
					IsEnd = (shadowState = 0) == 0;
					return IsEnd;
				}
				shadowState++;
			}
		}
			break;
		case 2: {
			Paint.ARGBfillRect(g, 0, 0, 640,
					384, (shadowFrame << 28)
							| (shadowFrame << 24));
			if (shadowFrame >= 0xf) {
				shadowFrame = 0;
				shadowState++;
			} else
				shadowFrame += Frame;
		}
			break;
		case 3: {
			Paint.ARGBfillRect(g, 0, 0, 640,
					384, ((0xf - shadowFrame) << 28)
							| ((0xf - shadowFrame) << 24));
			// shadowFrame is 0 after phase 2, so this last frame is fully opaque black. The state
			// returns to 0 for the next sequence.
			IsEnd = (shadowState = 0) == 0;
		}
			break;
		}
		return IsEnd;
	}

	/**
	 * s_iCounter stays between these two bounds. At the maximum, the wave amplitude in
	 * RNEDER_CONTORT_EFFECT is zero.
	 */
	static final int ParameterFrame = 40;
	static final int ParameterMaxFrame = 60;
	public static int s_iTstate = 0;
	static int s_iCounter = 0;
	static int EffectConut;
	/**
	 * Length of the sine table, one entry per degree.
	 */
	public static int s_iParam_1 = 360;
	public static int s_iParam_2;
	public static int s_iParam_3;
	/**
	 * Sine table built by initControtParameter and read through getDice. It is null until then and
	 * again after cleanParameter.
	 */
	public static short[] s_iParamerter = null;

	/**
	 * One frame of the wavy open/close transition. It clears to black, then moves s_iCounter one
	 * step toward 60 when opening or toward 40 when closing. It draws top three times, at 0 and at
	 * ±640, with dl 1 for the side copies. It returns true once the counter sits at its bound, so
	 * opening from 40 takes 20 calls. initControtParameter must run first.
	 */
	public static boolean controtEffect(Graphics g, Image top, boolean opena) {
		boolean f = true;
		g.setColor(0);
		// Uses g directly, so this clear does not add Game.DrawX/DrawY.
		g.fillRect(0, 0, 640, 384);
		if (opena) {
			if ((++s_iCounter) >= ParameterMaxFrame) {
				s_iCounter = ParameterMaxFrame;
			}
		} else {
			if ((--s_iCounter) <= ParameterFrame) {
				s_iCounter = ParameterFrame;
			}
		}
		Paint.RNEDER_CONTORT_EFFECT(g, s_iCounter, ParameterMaxFrame,
				0, top, 0, 0, 5, 0, true);
		Paint.RNEDER_CONTORT_EFFECT(g, s_iCounter, ParameterMaxFrame,
				0, top, -640, 0, 5, 1, true);
		Paint.RNEDER_CONTORT_EFFECT(g, s_iCounter, ParameterMaxFrame,
				0, top, 640, 0, 5, 1, true);
		if (opena) {
			f = (s_iCounter >= ParameterMaxFrame);
		} else {
			f = (s_iCounter <= ParameterFrame);
		}
		return f;
	}

	/**
	 * Draws pImage one 1-pixel row at a time (directionMode 0), or one column at a time otherwise,
	 * shifting each by sine(rotateRate) * effectHeightLimit / 1024 so the picture ripples. The
	 * amplitude (MaxCount-Count)*state1/(MaxCount*4) falls to 0 at Count = MaxCount. For a
	 * 640-wide image at Count 40 of 60 it is 20*640/240 = 53 pixels. Each row's clip keeps
	 * renderWidth pixels centred on the image middle, plus the shift.
	 */
	private final static void RNEDER_CONTORT_EFFECT(Graphics g, int Count,
			int MaxCount, int directionMode, Image pImage, int param_x,
			int param_y, int state, int dl, boolean FullScreen) {
		int state1, state2;
		// 0: horizontal, otherwise vertical
		if (directionMode == 0) {
			state1 = pImage.getWidth();
			state2 = pImage.getHeight();
		} else {
			state1 = pImage.getHeight();
			state2 = pImage.getWidth();
		}
		int blockCount = state1 / 2;
		int renderHeight = state2 / 1;
		int renderWidth = FullScreen ? state1 : state1 * Count / MaxCount;
		int effectHeightLimit = (MaxCount - Count) * state1 / (MaxCount * 4);
		int i, rotateRate = 360 * Count / MaxCount;
		// state sets how many waves span the rows. State 5 over 384 rows gives 5*360/384 = 4
		// degrees per row after integer division.
		int rotateRateStep = state * 360 / (renderHeight);
		int iOffset;
		for (i = 0; i < renderHeight; i++) {
			// The multiplication binds before >> 10, so the product of table value and amplitude
			// is divided by 1024.
			iOffset = getDice(rotateRate) * effectHeightLimit >> 10;
			if (directionMode == 0) {
				Paint.clip(g, param_x + blockCount - (renderWidth / 2)
						+ iOffset, param_y + i * 1, renderWidth, 1);
				Paint.DrawPicRegion(g, pImage, param_x + iOffset, param_y, dl,
						0, 0, pImage.getWidth(), pImage.getHeight());
			} else {
				Paint.clip(g, param_x + i * 1, param_y + blockCount
						- (renderWidth / 2) + iOffset, 1, renderWidth);
				Paint.DrawPicRegion(g, pImage, param_x + iOffset, param_y, dl,
						0, 0, pImage.getWidth(), pImage.getHeight());
			}
			rotateRate += rotateRateStep;
		}
	}

	/**
	 * Fills s_iParamerter[i] with roughly 1024*sin(i degrees) using only integer steps. d =
	 * 3600000/2/31415 = 57, E starts at 1024*d, and each step takes c = sum/d, lowers E by c and
	 * raises sum by E/d. The first entries come out 0, 17 and 35.
	 */
	public final static void initControtParameter(boolean effecttype) {
		s_iParam_2 = s_iParam_1 / 2;
		s_iParam_3 = s_iParam_2 / 2;
		s_iParamerter = new short[s_iParam_1];
		int d, sum, c, E;
		d = s_iParam_1 * 10000 / 2 / 31415;
		E = 1024 * d;
		sum = 0;
		for (int i = 0; i < s_iParam_1; i++) {
			c = sum / d;
			s_iParamerter[i] = (short) c;
			E -= c;
			sum += E / d;
		}
		// true starts at ParameterFrame, ready for an opening run; false starts at
		// ParameterMaxFrame, ready for closing.
		s_iCounter = effecttype ? ParameterFrame : ParameterMaxFrame;
		// Pins these two entries to 0 and -1024, overriding what the recurrence produced at 180
		// and 270 degrees.
		s_iParamerter[180] = 0;
		s_iParamerter[270] = -1024;
	}

	/**
	 * Angles of 360 or more wrap around. The table must have been built by initControtParameter.
	 */
	public final static short getDice(int i) {
		i %= 360;
		return s_iParamerter[i];
	}

	/**
	 * After this, initControtParameter must run again before the next controtEffect.
	 */
	public final static void cleanParameter() {
		s_iParamerter = null;
		System.gc();
	}

	private static boolean isFadeOn = false; // 是否需要进行渐变
	private static boolean isFadeIn = true; // 动画效果出现 or 消失（淡入 or 淡出）
	/**
	 * Parameters of the current transition, passed on by drawEffect in this order: type, x, y,
	 * width, height, colour, speed, unitSize, temp.
	 */
	private static int[] wlb = { 0, 0, 0, 640, 384, 0, 1, 5, 120, 180 };
	/**
	 * Styles chosen by setScreenFlashType; each row holds the type, colour, speed and unitSize
	 * given to initEffect.
	 */
	private static int[][] wlbRandom = { { 0, 0, 4, 40 }, { 1, 0, 4, 40 },
			{ 2, 0, 4, 40 }, { 3, 0, 4, 40 }, { 4, 0, 4, 80 },
			{ 5, 0, 4, 80 }, { 6, 0, 4, 80 }, { 7, 0, 20, 0 },
			{ 8, 0, 10, 4 }, { 8, 0, 8, 6 } };

	/**
	 * Index into wlbRandom, or -1 when no style is chosen. setScreenClose picks one if needed, and
	 * setScreenOpen reuses it and clears it, so a close and the following open share one style.
	 */
	private static int wlbtype = -1;

	/**
	 * 初始化渐变参数
	 * 
	 * @param isIn
	 *            动画效果出现 or 消失（淡入 or 淡出）
	 * @param type
	 *            渐变界面起始位置及渐变样式
	 * @param colorn
	 *            渐变覆盖颜色
	 * @param speed
	 *            渐变速度
	 * @param unitSize
	 *            渐变图案步长
	 * @param temp
	 *            圆弧或星形中影响渐变形状的参数
	 */
	public static final void initEffect(boolean isIn, int type, int colorn,
			int speed, int unitSize, int temp) {
		// The area is reset to the full 640x384 on every call.
		isFadeOn = true;
		isFadeIn = isIn;
		wlb[0] = type;
		wlb[1] = 0;
		wlb[2] = 0;
		wlb[3] = 640;
		wlb[4] = 384;
		wlb[5] = colorn;
		wlb[6] = speed;
		wlb[7] = unitSize;
		wlb[8] = temp;
	}

	/**
	 * 初始化渐变参数
	 * 
	 * @param isIn
	 *            动画效果出现 or 消失（淡入 or 淡出）
	 * @param type
	 *            渐变界面起始位置及渐变样式
	 * @param color
	 *            渐变覆盖颜色
	 * @param speed
	 *            渐变速度
	 * @param unitSize
	 *            渐变图案步长
	 */
	public static final void initEffect(boolean isIn, int type, int color,
			int speed, int unitSize) {
		// Leaves wlb[8] (temp) at whatever an earlier call set.
		isFadeOn = true;
		isFadeIn = isIn;
		wlb[0] = type;
		wlb[1] = 0;
		wlb[2] = 0;
		wlb[3] = 640;
		wlb[4] = 384;
		wlb[5] = color;
		wlb[6] = speed;
		wlb[7] = unitSize;
	}

	/**
	 * Needs wlbtype chosen beforehand by setScreenClose or setScreenFlashType; with -1 the row
	 * lookup throws ArrayIndexOutOfBoundsException.
	 */
	public static final void setScreenOpen() {
		if (wlbRandom[wlbtype].length == 4) {
			initEffect(true, wlbRandom[wlbtype][0], wlbRandom[wlbtype][1],
					wlbRandom[wlbtype][2], wlbRandom[wlbtype][3]);
		} else {
			initEffect(true, wlbRandom[wlbtype][0], wlbRandom[wlbtype][1],
					wlbRandom[wlbtype][2], wlbRandom[wlbtype][3],
					wlbRandom[wlbtype][4]);
		}
		EffectConut = 0;
		wlbtype = -1;
	}

	public static final void setScreenFlashType(int Type) {
		// A negative Type takes the row index from Common.getRandom.
		wlbtype = Type < 0 ? Common.getRandom(wlbRandom.length) : Type;
	}

	public static final void setScreenClose() {
		if (wlbtype < 0)
			setScreenFlashType(-1);
		if (wlbRandom[wlbtype].length == 4) {
			initEffect(false, wlbRandom[wlbtype][0], wlbRandom[wlbtype][1],
					wlbRandom[wlbtype][2], wlbRandom[wlbtype][3]);
		} else {
			initEffect(false, wlbRandom[wlbtype][0], wlbRandom[wlbtype][1],
					wlbRandom[wlbtype][2], wlbRandom[wlbtype][3],
					wlbRandom[wlbtype][4]);
		}
		// Restarts the frame counter used by the fade styles.
		EffectConut = 0;
	}

	/**
	 * 绘制渐变效果
	 * 
	 * @param g
	 *            图形上下文
	 * @return 渐变过程是否结束
	 */
	public static boolean drawEffect(Graphics g) {
		// The result is not stored in isFadeOn, so the caller must stop calling once false comes
		// back. Another call would start the effect again from EffectConut 0.
		return drawEffect(g, isFadeOn, isFadeIn, wlb[0], wlb[1], wlb[2],
				wlb[3], wlb[4], wlb[5], wlb[6], wlb[7], wlb[8]);
	}

	/**
	 * @param g图形上下文
	 * @param x渐变区域起始坐标
	 * @param y渐变区域起始坐标
	 * @param WIDTH_GAME渐变区域宽度
	 * @param HEIGHT_GAME渐变区域高度
	 * @param colorn渐变覆盖颜色
	 * @param speed渐变速度
	 * @param unitSize渐变图案步长
	 * @param temp圆弧或星形中影响渐变形状的参数
	 * @return 渐变过程是否结束
	 */
	private static boolean drawEffect(Graphics g, boolean isOn,
			boolean isIn /* fade in or fade out */, int type, int x, int y,
			int WIDTH_GAME, int HEIGHT_GAME, int colorn, int speed,
			int unitSize, int temp) {
		// Types 5 and 6 share drawEffectFade6, with type % 5 giving its mode 0 or 1. An unknown
		// type draws nothing and returns isOn unchanged.
		switch (type) {
		case 0:
			isOn = drawEffectFade1(g, x, y, WIDTH_GAME, HEIGHT_GAME, unitSize,
					speed, colorn, isIn, isOn);
			break;
		case 1:
			isOn = drawEffectFade2(g, x, y, WIDTH_GAME, HEIGHT_GAME, unitSize,
					speed, colorn, isIn, isOn);
			break;
		case 2:
			isOn = drawEffectFade3(g, x, y, WIDTH_GAME, HEIGHT_GAME, unitSize,
					speed, colorn, isIn, isOn);
			break;
		case 3:
			isOn = drawEffectFade4(g, x, y, WIDTH_GAME, HEIGHT_GAME, unitSize,
					speed, colorn, isIn, isOn);
			break;
		case 4:
			isOn = drawEffectFade5(g, x, y, WIDTH_GAME, HEIGHT_GAME, unitSize,
					speed, colorn, isIn, isOn);
			break;
		case 5:
		case 6:
			isOn = drawEffectFade6(g, x, y, WIDTH_GAME, HEIGHT_GAME,
					type % 5, unitSize, speed, colorn, isIn, isOn);
			break;
		case 7:
			isOn = drawEffectFade7(g, x, y, WIDTH_GAME, HEIGHT_GAME, speed,
					colorn, isIn, isOn);
			break;
		case 8:
			isOn = drawEffectFade8(g, x, y, WIDTH_GAME, HEIGHT_GAME, unitSize,
					speed, colorn, isIn, isOn);
			break;
		case 9:
			isOn = drawEffectFade9(g, x, y, WIDTH_GAME, HEIGHT_GAME, unitSize,
					speed, temp, colorn, isIn, isOn);
			break;
		default:
			break;

		}
		return isOn;
	}

	/*
	 * 上下到中间 unitSize:矩形的高 speed:移动速度
	 */
	private static boolean drawEffectFade1(Graphics g, int X, int Y,
			int WIDTH_GAME, int HEIGHT_GAME, int unitSize, int speed,
			int color, boolean isIn, boolean isOn) {
		// Covers each unitSize-high band from its top by H pixels. Fading in, H shrinks from
		// unitSize to 0; fading out, it grows from 0. With unitSize 40 and speed 4, counts 0 to 10
		// give 11 frames, and the last one leaves the bands empty (in) or full (out).
		if (isOn) {
			// Rounds up, so a height that is not a whole number of bands is covered to its last row.
			int row = (HEIGHT_GAME + unitSize - 1) / unitSize;
			int H = 0;
			if (isIn) {
				H = unitSize - EffectConut * speed;
			} else {
				H = EffectConut * speed;
			}
			Paint.clip(g, X, Y, WIDTH_GAME, HEIGHT_GAME);
			for (int i = 0; i < row; i++) {
				Paint.DrawBox(g, X, Y + i * unitSize, WIDTH_GAME, H, color);
			}
			if (EffectConut * speed < unitSize) {
				EffectConut++;
			} else {
				EffectConut = 0;
				isOn = false;
			}
		}
		return isOn;
	}

	/*
	 * 左右到中间 unitSize矩形的宽 speed移动速度
	 */
	private static boolean drawEffectFade2(Graphics g, int X, int Y,
			int WIDTH_GAME, int HEIGHT_GAME, int unitSize, int speed,
			int color, boolean isIn, boolean isOn) {
		// Works like drawEffectFade1 with vertical strips unitSize wide. The strip count is
		// WIDTH_GAME/unitSize without rounding up.
		if (isOn) {
			int row = WIDTH_GAME / unitSize;
			int H = 0;
			if (isIn) {
				H = unitSize - EffectConut * speed;
			} else {
				H = EffectConut * speed;
			}
			Paint.clip(g, X, Y, WIDTH_GAME, HEIGHT_GAME);
			for (int i = 0; i < row; i++) {
				Paint.DrawBox(g, X + i * unitSize, Y, H, HEIGHT_GAME, color);
			}
			if (EffectConut * speed < unitSize) {
				EffectConut++;
			} else {
				EffectConut = 0;
				isOn = false;
			}
		}
		return isOn;
	}

	/*
	 * 上到下来回扩张 unitSize矩形的高 speed移动速度
	 */
	private static boolean drawEffectFade3(Graphics g, int X, int Y,
			int WIDTH_GAME, int HEIGHT_GAME, int unitSize, int speed,
			int color, boolean isIn, boolean isOn) {
		// Band i runs i frames behind band 0. Fading in, a band not yet started is taller than
		// unitSize and still covers its slot, then shrinks about its centre. Fading out, bands
		// grow from the bottom up, and DrawBox skips negative heights. The run ends once the last
		// band has had unitSize/speed frames: height 384, unitSize 40 and speed 4 give 10 bands
		// and end at EffectConut 20.
		if (isOn) {
			int row = (HEIGHT_GAME + unitSize - 1) / unitSize;
			int y, h;
			Paint.clip(g, X, Y, WIDTH_GAME, HEIGHT_GAME);
			if (isIn) {
				y = unitSize / 2;
				for (int i = 0; i < row; i++) {
					h = unitSize - (EffectConut - i) * speed;
					Paint.DrawBox(g, 0, y + (i * unitSize) - h / 2, WIDTH_GAME,
							h, color);
				}
			} else {
				y = HEIGHT_GAME - unitSize / 2;
				for (int i = 0; i < row; i++) {
					h = (EffectConut - i) * speed;
					Paint.DrawBox(g, 0, (y - i * unitSize) - h / 2,
							WIDTH_GAME, h, color);
				}
			}
			if ((EffectConut - row) * speed < unitSize) {
				EffectConut++;
			} else {
				EffectConut = 0;
				isOn = false;
			}
		}
		return isOn;
	}

	/*
	 * 左到右来回扩张 unitSize矩形的宽 speed移动速度
	 */
	private static boolean drawEffectFade4(Graphics g, int X, int Y,
			int WIDTH_GAME, int HEIGHT_GAME, int unitSize, int speed,
			int color, boolean isIn, boolean isOn) {
		// Column version of drawEffectFade3, growing from the right when fading out.
		if (isOn) {
			int row = WIDTH_GAME / unitSize;
			int y, h;
			Paint.clip(g, X, Y, WIDTH_GAME, HEIGHT_GAME);
			if (isIn) {
				y = unitSize / 2;
				for (int i = 0; i < row; i++) {
					h = unitSize - (EffectConut - i) * speed;
					Paint.DrawBox(g, X + y + (i * unitSize) - h / 2, Y, h,
							HEIGHT_GAME, color);
				}
			} else {
				y = WIDTH_GAME - unitSize / 2;
				for (int i = 0; i < row; i++) {
					h = (EffectConut - i) * speed;
					Paint.DrawBox(g, X + (y - i * unitSize) - h / 2, Y, h,
							HEIGHT_GAME, color);
				}
			}
			if ((EffectConut - row) * speed < unitSize) {
				EffectConut++;
			} else {
				EffectConut = 0;
				isOn = false;
			}
		}
		return isOn;
	}

	/*
	 * 九宫格
	 */
	private static boolean drawEffectFade5(Graphics g, int X, int Y,
			int WIDTH_GAME, int HEIGHT_GAME, int unitSize, int speed,
			int color, boolean isIn, boolean isOn) {
		// Draws grid lines of width w every unitSize, with the leftover space split evenly.
		// unitSize 80 gives 8 columns with x offset 0 and 4 rows with y offset -(320-384)/2 = 32.
		// w is kept even so w/2 falls equally on both sides. Lines thin (in) or widen (out) by
		// speed per frame, and the run ends when (EffectConut - col)*speed reaches unitSize, at 28
		// for speed 4.
		if (isOn) {
			int col = WIDTH_GAME / unitSize;
			int row = HEIGHT_GAME / unitSize;
			int x = -(col * unitSize - WIDTH_GAME) / 2;
			int y = -(row * unitSize - HEIGHT_GAME) / 2;
			int w;
			if (isIn) {
				w = unitSize - EffectConut * speed;
				if (w % 2 == 1) {
					w++;
				}
			} else {
				w = (EffectConut * speed / 2) * 2;
			}
			Paint.clip(g, X, Y, WIDTH_GAME, HEIGHT_GAME);
			for (int i = 0; i < col + 1; i++) {
				Paint.DrawBox(g, X + x + i * unitSize - w / 2, Y, w,
						HEIGHT_GAME, color);
			}
			for (int i = 0; i < row + 1; i++) {
				Paint.DrawBox(g, X, Y + y + i * unitSize - w / 2, WIDTH_GAME,
						w, color);
			}
			if ((EffectConut - col) * speed < unitSize) {
				EffectConut++;
			} else {
				EffectConut = 0;
				isOn = false;
			}
		}
		return isOn;
	}

	/*
	 * type 0 按列渐变 type 1 按行渐变 unitSize矩形的宽 speed
	 * 移动速度
	 */
	private static boolean drawEffectFade6(Graphics g, int X, int Y,
			int WIDTH_GAME, int HEIGHT_GAME, int teyp, int unitSize,
			int speed, int color, boolean isIn, boolean isOn) {
		if (isOn) {
			int row = WIDTH_GAME / unitSize + 1;
			int col = HEIGHT_GAME / unitSize + 1;
			if (teyp == 0) {
				row = WIDTH_GAME / unitSize + 1;
				col = HEIGHT_GAME / unitSize + 1;
			} else if (teyp == 1) {
				col = WIDTH_GAME / unitSize + 1;
				row = HEIGHT_GAME / unitSize + 1;
			}
			int y, h, x;
			Paint.clip(g, X, Y, WIDTH_GAME, HEIGHT_GAME);
			if (isIn) {
				y = unitSize / 2;
				for (int i = 0; i < row; i++) {
					for (int j = 0; j < col; j++) {
						h = unitSize - (EffectConut - i) * speed;
						if (teyp == 0) {
							Paint.DrawBox(g, X + y + (i * unitSize) - h / 2, Y
									+ y + (j * unitSize) - h / 2, h, h, color);
						} else if (teyp == 1) {
							Paint.DrawBox(g, X + y + (j * unitSize) - h / 2, Y
									+ y + (i * unitSize) - h / 2, h, h, color);
						}
					}
				}
			} else {
				y = WIDTH_GAME - unitSize / 2;
				x = HEIGHT_GAME - unitSize / 2;
				for (int i = 0; i < row; i++) {
					h = (EffectConut - i) * speed;
					for (int j = 0; j < col; j++) {
						if (teyp == 0) {
							Paint.DrawBox(g, X + (y - i * unitSize) - h / 2, Y
									+ (x - j * unitSize) - h / 2, h, h, color);
						} else if (teyp == 1) {
							Paint.DrawBox(g, X + (y - j * unitSize) - h / 2, Y
									+ (x - i * unitSize) - h / 2, h, h, color);
						}
					}
				}
			}
			if ((EffectConut - row) * speed < unitSize
					|| (EffectConut - col) * speed < unitSize) {
				EffectConut++;
			} else {
				EffectConut = 0;
				isOn = false;
			}
		}
		return isOn;
	}

	/*
	 * Alpha渐变 Speed 为渐变速度
	 */
	private static boolean drawEffectFade7(Graphics g, int X, int Y,
			int WIDTH_GAME, int HEIGHT_GAME, int speed, int color,
			boolean isIn, boolean isOn) {
		// Fills the area with colour at an alpha that moves by c/speed per frame. With speed 20
		// the step is 255/20 = 12. Fading in, alpha runs 240, 228, down to 0 at EffectConut 20;
		// fading out, it runs 15, 27, up to 255. The frame that reaches 0 or 255 is drawn and then
		// the effect ends. colour's own top-byte bits are ORed into a << 24.
		if (isOn) {
			final int c = 0xFF;
			int a;
			if (isIn) {
				a = (speed - EffectConut) * (c / speed);
			} else {
				a = c - (speed - EffectConut) * (c / speed);
			}
			if (a < 0) {
				a = 0;
			}
			if (a > c) {
				a = c;
			}
			Paint.clip(g, X, Y, WIDTH_GAME, HEIGHT_GAME);
			Paint.ARGBfillRect(g, X, Y, WIDTH_GAME, HEIGHT_GAME, (a << 24)
					| color);
			if (a < 0xFF && a > 0) {
				EffectConut++;
			} else {
				EffectConut = 0;
				isOn = false;
			}
		}
		return isOn;
	}

	/*
	 * 扇形 unitSize分片数 speed渐变速度
	 */
	private static boolean drawEffectFade8(Graphics g, int X, int Y,
			int WIDTH_GAME, int HEIGHT_GAME, int unitSize, int speed,
			int color, boolean isIn, boolean isOn) {
		// Fills unitSize pie sectors of a circle with radius W/2 + H/2. That radius is at least
		// half the diagonal, so the circle covers every corner. Sector i starts at
		// (360/unitSize)*i + 90 degrees. Fading in, each sector's arc shrinks by A =
		// EffectConut*speed; fading out, an arc of A grows backwards from the sector start. With
		// unitSize 4 and speed 10 a sector is 90 degrees, and the run ends at EffectConut 9 (A =
		// 90).
		if (isOn) {
			Paint.clip(g, X, Y, WIDTH_GAME, HEIGHT_GAME);
			int r = (WIDTH_GAME / 2) + (HEIGHT_GAME / 2);
			int A = EffectConut * speed;
			for (int i = 0; i < unitSize; i++) {
				if (isIn) {
					Paint.DrawArc(g, X + (WIDTH_GAME / 2 - r), Y
							+ (HEIGHT_GAME / 2 - r), r * 2, r * 2,
							(360 / unitSize) * i + 90, 360 / unitSize - A,
							color);
				} else {
					Paint.DrawArc(g, X + (WIDTH_GAME / 2 - r), Y
							+ (HEIGHT_GAME / 2 - r), r * 2, r * 2,
							(360 / unitSize) * i + 90 - A, A, color);
				}

			}
			// The end angle adds 360 % unitSize, so unitSize 7 ends once A reaches 51 + 3 = 54.
			if (EffectConut * speed < 360 / unitSize + 360 % unitSize) {
				EffectConut++;
			} else {
				EffectConut = 0;
				isOn = false;
			}
		}
		return isOn;
	}

	/*
	 * 多边形
	 */
	private static boolean drawEffectFade9(Graphics g, int X, int Y,
			int WIDTH_GAME, int HEIGHT_GAME, int unitSize, int speed,
			int degree, int color, boolean isIn, boolean isOn) {
		// Polygon transition drawn by drawPentagram: unitSize points move out from the centre by
		// speed pixels per step, each carrying a wedge of degree degrees. Fading in, the step
		// count grows with EffectConut; fading out, it falls from the maximum. The maximum is half
		// the larger side over speed plus one, so 640/2/8 + 1 = 41 for speed 8. The point arrays
		// are allocated with unitSize entries on first use and released when the run ends.
		if (isOn) {
			int W, PentagramMulTimes, PENTAGRAM_STEP, PentagramMulTimes_MAX;
			PENTAGRAM_STEP = speed;
			if (WIDTH_GAME > HEIGHT_GAME) {
				W = WIDTH_GAME;
			} else {
				W = HEIGHT_GAME;
			}
			PentagramMulTimes_MAX = W / 2 / PENTAGRAM_STEP + 1;
			if (pentagramSmallPoints_Component == null) {
				pentagramSmallPoints_Component = new int[unitSize][2];
			}
			if (pentagramSmallPoints == null) {
				pentagramSmallPoints = new int[unitSize][2];
			}
			if (pentagramBigPointsDegrees == null) {
				pentagramBigPointsDegrees = new int[unitSize];
			}
			if (isIn) {
				PentagramMulTimes = EffectConut;
			} else {
				PentagramMulTimes = PentagramMulTimes_MAX - EffectConut;
			}
			Paint.drawPentagram(g, WIDTH_GAME, HEIGHT_GAME, color, degree,
					unitSize, PentagramMulTimes, PENTAGRAM_STEP, W);
			if (EffectConut < PentagramMulTimes_MAX) {
				EffectConut++;
			} else {
				EffectConut = 0;
				pentagramSmallPoints_Component = null;
				pentagramSmallPoints = null;
				pentagramBigPointsDegrees = null;
				isOn = false;
			}
		}
		return isOn;
	}

	/**
	 * Per-point state for drawPentagram: step vectors and positions in 1/256-pixel units, and
	 * wedge start angles.
	 */
	static int[][] pentagramSmallPoints_Component;
	static int[][] pentagramSmallPoints;
	static int[] pentagramBigPointsDegrees;

	/**
	 * initPentagram rebuilds the positions from the centre each frame, and every point then moves
	 * PentagramMulTimes steps, so its distance grows linearly with the step count. Each point then
	 * gets a filled wedge of radius W spanning INIT_DEGREE degrees about its direction of travel.
	 * The >> 8 drops the fraction bits.
	 */
	static final void drawPentagram(Graphics g, int SCREEN_WIDTH,
			int SCREEN_HEIGHT, int COL, int INIT_DEGREE, int POINT_COUNTS,
			int PentagramMulTimes, int PENTAGRAM_STEP, int W) {
		initPentagram(SCREEN_WIDTH, SCREEN_HEIGHT, INIT_DEGREE, POINT_COUNTS,
				PENTAGRAM_STEP);
		Paint.clip(g, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		for (int i = 0; i < POINT_COUNTS; i++) {
			for (int _i = 0; _i < PentagramMulTimes; _i++) {
				pentagramSmallPoints[i][0] += pentagramSmallPoints_Component[i][0];
				pentagramSmallPoints[i][1] += pentagramSmallPoints_Component[i][1];
			}
		}
		for (int i = 0; i < POINT_COUNTS; i++) {
			Paint.DrawArc(g, (pentagramSmallPoints[i][0] >> 8) - W,
					(pentagramSmallPoints[i][1] >> 8) - W, W * 2, W * 2,
					pentagramBigPointsDegrees[i],
					INIT_DEGREE, COL);
		}
	}

	/**
	 * Point i travels at (i+1)*360/POINT_COUNTS degrees minus degree_offset, and that offset turns
	 * 10 degrees per frame with EffectConut. Five points at EffectConut 0 head to 72, 144, 216,
	 * 288 and 0 degrees; at EffectConut 3 each heads 30 degrees lower.
	 */
	static final void initPentagram(int SCREEN_WIDTH, int SCREEN_HEIGHT,
			int INIT_DEGREE, int POINT_COUNTS, int PENTAGRAM_STEP) {
		for (int i = 0; i < POINT_COUNTS; i++) {
			pentagramSmallPoints[i][0] = (SCREEN_WIDTH / 2) << 8;
			pentagramSmallPoints[i][1] = (SCREEN_HEIGHT / 2) << 8;
		}
		int degree = 360 / POINT_COUNTS, smallPointTemp, degree_offset;
		degree_offset = (10 * EffectConut) % 360;
		for (int i = 0; i < POINT_COUNTS; i++) {
			smallPointTemp = (((i + 1) * degree) - degree_offset + 360) % 360;
			pentagramSmallPoints_Component[i] = calComponent(smallPointTemp,
					PENTAGRAM_STEP);
			smallPointTemp = ((i + 1) * degree) - degree_offset + 360;
			pentagramBigPointsDegrees[i] = (smallPointTemp - INIT_DEGREE / 2)
					% 360;
		}
	}

	/**
	 * Returns the per-step (x, y) move for speed pixels in direction degree, in 1/256-pixel units.
	 * Angles run counterclockwise from the positive x axis while y points down the screen, so 90
	 * gives (0, -speed<<8). Other angles are folded into the first quadrant, where the cosine is
	 * read as the sine of 90 - degree, and the signs restored; 150 uses 30 with negative x and
	 * negative y.
	 */
	static int[] calComponent(int degree, int speed) {
		degree %= 360;
		int[] componets = new int[2];
		if (degree == 0) {
			componets[0] = speed << 8;
			componets[1] = 0;
		} else if (degree == 90) {
			componets[0] = 0;
			componets[1] = -speed << 8;
		} else if (degree == 180) {
			componets[0] = -speed << 8;
			componets[1] = 0;
		} else if (degree == 270) {
			componets[0] = 0;
			componets[1] = speed << 8;
		} else if (degree > 0 && degree < 90) {
			componets[0] = SinOrCos(90 - degree, true) * speed;
			componets[1] = -SinOrCos(degree, true) * speed;
		} else if (degree > 90 && degree < 180) {
			degree = 180 - degree;
			componets[0] = -SinOrCos(90 - degree, true) * speed;
			componets[1] = -SinOrCos(degree, true) * speed;
		} else if (degree > 180 && degree < 270) {
			degree = degree - 180;
			componets[0] = -SinOrCos(90 - degree, true) * speed;
			componets[1] = SinOrCos(degree, true) * speed;
		} else if (degree > 270 && degree < 360) {
			degree = 360 - degree;
			componets[0] = SinOrCos(90 - degree, true) * speed;
			componets[1] = SinOrCos(degree, true) * speed;
		}
		return componets;
	}

	/**
	 * Values are in 1/256 units, so multiplying by a speed in pixels gives the same fixed point as
	 * the << 8 positions in initPentagram.
	 */
	public static short SinOrCos(int i, boolean isSin) {
		short sinValuetemp[] = new short[] { 0, 4, 8, 13, 17, 22, 26, 31, 35,
				40, 44, 48, 53, 57, 61, 66, 70, 74, 79, 83, 87, 91, 95, 100,
				104, 108, 112, 116, 120, 124, 127, 131, 135, 139, 143, 146, 150,
				154, 157, 161, 164, 167, 171, 174, 177, 181, 184, 187, 190,
				193, 196, 198, 201, 204, 207, 209, 212, 214, 217, 219, 221,
				223, 226, 228, 230, 232, 233, 235, 237, 238, 240, 242, 243,
				244, 246, 247, 248, 249, 250, 251, 252, 252, 253, 254, 254,
				255, 255, 255, 255, 255 };
		// The table holds 256*sin for 0..89 degrees, so i must lie in 0..89 (1..90 for cosine,
		// which reads the same table at 90-i).
		byte index = 0;
		if (isSin) {
			index = (byte) i;
		} else {
			index = (byte) (90 - i);
		}
		return sinValuetemp[index];
	}
}
