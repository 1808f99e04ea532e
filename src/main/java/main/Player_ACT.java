/*
 * Runs the player actor as a per-frame state machine keyed on State. initProperty unpacks one
 * record of a short array into the actor's fields and enters its starting state. AI then
 * dispatches on Type: Hero_1 for types 0, 35 and 36 (each also pins Data.WeaponPoint), Hero_2 for
 * type 25, and WorldHero for type 41. The combat routines handle their own combo and skill states
 * and fall back to Hero for the movement, hit, lay and death states. Almost every transition goes
 * through gotoState, usually after checkAnimEnd, and shared flags in Game and Data tie the hero to
 * scripts, skills and the UI.
 */
package main;

import king86.Map;

public class Player_ACT extends Actor{
	int HeroTempX, HeroTempY;
	/**
	 * Static, so it is shared by every Player_ACT. initProperty, HeroLay and HeroBehit set it to
	 * true; HeroLayDie flips it each time its animation finishes.
	 */
	static boolean isResrelive = false;

	@Override
	void initProperty(short[] dat, int xoff, int index) {
		Other = new ActorOther();
		Other.cleanSubHP();
		int offset = xoff;
		
		myID = index;
		Type = dat[offset++];

		anim = Game.anim[Type];
		State = dat[offset++];
		
		// Bits 0x01 to 0x08 fill Virtue[0..3], 0x20 enables map-actor collision and 0x40 marks a
		// hero; bit 0x10 is not read. For example, support 0x41 sets only Virtue[0] and isHeros.
		short support = dat[offset++];
		Virtue[0]=(support & 0x01) != 0;
		Virtue[1]=(support & 0x02) != 0;
        Virtue[2]=(support & 0x04) != 0;
        Virtue[3]=(support & 0x08) != 0;
		isMapActorCollide=(support & 0x20) != 0;
		isHeros=(support & 0x40) != 0;
		// The sign of s_iSnailX follows the facing flag Virtue[0].
		s_iSnailX = Virtue[0] ? -finalSnailX:finalSnailX;

		Level = dat[offset++];
		IndexID = dat[offset++];
		Special[0] = dat[offset++];
		Special[1] = dat[offset++];
		
		// Positions are fixed point with 8 fractional bits: a stored x of 100 becomes 25600, and
		// Xpos >> 8 gives 100 back.
		Xpos = dat[offset++] << 8;
		Ypos = dat[offset++] << 8;
		Zpos = 0;
		
		Mode = dat[offset++]; 
		Layer = dat[offset++];
		gotoState(State,true);
		// s_iSnailY is read from GreenBox[1] only after gotoState has run for the starting state.
		s_iSnailY=GreenBox[1];
		ScriptPiont=-1;
		isLockCamery = true;
		isResrelive = true;
	}
	
	@Override
	void AI() {

		switch(Type)
		{
		case 0:
			if (Data.WeaponPoint != 0)Data.WeaponPoint = 0;
			Hero_1();
			break;
		case 25:
		    Hero_2();
		    break;
		case 35:
			if (Data.WeaponPoint != 2)Data.WeaponPoint = 2;
		    Hero_1();
		    break;
		case 36:
			if (Data.WeaponPoint != 1)Data.WeaponPoint = 1;
			Hero_1();
			break;
		case 41:
			WorldHero();
			break;
		}
	}

	/**
	 * While a script runs, the hero snaps once to the stand state for its direction (State % 4, so
	 * run state 6 becomes stand state 2). RestState stops the snap from repeating every frame;
	 * clearing it once scripts stop lets the next script snap again.
	 */
	private void WorldHero()
	{
		if(Game.ScriptAction)
		{
			if(!RestState)
			{
				gotoState(State%4,true);
				RestState=true;
			}
			return;
		}
		RestState = false;
		switch(State)
		{
		case 0:
		case 1:
		case 2:
		case 3:PlayerStand(); break;
		case 4:
		case 5:
		case 6:
		case 7:PlayerRun(); break;
		}
	}

	/**
	 * Keys are tested in the order up, down, left, right, so holding up and left together runs up.
	 */
	private void PlayerStand() {
		if(Game.keyUp(false)){
			gotoState(4,true);
		} else if(Game.keyDown(false)){
			gotoState(5,true);
		} else if(Game.keyLeft(false)){
			gotoState(6,true);
		} else if(Game.keyRight(false)){
			gotoState(7,true);
		}
	}

