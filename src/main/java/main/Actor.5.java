package main;

import com.cyrivik.DYG.MM.V1.Demo;

public class Actor {

	int Xpos;
	int Ypos;
	int Type;
	int State;
	Anim anim;
	boolean m_bAnim;
	int Layer;
	int Level;
	byte ByDelay;
	int InvincibleTime;
	boolean isMapCollide = true;
	boolean isCameryControl = true;
	boolean[] Virtue;
	int StateAI;
	int StateCode;
	boolean isKeyOpenDoor;
	int counter1;
	int counter2;
	int myID;
	int InitmyID;
	int IndexID;
	int[] Special;
	ActorOther Other;

	/**
	 * Hit means the other actor's red box touches this actor's green box with no extra margin.
	 */
	boolean isHit(Actor Ha) {
		return checkGreenBoxOrRedBox(Ha, 0);
	}

	/**
	 * Both actors' red boxes overlap, so the two attacks meet.
	 */
	boolean isTogetherAttack(Actor Ha) {
		return checkRedBoxOrRedBox(Ha, 0);
	}

	boolean checkGreenBoxOrRedBox(Actor Ha, int side) {
		int[] RB = Ha.getRedBox();
		return isGreenBoxCollided(Ha.Xpos, Ha.Ypos, RB, side);
	}

	boolean checkGreenBoxOrGreenBox(Actor Ha, int side) {
		int[] GB = Ha.getGreenBox(false);
		return isGreenBoxCollided(Ha.Xpos, Ha.Ypos, GB, side);
	}

	boolean checkBlueBoxOrBlueBox(Actor Ha, int side) {
		int[] BB = Ha.getBlueBox(false);
		return isBlueBoxCollided(Ha.Xpos, Ha.Ypos, BB, side);
	}

	boolean checkRedBoxOrRedBox(Actor Ha, int side) {
		int[] RB = Ha.getRedBox();
		return isRedBoxCollided(Ha.Xpos, Ha.Ypos, RB, side);
	}

	boolean checkGreenBoxOrBlueBox(Actor Ha, int side) {
		// The other actor's blue box is tested against this actor's green box.
		int BB[] = Ha.getBlueBox(false);
		return isGreenBoxCollided(Ha.Xpos, Ha.Ypos, BB, side);
	}

	/**
	 * 计算图片的绿框碰撞，返回是否碰撞
	 * 
	 * @param Ha
	 *            攻击人的X轴坐标
	 * @param Hy
	 *            攻击人的Y轴坐标
	 * @param RB
	 *            当前攻击人动作碰撞框
	 * @param Sidewall
	 *            角色之间的距离
	 * @return 是否碰撞
	 */
	boolean isGreenBoxCollided(int Ha, int Hy, int[] RB, int Sidewall) {
		boolean bl = false;
		// A box of all zeros means the frame has no box, so it never collides; the boxes are read
		// as {left, top, right, bottom}.
		if ((RB[0] != 0) || (RB[1] != 0) || (RB[2] != 0) || (RB[3] != 0)) {
			int[] GB = getGreenBox(false);
			// Positions carry 8 fractional bits; shifting by 8 turns the offset between the two
			// actors into box units, e.g. a 512 difference becomes 2.
			int saveDXb = (Ha - Xpos) >> 8;
			int saveDYb = (Hy - Ypos) >> 8;
			// Axis-aligned overlap test: the other box, moved by the offset, must reach this box
			// on all four sides, and each side is widened by Sidewall.
			if ((RB[0] + saveDXb <= GB[2] + Sidewall)
					&& (RB[1] + saveDYb <= GB[3] + Sidewall)
					&& (RB[2] + saveDXb >= GB[0] - Sidewall)
					&& (RB[3] + saveDYb >= GB[1] - Sidewall))
				bl = true;
		}
		return bl;
	}

