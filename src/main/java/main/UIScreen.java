/*
 * Builds and runs screen UI from text layout files under /ui_data. InitUI parses a file line by
 * line, loads the images each entry needs into the static caches and registers them with
 * AutoRelease, then wraps each entry in a UI object appended to the shared Vector UIclass and
 * tagged with the file or layer name. ShowUI paints, CheckButtonDown/CheckButtonUp and
 * ButtonHandle route touches, and RemoveUI/RemoveAllUI drop elements and release their image
 * registrations. Named integer variables from InitIfData drive the F and IF lines, so InitIfData
 * should run before any layout that uses them. The constructor creates UIclass and initUIImage
 * allocates the caches, so both must run before anything else here; isVisible is lowered while the
 * list is being rebuilt so painting and touch checks skip it.
 */
package main;

import android.api.lcdui.Image;

import java.util.Vector;

import king86.Load;
import king86.TextUtil;

public class UIScreen {

	/**
	 * Every live UI element from every loaded layout, in insertion order; that order decides paint
	 * order within a show layer and which element gets a touch first. Created only by the
	 * constructor.
	 */
	static Vector UIclass;

	/**
	 * Type codes compared with UI.getType() in ReleaseUI to pick which image pools an element's
	 * IDs must be released from.
	 */
	final static int IconImage = 0;
	final static int Button = 1;
	final static int FillRect = 2;
	final static int ShowNumber = 3;
	final static int IconImageModule = 4;
	final static int RectButton = 5;
	final static int Help = 6;
	final static int About = 7;
	final static int LoadIconImage = 8;
	final static int ActorUI = 9;
	final static int ActorButton = 10;
	final static int Button_Rect = 11;
	final static int ImageSudotu = 12;
	final static int ChangeImage = 13;
	final static int ButtonPoint = 14;
	final static int MoveImageBack = 15;

	final static int ZoomButton_TwoImage = 16;

	final static int MoreIconImage = 17;

	final static int TextWord = 18;

	final static int ButtonClip = 19;

	final static int ZoomButton_OneImage = 20;

	final static int DrawText = 21;

	final static int MoveButton = 22;

	final static int MoveImage = 24;

	final static int ButtonSelect = 25;
	final static int Button_One_Item = 26;
	final static int MoveButton_One_Item = 27;
	final static int ButtonClipRect = 28;
	
	
	/**
	 * Lazily filled image caches, indexed by the IDs given in layout files; a null slot means not
	 * loaded yet. button and item hold two frames per ID, the rest one image.
	 */
	static Image[] icon;
	static Image[][] button;
	static Image[] ButtonBigImage;
	static Image[] button_rect;
	static Image[][] item;
	static Image[] One_item;
	static Image[] ZoomImageButton;
	/**
	 * Array sizes for the caches above; an ID from a layout file must be below the matching size
	 * or the loader indexes past the array.
	 */
	static final int Image_UI_Icon_Number = 144;
	static final int Image_UI_Button_Number = 44;
	static final int Image_UI_Item_Number = 28;
	static final int Image_UI_ButtonClip = 2;
	static final int Image_Zoom_Icon_Number = 7;
	static final int Image_UI_ButtonRect_Number = 2;

	/**
	 * Lowered while InitUI or a remove is rebuilding UIclass; ShowUI and the touch checks do
	 * nothing while it is false.
	 */
	public static boolean isVisible;

	/**
	 * Creating an instance only resets the shared element list, so any layout elements already
	 * added are dropped without being released.
	 */
	public UIScreen() {
		UIclass = new Vector(1, 1);

	}

	/**
	 * Variable names read from UIEditHelp.txt; IfNumber holds the value of the name at the same
	 * index.
	 */
	static String[] IfName;
	static int[] IfNumber;
	/**
	 * Count of layered layouts currently loaded; each new element records this value through
	 * setLayer.
	 */
	static int UILayer;

	/**
	 * Reads the comma-separated names between "IfName:" and "End" in UIEditHelp.txt, for example
	 * "IfName:lv,gold End" gives IfName {lv, gold} and IfNumber {0, 0}. If the file is missing
	 * both arrays stay as they were, and with no names IfNumber is left unallocated.
	 */
	static void InitIfData() {
		String data = null;
		data = Load.loadDataToUTF8("/ui_data/UIEditHelp.txt");
		if (data == null) {
			System.out.println("not find Flie :UIEditHelp.txt");
		} else {
			data = TextUtil.splitString(data, "IfName:", "End");
			IfName = TextUtil.splitString(data, ",");
			if (IfName.length > 0) {
				IfNumber = new int[IfName.length];
				Data.resetArray(IfNumber, 0);
			}
		}

	}