	private void PlayerRun() {
		// Releasing the key of the current run direction drops to the stand state 4 lower; for
		// example, state 6 without the left key goes to 2.
		if((State==4 && !Game.keyUp(false))||
				(State==5 && !Game.keyDown(false))||
				(State==6 && !Game.keyLeft(false))||
				(State==7 && !Game.keyRight(false))){
			gotoState(State-4,true);
		}
	}
	
	/**
	 * Returns false while a script runs or when State has no case here, and true otherwise.
	 * HeroShowTime counts down by one per call outside scripts and stops at zero.
	 */
	private boolean Hero() {
		boolean Put = false, noFlag;
		if (Game.ScriptAction) return false;
		if(Data.HeroShowTime>0)Data.HeroShowTime--;
		Put = true;
		switch (State) {
		case 23:
			HeroLayDie();
			break;

		  case 0:
			  HeroStand();
				break;

		  case 15:
			  HeroGoToStand();
				break;

		  case 1:
		  case 8:
			  if(Game.HeroStand&&State!=0)
			  {
				  gotoState(0,true);
			  }
			break;

		  case 9:
		  case 10:

			  if(Game.HeroStand)
			  {
				  if(State!=0)
				  {
					  gotoState(0,true);
				  }
				  break;
			  }
			  // In the vertical states 9 and 10, a wall in the direction of the Yoffset sign, or
			  // the camera's vertical limit, switches the actor to state 8.
			  noFlag = Yoffset < 0;
			  if (CheckWallCollideUD(noFlag)||checkCameryYinLimit()) {
				  if(State!=8){
					 ChangeToActor(Type,8);
				  }
			  }
			  break;

		  case 4:
		  case 5:	  
			if (Game.HeroStand) {
				if (State != 0) {
					gotoState(0, true);
				}
			} else if (CheckWallCollideUD(Yoffset<0)||checkCameryYinLimit()) {
				if (Type != 25) {
					if (State != 1) {
						this.changeLorR(Virtue[0]);
						ChangeToActor(Type, 1);
					}
				} else {
					if (State != 1) {
						ChangeToActor(Type, 1);
					}
				}
			}
			break;
			
		  case 44:
			  // States 44 and 45 are the turn animations entered from HeroStand. When one
			  // finishes, the facing becomes true (44) or false (45) and the hero enters state 1,
			  // returning at once.
			  if(checkAnimEnd())
			  {
				  changeLorR(true);
				  gotoState(1, true);
				  return Put;
			  }
			  break;
			  
		  case 45:
			  if(checkAnimEnd())
			  {
				  changeLorR(false);
				  gotoState(1, true);
				  return Put;
			  }
			  break;

		  // States 2 and 3 return true without changing anything here.
		  case 2:
		  case 3:
			  break;

		  case 20:
			  HeroRest();
				break;

		  case 7:
			  HeroBehit();
				break;

		  case 17:
			  BestBehitFly();
				break;

		  case 12:
			  HeroSkyBestBehit();
				break;

		  case 13:
			  HeroLanding();
				break;

		  case 11:
			  HeroFlyDownBehit();
				break;

			case 21:
				HeroDie();
				break;

		  case 14:
			  HeroLay();
				break;

		  default:
				Put = false;
				break;
		}
		return Put;
	}
	

	private void BestBehitFly()
	{
		// Ends the knock-back flight at the camera's horizontal limit or at a wall in the
		// direction of Xoffset, entering state 10 and starting screen action 6 with 8.
		if(checkCameryXinLimit()||CheckWallCollideLF(Xoffset<0)){
			gotoState(10,true);
			Game.UM.setScreenAction(6,8);
		}
	}
	/**
	 * Part of the fall chain: state 12 lands into 13, 13 waits for ground and enters 14, and
	 * HeroLay settles 14 into 15 or 21.
	 */
	private void HeroLanding() {
		if(isStandMap()){
			gotoState(14, true);
		}
	}
	
	private void HeroLayBestBehit() {
		if(checkAnimEnd()){
			gotoState(14, true);
		}
	}
	