	/**
	 * 计算图片的蓝框碰撞，返回是否碰撞
	 * 
	 * @param Ha
	 *            攻击人的X轴坐标
	 * @param Hy
	 *            攻击人的Y轴坐标
	 * @param RB
	 *            当前攻击人动作碰撞框
	 * @param Sidewall
	 *            角色之间的距离
	 * @return 是否碰撞
	 */
	boolean isBlueBoxCollided(int Ha, int Hy, int[] RB, int Sidewall) {
		boolean bl = false;
		if ((RB[0] != 0) || (RB[1] != 0) || (RB[2] != 0) || (RB[3] != 0)) {
			int[] BB = getBlueBox(false);
			int saveDXb = (Ha - Xpos) >> 8;
			int saveDYb = (Hy - Ypos) >> 8;
			if ((RB[0] + saveDXb <= BB[2] + Sidewall)
					&& (RB[1] + saveDYb <= BB[3] + Sidewall)
					&& (RB[2] + saveDXb >= BB[0] - Sidewall)
					&& (RB[3] + saveDYb >= BB[1] - Sidewall))
				bl = true;
		}
		return bl;
	}

	/**
	 * 计算图片的红框碰撞，返回是否碰撞
	 * 
	 * @param Ha
	 *            攻击人的X轴坐标
	 * @param Hy
	 *            攻击人的Y轴坐标
	 * @param RB
	 *            当前攻击人动作碰撞框
	 * @param Sidewall
	 *            角色之间的距离
	 * @return 是否碰撞
	 */
	boolean isRedBoxCollided(int Ha, int Hy, int[] RB, int Sidewall) {
		boolean bl = false;
		if ((RB[0] != 0) || (RB[1] != 0) || (RB[2] != 0) || (RB[3] != 0)) {
			int saveRB[] = getRedBox();
			// Both red boxes must be non-empty, so two frames without attack boxes never count as
			// trading blows.
			if ((saveRB[0] != 0) || (saveRB[1] != 0) || (saveRB[2] != 0)
					|| (saveRB[3] != 0)) {
				int saveDXb = (Ha - Xpos) >> 8;
				int saveDYb = (Hy - Ypos) >> 8;
				if ((RB[0] + saveDXb <= saveRB[2] + Sidewall)
						&& (RB[1] + saveDYb <= saveRB[3] + Sidewall)
						&& (RB[2] + saveDXb >= saveRB[0] - Sidewall)
						&& (RB[3] + saveDYb >= saveRB[1] - Sidewall))
					bl = true;
			}
		}
		return bl;
	}

	/**
	 * 计算图片的坐标碰撞，返回是否碰撞
	 * 
	 * @param Ha
	 *            攻击人的X轴坐标
	 * @param Hy
	 *            攻击人的Y轴坐标
	 * @param RB
	 *            当前攻击人动作碰撞框
	 * @param Sidewall
	 *            角色LR之间的距离
	 * @param side
	 *            角色UD之间的距离
	 * @Param Type 角色的左右上下来确定哪一边碰撞
	 * @return 是否碰撞
	 */
	boolean checkCollided(int Ha, int Hy, int[] RB, int Sidewall, int side,
			int Type) {
		boolean bl = false;
		if ((RB[0] != 0) || (RB[1] != 0) || (RB[2] != 0) || (RB[3] != 0)) {
			int saveGB[] = getBlueBox(false);
			int saveDX = (Ha - Xpos) >> 8;
			int saveDY = (Hy - Ypos) >> 8;
			// Unlike the other tests, Sidewall and side are added to both bounds here, so the band
			// is shifted rather than widened.
			if ((RB[0] + saveDX <= saveGB[2] + Sidewall)
					&& (RB[1] + saveDY <= saveGB[3] + side)
					&& (RB[2] + saveDX >= saveGB[0] + Sidewall)
					&& (RB[3] + saveDY >= saveGB[1] + side)) {
				bl = false;
				// Type picks the side being tested: 0 and 1 for the X bounds, 2 and 3 for the Y
				// bounds. Any other value leaves the result false.
				switch (Type) {
				case 0:
					if (RB[0] + saveDX <= saveGB[2] - Sidewall)
						bl = true;
					break;
				case 1:
					if (RB[2] + saveDX >= saveGB[0] - Sidewall)
						bl = true;
					break;
				case 2:
					if (RB[1] + saveDY <= saveGB[3] - side)
						bl = true;
					break;
				case 3:
					if (RB[3] + saveDY >= saveGB[1] - side)
						bl = true;
					break;
				}
			}
		}
		return bl;
	}

