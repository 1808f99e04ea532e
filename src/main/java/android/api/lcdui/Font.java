/*
 * Maps integer face, style and size codes onto Android text measurement. A static initializer
 * builds eight typefaces, one for each combination of the monospace flag and the bold and italic
 * bits, and records which style bits each typeface lacks. Every metric or width request locks the
 * one shared Paint. It then loads this font's settings into that Paint through setupPaint and
 * measures while still holding the lock, so another thread's settings cannot slip in between.
 */
package android.api.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font  {
	
	static public  int  FACE_SYSTEM          = 0;
	static public  int  FACE_MONOSPACE       = 32;
	static public  int  FACE_PROPORTIONAL    = 64;
	static public  int  FONT_INPUT_TEXT     = 1;
	static public  int  FONT_STATIC_TEXT    = 0;
	static public  int  SIZE_MEDIUM          = 0;
	static public  int  SIZE_SMALL           = 8;
	static public  int  SIZE_LARGE           = 16;
	static public  int  STYLE_PLAIN          = 0;
	static public  int  STYLE_BOLD           = 1;
	static public  int  STYLE_ITALIC         = 2;
	static public  int  STYLE_UNDERLINED     = 4;
	
	
	/**
	 * Indexed by the size code shifted right by 3: MEDIUM 0, SMALL 8 and LARGE 16 map to indices
	 * 0, 1 and 2, and all three are 20.
	 */
	private static float sTextSize[] = { 20, 20, 20, };
	private Font(int face, int style, int size)
	{
		mFace = (byte) face;
		mStyle = (byte) style;
		mSize = (byte) size;
		
		synchronized (sPaint) {
			Paint p = setupPaint();
			int ascent = Math.round(p.ascent());
			int descent = Math.round(p.descent());
			// Ascent is negative above the baseline, so an ascent of -19 and a descent of 5 give
			// height 24 and baseline 19, both stored as bytes.
			mHeight = (byte) (descent - ascent);
			mBaseline = (byte) (-ascent);
		}
	}		
	
	public int charsWidth(char[] ch, int offset, int length) {
		synchronized (sPaint) {
			Paint p = setupPaint();
			return Math.round(p.measureText(ch, offset, length));
		}
    }
	
    public int charWidth(char ch) {
		if (mTempChars == null)
			mTempChars = new char[1];
		mTempChars[0] = ch;
		return charsWidth(mTempChars, 0, 1);
    }
    
    
    
    public int getBaselinePosition() {
		return mBaseline;
    }
    
    public static Font getDefaultFont() {
    	return sDefaultFont;
    }
    
    public  int getFace() {
		return mFace;
    }
    
	/**
	 * The specifier is ignored, and every call gets the shared default font.
	 */
	public static Font getFont(int fontSpecifier) {
		return sDefaultFont;
	}
	
	public static Font getFont(int face, int style, int size) {
		// Only the plain medium system combination reuses the shared instance; any other
		// combination builds and measures a new Font.
		if (face == FACE_SYSTEM && style == STYLE_PLAIN && size == SIZE_MEDIUM)
			return sDefaultFont;
		return new Font(face, style, size);
	}
	
    public int getHeight() {
		return mHeight;
    }
    
    public int getSize() {
		return mSize;
    }
    
    public int getStyle( ) {
		return mStyle;
    }
    
    public boolean isBold() {
		return (mStyle & STYLE_BOLD) != 0;
    }
    
    public boolean isItalic() {
		return (mStyle & STYLE_ITALIC) != 0;
    }
    
    public boolean isPlain() {
		return mStyle == STYLE_PLAIN;
    }
    
    public boolean isUnderlined() {
		return (mStyle & STYLE_UNDERLINED) != 0;
    }
    
    public int stringWidth(String str) {
		return substringWidth(str, 0, str.length());
    }
    
    public int substringWidth(String str, int offset, int len) {
		synchronized (sPaint) {
			Paint p = setupPaint();
			return Math.round(p.measureText(str, offset, len));
		}
    }

	private byte mFace;
	
	private byte mStyle;
	private byte mSize;
	private byte mHeight;
	private byte mBaseline;
	private char[] mTempChars;
	
	private static Font sDefaultFont;
	private static Typeface sTypeface[] = new Typeface[8];
	private static byte sAlgoStyle[] = new byte[8];
	static Paint sPaint; 
	
	static {
		// Bit 2 of i picks the monospace family (null gives the default family), and bits 0-1 are
		// the bold and italic bits. For example, if index 3 yields a typeface reporting only bold,
		// 3 & ~1 leaves 2, so italic is faked with skew.
		for (int i = 0; i < 8; i++) {
			String name = null;
			if ((i & 4) != 0)
				name = "monospace";
			sTypeface[i] = Typeface.create(name, i & 3);
			sAlgoStyle[i] = (byte) ((i & 3) & ~sTypeface[i].getStyle());		
		}

		sPaint = new Paint();
		sPaint.setAntiAlias(true);
		// This must follow the Paint creation, because the constructor synchronizes on sPaint and
		// would throw while it is still null.
		sDefaultFont = new Font(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
	}
	
	private Paint setupPaint()
	{
		return setupPaint(sPaint);
	}

	Paint setupPaint(Paint p) {
		
		// FACE_MONOSPACE (32) shifted right by 3 becomes 4, the table's monospace bit, so
		// monospace bold gives 4 | 1 = 5. FACE_PROPORTIONAL and the underline bit are masked out
		// and select the same typeface as system and plain.
		int idx = (((mFace & FACE_MONOSPACE) >> 3) | (mStyle & 3));
		
		int algo = sAlgoStyle[idx];
		
		p.setTypeface(sTypeface[idx]);
		p.setTextSize(sTextSize[mSize >> 3]);
		p.setFakeBoldText((algo & 1) != 0);
		p.setTextSkewX((algo & 2) != 0 ? (float) 0.25 : 0);
		return p;
	}
	

}
