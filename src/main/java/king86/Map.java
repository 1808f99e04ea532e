/*
 * Loads a tile map from a resource stream and draws the part a camera sees onto a view 640 pixels
 * wide and 384 minus tiao pixels high. initMapData reads image ids, layer count, tile size, grid
 * size, one tile code per cell per drawn layer and one check byte per cell, then CreatMapImage
 * loads one tileset image per id. SHOW_MAP either draws the visible tiles straight to the screen
 * each frame or, when BufferMAP is set, keeps them in an off-screen ring buffer. In buffer mode,
 * only newly exposed columns and rows are redrawn, and the buffer is then copied out. All state is
 * static, so a map must be loaded before drawing, and ClearMapImage blanks drawing until the next
 * load.
 */
package king86;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import java.io.DataInputStream;
import java.io.InputStream;

public final class Map
{
	private static short TileBorderHeight;
	private static byte TileHeight;
	private static byte TileWidth;
	private static short TileBorderWidth;
	/**
	 * Pixels taken off the 384-pixel view height in every size and range calculation below.
	 */
	public static int tiao = 0;
	public static final int BITS = 8;
	/**
	 * Chooses the ring-buffer path in SHOW_MAP(int, int, Graphics) and makes CreatMapImage create
	 * the buffer.
	 */
	public static boolean BufferMAP = false;
	private static boolean isDrawMap;
	private static boolean isMapBlack;
	private static boolean isFarMapBlack;
	private static byte MapLayerNum;
	private static byte[][] MapData_Byte;
	/**
	 * One row per drawn layer, indexed by getTile. The low 13 bits of a code are a tileset index,
	 * the bits above are flip flags, and -1 is an empty cell.
	 */
	private static short[][] MapData;
	private static byte ImageID[];
	private static byte MapImageNum;
	private static Image[] s_imgLevel;
	private static int[] s_iTerrainPicWidth;
	/**
	 * One byte per cell. The low 5 bits are read by getTilePro, bit 6 by getTileHorizontal, and a
	 * set top bit makes getTilePro return -1.
	 */
	private static byte[] MapCheckData;
	public static int s_iBufferWidth;
	public static int s_iBufferHeight;
	private static Image s_imgBuffer;
	private static Graphics g3;
	/**
	 * Tile columns and rows currently held in the ring buffer. They are compared with the new
	 * camera range to find what must be redrawn.
	 */
	private static int m_iBeginX;
	private static int m_iEndX;
	private static int m_iBeginY;
	private static int m_iEndY;
	/**
	 * Source coordinates of the current tile inside its tileset. getTerrainRotate mirrors them in
	 * place before they are passed on to the draw call.
	 */
	static int X;
	static int Y;
	private static Image[] MapBlack;
	/**
	 * While true, neither SHOW_MAP draws tiles. ClearMapImage sets it and CreatMapImage clears it.
	 */
	public static boolean isBlackScreen=false;
	/**
	 * When true, the next buffered frame refills the whole buffer instead of only the new edges.
	 */
	public static boolean s_bPaintBuffer=true;


	//新建地图缓冲
	public static void NewMapBufferImage() {
		// Tile size is set to 64 here, replacing whatever initMapData read. The mask rounds down
		// to a multiple of 64, so with tiao 0 the buffer is 768 by 512. The image is created only
		// once, so later calls do not resize it.
		TileWidth = 64;
		TileHeight = 64;
		// 缓冲区比屏幕多出两格
		s_iBufferWidth = ((640 + TileWidth * 2) & ~(TileWidth - 1));
		s_iBufferHeight = ((384 - tiao + TileHeight * 2) & ~(TileHeight - 1));
        if (s_imgBuffer == null) {
                s_imgBuffer = Image.createImage(s_iBufferWidth, s_iBufferHeight);
                g3 = s_imgBuffer.getGraphics();
        }
	}

