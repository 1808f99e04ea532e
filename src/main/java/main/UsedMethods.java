package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import java.util.Vector;
import king86.MyFont;
import king86.Paint;

class UsedMethods {

	/**
	 * Shared by all instances because it is static.
	 */
	static Vector MaxAttillcou = new Vector(1, 1);
	int strMoveState;
	int strMoveL;// 移动的大小
	boolean isHelpMessge;// 提示消息
	String HelpMessge[] = new String[10];
	int HelpMessgeFrame;

	int HeadFrame;

	boolean KeyAction;

	// 画敌人头像
	boolean IsShowEnemyHead;

	private int HeadType;

	long BeginRecordTime;

	// 资源选择点
	int PickResIndex;
	boolean isShowPickRes;
	// 记录杀怪数
	int RecordKillcou;
	int ResNum;
	// 人对话
	int DalogCount;
	int attkillcou;
	// 聚气值
	int energyKillcou;

	String Name, DalogText;
	boolean BlackDalog;
	byte DalogState;
	int DalogType, Daloging;
	String[] Dalog;
	// 文本跳转
	int WordY;
	int WordSpeed;

	float SaleDalogX;
	float SaleDalogY;
	float SaleDalogSpeed;

	int SrceenColour;
	long HitTime;
	int MoveHeadX;

	boolean isDalog;

	private int FightX, FightY;
	private int FightingTimer;
	private int FightingFrame;
	private int ListPoint;
	private int ListP;
	// 方向键
	private boolean upkey;
	private boolean downkey;
	private boolean leftkey;
	private boolean rightkey;

	int selMenu;// 选择

	Image SelPointPic;

	int showGateTimer;

	int keyhelpFrame;

	int setScriptID = -1;

	int keyhelpNumber[] = new int[4];

	int SpriteKEY_ID;
	int isSrceenEffect;
	boolean isScreenColout;
	final int FightingCount = 10;

	final int col_1 = 0;
	final int col_2 = 13428728;
	final int col_3 = 5294815;
	final int col_text1 = 0;
	final int col_text2 = 16770048;

	private int lineFrame = -1;
	private int flashScreenFrame;
	private int ScreenColor = -1;
	private int ScreenColorActorID = -1;
	private int CloseMapBlackActorID = -1;
	private int StopAnimationActorID = -1;

	int RML_sPoint;
	int RML_frame;
	short ResCount = 1;
	int HeroPoint;
	int EquipPoint;
	int ResPoint;
	int selectResType;
	int SkillsType;// 0=自己skills 1=帮助skills
	int TaskType;// 任务

	/**
	 * JingMaiIcon and JingMaiSkillsID are indexed the same way; every index in JingMaiPoint holds
	 * a non-negative entry in both.
	 */
	final byte JingMaiIcon[] = { -1, -1, 0, -1, -1, -1, -1, -1, -1, -1, -1,
			0, 1, -1, -1, 0, -1, -1, 1, 1, -1, -1, 4, 3, -1, -1, 2, -1, -1,
			-1, -1, -1, -1, 3, -1, -1, 2, -1, -1, 3, -1, -1, -1, -1, -1, 2,
			-1, -1, -1, -1 };

	final byte JingMaiSkillsID[] = { -1, -1, 1, -1, -1, -1, -1, -1, -1, -1,
			-1, 2, 4, -1, -1, 3, -1, -1, 5, 6, -1, -1, 0, 10, -1, -1, 7, -1,
			-1, -1, -1, -1, -1, 11, -1, -1, 8, -1, -1, 12, -1, -1, -1, -1, -1,
			9, -1, -1, -1, -1 };

	final byte JingMaiPoint[] = { 2, 11, 12, 15, 18, 19, 22, 23, 26, 33, 36,
			39, 45 };

	byte JingMaiFrame;
	int JingMaiselect;

	/**
	 * 30 bullet slots with 7 ints each.
	 */
	int Bullet[][] = new int[30][7];
	int NewBulletTimer;

	final String MusicName[] = { "cg.mid", "menu.mid", "gate.mid",
			"battle.mid", "fail.mid", "ui.wav", "systemOK.wav",
			"attack1.wav", "attack2.wav", "attacknull.wav",
			"systemworning.wav", "win.wav", "baoqi.wav", "button.wav"

	};

	Actor Enemy;
	int EnemyIndex;
	int Time;

	int DieTime;

	int CurtainFrame;

	int WorldMove;
	int PreambleState;

	int PageCount;

	int BoxW, BoxH, BoxHeight;

	int attkillFrame;

	int MaxKillcou = 40;

	boolean IsShowEnergyUI = true;

	int SelectTextPoint;

	boolean headID;
	int BroadLike;
	int BroadFrame;
	int BroadState;

	int SetHeadX;
	boolean headLeft;

	boolean doublehit;

	boolean isBiaoQing;
	int isBiaoQingNum;

	private int ppIconFrame;

	int Page;
	int pageY;

	private int[] ChangeData;
	
	String BroadText[];
	private int LvUpAboutFrame;
	String preamble_text[];
	boolean isQuestionTheAnswer;
	int selYesNo;
	int SelectAnswer = -1;
	boolean isSelectAnswer;
	int SelPonintFrame;
	int SelPoint;
	private Game game;

