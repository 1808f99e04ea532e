package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import java.util.Vector;
import king86.MyFont;
import king86.Paint;
import com.cyrivik.DYG.MM.V1.Demo;
import com.cyrivik.DYG.MM.V1.R;
import king86.Common;
import king86.Map;
import king86.TextUtil;

/**
 * Instances keep per-screen cursor, animation and popup state in fields, while the data they show
 * comes from static members of Game, Data, Text, Task and UIScreen; the Game passed to the
 * constructor is used for instance members such as gotoShop, quitShop, quitSecondMenu,
 * ShopResNuber and the skill icon images.
 */
class UsedMethods {

	static Vector MaxAttillcou = new Vector(1, 1);
	/**
	 * Phase of the auto-scroll in DrawStringRectAction_V and _H: 0 pause at the start, 1 scroll
	 * forward, 2 pause at the end, 3 scroll back, then 0 again; both methods and
	 * resetSttringRectAction share it with strMoveL.
	 */
	int strMoveState;
	/**
	 * Current scroll offset in pixels, kept between 0 and the amount by which the text overflows
	 * its box.
	 */
	int strMoveL;// 移动的大小
	boolean isHelpMessge;// 提示消息
	/**
	 * Up to ten queued messages; setHelpMessge writes the first null slot and drops the message
	 * when all ten are taken, and DrawHelpMessge shows the lowest non-null slot, so a message
	 * stored into a freed low slot is shown before older ones in higher slots.
	 */
	String HelpMessge[] = new String[10];
	/**
	 * Counts 0 to 3 while a help box waits for confirm; halved, it picks prompt frame 16 or 17, so
	 * each frame stays for two calls.
	 */
	int HelpMessgeFrame;

	int HeadFrame;

	boolean KeyAction;

	// 画敌人头像
	boolean IsShowEnemyHead;

	private int HeadType;

	/**
	 * Time in milliseconds when the energy transformation began, 0 when none is active;
	 * Weapon_TuMoIsMiss ends the transformation 5000 ms after it.
	 */
	long BeginRecordTime;

	// 资源选择点
	int PickResIndex;
	/**
	 * Set by setPickResIndex; ShowPickRes clears it again on confirm or cancel.
	 */
	boolean isShowPickRes;
	// 记录杀怪数
	int RecordKillcou;
	/**
	 * Quantity picked with setResNumber in the bag flow, kept between the count step (rightState
	 * 20000) and the confirm step (200000) of BagMenuResMake.
	 */
	int ResNum;
	// 人对话
	int DalogCount;
	/**
	 * Current hit-chain count; setAddattkill restarts it when 2000 ms or more pass between hits,
	 * and showHitNum clamps it to 9999.
	 */
	int attkillcou;
	// 聚气值
	int energyKillcou;

	/**
	 * Speaker and text of the dialogue line on screen, split by getDalogData; Name is null for a
	 * line without the separator.
	 */
	String Name, DalogText;
	boolean BlackDalog;
	/**
	 * Step of the dialogue animation: 0 speech bubble scales up, 1 head slides in, 2 text rises, 3
	 * text settled; ShowSayRect, ShowHead and renderDalog move it between these values.
	 */
	byte DalogState;
	/**
	 * DalogType selects where the lines come from and, modulo 10, what DalogEnd does after the
	 * last one; Daloging is the dialogue or task ID passed to setDalog.
	 */
	int DalogType, Daloging;
	/**
	 * Lines of the running dialogue, each a speaker name, the separator Text.UsualSign[0] and the
	 * text; DalogCount indexes the current line.
	 */
	String[] Dalog;
	// 文本跳转
	int WordY;
	/**
	 * Added to each frame's upward step of WordY and then raised by 5, so the dialogue text
	 * accelerates from y 384 toward 270.
	 */
	int WordSpeed;

	/**
	 * Speech bubble scale in tenths: ShowSayRect raises it by 2 per call up to 10 and draws the
	 * bubble at SaleDalogX / 10.
	 */
	float SaleDalogX;
	float SaleDalogY;
	/**
	 * Signed speed in pixels per frame for the sliding portrait in ShowHead; setDalog sets it to
	 * 5, and it then grows by 10 per frame for the left portrait or falls by 10 for those entering
	 * from the right.
	 */
	float SaleDalogSpeed;

	int SrceenColour;
	/**
	 * Time in milliseconds of the last hit counted by setAddattkill.
	 */
	long HitTime;
	/**
	 * Distance the speaker portrait has moved from its start x SetHeadX.
	 */
	int MoveHeadX;

	/**
	 * True while a dialogue runs; setDalog ignores new requests until DalogEnd finishes the last
	 * line.
	 */
	boolean isDalog;

	/**
	 * Position of the prompt drawn by showFighting; it shows while FightingTimer lies between 1
	 * and FightingCount - 1.
	 */
	private int FightX, FightY;
	private int FightingTimer;
	private int FightingFrame;
	/**
	 * Row or cell selected inside the visible window of whichever list is being drawn;
	 * getListTextID adds ListP to get the item index.
	 */
	private int ListPoint;
	/**
	 * Index of the first visible item; grid lists move it by whole rows (w), vertical lists by 1.
	 */
	private int ListP;
	// 方向键
	private boolean upkey;
	/**
	 * Key flags raised by setUpAction and its siblings and cleared by the next list render, so a
	 * key read in a handler moves the cursor when that list is next drawn.
	 */
	private boolean downkey;
	private boolean leftkey;
	private boolean rightkey;

	/**
	 * Highlighted entry in showOneMenu and DrawHeroList; showOneMenu puts it back to 0 on confirm
	 * or cancel.
	 */
	int selMenu;// 选择

	Image SelPointPic;

	/**
	 * Frames left to show the gate name; showGate uses one per frame it draws.
	 */
	int showGateTimer;

	/**
	 * Blink counter for KeyHelp; of every six frames, the first three use a hint's even animation
	 * frame and the last three its odd one.
	 */
	int keyhelpFrame;

	/**
	 * Script row waiting for the hinted key in KeyHelp, or -1 when no script is waiting.
	 */
	int setScriptID = -1;

	/**
	 * Up to four hint digits from setKeyHelpNumber, units first; 0 entries are skipped and
	 * negative entries mean cleared.
	 */
	int keyhelpNumber[] = new int[4];

	/**
	 * Actor whose position anchors the key hints; setKeyHelpNumber defaults it to Game.HeroPoint.
	 */
	int SpriteKEY_ID;
	/**
	 * Screen effect state for DrawSrceenEffect: 0 none, 1 closing, 2 opening.
	 */
	int isSrceenEffect;
	boolean isScreenColout;
	final int FightingCount = 10;

	final int col_1 = 0;
	final int col_2 = 13428728;
	final int col_3 = 5294815;
	final int col_text1 = 0;
	final int col_text2 = 16770048;

	/**
	 * Frame of the four-frame line flash, or -1 when idle.
	 */
	private int lineFrame = -1;
	/**
	 * Frames left in the flicker run by FlashScreen; setFlashScreen only loads it when it is 0.
	 */
	private int flashScreenFrame;
	/**
	 * Full-screen fill code, one of 12, 13 or 14, or -1 for none.
	 */
	private int ScreenColor = -1;
	/**
	 * Actor that owns the color fill; only that actor, or a negative ID, can clear it.
	 */
	private int ScreenColorActorID = -1;
	/**
	 * Actor that closed the map to black; setOpenMapBlack reopens it only for the same actor.
	 */
	private int CloseMapBlackActorID = -1;
	/**
	 * Actor that froze every other actor's animation, or -1; isStopAnimation is false for this
	 * actor alone.
	 */
	private int StopAnimationActorID = -1;

	/**
	 * Cursor of the six-entry right-side menu, 0 to 5 with wrap-around.
	 */
	int RML_sPoint;
	/**
	 * Animation frame of the right menu glow (0 to 2) and of the bag category arrows (0 or 1).
	 */
	int RML_frame;
	/**
	 * Quantity on the setResNumber counter, at least 1; it returns to 1 on confirm or cancel.
	 */
	short ResCount = 1;
	/**
	 * Hero index for the skill and equipment screens, separate from Game.HeroPoint.
	 */
	int HeroPoint;
	/**
	 * Equipment slot under the cursor, 0 to 4; HeroAbout only stops on slots 0, 2 and 4.
	 */
	int EquipPoint;
	int ResPoint;
	/**
	 * Bag category on screen, 0 to 3; Data bag calls take it as their type argument.
	 */
	int selectResType;
	/**
	 * Chooses between the getHeroMagic* and getHeroHelpMagic* calls throughout the skill screens.
	 */
	int SkillsType;// 0=自己skills 1=帮助skills
	int TaskType;// 任务

	/**
	 * Icon offset for each cell of a 10-row, 5-column grid stored row by row (index = row * 5 +
	 * column); -1 leaves the cell empty and other values are added to UI frame 131.
	 */
	final byte JingMaiIcon[] = { -1, -1, 0, -1, -1, -1, -1, -1, -1, -1, -1,
			0, 1, -1, -1, 0, -1, -1, 1, 1, -1, -1, 4, 3, -1, -1, 2, -1, -1,
			-1, -1, -1, -1, 3, -1, -1, 2, -1, -1, 3, -1, -1, -1, -1, -1, 2,
			-1, -1, -1, -1 };

	/**
	 * Skill ID for each cell of the same grid, -1 where there is none; its non-negative entries
	 * sit at exactly the cells listed in JingMaiPoint.
	 */
	final byte JingMaiSkillsID[] = { -1, -1, 1, -1, -1, -1, -1, -1, -1, -1,
			-1, 2, 4, -1, -1, 3, -1, -1, 5, 6, -1, -1, 0, 10, -1, -1, 7, -1,
			-1, -1, -1, -1, -1, 11, -1, -1, 8, -1, -1, 12, -1, -1, -1, -1, -1,
			9, -1, -1, -1, -1 };

	/**
	 * The 13 selectable grid cells in cursor order; cell 12, for example, is column 12 % 5 = 2 of
	 * row 12 / 5 = 2.
	 */
	final byte JingMaiPoint[] = { 2, 11, 12, 15, 18, 19, 22, 23, 26, 33, 36,
			39, 45 };

	/**
	 * Cursor animation frame, 0 to 2, added to UI frame 136.
	 */
	byte JingMaiFrame;
	/**
	 * Index into JingMaiPoint of the selected cell.
	 */
	int JingMaiselect;

	/**
	 * Up to 30 bullets, one row each: [0] type with 0 meaning a free slot, [1] x, [2] animation
	 * frame, [3] ticks spent on that frame, [4] x step, [5] y step, [6] y.
	 */
	int Bullet[][] = new int[30][7];
	/**
	 * Calls since the last automatic spawn in creatBullet(type, timer).
	 */
	int NewBulletTimer;

	final String MusicName[] = { "cg.mid", "menu.mid", "gate.mid",
			"battle.mid", "fail.mid", "ui.wav", "systemOK.wav",
			"attack1.wav", "attack2.wav", "attacknull.wav",
			"systemworning.wav", "win.wav", "baoqi.wav", "button.wav"

	};

	/**
	 * Copy of the targeted enemy's Type, HP, OldHP, MaxHP and isBoss taken by SetEnemyData;
	 * EnemyHead lowers OldHP toward HP to draw the trailing damage bar.
	 */
	Actor Enemy;
	/**
	 * Frames left to show the enemy head; SetEnemyData sets 60 and EnemyHead counts it down,
	 * dropping the data at 0.
	 */
	int EnemyIndex;
	int Time;

	/**
	 * Blink counter for a dead enemy's frame, wrapping after 20.
	 */
	int DieTime;

	/**
	 * Height in pixels of the top and bottom black bars in preamble, 0 to 30.
	 */
	int CurtainFrame;

	/**
	 * Pixels the opening text has scrolled up.
	 */
	int WorldMove;
	/**
	 * 0 while the opening text runs, 1 while the bars close before leaving.
	 */
	int PreambleState;

	/**
	 * Zero-based page shown by SHOWTEXT.
	 */
	int PageCount;

	/**
	 * Growing popup size shared by showOneMenu, ShowPickRes and DrawHelpMessge; 0 makes the next
	 * popup start its opening animation. BoxHeight is the visible text height used by DarwText and
	 * the setText methods.
	 */
	int BoxW, BoxH, BoxHeight;

	/**
	 * Progress of the hit-count display; at -1 showHitNum spawns nothing until setAddattkill sets
	 * it back to 0.
	 */
	int attkillFrame;

	/**
	 * Kills needed for the transformation; energyKillcou is RecordKillcou scaled against it.
	 */
	int MaxKillcou = 40;

	/**
	 * True while energy is still charging; AttKillcouChangeWeaponint sets it false when the
	 * transformation starts, and showCool then draws the gauge full.
	 */
	boolean IsShowEnergyUI = true;

	/**
	 * Row used by the question or choice prompt; QuestionTheAnswer reads its three strings from
	 * index row * 3.
	 */
	int SelectTextPoint;

	/**
	 * True when the current dialogue line has a speaker portrait; DalogEnd resets it.
	 */
	boolean headID;
	/**
	 * Showings left for the banner; a negative value repeats it endlessly.
	 */
	int BroadLike;
	/**
	 * Frame counter, or bar height while unrolling and rolling up, for the banner's current step.
	 */
	int BroadFrame;
	/**
	 * Banner step: 0 idle, 1 unroll, 2 hold, 3 roll up, 4 gap.
	 */
	int BroadState;

	/**
	 * Start x of the sliding portrait: -250 when it enters from the left, 640 from the right.
	 */
	int SetHeadX;
	boolean headLeft;

	/**
	 * Whether the last counted hit was a double attack.
	 */
	boolean doublehit;

	/**
	 * Set while an expression line plays; isBiaoQingNum counts the expressions started, and
	 * renderDalog ends the line once it is 0 or less.
	 */
	boolean isBiaoQing;
	int isBiaoQingNum;

	private int ppIconFrame;

	/**
	 * Page count in SHOWTEXT, but the vertical scroll offset (0 or negative pixels) in DarwText
	 * and setTextUP/Down; reset the one in use before switching between them.
	 */
	int Page;
	/**
	 * Total height of the lines DarwText drew, measured each call; setTextUP and setTextDown
	 * compare it with BoxHeight and then zero it.
	 */
	int pageY;

	/**
	 * Six stat differences after equipping, in the order getMaxHP, getMaxMP, getAttack,
	 * getMaxSubAttack, getDoubleAttack, getMaxMiss, shown by PutOnNewData; DrawTop also hands this
	 * array to TopList.
	 */
	private int[] ChangeData;
	
	/**
	 * Banner text split into lines of the screen width.
	 */
	String BroadText[];
	/**
	 * Counts 0 to 3; halved, it picks UI frame 33 or 34 in HeroLvUpAbout.
	 */
	private int LvUpAboutFrame;
	/**
	 * Lines of the opening crawl; preamble clears them when it ends.
	 */
	String preamble_text[];
	/**
	 * Set by setQuestionTheAnswer and cleared by QuestionTheAnswer once an answer is handled.
	 */
	boolean isQuestionTheAnswer;
	/**
	 * Selected option in renderYesNO (0 or 1) and SelectAnswer (0 to options - 1); reset to 0
	 * after each answer.
	 */
	int selYesNo;
	/**
	 * Last confirmed choice of SelectAnswer, -1 until one is made.
	 */
	int SelectAnswer = -1;
	boolean isSelectAnswer;
	/**
	 * Frame 0 to 2 of the world-map selection animation.
	 */
	int SelPonintFrame;
	/**
	 * World-map cell being entered, or -1 for none.
	 */
	int SelPoint;
	private Game game;

	/**
	 * Stores the Game for instance calls and starts with no world-map cell selected.
	 */
	UsedMethods(Game game) {
		SelPonintFrame = 0;
		SelPoint = -1;
		this.game = game;
	}

	/**
	 * Draws a w-by-h icon grid of bag category type and applies any pending arrow flags. Cells are
	 * 30 by 26 pixels, and item ListP + i sits at column i % w, row i / w. Count badges appear for
	 * every type except 0, and the highlight only when sel is true. The scroll thumb height is the
	 * track divided by the number of item rows: 12 items in a 5-wide grid make 3 rows, giving a
	 * 23-pixel thumb when h is 3.
	 */
	void DrawBagList(Graphics g, int type, int x, int y, int w, int h,
			boolean sel) {
		int Length = Data.CheckHeroBadResNum(type);
		if (Length > 0) {
			int rowheight = 26;
			int rowwidth = 30;
			// Cells on one screen, reduced to Length when there are fewer items.
			int viewport_rows = w * h;
			if (Length < viewport_rows) {
				viewport_rows = Length;
			}
			if (sel) {
				DrawUImuster(ListPoint % w * rowwidth + x, ListPoint / w
						* rowheight + y, 12, 78);
			}
			for (int i = 0; i < viewport_rows; i++) {
				if (ListP + i < Length) {
					DrawResIcom(Game.img_Actor[65], i % w * rowwidth + x, i / w
							* rowheight + y, Data.getBAG_ID(type, ListP + i));
					if (type != 0) {
						Paint.showNum(Game.g2, Game.img_num[0], Data.getBAG_NUM(
								type, ListP + i), x + 19 + i % w * rowwidth, y
								+ 19 - 7 + i / w * rowheight, 6, 7, 1, -1);
					}
				}
			}

			Paint.DrawPic(Game.g2, Game.img_listIcon, -8 + x + w * rowwidth, y
					- 5, 6, 4, 0, 0);
			Paint.DrawPic(Game.g2, Game.img_listIcon, -8 + x + w * rowwidth, y
					+ h * 25 - 10 + 5, 6, 4, 0, 4);
			Paint.DrawBoxes(g, -8 + x + w * rowwidth + 1, y, 4, h * rowheight
					- 9, new int[] { 2312813 });

			// Rows needed for all items, rounding up.
			int len = Length / w + (Length % w > 0 ? 1 : 0);
			int TY = (h * rowheight - 9) / len;
			Paint.DrawBoxes(g, -8 + x + w * rowwidth, y + getListTextID() / w
					* TY, 6, (h * rowheight - 9) / len, new int[] { 2312813,
					16772700 });

			// Up moves one row inside the view, or scrolls ListP back a whole row when the cursor
			// is already on the top row.
			if (upkey) {
				if (ListPoint >= w) {
					ListPoint -= w;
				} else if (ListP >= w) {
					ListP -= w;
				}
				upkey = false;
			}

			// Down moves a row inside the view or, from the bottom row, scrolls a row while more
			// rows exist; either way the cursor is pulled back onto the last item if the new cell
			// lies past the end. With 12 items, moving down from index 7 gives 12, which is
			// clamped to 11.
			if (downkey) {
				if (ListPoint < w * h - w) {
					ListPoint += w;
					if (getListTextID() > Length - 1) {
						ListPoint = ListPoint
								- (getListTextID() - (Length - 1));
					}
				} else {
					if (getListTextID() / w < len - 1) {
						ListP += w;
						if (getListTextID() > Length - 1) {
							ListPoint = ListPoint
									- (getListTextID() - (Length - 1));
						}
					}

				}
				downkey = false;
			}

			// Left from the first visible cell scrolls back a row and lands on that row's last
			// column, so the selected index falls by exactly one.
			if (leftkey) {
				if (ListPoint > 0) {
					ListPoint--;
				} else {
					if (ListP > 0) {
						ListP -= w;
						ListPoint = ListPoint + w - 1;
					}
				}
				leftkey = false;
			}

			// Right from the last visible cell scrolls a row forward and takes w - 1 off
			// ListPoint, so the selected index rises by exactly one; nothing happens on the last
			// item.
			if (rightkey) {
				if ((ListPoint < viewport_rows - 1)
						&& (getListTextID() < Length - 1)) {
					ListPoint++;
				} else {
					if (getListTextID() < Length - 1) {
						ListP += w;
						ListPoint = ListPoint - w + 1;
					}
				}
				rightkey = false;
			}
		}
	}

	// 画选择背包列表
	void DrawBagList(Graphics g, int x, int y, int w, int h) {
		// Same grid logic as the other overload, but over Game.CopyList, whose entries are slot
		// numbers in bag 0; cells are 29 by 24 and the highlight is drawn on every call.
		if (Game.CopyList != null) {
			int Length = Game.CopyList.length;
			if (Length > 0) {
				int rowheight = 24;
				int rowwidth = 29;
				int viewport_rows = w * h;
				if (Length < viewport_rows) {
					viewport_rows = Length;
				}

				for (int i = 0; i < viewport_rows; i++) {
					if (ListP + i < Length) {
						DrawResIcom(Game.img_Actor[65], i % w * rowwidth + x, i
								/ w * rowheight + y, Data.getBAG_ID(
								0, Game.CopyList[ListP + i]));

					}
				}

				DrawUImuster(ListPoint % w * rowwidth + x, ListPoint / w	* rowheight + y, 12, 78);
				// 画滚动条
				int TX = -5 + x + w * rowwidth;
				Paint.DrawPic(Game.g2, Game.img_listIcon, TX, y - 5, 6, 4, 0, 0);
				Paint.DrawPic(Game.g2, Game.img_listIcon, TX, y + h * 23 - 10
						+ 5, 6, 4, 0, 4);
				Paint.DrawBoxes(g, TX + 1, y, 4, h * rowheight - 9,
						new int[] { 2312813 });

				int len = Length / w + (Length % w > 0 ? 1 : 0);
				int TY = (h * rowheight - 9) / len;
				Paint.DrawBoxes(g, TX, y + getListTextID() / w * TY, 6,
						(h * rowheight - 9) / len, new int[] { 2312813,
								16772700 });

				if (upkey) {
					if (ListPoint >= w) {
						ListPoint -= w;
					} else if (ListP >= w) {
						ListP -= w;
					}
					upkey = false;
				}

				if (downkey) {
					if (ListPoint < w * h - w) {
						ListPoint += w;
						if (getListTextID() > Length - 1) {
							ListPoint = ListPoint
									- (getListTextID() - (Length - 1));
						}
					} else {
						if (getListTextID() / w < len - 1) {
							ListP += w;
							if (getListTextID() > Length - 1) {
								ListPoint = ListPoint
										- (getListTextID() - (Length - 1));
							}
						}

					}
					downkey = false;
				}

				if (leftkey) {
					if (ListPoint > 0) {
						ListPoint--;
					} else {
						if (ListP > 0) {
							ListP -= w;
							ListPoint = ListPoint + w - 1;
						}
					}
					leftkey = false;
				}

				if (rightkey) {
					if ((ListPoint < viewport_rows - 1)
							&& (getListTextID() < Length - 1)) {
						ListPoint++;
					} else {
						if (getListTextID() < Length - 1) {
							ListP += w;
							ListPoint = ListPoint - w + 1;
						}
					}
					rightkey = false;
				}

			}
		}
	}

	// 画技能图标
	void DrawMagicIcom(Image pic, int x, int y, int ID) {
		// Skill icons sit in rows of seven 16-pixel cells, so ID 9 is taken from (32, 16); a
		// negative ID draws nothing.
		if (ID >= 0) {
			int px = ID % 7 * 16;
			int py = ID / 7 * 16;
			Paint.DrawPic(Game.g2, pic, x, y, 16, 16, px, py);
		}
	}

	// 列出人物Magic
	void HeroMagicList(int hero, int x, int y, int w, int h) {
		// Lists the selected hero's normal (SkillsType 0) or helper (SkillsType 1) skills with
		// name and level, and returns at once when that list is empty. Rows are 27 pixels, so h =
		// 82 shows 3; up and down scroll one item at a time and stop at both ends without
		// wrapping.
		int Length = 0;
		switch (SkillsType) {
		case 0:
			if (Data.getHero_Magic_Num(hero) > 0) {
				Length = Data.getHero_Magic_Num(hero);
			} else {
				return;
			}
			break;
		case 1:
			if (Data.getHero_HelpMagic_Num(hero) > 0) {
				Length = Data.getHero_HelpMagic_Num(hero);
			} else {
				return;
			}
			break;
		}

		int rowheight = 27;
		// Java evaluates this as (rowheight - fontHeight) >> 1, the top margin that centres text
		// in a row.
		int fontY = rowheight - MyFont.setFontHeight >> 1;

		int viewport_rows = h / rowheight;

		if (Length < viewport_rows) {
			viewport_rows = Length;
		}

		int ID = 0;
		String name = "";
		String Lv = "";
		showUImuster(0, ListPoint * 27, 12, 77);
		for (int i = 0; i < viewport_rows; i++) {
			switch (SkillsType) {
			case 0:
				ID = Data.getHeroMagicID(hero, ListP + i);
				name = Data.getMAGIC_NAME(ID);
				Lv = Data.getHeroMagicLv(hero, ListP + i) + Text.UsualText[83];
				DrawMagicIcom(game.img_SkillsIcon, x - 20, i * rowheight + y + 1 + fontY, ID);
				break;
			case 1:
				ID = Data.getHeroHelpMagicID(hero, ListP + i);
				name = Data.getHelpSkillsName(ID);
				Lv = Data.getHeroHelpMagicLv(hero, ListP + i)
						+ Text.UsualText[83];
				DrawMagicIcom(game.img_MagicIcon, x - 20, i * rowheight
						+ y + 1 + fontY, ID);
				break;
			}
			if (i == ListPoint) {
				Paint.DrawString(Game.g2, name, 16777215, x + (85 - MyFont.stringWidth(name) >> 1),  y + fontY + i * rowheight, 20);
				Paint.DrawString(Game.g2, Lv, 1447749, x + 86 + (42 - MyFont.stringWidth(Lv) >> 1), y + fontY + i * rowheight,20);
			} else {
				Paint.DrawString(Game.g2, name, 13428728, x + (85 - MyFont.stringWidth(name) >> 1), y + fontY + i * rowheight,20);
				Paint.DrawString(Game.g2, Lv, 13428728, x + 86 + (42 - MyFont.stringWidth(Lv) >> 1), y + fontY + i * rowheight, 20);
			}
		}
		// 右滚动条
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + w - 7, y + 2, 6, 4, 0, 0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + w - 7, y + 2 + 8
				+ viewport_rows * rowheight - 15, 6, 4, 0, 4);

		Paint.DrawBoxes(Game.g2, x + w - 6, y + 2 + 8, 4, viewport_rows
				* rowheight - 16, new int[] { 2312813 });
		// Thumb offset is the selected index times the track length divided by Length: a 65-pixel
		// track (3 rows) with 5 skills puts index 2 at 26 and makes the thumb 13 high.
		Paint.DrawBoxes(Game.g2, x + w - 7, y + 2 + 8 + (ListP + ListPoint)
				* (viewport_rows * rowheight - 16) / Length, 6, (viewport_rows
				* rowheight - 16)
				/ Length, new int[] { 2312813, 16772700 });

		if (upkey) {
			if (ListPoint > 0) {
				ListPoint--;
			} else if (ListPoint == 0) {
				if (ListP > 0) {
					ListP--;
				}
			}
			upkey = false;
		}

