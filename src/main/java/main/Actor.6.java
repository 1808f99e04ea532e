package main;

import king86.Common;

public class Actor {

	long LastSystemTimer;
	int InitmyID;
	int IndexID;
	ActorOther Other;

	long SystemTimer;
	int GetMoneyState;
	int Layer;
	int Level;
	int State;
	int StateAI;
	int TempActorXpos;
	int counter1;
	int counter2;

	int Xpos;
	int Ypos;
	int Zpos;
	int Xoffset;
	int Yoffset;
	int Zoffset;
	int Zoffset_Jump;

	Anim anim;
	boolean[] Virtue;
	int[] Special;

	private void BiaoQing() {
		if ((!Game.ScriptAction || Game.UM.isDalog) && checkAnimEnd()) {
			if (Game.UM.isDalog && Game.UM.isBiaoQingNum > 0) {
				Game.UM.isBiaoQingNum--;
			}
			Virtue[3] = false;
		}
	}

	private void Money() {
		Actor Ha = Game.act[Game.HeroPoint];
		if (Zpos >= 0 && State < 4) {
			switch (GetMoneyState) {
			case 0:
				// The pickup starts homing only after it has rested 1000 ms. LastSystemTimer is
				// refreshed each frame while it is in flight.
				if (LastSystemTimer - SystemTimer >= 1000) {
					GetMoneyState = 1;
				}
				break;
			case 1:
				int[] XY = { 0, 0 };
				// Home on the hero. Both points are whole units, the top 8 bits of the fixed-point
				// position, each plus the centre of its blue box. ThinkMove caps the step at 40,
				// and the result is shifted back up by 8.
				XY = Common.ThinkMove((Ha.Xpos >> 8)+ (Ha.getBlueBox(false)[0] + Ha.getBlueBox(false)[2]) / 2, Ha.Ypos >> 8, (Xpos >> 8) + (getBlueBox(false)[0] + getBlueBox(false)[2]) / 2, Ypos >> 8, 40);
				Xpos += XY[0] << 8;
				Ypos += XY[1] << 8;
				// A zero step means the pickup is on the hero, so it snaps to the hero's exact
				// fixed-point position to cover the bits the shift dropped.
				if (XY[0] == 0 && XY[1] == 0) {
					Xpos = Ha.Xpos;
					Ypos = Ha.Ypos;
				}
				if (checkGreenBoxOrBlueBox(Ha,0)) {
					GetMoneyState = 2;
				}
				break;
			case 2:
				Game.UM.PlaySound(24);
				// The value of each coin is 10 to the power of State, so States 0 to 3 give 1, 10,
				// 100 and 1000. With counter1 at 3 and State at 2, the hero gets 300.
				int money = Common.pow(10, State);
	
				if (money > 0) {
					Ha.Other.setADDMoney(Ha, counter1 * money);
					Data.AddMoney(counter1 * money);
				}
				// counter1 is cleared before the pickup leaves so the same amount is never paid
				// twice.
				counter1 = 0;
				gotoState(4, true);
				return;
			}
		}
		// This physics step also runs in the frame when homing starts. Homing needs Zpos >= 0, so
		// nothing is gathered in mid-air.
		switch (State) {
		case 0:
		case 1:
		case 2:
		case 3:
			LastSystemTimer = System.currentTimeMillis();
			Xpos += Xoffset;
			Ypos += Yoffset;
			Zpos += Zoffset << 8;
			Zoffset += Zoffset_Jump;
			// A Zpos of -12800 is 50 whole units up in fixed-point, where the arc gets a downward
			// pull of 2 per frame.
			if (Zpos <= -12800) {
				Zoffset_Jump = 2;
			}
			// Once the pickup is back on the ground, all motion is cleared so it rests until the
			// homing delay has passed.
			if (getZpos() >= 0) {
				Yoffset = 0;
				Xoffset = 0;
				Zoffset = 0;
				Zoffset_Jump = 0;
			}
			break;
		case 4:
			if (checkAnimEnd()) {
				Virtue[3] = false;
				GetMoneyState = 0;
				SystemTimer = 0;
				LastSystemTimer = 0;
			}
			break;
		}
	}