	/**
	 * If the resource is missing, drawing is disabled and no images load. A read error is only
	 * printed, and the tilesets are still loaded from whatever was read.
	 */
	public static void initMapData(String addr,String[] BKImage) {
		try {
			InputStream iss = Load.IS( addr);
			if (iss == null) {
				isDrawMap = false;
				return;
			}
			DataInputStream dis = new DataInputStream(iss);
			// 获取地图数据
			MapImageNum = dis.readByte();

			ImageID = new byte[MapImageNum];
			for (int i = 0; i < ImageID.length; i++)
				ImageID[i] = dis.readByte();

			MapLayerNum = dis.readByte();
			TileWidth = dis.readByte();
			TileHeight = dis.readByte();
			TileBorderWidth = dis.readShort();
			TileBorderHeight = dis.readShort();
			int MaxTile = TileBorderWidth * TileBorderHeight;
			// Only MapLayerNum - 1 layers of codes are stored, and every draw loop iterates over
			// that same count.
			MapData = new short[MapLayerNum - 1][MaxTile];

			for (int i = 0; i < MapData.length; i++) {
				for (int j = 0; j < MapData[i].length; j++) {
					MapData[i][j] = dis.readShort();
				}
			}
			MapCheckData = new byte[MaxTile];
			for (int i = 0; i < MapCheckData.length; i++) {
				MapCheckData[i] = dis.readByte();
			}
			dis.close();
			iss.close();

		} catch (Exception e) {
			System.out.println("Map_err");
		}
		CreatMapImage( BKImage);
	}

	/**
	 * BKImage must have at least two entries when it is non-null. Each tileset's width in tiles is
	 * stored so that a tile index can be split into a column and a row, for example 512 px / 64 =
	 * 8 tiles per row.
	 */
	private static void CreatMapImage( String[] BKImage) {
		if(BKImage!=null){
		MapBlack=new Image[2];
		for(int i=0;i<MapBlack.length;i++){
			MapBlack[i] = Load.LoadImage(BKImage[i]);
		}isMapBlack=true;}
		if(BufferMAP){NewMapBufferImage();
		s_bPaintBuffer=true;}
		s_imgLevel = new Image[MapImageNum];
		s_iTerrainPicWidth = new int[MapImageNum];
		for (int i = 0; i < MapImageNum; i++) {
			if (s_imgLevel[i] == null)
				s_imgLevel[i] = Load.LoadImage("/map/" + ImageID[i] + ".png");
			s_iTerrainPicWidth[i] = s_imgLevel[i].getWidth() / TileWidth;
		}
		isBlackScreen=false;
		isDrawMap = true;
	}

	/**
	 * Dropping the tilesets while setting isBlackScreen keeps both SHOW_MAP paths from touching
	 * the null images.
	 */
	public static void ClearMapImage() {
		isBlackScreen=true;
		if (s_imgLevel != null) {
			for (int i = 0; i < s_imgLevel.length; i++) {
				s_imgLevel[i] = null;
			}
			s_imgLevel = null;
		}
		MapBlack=null;
	}

	public static int getMapTileWidth() {
		return TileWidth;
	}

	public static int getMapTileHeight() {
		return TileHeight;
	}

	public static int getMapWidth() {
		return TileBorderWidth * TileWidth;
	}

	public static int getMapHeight() {
		return TileBorderHeight * TileHeight;
	}
	public static void OpenMapBlack() {
		isMapBlack=true;
	}
	public static void CloseMapBlack() {
		isMapBlack=false;
	}
	public static void OpenFarMapBlack() {
		isFarMapBlack=true;
	}
	public static void CloseFarMapBlack() {
		isFarMapBlack=false;
	}