	private void HeroFlyDownBehit() {
		if(checkAnimEnd()){
			gotoState(10, true);
		}
	}
	
	private void HeroFlyUpBehit() {
		if(checkAnimEnd()){
			gotoState(8, true);
		}
	}
	
	private void HeroSkyBestBehit() {
		if(isStandMap()){
			gotoState(13, true);
			Game.UM.setScreenAction(6,8);
		}
	}
	
	/**
	 * The death animation of state 21 hands over to the lay-die state 23 when it ends.
	 */
	private void HeroDie() {
		if(checkAnimEnd()){
			gotoState(23, true);
		}
	}

	/**
	 * isResrelive toggles on each finished lay-die animation. One pass clears the UI and asks for
	 * the revive offer, which locks the keys while it is open; without the full game the offer
	 * heals for free instead and the HUD comes back. The next pass revives to state 15 when HP is
	 * left or ends the game.
	 */
	private void HeroLayDie() {
		if(checkAnimEnd()){
			if(isResrelive)
			{
				UIScreen.RemoveAllUI();
				Game.Buy.setMessageBuy(0);
				if (!Game.Buy.MessShoping)
					Game.InitGameMainUIData();
				isResrelive				= false;
			}else{
				isResrelive				= true;
				if(Data.getHeroHPing(Level) > 0)
				{
					gotoState(15, true);
					Game.UM.PlaySound(2);
				}else
					Game.gameOver();
			}
		}
	}
	
	/**
	 * With HP left, the hero goes to state 15, which HeroGoToStand returns to standing. Otherwise
	 * it marks the death and sets isResrelive, so the first pass through HeroLayDie opens the
	 * revive offer, then enters state 21 and plays sound 4.
	 */
	private void HeroLay() {
		if(checkAnimEnd()){
			if(Data.getHeroHPing(Level) > 0)
			{
				gotoState(15, true);
			}else
			{
				isResrelive = true;
				Game.IsHeroDie = true;
				gotoState(21, true);
				Game.UM.PlaySound(4);
			}
		}
	}
	
	@SuppressWarnings("unused")
	private void HeroBehitFlyDown() {
		if(isStandMap()){
			gotoState(14, true);
		}
	}
	
	/**
	 * HP is read before the animation check but used only at its end. Positive HP returns to
	 * standing. Zero HP with a bag auto-heals and puts the actor at Game.HeroPoint into state 15.
	 * With no bag, the death path runs.
	 */
	private void HeroBehit() {
		int hp = Data.getHeroHPing(Level);
		if(checkAnimEnd()){
			if(hp > 0)
			{
				resetAction();
			}else
			{
				if(Data.HP_BAG > 0)
				{
					Data.AutoAddHP();
					Game.act[Game.HeroPoint].ChangeToActor(Game.act[Game.HeroPoint].Type,15);
				}else
				{
					if(State != 21)
					{
						Game.IsHeroDie = true;
						isResrelive    = true;
						gotoState(21, true);
					}
				}
			}
		}
	}
	
	private void HeroGoToStand() {
		if(checkAnimEnd()){
			resetAction();
		}
	}
	
	/**
	 * The shared way back to standing after attacks, skills and recovery: state 0, refresh the
	 * super-skill data, clear jumpUp and waitfor(0).
	 */
	private void resetAction(){
		gotoState(0,true);
		Data.SetSuperSkillData();
		jumpUp=false;		
		waitfor(0);
	}
	
	/**
	 * Timestamps kept by doublekey: the previous call time and the current call time.
	 */
	long m_lOld_Time = 0, m_lNew_Time = 0;
	int time;
	/**
	 * Fires periodically. Time <= 0 resets it and returns false. The first later call only starts
	 * the count, and after that it returns true every Time/70 + 1 calls. For example, Time 210
	 * gives s = 3, so it is true on the 4th, 8th, 12th call and so on.
	 */
	boolean Timer(int Time) {
		boolean falg=false;
		if (Time <= 0)
			time = 0;
		else if (time == 0)
			time = 1;
		else {
			time++;
			long s = Time / 70;
			if (time > s) {
				time = 0;
				falg = true;
			}
		}
		return falg;
	}
	