	/**
	 * Linear search over IfName; returns -1 without printing when the name is unknown, so callers
	 * that store the result (SelID, point) carry -1 onward.
	 */
	private static int getIfNameID(String name) {
		for (int i = 0; i < IfName.length; i++) {
			if (IfName[i].equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Unknown names are reported and ignored, so the value is never stored anywhere.
	 */
	static void setIfNumber(String name, int number) {
		int NameID = getIfNameID(name);
		if (NameID < 0) {
			System.out.println("ERR not look for IfName:" + name);
		} else {
			IfNumber[NameID] = number;
		}
	}

	/**
	 * Resolves the name to its index and delegates to getIfNumber(int); an unknown name yields -1,
	 * which the IF comparisons in InitUI then compare as an ordinary value.
	 */
	static int getIfNumber(String name) {
		int NameID = getIfNameID(name);
		if (NameID < 0) {
			System.out.println("ERR not look for IfName:" + name);
			return -1;
		}
		return getIfNumber(NameID);
	}

	/**
	 * A negative index, as produced by getIfNameID for an unknown name, returns -1 instead of
	 * indexing the array.
	 */
	static int getIfNumber(int id) {
		if (id < 0) {
			return -1;
		}
		return IfNumber[id];
	}

	/**
	 * Undoes the AutoRelease registrations made when the element was built. The first argument is
	 * the pool number that the matching loader passes to Registered: 0 icon, 1 button, 2 item, 3
	 * actor, 4 button_rect, 5 ButtonBigImage, 6 ZoomImageButton, 9 One_item. Types not listed,
	 * such as FillRect or Help, hold no cached image and release nothing.
	 */
	private static void ReleaseUI(UI ui) {
		switch (ui.getType()) {
		case UIScreen.IconImage:
		case UIScreen.ImageSudotu:
		case UIScreen.LoadIconImage:
		case UIScreen.MoveImageBack:
		case UIScreen.ChangeImage:
		case UIScreen.ShowNumber:
		case UIScreen.IconImageModule:
		case MoreIconImage:
		case MoveImage:
			AutoRelease.Release(0, ui.IconID);
			break;
		case UIScreen.Button:
		case ButtonPoint:
		case ZoomButton_TwoImage:
		case MoveButton:
		case ButtonClipRect:
			// Two-frame buttons: the button frames under ButtonID and the item pair under TextID.
			AutoRelease.Release(1, ui.ButtonID);
			AutoRelease.Release(2, ui.TextID);
			break;
		// These buttons use the single-image item pool (9) instead of the two-frame item pool.
		case Button_One_Item:
		case MoveButton_One_Item:
			AutoRelease.Release(1, ui.ButtonID);
			AutoRelease.Release(9, ui.TextID);
			break;
		case UIScreen.ActorButton:
		case UIScreen.ActorUI:

			// Actor elements release every actor image listed by their animation, mirroring
			// LoadActorImage; an animation with no data flag registered nothing and so releases
			// nothing.
			Anim animhead = Game.anim[ui.getActor().Type];
			if (animhead != null) {
				if (animhead.data) {
					for (int j = 0; j < animhead.ImageData.length; j++) {
						int imagid = animhead.ImageData[j];
						AutoRelease.Release(3,
								imagid);

					}

				}
			}

			break;
		case UIScreen.Button_Rect:
		case UIScreen.ButtonSelect:
			AutoRelease.Release(1, ui.ButtonID);
			AutoRelease.Release(2, ui.TextID);
			// Select buttons also hold a button_rect image under SelID.
			AutoRelease.Release(4, ui.SelID);
			break;
		case ButtonClip:
			AutoRelease.Release(5, ui.ButtonID);
			break;
		case UIScreen.ZoomButton_OneImage:
			AutoRelease.Release(6, ui.ButtonID);
			AutoRelease.Release(2, ui.TextID);
			break;

		}

	}

	/**
	 * Allocates empty caches and resets the layer count; any previously loaded images are dropped
	 * by replacing the arrays.
	 */
	static void initUIImage() {
		icon = new Image[Image_UI_Icon_Number];

		button = new Image[Image_UI_Button_Number][2];
		button_rect = new Image[Image_UI_ButtonRect_Number];
		item = new Image[Image_UI_Item_Number][2];
		One_item = new Image[Image_UI_Item_Number];
		ButtonBigImage = new Image[Image_UI_ButtonClip];
		ZoomImageButton = new Image[Image_Zoom_Icon_Number];

		UILayer = 0;
		isVisible = true;
	}

	/**
	 * Clears every cache slot so the next Load call reads the image again; AutoRelease
	 * registrations are not touched here.
	 */
	static void ResetAllUIImage() {

		int i = 0;
		for (i = 0; i < icon.length; i++) {
			icon[i] = null;
		}

		for (i = 0; i < button.length; i++) {
			button[i][0] = null;
			button[i][1] = null;
		}
		for (i = 0; i < button_rect.length; i++) {
			button_rect[i] = null;
		}
		for (i = 0; i < item.length; i++) {
			item[i][0] = null;
			item[i][1] = null;
		}
		for (i = 0; i < ButtonBigImage.length; i++) {
			ButtonBigImage[i] = null;
			ButtonBigImage[i] = null;
		}
		for (i = 0; i < One_item.length; i++) {
			One_item[i] = null;
		}
		for (i = 0; i < ZoomImageButton.length; i++) {
			ZoomImageButton[i] = null;
		}

	}

	/**
	 * Loads the pressed and unpressed frames of a button, e.g. ID 3 reads "/button/button3_1.png"
	 * and "/button/button3_2.png". A negative ID means none and does nothing; a frame already
	 * cached is not reloaded.
	 */
	static void LoadButtonImage(int buttonID) {
		if (buttonID < 0) {
			return;
		}
		if (button[buttonID][0] == null) {
			button[buttonID][0] = Load.LoadImage("/button/button" + buttonID
					+ "_1.png");
		}
		if (button[buttonID][1] == null) {
			button[buttonID][1] = Load.LoadImage("/button/button" + buttonID
					+ "_2.png");
		}
		// Registration happens on every call, including when both frames were already cached, so
		// each element using the image registers it once.
		AutoRelease.Registered(1, buttonID);
	}

	/**
	 * Single-file variant: "/button/button<ID>.png" goes into frame slot 0 only, and frame 1 is
	 * left as it is; it shares pool 1 with the two-frame buttons.
	 */
	static void LoadSelectButtonImage(int buttonID) {
		if (buttonID < 0) {
			return;
		}
		if (button[buttonID][0] == null) {
			button[buttonID][0] = Load.LoadImage("/button/button" + buttonID
					+ ".png");
		}

		AutoRelease.Registered(1, buttonID);
	}

	/**
	 * Loads "/button_rect/button_rect<ID>.png" into button_rect and registers it under pool 4.
	 */
	static void LoadButtonRectImage(int buttonID) {
		if (buttonID < 0) {
			return;
		}
		if (button_rect[buttonID] == null) {
			button_rect[buttonID] = Load.LoadImage("/button_rect/button_rect"
					+ buttonID + ".png");
		}
		AutoRelease.Registered(4, buttonID);
	}

	/**
	 * Same pattern as LoadButtonImage for item overlays, from "/button/item<ID>_1.png" and
	 * "_2.png", registered under pool 2.
	 */
	static void LoadItemImage(int itemID) {
		if (itemID < 0) {
			return;
		}
		if (item[itemID][0] == null) {
			item[itemID][0] = Load.LoadImage("/button/item" + itemID + "_1.png");
		}
		if (item[itemID][1] == null) {
			item[itemID][1] = Load.LoadImage("/button/item" + itemID + "_2.png");
		}
		AutoRelease.Registered(2, itemID);
	}

	/**
	 * Loads the one-frame item "/button/item<ID>.png" into One_item, pool 9; it is a separate
	 * cache from the two-frame item array even for the same ID.
	 */
	static void LoadOneItemImage(int itemID) {
		if (itemID < 0) {
			return;
		}
		if (One_item[itemID] == null) {
			One_item[itemID] = Load.LoadImage("/button/item" + itemID + ".png");
		}
		AutoRelease.Registered(9, itemID);
	}

	/**
	 * Loads "/buttonclip/button<ID>.png" into ButtonBigImage, pool 5; only IDs 0 and 1 fit the
	 * array.
	 */
	static void LoadButtonBigImage(int itemID) {
		if (itemID < 0) {
			return;
		}
		if (ButtonBigImage[itemID] == null) {
			ButtonBigImage[itemID] = Load.LoadImage("/buttonclip/button"
					+ itemID + ".png");
		}
		AutoRelease.Registered(5, itemID);
	}

	/**
	 * Loads "/UI/UI<ID>.png" into icon, pool 0; IDs must be 0 to 143.
	 */
	static void LoadIconImage(int iconID) {
		if (iconID < 0) {
			return;
		}
		if (icon[iconID] == null) {
			icon[iconID] = Load.LoadImage("/UI/UI" + iconID + ".png");
		}
		AutoRelease.Registered(0, iconID);
	}

	/**
	 * Loads "/button/zoombutton<ID>.png" into ZoomImageButton, pool 6; IDs must be 0 to 6.
	 */
	static void LoadZoomImgaeButton(int buttoniconID) {
		if (buttoniconID < 0) {
			return;
		}
		if (ZoomImageButton[buttoniconID] == null) {
			ZoomImageButton[buttoniconID] = Load.LoadImage("/button/zoombutton"
					+ buttoniconID + ".png");
		}
		AutoRelease.Registered(6, buttoniconID);
	}

	/**
	 * Looks up the animation by ID in Game.anim; a null entry is tolerated by the overload below.
	 */
	static void LoadActorImage(int AnimID) {
		LoadActorImage(Game.anim[AnimID]);

	}

	/**
	 * For an animation flagged with data, loads each image listed in ImageData from
	 * "/actor/<id>.png" into the shared Game.img_Actor cache.
	 */
	static void LoadActorImage(Anim anim) {
		if (anim == null) {
			return;
		}
		if (anim.data) {
			for (int i = 0; i < anim.ImageData.length; i++) {
				int imagid = anim.ImageData[i];
				if (Game.img_Actor[imagid] == null) {
					Game.img_Actor[imagid] = Load.LoadImage("/actor/" + imagid
							+ ".png");
				}
				// Registered once per listed image, so an ID listed twice in ImageData is
				// registered twice and released twice by ReleaseUI.
				AutoRelease.Registered(3, imagid);
			}
		}
	}

	/**
	 * Loads a batch of icons; negative entries are skipped by the single-ID loader.
	 */
	static void LoadIconImage(int[] data) {
		for (int i = 0; i < data.length; i++) {
			LoadIconImage(data[i]);
		}

	}

	/**
	 * Releases each listed icon from pool 0, then lets AutoRelease act on everything released so
	 * far.
	 */
	static void ResetIconImage(int[] data) {
		for (int i = 0; i < data.length; i++) {
			AutoRelease.Release(0, data[i]);
		}
		AutoRelease.ReleaseAll();
	}

	/**
	 * Same as ResetIconImage for the zoom button pool (6).
	 */
	static void ResetZoomImage(int[] data) {
		for (int i = 0; i < data.length; i++) {
			AutoRelease.Release(6, data[i]);
		}
		AutoRelease.ReleaseAll();

	}

	/**
	 * Loads a layout only if no element already carries this file name as its ID, so calling it
	 * twice does not duplicate a screen. The file name doubles as the layer name and the layer
	 * count is raised.
	 */
	static void InitUI(String FlieName) {
		if (!FindUI(FlieName)) {
			System.out.println("InitUI :" + FlieName);

			InitUI(FlieName, FlieName, true);
		}

	}

	/**
	 * Parses "/ui_data/<FlieName>.txt". The first line holds "Number:N#" and the next N lines each
	 * hold "Tag:field,field,...#"; the tag before the first ':' picks the branch, and unknown tags
	 * are skipped. Every element created is tagged with LayerName, which RemoveUI later matches. A
	 * missing file returns before the layer count or isVisible is touched.
	 */
	static void InitUI(String FlieName, String LayerName, boolean isLayer) {
		String mainmenu = Load.loadDataToUTF8("/ui_data/" + FlieName + ".txt");
		String[][] data1;
		if (mainmenu == null) {
			System.out.println("not find Flie :" + FlieName + ".txt");
			return;
		}
		// Only layered loads count toward UILayer, matching the decrement in RemoveUI(String,
		// boolean) with the same flag.
		if (isLayer) {
			UILayer++;
		}
		// Keeps painting and touch handling off while elements are being added; it is raised again
		// only at the end, so an exception from a malformed line leaves the UI hidden.
		isVisible = false;
		String[] data = TextUtil.splitString(mainmenu, "\n");
		// N bounds the entries read, so lines after the first N + 1 in the file are ignored and a
		// file with fewer lines fails on indexing.
		int num = Integer.parseInt(TextUtil.splitString(data[0], "Number:", "#"));

		data1 = new String[num][];
		for (int i = 0; i < num; i++) {
			String flagname = data[i + 1]
					.substring(0, data[i + 1].indexOf(':'));
			// "F:name=value#" assigns a named variable, e.g. "F:lv=3#" sets lv to 3 for later IF
			// lines; text without '=' is ignored.
			if (flagname.equals("F")) {
				String tmp = TextUtil.splitString(data[i + 1], "F:", "#");
				if (tmp.indexOf("=") != -1) {
					String[] tmpstr1 = TextUtil.splitString(tmp, "=");
					String name = tmpstr1[0];
					int number = Integer.parseInt(tmpstr1[1]);
					setIfNumber(name, number);
				}
			} else

			if (flagname.equals("IF")) {
				// when the condition fails, the following Line entries are skipped
				int number = 0;
				int Line = 0;
				String tmp = TextUtil.splitString(data[i + 1], "IF:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				// Two-character operators are tested before '<', '>' and '=' because indexOf on
				// the single character would also match "<=", ">=" or "!=". The line holds
				// "name<op>value,count"; for "IF:lv>=5,2#" with lv at 3 the test 3 < 5 fails the
				// condition, i rises by 2 and the loop's own increment skips both following
				// entries.
				if (data1[i][0].indexOf("!=") != -1) {
					String[] str = TextUtil.splitString(data1[i][0], "!=");
					int flag1 = getIfNumber(str[0]);
					number = Integer.parseInt(str[1]);
					Line = Integer.parseInt(data1[i][1]);
					if (flag1 == number) {
						i += Line;
					}
				} else if (data1[i][0].indexOf("<=") != -1) {
					String[] str = TextUtil.splitString(data1[i][0], "<=");
					int flag1 = getIfNumber(str[0]);
					number = Integer.parseInt(str[1]);
					Line = Integer.parseInt(data1[i][1]);
					if (flag1 > number) {
						i += Line;
					}
				} else if (data1[i][0].indexOf(">=") != -1) {
					String[] str = TextUtil.splitString(data1[i][0], ">=");
					int flag1 = getIfNumber(str[0]);
					number = Integer.parseInt(str[1]);
					Line = Integer.parseInt(data1[i][1]);
					if (flag1 < number) {
						i += Line;
					}
				} else if (data1[i][0].indexOf("<") != -1) {
					String[] str = TextUtil.splitString(data1[i][0], "<");
					int flag1 = getIfNumber(str[0]);
					number = Integer.parseInt(str[1]);
					Line = Integer.parseInt(data1[i][1]);
					if (flag1 >= number) {
						i += Line;
					}
				} else if (data1[i][0].indexOf(">") != -1) {
					String[] str = TextUtil.splitString(data1[i][0], ">");
					int flag1 = getIfNumber(str[0]);
					number = Integer.parseInt(str[1]);
					Line = Integer.parseInt(data1[i][1]);
					if (flag1 <= number) {
						i += Line;
					}
				} else if (data1[i][0].indexOf("=") != -1) {
					String[] str = TextUtil.splitString(data1[i][0], "=");
					number = Integer.parseInt(str[1]);
					int flag1 = getIfNumber(str[0]);
					Line = Integer.parseInt(data1[i][1]);
					if (flag1 != number) {
						i += Line;
					}
				}

			} else if (flagname.equals("Image")) {
				// Image fields: name, x, y, icon ID, a number not used here, show layer. The icon
				// is loaded before the element so it is cached when first painted.
				String tmp = TextUtil.splitString(data[i + 1], "Image:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int x = Integer.parseInt(data1[i][1]);
				int y = Integer.parseInt(data1[i][2]);
				int iconid = Integer.parseInt(data1[i][3]);
				int Information = Integer.parseInt(data1[i][4]);
				int showlayer = Integer.parseInt(data1[i][5]);
				LoadIconImage(iconid);
				AddUIIcon(LayerName, name, x, y, iconid, showlayer);
			} else if (flagname.equals("MoveImage")) {
				String tmp = TextUtil
						.splitString(data[i + 1], "MoveImage:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int x = Integer.parseInt(data1[i][1]);
				int y = Integer.parseInt(data1[i][2]);
				int iconid = Integer.parseInt(data1[i][3]);
				int Information = Integer.parseInt(data1[i][4]);
				int speed = Integer.parseInt(data1[i][5]);
				int mode = Integer.parseInt(data1[i][6]);
				int setXY = Integer.parseInt(data1[i][7]);
				int showlayer = Integer.parseInt(data1[i][8]);
				LoadIconImage(iconid);
				AddMoveUIIcon(LayerName, name, x, y, iconid, speed, mode, setXY,
						showlayer);
			} else if (flagname.equals("MoreIconImage")) {
				String tmp = TextUtil.splitString(data[i + 1],
						"MoreIconImage:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int x = Integer.parseInt(data1[i][1]);
				int y = Integer.parseInt(data1[i][2]);
				int iconid = Integer.parseInt(data1[i][3]);
				int Information = Integer.parseInt(data1[i][4]);
				int showlayer = Integer.parseInt(data1[i][5]);
				int Pp = Integer.parseInt(data1[i][6]);
				LoadIconImage(iconid);
				AddMoreUIIcon(LayerName, name, x, y, iconid, showlayer, Pp);
			} else

			if (flagname.equals("MoveImageBlack")) {
				String tmp = TextUtil.splitString(data[i + 1],
						"MoveImageBlack:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int x = Integer.parseInt(data1[i][1]);
				int y = Integer.parseInt(data1[i][2]);
				int iconid = Integer.parseInt(data1[i][3]);
				int Information = Integer.parseInt(data1[i][4]);
				int showlayer = Integer.parseInt(data1[i][5]);
				int blackY = Integer.parseInt(data1[i][6]);
				int initSpeed = Integer.parseInt(data1[i][7]);
				LoadIconImage(iconid);
				AddUIMoveBlack(LayerName, name, x, y, iconid, showlayer, blackY,
						initSpeed);
			} else if (flagname.equals("ChangeImage")) {
				String tmp = TextUtil.splitString(data[i + 1],
						"ChangeImage:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int x = Integer.parseInt(data1[i][1]);
				int y = Integer.parseInt(data1[i][2]);
				int iconid = Integer.parseInt(data1[i][3]);
				int Information = Integer.parseInt(data1[i][4]);
				int showlayer = Integer.parseInt(data1[i][5]);
				int ChnageMode = Integer.parseInt(data1[i][6]);
				LoadIconImage(iconid);
				AddUIChangeIcon(LayerName, name, x, y, iconid, showlayer,
						ChnageMode);
			} else if (flagname.equals("ImageSudotu")) {
				String tmp = TextUtil.splitString(data[i + 1], "ImageSudotu:",
						"#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int x = Integer.parseInt(data1[i][1]);
				int y = Integer.parseInt(data1[i][2]);
				int tw = Integer.parseInt(data1[i][3]);
				int th = Integer.parseInt(data1[i][4]);
				int cw = Integer.parseInt(data1[i][5]);
				int ch = Integer.parseInt(data1[i][6]);
				int iconid = Integer.parseInt(data1[i][7]);
				int showlayer = Integer.parseInt(data1[i][8]);
				LoadIconImage(iconid);
				AddUIImageSudotu(LayerName, name, x, y, tw, th, cw, ch, iconid,
						showlayer);
			} else if (flagname.equals("ImageModule")) {
				String tmp = TextUtil.splitString(data[i + 1],
						"ImageModule:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int x = Integer.parseInt(data1[i][1]);
				int y = Integer.parseInt(data1[i][2]);
				int iconid = Integer.parseInt(data1[i][3]);
				int cx = Integer.parseInt(data1[i][4]);
				int cy = Integer.parseInt(data1[i][5]);
				int cw = Integer.parseInt(data1[i][6]);
				int ch = Integer.parseInt(data1[i][7]);
				int draw = Integer.parseInt(data1[i][8]);
				int showlayer = Integer.parseInt(data1[i][9]);
				LoadIconImage(iconid);
				AddUIIcon(LayerName, name, x, y, iconid, cx, cy, cw, ch, draw,
						showlayer);
			} else if (flagname.equals("RectButton")) {
				String tmp = TextUtil
						.splitString(data[i + 1], "RectButton:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int x = Integer.parseInt(data1[i][1]);
				int y = Integer.parseInt(data1[i][2]);
				int w = Integer.parseInt(data1[i][3]);
				int h = Integer.parseInt(data1[i][4]);
				int showlayer = Integer.parseInt(data1[i][5]);
				AddUIRectButton(LayerName, name, x, y, w, h, showlayer);
			} else if (flagname.equals("ButtonSelect")) {
				String tmp = TextUtil.splitString(data[i + 1],
						"ButtonSelect:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int px = Integer.parseInt(data1[i][1]);
				int py = Integer.parseInt(data1[i][2]);
				int w = Integer.parseInt(data1[i][3]);
				int h = Integer.parseInt(data1[i][4]);
				int ImageID = Integer.parseInt(data1[i][5]);
				int SelImageID = Integer.parseInt(data1[i][6]);
				int showlayer = Integer.parseInt(data1[i][7]);
				// The selection variable is given by name and stored as its IfName index, or -1
				// when the name is unknown.
				int SelID = getIfNameID(data1[i][8]);
				int SelNumber = Integer.parseInt(data1[i][9]);
				// The select frame comes from button_rect and the face from the single-image item
				// cache.
				LoadButtonRectImage(SelImageID);
				LoadOneItemImage(ImageID);
				AddUISelectButton(LayerName, name, px, py, w, h, ImageID,
						SelImageID, showlayer, SelID, SelNumber);
			} else if (flagname.equals("Button")) {
				String tmp = TextUtil.splitString(data[i + 1], "Button:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int px = Integer.parseInt(data1[i][1]);
				int py = Integer.parseInt(data1[i][2]);
				int ImageID = Integer.parseInt(data1[i][3]);
				int ItemID = Integer.parseInt(data1[i][4]);
				int showlayer = Integer.parseInt(data1[i][5]);
				LoadButtonImage(ImageID);
				LoadItemImage(ItemID);
				AddUIButton(LayerName, name, px, py, ImageID, ItemID, showlayer);
			} else if (flagname.equals("ButtonClipRect")) {
				String tmp = TextUtil.splitString(data[i + 1], "ButtonClipRect:",
						"#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int px = Integer.parseInt(data1[i][1]);
				int py = Integer.parseInt(data1[i][2]);
				int ImageID = Integer.parseInt(data1[i][3]);
				int ItemID = Integer.parseInt(data1[i][4]);
				int rx = Integer.parseInt(data1[i][5]);
				int ry = Integer.parseInt(data1[i][6]);
				int rw = Integer.parseInt(data1[i][7]);
				int rh = Integer.parseInt(data1[i][8]);
				int showlayer = Integer.parseInt(data1[i][9]);
				LoadButtonImage(ImageID);
				LoadItemImage(ItemID);
				AddUIButtonClipRect(LayerName, name, px, py, ImageID, ItemID, rx, ry, rw, rh,
						showlayer);
			} else if (flagname.equals("Button_One_Item")) {
				String tmp = TextUtil.splitString(data[i + 1], "Button_One_Item:",
						"#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int px = Integer.parseInt(data1[i][1]);
				int py = Integer.parseInt(data1[i][2]);
				int ImageID = Integer.parseInt(data1[i][3]);
				int ItemID = Integer.parseInt(data1[i][4]);
				int showlayer = Integer.parseInt(data1[i][5]);
				LoadButtonImage(ImageID);
				LoadOneItemImage(ItemID);
				AddUIButtonOneItem(LayerName, name, px, py, ImageID, ItemID, showlayer);
			} else if (flagname.equals("MoveButton")) {
				String tmp = TextUtil
						.splitString(data[i + 1], "MoveButton:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int px = Integer.parseInt(data1[i][1]);
				int py = Integer.parseInt(data1[i][2]);
				int ImageID = Integer.parseInt(data1[i][3]);
				int ItemID = Integer.parseInt(data1[i][4]);
				int Speed = Integer.parseInt(data1[i][5]);
				int Mode = Integer.parseInt(data1[i][6]);
				int SetXY = Integer.parseInt(data1[i][7]);
				int showlayer = Integer.parseInt(data1[i][8]);
				LoadButtonImage(ImageID);
				LoadItemImage(ItemID);
				AddUIMoveButton(LayerName, name, px, py, ImageID, ItemID,
						Speed, Mode, SetXY, showlayer);
			} else if (flagname.equals("MoveButton_One_Item")) {
				String tmp = TextUtil
						.splitString(data[i + 1], "MoveButton_One_Item:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int px = Integer.parseInt(data1[i][1]);
				int py = Integer.parseInt(data1[i][2]);
				int ImageID = Integer.parseInt(data1[i][3]);
				int ItemID = Integer.parseInt(data1[i][4]);
				int Speed = Integer.parseInt(data1[i][5]);
				int Mode = Integer.parseInt(data1[i][6]);
				int SetXY = Integer.parseInt(data1[i][7]);
				int showlayer = Integer.parseInt(data1[i][8]);
				LoadButtonImage(ImageID);
				LoadOneItemImage(ItemID);
				AddUIMoveButton_One_Item(LayerName, name, px, py, ImageID, ItemID,
						Speed, Mode, SetXY, showlayer);
			} else if (flagname.equals("ZoomButton_TwoImage")) {
				String tmp = TextUtil
						.splitString(data[i + 1], "ZoomButton_TwoImage:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int px = Integer.parseInt(data1[i][1]);
				int py = Integer.parseInt(data1[i][2]);
				int ImageID = Integer.parseInt(data1[i][3]);
				int ItemID = Integer.parseInt(data1[i][4]);
				int showlayer = Integer.parseInt(data1[i][5]);
				LoadButtonImage(ImageID);
				LoadItemImage(ItemID);
				AddUIZoomButton_TwoImage(LayerName, name, px, py, ImageID, ItemID,
						showlayer);
			} else if (flagname.equals("ZoomButton_OneImage")) {
				String tmp = TextUtil
						.splitString(data[i + 1], "ZoomButton_OneImage:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int px = Integer.parseInt(data1[i][1]);
				int py = Integer.parseInt(data1[i][2]);
				int ImageID = Integer.parseInt(data1[i][3]);
				int ItemID = Integer.parseInt(data1[i][4]);
				int showlayer = Integer.parseInt(data1[i][5]);
				// The one-image zoom button takes its face from the zoom cache but its overlay
				// from the two-frame item cache.
				LoadZoomImgaeButton(ImageID);
				LoadItemImage(ItemID);
				AddUIZoomButton_OneImage(LayerName, name, px, py, ImageID, ItemID,
						showlayer);
			} else if (flagname.equals("ButtonPoint")) {
				String tmp = TextUtil.splitString(data[i + 1], "ButtonPoint:",
						"#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int px = Integer.parseInt(data1[i][1]);
				int py = Integer.parseInt(data1[i][2]);
				int ImageID = Integer.parseInt(data1[i][3]);
				int ItemID = Integer.parseInt(data1[i][4]);
				int showlayer = Integer.parseInt(data1[i][5]);
				// The variable name in field 6 becomes an IfName index; fields 7 and 8 are passed
				// on as numbers.
				int point = getIfNameID(data1[i][6]);
				int PointID = (Integer.parseInt(data1[i][7]));
				int pointID = Integer.parseInt(data1[i][8]);
				LoadButtonImage(ImageID);
				LoadItemImage(ItemID);
				AddUIButtonPoint(LayerName, name, px, py, ImageID, ItemID,
						showlayer, point, PointID, pointID);
			} else if (flagname.equals("Button_Rect")) {
				String tmp = TextUtil.splitString(data[i + 1], "Button_Rect:",
						"#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int px = Integer.parseInt(data1[i][1]);
				int py = Integer.parseInt(data1[i][2]);
				int ImageID = Integer.parseInt(data1[i][3]);
				int ItemID = Integer.parseInt(data1[i][4]);
				int SelImageID = Integer.parseInt(data1[i][5]);
				int showlayer = Integer.parseInt(data1[i][6]);
				int SelID = getIfNameID(data1[i][7]);
				int SelNumber = Integer.parseInt(data1[i][8]);
				LoadButtonImage(ImageID);
				LoadButtonRectImage(SelImageID);
				LoadItemImage(ItemID);
				AddUIButtonSelect(LayerName, name, px, py, ImageID, ItemID,
						SelImageID, showlayer, SelID, SelNumber);
			} else if (flagname.equals("ButtonClip")) {
				String tmp = TextUtil.splitString(data[i + 1], "ButtonClip:",
						"#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int px = Integer.parseInt(data1[i][1]);
				int py = Integer.parseInt(data1[i][2]);
				int ImageID = Integer.parseInt(data1[i][3]);
				int ItemID = Integer.parseInt(data1[i][4]);
				int showlayer = Integer.parseInt(data1[i][5]);
				int line = Integer.parseInt(data1[i][6]);
				int row = Integer.parseInt(data1[i][7]);
				int clipwnum = Integer.parseInt(data1[i][8]);
				int cliphnum = Integer.parseInt(data1[i][9]);
				int startline = Integer.parseInt(data1[i][10]);
				int startrow = Integer.parseInt(data1[i][11]);
				LoadButtonBigImage(ImageID);
				AddUIButtonClip(LayerName, name, px, py, ImageID, ItemID,
						showlayer, line, row, clipwnum, cliphnum, startline,
						startrow);
			} else if (flagname.equals("FillRect")) {
				String tmp = TextUtil.splitString(data[i + 1], "FillRect:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");

				int x = Integer.parseInt(data1[i][0]);
				int y = Integer.parseInt(data1[i][1]);
				int w = Integer.parseInt(data1[i][2]);
				int h = Integer.parseInt(data1[i][3]);
				// Colour and alpha are hex; e.g. colour "FF0000" with alpha "80" gives 0x80FF0000
				// after the shift, a negative int once the top bit is set.
				int cor = Integer.parseInt(data1[i][4], 16);
				int alp = Integer.parseInt(data1[i][5], 16);
				int showlayer = Integer.parseInt(data1[i][6]);
				cor |= (alp << 24);
				AddUIFillRect(LayerName, x, y, w, h, cor, showlayer);
			} else if (flagname.equals("ShowNumber")) {
				String tmp = TextUtil
						.splitString(data[i + 1], "ShowNumber:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int iconid = Integer.parseInt(data1[i][1]);
				int px = Integer.parseInt(data1[i][2]);
				int py = Integer.parseInt(data1[i][3]);
				int cw = Integer.parseInt(data1[i][4]);
				int ch = Integer.parseInt(data1[i][5]);
				int Mode = Integer.parseInt(data1[i][6]);
				int showlayer = Integer.parseInt(data1[i][7]);
				LoadIconImage(iconid);
				AddShowNumber(LayerName, name, iconid, px, py, cw, ch, Mode,
						showlayer);
			} else if (flagname.equals("About")) {
				String tmp = TextUtil.splitString(data[i + 1], "About:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				int x = Integer.parseInt(data1[i][0]);
				int y = Integer.parseInt(data1[i][1]);
				int w = Integer.parseInt(data1[i][2]);
				int h = Integer.parseInt(data1[i][3]);
				int cor = Integer.parseInt(data1[i][4], 16);
				int showlayer = Integer.parseInt(data1[i][5]);
				AddUIAbout(LayerName, x, y, w, h, cor, showlayer);
			} else if (flagname.equals("DrawText")) {
				String tmp = TextUtil.splitString(data[i + 1], "DrawText:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				int x = Integer.parseInt(data1[i][0]);
				int y = Integer.parseInt(data1[i][1]);
				int w = Integer.parseInt(data1[i][2]);
				int h = Integer.parseInt(data1[i][3]);
				int cor = Integer.parseInt(data1[i][4], 16);
				int showlayer = Integer.parseInt(data1[i][5]);
				int id = Integer.parseInt(data1[i][6]);
				AddUIDrawText(LayerName, x, y, w, h, cor, showlayer, id);
			} else if (flagname.equals("Help")) {
				String tmp = TextUtil.splitString(data[i + 1], "Help:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				int x = Integer.parseInt(data1[i][0]);
				int y = Integer.parseInt(data1[i][1]);
				int w = Integer.parseInt(data1[i][2]);
				int h = Integer.parseInt(data1[i][3]);
				int cor = Integer.parseInt(data1[i][4], 16);
				int showlayer = Integer.parseInt(data1[i][5]);
				AddUIHelp(LayerName, x, y, w, h, cor, showlayer);
			} else if (flagname.equals("TextWord")) {
				String tmp = TextUtil.splitString(data[i + 1], "TextWord:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");
				int x = Integer.parseInt(data1[i][0]);
				int y = Integer.parseInt(data1[i][1]);
				int w = Integer.parseInt(data1[i][2]);
				int h = Integer.parseInt(data1[i][3]);
				int cor = Integer.parseInt(data1[i][4], 16);
				int showlayer = Integer.parseInt(data1[i][5]);
				int TextID = Integer.parseInt(data1[i][6]);
				AddUIWord(LayerName, x, y, w, h, cor, showlayer, TextID);
			} else if (flagname.equals("LoadIconImage")) {
				String tmp = TextUtil.splitString(data[i + 1], "LoadIconImage:",
						"#");
				data1[i] = TextUtil.splitString(tmp, ",");
				String name = data1[i][0];
				int iconid = Integer.parseInt(data1[i][1]);
				int showlayer = Integer.parseInt(data1[i][2]);
				LoadIconImage(iconid);
				AddUIIconImage(LayerName, name, iconid, showlayer);
			} else if (flagname.equals("Actor")) {
				String tmp = TextUtil.splitString(data[i + 1], "Actor:", "#");
				data1[i] = TextUtil.splitString(tmp, ",");

				String name = data1[i][0];
				int showlayer = Integer.parseInt(data1[i][1]);
				// Actor lines carry a name, a show layer and exactly 11 numbers, each narrowed to
				// short, so values outside the short range wrap; fewer than 11 fails on indexing.
				short[] ActorAttribute = new short[11];
				for (int j = 0; j < ActorAttribute.length; j++) {
					ActorAttribute[j] = (short) Integer.parseInt(data1[i][j + 2]);
				}
				AddActorUI(LayerName, ActorAttribute, name, showlayer);

			} else if (flagname.equals("ActorButton")) {
				String tmp = TextUtil.splitString(data[i + 1], "ActorButton:",
						"#");
				data1[i] = TextUtil.splitString(tmp, ",");

				String name = data1[i][0];
				int showlayer = Integer.parseInt(data1[i][1]);
				short[] ActorAttribute = new short[11];
				for (int j = 0; j < ActorAttribute.length; j++) {
					ActorAttribute[j] = (short) Integer.parseInt(data1[i][j + 2]);
				}
				AddActorButton(LayerName, ActorAttribute, name, showlayer);

			}
		}
		// Only reached when every entry parsed, re-enabling painting and touches for the whole
		// list including older layers.
		isVisible = true;
	}

	/**
	 * Paints, in list order, each element whose show layer equals the argument; callers paint
	 * several layers by calling once per layer. The loop also stops early if isVisible drops while
	 * painting.
	 */
	static void ShowUI(int layer) {

		for (int i = 0; (i < UIclass.size()) && isVisible; i++) {
			UI ui = (UI) UIclass.elementAt(i);
			if (layer == ui.getShowLayer()) {
				ui.Paint(Game.g2);
			}
		}
	}

	/**
	 * Offers the release point to elements in list order and stops at the first that reports it
	 * handled; returns false while hidden or while Game.ScriptAction is set.
	 */
	static boolean CheckButtonUp(int point_x, int point_y) {
		if (!isVisible || Game.ScriptAction) {
			return false;
		}
		boolean handled = false;
		for (int i = 0; i < UIclass.size(); i++) {
			UI ui = (UI) UIclass.elementAt(i);
			// Earlier elements win, so an element from an older layout lying under a newer one
			// still gets the touch first.
			handled = ui.CheckTouchUp(point_x, point_y);
			if (handled) {
				return true;
			}
		}
		return handled;

	}

	/**
	 * Press counterpart of CheckButtonUp with the same order and the same blocking conditions.
	 */
	static boolean CheckButtonDown(int point_x, int point_y) {
		if (!isVisible || Game.ScriptAction) {
			return false;
		}
		boolean handled = false;
		for (int i = 0; i < UIclass.size(); i++) {
			UI ui = (UI) UIclass.elementAt(i);
			handled = ui.CheckTouchDown(point_x, point_y);
			if (handled) {
				return true;
			}
		}
		return handled;

	}

	/**
	 * Lets every element act on its pending touch state; unlike the checks above it runs even
	 * while hidden or during script actions.
	 */
	static void ButtonHandle() {
		for (int i = 0; i < UIclass.size(); i++) {
			UI ui = (UI) UIclass.elementAt(i);
			ui.DoTouch();
		}

	}

	/**
	 * True when any element was created with this ID, the file or layer name given to InitUI.
	 */
	static boolean FindUI(String LayerName) {
		for (int i = 0; i < UIclass.size(); i++) {
			UI ui = (UI) UIclass.elementAt(i);
			if (ui.getID().equals(LayerName)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns the first element whose key equals the name, or null.
	 */
	static UI FindUIKey(String UIName) {
		for (int i = 0; i < UIclass.size(); i++) {
			UI ui = (UI) UIclass.elementAt(i);
			if (ui.getKey().equals(UIName)) {
				return ui;
			}
		}
		return null;
	}

	/**
	 * Releases one element's images and removes it; unlike the layer removal it neither calls
	 * ReleaseAll nor changes the layer count.
	 */
	static void RemoveUI(UI DelUI) {
		ReleaseUI(DelUI);
		DelUI.Remove();
		UIclass.removeElement(DelUI);
	}

	static void RemoveUI(String LayerName) {
		RemoveUI(LayerName, true);
	}

	/**
	 * Removes every element tagged with LayerName, releases their images and, when isLayer is set,
	 * lowers the layer count to match the InitUI that raised it.
	 */
	static void RemoveUI(String LayerName, boolean isLayer) {
		isVisible = false;
		int number = 0;
		// Matches are gathered first because removing from the Vector while walking it by index
		// would shift later elements and skip one after each removal.
		UI[] DelUI = new UI[UIclass.size()];
		for (int i = 0; i < UIclass.size(); i++) {
			UI ui = (UI) UIclass.elementAt(i);
			if (ui.getID().equals(LayerName)) {
				DelUI[number] = ui;
				number++;
			}

		}
		for (int i = 0; i < number; i++) {
			ReleaseUI(DelUI[i]);
			DelUI[i].Remove();
			UIclass.removeElement(DelUI[i]);
		}
		if (isLayer) {
			UILayer--;
		}
		// AutoRelease acts once after all releases are made, and the garbage collector is then
		// asked to reclaim dropped images.
		AutoRelease.ReleaseAll();
		isVisible = true;
		System.gc();
	}

	/**
	 * Walking by index is fine here because nothing is removed until the single removeAllElements
	 * call after the loop.
	 */
	static void RemoveAllUI() {
		isVisible = false;
		for (int i = 0; i < UIclass.size(); i++) {
			UI ui = (UI) UIclass.elementAt(i);
			ReleaseUI(ui);
			ui.Remove();
		}
		UIclass.removeAllElements();
		// No layers remain, so the count restarts at zero for the next InitUI.
		UILayer = 0;

		AutoRelease.ReleaseAll();
		isVisible = true;
		System.gc();

	}

	/**
	 * Every Add method follows the same order: tag with the file name, build with the Creat call,
	 * mark visible and, for buttons, controllable, stamp the current layer count, then append so
	 * it paints and receives touches after existing elements.
	 */
	static void AddUIIconImage(String FileName, String name, int ImageIconID,
			int ShowLayer) {
		UI pic = new UI();
		pic.setID(FileName);
		pic.LoadIconImage(name, ImageIconID, ShowLayer);
		pic.setLayer(UILayer);
		UIclass.addElement(pic);
	}

	/**
	 * The position is passed twice to CreatRectButton, once in each coordinate pair it takes.
	 */
	static void AddUIRectButton(String FileName, String name, int x, int y,
			int w, int h, int ShowLayer) {
		UI key = new UI();
		key.setID(FileName);

		key.CreatRectButton(name, x, y, x, y, w, h, ShowLayer);
		key.setVisible(true);
		key.setControl(true);
		key.setLayer(UILayer);
		UIclass.addElement(key);

	}

	/**
	 * setControl(true) is what separates the button helpers from the icon helpers, which never set
	 * it.
	 */
	static void AddUIButton(String FileName, String name, int x, int y,
			int ImageButtonID, int ImageItemID, int ShowLayer) {
		UI key = new UI();
		key.setID(FileName);
		key.CreatButton(name, ImageButtonID, ImageItemID, x, y, ShowLayer);
		key.setVisible(true);
		key.setControl(true);
		key.setLayer(UILayer);
		UIclass.addElement(key);
	}
	
	static void AddUIButtonClipRect(String FileName, String name, int x, int y,
			int ImageButtonID, int ImageItemID,int  RX, int RY, int RW, int RH, int ShowLayer) {
		UI key = new UI();
		key.setID(FileName);
		key.CreatButtonClipRect(name, ImageButtonID, ImageItemID, x, y, RX, RY, RW, RH, ShowLayer);
		key.setVisible(true);
		key.setControl(true);
		key.setLayer(UILayer);
		UIclass.addElement(key);
	}

	static void AddUIButtonOneItem(String FileName, String name, int x, int y,
			int ImageButtonID, int ImageItemID, int ShowLayer) {
		UI key = new UI();
		key.setID(FileName);
		key.CreatButtonOneItem(name, ImageButtonID, ImageItemID, x, y, ShowLayer);
		key.setVisible(true);
		key.setControl(true);
		key.setLayer(UILayer);
		UIclass.addElement(key);
	}
	
	static void AddUISelectButton(String FileName, String name, int x, int y,
			int w,int h, int ImageItemID,int SelImageID, int ShowLayer, int SelectID, int SelectnumID) {
		UI key = new UI();
		key.setID(FileName);
		key.CreatSelectButton(name, ImageItemID, SelImageID, x, y, w, h, ShowLayer,SelectID,SelectnumID);
		key.setVisible(true);
		key.setControl(true);
		key.setLayer(UILayer);
		UIclass.addElement(key);
	}
	static void AddUIMoveButton(String FileName, String name, int x, int y,
			int ImageButtonID, int ImageItemID, int Speed,int Mode,int SetXY, int ShowLayer) {
		UI key = new UI();
		key.setID(FileName);
		key.CreatMoveButton(name, ImageButtonID, ImageItemID, x, y, Speed, Mode,  SetXY,ShowLayer);
		key.setVisible(true);
		key.setControl(true);
		key.setLayer(UILayer);
		UIclass.addElement(key);
	}
	
	static void AddUIMoveButton_One_Item(String FileName, String name, int x, int y,
			int ImageButtonID, int ImageItemID, int Speed,int Mode,int SetXY, int ShowLayer) {
		UI key = new UI();
		key.setID(FileName);
		key.CreatMoveButton_One_Item(name, ImageButtonID, ImageItemID, x, y, Speed, Mode,  SetXY,ShowLayer);
		key.setVisible(true);
		key.setControl(true);
		key.setLayer(UILayer);
		UIclass.addElement(key);
	}
	
	static void AddUIZoomButton_TwoImage(String FileName, String name, int x,
			int y, int ImageButtonID, int ImageItemID, int ShowLayer) {
		UI key = new UI();
		key.setID(FileName);
		key.CreatZoomButton_TwoImage(name, ImageButtonID, ImageItemID, x, y,
				ShowLayer);
		key.setVisible(true);
		key.setControl(true);
		key.setLayer(UILayer);
		UIclass.addElement(key);
	}

	static void AddUIZoomButton_OneImage(String FileName, String name, int x,
			int y, int ImageButtonID, int ImageItemID, int ShowLayer) {
		UI key = new UI();
		key.setID(FileName);
		key.CreatZoomButton_OneImage(name, ImageButtonID, ImageItemID, x, y,
				ShowLayer);
		key.setVisible(true);
		key.setControl(true);
		key.setLayer(UILayer);
		UIclass.addElement(key);
	}

	/**
	 * Point is the IfName index resolved in InitUI; Number and point are passed on as read from
	 * the file.
	 */
	static void AddUIButtonPoint(String FileName, String name, int x, int y,
			int ImageButtonID, int ImageItemID, int ShowLayer, int Point,
			int Number,int point) {
		UI key = new UI();
		key.setID(FileName);
		key.CreatButtonPoint(name, ImageButtonID, ImageItemID, x, y, ShowLayer,
				Point, Number,point);
		key.setVisible(true);
		key.setControl(true);
		key.setLayer(UILayer);
		UIclass.addElement(key);
	}

	/**
	 * SelectID is an IfName index and may be -1 when the name was unknown.
	 */
	static void AddUIButtonSelect(String FileName, String name, int x, int y,
			int ImageButtonID, int ImageItemID,int Sel, int ShowLayer, int SelectID,
			int number) {
		UI key = new UI();
		key.setID(FileName);
		key.CreatSelButtonRect(name, ImageButtonID, ImageItemID,Sel, x, y, ShowLayer,
				SelectID, number);
		key.setVisible(true);
		key.setControl(true);
		key.setLayer(UILayer);
		UIclass.addElement(key);
	}

	static void AddUIButtonClip(String FileName, String name, int x, int y,
			int ImageButtonID, int ImageItemID, int ShowLayer, int Line,
			int Row, int ClipWNum, int ClipHNum, int StartLine, int StartRow) {
		UI key = new UI();
		key.setID(FileName);

		key.CreatButtonClip(name, ImageButtonID, ImageItemID, x, y, ShowLayer,
				Line, Row, ClipWNum, ClipHNum, StartLine, StartRow);
		key.setVisible(true);
		key.setControl(true);
		key.setLayer(UILayer);
		UIclass.addElement(key);
	}

	/**
	 * Icons are marked visible but never set as controllable.
	 */
	static void AddUIIcon(String FileName, String name, int x, int y,
			int ImageIconID, int ShowLayer) {
		UI pic = new UI();
		pic.setID(FileName);
		pic.CreatIcon(name, ImageIconID, x, y, ShowLayer);
		pic.setVisible(true);
		pic.setLayer(UILayer);
		UIclass.addElement(pic);

	}

	static void AddMoveUIIcon(String FileName, String name, int x, int y,
			int ImageIconID, int speed, int Mode,int SetXY, int ShowLayer) {
		UI pic = new UI();
		pic.setID(FileName);
		pic.CreatMoveUI(name, ImageIconID, x, y, speed, Mode,  SetXY,ShowLayer);
		pic.setVisible(true);
		pic.setLayer(UILayer);
		UIclass.addElement(pic);

	}

	static void AddMoreUIIcon(String FileName, String name, int x, int y,
			int ImageIconID, int ShowLayer, int pp) {
		UI pic = new UI();
		pic.setID(FileName);
		pic.CreatMoreIconImage(name, ImageIconID, x, y, ShowLayer, pp);
		pic.setVisible(true);
		pic.setLayer(UILayer);
		UIclass.addElement(pic);

	}

	static void AddUIMoveBlack(String FileName, String name, int x, int y,
			int ImageIconID, int ShowLayer, int initY, int initSpeed) {
		UI pic = new UI();
		pic.setID(FileName);
		pic.CreatMoveBlack(name, ImageIconID, x, y, ShowLayer, initY, initSpeed);
		pic.setVisible(true);
		pic.setLayer(UILayer);
		UIclass.addElement(pic);

	}

	static void AddUIChangeIcon(String FileName, String name, int x, int y,
			int ImageIconID, int ShowLayer, int TurnMode) {
		UI pic = new UI();
		pic.setID(FileName);
		pic.CreatChangeIcon(name, ImageIconID, x, y, ShowLayer, TurnMode);
		pic.setVisible(true);
		pic.setLayer(UILayer);
		UIclass.addElement(pic);

	}

	static void AddUIImageSudotu(String FileName, String name, int x, int y,
			int w, int h, int cw, int ch, int ImageIconID, int ShowLayer) {
		UI pic = new UI();
		pic.setID(FileName);
		pic.CreatImageSudotu(name, ImageIconID, x, y, w, h, cw, ch, ShowLayer);
		pic.setVisible(true);
		pic.setLayer(UILayer);
		UIclass.addElement(pic);

	}

	/**
	 * Overload for a region of the icon; anchor comes from the layout's draw field.
	 */
	static void AddUIIcon(String FileName, String name, int x, int y,
			int ImageIconID, int cx, int cy, int cw, int ch, int anchor,
			int ShowLayer) {
		UI pic = new UI();
		pic.setID(FileName);
		pic.CreatIcon(name, ImageIconID, x, y, cx, cy, cw, ch, anchor,
				ShowLayer);
		pic.setVisible(true);
		pic.setLayer(UILayer);
		UIclass.addElement(pic);

	}

	/**
	 * pcol already carries alpha in its top byte, merged by InitUI.
	 */
	static void AddUIFillRect(String FileName, int px, int py, int pw, int ph,
			int pcol, int ShowLayer) {
		UI pic = new UI();
		pic.setID(FileName);
		pic.CreatRect(px, py, pw, ph, pcol, ShowLayer);
		pic.setVisible(true);
		pic.setLayer(UILayer);
		UIclass.addElement(pic);
	}

	/**
	 * KeyName becomes the element's key, which FindUIKey matches.
	 */
	static void AddShowNumber(String FileName, String KeyName,
			int ImageIconID, int px, int py, int cw, int ch, int type,
			int ShowLayer) {
		UI pic = new UI();
		pic.setID(FileName);
		pic.CreatShowNumber(KeyName, ImageIconID, px, py, cw, ch, type,
				ShowLayer);
		pic.setVisible(true);
		pic.setLayer(UILayer);
		UIclass.addElement(pic);
	}

	static void AddUIAbout(String FileName, int px, int py, int pw, int ph,
			int pcol, int ShowLayer) {
		UI pic = new UI();
		pic.setID(FileName);
		pic.CreatAbout(px, py, pw, ph, pcol, ShowLayer);
		pic.setVisible(true);
		pic.setLayer(UILayer);
		UIclass.addElement(pic);
	}

	static void AddUIWord(String FileName, int px, int py, int pw, int ph,
			int pcol, int ShowLayer, int WordID) {
		UI pic = new UI();
		pic.setID(FileName);
		pic.CreatWord(px, py, pw, ph, pcol, ShowLayer, WordID);
		pic.setVisible(true);
		pic.setLayer(UILayer);
		UIclass.addElement(pic);
	}

	static void AddUIDrawText(String FileName, int px, int py, int pw, int ph,
			int pcol, int ShowLayer, int WordID) {
		UI pic = new UI();
		pic.setID(FileName);
		pic.CreatDrawText(px, py, pw, ph, pcol, ShowLayer, WordID);
		pic.setVisible(true);
		pic.setLayer(UILayer);
		UIclass.addElement(pic);
	}

	static void AddUIHelp(String FileName, int px, int py, int pw, int ph,
			int pcol, int ShowLayer) {
		UI pic = new UI();
		pic.setID(FileName);
		pic.CreatHelp(px, py, pw, ph, pcol, ShowLayer);
		pic.setVisible(true);
		pic.setLayer(UILayer);
		UIclass.addElement(pic);
	}

	static void AddActorUI(String FileName, short[] data, String name,
			int ShowLayer) {
		UI aui = new UI();
		aui.setID(FileName);

		// UIclass.size() before the append is the index this element will occupy in the list. Its
		// actor images are loaded only after CreatActorUI, because the animation type comes from
		// the actor it builds.
		aui.CreatActorUI(name, data, UIclass.size(), ShowLayer);
		LoadActorImage(aui.getActor().Type);
		aui.setVisible(true);
		aui.setControl(true);

		aui.setLayer(UILayer);

		UIclass.addElement(aui);

	}

	/**
	 * Same as AddActorUI but built with CreatActorButton; both helpers set the element
	 * controllable.
	 */
	static void AddActorButton(String FileName, short[] data, String name,
			int ShowLayer) {
		UI aui = new UI();
		aui.setID(FileName);

		aui.CreatActorButton(name, data, UIclass.size(), ShowLayer);
		LoadActorImage(aui.getActor().Type);

		aui.setVisible(true);
		aui.setControl(true);
		aui.setLayer(UILayer);
		UIclass.addElement(aui);

	}

}
