/*
 * Wraps, paginates and draws text that may carry inline color markup: "0x" plus six hex digits
 * switches the color and '^' returns to the base color. For the typewriter print, setColPrint
 * wraps the text with splitString, cuts the lines into pages with splitArray, and stores them in
 * printText. Each drawPrint call then reveals about one more character. isPrintOver, breakPrint,
 * isNextPrint and setPrintState move through the pages. All print state is static, so only one
 * print runs at a time. The rest are helpers for outlined text, delimiter splitting and clipped
 * text boxes.
 */
package king86;

import android.api.lcdui.Graphics;

import java.util.Vector;

/**
 * Contains general utilities for text processing.
 */
public final class TextUtil
{

	/**
	 * Count of fully revealed lines on the current page, which is also the index of the line being
	 * typed.
	 */
	private static byte lineNum;
	/**
	 * Wrapped lines cached by drawSplitString until resetHelpText clears them.
	 */
	private static String[] HelpText;
	/**
	 * Line value that splitString emits for a form feed; splitArray treats it as a page break
	 * rather than a line.
	 */
	public static final String NEXT = "下一页";
	/**
	 * Divisor from printCount to revealed characters; at 1, each drawPrint call reveals one
	 * character.
	 */
	public static final byte PRINT_FRE = 1;
	private static byte printPage;
	/**
	 * Reset to 0 by the three-argument setColPrint; nothing else here reads or writes it.
	 */
	public static byte printWait;
	/**
	 * Reveal progress within the current line, in characters times PRINT_FRE.
	 */
	private static int printCount;
	private static String[][] printText;
	/**
	 * Set by releasePrintText(true) so that the next setColPrint shows its first page at once.
	 */
	private static boolean isPrintBreak;

	/**
	 * Draws lines above lineNum in full and the current line up to appearCount characters, then
	 * advances printCount. A color marker "0x" plus six hex digits is skipped in one step of 9
	 * (its 8 characters plus the next one). '^' takes a step of 2. Returns {showWidth, page line
	 * count times font height}.
	 */
	public static int[] drawPrint(Graphics g, String str, int color, int x, int y, int showWidth, int showHeight, boolean drawBox, int Boxcolor)
	{
		// Wraps lazily on the first call after releasePrintText, so str only matters then.
		if(printText == null)
			setColPrint(str, showWidth, showHeight);
		int appearCount = printCount / PRINT_FRE;
		int printWidth = showWidth;
		int printHeight = MyFont.setFontHeight * printText[printPage].length;
		int[] size = new int[] { printWidth, printHeight };
		g.setFont(MyFont.font);
		g.setColor(color);
		for(int i = 0; i < printText[printPage].length; i++)
		{
			if(i < lineNum)
			{
				setSplitColDrawPrint(g, printText[printPage][i], x, y + MyFont.setFontHeight * i, color, -1);
			}
		}
		if(lineNum < printText[printPage].length)
		{
			if(appearCount > 0)
			{
				setSplitColDrawPrint(g, printText[printPage][lineNum], x, y + MyFont.setFontHeight * lineNum, color, appearCount);
			}
			// A finished line moves on to the next one with the count reset.
			if(appearCount < printText[printPage][lineNum].length())
			{
				if(printText[printPage][lineNum].charAt(appearCount) == '0')
				{
					if(appearCount + 1 <= printText[printPage][lineNum].length() - 1)
					{
						if(printText[printPage][lineNum].charAt(appearCount + 1) == 'x')
						{
							printCount += 9;
						}
						else
						{
							printCount++;
						}
					}
					else
					{
						printCount++;
					}
				}
				else if(printText[printPage][lineNum].charAt(appearCount) == '^')
				{
					printCount += 2;
				}
				else if(printText[printPage][lineNum].charAt(appearCount) == 'n')
				{
					printCount = 0;
					lineNum++;
				}
				else
				{
					printCount++;
				}
			}
			else
			{
				printCount = 0;
				lineNum++;
			}
		}
		return size;
	}

