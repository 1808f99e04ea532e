/*
 * Describes one on-screen element of a game's touch interface. Each Creat* method fills the shared
 * position, image-index and touch-rectangle fields and stores a Type code from UIScreen, and Paint
 * later switches on that code to draw the element once per frame. Elements start hidden and
 * uncontrolled, so before an element draws or reacts the caller must call setVisible(true) and
 * setControl(true), and setLayer with the value UIScreen.UILayer holds. Touch input runs in two
 * stages: CheckTouchDown and CheckTouchUp only record State and two pending flags, and DoTouch
 * later turns those flags into one call of TouchUp, TouchDown or TeachPlaySkill. The handlers
 * choose their action by the key string and work almost wholly through static state in Game, Data,
 * UIScreen and MessBuy, while the static InitY, InitSpeed, MoveState and TeachPoint are shared by
 * every instance.
 */
package main;

import android.api.lcdui.Graphics;

import com.cyrivik.DYG.MM.V1.Demo;

import king86.Paint;
import king86.TextUtil;

/**
 * Each instance is one element. Calling a second Creat* method on the same instance overwrites
 * Type, key and the coordinate fields it sets, and any field the new method does not set keeps its
 * earlier value.
 */
public class UI {

	/**
	 * Static and shared by all elements. TeachPlaySkill reads it to choose what a release does
	 * while Game.ShowTouchAI is set, and a value other than 1 to 5 makes such a release do
	 * nothing.
	 */
	public static int TeachPoint = 0;
	/**
	 * Created only by CreatActorUI and CreatActorButton and set to null by Remove. ShowActorUI
	 * checks it for null, and the Gate2 to Gate6 branches of TouchUp clear its Virtue[3] so that
	 * ShowActorUI stops drawing it.
	 */
	private ActorUI AUI;
	/**
	 * Holds the id argument of every Creat* method and is read only through getShowLayer. The
	 * touch checks use Layer instead, comparing it with UIScreen.UILayer.
	 */
	private int ShowLayer;
	/**
	 * Index into UIScreen.button_rect for the highlight that DrawSelectButton and DrawButton_Rect
	 * draw. CreatButtonRect does not set it, so on a fresh instance it stays 0.
	 */
	int SelID;
	/**
	 * Passed unchanged to Paint.DrawPic as the extra argument when Paint draws a ChangeImage
	 * element.
	 */
	int TurnImageMode;
	/**
	 * Line, RoW, ClipWNum, ClipHNum, StartLine and StartRow are set only by CreatButtonClip and
	 * read by it and DrawButtonClip. The two counts divide the source sheet into equal cells, so
	 * they must not be zero: Java integer division by zero throws ArithmeticException.
	 */
	private int Line;
	private int RoW;
	private int ClipWNum;
	private int ClipHNum;
	private int StartLine;
	private int StartRow;
	private int LookUpIconID;
	/**
	 * Chooses the direction in which MoveImage slides: 0 moves y down, 1 moves y up, 2 moves x
	 * left and 3 moves x right. ImageSetXY is the stopping y in modes 0 and 1 and the stopping x
	 * in modes 2 and 3.
	 */
	private int ImageMode;
	private int ImageSetXY;
	private int UIPoint = -1;
	private int ButtonSelID ;
	/**
	 * SelButtonID names a UIScreen number slot and SelButtonNumber the value that slot must hold
	 * for this element to draw as selected. DrawSelectButton and DrawButton_Rect compare
	 * UIScreen.getIfNumber(SelButtonID) with SelButtonNumber on every frame.
	 */
	private int SelButtonID ;
	private int SelButtonNumber ;
	private int[] addspeed;
	/**
	 * The array has 44 entries and is indexed by ButtonID, so a ButtonPoint element needs a
	 * ButtonID below 44. Only the entry at this element's own ButtonID is ever read or written.
	 */
	private int[] PointMoveSpeed; // 选中时按钮的横向偏移量
	/**
	 * In this class State only ever holds KeyNull, KeyDown or, for ShowNumber elements, the index
	 * passed to CreatShowNumber. Calling Reset on a ShowNumber element would therefore switch its
	 * readout to index 0.
	 */
	private int State ;//--------------------------------------按钮状态
	/**
	 * TouchUp and TouchDown compare it with string literals to pick an action. A key that neither
	 * method lists makes both of them return false.
	 */
	private String key ;
	/**
	 * Starts at -1 and changes only through setLayer. Every touch check requires it to equal
	 * UIScreen.UILayer.
	 */
	private int Layer = -1 ; // UI所在的场景层
	/**
	 * Set through setID. The Cancel and ExitNo branches of TouchUp pass it to UIScreen.RemoveUI.
	 */
	private String ID = "";
	/**
	 * Each Type reuses x, y, w and h in its own way. They are the box for rectangles and text, the
	 * image origin for icons and buttons, and for moving elements the current position that the
	 * Draw methods advance every frame.
	 */
	private int x;
	private int y;
	private int w;
	private int h;
	/**
	 * These are the source-region arguments for IconImageModule. Other types reuse cw as the
	 * horizontal step of MoreIconImage and use cw and ch as the piece size of ImageSudotu.
	 */
	private int cx;
	private int cy;
	private int cw;
	private int ch;
	private int d;
	/**
	 * Hit area stored as left, top, right and bottom, with every edge inclusive in the checks. For
	 * example, left 10 and right 90 accept any x from 10 to 90. Only the button-style Creat*
	 * methods allocate it, and Remove drops it.
	 */
	private int[] TouchRect;
	private int col = 0;
	/**
	 * Type code taken from UIScreen by the last Creat* call. Paint switches on it, and a code that
	 * the switch does not list draws nothing.
	 */
	private int Type;
	/**
	 * isButton is fixed by the Creat* method. isControl and isVisible start false and change only
	 * through setControl, setVisible and Remove. All three must be true before any touch can
	 * register.
	 */
	private boolean isButton;
	private boolean isControl;
	private boolean isVisible;
	/**
	 * Index into UIScreen.icon for the icon-based types; ButtonID below indexes UIScreen.button,
	 * ButtonBigImage or ZoomImageButton depending on the Type.
	 */
	int IconID;
	int ButtonID;
	/**
	 * Label index into UIScreen.item or UIScreen.One_item. The constructor sets it to -1, and -1
	 * makes every Draw method skip the label.
	 */
	int TextID;
	int selID;
	int buttonState;
	int buttonnum;
	

	/**
	 * Besides clearing the instance fields, this also resets the static InitY, InitSpeed and
	 * MoveState to 0. As a result, constructing any element restarts a MoveImageBack drop and an
	 * About roll, since both read those shared values.
	 */
	public UI() {
		x = 0;
		y = 0;
		w = 0;
		h = 0;
		cx = 0;
		cy = 0;
		cw = 0;
		ch = 0;
		d = 0;
		col = 0;
		ButtonMode = 0;
		ButtonSetXY = 0;
		InitY = 0;
		InitSpeed = 0;
		MoveState = 0;
		ButtonMoveSpeed = 0;
		ImageMoveSpeed = 0;
		ButtonSelID = 0;
		State = KeyNull;
		key = "";//key值用来区分不同地方的事件处理需要
		IconID = -1;
		ButtonID = -1;
		TextID = -1;
		isUpKey = false;
		isDownKey = false;
		PointMoveSpeed = new int[44];
		addspeed = new int[44];
		MoveSatate = -1;
		IsPrintOver = false;
		UIPoint = -1;
	}

	public int getShowLayer() {
		return ShowLayer;
	}

	public void setLayer(int l) {
		Layer = l;
	}

	public int getLayer() {
		return Layer;
	}

	public void setID(String name) {
		ID = name;
	}

	public String getID() {
		return ID;
	}

	public int getType() {
		return Type;
	}

	public String getKey() {
		return key;
	}

	public ActorUI getActor() {
		return AUI;
	}

	/**
	 * Records only the icon index, key and id. Paint has an empty case for this Type, so the
	 * element never draws anything itself.
	 */
	public void LoadIconImage(String name, int pic, int id) {
		Type = UIScreen.LoadIconImage;
		IconID = pic ;
		key = name ;
		ShowLayer = id ;
		isButton = false;
		isVisible = false;
	}

	/**
	 * Sets up a rectangle that Paint fills with Paint.ARGBfillRect at (x, y) with size w by h,
	 * passing pcol through unchanged.
	 */
	public void CreatRect(int px, int py, int pw, int ph, int pcol, int id) {
		Type = UIScreen.FillRect;
		x = px ;
		y = py ;
		w = pw ;
		h = ph ;
		col = pcol;
		ShowLayer = id;
		isButton = false;
		isVisible = false;
	}

	/**
	 * Sets up a plain icon drawn at (px, py) from UIScreen.icon[pic]. It is not a button and gets
	 * no touch area.
	 */
	public void CreatIcon(String name, int pic, int px, int py, int id) {
		Type = UIScreen.IconImage;
		IconID = pic;
		x = px;
		y = py;
		key = name;
		ShowLayer = id;
		isButton = false;
		isVisible = false;
	}
	/**
	 * Per-frame step used by MoveImage. It grows by 1 after each frame while it is positive, and
	 * MoveImage sets it to 0 on arrival, which ends the growth.
	 */
	private int ImageMoveSpeed;
	/**
	 * Sets up an image that MoveImage slides from (px, py) toward setXY in the direction Mode
	 * selects. A speed of 0 leaves the image where it starts, because the position then moves by 0
	 * and the speed never changes.
	 */
	public void CreatMoveUI(String name, int pic, int px, int py, int speed,
			int Mode, int setXY, int id) {
		Type = UIScreen.MoveImage;
		IconID = pic;
		x = px;
		y = py;
		ImageMoveSpeed = speed;
		ImageMode = Mode;
		ImageSetXY = setXY;
		key = name;
		ShowLayer = id;
		isButton = false;
		isVisible = false;
	}

	/**
	 * Sets up a row of copies of one icon. PP becomes cw, the horizontal gap between copies, and
	 * Paint takes the number of copies from Data.SuperSkillLv at the index held in UIScreen's
	 * SkillPoint slot.
	 */
	public void CreatMoreIconImage(String name, int pic, int px, int py, int id,
			int PP) {
		Type = UIScreen.MoreIconImage;
		IconID = pic;
		x = px;
		y = py;
		key = name;
		ShowLayer = id;
		cw = PP;
		LookUpIconID++;
		isButton = false;
		isVisible = false;
	}

	/**
	 * Sets up the dropping image drawn by DrawMoveBackUI. initY and initSpeed are written into the
	 * static InitY and InitSpeed, so a second such element, or any later constructor, changes the
	 * motion for every element that reads them. MoveState is not set here; the constructor's reset
	 * to 0 is what lets the drop start.
	 */
	public void CreatMoveBlack(String name, int pic, int px, int py, int id,
			int initY, int initSpeed) {
		Type = UIScreen.MoveImageBack;
		IconID = pic;
		x = px;
		y = py;
		key = name;
		ShowLayer = id;
		InitY = initY;
		InitSpeed = initSpeed;
		isButton = false;
		isVisible = false;
	}
	

	/**
	 * Sets up an icon drawn through Paint.DrawPic with Turn passed as the extra argument on every
	 * frame.
	 */
	public void CreatChangeIcon(String name, int pic, int px, int py, int id,
			int Turn) {
		Type = UIScreen.ChangeImage;
		IconID = pic;
		x = px;
		y = py;
		key = name;
		ShowLayer = id;
		TurnImageMode = Turn;
		isButton = false;
		isVisible = false;
	}

	/**
	 * Sets up an element that Paint hands to Paint.DrawImageGroup with the area w by h and the
	 * piece size cw0 by ch0.
	 */
	public void CreatImageSudotu(String name, int pic, int px, int py, int pw,
			int ph, int cw0, int ch0, int id) {
		Type = UIScreen.ImageSudotu;
		IconID = pic;
		x = px;
		y = py;
		w = pw;
		h = ph;
		cw = cw0;
		ch = ch0;
		key = name;
		ShowLayer = id;
		isButton = false;
		isVisible = false;
	}
	

	/**
	 * This overload draws only part of the icon. cy and ch pair with cx and cw, whose meaning the
	 * inline notes give, and d is passed unchanged as the last argument of Paint.DrawPic.
	 */
	public void CreatIcon(String name, int pic, int px, int py, int cx0,
			int cy0, int cw0, int ch0, int d0, int id) {
		Type = UIScreen.IconImageModule;
		IconID = pic;
		x = px; 
		y = py;
		cx = cx0;//需要截取的图片的起始坐标点x
		cy = cy0;
		cw = cw0;//需要截取的图片的矩形宽
		ch = ch0;
		d = d0;
		col = 0;
		key = name;
		ShowLayer = id;
		isButton = false;
		isVisible = false;
	}

	/**
	 * Sets up a numeric readout. t is stored in State and Paint uses it as the index into
	 * NumberAllData, so t must lie between 0 and 24. The parameters cw and ch shadow the fields of
	 * the same name here; they land in w and h and reach Paint.showNum together with the digit
	 * image UIScreen.icon[pic].
	 */
	public void CreatShowNumber(String name, int pic, int px, int py, int cw,
			int ch, int t, int id) {
		Type = UIScreen.ShowNumber;
		IconID = pic; 
		x = px;
		y = py;
		w = cw;
		h = ch;
		key = name;
		State = t;
		ShowLayer = id;
		isButton = false;
		isVisible = false;
	}

	/**
	 * Sets up a button whose hit area is given apart from its position. For example, Tx 100, Ty
	 * 50, Tw 80 and Th 40 give TouchRect {100, 50, 180, 90}. Paint has no case for RectButton, so
	 * the element draws nothing and serves only as a touch area.
	 */
	public void CreatRectButton(String name, int px, int py, int Tx, int Ty,
			int Tw, int Th, int id) {
		Type = UIScreen.RectButton;
		TouchRect = new int[4];
		x = px;
		y = py;
		w = Tw;
		h = Th;
		TouchRect[0] = Tx;
		TouchRect[1] = Ty;
		TouchRect[2] = Tx + Tw;
		TouchRect[3] = Ty + Th;
		State = KeyNull;
		key = name;
		ShowLayer = id; 
		isControl = false;
		isButton = true;
		isVisible = false;
	}

	/**
	 * Sets up a two-image button whose hit area is the size of UIScreen.button[Key][0] placed at
	 * (px, py). That image must already be loaded when this runs. Paint draws the button through
	 * DrawButton.
	 */
	public void CreatButton(String name, int Key, int Item, int px, int py,
			int id) {
		Type = UIScreen.Button;
		ButtonID = Key;
		TextID = Item;
		TouchRect = new int[4];
		x = px;
		y = py;
		TouchRect[0] = px;
		TouchRect[1] = py;
		TouchRect[2] = UIScreen.button[ButtonID][0].getWidth() + px;
		TouchRect[3] = UIScreen.button[ButtonID][0].getHeight() + py;
		State = KeyNull;
		key = name;
		ShowLayer = id;
		isControl = false;
		isVisible = false;
		isButton = true;
	}

	/**
	 * Has the same hit area as CreatButton. The label comes from UIScreen.One_item, one image used
	 * in every state, and Paint draws the button through DrawButtonOneItem.
	 */
	public void CreatButtonOneItem(String name, int Key, int Item, int px,
			int py, int id) {
		Type = UIScreen.Button_One_Item;
		ButtonID = Key;
		TextID = Item;// 选中和未选中文字一样
		TouchRect = new int[4];
		x = px;
		y = py;
		TouchRect[0] = px;
		TouchRect[1] = py;
		TouchRect[2] = UIScreen.button[ButtonID][0].getWidth() + px;
		TouchRect[3] = UIScreen.button[ButtonID][0].getHeight() + py;
		State = KeyNull;
		key = name;
		ShowLayer = id;
		isControl = false;
		isVisible = false;
		isButton = true;
	}

	/**
	 * Sets up a button without a button image. The hit area is the pw by ph box at (px, py), and
	 * DrawSelectButton centres the label in that box. It also draws the button_rect[Sel] highlight
	 * while UIScreen's slot SelectID equals number.
	 */
	public void CreatSelectButton(String name, int Item, int Sel, int px,
			int py, int pw, int ph, int id, int SelectID, int number) {
		Type = UIScreen.ButtonSelect;
		TextID = Item;// 选中和未选中文字一样
		SelID = Sel; // 选中标记
		TouchRect = new int[4];
		x = px;
		y = py;
		w = pw;
		h = ph;
		TouchRect[0] = px;
		TouchRect[1] = py;
		TouchRect[2] = w + px;
		TouchRect[3] = h + py;
		State = KeyNull;
		key = name;
		ShowLayer = id;
		SelButtonID = SelectID;
		SelButtonNumber = number;
		isControl = false;
		isVisible = false;
		isButton = true;
	}

	/**
	 * ButtonMoveSpeed, ButtonMode and ButtonSetXY drive DrawMoveButton and DrawMoveButton_One_Item
	 * the same way that ImageMoveSpeed, ImageMode and ImageSetXY drive MoveImage.
	 */
	private int ButtonMoveSpeed ;
	private int ButtonMode ;
	private int ButtonSetXY ;
	/**
	 * Sets up a sliding button. TouchRect is allocated but stays {0, 0, 0, 0} until the Draw
	 * method sees the button reach SetXY and writes the real bounds. Before that, a press
	 * registers only at the point (0, 0).
	 */
	public void CreatMoveButton(String name, int Key, int Item, int px, int py,
			int Speed, int Mode, int SetXY, int id) {
		Type = UIScreen.MoveButton;
		ButtonID = Key;
		TextID = Item;
		TouchRect = new int[4];
		ButtonMoveSpeed = Speed;
		
		ButtonMode = Mode;
		ButtonSetXY = SetXY;
		x = px;
		y = py;
		State = KeyNull;
		key = name;
		ShowLayer = id ;
		isControl = false;
		isVisible = false;
		isButton = true;
	}	