	/**
	 * With true, ByDelay is set to -1 so the action plays once; with false, m_bAnim is set so the
	 * action loops.
	 */
	void resetAnim(boolean isNewRecord) {
		if (isNewRecord) {// 时播放一次动作
			ByDelay = -1;
		} else {// 正常无限循环
			m_bAnim = true;
		}
	}

	private boolean isLookFront(Actor Ha, int LookFront, int Look_YL) {
		// Facing comes from checkDriction; the vertical range is three times Look_YL.
		return checkDriction(Ha) && checkArrowX(LookFront, Game.HeroPoint)
				&& checkArrowY(Look_YL * 3, Game.HeroPoint);
	}

	private boolean isLookBehind(Actor Ha, int LookBehind, int Look_YL) {
		return !checkDriction(Ha) && checkArrowX(LookBehind, Game.HeroPoint)
				&& checkArrowY(Look_YL * 3, Game.HeroPoint);
	}

	private int getAnimAttackData() {
		return anim.getAnimAttackData(State, StateCode);
	}

	// 屏幕效果
	// 崩溃效果
	void setHitScreenAction() {
		if (anim.isHitScreenAction(State, StateCode)) {
			Game.UM.setScreenAction(3, 8);
		}
	}

	// 白屏效果
	void setHitScreenFlash() {
		if (anim.isHitScreenFlash(State, StateCode)) {
			Game.UM.setFlashScreen(3);
		}
	}

	// 震屏效果
	void setScreenAction() {
		if (anim.isScreenActionSmail(State, StateCode)) {
			Game.UM.setScreenAction(2, 3);
		}
		if (anim.isScreenActionBig(State, StateCode)) {
			Game.UM.setScreenAction(3, 7);
		}
	}

	// 地图黑屏效果
	void setColorBlackScreen() {
		Game.UM.setCloseMapBlack(anim.isMapBlack(State, StateCode), InitmyID);
	}

	// 显示CG
	void setColorScreen() {
		Game.UM.setColorScreen(anim.isColourSpare(State, StateCode), InitmyID);
	}

	// 停止整个动作
	void setStopAnimation() {
		if (anim.isStopAnimation(State, StateCode)) {
			Game.UM.setStopAnimation(InitmyID);
		}
	}

	// 取消所有播放中的动作
	void setColseAnimSpare() {
		if (anim.isCloseAll(State, StateCode)) {
			Game.UM.CancelAllAnimCommand(InitmyID);
		}
	}

	// 存档点
	private void SaveGame() {
		if (!Game.ScriptAction) {
			int hp = Data.getHeroHPing(Data.HeroSelect);
			if (hp > 0) {
				Actor Ha = Game.act[Game.HeroPoint];
				switch (StateAI) {
				case 0:// 监测
					if (checkGreenBoxOrGreenBox(Ha, 0)) {
						// While the hero stands on the save point it keeps a short invincibility,
						// renewed every frame.
						Ha.InvincibleTime = 0x2;
						if (Ha.getZpos() >= 0) {
							// counter1 makes the key hint appear once per visit; it is cleared
							// when the hero walks away.
							if (counter1 == 0 && !Game.UM.KeyAction) {
								Other.setNpcIconType(-1);
								Game.UM.setKeyHelpNumber(5, myID);
								counter1 = 1;
							}
							if (counter1 == 1 && Game.keyFire(true)) {
								Demo.game.gotoRecord(false);
								Game.resetKey(0);
							}
						}
					} else {
						// Leaving the area restores the icon and hides the hint, then waits in
						// state 1 for the hero to come back.
						Other.setNpcIconType(11);
						StateAI = 1;
						Game.UM.setKeyHelpNumber(-1, myID);
						counter1 = 0;
					}
					break;
				case 1:// 远离
					if (checkGreenBoxOrGreenBox(Ha, 0)) {
						StateAI = 0;
					}
					break;
				}
			}
		}
	}

