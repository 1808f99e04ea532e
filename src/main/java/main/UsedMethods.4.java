package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;
import king86.Map;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {

	private String[] getDalogData(String Messge) {
		String[] Data = new String[2];

		// Splits at the first separator only; without one, the head is null and the whole message
		// is the body.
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

	/**
	 * Unknown names give -1.
	 */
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

	int NameToActorID(String ActorName) {

		// Returns the slot of the first live actor in the story range whose index matches the name
		// and whose Virtue[3] is set; -1 if none.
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

	private int lineFrame; // 释放大招画面
	private int flashScreenFrame; // 屏幕闪烁帧数
	private int ScreenColor; // 屏幕闪烁绘图设置
	private int ScreenColorActorID; // 屏幕闪烁绘图设置
	private int CloseMapBlackActorID; // 黑屏设置
	private int StopAnimationActorID; // 角色停止动作设置

	void setLine() {
		lineFrame = 0;
	}

	void FlashLine() {
		// Runs for four frames, showing each line image for two frames (indices 0,0,1,1), then
		// parks at -1 until setLine restarts it.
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
			// Any value other than 12, 13 or 14 switches the colour off.
			default:
				ScreenColor = -1;
			}
		}

		if (flashScreenFrame > 0) {
			// A four-frame cycle: remainders 3 and 0 draw black, 1 white, 2 red, counting down to
			// 0.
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

		// Returns false only when neither the frame countdown nor a solid colour is active.
		return isFlash;
	}

	void setFlashScreen(int frame) {
		// A new flash request is ignored while one is still counting down.
		if (flashScreenFrame == 0) {
			flashScreenFrame = frame;
		}
	}

	void setColorScreen(int Color, int ActorID) {
		// Only one actor may own the solid colour; the owner, or a negative id, clears it in
		// setCloseColorScreen.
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

	void setScreenAction(int m, int length) {
		// A new shake or translate starts only when the previous one has fully run out.
		if (Game.s_iShakeX == 0 && Game.s_iShakeY == 0) {
			// The doubled count makes ScreenTranslate alternate sign each frame, so an even count
			// returns the offset to its start. Example: y=2 gives 4 steps of -L,+L,-L,+L.
			Game.s_iShakeX += (m << 1);
			Game.s_iShakeY += (m << 1);
			Game.s_iShakeL = length;
		}
	}

	void setScreenTranslate(int x, int y, int length) {
		if (Game.TranslateX == 0 && Game.TranslateY == 0) {
			Game.TranslateX += (x << 1);
			Game.TranslateY += (y << 1);
			Game.TranslateL = length;
		}
	}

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

	void setStopAnimation(int ActorID) {
		// Only the first actor to stop animation holds the lock; isStopAnimation is true for every
		// other actor while it is held.
		if (StopAnimationActorID == -1) {
			StopAnimationActorID = ActorID;
		}
	}

	void setRunAnimation(int ActorID) {
		if (StopAnimationActorID == ActorID) {
			StopAnimationActorID = -1;
		}
	}

	boolean isStopAnimation(int ActorDI) {
		return StopAnimationActorID >= 0 && StopAnimationActorID != ActorDI;
	}

	void CancelAllAnimCommand(int ActorID) {
		setRunAnimation(ActorID);
		setOpenMapBlack(ActorID);
		setCloseColorScreen(ActorID);
	}

	/**
	 * Full reset of every screen effect regardless of owner; setScreenAction(0,0) adds nothing
	 * when a shake is still running.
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
		// Adds 320 and 192, half of the 640 by 384 screen, so callers pass coordinates relative to
		// the centre.
		DrawUImuster(x + 320, y + 192,
				anim, frame);
	}

	void DrawUImuster(int x, int y, int anim, int frame) {
		if (Game.anim[anim] == null) {
			Data.out("DrawUImuster ERR: imgID=" + anim + " Frame=" + frame);
		}
	}

	// 显示发言框
	float SaleDalogX;
	byte DalogState;
	boolean headLeft;

	void ShowSayRect(Graphics g, Image img, int x, int y) {

		Paint.clip(Game.g2, x, y, img.getWidth(), img.getHeight());
		g.drawImageScale(img, x, y, ((float) (SaleDalogX / 10)),
				((float) (SaleDalogX / 10)), headLeft ? 3 : 4);

		// Grows the dialog scale by 0.2 per frame from its current value to 1.0, then marks the
		// dialog state as 1.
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
	int showGateTimer;

	boolean showGate() {
		if (Game.MainState == 7 && !Game.ScriptAction
				&& showGateTimer > 0) {

			String txt = Text.getGateName(Game.gate);

			if (txt != null) {

				int width = MyFont.stringWidth(txt);
				// Centres the gate name on the 640 by 384 screen; the underline extends 8 pixels
				// past each end.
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
	boolean KeyAction;
	int SpriteKEY_ID;
	int keyhelpFrame;
	int[] keyhelpNumber;

	void setKeyHelpNumber(int flag, int _SpriteKey_ID) {

		// Any negative flag clears all four slots and stops the hint, so KeyHelp draws nothing
		// until a new non-negative flag arrives.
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

			// Splits a decimal flag into up to four key digits, lowest first. Example: 3105 gives
			// {5, 0, 1, 3}; a zero digit is skipped when drawing.
			keyhelpNumber[0] = flag % 10;
			keyhelpNumber[1] = flag / 10 % 10;
			keyhelpNumber[2] = flag / 100 % 10;
			// The top slot is not reduced modulo 10, so a flag of 10000 or more puts a value above
			// 9 here.
			keyhelpNumber[3] = flag / 1000;
			KeyAction = true;
		}
	}

	void KeyHelp() {

		if (KeyAction) {
			// Positions are fixed point with 8 fractional bits; shifting right by 8 gives pixels,
			// e.g. 5120 becomes 20.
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
							Y2 = Y1 + Game.act[HeroPoint].GreenBox[1];
							break;
						case 2:
							X2 = X1;
							Y2 = Y1 + Game.act[HeroPoint].GreenBox[1];
							break;
						case 3:
							X2 = X1 + Game.act[HeroPoint].GreenBox[0];
							Y2 = Y1 + Game.act[HeroPoint].GreenBox[1] / 2;
							break;
						case 4:
							X2 = X1 + Game.act[HeroPoint].GreenBox[2];
							Y2 = Y1 + Game.act[HeroPoint].GreenBox[1] / 2;
							break;
						default:
							X2 = X1;
							Y2 = Y1 + Game.act[HeroPoint].GreenBox[1];
						}
					} else {

						X2 = X1;
						Y2 = Y1 + Game.act[SpriteKEY_ID].GreenBox[1];

					}

					// Alternates between two frames of anim 17 every three calls; digit d uses
					// frames 2(d-1) and 2(d-1)+1, e.g. digit 3 flips between 4 and 5.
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

				// Only a real key press triggers the error message, and the key state is reset so
				// the same press is not reported again next frame.
				if (Game.s_iKeyCode != 0) {

					setHelpMessge(Text.UsualText[82] + Key);
					Game.resetKey(0);
				}

			}
		}
	}

	// 显示冷却时间
	long BeginRecordTime;
	int energyKillcou;
	int MaxKillcou;
	boolean IsShowEnergyUI;
	boolean isDalog;

	void showCool() {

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
			// Bar width scales with the ratio, e.g. a 100 px icon at 30 of 120 HP draws 25 px; a
			// max of 0 throws.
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
				// MaxKillcou * h / MaxKillcou always yields the full icon height h (integer
				// division cancels), and throws ArithmeticException when MaxKillcou is 0.
				energyKillcou=(MaxKillcou * UIScreen.icon[94].getHeight() / MaxKillcou);
			}

			Game.g2.setClip(2, UIScreen.icon[94].getHeight()-energyKillcou
					, UIScreen.icon[94].getWidth(),
					UIScreen.icon[94].getHeight());
			Paint.DrawImage(Game.g2, UIScreen.icon[94], 0, 0);

		}

	}

	// 显示敌人头像
	boolean IsShowEnemyHead;
	Actor Enemy;
	int EnemyIndex;
	int DieTime;
	int HeroPoint;

	int EnemyName(int type) {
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

		// Modes 12 to 15 and 20 never show an enemy head.
		if (Game.act[ID].Mode == 12 || Game.act[ID].Mode == 13
				|| Game.act[ID].Mode == 14 || Game.act[ID].Mode == 15
				|| Game.act[ID].Mode == 20) {
			return;

		}
		IsShowEnemyHead = true;

		if (Enemy == null) {
			Enemy = new Actor();
		}

		// Values are copied only when a different enemy is targeted, so repeated hits on the same
		// one do not restart the 60-frame display.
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

	// 关键提示标记
	boolean isHelpMessge;
	int setScriptID;

}