	/**
	 * Same as CreatMoveButton, but DrawMoveButton_One_Item draws the single One_item label. Its
	 * hit area likewise stays zero until the button arrives.
	 */
	public void CreatMoveButton_One_Item(String name, int Key, int Item, int px,
			int py, int Speed, int Mode, int SetXY, int id) {
		Type = UIScreen.MoveButton_One_Item;
		ButtonID = Key;
		TextID = Item;
		TouchRect = new int[4];
		ButtonMoveSpeed = Speed;
		
		ButtonMode = Mode;
		ButtonSetXY = SetXY;
		x = px;
		y = py;
		State = KeyNull;
		key = name;
		ShowLayer = id ;
		isControl = false;
		isVisible = false;
		isButton = true;
	}	

	
	/**
	 * The hit area matches button[Key][0] at (px, py) and keeps that unscaled size. When pressed,
	 * DrawZoomButton_TwoImage draws the same first image at 1.2 scale.
	 */
	public void CreatZoomButton_TwoImage(String name, int Key, int Item, int px,
			int py, int id) {
		Type = UIScreen.ZoomButton_TwoImage;
		ButtonID = Key;
		TextID = Item;
		TouchRect = new int[4];
		x = px;
		y = py;
		TouchRect[0] = px;
		TouchRect[1] = py;
		TouchRect[2] = UIScreen.button[ButtonID][0].getWidth() + px;
		TouchRect[3] = UIScreen.button[ButtonID][0].getHeight() + py;
		State = KeyNull;
		key = name;
		ShowLayer = id;
		isControl = false;
		isVisible = false;
		isButton = true;
	}

	/**
	 * The hit area is sized from UIScreen.ZoomImageButton[Key] instead of the two-image button
	 * table.
	 */
	public void CreatZoomButton_OneImage(String name, int Key, int Item, int px,
			int py, int id) {
		Type = UIScreen.ZoomButton_OneImage;
		ButtonID = Key;
		TextID = Item;
		TouchRect = new int[4];
		x = px;
		y = py;
		TouchRect[0] = px;
		TouchRect[1] = py;
		TouchRect[2] = UIScreen.ZoomImageButton[ButtonID].getWidth() + px;
		TouchRect[3] = UIScreen.ZoomImageButton[ButtonID].getHeight() + py;
		State = KeyNull;
		key = name;
		ShowLayer = id;
		isControl = false;
		isVisible = false;
		isButton = true;
	}

	/**
	 * Sets up a button that shows as selected while UIScreen's number slot Point equals Number.
	 * The MoveSatate parameter shadows the field, hence the this. qualifier. Only the value 0 lets
	 * DrawButtonPoint set the selected button's sideways shift.
	 */
	public void CreatButtonPoint(String name, int Key, int Item, int px, int py,
			int id, int Point, int Number, int MoveSatate) {
		Type = UIScreen.ButtonPoint;
		ButtonID = Key;
		TextID = Item;
		TouchRect = new int[4];
		x = px;
		y = py;
		TouchRect[0] = px;
		TouchRect[1] = py;
		TouchRect[2] = UIScreen.button[ButtonID][0].getWidth() + px;
		TouchRect[3] = UIScreen.button[ButtonID][0].getHeight() + py;
		State = KeyNull;
		key = name;
		ShowLayer = id;
		ButtonPoint = Point;
		ButtonNumber = Number;
		this.MoveSatate = MoveSatate;
		isControl = false;
		isVisible = false;
		isButton = true;
	}
	

	/**
	 * Shares Type Button_Rect with CreatButtonRect but also records Sel, SelectID and number.
	 * DrawButton_Rect uses these to draw the button_rect highlight and the second button image
	 * while the element is selected. The hit area is the size of button[Key][0].
	 */
	public void CreatSelButtonRect(String name, int Key, int Item, int Sel,
			int px, int py, int id, int SelectID, int number) {
		Type = UIScreen.Button_Rect;
		ButtonID = Key;
		TextID = Item;
		SelID = Sel; // 选中标记
		TouchRect = new int[4];
		x = px;
		y = py;
		TouchRect[0] = px;
		TouchRect[1] = py;
		TouchRect[2] = UIScreen.button[ButtonID][0].getWidth() + px;
		TouchRect[3] = UIScreen.button[ButtonID][0].getHeight() + py;
		State = KeyNull;
		key = name;
		ShowLayer = id;
		SelButtonID = SelectID;
		SelButtonNumber = number;
		isControl = false;
		isVisible = false;
		isButton = true;
	}

	/**
	 * Sets up a button drawn from one cell of the sheet UIScreen.ButtonBigImage[Key], cut into
	 * ClipWNum columns and ClipHNum rows, and the hit area is one cell at (px, py). For a 300 by
	 * 100 sheet with ClipWNum 3 and ClipHNum 2, the cell is 100 by 50 and TouchRect becomes {px,
	 * py, px + 100, py + 50}.
	 */
	public void CreatButtonClip(String name, int Key, int Item, int px, int py,
			int id, int Line, int Row, int ClipWNum, int ClipHNum,
			int StartLine, int StartRow) {
		Type = UIScreen.ButtonClip;
		ButtonID = Key;
		TextID = Item;
		TouchRect = new int[4];
		x = px;
		y = py;
		TouchRect[0] = px;
		TouchRect[1] =py;
		TouchRect[2] = UIScreen.ButtonBigImage[ButtonID].getWidth() / ClipWNum
				+ px;
		TouchRect[3] = UIScreen.ButtonBigImage[ButtonID].getHeight() / ClipHNum
				+ py;
		this.Line = Line;//记录截取图片所在的横坐标
		this.RoW = Row;//记录截取图片所在的纵坐标
		this.ClipWNum = ClipWNum;//图片横向切分的份数
		this.ClipHNum = ClipHNum;//图片纵向切分的份数
		this.StartLine = StartLine;//按下时截取图片的横坐标
		this.StartRow = StartRow;//按下时截取图片的纵坐标
		State = KeyNull;
		key = name;
		ShowLayer = id;
		isControl = false;
		isVisible = false;
		isButton = true;
	}

	/**
	 * Stores Type ButtonClipRect, but Paint draws that Type with DrawButton, so the images come
	 * from UIScreen.button[Key] and not from a sheet. The hit area is the explicit Tx, Ty, Tw, Th
	 * box.
	 */
	public void CreatButtonClipRect(String name, int Key, int Item, int px,
			int py, int Tx, int Ty, int Tw, int Th, int id) {
		Type = UIScreen.ButtonClipRect;
		ButtonID = Key;
		TextID = Item;
		TouchRect = new int[4];
		x = px;
		y = py;
		TouchRect[0] = Tx;
		TouchRect[1] = Ty;
		TouchRect[2] = Tx + Tw;
		TouchRect[3] = Ty + Th;
		State = KeyNull;
		key = name;
		ShowLayer = id;
		isControl = false;
		isVisible = false;
		isButton = true;
	}

	/**
	 * Uses Type Button_Rect with an explicit hit box. Unlike CreatSelButtonRect, it leaves SelID,
	 * SelButtonID and SelButtonNumber as they were, which is 0 on a fresh instance.
	 * DrawButton_Rect then shows the element as selected exactly when UIScreen's number slot 0
	 * holds 0.
	 */
	public void CreatButtonRect(String name, int Key, int Item, int px, int py,
			int Tx, int Ty, int Tw, int Th, int id) {
		Type = UIScreen.Button_Rect;
		ButtonID = Key;
		TextID = Item;
		TouchRect = new int[4];
		x = px;
		y = py;
		TouchRect[0] = Tx;
		TouchRect[1] = Ty;
		TouchRect[2] = Tx + Tw;
		TouchRect[3] = Ty + Th;
		State = KeyNull;
		key = name;
		ShowLayer = id;
		isControl = false;
		isVisible = false;
		isButton = true;
	}

	/**
	 * Paint draws the text from Text.getHelp() into the box x, y, w, h on every frame.
	 */
	public void CreatHelp(int px, int py, int pw, int ph, int pcol, int id) {
		Type = UIScreen.Help;
		x = px;
		y = py;
		w = pw;
		h = ph;
		col = pcol;
		ShowLayer = id;
		isButton = false;
		isVisible = false;
	}

	/**
	 * Paint draws this through DrawRollHelpUI, which rolls Text.getabout() into place using the
	 * static InitY and InitSpeed.
	 */
	public void CreatAbout(int px, int py, int pw, int ph, int pcol, int id) {
		Type = UIScreen.About;
		x = px;
		y = py;
		w = pw;
		h = ph;
		col = pcol;
		ShowLayer = id;
		isButton = false;
		isVisible = false;
	}
	
	/**
	 * Index into Text.ShopWord, used by TextWord and DrawText elements.
	 */
	int TextWordID;
	/**
	 * Static text: Paint draws Text.ShopWord[WordID] into the box on every frame.
	 */
	public void CreatWord(int px, int py, int pw, int ph, int pcol, int id, int WordID) {
		Type = UIScreen.TextWord;
		x = px;
		y = py;
		w = pw;
		h = ph;
		col = pcol;
		ShowLayer = id;
		TextWordID = WordID;
		isButton = false;
		isVisible = false;
	}
	/**
	 * Printed text: Paint calls TextUtil.drawPrint on every frame and raises IsPrintOver once
	 * TextUtil.isPrintOver() reports true.
	 */
	public void CreatDrawText(int px, int py, int pw, int ph, int pcol, int id, int WordID) {
		Type = UIScreen.DrawText;
		x = px;
		y = py;
		w = pw;
		h = ph;
		col = pcol;
		ShowLayer = id;
		TextWordID = WordID;
		isButton = false;
		isVisible = false;
	}

	/**
	 * Builds an ActorUI bound to this element and initialises it from data and number. The element
	 * is not a button, so it only draws, through ShowActorUI.
	 */
	public void CreatActorUI(String name, short[] data, int number, int id) {
		Type = UIScreen.ActorUI;
		AUI = new ActorUI(this);
		AUI.initProperty(data, number);
		key = name;
		ShowLayer = id;
		isControl = false;
		isVisible = false;
		isButton = false;
	}

	/**
	 * Takes its hit area from data: entries 3 and 4 are the left and top, and entries 5 and 6 the
	 * width and height, so data needs at least seven entries. For example, entries 40, 60, 100 and
	 * 30 give TouchRect {40, 60, 140, 90}.
	 */
	public void CreatActorButton(String name, short[] data, int number, int id) {
		Type = UIScreen.ActorButton;
		TouchRect = new int[4];
		TouchRect[0] = data[3];
		TouchRect[1] = data[4];
		TouchRect[2] = data[3] + data[5];
		TouchRect[3] = data[4] + data[6];
		AUI = new ActorUI(this);
		AUI.initProperty(data, number);
		key = name;
		ShowLayer = id;
		isControl = false;
		isVisible = false;
		isButton = true;
	}

	/**
	 * Hides and disables the element first, so the touch checks return before they reach the
	 * TouchRect that is then set to null. Showing and enabling the element again without a new
	 * Creat* call would make those checks read a null array.
	 */
	public void Remove() {
		setVisible(false);
		setControl(false);
		TouchRect = null;
		AUI = null;
		key = "";
	}