	/**
	 * Draws char by char, so a partial line (limit characters) keeps its colors. For example,
	 * "ab0xFF0000cd^e" draws a and b in color, c and d in FF0000, then e in color again; j += 7
	 * plus the loop's j++ skips the 8-character marker.
	 */
	public static void setSplitColDrawPrint(Graphics g, String str, int x, int y, int color, int limit)
	{
		int Colortemp, drawnWidth = 0, len = str.length();
		if(limit >= 0 && limit < len)
			len = limit;
		for(int j = 0; j < len; j++)
		{
			if(j < len - 2 && str.substring(j, j + 2).equals("0x"))
			{
				Colortemp = Integer.parseInt(str.substring(j + 2, j + 2 + 6), 16);
				g.setColor(Colortemp);
				j += 7;
			}
			else if(str.charAt(j) == '^')
			{
				g.setColor(color);
			}
			else
			{
				// Markup never advances drawnWidth, so only visible characters take space.
				Paint.DrawSubString(g, str, g.getColor(), x + drawnWidth, y, j, 1);
				drawnWidth += MyFont.charWidth(str.charAt(j));
			}
		}
	}

	/**
	 * The color marker in effect at the current wrap point; it is re-inserted at the head of each
	 * new line so the color carries over.
	 */
	static String wlbColor = null;
	static boolean iswlbColor = false;

	/**
	 * Wraps str into lines no wider than splitWidth, measured without markup. LF and '|' force a
	 * break, FF adds a NEXT page marker (after a LF when text precedes it on its line), TAB becomes
	 * two ideographic spaces, and BS and CR are dropped. No color is open at the start. Null input
	 * returns null.
	 */
	public static final String[] splitString(String str, int splitWidth)
	{
		String[] subStr = null;
		wlbColor = null;
		if(str != null)
		{
			// Widths below one glyph of '哈' are raised to it, so each line fits at least one wide
			// character.
			if(splitWidth < MyFont.charWidth('哈'))
				splitWidth = MyFont.charWidth('哈');
			int strID = 0;
			int rowW = 0;
			Vector strManager = new Vector();
			// Each emitted line is cut off the front of str and strID restarts at 0, so strID
			// always indexes the line being built.
			while(str.length() > strID)
			{
				char ch = str.charAt(strID);
				switch(ch)
				{
					case 9: // <HT>
					{
						StringBuffer sb = new StringBuffer(str);
						sb.deleteCharAt(strID);
						sb.insert(strID, "\u3000\u3000");
						str = sb.toString();
						break;
					}
					case 8: // <BS>
					{
						StringBuffer sb = new StringBuffer(str);
						sb.deleteCharAt(strID);
						str = sb.toString();
						break;
					}
					case 13: // <CR>
					{
						StringBuffer sb = new StringBuffer(str);
						sb.deleteCharAt(strID);
						str = sb.toString();
						break;
					}
					case 12: // <FF>
					{
						StringBuffer sb = new StringBuffer(str);
						// Example: with "ab\fcd", the '\n' inserted here ends "ab" on the next
						// pass; then rowW is 0, so the FF is deleted and NEXT is added.
						if(rowW > 0)
						{ // text before it on this line ends there first, as at a LF
							sb.insert(strID, '\n');
							str = sb.toString();
							break;
						}
						sb.deleteCharAt(strID);
						str = sb.toString();
						strManager.addElement(NEXT);
						break;
					}
					case 10: // <LF>
					{
						strManager.addElement(str.substring(0, strID));
						str = str.substring(strID + 1);
						rowW = 0;
						strID = 0;
						if(wlbColor != null)
						{
							StringBuffer sb = new StringBuffer(str);
							sb.insert(strID, wlbColor);
							str = sb.toString();
						}
						break;
					}
					case 124: // <|>
					{
						strManager.addElement(str.substring(0, strID));
						str = str.substring(strID + 1);
						rowW = 0;
						strID = 0;
						if(wlbColor != null)
						{
							StringBuffer sb = new StringBuffer(str);
							sb.insert(strID, wlbColor);
							str = sb.toString();
						}
						break;
					}
					default:
					{
						// The width test comes before the markup checks, and rowW counts only
						// visible characters, so a long colored line wraps by its visible width.
						if(MyFont.charWidth(ch) + rowW > splitWidth)
						{
							strManager.addElement(str.substring(0, strID));
							// Unlike LF and '|', the character that overflowed stays and starts
							// the next line.
							str = str.substring(strID);
							rowW = 0;
							strID = 0;
							if(wlbColor != null)
							{
								StringBuffer sb = new StringBuffer(str);
								sb.insert(strID, wlbColor);
								str = sb.toString();
							}
						}
						else if(ch == '^')
						{
							wlbColor = null;
							strID++;
						}
						else if(ch == '0')
						{
							if(strID + 1 <= str.length() - 1)
							{
								if(str.charAt(strID + 1) == 'x')
								{
									// Records the whole 8-character marker and skips it without
									// adding width.
									wlbColor = "0x" + str.charAt(strID + 2) + str.charAt(strID + 3) + str.charAt(strID + 4) + str.charAt(strID + 5) + str.charAt(strID + 6) + str.charAt(strID + 7);
									strID += 8;
								}
								else
								{
									rowW += MyFont.charWidth(ch);
									strID++;
								}
							}
							else
							{
								rowW += MyFont.charWidth(ch);
								strID++;
							}
						}
						else
						{
							rowW += MyFont.charWidth(ch);
							strID++;
						}
						break;
					}
				}
			}
			strManager.addElement(str);
			subStr = new String[strManager.size()];
			strManager.copyInto(subStr);
			return subStr;
		}
		return subStr;
	}