	private void Res() {
		Actor Ha = Game.act[Game.HeroPoint];
		// Unlike Money, this does not check State, so the pickup is gathered no matter what it
		// holds.
		if (Zpos >= 0) {
			switch (GetMoneyState) {
			case 0:
				if (LastSystemTimer - SystemTimer >= 1000) {
					GetMoneyState = 1;
				}
				break;
			case 1:
				int[] XY = { 0, 0 };
				XY = Common.ThinkMove((Ha.Xpos >> 8)+ (Ha.getBlueBox(false)[0] + Ha.getBlueBox(false)[2]) / 2, Ha.Ypos >> 8, (Xpos >> 8) + (getBlueBox(false)[0] + getBlueBox(false)[2]) / 2, Ypos >> 8, 40);
				Xpos += XY[0] << 8;
				Ypos += XY[1] << 8;
				if (XY[0] == 0 && XY[1] == 0) {
					Xpos = Ha.Xpos;
					Ypos = Ha.Ypos;
				}
				if (checkGreenBoxOrBlueBox(Ha,0)) {
					GetMoneyState = 2;
				}
				break;
			case 2:
				Game.UM.PlaySound(24);
				// Only States 0 and 1 give an item. Any other State plays the sound and disappears
				// with nothing added.
				if (State == 0) {
					Ha.Other.setADDRES(Ha, 104);
					Data.setHEROBAG_ADD(104, 1);
				} else if (State == 1) {
					Ha.Other.setADDRES(Ha, 115);
					Data.setHEROBAG_ADD(115, 1);
				}
				Virtue[3] = false;
				SystemTimer = 0;
				LastSystemTimer = 0;
				return;
			}
		}
		switch (State) {
		case 0:
		case 1:
			LastSystemTimer = System.currentTimeMillis();
			Zpos += Zoffset << 8;
			Zoffset += Zoffset_Jump;
			if (Zpos <= -12800) {
				Zoffset_Jump = 2;
			}
			if (getZpos() >= 0) {
				Xoffset = 0;
				Zoffset = 0;
				Zoffset_Jump = 0;
			}
			break;
		}
	}

	private void ResBuff() {
		Actor Ha = Game.act[Game.HeroPoint];
		if (Zpos >= 0) {
			switch (GetMoneyState) {
			case 0:
				// A buff waits longer (1200 ms) and homes faster (step cap 50) than money or
				// items.
				if (LastSystemTimer - SystemTimer >= 1200) {
					GetMoneyState = 1;
				}
				break;
			case 1:
				int[] XY = { 0, 0 };
				XY = Common.ThinkMove((Ha.Xpos >> 8)+ (Ha.getBlueBox(false)[0] + Ha.getBlueBox(false)[2])/ 2, Ha.Ypos >> 8, (Xpos >> 8)+ (getBlueBox(false)[0] + getBlueBox(false)[2]) / 2,Ypos >> 8, 50);
				Xpos += XY[0] << 8;
				Ypos += XY[1] << 8;
				if (XY[0] == 0 && XY[1] == 0) {
					Xpos = Ha.Xpos;
					Ypos = Ha.Ypos;
				}
				if (checkBlueBoxOrBlueBox(Ha,0)) {
					GetMoneyState = 2;
				}
				break;
			case 2:
				Game.UM.PlaySound(24);
				// State 0 to 8 picks the buff slot as State / 3. The same number goes to
				// setADDBuffState below.
				BuffValue(State);
				// The buff image is reloaded once for each slot where Data.BuffType is true, so up
				// to three times.
				for (int i = 0; i < 3; i++) {
					if (Data.BuffType(i)) {
						UIScreen.InitUI("LoadingBuffImage");
						Game.SetBuffData();
					}
				}
				Ha.Other.setADDBuffState(Ha, State / 3);
				Virtue[3] = false;
				SystemTimer = 0;
				LastSystemTimer = 0;
				return;
			}
		}
		LastSystemTimer = System.currentTimeMillis();
		Zpos += Zoffset << 8;
		Zoffset += Zoffset_Jump;
		if (Zpos <= -12800) {
			Zoffset_Jump = 2;
		}
		if (getZpos() >= 0) {
			Xoffset = 0;
			Zoffset = 0;
			Zoffset_Jump = 0;
		}
	}

