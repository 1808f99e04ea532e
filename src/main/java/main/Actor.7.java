package main;

import king86.Common;

public class Actor {

  int Type;
  int myID;

  boolean isMapCollide = true;

  int Mode;
  int X_Range, Y_Range;

  int State;

  int Xpos, Ypos, Zpos;
  byte D_UP; // 上
  byte D_DOWN; // 下
  byte D_LEFT; // 左
  byte D_RIGHT; // 右
  int Xoffset;
  int Yoffset;
  int Zoffset;

  int Zoffset_Jump;

  int V_Enemy_ID;

  int Layer;

  boolean RestState;

  boolean[] Virtue;

  Anim anim;

  int HP;

  int counter1;
  int counter2;

  boolean isBoss;

  /**
   * Returns true in two cases: a state 2 to 6 animation is still playing, or a new state (2, 3 or
   * 6) was chosen after turning relative to the target. The flag becomes false only if the random
   * pick matches none of the cases.
   */
  public boolean enemyFarAway(Actor target) {
    boolean flag = true;
    outer:
    switch (State) {
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
        // No break when the animation has ended, so finished move states fall through and pick a
        // new move like any other state.
        if (!checkAnimEnd()) {
          break;
        }
      default:
        if (!checkDriction(target)) {
          changeLorR(!Virtue[0]);
          int k3 = Common.getRandom(3);
          switch (k3) {
            case 0:
              gotoState(2, true);
              break outer;

            case 1:
              gotoState(3, true);
              break outer;

            case 2:
              gotoState(6, true);
              break outer;
          }
        } else {
          changeLorR(Virtue[0]);
          int l3 = Common.getRandom(3);
          switch (l3) {
            case 0:
              gotoState(2, true);
              break outer;

            case 1:
              gotoState(3, true);
              break outer;

            case 2:
              gotoState(6, true);
              break outer;
          }
        }
        flag = false;
        break;
    }
    return flag;
  }

  /**
   * Sequence: state 0 waits for green box contact with the hero, then 1, then 5. State 2 can hit
   * the hero before moving to 3, and at the end of 3 Virtue[3] is cleared. Nothing runs during
   * scripts or after the selected hero's HP reaches zero.
   */
  private void JiGuan_Suicide() {
    if (Game.ScriptAction) {
      return;
    }
    if (Data.getHeroHPing(Data.HeroSelect) <= 0) {
      return;
    }
    if (checkArrowValidate()) {
      if (anim.isCollideStop(State)) {
        if (GreenBoxCollideStop()) {}
      }
      if (EnemyBeHit_ACT()) {
        return;
      }
    }
    switch (State) {
      default:
        break;

      case 2:
        if (HeroBehit_ACT()) {}
        if (checkAnimEnd()) {
          gotoState(3, true);
        }
        break;

      case 1:
        if (checkAnimEnd()) {
          gotoState(5, true);
        }
        break;

      case 3:
        if (checkAnimEnd()) {
          Virtue[3] = false;
        }
        break;

      case 0:
        boolean flag =
            Game.act[Game.HeroPoint].checkGreenBoxOrGreenBox(this, 0);
        if (flag) {
          gotoState(1, true);
        }
        break;
    }
  }

  private void Lay() {
    // A surviving actor gets up through state 15. At zero HP one of the death states 21, 22 or 23
    // is picked at random, and Enemey_ACT routes all of them to Die.
    if (checkAnimEnd()) {
      if (HP > 0) {
        gotoState(15, true);
      } else {
        int k = Common.getRandom(3);
        gotoState(new int[] {
            21, 22, 23
        } [k], true);
      }
    }
  }

  private void Backward() {
    Actor target = Game.act[Game.HeroPoint];
    // Blocked by the camera limit or a wall while backing off, the actor turns (which way depends
    // on enemyFarAway) and restarts state 6.
    if (checkCameryXinLimit() || CheckWallCollideLF(Xoffset < 0)) {
      if (enemyFarAway(target)) {
        changeLorR(!Virtue[0]);
        gotoState(6, true);
      } else {
        changeLorR(Virtue[0]);
        gotoState(6, true);
      }
    }
    if (checkAnimEnd()) {
      if (checkArrowX(60, Game.HeroPoint)) {
        return;
      }
      gotoState(0, true);
    }
  }

