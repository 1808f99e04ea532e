package main;

import king86.Common;
import king86.Map;

/************************************************************************************************************************
 * 游戏角色对象类Actor.................                                                                                                                                               *
 * 限制所有角色对象的动作                                                                                                                                                        *
 ************************************************************************************************************************/
public class Actor
{
  byte D_DOWN;
  byte D_LEFT;
  byte D_RIGHT;
  byte D_UP;

  int Xpos;
  int Ypos;
  int Zpos;
  int InitmyID;
  int Layer;
  int InvincibleTime;
  int Type;
  int State;
  int Mode;
  boolean isHeros, isStatic;
  int Frame;
  int Xoffset;
  int counter1, counter2;
  int Special[];
  byte jumpDown;
  boolean Virtue[];
  boolean isNoALLControl = false;
  boolean isMapCollide = true;
  boolean isCameryControl = true;


  private void CreatMyselfFlash(int ID, int Type,int state,boolean IsFollower, boolean LR, int Xoffest, int Yoffest, int LayerID)
  {
    // IDs at or past Game.sc.NewActorEndID are outside the pool of spawnable actors, so nothing is
    // created and the call just logs and returns.
    if (ID >= Game.sc.NewActorEndID)
    {
      Data.out("out of creat ID=(" + ID + ")Actor! so All Actor useing.");
      return;
    }
    // slot already in use: try the next one
    if(Game.act[ID].Virtue[3])
    {
      // A busy slot hands the request to CreatAttackFlash at the next ID, and the IsFollower flag
      // is not passed along.
      this.CreatAttackFlash(ID+1, Type, state, LR, Xoffest, Yoffest, LayerID);
      return;
    }

    if (IsFollower)
    {
      // A follower records its own slot index in InitmyID; a non-follower gets -1 and its X offset
      // is forced to zero.
      Game.act[ID].InitmyID = ID;
    }else
    {
      Game.act[ID].InitmyID = -1;
      Xoffest = 0;
    }
    // Virtue[0] holds the facing passed in as LR, and Virtue[3] marks the slot as live; the other
    // creation code and every AI routine that ends an actor test or clear that same flag.
    Game.act[ID].Virtue[0] = LR;
    Game.act[ID].Virtue[1] = false;
    Game.act[ID].Virtue[2] = true;
    Game.act[ID].Virtue[3] = true;

    // Positions are fixed point with 8 fractional bits, so an offset of 10 pixels adds 10 << 8 =
    // 2560 to the parent's position.
    Game.act[ID].Xpos = this.Xpos + (Xoffest << 8);
    Game.act[ID].Ypos = this.Ypos + (Yoffest << 8);
    Game.act[ID].Zpos = this.Zpos;
    Game.act[ID].Level = 0;
    Game.act[ID].IndexID = 0;
    Game.act[ID].Special[0] = 0;
    Game.act[ID].Special[1] = 0;

    Game.act[ID].Mode = 0;
    Game.act[ID].isStatic = false;
    Game.act[ID].isBoss = false;
    Game.act[ID].isDoor = false;
    Game.act[ID].isKeyOpenDoor = false;
    Game.act[ID].Layer = LayerID;

    // ChangeToActor runs last, after position, layer and flags are set, so the new type and state
    // start from the reset values.
    Game.act[ID].ChangeToActor(Type, state);
    Data.out("creat Actor ID=(" + ID + ") type=" + Type + " state=" + state +"-----Began="+Game.sc.NewActorBeganID);
  }
  /**
   * Per-frame update; it does nothing for a cleared type (-1), a dead slot (Virtue[3] false),
   * Frame -1, or while Game.AllActorStop is set.
   */
  void Control()
  {
    if (!Game.AllActorStop && Type != -1 && Virtue[3] && Frame != -1)
    {
      // Mode 25 actors keep running outside the control range, because they wait for a global
      // condition rather than for the hero being nearby.
      if (Game.gs.intoCountrlRange(this) || this.Mode == 25)
      {
        //检测无敌状态
        if(InvincibleTime>0)
        {
          // Each frame of invincibility cancels queued anim commands for InitmyID, then counts the
          // timer down to zero.
          Game.UM.CancelAllAnimCommand(InitmyID);
          InvincibleTime--;
        }
        // These screen and animation hooks run before EventsContol and AI, so they still apply
        // when an event blocks the AI this frame.
        setColorBlackScreen();
        setColorScreen();
        setScreenAction();
        setStopAnimation();
        setColseAnimSpare();
        // The hero keeps running AI even while EventsContol reports an active event.
        if(!this.EventsContol()||this.isHeros)
        {
          //无控制标志位判断！
          if(!this.isNoALLControl&&!this.isStatic)
          {
            // jumpDown only counts down while AI is allowed to run, so it stays frozen while the
            // actor is static or under no-control.
            if (this.jumpDown > 0) jumpDown--;
            AI(); //执行角色动作
          }
        }

      }
    }
  }
  /**
   * Dispatch first checks Type for effects and special actors; only unmatched types fall through
   * to a second dispatch on Mode.
   */
  void AI()
  {
    switch (Type)
    {
      case 1: HeroSmallSkillEffect(); break;
      case 5:
      case 17:
        AttFlash(); break;
      case 7: HeroLvUpEffect(); break;
      case 13:
        BossButtle();
        break;
      case 16: HitNumber(); break;
      case 19: RoadTagAI(); break;
      case 23: ResBuff(); break;
      case 24: Res(); break;
      case 32: HeroSuperSkillEffect(); break;
      case 33:
        SuperSkill();break;
      case 37: Money(); break;
      case 42:
      case 43:
        HeroBuff();break;
      case 44: NpcSignAI(); break;
      default:
        switch (Mode)
        {
          case 2: NPC(); break;
          case 3: Enemy_1_ACT(); break;
          // Mode 4 needs a second check on Type; a boss type not listed here does nothing.
          case 4: switch(Type)
                  {
                    case 8: Boss3(); break;
                    case 11: Boss1(); break;
                    case 18: Boss2(); break;
                  }
                  break;
          case 5: Script(); break;
          case 6: magicdoor(); break;
          case 7: magicdoor(); break;
          case 8: Box_2Res(); break;
          case 10: GateKey(); break;
          case 11: Enemy_2_ACT(); break;
          case 12: JiGuan_IQ0(); break;
          case 13: JiGuan_IQ100(); break;
          case 14: JiGuan_Suicide(); break;
          case 15: GateDoor(); break;
          case 16: Events(); break;
          case 17: Box_3Res1Money(); break;
          case 18:LockCamery(); break;
          case 19:EventsIndex();break;
          case 20:JiGuan_isDie();break;
          case 21: MoreTask(); break;
          case 22: SaveGame(); break;
          case 23: Box_3Res1Money_RMB();break;
          case 24:
            Enemy_3_ACT();
            break;
          case 25:
            // run the script once all enemies are dead and the hero is idle
            Actor Hero = Game.act[Game.HeroPoint];
            if(Data.EnemyAllDie&&Hero.State==0)
            {
              // Special[0] is the script number, turned into a string name. Clearing Virtue[3]
              // straight after makes the script load only once.
              Game.sc.LoadScript(String.valueOf(Special[0]));
              Virtue[3] = false;
            }

            break;
          case 26:
            SpecallDoor();
            break;
          case 27:
            BuffDoor();
            break;
          case 28:
            GetTaskItem();
            break;
          case 29:
            Box_1Res1Money();
            break;
          case 30:
            Enemy_4_ACT();
            break;
          case 31:
            Enemy_5_ACT();
            break;
          case 32:
            Enemy_6_ACT();
            break;
          case 33:
            HeroAtionControl();
            break;
          case 34:
            Enemy_MoTo_ACT();
            break;
          case 35:
            MoToBarrier_AI();
            break;
        }
        break;
    }
  }
  private void HitNumber()
  {
    switch (State)
    {
      // States 0 to 10 and every other state do the same thing: the actor is freed when its
      // animation ends.
      case 0:case 1:case 2:case 3:case 4:
      case 5:case 6:case 7:case 8:case 9:
      case 10:
        if (checkAnimEnd()) Virtue[3] = false;
        break;

      default:

        if (checkAnimEnd()) Virtue[3] = false;

        break;

    }

  }
  private void HeroLvUpEffect()
  {
    switch (State)
    {
      case 0:
        // The level-up effect follows the hero every frame until its animation ends, then clears
        // its type and slot.
        Xpos = Game.act[Game.HeroPoint].Xpos;
        Ypos = Game.act[Game.HeroPoint].Ypos;
        if (checkAnimEnd())
        {
          Type = -1;
          Virtue[3] = false;
        }

        break;
    }

  }