	/**
	 * Draws straight to g. endX adds 640/64 + 1 = 11, so 12 columns are covered, including partial
	 * tiles. With CameraX 100, startX is 1 and tile 1 lands at x0 = 64 - 100 = -36.
	 */
	public static void SHOW_MAP(Graphics g, int CameraX, int CameraY) {
		if(!isBlackScreen){
			int startX = CameraX / TileWidth;
			int endX = startX + 640 / TileWidth + 1;
			int startY = CameraY / TileHeight;
			int endY = startY + (384-tiao) / TileHeight + 1;
			for (int y = startY; y <= endY; y++)
				for (int x = startX; x <= endX; x++) {
					int tile = getTile(x, y);
					if (tile == -1)
						continue;
					int x0 = TileWidth * x - CameraX;
					int y0 = TileHeight * y - CameraY;
					for (byte layer = 0; layer < MapLayerNum - 1; layer++) {
						if (MapData[layer][tile] == -1)
							continue;
						// Layer n always draws from image n, so the file's image count must be
						// at least MapLayerNum - 1.
						int j4 = s_iTerrainPicWidth[layer];
						// The shift keeps the sign, so the high bits form the flag value. Example:
						// code 0x2005 with 8 tiles per row gives flags 1 and index 5, which is
						// source (320, 0), and flags 1 mirrors Y.
						int rotateFlags = MapData[layer][tile] >> 13;
						int k3;
						int l2 = (k3 = MapData[layer][tile] & 0x1fff) / j4
								* TileHeight;
						k3 = k3 % j4 * TileWidth;
						X = k3;
						Y = l2;
						j4 = getTerrainRotate(rotateFlags,
								s_imgLevel[layer].getWidth(), s_imgLevel[layer]
										.getHeight());
						Paint.clip(g, x0, y0, TileWidth, TileHeight);
						Paint.DrawImageKing86(g, s_imgLevel[layer], x0, y0, j4,X, Y, k3, l2,
									TileWidth, TileHeight);
					}
				}
		}
	}

	/**
	 * Clears the screen first, then picks the direct or the buffered path.
	 */
	public static void SHOW_MAP(int CameraX, int CameraY,Graphics g) {
		Paint.clearRect(g, 0);
		if(isDrawMap){
			if(!BufferMAP)SHOW_MAP( g,  CameraX,  CameraY);
			else{
				if(!isBlackScreen){
					int startX = CameraX / TileWidth;
					int endX = startX + 640 / TileWidth + 1;
					int startY = CameraY / TileHeight;
					int endY = startY + (384-tiao) / TileHeight + 1;
					if (s_bPaintBuffer) {
						s_bPaintBuffer = false;
						renderTerrain(startX, startY, endX, endY);
						m_iBeginX = startX;
						m_iEndX = endX;
						m_iBeginY = startY;
						m_iEndY = endY;
					}
					// Only columns that just entered are drawn. With the old range 1..12 and the
					// new range 2..13, the right-move branch renders column 13 over rows
					// startY..endY.
					if (m_iBeginX != startX) {
						int fromX;
						int toX;
						if (m_iBeginX < startX) {
							fromX = m_iEndX + 1;
							toX = endX;
						} else {
							fromX = startX;
							toX = m_iBeginX - 1;
						}
						renderTerrain(fromX, startY, toX, endY);
						m_iBeginX = startX;
						m_iEndX = endX;
					}
					// The same is done for rows, using the already updated column range.
					if (m_iBeginY != startY) {
						int fromY;
						int toY;
						if (m_iBeginY < startY) {
							fromY = m_iEndY + 1;
							toY = endY;
						} else {
							fromY = startY;
							toY = m_iBeginY - 1;
						}
						renderTerrain(startX, fromY, endX, toY);
						m_iBeginY = startY;
						m_iEndY = endY;
					}
					// The buffer is a ring buffer. The visible window starts at camera mod buffer
					// size and can wrap past the buffer's right or bottom edge. So it is copied as
					// one, two or four pieces. Example: width 768, CameraX 500 gives bufX=500 and
					// bufEndX=1140%768=372. bufEndX < bufX, so pixels 500..767 land at screen x 0..267,
					// and buffer 0..371 land at screen x 268.
					int bufX = CameraX % s_iBufferWidth;
					int bufY = CameraY % s_iBufferHeight;
					int bufEndX = (CameraX + 640) % s_iBufferWidth;
					int bufEndY = (384-tiao + CameraY) % s_iBufferHeight;
					if (bufEndX > bufX) {
						if (bufEndY > bufY) {
							renderTerrain(g, bufX, bufY, 640, 384-tiao, 0, 0);
						} else {
							// This is the vertical wrap only. With buffer height 512, tiao 0 and
							// CameraY 300, bufY is 300 and bufEndY is 172. Buffer rows 300..511
							// fill screen rows 0..211, then rows 0..171 fill the rest from screen
							// y 212.
							renderTerrain(g, bufX, bufY, 640, (384-tiao) - bufEndY, 0, 0);
							renderTerrain(g, bufX, 0, 640, bufEndY, 0, (384-tiao) - bufEndY);
						}
					} else {
						if (bufEndY > bufY) {
							renderTerrain(g, bufX, bufY, 640 - bufEndX, 384-tiao, 0, 0);
							renderTerrain(g, 0, bufY, bufEndX, 384-tiao, 640 - bufEndX, 0);
						} else {
							renderTerrain(g, bufX, bufY, 640 - bufEndX, (384-tiao) - bufEndY, 0, 0);
							renderTerrain(g, bufX, 0, 640 - bufEndX, bufEndY, 0, (384-tiao) - bufEndY);
							renderTerrain(g, 0, bufY, bufEndX, (384-tiao) - bufEndY, 640 - bufEndX, 0);
							renderTerrain(g, 0, 0, bufEndX, bufEndY, 640 - bufEndX, (384-tiao) - bufEndY);
						}
					}
				}
			}
		}
	}