		if (downkey) {

			if (ListPoint < viewport_rows - 1) {
				ListPoint++;
			} else if (ListPoint == viewport_rows - 1) {
				if (ListP + ListPoint < Length - 1) {
					ListP++;
				}
			}

			downkey = false;
		}
	}

	/**
	 * Stacks the background, frame and the tab for selectResType, then draws the table 240 pixels
	 * right and 138 down from the origin.
	 */
	void DrawTop() {
		showUImuster(0, 0, 12, 100);
		showUImuster(0, 0, 12, 93);
		showUImuster(0, 0, 12, selectResType + 95);
		showUImuster(0, 0, 12, 94);
		int x = 0 + 40;
		int y = 74 + 32;

		x += 200;
		y += 32;
		TopList(selectResType, x, y, 160, 125, ChangeData);
	}

	/**
	 * 画表
	 */
	private void TopList(int Type, int x, int y, int w, int h, int[] data) {
		// Draws a numbered table from data and applies pending up/down flags; nothing happens
		// while data is null. Types 0 and 1 read three ints per row: [0] indexes Text.ActorName,
		// [2] picks the Text.getMakeManName2 array and [1] indexes it. Type 2 reads one resource
		// ID per row, shown as ??? when negative, with an empty right column.
		if (data != null) {
			int Length = Type == 2 ? data.length : data.length / 3;
			int rowheight = 25;
			int fontY = rowheight - MyFont.setFontHeight >> 1;
			int viewport_rows = h / rowheight;
			if (Length < viewport_rows) {
				viewport_rows = Length;
			}
			String name = "";
			String Lv = "";
			for (int i = 0; i < viewport_rows; i++) {
				int p = ListP + i;
				switch (Type) {
				case 0:
				case 1:
					name = Text.ActorName[data[p * 3 + 0]];
					Lv = Text.getMakeManName2(data[p * 3 + 2])[data[p * 3 + 1]];
					break;
				case 2:
					// 资源
					if (data[p] >= 0) {
						name = Data.getResName(data[p]);
					} else {
						name = "???";
					}
					Lv = "";
					break;
				}

				// Row labels start at 1, so p is raised only after the lookups that need the
				// zero-based index.
				p++;

				if (i == ListPoint) {
					Paint.DrawString(Game.g2, p + "." + name, 9699328, x, i
							* rowheight + (y + fontY), 20);
					Paint.DrawString(Game.g2, Lv, 9699328, x + w - 10
							- MyFont.stringWidth(Lv), i * rowheight
							+ (y + fontY), 20);

				} else {
					Paint.DrawString(Game.g2, p + "." + name, 0, x, i
							* rowheight + (y + fontY), 20);
					Paint.DrawString(Game.g2, Lv, 0, x + w - 10
							- MyFont.stringWidth(Lv), i * rowheight
							+ (y + fontY), 20);
				}
				Paint.DrawLine(Game.g2, x, i * rowheight
						+ (MyFont.setFontHeight + y + 1 + fontY), x + w - 10, i
						* rowheight + (MyFont.setFontHeight + y + 1 + fontY),
						3240634);
			}

			// 列表顶端滚动条
			Paint.DrawPic(Game.g2, Game.img_listIcon, x + w - 7, y + 2, 6, 4, 0,
					0);
			Paint.DrawPic(Game.g2, Game.img_listIcon, x + w - 7, y + 2 + 8
					+ viewport_rows * rowheight - 15, 6, 4, 0, 4);

			Paint.DrawBoxes(Game.g2, x + w - 6, y + 2 + 8, 4, viewport_rows
					* rowheight - 16, new int[] { 2312813 });
			Paint.DrawBoxes(Game.g2, x + w - 7, y + 2 + 8 + (ListP + ListPoint)
					* (viewport_rows * rowheight - 16) / Length, 6,
					(viewport_rows * rowheight - 16) / Length, new int[] {
							2312813, 16772700 });

			if (upkey) {
				if (ListPoint > 0) {
					ListPoint--;
				} else if (ListPoint == 0) {
					if (ListP > 0) {
						ListP--;
					}
				}
				upkey = false;
			}

			if (downkey) {

				if (ListPoint < viewport_rows - 1) {
					ListPoint++;
				} else if (ListPoint == viewport_rows - 1) {
					if (ListP + ListPoint < Length - 1) {
						ListP++;
					}
				}

				downkey = false;
			}
		}
	}

	/**
	 * Back mask 114720 leaves the table with the cursor reset; the left and right masks are
	 * swallowed so they do nothing, and up and down only raise the flags TopList applies.
	 */
	void Top() {
		if (Game.DO_KEY(114720)) {
			ResetRenderbox();
			ExitTop();
		}else if (Game.DO_KEY(4112)||Game.DO_KEY(8256)) {
			
		} else if (Game.DO_KEY(1028)) {
			setUpAction();
		} else if (Game.DO_KEY(2304)) {
			setDownAction();
		}
	}



	///////////////////////////Top
	void gotoTop() {
		// Remembers the current MainState so ExitTop can return to it; a second call before
		// ExitTop overwrites the saved state.
		Game.GAME_OLD_STATE = Game.MainState;
		selectResType = 0;
		Game.MainState = 21;
	}
	void ExitTop() {
		Game.MainState = Game.GAME_OLD_STATE;
	}

	/**
	 * Centred pop-up menu in two modes. With CanUseKey false it draws: each call grows BoxW by
	 * kuangW / 4 and BoxH by a quarter of the full height, so the box opens over four calls and
	 * the entries appear only once both sizes are reached. With CanUseKey true it reads keys and
	 * returns -1 while pending or still opening, the entry index on confirm, or -2 on cancel;
	 * confirm and cancel reset selMenu and the box size so the next menu opens again. Key mode
	 * uses only mun.length.
	 */
	int showOneMenu(Graphics g, String mun[], int kuangW, boolean CanUseKey) {
		int kuangushen = 24;
		// Full height is 24 pixels per entry plus 8; three entries give 80, so BoxH goes 20, 40,
		// 60, 80.
		int kh = mun.length * kuangushen + 8;

		if (!CanUseKey) {
			BoxW += kuangW / 4;
			BoxH += kh >> 2;
			int w = BoxW > kuangW ? kuangW : BoxW;
			int h = BoxH > kh ? kh : BoxH;
			int x = (640 - w >> 1);
			int y = (384 - h >> 1);
			Paint.DrawImageGroup(Game.g2, Game.img_Actor[36], x, y, w, h, 16, 16);

			if (BoxW < kuangW || BoxH < kh) {
			} else {
				int p = 4;
				for(int i=0;i<mun.length;i++){
					// Each entry's box is its text width plus 32 pixels, capped at the frame width
					// less 8; the selected entry is widened by another 8 and centred again.
					int kw=MyFont.stringWidth(mun[i])+8+kuangushen;
					if(kw>w-8)kw=w-8;
					if(selMenu==i){
						x=(640-kw-8>>1);
						int ky=y+p+selMenu*kuangushen;
						kw+=8;
						Paint.DrawBoxes(g, x,ky,kw, kuangushen, new int[]{0x561168, 0xf8d73b, 0x198d8f});
						TextUtil.renderText(g,mun[i] , -1, ky+(kuangushen-MyFont.setFontHeight>>1), 0xffffff, 0x000000, 0x14);
					}
					else{
						Paint.DrawBoxes(g, (640 - kw>>1),y+p+i*kuangushen,kw, kuangushen, new int[]{0x561168, 0xd0c500, 0x167172});
						TextUtil.renderText(g,mun[i] , -1, y+p+i*kuangushen+(kuangushen-MyFont.setFontHeight>>1), 0xffffff, 0x000000, 0x14);
					}
				}
			}
			return -1;
		} else {
			// A key press before the opening animation finishes is ignored; when kuangW is 0, as
			// EditNewRes passes, only the height decides.
			if (BoxW < kuangW || BoxH < kh)return -1;
			if (Game.DO_KEY(49184)) { // confirm
				int i = selMenu;
				selMenu = 0;
				BoxH=BoxW=0;
				return i;
			}
			else if (Game.DO_KEY(65536)) { // cancel
				selMenu = 0;
				BoxH=BoxW=0;
				return -2;
			}
			else if (Game.DO_KEY(1028)) { // up
				if (selMenu > 0)
					selMenu--;
			}
			else if (Game.DO_KEY(2304)) { // down
				if (selMenu < mun.length-1)
					selMenu++;
			}

			return -1;
		}

	}

	/**
	 * Hero picker with the same draw and key modes as showOneMenu, but with no opening animation
	 * and with confirm leaving selMenu as it is. Each of the Data.SettingHeroNamber rows is 42
	 * pixels high and carries HP, MP and experience bars 66 pixels long.
	 */
	int DrawHeroList(Graphics g,int kuangW,boolean CanUseKey) {
		if (!CanUseKey) {
			int ku=42;
			int kh = Data.SettingHeroNamber * ku + 8;
			int x = (640 - kuangW >> 1), y = (384 - kh >> 1);
			Paint.DrawBoxes(g, x, y,kuangW, kh,new int[]{0x1f9eb9, 0x234a6b, 0x1f9eb9, 0x234a6b});
			int p = 4;
			for (int i = 0; i < Data.SettingHeroNamber; i++) {
				int w=kuangW-8;
				if(w>kuangW-8)w=kuangW-8;
				if (selMenu == i) {
					Paint.DrawBoxes(g, (640 - w >> 1), y + p + i * ku, w, ku,new int[]{0x276f9f, 0x46bbd3, 0x1f9eb9});
				}
				int hero=Data.HeroSelect;
				DrawUImuster(((640 - w >> 1)+1), y-4 + p + i * ku+15,12,54+hero);
				
				int xx=((640 - w >> 1))+4+44;
				int yy=y + p + i * ku+6;
				
				int _HPx=30,_HPy=-4;
				
				Paint.DrawPic(Game.g2, Game.img_moneyNum, xx+_HPx, yy+_HPy, 7, 7, 10*7, 0);
				Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroHPing(Game.HeroPoint),xx+_HPx-1,yy+_HPy,7, 7,1, -1);
				Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxHP(hero),xx+_HPx+8,yy+_HPy,7,  7,0, -1);
				// Bar fill scales current over maximum to 66 pixels: 30 of 120 HP fills 16.
				int cw = Data.getHeroHPing(Game.HeroPoint) * 66 / Data.getMaxHP(hero);
				Paint.DrawBoxes( Game.g2, xx, yy + _HPy+7,66, 5,new int[]{0x333333, 0x600502});
				Paint.DrawBoxes( Game.g2, xx, yy + _HPy+7,cw, 5,new int[]{0x333333, 0xff0000});
				
				int _MPx=30,_MPy=9;
				
				Paint.DrawPic(Game.g2, Game.img_moneyNum, xx+_MPx, yy+_MPy, 7, 7, 10*7, 0);
				Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroMPing(hero),xx+_MPx-1,yy+_MPy,7, 7,1, -1);
				Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMP(hero),xx+_MPx+8,yy+_MPy,7,  7,0, -1);
				cw = Data.getHeroMPing(hero) * 66 / Data.getMaxMP(hero);
				Paint.DrawBoxes( Game.g2, xx,yy+7+_MPy,66, 5,new int[]{0x333333, 0x2d3c5a});
				Paint.DrawBoxes( Game.g2, xx, yy + 7+_MPy,cw, 5,new int[]{0x333333, 0x5ec4ff});
				
				int _EXx=30,_EXy=22;
				
				Paint.DrawPic(Game.g2, Game.img_moneyNum, xx+_EXx, yy+_EXy, 7, 7, 10*7, 0);
				Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroEXing(hero),xx+_EXx-1,yy+_EXy,7, 7,1, -1);
				Paint.showNum(Game.g2, Game.img_moneyNum, Data.getLvUpEx(hero),xx+_EXx+8,yy+_EXy,7,  7,0, -1);
				cw = Data.getHeroEXing(hero) * 66 / Data.getLvUpEx(hero);
				Paint.DrawBoxes( Game.g2, xx,yy+7+_EXy,66, 5,new int[]{0x333333, 0x2d3c5a});
				Paint.DrawBoxes( Game.g2, xx, yy + 7+_EXy,cw, 5,new int[]{0x333333, 0xffff00});
			}
			return -1;
		} else {
			if (Game.DO_KEY(49184)) { // confirm
				return selMenu;
			}
			else if (Game.DO_KEY(65536)) { // cancel
				selMenu = 0;
				return  -2;
			}
			else if (Game.DO_KEY(1028)) { // up
				if (selMenu > 0)
					selMenu--;
			}
			else if (Game.DO_KEY(2304)) { // down
				if (selMenu < Data.SettingHeroNamber-1)
					selMenu++;
			}

			return -1;
		}

	}
	
	
	///////////////////////////////ListMenu

	
	
	
	void WeaponLvUpList(Graphics g, int x, int y,int kuangW, int kuangH) {
		if (Game.CopyList == null)
			return;
		int Itemlen = Game.CopyList.length;
		int dh = 27;
		int d = dh - MyFont.setFontHeight >> 1;
		int showNumber = kuangH / dh;
		if (Itemlen < showNumber)
			showNumber = Itemlen;

		showUImuster(0,0+ListPoint * 27,12,77);
		for (int j = 0; j < showNumber; j++) {
			int ID = Game.CopyList[ListP + j];
			ID = Data.getBAG_ID(0, ID);
			DrawResIcom(Game.img_Actor[65],x - 22, (y -2) + d + j * dh,ID);
			String name = Data.getResName(ID) + Text.UsualSign[9] + Data.getBAG_NUM(0, Game.CopyList[ListP + j])+Text.UsualText[83] +Text.UsualSign[10];
			if (j == ListPoint) {
				Paint.DrawString(g, name, 0x161745, x+ (125 - MyFont.stringWidth(name)>>1), j * dh+(y + d), Graphics.TOP|Graphics.LEFT);
			} else {
				Paint.DrawString(g, name, 0xcce7f8, x+ (125 - MyFont.stringWidth(name)>>1), j * dh+(y + d), Graphics.TOP|Graphics.LEFT);
			}
		}
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + kuangW - 7, y + 2, 6, 4, 0, 0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + kuangW - 7, y + 2 + 8 + showNumber * dh - 15, 6, 4,0, 4);
		Paint.DrawBoxes(g, x + kuangW-6, y +2+8, 4, showNumber * dh-16, new int[]{0x234a6d});
		Paint.DrawBoxes(g, x + kuangW-7, y  +2+8+ (ListP + ListPoint)* (showNumber * dh-16)/ Itemlen,	6, (showNumber * dh-16) / Itemlen,	new int[]{0x234a6d, 0xffee5c});
		if (upkey) {
			if (ListPoint > 0)
				ListPoint--;
			else if (ListPoint == 0) {
				if (ListP > 0)
					ListP--;
			}
			upkey = false;
		}
		if (downkey) {
			if (ListPoint < showNumber - 1)
				ListPoint++;
			else if (ListPoint == showNumber - 1) {
				if (ListP + ListPoint < Itemlen - 1)
					ListP++;
			}
			downkey = false;
		}
	}

	/**
	 * Vertical list of craftable entries: Game.CopyList holds recipe indices, and
	 * Data.getCreatResID turns each into the resource whose icon and name are shown.
	 */
	void NewResList(Graphics g, int x, int y,int kuangW, int kuangH) {
		if (Game.CopyList == null)
			return;
		int Itemlen = Game.CopyList.length;
		int dh = 27;
		int d = dh - MyFont.setFontHeight >> 1;
		int showNumber = kuangH / dh;
		if (Itemlen < showNumber)
			showNumber = Itemlen;

		showUImuster(0,0+ListPoint * 27,12,77);
		for (int j = 0; j < showNumber; j++) {
			int ID = Game.CopyList[ListP + j];
			DrawResIcom(Game.img_Actor[65],x - 20, y + 5+ j * dh,Data.getCreatResID(ID));
			if (j == ListPoint) {
				Paint.DrawString(g, Data.getResName(Data.getCreatResID(ID)), 0x161745, x+ (124 - MyFont.stringWidth(Data.getResName(Data.getCreatResID(ID)))>>1), j * dh
						+ (y  + d), Graphics.TOP | Graphics.LEFT);
			} else {
				Paint.DrawString(g, Data.getResName(Data.getCreatResID(ID)), 0xcce7f8, x+ (124 - MyFont.stringWidth(Data.getResName(Data.getCreatResID(ID)))>>1), j * dh
						+ (y + d), Graphics.TOP | Graphics.LEFT);
			}
		}
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + kuangW - 7, y + 2, 6, 4, 0, 0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + kuangW - 7, y + 2 + 8 + showNumber * dh - 15, 6, 4,0, 4);
		Paint.DrawBoxes(g, x + kuangW-6, y +1+8, 4, showNumber * dh-16, new int[]{0x234a6d});
		// Thumb height is the track over the entry count but never below 3 pixels: a 65-pixel
		// track with 30 entries gives 2, raised to 3.
		int YY=((showNumber * dh-16) / Itemlen);
		Paint.DrawBoxes(g, x + kuangW-7, y +8+(ListP + ListPoint)* (showNumber * dh-16)/ Itemlen,	6, YY>3?YY:3,	new int[]{0x234a6d, 0xffee5c});
		if (upkey) {
			if (ListPoint > 0)
				ListPoint--;
			else if (ListPoint == 0) {
				if (ListP > 0)
					ListP--;
			}
			upkey = false;
		}
		if (downkey) {
			if (ListPoint < showNumber - 1)
				ListPoint++;
			else if (ListPoint == showNumber - 1) {
				if (ListP + ListPoint < Itemlen - 1)
					ListP++;
			}
			downkey = false;
		}
	}

	/**
	 * Shop grid over Game.CopyList, whose entries are resource IDs used directly for the icons.
	 * Cells are 30 by 26; the highlight appears only when playerCanUseKey, but pending arrow flags
	 * are applied either way with the same row rules as DrawBagList.
	 */
	void DrawShopList(Graphics g,int x, int y, int listw, int listh, boolean canBuy, boolean playerCanUseKey)
	{
		if(Game.CopyList==null)return;
		int sdw=30;
		int shdh=26;
		int len=listw*listh;
		if(Game.CopyList.length<len){
			len=Game.CopyList.length;
		}
		for (int lp = 0; lp < len; lp++) {
			if(ListP+lp<Game.CopyList.length){
				DrawResIcom(Game.img_Actor[65],((lp%listw)*sdw+x), (lp/listw)*shdh+y ,Game.CopyList[ListP+lp]);
			}
		}
		if(playerCanUseKey){
			DrawUImuster(((ListPoint%listw)*sdw+x), (ListPoint/listw)*shdh+y ,12,78);
		}
		
		Paint.DrawPic(Game.g2, Game.img_listIcon, x-8+(listw*sdw), y-5, 6, 4, 0, 0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, x-8+(listw*sdw), (listh*25+y-10+5), 6, 4,  0, 4);
		Paint.DrawBoxes(g, x-8+(listw*sdw)+1, y, 4, listh*shdh-9, new int[]{0x234a6d});
		int itemTotal=Game.CopyList.length/listw+(Game.CopyList.length%listw>0?1:0);
		Paint.DrawBoxes(g, listw*sdw + (x-8), y+(getListTextID()/listw)*(((listh*shdh-9)/itemTotal)), 6, ((listh*shdh-9)/itemTotal), new int[]{0x234a6d,0xffee5c});
		
		if (upkey) {
			if(ListPoint>=listw)
				ListPoint-=listw;
			else if(ListP>=listw)
				ListP-=listw;
			upkey = false;
		}
		if (downkey) {
			if(ListPoint<listw*listh-listw){
				ListPoint+=listw;
				if(getListTextID()>Game.CopyList.length-1){ListPoint-=getListTextID()-(Game.CopyList.length-1);}
			}
			else if(getListTextID()/listw<itemTotal-1){
				ListP+=listw;
				if(getListTextID()>Game.CopyList.length-1){ListPoint-=getListTextID()-(Game.CopyList.length-1);}
			}
			downkey = false;
		}
		if (leftkey) {
			if(ListPoint>0)
				ListPoint--;
			else{
				if (ListP > 0){
					ListP-=listw;
					ListPoint+=listw-1;
				}
			}
			leftkey = false;
		}
		if (rightkey) {
			// At the last visible cell, scrolling a row forward and then taking listw off and
			// adding 1 moves the selected index up by exactly one.
			if(ListPoint<len-1&&getListTextID()<Game.CopyList.length-1)
				ListPoint++;
			else if(getListTextID()<Game.CopyList.length-1){
				ListP+=listw;
				ListPoint-=listw;
				ListPoint++;	
			}
			rightkey = false;
		}
	}
	/**
	 * Vertical text list with per-item colors: col[0][i] colors item i when selected and col[1][i]
	 * otherwise, while kuangT and kuangG are the UI frames behind the selected and other rows.
	 * Unlike the plain overload it wraps: up from the first item jumps to the last page, and down
	 * from the last item resets to the top.
	 */
	void CommonList(Graphics g, String[] name,int col[][],int x, int y, int kuangW, int kuangH,int kuangT,int kuangTW,int kuangG,int kuangGW) {
		int Itemlen = name.length;
		if (Itemlen <= 0)
			return;
		int dh = 30;
		int d = dh - MyFont.setFontHeight >> 1;
		int KuangWidth = kuangW-8;
		int d2 =6>> 1;
		int showNumber = kuangH / dh;
		if (Itemlen < showNumber)
			showNumber = Itemlen;

		for (int j = 0; j < showNumber; j++) {
			String s = name[ListP + j];
			int w = MyFont.stringWidth(s);
			if (j == ListPoint) {
				DrawUImuster((x+(kuangW-8-kuangTW>>1)),(y+3+ListPoint * dh),12,kuangT);
				Paint.DrawString(g,s ,col[0][ListP+j], x+ (KuangWidth - w>>1), j * dh+(y+d), 0x0);

			} else {
				DrawUImuster((x+(kuangW-8-kuangTW>>1)),(y+3+j * dh),12,kuangG);
				Paint.DrawString(g,s ,col[1][ListP+j], x+ (KuangWidth - w>>1), j * dh+(y+d), 0x0);
			}
		}
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + kuangW - 7, y+4, 6, 4, 0, 0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + kuangW - 7, y +3+8+ showNumber * dh - 15, 6, 4,0, 4);
		Paint.DrawBoxes(g, x + kuangW-6, y +2+8, 4, showNumber * dh-16, new int[]{0x234a6d});
		Paint.DrawBoxes(g, x + kuangW-7, y +2+8+(ListP + ListPoint)* (showNumber * dh-16)/Itemlen,6,(showNumber * dh-16) / Itemlen,new int[]{0x234a6d, 0xffec70});
		if (upkey) {
			if (ListPoint > 0)
				ListPoint--;
			else if(ListPoint==0){
				if (ListP >0){
					ListP--;
				}
				else{
					// Jump to the last page: with 7 items and 4 rows, ListPoint becomes 3 and
					// ListP 3, selecting item 6.
					ListPoint=showNumber-1;
					ListP=Itemlen-ListPoint-1;
				}
			}
			upkey = false;
		}
		if (downkey) {
			if (ListPoint < showNumber - 1)
				ListPoint++;
			else if (ListPoint == showNumber - 1){
				if (ListP + ListPoint < Itemlen - 1)
					ListP++;
				else{
					ResetRenderbox();
				}
			}
			downkey = false;
		}
	}
	/**
	 * Plain vertical text list with fixed colors and no wrap. Each label sits in a box as wide as
	 * its text plus 10 pixels (two per color band), centred in kuangW - 8.
	 */
	void CommonList(Graphics g, String[] name, int x, int y, int kuangW, int kuangH) {
		int Itemlen = name.length;
		if (Itemlen <= 0)
			return;
		int dh = 30;
		int d = dh - MyFont.setFontHeight >> 1;
		int KuangHeight = 24;
		int KuangWidth = kuangW-8;
		int d2 =6>> 1;
		int showNumber = kuangH / dh;
		if (Itemlen < showNumber)
			showNumber = Itemlen;

		for (int j = 0; j < showNumber; j++) {
			String s = name[ListP + j];
			int w = MyFont.stringWidth(s);
			if (j == ListPoint) {
				int[] col=new int[]{0x4f2808, 0xf3a425, 0xa64214, 0xddb299, 0xfcd497};
				int kw=w+col.length*2;
				Paint.DrawBoxes(g, x+ (KuangWidth - kw>>1), ListPoint * dh
						+ (y+3), kw, KuangHeight,col);
				Paint.DrawString(g,s ,0x0, x+ (KuangWidth - w>>1), y + d + j * dh, 0x0);

			} else {
				int[] col=new int[]{0x4f2808, 0xa64214, 0xac7790a, 0xddb299, 0x9d8b3c};
				int kw=w+col.length*2;
				Paint.DrawBoxes(g, x+ (KuangWidth - kw>>1), j * dh
						+ (y+3), kw, KuangHeight,col);
				Paint.DrawString(g,s ,0xffffff, x+ (KuangWidth - w>>1), y + d + j * dh, 0x0);
			}
		}
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + kuangW - 7, y+4, 6, 4, 0, 0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + kuangW - 7, y +3+8+ showNumber * dh - 15, 6, 4,0, 4);
		Paint.DrawBoxes(g, x + kuangW-6, y +2+8, 4, showNumber * dh-16, new int[]{0x234a6d});
		Paint.DrawBoxes(g, x + kuangW-7, y +2+8+(ListP + ListPoint)* (showNumber * dh-16)/Itemlen,6,(showNumber * dh-16) / Itemlen,new int[]{0x234a6d, 0xffec70});
		if (upkey) {
			if (ListPoint > 0)
				ListPoint--;
			else if(ListPoint==0){
				if (ListP >0){
					ListP--;
				}
			}
			upkey = false;
		}
		if (downkey) {
			if (ListPoint < showNumber - 1)
				ListPoint++;
			else if (ListPoint == showNumber - 1){
				if (ListP + ListPoint < Itemlen - 1)
					ListP++;
			}
			downkey = false;
		}
	}
	/**
	 * Only raises the flag; the next list render moves the cursor one step and clears it, so
	 * several calls before that render count as a single move.
	 */
	void setUpAction() {
		upkey = true;
	}

	void setDownAction() {
		downkey = true;
	}

	void setLeftAction() {
		leftkey = true;
	}

	void setRightAction() {
		rightkey = true;
	}

	/**
	 * Puts the cursor back on the first item; callers run it when a list's content changes or
	 * shrinks under the cursor.
	 */
	void ResetRenderbox() {
		ListPoint = ListP = 0;
	}

	int getListTextID() {
		return ListP + ListPoint;
	}
	/**
	 * Selects which question triple QuestionTheAnswer shows and opens it.
	 */
	void setQuestionTheAnswer(int ID){
		SelectTextPoint=ID;
		isQuestionTheAnswer=true;
	}
	/**
	 * Draws and reads the question in one call (control -1). Answer 1 on question 0 calls
	 * Game.sc.setGoMap with the world gate and selected door, and on question 1 calls
	 * game.gotoRecord(false); answer 2 closes the prompt. Only these paths clear
	 * isQuestionTheAnswer.
	 */
	void QuestionTheAnswer(){
		int answer=renderYesNO(Text.QuestionTheAnswer[SelectTextPoint*3],Text.QuestionTheAnswer[SelectTextPoint*3+1],Text.QuestionTheAnswer[SelectTextPoint*3+2]
			,-1);
		if(answer!=0){
			if(answer==1){
				switch(SelectTextPoint){
					case 0:
						Game.sc.setGoMap(Data.SettingWordlGate, Data.selectMapDoor);
						isQuestionTheAnswer=false;
						break;
					case 1:
						game.gotoRecord(false);
						isQuestionTheAnswer=false;
					break;
				}
			}
			else if(answer==2){
				isQuestionTheAnswer=false;
			}
		}
	}