  private void Behit() {
    // A hit taken in the air (negative Z) turns into a fall through state 10 rather than the
    // ground hit reaction.
    if (getZpos() < 0) {
      Zoffset = 2;
      Zoffset_Jump = 1;
      gotoState(10, true);
    } else if (checkAnimEnd()) {
      gotoState(0, true);
    }
  }

  private void BigMove() {
    if (checkCameryXinLimit() || CheckWallCollideLF(Xoffset < 0)) {
      gotoState(0, true);
      return;
    }
    if (checkAnimEnd()) {
      gotoState(0, true);
    }
  }

  /**
   * Returns a value only for specific Type and Game.gate pairs; every other combination gives 0.
   */
  int EnemyProbability(int Type) {
    switch (Type) {
      default:
        break;

      case 18:
        if (Game.gate == 209) {
          return 10;
        }
        if (Game.gate == 409) {
          return 15;
        }
        break;

      case 8:
        if (Game.gate == 309) {
          return 10;
        }
        if (Game.gate == 509) {
          return 15;
        }
        break;

      case 11:
        if (Game.gate == 609) {
          return 20;
        }
        break;
    }
    return 0;
  }

  /**
   * Counter attacks never happen during the super skill or in Mode 11.
   */
  private boolean EnemyCounterAttack(int on100) {
    if (Data.GetSuperSkillState()) {
      return false;
    }
    if (Mode == 11) {
      return false;
    }
    if (Common.getGoodLuck(on100)) {
      gotoState(24, true);
      return true;
    } else {
      return false;
    }
  }

  private void BehitFlyUp() {
    // -35840 is -140 << 8. The actor rises by 20 per step until it passes that height, then falls
    // with Zoffset 2 through state 10.
    if (Zpos > -35840) {
      Zoffset = -20;
      Zoffset_Jump = 1;
    } else {
      Zoffset = 2;
      Zoffset_Jump = 1;
      gotoState(10, true);
    }
  }

  private void FlyUpBehit() {
    // -28160 is -110 << 8. This launch peaks lower than BehitFlyUp and goes on to state 12 instead
    // of 10.
    if (Zpos > -28160) {
      Zoffset = -20;
      Zoffset_Jump = 1;
    } else {
      Zoffset = 2;
      Zoffset_Jump = 1;
      gotoState(12, true);
    }
  }

  private void BehitFlyDown() {
    if (getZpos() >= 0) {
      gotoState(13, true);
    }
  }

  private void FlyDownBehit() {
    if (checkAnimEnd()) {
      System.out.println("空中下落被打");
      gotoState(12, true);
    }
  }

  private void SkyBestBehit() {
    if (checkAnimEnd()) {
      gotoState(10, true);
    }
  }

  private void Landing() {
    // A wall hit during landing snaps the actor to the ground (Zpos 0) and stands it up at once.
    if (CheckWallCollideLF(Xoffset < 0) || CheckWallCollideUD(Yoffset < 0)) {
      if (State != 0) {
        Zpos = 0;
        gotoState(0, true);
        return;
      }
    }
    if (checkAnimEnd()) {
      gotoState(15, true);
      return;
    }
  }

  private void LayBehit() {
    if (checkAnimEnd()) {
      gotoState(14, true);
    }
  }

  private void LayBestBehit() {
    if (checkAnimEnd()) {
      gotoState(12, true);
    }
  }

  private void BestBehitFly() {
    // Leaving the camera range or hitting a wall ends the knockback flight. The actor drops with
    // Zoffset 30, then either falls through state 10 or is removed at zero HP.
    if (checkCameryOutXLimt() || CheckWallCollideLF(Xoffset < 0)) {
      Zoffset = 30;
      if (HP > 0) {
        gotoState(10, true);
      } else {
        DieOther();
      }
      Game.UM.setScreenAction(6, 8);
    }
  }

  private void BeHitMoveFly() {
    if (Zpos > -35840) {
      Zoffset = -20;
      Zoffset_Jump = 1;
    } else {
      Zoffset = 2;
      Zoffset_Jump = 1;
      gotoState(10, true);
    }
  }