	/**
	 * Each case sets a level of 1 to 3 in one BuffValue slot and adds a BuffValue entry to that
	 * slot's BuffRes. The order matters, since a write can change the value read on the next line.
	 */
	void BuffValue(int BuffState) {
		switch (BuffState) {
		case 0:
			Data.BuffValue[0] = 1;
			Data.BuffRes[0] += Data.BuffValue[0];
			break;
		case 1:
			Data.BuffValue[0] = 2;
			Data.BuffRes[0] += Data.BuffValue[1];
			break;
		case 2:
			Data.BuffValue[0] = 3;
			Data.BuffRes[0] += Data.BuffValue[2];
			break;
		case 3:
			Data.BuffValue[1] = 1;
			Data.BuffRes[1] += Data.BuffValue[0];
			break;
		case 4:
			Data.BuffValue[1] = 2;
			Data.BuffRes[1] += Data.BuffValue[1];
			break;
		case 5:
			Data.BuffValue[1] = 3;
			Data.BuffRes[1] += Data.BuffValue[2];
			break;
		case 6:
			Data.BuffValue[2] = 1;
			Data.BuffRes[2] += Data.BuffValue[0];
			break;
		case 7:
			Data.BuffValue[2] = 2;
			Data.BuffRes[2] += Data.BuffValue[1];
			break;
		case 8:
			Data.BuffValue[2] = 3;
			Data.BuffRes[2] += Data.BuffValue[2];
			break;
		}
	}

	private void Box_2Res() {
		if (Game.ScriptAction)
			return;
		if (Data.getHeroHPing(Data.HeroSelect) > 0) {
			switch (State) {
			case 0:
				Actor Ha = Game.act[Game.HeroPoint];
				if (checkGreenBoxOrRedBox(Ha,0)) {
					gotoState(1, true);
				}
				break;
			case 1:
				if (checkAnimEnd()) {
					gotoState(2, true);
					// IndexID copies of item Level come out, then Special[1] copies of item
					// Special[0]. Every new actor stores its item id in Special[1].
					for (int i = 0; i < IndexID; i++) {
						int ResID = NewMyselfAttackActor(24, Data.getResIcon(Level),Virtue[0], 0, 0, Layer + 1);
						if (ResID >= 0) {
							Game.act[ResID].Special[1] = Level;
						}
					}
					for (int i = 0; i < Special[1]; i++) {
						int ResID = NewMyselfAttackActor(24, Data.getResIcon(Special[0]), Virtue[0], 0, 0, Layer + 1);
						if (ResID >= 0) {
							Game.act[ResID].Special[1] = Special[0];
						}
					}
					// The box is marked open only after its contents have been made, in the same
					// frame.
					Data.setResBoxToOpen(InitmyID);
				}
				break;
			}
		}
	}