	/**
	 * Clears Game.HeroStand, then acts on the first set entry of AndroidTouch.Direction. Type 25
	 * counts as flying and uses the flying states 8, 9, 10, 4 and 5 instead of the turn-and-run
	 * moves.
	 */
	private void HeroStand() {
		Game.HeroStand=false;
		CHECK_YPOS_COLLIDE(1, true);
		boolean isFly = false;
		if(Type==25)isFly = true;		
		if(AndroidTouch.Direction[0]){
			gotoState(2,true);
		}else if(AndroidTouch.Direction[1]){
			gotoState(3,true);
		}else if(AndroidTouch.Direction[2]){

			// On the ground, pressing toward true while facing false plays the turn animation 44
			// before moving. If the hero already faces true, it goes straight to state 1.
			if(!isFly){
				if(!Virtue[0])
				{
					if(State != 44)
						gotoState(44,true);
				}
				else
				{
					this.changeLorR(true);
					gotoState(1, true);
				}
			}else{
				gotoState(8,true);
			}
		}else if(AndroidTouch.Direction[3]){

			if(isFly || !Virtue[0]){
				this.changeLorR(false);
				gotoState(1, true);
			}else{
				if(State != 45)
					gotoState(45,true);
				// the turn animation must not be interrupted by an attack this frame
				return;
			}
		}else if(AndroidTouch.Direction[4]){
				
			if (!isFly) {
				Game.act[Game.HeroPoint].changeLorR(true);
				gotoState(4, true);
			} else {
				gotoState(9, true);
			}
		}else if(AndroidTouch.Direction[5]){

			if (!isFly) {
				Game.act[Game.HeroPoint].changeLorR(false);
				gotoState(4, true);
			}else {
				gotoState(4, true);
			}
		}else if(AndroidTouch.Direction[6]){

			if (!isFly) {
				Game.act[Game.HeroPoint].changeLorR(false);
				gotoState(5, true);
			}else {
				gotoState(5, true);
			}
		}else if(AndroidTouch.Direction[7]){

			if (!isFly) {
				Game.act[Game.HeroPoint].changeLorR(true);
				gotoState(5, true);
			}else {
				gotoState(10, true);
			}
		}else if(AndroidTouch.Direction[8]) changeLorR(true);
		else if(AndroidTouch.Direction[9]) changeLorR(false);


			// Fire is checked after the directions, so gotoState(24) replaces any movement state
			// chosen above in the same frame.
			if (Game.keyFire(false)){
				gotoState(24, true);
				NextAtt = false;
			}
		}
	
	/**
	 * Returns true when a skill starts, so the caller can skip its normal work. Skill 2 saves the
	 * current x, y and z into Data before entering state 32.
	 */
	private boolean HeroFireSkills() {
		boolean put = true;
		if (isSkills_1 && Game.key_7(true)) {
			gotoState(41, true);
		}else if (isSkills_2 && Game.key_9(true)) {
			Data.HeroXTemp  = this.Xpos;
			Data.HeroYTemp  = this.Ypos;
			Data.HeroZTemp  = this.Zpos;
			gotoState(32, true);
		}
		else {
			put = false;
		}
		return put;
	}
	
	private boolean JumpConst(int NextJumpState){
		boolean put = true;
	     if (Game.keyUp(true)){				
					jumpUp = true;
					gotoState(NextJumpState,true);
					Xoffset=0;
					Xoffset_Jump=0;
		}else if (Game.key_1(true)) {
					jumpUp = false;
					changeLorR(true);
					gotoState(NextJumpState,true);
						
		}else if (Game.key_3(true)) {
					jumpUp = false;
					changeLorR(false);
					gotoState(NextJumpState,true);
		}else{
			put = false;
		}
	     
	     return put;
	}
	
	// true when this call comes within 300 ms of the previous one
	private boolean doublekey() {

		boolean bkey = false;
		m_lOld_Time = m_lNew_Time;
		m_lNew_Time = System.currentTimeMillis();

		if (m_lNew_Time - m_lOld_Time <= 300)
			bkey = true;

		return bkey;
	}
	
	private void HeroRest(){
		waitfor(0);
		if(checkAnimEnd())
			resetAction();
		else
			HeroStand();
	}