  private void ReStand() {
    if (checkAnimEnd()) {
      gotoState(0, true);
    }
  }

  /**
   * Registers this actor in the enemy slots while the hero is within X_Range and Y_Range, and
   * frees its slot once the hero leaves that box. Returns true only when enemyFarAway reports that
   * it handled this frame, so callers skip their own state logic.
   */
  public boolean Enemy_Move() {
    boolean Out = false;
    Actor target = Game.act[Game.HeroPoint];
    // Actors without map collision never take part. Neither do non-boss actors in state 31 or 33.
    if (!isMapCollide || (State == 31 || State == 33) && !isBoss) {
      return false;
    }
    if (V_Enemy_ID != -1) {
      if (Math.abs(Xpos - target.Xpos) >= X_Range
          || Math.abs(Ypos - target.Ypos) >= Y_Range) {
        Game.removeEnemy(V_Enemy_ID);
      }
    } else if (Math.abs(Xpos - target.Xpos) < X_Range
        && Math.abs(Ypos - target.Ypos) < Y_Range) {
      // With every slot taken, the actor backs away through enemyFarAway instead of registering.
      if (Game.IsFullEnemy()) {
        Out = enemyFarAway(target);
      } else {
        Game.add_Enemy(myID);
      }
    }
    return Out;
  }

  private void EnemyRun(Actor target, int Attack_XL, int Attack_YL) {
    // Positions are fixed point with 8 fractional bits. An Attack_XL of 150 becomes 150 << 8 =
    // 38400 position units.
    if (Xpos + (Attack_XL << 8) <= target.Xpos) {
      // Mode 34 keeps its facing. When the target is to its left it uses state 6 rather than
      // turning and walking.
      if (Mode != 34) {
        changeLorR(false);
      }
      if (State != 1) {
        gotoState(1, true);
      }
    } else if (Xpos - (Attack_XL << 8) > target.Xpos) {
      if (Mode == 34) {
        if (State != 6) {
          gotoState(6, true);
        }
      } else {
        changeLorR(true);
        if (State != 1) {
          gotoState(1, true);
        }
      }
    } else if (Ypos + (Game.FalseMove / 2 << 8) <= target.Ypos) {
      if (State != 3) {
        gotoState(3, true);
      }
    } else if (Ypos + (-Game.FalseMove / 2 << 8) > target.Ypos) {
      if (State != 2) {
        gotoState(2, true);
      }
    } else if (State != 0) {
      gotoState(0, true);
    }
  }

  private void enemyR_Move() {
    int i = Common.getRandom(7);
    switch (i) {
      case 0:
        if (Mode != 34) {
          changeLorR(true);
          gotoState(1, true);
        } else {
          gotoState(6, true);
        }
        break;

      case 1:
        if (Mode != 34) {
          changeLorR(false);
        }
        gotoState(1, true);
        break;

      case 2:
        gotoState(2, true);
        break;

      case 3:
        gotoState(3, true);
        break;

      case 4:
        gotoState(6, true);
        break;

      case 5:
        gotoState(4, true);
        break;

      // Case 6 falls into an empty default, so setRUN still runs for every pick.
      case 6:
        gotoState(5, true);
        // fall through

      default:
        break;
    }

    setRUN();
  }

  private void MoToEnemyRun(Actor target, int Attack_XL, int Attack_YL) {
    // Lines up on Y first. On X it stays between 150 << 8 (38400) and 120 << 8 (30720) units to
    // the left of the target: walk when farther, state 6 when closer, stand when inside that band.
    if (Ypos + (Attack_YL << 8) <= target.Ypos) {
      if (State != 3) {
        gotoState(3, true);
      }
    } else if (Ypos - (Attack_YL << 8) > target.Ypos) {
      if (State != 2) {
        gotoState(2, true);
      }
    } else if (Xpos - target.Xpos <= -38400) {
      if (State != 1) {
        gotoState(1, true);
      }
    } else if (Xpos - target.Xpos > -30720) {
      if (State != 6) {
        gotoState(6, true);
      }
    } else if (State != 0) {
      gotoState(0, true);
    }
  }