	private void Box_3Res1Money() {
		if (Game.ScriptAction)
			return;
		if (Data.getHeroHPing(Data.HeroSelect) > 0) {
			stateSwitch: switch (State) {
			case 0:
				Actor Ha = Game.act[Game.HeroPoint];
				if (checkGreenBoxOrRedBox(Ha,0)) {
					gotoState(1, true);
				}
				break;
			case 1:
				// Spawning waits 300 ms after opening. The spawn loops then go on across frames,
				// using counter1 and counter2 as cursors that persist between calls.
				if (waitfor(300)) {
					switch (StateAI) {
					case 0:
						// One item per frame from these three ids. A negative id is skipped, and
						// so is a slot where no actor could be made, so that item is lost.
						int[] resID = { Level, IndexID, Special[0] };
						while (counter1 < resID.length) {
							if (resID[counter1] >= 0) {
								int actorID = NewMyselfAttackActor(24,
										Data.getResIcon(resID[counter1]), false, 0, 0,Layer + 1);
								if (actorID >= 0) {
									Game.act[actorID].Special[1] = resID[counter1];
									counter1++;
									break;
								}
							}
							counter1++;
						}
						if (counter1 >= resID.length) {
							StateAI = 1;
							counter1 = 0;
						}
						break;
					case 1:
						int money = Special[1];
						// The money is split by digit: thousands, hundreds, tens, then the ones
						// digit halved. The last slot has no icon set, so it stays 0. For 1234
						// this gives {1,2,3,2}.
						int[] m = { money / 1000, money % 1000 / 100, money % 100 / 10, money % 10 / 2 };
						int[] mIcon = new int[m.length];
						mIcon[0] = 3;
						mIcon[1] = 2;
						mIcon[2] = 1;
						while(counter1 < m.length){
							if (m[counter1] > 0) {
								// A coin that fails to spawn still moves counter2 on, so a full
								// actor table costs coins instead of stalling.
								while(counter2 < m[counter1]){
									int ID = NewMyselfAttackActor(37,mIcon[counter1], false, 0, 0,Layer + 1);
									if (ID >= 0) {
										Game.act[ID].Xoffset = (Common.getRandomZF(5)) << 8;
										Game.act[ID].Zoffset = -2048;
										Game.act[ID].Zoffset_Jump = 512;
										counter2++;
										// one coin per frame
										break stateSwitch;
									}
									counter2++;
								}
								if (counter2 >= m[counter1]) {
									counter2=0;
								}
							}
							counter1++;
						}
						if (counter1 >= m.length) {
							StateAI = 0;
							counter1 = 0;
							counter2 = 0;
							Virtue[3] = false;
							Data.setResBoxToOpen(InitmyID);
						}
						break;
					}
				}
				break;
			}
		}
	}

	private void Box_1Res1Money() {
		if (Game.ScriptAction)
			return;
		if (Data.getHeroHPing(Data.HeroSelect) > 0) {
			int i, ResID;
			switch (State) {
			case 0:
				EnemyBeHit_ACT();
				break;
			case 1:
				if (checkAnimEnd()) {
					switch (StateAI) {
					case 0:
						for (i = 0; i < IndexID; i++) {
							ResID = NewMyselfAttackActor(24, Level,Virtue[0], 0, 0, Layer - 1);
							if (ResID >= 0) {
								Game.act[ResID].Special[1] = Level;
								int Xoff = i * 60;
								Game.act[ResID].Xpos += ((Xoff / 2) << 8);
								Game.act[ResID].Zoffset = -10;
								Game.act[ResID].Zoffset_Jump = -1;
								counter1++;
							}
						}
						if (counter1 >= IndexID) {
							counter1 = 0;
							StateAI = 1;
						}
						break;
					case 1:
						int money = Special[1];
						// The ones digit is not halved here, and each digit makes only one coin
						// actor, which holds the count in counter1.
						int[] m = { money / 1000, money % 1000 / 100, money % 100 / 10, money % 10 };
						int[] mIcon = new int[m.length];
						mIcon[0] = 3;
						mIcon[1] = 2;
						mIcon[2] = 1;
						for (int c = 0; c < m.length; c++) {
							if (m[c] > 0) {
								int ID = NewMyselfAttackActor(37,mIcon[c], false, 0, 0,Layer - 1);
								if (ID >= 0) {
									Game.act[ID].Xoffset = (Common.getRandomZF(3)) << 8;
									Game.act[ID].Zoffset = -5;
									Game.act[ID].Zoffset_Jump = -1;
									Game.act[ID].counter1 = m[c];
									// A digit is cleared only after its actor is made. The box
									// stays in this step until all four digits reach 0.
									m[c] = 0;
								}
							}
						}
						if (m[0]==0&&m[1]==0&&m[2]==0&&m[3]==0) {
							StateAI = 0;
							counter2 = 0;
							Virtue[3] = false;
							Data.setResBoxToOpen(InitmyID);
						}
						break;
					}
					
				}
				break;
			}
		}
	}

