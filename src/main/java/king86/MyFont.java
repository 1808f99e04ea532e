/*
 * Draws text from a 1-bit bitmap font. loadFont reads the whole resource, then parses a cell size,
 * a UTF character list and one packed bitmap per listed character. Each drawn character is looked
 * up in the list, expanded bit by bit into ARGB pixels of the current colour with transparent
 * gaps, and blitted through Paint.DrawRGB. The pen then advances by charWidth. State is static,
 * and until loadFont succeeds nothing is drawn.
 */
package king86;

import android.api.lcdui.Font;
import android.api.lcdui.Graphics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;

public class MyFont{
	public static int setFontWidth;
	public static int setFontHeight;
	private static int okSizeW;
	private static byte[][] okbyte;
	private static String okTxt;
	public static final Font font = Font.getFont(64,Font.STYLE_BOLD, Font.SIZE_SMALL);
public MyFont(String path){
}
	public static void setFont(String path) {
		loadFont(path);
	}

	public static void loadFont(String path) {
		byte[] okfont;
	     okfont=loadRes(path);
		if(okfont!=null) {
		try {
			ByteArrayInputStream mbos = new ByteArrayInputStream(okfont);
			DataInputStream mdos = new DataInputStream(mbos);
				okSizeW=mdos.readInt();
				okTxt=mdos.readUTF();
				okbyte=new byte[okTxt.length()][];
			for(int i=0;i<okTxt.length();i++){
				// Bits are packed 8 per byte, so a 16-pixel cell takes 16*16/8 = 32 bytes.
				okbyte[i]=new byte[okSizeW*okSizeW/8];
				mdos.read(okbyte[i]);
			}
		}
		catch (Exception e) {
		}
		// Runs even if parsing stopped partway, as long as the resource bytes were read.
		setFontHeight=setFontWidth=okSizeW;
		}
	}
	private static byte[] loadRes(String file) {
		byte[] data = null;
		InputStream is;
		try {
			is = Load.IS( file);
			// available() may report less than the whole resource, so the bytes are read to the end.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int b;
			while ((b = is.read()) != -1)
				bytes.write(b);
			data = bytes.toByteArray();
			is.close();
		} catch (Exception e) {
			System.out.println("读取字体资源出错:  " + file);
		}
		return data;
	}
	public static void drawString(Graphics g,String s, int x, int y) {
		int newX = 0;
		int newY = 0;
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			drawString(g,ch, x + newX, y + newY);
			int w = charWidth(ch);
			newX += w;
		}
	}
	public static void drawSubstring(Graphics g,String s, int A, int B
							, int x, int y) {
		int newX = 0;
		int newY = 0;
		for (int i = A; i < A+B; i++) {
			char ch = s.charAt(i);
			drawString(g,ch, x + newX, y + newY);
			int w = charWidth(ch);
			newX += w;
		}
	}
	/**
	 * The anchor shifts the start point. HCENTER and RIGHT subtract half or all of stringWidth,
	 * and VCENTER and BOTTOM subtract half or all of the cell height. With a 16-pixel cell, "AB"
	 * is 16 wide, so HCENTER moves x left by 8.
	 */
	public static void drawString(Graphics g,String s, int x, int y, int dl) {
		int newX = 0;
		int newY = 0;

		if ((dl & Graphics.HCENTER) != 0)
			x = x - stringWidth(s) / 2;
		if ((dl & Graphics.VCENTER) != 0)
			y = y - setFontHeight/ 2;
		if ((dl & Graphics.RIGHT) != 0)
			x = x - stringWidth(s);
		if ((dl & Graphics.BOTTOM) != 0)
			y = y - setFontHeight;
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);		drawString(g,ch, x + newX, y + newY);
			int w = charWidth(ch);
			newX += w;
		}
	}
	public static int stringWidth(String txt) {
		if (txt == null)
			return 0;
		int result = 0;
		for (int i = 0; i < txt.length(); i++) {
			result += charWidth(txt.charAt(i));
		}
		return result;
	}
	/**
	 * Printable ASCII from '!' to '~' takes half the cell. Space and every other character take
	 * the full cell, so with a cell of 16, 'A' is 8 and '中' is 16.
	 */
	public static int charWidth(char ch) {
		int width=setFontWidth;
		if (ch >= 0x21 && ch <= 0x7e)
			width = setFontWidth/ 2;
		return width;
	}
	private static void drawString(Graphics g,char ch,int x,int y){
		// Characters not in the font's character list (none when the font failed to load) are
		// skipped without drawing, though callers still advance by charWidth.
		int index=okTxt==null?-1:okTxt.indexOf(ch);
		if(index==-1)return;
		int[] ta=new int[okSizeW*okSizeW];
		int setnum=0,tnum=0;
		// Adding the alpha byte makes set bits opaque. Clear bits get alpha 0, so they are
		// transparent.
		int color=0xFF000000+g.getColor();
		for(int i=0;i<okSizeW;i++){
		for(int j=0;j<okSizeW;j++){
			// Pixels are numbered across rows without padding. The bit is setnum % 8 and the byte
			// advances every 8 pixels, so a row may end in the middle of a byte.
			int ok=setnum%8;
			if(getByteIndex(okbyte[index][tnum],ok)!=0)
				ta[setnum]=color;else ta[setnum]=0x00FFFFFF;
				setnum++;
				if(setnum%8==0)tnum++;
			}
		}

		Paint.DrawRGB(g, x, y, okSizeW, okSizeW, ta);
	}
	/**
	 * The mask 128 >> index picks bits from the most significant one down. For index 0 the byte
	 * result is -128, which is still non-zero and so counts as set.
	 */
	private static int  getByteIndex(byte b,int index){
		byte ov = (byte) (128 >> index);
		return (byte)(b&ov);
	}
}