  private void Enemy_1_ACT() {
    int LookFront = 640;
    int Look_YL = 200;
    int LookBehind = 640;
    Actor attacker = Game.act[Game.HeroPoint];
    int Attack_XL = 150;
    int Attack_YL = 21;
    if (Enemey_ACT()) {
      return;
    }
    if (Enemy_Move()) {
      return;
    }
    if (EnemyFly()) {
      return;
    }
    switch (State) {
      default:
        break;

      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
        // A value of 11 in any of the direction bytes forces state 3 or 1 before any attack or
        // chase logic runs.
        if (D_LEFT == 11 || D_RIGHT == 11) {
          gotoState(3, true);
          break;
        }
        if (D_UP == 11 || D_DOWN == 11) {
          if (D_RIGHT == 11) {
            gotoState(3, true);
            break;
          }
          gotoState(1, true);
          break;
        }
        if (checkArrowX(50, Game.HeroPoint)) {
          gotoState(6, true);
          break;
        }
        // Inside attack range, a 65 percent roll starts the attack chain 24, 25, 26, which ends in
        // state 20. A failed roll picks a random move.
        if (isPlayerBehit_ACT(Attack_XL, Attack_YL)) {
          if (Common.getGoodLuck(65)) {
            gotoState(24, true);
            break;
          }
          enemyR_Move();
          break;
        }
        if (EnemyMoveLimt()
            && (State == 1 || State == 2 || State == 5)) {
          enemyR_Move();
          break;
        }
        if ((CHECK_YPOS_COLLIDE(-1, true)
            || CHECK_YPOS_COLLIDE(1, true))
            && (State == 3 || State == 4 || State == 6)) {
          enemyR_Move();
          break;
        }
        if (!checkAnimEnd()) {
          break;
        }
        EnemyRun(attacker, Attack_XL, Attack_YL);
        break;

      case 0:
        if (!Game.enemy_AI) {
          break;
        }
        if (!checkAnimEnd()) {
          break;
        }
        if (!isLookFront(attacker, LookFront, Look_YL)
            && !isLookBehind(attacker, LookBehind, Look_YL)) {
          break;
        }
        if (!checkDriction(attacker)) {
          changeLorR(!Virtue[0]);
        }
        if (checkArrowX(50, Game.HeroPoint)) {
          gotoState(6, true);
          break;
        }
        if (isPlayerBehit_ACT(Attack_XL, Attack_YL)) {
          if (Common.getGoodLuck(65)) {
            gotoState(24, true);
            break;
          }
          enemyR_Move();
          break;
        }
        if (Common.getGoodLuck(40)) {
          if (checkAnimEnd()) {
            EnemyRun(attacker, Attack_XL, Attack_YL);
          }
          break;
        } else {
          enemyR_Move();
        }
        break;

      // After an attack, the actor either stands (and sets counter2) or backs off through state 6,
      // with equal chance.
      case 20:
        if (checkAnimEnd()) {
          int rand = Common.getRandom(2);
          if (rand == 0) {
            gotoState(0, true);
            counter2 = 1;
          } else {
            gotoState(6, true);
          }
        }
        break;

      case 24:
        if (HeroBehit_ACT()) {}
        if (checkAnimEnd()) {
          gotoState(25, true);
        }
        break;

      case 25:
        if (HeroBehit_ACT()) {}
        if (checkAnimEnd()) {
          gotoState(26, true);
        }
        break;

      case 26:
        if (HeroBehit_ACT()) {}
        if (checkAnimEnd()) {
          gotoState(20, true);
        }
        break;

      case 32:
        if (checkAnimEnd()) {
          gotoState(20, true);
        }
        break;

      // State 31 only advances its animation. Enemy_Move also skips non-boss actors in this state.
      case 31:
        checkAnimEnd();
        break;
    }
  }