	/**
	 * Splits and resets the reveal to the start of page 0.
	 */
	public static void setColPrint(String str, int showWidth, int showHeight)
	{
		wlbColor = null;
		// With height -1, the first pass counts the total lines. The second pass uses that count
		// as the page size, so pages break only at NEXT markers. The local lineNum shadows the
		// field.
		if(showHeight == -1)
		{
			int rowMaxHeight = 80 / MyFont.setFontHeight;
			String[][] temp = splitArray(splitString(str, showWidth), rowMaxHeight);
			int lineNum = 0;
			for(int i = 0; i < temp.length; i++)
			{
				for(int j = 0; j < temp[i].length; j++)
					lineNum++;
			}
			temp = null;
			printText = splitArray(splitString(str, showWidth), lineNum);
		}
		else
		{
			printText = splitArray(splitString(str, showWidth), showHeight / MyFont.setFontHeight);
		}
		printPage = 0;
		lineNum = 0;
		printCount = 0;
		if(isPrintBreak)
			breakPrint();
		isPrintBreak = false;
		printWait = 0;
	}

	public static void setColPrint(String str, int showWidth, int showHeight, boolean drawBox)
	{
		wlbColor = null;
		// With a box, each row takes two extra pixels of height, which gives fewer rows per page.
		printText = splitArray(splitString(str, showWidth), showHeight / (MyFont.setFontHeight + (drawBox ? 2 : 0)));
		printPage = 0;
		lineNum = 0;
		printCount = 0;
		if(isPrintBreak)
			breakPrint();
		isPrintBreak = false;
	}

	/**
	 * Draws the cached wrapped lines, optionally centering each: drawX = x + (showWidth -
	 * lineWidth) / 2.
	 */
	public static void drawSplitString(Graphics g, String str, int color, int x, int y, int showWidth, boolean middle)
	{
		if(HelpText == null)
			setHelpText(str, showWidth);
		int row = (byte)(HelpText.length);
		for(int i = 0; i < HelpText.length; i++)
		{
			if(i < row)
			{
				int drawX = (middle) ? (x + ((showWidth - MyFont.stringWidth(HelpText[i])) >> 1)) : x;
				Paint.DrawString(g, HelpText[i], color, drawX, y + MyFont.setFontHeight * i, 20);
			}
		}
	}

	public static void setHelpText(String str, int showWidth)
	{
		HelpText = splitString(str, showWidth);
	}

	public static void resetHelpText()
	{
		HelpText = null;
	}

	public static void breakPrint()
	{
		// Marks every line of the page as revealed, so drawPrint shows the page whole.
		lineNum = (byte)printText[printPage].length;
	}

	public static boolean isPrintOver()
	{
		return lineNum >= printText[printPage].length;
	}

	/**
	 * Moves to the next page with reveal reset; returns false on the last page.
	 */
	public static boolean isNextPrint()
	{
		boolean moved = false;
		if(printPage < printText.length - 1)
		{
			printPage++;
			printCount = 0;
			lineNum = 0;
			moved = true;
		}
		return moved;
	}

	/**
	 * Steps back one page, restarting its reveal; no-op on page 0.
	 */
	public static void isSubPrint()
	{
		if(printPage > 0)
		{
			printPage--;
			printCount = 0;
			lineNum = 0;
		}
	}

	public static boolean isNext()
	{
		return printPage < printText.length - 1;
	}

