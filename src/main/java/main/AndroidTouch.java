/*
 * Turns touches into input for a virtual 640x384 layout that has a joystick at the lower left and
 * an attack button at the lower right. onTouchEvent scales raw touch coordinates and moves the
 * joystick knob, which DrawTouch then paints. PointPressed, PointRealesed and PointDraga filter on
 * game state before routing to GameMainPoint, GameTouchScreenKey or GameMoToTouchScreenKey. These
 * handlers find the joystick sector with getRad and getAngleCouvert, then set Direction flags or
 * switch the hero's state. All state lives in static fields shared by every method, and each
 * release clears the direction data and AttackArc.
 */
package main;

import android.api.lcdui.Graphics;
import android.view.MotionEvent;

import king86.Paint;

public class AndroidTouch
{
    /**
     * Joystick base in layout pixels: centre (RolockerX, RolockerY) and radius RolockerR.
     */
    public static int RolockerX = 0,RolockerY = 0,RolockerR = 0;
    /**
     * Knob centre and radius. The knob rests at (77, 294) and moves within RolockerR of the base
     * centre.
     */
    public static float SmallRolockerX=0.0f,SmallRolockerY=0.0f,SmallRolockerR = 0.0f;
    /**
     * Last joystick angle in degrees from getAngleCouvert, or -1 before any press or drag has set
     * it.
     */
    public static int RolockerRad=-1;
    public static int KeyWidth = 0,KeyHeight = 0,KeySmallWidth = 0;
    public static int ShopMenuW = 0,ShopMenuH = 0;
    public static int AttackKeyW = 0;
    /**
     * Top-left corner of the attack button. GameMainPoint hit-tests it as an AttackKeyW-wide
     * square.
     */
    public final static int ArcX = 515;
    public final static int ArcY = 274;
    /**
     * True while the attack button is held. GameMainPoint sets it, PointRealesed clears it, and
     * DrawTouch uses it to pick the pressed or normal icon.
     */
    public static boolean AttackArc = false;    
    public static int SetW = 20,SetH = 20;
	
    //判断方向键状态
    public static boolean LeftUp = false;
    /**
     * These four diagonal flags record the last diagonal a drag handler acted on. Cardinal
     * directions never reset them, so only another diagonal or DeleteHeroDirectionData clears
     * them.
     */
    public static boolean RightUp = false;
    public static boolean LeftDown = false;
    public static boolean RightDown = false;
    
    static
    {
    	RolockerX = 78;
		RolockerY = 296;
		RolockerR = 58;
		// The offsets of -1 and -2 give the knob's rest point (77, 294), which onTouchEvent writes
		// back as literals.
		SmallRolockerX = RolockerX - 1;
		SmallRolockerY = RolockerY - 2;
		SmallRolockerR = 18;
		RolockerRad = -1;
		
    	KeyWidth = 140;
    	KeyHeight = 140;
    	KeySmallWidth = 48;
    	ShopMenuW = 100;
    	ShopMenuH = 60;
    	AttackKeyW = 100;
    	AttackArc = false;
    	
    	LeftUp = RightUp = LeftDown = RightDown = false;
    	SetW = 20;
    	SetH = 20;
    }
    
    /**
     * Returns the angle of (px2, py2) seen from (px1, py1) in radians, from acos of x over the
     * distance. The y axis is flipped to point up, and the sign is made negative when the point is
     * above the centre on screen. Example: centre (78,296) and point (78,200) give acos(0) = π/2,
     * which becomes -π/2 because 200 < 296.
     */
    public static double getRad(float px1, float py1, float px2, float py2)
	{
		float x = px2 - px1;
		float y = py1 - py2;
		float xie = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
		float cosAngle = x / xie;
		float rad = (float) Math.acos(cosAngle);
		// acos alone only covers 0..π, so the sign is what separates points above the centre from
		// points below it.
		if (py2 < py1)
			rad = -rad;
		return rad;
	}
	