/*
 * @描述：游戏中所有可共用的方法都写在这里：
 * <br>1.对话提起
 * <br>2.对话框更新
 * <br>5.帮助信息
 * <br>6.拾取物品的显示
 *
 */











    int renderYesNO(String ss, String Ls, String Rs, int control) {
        // Yes/no prompt in split form: control 0 only draws, 1 only reads keys, -1 does both. It
        // returns 0 while undecided, 1 when confirmed on the first option, and 2 when confirmed on
        // the second or cancelled; the choice goes back to 0 after every answer. Key mode reads
        // none of the strings.
        if (control == 0 || control == -1) {
            int w = 176;
            int h = 24;
            int y = 322 >> 1;
            showUImuster(0, 0, 12, 126);
            TextUtil.drawPrint(Game.g2, ss, 4600143, ((640 - (174 - MyFont.setFontWidth)) + 4) >> 1,
                    ((h - MyFont.setFontHeight) >> 1) + 166,
                    w - MyFont.setFontWidth, MyFont.setFontHeight, false, 0);
            if (selYesNo == 0) {
                showUImuster(0, 0, 12, 20);
            } else if (selYesNo == 1) {
                showUImuster(0, 0, 12, 21);
            }
            // Once the current page of text has finished printing and Common.SleepTime(10) reports
            // the wait over, TextUtil.isNextPrint moves the print on.
            if (TextUtil.isPrintOver() && Common.SleepTime(10)) {
                TextUtil.isNextPrint();
            }
        }
        if (control == 1 || control == -1) {
            // Confirm and cancel clear keys with Game.resetKey(0) and release the printed text
            // before returning their answer.
            if (Game.DO_KEY(49184)) {
                Game.resetKey(0);
                TextUtil.releasePrintText(false);
                if (selYesNo == 0) {
                    selYesNo = 0;
                    return 1;
                } else {
                    selYesNo = 0;
                    return 2;
                }

            } else if (Game.DO_KEY(65536)) {
                Game.resetKey(0);
                TextUtil.releasePrintText(false);
                selYesNo = 0;
                return 2;
            } else if (Game.DO_KEY(4112)) {
                Game.resetKey(0);
                selYesNo = 0;
            } else if (Game.DO_KEY(8256)) {
                Game.resetKey(0);
                selYesNo = 1;
            }
        }
        return 0;
    }

    /**
     * Opens a choice prompt for row ID of Text.SelText with no answer recorded yet.
     */
    void setSelectAnswer(int ID) {
        SelectTextPoint = ID;
        SelectAnswer = -1;
        isSelectAnswer = true;
    }

    void ResetSelectAnswer() {
        SelectAnswer = -1;
    }

    /**
     * Runs one frame of SelectAnswer while the prompt is open.
     */
    boolean isSelectAnswer() {
        if (isSelectAnswer) {
            SelectAnswer();
        }
        return false;
    }

    /**
     * Horizontal choice prompt for Text.SelText[SelectTextPoint], drawn and read in one call. The
     * 176-pixel frame is split into one equal slot per option, and left and right move without
     * wrap. Confirm records the choice in SelectAnswer and, for prompt 0 or 1, stores it in
     * Data.MakeManType or Data.Difficulty; cancel closes without recording.
     */
    void SelectAnswer() {
        if (SelectTextPoint >= 0) {
            String[] name = Text.SelText[SelectTextPoint];
            int len = name.length;
            int w = 176;        //框架宽度
            int w0 = w / len;    //单位宽度
            int h = 42;            //框架高度
            int y = (384 - h) >> 1;            //Y
            int SelkuangW = 46;                        //选择框宽度
            int SelkuangH = 25;                        //选择框高度
            int x0 = (640 - w) >> 1;
            // 232 is the frame's left edge ((640 - 176) >> 1), so with three options (w0 = 58) the
            // 46-pixel box starts at 238 and moves 58 per step.
            int x1 = ((w0 - SelkuangW) >> 1) + 232;    //将剩余空间一分为二
            int y1 = y + 8;
            // 179 equals y1, the box top ((384 - 42) >> 1 plus 8), so the labels are centred in
            // the 25-pixel box.
            int y2 = ((SelkuangH - MyFont.setFontHeight) >> 1) + 179;        //文字Y距离
            Paint.DrawImageGroup(Game.g2, Game.img_Actor[36], x0, y, w, h, 16, 16);
            Paint.DrawBoxes(Game.g2, x1 + selYesNo * w0, y1, SelkuangW, SelkuangH,
                    new int[]{4328777, 16242232, 16242232, 2259330, 1609359});
            for (int i = 0; i < len; i++) {        //显示选项
                int x2 = x1 + ((SelkuangW - MyFont.stringWidth(name[i])) >> 1);
                TextUtil.renderTextFull(Game.g2, name[i], x2 + i * w0, y2,
                        col_text2, 0, 20);
            }
            if (Game.DO_KEY(49184)) {
                SelectAnswer = selYesNo;
                switch (SelectTextPoint) {
                    case 0:                                                //性别
                        switch (selYesNo) {
                            case 0:
                                Data.MakeManType = 0;
                                break;
                            case 1:
                                Data.MakeManType = 1;
                                break;
                            case 2:
                                Data.MakeManType = 2;
                                break;
                        }
                        break;
                    case 1:                                                //难度
                        Data.Difficulty = selYesNo;
                        break;

                }
                selYesNo = 0;
                isSelectAnswer = false;
            } else if (Game.DO_KEY(65536)) {
                selYesNo = 0;
                isSelectAnswer = false;
            } else if (Game.DO_KEY(4112)) {
                if (selYesNo > 0) {
                    selYesNo--;
                }
            } else if (Game.DO_KEY(8256)) {
                if (selYesNo < len - 1) {
                    selYesNo++;
                }
            }
        }
    }

    /**
     * @描述：拾取物品
     */
    void setPickResIndex(int ResIndex) {
        // Records a picked-up resource and opens the pickup panel, but only in MainState 7.
        if (Game.MainState == 7) {
            short RectPic[][] = new short[1][];
            RectPic[0] = new short[]{58, (short) Data.getResIcon(ResIndex),
                    12, 0, 0, 0, 0, 320, 192, 0, 0};
            PickResIndex = ResIndex;
            isShowPickRes = true;
            Data.out("拾取物品ID：" + PickResIndex);
        }
    }

    /**
     * Pickup panel: the frame grows 44 pixels wide and a quarter of its height per call until it
     * reaches 176, then shows the item text and waits. Confirm equips the item on Data.HeroSelect
     * and cancel adds one to the bag; both close the panel and zero BoxW and BoxH for the next
     * popup.
     */
    void ShowPickRes() {
        String text = Data.getResProperty(PickResIndex, 1, true, false, true);
        int w = 176;
        // Height fits the wrapped description plus one spare line and 32 pixels of margin.
        int h = (MyFont.setFontHeight + 1) * (TextUtil.splitString(text,
                (168 - MyFont.setFontWidth)).length + 1) + 32;
        int y = 192;
        // Dims the whole screen with a half-transparent black ARGB fill.
        Paint.ARGBfillRect(Game.g2, 0, 0, 640, 384, 0x7f000000);
        Paint.DrawImageGroup(Game.g2, Game.img_Actor[36], (640 - BoxW) >> 1, y,
                BoxW, BoxH, 16, 16);

        if (BoxW >= w) {
            BoxW = w;
            BoxH = h;
            int w0 = 168 - MyFont.setFontWidth;
            int x0 = (640 - w0) >> 1;
            // Text color depends on whether the selected hero already wears the item.
            int col = Data.isHeroPutOn(Data.HeroSelect, PickResIndex) ? 0 : 10027008;
            TextUtil.drawSplitString(Game.g2,
                    text, col, x0, ((20 - MyFont.setFontHeight) >> 1) + 197, w0, true);
            TextUtil.renderText(Game.g2, Text.UsualText[158], -1, y + h - (MyFont.setFontHeight * 2 + 4),
                    15597476, 6362880, 20);
            TextUtil.renderText(Game.g2, Text.UsualText[90], x0, y + h - (MyFont.setFontHeight + 4),
                    15597476, 6362880, 20);
            TextUtil.renderText(Game.g2, Text.UsualText[87], x0 + w0, y + h - (MyFont.setFontHeight + 4), 15597476, 6362880,
                    24);
            if (Game.DO_KEY_Super(49184)) {
                Data.setHeroPickPutOn(Data.HeroSelect, PickResIndex, true);
                BoxW = 0;
                BoxH = 0;
                TextUtil.resetHelpText();
                isShowPickRes = false;
                Game.resetKey(0);
            } else if (Game.DO_KEY(65536)) {
                Data.setHEROBAG_ADD(PickResIndex, 1);
                BoxW = 0;
                BoxH = 0;
                TextUtil.resetHelpText();
                isShowPickRes = false;
                Game.resetKey(0);
            }
        } else {
            BoxW += 44;
            BoxH += (h / 4);
        }

    }

    void ShowPickResIcon(int State) {
        showUImuster(0, 0, 58, 0);
    }

    /**
     * @描述：文字显示矩形框动画
     */
    void DrawStringRectAction_V(String str, int x, int y, int w, int h, int col) {
        // Draws str wrapped to w inside a clip and, when taller than h, scrolls it: pause until
        // Common.SleepTime(10) says so, move up 2 pixels per call to the overflow, pause, move
        // back, repeat. Five 17-pixel lines in a 66-pixel box overflow by 19, reached in 10 calls.
        // The offset lives in shared fields, so callers reset it with resetSttringRectAction when
        // the text changes.
        if (str != null) {
            Paint.clip(Game.g2, x, y, w, h);
            String[] text = TextUtil.splitString(str, w);
            if (text != null) {
                int sHeight = text.length * (MyFont.setFontHeight + 1);
                int sMoveL = sHeight - h;
                if (sMoveL > 0) {
                    // The offset is applied before the phase update, so each call draws the
                    // position reached on the previous call.
                    y -= strMoveL;
                    switch (strMoveState) {
                        case 0:
                            if (Common.SleepTime(10)) {
                                strMoveState++;
                            }
                            break;
                        case 1:
                            strMoveL += 2;
                            if (strMoveL >= sMoveL) {
                                strMoveL = sMoveL;
                                strMoveState++;
                            }
                            break;
                        case 2:
                            if (Common.SleepTime(10)) {
                                strMoveState++;
                            }
                            break;
                        case 3:
                            strMoveL -= 2;
                            if (strMoveL <= 0) {
                                strMoveL = 0;
                                strMoveState = 0;
                            }
                            break;
                    }
                }
                for (int i = 0; i < text.length; i++) {
                    Paint.DrawStringClip(Game.g2, text[i], col, x, (y + (MyFont.setFontHeight + 1) * i), 20);
                }
            }
        }
    }

    /**
     * @描述：文字显示矩形框动画
     */
    void DrawStringRectAction_H(String str, int x, int y, int w, int h, int col) {
        // Same four-phase scroll as the vertical version, but sideways for a single line wider
        // than w, centred vertically in h.
        Paint.clip(Game.g2, x, y, w, h);
        int i = y + ((h - MyFont.setFontHeight) >> 1);
        int sWidth = MyFont.stringWidth(str);
        int sMoveL = sWidth - w;
        if (sMoveL > 0) {
            x -= strMoveL;
            switch (strMoveState) {
                case 0:
                    if (Common.SleepTime(10)) {
                        strMoveState++;
                    }
                    break;
                case 1:
                    strMoveL += 2;
                    if (strMoveL >= sMoveL) {
                        strMoveL = sMoveL;
                        strMoveState++;
                    }
                    break;
                case 2:
                    if (Common.SleepTime(10)) {
                        strMoveState++;
                    }
                    break;
                case 3:
                    strMoveL -= 2;
                    if (strMoveL <= 0) {
                        strMoveL = 0;
                        strMoveState = 0;
                    }
                    break;
            }
        }
        Paint.DrawStringClip(Game.g2, str, col, x, i, 20);
    }

    /**
     * Returns the shared scroll to its start; list handlers call it before moving the cursor so
     * the new item's text begins unscrolled.
     */
    void resetSttringRectAction() {
        strMoveState = 0;
        strMoveL = 0;
    }

    void setHelpMessge(String ss) {
        for (int i = 0; i < HelpMessge.length; i++) {
            if (HelpMessge[i] == null) {
                HelpMessge[i] = ss;
                isHelpMessge = true;
                break;
            }
        }
    }

    /**
     * Shows the lowest queued message; with none left, isHelpMessge is cleared.
     */
    void DrawHelpMessge() {
        for (int i = 0; i < HelpMessge.length; i++) {
            if (HelpMessge[i] != null) {
                DrawHelpMessge(i);
                return;
            }
        }
        isHelpMessge = false;
    }

    /**
     * Help box across the screen: it widens by 160 pixels per call until 640, then prints the text
     * with a blinking prompt. Confirm clears the slot, ends the current dialogue line if a
     * dialogue is running, clears keys and zeroes BoxW for the next message.
     */
    void DrawHelpMessge(int ID) {
        String Text = HelpMessge[ID];
        int kuangW = 640;
        int w = kuangW - 14;
        // Height holds the wrapped lines less one plus 32 pixels of frame, and the box is centred
        // vertically.
        int h = (MyFont.setFontHeight + 1) * (TextUtil.splitString(Text, w).length - 1) + 32;
        int y = (384 - h) >> 1;
        Graphics g2 = Game.g2;
        Paint.DrawBoxes(g2, 7, y, w, h, new int[]{
                0, 0xcce7f8
        });
        Paint.DrawBoxes(g2, 10, y + 3, 620, h - 6, new int[]{
                0xcce7f8, 0x50cadf
        });
        if (BoxW >= kuangW) {
            BoxW = kuangW;
            TextUtil.releasePrintText(true);
            TextUtil.drawPrint(g2, Text, 0, 7, y + 5 + ((20 - MyFont.setFontHeight) >> 1), w,
                    h, false, 0);
            DrawUImuster(320, y + h, 12,
                    HelpMessgeFrame / 2 + 16);
            HelpMessgeFrame++;
            HelpMessgeFrame %= 4;
            if (Game.DO_KEY_Super(49184)) {
                if (isHelpMessge) {
                    TextUtil.releasePrintText(false);
                    HelpMessge[ID] = null;
                }
                // While a dialogue runs, confirming a message also ends its current line through
                // DalogEnd; setDalog queues lines spoken by the name 提示 as help messages.
                if (isDalog) {
                    DalogEnd();
                }
                Game.resetKey(1);
                BoxW = 0;
                HelpMessgeFrame = 0;
            }
        } else {
            BoxW += 160;
        }
    }

    /**
     * Starts dialogue DalgoID unless one is already running. Types 0 and 4 to 8 read the lines
     * from Text.getDalog, 1 to 3 from the task's begin, end or sleep dialogue; any other type
     * leaves Dalog as it was. The animation fields are reset, the text starts below the screen at
     * y 384, and setDalog() parses the first line.
     */
    public void setDalog(int DalgoID, int type) {
        if (isDalog == false) {
            isBiaoQingNum = 0;
            isBiaoQing = false;
            BlackDalog = false;
            DalogType = type;
            DalogCount = 0;
            Daloging = DalgoID;
            isDalog = true;
            SaleDalogX = 0;
            MoveHeadX = 0;
            SaleDalogSpeed = 0;
            DalogState = 0;
            SaleDalogY = 0;
            SaleDalogSpeed = 5;
            WordY = 384;
            TextUtil.releasePrintText(false);
            UIScreen.InitUI("Head");
            switch (DalogType) {
                case 0:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    Dalog = Text.getDalog(DalgoID);
                    break;
                case 1:
                    Dalog = Task.getBeganDalog(Daloging);
                    break;
                case 2:
                    Dalog = Task.getEndDalog(Daloging);
                    break;
                case 3:
                    Dalog = Task.getSleepDalog(Daloging);
                    break;
                default:
                    break;
            }
            setDalog();
        }
    }

    /**
     * @描述：更新对话框
     */
    public void renderDalog() {
        // Per-frame dialogue update: script, control and other drawing run first, then the current
        // line is shown by its kind. Expression lines wait for isBiaoQingNum to reach 0, help
        // lines go through DrawHelpMessge, black-screen lines show only text, lines without a
        // speaker use the right-hand bubble, and named lines run the bubble, portrait and text
        // animation.
        Game.sc.ScriptAtion();
        Game.gs.Control();
        Game.gs.showOther();
        if (isBiaoQing) {
            if (isBiaoQingNum <= 0) {
                DalogEnd();
            }
        } else if (isHelpMessge) {
            DrawHelpMessge();
        } else {
            int SayKuang = 235;
            if (!BlackDalog) {
                if (Name != null) {
                    if (headID == false) {
                        getDaloghead(Name);
                    }
                    switch (DalogState) {
                        case 0:
                            if (headID == true) {
                                ShowSayRect(Game.g2, UIScreen.icon[80], !headLeft ? 640 - UIScreen.icon[80].getWidth() : 26, SayKuang);
                            }
                            break;
                        case 1:
                            if (headID == true) {
                                ShowSayRect(Game.g2, UIScreen.icon[80], !headLeft ? 640 - UIScreen.icon[80].getWidth() : 26, SayKuang);
                            }
                            ShowHead();
                            break;
                        case 2:
                            if (headID == true) {
                                ShowSayRect(Game.g2, UIScreen.icon[80], !headLeft ? 640 - UIScreen.icon[80].getWidth() : 26, SayKuang);
                            }
                            ShowHead();
                            ShowWord();
                            // The text rises faster each frame: from 384 it steps by 0, 5, 10 and
                            // so on through 384, 379, 369, 354, 334, 309, 279, 244, then snaps to
                            // 270 and settles.
                            if (WordY > 270) {
                                WordY -= WordSpeed;
                                WordSpeed += 5;
                            } else {
                                WordY = 270;
                                WordSpeed = 0;
                                DalogState = 3;
                            }
                            break;
                        case 3:
                            if (headID == true) {
                                ShowSayRect(Game.g2, UIScreen.icon[80], !headLeft ? 640 - UIScreen.icon[80].getWidth() : 26, SayKuang);
                            }
                            ShowHead();
                            ShowWord();
                            break;
                    }
                } else {
                    ShowSayRect(Game.g2, UIScreen.icon[80], 640 - UIScreen.icon[80].getWidth(), SayKuang);
                    ShowWord();
                }
            } else {
                ShowWord();
            }
            // In story mode the line ends when TextUtil.setPrintState() returns true, and keys are
            // cleared every frame while the text is settled.
            if (DalogState == 3 && Game.PlayStory == true) {
                if (TextUtil.setPrintState()) {
                    DalogEnd();
                }
                Game.resetKey(0);
            }
        }
    }

    /**
     * Slides the portrait in. Type 0 starts at -250 and moves right with speed growing by 10:
     * starting at 5 it reaches 5, 20, 45, 80, 125, 180, 245, then snaps to 200. Types 1 to 4 start
     * at 640 with speed falling by 10 from 5, so they move left faster each frame until they pass
     * a target x derived from their image width. Arriving sets DalogState 2.
     */
    void ShowHead() {
        SetHeadX = headLeft ? -250 : 640;
        switch (HeadType) {
            case 0:
                showNpcHead(UIScreen.icon[49], SetHeadX + MoveHeadX, 163, headLeft);
                if (MoveHeadX < 200) {
                    MoveHeadX += SaleDalogSpeed;
                    SaleDalogSpeed += 10;
                } else {
                    SaleDalogSpeed = 0;
                    MoveHeadX = 200;
                    DalogState = 2;
                }
                break;
            case 1:
                int X = 640 - UIScreen.icon[50].getWidth() - 30;
                Paint.DrawPicFull(Game.g2, UIScreen.icon[50], SetHeadX + MoveHeadX,
                        152, 0);
                if (SetHeadX + MoveHeadX > X) {
                    MoveHeadX += SaleDalogSpeed;
                    SaleDalogSpeed -= 10;
                } else {
                    SaleDalogSpeed = 0;
                    MoveHeadX = X - SetHeadX;
                    DalogState = 2;
                }
                break;
            case 2:
                int EnemyX = 640 - UIScreen.icon[93].getWidth();
                Paint.DrawPicFull(Game.g2, UIScreen.icon[93], SetHeadX + MoveHeadX,
                        126, 0);
                if (SetHeadX + MoveHeadX > EnemyX) {
                    MoveHeadX += SaleDalogSpeed;
                    SaleDalogSpeed -= 10;
                } else {
                    SaleDalogSpeed = 0;
                    MoveHeadX = EnemyX - SetHeadX;
                    DalogState = 2;
                }
                break;
            case 3:
            case 4:
                int BossX = 640 - UIScreen.icon[58].getWidth() + 13;
                Paint.DrawPicFull(Game.g2, UIScreen.icon[58], SetHeadX + MoveHeadX,
                        158, 0);
                if (SetHeadX + MoveHeadX > BossX) {
                    MoveHeadX += SaleDalogSpeed;
                    SaleDalogSpeed -= 10;
                } else {
                    SaleDalogSpeed = 0;
                    MoveHeadX = BossX - SetHeadX;
                    DalogState = 2;
                }
                break;
        }
    }

    /**
     * Prints the line inside a clip 70 pixels high starting at y 270, so text rising from below
     * stays hidden until it enters. Rows are 120 / (fontHeight + 2) - 2: a 16-pixel font gives 4
     * rows, 72 pixels. The text starts at x 170 when the portrait is on the left, 285 otherwise.
     */
    void ShowWord() {
        int DalogCol = col_text2;
        int kuangW = !headLeft ? (UIScreen.icon[80].getWidth() - 270) : (UIScreen.icon[80].getWidth() - 210);
        int row = 120 / (MyFont.setFontHeight + 2) - 2;
        int TextKuangH = row * (MyFont.setFontHeight + 2);
        Game.g2.setClip(headLeft ? 170 : 285, 270,
                UIScreen.icon[80].getWidth(), 70);
        TextUtil.drawPrint(Game.g2, DalogText, DalogCol,
                !headLeft ? 285 : 170, WordY, kuangW, TextKuangH, false,
                10223614);
    }

    /**
     * Moves to the next line, releasing the portrait animation first. After the last line it
     * clears the dialogue and the story flag and acts on DalogType % 10: 1 and 2 mark the task
     * dialogue finished, 4 to 8 open a shop, and other values add nothing.
     */
    public void DalogEnd() {
        DalogCount++;
        BlackDalog = false;
        isBiaoQing = false;
        if (headID) {
            Game.ResetAnimImage(Game.HeadAnim);
            Game.HeadAnim = null;
            headID = false;
            HeadType = -1;
            HeadFrame = 0;
        }
        System.gc();
        UIScreen.RemoveUI("Head");
        if (DalogCount >= Dalog.length) {
            DalogCount = 0;
            isDalog = false;
            Dalog = null;
            Game.PlayStory = false;
            switch (DalogType % 10) {
                case 0:
                    break;
                case 1:
                    Task.setBeganDalogOver(Daloging);
                    break;
                case 2:
                    Task.setEndDalogOver(Daloging);
                    break;
                case 4:
                    Demo.game.gotoShop(2);
                    break;
                case 5:
                    Demo.game.gotoShop(4);
                    break;
                case 6:
                    Demo.game.gotoShop(5);
                    break;
                case 7:
                    Demo.game.gotoShop(1);
                    break;
                case 8:
                    Demo.game.gotoShop(6);
                    break;
            }
            TextUtil.releasePrintText(false);
        } else {
            setDalog();
        }
    }

    /**
     * @描述：设置传过来的对话“Dalog” 列表当前指针的头像和对话
     */
    private void setDalog() {
        // Parses the current line. The name 提示 queues the text as a help message, 表情 starts
        // expressions on actors from entries separated by &, each an actor name, separator and
        // expression, and 黑屏 switches to black-screen text. Hero names 0 to 3 pick portrait types
        // 0 to 3, with name 4 also using type 3; type 0 sits on the left, while any other name
        // uses type 4 on the right.
        Name = getDalogData(Dalog[DalogCount])[0];
        DalogText = getDalogData(Dalog[DalogCount])[1];
        if (Name != null) {
            Data.out("Dalog-Name:" + Name);
            if (Name.equals("提示")) {            //提示
                setHelpMessge(DalogText);
            } else if (Name.equals("表情")) {
                Data.out("表情：");
                String[] entries = TextUtil.splitString(DalogText, "&");
                for (int c = 0; c < entries.length; c++) {
                    Data.out("Data-" + entries[c]);
                    String[] s = TextUtil.splitString(entries[c], Text.UsualSign[0]);
                    Data.out(" NPC-" + s[0] + " Type-" + s[1]);
                    int actorID = NameToActorID(s[0]);

                    Game.sc.setActorBiaoQing(actorID, NameToBianQingID(s[1]));
                    isBiaoQingNum++;
                    isBiaoQing = true;
                }
            } else if (Name.equals("黑屏")) {
                BlackDalog = true;
            } else if (Name.equals(Text.HeroName[0])) {
                headID = true;
                headLeft = true;
                HeadType = 0;
            } else if (Name.equals(Text.HeroName[1])) {
                headID = true;
                headLeft = false;
                HeadType = 1;
            } else if (Name.equals(Text.HeroName[2])) {
                headID = true;
                headLeft = false;
                HeadType = 2;
            } else if (Name.equals(Text.HeroName[3]) || Name.equals(Text.HeroName[4])) {
                headID = true;
                headLeft = false;
                HeadType = 3;
            } else
            {
                headID = true;
                headLeft = false;
                HeadType = 4;
            }
        }

    }


	/**
	 * Splits at the first Text.UsualSign[0]: with separator s, "A" + s + "hi" gives {"A", "hi"},
	 * and a message without it gives {null, message}.
	 */
	private String[] getDalogData(String Messge) {
		String[] Data = new String[2];

		int cut = Messge.indexOf(Text.UsualSign[0]);

		if (cut >= 0) {
			Data[0] = Messge.substring(0, cut);
			Data[1] = Messge.substring(cut + 1);
		} else {
			Data[0] = null;
			Data[1] = Messge;
		}

		return Data;
	}

	private void getDaloghead(String head) {

	}

	int NameToImage(String ActorName) {
		int id = -1;

		if (ActorName.equals(Text.ActorName[0])) {
			id = 43;
		} else if (ActorName.equals(Text.ActorName[6])) {
			id = 48;
		} else if (ActorName.equals(Text.ActorName[7])) {
			id = 49;
		} else if (ActorName.equals(Text.ActorName[9])) {
			id = 64;
		} else if (ActorName.equals(Text.ActorName[32])) {
			id = 63;
		} else if (ActorName.equals(Text.ActorName[34])) {
			id = 65;
		} else if (ActorName.equals(Text.ActorName[35])) {
			id = 66;
		}

		return id;
	}

	/**
	 * Finds the actor for a speaker name. For each matching index j in Text.ActorName it returns
	 * the first actor in [StoryActorBeganID, StoryActorEndID) that exists, has Virtue[3] set and
	 * has IndexID j; -1 when none matches.
	 */
	int NameToActorID(String ActorName) {

		for (int j = 0; j < Text.ActorName.length; j++) {

			if (ActorName.equals(Text.ActorName[j])) {

				Data.out("set speak to npc " + ActorName + " ID=" + j);

				for (int i = Game.sc.StoryActorBeganID; i < Game.sc.StoryActorEndID; i++) {
					if (Game.act[i] != null && Game.act[i].Virtue[3]
							&& Game.act[i].IndexID == j) {

						Data.out("set speak to npc ID=" + j + "---OK");
						return i;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Index of the expression name in Text.BianQingType, or -1.
	 */
	int NameToBianQingID(String BianQingName) {

		for (int j = 0; j < Text.BianQingType.length; j++) {

			if (BianQingName.equals(Text.BianQingType[j])) {
				Data.out("set speak to Type " + BianQingName + "-ID=" + j
						+ "---OK");
				return j;
			}
		}

		return -1;
	}

	// ------------------------------------------------
	// Used Methods
	// ------------------------------------------------


	void setLine() {
		// Starts the four-frame line flash; FlashLine shows image 0 for two frames, then image 1
		// for two.
		lineFrame = 0;
	}

	void FlashLine() {
		if (lineFrame >= 0) {
			if (lineFrame < 4) {
				// 释放大招，横版漫花
				Paint.DrawPic(Game.g2, Game.img_line[lineFrame / 2], 0, 0);
				lineFrame++;
			}
			else {
				lineFrame = -1;
			}
		}
	}

	/**
	 * Draws the active full-screen effects and returns whether any is active. A color fill (12, 13
	 * or 14) stays until cleared, and any other ScreenColor value clears it. The flicker picks its
	 * fill by flashScreenFrame % 4, so a run of 8 frames uses remainders 0, 3, 2, 1, 0, 3, 2, 1
	 * and then stops.
	 */
	boolean FlashScreen() {

		boolean isFlash = true;

		if (ScreenColor >= 0) {
			switch (ScreenColor) {

			case 12:
				Paint.clearRect(Game.g2, 0x000000);
				break;
			case 13:
				Paint.clearRect(Game.g2, 0xFF0000);
				break;
			case 14:
				Paint.clearRect(Game.g2, 0xFFFFFF);
				break;
			default:
				ScreenColor = -1;
			}
		}

		if (flashScreenFrame > 0) {
			switch (flashScreenFrame % 4) {

			// 故障效果闪烁
			case 0:
			case 3:
				Paint.clearRect(Game.g2, 0x000000);
				break;
			case 1:
				Paint.clearRect(Game.g2, 0xFFFFFF);
				break;
			case 2:
				Paint.clearRect(Game.g2, 0xFF0000);
				break;
			}
			flashScreenFrame--;
		} else if (ScreenColor < 0) {
			isFlash = false;
		}

		return isFlash;
	}

	/**
	 * Ignored while a flicker is running, so a new request cannot lengthen it.
	 */
	void setFlashScreen(int frame) {
		if (flashScreenFrame == 0) {
			flashScreenFrame = frame;
		}
	}

	/**
	 * Only the first actor to ask gets the fill; later requests are ignored until it is cleared.
	 */
	void setColorScreen(int Color, int ActorID) {
		if (ScreenColorActorID < 0) {
			switch (Color) {
			case 12:
			case 13:
			case 14:

				ScreenColor = Color;
				ScreenColorActorID = ActorID;
				break;
			}

		}
	}

	/**
	 * A negative ActorID clears the fill whichever actor owns it.
	 */
	void setCloseColorScreen(int ActorID) {
		if (ScreenColorActorID == ActorID || ActorID < 0) {
			ScreenColor = -1;
			ScreenColorActorID = -1;
		}
	}

	boolean isFlashScreen() {
		return flashScreenFrame != 0 || isScreenColor();
	}

	boolean isScreenColor() {
		return ScreenColor >= 0;
	}

	/**
	 * Closes the map to black only when isKey is set and no actor holds it yet.
	 */
	void setCloseMapBlack(boolean isKey, int ActorID) {
		if (isKey && CloseMapBlackActorID < 0) {
			Map.CloseMapBlack();
			CloseMapBlackActorID = ActorID;
		}
	}

	void setOpenMapBlack(int ActorID) {
		if (CloseMapBlackActorID == ActorID) {
			Map.OpenMapBlack();
			CloseMapBlackActorID = -1;

		}
	}

	/**
	 * Starts a shake only when none is running; the stored amount is 2 * m.
	 */
	void setScreenAction(int m, int length) {
		if (Game.s_iShakeX == 0 && Game.s_iShakeY == 0) {
			Game.s_iShakeX += (m << 1);
			Game.s_iShakeY += (m << 1);
			Game.s_iShakeL = length;
		}
	}

	/**
	 * Starts a sway only when none is running, storing twice the given counts and length as the
	 * step size.
	 */
	void setScreenTranslate(int x, int y, int length) {
		if (Game.TranslateX == 0 && Game.TranslateY == 0) {
			Game.TranslateX += (x << 1);
			Game.TranslateY += (y << 1);
			Game.TranslateL = length;
		}
	}

	/**
	 * Each call shifts DrawX/DrawY by TranslateL, subtracting on even counts and adding on odd
	 * ones, then counts down; TranslateY 4 with L 3 gives -3, +3, -3, +3 and ends where it began.
	 */
	void ScreenTranslate() {

		if (Game.TranslateY > 0) {
			Game.DrawY += (Game.TranslateY % 2 != 1) ? -Game.TranslateL
					: Game.TranslateL;
			Game.TranslateY--;
		}
		if (Game.TranslateX > 0) {
			Game.DrawX += (Game.TranslateX % 2 != 1) ? -Game.TranslateL
					: Game.TranslateL;
			Game.TranslateX--;
		}

	}

	/**
	 * The first actor to stop animations keeps the lock; other requests are ignored until
	 * setRunAnimation releases it.
	 */
	void setStopAnimation(int ActorID) {
		if (StopAnimationActorID == -1) {
			StopAnimationActorID = ActorID;
		}
	}

	void setRunAnimation(int ActorID) {
		if (StopAnimationActorID == ActorID) {
			StopAnimationActorID = -1;
		}
	}

	/**
	 * True for every actor except the lock holder while the lock is held.
	 */
	boolean isStopAnimation(int ActorDI) {
		return StopAnimationActorID >= 0 && StopAnimationActorID != ActorDI;
	}

	/**
	 * Releases only what this actor holds: the animation lock, the map blackout and the color
	 * fill.
	 */
	void CancelAllAnimCommand(int ActorID) {
		setRunAnimation(ActorID);
		setOpenMapBlack(ActorID);
		setCloseColorScreen(ActorID);
	}

	/**
	 * Releases the lock, blackout, fill, flicker and line flash regardless of owner.
	 */
	void CancelAllAnimCommand() {
		StopAnimationActorID = -1;
		setScreenAction(0, 0);
		Map.OpenMapBlack();
		CloseMapBlackActorID = -1;
		ScreenColor = -1;
		ScreenColorActorID = -1;
		flashScreenFrame = 0;
		lineFrame = -1;
	}

	// 自定义显示UI
	void showUImuster(int x, int y, int anim, int frame) {
		// Coordinates are offsets from the screen centre (320, 192).
		DrawUImuster(x + 320, y + 192,
				anim, frame);
	}

	void DrawUImuster(int x, int y, int anim, int frame) {
		if (Game.anim[anim] == null) {
			Data.out("DrawUImuster ERR: imgID=" + anim + " Frame=" + frame);
		}
	}

	// 显示发言框

	void ShowSayRect(Graphics g, Image img, int x, int y) {

		// Scales the bubble from nothing to full size in steps of 0.2 per call and sets DalogState
		// to 1 whenever full size has been reached; headLeft picks 3 or 4 for the last drawing
		// argument.
		Paint.clip(Game.g2, x, y, img.getWidth(), img.getHeight());
		g.drawImageScale(img, x, y, SaleDalogX / 10,
				SaleDalogX / 10, headLeft ? 3 : 4);

		if (SaleDalogX >= 10) {
			SaleDalogX = 10;
			DalogState = 1;
		} else {
			SaleDalogX += 2;
		}
	}

	void showNpcHead(Image head, int X, int Y, boolean isLR) {

		if (isLR) {
			Paint.DrawPicFull(Game.g2, head, X, Y, 0);
		} else {
			Paint.DrawPic(Game.g2, head, X, Y, 1);
		}

	}

	// 显示关卡

	boolean showGate() {
		// Shows the gate name centred and underlined while showGateTimer is above 0 in MainState 7
		// with no script running, using one unit of the timer per frame; returns true while it
		// does so.
		if (Game.MainState == 7 && !Game.ScriptAction
				&& showGateTimer > 0) {

			String txt = Text.getGateName(Game.gate);

			if (txt != null) {

				int width = MyFont.stringWidth(txt);
				int tX = (640 - width) >> 1;
				int tY = (384 - MyFont.setFontHeight) >> 1;

				TextUtil.renderText(Game.g2, Text.getGateName(Game.gate), tX, tY,
						0, 0xFFFFFF, 20);

				Paint.DrawLine(Game.g2, tX - 8, tY + 1 + MyFont.setFontHeight,
						tX + width + 8, tY + 1 + MyFont.setFontHeight, 0xFFFFFF);

				showGateTimer--;
				return true;
			}
		}
		return false;
	}

	// 显示关键提示信息

	void setKeyHelpNumber(int flag, int _SpriteKey_ID) {

		// Sets the key hints from the decimal digits of flag, units first: 1253 gives 3, 5, 2, 1,
		// and the thousands slot is not reduced modulo 10. A negative flag clears all hints and
		// releases the lock; otherwise a new request is ignored while hints are showing. A
		// negative sprite ID anchors the hints to the hero.
		if (flag < 0) {
			keyhelpNumber[0] = flag;
			keyhelpNumber[1] = flag;
			keyhelpNumber[2] = flag;
			keyhelpNumber[3] = flag;
			KeyAction = false;

		} else if (!KeyAction) {

			if (_SpriteKey_ID < 0) {
				SpriteKEY_ID = Game.HeroPoint;
			} else {
				SpriteKEY_ID = _SpriteKey_ID;
			}

			keyhelpNumber[0] = flag % 10;
			keyhelpNumber[1] = flag / 10 % 10;
			keyhelpNumber[2] = flag / 100 % 10;
			keyhelpNumber[3] = flag / 1000;
			KeyAction = true;
		}
	}

	/**
	 * Draws each non-zero hint digit near the anchor actor and, when a script waits for a key,
	 * checks it. Positions carry 8 fractional bits, hence >> 8, and become screen positions by
	 * subtracting the camera. For the hero, digits 3 and 4 sit at the side offsets of its box and
	 * others below it; other actors use the spot below their box.
	 */
	void KeyHelp() {

		if (KeyAction) {
			int X = Game.act[SpriteKEY_ID].Xpos >> 8;
			int Y = Game.act[SpriteKEY_ID].Ypos >> 8;

			int X1 = X - Game.CameraX;
			int Y1 = Y - Game.CameraY;

			int X2 = X;
			int Y2 = Y;

			for (int j = 0; j < keyhelpNumber.length; j++) {

				if (keyhelpNumber[j] > 0) {

					if (SpriteKEY_ID == Game.HeroPoint) {

						switch (keyhelpNumber[j]) {

						case 1:
							X2 = X1;
							Y2 = Y1 + Game.act[Game.HeroPoint].GreenBox[1];
							break;
						case 2:
							X2 = X1;
							Y2 = Y1 + Game.act[Game.HeroPoint].GreenBox[1];
							break;
						case 3:
							X2 = X1 + Game.act[Game.HeroPoint].GreenBox[0];
							Y2 = Y1 + Game.act[Game.HeroPoint].GreenBox[1] / 2;
							break;
						case 4:
							X2 = X1 + Game.act[Game.HeroPoint].GreenBox[2];
							Y2 = Y1 + Game.act[Game.HeroPoint].GreenBox[1] / 2;
							break;
						default:
							X2 = X1;
							Y2 = Y1 + Game.act[Game.HeroPoint].GreenBox[1];
						}
					} else {

						X2 = X1;
						Y2 = Y1 + Game.act[SpriteKEY_ID].GreenBox[1];

					}

					// Hint digit d uses frames 2 * (d - 1) and 2 * (d - 1) + 1, swapping every
					// three frames.
					if (((keyhelpFrame % 6) < 3)) {
						DrawUImuster(X2, Y2, 17,
								(keyhelpNumber[j] - 1) * 2);
					} else {
						DrawUImuster(X2, Y2, 17,
								(keyhelpNumber[j] - 1) * 2 + 1);
					}
				}
			}

			keyhelpFrame++;

			// 添加错误键入提示
			if (Game.ScriptAction && setScriptID != -1 && !isHelpMessge) {

				// Column 2 of the waiting script row names the expected key, 1 to 8. Pressing it
				// marks column 7 with 99 and clears the hints and the wait; any other key press
				// queues a help message naming the expected key and clears the keys.
				String Key = "";

				switch (Game.ScriptDate[setScriptID][2]) {

				case 1:
					if (Game.keyUp_Super(true)) {
						Game.ScriptDate[setScriptID][7] = 99;
						setKeyHelpNumber(-1, -1);
						setScriptID = -1;
						return;
					}
					Key = Text.getErrKeyMessge()[3];
					break;

				case 2:
					if (Game.keyDown_Super(true)) {
						Game.ScriptDate[setScriptID][7] = 99;
						setKeyHelpNumber(-1, -1);
						setScriptID = -1;
						return;
					}
					Key = Text.getErrKeyMessge()[4];
					break;

				case 3:
					if (Game.keyLeft_Super(true)) {
						Game.ScriptDate[setScriptID][7] = 99;
						setKeyHelpNumber(-1, -1);
						setScriptID = -1;
						return;
					}
					Key = Text.getErrKeyMessge()[5];
					break;

				case 4:
					if (Game.keyRight_Super(true)) {
						Game.ScriptDate[setScriptID][7] = 99;
						setKeyHelpNumber(-1, -1);
						setScriptID = -1;
						return;
					}
					Key = Text.getErrKeyMessge()[6];
					break;

				case 5:
					if (Game.keyFire_Super(true)) {
						Game.ScriptDate[setScriptID][7] = 99;
						setKeyHelpNumber(-1, -1);
						setScriptID = -1;
						return;
					}
					Key = Text.getErrKeyMessge()[7];
					break;

				case 6:
					if (Game.key_7_Super(true)) {
						Game.ScriptDate[setScriptID][7] = 99;
						setKeyHelpNumber(-1, -1);
						setScriptID = -1;
						return;
					}
					Key = Text.getErrKeyMessge()[15];
					break;

				case 7:
					if (Game.key_9_Super(true)) {
						Game.ScriptDate[setScriptID][7] = 99;
						setKeyHelpNumber(-1, -1);
						setScriptID = -1;
						return;
					}
					Key = Text.getErrKeyMessge()[17];
					break;

				case 8:
					if (Game.key_0_Super(true)) {
						Game.ScriptDate[setScriptID][7] = 99;
						setKeyHelpNumber(-1, -1);
						setScriptID = -1;
						return;
					}
					Key = Text.getErrKeyMessge()[8];
					break;
				}

				if (Game.s_iKeyCode != 0) {

					setHelpMessge(Text.UsualText[82] + Key);
					Game.resetKey(0);
				}

			}
		}
	}

	// 显示冷却时间

	void showCool() {

		// Draws the battle HUD: portrait, HP and MP bars cut to image width * current / max, the
		// level, the enemy head and the energy gauge. It returns at once while a teaching or shop
		// overlay is up, and draws the HUD only in MainState 7 outside dialogue, help messages,
		// game over and the world-map gate.
		if (((Game.IsShowTeachUI && Data.OpenTeachKey[4]) || Game.IsShowShopTeachUI)
				&& Game.ScriptAction
				|| Game.ShowGateMessbuy
				|| Game.Buy.MessShoping
				|| Game.CloseAllKey) {
			return;
		}

		if (Data.Debug) {
			Paint.DrawString(Game.g2, Data.GameGate + "(关)", 0xff0000, 640,
					16, 24);
			Paint.DrawString(Game.g2, (Game.act[Game.HeroPoint].Xpos
					>> 8) + "(X)", 0xff0000, 640,
					32, 24);
			Paint.DrawString(Game.g2, (Game.act[Game.HeroPoint].Ypos
					>> 8) + "(Y)", 0xff0000, 640,
					48, 24);
		}

		if (!isDalog && !isHelpMessge && Game.MainState == 7 && !Game.s_bGameOver
				&& Game.gate != Data.SettingWordlGate) {

			int hero = Data.HeroSelect;
			int hp = UIScreen.icon[14].getWidth() * Data.getHeroHPing(hero)
					/ Data.getMaxHP(hero);
			
			int HeroHeadX = 5;
			int HeroHeadY = 0;

			Paint.DrawPic(Game.g2, UIScreen.icon[11], HeroHeadX,HeroHeadY -10);
			
			Paint.DrawPic(Game.g2, UIScreen.icon[14], 60 + HeroHeadX + 10,
					10 + HeroHeadY + 5, hp, UIScreen.icon[14].getHeight(), 0, 0);
			
			int mp = UIScreen.icon[15].getWidth() * Data.getHeroMPing(hero)
					/ Data.getMaxMP(hero);
			
			Paint.DrawPic(Game.g2, UIScreen.icon[15], 60 + 11 + 40,
					24 + HeroHeadY + 13, mp,
					UIScreen.icon[15].getHeight(), 0, 0);

			// Centres one or two 12-pixel digits in 44 pixels: level 7 starts 16 in, level 23
			// starts 10 in.
			int len = (Data.getHeroLV(hero) < 10) ? 1 : 2;
			int wy = 44;
			int leny = 12 * len;
			int wa = (wy - leny) >> 1;
			Paint.showNum(Game.g2, UIScreen.icon[31], Data.getHeroLV(hero), wa
					+ 59 + HeroHeadX, 32 + HeroHeadY, 16, 20, 0, -1, 12);

			EnemyHead();

			Paint.DrawPic(Game.g2, UIScreen.icon[116], 0, 0);

			if(!IsShowEnergyUI){
				UIScreen.FindUIKey("BaoQiNengLiang").setVisible(BeginRecordTime != 0);
				energyKillcou=(MaxKillcou * UIScreen.icon[94].getHeight() / MaxKillcou);
			}

			// The clip starts energyKillcou pixels above the gauge bottom, so the gauge fills from
			// the bottom up.
			Game.g2.setClip(2, UIScreen.icon[94].getHeight()-energyKillcou
					, UIScreen.icon[94].getWidth(),
					UIScreen.icon[94].getHeight());
			Paint.DrawImage(Game.g2, UIScreen.icon[94], 0, 0);

		}

	}

	// 显示敌人头像

	int EnemyName(int type) {
		// Maps an enemy actor type to its head icon in UIScreen.icon; unlisted types give 0.
		switch (type) {
		case 3:
		case 21:
			return 68;

		case 4:
			return 70;

		case 8:
			return 67;

		case 10:
		case 12:
			return 65;

		case 11:
			return 69;

		case 15:
			return 66;

		case 18:
			return 64;

		}
		return 0;
	}

	void SetEnemyData(int ID) {

		// Actors in modes 12 to 15 and 20 are ignored and show no head.
		if (Game.act[ID].Mode == 12 || Game.act[ID].Mode == 13
				|| Game.act[ID].Mode == 14 || Game.act[ID].Mode == 15
				|| Game.act[ID].Mode == 20) {
			return;

		}
		IsShowEnemyHead = true;

		if (Enemy == null) {
			Enemy = new Actor();
		}

		// When myID differs, copies Type, HP, OldHP, MaxHP and isBoss and restarts the 60-frame
		// display; the same Actor object is reused across targets.
		if (Enemy.myID != Game.act[ID].myID) {
			Enemy.Type = Game.act[ID].Type;
			Enemy.HP = Game.act[ID].HP;
			Enemy.OldHP = Game.act[ID].OldHP;
			Enemy.MaxHP = Game.act[ID].MaxHP;
			Enemy.isBoss = Game.act[ID].isBoss;
			EnemyIndex = 60;
			DieTime = 0;
		}

	}

	void DeleteEnemyData() {
		Enemy = null;
		EnemyIndex = 0;
		DieTime = 0;
		IsShowEnemyHead = false;
	}


	
	
	/**
	 * Keys for the six-entry right menu. Cancel leaves it, and confirm on entries 0 to 2 while on
	 * the world-map gate only shows a banner. Otherwise entries 0, 1, 2 and 5 set Game.rightState
	 * to 1, 2, 5 and 6, and 3 and 4 open shops 1 and 7; masks 5140 and 10560 move the cursor with
	 * wrap.
	 */
	void rightMenuList(){
		if(Game.DO_KEY(65536)){
			game.quitSecondMenu();
		}else if(Game.DO_KEY(49184)){
			if(RML_sPoint < 3 && Game.gate == Data.SettingWordlGate){
				addBroadcast(Text.UsualText[167], 1);
			}else{
				Common.SleepTime(0);
				Game.resetKey(0);
			switch(RML_sPoint){
			case 0:
				Game.rightState = 1;
				break;
			case 1:
				Game.rightState = 2;
				break;
			case 2:
				// Entry 2 needs Data.isOpenHelpSkills; when task 0 is in state 2 its banner is
				// replaced with the next hint.
				if(!Data.isOpenHelpSkills)
					addBroadcast(Text.UsualText[165], 1);
				else{
					Game.rightState = 5;
					if(Task.getState(0) == 2){
						RemoveBroadcast();
						addBroadcast(Text.UsualText[161], -1);
					}
				}
				break;
			case 3:
				game.gotoShop(1);
				Game.doubleMoneyShop = true;
				break;
			case 4:
				game.gotoShop(7);
				break;
			case 5://任务
				Task.CopyLifeTaskToList();
				Game.rightState = 6;
				break;
			}
		
			}
		}else if(Game.DO_KEY(5140)){
			RML_sPoint--;
			if(RML_sPoint < 0)RML_sPoint = 5;
		}else if(Game.DO_KEY(10560)){
			RML_sPoint++;
			if(RML_sPoint > 5) RML_sPoint = 0;
		}
	}
	/**
	 * The entry frame is 102 plus the cursor, and its glow is 108 + 3 * cursor + RML_frame, which
	 * advances whenever Common.SleepTime(3) reports a tick.
	 */
	void rightMenuList(int x, int y) {
		DrawUImuster(120 + x, 160 + y, 12, 102 + RML_sPoint);
		DrawUImuster(120 + x, 160 + y, 12, 108+RML_sPoint*3 + RML_frame);
		if(Common.SleepTime(3)){
			RML_frame++;RML_frame %= 3;
		}
	}
	
	
	/**
	 * Equipment type mask for each slot 0 to 4, handed to CopyTypeResForHeroBag.
	 */
	private void initEquipRes(int type){
		 int[] RES = {128, 256, 512, 1024, 2048};
		 
		 CopyTypeResForHeroBag(RES[type]);
	}
	//把背包中可装备到该部位的物品下标复制到Game.CopyList
	private void CopyTypeResForHeroBag(int Type){
		// Collects bag-0 slots whose type shares a bit with Type and that are unrestricted
		// (getResToHero 0) or meant for hero HeroPoint + 1. The first pass counts and the second
		// fills an array of that size, so both must test the same condition. With no match
		// Game.CopyList keeps its previous value.
		int len = 0;
		for(int i=0;i<Data.getHEROBAG_EQUIP_MAX();i++){
			int t = Data.getResType(Data.getBAG_ID(0, i));
			if((t & Type) != 0 && (Data.getResToHero(Data.getBAG_ID(0, i)) == 0
					|| Data.getResToHero(Data.getBAG_ID(0, i)) == HeroPoint + 1)){
				len++;
			}
		}
		if(len != 0){
			Game.CopyList = new short[len];
			int n = 0;
			for(short i=0;i<Data.getHEROBAG_EQUIP_MAX();i++){
				int t = Data.getResType(Data.getBAG_ID(0, i));
				if((t & Type) != 0 && (Data.getResToHero(Data.getBAG_ID(0, i)) == 0
						|| Data.getResToHero(Data.getBAG_ID(0, i)) == HeroPoint + 1)){
					Game.CopyList[n++] = i;
				}
			}
		}
	}
	/**
	 * Equipment screen keys. Confirm on a filled slot multiplies rightState by 10 for the slot
	 * menu, on an empty one loads candidates and multiplies by 100 for the list, so state 1
	 * becomes 10 or 100. Left and right skip slots 1 and 3, so the cursor cycles through 0, 2 and
	 * 4.
	 */
	void HeroAbout() {
		if(Game.DO_KEY(65536)){
			Game.rightState = 0;
			HeroPoint = EquipPoint = 0;
		}else if(Game.DO_KEY(49184)){
			if(Data.getHeroPutOnEquipResID(Data.HeroSelect, EquipPoint) >= 0){
				Game.rightState *= 10;
			}else{
				initEquipRes(EquipPoint);
				Game.rightState *= 100;
				TextUtil.releasePrintText(false);
			}
		}else if(Game.DO_KEY(4112)){
			if(--EquipPoint == 1 || EquipPoint == 3)EquipPoint--;
			if(EquipPoint < 0)EquipPoint = 4;
		}else if(Game.DO_KEY(8256)){
			if(++EquipPoint == 1 || EquipPoint == 3)EquipPoint++;
			if(EquipPoint >= 5)EquipPoint = 0;
		}
	}
	
	/**
	 * Draws the hero stats; the three bars are 50 pixels at full value, so 60 of 120 HP fills 25.
	 * At rightState 10 it also draws the slot menu whose keys EditNewRes reads.
	 */
	void HeroAbout(int x, int y) {
		DrawHeroAboutPublic(x,y);
		int hero = Data.HeroSelect;
		showUImuster(0, 0,12, 35);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroLV(hero),
				167+x, 98+y, 7, 7, 2, -1);
		int HP_x = 164;
		int HP_y = 116;
        Paint.DrawPic(Game.g2, Game.img_moneyNum, 
        		HP_x+x, HP_y+y, 7, 7, 70, 0);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroHPing(Game.HeroPoint),
				HP_x-1+x, HP_y+y, 7, 7, 1, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxHP(hero), 
				HP_x+8+x, HP_y+y, 7, 7, 0, -1);
		int l = Data.getHeroHPing(Game.HeroPoint)*50/Data.getMaxHP(hero);
		Paint.DrawBoxes(Game.g2,-2+HP_x-22+x,HP_y-7+y,54,7,new int[]{0x272800, 0x124C6E});
		Paint.DrawBoxes(Game.g2,HP_x-22+x,HP_y-5+y,l,3,new int[]{0xff0000});
		
		int MP_x = 164;
		int MP_y = 132;
        Paint.DrawPic(Game.g2, Game.img_moneyNum, 
        		MP_x+x, MP_y+y, 7, 7, 70, 0);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroMPing(hero),
				MP_x-1+x, MP_y+y, 7, 7, 1, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMP(hero), 
				MP_x+8+x, MP_y+y, 7, 7, 0, -1);
		l = Data.getHeroMPing(hero)*50/Data.getMaxMP(hero);
		Paint.DrawBoxes(Game.g2,-2+MP_x-22+x,MP_y-7+y,54,7,new int[]{0x272800, 0x124C6E});
		Paint.DrawBoxes(Game.g2,MP_x-22+x,MP_y-5+y,l,3,new int[]{0x0000ff});
		
		int ex_x = 164;
		int ex_y = 148;
        Paint.DrawPic(Game.g2, Game.img_moneyNum, 
        		ex_x+x, ex_y+y, 7, 7, 70, 0);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroEXing(hero),
				ex_x-1+x, ex_y+y, 7, 7, 1, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getLvUpEx(hero), 
				ex_x+8+x, ex_y+y, 7, 7, 0, -1);
		l = Data.getEx(hero)*50/Data.getLvUpEx(hero);
		Paint.DrawBoxes(Game.g2,-2+ex_x-22+x,ex_y-7+y,54,7,new int[]{0x272800, 0x124C6E});
		Paint.DrawBoxes(Game.g2,ex_x-22+x,ex_y-5+y,l,3,new int[]{0xffff00});
		
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getAttack(hero),
				96+x, 196+y, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxSubAttack(hero), 
				96+x, 212+y, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getDoubleAttack(hero),
				170+x, 196+y, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMiss(hero), 
				170+x, 212+y, 7, 7, 2, -1);
		if(Game.rightState == 10){
			showOneMenu(Game.g2, new String[]{
					Text.UsualText[85], 
					Text.UsualText[86],
					Text.UsualText[87],}, 176,false);
		}
		
	}
	/**
	 * Shared background: hero sprite, the five worn item icons 24 pixels apart with the cursor
	 * offset EquipPoint * 24, and the money.
	 */
	private void DrawHeroAboutPublic(int x,int y){
		int hero = Data.HeroSelect;
		showUImuster(0, 0,12, 100);
		showUImuster(0, 0,12, 22);
		showUImuster(0, 0,12, 36);
		DrawUImuster(70+x,156+y,Game.act[Game.HeroPoint].Type,0);
		//DrawEquip
		showUImuster(0, 0,12, 31);
		int w = 24;
		for(int i=0;i<5;i++)
			DrawResIcom(Game.img_Actor[65],64+i*w+x,166+y,
					Data.getHeroPutOnEquipResID(hero, i));
		showUImuster(EquipPoint*w, 0,12, 32);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money,100+x,252+y,7,7,0,-1);	
	}
	/**
	 * Keys for the slot menu at rightState 10. Entry 0 loads replacements and goes to the list
	 * (100); entry 1 puts the worn item and its level back into the bag and empties the slot;
	 * entry 2 or cancel return to 1. kuangW 0 makes showOneMenu wait only for the height to open.
	 */
	void EditNewRes(){
		int i = showOneMenu(Game.g2,
				new String[]{
				Text.UsualText[85], 
				Text.UsualText[86],
				Text.UsualText[87],}, 0,true);
		switch(i){
		case -2:Game.rightState /= 10;break;
		case 0:initEquipRes(EquipPoint);ResetRenderbox();Game.rightState*=10;break;
		case 1:
			Data.setHEROBAG_EQUIP_ADD(
					Data.getHeroPutOnEquipResID(HeroPoint, EquipPoint),
					Data.getHeroPutOnEquipResLv(HeroPoint, EquipPoint));	
			Data.setDeleteHeroPutOnEquip(HeroPoint, EquipPoint);
			Game.rightState/=10;break;
		case 2:Game.rightState/=10;break;
		}
	}
	/**
	 * Keys for the replacement list at rightState 100. Cancel drops the list and returns to 1;
	 * confirm equips the selected slot through MakeNewPutOnData, which goes to 10000 on success or
	 * back to 1 on failure, then drops the list.
	 */
	void NewResing(){
		if(Game.DO_KEY(65536)){
			Game.CopyList = null;
			TextUtil.releasePrintText(false);
			resetSttringRectAction();
			ResetRenderbox();
			Game.rightState /= 100;
		}else if(Game.DO_KEY(49184)){
			if(Game.CopyList != null){
				MakeNewPutOnData(HeroPoint, Game.CopyList[getListTextID()]);
				ResetRenderbox();
				Game.CopyList = null;
			}
		}else if(Game.CopyList != null){
			if(Game.DO_KEY(1028)){
				resetSttringRectAction();
				setUpAction();
			}else if(Game.DO_KEY(2304)){
				resetSttringRectAction();
				setDownAction();
			}else if(Game.DO_KEY(4112)){
				resetSttringRectAction();
				setLeftAction();
			}else if(Game.DO_KEY(8256)){
				resetSttringRectAction();
				setRightAction();
			}
		}
	}
	/**
	 * Draws the candidate grid and the scrolling text of the selected item, or Text.UsualText[24]
	 * when there is no list.
	 */
	void NewResing(int x, int y) {
		showUImuster(0, 0,12, 100);
		showUImuster(0, 0,12, 22);
		Paint.DrawImageGroup(Game.g2,Game.img_Actor[37],x+40,y+87,160,82,16,16);
		showUImuster(0, 0,12, 37);
		Paint.DrawImageGroup(Game.g2,Game.img_Actor[36],x+40,y+170,160,74,16,16);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money,100+x,252+y,7,7,0,-1);
		DrawBagList(Game.g2,48+x,95+y,5,3);
		String About = Text.UsualText[24];
		if(Game.CopyList != null){
			About = Data.getResProperty(Data.getBAG_ID(0,Game.CopyList[getListTextID()]),
					Data.getBAG_NUM(0,Game.CopyList[getListTextID()]),
					true,true,false);
		}
		DrawStringRectAction_V(About, 49+x, 174+y, 144, 66,0);
	}
	
	/**
	 * Shows each stat difference as a sign glyph (source x 84 for zero or more, 91 for less)
	 * followed by its magnitude, 16 pixels per row.
	 */
	void PutOnNewData(int x, int y) {
		showUImuster(0, 0,12, 55);
		for(int i=0;i<ChangeData.length;i++){
			if(ChangeData[i] >= 0){
				Paint.DrawPic(Game.g2, Game.img_moneyNum, x+120, y+111+i*16, 7,7,84,0);
			}else{
				Paint.DrawPic(Game.g2, Game.img_moneyNum, x+120, y+111+i*16, 7,7,91,0);
			}
			Paint.showNum(Game.g2, Game.img_moneyNum, Math.abs(ChangeData[i]),
					(x+120)+8, y+111+i*16, 7, 7, 0, -1);
		}
	}
	/**
	 * Back from the stat comparison; 10000 / 10000 returns rightState to 1.
	 */
	void PutOnNewData(){
		if(Game.DO_KEY(114720)){
			ChangeData = null;
			resetSttringRectAction();
			Game.rightState/=10000;
		}
	}
	/**
	 * Bag category tabs. Mask 51488 multiplies rightState by 10 to enter the grid (2 becomes 20);
	 * left and right change category between 0 and 3 without wrap, resetting the cursor and text
	 * scroll.
	 */
	void BagMenuSelType(){
		if(Common.SleepTime(3)){
			RML_frame++;
			RML_frame %= 2;
		}
		if(Game.DO_KEY(65536)){
			Common.SleepTime(0);
			RML_frame = 0;
			Game.rightState = 0;
			resetSttringRectAction();
		}else if(Game.DO_KEY(51488)){
			Common.SleepTime(0);
			RML_frame = 0;
			Game.rightState *= 10;
		}else if(Game.DO_KEY(4112)){
			if(selectResType > 0)selectResType--;
			ResetRenderbox();
			resetSttringRectAction();
		}else if(Game.DO_KEY(8256)){
			if(selectResType < 3)selectResType++;
			ResetRenderbox();
			resetSttringRectAction();
		}
	}
	/**
	 * Bag grid keys at rightState 20. Confirm opens the item menu (200) only when the category
	 * holds items; cancel returns to 2.
	 */
	void BagMenuSelRes(){
		if(Game.DO_KEY(65536)){
			ResetRenderbox();
			Game.rightState /= 10;
		}else if(Game.DO_KEY(49184)){
			if(Data.CheckHeroBadResNum(selectResType) > 0){
				Game.rightState *= 10;
			}
		}else if(Game.DO_KEY(1028)){
			resetSttringRectAction();
			setUpAction();
		}else if(Game.DO_KEY(2304)){
			
			resetSttringRectAction();
			setDownAction();
		}else if(Game.DO_KEY(4112)){
			resetSttringRectAction();
			setLeftAction();
		}else if(Game.DO_KEY(8256)){
			resetSttringRectAction();
			setRightAction();
		}
	}
	/**
	 * Field keys, handled only in MainState 7 and not while a script runs with keyPoint 0. Cancel
	 * opens second menu 2 unless the hero's HP is 0 or less; mask 32768 pauses and stops the
	 * music.
	 */
	void SystemMenuConst(){
		if((Game.ScriptAction && Game.keyPoint == 0) || Game.MainState != 7)return;
		if(Game.DO_KEY(65536)){
			if(Data.getHeroHPing(Data.HeroSelect) <= 0);
			else{
				TextUtil.releasePrintText(false);
				game.gotoSecondMenu(2);
			}
		}else if(Game.DO_KEY(32768)){
			Game.gotoPause();
			StopSound(-1);
		}else if(Game.DO_KEY(262144)){
			
		}else if(Game.DO_KEY(524288)){
			
		}
	}
	/**
	 * Draws the enemy head and HP while EnemyIndex is above 0, counting it down and dropping the
	 * data at 0, so a head vanishes 60 frames after the last SetEnemyData. OldHP falls toward HP
	 * by a tenth of the gap, at least 5, then snaps: from 100 toward 40 it drops 6 per frame, from
	 * 48 toward 40 it drops 5.
	 */
	void EnemyHead() {
		if(EnemyIndex > 0){
			int headW = UIScreen.icon[16].getWidth();
			int headH = UIScreen.icon[16].getHeight();
			int EnemyLenth = UIScreen.icon[16].getWidth()*Enemy.HP/Enemy.MaxHP;
			int OldEnemyHP = UIScreen.icon[16].getWidth()*Enemy.OldHP/Enemy.MaxHP;
			Paint.clip(Game.g2);
			Paint.DrawPic(Game.g2, UIScreen.icon[EnemyName(Enemy.Type)],325,35);
			if(Enemy.HP <= 0){
				// A dead enemy's frame blinks, shown on even values of DieTime.
				if(DieTime % 2 == 0)
					Paint.DrawPic(Game.g2, UIScreen.icon[13],325,10);
				DieTime++;
				if(DieTime > 20){
					DieTime = 0;
				}
			}else{
				Paint.DrawPic(Game.g2, UIScreen.icon[13],325,10);
				if(Enemy.isBoss){
					int i;
					if(Game.gate == 205||
							Game.gate == 209
							){
						i = 2;
					}else{
						i = 3;
					}
					Image[] Ima = new Image[3];
					Ima[0] = UIScreen.icon[44];
					Ima[1] = UIScreen.icon[16];
					Ima[2] = UIScreen.icon[51];
					// Boss HP is split into i equal bars, 2 on gates 205 and 209 and 3 elsewhere.
					// With MaxHP 300 and i 3, HP 250 gives bar index 2 filled 50 of 100 over a
					// full bar 1, and the counter shows 250 * 3 / 300 + 1 = 3.
					int hp = Enemy.HP % (Enemy.MaxHP/i);
					int oldhp = Enemy.OldHP % (Enemy.MaxHP/i);
					int hpNum = Enemy.HP / (Enemy.MaxHP/i);
					// Full HP would give index 3, past the three images, so it is pulled back to
					// 2.
					if(hpNum >= 3)hpNum -= 1;
					if(hpNum - 1 >= 0)
					Paint.DrawPic(Game.g2, Ima[hpNum - 1], 334, 15, headW, headH, 0, 0);
					Paint.DrawPic(Game.g2, UIScreen.icon[45], 334, 15,oldhp*headW/(Enemy.MaxHP/i), headH, 0, 0);
					Paint.DrawPic(Game.g2, Ima[hpNum], 334, 15,hp*headW/(Enemy.MaxHP/i), headH, 0, 0);
					//显示血条次数
					if((Enemy.HP*i)/Enemy.MaxHP > 0){
						Paint.DrawPic(Game.g2, UIScreen.icon[10], 319 + headW, 45, 18,20,
								234,0);
						Paint.showNum(Game.g2, UIScreen.icon[10], (Enemy.HP*i)/Enemy.MaxHP+1,
								335 + headW, 45, 18,20, 0, -1, 16);
				   }
				}else{
					Paint.DrawPic(Game.g2, UIScreen.icon[45], 334, 15,OldEnemyHP, headH, 0, 0);
					Paint.DrawPic(Game.g2, UIScreen.icon[44], 334, 15,EnemyLenth, headH, 0, 0);					
				}
			}
			if(Enemy.OldHP > Enemy.HP){
					Enemy.OldHP -= (Enemy.OldHP - Enemy.HP)/10 == 0?
							5:(Enemy.OldHP - Enemy.HP)/10; 
					if(Enemy.OldHP <= Enemy.HP)Enemy.OldHP = Enemy.HP;
			}
			EnemyIndex--;
			if(EnemyIndex <= 0)DeleteEnemyData();
			IsShowEnemyHead = false;
		}
	}
	/**
	 * @param Type 类型
	 * @param State 特效的状态
	 */
	void setSrceenEffect(int Type, int State){
		// Stores the state and type; state 1 starts closing, state 2 drops any solid fill and
		// starts opening.
		isSrceenEffect = State;
		Paint.setScreenFlashType(Type);
		switch(State){
		case 1:Paint.setScreenClose();break;
		case 2:setCancelSrceenColour();Paint.setScreenOpen();break;
		}
	}  
	/**
	 * Runs the effect until Paint.drawEffect returns false; a finished closing effect leaves a
	 * solid fill of color 0 so the screen stays covered until an opening effect removes it.
	 */
	void DrawSrceenEffect(){
		if(isSrceenEffect != 0)
			if(!Paint.drawEffect(Game.g2)){
				switch(isSrceenEffect){
				case 1:
					setSrceenColour(0);
					break;
				}
				isSrceenEffect = 0;
			}
	}
	void setSrceenColour(int col){
		SrceenColour = col;
		isScreenColout = true;
	}
	void setCancelSrceenColour(){
		isScreenColout = false;
	}
	/**
	 * Fills the screen with SrceenColour while set and returns whether it did.
	 */
	boolean DrawSrceenColour(){
		if(isScreenColout)
			Paint.DrawBox(Game.g2, 0, 0, 640, 384, SrceenColour);
		return isScreenColout;
	}
	void setFighting(int c,int x,int y){
		FightingTimer = c;
		FightX = x;
		FightY = y;
	}
	/**
	 * Shows while FightingTimer is 1 to 9; this method does not count it down. The second frame
	 * sits (5 - timer) * 8 pixels right of FightX.
	 */
	void showFighting() {
		if(FightingTimer > 0 && FightingTimer < FightingCount){
			DrawUImuster(FightX, FightY, 12, 5+FightingFrame);
			DrawUImuster(FightX + (5 - FightingTimer)*8, FightY, 12, 10);
			FightingFrame++;FightingFrame %= 2;
		}
	}


    /**
     * Keys for the bag item menu at rightState 200; only the option count of the string array
     * matters. For categories 0 and 1, use applies super drugs at once, sends carried items to
     * 400, opens gift packs (use type 9) when the hero's level allows, and sends other drugs and
     * equipment on to 2000; make goes to 20000 and cancel back to 20. Categories 2 and 3 offer
     * only make or cancel.
     */
    void BagMenuUserRes() {
        switch (selectResType) {
            case 0: //药品
            case 1: //技能书
                switch (showOneMenu(Game.g2, new String[]{"1", "2", "3"}, 176, true)) {
                    case 0: //使用
                        int resID = Data.getBAG_ID(selectResType, getListTextID());
                        if (Data.isSuperDrugType(resID)) {
                            Data.setUseDrug(Data.HeroSelect, resID);
                        } else if (Data.isDrugType(resID)) {
                            int type = Data.getResUseType(resID);
                            if (type == 4) { //携带型器具，进入选择对象
                                Game.rightState = 400;
                            } else if (type == 9) { //礼包
                                // A gift pack needs the hero at or above its level limit; it then
                                // gives its contents, one pack is removed and the screen returns
                                // to 20.
                                if (Data.getHeroLV(Data.HeroSelect) >= Data.getResLvLimit(resID)) {
                                    Data.setLiBaoGaveRes(Data.getResMagicAtt(resID));
                                    Data.setSearchSubHeroBag(resID, 1, -1);
                                    Game.rightState /= 10;
                                } else {
                                    Game.UM.setHelpMessge(Text.UsualText[44] + Data.getResLvLimit(resID) + Text.UsualText[45] + Text.UsualSign[4]);
                                }
                            } else { //即时型器具，进入选择方式
                                Game.rightState *= 10;
                            }
                        } else if (Data.isEquipType(resID)) { //装备，进入询问装备模式
                            Game.rightState *= 10;

                        }
                        break;
                    case 1: //制造
                        Game.rightState *= 100;
                        break;
                    case -2:
                    case 2: //取消
                        Game.rightState /= 10;

                        break;
                }
                break;
            case 2: //材料
            case 3: //特殊道具：直接进入制造

                switch (showOneMenu(Game.g2, new String[]{"1", "2"}, 176, true)) {
                    case 0: //制造
                        Game.rightState *= 100;
                        break;
                    case 1: //取消
                        Game.rightState /= 10;

                        break;
                    case -2:
                        Game.rightState /= 10;

                        break;
                }
                break;
        }
    }

    /**
     * Target step at rightState 2000. Category 0 equips the selected slot through
     * MakeNewPutOnData, going on to 200000 or back to 20; category 1 shows the hero picker, uses
     * the book on the chosen hero and stays, or returns to 20 on cancel.
     */
    void BagMenuSelHero() {
        switch (selectResType) {
            case 0: //药品类
                MakeNewPutOnData(Data.HeroSelect, getListTextID());
                break;
            case 1: //技能书
                int key = DrawHeroList(Game.g2, 132, true);
                switch (key) {
                    case 0:
                    case 1:
                    case 2:
                        int resID = Data.getBAG_ID(selectResType, getListTextID());
                        Data.setUseDrug(key, resID);
                        break;
                    case -2:
                        Game.rightState /= 100;
                        break;
                }
                break;
        }
    }


    /**
     * Snapshots six stats, tries to equip, and on success replaces each snapshot with new minus
     * old, so max HP 120 rising to 150 stores 30. Success multiplies rightState by 100 and failure
     * divides it by 100; both queue a help message.
     */
    private void MakeNewPutOnData(int hero, int bag_ID) {
        ChangeData = new int[6];
        ChangeData[0] = Data.getMaxHP(hero); //原来生命
        ChangeData[1] = Data.getMaxMP(hero);  //原来魔法
        ChangeData[2] = Data.getAttack(hero); //原来攻击力
        ChangeData[3] = Data.getMaxSubAttack(hero);//原来抵挡
        ChangeData[4] = Data.getDoubleAttack(hero);
        ChangeData[5] = Data.getMaxMiss(hero);//原来回避
        if (Data.setHeroPutOn(hero, bag_ID)) { //成功穿戴
            ChangeData[0] = Data.getMaxHP(hero) - ChangeData[0];//生命
            ChangeData[1] = Data.getMaxMP(hero) - ChangeData[1];  //魔法
            ChangeData[2] = Data.getAttack(hero) - ChangeData[2];//攻击力
            ChangeData[3] = Data.getMaxSubAttack(hero) - ChangeData[3];//抵挡
            ChangeData[4] = Data.getDoubleAttack(hero) - ChangeData[4];//双倍
            ChangeData[5] = Data.getMaxMiss(hero) - ChangeData[5];//回避
            Game.rightState *= 100;
            setHelpMessge(Text.UsualText[88]);
        } else { //无法穿戴
            ChangeData = null;
            Game.rightState /= 100;
            setHelpMessge(Text.UsualText[89]);
        }
    }


    /**
     * Discard and quantity steps. At 20000, category 0 asks yes/no and removes one item (to 20);
     * other categories pick a count with setResNumber, going on to 200000 or back to 200. At
     * 200000, category 0 goes on to 2000000 and the others confirm removing ResNum items before
     * returning to 20. At 2000000 the back mask returns to 20. The cursor resets when a removal
     * leaves it past the last item.
     */
    void BagMenuResMake() {

        if (Game.rightState == 20000) {
            switch (selectResType) {
                case 0: //药品类：单一不能拆分
                    int YN = renderYesNO("1", "2", "3", 1);
                    switch (YN) {
                        case 1: //确定
                            int resID = Data.getBAG_ID(selectResType, getListTextID());
                            Data.setSearchSubHeroBag(resID, 1, -1);
                            if (getListTextID() >= Data.CheckHeroBadResNum(selectResType)) {
                                ResetRenderbox();
                            }
                            Game.rightState /= 1000;
                            break;
                        case 2: //取消
                            Game.rightState /= 1000;
                            break;
                        default:
                            break;
                    }
                    break;
                case 1: //技能书：只能卖出，可拆分
                case 2: //材料类：只能传递，自由拆分

                case 3: //特殊道具：不能传递，自由拆分
                    ResNum = setResNumber(true, false, false);
                    switch (ResNum) {
                        case 0: //正在选择
                            break;
                        case -1: //取消
                            Game.rightState /= 100;
                            break;
                        default: //进入下一步
                            Game.rightState *= 10;
                            break;
                    }
                    break;
            }
        } else if (Game.rightState == 200000) {
            switch (selectResType) {
                case 0: //药品类：传递模式
                    Game.rightState *= 10;
                    break;
                case 1: //技能类：变卖模式
                case 2: //材料类：变卖模式
                case 3: //特殊类：变卖模式
                    int YN = renderYesNO("1", "2", "3", 1);
                    switch (YN) {
                        case 1: //确定
                            int resID = Data.getBAG_ID(selectResType, getListTextID());
                            Data.setSearchSubHeroBag(resID, ResNum, -1);
                            if (getListTextID() >= Data.CheckHeroBadResNum(selectResType)) {
                                ResetRenderbox();
                            }
                            ResNum = 0;
                            Game.rightState /= 10000;
                            break;
                        case 2: //取消
                            ResNum = 0;
                            Game.rightState /= 10000;
                            break;
                        default:
                            break;
                    }
                    break;
            }
        } else if (Game.rightState == 2000000 && Game.DO_KEY(114720)) { //返回
            ChangeData = null;
            Game.rightState /= 100000;
        }
    }


    /**
     * Bag screen drawing: the grid gets its highlight and the item text once rightState is 20 or
     * more, and deeper states add their popup: item menu at 200, hero picker at 2000, yes/no or
     * count at 20000, yes/no at 200000 and the stat comparison at 2000000.
     */
    void ResBagMenu(int x, int y) {
        showUImuster(0, 0, 12, 100); //底部背景
        showUImuster(0, 0, 12, 39); //底部左-方格
        showUImuster(0, 0, 12, 40); //底部中-金币
        showUImuster(0, 0, 12, 41); //底部右-金币
        showUImuster(0, 0, 12, 42); //HP
        showUImuster(0, 0, 12,
                (RML_frame == 0 ? 0 : 5) + 43 + selectResType); //导航键
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
        DrawBagList(Game.g2, selectResType, x + 48, y + 111, 5, 3, Game.rightState >= 20);
        if (Game.rightState >= 20) {
            String About = Data.getResProperty(Data.getBAG_ID(selectResType, getListTextID()),
                    selectResType == 0 ? Data.getBAG_NUM(0, getListTextID()) : 0, true, true, false);
            DrawStringRectAction_V(About, x + 48, y + 194, 145, 49, 0x0);
        }
        if (Game.rightState == 200) {
            switch (selectResType) {
                case 0: //药品类
                    showOneMenu(Game.g2, new String[]{Text.UsualText[90], Text.UsualText[91],
                            "\u53d6\u6d88"}, 176, false);
                    break;
                case 1: //技能书
                    showOneMenu(Game.g2, new String[]{Text.UsualText[92], Text.UsualText[91],
                            "\u53d6\u6d88"}, 176, false);
                    break;
                case 2: //材料类
                case 3: //特殊类
                    showOneMenu(Game.g2, new String[]{Text.UsualText[91],
                            "\u53d6\u6d88"}, 176, false);

                    break;
            }

        } else if (Game.rightState == 2000) //可用对象
        {
            switch (selectResType) {
                case 1:
                    DrawHeroList(Game.g2, 132, false); //技能书为最上选择
                    break;
            }

        } else if (Game.rightState == 20000) //询问是否执行：使用或制造技能默认为一个
        {
            switch (selectResType) {
                case 0: //药品类：单一不能拆分
                    String name = Data.getResName(Data.getBAG_ID(selectResType, getListTextID()));
                    renderYesNO("\u662f\u5426" + Text.UsualText[91] + name + Text.UsualSign[6], "\u662f",
                            "\u5426", 0);
                    break;
                case 1: //技能类：只能出售，可以拆分
                case 2: //材料类：可以根据情况传递，可以拆分
                case 3: //特殊道具：自由拆分
                    setResNumber(false, false, false);
                    break;
            }

        } else if (Game.rightState == 200000) //询问是否执行：使用或制造技能默认为一个
        {
            switch (selectResType) {
                case 1: //技能类
                case 2: //材料类
                case 3: //特殊道具：自由拆分
                    String name = Data.getResName(Data.getBAG_ID(selectResType, getListTextID()));
                    renderYesNO("\u662f\u5426" + Text.UsualText[91] + name + "x" + ResNum + Text.UsualSign[6],
                            "\u662f", "\u5426", 0);
                    break;
            }

        } else if (Game.rightState == 2000000) //询问是否执行：使用或制造技能默认为一个
        {
            //显示装备前后变化
            switch (selectResType) {
                case 0:
                    PutOnNewData(x, y);
                    break;
            }
        }
    }


    /**
     * Quantity picker in split form: control false draws the counter, with the total price when
     * money is set (shop unit price when buy, else the sell price of the selected bag item);
     * control true reads keys. It returns 0 while choosing, -1 on cancel or the count on confirm,
     * and both endings put the count back to 1. Mask 6416 lowers it to no less than 1; 9284 raises
     * it, capped at the bag count unless buying.
     */
    int setResNumber(boolean control, boolean money, boolean buy) {
        if (!control) {
            int w = 176, h = 60;//使用方案
            Paint.DrawImageGroup(Game.g2, Game.img_Actor[37], 232, 162, w, h, 16, 16);
            Paint.DrawBox(Game.g2, 236, 170, 64, 20, 0x8FEDE7); //数量
            Paint.DrawBox(Game.g2, 302, 170, 101, 20, 0x8FEDE7);

            Paint.DrawPic(Game.g2, Game.img_point, 346, 161, 11, 11, 22, 0);
            Paint.DrawPic(Game.g2, Game.img_point, 346, 188, 11, 11, 33, 0);

            TextUtil.renderText(Game.g2, Text.UsualText[93], 236 + (64 - MyFont.stringWidth(Text.UsualText[93]) >> 1),
                    170 + (20 - MyFont.setFontHeight >> 1), 0x0, 0xA0DCC0, 20);

            TextUtil.renderText(Game.g2, String.valueOf(ResCount), 301 + ((101 - MyFont.stringWidth(String.valueOf(ResCount)))
                    >> 1), 170 + (20 - MyFont.setFontHeight >> 1), 0x46314F, 0xA0DCC0, 20);
            if (!money) {
                TextUtil.renderText(Game.g2, Text.UsualText[94] + Text.UsualText[93], -1, 200, 0xFFFF07, 0, 20);
            } else {
                int m;
                if (buy) {
                    m = ResCount * Data.getResBuyMoney(Game.CopyList[getListTextID()]);
                } else {
                    m = ResCount * Data.getResSellMoney(Data.getBAG_ID(selectResType, getListTextID()));
                }
                TextUtil.renderText(Game.g2, "" + Text.UsualText[95] + m + "金币", -1, 200, 0xFFFF07, 0, 20);
            }
        }
        int num = 0;
        if (control) {
            if (Game.DO_KEY(65536)) { //取消
                num = -1;
                ResCount = 1;
            } else if (Game.DO_KEY(49184)) { //进入
                num = ResCount;
                ResCount = 1;
            } else if (Game.DO_KEY(6416)) { //减少
                if (ResCount > 1) {
                    ResCount--;
                }
            } else if (Game.DO_KEY(9284)) { //增加
                if (buy) {
                    ResCount++;
                } else {
                    if (ResCount < Data.getHEROBAG_NUM(Data.getBAG_ID(selectResType, getListTextID()))) {
                        ResCount++;
                    }
                }

            }

        }
        return num;
    }

    /**
     * Skill screen keys: left and right change hero with wrap over Data.SettingHeroNamber and
     * reset the list, confirm multiplies rightState by 10 for the upgrade view, and cancel returns
     * to state 0 with hero and skill type reset.
     */
    void HeroMagic() {
        if (Game.DO_KEY(65536)) { //返回
            ResetRenderbox();
            resetSttringRectAction();
            Game.rightState = 0;
            HeroPoint = 0;
            SkillsType = 0;
        } else if (Game.DO_KEY(49184)) { //进入
            resetSttringRectAction();
            Game.rightState *= 10;
        } else if (Game.DO_KEY(4112)) { //向左移动
            ResetRenderbox();
            resetSttringRectAction();
            HeroPoint--;
            if (HeroPoint < 0) {
                HeroPoint = Data.SettingHeroNamber - 1;
            }
        } else if (Game.DO_KEY(8256)) { //向右移动
            ResetRenderbox();
            resetSttringRectAction();
            HeroPoint++;
            if (HeroPoint >= Data.SettingHeroNamber) {
                HeroPoint = 0;
            }
        } else if (Game.DO_KEY(1028)) {
            resetSttringRectAction();
            setUpAction();
        } else if (Game.DO_KEY(2304)) {
            resetSttringRectAction();
            setDownAction();
        }

    }


    /**
     * Upgrades the selected skill on confirm. Normal skills rise to level 5 and need the price for
     * lv + 1 and, when getSkillsLvUpRes gives an ID of 0 or more, one of that item; helper skills
     * rise to 2 and need money only. Each outcome queues a help message, and rightState is then
     * divided by 10.
     */
    void HeroMagicLvUpAbout() { //升级拥有技能
        if (Game.DO_KEY(65536)) { //返回
            resetSttringRectAction();
            Game.rightState /= 10;
        } else if (Game.DO_KEY(49184)) { //升级技能
            int lv, magicID;
            switch (SkillsType) {
                case 0: //普通秘技
                    lv = Data.getHeroMagicLv(HeroPoint, getListTextID());
                    magicID = Data.getHeroMagicID(HeroPoint, getListTextID());
                    if (lv < 5) {
                        if (Data.isMoney(Data.getSkillsLvUpMoney(lv + 1, magicID))) {
                            int resID = Data.getSkillsLvUpRes(lv + 1, magicID);
                            if (resID < 0 || (resID >= 0 && Data.getHEROBAG_NUM(resID) >= 1)) {
                                Data.SubMoney(Data.getSkillsLvUpMoney(lv + 1, magicID));
                                Data.setSearchSubHeroBag(resID, 1, -1);
                                Data.setHeroMagicLv(HeroPoint, getListTextID());
                                setHelpMessge(Text.UsualText[96]);
                            } else {
                                setHelpMessge(Text.UsualText[97]);
                            }
                        } else {
                            setHelpMessge(Text.UsualText[98]);
                        }
                    } else {
                        setHelpMessge(Data.getMAGIC_NAME(magicID) + Text.UsualText[99]);
                    }
                    break;
                case 1: //辅助秘技
                    lv = Data.getHeroHelpMagicLv(HeroPoint, getListTextID());
                    magicID = Data.getHeroHelpMagicID(HeroPoint, getListTextID());
                    if (lv < 2) {
                        if (Data.isMoney(Data.getHelpSkillsLvUpMoney(lv + 1))) {
                            Data.SubMoney(Data.getHelpSkillsLvUpMoney(lv + 1));
                            Data.setHeroHelpMagicLv(HeroPoint, getListTextID());
                            setHelpMessge(Text.UsualText[96]);
                        } else {
                            setHelpMessge(Text.UsualText[98]);
                        }
                    } else {
                        setHelpMessge(Data.getHelpSkillsName(magicID) + Text.UsualText[99]);
                    }
                    break;
            }
            resetSttringRectAction();
            Game.rightState /= 10;
        }
    }

    /**
     * Hero tabs 57 pixels apart with the selected one drawn last, the skill list, and the selected
     * skill's text, or Text.UsualText[79] when the hero has none.
     */
    void HeroMagic(int x, int y) {//升级拥有技能
        //底部导航和金币
        showUImuster(0, 0, 12, 100); //底部背景
        showUImuster(0, 0, 12, 56); //返回
        showUImuster(0, 0, 12, 76); //升级
        showUImuster(0, 0, 12, 77); //升级，技
        showUImuster(0, 0, 12, 42); //HP

        //菜单
        int w = 57;
        for (int i = 0; i < Data.SettingHeroNamber; i++) {
            if (HeroPoint != i) {
                showUImuster(w * i, 0, 12, 27);
                showUImuster(w * i, 0, 12, i + 28);
            }
        }
        showUImuster(HeroPoint * w, 0, 12, 23);
        showUImuster(HeroPoint * w, 0, 12, HeroPoint + 24);
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);

        HeroMagicList(HeroPoint, x + 64, y + 105, 136, 82);
        String about = Text.UsualText[79];
        switch (SkillsType) {
            case 0: //普通秘技
                if (Data.getHero_Magic_Num(HeroPoint) > 0) {
                    about = Data.getHeroMaigcAbout(HeroPoint, getListTextID());
                }
                break;
            case 1: //辅助秘技
                if (Data.getHero_HelpMagic_Num(HeroPoint) > 0) {
                    about = Data.getHelpSkillsAbout(HeroPoint, getListTextID());
                }
                break;
        }
        DrawStringRectAction_V(about, x + 42, y + 198, 157, 43, 0xCCE7F8);
    }


    /**
     * Builds the upgrade text from the same rules as the confirm handler: name, price and any
     * required item with its bag count out of 1, or the max-level notice.
     */
    void HeroMagicLvUpAbout(int x, int y) { //升级拥有技能
        showUImuster(0, 0, 12, 100); //底部背景
        showUImuster(0, 0, 12, 60); //返回

        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);

        int wm = 5;
        Paint.DrawBoxes(Game.g2, x + 32, y + 56, 176, 190, new int[]{0x1F9EB9, 0x234A6B, 0x1F9EB9, 0x234A6B});


        StringBuffer LvUpAbout = new StringBuffer();
        int lv, magicID;
        switch (SkillsType) {
            case 0: //普通秘技
                lv = Data.getHeroMagicLv(HeroPoint, getListTextID());
                magicID = Data.getHeroMagicID(HeroPoint, getListTextID());
                if (lv < 5) {
                    LvUpAbout.append("<" + Data.getMAGIC_NAME(magicID) + ">\n");
                    LvUpAbout.append(Text.UsualText[100] + Text.UsualSign[0] + "\n");
                    LvUpAbout.append("金币 " + Data.getSkillsLvUpMoney(lv + 1, magicID));
                    int resID = Data.getSkillsLvUpRes(lv + 1, magicID);
                    if (resID >= 0) {
                        LvUpAbout.append("\n" + Text.UsualText[101] + " " + Data.getResName(resID) + "(" + Data.getHEROBAG_NUM(resID) + "/1)");
                    }
                    LvUpAbout.append("\n" + Text.UsualText[102] + Text.UsualSign[6]);
                } else {
                    LvUpAbout.append(Data.getMAGIC_NAME(magicID) + Text.UsualText[99] + Text.UsualSign[4]);
                }
                break;
            case 1: //辅助秘技
                lv = Data.getHeroHelpMagicLv(HeroPoint, getListTextID());
                magicID = Data.getHeroHelpMagicID(HeroPoint, getListTextID());
                if (lv < 2) {
                    LvUpAbout.append("<" + Data.getHelpSkillsName(magicID) + ">\n");
                    LvUpAbout.append(Text.UsualText[100] + Text.UsualSign[0] + "\n");
                    LvUpAbout.append("金币 " + Data.getHelpSkillsLvUpMoney(lv + 1));
                    LvUpAbout.append("\n" + Text.UsualText[102] + Text.UsualSign[6]);
                } else {
                    LvUpAbout.append(Data.getHelpSkillsName(magicID) + Text.UsualText[99] + Text.UsualSign[4]);
                }
                break;
        }
        DrawStringRectAction_V(LvUpAbout.toString(), x + 32 + wm, y + 56 + wm, 166, 180, 0xCCE7F8);
    }

    /**
     * Rank screen keys: confirm opens the detail (* 10) only when a higher rank exists in
     * Text.getMakeManName().
     */
    void HeroToSuperMan() {
        if (Game.DO_KEY(65536)) { //返回
            game.quitSecondMenu();
        } else if (Game.DO_KEY(49184)) { //确认
            if (Data.MakeManLV + 1 < Text.getMakeManName().length) {
                Game.rightState *= 10;
            } else {
                setHelpMessge(Text.UsualText[141]);
            }
        } else if (Game.DO_KEY(1028)) {
            resetSttringRectAction();
            setUpAction();
        } else if (Game.DO_KEY(2304)) {
            resetSttringRectAction();
            setDownAction();
        }
    }

    /**
     * Shows the current rank and, while higher ones exist, their list with the selected rank's
     * name, the rank below it and its cost; an extra note is added when MakeManLV plus the cursor
     * index is 9.
     */
    void HeroToSuperMan(int x, int y) {
        //底部导航和金币
        showUImuster(0, 0, 12, 100); //底部背景
        showUImuster(0, 0, 12, 66);
        showUImuster(0, 0, 12, 67);
        showUImuster(0, 0, 12, 68);

        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroLV(Data.HeroSelect), x + 92, y + 218, 7, 7, 2, -1);
        TextUtil.renderTextFull(Game.g2, Data.getMakeManName(Data.MakeManLV), x + 34 + (85 - MyFont.stringWidth(Data.getMakeManName(Data.MakeManLV)) >> 1),
                y + 82 + (26 - MyFont.setFontHeight >> 1), 0xCCE7F8, 0x151842, 20);
        if (Data.MakeManLV + 1 < Text.getMakeManName().length) {
            ToSuperManList(Game.g2, Text.getMakeManName(), x + 125, y + 88, 75, 79);

            String about = Text.UsualText[103] +
                    Data.getMakeManName(Data.MakeManLV + 1 + getListTextID()) + Text.UsualText[104] +
                    Data.getMakeManName(Data.MakeManLV + getListTextID()) + Text.UsualText[105] + Data.getMakeManLvUpEx(Data.MakeManLV + 1 + getListTextID());
            if (Data.MakeManLV + getListTextID() == 9) {
                about += Text.UsualText[106];
            }
            DrawStringRectAction_V(about + Text.UsualSign[4], x + 124, y + 184, 77, 49, 0xCCE7F8);
        }
    }

	/**
	 * Lists the ranks above the current one: with 10 names and MakeManLV 3 it holds 6 entries, of
	 * which listH / 25 rows show, and up and down stop at both ends.
	 */
	void ToSuperManList(Graphics g,String List[],int listX,int listY,int listW,int listH){
		if(List.length-(Data.MakeManLV+1)<=0)return;
		int h = 25;
		int bian_hua_gao = ((h - MyFont.setFontHeight)>>1);
		int listRow = listH/h;
		listRow = (List.length-(Data.MakeManLV+1)<listRow)?List.length-(Data.MakeManLV+1):listRow;
		showUImuster(0,0+ListPoint*h,12,69);
		String name;
		for(int i=0;i<listRow;i++){
			name = Data.getMakeManName(Data.MakeManLV+1+i+ListP);
			if(i==ListPoint) {
				TextUtil.renderText(g, name,listX+((64-MyFont.stringWidth(name))>>1),i*h+(listY+bian_hua_gao),0xcce7f8,0x151842, 20);
			}
			else{
				TextUtil.renderText(g, name,listX+((64-MyFont.stringWidth(name))>>1),i*h+(listY+bian_hua_gao), 0x151842,0xcce7f8, 20);
			}
		}
		Paint.DrawPic(Game.g2, Game.img_listIcon, listX+listW-7,listY+4,6,4,0,0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, listX+listW-7,listY+3+8+listRow*h-15,6,4,0,4);
		Paint.DrawBoxes(g, listX+listW-6,listY+2+8, 4,listRow*h-16, new int[]{0x234a6d});
		Paint.DrawBoxes(g, listX+listW-7, listY+2+8+(ListP+ListPoint)*(listRow*h-16)/(List.length-(Data.MakeManLV+1)), 6, (listRow*h-16)/(List.length-(Data.MakeManLV+1)), new int[]{0x234a6d,0xffec70});
		if(upkey){
			if(ListPoint>0)ListPoint--;
			else if(ListPoint==0&&ListP>0)ListP--;
			upkey = false;
		}
		if(downkey){
			if(ListPoint<listRow-1)ListPoint++;
			else if(ListPoint==listRow-1&&ListP+ListPoint<(List.length-(Data.MakeManLV+1))-1)ListP++;
			downkey = false;
		}
	}
	/**
	 * Confirm raises the rank by one when the bag holds enough of Data.SettingRes_JinDanID. The
	 * test MakeManLV >= MakeManLV + index holds only for index 0, so ranks cannot be skipped.
	 * MakeManLV is raised before the items are taken, so MakeManLV + index then names the rank
	 * whose cost was checked. Rising from rank 6 instead leaves the menu and sets Data.DuJie;
	 * reaching the top rank closes the detail.
	 */
	void HeroToSuperManAbout(){
		if(Game.DO_KEY(65536)) Game.rightState/=10;
		else if(Game.DO_KEY(49184)){
			if(Data.getHEROBAG_NUM(Data.SettingRes_JinDanID)>=Data.getMakeManLvUpEx(Data.MakeManLV+1+getListTextID())){
				if(Data.MakeManLV>=Data.MakeManLV+getListTextID()){
					if(Data.MakeManLV+getListTextID()==6){
						game.quitSecondMenu();
						Data.DuJie = true;
						Data.MakeManLV++;
						Data.setSearchSubHeroBag(Data.SettingRes_JinDanID, Data.getMakeManLvUpEx(Data.MakeManLV+getListTextID()), -1);
						return;
					}
					Data.MakeManLV++;
					Data.setSearchSubHeroBag(Data.SettingRes_JinDanID, Data.getMakeManLvUpEx(Data.MakeManLV+getListTextID()), -1);
					setHelpMessge(Text.UsualText[107]+Data.getMakeManName(Data.MakeManLV)+Text.UsualText[108]);
					if(Data.MakeManLV + 1 >= Text.getMakeManName().length)
						Game.rightState/=10;
				}
				else{
					setHelpMessge(Text.UsualText[109]);
				}
			}
			else{
				setHelpMessge(Text.UsualText[110]);
			}
			resetSttringRectAction();
		}
	}
	/**
	 * Compares the current and target ranks' HP, MP, attack and block bonuses and lists the cost
	 * beside the bag count.
	 */
	void HeroToSuperManAbout(int X,int Y){
		//About Super Man LVUP
		showUImuster(0,0,12,60);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, X+100, Y+252, 7, 7, 0, -1);
		Paint.DrawBoxes(Game.g2, X+32, Y+56, 176, 190, new int[]{0x1f9eb9,0x234a6b,0x1f9eb9,0x234a6b});
		StringBuffer about = new StringBuffer();
		about.append(Text.UsualText[111]+"<"+Data.getMakeManName(Data.MakeManLV) +">"+Text.UsualText[112]);
		about.append("\n" + Text.UsualText[26] + Text.UsualText[34] + Text.UsualSign[5] + Data.getMakeManHp(Data.MakeManLV));
		about.append("\n" + Text.UsualText[27] + Text.UsualText[34] + Text.UsualSign[5] + Data.getMakeManMp(Data.MakeManLV));
		about.append("\n" + Text.UsualText[28] + Text.UsualSign[5] + Data.getMakeManAtt(Data.MakeManLV));
		about.append("\n" + Text.UsualText[30] + Text.UsualSign[5] + Data.getMakeManSubAtt(Data.MakeManLV));
		
		about.append("\n" + Text.UsualText[113] + "<" + Data.getMakeManName(Data.MakeManLV + 1+getListTextID()) + ">" + Text.UsualText[112]);
		about.append("\n" + Text.UsualText[26] + Text.UsualText[34] + Text.UsualSign[5] + Data.getMakeManHp(Data.MakeManLV + 1+getListTextID()));
		about.append("\n" + Text.UsualText[27] + Text.UsualText[34] + Text.UsualSign[5] + Data.getMakeManMp(Data.MakeManLV + 1+getListTextID()));
		about.append("\n" + Text.UsualText[28] + Text.UsualSign[5] + Data.getMakeManAtt(Data.MakeManLV + 1+getListTextID()));
		about.append("\n" + Text.UsualText[30] + Text.UsualSign[5] + Data.getMakeManSubAtt(Data.MakeManLV + 1+getListTextID()));
		
		about.append("\n" + Text.UsualText[114] + "<" + Data.getMakeManName(Data.MakeManLV + getListTextID()) + ">" + Text.UsualText[108]);
		about.append("\n"+Text.UsualText[115]+Data.getMakeManLvUpEx(Data.MakeManLV+1+getListTextID())+Text.UsualText[116]+"("+Data.getHEROBAG_NUM(Data.SettingRes_JinDanID)+"/"+Data.getMakeManLvUpEx(Data.MakeManLV+1+getListTextID())+")");
		if (Data.MakeManLV + getListTextID() == 9) {
			about.append("\n" + Text.UsualText[117]);
		}
		about.append("\n" + Text.UsualText[102]);
		
		DrawStringRectAction_V(about.toString(), X+32+5, Y+56+5, 166, 190-10, 0xcce7f8);
	}
	/**
	 * Two tabs, 0 for the current task text and 1 for the task list, switched with left and right
	 * with wrap; up and down only move the list on tab 1.
	 */
	void TaskMenu(){
		if (Game.DO_KEY(65536)) {
			game.quitSecondMenu();
		}
		else{
			if(Game.DO_KEY(4112)) {
				TaskType--;
				if(TaskType<0)TaskType = 1;
				ResetRenderbox();
				resetSttringRectAction();
			}
			else if(Game.DO_KEY(8256)) {
				TaskType++;
				if(TaskType>1)TaskType = 0;
				ResetRenderbox();
				resetSttringRectAction();
			}
		}
		if(TaskType == 1){
			if(Game.DO_KEY(1028)) {
				resetSttringRectAction();
				setUpAction();
			}
			else if(Game.DO_KEY(2304)) {
				resetSttringRectAction();
				setDownAction();
			}
		}
	}
	/**
	 * Tab 1 draws the task IDs in Game.CopyList with the selected task's text below.
	 */
	void TaskMenu(int X,int Y){
		showUImuster(0, 0, 12, 100);
		showUImuster(0,0,12,61);
		showUImuster(0,0,12,62+TaskType);
		showUImuster(0,0,12,64+TaskType);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, X+100, Y+252, 7, 7, 0, -1);
		if(TaskType == 0){
			String s = null;
			if(Data.TaskPoint>=0){
				s = Data.getTaskAbout(Data.TaskPoint);
			}else s = Text.UsualText[57];
			DrawStringRectAction_V(Text.UsualText[123]+Text.UsualSign[0]+s,X+40,Y+110,160,124,0);
		}
		else if(TaskType == 1){
			HeroTaskList(X+40,Y+110,160,76);
			showUImuster(0, 0, 12, 42);
			if(Game.CopyList!=null&&Game.CopyList.length>0){
				DrawStringRectAction_V(Text.UsualText[123]+Text.UsualSign[0]+Task.getAbout(Game.CopyList[getListTextID()]),X+49,Y+194,142,50,0);
			}
		}
	}
	/**
	 * Rows of 27 pixels show each task's name followed by its state label from Text.TaskState.
	 */
	void HeroTaskList(int listX,int listY,int listW,int listH){
		if(Game.CopyList ==null)return;
		int listNum = Game.CopyList.length;
		if(listNum <= 0)return;
		int h = 27;
		int bian_hua_gao = (h - MyFont.setFontHeight)>>1;
		int listRow = listH / h;
		listRow = listNum < listRow?listNum:listRow;
		int ID;
		for(int i=0;i<listRow;i++){
			ID = Game.CopyList[(ListP+i)];
			String name = Task.getName(ID)+Text.TaskState[Task.getState(ID)];
			if(i==ListPoint)Paint.DrawString(Game.g2, name, 0, listX, i*h+(listY+bian_hua_gao), 20);
			else Paint.DrawString(Game.g2, name, 0x1f9eb9, listX, i*h+(listY+bian_hua_gao), 20);
		}
		Paint.DrawPic(Game.g2, Game.img_listIcon, listX+listW-7,listY+2,6,4,0,0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, listX+listW-7,listY+2+8+listRow*h-15,6,4,0,4);
		Paint.DrawBoxes(Game.g2, listX+listW-6,listY+2+8, 4,listRow*h-16, new int[]{0x234a6d});
		Paint.DrawBoxes(Game.g2, listX+listW-7, listY+2+8+(ListP+ListPoint)*(listRow*h-16)/(listNum), 6, (listRow*h-16)/(listNum), new int[]{0x234a6d,0xffee5c});
		if(upkey){
			if(ListPoint>0)ListPoint--;
			else if(ListPoint==0&&ListP>0)ListP--;
			upkey = false;
		}
		if(downkey){
			if(ListPoint<listRow-1)ListPoint++;
			else if(ListPoint==listRow-1&&ListP+ListPoint<listNum-1)ListP++;
			downkey = false;
		}
	}
	/***********************Lv up*******************/
	void HeroLvUpAbout(int X,int Y){
		// Shows the stats before and after a level-up by setting the hero's level one lower to
		// read the old values, then one higher to read the new ones; the frame alternates between
		// 33 and 34 every two calls.
		showUImuster(0, 0, 12, 100);
		showUImuster(0, 0, 12, 33+LvUpAboutFrame / 2);
		int hero = Data.HeroSelect;
		Data.setHeroLV(hero, Data.getHeroLV(hero)-1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroLV(hero), X+106, Y+97, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxHP(hero), X+106, Y+113, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMP(hero), X+106, Y+129, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getAttack(hero), X+106, Y+145, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxSubAttack(hero), X+106, Y+161, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getDoubleAttack(hero), X+106, Y+177, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMiss(hero), X+106, Y+193, 7, 7, 2, -1);
		
		Data.setHeroLV(hero, Data.getHeroLV(hero)+1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroLV(hero), X+170, Y+97, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxHP(hero), X+170, Y+113, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMP(hero), X+170, Y+129, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getAttack(hero), X+170, Y+145, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxSubAttack(hero), X+170, Y+161, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getDoubleAttack(hero), X+170, Y+177, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMiss(hero), X+170, Y+193, 7, 7, 2, -1);
		
		LvUpAboutFrame++;
		LvUpAboutFrame%=4;
	}
	/**
	 * The buy side lists Game.CopyList resource IDs and the sell side the bag of selectResType;
	 * from ShopState 10 the selected item's text is shown, with argument 1 for equipment and 0
	 * otherwise.
	 */
	void ShopSelRes(int X,int Y,boolean isBuy,boolean shopKey){
		if(isBuy){
			DrawShopList(Game.g2, X+48, Y+111, 5, 3, true, shopKey);
			if(Game.ShopState>=10){
				int ID = Game.CopyList[getListTextID()];
				String About = Data.getResProperty(ID, (Data.isEquipType(ID)?1:0), true, true, false);
				DrawStringRectAction_V(About,X+48,Y+194,144,50,0);
			}
		}
		else{
			DrawBagList(Game.g2,selectResType,X+48, Y+111, 5, 3, shopKey);
			if(Game.ShopState>=10){
				int ID = Data.getBAG_ID(selectResType, getListTextID());
				String About = Data.getResProperty(ID, (Data.isEquipType(ID)?1:0), true, true, false);
				DrawStringRectAction_V(About,X+48,Y+194,144,50,0);
			}
		}
	}
	/**
	 * Selection keys: confirm goes deeper (* 10) when buying, or when selling with the cursor on
	 * an existing bag item; cancel backs out (/ 10).
	 */
	void ShopSelRes(boolean isBuy){
		if(Game.DO_KEY(65536)) {
			Game.ShopState/=10;
		}
		else if(Game.DO_KEY(49184)){
			if(isBuy||getListTextID()<Data.CheckHeroBadResNum(selectResType))
				Game.ShopState*=10;
		}
		else if(Game.DO_KEY(1028)) {
			resetSttringRectAction();
			setUpAction();
		}
		else if(Game.DO_KEY(2304)) {
			resetSttringRectAction();
			setDownAction();
		}
		else if(Game.DO_KEY(4112)){
			resetSttringRectAction();
			setLeftAction();
		}
		else if(Game.DO_KEY(8256)){
			resetSttringRectAction();
			setRightAction();
		}
	}
	/**
	 * Stores a confirmed count in game.ShopResNuber and goes deeper; cancel backs out.
	 */
	void ShopResNumber(boolean isBuy){
		int num = setResNumber(true, false, isBuy);
		if(num ==-1)Game.ShopState/=10;
		else if(num == 0);
		else{
			game.ShopResNuber = num;
			Game.ShopState*=10;
		}
	}
	/**
	 * Redraws the shop without the cursor highlight and adds the price prompt for the stored
	 * count.
	 */
	void ShopSettlement(int X, int Y, boolean isBuy){
		DrawShopBK(X, Y, isBuy);
		ShopSelRes(X, Y, isBuy,false);
		if(isBuy)renderYesNO(Text.UsualText[76]+Data.getResName(Game.CopyList[getListTextID()])+"x"+game.ShopResNuber+Text.UsualSign[6],"确定","取消",0);
		else renderYesNO(Text.UsualText[124]+Data.getResName(Data.getBAG_ID(selectResType, getListTextID()))+"x"+game.ShopResNuber+Text.UsualSign[6],"确定","取消",0);
	}
	
	/**
	 * Buy charges count times unit price when affordable and adds the items; sell pays count times
	 * the sell price and removes them, resetting the cursor when it falls past the end. Either
	 * answer divides ShopState by 100.
	 */
	void ShopSettlement(boolean isBuy){
		if(isBuy){
			int YN = renderYesNO("?","?","?",1);
			switch (YN) {
				case 1:
					int m = game.ShopResNuber*Data.getResBuyMoney(Game.CopyList[getListTextID()]);
					if(Data.isMoney(m)){
						Data.SubMoney(m);
						Data.setHEROBAG_ADD(Game.CopyList[getListTextID()], game.ShopResNuber);
						setHelpMessge(Text.UsualText[77]+Data.getResName(Game.CopyList[getListTextID()])+"x"+game.ShopResNuber);
					}else setHelpMessge(Text.UsualText[78]);
					Game.ShopState/=100;
					break;
				case 2:
					Game.ShopState/=100;
					break;
			}
		}
		else{//出售
			int YN = renderYesNO(Text.UsualSign[6],"?","?",1);
			switch (YN) {
				case 1:
					int ID = Data.getBAG_ID(selectResType, getListTextID());
					int m = game.ShopResNuber*Data.getResSellMoney(ID);
					Data.AddMoney(m);
					Data.setSearchSubHeroBag(ID, game.ShopResNuber, -1);
					if(getListTextID()>=Data.CheckHeroBadResNum(selectResType))ResetRenderbox();
					setHelpMessge(Text.UsualText[77]+m+"金币");
					Game.ShopState/=100;
					break;
				case 2:
					Game.ShopState/=100;
					break;
			}
		}
	}
	/**
	 * Item icons sit in rows of ten 16-pixel cells, so icon 23 comes from (48, 32); a negative
	 * icon draws nothing.
	 */
	void DrawResIcom(Image pic,int X,int Y,int resID){
		int ID = Data.getResIcon(resID);
		if(ID>=0)Paint.DrawPic(Game.g2, pic, X, Y, 16, 16, ID%10*16, ID/10*16);
	}

	void DrawShopBK(int X,int Y,boolean isBuy){
		showUImuster(0, 0, 12, 100);
		showUImuster(0, 0, 12, 70);
		showUImuster(0, 0, 12, 71);
		showUImuster(0, 0, 12, 41);
		showUImuster(0, 0, 12, 42);
		Paint.showNum(Game.g2, Game.img_moneyNum,Data.Money, X+100, Y+252, 7, 7, 0, -1);
		if(isBuy){
			showUImuster(0, 0, 12, 72);
		}
		else{
			showUImuster(0, 0, 12, 73);
		}
	}
	/**
	 * Shop frame keys: cancel leaves the shop, 51488 goes deeper, and 12368 sets ShopState to 2
	 * when isBuy is true or 1 otherwise, resetting ShopPoint and the cursor.
	 */
	void DrawShopBK(boolean isBuy){
		if(Game.DO_KEY(65536)) {
			game.quitShop();
		}
		else if(Game.DO_KEY(51488)){
			Game.ShopState*=10;
		}
		else if(Game.DO_KEY(12368)){
			game.ShopPoint = 0;
			Game.ShopState = isBuy?2:1;
			ResetRenderbox();
		}
	}
	/**
	 * Fills Game.CopyList with the resource IDs of a shop category. A resource matches a mask only
	 * when it has all of its bits, so 0x84 needs both 0x80 and 0x04. Category 0 tests masks 1 to
	 * 5, 1 mask 0, 2 mask 1 and 3 masks 2 to 5; the break counts a resource once even if several
	 * masks match. Both passes use the same tests so the count equals the number stored; with no
	 * match CopyList is left as it was.
	 */
	void initShopResData(int type){
		int len = 0;
		int Restype[]={0x14,0x84,0x104,0x804,0x204,0x404};
		// count the matching resources first
		for(int i =0;i<Data.getResMaxNum();i++){
			int t = Data.getResType(i);
			switch(type){
				case 0:
					for(int n =1;n<Restype.length;n++){
						if((Restype[n]&t) == Restype[n]){
							len++;
							break;
						}
					}
					break;
				case 1:
					if((Restype[0]&t) == Restype[0])len++;
					break;
				case 2:
					if((Restype[1]&t) == Restype[1])len++;
					break;
				case 3:
					for(int n =2;n<Restype.length;n++){
						if((Restype[n]&t) == Restype[n]){
							len++;
							break;
						}
					}
					break;
			}
		}
		if(len!=0){
			int len1 = 0;
			Game.CopyList = new short[len];
			for(short i =0;i<Data.getResMaxNum();i++){
				int t = Data.getResType(i);
				switch(type){
					case 0:
						for(int n =1;n<Restype.length;n++){
							if((Restype[n]&t) == Restype[n]){
								Game.CopyList[len1++] = i;
								break;
							}
						}
						break;
					case 1:
						if((Restype[0]&t) == Restype[0])Game.CopyList[len1++] = i;
						break;
					case 2:
						if((Restype[1]&t) == Restype[1])Game.CopyList[len1++] = i;
						break;
					case 3:
						for(int n =2;n<Restype.length;n++){
							if((Restype[n]&t) == Restype[n]){
								Game.CopyList[len1++] = i;
								break;
							}
						}
						break;
				}	
			}
		}
	}