	public static boolean isPrintEnd()
	{
		return isPrintOver() && !isNext();
	}

	/**
	 * Nulling printText makes the next drawPrint re-split its string.
	 */
	public static void releasePrintText(boolean isBreak)
	{
		printText = null;
		isPrintBreak = isBreak;
	}

	/**
	 * Typical advance step. A page still typing is completed at once. A finished page turns to the
	 * next one. After the last page, the text is released and true is returned.
	 */
	public static boolean setPrintState()
	{
		boolean ended = false;
		if(isPrintOver())
		{
			if(!isNextPrint())
			{
				releasePrintText(false);
				ended = true;
			}
		}
		else
		{
			breakPrint();
		}
		return ended;
	}

	/**
	 * The first pass counts the pages so the result can be sized, and the second fills them.
	 * Example: [a, b, c, NEXT, d] with lineNum 2 gives [a, b], [c], [d]. A NEXT with no pending
	 * lines adds no empty page.
	 */
	public static final String[][] splitArray(String[] str, int lineNum)
	{
		int count = 0, PageNum = 0;
		int i;
		for(i = 0; i < str.length; i++)
		{
			if(str[i].equals(NEXT))
			{ // a page marker closes the lines collected so far as one page
				if(count != 0)
				{
					PageNum++;
					count = 0;
				}
			}
			else
			{
				count++;
				if(count % lineNum == 0)
				{ // every lineNum lines make a full page
					PageNum++;
					count = 0;
				}
				else if(i == str.length - 1)
				{ // the last line closes the final page
					PageNum++;
					count = 0;
				}
			}
		}
		if(PageNum == 0)
			PageNum = 1;
		Vector vt = new Vector();
		String[][] result = new String[PageNum][];
		int Page = 0;
		count = 0;
		for(i = 0; i < str.length; i++)
		{
			if(str[i].equals(NEXT))
			{ // a page marker closes the lines collected so far as one page
				if(count != 0)
				{
					result[Page] = new String[vt.size()];
					vt.copyInto(result[Page]);
					vt.removeAllElements();
					Page++;
					count = 0;
				}
			}
			else
			{
				count++;
				vt.addElement(str[i]);
				if(count % lineNum == 0)
				{ // every lineNum lines make a full page
					result[Page] = new String[vt.size()];
					vt.copyInto(result[Page]);
					vt.removeAllElements();
					Page++;
					count = 0;
				}
				else if(i == str.length - 1)
				{ // the last line closes the final page
					result[Page] = new String[vt.size()];
					vt.copyInto(result[Page]);
					vt.removeAllElements();
					Page++;
					count = 0;
				}
			}
		}
		return result;
	}

	/**
	 * The four 1-pixel shadow copies drawn under the text form an outline; a negative shadowColor
	 * draws plain text. x of -1 centers the text within a width of 640.
	 */
	public static void renderText(Graphics g, String text, int x, int y, int color, int shadowColor, int anchor)
	{
		if(x == -1)
			x = (640 - MyFont.stringWidth(text)) / 2;
		Paint.clip(g);
		if(shadowColor >= 0)
		{
			Paint.DrawString(g, text, shadowColor, x + 1, y, anchor);
			Paint.DrawString(g, text, shadowColor, x - 1, y, anchor);
			Paint.DrawString(g, text, shadowColor, x, y + 1, anchor);
			Paint.DrawString(g, text, shadowColor, x, y - 1, anchor);
		}
		Paint.DrawString(g, text, color, x, y, anchor);
	}

	/**
	 * Like renderText, but with no Paint.clip call and drawing through DrawStringClip.
	 */
	public static void renderTextClip(Graphics g, String text, int x, int y, int color, int shadowColor, int anchor)
	{
		if(x == -1)
			x = (640 - MyFont.stringWidth(text)) / 2;
		if(shadowColor >= 0)
		{
			Paint.DrawStringClip(g, text, shadowColor, x + 1, y, anchor);
			Paint.DrawStringClip(g, text, shadowColor, x - 1, y, anchor);
			Paint.DrawStringClip(g, text, shadowColor, x, y + 1, anchor);
			Paint.DrawStringClip(g, text, shadowColor, x, y - 1, anchor);
		}
		Paint.DrawStringClip(g, text, color, x, y, anchor);
	}