	private boolean checkWall() {
		if ((CHECK_XPOS_COLLIDE(-1, true) && (Xpos >> 8)
				+ this.getGreenBox(false)[0] > 0 && Virtue[0])
				|| (CHECK_XPOS_COLLIDE(1, true) && (Xpos >> 8)
						+ this.getGreenBox(false)[2] < Map.getMapWidth() - 1 && !Virtue[0])) {
			return true;
		}
		return false;
	}
	
	private boolean isGraspWall() {
		if((D_LEFT!=0 && Virtue[0]) || (D_RIGHT!=0 && !Virtue[0])){
			return false;
		}
		
		int xpos = Xpos >> 8;
		int nX_start = Virtue[0] ?  GreenBox[0] - (Map.getMapTileWidth() - 1) : GreenBox[2] + (Map.getMapTileWidth() - 1);
		nX_start = (xpos + nX_start) / Map.getMapTileWidth();
		int nX_end = nX_start + ((Virtue[0]) ? 1 : -1);
		int nY_start = ((Ypos >> 8) + GreenBox[3]) / Map.getMapTileHeight();
		int nY_endN = ((Ypos >> 8) + GreenBox[1]) / Map.getMapTileHeight();
		int nY_end = nY_endN - (nY_start - nY_endN);
		for (int i = nY_end; i <= nY_start; ++i) {
			if (Map.getTilePro(nX_end, i) == 0) {
				return false;
			}
			if (Map.getTilePro(nX_start, i) == 0) {
				if (i < nY_start && i >= nY_endN) {
					if(Virtue[0]){
						Xpos = ((nX_start + 1) * Map.getMapTileWidth()) << 8;
					}else{
						Xpos = (Map.getMapTileWidth() * nX_start - 1) << 8;
					}
					Ypos = (Map.getMapTileHeight() * i - 1) << 8;
					Game.UM.setKeyHelpNumber(-1, -1);
					
					return true;
				}
				return false;
			}
		}

		return false;
	}
	