	UsedMethods(Game game) {
		SelPonintFrame = 0;
		SelPoint = -1;
		this.game = game;
	}

	void DrawBagList(Graphics g, int type, int x, int y, int w, int h,
			boolean sel) {
		int Length = Data.CheckHeroBadResNum(type);
		if (Length > 0) {
			int rowheight = 26;
			int rowwidth = 30;
			// Visible cells are w columns by h rows; fewer items than cells shrinks the loop so no
			// empty slots are drawn.
			int viewport_rows = w * h;
			if (Length < viewport_rows) {
				viewport_rows = Length;
			}
			// The selection frame is drawn before the icons, so icons are painted over it; it is
			// only shown when this list has focus.
			if (sel) {
				DrawUImuster(ListPoint % w * rowwidth + x, ListPoint / w
						* rowheight + y, 12, 78);
			}
			for (int i = 0; i < viewport_rows; i++) {
				if (ListP + i < Length) {
					DrawResIcom(Game.img_Actor[65], i % w * rowwidth + x, i / w
							* rowheight + y, Data.getBAG_ID(type, ListP + i));
					// Type 0 items draw no count; other bag types show their stack number at the
					// icon's lower right.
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

			// Row count rounded up so a partly filled last row still counts, e.g. 7 items at w=3
			// gives 2+1=3 rows; the thumb height and step are the track height divided by this, so
			// a long list shrinks the thumb toward zero.
			int len = Length / w + (Length % w > 0 ? 1 : 0);
			int TY = (h * rowheight - 9) / len;
			Paint.DrawBoxes(g, -8 + x + w * rowwidth, y + getListTextID() / w
					* TY, 6, (h * rowheight - 9) / len, new int[] { 2312813,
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
					// Stepping down into the last partial row can point past the end; pull the
					// cursor back by the overshoot so it lands on the last item, e.g. index 8 with
					// 7 items moves back 1.
					if (getListTextID() > Length - 1) {
						ListPoint = ListPoint
								- (getListTextID() - (Length - 1));
					}
				} else {
					// Only scroll the window a row when the cursor is not already in the last row
					// of items, so ListP never passes the end of the list.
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
						// Moving left from the first cell scrolls up a whole row and puts the
						// cursor at the row's last column, so the selected item is the one just
						// before.
						ListP -= w;
						ListPoint = ListPoint + w - 1;
					}
				}
				leftkey = false;
			}

			if (rightkey) {
				// Right moves within the visible cells only while a next item exists; otherwise it
				// scrolls one row and shifts the cursor back a row minus one, landing on the next
				// item.
				if ((ListPoint < viewport_rows - 1)
						&& (getListTextID() < Length - 1)) {
					ListPoint++;
				} else {
					if (getListTextID() < Length - 1) {
						// ListP always moves by whole rows (w) in this grid, so column positions
						// stay aligned with ListPoint % w.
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
		// This version lists bag 0 entries through the indices held in Game.CopyList instead of
		// the bag itself; nothing is drawn when it is null or empty.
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

				// Unlike the other grid, the cursor frame is always drawn here.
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
		if (ID >= 0) {
			// Icons sit in a sheet 7 per row of 16x16 cells, e.g. ID 9 is at (32, 16). Negative
			// IDs draw nothing.
			int px = ID % 7 * 16;
			int py = ID / 7 * 16;
			Paint.DrawPic(Game.g2, pic, x, y, 16, 16, px, py);
		}
	}

	// 列出人物Magic
	void HeroMagicList(int hero, int x, int y, int w, int h) {
		int Length = 0;
		// An empty skill list returns before any drawing or key handling, so the key flags stay
		// set until a list with entries runs.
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
		// Vertical offset that centres text in a 27 pixel row; the subtraction binds before the
		// shift.
		int fontY = rowheight - MyFont.setFontHeight >> 1;

		int viewport_rows = h / rowheight;

		if (Length < viewport_rows) {
			viewport_rows = Length;
		}

		int ID = 0;
		String name = "";
		String Lv = "";
		// The highlight bar follows the cursor row at the fixed 27 pixel row height.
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
		// The thumb position is the absolute index scaled over the track, e.g. index 3 of 12 on a
		// 100 pixel track puts it 25 pixels down.
		Paint.DrawBoxes(Game.g2, x + w - 7, y + 2 + 8 + (ListP + ListPoint)
				* (viewport_rows * rowheight - 16) / Length, 6, (viewport_rows
				* rowheight - 16)
				/ Length, new int[] { 2312813, 16772700 });

		// Up/down move the cursor within the visible rows and only scroll the window by one when
		// it sits at an edge; ListP + ListPoint never exceeds Length - 1.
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
		// Types 0 and 1 read three ints per entry (name index, label index, label table); type 2
		// reads one int per entry, negative meaning unknown and shown as "???".
		if (data != null) {
			int Length = data.length;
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

				// Turned into a 1-based rank for display after the data lookup.
				p++;

				if (i == ListPoint) {
					Paint.DrawString(Game.g2, p + "." + name, 9699328, x, i
							* rowheight + (y + fontY), 20);
					// The label is right aligned 10 pixels inside the width so it clears the
					// scroll bar.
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

	void Top() {
		// Each DO_KEY value is a key mask; the second branch swallows those keys on purpose so
		// they do nothing here.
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

}