	/**
	 * Converts a getRad result into whole degrees measured counter-clockwise, with 90 pointing up
	 * and 270 pointing down.
	 */
	public static int getAngleCouvert(double radian)
	{
		int degrees = (int) Math.round(radian / Math.PI * 180);
		// Negative input means the point is above, so the negated value gives 1..180. Otherwise
		// 360 - degrees gives 180..360. Example: -π/2 gives 90, π/2 gives 270, π gives 180, and a
		// point exactly to the right gives 0, which comes out as 360.
		return degrees < 0 ? -degrees : 180 - degrees + 180;
	}
	//手机屏幕触屏
	public static boolean onTouchEvent(MotionEvent event)
	{	
		// Only presses and moves place the knob. A release returns it to rest, and every other
		// action leaves it unchanged.
		if(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_MOVE)
		{
			int pointerCount = event.getPointerCount();
			float px = (int)event.getX(), py = (int)event.getY();
			
			if(pointerCount > 1)
			{
			// Bits 8 to 15 of the action value hold the pointer index, following Android's
			// pointer-index mask and shift.
			int pointerId = (event.getAction()&0xff00)>>> 8; //取指针索引
			 px = (int)event.getX(pointerId);
			 py = (int)event.getY(pointerId);
			}
		
			//膨胀坐标
			px = 640*px/GameCanvas.ScreenW; 
			py = 384*py/GameCanvas.ScreenH; 
			
			// A touch at 3R (174 layout pixels) or farther from the centre is outside the
			// joystick's reach, so the knob snaps back to rest and the event is reported as not
			// consumed.
			if(Math.sqrt(Math.pow(RolockerX-px, 2)+Math.pow(RolockerY-py, 2)) >= RolockerR*3)
			{
				SmallRolockerX = 77.0f;
				SmallRolockerY = 294.0f;
				return false;
			}
		 else if(Math.sqrt(Math.pow(RolockerX-px, 2)+Math.pow(RolockerY-py, 2)) >= RolockerR)
		 {
		 	// Between R and 3R the knob is pinned to the rim along the touch direction. Example: a
		 	// touch at (78, 200) puts the knob at (78, 238), straight above the centre.
		 	double tempRad = getRad(RolockerX,RolockerY,px,py);
			getXY(RolockerX,RolockerY,RolockerR,tempRad);
		    return false;
		 }
		 else
		 {
			 // Inside the base circle the knob follows the finger exactly.
			 SmallRolockerX = px;
			 SmallRolockerY = py;
		}
		}
		else if(event.getAction()== MotionEvent.ACTION_UP)
		{
			SmallRolockerX = 77.0f;
			SmallRolockerY = 294.0f;
		}
		
		// True whenever the knob followed the finger, was reset by a release, or the action was
		// neither a press, a move nor a release.
		return true;
	}
	//通过RAD获得XY
	public static void getXY(float centerX,float centerY,float R, double rad)
	{
		// Places the knob on a circle of radius R around the centre. Negative radians from getRad
		// give a negative sine, so the knob moves up on screen.
		SmallRolockerX = (float) (R * Math.cos(rad)) + centerX;
		SmallRolockerY = (float)(R * Math.sin(rad)) + centerY;
	}
		
	//画触屏
	public static void draw(Graphics canvas)
	{
		// Delegates all touch-control drawing to DrawTouch.
		DrawTouch(canvas);
	}
	