	boolean isSkyDownAttack;
	boolean isHitFly;
	boolean isMiss;
	boolean isJumpWall;
	boolean isSkills_1;
	boolean isSkills_2;
	boolean isSkills_3;
	boolean isOneJump;
	boolean isTowJump;
	boolean isUpWall;
	boolean NextAtt = false, isSkyAttack;
	private void Hero_1() {
		// These flags are recomputed every frame; miss and all three skills are allowed only while
		// isScreenColor is false.
		isSkyDownAttack = true;
		isHitFly = false;
		isMiss = !Game.UM.isScreenColor();
		isSkills_1 = !Game.UM.isScreenColor();
		isSkills_2 = !Game.UM.isScreenColor();
		isSkills_3 = !Game.UM.isScreenColor();
		isSkyAttack = true;
		
		// While super mode is on and the helper magic at slot 10 is at level 1, one PP is taken
		// each frame.
		if ( Data.HeroSuper && Data.getHeroHelpMagicLv(Data.HeroSelect,10)==1) {
			Data.SubPP(Level,1);
		}
		int photoatt [] = new int[] { 15, 16, 17, 21 };
		
		// A one-shot touch tutorial: clearing ShowTouchAI keeps it from showing again.
		if ( Game.ShowTouchAI ) {
			UI.TeachPlaySkill();
			Game.ShowTouchAI = false;
			UI.TeachPoint = 0;
		}
		
		// Hides the energy UI key, spawns attack actor 33 one layer above, and restores the
		// recorded action. Setting IsShowEnergyUI stops this from repeating while that flag stays
		// true.
		if ( !Game.UM.IsShowEnergyUI && Game.UM.Weapon_TuMoIsMiss()) {
			UIScreen.FindUIKey( "BaoQiNengLiang").setVisible(false);
			NewMyselfAttackActor(33, 0, false, 0, 0,Layer+1);
			
			ChangeToActor(RecordType,State,StateCode);
			Game.UM.IsShowEnergyUI = true;
		}

		// The basic combo runs 24 → 25 → 26 → 27 → 28 → 19 through HeroAttack. Within each step,
		// counter1 lets the hit sound play only once, and HeroAttack resets counter1 when the step
		// ends.
		switch (State) {
	  case 19:
		  HeroAttackEnd();
		  break;
	  case 24:
		  // Type 35 plays the first swing sound on frame 4; the other types use frame 3.
		  if (checkAnimFrameBeban(Type == 35 ? 4 : 3) && counter1 == 0) {
			  Game.UM.PlaySound(17);
			  counter1 = 1;
		  }
		  HeroAttack(25, false, -1);
		  break;
	  case 25:
		  if (checkAnimFrameEnd(4) && counter1 == 0) {
			  Game.UM.PlaySound(16);
			  counter1 = 1;
		  }
		  HeroAttack(26, false, -1);
		  break;
	  case 26:
		  if (checkAnimFrameEnd(2) && counter1 == 0) {
			  Game.UM.PlaySound(15);
			  counter1 = 1;
		  }
		  HeroAttack(27, false, -1);
		  break;
	  case 28:
		  if (checkAnimFrameEnd(8) && counter1 == 0) {
			  Game.UM.PlaySound(16);
			  counter1 = 1;
		  }
		  HeroAttack(19, false, -1);
		  break;
	  case 34:
		  	if(checkAnimFrameBeban(1))
			{
				Game.UM.PlaySound(15);
			}

			else if (checkAnimEnd()) {
				gotoState(35, true);
				return;
			}
			break;
	  case 27:
		  checkAnimFrameEnd(4);
		  HeroAttack(28, false, -1);
			break;

	  // Skill chain 29 → 30 → 31. When 30 or 31 ends, a pending SmallSkill[1] runs before
	  // SmallSkill[0]. 31 also stamps the system time and always clears PlaySuperSkill[1].
	  case 29:
		  if (checkAnimEnd()) {
				gotoState(30, true);
			}
			break;

		case 30:
			if (checkAnimFrameBeban(4)) {
				Game.UM.PlaySound(8);
				// Returning on the sound frame skips the animation-end check for that frame.
				return;
			}

			if (checkAnimEnd()) {
				if(Game.SmallSkill[1])
				{
					Data.UseSkill4_AI();
					Game.SmallSkill[1]=false;
					Game.PlaySuperSkill[1] = false;
				}
				else if(Game.SmallSkill[0])			
				{
					Data.UseSkill3_AI();
					Game.PlaySuperSkill[1] = false;
					Game.SmallSkill[0] = false;
				}
				else
					gotoState(31, true);
			}
			break;
			
	        case 31:

	    if (checkAnimEnd()) {

			Data.SetSystemTime();

			if (Game.SmallSkill[1]) {
				Data.UseSkill4_AI();
				Game.SmallSkill[1] = false;
			} else if (Game.SmallSkill[0]) {
				Data.UseSkill3_AI();
				Game.SmallSkill[0] = false;
			} else
				resetAction();
			Game.PlaySuperSkill[1] = false;
		}


			break;

		// The scale data is reset every frame, while the flash grows by 2 up to 14, holds 3 calls,
		// and shrinks by 1 down to 10. At the animation end, the black screen and the hero scaling
		// are turned off.
		case 32:
			GameCanvas.InitScaleData();
			HeroPlaySuperSkillFlash(2, 14, 1, 10, 3);

			if (checkAnimEnd()) {
				Map.isBlackScreen = false;
				Game.IsHeroScale = false;
				gotoState(33, true);
			}
			break;

		// Skill chain 32 → 33 → 34 → 35 → 36 → 37. Each state plays its sounds on fixed frames,
		// and 37 clears PlaySuperSkill[2] and returns to standing.
		case 33:
			if (checkAnimFrameBeban(2) || checkAnimFrameBeban(4)
					|| checkAnimFrameBeban(6) || checkAnimFrameBeban(8)
					|| checkAnimFrameBeban(10) || checkAnimFrameBeban(12)
					|| checkAnimFrameBeban(15) || checkAnimFrameBeban(19)) {
				Game.UM.PlaySound(17);
			}

			else if (checkAnimEnd()) {
				gotoState(34, true);
			}
			break;

		case 35:
			if ((checkAnimFrameBeban(2) || checkAnimFrameBeban(4))) {
				Game.UM.PlaySound(15);
			}

			else if (checkAnimEnd()) {
				gotoState(36, true);
			}
			break;

			
		case 36:
			if (checkAnimFrameBeban(7)) {
				Game.UM.PlaySound(8);
			}

			else if (checkAnimEnd()) {
				gotoState(37, true);
			}
			break;

		case 37:
			if (checkAnimEnd()) {
				Game.PlaySuperSkill[2] = false;
				resetAction();
			}
			break;

		case 38:
			GameCanvas.InitScaleData();
			HeroPlaySuperSkillFlash(2, 12, 1, 10, 3);

			// Spawns attack actor 1 at the fixed point 220, 242, with no map collision and no
			// camera control, then clears Virtue[3].
			if (checkAnimEnd()) {
				Game.HeroSkillPoint = NewMyselfAttackActor( 1, 0, false, 0, 0,Layer+1);
				Game.act[Game.HeroSkillPoint].Xpos = 220 << 8;
				Game.act[Game.HeroSkillPoint].Ypos = 242 << 8;
				Game.act[Game.HeroSkillPoint].Zpos = 0;
				Game.act[Game.HeroSkillPoint].isMapCollide = false;
				Game.act[Game.HeroSkillPoint].isCameryControl = false;
				this.Virtue[3] = false;
			}
			break;

		case 39:
			break;

		case 40:
		   if(checkAnimEnd()){
			   resetAction();
		   }
		   break;
		// Skill chain 41 → 42 → 43 mirrors 29 to 31 but uses PlaySuperSkill[0]; sound 25 is
		// requested on every frame of 42.
		case 41:
			if (checkAnimEnd()) {
				gotoState(42, true);
			}
			break;

		case 42:
			Game.UM.PlaySound(25);
			
			if (checkAnimEnd()) {
				if(Game.SmallSkill[1]){
					Data.UseSkill4_AI();
					Game.SmallSkill[1]=false;
					Game.PlaySuperSkill[0] = false;
					System.out.println("555555555555555");
				}else if(Game.SmallSkill[0]){			
					Data.UseSkill3_AI();
					Game.SmallSkill[0]=false;
					Game.PlaySuperSkill[0] = false;
					System.out.println("66666666666666666");
				}else{
					gotoState(43, true);
				}
			}
			break;

		case 43:
			if (checkAnimEnd()) {

				Data.SetSystemTime();
				
				if(Game.SmallSkill[1]){
					Data.UseSkill4_AI();
					Game.SmallSkill[1]=false;
				}else if(Game.SmallSkill[0]){			
					Data.UseSkill3_AI();
					Game.SmallSkill[0]=false;
				}else{
					resetAction();
				}
				Game.PlaySuperSkill[0] = false;
			}
			break;

		default:
			Hero();
			break;
		}

	}

