package main;

import com.cyrivik.DYG.MM.V1.Demo;

import king86.Common;
import king86.Map;
import king86.Paint;

public class Actor
{
	int Level;//等级
	int Type;//角色的类型
	boolean isHeros;
	byte jumpDown;//跳跃次数
	byte isHitDelay;
	boolean isHitStopFrame;//主角是否被打会停止
	boolean isHitContinueAttack;//每次碰撞杀人是否会碰撞多次
	int HP;//角色的生命

	int myID;
	boolean isBoss;

	boolean Virtue[];//[0]：L或R;[3]:是否为子弹
	boolean isSuperState;

	byte ByDelay;//组合中断时间

	Anim anim;//主图片的动画模板
	ActorOther Other;//主角的其他属性
	int StateCode;//当前状态下的小状态
	int State;
	int Mode;			
	int InitmyID;
	int DefensiveAttack;
	int Zpos;
	int Zoffset_Jump;
	int Zoffset;
	int Layer;
	int counter2;
	int InvincibleTime;//无敌帧数
	int OldHP;
	boolean EnemyIsFly = false;

	boolean HeroBehit_ACT()//敌人打到主角
	{
		Actor Ha = Game.act[ Game.HeroPoint ];
		// When the hero is at zero HP, an HP bag is used first, and only without one is revive
		// state 21 entered, once, guarded by isResrelive.
		if( Data.getHeroHPing( Ha.Level ) <= 0 )
		{
			if( Data.HP_BAG > 0 )
			{
				Data.AutoAddHP();
				// After the refill the hero is reset through ChangeToActor with mode 15 and this
				// hit is dropped.
				Game.act[ Game.HeroPoint ].ChangeToActor( Game.act[ Game.HeroPoint ].Type , 15 );
				return false;
			}
			if( Ha.State != 21 && !Player_ACT.isResrelive )
			{
				Player_ACT.isResrelive = true;
				Ha.gotoState( 21 , true );
				return false;
			}
		}
		// A mode 29 actor never damages the hero; touching it only sends it to state 1.
		if( Mode == 29 )
		{
			gotoState( 1 , true );
			return false;
		}
		switch( Type )
		{
		// In the listed states the Y-band check is skipped and only the hitbox test below decides
		// the hit; in every other state the hero must also be within half of FalseMove in depth.
		case 11:
			if( State != 30 && State != 33 && State != 34 && !checkArrowY( Game.FalseMove/2 , Game.HeroPoint ) )
			{
				return false;
			}
			break;
		case 13:
			if( State != 4 && State != 8 && !checkArrowY( Game.FalseMove/2 , Game.HeroPoint ) )
			{
				return false;
			}
			break;
		// Type 26 allows twice the usual depth band, the full FalseMove.
		case 26:
			if( !checkArrowY( Game.FalseMove , Game.HeroPoint ) )
			{
				return false;
			}
			break;
		default:
			if( !checkArrowY( Game.FalseMove/2 , Game.HeroPoint ) )
			{
				return false;
			}
			break;
		}
		if( Ha.InvincibleTime <= 0 && !Ha.anim.isInvincible( Ha.State ) && Ha.isHit( this ) && ByDelay == 0 )
		{
			isHitStopFrame = true;
			isHitContinueAttack = true;
			isHitDelay = (byte)anim.getAnimHitDelay( State , StateCode );
			setHitScreenAction();
			if( anim.isHitScreenFlash( State , StateCode ) )
			{
				Game.UM.setFlashScreen( 3 );
			}
			// Any invincibility still left is cleared before the HP loss.
			Ha.InvincibleTime = 0;
			Ha.jumpDown = 0;
			HeroSubHP_ACT( Ha );
			// The hero takes the damage but is not knocked back while still alive in a state that
			// ignores attacks, while the screen colour effect is on, or with help magic 4 above
			// level 1.
			if( Data.getHeroHPing( Ha.Level ) > 0 && ( Ha.anim.isIgnoreAttck( Ha.State ) || Game.UM.isScreenColor()
			|| Data.getHeroHelpMagicLv( Data.HeroSelect , 4 ) > 1 ) )
			{
				return true;
			}
			if( Ha.Type != 25 && !Ha.checkDriction( this ) )
			{//方向不同=》转向
				Ha.changeLorR( !Ha.Virtue[ 0 ] );
			}
			Ha.gotoState( 7 , true );
			return true;
		}
		return false;
	}

	boolean HeroSubHP()
	{
		return false;
	}