	/**
	 * Clips to the destination rectangle and draws the whole buffer offset so that buffer pixel
	 * (nSrcX, nSrcY) lands at (currentX, currentY).
	 */
	public static void renderTerrain(Graphics g, int nSrcX, int nSrcY,
			int w, int h, int currentX, int currentY) {
		Paint.clip(g, currentX, currentY, w, h);
		Paint.DrawPic(g, s_imgBuffer, currentX - nSrcX, currentY - nSrcY);
	}

	/**
	 * Tile column x is written at TileWidth*x modulo the buffer width, so x = 13 goes to 832 % 768
	 * = 64. An empty first layer is painted opaque black so earlier content in that cell is
	 * covered, and cells outside the map are left as they are.
	 */
	private static void renderTerrain(int startX, int startY, int endX, int endY) {
		int currentY = TileHeight * startY % s_iBufferHeight;
		int currentX;
		for (int y = startY; y <= endY; y++) {
			currentX = TileWidth * startX % s_iBufferWidth;
			for (int x = startX; x <= endX; x++) {
				int tile = getTile(x, y);
				Paint.clip(g3, currentX, currentY, TileWidth, TileHeight);
				if (tile != -1) {
					for (byte layer = 0; layer < MapLayerNum - 1; layer++) {
						if (MapData[layer][tile] == -1) {
							if (layer == 0) {
								Paint.DrawBox(g3, currentX, currentY, TileWidth, TileHeight, 0xFF000000);
							}
							continue;
						}
						int j4 = s_iTerrainPicWidth[layer];
						int rotateFlags = MapData[layer][tile] >> 13;
						int k3;
						int l2 = (k3 = MapData[layer][tile] & 0x1fff) / j4* TileHeight;
						k3 = k3 % j4 * TileWidth;
						X = k3;
						Y = l2;
						j4 = getTerrainRotate(rotateFlags,
								s_imgLevel[layer].getWidth(),
								s_imgLevel[layer].getHeight());
						Paint.DrawImageKing86(g3, s_imgLevel[layer], currentX, currentY,
								j4, X, Y, k3, l2, TileWidth, TileHeight);
					}
				}
				currentX += TileWidth;
				if (currentX >= s_iBufferWidth) {
					currentX -= s_iBufferWidth;
				}
			}
			currentY += TileHeight;
			if (currentY >= s_iBufferHeight) {
				currentY -= s_iBufferHeight;
			}
		}
	}