/*
 * 游戏中会多次用到的方法
 */


	void NewResTypeList() {
		// Category menu keys: -1 while choosing, -2 leaves the shop, and any other value loads the
		// chosen category's recipes.
		int ResTypeListState = showOneMenu(Game.g2,
				Text.getNewResEquipType(), 176, true);
		switch (ResTypeListState) {
		case -1:
			break;
		case -2:
			game.quitShop();
			break;
		default:
			initNewResData(ResTypeListState);
			break;
		}
	}

	/**
	 * Collects recipe indices whose resource has every bit of the category mask, and goes deeper
	 * only when at least one exists; otherwise ShopState stays and the menu opens again.
	 */
	void initNewResData(int select) {
		int len = 0;
		int[] NewResType = Text.getNewResType();
		for (int i = 0; i < Data.getNewResMaxNum(); i++) {
			int t = Data.getResType(Data.getCreatResID(i));
			if ((t & NewResType[select]) == NewResType[select]) {
				len++;
			}
		}
		if (len != 0) {
			Game.CopyList = new short[len];
			int len1 = 0;
			for (short i = 0; i < Data.getNewResMaxNum(); i++) {
				int t = Data.getResType(Data.getCreatResID(i));
				if ((t & NewResType[select]) == NewResType[select]) {
					Game.CopyList[len1++] = i;
				}
			}
			Game.ShopState *= 10;
		}
	}

	void NewResTypeList(int StartX, int StartY) {
		showUImuster(0, 0, 12, 100);
		showUImuster(0, 0, 12, 74);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money,
				StartX + 100, StartY + 252, 7,
				7, 0, -1);
		showOneMenu(Game.g2, Text.getNewResEquipType(),
				128, false);
	}

	/**
	 * Confirm needs a loaded list; up and down reset the text scroll before moving.
	 */
	void NewResList() {
		if (Game.DO_KEY(65536)) {
			game.quitShop();
		} else if (Game.DO_KEY(49184)) {
			if (Game.CopyList != null) {
				Game.ShopState *= 10;
			}
		} else if (Game.DO_KEY(1028)) {
			resetSttringRectAction();
			setUpAction();
		} else if (Game.DO_KEY(2304)) {
			resetSttringRectAction();
			setDownAction();
		}
	}

	void NewResList(int StartX, int StartY) {
		showUImuster(0, 0, 12, 100);
		showUImuster(0, 0, 12, 74);
		showUImuster(0, 0, 12, 42);
		showUImuster(0, 0, 12, 75);
		showUImuster(0, 0, 12, 76);

		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money,
				StartX + 100, StartY + 252, 7,
				7, 0, -1);
		if (Game.CopyList != null) {
			NewResList(Game.g2, StartX + 64, StartY
					+ 96, 136, 86);
			String About = Data.getResProperty(Data
					.getCreatResID(Game.CopyList[getListTextID()]), 0, true,
					true, false);
			DrawStringRectAction_V(About, StartX + 48, StartY
					+ 194, 144, 50,
					0x000000);
		}
	}

	/**
	 * Shows the full recipe text for the selected entry.
	 */
	void NewResAbout(int StartX, int StartY) {
		showUImuster(0, 0, 12, 100);
		showUImuster(0, 0, 12, 74);
		showUImuster(0, 0, 12, 62);

		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money,
				StartX + 100, StartY + 252, 7,
				7, 0, -1);
		DrawStringRectAction_V(Data.getCreatResAbout(Game.CopyList[getListTextID()]),
				StartX + 42, StartY + 112, 154,
				122, 0x000000);
	}

	void NewResAbout() {
		if (Game.DO_KEY(65536)) {
			Game.ShopState /= 10;
		} else if (Game.DO_KEY(49184)) {
			Game.ShopState *= 10;
		}
	}

	/**
	 * Draws the recipe page with the craft prompt on top.
	 */
	void NewResCreat(int StartX, int StartY) {
		NewResAbout(StartX, StartY);
		renderYesNO(Text.UsualText[125], "\u662f",
				"\u5426", 0);
	}

	/**
	 * On yes, Data.getCreatResOK reports whether crafting succeeded and the matching message is
	 * queued; either answer backs out one level.
	 */
	void NewResCreat() {
		int YN = renderYesNO(Text.UsualText[125], "\u662f", "\u5426", 1);
		if (YN == 1) {
			if (Data.getCreatResOK(Game.CopyList[getListTextID()])) {
				setHelpMessge(Text.UsualText[126]
						+ Text.UsualText[77]
						+ Text.UsualSign[0]
						+ Data.getResName(Data
								.getCreatResID(Game.CopyList[getListTextID()])));
			} else {
				setHelpMessge(Text.UsualText[127]);
			}
			Game.ShopState /= 10;
		} else if (YN == 2) {
			Game.ShopState /= 10;
		}
	}

	/**
	 * Collects bag-0 slots with any bit of 0x780 whose item Data.getisLvUp allows, counting first
	 * and filling second.
	 */
	void initWeaponLvUpData() {
		int Type = 0x780;
		int len = 0;
		for (int i = 0; i < Data.getHEROBAG_EQUIP_MAX(); i++) {
			int t = Data.getResType(Data.getBAG_ID(0, i));
			if ((t & Type) != 0 && Data.getisLvUp(Data.getBAG_ID(0, i))) {
				len++;
			}
		}
		// When len is 0, CopyList is cleared, so WeaponLvUp shows no list and not the previous
		// screen's.
		Game.CopyList = null;
		if (len != 0) {
			Game.CopyList = new short[len];
			len = 0;
			for (short i = 0; i < Data.getHEROBAG_EQUIP_MAX(); i++) {
				int t = Data.getResType(Data.getBAG_ID(0, i));
				if ((t & Type) != 0 && Data.getisLvUp(Data.getBAG_ID(0, i))) {
					Game.CopyList[len] = i;
					len++;
				}
			}
		}
	}

	void WeaponLvUp(int StartX, int StartY) {
		showUImuster(0, 0, 12, 100);
		showUImuster(0, 0, 12, 2);
		showUImuster(0, 0, 12, 42);
		showUImuster(0, 0, 12, 75);
		showUImuster(0, 0, 12, 76);

		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money,
				StartX + 100, StartY + 252, 7,
				7, 0, -1);

		WeaponLvUpList(Game.g2, StartX + 66, StartY
				+ 95, 134,
				86);
		if (Game.CopyList != null) {
			String About = Data.getResProperty(Data.getBAG_ID(
					0, Game.CopyList[getListTextID()]),
					Data.getBAG_NUM(0, Game.CopyList[getListTextID()]), true,
					true, false);
			DrawStringRectAction_V(About,
					StartX + 49, StartY
							+ 194, 142,
					50, 0x000000);
		}
	}

	/**
	 * Confirm goes to the detail only when the slot's level, getBAG_NUM of bag 0, is below
	 * Data.SettingEQUIP_MaxLv; otherwise it queues a help message.
	 */
	void WeaponLvUp() {
		if (Game.DO_KEY(65536)) {
			game.quitShop();
		} else if (Game.DO_KEY(49184)) {
			if (Game.CopyList != null) {
				if (Data.getBAG_NUM(0, Game.CopyList[getListTextID()]) < Data.SettingEQUIP_MaxLv) {
					Game.ShopState *= 10;
				} else {
					setHelpMessge(Text.UsualText[38]);
				}
			}
		} else if (Game.DO_KEY(1028)) {
			resetSttringRectAction();
			setUpAction();
		} else if (Game.DO_KEY(2304)) {
			resetSttringRectAction();
			setDownAction();
		}
	}

	/**
	 * Shows the item at its current and next level and, for each stat, the next-level value minus
	 * the current one: if attack is 50 now and 56 next, 6 is drawn after the plus glyph. Zero or
	 * negative differences get no glyph.
	 */
	void WeaponLvUpAbout(int StartX, int StartY) {
		showUImuster(0, 0, 12, 100);
		showUImuster(0, 0, 12, 2);
		showUImuster(0, 0, 12, 3);
		showUImuster(0, 0, 12, 4);

		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money,
				StartX + 100, StartY + 252, 7,
				7, 0, -1);
		int BagID = Game.CopyList[getListTextID()];
		int ResID = Data.getBAG_ID(0, BagID);

		TextUtil.renderText(Game.g2, Data.getResName(ResID), -1, StartY + 94,
				0xEDFFA4, 0x611700, 20);

		DrawResIcom(Game.img_Actor[65], StartX + 69, StartY + 113, ResID);
		Paint.showNum(Game.g2, Game.img_hitnum[3], Data.getBAG_NUM(0, BagID),
				StartX + 84, StartY + 135, 13, 15, 0, -1);

		DrawResIcom(Game.img_Actor[65], StartX + 154, StartY + 113, ResID);
		Paint.showNum(Game.g2, Game.img_hitnum[3],
				Data.getBAG_NUM(0, BagID) + 1, StartX + 170, StartY + 135, 13,
				15, 0, -1);

		int hp = Data
				.getResLvUpHp(Data.getResHP(ResID), Data.getBAG_NUM(0, BagID) + 1);
		int mp = Data
				.getResLvUpMp(Data.getResMP(ResID), Data.getBAG_NUM(0, BagID) + 1);
		int att = Data.getResLvUpAtt(Data.getResAtt(ResID),
				Data.getBAG_NUM(0, BagID) + 1);
		int subatt = Data.getResLvUpSubAtt(Data.getResSubAtt(ResID),
				Data.getBAG_NUM(0, BagID) + 1);
		int doubleatt = Data.getResLvUpDoubleAtt(Data.getResDoubleAtt(ResID),
				Data.getBAG_NUM(0, BagID) + 1);
		int miss = Data.getResLvUpMiss(Data.getResMiss(ResID),
				Data.getBAG_NUM(0, BagID) + 1);
		hp -= Data.getResLvUpHp(Data.getResHP(ResID), Data
				.getBAG_NUM(0, BagID));
		mp -= Data.getResLvUpMp(Data.getResMP(ResID), Data
				.getBAG_NUM(0, BagID));
		att -= Data.getResLvUpAtt(Data.getResAtt(ResID), Data.getBAG_NUM(
				0, BagID));
		subatt -= Data.getResLvUpSubAtt(Data.getResSubAtt(ResID), Data
				.getBAG_NUM(0, BagID));
		doubleatt -= Data.getResLvUpDoubleAtt(
				Data.getResDoubleAtt(ResID), Data.getBAG_NUM(0, BagID));
		miss -= Data.getResLvUpMiss(Data.getResMiss(ResID), Data
				.getBAG_NUM(0, BagID));
		if (hp > 0)
			Paint.DrawPic(Game.g2, Game.img_moneyNum, StartX + 78,
					StartY + 178, 7, 7, 84, 0);
		Paint.showNum(Game.g2, Game.img_moneyNum, hp, StartX + 78 + 8,
				StartY + 178, 7, 7, 0, -1);
		if (mp > 0)
			Paint.DrawPic(Game.g2, Game.img_moneyNum, StartX + 78,
					StartY + 202, 7, 7, 84, 0);
		Paint.showNum(Game.g2, Game.img_moneyNum, mp, StartX + 78 + 8,
				StartY + 202, 7, 7, 0, -1);
		if (att > 0)
			Paint.DrawPic(Game.g2, Game.img_moneyNum, StartX + 78,
					StartY + 226, 7, 7, 84, 0);
		Paint.showNum(Game.g2, Game.img_moneyNum, att, StartX + 78 + 8,
				StartY + 226, 7, 7, 0, -1);
		if (subatt > 0)
			Paint.DrawPic(Game.g2, Game.img_moneyNum, StartX + 153,
					StartY + 178, 7, 7, 84, 0);
		Paint.showNum(Game.g2, Game.img_moneyNum, subatt, StartX + 153 + 8,
				StartY + 178, 7, 7, 0, -1);
		if (doubleatt > 0)
			Paint.DrawPic(Game.g2, Game.img_moneyNum, StartX + 153,
					StartY + 202, 7, 7, 84, 0);
		Paint.showNum(Game.g2, Game.img_moneyNum, doubleatt, StartX + 153
				+ 8, StartY + 202, 7, 7, 0, -1);
		if (miss > 0)
			Paint.DrawPic(Game.g2, Game.img_moneyNum, StartX + 153,
					StartY + 226, 7, 7, 84, 0);
		Paint.showNum(Game.g2, Game.img_moneyNum, miss, StartX + 153 + 8,
				StartY + 226, 7, 7, 0, -1);
	}

	void WeaponLvUpAbout() {
		if (Game.DO_KEY(65536)) {
			Game.ShopState /= 10;
		} else if (Game.DO_KEY(49184)) {
			Game.ShopState *= 10;
		}
	}

	/**
	 * Draws the detail with a yes/no prompt quoting the price for the current level.
	 */
	void isWeaponLvUp(int StartX, int StartY) {
		WeaponLvUpAbout(StartX, StartY);
		int m = Data.getWeaponLvUp(Data.getBAG_NUM(0,
				Game.CopyList[getListTextID()]));
		renderYesNO(Text.UsualText[47] + m + "\u662f"
				+ "\u5426" + Text.UsualText[84]
				+ Text.UsualSign[6], "\u662f",
				"\u5426", 0);
	}

	/**
	 * On yes, pays and raises the level when affordable. Reaching the max level backs out one
	 * extra step, so a ShopState of 1000 ends at 10 rather than 100.
	 */
	void isWeaponLvUp() {
		int YN = renderYesNO(" ", " ", " ", 1);
		switch (YN) {
		case 1:
			int m = Data.getWeaponLvUp(Data.getBAG_NUM(0,
					Game.CopyList[getListTextID()]));
			if (Data.isMoney(m)) {
				Data.SubMoney(m);
				Data.setHEROBAG_EQUIP_LvUp(Game.CopyList[getListTextID()]);
				if (Data.getBAG_NUM(0, Game.CopyList[getListTextID()]) >= Data.SettingEQUIP_MaxLv)
					Game.ShopState /= 10;
				setHelpMessge(Text.UsualText[126]);
			} else {
				setHelpMessge(Text.UsualText[127]);
			}
			Game.ShopState /= 10;
			break;
		case 2:
			Game.ShopState /= 10;
			TextUtil.releasePrintText(false);
			break;
		}

	}







	/**
	 * Helper-skill grid screen: text for the selected cell's skill with its upgrade price when
	 * learned (Text.UsualText[79] otherwise), the grid itself, and at rightState 50 the upgrade
	 * prompt.
	 */
	void JingMai(int StartX, int StartY) {
		showUImuster(0, 0, 12, 100);
		showUImuster(0, 0, 12, 130);

		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money,
				StartX + 174, StartY + 234, 7, 7,
				2, -1);
		int HelpSkillsID = JingMaiSkillsID[JingMaiPoint[JingMaiselect]];
		int HelpSkillsBagID = Data.isHeroHelpMagicStudy(Data.HeroSelect,
				HelpSkillsID);

		StringBuffer about = new StringBuffer(Text.UsualText[79]);
		if (HelpSkillsBagID >= 0) {
			about.delete(0, about.length());
			about.append(Data.getHelpSkillsAbout(Data.HeroSelect,
					HelpSkillsBagID));
			about.append(Text.UsualText[47]);
			about.append(Data.getHeroHelpMagicLvUpMoney(Data.HeroSelect,
					HelpSkillsBagID));
			about.append(Text.UsualSign[4]);
		}
		DrawStringRectAction_V(about.toString(), StartX + 124, StartY
				+ 90, 76,
				154, 0);

		JingMai_Father(StartX, StartY);
		if (Game.rightState == 50) {
			String name = Data.getHelpSkillsName(HelpSkillsID);
			String question = "\u662f\u5426"
					+ Text.UsualText[164] + "0xff0000" + name
					+ "^" + Text.UsualSign[6];
			renderYesNO(question, "\u662f", "\u5426", 0);
		}
	}

	/**
	 * Draws an icon on each grid cell whose skill level is above 1, with cells 16 pixels apart,
	 * then the cursor on JingMaiPoint[JingMaiselect]: cell 23 is column 3, row 4.
	 */
	private void JingMai_Father(int StartX, int StartY) {
		showUImuster(0, 0, 12, 139);
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 5; j++) {
				if (JingMaiIcon[i * 5 + j] >= 0) {
					int SkillsBagID = Data.isHeroHelpMagicStudy(Data.HeroSelect,
							JingMaiSkillsID[i * 5 + j]);
					if (Data.getHeroHelpMagicLv(Data.HeroSelect, SkillsBagID) > 1) {
						DrawUImuster(StartX + 6 + j * 16 + 42, StartY + 1 + i
								* 16 + 92, 12, 131 + JingMaiIcon[i * 5 + j]);
					}
				}
			}
		}

		int k = JingMaiPoint[JingMaiselect] % 5;
		int l = JingMaiPoint[JingMaiselect] / 5;
		DrawUImuster(StartX + 6 + k * 16 + 42, StartY + 1 + l * 16 + 92, 12,
				136 + JingMaiFrame);
		JingMaiFrame++;
		JingMaiFrame %= 3;
	}

	/**
	 * Grid keys: confirm on a learned skill below level 2 goes to the prompt (* 10) and updates
	 * the task 0 hint; 5140 and 10560 step to the previous or next listed cell with wrap, skipping
	 * cells whose skill the hero has not learned.
	 */
	void JingMai() {
		if (Game.DO_KEY(65536)) {
			game.quitSecondMenu();
        } else if (Game.DO_KEY(49184)) {
            int HelpSkillsID = JingMaiSkillsID[JingMaiPoint[JingMaiselect]];
            int HelpSkillsBagID = Data.isHeroHelpMagicStudy(Data.HeroSelect, HelpSkillsID);
            if (HelpSkillsBagID >= 0) {
                if (Data.getHeroHelpMagicLv(Data.HeroSelect, HelpSkillsBagID) < 2) {
                    Game.rightState *= 10;
                    if (Task.getState(0) == 2) {
                        RemoveBroadcast();
                        addBroadcast(Text.UsualText[162], -1);
                    }
                } else {
                    setHelpMessge(Text.UsualText[152]);
                }
            }
        } else if (Game.DO_KEY(5140)) {
			do {
				JingMaiselect--;
				if (JingMaiselect < 0)
					JingMaiselect = JingMaiPoint.length - 1;
			} while (Data.isHeroHelpMagicStudy(Data.HeroSelect,
					JingMaiSkillsID[JingMaiPoint[JingMaiselect]]) < 0);
		} else if (Game.DO_KEY(10560)) {
			do {
				JingMaiselect++;
				if (JingMaiselect > JingMaiPoint.length - 1)
					JingMaiselect = 0;
			} while (Data.isHeroHelpMagicStudy(Data.HeroSelect,
					JingMaiSkillsID[JingMaiPoint[JingMaiselect]]) < 0);
		}
	}

	/**
	 * Upgrade prompt keys. Yes pays and raises the skill when affordable and below level 2, moves
	 * task 0 from state 2 to 3, puts the hero into state 56 and leaves the menu; otherwise it
	 * queues a message and backs out. No backs out and restores the task hint.
	 */
	void JingMai_son() {
		int YN = renderYesNO("?", "?", "?", 1);
		switch (YN) {
		case 1:
			int BagID = Data.isHeroHelpMagicStudy(Data.HeroSelect,
					JingMaiSkillsID[JingMaiPoint[JingMaiselect]]);
			// Like JingMai(), this passes the bag ID to getHeroHelpMagicLvUpMoney, so the price
			// charged is the price shown.
			int money = Data.getHeroHelpMagicLvUpMoney(Data.HeroSelect, BagID);
			if (Data.isMoney(money)
					&& (Data.getHeroHelpMagicLv(Data.HeroSelect, BagID) < 2)) {
				Data.SubMoney(money);
				Data.setHeroHelpMagicLv(Data.HeroSelect, BagID);
                if (Task.getState(0) == 2) {
                    RemoveBroadcast();
                    Task.setState(0, 3);
                }
                Game.act[Game.HeroPoint].gotoState(56, true);
				game.quitSecondMenu();
			} else {
				setHelpMessge("金币" + Text.UsualText[153]);
				Game.rightState /= 10;
			}
			break;
		case 2:
			JingMaiFrame = 0;
			ResetRenderbox();
			resetSttringRectAction();
			Game.rightState /= 10;
            if (Task.getState(0) == 2) {
                RemoveBroadcast();
                addBroadcast(Text.UsualText[161], -1);
            }
			break;
		}
	}


	/**
	 * Frees every slot by setting its type to 0 and restarts the spawn timer.
	 */
	void CleanBullet() {
		for (int i = 0; i < Bullet.length; i++) {
			Bullet[i][0] = 0;
		}
		NewBulletTimer = 0;
	}

	/**
	 * Spawns one bullet every timer calls at x = getRandom(5) * 128 - 320, so a draw of 2 gives
	 * -64, with y 0; a timer below 1 never fires.
	 */
	void creatBullet(int type, int timer) {
		NewBulletTimer++;
		if (NewBulletTimer == timer) {
			creatBullet(type, Common.getRandom(5) * 128 - 320, 0);
			NewBulletTimer = 0;
		}
	}

	/**
	 * Takes the first free slot, and drops the bullet when all 30 are in use. Type 1 moves 4 right
	 * and 4 down per tick; other types keep the slot's previous steps.
	 */
	void creatBullet(int type, int x, int y) {
		for (int i = 0; i < Bullet.length; i++) {
			if (Bullet[i][0] == 0) {
				Bullet[i][0] = type;
				Bullet[i][1] = x;

				Bullet[i][2] = 0;
				Bullet[i][3] = 0;

				switch (type) {
				case 1:
					Bullet[i][4] = 4;
					Bullet[i][5] = 4;
					break;
				default:
					break;
				}
				Bullet[i][6] = y;
				break;
			}
		}
	}

	/**
	 * Per tick: drops bullets that have left the area (past x 640 or y 384 when moving down or
	 * level), moves the rest, and advances animation. A frame lasts getBulletData's timer in
	 * ticks, and after the last frame the type becomes the change value, 0 freeing the slot. Type
	 * 1 has ten frames, six of 4 ticks and four of 5, so it lives 44 ticks unless it leaves
	 * earlier.
	 */
	void moveBullet() {
		for (int i = 0; i < Bullet.length; i++) {
			if (Bullet[i][0] > 0) {
				if (Bullet[i][5] < 0) {
					if (Bullet[i][1] < -getBulletData(
							Bullet[i][0], Bullet[i][2],
							0)
							|| Bullet[i][6] < -getBulletData(
									Bullet[i][0],
									Bullet[i][2],
									1)) {
						Bullet[i][0] = 0;
						continue;
					}
				} else if (Bullet[i][1] > 640
						|| Bullet[i][6] > 384) {
					Bullet[i][0] = 0;
					continue;
				}
				Bullet[i][1] += Bullet[i][4];
				Bullet[i][6] += Bullet[i][5];

				int frame = getBulletData(Bullet[i][0],
						Bullet[i][2],
						0);
				int timer = getBulletData(Bullet[i][0],
						Bullet[i][2],
						1);
				int change = getBulletData(Bullet[i][0],
						Bullet[i][2],
						2);
				Bullet[i][3]++;
				if (Bullet[i][3] >= timer) {
					Bullet[i][2]++;
					Bullet[i][3] = 0;
					if (Bullet[i][2] >= frame) {
						Bullet[i][2] = 0;
						Bullet[i][0] = change;
					}
				}
			}
		}
	}

	
	/**
	 * Animation table per type: each row is {frame count, ticks on this frame, type after the last
	 * frame}. Only type 1 has rows, for frames 0 to 9; other types read 0 for every value.
	 */
	int getBulletData(int ID, int Frame, int Data) {
		int Results = 0;
		switch (ID) {
		case 1:// 玩法选择界面用到的子弹
			int mImageBullet[][] = { { 10, 4, 0 }, { 10, 4, 0 }, { 10, 4, 0 },
					{ 10, 4, 0 }, { 10, 4, 0 }, { 10, 4, 0 }, { 10, 5, 0 }, { 10, 5, 0 },
					{ 10, 5, 0 }, { 10, 5, 0 }, };
			Results = mImageBullet[Frame][Data];
			break;
		}
		return Results;
	}

	/**
	 * Draws types 1 and 2 from animation 54 at their current frame; other types are kept but not
	 * drawn.
	 */
	void DrawBullet() {
		int MX, MY, Fram;

		for (int i = 0; i < Bullet.length; i++) {
			if (Bullet[i][0] == 0) {
				continue;
			}
			MX = Bullet[i][1];
			MY = Bullet[i][6];

			Fram = Bullet[i][2];

			switch (Bullet[i][0]) {
			case 1:
			case 2:
				// 子弹实体
				DrawUImuster(MX, MY, 54, Fram);
				break;
			}
		}
	}


	// 打字函数
	boolean DrawBoxPrint(String text, int x, int y,  int box_w, int box_H, int color,
			boolean key) {
		// Prints text with TextUtil's typing effect, centring the box when x is -1. Returns true
		// on any button press, and a press while the text is still typing also finishes it at
		// once.
		if(x==-1){
			int screen_w = 640;
			x=(screen_w-box_w)>>1;
		}
		TextUtil.drawPrint(Game.g2, text, color,
				x, y, box_w, box_H, false, 0);
		
		boolean visable = false;
		if (Game.ButtonPress) {
			if (!TextUtil.isPrintOver()) {
				visable = true;
				TextUtil.breakPrint();
			} else {
				visable = true;
			}
		}
		return visable;
	}

	/**
	 * Preloads twelve named effects and attack2 to attack6.
	 */
	void initSoundEffect() {
		Game.Sound_Effect.preloadEffect("sound/worning.ogg");
		Game.Sound_Effect.preloadEffect("sound/baoqi.ogg");
		Game.Sound_Effect.preloadEffect("sound/button.ogg");
		Game.Sound_Effect.preloadEffect("sound/gamewin.ogg");
		Game.Sound_Effect.preloadEffect("sound/Eat.ogg");
		Game.Sound_Effect.preloadEffect("sound/changeweapon.ogg");
		Game.Sound_Effect.preloadEffect("sound/Ice.ogg");
		Game.Sound_Effect.preloadEffect("sound/showwinnumber.ogg");
		Game.Sound_Effect.preloadEffect("sound/enemyshouman.ogg");
		Game.Sound_Effect.preloadEffect("sound/enemypangman.ogg");	
		Game.Sound_Effect.preloadEffect("sound/enemywonman.ogg");
		Game.Sound_Effect.preloadEffect("sound/BossLight.ogg");
		

		for (int i = 2; i <= 6; i++) {
			Game.Sound_Effect.preloadEffect("sound/attack" + i + ".ogg");
		}
	}

	  /**
	   * Codes 1, 2 and 14 loop background music through sound_MIDI, the other listed codes play
	   * one effect, and unlisted codes do nothing. With sound off every call stops the music
	   * instead.
	   */
	  public void PlaySound(int SoundCode) {
	      if(Game.s_bIsSound){
	          switch(SoundCode) {
	          case 1://菜单
	            Game.sound_MIDI.Start(R.raw.menu, true);
	              break;
	          case 2://关卡
	            Game.sound_MIDI.Start(R.raw.gate, true);
	              break;
	          case 3://攻击声音
	        	 Game.Sound_Effect.playEffect("sound/attack1.ogg" ,false);
	              break;
	          case 6:
	        	  Game.Sound_Effect.playEffect("sound/ok.ogg" ,false);
				break;
	          case 8://攻击声音
	        	  Game.Sound_Effect.playEffect("sound/attack2.ogg" ,false);
	              break;
	          case 10://警报声音
	        	  Game.Sound_Effect.playEffect("sound/worning.ogg" ,false);
	              break;
	          case 11://游戏胜利
	        	  Game.Sound_Effect.playEffect("sound/gamewin.ogg" ,false);
	              break;
	          case 12://飙气
	        	  Game.Sound_Effect.playEffect("sound/baoqi.ogg" ,false);
	              break;
	          case 13://按钮
	        	  Game.Sound_Effect.playEffect("sound/button.ogg" ,false);
	              break;
	          case 14://菜单
	              Game.sound_MIDI.Start(R.raw.home, true);
	              break;
	          case 15://攻击声音
	        	  Game.Sound_Effect.playEffect("sound/attack3.ogg" ,false);
	              break;
	          case 16://攻击声音
	        	  Game.Sound_Effect.playEffect("sound/attack4.ogg" ,false);
	              break;
	          case 17://攻击声音
	        	  Game.Sound_Effect.playEffect("sound/attack5.ogg" ,false);
	              break;
	          case 18://小怪死亡
	        	  Game.Sound_Effect.playEffect("sound/enemydie1.ogg" ,false);
	              break;
	          case 19://Boss死亡
	        	  Game.Sound_Effect.playEffect("sound/enemydie2.ogg" ,false);
	              break;
	          case 20://吃道具
	        	  Game.Sound_Effect.playEffect("sound/Eat.ogg" ,false);
	              break;
	          case 21:
	        	  Game.Sound_Effect.playEffect("sound/attack6.ogg" ,false);
				break;
	          case 22:// 人物变身
	        	  Game.Sound_Effect.playEffect("sound/changeweapon.ogg" ,false);
	              break;
	          case 23:// 技能冰冻声
	        	  Game.Sound_Effect.playEffect("sound/Ice.ogg" ,false);
	              break;
	          case 24:// 吃所有玉米
	        	  Game.Sound_Effect.playEffect("sound/EatAll.ogg" ,false);
	              break;
	          case 25:
	        	  Game.Sound_Effect.playEffect("sound/BossLight.ogg" ,false);
				break;
				case 26:
					Game.Sound_Effect.playEffect("sound/showwinnumber.ogg" ,false);
					break;
					case 27://霸王
					Game.Sound_Effect.playEffect("sound/enemyshouman.ogg" ,false);
					break;
									case 28://红庄
					Game.Sound_Effect.playEffect("sound/enemywonman.ogg" ,false);
					break;
									case 29://银蜡
					Game.Sound_Effect.playEffect("sound/enemypangman.ogg" ,false);
					break;
	          }
	      }else{
	          StopSound(-1);
	      }
	  }

	  
	  /**
	   * The code is only logged; the music player is stopped whatever it is.
	   */
	  public void StopSound(int soundCode) {
	    Data.out("StopSound:"+soundCode);
	    Game.sound_MIDI.Stop();
	  }
	  
	/**
	 * 开始动画
	 */
	void preamble(Graphics g) {
		// Opening crawl. In state 0 the black bars grow one pixel per frame to 30, then the text
		// scrolls up 2 pixels per frame from y 354, drawing only lines that can be visible; it
		// ends when the last line has passed or cancel is pressed. State 1 shrinks the bars, then
		// clears the text and returns to GAME_OLD_STATE. The bars are drawn last so they cover the
		// text.
		Paint.clearRect(g, 0);
		int limt = 30;
		// Lines that fit in 324 pixels plus two spare: with a 16-pixel font, 324 / 18 + 2 = 20.
		int len = 324/(MyFont.setFontHeight+2)+2;//(324)384-60 
		if(PreambleState==0){
			if(CurtainFrame>=limt){ 
				int index = 0;
				if(limt-(354-WorldMove)>0){
					index = (limt-(354-WorldMove))/(MyFont.setFontHeight+2);
				}
				int endindex=0;
				if(index+len>preamble_text.length){
					endindex = preamble_text.length;
				}else{
					endindex = index+len;
				}
				for (int i = index; i < endindex; i++) {
					String string = preamble_text[i];
					int y = 354-WorldMove;
					TextUtil.renderText(g, string,-1,(MyFont.setFontHeight+2)*i + y,0xfaee2f,0x69024d,20);
				}
				WorldMove+=2;
				// Ends once the text has moved its whole height plus the 324-pixel window.
				if(WorldMove>(preamble_text.length+1)*(MyFont.setFontHeight+2)+384-60){
					PreambleState = 1;
				}
			}else{
				CurtainFrame++;
			}
			TextUtil.renderSelection(g, null, "跳过");
			if(Game.DO_KEY(65536)){
				PreambleState = 1;
			}
		}else{
			if(CurtainFrame>0){
				CurtainFrame--;	
			}else{
				PreambleState = 0;
				WorldMove = 0;
				preamble_text = null;
				Game.MainState = Game.GAME_OLD_STATE;
			}
		}
		Paint.clip(g, 0, 0, 640, 384);
		Paint.DrawBox(g, 0, 0, 640, CurtainFrame, 0);
		Paint.DrawBox(g, 0, 384-CurtainFrame, 640, CurtainFrame, 0);
	}
	
	  /**
	   * Lines per page are (HEIGHT - y) / (fontHeight + 2) - 1, and Page rounds the count up:
	   * HEIGHT 360, y 40 and a 16-pixel font give 16 lines, so 40 lines make 3 pages, the last
	   * holding 8.
	   */
	  public void SHOWTEXT(Graphics g,String[] helptext,int x,int y,int HEIGHT,Image backGround,Image backGround1) {
		  	int TEXT_H=(HEIGHT-y)/(MyFont.setFontHeight+2)-1;
		  	if ((helptext.length%TEXT_H)==0)Page=helptext.length/TEXT_H;
		  	else Page=helptext.length/TEXT_H+1;
		  	int TEXT_NUM=0;
		  	if((PageCount+1)*TEXT_H>=helptext.length) TEXT_NUM=helptext.length-(PageCount*TEXT_H);
		  	else TEXT_NUM=TEXT_H;
		  	Paint.clearRect(g, 0);
		  	if (backGround!=null) Paint.DrawPic(g, backGround, 0, 0);
		  	if (backGround1!=null) Paint.DrawPic(g, backGround1, 0, 0);
		  	for (int i=0;i<TEXT_NUM;i++){
		  		Paint.DrawString(g, helptext[i+(PageCount*TEXT_H)], 0xffe129, x,y+i*(MyFont.setFontHeight+2), 17);
		  	}
		  	TextUtil.renderSelection(g, (PageCount+1)+"/"+Page, "返回");
		  	
	  }
	  
	  public void setPageUP() {
			if(PageCount>0){
				PageCount--;
			}
		}
	  /**
	   * Stops at the last page counted by the previous SHOWTEXT call.
	   */
	  public void setPageDown() {
			if(PageCount<Page-1){
				PageCount++;
			}
		}
	  
	  public void setPageReset() {
			PageCount = 0;
	  }
	  /**
	   * Draws text wrapped to the box width inside a 60-pixel-high clip, shifted by the scroll
	   * offset Page. pageY ends holding the total height of the lines, which setTextUP and
	   * setTextDown read, so they must follow a DarwText call in the same cycle. The left offset
	   * is 135 or 150 and the top offset 30 or 15, chosen by Game.SpecallUIMessbuy.
	   */
	  public void DarwText(Graphics g,String about) {
		  int limtX;
		  if(!Game.SpecallUIMessbuy)
		  	limtX = 135;
		  else
			  limtX = 150;
		  int limtY;
		  if(!Game.SpecallUIMessbuy)
			  limtY = 30;
		  else
			  limtY = 15;
		  int w;
		  if(!Game.SpecallUIMessbuy)
			  w =226;
		  else
		  	w =226; 
		  int BoxWidth = w-9;
		  BoxHeight = 60;
		  int x =430;
		  int y =  265;
		  pageY = 0;
		  Paint.clip(g, x-limtX, y+pageY-limtY,  BoxWidth,  BoxHeight );
		  g.setColor(0xefffa4);
		  String[] help = TextUtil.splitString(about,  BoxWidth );
		  for(int i=0;i<help.length;i++){
		      if(Page+pageY>=0 && Page+pageY<384)
			  Paint.DrawStringClip(g, help[i], 0xffffff, x-limtX, Page+y+pageY-limtY, 20);
		  pageY += MyFont.setFontHeight+1;
		  }
	  }
	  
		/**
		 * Gate-message variant with fixed offsets; the clip is 40 pixels taller when
		 * MessBuy.MessDalogID is 1.
		 */
		public void DarwGateMessbuyText(Graphics g,String about) {
			  int limtY = 45;
			  int w = 206;
			int BoxWidth = w-9;
		     BoxHeight = 60;
				  int x =  385;
				  int y =  265;
				  pageY = 0;
				  Paint.clip(g, x, y+pageY-limtY,  BoxWidth,  BoxHeight+ (MessBuy.MessDalogID==1?40:0));
				  g.setColor(0xefffa4);
				  String[] help = TextUtil.splitString(about,  BoxWidth);
				  for(int i=0;i<help.length;i++){
				      if(Page+pageY>=0 && Page+pageY<384)
					  Paint.DrawStringClip(g, help[i], 0xffffff, x, Page+y+pageY-limtY, 20);
				  pageY += MyFont.setFontHeight+1;
				  }
			}
	  
	 
	  
	  public boolean isDarwTextEnd() {
		  return true;
	  }
	  
	  /**
	   * Scrolls back one font height when the text overflows, stopping at 0.
	   */
	  public void setTextUP() {
			if(BoxHeight<pageY){
				Page+=MyFont.setFontHeight;
				if(Page>0) Page = 0;
			}
			pageY = 0;
		}
		/**
		 * Scrolls on one font height, stopping once the bottom line reaches the box bottom: 102
		 * pixels of text in a 60-pixel box stop at -42.
		 */
		public void setTextDown() {
			if(BoxHeight<pageY){
				Page-=MyFont.setFontHeight;
				if(Page<-(pageY-BoxHeight)) Page=-(pageY-BoxHeight);
			}
			pageY = 0;
		}
		
		public void setTextReset() {
			BoxHeight = 0;
			pageY = 0;
			Page = 0;
		}
		 

		 /**
		  * Counts a hit. Data.AttackTimes first keeps the highest chain seen; a gap of 2000 ms or
		  * more restarts the chain so this hit counts as 1. While charging, each hit adds to
		  * RecordKillcou and the gauge height becomes RecordKillcou * gauge height / MaxKillcou,
		  * so 10 of 40 on an 80-pixel gauge gives 20; after the transformation the gauge is full.
		  * It then spawns the hit-count display.
		  */
		 void setAddattkill(boolean DoubleAttack){
			 int AttLh = (int)(System.currentTimeMillis()-HitTime);
			 if(Data.AttackTimes<attkillcou)Data.AttackTimes=attkillcou;

			 if(AttLh>=2000){
				 attkillcou = 0;
			 }
			 HitTime = System.currentTimeMillis();
			 attkillcou++;

      if (IsShowEnergyUI) {
				RecordKillcou++;
				energyKillcou = RecordKillcou * UIScreen.icon[94].getHeight() / MaxKillcou;
			} else {
				energyKillcou = MaxKillcou
						* UIScreen.icon[94].getHeight() / MaxKillcou;
			}

			attkillFrame = 0;
			doublehit = DoubleAttack;
			showHitNum();
		}
	 		

	/**
	 * Spawns hit-number actors for the chain: digits right to left from x 413 in steps of 35
	 * without leading zeros (305 gives three), plus a label at x 505, all outside camera control.
	 * Nothing is spawned while actor actions are stopped or once attkillFrame is -1.
	 */
	void showHitNum() {
		int pos_hui = 505;
		int pos_x = 140;
		int chars[] = new int[4];

		if (Data.CheckStopActorActionTime()) {
			return;
		}
		if (attkillcou >= 1) {
			if (attkillcou >= 1 && attkillFrame >= 0) {

				if (attkillcou > 9999) {
					attkillcou = 9999;
				}
				chars[3] = (attkillcou / 1000) % 10;
				chars[2] = (attkillcou / 100) % 10;
				chars[1] = (attkillcou / 10) % 10;
				chars[0] = (attkillcou / 1) % 10;
				int Pic[] = { 00, 1, 2, 3, 4, 5, 5, 5, 5, 6, 7 };
				int totalwIndex = 4;
				while (totalwIndex > 1 && chars[totalwIndex - 1] <= 0) {
					totalwIndex--;
				}
				for (int i = 0; i < totalwIndex; i++) {
					int id = Game.sc.CreatHitNumber(Game.sc.HitNumber[i],
							16, chars[i] + 1, false, 413 - i * 35,
							pos_x, 202);
					Game.act[id].isCameryControl = false;
				}

				int id = Game.sc.CreatHitNumber(Game.sc.HitNumber[4], 16,
						0, false, pos_hui, pos_x, 200);
				Game.act[id].isCameryControl = false;

				attkillFrame++;
				if (attkillFrame >= Pic.length) {

					attkillFrame = -1;
				}
			}
		}

	}
	

  /**
   * Returns true once, 5000 ms after the transformation began, clearing the energy state;
   * BeginRecordTime is then 0 and later calls return false.
   */
  boolean Weapon_TuMoIsMiss() {
	      long EndTime = 0;

	      boolean RetuValue = false;

	      if (BeginRecordTime != 0) {
	          EndTime = System.currentTimeMillis();
	          long halfTime = EndTime - BeginRecordTime;

	          if (halfTime >= 5000) {
	        	  DeleteHeroEnergyData();
	        	  RetuValue =true; 
	          }
	      }
	      return RetuValue;
	  }

	 /**
	  * Clears the gauge and timers; the gauge UI is hidden only in MainState 7 while no purchase
	  * dialog is open.
	  */
	 void DeleteHeroEnergyData() {
		  if(Game.MainState==7 && !Game.Buy.MessShoping){
			  UIScreen.FindUIKey("BaoQiNengLiang").setVisible(false);
		  }
	      energyKillcou = 0;
	      RecordKillcou = 0;
	      BeginRecordTime = 0;
	      Time = 0;
	  }


  /**
   * Starts the transformation when the hero is not already type 35 and RecordKillcou equals
   * MaxKillcou exactly: it remembers the old type, starts the timer, stops charging, plays sound
   * 22, spawns effect actor 33 one layer above and turns the hero into type 35.
   */
  void AttKillcouChangeWeaponint() {
		Actor hero = Game.act[Game.HeroPoint];
		if (hero.Type != 35) {
			if (RecordKillcou == MaxKillcou) {
				if (BeginRecordTime == 0) {
					hero.RecordType = hero.Type;
					BeginRecordTime = System.currentTimeMillis();
					IsShowEnergyUI = false;
					Game.UM.PlaySound(22);
					hero.NewMyselfAttackActor(33, 2, false, 0, 0,
							hero.Layer + 1);
					hero.ChangeToActor(35, hero.RecordState,
							hero.RecordStateCode);
				}
			}
		}
	}


	// 滚动广播

	void RemoveBroadcast() {
		BroadState = 0;
		BroadFrame = 0;
		BroadText = null;
	}

	// like:播放次数，小于0时循环播放
	void addBroadcast(String text, int like) {
		// Ignored while another banner is running; like gives the number of showings, and a
		// negative value means endless.
		if (BroadState == 0) {
			BroadState = 1;
			BroadLike = like;
			BroadText = TextUtil.splitString(text, 640);
		}
	}

	/**
	 * Runs the banner while no dialogue is open: unroll 4 pixels per frame to the box height, hold
	 * 30 frames, roll up 4 per frame, wait 10 frames, then repeat while showings remain. like 2
	 * shows it twice; like 0 becomes -1 after the first showing and then repeats as a negative
	 * value would. All lines are centred by the first line's width.
	 */
	void showBroadcast(int y) {
		if (isDalog || BroadState == 0) {
			return;
		}
		int LineCol[] = { 0x441d02, 0xd2941d, 0x441d02, 0x620506 };
		int LineW = LineCol.length;
		// Box height is the four border bands at top and bottom plus one font height per line.
		int boxH = LineW * 2 + MyFont.setFontHeight * BroadText.length;
		int TextW = MyFont.stringWidth(BroadText[0]);
		if (BroadState < 4) {
			Paint.DrawBoxes(Game.g2, -LineW, y, 640 + LineW * 2,
					BroadState == 2 ? boxH : BroadFrame, LineCol);
			Paint.clip(Game.g2, 0, y, 640, BroadState == 2 ? boxH
					: BroadFrame - LineW);
			for (int i = 0; i < BroadText.length; i++) {
				Paint.DrawStringClip(Game.g2, BroadText[i], 0xffffff,
						(640 - TextW) >> 1, y + LineW + MyFont.setFontHeight * i, 20);
			}
		}
		switch (BroadState) {
		case 1:// 展开
			BroadFrame += 4;
			if (BroadFrame >= boxH) {
				BroadFrame = 0;
				BroadState = 2;
			}
			break;
		case 2:// 停留
			BroadFrame++;
			if (BroadFrame >= 30) {
				BroadFrame = boxH;
				BroadState = 3;
			}
			break;
		case 3:// 收起
			BroadFrame -= 4;
			if (BroadFrame < 0) {
				BroadFrame = 0;
				BroadState = 4;
			}
			break;
		case 4:// 间隔
			BroadFrame++;
			if (BroadFrame >= 10) {
				BroadFrame = 0;
				if (BroadLike < 0) {
					BroadState = 1;
				} else {
					BroadLike--;
					BroadState = BroadLike == 0 ? 0 : 1;
				}
			}
			break;
		}
	}

	/**
	 * Rebuilds the world-map UI with arrows for the current map: map 0 adds the WorldMapR set, map
	 * 2 WorldMapL, and any other WorldMapLR.
	 */
	void initWordButton() {
		UIScreen.RemoveUI("WorldMap");
		UIScreen.InitUI("WorldMap");
		switch (Data.selWorldMap) {
		case 0:
			UIScreen.InitUI("WorldMapR", "WorldMap", false);
			break;
		case 2:
			UIScreen.InitUI("WorldMapL", "WorldMap", false);
			break;
		default:
			UIScreen.InitUI("WorldMapLR", "WorldMap", false);
			break;
		}
	}


	/**
	 * Draws the world-map grid, nine cells per row spaced 55 by 50 pixels, so cell 11 is column 2,
	 * row 1. Codes 4 and 5 draw connectors and 1 to 3 the gate icon at strip x (code - 1) * 73. A
	 * selected cell plays a three-frame highlight, one frame per Common.SleepTime(2) tick, then
	 * enters its gate.
	 */
	void ShowWorldMap() {
		// 显示地图图标
		int data, more, x, y, ix;
		x = 142;
		y = 137;
		for (int i = 0; i < Data.WorldMapData[Data.selWorldMap].length; i++) {
			more = 0;
			data = Data.WorldMapData[Data.selWorldMap][i];// 0:没有关卡，1-3:第几区的关卡标记，4:关卡横向连接标记，5:关卡竖向连接标记
			switch (data) {
			case 0:
				break;
			case 4:
				Paint.DrawBox(Game.g2, i % 9 * 55 + 160, i / 9 * 50 + 172, 38,
						4, 0xA66A0F);
				break;
			case 5:
				Paint.DrawBox(Game.g2, i % 9 * 55 + 177, i / 9 * 50 + 152,

				4, 38, 0xA66A0F);
				break;
			default:

				ix = (data - 1) * 73;
				Paint.DrawPic(Game.g2, UIScreen.icon[46], i % 9 * 55 + x, i / 9
						* 50 + y, 73, 65, ix, more);
				break;
			}
		}
		// 判断是否选中某关卡
		if (SelPoint >= 0) {
			Paint.DrawPic(Game.g2, SelPointPic, SelPoint % 9 * 55 + 139,
					SelPoint / 9 * 50 + 130, 78, 79, SelPonintFrame * 78, 0);
			if (Common.SleepTime(2)) {
				SelPonintFrame++;
				if (SelPonintFrame > 2) {
					gotoNextGate(SelPoint);
					SelPoint = -1;
					SelPonintFrame = 0;
				}
			}
		}
	}

	/**
	 * The map value packs the gate in its last four decimal digits and a data ID above them: 30205
	 * gives gate 205 and ID 3.
	 */
	void gotoNextGate(int sel) {
		Data.selMap = sel;
		int gateValue = Data.getWorldMapGate(Data.selWorldMap, Data.selMap);
		Game.gate = gateValue % 10000;
		Data.setS_DataID(Game.gate, gateValue / 10000);
		UIScreen.RemoveAllUI();
		// 进入关卡
		Game.gotoMainState(2);
	}

	/**
	 * Puts both hero scale values back to 10 and turns scaling off.
	 */
	void InitHeroScaleData() {
		Game.HeroXscale = 10;
		Game.HeroYscale = 10;
		Game.IsHeroScale = false;
	}

	
	
}