	/**
	 * Draws the controls only in MainState 7, and only when no script is running, keys are not
	 * closed, and the game is neither paused nor exiting.
	 */
	public static void DrawTouch(Graphics g2) 
	{
		if (Game.MainState == 7) 
		{
			if(!Game.ScriptAction&&!Game.CloseAllKey&&!(Game.ScriptAction&&Game.IsShowShopTeachUI)&&!(Game.ScriptAction&&Game.IsShowTeachUI))
			{
				if (!Game.s_bGAME_PAUSED&&!Game.isExitGame) 
				{
					// Images are placed by their top-left corner, so the centre minus the radius
					// centres the base and knob icons on their points.
					Paint.DrawPic(g2,UIScreen.icon[18], RolockerX-RolockerR,
							RolockerY-RolockerR);
					Paint.DrawPic(g2,UIScreen.icon[17], (int) (SmallRolockerX - SmallRolockerR),
							(int) (SmallRolockerY - SmallRolockerR));
					// Icon 48 is drawn while the attack button is held, icon 47 otherwise.
					Paint.DrawPic(g2,(AttackArc?UIScreen.icon[48]:UIScreen.icon[47]),ArcX,ArcY);
					// TestAction outlines rectangles only when its flag is true, so passing false
					// draws nothing extra.
					TestAction(g2,false);
				}
			}
		}
	}
	//测试
	public static void TestAction(Graphics g2,boolean IsTest)
	{
		// Outlines rectangles around the joystick for visual checks. With the static values,
		// W=140, BigR=70, SmallR=24, and the base corner (X, Y) is (20, 238).
		if(IsTest)
		{
			int W=KeyWidth;
			int SmallW = KeySmallWidth;
			int BigR = W/2;
			int SmallR = SmallW/2;
			int X=RolockerX-RolockerR;
			int Y=RolockerY-RolockerR;
			g2.setColor(0xff0000);
			g2.drawRect(X+BigR*3/4, Y-BigR, W/4, BigR*2-SmallR/2);
			g2.setColor(0xff0000);
			g2.drawRect(X+BigR*3/4, Y+BigR+BigR/2, W/4, BigR+SmallR);
			g2.setColor(0xff00);
			g2.drawRect(X, Y+BigR-BigR/4, BigR-SmallR/2, BigR/2);
			g2.setColor(0xff0000);
			g2.drawRect(X+BigR+SmallR/2, Y+BigR-BigR/4, W+SmallR/2, BigR/2);

			g2.setColor(0xff0000);
			g2.drawRect(X, Y, BigR*3/4, BigR*3/4);
			g2.setColor(0xff0000);
			g2.drawRect(X+BigR*3/2, Y-BigR, BigR*3/4+BigR, BigR/2+BigR);
			g2.setColor(0xff0000);
			g2.drawRect(X+BigR+SmallR, Y+BigR+BigR/2, BigR*3/4, BigR*3/4);
			g2.setColor(0xffff00);
			g2.drawRect(X, Y+BigR+BigR/4, BigR*3/4, BigR*3/4);
		}
	}
	
	//检测点是否在矩形内
	public static boolean CheckPoint(int x,int y,int x1,int y1,int w,int h)
	{
		// Uses strict comparisons, so points on the rectangle's edge count as outside. Example:
		// (0,0) fails the full-screen test (0,0,640,384).
		return (x>x1&&y> y1&&x<x1+w&&y<y1+h);
	}
	
