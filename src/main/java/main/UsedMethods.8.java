package main;

import king86.Common;
import king86.Paint;
import king86.TextUtil;

/**
 * 游戏中会多次用到的方法
 */
class UsedMethods {

    private Game game;

	/**
	 * showOneMenu returns -1 while nothing is chosen and -2 on cancel; any other value is the menu
	 * index handed to initNewResData.
	 */
	void NewResTypeList() {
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
	 * Builds Game.CopyList from the craftable entries whose type has every bit of
	 * NewResType[select] set. Counting first sizes the array exactly; both loops must use the same
	 * test or the fill pass overruns or leaves zeros.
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
		// With no match, CopyList keeps its old contents and ShopState stays put, so the screen
		// does not advance into an empty list.
		if (len != 0) {
			Game.CopyList = new short[len];
			int len1 = 0;
			for (short i = 0; i < Data.getNewResMaxNum(); i++) {
				int t = Data.getResType(Data.getCreatResID(i));
				if ((t & NewResType[select]) == NewResType[select]) {
					// Stores the craftable index i, not the resource ID; readers map it back
					// through Data.getCreatResID.
					Game.CopyList[len1++] = i;
				}
			}
			// ShopState moves down a level by multiplying by ten and back up by dividing by ten,
			// e.g. 3 -> 30 -> 3. Each level must keep this pairing.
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

	void NewResCreat(int StartX, int StartY) {
		NewResAbout(StartX, StartY);
		renderYesNO(Text.UsualText[125], "\u662f",
				"\u5426", 0);
	}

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
	 * Collects bag slots in bag 0 whose type shares any bit with 0x780 and that getisLvUp accepts.
	 * Unlike initNewResData, a single shared bit is enough here.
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
		// When len is 0, CopyList is not reset and may still hold the previous screen's list,
		// which WeaponLvUp then shows and indexes.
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
	 * Confirm only opens the upgrade page while the slot's level, read from getBAG_NUM, is below
	 * SettingEQUIP_MaxLv; otherwise it shows a message and stays put.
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

	void WeaponLvUpAbout(int StartX, int StartY) {
		showUImuster(0, 0, 12, 100);
		showUImuster(0, 0, 12, 2);
		showUImuster(0, 0, 12, 3);
		showUImuster(0, 0, 12, 4);

		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money,
				StartX + 100, StartY + 252, 7,
				7, 0, -1);
		// CopyList holds bag slot indexes; the resource ID comes from getBAG_ID for that slot.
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
		// Each stat becomes the gain from one level: value at level n+1 minus value at level n.
		// For example, attack 120 at n+1 and 110 at n gives 10.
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
		// The sprite at offset 84 is drawn before the number only for a positive gain. A zero or
		// negative delta prints the bare number.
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
	 * The prompt text is blank here because this overload only reads the answer; the overload that
	 * takes coordinates draws the real prompt.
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
				// Reaching the max level removes one extra state level, so with the final divide
				// below the player returns two levels up instead of back to an upgrade page that
				// would refuse.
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


    final byte[] JingMaiIcon;

    final byte[] JingMaiSkillsID;

    final byte[] JingMaiPoint;

    byte JingMaiFrame;

    int JingMaiselect;

	void JingMai(int StartX, int StartY) {
		showUImuster(0, 0, 12, 100);
		showUImuster(0, 0, 12, 130);

		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money,
				StartX + 174, StartY + 234, 7, 7,
				2, -1);
		// JingMaiPoint maps the cursor to a cell 0..49 in the 10x5 grid, and JingMaiSkillsID maps
		// that cell to a skill ID.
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
		// rightState 50 is the confirm sub-state entered when JingMai() multiplies by ten, so the
		// yes/no prompt is drawn over the grid only then.
		if (Game.rightState == 50) {
			String name = Data.getHelpSkillsName(HelpSkillsID);
			String mmmm = "\u662f\u5426"
					+ Text.UsualText[164] + "0xff0000" + name
					+ "^" + Text.UsualSign[6];
			renderYesNO(mmmm, "\u662f", "\u5426", 0);
		}
	}

	private void JingMai_Father(int StartX, int StartY) {
		showUImuster(0, 0, 12, 139);
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 5; j++) {
				// A negative icon value marks an empty grid cell. A cell is lit only once its
				// skill level is above 1, meaning it has been upgraded.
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

		// Converts the grid cell to a column (k) and row (l) in the five-wide grid. For example,
		// cell 13 gives column 3, row 2.
		int k = JingMaiPoint[JingMaiselect] % 5;
		int l = JingMaiPoint[JingMaiselect] / 5;
		DrawUImuster(StartX + 6 + k * 16 + 42, StartY + 1 + l * 16 + 92, 12,
				136 + JingMaiFrame);
		// The cursor animation cycles through frames 0, 1, 2 on each draw call.
		JingMaiFrame++;
		JingMaiFrame %= 3;
	}

	void JingMai() {
		if (Game.DO_KEY(65536)) {
			game.quitSecondMenu();
        } else if (Game.DO_KEY(49184)) {
            int HelpSkillsID = JingMaiSkillsID[JingMaiPoint[JingMaiselect]];
            int HelpSkillsBagID = Data.isHeroHelpMagicStudy(Data.HeroSelect, HelpSkillsID);
            if (HelpSkillsBagID >= 0) {
                // Only skills below level 2 can open the upgrade prompt. Skills that are not
                // learned ignore confirm.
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
			// Steps the cursor backward, wrapping, until it lands on a learned skill. If no skill
			// in JingMaiPoint is learned, this loop never ends; the same holds for the forward
			// loop below.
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

	void JingMai_son() {
		int YN = renderYesNO("?", "?", "?", 1);
		switch (YN) {
		case 1:
			int BagID = Data.isHeroHelpMagicStudy(Data.HeroSelect,
					JingMaiSkillsID[JingMaiPoint[JingMaiselect]]);
			// Unlike JingMai(), this passes the skill ID rather than the bag ID to
			// getHeroHelpMagicLvUpMoney, so the price charged can differ from the price shown.
			int money = Data.getHeroHelpMagicLvUpMoney(Data.HeroSelect,
					JingMaiSkillsID[JingMaiPoint[JingMaiselect]]);
			if (Data.isMoney(money)
					&& (Data.getHeroHelpMagicLv(Data.HeroSelect, BagID) < 2)) {
				Data.SubMoney(money);
				Data.setHeroHelpMagicLv(Data.HeroSelect, BagID);
                // Task 0 in state 2 is the guided step for this screen. Upgrading moves it to
                // state 3 and clears its broadcast.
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
	 * A slot whose type [0] is 0 is free. moveBullet only processes positive types.
	 */
	int[][] Bullet;// [0]类型 [1]x [2]帧 [3]帧计时 [4]x速度 [5]y速度 [6]y
	int NewBulletTimer;

	void CleanBullet() {
		for (int i = 0; i < Bullet.length; i++) {
			Bullet[i][0] = 0;
		}
		NewBulletTimer = 0;
	}

	/**
	 * Spawns once every `timer` calls, at x = -320, -192, -64, 64 or 192 (random 0..4 × 128 −
	 * 320). The `==` test means a timer of 0 or less never fires.
	 */
	void creatBullet(int type, int timer) {
		NewBulletTimer++;
		if (NewBulletTimer == timer) {
			creatBullet(type, Common.getRandom(5) * 128 - 320, 0);
			NewBulletTimer = 0;
		}
	}

	/**
	 * Fills the first free slot. When every slot is in use, the bullet is silently dropped.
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

	void moveBullet() {
		for (int i = 0; i < Bullet.length; i++) {
			if (Bullet[i][0] > 0) {
				// Bullets moving up are removed once they pass the top-left bounds, sized from the
				// current frame data. All others are removed past 640 or 384.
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
					// When the last frame ends, the type becomes the table's "change" value. A
					// change of 0 frees the slot; a nonzero change chains into another animation.
					if (Bullet[i][2] >= frame) {
						Bullet[i][2] = 0;
						Bullet[i][0] = change;
					}
				}
			}
		}
	}
}