	private void Box_3Res1Money_RMB() {
		if (Game.ScriptAction)
			return;
		if (Data.getHeroHPing(Data.HeroSelect) > 0) {
			stateSwitch: switch (State) {
			case 0:
				Actor Ha = Game.act[Game.HeroPoint];
				if (checkGreenBoxOrGreenBox(Ha,0)) {
					// counter1 records whether the key help is showing, so it is shown once and
					// removed when the hero steps away.
					if (counter1 == 0&&!Game.UM.KeyAction) { // 执行按键帮助
						Game.UM.setKeyHelpNumber(5, -1);
						counter1 = 1;
					}
					if (counter1 == 1) { // 判断按键普通攻击
						if (Game.keyFire(true)) {
							// The box opens only with the box key or a help-magic level above 1.
							// Otherwise a message is shown, and the key is reset either way.
							if(Data.isBuyBoxKey || Data.getHeroHelpMagicLv(Data.HeroSelect, 0)>1){

							gotoState(1, true);
							Game.UM.setKeyHelpNumber(-1, -1);
						}else{
							Game.UM.setHelpMessge(Text.UsualText[168]);
						}
						Game.resetKey(0);
						}
					}
				}else{
					if (counter1 == 1) { // 删除按键帮助
						Game.UM.setKeyHelpNumber(-1,-1);
						counter1 = 0;
					}
				}
				break;
			case 1:
				if (waitfor(300)) {
					switch (StateAI) {
					case 0:
						int[] resID = { Level, IndexID, Special[0] };
						while (counter1 < resID.length) {
							if (resID[counter1] >= 0) {
								int actorID = NewMyselfAttackActor(24,Data.getResIcon(resID[counter1]), false, 0, 0,Layer + 1);
								if (actorID >= 0) {
									Game.act[actorID].Special[1] = resID[counter1];
									counter1++;
									break;
								}
							}
							counter1++;
						}
						if (counter1 >= resID.length) {
							StateAI = 1;
							counter1 = 0;
						}
						break;
					case 1:
						int money = Special[1];
						int[] m = { money / 1000, money % 1000 / 100, money % 100 / 10, money % 10 / 2 };
						int[] mIcon = new int[m.length];
						mIcon[0] = 3;
						mIcon[1] = 2;
						mIcon[2] = 1;
						while(counter1 < m.length){
							if (m[counter1] > 0) {
								while(counter2 < m[counter1]){
									int ID = NewMyselfAttackActor(37,mIcon[counter1], false, 0, 0,Layer + 1);
									if (ID >= 0) {
										Game.act[ID].Xoffset = (Common.getRandomZF(5)) << 8;
										Game.act[ID].Zoffset = -2048;
										Game.act[ID].Zoffset_Jump = 512;
										counter2++;
										// one coin per frame
										break stateSwitch;
									}
									counter2++;
								}
								if (counter2 >= m[counter1]) {
									counter2=0;
								}
							}
							counter1++;
						}
						if (counter1 >= m.length) {
							StateAI = 0;
							counter1 = 0;
							counter2 = 0;
							gotoState(2, true);
							Data.setResBoxToOpen(InitmyID);
						}
						break;
					}
				}
				break;
			}
		}
	}