	private void magicdoor() {
		boolean bl = false;
		Actor Ha = Game.act[Game.HeroPoint];
		if (!Game.ScriptAction) {
			int hp = Data.getHeroHPing(Data.HeroSelect);
			if (hp > 0) {
				if (!Game.Buy.MessShoping && !Data.CheckHeroPlaySkill()) {
					switch (State) {
					case 0:// 空门判断
						// When this test holds, state 1 is chosen unless every enemy is dead
						// outside a boss gate, in which case state 3 or 1 follows from
						// CheckSepicaGateMoTo. When it fails, state 1 is chosen directly.
						if (!Data.IsBossGate(Game.gate)
								|| Game.EnemyAttackID != -1
								|| Game.GameWinCloseAllKey
								|| Game.IsShowShuoMing || Game.DrawWin) {
							if (Data.EnemyAllDie && !Data.IsBossGate(Game.gate))
								if (Data.CheckSepicaGateMoTo(Game.gate))
									gotoState(3, true);
								else
									gotoState(1, true);
						} else
							gotoState(1, true);
						break;
					case 1:// 条件符合打开门
					case 3:
						Game.TagPaoint = myID;
						// counter2 makes the arrow actor spawn only once, on the side of the door
						// facing the hero; nothing spawns if the X positions are equal.
						if (counter2 == 0) {
							if (Xpos > Ha.Xpos) {
								bl = false;
								int ID = NewMyselfAttackActor(19, 0, bl, 0, 0,
										Layer + 1);
								// This X is shifted by 12, not 8, unlike the other coordinates.
								Game.act[ID].Xpos = 40 << 12;
								Game.act[ID].Ypos = 90 << 8;
								Game.act[ID].isMapCollide = false;
								Game.act[ID].isCameryControl = false;
							} else if (Xpos < Ha.Xpos) {
								bl = true;
								int ID = NewMyselfAttackActor(19, 0, bl, 0, 0,
										Layer + 1);
								Game.act[ID].Xpos = 5 << 8;
								Game.act[ID].Ypos = 90 << 8;
								Game.act[ID].isMapCollide = false;
								Game.act[ID].isCameryControl = false;
							}
							counter2 = 1;
						}
						if (checkBlueBoxOrBlueBox(Ha, 0)) {
							Game.TagPaoint = -1;
							if (Data.isBuyOpenGate == true) {
								Data.OpenNewGate[Data.OpenGateAI1(Game.gate)] = true;
							}

							if (Game.gate == 101) {
								// Gate 101 shows the reward UI on the first touch only; later
								// touches go on to the exit logic.
								if (!Game.ShowFirstGateText && counter2 == 1) {
									UIScreen.InitUI("FirstGateReward");
									Game.CloseAllKey = true;
									Game.ShowFirstGateText = true;
									counter2 = 2;
								} else {
									// After the UI closes, the hero is pushed away from the door,
									// so the next frame does not trigger it again.
									if (Game.ExitOpenUI) {
										Ha.Xpos = 100 << 10;
										Ha.Ypos = 55 << 10;
										counter1 = 0;
										Game.ExitOpenUI = false;
									} else if (isKeyOpenDoor == false)
										NextGate(Ha);
								}
							} else {
								// On gate 102 the purchase prompt opens once per approach until
								// the gate is bought.
								if (Game.gate == 102 && !Data.isBuyOpenGate
										&& counter1 == 0) {
									Game.Buy.setMessageBuy(1);
									Game.IsShowWord = true;
									Game.CloseAllKey = true;
									counter1 = 1;
								} else {
									if (Game.ExitOpenUI) {
										Ha.Xpos = 100 << 10;
										Ha.Ypos = 55 << 10;
										counter1 = 0;
										Game.ExitOpenUI = false;
									} else {
										if (isKeyOpenDoor == false)
											NextGate(Ha);

									}
								}
							}
						}
						break;
					}

				}
			}
		}
	}