  private void HeroSuperPlaySkill()
  {
    switch (State)
    {
      case 0:
        // The frame checks form an else-if chain, so at most one sound plays per frame, with the
        // higher frame numbers tested first.
        if (checkAnimFrameEnd(28))
        { Game.UM.PlaySound(8); }
        else if (checkAnimFrameEnd(23))
        { Game.UM.PlaySound(8); }
        else if(checkAnimFrameEnd(14))
        { Game.UM.PlaySound(8); }

        else if (checkAnimFrameEnd(5))
        { Game.UM.PlaySound(8); }
        
        if (checkAnimEnd())
        {
          Virtue[3] = false;
          // When the effect ends it frees itself, resets Game.BulletPoint, brings the hero's slot
          // back to life and moves the hero into state 34.
          Game.BulletPoint = -1;
          Game.act[Game.HeroPoint].Virtue[3] = true;
          Game.act[Game.HeroPoint].gotoState(34, true); //英雄释放
        }

        break;

    }

  }
  private void HeroSuperSkillEffect()
  {
    // The effect is removed once the hero reaches state 34, drops back to state 0, or the black
    // screen is gone.
    if (Game.act[Game.HeroPoint].State == 34|| Game.act[Game.HeroPoint].State == 0||!Map.isBlackScreen)
    {
      Type = -1;
      Virtue[3] = false;
    }
  }
  private void MyselfFlash()
  {
    if(Data.getHeroMPing(Game.HeroPoint)<=0)
    {
       Type = -1;
       Virtue[3] = false;
    }
  }