	private void Box() {
		if (Game.ScriptAction)
			return;
		switch (State) {
		case 0:
			Actor Ha = Game.act[Game.HeroPoint];
			if (checkGreenBoxOrGreenBox(Ha,0)) {
				if (counter1 == 0&&!Game.UM.KeyAction) { // 执行按键帮助
					Game.UM.setKeyHelpNumber(5, -1);
					counter1 = 1;
				}
				
				if (counter1 == 1) { // 判断按键普通攻击
					if (Game.keyFire(true)) {
						gotoState(1, true);
						Game.UM.setKeyHelpNumber(-1, -1);
						Game.resetKey(0);
					}
				}
			}else{
				if (counter1 == 1) { // 删除按键帮助
					Game.UM.setKeyHelpNumber(-1,-1);
					counter1 = 0;
				}
			}
			break;
		case 1:
			if (checkAnimEnd()) {
				gotoState(2, true);
				// The contents go straight into the bag with no pickup actors: IndexID of item
				// Level and Special[1] of item Special[0].
				Data.setHEROBAG_ADD(Level, IndexID);
				Data.setHEROBAG_ADD(Special[0], Special[1]);
				Data.setResBoxToOpen(InitmyID);
			}

			break;
		}
	}
	
	private void GateKey() {
		if (Game.ScriptAction)
			return;
		if (Data.getHeroHPing(Data.HeroSelect) > 0) {
			switch (State) {
			case 0:
				Actor Ha = Game.act[Game.HeroPoint];
				// It fires once the hero is not overlapping it. It sends the actor at index
				// Special[0] to state Special[1].
				if ((!checkGreenBoxOrGreenBox(Ha,0))) {
					gotoState(1, true);
					Game.act[Special[0]].gotoState(Special[1],true);
				}
				break;
			case 1:
				break;
			}
		}
	}

	private void GateDoor() {
		if (Game.ScriptAction)
			return;
		if (Data.getHeroHPing(Data.HeroSelect) > 0) {
			if (checkArrowValidate()) {
				if (anim.isCollideStop(State)) {
					GreenBoxCollideStop();
				}
				// A hit handled here ends this frame's update before the state switch runs.
				if (EnemyBeHit_ACT())
					return;
			}

			switch (State) {
			case 1:
				if (checkAnimEnd()) {
					gotoState(2, true);
				}
				break;
			case 3:
				if (checkAnimEnd()) {
					gotoState(0, true);
				}
				break;
			case 4:
				if (checkAnimEnd()) {
					Virtue[3] = false;
				}
				break;
			}
		}
	}

	private void JiGuan_IQ0() {
		if (Game.ScriptAction)
			return;
		if (Data.getHeroHPing(Data.HeroSelect) > 0) {
			if (checkArrowValidate()) {
				if (anim.isCollideStop(State)) {
					GreenBoxCollideStop();
				}
				if (EnemyBeHit_ACT())
					return;
			}

			switch (State) {
			case 0:
				HeroBehit_ACT();
				break;
			}
		}
	}

	private void JiGuan_IQ100() {
		if (Game.ScriptAction)
			return;
		if (Data.getHeroHPing(Data.HeroSelect) > 0) {
			switch (State) {
			case 0:
				HeroBehit_ACT();
				// Vertical patrol. It turns back on a wall or a Y-collision in its current
				// direction.
				if (CheckWallCollideUD(Yoffset < 0) || CHECK_YPOS_COLLIDE(-1, false)) {
					gotoState(1, true);
				}
				break;
			case 1:
				HeroBehit_ACT();
				if (CheckWallCollideUD(Yoffset < 0) || CHECK_YPOS_COLLIDE(1, false)) {
					gotoState(0, true);
				}
				break;
			case 2:
				HeroBehit_ACT();
				// Horizontal patrol within 178 whole units of TempActorXpos. It also turns back on
				// a wall.
				if (TempActorXpos - Xpos > 178 * 256
						|| CheckWallCollideLF(Xoffset < 0 ? true : false)) {
					gotoState(3, true);
				}
				break;
			case 3:
				HeroBehit_ACT();
				if (Xpos - TempActorXpos > 178 * 256
						|| CheckWallCollideLF(Xoffset < 0 ? true : false)) {
					gotoState(2, true);
				}
				break;
			}
		}
	}

}