	// 生成指路标记
	private void CreatRoadTag(Actor Ha) {
		boolean bl = false;
		if (counter2 == 0) {
			if (Xpos > Ha.Xpos) {
				bl = false;
				int ID = NewMyselfAttackActor(19, 0, bl, 0, 0, Layer + 1);
				Game.act[ID].Xpos = 40 << 12;
				Game.act[ID].Ypos = 150 << 8;
				Game.act[ID].isMapCollide = false;
				Game.act[ID].isCameryControl = false;
			}

			if (Xpos < Ha.Xpos) {
				bl = true;
				int ID = NewMyselfAttackActor(19, 0, bl, 0, 0, Layer + 1);
				Game.act[ID].Xpos = 5 << 8;
				Game.act[ID].Ypos = 150 << 8;
				Game.act[ID].isMapCollide = false;
				Game.act[ID].isCameryControl = false;
			}
			counter2 = 1;
		}
	}

	private void SpecallDoor() {
		if (!Game.ScriptAction) {
			int hp = Data.getHeroHPing(Data.HeroSelect);
			if (hp > 0) {
				Actor Ha = Game.act[Game.HeroPoint];
				if (!Game.Buy.MessShoping && checkBlueBoxOrBlueBox(Ha, 0)) {
					UIScreen.RemoveAllUI();
					UIScreen.InitUI("GameDoorMenu");
					// The "New" entry is hidden once the game has been passed.
					UIScreen.FindUIKey("New").setVisible(
							Game.IsPassGame ? false : true);
					Game.gotoMainState(23);
					Game.InitActorXY = true;
				}
			}
		}
	}

	// BUFF门判断
	private void BuffDoor() {
		if (!Game.ScriptAction) {
			int hp = Data.getHeroHPing(Data.HeroSelect);
			if (hp > 0) {
				Actor Ha = Game.act[Game.HeroPoint];
				if (checkGreenBoxOrGreenBox(Ha, 0)) {
					Game.UM.PlaySound(20);
					int ID;
					switch (Type) {
					case 0x28:// 血量buff
						ID = Ha.NewMyselfAttackActor(0x2a, 0x0, false, 0x0,
								0x0, Ha.Layer - 1);
						Game.act[ID].Xpos = Ha.Xpos;
						Game.act[ID].Ypos = Ha.Ypos;
						// The buff value is written before setADDBuff so the added buff can read
						// it.
						Data.BuffType[0] = 50;
						Ha.Other.setADDBuff(Ha, 10);
						break;
					case 0x29:// 经验buff
						ID = Ha.NewMyselfAttackActor(0x2b, 0, false, 0, 0,
								Ha.Layer - 1);
						Game.act[ID].Xpos = Ha.Xpos;
						Game.act[ID].Ypos = Ha.Ypos;
						Data.BuffType[1] = 100;
						Ha.Other.setADDBuff(Ha, 9);
						break;
					}
					// Clearing Virtue[3] makes this actor a one-shot pickup.
					Virtue[3] = false;
				}
			}

		}
	}

	private void GetTaskItem() {
		Actor Ha = Game.act[Game.HeroPoint];
		switch (State) {
		case 0:
			if (checkGreenBoxOrGreenBox(Ha, 0)) {
				Data.IsGetTaskItem[0] = true;
				Virtue[3] = false;
			}
			break;
		case 5:
		case 6:
		case 7:
		case 8:
			if (checkGreenBoxOrGreenBox(Ha, 0)) {
				UIScreen.InitUI("HuoDeSuiPian");
				// States 5 to 8 map to item slots 1 to 4; state 0 uses slot 0.
				Game.SuiPianID = State - 4;
				Game.ShowSuiPianText = true;
				Game.CloseAllKey = true;
				Data.IsGetTaskItem[State - 4] = true;
				Virtue[3] = false;
			}
			break;
		}
	}

	private void HeroAtionControl() {
		// The script runs only when the actor at index Level is in state IndexID and this
		// animation has ended.
		if (Game.act[Level].State == IndexID && checkAnimEnd()) {
			Game.sc.LoadScript(String.valueOf(Special[0]));
			Virtue[3] = false;
		}
	}

