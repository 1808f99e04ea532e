/*
 * Drives a sprite owned by a UI element: initData clears its fields, initProperty fills them from
 * a short-array record, Control runs per-type state logic and renderActor draws the current frame
 * and then advances the animation. Which logic runs depends on the owning UI's type (ActorUI or
 * ActorButton) and on the sprite's Type and State. It shares static state with Game, Data, MessBuy
 * and UIScreen, and flags such as Game.InitActorXY act as one-shot triggers that are cleared after
 * one use.
 */
package main;

import king86.Common;

/** 
 * 类名: ActorUI.java
 * 功能:创建UI精灵
 */
public class ActorUI extends Actor {
	private UI initUI;
	public ActorUI(UI iUI) {
		initUI = iUI;
	}

	/**
	 * State -1 marks that no animation is chosen; the loop writes indexes 0 to 3, so Virtue,
	 * GreenBox and RedBox need at least four entries.
	 */
	void initData() {
		anim = null;
		Other = null;
		Xpos = 0;
		Ypos = 0;

		MoveToX = 0;
		MoveToY = 0;
		Xoffset = 0;
		Yoffset = 0;
		Xoffset_Jump = 0;
		Yoffset_Jump = 0;
		counter1 = 0;
		savetime  = 0;
		for (int j = 0; j <= 3; j++) {
			Virtue[j] = false;
			GreenBox[j] = 0;
			RedBox[j] = 0;
		}
		Frame = 0;
		ByDelay = 0;
		State = -1;
		StateCode = 0;
		Type = 0;
		Mode = 0;
		m_bAnim = false;
		m_bAnimEndFlaG = false;

		InvincibleTime = 0;

		ScriptPiont  = -1;
		isMapCollide = true;
		isMapDeskCollide = true;
		isCameryControl = false;
		finalSnailX=0;
		counter1=0;
		counter2=0;
		StateAI=0;
		FightingTimer=0;
	}

	/**
	 * Record layout: [0] type, [1] state, [2] flag bits, [3] level, [4] index id, [5] and [6]
	 * special values, [7] and [8] x and y, [9] mode, [10] layer, so the array needs at least 11
	 * entries unless the type is negative.
	 */
	void initProperty(short iScr[], int ID) {
		InitmyID = ID;
		myID = InitmyID;
		InitType = iScr[0];
		if (InitType < 0) {
			return;
		}
		
		// 初始化数据
		Type = InitType;
		anim = Game.anim[Type];
		State = iScr[1];
		short flags = iScr[2];
		// These bits have the same values as ActorHorizontal to ActorShow; flags 0x0009 sets only
		// Virtue[0] and Virtue[3]. Virtue[0] and [1] go to renderSprite, and Virtue[3] gates
		// Control.
		Virtue[0] = ((flags & 0x0001) != 0);
		Virtue[1] = ((flags & 0x0002) != 0);
		Virtue[2] = ((flags & 0x0004) != 0);
		Virtue[3] = ((flags & 0x0008) != 0);
		Level    = iScr[3];
		IndexID  = iScr[4];
		Special[0] = iScr[5];
		Special[1] = iScr[6];
		Level    = iScr[3];

		IndexID  = iScr[4];
		Special[0] = iScr[5];
		Special[1] = iScr[6];

		Xpos = iScr[7];
		Ypos = iScr[8];

		// 模式类型
		Mode = iScr[9];
		Layer = iScr[10];
		ScriptPiont = -1;
		// 选择播放动画
		gotoState(State, true);
		if (Mode == 0)
			resetAnim(false);
	}

	void renderActor() {
		// For the ActorUI type a positive Level is a countdown: each call decrements it and draws
		// nothing; Control decrements it too, so the delay counts calls to either method.
		if (initUI.getType() == UIScreen.ActorUI&&Level>0) {
			Level--;
		} else if (Game.ShowActor!=true&&Game.MainState==22) {
			// 奖励界面未显示精灵时不绘制
		}else{
			// On the reward screen the first visible draw moves the sprite right by
			// SelectReward*90, so 2 gives +180; clearing InitActorXY stops the shift from
			// repeating.
			if (Game.ShowActor==true&&Game.MainState==22&&Game.InitActorXY==true) {
				Xpos+=Game.SelectReward*90;
				Game.InitActorXY=false;
			}
			ShopTuiJianRandom();		
			SetActorNewXY();
			anim.renderSprite(Xpos, Ypos, Virtue[0], Virtue[1], Frame);
			nextFrame();
		}
	}

	int nextFrame() {
		int fh = -1;
		if (Frame == -1)
			return fh;
		else if (ByDelay < 0)
			return fh;

		//计算攻击停顿的时间
		ByDelay++;
		if(isHitDelay > 0)
			isHitDelay--;
		int delayTime = anim.getAnimDelay(State, StateCode);
		if(!isHitStopFrame){
			delayTime -= anim.getAnimHitDelay(State, StateCode);
		}
		// With delayTime 3 and ByDelay starting at 0, calls one and two keep the frame and call
		// three advances, so each frame lasts delayTime calls.
		if (ByDelay < delayTime) {
			fh = Frame;
		} else {

			StateCode++;
			// inspectInfo[State] is the frame count of the state; at its end m_bAnim holds the
			// last frame, otherwise playback loops to 0.
			if (StateCode >= anim.inspectInfo[State]) {
				if (m_bAnim)
					StateCode--;
				else
					StateCode = 0;
				m_bAnimEndFlaG = true;
			}
			Frame = anim.getAnimFrame(State, StateCode);
			ByDelay = 0;
			isHitStopFrame = false;
			isHitDelay = 0;
			fh = Frame;
		}
		return fh;
	}