  private void Enemy_3_ACT() {
    int LookFront = 640;
    int Look_YL = 200;
    int LookBehind = 640;
    Actor attacker = Game.act[Game.HeroPoint];
    int Attack_XL = 180;
    int Attack_YL = 21;
    if (Enemey_ACT()) {
      return;
    }
    if (Enemy_Move()) {
      return;
    }
    EnemyFly();
    switch (State) {
      default:
        break;

      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
        if (D_LEFT == 11 || D_RIGHT == 11) {
          gotoState(3, true);
          break;
        }
        if (D_UP == 11 || D_DOWN == 11) {
          if (D_RIGHT == 11) {
            gotoState(3, true);
            break;
          }
          gotoState(1, true);
          break;
        }
        if (checkArrowX(60, Game.HeroPoint)) {
          gotoState(6, true);
          break;
        }
        if (isPlayerBehit_ACT(Attack_XL, Attack_YL)) {
          if (Common.getGoodLuck(65)) {
            gotoState(24, true);
            break;
          }
          enemyR_Move();
          break;
        }
        // A second, wider range of 360 gives a 35 percent chance of the ranged sequence 27, 28,
        // 29.
        if (isPlayerBehit_ACT(360, Attack_YL)) {
          if (Common.getGoodLuck(35)) {
            gotoState(27, true);
            break;
          }
          enemyR_Move();
          break;
        }
        if (EnemyMoveLimt()
            && (State == 1 || State == 2 || State == 5)) {
          enemyR_Move();
          break;
        }
        if ((CHECK_YPOS_COLLIDE(-1, true)
            || CHECK_YPOS_COLLIDE(1, true))
            && (State == 3 || State == 4 || State == 6)) {
          enemyR_Move();
          break;
        }
        if (!checkAnimEnd()) {
          break;
        }
        EnemyRun(attacker, Attack_XL, Attack_YL);
        break;

      case 0:
        if (!Game.enemy_AI) {
          break;
        }
        if (!checkAnimEnd()) {
          break;
        }
        if (!isLookFront(attacker, LookFront, Look_YL)
            && !isLookBehind(attacker, LookBehind, Look_YL)) {
          break;
        }
        if (!checkDriction(attacker)) {
          changeLorR(!Virtue[0]);
        }
        if (checkArrowX(60, Game.HeroPoint)) {
          gotoState(6, true);
          break;
        }
        if (isPlayerBehit_ACT(Attack_XL, Attack_YL)) {
          if (Common.getGoodLuck(65)) {
            gotoState(24, true);
            break;
          }
          enemyR_Move();
          break;
        }
        if (isPlayerBehit_ACT(360, Attack_YL)) {
          if (Common.getGoodLuck(35)) {
            gotoState(27, true);
            break;
          }
          enemyR_Move();
          break;
        }
        if (Common.getGoodLuck(40)) {
          if (checkAnimEnd()) {
            EnemyRun(attacker, Attack_XL, Attack_YL);
          }
          break;
        } else {
          enemyR_Move();
        }
        break;

      case 20:
        if (checkAnimEnd()) {
          int rand = Common.getRandom(2);
          if (rand == 0) {
            gotoState(0, true);
            counter2 = 1;
          } else {
            gotoState(6, true);
          }
        }
        break;

      case 24:
        if (HeroBehit_ACT()) {}
        if (checkAnimEnd()) {
          gotoState(25, true);
        }
        break;

      case 25:
        if (HeroBehit_ACT()) {}
        if (checkAnimEnd()) {
          gotoState(26, true);
        }
        break;

      case 26:
        if (HeroBehit_ACT()) {}
        if (checkAnimEnd()) {
          gotoState(20, true);
        }
        break;

      case 27:
        if (checkAnimEnd()) {
          gotoState(28, true);
        }
        break;

      case 28:
        if (checkAnimEnd()) {
          // The spawned attack actor has the same Type, starts in state 30 and ignores map
          // collision. It is handled by the case 30 branch below.
          int AttackID =
              NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0, Layer + 1);
          Game.act[AttackID].isMapCollide = false;
          gotoState(29, true);
        }
        break;

      case 29:
        if (checkAnimEnd()) {
          gotoState(20, true);
        }
        break;

      case 30:
        // The spawned attack clears its Virtue[3] once it hits the hero or leaves the camera
        // range.
        if (HeroBehit_ACT() || checkCameryOutXLimt()) {
          Virtue[3] = false;
        }
        break;

      case 32:
        if (checkAnimEnd()) {
          ActorScripte();
          gotoState(20, true);
        }
        break;
    }
  }

  /**
   * Returns true while a script action runs, which freezes the actor. Otherwise it clears
   * RestState and returns false.
   */
  boolean ResetActorState() {
    boolean isJump = false;
    if (Game.ScriptAction) {
      isJump = true;
    } else {
      RestState = false;
    }
    return isJump;
  }

  /**
   * States: 0 waits for a hit, 1 can hit the hero and plays sound 8 before removal, 2 is removed
   * when its animation ends, and 3 returns to state 0.
   */
  private void JiGuan_isDie() {
    Actor hero = Game.act[Game.HeroPoint];
    if (Game.ScriptAction) {
      return;
    }
    if (!checkArrowValidate()) {
      return;
    }
    switch (State) {
      default:
        break;

      case 0:
        if (EnemyBeHit_ACT()) {
          return;
        }
        if (checkAnimEnd()) {}
        break;

      case 2:
        if (checkAnimEnd()) {
          DieOther();
        }
        break;

      case 1:
        if (HeroBehit_ACT()) {}
        if (checkAnimEnd()) {
          Game.UM.PlaySound(8);
          DieOther();
        }
        break;

      case 3:
        if (checkAnimEnd()) {
          gotoState(0, true);
        }
        break;
    }
  }

  private void Die() {
    // The death animation must finish, and the stop-action timer must not be running, before
    // removal.
    if (checkAnimEnd() && !Data.CheckStopActorActionTime()) {
      // counter1 makes sure the death sound plays once. DieOther resets it for enemy types.
      if (counter1 == 0) {
        Game.UM.PlaySound(16);
        counter1 = 1;
      }
      DieOther();
    }
  }

  private void DieOther() {
    // Nothing is removed while Game.DrawWin is set.
    if (!Game.DrawWin) {
      if (V_Enemy_ID != -1) {
        Game.removeEnemy(V_Enemy_ID);
      }
      if (GameScreen.IsEnemyType(Type)) {
        Data.EnemyMaxNumber--;
        Game.EnemyID = -1;
        counter1 = 0;
        // The remaining-enemy count is clamped at zero. Reaching it marks all enemies dead.
        if (Data.EnemyMaxNumber <= 0) {
          Data.EnemyMaxNumber = 0;
          Data.EnemyAllDie = true;
        }
      }
      Virtue[3] = false;
      Data.setAward(this);
      Game.sc.NewFlash(5, 0, false, Xpos,
          Ypos + ((getGreenBox(false)[0] + getGreenBox(false)[2]) / 2 << 8),
          Layer + 1);
      Game.UM.DeleteEnemyData();
      Data.IsStop = false;
    }
  }

  /**
   * Common enemy handling, run before the type-specific switch. It returns true while a script
   * runs, when a hit was taken, or when the current state (6 to 19, 21 to 23) is handled here. A
   * false return lets the caller's own switch run.
   */
  private boolean Enemey_ACT() {
    boolean flag = true;
    if (ResetActorState()) {
      return flag;
    }
    if (anim.isCollideStop(State)) {
      if (GreenBoxCollideStop()) {}
    }
    if (EnemyBeHit_ACT()) {
      return flag;
    }

    switch (State) {
      case 6:
        Backward();
        break;

      case 7:
        Behit();
        break;

      case 8:
        BehitFlyUp();
        break;

      case 9:
        FlyUpBehit();
        break;

      case 10:
        BehitFlyDown();
        break;

      case 11:
        FlyDownBehit();
        break;

      case 12:
        SkyBestBehit();
        break;

      case 13:
        Landing();
        break;

      case 21:
      case 22:
      case 23:
        Die();
        break;

      case 14:
        Lay();
        break;

      case 15:
        ReStand();
        break;

      case 16:
        LayBestBehit();
        break;

      case 17:
        BestBehitFly();
        break;

      case 18:
        BigMove();
        break;

      case 19:
        BeHitMoveFly();
        break;

      default:
        flag = false;
        break;
    }
    return flag;
  }
}