	// 切换关卡
	private void NextGate(Actor Ha) {
		if (Game.gate == Data.SettingWordlGate) {
			Data.selectMapDoor = Level;
		}

		if (!Data.CheckSepicaGateMoTo(Game.gate)) {
			Data.HeroState = Ha.State;
			Data.HeroType = Ha.Type;
		}
		Data.HeroMapCollide = Ha.isMapCollide;
		// With no target gate and no index, the stored map position and gate are used, so
		// Special[0] is overwritten here.
		if (Special[0] == 0 && IndexID == 0) {
			Data.SaveHeroX = Data.MapX;
			Data.SaveHeroY = Data.MapY;
			Data.HeroState = Data.MapState;
			Special[0] = Data.MapGate;
		}
		
		// The counters are reset so the door acts again when it is next entered.
		counter1 = 0;
		counter2 = 0;

		Game.sc.setGoMap(Special[0], IndexID);
	}

	private void Script() {
		if (!Game.ScriptAction) {
			int hp = Data.getHeroHPing(Data.HeroSelect);
			if (hp > 0) {
				// Level and IndexID are used as the trigger area's width and height.
				int w = Level;
				int h = IndexID;
				if (checkArrowX(w, Game.HeroPoint)
						&& checkArrowY(h, Game.HeroPoint)) {
					Virtue[3] = false;
					// A negative Special[1] skips setting the data ID.
					if (Special[1] >= 0) {
						Data.setS_DataID(Game.gate, Special[1]);
					}
					Game.sc.setGoMap(Special[0], 0);
				}
			}
		}
	}

	private void Events() {
		int hp = Data.getHeroHPing(Data.HeroSelect);
		if (hp > 0) {
			int w = Level;
			int h = IndexID;
			if (checkArrowX(w, Game.HeroPoint)
					&& checkArrowY(h, Game.HeroPoint)) {
				Game.sc.setScript(Special[0]);
				Data.setEventsToOpen(InitmyID);
				Virtue[3] = false;
			}
		}
	}

	// 关卡事件
	private void EventsIndex() {
		int hp = Data.getHeroHPing(Data.HeroSelect);
		if (hp > 0) {
			int w = Level;
			int h = IndexID;
			if (checkArrowX(w, Game.HeroPoint)
					&& checkArrowY(h, Game.HeroPoint)) {
				Virtue[3] = false;
				Data.setS_DataID(Special[0], Special[1]);
			}
		}
	}

	// 摄像机定位
	private void LockCamery() {
		switch (StateAI) {
		case 0:// 判定打开锁屏
			int h = Level;
			if (checkArrowX(16, Game.HeroPoint)
					&& checkArrowY(h, Game.HeroPoint)) {
				int MinX = Special[0];
				int MaxX = Special[1];
				GameScreen.setCameraBound(MinX, MaxX);
				// The actors that follow this one, myID+1 through myID+IndexID, are its group;
				// they are switched on and pinned to the camera bound.
				for (int i = myID + 0x01; i <= myID + IndexID; i++) {
					if (Game.act[i] != null) {
						Game.act[i].Virtue[3] = true;
						Game.act[i].isLockCamery = true;
					}
				}
				StateAI = 1;
			}
			break;
		case 1:// 判定战斗结束
			// The camera stays locked while any group member is active with HP above zero, or
			// while a hero skill is playing.
			for (int i = myID + 0x01; i <= myID + IndexID; i++) {
				if ((Game.act[i] != null && Game.act[i].Virtue[3] && Game.act[i].HP > 0)
						|| Data.CheckHeroPlaySkill()) {
					return;
				}
			}

			GameScreen.ResetCameraBound();
			StateAI = 0;
			Virtue[3] = false;
			break;
		}
	}

	private void MoreTask() {
		int hp = Data.getHeroHPing(Data.HeroSelect);
		if (hp > 0) {
			int w = Level;
			int h = IndexID;
			if (checkArrowX(w, Game.HeroPoint)
					&& checkArrowY(h, Game.HeroPoint)) {
				Virtue[3] = false;
				// Every entry in Special is an actor index; each one is turned on and moved to
				// this trigger's position.
				for (int i = 0; i < Special.length; i++) {
					if (Game.act[Special[i]] != null) {
						Game.act[Special[i]].Virtue[3] = true;
						Game.act[Special[i]].Xpos = Xpos;
						Game.act[Special[i]].Ypos = Ypos;
					}
				}
			}
		}
	}