	void Control() {
		if(initUI.isControl()){
			if (initUI.getType() == UIScreen.ActorUI&&Level>0) {
				Level--;
			} else if (Type != -1 && Virtue[3] && Frame != -1) {
				AI();
			}}
	}

	void AI() {
		if (initUI.getType() == UIScreen.ActorUI) {
			UI_Actor();

		}else if (initUI.getType() == UIScreen.ActorButton) {
			UI_ActorButton();
		}

	}

	// ===========================ACtor===========================================
	private void UI_Actor() {
		// 按精灵类型处理
		switch (Type) {
		case 0:
		case 35:
		case 36:
			switch (State) {
			case 1:
					// Loading marker: s_iLoad is taken as a percentage of icon 78's width,
					// multiplied before dividing to keep integer precision; 50 with width 400
					// gives 200+132=332.
					Xpos = Game.s_iLoad*UIScreen.icon[78].getWidth()/100+132;
				break;
			case 43:
				if(checkAnimEnd())
					gotoState(1, true);
				break;
			default:
				break;
			}
			break;
		case 9:
			if(!Data.isBuyOpenGate)
				Game.SvaeTeachUIState=State;
			if(State!=Game.TeachActorState)
				gotoState(Game.TeachActorState, true);
			break;
		case 12:
			switch (State) {
			case 1:
				if(checkAnimEnd())
					gotoState(0, true);
				break;
			default:
				break;
			}
			break;
		case 25:
			switch (State) {
			case 1:
				Xpos = Game.s_iLoad*700/100-30;
				break;
			case 32:
				if(checkAnimEnd())
					gotoState(1, true);
				break;
			default:
				break;
			}
			break;
		case 27:
			if(Game.InitActorXY){
				if(UIScreen.getIfNumber("Menu")==2)
					Xpos=Game.WeaponXpos+Game.WeaponType*180;
				else if(UIScreen.getIfNumber("Menu")==3)
					Xpos=Game.WeaponXpos+Game.SkillType*150;
				else if(Game.ShowGateMessbuy)
					Xpos=Game.WeaponXpos+Game.BuyShopType*140;
				Game.InitActorXY=false;
			}
			break;
		case 28:
			switch (State) {
			case 0:
				if(checkAnimEnd()){
					gotoState(1,true);
					counter1=1;
				}
				break;
			case 1:
				if(counter1==1){
					if(checkAnimEnd()){
						gotoState(0,true);
						counter1=0;
					}
				}else{
				// Accelerating slide: Xoffset grows by 10 each call, so from 0 Xpos runs 0, 10,
				// 30, 60, 100, 150, 210, then snaps to 200 and starts the screen transition.
				if(Xpos<200){
					Xpos+=Xoffset;Xoffset+=10;
				}else{
					Xpos=200;
					Xoffset=0;
					gotoState(0,true);
					Game.UM.setScreenTranslate(1, 1, 5);
				}}
				break;
			case 2:
				if(Xpos>310){
					Xpos-=Xoffset;Xoffset+=10;
				}else{
					Xoffset = 0;Xpos=310;
				}
			default:break;
			}
			
			
			
			break;
		case 29:
			if(checkAnimEnd())
				gotoState(0, true);
			break;
		case 54:
			switch (State) {
			case 0:
				if(checkAnimFrameEnd(4))
					Game.UM.setScreenTranslate(0, 3, 8);
				if(checkAnimEnd())
					gotoState(1, true);
				break;
			default:
				break;
			}
			break;
		case 56:
			switch (State) {
				case 0:
					if(MessBuy.MessState==3||Data.isBuyOpenGate||MessBuy.MessState==4){
						gotoState(1, true);
					}
					break;
				case 1:
					if(MessBuy.MessState==0){
						gotoState(0, true);
					}
					break;
				default:
					break;
			}
			// counter1 counts calls that see the animation end; the fourth such call sets
			// IsShowWord and restarts the count.
			if(checkAnimEnd()){
				counter1++;
				if(counter1>3){//循环3次弹出下一条说话内容
					Game.IsShowWord=true;
					counter1=0;
				}
			}
			break;
		case 39:
			switch (State) {
			case 2:
				if(Game.IsBuyOK[0]&&State!=15){
					gotoState(15, true);
				}
				break;
			case 6:
				if(Game.IsBuyOK[2]&&State!=14){
					gotoState(14, true);
				}
				break;
			case 18:
				if (Data.OpenSuperSkill[0]&&Data.OpenSuperSkill[1]) {
					gotoState(19, true);
				}
				break;
			case 21:
				if (MessBuy.GetBuyLike(7)||MessBuy.GetBuyLike(9)) {
					gotoState(22, true);
				}
				break;
			default:
				break;
			}
			if(checkAnimEnd()){
				counter1++;
				if(counter1>2){
					Game.IsShowWord=true;
					counter1=0;
				}
			}
			break;
		case 79:
			if(checkAnimFrameEnd(2)){
					Game.UM.setScreenTranslate(0, 3, 8);}
			if(checkAnimEnd())UIScreen.RemoveUI(initUI);
			break;
		case 51:
			switch (State) {
			case 0:
				if (checkAnimEnd()&&Game.DrawWin!=true) {
					Game.UM.PlaySound(11);
					Game.DrawWin=true;
				}
				break;
			case 1:
				if(checkAnimEnd())
					gotoState(0, true);
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}

	}

	// ===========================Button===========================================

	private void UI_ActorButton() {
		// 按精灵类型处理
		switch (Type) {
		case 39:
			if(Game.Buy.MessShoping==true){
			boolean IsGoToGet=false;
				//当前是否为可领取宝箱（任务和叙事类）
				if(MessBuy.GetBuyState(MessBuy.MessDalogID)||((MessBuy.MessDalogID==8||MessBuy.MessDalogID==9)&&MessBuy.GetBuyLike(7)))IsGoToGet=true;
				switch (State) {
				case 0:
					if(IsGoToGet||MessBuy.MessState==3||MessBuy.MessState==4)gotoState(8, true);
					break;
				case 8:
					if(MessBuy.MessState==0&&(!IsGoToGet))gotoState(0, true);
					break;
				default: 
					break;
				}
			}
			break;
		
			
		case 46:
			if(State==4&&checkAnimEnd())UIScreen.RemoveUI(initUI);
			break;
		case 37:
			switch (State) {
			case 5:
				// Clearing Virtue[3] makes Control skip AI from then on, so the sprite stops its
				// logic but keeps being drawn.
				if(checkAnimEnd())
				Virtue[3]=false;
				break;

			default:
				break;
			}
			break;
		default:
			break;
		}

	}

	//========================================================================================
	
	private void SetRewardXY(){
		if((Game.ShowActor==true||Game.MainState!=22)&&Game.MainState!=23&&Game.InitActorXY==true){
			Xpos+=Game.SelectReward*103;
			Game.InitActorXY=false;
		}
	}
	private void SetActorNewXY(){
		if(Game.MainState==23){
			// One row per gate index; GateID 0 returns early, and GateID 2 places the sprite at
			// (337,150) once that gate is newly open.
			int[][] XY={{55,201},{155,90},{337,150},{255,285},{540,200},{525,65}};
			if (Game.GateID==0)return;
			if(Data.OpenNewGate[Game.GateID]==true&&Game.InitActorXY==true){
				Xpos=XY[Game.GateID][0];
				Ypos=XY[Game.GateID][1];
				Game.InitActorXY=false;
			}
		}
	}
	private void ShopTuiJianRandom(){
		// Only type 30; Game.RandomState steps from 0 to 1 and then to 2 or 3 across calls, first
		// picking two recommended shop slots, then placing the sprite.
		if(Type==30){
			switch (Game.RandomState) {
			case 0:
				// Draws both slots while both are negative, with range 4 on the gate purchase
				// screen and 7 otherwise; the next call then moves on.
				if(Game.RandomNumber_Shop1<0&&Game.RandomNumber_Shop2<0){
				Game.RandomNumber_Shop1=Common.getRandom(Game.ShowGateMessbuy==true?4:7);
				Game.RandomNumber_Shop2=Common.getRandom(Game.ShowGateMessbuy==true?4:7);
				}else Game.RandomState=1;
				break;
			case 1:
				if(Game.RandomNumber_Shop1==Game.RandomNumber_Shop2)
					Game.RandomNumber_Shop2=Common.getRandom(Game.ShowGateMessbuy==true?4:7);
				else if(Game.ShowGateMessbuy){
					Game.RandomState=3;
				}else
					Game.RandomState=2;
				break;
			case 2:
				switch (State) {
				case 0:
					if(UIScreen.getIfNumber("SkillPoint")==Game.RandomNumber_Shop1)
						Xpos=41;
					else
						Xpos=26;
					// Vertical list: each slot is 41 pixels lower, so slot 3 gives Ypos 213, and
					// Xpos is 41 instead of 26 when that slot is the selected SkillPoint entry.
					Ypos=90+Game.RandomNumber_Shop1*41;
					break;
				case 1:
					if(UIScreen.getIfNumber("SkillPoint")==Game.RandomNumber_Shop2)
						Xpos=41;
					else
						Xpos=26;
					Ypos=90+Game.RandomNumber_Shop2*41;
					break;
				default:
					break;
				}
				break;
			case 3:
				switch (State) {
				case 2:
					Xpos=60+Game.RandomNumber_Shop1*140;
					Ypos=70;
					break;
				case 3:
					Xpos=60+Game.RandomNumber_Shop2*140;
					Ypos=70;
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		
		
		
		}
	}
}