	private void LFconst(){
		if (Game.keyLeft(false)) {
			changeLorR(true);
		}
		if (Game.keyRight(false)) {
			changeLorR(false);
		}	
	}
	
	private void StadyJingMai() {
		
		if(checkAnimEnd()){
			resetAction();
			int BagID = Data.isHeroHelpMagicStudy(
					Data.HeroSelect,
					Game.UM.JingMaiSkillsID[Game.UM.JingMaiPoint[Game.UM.JingMaiselect]]);
			Game.UM
					.setHelpMessge(Data
							.getHelpSkillsAbout(Data.HeroSelect,
									BagID));
		}
		
	}

	private void Hero_2() {
		// A true result from ResetActorState skips the rest of this frame.
		if (ResetActorState()){
			return;
		}
		isSkyDownAttack = true;
		isHitFly = true;
		// Once every enemy is dead, the hero is forced into state 1 every frame.
		if (Data.EnemyAllDie) {
			gotoState(1, true);
			return;
		}
		if (Data.HeroSuper && Data.getHeroHelpMagicLv(Data.HeroSelect,10)==1) {
			Data.SubPP(Level,1);
		}
		// Type 25's attack runs 24 → 25 → 26 → 0, with each step waiting for its animation to end.
		switch (State) {
	  case 26:
		  if(checkAnimEnd())
		  {
			  gotoState(0, true);
		  }
			break;

	  case 25:
		  	if (checkAnimFrameBeban(4)) {
			Game.UM.PlaySound(17);
			}
		  	else if(checkAnimEnd()){
		  		gotoState(26, true);
		  		return;
				}
			break;

	  case 24:
		  if(checkAnimEnd()){
		  	gotoState(25, true);
		  	return;
		  }
			break;

		default:
			Hero();
			break;
		}
	}