	void HeroSubHP_ACT( Actor Ha )
	{
		int EnemyAttack = Data.getEnemyAtt( this );
		Data.out("敌人攻击力："+EnemyAttack);
		if( Ha.anim.isAttackTimes5_100( Ha.State , Ha.StateCode ) )
		{
			// This replaces the enemy attack before the 0.5 and 1.5 multipliers below, so those
			// still scale the 5% figure.
			EnemyAttack = Data.getMaxHP( Ha.Level )*5/100;
		}
		if( anim.isAttackTimes0_5( State , StateCode ) )
		{
			EnemyAttack /= 2;
		}
		if( anim.isAttackTimes1_5( State , StateCode ) )
		{
			EnemyAttack = EnemyAttack*3/2;
		}
		Data.out("主角防御力："+Data.getMaxSubAttack( Ha.Level ));
		int SubHP;
		if( Type != 38 && ( Type != 22 || State != 1 ) )
		{
			if( Type == 26 )
			{
				// Type 26 ignores attack and defence and always removes a third of the max HP that
				// getMaxHP returns for Game.HeroPoint.
				SubHP = Data.getMaxHP( Game.HeroPoint )/3;
			}
			else
			{
				// Attack can be lower than defence plus the buff; the negative result is raised to
				// 1 further down, so every hit costs at least 1 HP.
				SubHP = EnemyAttack - ( Data.getMaxSubAttack( Ha.Level ) + Data.BuffRes[ 2 ] );
			}
		}
		else
		{
			SubHP = Data.getMaxHP( Game.HeroPoint )/3;
		}
		//受击震动
		long[] Time = new long[ 2 ];
		Time[ 1 ] = 200L;
		Demo.Vibrate( Demo.m_midlet , Time , false );
		Data.HeroBeHitTimes++;
		if( SubHP <= 0 )
		{
			SubHP = 1;
		}
		Data.SubHP( Ha.Level , SubHP );
		Ha.Other.setSubHP( Ha , SubHP , false );
	}

	private boolean isPlayerBehit_ACT( int xl , int yl )
	{
		Actor Ha = Game.act[ Game.HeroPoint ];
		return ( checkArrowX( xl , Game.HeroPoint ) &&  checkArrowY( yl , Game.HeroPoint ) && checkDriction( Ha )
				&& !Ha.anim.isInvincible( Ha.State ) && Data.getHeroHPing( Ha.Level ) > 0
				);
	}
	boolean EnemyBeHit_ACT()//主角是否打到敌人
	{
		Actor Ha = Game.act[ Game.HeroPoint ];
		if( anim.isInvincible( this.State ) || !checkInCamery() )
		{
			return false;
		}
		if( Game.HeroSkillPoint != -1 )
		{
			if( Data.HeroHitRedFrame( Game.HeroSkillPoint ) )
			{
				// During a skill, red-frame animations take the normal hitbox path; other skill
				// frames send this enemy straight to a hit state and then roll the miss chance
				// without a hitbox test.
				if( !( checkArrowY( Game.FalseMove , Game.HeroPoint ) && isHit( Ha ) && Ha.ByDelay == 0 ) && !isBulletHit() )
				{
					return false;
				}
			}
			else if( Zpos < 0 )
			{
				gotoState( 16 , true );
			}
			else
			{
				gotoState( 7 , true );
			}
		}
		else if( !( checkArrowY( Game.FalseMove , Game.HeroPoint ) && isHit( Ha ) && Ha.ByDelay == 0 ) && !isBulletHit() )
		{
			return false;
		}
		// getGoodLuck is used as a percentage roll. A successful roll of enemy miss minus hero hit
		// means a miss, so hit rate above the miss value makes every hit land.
		if( !Common.getGoodLuck( Data.getEnemyMiss( Level , isBoss ) - Data.getMaxHit( Ha.Level ) ) )
		{
			Data.HitEnemeyID = myID;
			Ha.isHitStopFrame = true;
			Ha.isHitContinueAttack = true;
			Ha.isHitDelay = (byte)Ha.anim.getAnimHitDelay( Ha.State , Ha.StateCode );
			Ha.setHitScreenAction();
			Ha.setHitScreenFlash();
			// On a hit against an invincible enemy the hit-stop and effects still play, but no
			// damage is dealt.
			if( InvincibleTime > 0 )//无敌
			{
				return false;
			}
			if( isSuperState && getZpos() >= 0 && Common.getGoodLuck( DefensiveAttack ) )
			{
				gotoState( 24 , true );
			}
			else
			{			
				if( Game.BulletPoint != -1 )
				{
					// While a bullet exists the enemy gets 3 frames of invincibility, so one
					// bullet cannot hit it on several frames in a row.
					InvincibleTime = 3;
				}
				else
				{
					InvincibleTime = 0;
				}
				jumpDown = 0;
				EnemyBehitState_ACT( Ha );
				return true;
			}
		}
		return false;
	}

