package android.api.lcdui;

import android.api.midlet.MIDlet;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.InputStream;

/** J2ME Image holding an android.graphics.Bitmap. */
public class Image {
	/** The pixels; for createImage(w, h) the mutable bitmap getGraphics draws into. */
	public Bitmap mBitmap;
	/** Set once Graphics.drawChangeImageColor has greyed mBitmap. */
	boolean grey;

	private Image(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	/**
	 * Decodes the image asset named by the path without its leading '/' ("/UI/UI36.png" opens
	 * the asset "UI/UI36.png").
	 */
	public static Image createImage(String name) throws IOException {
		// The name must start with '/': substring(1) drops the first character whatever it is, and
		// an empty name throws.
		InputStream in = MIDlet.Midlet.getAssets().open(name.substring(1));
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// decodeStream returns null for data it cannot decode. Turning that into an
			// IOException gives callers one failure type.
			if (bitmap == null)
				throw new IOException("not an image: " + name);
			return new Image(bitmap);
		} finally {
			// The stream is closed in finally, so it is also closed when decoding throws.
			in.close();
		}
	}

	/** A mutable ARGB image, white as in J2ME. */
	public static Image createImage(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A new ARGB bitmap starts transparent, but a J2ME mutable image starts white.
		bitmap.eraseColor(0xFFFFFFFF);
		return new Image(bitmap);
	}

	/** Without processAlpha the pixels are made opaque. */
	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		if (!processAlpha) {
			// The array is cloned so the alpha OR does not change the caller's array.
			rgb = rgb.clone();
			for (int i = 0; i < rgb.length; i++)
				rgb[i] |= 0xFF000000;
		}
		return new Image(Bitmap.createBitmap(rgb, width, height, Bitmap.Config.ARGB_8888));
	}

	/** A new Graphics drawing into this image, clipped to it. */
	public Graphics getGraphics() {
		// Each call makes a new Canvas and Graphics, and that Graphics saves its clip state when
		// it is constructed.
		return new Graphics(new Canvas(mBitmap));
	}

	public int getWidth() {
		return mBitmap.getWidth();
	}

	public int getHeight() {
		return mBitmap.getHeight();
	}

	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width,
			int height) {
		mBitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
	}
}