  private void BossButtle()
  {
    switch (State)
    {
      case 4:
        // The attack ends on hitting the hero, leaving the camera limit, or meeting a wall; the
        // side checked comes from the sign of Xoffset.
        if (HeroBehit_ACT()|| checkCameryOutXLimt() || CheckWallCollideLF(this.Xoffset < 0 ? true : false))
          gotoState(5, true);
        break;
      case 5: if (checkAnimEnd()) Virtue[3] = false; break;
      case 8:
        if (HeroBehit_ACT() || checkCameryOutXLimt() || CheckWallCollideLF(this.Xoffset < 0 ? true : false))
          gotoState(9, true);
        break;
      case 9: if (checkAnimEnd()) Virtue[3] = false; break;
    }
  }

  private void HeroBuff()
  {
    Actor Hero = Game.act[Game.HeroPoint];
    // The buff only follows the hero while the hero's Zpos is zero or more.
    if (Hero.Zpos>=0)
    {
      this.Xpos = Hero.Xpos;
      this.Ypos = Hero.Ypos;
    }
    // Any buff timer at zero or below frees this effect and resets the timers through
    // SetHeroBuffTime. Timers above zero lose one each time Common.waitfor(1000) returns true, so
    // every timer can drop on the same tick.
    for (int i = 0; i < Data.HeroBuffTime.length; i++)
    {
      if (Data.HeroBuffTime[i] > 0)
      {
        if ( Common.waitfor(1000))
          Data.HeroBuffTime[i]--;
      }
      else
      {
        Virtue[3] = false;
        Data.SetHeroBuffTime();
      }
    }
  }