	private boolean isBulletHit()
	{
		// Only actors from NewActorBeganID through NewActorEndID, both included, are scanned for
		// hero bullets, marked by Virtue[3].
		for( int i = Game.sc.NewActorBeganID ; i <= Game.sc.NewActorEndID ; i ++ )
		{
			if( Game.act[ i ].Virtue[ 3 ] && Game.act[ i ].isHeros && isHit( Game.act[ i ] ) && Game.act[ i ].ByDelay == 0 )
			{
				return true;
			}
		}
		return false;
	}
	void EnemySubHP_ACT( Actor Ha , boolean type )//type:是否显示伤害数字
		{
			int HeroAttack = Data.getMaxAttack( Ha.Level );//主角的攻击力
			Data.out("主角攻击力："+HeroAttack); 
			// getMaxDoubleAttack is read as a percentage, and integer division keeps only whole
			// multiples: 250 gives 2, while 199 gives 1, so no double hit and no double-hit
			// display.
			int attack_times = Data.getMaxDoubleAttack( Game.HeroPoint )/100;
			boolean a = false;
			if( attack_times > 1 )
			{
				a = true;
			}
			Data.out("主角双倍攻击力："+a);
			
			if( Game.PlaySuperSkill[ 0 ] )
			{
				// With skill level 1 this multiplies by 6/5, so 100 attack becomes 120; each extra
				// level adds another fifth.
				HeroAttack = HeroAttack*( Data.SuperSkillLv[ 1 ] -1+6 )/5;
			}
			else if( Game.PlaySuperSkill[ 2 ] )//共用SkillLv[ 3 ]
			{
				// With level 1 this multiplies by 13/10, and each extra level adds 2/10, so level
				// 3 turns 100 into 170.
				HeroAttack = HeroAttack*( ( Data.SuperSkillLv[ 3 ] -1 )*2+13 )/10;
			}
			else if( Game.PlaySuperSkill[ 1 ] )
			{
				HeroAttack = Data.getMaxAttack( Ha.Level )*( Data.SuperSkillLv[ 0 ] -1+6 )/5;
			}
			else if( Game.PlaySuperSkill[ 3 ] )
			{
				HeroAttack = Data.getMaxAttack( Ha.Level )*( Data.SuperSkillLv[ 2 ] -1+6 )/5;
			}
			Data.out("主角动画帧属性修正后攻击力："+HeroAttack); 
			
			Data.out("敌人防御力："+Data.getEnemySubAtt( Level , isBoss )); 
			HeroAttack = HeroAttack - Data.getEnemySubAtt( Level , isBoss );
			if( HeroAttack <= 0 )
			{
				HeroAttack = 1;
			}
			// OldHP records HP from before this hit, so code that reads it afterwards can tell how
			// much was taken.
			OldHP = HP;
			
			Data.out("主角敌人防御修正后攻击力："+HeroAttack); 
			// The multiplier is applied after the defence cut and the floor of 1, so a double hit
			// on a high-defence enemy still deals at least 2.
			HeroAttack *= attack_times;
			HP -= HeroAttack;
			Data.out("敌人生命剩余："+HP); 
			if( GameScreen.IsEnemyType( this.Type ) )
			{
				Game.EnemyID = myID;//用于敌人血条显示
			}

			if( type )
			{//一般怪物用的画数字函数
				// The random 0..9 is added only to the number shown on screen; HP has already been
				// reduced by the unrandomized value.
				Other.setSubHP( this , HeroAttack +  Common.getRandom( 10 ) ,a );
			}

			Game.UM.setScreenAction( 1 , 2 );
			if(!Game.UM.IsShowEnemyHead)
			{
				Game.UM.SetEnemyData( myID );
			}

			int pp = 1;
			if( Data.getHeroHelpMagicLv( Data.HeroSelect , 5 ) > 1 )
			{
				// Help magic 5 above level 1 doubles the PP gained from 1 to 2.
				pp <<= 1;
			}
			Data.AddPP( Ha.Level , pp );

			setAttackerAttFlash( Ha, a );
			if( a )				
			{
				Game.UM.setScreenAction( 1 , 5 );
				Map.OpenFarMapBlack();
			}
			else
			{
				Map.CloseFarMapBlack();
			}
			Data.SubBossHP( this );
		}
		private void setAttackerAttFlash( Actor Ha ,boolean a )
		{
			if( Ha.isHeros )
			{
				int H = Ha.Type;
				if( a )
				{
					CreatAttackFlash( 17 , 4, Ha.Virtue[ 0 ] , ( getGreenBox( false )[ 0 ]+getGreenBox( false )[ 2 ] )/2 , getGreenBox( false )[ 1 ]*2/3 , Layer + 1 );
				}
				else 
				{
					CreatAttackFlash( 17 , Common.getRandom( 6 ), Ha.Virtue[ 0 ] , ( getGreenBox( false )[ 0 ]+getGreenBox( false )[ 2 ] )/2 , getGreenBox( false )[ 1 ]*2/3 , Layer + 1 );
				}
			}
		}
		private void EnemyBehitState_ACT( Actor Ha )
		{
			switch( Mode )
			{
				case 20:
					Enemy7behitState_ACT( Ha );
					break;
				case 29:
					BoxbehitState_ACT( Ha );
					break;
				case 3:
				case 11:
				case 34:
				case 31:
				case 30:
				case 32:
				case 24:
					Enemy1behitState_ACT( Ha );
					break;
				case 4:
					switch( Type )
					{
					case 8:
						Enemy1behitState_ACT( Ha );
						break;
					case 18:
						Enemy1behitState_ACT( Ha );
						break;
					case 11:
						Enemy1behitState_ACT( Ha );
						break;
					}
					break;
				case 15:
					GateDoorbehitState_ACT( Ha );
					break;
			}
		}
		private void GateDoorbehitState_ACT( Actor Ha )
		{
			EnemySubHP_ACT( Ha , false );//结界不显示数字
			if( !anim.isIgnoreAttck(State) && HP <= 0 )
			{
				gotoState( 4 , true );
			}
		}
		private void Enemy1behitState_ACT( Actor Ha )
		{
			EnemySubHP_ACT( Ha , true );
		
			if( Ha.State == 27 || Ha.State == 25 )
			{//打击声
				if( Type == 12 || Type == 10 )
				{
					Game.UM.PlaySound( 29 );
				}
				else if( Type == 15 )
				{
					Game.UM.PlaySound( 27 );
				}
				else if( Type == 3 || Type == 4 || Type == 8 || Type == 21)
				{
					Game.UM.PlaySound( 28 );
				}
			}
			
			if(  HP <= 0 )
			{
				// A dead enemy goes at random into one of three death states, each with equal
				// chance.
				int []state = {21,22,23};
				int rand_state = Common.getRandom( 3 );
				gotoState( state[ rand_state ] , true );
			}
			else
			{
				// The enemy is turned to face the hero when both point the same way; mode 34 keeps
				// its facing.
				if( Mode != 34 && Ha.Virtue[ 0 ] == Virtue[ 0 ] )//如果方向并同=》设定方向
				{
					changeLorR( !Virtue[ 0 ] );
				}
				if( !anim.isIgnoreAttck( State ) )
				{//被打飞
					Game.UM.CancelAllAnimCommand( InitmyID );
					
					switch( Ha.getAnimAttackData() )
					{
					case 3:
						if( Zpos < 0 )
						{
							if( Common.getGoodLuck( 50 ) )
							{
								changeLorR( Virtue[ 0 ] ? false : true  );
							}
							gotoState( 17 , true );
						}
						else
						{
							gotoState( 14 , true );
						}
						break;
					case 5:
						gotoState( 18 , true );
						break;
					case 6:
						if( Common.getGoodLuck( 60 ) )
						{
							Zoffset = -40 ;Zoffset_Jump = 1;
							gotoState( 19 , true );
						}
						else 
						{
							gotoState( 18 , true );
						}
						break;
					case 1:
						Zoffset = -40 ;Zoffset_Jump = 1;
						gotoState( 8 , true );
						break;
					case 4:
						gotoState( 11 , true );
						break;
					default:
						int Down = 0;
						anim.isBehitFly( State );
						if( Ha.State == 33 )
						{
							if( getZpos() < 0 )
							{
								gotoState( 9 , true );
							}
							else
							{
								gotoState( 18 , true );
							}
							break;
						}
						if( isBoss )
						{
							Down = EnemyProbability( Type );
						}
						else
						{
							Down = 5;
						}
			
						if( !Data.GetSuperSkillState() )
						{
							// Modes 11 and 31 are never knocked flying. While a super skill is
							// active none of these states is set and the current state stays.
							if( !(Mode == 11 || Mode == 31) && 
							Common.getGoodLuck( Down ) )
							{//被打飞
								if( State != 24 )
									gotoState( 24 , true );
							}
							else
							{
								gotoState( 7 , true );
							}
						}
						break;
					}
				}
			}
		}
		private void BOSS4_behitState_ACT( Actor Ha )
		{
			EnemySubHP_ACT( Ha , true );
			if(  HP <= 0 )
			{
				gotoState( 6 , true );
			}
			else if( counter2>= 3 )
			{
				gotoState( 7 , true );
			}
			else if( !anim.isIgnoreAttck( State ) )
			{
				Game.UM.CancelAllAnimCommand( InitmyID );
				counter2++;
				gotoState( 3 , true );
			}
			
		}
		private void Enemy7behitState_ACT( Actor Ha )
		{
			gotoState( 1 , true );
		}
		private void BoxbehitState_ACT( Actor Ha )
		{//宝箱
			gotoState( 1 , true );
		}
	private void DrawShadow( int X , int Y , int W , int H , int offset_X , int offset_Y )//画影子无视添加的X Y
	{
		// Only the listed types get a shadow, and most of them only in state 31, 14 only in state
		// 2, and 13 only in states 2 or 3.
		if( Type != 0 && Type != 35 && Type != 36 && Type != 37 && Type != 38 && !( Type == 3 && State != 31 ) && !( Type == 4 && State != 31 ) &&  !(Type == 8 &&  State != 31)
		&& !( Type == 10 && State != 31 ) && !( Type == 11 && State != 31 ) && !(Type == 15 && State != 31 ) && !( Type == 18 && State != 31 ) && !( Type == 24 ) 
		&& !( Type == 23 ) && !( Type == 14 && State != 2 ) && !( Type == 13 && State != 2 && State != 3 ) )
		{
			return;
		}
		X -= offset_X;
		Y -= offset_Y;
		X -= ( Game.Ima_Shadow.getWidth())/2;
		Y -= ( Game.Ima_Shadow.getHeight())/2;
		// This skips drawing when the shadow box is entirely outside the 640x384 screen.
		if( X-W/2 < 640 && W/2+X > 0
		&& Y-H/2 < 384 && H/2+Y > 0 )
		{//屏幕外不画
			if( H + ( ( Zpos >> 8 )/32 ) < 2 )
			{
			}
			final int imgw = Game.Ima_Shadow.getWidth();
			final int imgh = Game.Ima_Shadow.getHeight();
			final float fScaleX =  (float)(W*1.0/imgw);  
			final float fScaleY =  (float)(H*1.0/imgh);
			
			Paint.clip(Game.g2);
			
			Game.g2.drawImageScale( Game.Ima_Shadow, X, Y, fScaleX, fScaleY );
		}
	}
	public boolean EnemyFly()
	{
		if( EnemyIsFly && HP > 0 )
		{
			if( State != 8 )
			{
				Zoffset = -40 ;Zoffset_Jump = 1;
				gotoState( 8 , true );
				return true;
			}
		}
		return false;
	}

	void CheckHeroIsUseTuMo()
	{
		if( Type == 35 )//图摩
		{
			Game.UM.IsShowEnergyUI = false;
			UIScreen.RemoveUI( "OtherAttackEffect" , false );
			UIScreen.InitUI( "TuMoAttackEffect" , "GameMainUI" , false );
			Data.WeaponPoint = 2;
		}
		else if( Type == 0 || Type == 36 )
		{
			Game.UM.IsShowEnergyUI = true;
			UIScreen.RemoveUI( "TuMoAttackEffect" , false );
			UIScreen.InitUI( "OtherAttackEffect" , "GameMainUI" , false );
			Game.UM.DeleteHeroEnergyData();
			// Type 0 uses weapon 0 and type 36 uses weapon 1.
			Data.WeaponPoint = Type == 0?0:1;
		}
		else if( Type == 25 )
		{
			Game.UM.IsShowEnergyUI = true;
			UIScreen.RemoveUI( "OtherAttackEffect" , false );
			UIScreen.InitUI( "TuMoAttackEffect" , "GameMainUI" , false );
			Game.UM.DeleteHeroEnergyData();
			Data.WeaponPoint = 0;
		}
	}
}