	/**
	 * Flag bit 2 mirrors X across the image width, bit 1 mirrors Y, and both together give mode 3.
	 * Example: a 512-wide image with X 320 becomes 512 - 320 - 64 = 128.
	 */
	private static int getTerrainRotate(int rotateFlags, int t1, int t2) {
		int rotate = 0;
		if (rotateFlags == 0)
			return rotate;
		if ((rotateFlags & 2) != 0) {
			if ((rotateFlags & 1) != 0) {
				rotate = 3;
				X = t1 - X - TileWidth;
				Y = t2 - Y - TileHeight;
			} else {
				rotate = 1;
				X = t1 - X - TileWidth;
			}
		} else if ((rotateFlags & 1) != 0) {
			rotate = 2;
			Y = t2 - Y - TileHeight;
		}
		return rotate;
	}

	/**
	 * Row-major index, so on a 20-wide map (3, 2) gives 43. -1 means outside the map.
	 */
	public static int getTile(int x, int y) {
		if (x >= 0 && x < TileBorderWidth && y >= 0 && y < TileBorderHeight)
			return TileBorderWidth * y + x;
		else
			return -1;
	}

	/**
	 * Tests bit 6 of the check byte. 0x40 shifted by 5 is 2, which gives true. Cells outside the
	 * map give false.
	 */
	public static boolean getTileHorizontal(int x1, int y1) {
		boolean horizontal = false;
		if (getTile(x1, y1) >= 0) {
			byte data = MapCheckData[getTile(x1, y1)];
			horizontal = ((byte) (data >> 5) & (byte) 0x02) != 0;
		}
		return horizontal;
	}

	/**
	 * Gives 0 outside the map, -1 when the byte is negative, and otherwise its low 5 bits (0..31).
	 */
	public static byte getTilePro(int x1, int y1) {
		byte TileEff = (byte) 0;
		if (x1 >= 0 && x1 < TileBorderWidth && y1 >= 0
				&& y1 < TileBorderHeight) {
			int data = MapCheckData[getTile(x1, y1)];
			if (data < 0)
				return (byte) -1;
			TileEff = (byte) (MapCheckData[getTile(x1, y1)] & (byte) 0x1f);
		}
		return TileEff;
	}
	
	/**
	 * Parallax background. Images at least 640 wide are drawn once at the origin. Narrower ones
	 * are tiled, with ct = width-count + 2 copies to cover partial edges. A negative up is
	 * replaced by the first image's height and then kept for later layers. A null array fills
	 * black to height up.
	 */
	public static void Show_back(Graphics g,Image[] backgroundImage, int CameraX,
			int up, int ping) {
		CameraX = CameraX / 2;
		if (backgroundImage != null)
			for (int i = 0; i < backgroundImage.length; i++) {
				if (up<0) {
					up = backgroundImage[i].getHeight();
				}
				if (backgroundImage[i].getWidth() >= 640) {
					Paint.clip(g, 0, 0, 640, up);
					Paint.DrawPicFull(g, backgroundImage[i], 0, 0, Graphics.TOP
							| Graphics.LEFT);
				} else {
					int ct = 640
							/ backgroundImage[i].getWidth() + 2;
					// 第一层以一半速度滚动
					int st = -((i == 0 ? CameraX / 2 : CameraX) / (ping + 1)
							% backgroundImage[i].getWidth());
					for (int k = 0; k < ct; k++) {
						Paint.clip(g, 0, 0, 640, up);
						Paint.DrawPicFull( g, backgroundImage[i],
								backgroundImage[i].getWidth() * k + st, -1, 0);
					}
				}
			}
	else {
		    g.setColor(0);
	    	g.setClip(0, 0, 640, up);
		    g.fillRect(0, 0, 640, up);
	    }
}
}
