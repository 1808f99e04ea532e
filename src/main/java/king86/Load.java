/*
 * Loads game images and binary data files from the app's bundled Android assets. Each data loader
 * opens its asset through IS, which maps a '/'-rooted resource path to an asset name. It then
 * reads a length-prefixed, big-endian layout with DataInputStream and builds a one-, two- or
 * three-dimensional array. Failures are printed and turned into null, or -1 for initGate, so
 * callers must check before use. Int and short loaders read int counts, while the string loaders
 * read short counts and readUTF strings.
 */
package king86;

import android.api.lcdui.Image;

import com.cyrivik.DYG.MM.V1.Demo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Load {
	/**
	 * Returns null when the image cannot be read; only IOException is caught here.
	 */
	public static Image LoadImage(String strResName) {
		Image image = null;
		try {
			image = Image.createImage(strResName);
		} catch (IOException e) {
			System.out.println("LoadingImage err:" + strResName);
		}
		return image;
	}

	public static InputStream IS(String res) throws Exception {
		// substring(1) drops the first character, so "/map/a.bin" opens the asset "map/a.bin". The
		// path must start with '/': an empty path throws StringIndexOutOfBoundsException, which
		// each loader's catch block absorbs.
		return new DataInputStream(Demo.Midlet.getAssets().open(res.substring(1))); // Android资源路径去掉开头的'/'
	}

	/** 读取保存的第几关信息 **/
	public static int initGate(String path) {
		// Returns the first four bytes of the asset as a big-endian int. -1 means the asset could
		// not be opened or held fewer than four bytes.
		int result = -1;
		try {
			DataInputStream is = new DataInputStream(IS(path));
			result = is.readInt();

		} catch (Exception e) {
			System.out.println("ActorScript: err=" + path);
		}
		return result;
	}

	/** 取得脚本文件并存储 **/
	public static short[] initActorScript(String path) {
		short result[] = null;
		try {
			DataInputStream is = new DataInputStream(IS(path));
			// Layout is an int count n followed by n shorts. A truncated file throws EOFException,
			// and the result becomes null rather than a partial array.
			int l = is.readInt();
			result = new short[l];
			for (short i = 0; i < l; i++) {
				result[i] = is.readShort();

			}

		} catch (Exception e) {
			System.out.println("ActorScript: err=" + path);
			result = null;
		}
		return result;
	}

	/** 取得脚本数据 **/
	public static int[][] initScript(String path) {
		int result[][] = null;
		try {
			DataInputStream is = new DataInputStream(IS(path));
			// The header is two ints, rows then columns, followed by rows*columns ints in
			// row-major order. For a header of 2 and 3, six ints fill result[0][0..2] and then
			// result[1][0..2].
			int line = is.readInt();
			int l = is.readInt();
			result = new int[line][l];
			for (int i = 0; i < line; i++) {
				for (int j = 0; j < l; j++) {
					result[i][j] = is.readInt();
				}
			}
		} catch (Exception e) {
			System.out.println("Script: err");
			result = null;
		}
		return result;
	}

	/** 取得主数据 **/
	public static int[] initIntDate(String path) {
		int result[] = null;
		try {
			DataInputStream is = new DataInputStream(IS(path));
			// Same layout as initActorScript but with 4-byte ints: a count, then that many values.
			int l = is.readInt();
			result = new int[l];
			for (short i = 0; i < l; i++) {
				result[i] = is.readInt();
			}
			System.out.println("Load Date " + path + ": OK");

		} catch (Exception e) {
			System.out.println("Load Date " + path + ": err");
			result = null;
		}
		return result;
	}

	/** 取得二维数据 **/
	public static int[][] initTowIntDate(String path) {
		int result[][] = null;
		try {
			DataInputStream is;
			is = new DataInputStream(IS(path));
			// Rows may differ in length because each row starts with its own int count. The ints
			// 2, 1, 7, 2, 8, 9 yield {{7},{8,9}}.
			int l = is.readInt();
			result = new int[l][];
			for (int i = 0; i < l; i++) {
				int t = is.readInt();
				result[i] = new int[t];
				for (int j = 0; j < t; j++) {
					result[i][j] = is.readInt();
				}
			}
			System.out.println("Load Data(" + path + "):OK");
		} catch (Exception e) {
			System.out.println("Load Data(" + path + "):err");
			result = null;
		}
		return result;
	}

	/** 取得二进制数据并存储 **/
	public static short[] initShortDate(String path) {
		short result[] = null;
		try {
			DataInputStream is = new DataInputStream(IS(path));
			// An int count followed by that many shorts; on failure it also prints the stack trace
			// before returning null.
			int l = is.readInt();
			result = new short[l];
			for (int i = 0; i < l; i++) {
				result[i] = is.readShort();
			}
			System.out.println("load Data(" + path + "):OK");

		} catch (Exception e) {
			System.out.println("load Data(" + path + "):ERR");
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/** 取得二维数据并存储 **/
	public static short[][] initTowShortDate(String path) {
		short result[][] = null;
		try {
			DataInputStream is;
			is = new DataInputStream(IS(path));
			// Same jagged layout as initTowIntDate, but each element is a 2-byte short.
			int l = is.readInt();
			result = new short[l][];
			for (int i = 0; i < l; i++) {
				int t = is.readInt();
				result[i] = new short[t];
				for (int j = 0; j < t; j++) {
					result[i][j] = is.readShort();
				}
			}
			System.out.println("Load Data(" + path + "):OK");
		} catch (Exception e) {
			System.out.println("Load Data(" + path + "):err");
			result = null;
		}
		return result;
	}

	/**
	 * 取得一维字符 加载字符串数组
	 * 
	 * @param path
	 * @return result 打开文件失败没数据时返回null
	 */

	public static String[] loadStringArrayOne(String path) {
		String[] result;
		try {
			DataInputStream is = new DataInputStream(IS(path));

			// The count is a signed short, so at most 32767 strings; a negative count throws and
			// yields null. Each readUTF reads a 2-byte length followed by modified UTF-8 bytes.
			int length = is.readShort();
			result = new String[length];

			for (int i = 0; i < length; i++) {
				result[i] = is.readUTF();
			}
			is.close();
			System.out.println("loadText(" + path + "):OK");

		} catch (Exception e) {
			System.out.println("loadText: err" + path);
			result = null;
		}
		return result;
	}

	/**
	 * 加载二维字符串数组
	 * 
	 * @param path
	 */
	public static String[][] loadStringArrayTwo(String path) {
		String result[][];
		try {
			DataInputStream is;
			is = new DataInputStream(IS(path));
			// 读取第一维数组长度
			int l = is.readShort();
			result = new String[l][];
			for (int i = 0; i < l; i++) {
				// 读取第二维数组长度
				int t = is.readShort();
				result[i] = new String[t];
				for (int j = 0; j < t; j++) {
					result[i][j] = is.readUTF();
				}
			}
			is.close();
			System.out.println("loadText(" + path + "):OK");
		} catch (Exception e) {
			System.out.println("loadTowText: err");
			result = null;
		}
		return result;
	}

	/**
	 * 加载三维字符
	 * 
	 * @param path
	 */
	public static String[][][] loadStringArrayThree(String path) {
		String result[][][];
		try {
			DataInputStream is;
			is = new DataInputStream(IS(path));
			// 读取第一维数组长度
			int l = is.readShort();
			result = new String[l][][];
			for (int i = 0; i < l; i++) {
				// 读取第二维数组长度
				int t1 = is.readShort();
				result[i] = new String[t1][];
				for (int j = 0; j < t1; j++) {
					// Every innermost group has its own short count, so the result is jagged at
					// both inner levels.
					int t2 = is.readShort();
					result[i][j] = new String[t2];
					for (int k = 0; k < t2; k++) {
						result[i][j][k] = is.readUTF();
					}
				}
			}
			is.close();
			System.out.println("loadText(" + path + "):OK");
		} catch (Exception e) {
			System.out.println("loadText(" + path + "):ERR");
			result = null;
		}
		return result;
	}

	/**
	 * 加载并转换成UTF8格式
	 * 
	 * @param res
	 */
	public static String loadDataToUTF8(String res) {
		String datas = null;
		try {
			DataInputStream is = new DataInputStream(IS(res));
			StringBuffer outText = new StringBuffer();
			try {
				while (true) {
					// read() returns one byte as 0 to 255, or -1 at the end. Casting it to char
					// keeps that value, so the buffer holds one char per raw byte.
					int data = is.read();
					if (data == -1) {
						break;
					}

					else {
						outText.append((char) data);
					}
				}

				is.close();
			} catch (Exception ignored) {
			}
			// Encoding the chars as ISO-8859-1 turns each one back into its original byte, and
			// those bytes are then decoded as UTF-8. For example, the bytes E4 B8 AD become the
			// single character 中. A read error in the inner loop is swallowed, so whatever was
			// read before it is still decoded.
			datas = new String(outText.toString().getBytes("ISO-8859-1"), "utf-8");
			is.close();
		} catch (Exception e) {
			System.out.println("err: loadDataToUTF8");
			datas = null;
		}

		return datas;

	}

}
