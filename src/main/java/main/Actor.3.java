package main;

import king86.Common;
import king86.Map;

public class Actor
{
	/**
	 * Probes the map tiles and other colliding actors beside this actor's horizontal edge. LR is
	 * -1 for left, 1 for right and 0 for neither edge. Returns true when a blocking tile or an
	 * actor was hit, false when map collision is off or the probed tile is non-zero.
	 */
	boolean CHECK_XPOS_COLLIDE(int LR, boolean needCollideCheck)
	{
		if (!isMapCollide)
		{
			return false;
		}
		
		// Positions are fixed point with 8 fractional bits, so a shift by 8 gives pixels. For
		// example Xpos 0x3200 is pixel 50.
		int xpos = Xpos >> 8;
		if (LR < 0)
		{
			// BlueBox holds left, top, right and bottom offsets in pixels, relative to the actor's
			// position.
			xpos += BlueBox[0];
			if (needCollideCheck)
			{
				// With needCollideCheck the probe moves one pixel outside the box, so a wall that
				// is only touching still counts as a hit.
				xpos--;
			}
		}
		else if (LR > 0)
		{
			xpos += BlueBox[2];
			if (needCollideCheck)
			{
				xpos++;
			}
		}
		if (xpos < 0)
		{
			// Any negative pixel column becomes tile column -1. Integer division would round small
			// negatives toward zero and wrongly probe column 0.
			xpos = -1;
		}
		else
		{
			xpos /= Map.getMapTileWidth();
		}
		// The top row is taken one pixel below the box top, so a ceiling tile that only touches
		// the head does not stop sideways movement.
		int ylimitT = ((Ypos >> 8) + BlueBox[1] + 1) / Map.getMapTileHeight();
		int ylimitB = ((Ypos >> 8) + BlueBox[3]) / Map.getMapTileHeight();
		byte collideType = 0;
		
		boolean doCollide = needCollideCheck;
		// Rows are scanned from bottom to top. Only the first tile with property 0 (a blocking
		// tile) snaps the position, and the scan then stops.
		for(int i = ylimitB; i >= ylimitT; i--)
		{
			collideType = Map.getTilePro(xpos, i);
			// Only tile property 0 blocks here. Any other value lets the scan continue.
			if (collideType != 0)
			{
				continue;
			}
			doCollide = true;
			if (LR == -1 || (LR == 0 && Virtue[0]))
			{
				// Snaps the box's left edge to the first pixel right of the wall tile. The same
				// snap is used when LR is 0 and Virtue[0] is set.
				Xpos = (xpos + 1) * Map.getMapTileWidth() - BlueBox[0] << 8;
			}
			else if (LR == 1)
			{
				// Snaps the box's right edge to one pixel left of the wall tile.
				Xpos = Map.getMapTileWidth() * xpos - 1 - BlueBox[2] << 8;
			}
			
			break;
		}
		
		//与小怪碰撞
		for (int i = Game.sc.StoryActorBeganID; i < Game.sc.MapActorEndID; i ++)
		{
			Actor enmy = Game.act[i];
			if (enmy == null || enmy.Virtue[3] == false || enmy.myID == myID || !enmy.isMapActorCollide)
			{
				continue;
			}
			
			// The last argument picks the side tested: 0 for left, 1 for anything else. Actors
			// that are absent, have Virtue[3] cleared, are this actor, or have actor collision off
			// are skipped.
			if (checkCollided(enmy.Xpos, enmy.Ypos,enmy.getBlueBox(false), needCollideCheck ? 1:0, 0, LR==-1 ? 0:1))
			{
				doCollide = true;
				// 11 marks a hit on another actor rather than on a tile. Boss AI checks the D_
				// fields for this value.
				collideType = 11;
				if (LR == -1)
				{
					// The push only happens when this actor is on the far side of the other one,
					// so an overlap from behind does not pull it through.
					if (Xpos > enmy.Xpos)
					{
						Xpos = enmy.Xpos + (enmy.getBlueBox(false)[2] - BlueBox[0] + 1 << 8);
					}
				}
				else if (LR == 1)
				{
					if (Xpos < enmy.Xpos)
					{
						Xpos = enmy.Xpos + (enmy.getBlueBox(false)[0] - BlueBox[2] - 1 << 8);
					}
				}
				break;
			}
		}
		
		// The D_ fields are written only when something was hit or a probe was requested.
		// Otherwise they keep their last value.
		if (doCollide)
		{
			if (LR == -1)
			{
				D_LEFT = collideType;
			}
			else if (LR == 1)
			{
				D_RIGHT = collideType;
			}
		}
		
		if (collideType == 0 || collideType == 11)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * This is the vertical counterpart of CHECK_XPOS_COLLIDE. UD is -1 for up and 1 for down.
	 * While jumpDown is positive, collision is skipped so the actor can drop through.
	 */
	boolean CHECK_YPOS_COLLIDE(int UD, boolean needCollideCheck)
	{
		if (!isMapCollide)
		{
			return false;
		}
		if (jumpDown > 0)
		{
			return false;
		}
		
		int xlimitL = ((Xpos >> 8) + BlueBox[0]) / Map.getMapTileWidth();
		int xlimitR = ((Xpos >> 8) + BlueBox[2]) / Map.getMapTileWidth();
		int ypos = Ypos >> 8;
		if (UD < 0)
		{
			ypos += BlueBox[1];
			if (needCollideCheck)
			{
				ypos--;
			}
		}
		else if (UD > 0)
		{
			ypos += BlueBox[3];
			if (needCollideCheck)
			{
				ypos++;
			}
		}
		int pixelY = ypos;
		ypos /= Map.getMapTileHeight();
		//整数除法向零取整,略高于地图顶部的位置归到上一行
		if (pixelY < 0 && pixelY > -16)
		{
			ypos = -1;
		}
		byte collideType = 0;
		
		boolean doCollide = needCollideCheck;
		for (int i = xlimitL; i <= xlimitR; i++)
		{
			collideType = Map.getTilePro(i, ypos);
			// When isMapDeskCollide is set, a downward probe also stops on property 1, a platform
			// that can be stood on. Upward probes pass through platforms.
			if (UD < 0 && collideType != 0
					|| UD > 0 && (!isMapDeskCollide ? collideType != 0 : collideType != 0 && collideType != 1))
			{
				continue;
			}
			if (UD == -1)
			{
				Ypos = (ypos + 1) * Map.getMapTileHeight() - BlueBox[1] << 8;
			}
			else if (UD == 1)
			{
				Ypos = Map.getMapTileHeight() * ypos - 1 - BlueBox[3] << 8;
			}
			doCollide = true;
			break;
		}
		
		//与小怪碰撞
		for (int i = Game.sc.StoryActorBeganID; i < Game.sc.MapActorEndID; i ++)
		{
			Actor enmy = Game.act[i];
			if (enmy == null || enmy.Virtue[3] == false || enmy.myID == myID || !enmy.isMapActorCollide)
			{
				continue;
			}
			
			if (checkCollided(enmy.Xpos, enmy.Ypos, enmy.getBlueBox(false), 0, needCollideCheck ? 1:0, UD==-1 ? 2:3))
			{
				if (UD == -1)
				{
					Ypos = enmy.Ypos + (enmy.getBlueBox(false)[3] - BlueBox[1] + 1 << 8);
				}
				else
				{
					Ypos = enmy.Ypos + (enmy.getBlueBox(false)[1] - BlueBox[3] - 1 << 8);
				}
				collideType = 11;
				doCollide = true;
				break;
			}
		}
		
		if (doCollide)
		{
			if (UD < 0)
			{
				D_UP = collideType;
			}
			else if (UD > 0)
			{
				D_DOWN = collideType;
			}
		}
		
		if (UD < 0)
		{
			return collideType == 0 || collideType == 11;
		}
		// Downward results also count property 1 as ground, so landing on a platform reports a
		// collision.
		return collideType == 0 || collideType == 11 || collideType == 1;
	}
	
	/**
	 * AI for this boss. Enemey_ACT and Enemy_Move take priority, and the switch runs only when
	 * both return false. States 24-26 and 33-35 are the two melee chains, each ending in state 20.
	 */
	private void Boss2()
	{
		Actor ha = Game.act[Game.HeroPoint];
		final int AttPatL1X = 100;
		final int AttPatL2X = 300;
		final int AttPatL1Y = 21;
		
		final int limtX = 640;
		final int limtY = 200;
		final int limtXB = 640;
		
		if(Enemey_ACT())
		{ 
		}
		
		else 
		{
			if(Enemy_Move())
			{
			}
			
			else// 无攻击动画状态下,AI有效
			{
				switch (State) 
				{
					case 0:// 站立
						if (Game.enemy_AI && checkAnimEnd())
						{
							if (isLookFront(ha, limtX, limtY)
									|| isLookBehind(ha, limtXB, limtY))
							{
								if (!checkDriction(ha))
								{
									changeLorR(!Virtue[0]);
								}
								if (checkArrowX(50, Game.HeroPoint))
								{
									gotoState(6, true);
								}
								else if (isPlayerBehit_ACT(AttPatL1X, AttPatL1Y))//怪物攻击范围判断
								{
									// Common.waitfor throttles the attack, so it fires at most
									// once per wait period even while the hero stays in range.
									if (Common.waitfor(1000))
									{
										gotoState(24, true);
									}
								}
								else if (isPlayerBehit_ACT(AttPatL2X, AttPatL1Y))//怪物攻击范围判断
								{
									if (Common.waitfor(1000))
									{
										gotoState(33, true);
									}
								}
								
								else if (Common.getGoodLuck(40))
								{
									if (checkAnimEnd())// 跑
									{
										EnemyRun(ha, AttPatL1X, AttPatL1Y);
									}
								} 		
								else
								{
									enemyR_Move();
								}
							}
						}
						break;
						
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
						// When a move is blocked by another actor (value 11), the boss falls back
						// to state 3 or state 1 instead of pushing further.
						if ((D_LEFT == 11) || (D_RIGHT == 11))
						{
							gotoState(3, true);
						}
						else if ((D_UP == 11) || (D_DOWN == 11))
						{
							if (D_RIGHT == 11)
							{
								gotoState(3, true);
							}
							else
							{
								gotoState(1, true);
							}
						}
						else if (checkArrowX(50, Game.HeroPoint))
						{
							gotoState(6, true);
						}
						else if (isPlayerBehit_ACT(AttPatL1X, AttPatL1Y))//怪物攻击范围判断
						{
							if (Common.waitfor(1000))
							{
								gotoState(24, true);
							}
						}
						else if (isPlayerBehit_ACT(AttPatL2X, AttPatL1Y))//怪物攻击范围判断
						{
							if (Common.waitfor(1000))
							{
								gotoState(33, true);
							}
						}
						
						else
						{
							if (EnemyMoveLimt() && (State == 1 || State == 2 || State == 5)
									|| (CHECK_YPOS_COLLIDE(-1, true) || CHECK_YPOS_COLLIDE(1, true))
									&& (State == 3 || State == 4 || State == 6))// 判断移动极限
							{
								enemyR_Move();
							}
							else
							{
								if (checkAnimEnd())
								{
									EnemyRun(ha, AttPatL1X, AttPatL1Y);
								}
							}
						}
						break;
						
					case 20:// 返回动画
						if (checkAnimEnd())
						{
							if (Common.getRandom(2) == 0)
							{
								gotoState(0, true);
								counter2 = 1;
							}
							else
							{
								gotoState(6, true);
							}
						}
						break;
						
					case 24:
						if (checkAnimEnd())
						{
							gotoState(25, true);
						}
						break;
						
					case 25:
						HeroBehit_ACT();
						if (checkAnimEnd())
						{
							gotoState(26, true);
						}
						break;
						
					case 26:
						if (checkAnimEnd())
						{
							gotoState(20, true);
						}
						break;
						
					case 27:// 攻击动画
						if (checkAnimEnd())
						{
							boolean lr = Virtue[0]?true:false;
							
							
							CreatAttackFlash(0X15,0,lr,0,-40,Layer+1);
							
							gotoState(28, true);
							
						}
						break;
						
					case 28:// 攻击动画延续
						// This emits a projectile every 6 ticks, three in all, before moving to
						// state 29 at tick 18.
						counter1++;
						if (counter1 % 6 == 0)
						{
							int point = NewMyselfAttackActor(Type, 30, Virtue[0], (ha.Xpos - Xpos >> 8)+(Virtue[0]?30:-30), (ha.Ypos - Ypos >> 8), Layer+1);
							
							// Projectiles ignore map tiles so they can pass through walls.
							Game.act[point].isMapCollide = false;
						}
						if (counter1 >= 18)
						{
							resetAnim(true);
							counter1 = 0;
							gotoState(29, true);
						}
						else
						{
							// The animation is reset without restarting while the projectiles are
							// still being emitted.
							resetAnim(false);
						}
						break;
						
					case 29:
						if (checkAnimEnd())
						{
							gotoState(20, true);
						}
						break;
					case 30:// 技能动画延续
						HeroBehit_ACT();
						
						if (checkAnimEnd())
						{
							Virtue[3] = false;
							Type = -1;
						}
						break;
						
					case 31:
						if (checkAnimEnd())
						{
							gotoState(20, true);
						}
						break;
						
					case 33:
						if (checkAnimEnd())
						{
							gotoState(34, true);
						}
						break;
						
					case 34:// 打击动画
						HeroBehit_ACT();
						
						if (checkAnimEnd())
						{
							gotoState(35, true);
						}
						break;
						
					case 35:
						if (checkAnimEnd())
						{
							gotoState(20, true);
						}
						break;
						
					default:
						break;
				}
				
			}
		}
		
	}
	
	/** 格斗计时器 */
 	int FightingTimer;
	/** 格斗 */
	private void Fighting()
	{
		Actor ha = Game.act[Game.HeroPoint];
		if (ha.Virtue[0])
		{
			if (waitfor(1000))
			{
				--FightingTimer;
			}
			if (Game.keyFire(true)) {
     			// Fire presses push the timer toward 10, which is this actor's loss. Any other key
     			// sets it straight to 0, which is the hero's loss.
     			++FightingTimer;  
			}else if(Game.key_any(true)){
				FightingTimer=0;
			}
			
			if(FightingTimer<=0){
				gotoState(35, true);
				ha.gotoState(8, true);

				// Resets the wait so the next struggle starts a new one-second cycle.
				waitfor(0);
			}else if(FightingTimer>=10){
				ha.gotoState(35, true);
				gotoState(8, true);
				// Once the struggle ends, the enemy AI is switched back on.
				Game.enemy_AI=true;
				waitfor(0);
			}
			 
		}
		else
		{
			if (waitfor(1000))
			{
				++FightingTimer;
			}
			if (Game.keyFire(true)) {
	 			--FightingTimer;  
			}else if(Game.key_any(true)){
					// In this facing the direction is mirrored: fire moves the timer toward 0, and
					// any other key sets it to 10.
					FightingTimer=10;
			}
			if(FightingTimer>=10){
				gotoState(35, true);

				ha.gotoState(8, true);
				waitfor(0);
			}else if(FightingTimer<=0){
				ha.gotoState(35, true);
				gotoState(8, true);
				Game.enemy_AI=true;
				waitfor(0);
			}
		}
		
		// The gauge is drawn in screen coordinates at the top of this actor's green box.
		Game.UM.setFighting(FightingTimer,(Xpos >> 8 )-Game.CameraX,(Ypos >> 8) + getGreenBox(false)[1]-Game.CameraY);

	}
	
	/**
	 * AI for this boss. It differs from Boss2 in its ranged attack (states 27-29) and in which
	 * states test the movement limits.
	 */
	private void Boss3()
	{
		Actor ha = Game.act[Game.HeroPoint];
		final int AttPatL1X = 100;
		final int AttPatL2X = 300;
		
		final int AttPatL1Y = 21;
		
		final int limtX = 640;
		final int limtY = 200;
		final int limtXB = 640;
		
		if(!Enemey_ACT())
		{
			if(!Enemy_Move())
			{
				switch (State)
				{
					case 0:// 站立
						if (Game.enemy_AI && checkAnimEnd())
						{
							if (isLookFront(ha, limtX, limtY)
									|| isLookBehind(ha, limtXB, limtY))
							{
								if (!checkDriction(ha))
								{
									changeLorR(!Virtue[0]);
								}
								if (checkArrowX(50, Game.HeroPoint))
								{
									gotoState(6, true);
								}
								else if (isPlayerBehit_ACT(AttPatL1X, AttPatL1Y))//怪物攻击范围判断
								{
									if (Common.waitfor(1000))
									{
										gotoState(24, true);
									}
								}
								else if (isPlayerBehit_ACT(AttPatL2X, AttPatL1Y))//怪物攻击范围判断
								{
									if (Common.waitfor(1000))
									{
										CreatAttackFlash(21,0,Virtue[0],Virtue[0]?-22:22,-40,Layer+1);
										gotoState(27, true);
									}
								}
								else if (Common.getGoodLuck(40))
								{
									if (checkAnimEnd())// 跑
									{
										EnemyRun(ha, AttPatL1X, AttPatL1Y);
									}
								} 	
								else
								{
									enemyR_Move();
								}
							}
						}
						
						break;
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
						if ((D_LEFT == 11) || (D_RIGHT == 11))
						{
							
							gotoState(3, true);
							
						}
						else if ((D_UP == 11) || (D_DOWN == 11))
						{
							if (D_RIGHT == 11)
							{
								gotoState(3, true);
								
							}
							else
							{
								gotoState(1, true);
								
							}
						}
						else if (checkArrowX(50, Game.HeroPoint))
						{
							
							gotoState(6, true);
							
						}
						else if (isPlayerBehit_ACT(AttPatL1X, AttPatL1Y))//怪物攻击范围判断
						{
							if (Common.waitfor(1000))
							{
								gotoState(24, true);
								
							}
						}
						else if (isPlayerBehit_ACT(AttPatL2X, AttPatL1Y))//怪物攻击范围判断
						{
							if (Common.waitfor(1000))
							{
								CreatAttackFlash(21,0,Virtue[0],Virtue[0]?-22:22,-40,Layer+1);
								gotoState(27, true);
								
							}
						}
						else
						{
							if (EnemyMoveLimt() && (State == 1 || State == 6)
									|| (CHECK_YPOS_COLLIDE(-1, true) || CHECK_YPOS_COLLIDE(1, true))
									&& (State == 2 || State == 3 || State == 4 || State == 5))// 判断移动极限
							{
								enemyR_Move();
								
							}
							else
							{
								
								if (checkAnimEnd())
								{
									EnemyRun(ha, AttPatL1X, AttPatL1Y);
								}
							}
						}
						
						break;
						
					case 20:// 返回动画
						
						if (checkAnimEnd())
						{
							if(Common.getRandom(2) == 0)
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
						
						if (checkAnimEnd())
						{
							gotoState(25, true);
						}
						break;
						
					case 25:
						
						HeroBehit_ACT();
						
						if (checkAnimEnd())
						{       
							NewMyselfAttackActor(Type, 30,Virtue[0],0,0, Layer+1);
							gotoState(26, true);
						}
						break;
						
					case 26:
						if (checkAnimEnd())
						{
							gotoState(20, true);
						}
						break;
						
						
					case 27:// 攻击动画
						if (checkAnimEnd())
						{
							NewMyselfAttackActor(Type, 33,
									Virtue[0], (ha.Xpos - Xpos >> 8),
									(ha.Ypos - Ypos >> 8), Layer+1);
							gotoState(28, true);
							
						}
						break;
						
					case 28:// 攻击动画
						if (checkAnimEnd())
						{
							gotoState(29, true);
						}
						break;
						
					case 29:
						if (checkAnimEnd())
						{
							gotoState(20, true);
						}
						break;
					case 30:// 技能动画延续
						
						HeroBehit_ACT();
						
						// The skill actor goes away once it leaves the camera limit or runs into a
						// wall in its direction of travel.
						if (!checkCameryOutXLimt() && !CheckWallCollideLF(Xoffset < 0))
						{
						}
						else
						{
							Virtue[3] = false;
						}
						
						break;
						
					case 33:// 打击动画
						HeroBehit_ACT();
						if(checkAnimEnd())
						{
							Virtue[3] = false;
							
						}
						break;
						
					default:
						break;
				}
			}
			
		}
	}
	
	/** 攻击动画 属性单独处理
	 */
	private void AttFlash()
	{
		if (checkAnimEnd())
		{
			Type = -1;
			Virtue[3] = false;
			// Clearing BulletPoint frees the global slot for the next attack flash.
			Game.BulletPoint = -1;
		}
	}
	/** 边子技能AI */
	private void SkillBianZiAI()
	{
		// Plays a sound on specific animation frames. The sound steps have priority, so the end
		// check runs only on frames that play no sound.
		if (checkAnimFrameBeban(3) || checkAnimFrameBeban(7) || checkAnimFrameBeban(11) || checkAnimFrameBeban(14) || checkAnimFrameBeban(20) || checkAnimFrameBeban(25) || checkAnimFrameBeban(29) )
		{
			Game.UM.PlaySound(21);
		}
		else if (checkAnimEnd())
		{
			Type = -1;
			Virtue[3] = false;
			Game.BulletPoint = -1;
		}
	}
	
	private void SkillDaPaoPlayMusic()	//大炮
	{
		if (checkAnimFrameBeban(13))
		{
			Game.UM.PlaySound(8);
		}
		else if (checkAnimEnd())
		{
			Type = -1;
			Virtue[3] = false;
			Game.BulletPoint = -1;
		}
	}
	
	/** 主角小技能特效
	 */
	private void HeroSmallSkillEffect()
	{
		if ( checkAnimFrameBeban(5) || checkAnimFrameBeban(9) 
				|| checkAnimFrameBeban(12) || checkAnimFrameBeban(16) 
				|| checkAnimFrameBeban(22) || checkAnimFrameBeban(25) 
				|| checkAnimFrameBeban(28) || checkAnimFrameBeban(32) 
				|| checkAnimFrameBeban(37) || checkAnimFrameBeban(42) 
				|| checkAnimFrameBeban(51) ) 
		{
			Game.UM.PlaySound(21);
		}
		else if (checkAnimEnd())
		{
			// When the skill ends, the black screen is lifted and the hero is restored and put
			// into state 40.
			Map.isBlackScreen = false;
			Virtue[3] = false;
			Game.HeroSkillPoint = -1;
			Game.act[Game.HeroPoint].Virtue[3] = true;
			if (Game.act[Game.HeroPoint].State != 40)
			{
				Game.act[Game.HeroPoint].gotoState(40, true);
			}
		}
	}
	
	/** 超级技能 */
	private void SuperSkill()
	{
		switch (State)
		{
			case 0:
			case 2:
				// The skill sticks to the hero's position for as long as its animation runs.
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
	
	/** 移动目标X */
	int MoveToX = 0;
	/** 移动目标Y */
	int MoveToY = 0;
	
	/** 与其他角色碰撞 */
	boolean isMapActorCollide;
	/** 地图碰撞 */
	boolean isMapCollide = true;
	/** 台阶碰撞 */
	boolean isMapDeskCollide = true;
	
	/**
	 * 事件控制
	 */
	private boolean EventsContol()
	{
		//返回是否有事件
		boolean bRtn = false;
		if (ScriptPiont >= 0)
		{
			switch (Game.ScriptDate[ScriptPiont][0])
			{
				case 6:
					if (State == Game.ScriptDate[ScriptPiont][2])
					{
						
						if (checkAnimFrameEnd(Game.ScriptDate[ScriptPiont][5] + 1))
						{
							Game.ScriptDate[ScriptPiont][7] = 99;
							ScriptPiont = -1;
						}
					}
					
					break;
					
				case 7:
					// Movement is complete once the actor reaches or passes MoveToX in its
					// direction of travel. It is then snapped to the exact target so it cannot
					// overshoot.
					if ((Xpos >= (MoveToX << 8) && Xoffset > 0)
							|| (Xpos <= (MoveToX << 8) && Xoffset < 0))
					{
						Xpos = MoveToX << 8;
						Xoffset = 0;
						Game.ScriptDate[ScriptPiont][7] = 99;
						ScriptPiont = -1;
					}
					
					break;
					
				case 8:
					
					if ((Ypos >= (MoveToY << 8) && Yoffset > 0)
							|| (Ypos <= (MoveToY << 8) && Yoffset < 0))
					{
						Ypos = MoveToY << 8;
						Yoffset = 0;
						Game.ScriptDate[ScriptPiont][7] = 99;
						ScriptPiont = -1;
					}
					
					break;
					
				case 17:
					if (State == Game.ScriptDate[ScriptPiont][2])
					{
						if (m_bAnimEndFlaG)
						{
							Virtue[3] = false;
							Game.ScriptDate[ScriptPiont][7] = 99;
							ScriptPiont = -1;
						}
					}
					break;
					
				case 38:
					if (State == Game.ScriptDate[ScriptPiont][2])
					{
						if (Game.ScriptDate[ScriptPiont][5] == 1)
						{
							// When column 5 is 1, the command is marked done right away so the
							// script can go on without waiting. The actor is still released only
							// when its animation ends.
							Game.ScriptDate[ScriptPiont][7] = 99;
						}
						if (m_bAnimEndFlaG)
						{
							Game.ScriptDate[ScriptPiont][7] = 99;
							Virtue[3] = false;
							ScriptPiont = -1;
						}
					}
					break;
					
				case 50:
					if (State == waitToState)
					{
						Game.ScriptDate[ScriptPiont][7] = 99;
						ScriptPiont = -1;
					}
					else if (isStandMap())
					{
						// If the target state has not been reached, the actor goes back to
						// standing once it is on the ground.
						gotoState(0, true);
					}
					break;
			}
			bRtn = true;
		}
		return bRtn;
	}
	/** 脚本指针  */
	int ScriptPiont;
	
	int Xoffset;
	int Yoffset;
	/** 等待跳转状态 */
	int waitToState = 0;
	/** 计数器 */
	int counter1=0;
	/** 计数器 */
	int counter2=0;
	
	int Layer=0;          //层次
	byte D_RIGHT;       //右
	byte D_LEFT;   //左
	byte D_UP;          //上
	byte D_DOWN;       //下
	byte jumpDown;
	int Xpos;
	int Ypos;
	int State;
	/** 类型 */
	int Type;
	/**  可视编号 */
	int myID;
	/** 动画结束标志  */
	boolean m_bAnimEndFlaG;
	/** 角色属性 */
	boolean[] Virtue;
	/** 碰撞框 */
	int[] BlueBox;
}