	private void NPC() {
		if (!Game.ScriptAction) {
			int hp = Data.getHeroHPing(Data.HeroSelect);
			if (hp > 0) {
				if (Level != 0) {
					Actor Ha = Game.act[Game.HeroPoint];
					switch (Type) {
					case 0x2f:
						if (checkBlueBoxOrBlueBox(Ha, 0)) {
							Game.SpecallUIMessbuy = false;
							// Outside gate 701 the shop opens on an attack press; on gate 701 it
							// opens as soon as the sign appears.
							if(Game.gate!=701){
							if (counter1 == 0) {
								Data.NPCSignID = NewMyselfAttackActor(0x2c, 0,
										false, 0, -153, Layer);
								// The sign and the NPC share a counter1 tag, so DeleteNpcSignData
								// removes only the sign that belongs to this NPC.
								Game.act[Data.NPCSignID].counter1 = 1;
								counter1 = 1;
								
							}
							if (Data.PressAttack)
								Data.ShopNPC(counter1);
							}
							else{
								if (counter1 == 0) {
									Data.NPCSignID = NewMyselfAttackActor(0x2c, 0,
											false, 0, -153, Layer);
									Game.act[Data.NPCSignID].counter1 = 1;
									counter1 = 1;
									
									Data.ShopNPC(counter1);
								}
							}
							
						} else {
							// A negative NPCSignID means no sign is shown.
							if (Data.NPCSignID >= 0) {
								DeleteNpcSignData(Game.act[Data.NPCSignID], 1);
							}
						}
						break;
					case 0x31:
						if (checkBlueBoxOrBlueBox(Ha, 0)) {
							if(Game.gate!=701){
							if (counter1 == 0) {
								Data.NPCSignID = NewMyselfAttackActor(0x2c, 0,
										false, 20, -113, Layer);
								Game.act[Data.NPCSignID].counter1 = 2;
								counter1 = 2;
							}
							if (Data.PressAttack)
								Data.ShopNPC(counter1);
							}else{
								if (counter1 == 0) {
									Data.NPCSignID = NewMyselfAttackActor(0x2c, 0,
											false, 20, -113, Layer);
									Game.act[Data.NPCSignID].counter1 = 2;
									counter1 = 2;
									Data.ShopNPC(counter1);
									}
								}
							} else {
							if (Data.NPCSignID >= 0) {
								DeleteNpcSignData(Game.act[Data.NPCSignID], 2);
							}
						}
						break;
					case 0x32:
						if (checkBlueBoxOrBlueBox(Ha, 0)) {
							if(Game.gate!=701){
							if (counter1 == 0) {
								Data.NPCSignID = NewMyselfAttackActor(0x2c, 0,
										false, 0, -103, Layer);
								Game.act[Data.NPCSignID].counter1 = 3;
								counter1 = 3;
								
							}
							if (Data.PressAttack)
								Data.ShopNPC(counter1);
							}
							else{
								if (counter1 == 0) {
									Data.NPCSignID = NewMyselfAttackActor(0x2c, 0,
											false, 0, -103, Layer);
									Game.act[Data.NPCSignID].counter1 = 3;
									counter1 = 3;
									
									Data.ShopNPC(counter1);
								}
							}
						} else {
							if (Data.NPCSignID >= 0) {
								DeleteNpcSignData(Game.act[Data.NPCSignID], 3);
							}
						}
						break;
					}
				}
			}
		}

	}

	private void DeleteNpcSignData(Actor Ces, int counters) {
		// The state is cleared only when the sign's tag matches, so one NPC cannot close another
		// NPC's sign.
		if (Ces.counter1 == counters) {
			Ces.counter1 = 0;
			counter1 = 0;
			Data.NPCSignID = -1;
			Data.PressAttack = false;
		}
	}
}