	private void HeroAttack_16(){
		if(checkAnimEnd()){
			resetAction();
		}
	}
	
	private void HeroAttack_15(){
		if(isStandMap()){
			gotoState(39, true);
		}
	}
	
	private void HeroAttack_14(){

		 if(checkAnimEnd())
		  {
			  gotoState(38, true);
		  }
	}
	
	/**
	 * A touch on AttackArc at any time during the step sets NextAtt. At the animation end the
	 * combo advances only if NextAtt is set and a hit set isHitContinueAttack. Advancing updates
	 * the attack-kill display, wears the current weapon, enters nextstate and records it.
	 * Otherwise endstate -1 means stand, and any other value is entered directly. The function
	 * returns false while the animation still runs.
	 */
	private boolean HeroAttack(int nextstate,boolean HaveJump,int endstate){
		boolean falg = true;
		if (AndroidTouch.AttackArc) {
			NextAtt = true;
		}
		if (checkAnimEnd()) {
			// chain into the next combo step only if a hit landed and another attack was requested
			if (NextAtt && isHitContinueAttack) {
					Game.UM.setAddattkill(Data.getMaxAttack(Level) > Data.getAttack(Level));
					Data.SubWeaponDurable(Data.WeaponPoint);
					gotoState(nextstate, true);
					RecordHeroAction(Type,nextstate,StateCode);
			} else 	if (endstate == -1){
				 resetAction();
			}else {
				gotoState(endstate, true);
			}
				NextAtt = false;
				counter1 = 0;
				isHitContinueAttack = false;

		}else{
			falg = false;
		}
		
		return falg;
	}
	
	/**
	 * The final combo step: a skill key cancels it at once, and otherwise the hero returns to
	 * standing when the animation ends.
	 */
	private void HeroAttackEnd(){
		if(HeroFireSkills())
		{
			return;
		}
		if (isHitContinueAttack) {
			Game.UM.setAddattkill(Data.getMaxAttack(Level) > Data.getAttack(Level));
			isHitContinueAttack = false;
		}
		
		if(checkAnimFrameEnd(6)&&counter1 == 1){
			Game.UM.PlaySound(8);
			counter1 = 0;
		}
		
		if (checkAnimEnd()) {
			counter1 = 0;
			resetAction();
		}
	}
	
	/**
	 * Runs only while Game.IsHeroScale is set, in three phases tracked by counter1 (the same field
	 * used as the combo sound guard). Phase 0 grows the scale until it reaches MaxScale. Phase 1
	 * holds for Time calls using counter2. Phase 2 shrinks until MinScale, clamps the scale, and
	 * clears the flag and both counters. With (2,14,1,10,3) from 10, the scale goes 12, 14, holds
	 * three calls, then 13, 12, 11, 10.
	 */
	private void HeroPlaySuperSkillFlash(int MaxScaleSpeed,int MaxScale,int MinScaleSpeed,int MinScale,int Time) {
		if (Game.IsHeroScale) {
			switch (counter1) {
			case 0:
				Game.HeroXscale += MaxScaleSpeed;
				Game.HeroYscale += MaxScaleSpeed;

				if (Game.HeroXscale >= MaxScale) {
					counter1 = 1;
				}
				break;
			case 1:
				counter2++;
				if (counter2 >= Time) {
					counter1 = 2;
				}
				break;
			case 2:
				Game.HeroXscale -= MinScaleSpeed;
				Game.HeroYscale -= MinScaleSpeed;
				if (Game.HeroXscale <= MinScale) {
					counter2 = 0;
					Game.HeroXscale = MinScale;
					Game.HeroYscale = MinScale;
					Game.IsHeroScale = false;
					counter1 = 0;
				}
				break;
			default:
				break;
			}
		}	
	}
	
	/**
	 * Stores the state and code only for types other than 35, and only when RecordKillcou has
	 * reached MaxKillcou.
	 */
	void RecordHeroAction(int type,int state,int code) {
		if (type != 35 &&Game.UM.RecordKillcou == Game.UM.MaxKillcou) {
			RecordState = state;
			RecordStateCode = code;
		}
	}
}