	//键按下
	public static void PointPressed(int x,int y)
	{
	   // Presses are ignored until the key delay has run out, and while the touch AI overlay is
	   // shown.
	   if (Game.s_iKeyDelay <= 0 && !Game.ShowTouchAI) 
	   {
		   // The branches are checked in order of priority. Only the first one that matches acts,
		   // and most of the later ones just swallow the press.
		   if (Game.s_bGAME_PAUSED) 
			{
				if (CheckPoint(x, y, 0, 0, 640, 384)) 
				{
						// A tap anywhere resumes play and plays a sound that depends on the
						// context: 1 in state 5, 14 on gate 701, and 2 otherwise.
						if (Game.MainState == 5) 
						{
							Game.UM.PlaySound(1);
						} 
						else if (Game.gate == 701) 
						{
							Game.UM.PlaySound(14);
						}
						else
						{
							Game.UM.PlaySound(2);
						}
						
						Game.s_bGAME_PAUSED = false;
				}
			} 
			else if (Game.UM.isDalog) 
			{
				if (CheckPoint(x, y, 0, 0, 640, 384)) 
				{
					Game.PlayStory = true;
				}
			} 
			else if (Data.IsBossGate(Game.gate) && Game.EnemyAttackID != -1
					&& Data.EnemyAllDie
					&& Game.act[Game.EnemyAttackID].Virtue[3] == true) 
			{
				// On a boss gate, once every enemy is dead and the attacking enemy has Virtue[3]
				// set, presses are ignored.
				return;
			} 
			else if (Game.ShowTouchAI || Game.ScriptAction) 
			{
				return;
			}
			else if(Game.IsShowShuoMing)
			{
				return;
			}
			else if(Data.CheckSepicaGateMoTo(Game.gate)&&Data.EnemyAllDie&&!Game.ShowFirstGateText)
			{
				return;
			}
			else if(UIScreen.CheckButtonDown(x, y))
				return;
			else if(Game.DrawWin)
			{
				// The gate-reward screen closes only after HitScreen is set and RewardState has
				// reached 4. Until then, taps are swallowed.
				if(CheckPoint(x, y, 0, 0, 640, 384)&&Game.HitScreen&&Game.RewardState>=4)
				{
					Data.InitGateRewardData();
					UIScreen.RemoveUI("GateReward");
					Game.GameWinCloseAllKey = false;
					Game.DrawWin = Game.DrawWinNumber = Game.HitScreen = false;
					Game.RewardState = 0;
					Game.SaleRewardIndex = 0;
					
					// Gate 609 sets IsPassGame on the first clear only.
					if(Game.gate==609&&!Game.IsPassGame)
					{
						Game.IsPassGame = true;
					}
					// The gate's money is added once, when the reward screen is dismissed.
					Data.AddMoney(Data.GetGateMoney(Game.gate));
				}
			}
			else if (Game.CloseAllKey 
					|| Game.GameWinCloseAllKey
					|| (Game.gate == 102 
					&& (!Data.OpenTeachKey[0] 
					|| !Data.OpenTeachKey[2]
					|| !Data.OpenTeachKey[1]
					|| !Data.OpenTeachKey[3]))) 
			{
				// Gate 102 locks input until all four OpenTeachKey entries are true.
				return;
			} 
			else 
			{
				// MenuPoint is empty, so only state 7 reacts here.
				switch (Game.MainState) 
				{
				case 5:
					MenuPoint(x, y);
					break;
				case 7:
					GameMainPoint(x, y);
					break;
				}
			}
	  }
	}
	//键盘释放
	public static void PointRealesed(int x,int y)
	{
		  // As with presses, releases are ignored while the key delay is still positive.
		  if(Game.s_iKeyDelay<=0)
		  {
			  Game.PlayStory = false;
			  
			  // Clears the direction data before any state check, so a release always ends
			  // joystick input, even in states whose release handling is skipped.
			  DeleteHeroDirectionData();
				
				if (Game.ShowTouchAI || Game.ScriptAction) {
				} 
				else if(Game.IsShowShuoMing)
				{
				}
				else 
				{
					// On a CheckSepicaGateMoTo gate with every enemy dead, the release skips
					// button-up handling entirely.
					if(Data.CheckSepicaGateMoTo(Game.gate)&&Data.EnemyAllDie)
				     {
					   return;
				     }
					UIScreen.CheckButtonUp(x, y);
					// Hero handling runs unless the buy-message shop is showing with MessDalogID
					// at 0.
					if(!Game.Buy.MessShoping||MessBuy.MessDalogID!=0)
					{
					  switch (Game.MainState) 
					  {
					 
					  case 7:
						// AttackArc is checked here before it is cleared below, so the release
						// that ends an attack press leaves the hero's state unchanged.
						if (Game.act[Game.HeroPoint].State != 0
								&& AttackArc == false) {
							// With no HP left, one HP bag revives the hero right away. Without a
							// bag, the hero moves to state 21 once, and Player_ACT.isResrelive
							// prevents repeats.
							if (Data.getHeroHPing(Game.HeroPoint) <= 0) {
								// 若果有加血設備,真接復活
								if (Data.HP_BAG > 0) {
									Data.AutoAddHP();
									Game.act[Game.HeroPoint].ChangeToActor(
											Game.act[Game.HeroPoint].Type,
											15);
								} else {
									if (Game.act[Game.HeroPoint].State != 21
											&& !Player_ACT.isResrelive)

									{
										Player_ACT.isResrelive = true;
										Game.act[Game.HeroPoint].gotoState(
												21, true);
									}
								}
							} else {
								// The listed movement states are dropped back to standing (state
								// 0). Any other state continues after release.
								switch (Game.act[Game.HeroPoint].State) {
								case 1:
								case 2:
								case 3:
								case 4:
								case 5:
								case 8:
								case 9:
								case 10:
								case 44:
								case 45:
									Game.HeroStand = true;
									Game.act[Game.HeroPoint]
											.gotoState(0, true);
									break;
								}
							}
						}
						break;
					}
					
					  // Drops the attack-held flag after the hero handling, so the next frame
					  // draws icon 47.
					  if(AttackArc)AttackArc = false;
				  }
			    }
		     }
		  
	}
	///键盘滑动
	public static void PointDraga(int x,int y)
	{
		// Drags are ignored while the key delay is still positive.
		if(Game.s_iKeyDelay<=0)
		{
			if (Data.IsBossGate(Game.gate) && Game.EnemyAttackID !=-1
					&& Data.EnemyAllDie == true
					&& Game.act[Game.EnemyAttackID].Virtue[3] == true) 
			{
				return;
			} 
			else if (Game.ShowTouchAI || Game.ScriptAction) 
			{
			} 
			else if (Game.CloseAllKey || Game.GameWinCloseAllKey) 
			{
			} 
			else if(!Data.CheckSepicaGateMoTo(Game.gate)||!Data.EnemyAllDie)
			{
				if (Game.gate == 102 
						&& (!Data.OpenTeachKey[0] 
						|| !Data.OpenTeachKey[2]
						|| !Data.OpenTeachKey[1]
						|| !Data.OpenTeachKey[3]))
				{
					
				} 
				else 
				{
					// Only one of these two acts: GameTouchScreenKey returns for a hero of Type
					// 25, and GameMoToTouchScreenKey acts only for Type 25.
					GameTouchScreenKey(x, y);
					GameMoToTouchScreenKey(x, y);
				}
		 }
	   }
	}
	//游戏功能菜单
	public static void MenuPoint(int x,int y)
	{
	
	}
	//游戏中
	public static void GameMainPoint(int x,int y)
	{
		// Presses are ignored during a super skill, with no hero HP, or while the hero is in state
		// 24.
		if(Data.GetSuperSkillState()||Data.getHeroHPing(Game.HeroPoint)<=0||Game.act[Game.HeroPoint].State==24)	
			return;
		else if(CheckPoint(x,y,ArcX,ArcY,AttackKeyW,AttackKeyW))
		{
			// When Data.WeaponRepair() is true, the press opens a durability screen instead of
			// attacking, and all keys are closed. ChargingChannelsPoint 0 picks "WeaponNaiJiu"
			// with the money text, anything else picks "BuyNaiJiu".
			if(Data.WeaponRepair())
			{
				Game.CloseAllKey = true;
				UIScreen.RemoveAllUI();
				
				if(MessBuy.ChargingChannelsPoint==0)
				{
				  UIScreen.InitUI("WeaponNaiJiu");
				  Game.ShowMoneyText = true;
				}
				else
				{
					UIScreen.InitUI("BuyNaiJiu");
				}
				return;
			}
			else
			{
				// Only an active NPC sign (NPCSignID not -1) records the press as PressAttack.
				if(Data.NPCSignID!=-1)
					Data.PressAttack = true;
				AttackArc = true;
			    // Only hero states below 7 are switched to state 24. Higher states keep running,
			    // though AttackArc is still set.
			    if(Game.act[Game.HeroPoint].State<7)
			    	{
				     Game.act[Game.HeroPoint].gotoState(24, true);
			    	}
		    }
			
		}
		// There is no return after an attack press, so it reaches this distance test. The button
		// at (515, 274) is about 437 pixels from the joystick centre, far beyond 3R, so the method
		// ends here.
		if(Math.sqrt(Math.pow(RolockerX-x, 2)+Math.pow(RolockerY-y, 2)) >= RolockerR*3)
		return;
		// Sectors by degree: up 69-111, down 249-291, left 159-201. Diagonals are 22-68 up-right,
		// 112-158 up-left, 202-248 down-left and 292-338 down-right. Everything else (0-21 and
		// 339-360) is right.
		RolockerRad = getAngleCouvert(getRad(RolockerX, RolockerY, x,y));
		 // Direction indices: 0 up, 1 down, 2 left, 3 right, 4 up-left, 5 up-right, 6 down-right,
		 // 7 down-left. Indices 8 and 9 are left and right while PlaySuperSkill[2] is on. Flags
		 // are only set here and are cleared on release.
		 if( (RolockerRad>68&&RolockerRad<112) )		//up
		 {
			   		if (!Game.PlaySuperSkill[2] && Direction[0] == false) {
			   			Direction[0] = true;
					}
		 }
		 else if(RolockerRad>248&&RolockerRad<292)		//down
	     { 
	    		
	    		
				if (!Game.PlaySuperSkill[2] && Direction[1] == false) 
		   		{
		   			Direction[1] = true;
				}
	    		
	      }
		 else if(RolockerRad>158&&RolockerRad<202)		//left
		 { 
			 // During super skill 2, left and right use their own indices and every other sector
			 // sets nothing.
			 if (Game.PlaySuperSkill[2]) 
		    	{
		    			if (Direction[8] == false) 
		    			{
											Direction[8] = true;
		    			}
						
		    	}
		    	else 
		    	{
		    		if(Direction[2]==false)
					{
						Direction[2] = true;
					}
		    	}
	   	  }
		 else if(RolockerRad<=338&&RolockerRad>=22)	//斜向
		 {  
			 // The edges 68 and 112 fall outside the strict up range. 68 is caught by the first
			 // test below and 112 by the last.
			 if(RolockerRad>=22&&RolockerRad<=68)
			 {
				 	if(!Game.PlaySuperSkill[2]&& Direction[5] == false)
					{
						Direction[5] = true;
					}
			 }
			 else if(RolockerRad>=292&&RolockerRad<=338)
			 {
				 if(!Game.PlaySuperSkill[2]&& Direction[6] == false)
				{
					Direction[6] = true;
				}
			 }
			 else if(RolockerRad>=202&&RolockerRad<=248)
			 {
				 if(!Game.PlaySuperSkill[2]&& Direction[7] == false)
				{
					Direction[7] = true;
				}
			}
			else if(RolockerRad>=68&&RolockerRad<=158)
			{
				 if(!Game.PlaySuperSkill[2]&& Direction[4] == false)
				{
					Direction[4] = true;
				}
			}
		 }
		 else
		 {
			 // Reached for 0-21 and 339-360, including the 360 that a point exactly to the right
			 // produces.
			 if (Game.PlaySuperSkill[2]) 
			 {
				 
				if (Direction[9] == false) 
				{
											Direction[9] = true;
				}
 			}
			else
			{
				 if(Direction[3]==false)
				{
					Direction[3] = true;
				}
		    }
		 }
	}
	
	
	/**
	 * 游戏中虚拟键盘触屏
	 */
	public static void GameTouchScreenKey(int x, int y) {
		// Switches a hero that is not Type 25 between movement states based on the drag's sector.
		// changeLorR gets true in the left-hand sectors and false in the right-hand ones.
		Actor Hero;
		switch (Game.MainState) {
		case 7:
			Hero = Game.act[Game.HeroPoint];
			
			// A Type 25 hero is left to GameMoToTouchScreenKey. Super skills, death and state 24
			// block steering.
			if (Hero.Type == 25 || Data.GetSuperSkillState()
					|| Data.getHeroHPing(Game.HeroPoint) <= 0
					|| Game.act[Game.HeroPoint].State==24) {
				return;
			}

			if (Math.sqrt(Math.pow(RolockerX - x, 2)
							+ Math.pow(RolockerY - y, 2)) >= RolockerR * 3)
				return;

			// Same sector layout as GameMainPoint. In this handler the
			// RightUp/RightDown/LeftUp/LeftDown flags make a repeated diagonal only call
			// changeLorR instead of restarting the state, until another diagonal is chosen or the
			// touch is released.
			RolockerRad = getAngleCouvert(getRad(RolockerX, RolockerY, x,
					y));

			// Up and down go to states 2 and 3, and do nothing during super skill 2.
			if (RolockerRad > 68 && RolockerRad < 112) // up
			{
				if (!Game.PlaySuperSkill[2]) {
					if (Hero.State != 2)
						Hero.gotoState(2, true);

				}
				return;
			} else if (RolockerRad > 248 && RolockerRad < 292) // down
			{
				{
					if (!Game.PlaySuperSkill[2]) {
						if (Hero.State != 3)
							Hero.gotoState(3, true);
						
					}
				}
				return;
			} else if (RolockerRad > 158 && RolockerRad < 202) // left
			{
				// During super skill 2, a left drag only calls changeLorR. Otherwise Virtue[0]
				// picks the state: 44 when false, state 1 with changeLorR(true) when true.
				if (Game.PlaySuperSkill[2]) {
					Hero.changeLorR(true);
					return;
				} else {
					// A Virtue[0] hero already in state 44 or 1 is left alone, so a steady drag
					// does not restart its state.
					if ((Hero.Virtue[0] && Hero.State == 44)
							|| (Hero.Virtue[0] && Hero.State == 1))
						return;

					if (!Hero.Virtue[0]) {
						if (Hero.State != 44) {
							Hero.gotoState(44, true);
						}
					} else {
						if (Hero.State != 1) {
							Hero.changeLorR(true);
							Hero.gotoState(1, true);
						}
					}

					return;
				}
			} else if (RolockerRad <= 338 && RolockerRad >= 22) // 斜向
			{
				if (Game.PlaySuperSkill[2]) {
					return;
				}
				
				// Diagonals do nothing during super skill 2.
				if (RolockerRad >= 22 && RolockerRad <= 68) // 右上
				{
					if (RightUp) {
						Hero.changeLorR(false);
						return;
					}

					if (!Hero.Virtue[0]
							&& Hero.State == 44)
						return;
					if (Hero.Virtue[0]
							&& Hero.State == 4)
						return;

					// Up-right: a Virtue[0] hero goes to 45. Any other hero goes to 4 with
					// changeLorR(false).
					if (Hero.Virtue[0]) {
						if (Hero.State != 45) {
							Hero.gotoState(45, true);
						}
					} else {
						if (Hero.State != 4) {
							Hero.changeLorR(false);
							Hero.gotoState(4, true);
						}
					}

					// Marks up-right as the active diagonal, so further drags in this sector only
					// call changeLorR until another diagonal or a release.
					RightUp = true;
					RightDown = false;
					LeftUp = false;
					LeftDown = false;
				} 
				else if (RolockerRad >= 292 && RolockerRad <= 338) // 右下
				{
					if (RightDown) {
						Hero.changeLorR(false);
						return;
					}

					if (!Hero.Virtue[0]
							&& Hero.State == 44)
						return;
					if (Hero.Virtue[0]
							&& Hero.State == 5)
						return;

					if (Hero.Virtue[0]) {
						if (Hero.State != 45) {
							Hero.gotoState(45, true);
						}
					} else {
						if (Hero.State != 5) {
							Hero.changeLorR(false);
							Hero.gotoState(5, true);
						}
					}

					RightUp = false;
					RightDown = true;
					LeftUp = false;
					LeftDown = false;
				} 
				else if (RolockerRad >= 202 && RolockerRad <= 248) {
					if (LeftDown) {
						Hero.changeLorR(true);
						return;
					}
					if (Hero.Virtue[0]
							&& Hero.State == 5)
						return;
					if (Hero.Virtue[0]
							&& Hero.State == 44)
						return;

					// Down-left: a hero without Virtue[0] goes to 44, otherwise changeLorR(true)
					// and state 5. Up-left below works the same way with state 4.
					if (!Hero.Virtue[0]) {
						if (Hero.State != 44)
							Hero.gotoState(44, true);
					} else {
						if (Hero.State != 5) {
							Hero.changeLorR(true);
							Hero.gotoState(5, true);
						} else {
							if (!Hero.Virtue[0]) {
								Hero.changeLorR(true);
								Hero.gotoState(5, true);
							}
						}
					}

					RightUp = false;
					RightDown = false;
					LeftUp = false;
					LeftDown = true;
				} 
				else if (RolockerRad >= 68 && RolockerRad <= 158) {
					if (LeftUp) {
						Hero.changeLorR(true);
						return;
					}
					if (Hero.Virtue[0]
							&& Hero.State == 44)
						return;
					if (Hero.Virtue[0]
							&& Hero.State == 4)
						return;

					if (!Hero.Virtue[0]) {
						if (Hero.State != 44)
							Hero.gotoState(44, true);
					} else {
						if (Hero.State != 4) {
							Hero.changeLorR(true);
							Hero.gotoState(4, true);
						} else {
							if (!Hero.Virtue[0]) {
								Hero.changeLorR(true);
								Hero.gotoState(4, true);
							}
						}
					}

					RightUp = false;
					RightDown = false;
					LeftUp = true;
					LeftDown = false;
				}
			} else { // right
				// Right mirrors left. Super skill 2 only calls changeLorR(false), Virtue[0] picks
				// 45, and otherwise state 1 with changeLorR(false).
				if (Game.PlaySuperSkill[2]) {
					Hero.changeLorR(false);
					return;
				}
				if ((!Hero.Virtue[0]
						&& Hero.State == 45)
						|| (!Hero.Virtue[0] && Hero.State == 1))
					return;

				// A hero already in 45 without Virtue[0], or in state 1, keeps its state.
				if (Hero.Virtue[0]) {
					if (Hero.State != 45)
						Hero.gotoState(45, true);

				} else {
					if (Hero.State != 1) {
						Hero.changeLorR(false);
						Hero.gotoState(1, true);
					}
				}

				return;
			}
			break;
		}
	}
	