	/**
	 * Like renderText, but x is always used as given.
	 */
	public static void renderTextFull(Graphics g, String text, int x, int y, int color, int shadowColor, int anchor)
	{
		Paint.clip(g);
		if(shadowColor >= 0)
		{
			Paint.DrawString(g, text, shadowColor, x + 1, y, anchor);
			Paint.DrawString(g, text, shadowColor, x - 1, y, anchor);
			Paint.DrawString(g, text, shadowColor, x, y + 1, anchor);
			Paint.DrawString(g, text, shadowColor, x, y - 1, anchor);
		}
		Paint.DrawString(g, text, color, x, y, anchor);
	}

	/**
	 * Outlined labels one font height above y=384: s1 at the left edge, and s2 ending 2 pixels
	 * left of x=640.
	 */
	public static void renderSelection(Graphics g, String s1, String s2)
	{
		if(s1 != null)
			renderText(g, s1, 3, 384 - MyFont.setFontHeight, 0xedffa4, 0x611700, 20);
		if(s2 != null)
			renderText(g, s2, 640 - MyFont.stringWidth(s2) - 2, 384 - MyFont.setFontHeight, 0xedffa4, 0x611700, 20);
	}

	/**
	 * Splits on every occurrence of limit, keeping empty pieces. Example: "a,,b" with "," gives
	 * [a, "", b], and "a," gives [a, ""].
	 */
	public static final String[] splitString(String str, String limit)
	{
		Vector v = new Vector();
		int startPos = 0; // 开始位置下标
		int endPos = 0;
		int len = str.length(); // 字符串长度
		while(endPos <= len)
		{
			if(limit.length() + endPos > len)
			{ // 如果剩余的字符长度已经小于匹配串长度，则作为最后一组添加到数组中然后退出
				v.addElement(str.substring(startPos));
				break;
			}
			if(str.substring(endPos, limit.length() + endPos).equals(limit))
			{
				v.addElement(str.substring(startPos, endPos));
				startPos = endPos + limit.length();
				endPos = startPos;
			}
			else
				endPos++;
		}
		String[] result = new String[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * Returns the text between the first head and the next end after it. For "<a>x</a>" with "<a>"
	 * and "</a>" it returns "x". Null if head is absent or nothing lies between.
	 */
	public static String splitString(String data, String head, String end)
	{
		String result = null;
		int idxHead = data.indexOf(head);
		int idxStart = idxHead + head.length();
		int idxEnd = data.indexOf(end, idxStart);
		if((idxHead != -1) && (idxEnd > idxStart))
			result = data.substring(idxStart, idxEnd);
		return result;
	}

	/**
	 * Clips to the box and wraps to w. Lines are placed every fontHeight+1 pixels and drawn only
	 * while (i+1) times that pitch stays below h. With font height 20 and h 64: 21, 42 and 63 fit,
	 * so 3 lines.
	 */
	public static void DrawRectText(Graphics g, String text, int col, int x0, int y0, int w, int h)
	{
		Paint.clip(g, x0, y0, w, h);
		g.setColor(col);
		String[] help = splitString(text, w);
		for(int i = 0; i < help.length; i++)
		{
			if((MyFont.setFontHeight + 1) * (i + 1) < h)
				Paint.DrawStringClip(g, help[i], col, x0, y0 + (MyFont.setFontHeight + 1) * i, 20);
		}
	}

	/**
	 * Same layout as DrawRectText, but without setting a clip.
	 */
	public static void DrawAboutText(Graphics g, String text, int col, int x0, int y0, int w, int h)
	{
		g.setColor(col);
		String[] help = splitString(text, w);
		for(int i = 0; i < help.length; i++)
		{
			if((MyFont.setFontHeight + 1) * (i + 1) < h)
				Paint.DrawStringClip(g, help[i], col, x0, y0 + (MyFont.setFontHeight + 1) * i, 20);
		}
	}

	/**
	 * Adds IndexH extra pixels between rows when placing them.
	 */
	public static void DrawRectText(Graphics g, String text, int col, int x0, int y0, int w, int h, int IndexH)
	{
		Paint.clip(g, x0, y0, w, h);
		g.setColor(col);
		String[] help = splitString(text, w);
		for(int i = 0; i < help.length; i++)
		{
			if((MyFont.setFontHeight + 1) * (i + 1) < h)
				Paint.DrawStringClip(g, help[i], col, x0, y0 + (MyFont.setFontHeight + 1 + IndexH) * i, 20);
		}
	}
}