	public void setVisible(boolean show) {
		isVisible = show;
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setControl(boolean control) {
		isControl = control;
	}

	public boolean isControl() {
		return isControl;
	}

	/**
	 * Button states held in State. The Draw methods switch on them and, in most cases, use image 0
	 * when idle and image 1 when pressed.
	 */
	private final int KeyNull = 0;
	private final int KeyUp = 1;
	private final int KeyDown = 2;

	/**
	 * Draws nothing while hidden. Otherwise it raises the shared Game.AlphaData by 1, capped at
	 * 255, and dispatches on Type. Because every visible element raises it, with 5 visible
	 * elements the count climbs 5 per frame and goes from 0 to 255 in 51 frames.
	 */
	public void Paint(Graphics g) {
		if (isVisible == false) {
			return;
		}

		if (Game.AlphaData < 255) {
			Game.AlphaData += 1;
		} else {
			Game.AlphaData = 255;
		}
		// The Help, ShowNumber, IconImageModule, TextWord and DrawText cases draw on Game.g2
		// instead of the g passed in; all other cases use g.
		switch (Type) {
		case UIScreen.LoadIconImage:
			break;
		case UIScreen.IconImage:
			Paint.DrawPic(g, UIScreen.icon[IconID], x, y);
			break;
		case UIScreen.Button:
		case UIScreen.ButtonClipRect:
			DrawButton(g);
			break;
		case UIScreen.ActorUI:
		case UIScreen.ActorButton:
			ShowActorUI();
			break;
		case UIScreen.Help:
			TextUtil.DrawRectText(Game.g2, Text.getHelp(), col, x, y, w, h);
			break;
		case UIScreen.About:
			DrawRollHelpUI();
			break;
		// NumberAllData(State) picks the value to show, because State holds the index given to
		// CreatShowNumber; for example, index 3 shows Data.Money.
		case UIScreen.ShowNumber:
			Paint.showNum(Game.g2, UIScreen.icon[IconID], NumberAllData(State),
					x, y, w, h, 0, -1);
			break;
		case UIScreen.FillRect:
			Paint.ARGBfillRect(g, x, y, w, h, col);
			break;
		case UIScreen.IconImageModule:
			Paint.DrawPic(Game.g2, UIScreen.icon[IconID], x, y, cw, ch, cx, cy, d);
			break;
		case UIScreen.Button_Rect:
			DrawButton_Rect(g);
			break;
		case UIScreen.ImageSudotu:
			Paint.DrawImageGroup(g, UIScreen.icon[IconID], x, y, w, h, cw, ch);
			break;
		case UIScreen.ChangeImage:
			Paint.DrawPic(g, UIScreen.icon[IconID], x, y, TurnImageMode);
			break;
		case UIScreen.ButtonPoint:
			 DrawButtonPoint(g);
			break;
		case UIScreen.MoveImageBack:
			 DrawMoveBackUI(g);
			break;
		case UIScreen.ZoomButton_TwoImage:
			 DrawZoomButton_TwoImage(g);
			break;
		// Draws one copy per level of the skill chosen by UIScreen's SkillPoint slot, spaced cw
		// apart. With level 3 and cw 20 the copies sit at x, x + 20 and x + 40, and level 0 draws
		// none.
		case UIScreen.MoreIconImage:
			int Number = Data.SuperSkillLv[UIScreen.getIfNumber("SkillPoint")];
			for (int j = 0; j < Number; j++) {
				Paint.DrawPic(g, UIScreen.icon[IconID], x+cw*j, y);
			}			
			break;
		case UIScreen.TextWord:
			TextUtil.DrawRectText(Game.g2, Text.ShopWord[TextWordID], col, x, y, w, h);
			break;
		case UIScreen.ButtonClip:
			DrawButtonClip(g);
			break;
		case UIScreen.ZoomButton_OneImage:
			DrawZoomButton_OneImage(g);
			break;
		// Once the print reports finished the flag is set, and nothing in this class clears it, so
		// it stays true for the rest of the element's life.
		case UIScreen.DrawText:
			TextUtil.drawPrint(Game.g2, Text.ShopWord[TextWordID], col, x, y,
					w, h, false, 0);
			if (TextUtil.isPrintOver()) {
				IsPrintOver = true;
			}
			break;
		case UIScreen.MoveButton:
			 DrawMoveButton(g);
			break;
		case UIScreen.MoveImage:
			 MoveImage(g);
			break;
		case UIScreen.ButtonSelect:
			 DrawSelectButton(g);
			break;
		case UIScreen.Button_One_Item:
			DrawButtonOneItem(g);
			break;
		case UIScreen.MoveButton_One_Item:
			DrawMoveButton_One_Item(g);
			break;
		}
	}

	/**
	 * Per-element flag read by the FanHuiZhuCaiDan branch of TouchUp. Within this class only
	 * Paint's DrawText case sets it.
	 */
	boolean IsPrintOver;

	/**
	 * Skips an element whose actor is gone or whose Virtue[3] is false. Otherwise it calls Control
	 * and then renderActor, in that order, once per Paint.
	 */
	private void ShowActorUI() {
		if (AUI == null) {
			return;
		}
		if (AUI.Virtue[3] == false) {
			return;
		}

		AUI.Control();
		AUI.renderActor();
	}

	/**
	 * Returns the element to idle and drops any pending release or press that DoTouch has not yet
	 * handled.
	 */
	public void Reset() {
		State = KeyNull;
		isUpKey = false;
		isDownKey = false;
	}

	/**
	 * Handles a release. It counts only for an enabled, visible button on the current UI layer
	 * that was pressed (State KeyDown) beforehand. A release outside the box still returns the
	 * element to idle, so a press that slides off the button does nothing when lifted.
	 */
	public boolean CheckTouchUp(int point_x, int point_y) {
		if ((isButton == false) || (isVisible == false) || (isControl == false)
				|| (State != KeyDown)||(Layer != UIScreen.UILayer)) {
			return false;
		}
		// Reset runs before the bounds test, so every release that passes the gate leaves KeyDown.
		// A pending isDownKey that DoTouch has not yet consumed is dropped along with it.
		Reset();
		// 判定使用触摸矩形 TouchRect
		if ((point_x < TouchRect[0]) || (point_y < TouchRect[1])
				|| (point_x > TouchRect[2]) || (point_y > TouchRect[3])) {
			return false;
		}
		// Only records the release; the action itself runs later in DoTouch.
		isUpKey = true;
		return true;
	}

	/**
	 * Handles a press, or a move while pressed. A point inside TouchRect puts the element in
	 * KeyDown, and a point outside resets it, so dragging off the button cancels the press before
	 * release.
	 */
	public boolean CheckTouchDown(int point_x, int point_y) {
		if ((isButton == false) || (isVisible == false) || (isControl == false)
				||(Layer != UIScreen.UILayer)) {
			return false;
		}

		// 判定使用触摸矩形 TouchRect
		if ((point_x < TouchRect[0]) || (point_y < TouchRect[1])
				|| (point_x > TouchRect[2]) || (point_y > TouchRect[3])) {
			Reset();
			return false;
		}
		// Only the first in-box event of a press arms isDownKey. Repeated move events keep the
		// button down without making TouchDown fire again.
		if (State != KeyDown) {
		State = KeyDown;
		isUpKey = false;
		isDownKey = true;
		}
		return true;
	}

	/**
	 * Runs the actions recorded by the Check methods, behind the same gates they use. A pending
	 * release is handled before a pending press, and each flag is cleared after one use. The
	 * boolean results of TouchUp and TouchDown are ignored here.
	 */
	public void DoTouch() {
		if ((isVisible == false) || (isControl == false)
				||(Layer != UIScreen.UILayer) || (isButton == false)) {
			return;
		}

		if (isUpKey) {
			// While Game.ShowTouchAI is set, every release runs TeachPlaySkill whatever the key,
			// and presses run nothing.
			if (Game.ShowTouchAI) {
				TeachPlaySkill();
			} else {
				TouchUp();
			}
			isUpKey = false; 
		}
		if (isDownKey) {
			if (Game.ShowTouchAI == false) {
				TouchDown();
			}
			isDownKey = false;
		}
	}


	/**
	 * Set by the Check methods and consumed by DoTouch; Reset clears both.
	 */
	private boolean isUpKey;
	private boolean isDownKey;

	/**
	 * Runs the release action for key. A branch that leaves through break Tag1, including a
	 * refused press, still reaches return true. False comes only from an unlisted key or from the
	 * early returns in OtherZhongJiWuQi, OtherMoreAttack and OtherLvUpTen. Keys with empty
	 * branches here, such as ZhuJiao or Skill_1, act in TouchDown instead.
	 */
	public boolean TouchUp() {
		// Labelled block, so that any branch can leave with break Tag1 and fall through to the
		// final return true.
		Tag1:
		{
		if (key.equals("CGbutton")) {
			Game.ButtonPress = true;
		} else if (key.equals("MoreGame")) {
			Demo.m_midlet.platformRequest("http://wapgame.189.cn");
		} else if (key.equals("Skill_ChongCi")) {
			// The checks run in a fixed order, and the first one that fails ends the press: a
			// running Game.PlaySuperSkill[2], a hero with no HP, Data.CheckHeroPlaySkill(), a
			// weapon that Data.WeaponRepair() flags, and no uses left in Data.UseSkillTime[2].
			// Only when every check passes does it zero the two system times, call PlaySound(13)
			// and call Data.UseSkill1_AI().
			if (Game.PlaySuperSkill[2]) {
				break Tag1;
			}
			if (Data.getHeroHPing(Game.HeroPoint) <= 0) {
				Game.UM.PlaySound(10);
				break Tag1;
			}
			if (Data.CheckHeroPlaySkill()) {
				Game.UM.PlaySound(10);
				break Tag1;
			}
			// A flagged weapon locks all keys and replaces the screen. When
			// MessBuy.ChargingChannelsPoint is 0 it opens the WeaponNaiJiu panel with the money
			// text shown; otherwise it opens the BuyNaiJiu panel.
			if (Data.WeaponRepair()) {
				Game.CloseAllKey = true;
				Game.UM.PlaySound(10);
				UIScreen.RemoveAllUI();
				if (MessBuy.ChargingChannelsPoint == 0) {
					UIScreen.InitUI("WeaponNaiJiu");
					Game.ShowMoneyText = true;
				} else {
					UIScreen.InitUI("BuyNaiJiu");
				}
				break Tag1;
			}
			// With no uses left, channel 0 opens the SkillTimes panel, while any other channel
			// goes straight to purchase message 6. Either way all keys are locked afterwards.
			if (Data.UseSkillTime[2] <= 0) {
				UIScreen.RemoveAllUI();
				if (MessBuy.ChargingChannelsPoint == 0) {
					UIScreen.InitUI("SkillTimes");
				} else {
					Game.Buy.setMessageBuy(6);
				}
				Game.UM.PlaySound(10);
				Game.CloseAllKey = true;
				break Tag1;
			}
			else {
				Game.StartSystemTime = 0l;
				Game.EndSystemTime = 0l;
				Game.UM.PlaySound(13);
				Data.UseSkill1_AI();
			}
		} else if (key.equals("Skill_ZaDi")) {
			// Same checks in the same order as Skill_ChongCi, but the uses are counted in
			// Data.UseSkillTime[0] and the skill started is Data.UseSkill2_AI().
			if (Game.PlaySuperSkill[2]) {
				break Tag1;
			}
			if (Data.getHeroHPing(Game.HeroPoint) <= 0) {
				Game.UM.PlaySound(10);
				break Tag1;
			}
			if (Data.CheckHeroPlaySkill()) {
				Game.UM.PlaySound(10);
				break Tag1;
			}
			if (Data.WeaponRepair()) {
				Game.CloseAllKey = true;
				Game.UM.PlaySound(10);
				UIScreen.RemoveAllUI();
				if (MessBuy.ChargingChannelsPoint == 0) {
					UIScreen.InitUI("WeaponNaiJiu");
					Game.ShowMoneyText = true;
				} else {
					UIScreen.InitUI("BuyNaiJiu");
				}
				break Tag1;
			}
			if (Data.UseSkillTime[0] <= 0) {
				UIScreen.RemoveAllUI();
				if (MessBuy.ChargingChannelsPoint == 0) {
					UIScreen.InitUI("SkillTimes");
				} else {
					Game.Buy.setMessageBuy(6);
				}
				Game.UM.PlaySound(10);
				Game.CloseAllKey = true;
				break Tag1;
			}
			else {
				Game.StartSystemTime = 0l;
				Game.EndSystemTime = 0l;
				Game.UM.PlaySound(13);
				Data.UseSkill2_AI();
			}
		} else if (key.equals("Skill_ZhuaZi")) {

			// Unlike the two skills above, this one skips the PlaySuperSkill[2] and
			// CheckHeroPlaySkill tests. Instead it refuses, with purchase message 8, while
			// Data.OpenSuperSkill[1] is false and Data.isBuyOpenGate is true. Its uses are counted
			// in Data.UseSkillTime[1].
			if (Data.getHeroHPing(Game.HeroPoint) <= 0) {
				Game.UM.PlaySound(10);
				break Tag1;
			}
			if ((Data.OpenSuperSkill[1] == false) && (Data.isBuyOpenGate)) {
				UIScreen.RemoveAllUI();
				Game.Buy.setMessageBuy(8);
				break Tag1;
			}
			if (Data.WeaponRepair()) {
				Game.CloseAllKey = true;
				Game.UM.PlaySound(10);
				UIScreen.RemoveAllUI();
				if (MessBuy.ChargingChannelsPoint == 0) {
					UIScreen.InitUI("WeaponNaiJiu");
					Game.ShowMoneyText = true;
				} else {
					UIScreen.InitUI("BuyNaiJiu");
				}
				break Tag1;
			}

			if (Data.UseSkillTime[1] <= 0) {
				UIScreen.RemoveAllUI();
				if (MessBuy.ChargingChannelsPoint == 0) {
					UIScreen.InitUI("SkillTimes");
				} else {
					Game.Buy.setMessageBuy(6);
				}
				Game.UM.PlaySound(10);
				Game.CloseAllKey = true;
				break Tag1;
			}
			else {
				Game.UM.PlaySound(13);
				// While super skill 0 or 1 is playing and Data.OpenTeachKey[3] is set, the press
				// hides both small-skill buttons and raises Game.SmallSkill[0] instead of calling
				// Data.UseSkill3_AI() directly.
				if (((Game.PlaySuperSkill[0]) || (Game.PlaySuperSkill[1]))
						&& (Data.OpenTeachKey[3])) {
					UIScreen.FindUIKey("Skill_ZhuaZi").setVisible(false);
					UIScreen.FindUIKey("Skill_LianJi").setVisible(false);
					Game.SmallSkill[0] = true;
				} else {
						Data.UseSkill3_AI();
				}
			}
		} else if (key.equals("Skill_LianJi")) {

			// Mirrors Skill_ZhuaZi, using Data.OpenSuperSkill[0], Data.UseSkillTime[3],
			// Data.OpenTeachKey[1], Game.SmallSkill[1] and Data.UseSkill4_AI().
			if (Data.getHeroHPing(Game.HeroPoint) <= 0) {
				Game.UM.PlaySound(10);
				break Tag1;
			}
			if ((Data.OpenSuperSkill[0] == false) && (Data.isBuyOpenGate)) {
				UIScreen.RemoveAllUI();
				Game.Buy.setMessageBuy(8);
				break Tag1;
			}

			if (Data.WeaponRepair()) {
				Game.CloseAllKey = true;
				Game.UM.PlaySound(10);
				UIScreen.RemoveAllUI();
				if (MessBuy.ChargingChannelsPoint == 0) {
					UIScreen.InitUI("WeaponNaiJiu");
					Game.ShowMoneyText = true;
				} else {
					UIScreen.InitUI("BuyNaiJiu");
				}
				break Tag1;
			}

			if (Data.UseSkillTime[3] <= 0) {
				UIScreen.RemoveAllUI();
				if (MessBuy.ChargingChannelsPoint == 0) {
					UIScreen.InitUI("SkillTimes");
				} else {
					Game.Buy.setMessageBuy(6);
				}
				Game.UM.PlaySound(10);
				Game.CloseAllKey = true;
				break Tag1;
			}
			else {
				Game.UM.PlaySound(13);
				if (((Game.PlaySuperSkill[0]) || (Game.PlaySuperSkill[1]))
						&& (Data.OpenTeachKey[1])) {
					UIScreen.FindUIKey("Skill_ZhuaZi").setVisible(false);
					UIScreen.FindUIKey("Skill_LianJi").setVisible(false);
					Game.SmallSkill[1] = true;
				} else {
					
					Data.UseSkill4_AI();
				}
			}

		} else if (key.equals("QieHuan")) {
			// The weapon switch is ignored during super skill 2 or on a gate that
			// Data.CheckSepicaGateMoTo accepts. It calls PlaySound(10) while a super skill state
			// is active or the hero has no HP, and runs ChangeWeapon only once
			// Data.OpenTeachKey[4] is set.
			if (Game.PlaySuperSkill[2]) {
				break Tag1;
			}
			if (Data.CheckSepicaGateMoTo(Game.gate)) {
				break Tag1;
			}
			if ((Data.GetSuperSkillState())
					|| (Data.getHeroHPing(Game.HeroPoint) <= 0)) {
				Game.UM.PlaySound(10);
				break Tag1;
			}
			if (Data.OpenTeachKey[4]) {
				Game.UM.PlaySound(22);
				ChangeWeapon();
			} else {
				Game.UM.PlaySound(10);
			}
		} else if (key.equals("RepairYes")) {
			Game.UM.PlaySound(13);

			// Column 2 of Data.WeaponData is compared with Data.Weapon for weapons 1 and 2; if
			// both already match, NaiJiuFull replaces the repair panel. Otherwise a successful
			// Data.IsBuySeccess(1) copies column 2 back for the weapon at Data.WeaponPoint only,
			// saves bag slot 0 and restores the main game UI. A failed purchase opens GameMessBuy
			// instead.
			if ((Data.WeaponData[1][2] == Data.Weapon[1][2])
					&& (Data.WeaponData[2][2] == Data.Weapon[2][2])) {
				UIScreen.RemoveUI("WeaponNaiJiu");
				UIScreen.InitUI("NaiJiuFull");
				Game.ShowMoneyText = false;
			} else {
				if (Data.IsBuySeccess(1)) {
					Data.WeaponData[Data.WeaponPoint][2] = Data.Weapon[Data.WeaponPoint][2];
					Data.saveHeroBag(0);
					UIScreen.RemoveUI("WeaponNaiJiu");
					Game.InitGameMainUIData();
					Game.CloseAllKey = false;
					Game.ShowMoneyText = false;
				} else {
					UIScreen.RemoveUI("WeaponNaiJiu");
					UIScreen.InitUI("GameMessBuy");
					Game.ShowMoneyText = false;
				}
			}
			Game.textcount = 0;
		} else if (key.equals("RepairNO")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("WeaponNaiJiu");
			Game.InitGameMainUIData();
			Game.ShowMoneyText = false;
			Game.CloseAllKey = false;
			Game.textcount = 0;
		} else if (key.equals("StartGame")) {
			UIScreen.RemoveAllUI();
			Game.UM.PlaySound(13);
			// With save slot 0 present, the game goes to main state 2 at gate 701. Otherwise
			// Demo.game.newGame() runs first, followed by the same state change.
			if (Data.isGameSave[0]) {
				Game.gate = 701;
				Game.gotoMainState(2);
			} else {
				Demo.game.newGame();
				Game.gotoMainState(2);
			}
		} else if (key.equals("Help")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			UIScreen.InitUI("Help");
			Game.gotoMainState(11);
		} else if (key.equals("Option")) {
			Game.UM.PlaySound(13);
			// Flips the sound flag first, then restarts the music for the current state: state 5
			// and state 7 each use their own track. The button snaps its x to ButtonSetXY, and the
			// UI76/UI77 pair shows the new on/off state.
			Game.s_bIsSound = (!Game.s_bIsSound);
			if (Game.MainState == 5) {
				Game.UM.PlaySound(1);
			} else if (Game.MainState == 7) {
				Game.UM.PlaySound(Game.gate == 701 ? 14 : 2);
			}
			x = ButtonSetXY;
			UIScreen.FindUIKey("UI76").setVisible(Game.s_bIsSound);
			UIScreen.FindUIKey("UI77").setVisible(!Game.s_bIsSound);
		} else if (key.equals("HelpExit")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			Game.returnMenu();
		} else if (key.equals("OptionExit")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			Game.returnMenu();
		} else if (key.equals("Cancel")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI(ID);
		} else if (key.equals("Exit")) {
			Game.UM.PlaySound(13);
			Game.Exit();
		} else if (key.equals("Pause")) {
			// Refused during super skill 2 or 3, and when the hero at Data.HeroSelect has no HP.
			// Otherwise the shop opens as main state 17 with Game.ShopState set to 0 and
			// Game.MoToMap cleared.
			if ((Game.PlaySuperSkill[2]) || (Game.PlaySuperSkill[3])) {
				Game.UM.PlaySound(10);
			} else {
				// 英雄已经死亡
				if (Data.getHeroHPing(Data.HeroSelect) <= 0) {
					Game.UM.PlaySound(10);
				} else {
					Game.UM.PlaySound(13);
					UIScreen.RemoveAllUI();
					Game.MoToMap = null;
					Game.SetShopMenuData();
					Game.gotoMainState(17);
					Game.ShopState = 0;
				}
			}
		} else if (key.equals("SystemMenuKey")) {
			// Uses the same refusal rules as Pause. When accepted, it locks keys, marks the system
			// menu as entered and builds SystemMenu over the current screen without removing it.
			if ((Game.PlaySuperSkill[2]) || (Game.PlaySuperSkill[3])) {
				Game.UM.PlaySound(10);
			} else {
				if (Data.getHeroHPing(Data.HeroSelect) > 0) {
					Game.UM.PlaySound(13);
					Game.CloseAllKey = true;
					Game.IsInterSystem = true;
					Game.InitSystemMenu();
					UIScreen.InitUI("SystemMenu");
				} else {
					Game.UM.PlaySound(10);
				}
			}
		} else if (key.equals("ReturnGame")) {
			// Undoes SystemMenuKey: it unlocks keys, removes SystemMenu, hides both small-skill
			// buttons, zeroes Game's three movement values and returns to main state 7.
			Game.UM.PlaySound(13);
			Game.CloseAllKey = false;
			UIScreen.RemoveUI("SystemMenu");
			UIScreen.FindUIKey("Skill_ZhuaZi").setVisible(false);
			UIScreen.FindUIKey("Skill_LianJi").setVisible(false);
			Game.ButtonMoveSpeed = 0;
			Game.MoveButtonX = 0;
			Game.ImageMoveSpeed = 0;
			Game.IsInterSystem = false;
			Game.gotoMainState(7);
		} else if (key.equals("ReturnHome")) {
			// The first check already leaves when isBuyOpenGate is false, so every accepted press
			// saves to slot 0 before moving to gate 701 and main state 2.
			if (Data.isBuyOpenGate == false) {
				Game.UM.PlaySound(10);
				break Tag1;
			}
			Game.UM.PlaySound(13);
			Game.CloseAllKey = false;
			Game.IsInterSystem = false;
			Game.ButtonMoveSpeed = 0;
			Game.MoveButtonX = 0;
			Game.ImageMoveSpeed = 0;
			UIScreen.RemoveUI("SystemMenu");
			UIScreen.FindUIKey("Skill_ZhuaZi").setVisible(false);
			UIScreen.FindUIKey("Skill_LianJi").setVisible(false);
			if (Data.isBuyOpenGate) {
				Data.saveGame(0);
			}
			Game.gate = 701;
			Game.gotoMainState(2);
		} else if (key.equals("Seting")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			UIScreen.InitUI("SystemOption");
			Game.gotoMainState(11);
		} else if (key.equals("ExitSystemSeting")) {
			UIScreen.RemoveAllUI();
			UIScreen.InitUI("SystemMenu");
			UIScreen.FindUIKey("UI76").setVisible(Game.s_bIsSound);
			UIScreen.FindUIKey("UI77").setVisible(!Game.s_bIsSound);
			Game.gotoMainState(9);
		} else if (key.equals("SystemHelp")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			UIScreen.InitUI("SystemHelp");
			Game.CloseAllKey = false;
			Game.IsInterSystem = false;
			Game.gotoMainState(11);
		} else if (key.equals("ExitSystemHelp")) {
			Game.UM.PlaySound(13);
			// Rebuilds the in-game screen by creating GameMainUI and SystemMenu first and then
			// setting visibility from game state. Skill_ZaDi, Skill_ChongCi and QieHuan show only
			// when Data.CheckSepicaGateMoTo(Game.gate) is false and the gate is not 701.
			// BaoQiNengLiang shows only while Game.UM.IsShowEnergyUI is false and its
			// BeginRecordTime is non-zero. The attack-effect layer chosen depends on whether the
			// hero's actor Type is 35.
			UIScreen.RemoveAllUI();
			UIScreen.InitUI("GameMainUI");
			UIScreen.InitUI("SystemMenu");
			UIScreen.FindUIKey("Skill_ZaDi").setVisible(
					(!Data.CheckSepicaGateMoTo(Game.gate)) && (Game.gate != 701));
			UIScreen.FindUIKey("Skill_ChongCi").setVisible(
					(!Data.CheckSepicaGateMoTo(Game.gate)) && (Game.gate != 701));
			UIScreen.FindUIKey("QieHuan").setVisible(
					(!Data.CheckSepicaGateMoTo(Game.gate)) && (Game.gate != 701));
			UIScreen.FindUIKey("UI76").setVisible(Game.s_bIsSound);
			UIScreen.FindUIKey("UI77").setVisible(!Game.s_bIsSound);
			Game.CloseAllKey = true;
			Game.IsInterSystem = true;
			Game.InitSystemMenu();
			Game.ButtonMoveSpeed = 0;
			Game.MoveButtonX = 0;
			Game.ImageMoveSpeed = 0;
			UIScreen.FindUIKey("BaoQiNengLiang").setVisible(
					(Game.UM.IsShowEnergyUI == false)
							&& (Game.UM.BeginRecordTime != 0l));
			if (Game.act[Game.HeroPoint].Type == 35) {
				if (Game.UM.IsShowEnergyUI == false) {
					UIScreen.InitUI("TuMoAttackEffect", "GameMainUI", false);
				}
			} else {
				UIScreen.InitUI("OtherAttackEffect", "GameMainUI", false);
			}
			UIScreen.FindUIKey("Skill_ZhuaZi").setVisible(false);
			UIScreen.FindUIKey("Skill_LianJi").setVisible(false);
			// Gate 102 with a Type 35 hero also gets the JuQingEffect layer.
			if ((Game.gate == 102)&&(Game.act[Game.HeroPoint].Type == 35)) {
				UIScreen.InitUI("JuQingEffect", "GameMainUI", false);
			}
			Game.gotoMainState(7);
		} else if (key.equals("ReturnMenu")) {
			Game.UM.PlaySound(13);
			Game.ButtonMoveSpeed = 0;
			Game.MoveButtonX = 0;
			Game.ImageMoveSpeed = 0;
			UIScreen.RemoveAllUI();
			Game.CloseAllKey = false;
			Game.IsInterSystem = false;
			Game.InitSystemMenu();
			Game.UM.RecordKillcou = 0;
			Game.returnMenu();
		} else if (key.equals("ExitYes")) {
			// Records ExitState 1 in UIScreen's number slots, removes every element and calls
			// StopSound(-1), all before destroyApp(true).
			Game.UM.PlaySound(13);
			UIScreen.setIfNumber("ExitState", 1);
			UIScreen.RemoveAllUI();
			Game.UM.StopSound(-1);
			Demo.Midlet.destroyApp(true);
		} else if (key.equals("ExitNo")) {
			Game.UM.PlaySound(13);
			UIScreen.setIfNumber("ExitState", 0);
			Game.isExitGame = false;
			UIScreen.RemoveUI(ID);
		} else if (key.equals("FanHui")) {
			// Leaves the shop. It sets the Menu slot to -1, runs Data.InitShopRandomNumber(),
			// closes the buy dialog and returns to main state 7. GameMainUI is then rebuilt with
			// the same visibility rules as ExitSystemHelp, and gates 105 and 102 also get
			// JuQingTeach.
			Game.UM.PlaySound(13);
			UIScreen.setIfNumber("Menu", -1);
			Data.InitShopRandomNumber();
			UIScreen.RemoveAllUI();
			Game.Buy.Exit();
			Game.Buy.MessShoping = false;
			Game.SpecallUIMessbuy = false;
			Game.SkillType = 0;
			Game.gotoMainState(7);
			Game.InitMotoRoadData();
			UIScreen.InitUI("GameMainUI");
			UIScreen.FindUIKey("BaoQiNengLiang").setVisible(
					(Game.UM.IsShowEnergyUI == false)
							&& (Game.UM.BeginRecordTime != 0l));
			UIScreen.FindUIKey("Skill_ZaDi").setVisible(
					(!Data.CheckSepicaGateMoTo(Game.gate)) && (Game.gate != 701));
			UIScreen.FindUIKey("Skill_ChongCi").setVisible(
					(!Data.CheckSepicaGateMoTo(Game.gate)) && (Game.gate != 701));
			UIScreen.FindUIKey("QieHuan").setVisible(
					(!Data.CheckSepicaGateMoTo(Game.gate)) && (Game.gate != 701));

			if (Game.act[Game.HeroPoint].Type == 35) {
				if (Game.UM.IsShowEnergyUI == false) {
					UIScreen.InitUI("TuMoAttackEffect", "GameMainUI", false);
				}
			} else {
				UIScreen.InitUI("OtherAttackEffect", "GameMainUI", false);
			}
			UIScreen.FindUIKey("Skill_ZhuaZi").setVisible(false);
			UIScreen.FindUIKey("Skill_LianJi").setVisible(false);
			if ((Game.gate == 105) || (Game.gate == 102)) {
				UIScreen.InitUI("JuQingTeach", "GameMainUI", false);
			}
			if ((Game.gate == 102)&&(Game.act[Game.HeroPoint].Type == 35)) {
				UIScreen.InitUI("JuQingEffect", "GameMainUI", false);
			}
		} else if ((key.equals("ZhuJiao")) || (key.equals("ShangCheng"))
				|| (key.equals("WuQi")) || (key.equals("JiNeng"))) {
		} else if (key.equals("KaiQi")) {
			Game.UM.PlaySound(13);
			Game.Buy.setMessageBuy(5);
			Game.CloseAllKey = true;
		} else if (key.equals("BuyYes")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("GameMessBuy");
			Game.ShowMoneyText = false;
			Game.Buy.setMessageBuy(2);
		} else if (key.equals("BuyNO")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("GameMessBuy");
			if (Game.MainState == 7) {
				Game.InitGameMainUIData();
			}
			Game.CloseAllKey = false;
			Game.ShowMoneyText = false;
		} else if (key.equals("SkillLvUp")) {
			// UI10_JueXing and UI99 stay visible only while Data.SuperSkillLv[Game.SkillType] is
			// below 5, as read after the call to Data.GetSuperSkillLv.
			Game.UM.PlaySound(13);
			Data.GetSuperSkillLv(Game.SkillType, 5);
			UIScreen.FindUIKey("UI10_JueXing").setVisible(
					Data.SuperSkillLv[Game.SkillType] < 5);
			UIScreen.FindUIKey("UI99").setVisible(
					Data.SuperSkillLv[Game.SkillType] < 5);

		} else if ((key.equals("ZhongJiWuQi")) || (key.equals("ZhongJiJiNeng"))
				|| (key.equals("HuoDeJinBi")) || (key.equals("MoreAttack"))
				|| (key.equals("DaLiBao")) || (key.equals("WuXianNaiJiu"))
				|| (key.equals("JiNengCiShu")) || (key.equals("Weapon_ShouTao"))
				|| (key.equals("Weapon_GunZi")) || (key.equals("Weapon_ZhuaZi"))
				|| (key.equals("Skill_1")) || (key.equals("Skill_2"))
				|| (key.equals("Skill_3")) || (key.equals("Skill_4"))) {
		} else if (key.equals("WuBaiJin")) {
			// Reward buttons share one pattern: the reward must be earned (Game.GetReward[i]) and
			// not yet taken (Game.RecordReward[i]). Taking it marks it as taken, clears
			// Game.ShowActor and Game.InitActorXY and saves bag slot 0, so a second press does
			// nothing. Index 0, here, adds 500 money.
			if (Game.GetReward[0]) {
				if (Game.RecordReward[0] == false) {
					Game.UM.PlaySound(13);
					Game.RecordReward[0] = true;
					Data.AddMoney(500);
					Game.ShowActor = false;
					Game.InitActorXY = false;
					Data.saveHeroBag(0);// 完成任务后存货币信息
				}
			} else {
				Game.UM.PlaySound(10);
			}
		} else if (key.equals("NaiJiu")) {
			// Index 3 restores column 2 of both weapon 1 and weapon 2.
			if (Game.GetReward[3]) {
				if (Game.RecordReward[3] == false) {
					Game.UM.PlaySound(13);
					Game.RecordReward[3] = true;
					Game.ShowActor = false;
					Game.InitActorXY = false;
					Data.WeaponData[1][2] = Data.Weapon[1][2];
					Data.WeaponData[2][2] = Data.Weapon[2][2];
					Data.saveHeroBag(0);// 完成任务后存货币信息
				}
			} else {
				Game.UM.PlaySound(10);
			}
		} else if (key.equals("SkillTimes")) {
			// Index 1 adds 10 skill uses. PlaySound(13) runs before the check, so a refused press
			// calls PlaySound(13) and then PlaySound(10).
			Game.UM.PlaySound(13);
			if (Game.GetReward[1]) {
				if (Game.RecordReward[1] == false) {
					Game.UM.PlaySound(13);
					Game.RecordReward[1] = true;
					Data.AddSkillTimes(10);
					Game.ShowActor = false;
					Game.InitActorXY = false;
					Data.saveHeroBag(0);// 完成任务后存货币信息
				}
			} else {
				Game.UM.PlaySound(10);
			}
		} else if (key.equals("LiangQianJin")) {
			// Index 2 adds 2000 money.
			if (Game.GetReward[2]) {
				if (Game.RecordReward[2] == false) {
					Game.UM.PlaySound(13);
					Game.RecordReward[2] = true;

					Data.AddMoney(2000);
					Game.ShowActor = false;
					Game.InitActorXY = false;
					Data.saveHeroBag(0);// 完成任务后存货币信息
				}
			} else {
				Game.UM.PlaySound(10);
			}
		} else if (key.equals("LongYuanWuXian")) {
			// Index 4 sets all three Data.IsGetTaskItem entries and restores column 2 of weapon 1
			// only.
			if (Game.GetReward[4]) {
				if (Game.RecordReward[4] == false) {
					Game.UM.PlaySound(13);
					Game.RecordReward[4] = true;
					Data.IsGetTaskItem[0] = true;
					Data.IsGetTaskItem[1] = true;
					Data.IsGetTaskItem[2] = true;
					Data.WeaponData[1][2] = Data.Weapon[1][2];
					Game.ShowActor = false;
					Game.InitActorXY = false;
					Data.saveHeroBag(0);// 完成任务后存货币信息
				}
			} else {
				Game.UM.PlaySound(10);
			}
		} else if (key.equals("Gate1")) {
			// Each gate button needs Data.OpenNewGate at its own index. Gate1 calls
			// Data.InitNewGateData(103) when Data.isBuyOpenGate is set; otherwise it clears the
			// UI, starts a new game and calls Demo.game.loadCG(3).
			if (Data.OpenNewGate[0]) {
				Game.UM.PlaySound(13);
				if (Data.isBuyOpenGate) {
					Data.InitNewGateData(103);
				} else {
					UIScreen.RemoveAllUI();
					Demo.game.newGame();
					Demo.game.loadCG(3);
				}
			} else {
				Game.UM.PlaySound(10);
			}
		} else if (key.equals("Gate2")) {
			// Gate2 to Gate6 call Data.InitNewGateData with 201, 301, 401, 501 and 601
			// respectively. Each also sets Virtue[3] of this element's actor to false, which makes
			// ShowActorUI stop drawing it.
			if (Data.OpenNewGate[1]) {
				Game.UM.PlaySound(13);
				Data.InitNewGateData(201);
				if (AUI != null) {
					AUI.Virtue[3] = false;
				}
			} else {
				Game.UM.PlaySound(10);
			}
		} else if (key.equals("Gate3")) {
			if (Data.OpenNewGate[2]) {
				Game.UM.PlaySound(13);
				Data.InitNewGateData(301);
				if (AUI != null) {
					AUI.Virtue[3] = false;
				}
				break Tag1;
			} else {
				Game.UM.PlaySound(10);
			}
		} else if (key.equals("Gate4")) {
			if (Data.OpenNewGate[3]) {
				Game.UM.PlaySound(13);
				Data.InitNewGateData(401);
				if (AUI != null) {
					AUI.Virtue[3] = false;
				}
			} else {
				Game.UM.PlaySound(10);
			}
		} else if (key.equals("Gate5")) {
			if (Data.OpenNewGate[4]) {
				Game.UM.PlaySound(13);
				Data.InitNewGateData(501);
				if (AUI != null) {
					AUI.Virtue[3] = false;
				}
			} else {
				Game.UM.PlaySound(10);
			}

		} else if (key.equals("Gate6")) {
			if (Data.OpenNewGate[5]) {

				Game.UM.PlaySound(13);
				Data.InitNewGateData(601);
				if (AUI != null) {
					AUI.Virtue[3] = false;
				}
			} else {
				Game.UM.PlaySound(10);
			}
		} else if (key.equals("SelGate")) {
			Game.UM.PlaySound(13);
			// Opens FinishFirst until Data.CheckOpenAllGate() is true, and FinishAllGate after
			// that. Keys stay locked until FinishFirstKey or FinishAllKey removes the panel.
			if (Data.CheckOpenAllGate() == false) {
				UIScreen.InitUI("FinishFirst");
			} else {
				UIScreen.InitUI("FinishAllGate");
			}
			Game.CloseAllKey = true;
		} else if (key.equals("FinishFirstKey")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("FinishFirst");
			Game.CloseAllKey = false;
		} else if (key.equals("FinishAllKey")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("FinishAllGate");
			Game.CloseAllKey = false;
		} else if (key.equals("GateFanHui")) {
			Game.UM.PlaySound(13);
			// Returns from gate selection to the main game screen with the same button visibility
			// rules as FanHui. It then puts the hero back at a fixed position with Zpos 0 and
			// actor state 0.
			UIScreen.RemoveAllUI();
			UIScreen.InitUI("GameMainUI");
			UIScreen.FindUIKey("BaoQiNengLiang").setVisible(
					(Game.UM.IsShowEnergyUI == false)
							&& (Game.UM.BeginRecordTime != 0l));
			UIScreen.FindUIKey("Skill_ZaDi").setVisible(
					(!Data.CheckSepicaGateMoTo(Game.gate)) && (Game.gate != 701));
			UIScreen.FindUIKey("Skill_ChongCi").setVisible(
					(!Data.CheckSepicaGateMoTo(Game.gate)) && (Game.gate != 701));
			UIScreen.FindUIKey("QieHuan").setVisible(
					(!Data.CheckSepicaGateMoTo(Game.gate)) && (Game.gate != 701));
			UIScreen.FindUIKey("Skill_ZhuaZi").setVisible(false);
			UIScreen.FindUIKey("Skill_LianJi").setVisible(false);

			Game.gotoMainState(7);

			Game.act[Game.HeroPoint].Xpos = 124160;// -----------玩家返回后所在的位置
			Game.act[Game.HeroPoint].Ypos = 81920;
			if (Game.act[Game.HeroPoint].Zpos != 0) {
				Game.act[Game.HeroPoint].Zpos = 0;
			}
			if (Game.act[Game.HeroPoint].State != 0) {
				Game.act[Game.HeroPoint].gotoState(0, true);
			}
		} else if (key.equals("ShopYaoExit")) {
			Game.UM.PlaySound(13);
			Data.PressAttack = false;
			UIScreen.RemoveUI("BuyYao");
			Game.CloseAllKey = false;
		} else if (key.equals("BuyYaokey")) {
			// A successful Data.IsBuySeccess(0) adds 10 each of items 104 and 115 to the bag and
			// saves it. A failed one swaps the BuyYao panel for GameMessBuy and keeps keys locked.
			Game.UM.PlaySound(13);

			if (Data.IsBuySeccess(0)) {
				Data.setHEROBAG_ADD(104, 10);// ------------------------------给玩家加的药水
				Data.setHEROBAG_ADD(115, 10);// ------------------------------加蓝药
				UIScreen.RemoveUI("BuyYao");
				Game.CloseAllKey = false;
				Data.PressAttack = false;
				Data.saveHeroBag(0);
			} else {
				UIScreen.RemoveUI("BuyYao");
				UIScreen.InitUI("GameMessBuy");
				Game.CloseAllKey = true;
			}
		} else if (key.equals("ExitMessbuy")) {
			Game.UM.PlaySound(13);
			Game.Buy.Exit();
		} else if (key.equals("BuyMoneyKey")) {
			// Shop confirm keys share this rule: nothing happens while Game.Buy.OpenGateShow() is
			// true. Otherwise MessBuy.MessState 3 routes to NoKey, and any other state routes to
			// YesKey.
			Game.UM.PlaySound(13);
			if (Game.Buy.OpenGateShow()) {
				break Tag1;
			}
			if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if (key.equals("BuyAttackKey")) {
			Game.UM.PlaySound(13);
			if (Game.Buy.OpenGateShow()) {
				break Tag1;
			}
			// On gate 701 this key does nothing.
			if (Game.gate == 701) {
				break Tag1;
			}
			// When the gate purchase panel shows a different offer (Game.BuyShopType not 0), the
			// press switches the panel instead of buying. It rebuilds GateMessbuy with MessState
			// slot 0, shows purchase message 3 and calls Data.SetSkillInitData(100, 0).
			if ((Game.ShowGateMessbuy) && (Game.BuyShopType != 0)) {
				UIScreen.RemoveUI("GateMessbuy");
				UIScreen.setIfNumber("MessState", 0);
				UIScreen.InitUI("GateMessbuy");
				Game.Buy.setMessageBuy(3);
				Data.SetSkillInitData(100, 0);
			} else if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if (key.equals("ShopNaiJiuExit")) {
			Game.UM.PlaySound(13);
			Game.InitGameMainUIData();
			Game.CloseAllKey = false;
			Data.PressAttack = false;
			Game.IsShowWord = false;
		} else if (key.equals("BuyNaiJiuKey")) {
			Game.UM.PlaySound(13);

			// Pays with in-game money. If column 2 of both weapons already equals Data.Weapon, it
			// shows NaiJiuFull. Otherwise, if Data.isMoney(2000) holds, it subtracts 2000 and
			// restores both weapons; if not, it clears the screen for GameMessBuy.
			if ((Data.WeaponData[1][2] == Data.Weapon[1][2])
					&& (Data.WeaponData[2][2] == Data.Weapon[2][2])) {
				UIScreen.RemoveUI("BuyNaiJiu");
				UIScreen.InitUI("NaiJiuFull");
			} else if (Data.isMoney(2000)) {
				Data.SubMoney(2000);
				Data.WeaponData[1][2] = Data.Weapon[1][2];
				Data.WeaponData[2][2] = Data.Weapon[2][2];
				Game.CloseAllKey = false;
				Data.PressAttack = false;
				Data.saveHeroBag(0);
				Game.InitGameMainUIData();
			} else {
				UIScreen.RemoveAllUI();
				UIScreen.InitUI("GameMessBuy");
			}
		} else if ((key.equals("NaiJiuFullExit")) || (key.equals("NaiJiuFullKey"))) {
			// Each panel-close key removes its own panel and clears Game.CloseAllKey,
			// Data.PressAttack and Game.IsShowWord. The NaiJiuFull and HeroLVFull closers also
			// rebuild the main game UI.
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("NaiJiuFull");
			Game.InitGameMainUIData();
			Game.CloseAllKey = false;
			Data.PressAttack = false;
			Game.IsShowWord = false;
		} else if ((key.equals("LVFullExit")) || (key.equals("LVFullKey"))) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("HeroLVFull");
			Game.InitGameMainUIData();
			Game.CloseAllKey = false;
			Data.PressAttack = false;
			Game.IsShowWord = false;
		} else if ((key.equals("MaxNaiJiuExit")) || (key.equals("MaxNaiJiuKey"))) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("MaxNaiJiu");
			Game.CloseAllKey = false;
			Data.PressAttack = false;
			Game.IsShowWord = false;
		} else if ((key.equals("MaxSkillExit")) || (key.equals("MaxSkillOK"))) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("MaxSkill");
			Game.CloseAllKey = false;
			Data.PressAttack = false;
			Game.IsShowWord = false;
		} else if ((key.equals("OpenedMaxNaiJiuExit"))
				|| (key.equals("OpenedMaxNaiJiuKey"))) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("OpenedMaxNaiJiu");
			Game.CloseAllKey = false;
			Data.PressAttack = false;
			Game.IsShowWord = false;
		} else if ((key.equals("OpenedMaxSkillExit"))
				|| (key.equals("OpenedMaxSkillKey"))) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("OpenedMaxSkill");
			Game.CloseAllKey = false;
			Data.PressAttack = false;
			Game.IsShowWord = false;
		} else if ((key.equals("OpenedMaxAttackExit"))
				|| (key.equals("OpenedMaxAttackKey"))) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("OpenedMaxAttack");
			Game.CloseAllKey = false;
			Data.PressAttack = false;
			Game.IsShowWord = false;
		} else if ((key.equals("OpenedToMoExit"))
				|| (key.equals("OpenedToMoKey"))) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("OpenedToMo");
			Game.CloseAllKey = false;
			Data.PressAttack = false;
			Game.IsShowWord = false;
		} else if (key.equals("ShopNaiJiuExit")) {
			Game.UM.PlaySound(13);
			UIScreen.InitUI("NaiJiuFullExit");
			Game.CloseAllKey = false;
			Data.PressAttack = false;
			Game.IsShowWord = false;
		} else if (key.equals("BuyWXNaiJiuKey")) {
			Game.UM.PlaySound(13);
			if (Game.Buy.OpenGateShow()) {
				break Tag1;
			}
			// For this offer the switching rule of BuyAttackKey uses slot 3, purchase message 4
			// and Data.SetSkillInitData(100, 3).
			if ((Game.ShowGateMessbuy) && (Game.BuyShopType != 3)) {
				UIScreen.RemoveUI("GateMessbuy");
				UIScreen.setIfNumber("MessState", 3);
				UIScreen.InitUI("GateMessbuy");
				Game.Buy.setMessageBuy(4);
				Data.SetSkillInitData(100, 3);
			} else if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if (key.equals("BuyMaxWeaponKey")) {
			Game.UM.PlaySound(13);
			if (Game.Buy.OpenGateShow()) {
				break Tag1;
			}
			if (Game.gate == 701) {
				break Tag1;
			}
			// For this offer the switch uses slot 2, purchase message 5 and SetSkillInitData(100,
			// 2). As with BuyAttackKey, the key does nothing on gate 701.
			if ((Game.ShowGateMessbuy) && (Game.BuyShopType != 2)) {
				UIScreen.RemoveUI("GateMessbuy");
				UIScreen.setIfNumber("MessState", 2);
				UIScreen.InitUI("GateMessbuy");
				Game.Buy.setMessageBuy(5);
				Data.SetSkillInitData(100, 2);
			} else if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if (key.equals("ShopSkillExit")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("BuySkill");
			Game.CloseAllKey = false;
			Data.PressAttack = false;
			Game.IsShowWord = false;
		} else if (key.equals("BuySkillKey")) {
			Game.UM.PlaySound(13);
			// A successful Data.IsBuySeccess(0) adds 10 skill uses and saves the bag. A failed one
			// opens GameMessBuy with keys still locked.
			if (Data.IsBuySeccess(0)) {
				Data.AddSkillTimes(10);
				Data.saveHeroBag(0);
				UIScreen.RemoveUI("BuySkill");
				Game.CloseAllKey = false;
				Data.PressAttack = false;
				Game.IsShowWord = false;
			} else {
				UIScreen.RemoveUI("BuySkill");
				UIScreen.InitUI("GameMessBuy");
				Game.CloseAllKey = true;
			}
		} else if (key.equals("BuyDaLiBaoKey")) {
			Game.UM.PlaySound(13);
			if (Game.Buy.OpenGateShow()) {
				break Tag1;
			}
			if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if (key.equals("BuyMaxSkillKey")) {
			Game.UM.PlaySound(13);
			if (Game.Buy.OpenGateShow()) {
				break Tag1;
			}
			if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if (key.equals("BuyJiNengCiShuKey")) {
			Game.UM.PlaySound(13);
			if (Game.Buy.OpenGateShow()) {
				break Tag1;
			}
			// For this offer the switch uses slot 1, purchase message 6 and SetSkillInitData(100,
			// 1).
			if ((Game.ShowGateMessbuy) && (Game.BuyShopType != 1)) {
				UIScreen.RemoveUI("GateMessbuy");
				UIScreen.setIfNumber("MessState", 1);
				UIScreen.InitUI("GateMessbuy");
				Game.Buy.setMessageBuy(6);
				Data.SetSkillInitData(100, 1);
			} else if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if (key.equals("BuySkillYes")) {
			// BuySkillYes and BuySkillNO both close SkillTimes and call Data.SetSystemTime(). Yes
			// goes on to purchase message 6, while no unlocks keys and restores the main game UI.
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("SkillTimes");
			Game.Buy.setMessageBuy(6);
			Data.SetSystemTime();
		} else if (key.equals("BuySkillNO")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("SkillTimes");
			Game.InitGameMainUIData();
			Game.CloseAllKey = false;
			Data.SetSystemTime();
		} else if (key.equals("SuiPianKey")) {
			Game.UM.PlaySound(13);
			Game.ShowSuiPianText = false;
			UIScreen.RemoveUI("HuoDeSuiPian");
			Game.CloseAllKey = false;
			Game.textcount = 0;
		}

		else if (key.equals("BuyGateKey")) {
			Game.UM.PlaySound(13);
			// With channel 0 this is a staged confirm: MessState 0 opens SecondBuyGate, 3 cancels
			// through NoKey, 4 confirms through YesKey, and any other state does nothing.
			// SecGateBuyYes then confirms from that panel. Other channels use the usual MessState
			// 3 rule.
			if (MessBuy.ChargingChannelsPoint == 0) {
				if (MessBuy.MessState == 0) {
					UIScreen.InitUI("SecondBuyGate");
					
				} else if (MessBuy.MessState == 3) {
					Game.Buy.NoKey();
				} else if (MessBuy.MessState == 4) {
					Game.Buy.YesKey();
				}
			} else {
				if (MessBuy.MessState != 3) {
					Game.Buy.YesKey();
				} else {
					Game.Buy.NoKey();
				}
			}

		} else if (key.equals("ExitBuyGate")) {
			Game.UM.PlaySound(13);
			Game.Buy.Exit();
			Game.ExitOpenUI = (Data.isBuyOpenGate == true ? false : true);
		} else if (key.equals("BuyFuHuoKey")) {
			Game.UM.PlaySound(13);
			if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if (key.equals("ExitFuHuoKey")) {
			Game.UM.PlaySound(13);
			// MessState 0 closes the dialog and ends the game through Game.gameOver(), and 3
			// cancels through NoKey. Any other state ignores the key.
			if (MessBuy.MessState == 0) {
				Game.Buy.Exit();
				Game.gameOver();
			} else if (MessBuy.MessState == 3) {
				Game.Buy.NoKey();
			}

		} else if (key.equals("OpenTuMo")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("BuyWeaponSecond");
			Game.Buy.setMessageBuy(5);
		} else if (key.equals("CloseTuMo")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("BuyWeaponSecond");
			Game.InitGameMainUIData();
			Game.CloseAllKey = false;
			// After the panel closes, a hero whose actor Type is not 0 spawns actor 33 on the
			// layer above and changes back to actor 0. This is the same step ChangeWeapon uses for
			// a switch.
			if (Game.act[Game.HeroPoint].Type != 0) {
				Game.act[Game.HeroPoint] .NewMyselfAttackActor( 33, 0, false, 0, 0,
						Game.act[Game.HeroPoint].Layer + 1);
				Game.act[Game.HeroPoint].ChangeToActor(0, 0);
			}
		} else if ((key.equals("Open")) || (key.equals("Closed"))
				|| (key.equals("SystemOpen")) || (key.equals("SystemClosed"))) {

		} else if (key.equals("NoOpenGateKey")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("NoOpenGate");
			Game.NoOpenGate = false;
			Game.textcount = 0;
		} else if (key.equals("SaleItemKey")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("GetSaleItem");
			Game.BuyOpenGateSaleItem = false;
			Game.textcount = 0;
			Data.setHEROBAG_ADD(104, 10);// ------------------------------给玩家加药水
			Data.setHEROBAG_ADD(115, 10);// ------------------------------给玩家加蓝药
		} else if (key.equals("OtherZhongJiWuQi")) {
			Game.UM.PlaySound(13);
			// If the weapon opened for the current gate is already set in Data.GetToMo, the press
			// shows OpenedToMo, locks keys and returns false instead of opening purchase message
			// 5.
			if (Data.GetToMo[Data
					.GetGateOpenWeapon(Game.gate)]) {
				UIScreen.InitUI("OpenedToMo");
				Game.CloseAllKey = true;
				return false;
			}
			Game.Buy.setMessageBuy(5);
		} else if (key.equals("OtherZhongJiJiNeng")) {
			Game.UM.PlaySound(13);
			Game.Buy.setMessageBuy(6);
		} else if (key.equals("OtherHuoDeJinBi")) {
			Game.UM.PlaySound(13);
			Game.Buy.setMessageBuy(2);
		} else if (key.equals("OtherMoreAttack")) {
			Game.UM.PlaySound(13);
			// If Data.WeaponAttack for that weapon is 3, the press shows OpenedMaxAttack instead
			// of opening message 3.
			if (Data.WeaponAttack[Data
					.GetGateOpenWeapon(Game.gate)] == 3) {
				UIScreen.InitUI("OpenedMaxAttack");
				Game.CloseAllKey = true;
				return false;
			}
			Game.Buy.setMessageBuy(3);
		} else if (key.equals("OtherLvUpTen")) {
			// A hero level of 99 or more refuses purchase message 7 and returns false.
			if (Data.getHeroLV(Game.HeroPoint) >= 99) {
				Game.UM.PlaySound(10);
				return false;
			}
			Game.UM.PlaySound(13);
			Game.Buy.setMessageBuy(7);
		} else if (key.equals("OtherWuXianNaiJiu")) {
			Game.UM.PlaySound(13);
			Game.Buy.setMessageBuy(4);
		} else if (key.equals("BuyOtherMaxWeaponKey")) {
			Game.UM.PlaySound(13);
			if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if (key.equals("BuyOtherMaxSkillKey")) {
			Game.UM.PlaySound(13);
			if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if (key.equals("BuyOtherMoneyKey")) {
			Game.UM.PlaySound(13);
			if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if (key.equals("BuyOtherAttackKey")) {
			Game.UM.PlaySound(13);
			if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if (key.equals("BuyOtherDaLiBaoKey")) {
			Game.UM.PlaySound(13);
			if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if (key.equals("BuyOtherWXNaiJiuKey")) {
			Game.UM.PlaySound(13);
			if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if (key.equals("BuyOtherWXNaiJiuKey")) {
			Game.UM.PlaySound(13);
			if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if (key.equals("BuyOtherJiNengCiShuKey")) {
			Game.UM.PlaySound(13);
			if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if (key.equals("FushiKey")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("FuShiShuoMing");
			Game.GameWinCloseAllKey = false;
		} else if (key.equals("FushiLongYuanWuXian")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("OpenLongYuanWuXian");
			Game.GameWinCloseAllKey = false;
		} else if (key.equals("FushiTuMoWuXian")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("OpenToMoWuXian");
		} else if (key.equals("FanHuiZhuCaiDan")) {
			// Refused until this element's own IsPrintOver is true. In this class only Paint's
			// DrawText case sets that flag.
			if (IsPrintOver == false) {
				Game.UM.PlaySound(10);
				break Tag1;
			}
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			Game.IsGameOver = false;
			Game.returnMenu();
		} else if (key.equals("BuyHPMPYes")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("BuyHPMP");
			Game.Buy.setMessageBuy(4);
		} else if (key.equals("BuyHPMPNO")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("BuyHPMP");
			Game.InitGameMainUIData();
			Game.CloseAllKey = false;
		} else if (key.equals("SecGateBuyYes")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("SecondBuyGate");
			if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if (key.equals("SecGateBuyNO")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveUI("SecondBuyGate");
		} else if (key.equals("EnterGameKey")) {
			Game.UM.PlaySound(13);
			Game.Buy.Exit();
			Game.SpecallUIMessbuy = false;
			Game.Buy.MessShoping = false;
			UIScreen.RemoveAllUI();
			Game.ShowGateMessbuy = false;
			Game.InitGameMainUIData();
		} else if ((key.equals("SelectAttack")) || (key.equals("SelectSkill"))
				|| (key.equals("SelectWeapon")) || (key.equals("SelectWXNaiJiu"))
				|| (key.equals("ExitFirstGateKey")) || (key.equals("FirstGateYes"))) {
		} else if (key.equals("CloseSuperSkillKey")) {
			Game.UM.PlaySound(13);
			Game.Buy.Exit();
		} else if (key.equals("BuySuperSkillKey")) {
			Game.UM.PlaySound(13);
			if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else if ((key.equals("DaLiBaoKey")) || (key.equals("BuyHeroDaLiBaoKey"))) {
			// Clears the screen in main state 7, or closes the current buy dialog in state 17,
			// before showing purchase message 7. In any other state it goes straight to the
			// message. XiaoLiBaoKey follows the same steps with message 9.
			if (Game.MainState == 7) {
				UIScreen.RemoveAllUI();
			} else if (Game.MainState == 17) {
				Game.Buy.Exit();
			}
			Game.Buy.setMessageBuy(7);
		} else if (key.equals("XiaoLiBaoKey")) {
			if (Game.MainState == 7) {
				UIScreen.RemoveAllUI();
			} else if (Game.MainState == 17) {
				Game.Buy.Exit();
			}
			Game.Buy.setMessageBuy(9);
		} else if (key.equals("BuyOtherXiaoLiBaoKey")) {
			Game.UM.PlaySound(13);
			if (MessBuy.MessState != 3) {
				Game.Buy.YesKey();
			} else {
				Game.Buy.NoKey();
			}
		} else {
			// An unlisted key returns false without any side effect.
			return false;
		}
		}
		return true;
	}
			
    /**
     * Runs the press action for key; DoTouch calls it once per press while Game.ShowTouchAI is
     * off. Most keys have empty branches here because they act on release in TouchUp. The shop
     * tabs, the weapon and skill selectors, and the first-gate and gate-offer selectors act here
     * instead, so they respond before the finger lifts.
     */
    public boolean TouchDown() {
        if (key.equals("cg1")) {

        } else if (key.equals("Skill_Ice")) {

        } else if (key.equals("Skill_ZaDi")) {

        } else if (key.equals("Skill_ZhuaZi")) {

        } else if (key.equals("Skill_LianJi")) {

        } else if (key.equals("QieHuan")) {

        } else if (key.equals("RepairYes")) {

        } else if (key.equals("RepairNO")) {

        } else if (key.equals("StartGame")) {

        } else if (key.equals("Help")) {

        } else if (key.equals("Option")) {

        } else if (key.equals("HelpExit")) {

        } else if (key.equals("OptionExit")) {

        } else if (key.equals("Cancel")) {

        } else if (key.equals("Exit")) {

        } else if (key.equals("Pause")) {

        } else if (key.equals("SystemMenuKey")) {

        } else if (key.equals("ReturnGame")) {

        } else if (key.equals("ReturnHome")) {

        } else if (key.equals("Seting")) {

        } else if (key.equals("ExitSystemSeting")) {

        } else if (key.equals("SystemHelp")) {

        } else if (key.equals("ExitSystemHelp")) {

        } else if (key.equals("ExitGame")) {

        } else if (key.equals("ExitYes")) {

        } else if (key.equals("ExitNo")) {

        } else if (key.equals("FanHui")) {

        } else if (key.equals("RenWu")) {

        } else if (key.equals("ZhuJiao")) {
			// Each shop tab sets Game.AlphaData to 0, restarting the count that Paint raises by
			// one per visible element per frame. ZhuJiao also sets Game.SkillType to 0, rebuilds
			// GameMenuShop with the Menu slot at 1 and calls Game.SetHeroUIData().
			Game.AlphaData = 0;
			Game.SkillType = 0;
			Game.UM.PlaySound(13);
			Data.InitShopRandomNumber();
			UIScreen.RemoveAllUI();
			Game.SpecallUIMessbuy = false;
			Game.Buy.Exit();
			UIScreen.setIfNumber("Menu", 1);
			UIScreen.InitUI("GameMenuShop");
			Game.SetHeroUIData();

        } else if (key.equals("ShangCheng")) {
			// Uses Menu slot 0, SkillPoint 0, MessState 0 and purchase message 7, the same values
			// the DaLiBao tab uses.
			Game.AlphaData = 0;
			Game.SkillType = 0;
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			UIScreen.setIfNumber("SkillPoint", 0);
			UIScreen.setIfNumber("Menu", 0);
			UIScreen.setIfNumber("MessState", 0);
			UIScreen.InitUI("GameMenuShop");
			Game.SpecallUIMessbuy = true;
			Game.Buy.setMessageBuy(7);

        } else if (key.equals("WuQi")) {
			// Uses Menu slot 2 with weapon 0 selected: UI46 is shown and UI10_NaiJiu and UI122 are
			// hidden, matching the Weapon_ShouTao selector.
			Game.AlphaData = 0;
			Game.SkillType = 0;
			Game.SpecallUIMessbuy = false;
			Data.InitShopRandomNumber();
			Game.Buy.Exit();
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			UIScreen.setIfNumber("WeaponPoint", 0);
			UIScreen.setIfNumber("Menu", 2);
			UIScreen.InitUI("GameMenuShop");
			Data.SetSkillInitData(125, 0);
			UIScreen.FindUIKey("UI46").setVisible(true);
			UIScreen.FindUIKey("UI10_NaiJiu").setVisible(false);
			UIScreen.FindUIKey("UI122").setVisible(false);

        } else if (key.equals("JiNeng")) {
			// Only closes the buy dialog and hands everything else to Game.LoadSkillUIData().
			Game.AlphaData = 0;
			Game.SpecallUIMessbuy = false;
			Game.Buy.Exit();
			Game.LoadSkillUIData();

        } else if (key.equals("KaiQi")) {

        } else if (key.equals("BuyYes")) {

        } else if (key.equals("BuyNO")) {

        } else if (key.equals("SkillLvUp")) {

        } else if (key.equals("ZhongJiWuQi")) {
			// Each offer tab rebuilds GameMenuShop with a SkillPoint slot, a MessState slot and a
			// purchase message. The values are: ZhongJiWuQi 1, 4, 5; ZhongJiJiNeng 2, 5, 8;
			// HuoDeJinBi 3, 1, 2; MoreAttack 4, 2, 3; DaLiBao 0, 0, 7; WuXianNaiJiu 5, 3, 4;
			// JiNengCiShu 6, 6, 6. Paint's MoreIconImage case reads the SkillPoint slot as an
			// index into Data.SuperSkillLv.
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			UIScreen.setIfNumber("SkillPoint", 1);
			UIScreen.setIfNumber("MessState", 4);
			UIScreen.InitUI("GameMenuShop");
			Game.SpecallUIMessbuy = true;
			Game.Buy.setMessageBuy(5);

        } else if (key.equals("ZhongJiJiNeng")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			UIScreen.setIfNumber("SkillPoint", 2);
			UIScreen.setIfNumber("MessState", 5);
			UIScreen.InitUI("GameMenuShop");
			Game.SpecallUIMessbuy = true;
			Game.Buy.setMessageBuy(8);

        } else if (key.equals("HuoDeJinBi")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			UIScreen.setIfNumber("SkillPoint", 3);
			UIScreen.setIfNumber("MessState", 1);
			UIScreen.InitUI("GameMenuShop");
			Game.SpecallUIMessbuy = true;
			Game.Buy.setMessageBuy(2);

        } else if (key.equals("MoreAttack")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			UIScreen.setIfNumber("SkillPoint", 4);
			UIScreen.setIfNumber("MessState", 2);
			UIScreen.InitUI("GameMenuShop");
			Game.SpecallUIMessbuy = true;
			Game.Buy.setMessageBuy(3);

        } else if (key.equals("DaLiBao")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			UIScreen.setIfNumber("SkillPoint", 0);
			UIScreen.setIfNumber("MessState", 0);
			UIScreen.InitUI("GameMenuShop");
			Game.SpecallUIMessbuy = true;
			Game.Buy.setMessageBuy(7);
        } else if (key.equals("WuXianNaiJiu")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			UIScreen.setIfNumber("SkillPoint", 5);
			UIScreen.setIfNumber("MessState", 3);
			UIScreen.InitUI("GameMenuShop");
			Game.SpecallUIMessbuy = true;
			Game.Buy.setMessageBuy(4);

        } else if (key.equals("JiNengCiShu")) {
			Game.UM.PlaySound(13);
			UIScreen.RemoveAllUI();
			UIScreen.setIfNumber("SkillPoint", 6);
			UIScreen.setIfNumber("MessState", 6);
			UIScreen.InitUI("GameMenuShop");
			Game.SpecallUIMessbuy = true;
			Game.Buy.setMessageBuy(6);

        } else if (key.equals("Weapon_ShouTao")) {
			// The weapon selectors pass 0, 1 or 2 to Data.SetSkillInitData(125, n) and toggle
			// three panels. The first weapon always shows UI46 and hides the other two.
			Game.UM.PlaySound(13);
			UIScreen.FindUIKey("UI46").setVisible(true);
			UIScreen.FindUIKey("UI10_NaiJiu").setVisible(false);
			UIScreen.FindUIKey("UI122").setVisible(false);
			Data.SetSkillInitData(125, 0);

        } else if (key.equals("Weapon_GunZi")) {
			// UI46 shows only when Data.isBuyOpenGate is false and the gate is not 701.
			// UI10_NaiJiu shows only when isBuyOpenGate is true, the gate is not 701, and the
			// weapon is owned for this gate or forever. UI122 shows on gate 701 or when the weapon
			// is owned neither way. Off gate 701 with isBuyOpenGate set, exactly one of
			// UI10_NaiJiu and UI122 is visible.
			Game.UM.PlaySound(13);
			UIScreen.FindUIKey("UI46").setVisible(
					(Data.isBuyOpenGate) || (Game.gate == 701) ? false : true);
			UIScreen.FindUIKey("UI10_NaiJiu").setVisible(
					(Data.isBuyOpenGate)
							&& (Game.gate != 701)
							&& (Data.GetGunZi[Data
									.GetGateOpenWeapon(Game.gate)] || Data.ForEverGunZi));
			UIScreen.FindUIKey("UI122")
					.setVisible(
							(Game.gate == 701)
									|| (!Data.GetGunZi[Data
											.GetGateOpenWeapon(Game.gate)] && !Data.ForEverGunZi) ? true
									: false);
			Data.SetSkillInitData(125, 1);

        } else if (key.equals("Weapon_ZhuaZi")) {
			// Same visibility rules as Weapon_GunZi, but using Data.GetToMo and Data.ForEverToMo.
			Game.UM.PlaySound(13);
			UIScreen.FindUIKey("UI46").setVisible(
					(Data.isBuyOpenGate) || (Game.gate == 701) ? false : true);
			UIScreen.FindUIKey("UI10_NaiJiu").setVisible(
					(Data.isBuyOpenGate)
							&& (Game.gate != 701)
							&& (Data.GetToMo[Data
									.GetGateOpenWeapon(Game.gate)] || Data.ForEverToMo));
			UIScreen.FindUIKey("UI122")
					.setVisible(
							(Game.gate == 701)
									|| (!Data.GetToMo[Data
											.GetGateOpenWeapon(Game.gate)] && !Data.ForEverToMo) ? true
									: false);
			Data.SetSkillInitData(125, 2);

        } else if (key.equals("Skill_1")) {
			// The skill selectors call Data.SetSkillInitData(80, n) and then Data.SkillUI_AI().
			// Skill_2 and Skill_4 first require Data.OpenSuperSkill[1] to be set or
			// Data.isBuyOpenGate to be false, and otherwise show purchase message 8.
			Data.SetSkillInitData(80, 0);
			Data.SkillUI_AI();

        } else if (key.equals("Skill_2")) {
			if ((Data.OpenSuperSkill[1])
					|| ((Data.isBuyOpenGate) == false)) {
				Data.SetSkillInitData(80, 1);
				Data.SkillUI_AI();
			} else {
				Game.Buy.setMessageBuy(8);
			}

        } else if (key.equals("Skill_3")) {
			Data.SetSkillInitData(80, 2);
			Data.SkillUI_AI();

        } else if (key.equals("Skill_4")) {
			if ((Data.OpenSuperSkill[1]) || (Data.isBuyOpenGate == false)) {
				Data.SetSkillInitData(80, 3);
				Data.SkillUI_AI();
			} else {
				Game.Buy.setMessageBuy(8);
			}

        } else if (key.equals("WuBaiJin")) {

        } else if (key.equals("NaiJiu")) {

        } else if (key.equals("SkillTimes")) {

        } else if (key.equals("LiangQianJin")) {

        } else if (key.equals("LongYuanWuXian")) {

        } else if (key.equals("Gate1")) {

        } else if (key.equals("Gate2")) {

        } else if (key.equals("Gate3")) {

        } else if (key.equals("Gate4")) {

        } else if (key.equals("Gate5")) {

        } else if (key.equals("Gate6")) {

        } else if (key.equals("SelGate")) {

        } else if (key.equals("FinishFirstKey")) {

        } else if (key.equals("FinishAllKey")) {

        } else if (key.equals("GateFanHui")) {

        } else if (key.equals("ShopYaoExit")) {

        } else if (key.equals("BuyYaokey")) {

        } else if (key.equals("ExitMessbuy")) {

        } else if (key.equals("BuyMoneyKey")) {

        } else if (key.equals("BuyAttackKey")) {

        } else if (key.equals("ShopNaiJiuExit")) {

        } else if (key.equals("BuyNaiJiuKey")) {

        } else if (key.equals("NaiJiuFullExit")) {

        } else if (key.equals("NaiJiuFullKey")) {

        } else if (key.equals("LVFullExit")) {

        } else if (key.equals("LVFullKey")) {

        } else if (key.equals("MaxNaiJiuExit")) {

        } else if (key.equals("MaxNaiJiuKey")) {

        } else if (key.equals("MaxSkillExit")) {

        } else if (key.equals("MaxSkillKey")) {

        } else if (key.equals("OpenedMaxNaiJiuExit")) {

        } else if (key.equals("OpenedMaxNaiJiuKey")) {

        } else if (key.equals("OpenedMaxSkillExit")) {

        } else if (key.equals("OpenedMaxSkillKey")) {

        } else if (key.equals("OpenedMaxAttackExit")) {

        } else if (key.equals("OpenedMaxAttackKey")) {

        } else if (key.equals("OpenedToMoExit")) {

        } else if (key.equals("OpenedToMoKey")) {

        } else if (key.equals("ShopNaiJiuExit")) {

        } else if (key.equals("BuyWXNaiJiuKey")) {

        } else if (key.equals("BuyMaxWeaponKey")) {

        } else if (key.equals("ShopSkillExit")) {

        } else if (key.equals("BuySkillKey")) {

        } else if (key.equals("BuyDaLiBaoKey")) {

        } else if (key.equals("BuyMaxSkillKey")) {

        } else if (key.equals("BuySkillYes")) {

        } else if (key.equals("BuySkillNO")) {

        } else if (key.equals("SuiPianKey")) {

        } else if (key.equals("BuyGateKey")) {

        } else if (key.equals("ExitBuyGate")) {

        } else if (key.equals("BuyFuHuoKey")) {

        } else if (key.equals("ExitFuHuoKey")) {

        } else if (key.equals("OpenTuMo")) {

        } else if (key.equals("CloseTuMo")) {

        } else if ((key.equals("Open")) || (key.equals("Closed"))
                || (key.equals("SystemOpen")) || (key.equals("SystemClosed"))) {

        } else if (key.equals("NoOpenGateKey")) {

        } else if (key.equals("SaleItemKey")) {

        } else if (key.equals("OtherZhongJiWuQi")) {

        } else if (key.equals("OtherZhongJiJiNeng")) {

        } else if (key.equals("OtherHuoDeJinBi")) {

        } else if (key.equals("OtherMoreAttack")) {

        } else if (key.equals("OtherLvUpTen")) {

        } else if (key.equals("OtherWuXianNaiJiu")) {

        } else if (key.equals("BuyOtherMaxWeaponKey")) {

        } else if (key.equals("BuyOtherMaxSkillKey")) {

        } else if (key.equals("BuyOtherMoneyKey")) {

        } else if (key.equals("BuyOtherAttackKey")) {

        } else if (key.equals("BuyOtherDaLiBaoKey")) {

        } else if (key.equals("BuyOtherWXNaiJiuKey")) {

        } else if (key.equals("BuyOtherWXNaiJiuKey")) {

        } else if (key.equals("BuyOtherJiNengCiShuKey")) {

        } else if (key.equals("FushiKey")) {

        } else if (key.equals("FushiLongYuanWuXian")) {

        } else if (key.equals("FushiTuMoWuXian")) {

        } else if (key.equals("FanHuiZhuCaiDan")) {

        } else if (key.equals("BuyHPMPYes")) {

        } else if (key.equals("BuyHPMPNO")) {

        } else if (key.equals("SecGateBuyYes")) {

        } else if (key.equals("SecGateBuyNO")) {

        } else if (key.equals("EnterGameKey")) {

        } else if (key.equals("SelectAttack")) {

        } else if (key.equals("SelectSkill")) {
			// Each gate offer selector rebuilds GateMessbuy with its MessState slot, purchase
			// message and SetSkillInitData(100, n): SelectSkill uses 1 and 6, SelectWeapon 2 and
			// 5, and SelectWXNaiJiu 3 and 4.
			UIScreen.RemoveAllUI();
			UIScreen.setIfNumber("MessState", 1);
			UIScreen.InitUI("GateMessbuy");
			Game.Buy.setMessageBuy(6);
			Data.SetSkillInitData(100, 1);

        } else if (key.equals("SelectWeapon")) {
			UIScreen.RemoveAllUI();
			UIScreen.setIfNumber("MessState", 2);
			UIScreen.InitUI("GateMessbuy");
			Game.Buy.setMessageBuy(5);
			Data.SetSkillInitData(100, 2);

        } else if (key.equals("SelectWXNaiJiu")) {
			UIScreen.RemoveAllUI();
			UIScreen.setIfNumber("MessState", 3);
			UIScreen.InitUI("GateMessbuy");
			Game.Buy.setMessageBuy(4);
			Data.SetSkillInitData(100, 3);

        } else if (key.equals("ExitFirstGateKey")) {
			// ExitFirstGateKey and FirstGateYes both close FirstGateReward and unlock keys.
			// FirstGateYes also adds 10 each of items 104 and 115.
			UIScreen.RemoveUI("FirstGateReward");
			Game.CloseAllKey = false;
			Game.ShowFirstGateText = false;

        } else if (key.equals("FirstGateYes")) {
			UIScreen.RemoveUI("FirstGateReward");
			Game.CloseAllKey = false;
			Game.ShowFirstGateText = false;
			Data.setHEROBAG_ADD(104, 10);
			Data.setHEROBAG_ADD(115, 10);

        } else if ((key.equals("DaLiBaoKey")) || (key.equals("BuyHeroDaLiBaoKey"))) {

        } else if (key.equals("XiaoLiBaoKey")) {

        } else if (key.equals("BuyOtherXiaoLiBaoKey")) {

        } else {
            // Unlisted keys, among them Skill_ChongCi and CGbutton, return false.
            return false;
        }
        return true;
    }
    

 
    /**
     * Replaces TouchUp while Game.ShowTouchAI is set, acting on the static TeachPoint and not on
     * which button was pressed. Point 5 cycles the hero actor 0 to 35 to 36 and back to 0, but
     * only while the hero's State is 0. Point 1 calls Data.UseSkill1_AI, 2 calls UseSkill2_AI, 3
     * calls UseSkill4_AI and 4 calls UseSkill3_AI. Unlike ChangeWeapon, it checks no ownership,
     * spawns no actor 33 and leaves Data.WeaponPoint alone.
     */
    public static void TeachPlaySkill() {
        switch (TeachPoint) {
                case 5:
                    {
                    if (Game.act[Game.HeroPoint].State != 0) {
                        return;
                    }
                    
                        switch (Game.act[Game.HeroPoint].Type) {
                            case 0:
                                Game.act[Game.HeroPoint] .ChangeToActor(35,
                                0);
                                break;
                            case 35:
                                Game.act[Game.HeroPoint] .ChangeToActor(36,
                                0);
                                break;
                            case 36:
                                Game.act[Game.HeroPoint] .ChangeToActor(0, 0);
                                break;
                        }
                        break;
                    }
                case 3:
                    Data.UseSkill4_AI();
                    break;
                case 4:
                	Data.UseSkill3_AI();
                    break;
                case 1:
                    Data.UseSkill1_AI();
                    break;
                case 2:
                    Data.UseSkill2_AI();
                    break;
        }
    }

    /**
     * Cycles the hero actor Type 0 to 36 to 35 and back to 0, the reverse of TeachPlaySkill's
     * cycle, and sets Data.WeaponPoint to 1, 2 and 0 to match. Nothing happens unless the hero's
     * State is 0, and nothing happens for any other Type. Each switch first spawns actor 33 on the
     * layer above the hero.
     */
    public void ChangeWeapon() {
        if (Game.act[Game.HeroPoint].State != 0) {
            return;
        }
        switch (Game.act[Game.HeroPoint].Type) {
                case 0:
                    // Moving to 36 needs the GunZi weapon for the current gate, or
                    // Data.ForEverGunZi, or Data.isBuyOpenGate false. Otherwise the screen is
                    // cleared for the BuyWeaponSecond panel and keys are locked.
                    if (Data.GetGunZi[Data
                            .GetGateOpenWeapon(Game.gate)] == false) {
                        if ((Data.isBuyOpenGate)
                                && (Data.ForEverGunZi == false)) {
                            UIScreen.RemoveAllUI();
                            UIScreen.InitUI("BuyWeaponSecond");
                            Game.CloseAllKey = true;
                            return;
                        }
                    }
                    Game.act[Game.HeroPoint] .NewMyselfAttackActor( 33, 0,
                    false, 0,
                    0, Game.act[Game.HeroPoint].Layer
                    + 1);
                    Game.act[Game.HeroPoint].ChangeToActor(
                    36, 0);
                    Data.WeaponPoint = 1;
                break;
                case 35:
                    Data.WeaponPoint = 0;
                    Game.act[Game.HeroPoint] .NewMyselfAttackActor( 33, 0,
                    false, 0,
                    0, Game.act[Game.HeroPoint].Layer
                    + 1);
                    Game.act[Game.HeroPoint].ChangeToActor(
                    0, 0);
                break;
                case 36:
                    // Moving to 35 follows the same rule with GetToMo and ForEverToMo, but it
                    // opens BuyWeaponSecond over the current screen without clearing it.
                    if (Data.GetToMo[Data
                            .GetGateOpenWeapon(Game.gate)] == false) {
                        if ((Data.isBuyOpenGate)
                                && (Data.ForEverToMo == false)) {
                            UIScreen.InitUI("BuyWeaponSecond");
                            Game.CloseAllKey = true;
                            return;
                        }
                    }
                    Game.act[Game.HeroPoint] .NewMyselfAttackActor( 33, 0,
                    false, 0,
                    0, Game.act[Game.HeroPoint].Layer
                    + 1);
                    Game.act[Game.HeroPoint].ChangeToActor(
                    35, 0);
                    Data.WeaponPoint = 2;
                break;
                
        }
    }

    /**
     * Builds a fresh 25-entry table of live values on each call and returns entry ID. Every getter
     * below therefore runs even though only one value is used, and an ID outside 0 to 24 throws
     * ArrayIndexOutOfBoundsException. Paint's ShowNumber case calls it every frame with the index
     * stored in State.
     */
    public int NumberAllData(int ID) {
        // Entry 7 is Data.getMaxHP less Data.BuffRes[1]; for example, a maximum of 500 with 50 in
        // BuffRes[1] shows 450.
        int HeroMaxHp = Data.getMaxHP(Game.HeroPoint) - Data.BuffRes[1];//--------------------英雄最大血量
        // Entry 23 is Data.GetGateMoney for the current gate. Entries 17 and 24 index by
        // Game.SkillType and entries 19 to 21 by Game.WeaponType, so those must hold valid indices
        // whenever any ShowNumber element draws.
        int[] NumberState = new int[]{
                    Data.GateKillEnemyNumber,//0
                    Data.GateKillEnemyHeadNumber,//1
                    Data.GateEX,//2
                    Data.Money, //3
                    Data.HP_BAG,//4
                    Data.MP_BAG,//5
                    Data.getHeroHPing(Game.HeroPoint),//6
                    HeroMaxHp,//7
                    Data.getHeroMPing(Game.HeroPoint),//8
                    Data.getAttack(Game.HeroPoint),//9
                    Data.getMaxSubAttack(Game.HeroPoint),//10
                    Data.getDoubleAttack(Game.HeroPoint),//11
                    Data.WeaponLv[0],//------------等级12
                    Data.SuperSkillLv[0],//13
                    Data.SuperSkillLv[1],//14
                    Data.SuperSkillLv[2],//15
                    Data.SuperSkillLv[3],//16
                    Data.UseSkillTime[Game.SkillType],//------------技能使用次数17
                    Data.BuyItemMoney(2),//-------------商品价格18
                    Data.WeaponData[Game.WeaponType][0],//--------------商店基础攻击力19
                    Data.WeaponData[Game.WeaponType][1],//-------------商店额外攻击力20
                    Data.WeaponData[Game.WeaponType][2],//--------------当前耐久21
                    Data.getHeroLV(0),//----------------22等级
                    Data.GetGateMoney(Game.gate),
                    Data.SkillSubMp[Game.SkillType]//---------------法力消耗 24
                };
    
        return NumberState[ID];
    }

    /**
     * These are static, so every element shares one value. MoveImageBack and About elements both
     * read and advance them, and every UI constructor resets them to 0.
     */
    static int InitY;
    static int InitSpeed;

    /**
     * Holds 0 while the MoveImageBack drop runs and 1 once it lands. It is also static and is
     * reset by every constructor.
     */
    static int MoveState = 0;

    /**
     * Drops the image with growing speed. Each frame InitSpeed rises by 2 and InitY by the new
     * speed, so from InitY 0 the offsets run 2, 6, 12, 20 and so on. When InitY reaches y it is
     * clamped to y, MoveState becomes 1, and Game.ShowActor and Game.InitActorXY are set. The
     * image is drawn at y + InitY before each step, so once InitY is clamped the image rests at
     * twice y.
     */
    private void DrawMoveBackUI(Graphics g) {

        Paint.DrawPic(g, UIScreen.icon[IconID], x, y+InitY);

        switch (MoveState) {
            case 0:
                InitSpeed += 2;
                InitY += InitSpeed;
                if (InitY >= y) {
                    InitY = y;
                    InitSpeed = 0;
                    InitSpeed = 0;
                    MoveState = 1;
                    Game.UM.setScreenTranslate(0, 3, 8);//----------------显示背景抖动
                    Game.ShowActor = true;
                    Game.InitActorXY = true;
                }
                break;
            case 1:
                break;
        }
    }

    /**
     * Only the value 0 turns on the per-frame update of PointMoveSpeed in DrawButtonPoint; the
     * default -1 leaves the shift unchanged.
     */
    private int MoveSatate = -1;
    /**
     * ButtonPoint is the UIScreen number slot and ButtonNumber the value in it that marks this
     * element as selected.
     */
    private int ButtonPoint ;
    private int ButtonNumber ;

    /**
     * While idle or pressed, a selected element draws image 1 shifted by PointMoveSpeed[ButtonID]
     * and centres label 1 on it; otherwise it draws image 0 at x. Labels are centred with (button
     * size - label size) >> 1, where the subtraction binds before the shift: a 120-wide button and
     * an 80-wide label give an offset of 20. In KeyUp the element always uses the unselected look.
     */
    private void DrawButtonPoint(Graphics g) {
        switch (State) {
            case KeyNull://-------------------------------未按下
                if (UIScreen.getIfNumber(ButtonPoint) == ButtonNumber) {//-----------如果是这个按钮被选中 
                    Paint.DrawPic(g, UIScreen.button[ButtonID][1], x + PointMoveSpeed[ButtonID], y);//----------------选中框
                } else {
                    Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);//-------------未选中状态
                }
                if (TextID != -1) {//---------------写上文字
                    if (UIScreen.getIfNumber(ButtonPoint) == ButtonNumber) {
                        Paint.DrawPic(g, UIScreen.item[TextID][1], x
                                + PointMoveSpeed[ButtonID]
                                + (UIScreen.button[ButtonID][1].getWidth()
                                - UIScreen.item[TextID][1].getWidth()
                                >> 1), y
                                + (UIScreen.button[ButtonID][1].getHeight()
                                - UIScreen.item[TextID][1].getHeight() >> 1));
                    } else {//------------没有被选中
                        Paint.DrawPic(g, UIScreen.item[TextID][0], x
                                + (UIScreen.button[ButtonID][0].getWidth()
                                - UIScreen.item[TextID][0].getWidth() >> 1), y
                                + (UIScreen.button[ButtonID][0].getHeight()
                                - UIScreen.item[TextID][0].getHeight() >> 1));
                    }
                }
                break;
            case KeyUp:
                Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
                if (TextID != -1) {
                    Paint.DrawPic(g, UIScreen.item[TextID][0], x + (UIScreen.button[ButtonID][0].getWidth()
                            - UIScreen.item[TextID][0].getWidth() >> 1), y + (UIScreen.button[ButtonID][0].getHeight()
                            - UIScreen.item[TextID][0].getHeight() >> 1));
                }
                break;
            case KeyDown:
                if (UIScreen.getIfNumber(ButtonPoint) == ButtonNumber) {
                    Paint.DrawPic(g, UIScreen.button[ButtonID][1], x + PointMoveSpeed[ButtonID], y);
                } else {
                    Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
                }
                if (TextID != -1) {
                    if (UIScreen.getIfNumber(ButtonPoint) == ButtonNumber) {
                        Paint.DrawPic(g, UIScreen.item[TextID][1], x + PointMoveSpeed[ButtonID] + (UIScreen.button[ButtonID][1].getWidth()
                                - UIScreen.item[TextID][1].getWidth() >> 1), y + (UIScreen.button[ButtonID][1].getHeight()
                                - UIScreen.item[TextID][1].getHeight() >> 1));
                    } else {
                        Paint.DrawPic(g, UIScreen.item[TextID][0], x + (UIScreen.button[ButtonID][1].getWidth()
                                - UIScreen.item[TextID][1].getWidth() >> 1), y + (UIScreen.button[ButtonID][1].getHeight()
                                - UIScreen.item[TextID][1].getHeight() >> 1));
                    }
                }
                break;
        }

        // The shift is updated after drawing. A newly selected element therefore first draws
        // unshifted and moves by 15 from the next frame, and it returns to 0 on the frame after it
        // is deselected.
        if (MoveSatate == 0) {
            if (UIScreen.getIfNumber(ButtonPoint) == ButtonNumber) {
                PointMoveSpeed[ButtonID] = 15;
            } else {
                PointMoveSpeed[ButtonID] = 0;
            }
        }
    }


    /**
     * Draws first and then steps toward ImageSetXY; on arrival or overshoot the coordinate snaps
     * to ImageSetXY and the speed becomes 0. A positive speed grows by 1 after every step, so from
     * y 0 with speed 2 and target 20 the image is drawn at 0, 2, 5, 9, 14 and then 20. With target
     * 18 the overshoot to 20 is drawn for one frame before the snap.
     */
    private void MoveImage(Graphics g) {
    	  Paint.DrawPic(g, UIScreen.icon[IconID], x, y);
    	switch (ImageMode) {
    		case 0:
    		if (y < ImageSetXY) {
    			y += ImageMoveSpeed;
    		}else{
    			ImageMoveSpeed=0;
				y=ImageSetXY;
    		}
    		break;
	    	case 1:
			if (y >ImageSetXY) {
				y -= ImageMoveSpeed;
			}else{
				ImageMoveSpeed=0;
				y=ImageSetXY;
    		}
			break;
	    	case 2:
			if (x > ImageSetXY) {
				x -= ImageMoveSpeed;
			}else{
				ImageMoveSpeed=0;
				x=ImageSetXY;
    		}
			break;
	    	case 3:
			if (x < ImageSetXY) {
				x += ImageMoveSpeed;
			}else{
				ImageMoveSpeed=0;
				x=ImageSetXY;
    		}
			break;
    	}
        if (ImageMoveSpeed > 0) {
            ImageMoveSpeed = ImageMoveSpeed + 1;
        } else if (ImageMoveSpeed < 0) {
        	ImageMoveSpeed = ImageMoveSpeed - 5;
        }
    }

    /**
     * While UIScreen's SelButtonID slot equals SelButtonNumber, draws the button_rect[SelID]
     * highlight centred in the w by h box, then the One_item label centred in the same box. All
     * three states draw the label identically, so a press shows no change of its own.
     */
    private void DrawSelectButton(Graphics g) {

        if (UIScreen.getIfNumber(SelButtonID) == SelButtonNumber) {
            Paint.DrawPic(g, UIScreen.button_rect[SelID], x + (w - UIScreen.button_rect[SelID].getWidth() >> 1), y + (h - UIScreen.button_rect[SelID].getHeight() >> 1));
        }

        switch (State) {
            case KeyNull:
                if (TextID != -1) {
                    Paint.DrawPic(g, UIScreen.One_item[TextID], x + (w - UIScreen.One_item[TextID].getWidth() >> 1),
                            y + (h - UIScreen.One_item[TextID].getHeight() >> 1));
                }
                break;
            case KeyUp:
                if (TextID != -1) {
                    Paint.DrawPic(g, UIScreen.One_item[TextID], x + (w - UIScreen.One_item[TextID].getWidth() >> 1),
                            y + (h - UIScreen.One_item[TextID].getHeight() >> 1));
                }
                break;
            case KeyDown:
                if (TextID != -1) {
                    Paint.DrawPic(g, UIScreen.One_item[TextID], x + (w - UIScreen.One_item[TextID].getWidth() >> 1),
                            y + (h - UIScreen.One_item[TextID].getHeight() >> 1));
                }
                break;
        }
    }

    private void DrawButtonOneItem(Graphics g) {
        switch (State) {
            case KeyNull:
                Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
                if (TextID != -1) {
                    Paint.DrawPic(g, UIScreen.One_item[TextID], x + (UIScreen.button[ButtonID][0].getWidth() - UIScreen.One_item[TextID].getWidth() >> 1),
                            y + (UIScreen.button[ButtonID][0].getHeight() - UIScreen.One_item[TextID].getHeight() >> 1));
                }
                break;
            case KeyUp:
                Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
                if (TextID != -1) {
                    Paint.DrawPic(g, UIScreen.One_item[TextID], x + (UIScreen.button[ButtonID][0].getWidth() - UIScreen.One_item[TextID].getWidth() >> 1),
                            y + (UIScreen.button[ButtonID][0].getHeight() - UIScreen.One_item[TextID].getHeight() >> 1));
                }
                break;
            case KeyDown:
                Paint.DrawPic(g, UIScreen.button[ButtonID][1], x, y);
                if (TextID != -1) {
                    Paint.DrawPic(g, UIScreen.One_item[TextID], x + (UIScreen.button[ButtonID][0].getWidth() - UIScreen.One_item[TextID].getWidth() >> 1),
                            y + (UIScreen.button[ButtonID][0].getHeight() - UIScreen.One_item[TextID].getHeight() >> 1));
                }
                break;
        }
    }

    /**
     * The highlight is centred on the button by stepping left and up by half the size difference;
     * a 140-wide highlight around a 120-wide button starts at x - 10. While idle, a selected
     * element also switches to button image 1 and label image 1.
     */
    private void DrawButton_Rect(Graphics g) {
        if (UIScreen.getIfNumber(SelButtonID) == SelButtonNumber) {
            Paint.DrawPic(g, UIScreen.button_rect[SelID], x - (UIScreen.button_rect[SelID].getWidth() - UIScreen.button[ButtonID][0].getWidth() >> 1),
                    y - (UIScreen.button_rect[SelID].getHeight() - UIScreen.button[ButtonID][0].getHeight() >> 1));
        }
        switch (State) {
            case KeyNull:
                if (UIScreen.getIfNumber(SelButtonID) != SelButtonNumber) {
                    Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
                } else {
                    Paint.DrawPic(g, UIScreen.button[ButtonID][1], x, y);
                }
                if (TextID != -1) {
                    if (UIScreen.getIfNumber(SelButtonID) != SelButtonNumber) {
                        Paint.DrawPic(g, UIScreen.item[TextID][0], x + (UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0].getWidth() >> 1),
                                y + (UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0].getHeight() >> 1));
                    } else {
                        Paint.DrawPic(g, UIScreen.item[TextID][1], x + (UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][1].getWidth() >> 1),
                                y + (UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][1].getHeight() >> 1));
                    }
                }
                break;
            case KeyUp:
                Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
                if (TextID != -1) {
                    Paint.DrawPic(g, UIScreen.item[TextID][0], x + (UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0].getWidth() >> 1),
                            y + (UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0].getHeight() >> 1));
                }
                break;
            case KeyDown:
                Paint.DrawPic(g, UIScreen.button[ButtonID][1], x, y);
                if (TextID != -1) {
                    Paint.DrawPic(g, UIScreen.item[TextID][1], x + (UIScreen.button[ButtonID][1].getWidth() - UIScreen.item[TextID][1].getWidth() >> 1),
                            y + (UIScreen.button[ButtonID][1].getHeight() - UIScreen.item[TextID][1].getHeight() >> 1));
                }
                break;
        }
    }

    /**
     * Rolls the about text into place. InitY advances by InitSpeed before the speed grows by 10,
     * giving 0, 10, 30, 60, 100, 150, 210, 280 and then 360, clamped to 300, at which point the
     * speed resets. The text is drawn at y + InitY - 300, so from InitY 0 it starts 300 above y
     * and comes to rest at y. The clip on Game.g2 is set to a fixed rectangle every frame and is
     * not restored here.
     */
    private void DrawRollHelpUI() {
        InitY += InitSpeed;
        InitSpeed += 10;
        if (InitY >= 300) {
            InitY = 300;
            InitSpeed = 0;
        }
        Game.g2.setClip(30, 114, 254, 275);
        TextUtil.DrawAboutText(Game.g2, Text.getabout(), col, x, y + InitY - 300, w, h);
    }

    /**
     * Idle and released states draw image 0 with label 0, and the pressed state draws image 1 with
     * label 1, each label centred on its own button image. For ButtonID 9 or 10, while
     * Data.OpenSuperSkill[0] is false and Data.isBuyOpenGate is true, the image is first passed to
     * g.drawChangeImageColor with 0.
     */
    private void DrawButton(Graphics g) {
		switch (State) {
		case KeyNull:
		case KeyUp:
			if ((ButtonID == 9 || ButtonID == 10)) {
				if (Data.OpenSuperSkill[0] == false) {
					if (Data.isBuyOpenGate) {
						g.drawChangeImageColor(
								UIScreen.button[ButtonID][0], 0);
					}
				}
			}
			Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][0], x
						+ (UIScreen.button[ButtonID][0].getWidth()
								- UIScreen.item[TextID][0].getWidth() >> 1), y
						+ (UIScreen.button[ButtonID][0].getHeight()
								- UIScreen.item[TextID][0].getHeight() >> 1));
			}
			break;
		case KeyDown:
			if ((ButtonID == 9 || ButtonID == 10)) {
				if (Data.OpenSuperSkill[0] == false) {
					if (Data.isBuyOpenGate) {
						g.drawChangeImageColor(
								UIScreen.button[ButtonID][1], 0);
					}
				}
			}
			Paint.DrawPic(g, UIScreen.button[ButtonID][1], x, y);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][1], x
						+ (UIScreen.button[ButtonID][1].getWidth()
								- UIScreen.item[TextID][1].getWidth() >> 1), y
						+ (UIScreen.button[ButtonID][1].getHeight()
								- UIScreen.item[TextID][1].getHeight() >> 1));
			}
			break;

		}
	}
	private void DrawButtonClip(Graphics g){
		switch(State){
		case KeyNull: 
		Paint.DrawPic(g, UIScreen.ButtonBigImage[ButtonID], x,y,
		UIScreen.ButtonBigImage[ButtonID].getWidth()/ClipWNum,UIScreen.ButtonBigImage[ButtonID].getHeight()/ClipHNum
		,UIScreen.ButtonBigImage[ButtonID].getWidth()/ClipWNum*Line,UIScreen.ButtonBigImage[ButtonID].getHeight()/ClipHNum*RoW);
		break;
		case KeyUp: 
		Paint.DrawPic(g, UIScreen.ButtonBigImage[ButtonID], x,y,
		UIScreen.ButtonBigImage[ButtonID].getWidth()/ClipWNum,UIScreen.ButtonBigImage[ButtonID].getHeight()/ClipHNum
		,UIScreen.ButtonBigImage[ButtonID].getWidth()/ClipWNum*Line,UIScreen.ButtonBigImage[ButtonID].getHeight()/ClipHNum*RoW);
		break;
		case KeyDown: 
		Paint.DrawPic(g, UIScreen.ButtonBigImage[ButtonID], x,y
		,UIScreen.ButtonBigImage[ButtonID].getWidth()/ClipWNum,UIScreen.ButtonBigImage[ButtonID].getHeight()/ClipHNum
		,UIScreen.ButtonBigImage[ButtonID].getWidth()/ClipWNum*StartLine,UIScreen.ButtonBigImage[ButtonID].getHeight()/ClipHNum*StartRow);

		break;
		}
		
}

	/**
	 * The pressed state draws image 0 through Game.g2.drawImageScale at 1.2 instead of switching
	 * to image 1. It places label 1 using the sizes of image 0 and label 0.
	 */
	private void DrawZoomButton_TwoImage(Graphics g) {
		switch (State) {
		case KeyNull:
			Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][0], x
						+ (UIScreen.button[ButtonID][0].getWidth()
								- UIScreen.item[TextID][0].getWidth() >> 1), y
						+ (UIScreen.button[ButtonID][0].getHeight()
								- UIScreen.item[TextID][0].getHeight() >> 1));
			}
			break;
		case KeyUp:
			Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][0], x
						+ (UIScreen.button[ButtonID][0].getWidth()
								- UIScreen.item[TextID][0].getWidth() >> 1), y
						+ (UIScreen.button[ButtonID][0].getHeight()
								- UIScreen.item[TextID][0].getHeight() >> 1));
			}
			break;
		case KeyDown: 
			Game.g2.drawImageScale(UIScreen.button[ButtonID][0], x, y, 1.2f,
			1.2f);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][1], x
						+ (UIScreen.button[ButtonID][0].getWidth()
								- UIScreen.item[TextID][0].getWidth() >> 1), y
						+ (UIScreen.button[ButtonID][0].getHeight()
								- UIScreen.item[TextID][0].getHeight() >> 1));
			}
			break;
		}
	}

	/**
	 * The pressed state scales UIScreen.ZoomImageButton[ButtonID] by 1.2 through
	 * Game.g2.drawImageScale; idle and released states draw it unscaled through Paint.DrawPic.
	 */
	private void DrawZoomButton_OneImage(Graphics g) {
		switch (State) {
		case KeyNull:
			Paint.DrawPic(g, UIScreen.ZoomImageButton[ButtonID], x, y);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][0], x
						+ (UIScreen.ZoomImageButton[TextID].getWidth()
								- UIScreen.item[TextID][0].getWidth() >> 1), y
						+ (UIScreen.button[ButtonID][0].getHeight()
								- UIScreen.item[TextID][0].getHeight() >> 1));
			}
			break;
		case KeyUp:
			Paint.DrawPic(g, UIScreen.ZoomImageButton[ButtonID], x, y);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][0], x
						+ (UIScreen.ZoomImageButton[TextID].getWidth()
								- UIScreen.item[TextID][0].getWidth() >> 1), y
						+ (UIScreen.button[ButtonID][0].getHeight()
								- UIScreen.item[TextID][0].getHeight() >> 1));
			}
			break;
		case KeyDown: 
			Game.g2.drawImageScale(UIScreen.ZoomImageButton[ButtonID], x, y,
			1.2f, 1.2f);
			if (TextID != -1) {
				Paint.DrawPic(g, UIScreen.item[TextID][1], x
						+ (UIScreen.ZoomImageButton[TextID].getWidth()
								- UIScreen.item[TextID][0].getWidth() >> 1), y
						+ (UIScreen.button[ButtonID][0].getHeight()
								- UIScreen.item[TextID][0].getHeight() >> 1));
			}
			break;
		}
	}

    /**
     * Draws by state like DrawButton, then slides the button the same way MoveImage slides its
     * image. Only once the button is at or past ButtonSetXY is TouchRect written, as image 0's box
     * at the snapped position, and that write repeats on every later frame. Until then the array
     * keeps the zeros from CreatMoveButton.
     */
    private void DrawMoveButton(Graphics g) {
        switch (State) {
            case KeyNull:
                Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
                if (TextID != -1) {
                    Paint.DrawPic(g, UIScreen.item[TextID][0], x + (UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0].getWidth() >> 1),
                            y + (UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0].getHeight() >> 1));
                }
                break;
            case KeyUp:
                Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
                if (TextID != -1) {
                    Paint.DrawPic(g, UIScreen.item[TextID][0], x + (UIScreen.button[ButtonID][0].getWidth() - UIScreen.item[TextID][0].getWidth() >> 1),
                            y + (UIScreen.button[ButtonID][0].getHeight() - UIScreen.item[TextID][0].getHeight() >> 1));
                }
                break;
            case KeyDown:
                Paint.DrawPic(g, UIScreen.button[ButtonID][1], x, y);
                if (TextID != -1) {
                    Paint.DrawPic(g, UIScreen.item[TextID][1], x + (UIScreen.button[ButtonID][1].getWidth() - UIScreen.item[TextID][1].getWidth() >> 1),
                            y + (UIScreen.button[ButtonID][1].getHeight() - UIScreen.item[TextID][1].getHeight() >> 1));
                }
                break;
        }
        switch (ButtonMode) {
            case 0:
                if (y < ButtonSetXY) {
                    y += ButtonMoveSpeed;
                } else {
                	ButtonMoveSpeed = 0;
                    y = ButtonSetXY;
                    TouchRect[0] = x;
                    TouchRect[1] = y;
                    TouchRect[2] = x + UIScreen.button[ButtonID][0].getWidth();
                    TouchRect[3] = y + UIScreen.button[ButtonID][0].getHeight();
                }
                break;
            case 1:
                if (y > ButtonSetXY) {
                    y -= ButtonMoveSpeed;
                } else {
                	ButtonMoveSpeed = 0;
                    y = ButtonSetXY;
                    TouchRect[0] = x;
                    TouchRect[1] = y;
                    TouchRect[2] = x + UIScreen.button[ButtonID][0].getWidth();
                    TouchRect[3] = y + UIScreen.button[ButtonID][0].getHeight();
                }
                break;
            case 2:
                if (x > ButtonSetXY) {
                    x -= ButtonMoveSpeed;
                } else {
                	ButtonMoveSpeed = 0;
                    x = ButtonSetXY;
                    TouchRect[0] = x;
                    TouchRect[1] = y;
                    TouchRect[2] = x + UIScreen.button[ButtonID][0].getWidth();
                    TouchRect[3] = y + UIScreen.button[ButtonID][0].getHeight();
                }
                break;
            case 3:
                if (x < ButtonSetXY) {
                    x += ButtonMoveSpeed;
                } else {
                	ButtonMoveSpeed = 0;
                    x = ButtonSetXY;
                    TouchRect[0] = x;
                    TouchRect[1] = y;
                    TouchRect[2] = x + UIScreen.button[ButtonID][0].getWidth();
                    TouchRect[3] = y + UIScreen.button[ButtonID][0].getHeight();
                }
                break;
        }
        // A positive speed grows by 1 per frame, as in MoveImage; for example, a starting speed of
        // 4 covers 4, 5 and then 6 pixels on successive frames.
        if (ButtonMoveSpeed > 0) {
        	ButtonMoveSpeed = ButtonMoveSpeed + 1;
        } else if (ButtonMoveSpeed < 0) {
        	ButtonMoveSpeed = ButtonMoveSpeed - 5;
        }
    }

    /**
     * Follows the same movement and TouchRect rule as DrawMoveButton. Here the label is the single
     * One_item image, centred on image 0 in every state, while the pressed state switches the
     * button itself to image 1.
     */
    private void DrawMoveButton_One_Item(Graphics g) {
        switch (State) {
            case KeyNull:
                Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
                if (TextID != -1) {
                    Paint.DrawPic(g, UIScreen.One_item[TextID], x + (UIScreen.button[ButtonID][0].getWidth() - UIScreen.One_item[TextID].getWidth() >> 1),
                            y + (UIScreen.button[ButtonID][0].getHeight() - UIScreen.One_item[TextID].getHeight() >> 1));
                }
                break;
            case KeyUp:
                Paint.DrawPic(g, UIScreen.button[ButtonID][0], x, y);
                if (TextID != -1) {
                    Paint.DrawPic(g, UIScreen.One_item[TextID], x + (UIScreen.button[ButtonID][0].getWidth() - UIScreen.One_item[TextID].getWidth() >> 1),
                            y + (UIScreen.button[ButtonID][0].getHeight() - UIScreen.One_item[TextID].getHeight() >> 1));
                }
                break;
            case KeyDown:
                Paint.DrawPic(g, UIScreen.button[ButtonID][1], x, y);
                if (TextID != -1) {
                    Paint.DrawPic(g, UIScreen.One_item[TextID], x + (UIScreen.button[ButtonID][0].getWidth() - UIScreen.One_item[TextID].getWidth() >> 1),
                            y + (UIScreen.button[ButtonID][0].getHeight() - UIScreen.One_item[TextID].getHeight() >> 1));
                }
                break;
        }
        switch (ButtonMode) {
            case 0:
                if (y < ButtonSetXY) {
                    y += ButtonMoveSpeed;
                } else {
                    ButtonMoveSpeed = 0;
                    y = ButtonSetXY;
                    TouchRect[0] = x;
                    TouchRect[1] = y;
                    TouchRect[2] = x + UIScreen.button[ButtonID][0].getWidth();
                    TouchRect[3] = y + UIScreen.button[ButtonID][0].getHeight();
                }
                break;
            case 1:
                if (y > ButtonSetXY) {
                    y -= ButtonMoveSpeed;
                } else {
                	ButtonMoveSpeed = 0;
                    y = ButtonSetXY;
                    TouchRect[0] = x;
                    TouchRect[1] = y;
                    TouchRect[2] = x + UIScreen.button[ButtonID][0].getWidth();
                    TouchRect[3] = y + UIScreen.button[ButtonID][0].getHeight();
                }
                break;
            case 2:
                if (x > ButtonSetXY) {
                    x -= ButtonMoveSpeed;
                } else {
                	ButtonMoveSpeed = 0;
                    x = ButtonSetXY;
                    TouchRect[0] = x;
                    TouchRect[1] = y;
                    TouchRect[2] = x + UIScreen.button[ButtonID][0].getWidth();
                    TouchRect[3] = y + UIScreen.button[ButtonID][0].getHeight();
                }
                break;
            case 3:
                if (x < ButtonSetXY) {
                    x += ButtonMoveSpeed;
                } else {
                	ButtonMoveSpeed = 0;
                    x = ButtonSetXY;
                    TouchRect[0] = x;
                    TouchRect[1] = y;
                    TouchRect[2] = x + UIScreen.button[ButtonID][0].getWidth();
                    TouchRect[3] = y + UIScreen.button[ButtonID][0].getHeight();
                }
                break;
        }
        if (ButtonMoveSpeed > 0) {
        	ButtonMoveSpeed = ButtonMoveSpeed + 1;
        } else if (ButtonMoveSpeed < 0) {
        	ButtonMoveSpeed = ButtonMoveSpeed - 5;
        }
    }
}