  private void RoadTagAI()
  {
    // The road tag ignores map collision and camera control, so it can be placed at fixed
    // positions.
    isMapCollide = false;
    isCameryControl = false;
    // counter1 holds the side the tag is on: 0 or 1. The tag parks at a fixed point at either end
    // of the level and flips side when the target crosses over to the hero's other side.
    if (Game.TagPaoint >= 0)
    {
      switch (counter1)
      {
        case 0:
          if (Game.act[Game.TagPaoint].Xpos < Game.act[Game.HeroPoint].Xpos)
          {
            // These fixed positions use a factor of 64, not the << 8 (256) used for offsets
            // elsewhere.
            Xpos = 20*64;
            Ypos = 360*64;
            break;
          }
          if (Game.act[Game.TagPaoint].Xpos > Game.act[Game.HeroPoint].Xpos)
          {
            this.counter1 = 1;
            this.changeLorR(false);
          }
          break;
        case 1:
          if (Game.act[Game.TagPaoint].Xpos > Game.act[Game.HeroPoint].Xpos)
          {
            Xpos = 2560 * 64;
            Ypos = 360 * 64;
            break;
          }
          if (Game.act[Game.TagPaoint].Xpos < Game.act[Game.HeroPoint].Xpos)
          {
            this.counter1 = 0;
            this.changeLorR(true);
          }
          break;
        default:
          break;
      }
    }

  }

