package android.api.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.api.midlet.MIDlet;
import android.view.KeyEvent;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
	private Image image;
	private Graphics g;

	@Before
	public void setUp() {
		image = Image.createImage(16, 16);
		g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 16, 16);
	}

	private int pixel(int x, int y) {
		return image.mBitmap.getPixel(x, y);
	}

	/** setClip replaces the clip, clipRect narrows it, and an empty clip hides everything. */
	@Test
	public void clipReplacesIntersectsAndEmptyHidesAll() {
		g.setColor(0xFF0000);
		g.setClip(0, 0, 4, 4);
		// This replaces the 4x4 clip, so (2,2) stays black. clipRect then intersects (8,8,8,8)
		// with (12,0,8,16), leaving x 12..15 and y 8..15, so only (13,13) turns red.
		g.setClip(8, 8, 8, 8);
		g.clipRect(12, 0, 8, 16);
		g.fillRect(0, 0, 16, 16);
		assertEquals(0xFF000000, pixel(2, 2));
		assertEquals(0xFF000000, pixel(9, 9));
		assertEquals(0xFFFF0000, pixel(13, 13));

		// A negative height gives an empty clip, so this fill changes no pixel.
		g.setClip(0, 4, 16, -4);
		g.fillRect(0, 0, 16, 16);
		assertEquals(0xFF000000, pixel(2, 2));
	}

	/** TRANS_ROT90 (5) turns the source region clockwise into an h x w box at the destination. */
	@Test
	public void drawRegionRotatesClockwise() {
		Image sheet = Image.createImage(4, 4);
		// A 2 x 3 region at (1, 1) with distinct top-left, top-right and bottom-left pixels.
		sheet.mBitmap.setPixel(1, 1, 0xFFFF0000);
		sheet.mBitmap.setPixel(2, 1, 0xFF00FF00);
		sheet.mBitmap.setPixel(1, 3, 0xFF0000FF);
		g.drawRegion(sheet, 1, 1, 2, 3, 5, 5, 5, Graphics.TOP | Graphics.LEFT);
		// The 2x3 region lands as a 3x2 box at (5,5). Source top-left goes to top-right (7,5),
		// top-right goes to (7,6), and bottom-left goes to (5,5). Column 8 and row 7 fall outside,
		// and (6,6) keeps the sheet's unset white.
		assertEquals(0xFFFF0000, pixel(7, 5));
		assertEquals(0xFF00FF00, pixel(7, 6));
		assertEquals(0xFF0000FF, pixel(5, 5));
		assertEquals(0xFFFFFFFF, pixel(6, 6));
		assertEquals(0xFF000000, pixel(8, 5));
		assertEquals(0xFF000000, pixel(5, 7));
	}

	/** A glyph built as MyFont builds it: the colour from getColor made opaque, the rest clear. */
	@Test
	public void glyphPixelsThroughDrawRGBKeepBackground() {
		g.setColor(0xFF0000);
		g.fillRect(0, 0, 16, 16);
		g.setColor(0x123456);
		int[] glyph = new int[4 * 4];
		for (int i = 0; i < glyph.length; i++)
			glyph[i] = i % 5 == 0 ? 0xFF000000 + g.getColor() : 0x00FFFFFF;
		g.drawRGB(glyph, 0, 4, 3, 3, 4, 4, true);
		assertEquals(0xFF123456, pixel(3, 3));
		assertEquals(0xFF123456, pixel(6, 6));
		assertEquals(0xFFFF0000, pixel(4, 3));
	}

	/** The 8-argument fillRect blends an alpha that Paint.ARGBfillRect sign-extends. */
	@Test
	public void fillRectBlendsSignExtendedAlphaAndKeepsColour() {
		g.setColor(0x00FF00);
		int color = 0x80FFFFFF;
		// The mask gives 0x80000000, and >> 24 sign-extends it to -128, not 128. Half white over
		// black still has to come out as 0x808080.
		g.fillRect(0, 0, 4, 4, (color & 0xff000000) >> 24, 255, 255, 255);
		// The 4-argument fill must still draw the green from setColor, so the blend above must not
		// change the current colour.
		g.fillRect(8, 8, 4, 4);
		assertEquals(0xFF808080, pixel(1, 1));
		assertEquals(0xFF00FF00, pixel(9, 9));
	}

	/** king86.Paint's closing bands, 40 high (styles 0 and 2), cover the 384-high screen to its last row. */
	@Test
	public void closingBandsCoverTheWholeScreen() {
		image = Image.createImage(640, 384);
		g = image.getGraphics();
		for (int style : new int[] { 0, 2 }) {
			g.setColor(0xFFFFFF);
			g.fillRect(0, 0, 640, 384);
			king86.Paint.setScreenFlashType(style);
			king86.Paint.setScreenClose();
			while (king86.Paint.drawEffect(g))
				;
			// Rows 0 and 383 are the first and last rows of the 640x384 image, so both edges of
			// the bands are checked.
			assertEquals(0xFF000000, pixel(320, 0));
			assertEquals(0xFF000000, pixel(320, 383));
		}
	}

	/** createImage("/...") reads the app's asset; a missing one is an IOException for Load. */
	@Test
	public void assetImageLoadsAndScalesAboutItsCentre() throws IOException {
		// Asset reads go through MIDlet.Midlet, so an activity has to be set before
		// createImage("/...").
		MIDlet.Midlet = Robolectric.buildActivity(TestMidlet.class).get();
		Image shadow = Image.createImage("/UI/yingzi.png");
		assertEquals(48, shadow.getWidth());
		assertEquals(16, shadow.getHeight());
		assertThrows(IOException.class, () -> Image.createImage("/UI/none.png"));

		image = Image.createImage(96, 32);
		g = image.getGraphics();
		// The 48x16 image placed at (24,8) and doubled about its centre (48,16) covers 0..96 by
		// 0..32, the whole target.
		g.drawImageScale(shadow, 24, 8, 2, 2);
		assertEquals(0xFF7F7F7F, pixel(48, 16));
		assertEquals(0xFF7F7F7F, pixel(4, 16));
		assertEquals(0xFFFFFFFF, pixel(2, 1));
	}

	/**
	 * Empty lifecycle methods give asset and record-store tests an activity. RecordStoreTest
	 * reuses this class.
	 */
	public static class TestMidlet extends MIDlet {
		public void startApp() {}
		public void pauseApp() {}
		public void resumeRequest() {}
		public void destroyApp(boolean err) {}
		public boolean OnKeyDown(int keyCode, KeyEvent event) { return false; }
		public boolean OnKeyUp(int keyCode, KeyEvent event) { return false; }
	}
}