	/**
	 * 魔头
	 */
	public static void GameMoToTouchScreenKey(int x, int y) {
		// Steers a Type 25 hero. Unlike GameTouchScreenKey, it stays active during super skill 2
		// and never calls changeLorR.
		switch (Game.MainState) {
		case 7:
			// Runs while no super skill is active or while super skill 2 plays, with the hero
			// alive and not in state 24.
			if (Game.act[Game.HeroPoint].Type == 25
					&& (!Data.GetSuperSkillState() 
						|| 
						Game.PlaySuperSkill[2])
					&& Data.getHeroHPing(Game.HeroPoint) > 0
					&& Game.act[Game.HeroPoint].State != 24) 
			{
				if (Math.sqrt(Math.pow(RolockerX - x, 2)
						+ Math.pow(RolockerY - y, 2)) >= RolockerR * 3)
					return;

				RolockerRad = getAngleCouvert(getRad(RolockerX, RolockerY,
						x, y));

				if (RolockerRad > 68 && RolockerRad < 112) // up
				{
					if (Game.act[Game.HeroPoint].State != 2)
						Game.act[Game.HeroPoint].gotoState(2,
								true);
					return;
				} else if (RolockerRad > 248 && RolockerRad < 292) // down
				{
					if (Game.act[Game.HeroPoint].State != 3)
						Game.act[Game.HeroPoint]
								.gotoState(3, true);
					return;
				} else if (RolockerRad > 158 && RolockerRad < 202) // left
				{

					// Left goes to state 8. If the hero is already in 8, the state is re-entered
					// only when Virtue[0] is false. Right below does the same with state 1.
					if (Game.act[Game.HeroPoint].State != 8) {
						Game.act[Game.HeroPoint].gotoState(
								8, true);
					} else {
						if (!Game.act[Game.HeroPoint].Virtue[0])
							Game.act[Game.HeroPoint].gotoState(
									8, true);
					}

					return;
				} else if (RolockerRad <= 338 && RolockerRad >= 22) // 斜向
				{
					if (RolockerRad >= 22 && RolockerRad <= 68) // 右上
					{
						// Each diagonal acts only when it is not already the active one, so
						// repeated drags in the same sector do nothing until the flags change.
						if (!RightUp) {
							if (Game.act[Game.HeroPoint].State != 4)
								Game.act[Game.HeroPoint].gotoState(
										4, true);

							RightUp = true;
							RightDown = false;
							LeftUp = false;
							LeftDown = false;
						}

					} else if (RolockerRad >= 292 && RolockerRad <= 338) // 右下
					{
						if (!RightDown) {
							if (Game.act[Game.HeroPoint].State != 5)
								Game.act[Game.HeroPoint].gotoState(
										5, true);
							else
								Game.act[Game.HeroPoint].gotoState(
										5, true);

							RightUp = false;
							RightDown = true;
							LeftUp = false;
							LeftDown = false;
						}

					} else if (RolockerRad >= 202 && RolockerRad <= 248) {
						if (!LeftDown) {
							// Down-left goes to state 10. If the hero is already in 10 without
							// Virtue[0], it drops to 5. Up-left below uses 9 and 4 the same way.
							if (Game.act[Game.HeroPoint].State != 10)
								Game.act[Game.HeroPoint].gotoState(
										10, true);
							else if (!Game.act[Game.HeroPoint].Virtue[0])
								Game.act[Game.HeroPoint].gotoState(
										5, true);

							RightUp = false;
							RightDown = false;
							LeftUp = false;
							LeftDown = true;
						}

					} else if (RolockerRad >= 68 && RolockerRad <= 158) {
						if (!LeftUp) {
							if (Game.act[Game.HeroPoint].State != 9)
								Game.act[Game.HeroPoint].gotoState(
										9, true);
							else if (!Game.act[Game.HeroPoint].Virtue[0])
								Game.act[Game.HeroPoint].gotoState(
										4, true);

							RightUp = false;
							RightDown = false;
							LeftUp = true;
							LeftDown = false;
						}

					}
				} else { // right

					// Reached for 0-21 and 339-360.
					if (Game.act[Game.HeroPoint].State != 1) {
						Game.act[Game.HeroPoint].gotoState(
								1, true);
					} else {
						if (!Game.act[Game.HeroPoint].Virtue[0])

							Game.act[Game.HeroPoint].gotoState(
									1, true);
					}

				}

			}

			break;
		}
	}
	
	//删除方向键数据
	static void DeleteHeroDirectionData() {
		// Called on every release, so Direction flags and diagonal memory never carry over to the
		// next touch.
		for (int i = 0; i < Direction.length; ++i)
			Direction[i] = false;
		LeftUp = RightUp = LeftDown = RightDown = false;
	}

	/**
	 * Direction flags set by GameMainPoint, one per sector. Index meanings are listed there, and
	 * DeleteHeroDirectionData clears them.
	 */
	static boolean Direction[] = new boolean[10];
	
}