  void NpcSignAI()
  {

    if (checkAnimEnd())
    {
      if(counter1==0)
      {
        Type = -1;
        Virtue[3] = false;
        Game.BulletPoint = -1;
      }
    
    }
  }
  private void Boss1()
  {
    Actor Ha=Game.act[Game.HeroPoint];
    int Attack_XL = 120;
    int Skill_XL = 300;
    int Skill2_XL = 480;

    int Attack_YL = 21;
    //前方视野
    int LookFront = 640;
    int Look_YL = 200;
    //意识范围
    int LookBehind = 640;
    // The state machine only runs when neither Enemey_ACT nor Enemy_Move has dealt with this
    // frame.
    if (!this.Enemey_ACT() && !Enemy_Move())
    {
      switch (State)
      {
        case 0:
          if (Game.enemy_AI && checkAnimEnd() && (isLookFront(Ha, LookFront, Look_YL) || isLookBehind(Ha, LookBehind, Look_YL)))
          {
            if (!checkDriction(Ha))changeLorR(Virtue[0]?false:true);

            // Attack choice goes from the nearest range to the farthest: close attack (120), skill
            // (300), then long skill (480); each one is also gated by Common.waitfor(1000).
            if (checkArrowX(60, Game.HeroPoint)) gotoState(6, true);
            else if (isPlayerBehit_ACT(Attack_XL, Attack_YL)) {if(Common.waitfor(1000))gotoState(24, true);}
            else if (isPlayerBehit_ACT(Skill_XL, Attack_YL)) {if(Common.waitfor(1000))gotoState(27, true);}
            else if (isPlayerBehit_ACT(Skill2_XL, Attack_YL)) {if(Common.waitfor(1000))gotoState(35, true);}

            else if (Common.getGoodLuck(40))
            {
                if (checkAnimEnd()) EnemyRun(Ha, Attack_XL, Attack_YL);
            }

            else enemyR_Move();
          }
          break;
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
          // A direction value of 11 is compared directly here; a horizontal match switches to
          // state 3 and a vertical match to state 1.
          if (D_LEFT == 11 || D_RIGHT == 11) this.gotoState(3, true);
          else if (D_UP == 11 || D_DOWN == 11) this.gotoState(1, true);
          else if (checkArrowX(60, Game.HeroPoint)) gotoState(6, true);
          else if (isPlayerBehit_ACT(Attack_XL, Attack_YL)) {if(Common.waitfor(1000))gotoState(24, true);}
          else if (isPlayerBehit_ACT(Skill_XL, Attack_YL)) {if(Common.waitfor(1000))gotoState(27, true);}
          else if (isPlayerBehit_ACT(Skill2_XL, Attack_YL)) {if(Common.waitfor(1000))gotoState(35, true);}
          else if (EnemyMoveLimt() && (State == 1 || State == 6) || ((CHECK_YPOS_COLLIDE(-1, true) || CHECK_YPOS_COLLIDE(1, true)) &&
                                                                     (State == 2 || State == 3 || State == 4 || State == 5)))
            enemyR_Move();
          else
          {
              if(checkAnimEnd())EnemyRun(Ha, Attack_XL, Attack_YL);
          }

          break;
        case 20:
          if (checkAnimEnd())
          {
            if (Common.getRandom(2) == 0)
            {
              gotoState(0, true);
              counter2=1;
            }
            else
            {
              gotoState(6, true);
            }
          }
            break;

        case 24:
          this.HeroBehit_ACT();
          if (checkAnimEnd())
          {
            gotoState(25, true);
          }
          break;
        case 25:
          this.HeroBehit_ACT();
          if (checkAnimEnd())
          {    gotoState(26, true);  }
          break;
        case 26:
          this.HeroBehit_ACT();
          if (checkAnimEnd())
          {    enemyR_Move();  }

        break;

        case 27:
          if (checkAnimEnd())gotoState(28, true);
        break;
        case 28:
          // counter1 limits the summon to one per pass through state 28. It is cleared once
          // Game.BossSkillTimes becomes 1, which the summoned state-34 actor sets when it
          // finishes.
          if (checkAnimEnd()&&counter1==0)
          {
            int ID = NewMyselfAttackActor(Type, 30, this.Virtue[0], 0, 0, Layer);
            if(ID != -1)
            {
              Game.act[ID].Xpos = this.Xpos + ((this.Virtue[0]?-100:100) << 8);
              // Summoned actors get absolute fixed-point positions (320 * 256 in Y) and skip map
              // collision, so walls do not stop them.
              Game.act[ID].Ypos = 320 * 256 ;
              Game.act[ID].isMapCollide = false;
            }
            counter1=1;
          }

          if( Game.BossSkillTimes == 1)
          {
            counter1=0;
            gotoState(29,true);
          }

          break;
        case 29:
          if (checkAnimEnd())
          {
            if(Game.BossSkillTimes!=0)Game.BossSkillTimes=0;

            enemyR_Move();
          }
        break;
        case 30:
          HeroBehit_ACT();
          if(this.checkAnimFrameEnd(2))
          {
              int ID = NewMyselfAttackActor(Type, 33, this.Virtue[0], 0, 0, Layer);
              // This check needs ID > 0, while state 28 checks ID != -1.
              if(ID>0)
              {
                Game.act[ID].Xpos = this.Xpos + ((this.Virtue[0]?-110:110) << 8);
                Game.act[ID].isMapCollide = false;
              }
          }
          if (checkAnimEnd())
          {
            
            this.Virtue[3] = false;
          }
        break;
        case 31:
          if (checkAnimEnd())
          {
            Data.HeroXTemp = 0;
            Data.HeroYTemp = 0;
            this.gotoState(0,true);
          }
        break;

        case 32:
          if (checkAnimEnd())
          {
            Data.HeroXTemp = Ha.Xpos;
            Data.HeroYTemp = Ha.Ypos;
            this.changeLorR(Ha.Virtue[0]?false:true);
            // The boss is placed 105 pixels from the saved hero position, on the side set by the
            // hero's facing, and is turned to face the hero.
            Xpos = Data.HeroXTemp + ((Ha.Virtue[0]?-105: 105) << 8);
            this.gotoState(31,true);
          }
          break;

        case 33:
            HeroBehit_ACT();
          if(this.checkAnimFrameEnd(2))
          {
              int ID = NewMyselfAttackActor(Type, 34, this.Virtue[0], 0, 0, Layer);
              if(ID>0)
              {

                Game.act[ID].Xpos = this.Xpos + ((this.Virtue[0]?-110:110) << 8);
                Game.act[ID].isMapCollide = false;
              }
          }
          if (checkAnimEnd())
          {
            
            this.Virtue[3] = false;
          }
        break;
        case 34:
          HeroBehit_ACT();
          if (checkAnimEnd())
          {

            Game.BossSkillTimes=1;
            this.Virtue[3] = false;
          }
        break;


        case 35:
          if(checkAnimFrameEnd(3))
          {
            int ID = this.NewMyselfAttackActor(13, 8, this.Virtue[0], this.Virtue[0] ? -150 : 150, -120, Layer + 1);
            Game.act[ID].isMapCollide = false;
          }
          else if(checkAnimFrameEnd(6))
          {
            int ID = this.NewMyselfAttackActor(13, 4, this.Virtue[0], this.Virtue[0] ? -120 : 120, -70, Layer + 1);
            Game.act[ID].isMapCollide = false;
          }
          else
          if (checkAnimEnd())
          {
            enemyR_Move();
          }

          break;
      }

    }
  }


}
