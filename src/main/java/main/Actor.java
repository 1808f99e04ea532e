/*
 * Holds the state of one game object and drives it each frame. Its position is kept in fixed point
 * with 8 fractional bits, and it also carries its animation step, its collision boxes and its
 * behaviour flags. renderActor draws the sprite and then advances the animation through nextFrame.
 * Control runs the behaviour picked by Type, or else by Mode, through AI; moveControl applies the
 * per-frame offsets and resolves tile and actor collisions. Virtue[0] and Virtue[1] are the
 * horizontal and vertical flips, and Virtue[3] marks a live slot. Spawned effects and projectiles
 * take free slots of Game.act between Game.sc.NewActorBeganID and NewActorEndID. Most behaviours
 * read or change the hero through Game.act[Game.HeroPoint] and static fields of Game and Data.
 */
package main;

import king86.Common;
import king86.Map;
import king86.Paint;
import com.cyrivik.DYG.MM.V1.Demo;

public class Actor {


	/**
	 * Set only when Mode is 1. A static actor skips AI and movement, and it is not drawn while the
	 * screen is flashing.
	 */
	boolean isStatic;
    boolean isBoss;
	/**
	 * Mode 6 or 7 marks a door. Mode 7 also sets isKeyOpenDoor, and for such a door magicdoor does
	 * not call NextGate on contact.
	 */
	boolean isDoor;
	boolean isKeyOpenDoor;
	
    /**
     * Animation table for the current Type, taken from Game.anim[Type]. It must be swapped
     * whenever Type changes, as ChangeToActor does, because frames, delays, boxes and movement all
     * index into it by State.
     */
    Anim anim;
    int Type;
	/**
	 * Call counter for waitfor. Zero means no wait is in progress, and the next waitfor call arms
	 * it.
	 */
	long savetime;
    /**
     * State selects an animation sequence and StateCode the step within it. nextFrame advances
     * StateCode, and gotoState sets both.
     */
    int State, StateCode;

    /**
     * Slot index in Game.act given at initProperty. InitmyID is the key used with the UM
     * animation-command calls and with Data's opened-box and event tables.
     */
    int InitmyID, myID;
    /**
     * Row of Game.ScriptDate whose command this actor is carrying out, or -1 for none.
     * EventsContol clears it when the command finishes.
     */
    int ScriptPiont;

    int InitType;
    /**
     * Generic parameters loaded from level data, whose meaning depends on Mode. For example,
     * trigger behaviours treat Level and IndexID as the X and Y reach in pixels, and Special[0] as
     * a target map or script.
     */
    int Level, IndexID, Special[] = new int[2];
    int Mode;
    /**
     * StateAI is a sub-phase counter used by some behaviours, such as SaveGame, LockCamery and the
     * chest spawners. It is separate from the animation State.
     */
    int HP, OldHP, MaxHP, StateAI;
    /**
     * When true, reaching the last step holds that step instead of looping. resetAnim(false) sets
     * it and gotoState clears it.
     */
    boolean m_bAnim;		//是否连续
    /**
     * Positions are pixel values shifted left by 8, so 120 pixels is stored as 30720. Zpos is
     * height above ground; it is negative when raised, and moveControl clamps it at 0.
     */
    int Xpos, Ypos, Zpos, Layer, GetMoneyState;
    //每帧的位移
    int Xoffset, Yoffset, Zoffset;
    //跳跃时的位移
    int Xoffset_Jump, Yoffset_Jump, Zoffset_Jump;
    //四个方向碰撞到的图块属性
    byte D_UP, D_DOWN, D_LEFT, D_RIGHT;
    //移动目的地
    int MoveToX = 0, MoveToY = 0;
    //等待第二个 STATE
    int waitToState = 0;
    /**
     * Engagement range used by Enemy_Move, in fixed point: 8000<<4 = 128000, which is 500 pixels,
     * and 3200<<4 = 51200, which is 200 pixels.
     */
    int X_Range = 8000 << 4, Y_Range = 3200 << 4;

    /**
     * isHeros marks actors that belong to the hero's side. isBulletHit counts only live spawned
     * actors with this flag when it looks for projectiles that hit an enemy.
     */
    boolean isHitContinueAttack, isSuperState, isHeros, isDrawBlood,
            RestState;

    /**
     * Ticks spent on the current animation step. A negative value, set by resetAnim(true), freezes
     * the animation until gotoState resets it to 0.
     */
    byte ByDelay;
    /**
     * Set once StateCode runs past the last step. It stays set until the next gotoState, so
     * checkAnimEnd keeps returning true afterwards.
     */
    boolean m_bAnimEndFlaG;
    /**
     * Frames of damage immunity. While it is positive, Control cancels this actor's queued
     * animation commands each frame and counts it down, and HeroBehit_ACT will not hurt the hero.
     */
    int InvincibleTime;
    
    /**
     * Sprite frame for State and StateCode, from anim.getAnimFrame. The value -1 stops Control and
     * moveControl and leaves the collision boxes zeroed.
     */
    int Frame;
    /**
     * Wall-clock milliseconds, refreshed while a dropped pickup is still moving and compared
     * against SystemTimer before the pickup starts homing.
     */
    long LastSystemTimer;
    /**
     * Remaining hit-stop ticks, counted down in nextFrame. While it is positive and isHitStopFrame
     * is set, moveControl skips all movement.
     */
    byte isHitDelay;
    boolean isEternal;	//是否为永恒
    //是否有砍中敌人停顿
    boolean isHitStopFrame;
    //静止相机控制
    boolean isLockCamery;			
    /**
     * Helper for overlays such as damage numbers, icons and debug boxes. It is created in
     * initProperty, so it is null before that, which is why renderActor checks it.
     */
    ActorOther Other;
    /**
     * X recorded at init when the start State is 2. JiGuan_IQ100 patrols up to 178 pixels either
     * side of it.
     */
    int TempActorXpos;
    /**
     * Tally for the button-mash duel in Fighting. Reaching 0 or 10 decides the winner.
     */
    int FightingTimer;
    /**
     * Percent chance, passed to Common.getGoodLuck, that a hit enemy in super state counterattacks
     * instead of reacting.
     */
    int DefensiveAttack;
    //单位计时器
    long SystemTimer;
  
    //录像用Type
    int RecordType,RecordState,RecordStateCode;
    //是否是下一帧
    boolean IsNextFrame;
    
    //角色控制开关
    boolean isNoALLControl = false;
    /**
     * isMapCollide off disables every tile and actor collision check. isMapDeskCollide lets
     * downward checks stop on property-1 tiles and the extra slope tiles. isCameryControl
     * subtracts the camera scroll when drawing; without it, X and Y are screen pixels.
     */
    boolean isMapCollide = true, isMapDeskCollide = true, isCameryControl = true;
    /**
     * When set, other actors' X and Y collision checks treat this actor's blue box as a solid
     * block. It comes from flag bit 0x20 of the level record.
     */
    boolean isMapActorCollide;
    /**
     * Scratch counters whose meaning changes per behaviour, for example sign ownership for NPCs,
     * spawn progress for chests, or burst timing for mounted enemies.
     */
    int counter1, counter2;
    /**
     * Drop-through frames. While positive, CHECK_YPOS_COLLIDE and CHECK_AngleMAP do nothing, and
     * Control decrements it once per frame before AI.
     */
    byte jumpDown;

     final int jumpX = 2560;
    //次数
     int AI_runlong = 0, AI_runMaxlong = 0;
     boolean Isrun = false;

     /**
      * Entry in Game's engaged-enemy list, or -1. When it is not -1, Enemy_Move and DieOther
      * remove that entry through Game.removeEnemy.
      */
     int V_Enemy_ID = -1;
     /**
      * While set and HP is positive, EnemyFly forces the launch state 8 every time the actor is
      * not already in it.
      */
     boolean EnemyIsFly = false;
    
     boolean jumpUp = false;
    
    /**
     * Fixed horizontal offset of 80 set by initData. s_iSnailX takes its sign from the facing.
     */
    int finalSnailX;
    /**
     * Set to +finalSnailX or -finalSnailX from Virtue[0] in initProperty, and negated by
     * changeLorR whenever the facing flips.
     */
    int s_iSnailX;
    /**
     * Set by each gotoState to the top edge of the green box of the new state's first frame.
     */
    int s_iSnailY;
    
    
    public int getXpos() {
        return Xpos;
    }

    public int getYpos() {
        return Ypos;
    }

    public int getZpos() {
        return Zpos;
    }

    /**
     * Screen-space Y that combines ground Y and height. With Ypos of 300 pixels and Zpos of -50
     * pixels, the sprite draws at 250.
     */
    public int getYZpos() {
        return Ypos + Zpos;
    }

    /**
     * Each box holds left, top, right and bottom offsets in pixels from the actor's position.
     * GreenBox is the body box and RedBox the attack box, both from anim.deterRange; BlueBox is a
     * fixed footprint chosen by Type.
     */
    boolean[] Virtue = new boolean[4];
    int[] GreenBox = new int[4];
    int[] RedBox = new int[4];
    int[] BlueBox = new int[4];
    
    //初始化
    public Actor() {
        initData();
    }

    /**
     * Resets an object for reuse. The constructor calls it, and so do the spawners before filling
     * a recycled slot. Fields it does not touch, such as anim, Other, myID, InitmyID, V_Enemy_ID,
     * GetMoneyState and isNoALLControl, keep their previous values.
     */
    void initData() {
    	
        // State -1 means no animation has been selected yet; gotoState must run before the boxes
        // or frames are valid.
        State = -1;
        Type = 0;
        for (int i = 0; i < 4; i++) {
            Virtue[i] = false;
            GreenBox[i] = 0;
            RedBox[i] = 0;
            BlueBox[i] = 0;
        }
        isMapActorCollide = false;
        isHeros = false;
        Level = 0;
        IndexID = 0;
        Special[0] = 0;
        Special[1] = 0;
        Xpos = 0;
        Ypos = 0;
        Zpos = 0;
        Mode = 0;
        Layer = 0;
        HP = 0;
        MaxHP = 0;

        StateAI = 0;

        MoveToX = 0;
        MoveToY = 0;
        waitToState = 0;


        Xoffset = 0;
        Yoffset = 0;
        Zoffset = 0;

        Xoffset_Jump = 0;
        Yoffset_Jump = 0;
        Zoffset_Jump = 0;

        counter1 = 0;
        counter2 = 0;
     
        jumpDown = 0;
        InvincibleTime = 0;
        DefensiveAttack= 0;
        FightingTimer = 0;
        savetime = 0;
        
        ScriptPiont = -1;
        
        RestState = false;
        Frame = 0;
        ByDelay = 0;        
        //是否有砍中敌人停顿
        isHitDelay = 0;
        StateCode = 0;
        m_bAnim = false;
        m_bAnimEndFlaG = false;
        isEternal = false;
        isHitStopFrame = false;

        isHitContinueAttack = false;

        isSuperState = false;
        
        isDrawBlood = false;
    isMapCollide =true;
	isMapDeskCollide =true;
	isCameryControl =true;
	isStatic=false;
	isBoss=false;
	isDoor=false;
	isKeyOpenDoor=false;
	isLockCamery=false;

        //录像用Type
        RecordStateCode = 0;
        EnemyIsFly = false;
        finalSnailX =80;
    }

     /**
      * Reads one record from the level's short array, starting at myPtr, in this fixed order:
      * type, state, flag bits, level, index, two specials, X, Y, mode and layer. It then derives
      * the mode flags, enters the start state and sets HP for combat modes. The order matters
      * because gotoState needs anim already set from Type.
      */
     void initProperty(short ActorProType[], int myPtr, int ID) {
     
        // A new overlay helper is created on every init, so overlays from a previous occupant of
        // the slot do not carry over.
        Other = new ActorOther();
        Other.cleanSubHP();

        InitmyID = ID;
        myID = InitmyID;

        InitType = ActorProType[myPtr++];
        // A negative type marks an empty record. The method returns before Type, anim and State
        // are set, so the slot keeps whatever Type it had.
        if (InitType < 0) {
            return;
        }
        Type = InitType;
        anim = Game.anim[Type];

        State = ActorProType[myPtr++];
        // Flag bits 0x1 to 0x8 map to Virtue[0..3], 0x20 to actor blocking and 0x40 to the hero
        // flag. For example, 0x49 gives a flipped, live hero.
        short tempVir = ActorProType[myPtr++];
        Virtue[0] = ((tempVir & 0x0001) != 0); //是否翻转
        Virtue[1] = ((tempVir & 0x0002) != 0);
        Virtue[2] = ((tempVir & 0x0004) != 0);
        Virtue[3] = ((tempVir & 0x0008) != 0);

        isMapActorCollide = ((tempVir & 0x0020) != 0); //是否碰角色


        isHeros = ((tempVir & 0x0040) != 0); //是否主角

        // Gives the offset the sign of the facing, so it is -80 when the actor faces left.
        s_iSnailX = (Virtue[0] ? -finalSnailX : finalSnailX);

        Level = ActorProType[myPtr++];
        IndexID = ActorProType[myPtr++];
        Special[0] = ActorProType[myPtr++];
        Special[1] = ActorProType[myPtr++];
        // Level coordinates are whole pixels and are shifted into the 8-bit fixed-point form, so X
        // 120 becomes 30720.
        Xpos = ActorProType[myPtr++] << 8;
        Ypos = ActorProType[myPtr++] << 8;
        Zpos = 0;
        Mode = ActorProType[myPtr++];
        Layer = ActorProType[myPtr++];
        //检测是否打开资源箱
        Data.CheckResBoxIsOpen(this);
        //检测该Event是否可以用。
        Data.CheckEventsIsOpen(this);

        // Only Mode 1 is static. The modes in the following list are the ones that receive HP from
        // Data.getEnemyHP.
        isStatic = (Mode == 1) ? true : false;
        boolean isBattle = ((Mode == 3) || (Mode == 11) || (Mode == 12) ||
                (Mode == 13) || (Mode == 30) || (Mode == 31) ||
                (Mode == 32)|| (Mode == 14) ||
         (Mode == 15)|| (Mode == 20)|| (Mode == 24)|| 
         (Mode == 34)|| (Mode == 35)||(Mode == 4));
     
        // Mode 4 is both a boss and drawn with a health bar. The boss flag also feeds into the HP,
        // miss and defence lookups.
        isBoss = (Mode == 4) ? true : false;
        isDrawBlood=(Mode == 4) ? true : false;
        isDoor = ((Mode == 6) || (Mode == 7)) ? true : false;
	isKeyOpenDoor = (Mode == 7) ? true : false;
    //--------------------------------------------
        Game.FalseMove = 60;
        GetMoneyState = 0;
        ScriptPiont = -1;
        counter1 = 0;
        counter2 = 0;
     
        StateAI = 0;
        // Loads the first frame, the boxes and the per-state movement of the start state; this
        // needs anim set above.
        gotoState(State, true);

        if (isBattle) {
            HP = Data.getEnemyHP(Level, isBoss);
            MaxHP = HP;
            
            // A start State of 2 marks a horizontal patroller, which uses this X as the centre of
            // its patrol in JiGuan_IQ100.
            if (State == 2) {
                TempActorXpos = Xpos;
            }

        }

        // A Mode 25 actor registers itself as Game.EnemyAttackID. magicdoor checks this value when
        // deciding whether a boss gate's door may open.
        if (Mode == 25){
            Game.EnemyAttackID=myID;
        }
        
    }

     /**
      * Writes the current flip flags back into the record's flag slot, which is two entries past
      * myPtr, so a reload restores the current facing. Only bits 0x1 to 0x8 are written; the other
      * bits of that slot become zero.
      */
     void reBorn(short ActorProType[], int myPtr) {
        myPtr += 2;

        short tempVir = 0;
        if (Virtue[0]) {
            tempVir |= 0x0001;
        }
        if (Virtue[1]) {
            tempVir += 2;
        }
        if (Virtue[2]) {
            tempVir += 4;
        }
        if (Virtue[3]) {
            tempVir += 8;
        }

        ActorProType[myPtr++] = tempVir;
    }
     /**
      * Draws the actor relative to the camera scroll lenOfMapX and lenOfMapY, given in pixels,
      * then advances its animation. Because nextFrame runs from here, animation advances only
      * while renderActor is called and the game is in main state 7 with no help, pickup popup or
      * global stop.
      */
     void renderActor(int lenOfMapX, int lenOfMapY) {
        // Static actors are hidden while UM flashes the screen.
        if (this.isStatic && Game.UM.isFlashScreen()) {
            return;
        }
        if (Game.gs.isInDrawRange(this)) {
            int xpos;
            int ypos;
            int yzpos;

            // The shadow is sized by the blue footprint. getBlueBox(true) recomputes it from the
            // current Type and State before the width and height are taken.
            DrawShadow(Xpos >> 8, Ypos >> 8, getBlueBox(true)[2] - getBlueBox(true)[0], getBlueBox(true)[3] - getBlueBox(true)[1], lenOfMapX, lenOfMapY);
            // Actors that ignore the camera are drawn at their raw pixel position, which makes
            // them fixed on screen.
            if (isCameryControl) {
                xpos = (Xpos >> 8) - lenOfMapX;
                ypos = (getYpos() >> 8) - lenOfMapY;
                yzpos = (getYZpos() >> 8) - lenOfMapY;
            } else {
                ypos = getYpos() >> 8;
                xpos = (Xpos >> 8);
                yzpos = getYZpos() >> 8;

            }
            // The sprite is drawn at the combined Y so that height lifts it, while the debug blue
            // box below uses the ground Y.
            anim.renderSprite(xpos, yzpos, Virtue[0], Virtue[1], Frame);

            if (Other != null) {
                Other.showSpriteOther(this);
            }
            ShowActorBox(xpos, yzpos, ypos);
        }

        // The animation advances even when the actor is outside the draw range, so timings keep
        // running off screen.
        if (Game.MainState == 7 && !Game.UM.isHelpMessge && !Game.UM.isShowPickRes && !Game.CloseAllKey && !Game.AllActorStop) {
            nextFrame();
        }
    }
    //显示各个精灵的属性

    void ShowActorBox(int XPos, int YPos, int lzpos) {

        // Debug overlay that shows myID in red and the green, red and blue boxes through Other.
        // The blue box is drawn at the ground line, lzpos, and the others at the lifted sprite
        // position.
        if (Game.IsShowActorBox == true) {
            Paint.clip(Game.g2, XPos, YPos + 6, 100, 100);
            //构建精灵信息
            Game.g2.setColor(0x00FF0000);
            Game.g2.drawString("myID:" + myID, XPos, YPos + 6, 0);

            Other.showDebugBox(XPos, YPos + 6, this);

            Other.showDeRedBox(XPos, YPos + 6, this);

            Other.showDeblueBox(XPos, lzpos + 6, this);

        }


    }
    //下一帧
     private int nextFrame() {
        // Returns the frame shown after this tick, or -1 when frozen. ByDelay counts ticks on a
        // step; once it reaches the step's delay, StateCode moves on and the new frame is looked
        // up.
        int tempFrame = -1;
        IsNextFrame = true;
        // Hit freeze: while UM has stopped the animation of this actor's owner slot and that owner
        // is airborne, a hero skill is active and the skill's current frame is not a hit frame,
        // the animation holds. Types 17, 28, 32 and 33 are exempt.
        if (Game.UM.isStopAnimation(InitmyID) && Game.act[InitmyID].Zpos < 0
                && Type != 17 && Type != 28 && Type != 32 && Type != 33
                && Game.HeroSkillPoint != -1) {
            if (!Data.HeroHitRedFrame(Game.HeroSkillPoint)) {
                IsNextFrame = false;
                return tempFrame;
            }

        }
        // A missing frame or a negative ByDelay from resetAnim(true) freezes the animation
        // completely.
        if (Frame == -1 || ByDelay < 0) {
            return tempFrame;
        }

        ByDelay++;

        if (isHitDelay > 0) {
            isHitDelay--;
        }

        // Step length in ticks. Unless hit-stop is active, the hit delay is subtracted; with a
        // delay of 4 and a hit delay of 1, the step lasts 3 ticks normally and 4 during hit-stop.
        int maxByDelay = anim.getAnimDelay(State, StateCode);
        //砍中敌人的取消停顿帧
        if (!isHitStopFrame) {
            maxByDelay -= anim.getAnimHitDelay(State, StateCode);

        }

        if (ByDelay < maxByDelay) {
            IsNextFrame = false;
            tempFrame = Frame;

        } else {
            
            // During Data's stop-time effect, StateCode only moves when
            // Common.SleepTime(Data.FlashTime) allows it, which slows the animation down.
            if (Data.CheckStopActorActionTime()) {
                if (Common.SleepTime(Data.FlashTime)) {
                    StateCode++;
                }
            } else {
                StateCode++;
            }

            // Past the last step, the animation either loops to step 0 or holds the last step when
            // m_bAnim is set; the end flag is raised either way. With a count of 6, step 5
            // advancing to 6 wraps to 0.
            if (StateCode >= anim.inspectInfo[State]) {
                if (m_bAnim) {
                    StateCode--;
                } else {
                    StateCode = 0;
                }

                m_bAnimEndFlaG = true;
            }

            Frame = anim.getAnimFrame(State, StateCode);
            // Resetting ByDelay and clearing the hit-stop flags here means a hit-stop lasts at
            // most until the next step change.
            ByDelay = 0;
            isHitStopFrame = false;
            //砍中敌人的取消停顿帧
            isHitDelay = 0;
            tempFrame = Frame;

        }
        return tempFrame;
    }

    //获取当前动画是否结束，返回结束标志
     boolean checkAnimEnd() {
        // Stays true from the first wrap or hold until the next gotoState, so callers may test it
        // on any later tick.
        return m_bAnimEndFlaG;
    }

    //获取当前动画是否刚到倒数第n帧
     boolean checkAnimFrameBeban(int framesBefore) {
        // True only on the first tick of the step that is framesBefore from the end. With 10 steps
        // and framesBefore 3, that is step 7 with ByDelay 0, so a sound or spawn keyed on it fires
        // once.
        return (StateCode == anim.inspectInfo[State] - framesBefore) && ByDelay == 0;
    }

    //倒数第n帧刚要结束
     boolean checkAnimFrameEnd(int framesBefore) {
        // True on the last tick of that step. It compares against the full delay minus 1 and not
        // against the shortened length that nextFrame uses outside hit-stop.
        return (StateCode == anim.inspectInfo[State] - framesBefore) && ByDelay == anim.getAnimDelay(State, StateCode) - 1;
    }

    //当前动画是否已到倒数第n帧或之后
     boolean checkAnimindex(int framesBefore) {
        // True from the given step from the end onwards, on every tick.
        return (StateCode >= anim.inspectInfo[State] - framesBefore);
    }

    //跑
     private void setRUN() {
        // Starts a wander with a random limit that is a multiple of 5. getRunIsEnd counts steps
        // against it.
        AI_runlong = 0;
        AI_runMaxlong = Common.getRandom(1, 3) * 5;
        Isrun = true;
    }

    //跑动结束
     private boolean getRunIsEnd() {
        // Counts one step per call and ends the wander at the limit, or at once when enemy AI is
        // globally off, resetting the count for the next run.
        boolean temp = false;
        AI_runlong++;
        if (AI_runlong >= AI_runMaxlong || !Game.enemy_AI) {
            AI_runlong = 0;
            temp = true;
        }
        return temp;
    }

    //判断当前精灵是否为某动作并且该动画执行完毕
     boolean checkAnimEndOFState(int State) {
        // The parameter shadows the field, so this compares the requested state with this.State
        // before reporting the end flag.
        if (State == this.State) {
            return this.checkAnimEnd();
        }
        return false;
    }

    //锁定相机时，把角色的X限制在相机范围内
     private boolean checkCameraXLimit(int moveX) {
        // Applies only while the camera is locked. It clamps the leading green-box edge to the
        // camera span MinCameraX to MaxCameraX+640. With MaxCameraX 1000 and a right edge of 30,
        // moving right at x 1640 sets X to 1610 and returns true so that moveControl zeroes MoveX.
        if (!isLockCamery) {
            return false;
        }
        int x = Xpos >> 8;
        x += (moveX < 0) ? getGreenBox(false)[0] : getGreenBox(false)[2];
        if (x >= Game.MaxCameraX + 640 && moveX > 0) {
            Xpos = (Game.MaxCameraX + 640 - getGreenBox(false)[2]) << 8;
            return true;
        } else if (x <= Game.MinCameraX && moveX < 0) {
            Xpos = (Game.MinCameraX - getGreenBox(false)[0]) << 8;
            return true;
        }
        return false;
    }

    //锁定相机时，把角色的Y限制在相机范围内
     boolean checkCameraYLimit(int moveY) {
        // Vertical counterpart of the X clamp, using a 384-pixel view height. Xpos or Ypos is
        // written directly, so the returned true means the position was already corrected.
        if (!isLockCamery) {
            return false;
        }
        int y = Ypos >> 8;
        y += (moveY < 0) ? getGreenBox(false)[1] : getGreenBox(false)[3];
        if (y >= Game.MaxCameraY + 384 && moveY > 0) {
            Ypos = (Game.MaxCameraY + 384 - getGreenBox(false)[3]) << 8;
            return true;
        } else if (y <= Game.MinCameraY && moveY < 0) {
            Ypos = (Game.MinCameraY - getGreenBox(false)[1]) << 8;
            return true;
        }
        return false;
    }

    //左右方向是否碰墙，true为左
     boolean CheckWallCollideLF(boolean Drict) {
        // D_LEFT and D_RIGHT hold what the last X checks hit: 0 for a solid tile and 11 for
        // another actor's blue box. Drict true asks about the left side.
        return CheckWallCollideLF0(Drict) || CheckWallCollideLF1(Drict);
    }

     /**
      * Tile-wall part of the test: property 0 on the side that was asked about.
      */
     boolean CheckWallCollideLF0(boolean Drict) {
        return (D_LEFT == 0 && Drict) || (D_RIGHT == 0 && !Drict);
    }

     boolean CheckWallCollideLF1(boolean Drict) {
        return (D_LEFT == 11 && Drict) || (D_RIGHT == 11 && !Drict);
    }

    //上下方向是否碰墙，true为上
     boolean CheckWallCollideUD(boolean Drict) {
        // Vertical counterpart. Drict true asks about the ceiling (D_UP), false about the floor
        // (D_DOWN); 0 is a solid tile and 11 an actor.
        return CheckWallCollideUD0(Drict) || CheckWallCollideUD1(Drict);
    }

     boolean CheckWallCollideUD0(boolean Drict) {
        return (D_UP == 0 && Drict) || (D_DOWN == 0 && !Drict);
    }

     boolean CheckWallCollideUD1(boolean Drict) {
        return (D_UP == 11 && Drict) || (D_DOWN == 11 && !Drict);
    }

    //是否在相机范围内
     boolean checkInCamery() {
        // Green-box overlap with the 640×384 camera rectangle, inclusive at the edges.
        return (Xpos >> 8) + GreenBox[2] >= Game.CameraX && (Xpos >> 8) + GreenBox[0] <= Game.CameraX + 640
                && (Ypos >> 8) + GreenBox[3] >= Game.CameraY && (Ypos >> 8) + GreenBox[1] <= Game.CameraY + 384;
    }

    //X方向正贴着相机边缘并继续向外移动
     boolean checkCameryXinLimit() {
        // Leading edge within one pixel of the view edge while still moving outward, which
        // Backward and BigMove treat as blocked.
        return ((Xpos >> 8) + GreenBox[2] >= Game.CameraX + 640 - 1 && Xoffset > 0)
                || ((Xpos >> 8) + GreenBox[0] <= Game.CameraX + 1 && Xoffset < 0);
    }

    //Y方向正贴着相机边缘并继续向外移动
     boolean checkCameryYinLimit() {
        return ((Ypos >> 8) + GreenBox[3] >= Game.CameraY + 384 - 1 && Yoffset > 0)
                || ((Ypos >> 8) + GreenBox[1] <= Game.CameraY + 1 && Yoffset < 0);
    }

    //X方向已完全移出相机
     boolean checkCameryOutXLimt() {
        // Fully outside: the trailing edge has passed the view edge in the direction of motion.
        // Projectiles use this to remove themselves.
        return ((Xpos >> 8) + GreenBox[0] >= Game.CameraX + 640 && Xoffset > 0)
                || ((Xpos >> 8) + GreenBox[2] <= Game.CameraX && Xoffset < 0);
    }

    //Y方向已完全移出相机
     boolean checkCameryOutYLimt() {
        return ((Ypos >> 8) + GreenBox[1] >= Game.CameraY + 384 && Yoffset > 0)
                || ((Ypos >> 8) + GreenBox[3] <= Game.CameraY && Yoffset < 0);
    }

    //移动方向前方脚下的图块是否为空
     boolean CHECK_TURN() {
        // Looks at the tile one row below the feet, one pixel past the leading edge, and returns
        // true when it is empty (property -1), meaning a ledge lies ahead. When not moving
        // horizontally it returns false; the loop covers that single row.
        int offset = 1;
        int tileY = ((Ypos >> 8) + GreenBox[3] + 1) / Map.getMapTileHeight();
        int tileX;
        if (Xoffset < 0) {
            tileX = ((Xpos >> 8) + GreenBox[0] - offset) / Map.getMapTileWidth();
        } else if (Xoffset > 0) {
            tileX = ((Xpos >> 8) + GreenBox[2] + offset) / Map.getMapTileWidth();
        } else {
            return false;
        }
        for (int row = tileY; row <= tileY; row++) {
            if (Map.getTilePro(tileX, row) != -1) {
                return false;
            }
        }
        return true;
    }

     /**
      * Blocked horizontally by a wall or an actor on the side it is moving towards, or clamped by
      * a locked camera. The camera call can rewrite Xpos as a side effect.
      */
     private boolean EnemyMoveLimt() {
        return (CheckWallCollideLF(Xoffset < 0)
                || this.checkCameraXLimit(Xoffset));
    }

     /**
      * True when facing the player: facing right (Virtue[0] false) when the player is to the
      * right, otherwise facing left. Equal X counts as the player being on the left.
      */
     private boolean checkDriction(Actor player) {
        return (Xpos - player.Xpos < 0) ? !Virtue[0] : Virtue[0];
    }

     /**
      * Starts at a given step. It swaps anim only when the type differs, and calls the HUD switch
      * only in that case.
      */
     void ChangeToActor(int actor_Type, int state, int statecode) {
        if (Type != actor_Type) {
            Type = actor_Type;
            anim = Game.anim[Type];
            gotoState(state, statecode, true);
            CheckHeroIsUseTuMo();
        } else {
            gotoState(state, statecode, true);
        }
    }

     /**
      * Unlike the three-argument overload, this runs the HUD switch even when the type is
      * unchanged, before entering the state.
      */
     void ChangeToActor(int actor_Type, int state) {
        if (Type == actor_Type) {
            CheckHeroIsUseTuMo();
            gotoState(state, true);
        } else {
            Type = actor_Type;
            anim = Game.anim[Type];
            CheckHeroIsUseTuMo();
            gotoState(state, true);
        }
    }

     /**
      * Swaps only the type and animation table. Frame and boxes keep their old values until a
      * later gotoState.
      */
     void ChangeToActor(int actor_Type) {
        if (Type != actor_Type) {
            Type = actor_Type;
            anim = Game.anim[Type];
        }
    }

     /**
      * Spawns a copy of this actor in the first free spawn slot and returns its index, or -1 when
      * every slot from NewActorBeganID up is live.
      */
     int NewMyselfAttackActor(int type, int state, boolean virtue, int xoffest, int yoffest, int layer) {
        return CreatMyself(Game.sc.NewActorBeganID, type, state, virtue, xoffest, yoffest, layer);
    }

    /**
     * Walks the slots recursively, one per call, skipping live ones. The copy inherits hero flag,
     * level, index, specials, mode and door flags, and is placed at this position plus the pixel
     * offsets. It is marked live, unflipped vertically, and given the requested layer.
     */
    private int CreatMyself(int ID, int type, int state, boolean virtue, int xoffest, int yoffest, int layer) {
        if (ID >= Game.sc.NewActorEndID) {
            Data.out("out of creat ID=(" + ID + ")Actor! so All Actor useing.");
            ID = -1;
        } else {
            if (Game.act[ID].Virtue[3]) {
                    ID = CreatMyself(ID + 1, type, state, virtue, xoffest, yoffest, layer);
            } else {
                // The slot is reset first, so nothing from its previous occupant survives except
                // the fields initData leaves alone.
                Game.act[ID].initData();
                Game.act[ID].isHeros = isHeros;
                Game.act[ID].Virtue[0] = virtue;
                Game.act[ID].Virtue[1] = false;
                Game.act[ID].Virtue[2] = true;
                Game.act[ID].Virtue[3] = true;
                Game.act[ID].Xpos = Xpos + (xoffest << 8);
                Game.act[ID].Ypos = Ypos + (yoffest << 8);
                Game.act[ID].Zpos = Zpos;
                Game.act[ID].Level = Level;
                Game.act[ID].IndexID = IndexID;
                Game.act[ID].Special[0] = Special[0];
                Game.act[ID].Special[1] = Special[1];
                Game.act[ID].Mode = Mode;
                Game.act[ID].isStatic = isStatic;
		Game.act[ID].isBoss = isBoss;
		Game.act[ID].isDoor =isDoor;
		Game.act[ID].isKeyOpenDoor =isKeyOpenDoor;
                Game.act[ID].Layer = layer;
                
                // Loads the animation and start state. It also runs CheckHeroIsUseTuMo, so
                // spawning types 0, 25, 35 or 36 switches the HUD.
                Game.act[ID].ChangeToActor(type, state);
                Data.out("creat Actor ID=(" + ID + ") type=" + type + " state=" + state + "-----Began=" + Game.sc.NewActorBeganID);
            }
        }
        return ID;
    }

     /**
      * Spawns a neutral effect with zeroed parameters, Mode 0 and no hero flag, so only its Type
      * decides its AI, and returns the slot or -1.
      */
     int CreatAttackFlash(int type, int state, boolean virtue, int xoffest, int yoffest, int layer) {
        return CreatAttackFlash(Game.sc.NewActorBeganID, type, state, virtue, xoffest, yoffest, layer);
    }

    /**
     * Same slot scan as CreatMyself, but the copy keeps nothing of this actor except position, Z
     * and the given layer.
     */
    private int CreatAttackFlash(int ID, int type, int state, boolean virtue, int xoffest, int yoffest, int layer) {
        if (ID >= Game.sc.NewActorEndID) {
            Data.out("out of creat ID=(" + ID + ")Actor! so All Actor useing.");
            ID = -1;
        } else {
            if (Game.act[ID].Virtue[3]) {
                    ID = CreatAttackFlash(ID + 1, type, state, virtue, xoffest, yoffest, layer);
            } else {
                Game.act[ID].initData();

                Game.act[ID].Virtue[0] = virtue;
                Game.act[ID].Virtue[1] = false;
                Game.act[ID].Virtue[2] = true;
                Game.act[ID].Virtue[3] = true;

                Game.act[ID].Xpos = Xpos + (xoffest << 8);
                Game.act[ID].Ypos = Ypos + (yoffest << 8);
                Game.act[ID].Zpos = Zpos;
                Game.act[ID].Level = 0;
                Game.act[ID].IndexID = 0;
                Game.act[ID].Special[0] = 0;
                Game.act[ID].Special[1] = 0;
                Game.act[ID].Mode = 0;
                Game.act[ID].isStatic = false;
		Game.act[ID].isBoss = false;
		Game.act[ID].isDoor =false;
		Game.act[ID].isKeyOpenDoor =false;
                Game.act[ID].Layer = layer;

                Game.act[ID].ChangeToActor(type, state);
                Data.out("creat Actor ID=(" + ID + ") type=" + type + " state=" + state + "-----Began=" + Game.sc.NewActorBeganID);
            }
        }
        return ID;
    }
/***********************************************************************************************************************
 * 游戏角色对象类Actor.................                                                                                                                                               *
 * 限制所有角色对象的动作                                                                                                                                                        *
 ************************************************************************************************************************/



  private void CreatMyselfFlash(int ID, int Type,int state,boolean IsFollower, boolean LR, int Xoffest, int Yoffest, int LayerID)
  {
    // Effect spawner that skips initData. A follower records its own slot as InitmyID so that UM
    // commands keyed by it reach the effect; a non-follower gets InitmyID -1 and its X offset is
    // dropped.
    if (ID >= Game.sc.NewActorEndID)
    {
      Data.out("out of creat ID=(" + ID + ")Actor! so All Actor useing.");
      return;
    }
    // slot already in use: try the next one
    if(Game.act[ID].Virtue[3])
    {
      this.CreatAttackFlash(ID+1, Type, state, LR, Xoffest, Yoffest, LayerID);
      return;
    }

    if (IsFollower)
    {
      Game.act[ID].InitmyID = ID;
    }else
    {
      Game.act[ID].InitmyID = -1;
      Xoffest = 0;
    }
    Game.act[ID].Virtue[0] = LR;
    Game.act[ID].Virtue[1] = false;
    Game.act[ID].Virtue[2] = true;
    Game.act[ID].Virtue[3] = true;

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

    Game.act[ID].ChangeToActor(Type, state);
    Data.out("creat Actor ID=(" + ID + ") type=" + Type + " state=" + state +"-----Began="+Game.sc.NewActorBeganID);
  }
  /**
   * Per-frame behaviour gate. It acts only on live actors with a valid type and frame, inside the
   * control range or in Mode 25. The order is: invincibility countdown, frame-driven screen
   * effects, then script commands, then AI.
   */
  void Control()
  {
    if (!Game.AllActorStop && Type != -1 && Virtue[3] && Frame != -1)
    {
      if (Game.gs.intoCountrlRange(this) || this.Mode == 25)
      {
        //检测无敌状态
        if(InvincibleTime>0)
        {
          // While invincible, any UM animation commands queued for this actor are cancelled each
          // frame.
          Game.UM.CancelAllAnimCommand(InitmyID);
          InvincibleTime--;
        }
        // These read flags of the current frame, so they run before AI can change state; this ties
        // each effect to the frame shown now.
        setColorBlackScreen();
        setColorScreen();
        setScreenAction();
        setStopAnimation();
        setColseAnimSpare();
        // While a script command is pending, AI is suppressed for ordinary actors; the hero runs
        // its AI regardless.
        if(!this.EventsContol()||this.isHeros)
        {
          //无控制标志位判断！
          if(!this.isNoALLControl&&!this.isStatic)
          {
            // The drop-through timer is counted down here, once per controlled frame, before AI
            // may set it again.
            if (this.jumpDown > 0) jumpDown--;
            AI(); //执行角色动作
          }
        }

      }
    }
  }
  /**
   * Effect and pickup types are handled by Type first. All other types go by Mode, and Mode 4
   * bosses by Type again. Modes and types not listed do nothing.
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
          // Script trigger that fires once every enemy is dead and the hero stands in state 0. It
          // then deactivates itself, so it runs only once.
          case 25:
            // run the script once all enemies are dead and the hero is idle
            Actor Hero = Game.act[Game.HeroPoint];
            if(Data.EnemyAllDie&&Hero.State==0)
            {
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
  /**
   * Damage-number effect: it removes itself when its animation ends, whatever the state.
   */
  private void HitNumber()
  {
    switch (State)
    {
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
  /**
   * Level-up effect that follows the hero and clears its slot, with Type -1, when the animation
   * ends.
   */
  private void HeroLvUpEffect()
  {
    switch (State)
    {
      case 0:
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

  /**
   * Plays sound 8 at four points counted back from the end of the animation. When it ends, it
   * frees the bullet slot, reactivates the hero and sends it to state 34.
   */
  private void HeroSuperPlaySkill()
  {
    switch (State)
    {
      case 0:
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
          Game.BulletPoint = -1;
          Game.act[Game.HeroPoint].Virtue[3] = true;
          Game.act[Game.HeroPoint].gotoState(34, true); //英雄释放
        }

        break;

    }

  }
  /**
   * Removes the super-skill overlay once the hero reaches state 34 or 0, or once the map black
   * screen has ended.
   */
  private void HeroSuperSkillEffect()
  {
    if (Game.act[Game.HeroPoint].State == 34|| Game.act[Game.HeroPoint].State == 0||!Map.isBlackScreen)
    {
      Type = -1;
      Virtue[3] = false;
    }
  }
  /**
   * Removes the effect when Data.getHeroMPing for the hero slot is zero or less.
   */
  private void MyselfFlash()
  {
    if(Data.getHeroMPing(Game.HeroPoint)<=0)
    {
       Type = -1;
       Virtue[3] = false;
    }
  }

  /**
   * Boss projectile: states 4 and 8 fly until they hit the hero, leave the camera or meet a wall,
   * then switch to states 5 and 9, which remove the projectile when their animation ends.
   */
  private void BossButtle()
  {
    switch (State)
    {
      case 4:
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

  /**
   * Buff aura. It follows the hero only while the hero is on the ground, so it stays behind during
   * jumps. Each positive timer in Data.HeroBuffTime counts down when Common.waitfor(1000) allows;
   * any timer at zero removes the aura and calls Data.SetHeroBuffTime.
   */
  private void HeroBuff()
  {
    Actor Hero = Game.act[Game.HeroPoint];
    if (Hero.Zpos>=0)
    {
      this.Xpos = Hero.Xpos;
      this.Ypos = Hero.Ypos;
    }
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

  /**
   * Screen-fixed arrow pointing at the door in Game.TagPaoint. counter1 0 means the arrow is on
   * the left; it moves to the right side and turns when the door is to the hero's right. 20*64 is
   * 5 pixels, 360*64 is 90 pixels and 2560*64 is 640 pixels in fixed point.
   */
  private void RoadTagAI()
  {
    isMapCollide = false;
    isCameryControl = false;
    if (Game.TagPaoint >= 0)
    {
      switch (counter1)
      {
        case 0:
          if (Game.act[Game.TagPaoint].Xpos < Game.act[Game.HeroPoint].Xpos)
          {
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

    // The sign is removed at the end of its animation only when counter1 is 0. NPC keeps it
    // non-zero while the hero is near, and DeleteNpcSignData clears it.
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
  /**
   * Boss AI. Enemey_ACT handles hit reactions and Enemy_Move the engagement list, and the state
   * machine runs only when neither took over. Attacks are picked by horizontal distance from the
   * hero (120, 300 or 480 pixels) within a 21-pixel Y band, and each is paced by
   * Common.waitfor(1000).
   */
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
    if (!this.Enemey_ACT() && !Enemy_Move())
    {
      switch (State)
      {
        case 0:
          // The idle boss acts only when enemy AI is on and the hero is within 640 pixels ahead or
          // behind, and within a Y band of three times 200 pixels.
          if (Game.enemy_AI && checkAnimEnd() && (isLookFront(Ha, LookFront, Look_YL) || isLookBehind(Ha, LookBehind, Look_YL)))
          {
            if (!checkDriction(Ha))changeLorR(Virtue[0]?false:true);

            // Too close, within 60 pixels horizontally, so it backs off with state 6 before any
            // attack.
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
          // A value of 11 means another actor's box blocked that side in the last move, so the
          // boss changes lane or direction instead of pushing.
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
        // Recovery after an attack: by coin toss, either idle with counter2 set to 1, or back off
        // with state 6.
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
          if (checkAnimEnd()&&counter1==0)
          {
            // State 28 spawns one projectile copy in state 30, 100 pixels ahead, at a fixed Y of
            // 320 pixels, and ignores map collision. counter1 keeps it to a single spawn.
            int ID = NewMyselfAttackActor(Type, 30, this.Virtue[0], 0, 0, Layer);
            if(ID != -1)
            {
              Game.act[ID].Xpos = this.Xpos + ((this.Virtue[0]?-100:100) << 8);
              Game.act[ID].Ypos = 320 * 256 ;
              Game.act[ID].isMapCollide = false;
            }
            counter1=1;
          }

          // Game.BossSkillTimes becomes 1 when the chain of projectiles ends in state 34, and that
          // releases the boss from state 28.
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
        // State 30 is the spawned projectile. Two steps before its end it spawns the next stage,
        // state 33, 110 pixels ahead; when its own animation ends it removes itself.
        case 30:
          HeroBehit_ACT();
          if(this.checkAnimFrameEnd(2))
          {
              int ID = NewMyselfAttackActor(Type, 33, this.Virtue[0], 0, 0, Layer);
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

        // Repositions the boss 105 pixels to the side the hero faces, turned toward the hero, and
        // plays state 31. State 31 clears the stored hero position and returns to idle.
        case 32:
          if (checkAnimEnd())
          {
            Data.HeroXTemp = Ha.Xpos;
            Data.HeroYTemp = Ha.Ypos;
            this.changeLorR(Ha.Virtue[0]?false:true);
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


        // Two-part ranged attack: at 6 and then 3 steps from the end, it spawns Type 13
        // projectiles (run by BossButtle) in states 4 and 8, one layer above, with map collision
        // off.
        case 35:
          if(checkAnimFrameEnd(3))
          {
            int ID = this.NewMyselfAttackActor(13, 8, this.Virtue[0], this.Virtue[0] ? -150 : 150, -120, Layer + 1);
            if (ID >= 0) Game.act[ID].isMapCollide = false;
          }
          else if(checkAnimFrameEnd(6))
          {
            int ID = this.NewMyselfAttackActor(13, 4, this.Virtue[0], this.Virtue[0] ? -120 : 120, -70, Layer + 1);
            if (ID >= 0) Game.act[ID].isMapCollide = false;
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


	/**
	 * Checks the blue box's vertical edge on side LR (-1 left, 1 right) against tiles and blocking
	 * actors and snaps the actor flush on contact. needCollideCheck probes one pixel past the edge
	 * and forces the result into D_LEFT or D_RIGHT. It returns true on a solid tile (property 0)
	 * or an actor (11).
	 */
	boolean CHECK_XPOS_COLLIDE(int LR, boolean needCollideCheck)
	{
		if (!isMapCollide)
		{
			return false;
		}
		
		int xpos = Xpos >> 8;
		if (LR < 0)
		{
			xpos += BlueBox[0];
			if (needCollideCheck)
			{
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
		// Left of the map, the column is set to -1 because integer division would round a small
		// negative pixel such as -5 toward column 0.
		if (xpos < 0)
		{
			xpos = -1;
		}
		else
		{
			xpos /= Map.getMapTileWidth();
		}
		// Rows run from just below the box top to the box bottom, scanned bottom-up, and the first
		// property-0 tile stops the scan.
		int ylimitT = ((Ypos >> 8) + BlueBox[1] + 1) / Map.getMapTileHeight();
		int ylimitB = ((Ypos >> 8) + BlueBox[3]) / Map.getMapTileHeight();
		byte collideType = 0;
		
		boolean doCollide = needCollideCheck;
		for(int i = ylimitB; i >= ylimitT; i--)
		{
			collideType = Map.getTilePro(xpos, i);
			if (collideType != 0)
			{
				continue;
			}
			doCollide = true;
			if (LR == -1 || (LR == 0 && Virtue[0]))
			{
				// Snaps the left edge to the right side of the wall column. With 16-pixel tiles,
				// BlueBox[0] -20 and column 4, X becomes 5*16+20, which is 100 pixels. The shift
				// binds looser than + and -, so the whole pixel sum is converted.
				Xpos = (xpos + 1) * Map.getMapTileWidth() - BlueBox[0] << 8;
			}
			else if (LR == 1)
			{
				// Snaps the right edge to one pixel left of the wall column.
				Xpos = Map.getMapTileWidth() * xpos - 1 - BlueBox[2] << 8;
			}
			
			break;
		}
		
		//与小怪碰撞
		for (int i = Game.sc.StoryActorBeganID; i < Game.sc.MapActorEndID; i ++)
		{
			Actor enmy = Game.act[i];
			// Only live actors that block, other than this one, in the story-to-map slot range are
			// tested.
			if (enmy == null || enmy.Virtue[3] == false || enmy.myID == myID || !enmy.isMapActorCollide)
			{
				continue;
			}
			
			// Tests overlap of the two blue boxes; the edge test selected by the last argument
			// decides the side. The probe widens X by one pixel.
			if (checkCollided(enmy.Xpos, enmy.Ypos,enmy.getBlueBox(false), needCollideCheck ? 1:0, 0, LR==-1 ? 0:1))
			{
				doCollide = true;
				collideType = 11;
				if (LR == -1)
				{
					if (Xpos > enmy.Xpos)
					{
						// Only pushes when the other actor is on the side of motion, placing this
						// box one pixel clear of it.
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
		
		// On a probe, the side is recorded even when nothing solid was found. It then holds the
		// property of the last tile scanned, which is the top row.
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
	 * Vertical counterpart. UD -1 tests the box top against ceilings and UD 1 the bottom against
	 * floors, snapping on contact. Downward checks also stop on property 1 when isMapDeskCollide
	 * is set. Dropping through (jumpDown > 0) skips the check.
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
			// Upward checks skip any non-solid tile. Downward checks skip everything except
			// property 0, and property 1 when desk collision is on.
			if (UD < 0 && collideType != 0
					|| UD > 0 && (!isMapDeskCollide ? collideType != 0 : collideType != 0 && collideType != 1))
			{
				continue;
			}
			if (UD == -1)
			{
				// Places the box top just below the ceiling row, or (below) the box bottom one
				// pixel above the floor row.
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
			
			// Unlike the X check, this pushes out regardless of which side the other actor is on,
			// according to UD.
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
		// Downward results also count property 1 as ground when platforms collide, so landing on
		// a platform reports a collision.
		return collideType == 0 || collideType == 11 || collideType == 1 && isMapDeskCollide;
	}
	
	/**
	 * Boss AI with a melee attack at 100 pixels and a skill at 300 pixels within a 21-pixel Y
	 * band; both are paced by Common.waitfor(1000). Blocking by actors switches lane in states 1
	 * to 5, and recovery state 20 chooses idle or back-off.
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
							// Copies the facing and spawns a Type 21 effect 40 pixels above, one
							// layer up, before the rapid-fire state 28.
							boolean lr = Virtue[0]?true:false;
							
							
							CreatAttackFlash(0X15,0,lr,0,-40,Layer+1);
							
							gotoState(28, true);
							
						}
						break;
						
					case 28:// 攻击动画延续
						// State 28 loops its animation (resetAnim(false) holds the last step) and
						// spawns a projectile at frames 6, 12 and 18. Each one lands at the hero's
						// position shifted 30 pixels back toward the boss; the pixel distance
						// comes from (hero X - X) >> 8 because - binds before >>.
						counter1++;
						if (counter1 % 6 == 0)
						{
							int point = NewMyselfAttackActor(Type, 30, Virtue[0], (ha.Xpos - Xpos >> 8)+(Virtue[0]?30:-30), (ha.Ypos - Ypos >> 8), Layer+1);
							
							if (point >= 0) Game.act[point].isMapCollide = false;
						}
						if (counter1 >= 18)
						{
							resetAnim(true);
							counter1 = 0;
							gotoState(29, true);
						}
						else
						{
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
	
	/** 格斗 */
	private void Fighting()
	{
		// Button-mash duel shown by UM.setFighting. The hero's facing decides which way the tally
		// runs: one way it drifts once per waitfor(1000) tick, fire presses push it the other way,
		// and any other key resets it to the losing end. At 0 or 10 the loser goes to state 35 and
		// the winner to 8; waitfor(0) clears the timer.
		Actor ha = Game.act[Game.HeroPoint];
		if (ha.Virtue[0])
		{
			if (waitfor(1000))
			{
				--FightingTimer;
			}
			if (Game.keyFire(true)) {
     			++FightingTimer;  
			}else if(Game.key_any(true)){
				FightingTimer=0;
			}
			
			if(FightingTimer<=0){
				gotoState(35, true);
				ha.gotoState(8, true);

				waitfor(0);
			}else if(FightingTimer>=10){
				ha.gotoState(35, true);
				gotoState(8, true);
				// Enemy AI is switched back on only when the hero wins; the branch where the enemy
				// wins leaves it unchanged.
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
		
		Game.UM.setFighting(FightingTimer,(Xpos >> 8 )-Game.CameraX,(Ypos >> 8) + getGreenBox(false)[1]-Game.CameraY);

	}
	
	/**
	 * Boss AI like Boss2. The 300-pixel skill spawns a Type 21 effect 22 pixels ahead and 40 up,
	 * then state 27 sends a strike copy (state 33) onto the hero's position; state 25 fires a
	 * travelling projectile (state 30).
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
							// Spawns the travelling projectile at the boss's own position when the
							// melee animation ends. Its spawn result is not checked.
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
						
						// The projectile keeps flying while it is inside the camera and clear of
						// walls, and is removed otherwise.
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
							// The strike copy placed on the hero is removed when its animation
							// ends, after hurting the hero on each hit step.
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
		// Generic attack effect: when its animation ends it clears its type, frees its slot and
		// releases Game.BulletPoint.
		if (checkAnimEnd())
		{
			Type = -1;
			Virtue[3] = false;
			Game.BulletPoint = -1;
		}
	}
	/** 边子技能AI */
	private void SkillBianZiAI()
	{
		// Plays sound 21 on the first tick of each listed step counted from the end. Because of
		// the else, the end check waits a tick when both coincide, but the end flag persists, so
		// removal still happens.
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
	
	/**
	 * Plays sound 8 thirteen steps before the end, and removes the effect and frees the bullet
	 * slot when it ends.
	 */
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
		// Plays sound 21 at the listed steps. When the animation ends it clears the black screen
		// and Game.HeroSkillPoint, which nextFrame and EnemyBeHit_ACT consult, reactivates the
		// hero and moves it to state 40 unless it is already there.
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
		// States 0 and 2 follow the hero and clear the slot when the animation ends; other states
		// do nothing.
		switch (State)
		{
			case 0:
			case 2:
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
	
	
	
	/**
	 * 事件控制
	 */
	private boolean EventsContol()
	{
		//返回是否有事件
		boolean bRtn = false;
		// Watches the script command in Game.ScriptDate[ScriptPiont]. Column 0 is the command kind
		// and column 2 the awaited state. When the command is met it writes 99 into column 7 and
		// clears ScriptPiont. It returns true on every frame a command is pending, including the
		// frame it completes.
		if (ScriptPiont >= 0)
		{
			switch (Game.ScriptDate[ScriptPiont][0])
			{
				case 6:
					if (State == Game.ScriptDate[ScriptPiont][2])
					{
						
						// Kind 6 waits for a given step of the awaited state, with column 5
						// counted back from the end plus one.
						if (checkAnimFrameEnd(Game.ScriptDate[ScriptPiont][5] + 1))
						{
							Game.ScriptDate[ScriptPiont][7] = 99;
							ScriptPiont = -1;
						}
					}
					
					break;
					
				case 7:
					// Kinds 7 and 8 finish when the actor reaches or passes the target in its
					// direction of motion, then snap to it and stop. With MoveToX 200 and X at 201
					// moving right, X snaps to 200 pixels. With zero offset the command never
					// finishes.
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
					
				// Kinds 17 and 38 wait for the awaited animation to end and then remove the actor.
				// For kind 38, column 5 set to 1 marks the command done at once while the actor
				// keeps playing.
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
					
				// Kind 50 waits for waitToState and sends the actor back to idle whenever the last
				// move recorded anything beneath it.
				case 50:
					if (State == waitToState)
					{
						Game.ScriptDate[ScriptPiont][7] = 99;
						ScriptPiont = -1;
					}
					else if (isStandMap())
					{
						gotoState(0, true);
					}
					break;
			}
			bRtn = true;
		}
		return bRtn;
	}
	
	











    /**
     * Slope handling. It runs only with map collision on, while moving or when forced by isMove,
     * when not dropping through and not rising (Yoffset >= 0). Both slope kinds are always
     * evaluated, so a 27-degree match can override a 45-degree adjustment.
     */
    boolean CHECK_AngleMAP(boolean isMove) {
        boolean ret = false;
        if (isMapCollide && ((isMove) || (Xoffset != 0) || (Yoffset != 0) || anim.getAnimMoveX(State, StateCode) != 0) &&
                (jumpDown <= 0) && (Yoffset >= 0)) {
            boolean IsMap45 = CHECK_45MAP();
            boolean IsMap27 = CHECK_27MAP();

            if (IsMap45 || IsMap27) {
                ret = true;
            }
        }

        return ret;
    }

    boolean CHECK_45MAP() {

        // Foot sample points: the column and in-tile offset under the green box's right and left
        // edges. The right edge serves slopes that rise one way and the left edge slopes that rise
        // the other way, as getTileHorizontal reports.
        int gr = ((Xpos >> 8) + GreenBox[2]) / Map.getMapTileWidth();
        int hor = ((Xpos >> 8) + GreenBox[2]) % Map.getMapTileWidth() + 1;
        int gl = ((Xpos >> 8) + GreenBox[0]) / Map.getMapTileWidth();
        int hol = ((Xpos >> 8) + GreenBox[0]) % Map.getMapTileWidth();

        int ty = (((Ypos >> 8) + GreenBox[3]) / Map.getMapTileHeight());
        int tyEnd = (((Ypos >> 8) + GreenBox[3]) / Map.getMapTileHeight());
        byte Tile45_ID[];
        // Tile 6 is a slope for everyone. Tile 7 counts only when desk collision is on, like
        // property-1 platforms.
        if (isMapDeskCollide) {
            Tile45_ID = new byte[]{6, 7};
        } else {
            Tile45_ID = new byte[]{6};
        }

        for (int y = ty; y >= tyEnd; y--) {
            for (int i = 0; i < Tile45_ID.length; i++) {
                byte ID = Tile45_ID[i];
                if (!Map.getTileHorizontal(gr, y) && Map.getTilePro(gr, y) == Tile45_ID[i]) {
                    // Puts the feet on the diagonal one pixel per column. With 32-pixel tiles, an
                    // offset of 6 gives hor 7, and in row 5 Y becomes 6*32-1-7, which is 184
                    // pixels.
                    Ypos = (y + 1) * Map.getMapTileHeight() - 1 - hor << 8;
                    D_DOWN = ID;
                    return true;
                } else if (Map.getTileHorizontal(gl, y) && Map.getTilePro(gl, y) == Tile45_ID[i]) {
                    Ypos = Map.getMapTileHeight() * y - 1 + hol << 8;
                    D_DOWN = ID;
                    return true;
                } else if (Yoffset == 0 || Xoffset != 0) {
                    if (!Map.getTileHorizontal(gr, y - 1) && Map.getTilePro(gr, y - 1) == Tile45_ID[i]) {
                        Ypos = Map.getMapTileHeight() * y - 1 - hor << 8;
                        D_DOWN = ID;
                        return true;
                    }
                    if (!Map.getTileHorizontal(gr, y + 1) && Map.getTilePro(gr, y + 1) == Tile45_ID[i]) {
                        Ypos = (y + 2) * Map.getMapTileHeight() - 1 - hor << 8;
                        D_DOWN = ID;
                        return true;
                    }
                    if (!Map.getTileHorizontal(gr + 1, y) && Map.getTilePro(gr + 1, y) == Tile45_ID[i]) {
                        if ((Map.getTilePro(gr, y + 1) == 0) || (Map.getTilePro(gr, y + 1) == 1)) {
                            Ypos = (y + 1) * Map.getMapTileHeight() - 1 << 8;
                            D_DOWN = ID;
                            return true;
                        }
                    }
                    if (Map.getTileHorizontal(gl, y - 1) && Map.getTilePro(gl, y - 1) == Tile45_ID[i]) {
                        Ypos = (y - 1) * Map.getMapTileHeight() - 1 + hol << 8;
                        D_DOWN = ID;
                        return true;
                    }
                    if (Map.getTileHorizontal(gl, y + 1) && Map.getTilePro(gl, y + 1) == Tile45_ID[i]) {
                        Ypos = (y + 1) * Map.getMapTileHeight() - 1 + hol << 8;
                        D_DOWN = ID;
                        return true;
                    }
                    if (Map.getTileHorizontal(gl - 1, y) && Map.getTilePro(gl - 1, y) == Tile45_ID[i]) {
                        if ((Map.getTilePro(gr, y + 1) == 0) || (Map.getTilePro(gr, y + 1) == 1)) {
                            Ypos = (y + 1) * Map.getMapTileHeight() - 1 << 8;
                            D_DOWN = ID;
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    boolean CHECK_27MAP() {
        int gr = ((Xpos >> 8) + GreenBox[2]) / Map.getMapTileWidth();
        // Half-height slopes rise one pixel per two columns. hr adds half a tile for the
        // upper-half tiles. With 32-pixel tiles and an offset of 10, hor is 6 and hr is 22.
        int hor = (((Xpos >> 8) + GreenBox[2]) % Map.getMapTileWidth()) / 2 + 1;
        int hr = hor + Map.getMapTileHeight() / 2;
        int gl = ((Xpos >> 8) + GreenBox[0]) / Map.getMapTileWidth();
        int hol = (((Xpos >> 8) + GreenBox[0]) % Map.getMapTileWidth()) / 2;
        int hl = hol + Map.getMapTileHeight() / 2;

        int ty = (((Ypos >> 8) + GreenBox[3]) / Map.getMapTileHeight());
        int tyEnd = (((Ypos >> 8) + GreenBox[3]) / Map.getMapTileHeight());

        byte Tile27_ID[];
        if (isMapDeskCollide) {
            // Tiles 2 and 3 are always slopes, and 4 and 5 only with desk collision. hL and hR
            // pair ids 2 and 4 with the lower-half rise and 3 and 5 with the upper-half rise.
            Tile27_ID = new byte[]{2, 3, 4, 5};
        } else {
            Tile27_ID = new byte[]{2, 3};
        }

        int hL[] = {hl, hol, hl, hol};
        int hR[] = {hor, hr, hor, hr};

        for (int y = ty; y >= tyEnd; y--) {
            for (int i = 0; i < Tile27_ID.length; i++) {
                byte ID = Tile27_ID[i];

                if (!Map.getTileHorizontal(gr, y) && Map.getTilePro(gr, y) == ID) {
                    Ypos = (y + 1) * Map.getMapTileHeight() - 1 - hR[i] << 8;
                    D_DOWN = ID;
                    return true;
                } else if (Map.getTileHorizontal(gl, y) && Map.getTilePro(gl, y) == ID) {
                    Ypos = Map.getMapTileHeight() * y - 1 + hL[i] << 8;
                    D_DOWN = ID;
                    return true;
                } else if (Yoffset == 0) {
                    if (!Map.getTileHorizontal(gr, y - 1) && Map.getTilePro(gr, y - 1) == ID) {
                        Ypos = Map.getMapTileHeight() * y - 1 - hR[i] << 8;
                        D_DOWN = ID;
                        return true;
                    }
                    if (!Map.getTileHorizontal(gr, y + 1) && Map.getTilePro(gr, y + 1) == ID) {
                        Ypos = (y + 2) * Map.getMapTileHeight() - 1 - hR[i] << 8;
                        D_DOWN = ID;
                        return true;
                    }
                    if (!Map.getTileHorizontal(gr + 1, y) && Map.getTilePro(gr + 1, y) == ID) {
                        if ((Map.getTilePro(gr, y + 1) == 0) || (Map.getTilePro(gr, y + 1) == 1)) {
                            Ypos = (y + 1) * Map.getMapTileHeight() - 1 << 8;
                            D_DOWN = ID;
                            return true;
                        }
                    }
                    if (Map.getTileHorizontal(gl, y - 1) && Map.getTilePro(gl, y - 1) == ID) {
                        Ypos = (y - 1) * Map.getMapTileHeight() - 1 + hL[i] << 8;
                        D_DOWN = ID;
                        return true;
                    }
                    if (Map.getTileHorizontal(gl, y + 1) && Map.getTilePro(gl, y + 1) == ID) {
                        Ypos = (y + 1) * Map.getMapTileHeight() - 1 + hL[i] << 8;
                        D_DOWN = ID;
                        return true;
                    }
                    if (Map.getTileHorizontal(gl - 1, y) && Map.getTilePro(gl - 1, y) == ID) {
                        if ((Map.getTilePro(gl, y + 1) == 0) || (Map.getTilePro(gl, y + 1) == 1)) {
                            Ypos = (y + 1) * Map.getMapTileHeight() - 1 << 8;
                            D_DOWN = ID;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Applies one frame of motion when the actor is live and under control, with no dialog, help
     * or global stop. Z integrates separately. X and Y move in sub-steps of at most about one
     * tile, checking slopes, walls, actors and the camera clamp after each, then probing untouched
     * sides and applying acceleration.
     */
    void moveControl() {
        if ((!Game.AllActorStop) && (Type != -1) && (Virtue[3]) && (Frame != -1) && (!isNoALLControl) &&
                (!Game.UM.isDalog) && (!Game.UM.isHelpMessge) && (Game.gs.intoCountrlRange(this)) && (!isStatic)) {

            // The same hit freeze as in nextFrame: no movement while the owner is stopped in the
            // air.
            if ((!Game.UM.isStopAnimation(InitmyID)) || (Game.act[InitmyID].Zpos >= 0)) {
                // Height changes only on frames where the animation advanced. Zoffset is in
                // pixels, so it is shifted into fixed point, and the result is clamped at ground
                // level.
                if (IsNextFrame) {
                    Zpos += (Zoffset << 8);
                    Zoffset += Zoffset_Jump;

                    if (Zpos > 0)
                        Zpos = 0;
                }

                // Per-frame motion baked into the animation, mirrored by the facing and negated by
                // the frame's own flag.
                int FrameMoveX = Virtue[0] ? (-anim.getAnimMoveX(State, StateCode)) : anim.getAnimMoveX(State, StateCode);
                FrameMoveX = FrameMoveX << 8;
                if (anim.isFrameNegativeMoveX(State, StateCode)) {
                    FrameMoveX = -FrameMoveX;
                }

                if ((Xoffset != 0) || (Yoffset != 0) || (Xoffset_Jump != 0) || (Yoffset_Jump != 0) || (FrameMoveX != 0)) {
                    // split the movement into steps of at most one tile each
                    int step = Math.max(Math.abs((Xoffset + FrameMoveX) / Map.getMapTileWidth()) >> 8,
                            Math.abs(Yoffset / Map.getMapTileHeight()) >> 8) + 1;
                    // With 32-pixel tiles and a speed of 40 pixels (10240), 10240/32 >> 8 is 1, so
                    // there are 2 steps of 20 pixels. This stops fast movers from passing through
                    // a tile.
                    int MoveX = (Xoffset + FrameMoveX) / step;
                    int MoveY = Yoffset / step;

                    boolean isAllStopFlg = false;

                    // During hit-stop the actor stays put, and the side records keep their
                    // previous values.
                    if (isHitStopFrame) {
                        if (isHitDelay > 0) {
                            isAllStopFlg = true;
                        }
                    }

                    if (!isAllStopFlg) {
                        // The sides are reset to -1, so the later checks can tell which ones were
                        // never touched this frame.
                        D_LEFT = -1;
                        D_RIGHT = -1;
                        D_UP = -1;
                        D_DOWN = -1;
                        for (int i = 0; i < step; i++) {

                            Xpos += MoveX;
                            Ypos += MoveY;

                            boolean temp = CHECK_AngleMAP(false);
                            if (temp) {
                                // Standing on a slope cancels vertical motion for the remaining
                                // sub-steps, because the slope code already set Y.
                                MoveY = 0;
                            }

                            if (MoveX != 0) {
                                if (MoveX > 0) {
                                    temp = CHECK_XPOS_COLLIDE(1, false);
                                } else {
                                    temp = CHECK_XPOS_COLLIDE(-1, false);
                                }
                                if (temp)
                                    MoveX = 0;
                            }

                            if (checkCameraXLimit(MoveX))
                                MoveX = 0;

                            if (MoveY != 0) {
                                if (MoveY > 0) {
                                    temp = CHECK_YPOS_COLLIDE(1, false);
                                } else {
                                    temp = CHECK_YPOS_COLLIDE(-1, false);
                                }
                                if (temp)
                                    MoveY = 0;
                            }

                            if (checkCameraYLimit(MoveY))
                                MoveY = 0;

                        }

                        // A final slope pass, then probes that snap and record every side nothing
                        // touched. This keeps D_DOWN and the others current for standing and wall
                        // tests even when the actor is at rest.
                        CHECK_AngleMAP(true);
                        if (D_LEFT == -1) {
                            CHECK_XPOS_COLLIDE(-1, true);
                        }

                        if (D_RIGHT == -1) {
                            CHECK_XPOS_COLLIDE(1, true);
                        }

                        if (D_UP == -1) {
                            CHECK_YPOS_COLLIDE(-1, true);
                        }

                        if (D_DOWN == -1) {
                            CHECK_YPOS_COLLIDE(1, true);
                        }

                        // Acceleration is applied after moving. During stop time it is applied
                        // only when Common.SleepTime allows.
                        if (Data.CheckStopActorActionTime()) {
                            if (Common.SleepTime(Data.FlashTime)) {
                                Xoffset += Xoffset_Jump;
                                Yoffset += Yoffset_Jump;
                            }
                        } else {
                            Xoffset += Xoffset_Jump;
                            Yoffset += Yoffset_Jump;
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Flips the facing and mirrors the horizontal speed, acceleration and offset so that motion
     * keeps its screen direction relative to the new facing, then rebuilds the boxes, because the
     * green box mirrors with the flip.
     */
    void changeLorR(boolean isLeft) {
        if (Virtue[0] != isLeft) {
            Virtue[0] = isLeft;
            Xoffset = -Xoffset;
            Xoffset_Jump = -Xoffset_Jump;
            s_iSnailX = -s_iSnailX;
            getGreenBox(true);
            getBlueBox(true);
        }
    }

    /**
     * Enters a state at step 0: it clears the end and hold flags, looks up the frame and rebuilds
     * the boxes. With isResetOffset it loads four movement values for the state from anim.moveInfo
     * (X speed, Y speed, X accel, Y accel), shifted to fixed point and mirrored by the flips;
     * state 3 reads entries 12 to 15. Errors are logged, and fields already set keep their new
     * values.
     */
    void gotoState(int dstat, boolean isResetOffset) {
        try {
            m_bAnimEndFlaG = false;
            State = dstat;
            StateCode = 0;
            ByDelay = 0;
            Frame = anim.getAnimFrame(State, StateCode);
            m_bAnim =  false;
            getGreenBox(true);
            getBlueBox(true);
            s_iSnailY = GreenBox[1];
            if (isResetOffset) {
                Xoffset = anim.moveInfo[State * 4 + 0] << 8;
                if (Virtue[0])
                    Xoffset = -Xoffset;
                Yoffset = anim.moveInfo[State * 4 + 1] << 8;
                if (Virtue[1])
                    Yoffset = -Yoffset;
                Xoffset_Jump = anim.moveInfo[State * 4 + 2] << 8;
                if (Virtue[0])
                    Xoffset_Jump = -Xoffset_Jump;
                Yoffset_Jump = anim.moveInfo[State * 4 + 3] << 8;
                if (Virtue[1])
                    Yoffset_Jump = -Yoffset_Jump;
            }
        } catch (Exception e) {
            Data.out("-----------------------------------");
            Data.out("转状态出错");
            Data.out("MyID:" + myID);
            Data.out("MyType:" + Type);
            Data.out("MyState:" + State);
            Data.out("ToState:" + dstat);
        }
    }

    /**
     * Same as the two-argument form, but it starts at the given step instead of step 0.
     */
    void gotoState(int dstat, int dstatcode, boolean isResetOffset) {
        try {
            m_bAnimEndFlaG = false;
            State = dstat;
            StateCode = dstatcode;
            ByDelay = 0;
            Frame = anim.getAnimFrame(State, StateCode);
            m_bAnim = false;
            getGreenBox(true);
            getBlueBox(true);
            s_iSnailY = GreenBox[1];
            if (isResetOffset) {
                Xoffset = anim.moveInfo[State * 4 + 0] << 8;
                if (Virtue[0])
                    Xoffset = -Xoffset;
                Yoffset = anim.moveInfo[State * 4 + 1] << 8;
                if (Virtue[1])
                    Yoffset = -Yoffset;
                Xoffset_Jump = anim.moveInfo[State * 4 + 2] << 8;
                if (Virtue[0])
                    Xoffset_Jump = -Xoffset_Jump;
                Yoffset_Jump = anim.moveInfo[State * 4 + 3] << 8;
                if (Virtue[1])
                    Yoffset_Jump = -Yoffset_Jump;
            }
        } catch (Exception e) {
            Data.out("-----------------------------------");
            Data.out("转状态出错");
            Data.out("MyID:" + myID);
            Data.out("MyType:" + Type);
            Data.out("MyState:" + State);
            Data.out("ToState:" + dstat);
        }
    }

    /**
     * anim.deterRange holds 8 shorts per frame: the body box, then the attack box. When flipped,
     * the X edges swap and negate, so -10..30 becomes -30..10. With init false it returns the
     * cached box, so it is stale until a gotoState or changeLorR rebuilds it.
     */
    int[] getGreenBox(boolean init) {
        if (init) {
            for (int i = 0; i < 4; i++) {
                GreenBox[i] = 0;
            }
            short[] deterRange = anim.deterRange;
            if ((Frame != -1) && (deterRange != null)) {
                GreenBox[1] = deterRange[Frame * 8 + 1];
                GreenBox[3] = deterRange[Frame * 8 + 3];
                if (Virtue[0]) {
                    GreenBox[0] = (-deterRange[Frame * 8 + 2]);
                    GreenBox[2] = (-deterRange[Frame * 8 + 0]);
                } else {
                    GreenBox[0] = deterRange[Frame * 8 + 0];
                    GreenBox[2] = deterRange[Frame * 8 + 2];
                }
            }
            return GreenBox;
        }
        return GreenBox;
    }

    // 角色采取BlueBox
    int[] getBlueBox(boolean init) {
        // The footprint depends only on Type, and on State for Type 6. It is filled only when a
        // frame and deterRange exist; otherwise it stays zeroed, which collision checks treat as
        // no box.
        if (init) {
            for (int i = 0; i < 4; i++) {
                BlueBox[i] = 0;
            }
            short[] deterRange = anim.deterRange;
            if ((Frame != -1) && (deterRange != null)) {
                switch (Type) {
                    case 0:
                    case 2:
                    case 35:
                    case 36:
                        BlueBox[0] = -40;
                        BlueBox[1] = -15;
                        BlueBox[2] = 40;
                        BlueBox[3] = 15;
                        break;
                    case 6:
                        if (State == 3) {
                            BlueBox[0] = -40;
                            BlueBox[1] = -200;
                            BlueBox[2] = 40;
                            BlueBox[3] = 200;
                        } else {
                            BlueBox[0] = -20;
                            BlueBox[1] = -20;
                            BlueBox[2] = 20;
                            BlueBox[3] = 20;
                        }
                        break;
                    case 50:
                        BlueBox[0] = -25;
                        BlueBox[1] = -30;
                        BlueBox[2] = 40;
                        BlueBox[3] = 60;
                        break;
                    case 49:
                        BlueBox[0] = -40;
                        BlueBox[1] = -30;
                        BlueBox[2] = 40;
                        BlueBox[3] = 50;
                        break;
                    case 47:
                        BlueBox[0] = -25;
                        BlueBox[1] = -20;
                        BlueBox[2] = 25;
                        BlueBox[3] = 20;
                        break;
                    case 18:
                        BlueBox[0] = -15;
                        BlueBox[1] = -10;
                        BlueBox[2] = 15;
                        BlueBox[3] = 10;
                        break;
                    case 24:
                    case 23:
                    case 37:
                        BlueBox[0] = -35;
                        BlueBox[1] = -30;
                        BlueBox[2] = 35;
                        BlueBox[3] = 30;
                        break;
                    case 10:
                        BlueBox[0] = -45;
                        BlueBox[1] = -15;
                        BlueBox[2] = 45;
                        BlueBox[3] = 15;
                        break;
                    case 22:
                        BlueBox[0] = -40;
                        BlueBox[1] = -20;
                        BlueBox[2] = 30;
                        BlueBox[3] = 0;
                        break;
                    case 13:
                        BlueBox[0] = -30;
                        BlueBox[1] = -70;
                        BlueBox[2] = 30;
                        BlueBox[3] = 0;
                        break;
                    default:
                        BlueBox[0] = -25;
                        BlueBox[1] = -10;
                        BlueBox[2] = 25;
                        BlueBox[3] = 10;
                        break;
                }
            }
        }
        return BlueBox;
    }

    // 角色采取RedBox
    int[] getRedBox() {
        // Rebuilt on every call from the current frame's attack box, mirrored like the green box.
        // An all-zero box means this frame does not attack, and the overlap tests return false for
        // it.
        short[] deterRange = anim.deterRange;
        for (int i = 0; i < 4; i++) {
            RedBox[i] = 0;
        }
        if ((Frame != -1) && (deterRange != null)) {
            if (Virtue[0]) {
                RedBox[0] = (-deterRange[Frame * 8 + 4 + 2]);
                RedBox[2] = (-deterRange[Frame * 8 + 4 + 0]);
            } else {
                RedBox[0] = deterRange[Frame * 8 + 4 + 0];
                RedBox[2] = deterRange[Frame * 8 + 4 + 2];
            }
            RedBox[1] = deterRange[Frame * 8 + 4 + 1];

            RedBox[3] = deterRange[Frame * 8 + 4 + 3];
        }

        return RedBox;
    }


    /**
     * Frame-count timer that treats each call as about 70 ms. The first call arms it, and it fires
     * when the count exceeds time/70, then disarms. waitfor(1000) fires on the 15th call and
     * waitfor(300) on the 5th. A time of 0 or less cancels it.
     */
    boolean waitfor(int time) {
        boolean ret = false;
        if (time <= 0)
            savetime = 0;
        else if (savetime == 0)
            savetime = 1;
        else {
            savetime++;
            if (savetime > time / 70) {
                savetime = 0;
                ret = true;
            }
        }
        return ret;
    }

    /**
     * True within one screen (640 by 384 pixels) of the hero, measured between positions.
     */
    boolean checkArrowValidate() {
        if ((Math.abs(Xpos - Game.act[Game.HeroPoint].Xpos)) >> 8 < 640 &&
                Math.abs((Ypos - Game.act[Game.HeroPoint].Ypos)) >> 8 < 384) {
            return true;
        }
        return false;
    }

    /**
     * Horizontal distance to the target slot within Vss pixels, inclusive.
     */
    boolean checkArrowX(int Vss, int targetID) {
        return Math.abs(Xpos - Game.act[targetID].Xpos) <= Vss << 8;
    }

    boolean checkArrowY(int Vss, int targetID) {
        return Math.abs(Ypos - Game.act[targetID].Ypos) <= Vss << 8;
    }

    /**
     * True whenever the last movement pass recorded anything below, including a probe that only
     * found a non-solid tile.
     */
    boolean isStandMap() {
        return D_DOWN != -1;
    }

    /**
     * Solid ground is properties 0, 2 and 3; platforms and desk slopes are 1, 4, 5 and 7; a
     * ceiling is 0, 2 or 3 above.
     */
    boolean isStandGround() {
        return ((D_DOWN == 0) || (D_DOWN == 2) || (D_DOWN == 3));
    }

    boolean isStandDesk() {
        return ((D_DOWN == 1) || (D_DOWN == 7) || (D_DOWN == 4) || (D_DOWN == 5));
    }

    boolean isCollidehead() {
        return ((D_UP == 0) || (D_UP == 2) || (D_UP == 3));
    }

    /**
     * Pushes the hero out horizontally when its hero state blocks and the boxes overlap
     * vertically. The hero's right edge goes to this actor's left edge when the hero is to the
     * left, and the mirror applies on the right. With X 200, a left edge of -20 and a hero right
     * edge of 15, hero X is capped at 165. The hero's collisions are then re-run.
     */
    boolean GreenBoxCollideStop() {
        boolean iR = false;
        Actor Host = Game.act[Game.HeroPoint];
        if (Host != null) {
            if ((!Host.Virtue[2]) || (!Host.Virtue[3]) || (!Host.anim.isCollideStop(Host.State)))
                return false;
            // Vertical overlap compares this box against the hero's span from its lifted top to
            // its ground bottom, so a jumping hero still counts.
            if (((Ypos + (GreenBox[1] << 8)) <= (Host.Ypos + (Host.GreenBox[3] << 8)) &&
                    (Ypos + (GreenBox[3] << 8)) >= (Host.getYZpos() + (Host.GreenBox[1] << 8)))) {
                if (Xpos > Host.Xpos) {
                    int offsetX = Xpos + ((GreenBox[0] - Host.GreenBox[2]) << 8);
                    if (Host.Xpos > offsetX) {
                        Host.Xpos = offsetX;
                        Host.CHECK_XPOS_COLLIDE(-1, false);
                        Host.CHECK_YPOS_COLLIDE(1, false);
                        Host.CHECK_AngleMAP(true);
                        iR = true;
                    }
                } else {
                    int offsetX = Xpos + ((GreenBox[2] - Host.GreenBox[0]) << 8);
                    if (Host.Xpos < offsetX) {
                        Host.Xpos = offsetX;
                        Host.CHECK_XPOS_COLLIDE(1, false);
                        Host.CHECK_YPOS_COLLIDE(1, false);
                        Host.CHECK_AngleMAP(true);
                        iR = true;
                    }
                }
            }
        }
        return iR;
    }



	/**
	 * True when Ha's attack box reaches this actor's body box.
	 */
	boolean isHit(Actor Ha) {
		return checkGreenBoxOrRedBox(Ha, 0);
	}

	/**
	 * True when both attack boxes overlap, whoever is attacking.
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
		if ((RB[0] != 0) || (RB[1] != 0) || (RB[2] != 0) || (RB[3] != 0)) {
			int[] GB = getGreenBox(false);
			int saveDXb = (Ha - Xpos) >> 8;
			int saveDYb = (Hy - Ypos) >> 8;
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
			if ((RB[0] + saveDX <= saveGB[2] + Sidewall)
					&& (RB[1] + saveDY <= saveGB[3] + side)
					&& (RB[2] + saveDX >= saveGB[0] + Sidewall)
					&& (RB[3] + saveDY >= saveGB[1] + side)) {
				bl = false;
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
	 * true freezes the current frame until the next gotoState. false makes the animation hold its
	 * last step instead of looping.
	 */
	void resetAnim(boolean isNewRecord) {
		if (isNewRecord) {// 时播放一次动作
			ByDelay = -1;
		} else {// 正常无限循环
			m_bAnim = true;
		}
	}

	/**
	 * The vertical reach is three times Look_YL, so 200 becomes 600 pixels; the facing decides
	 * front or behind.
	 */
	private boolean isLookFront(Actor Ha, int LookFront, int Look_YL) {
		return checkDriction(Ha) && checkArrowX(LookFront, Game.HeroPoint)
				&& checkArrowY(Look_YL * 3, Game.HeroPoint);
	}

	private boolean isLookBehind(Actor Ha, int LookBehind, int Look_YL) {
		return !checkDriction(Ha) && checkArrowX(LookBehind, Game.HeroPoint)
				&& checkArrowY(Look_YL * 3, Game.HeroPoint);
	}

	/**
	 * Reaction code of the current attack frame, read by Enemy1behitState_ACT to choose how the
	 * victim is knocked back.
	 */
	private int getAnimAttackData() {
		return anim.getAnimAttackData(State, StateCode);
	}

	// 屏幕效果
	// 崩溃效果
	void setHitScreenAction() {
		// Shakes the screen only when the current frame carries the hit-shake flag; HeroBehit_ACT
		// and EnemyBeHit_ACT call it on a landed hit.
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
		// Two independent flags can each start a shake with different UM parameters on the same
		// frame.
		if (anim.isScreenActionSmail(State, StateCode)) {
			Game.UM.setScreenAction(2, 3);
		}
		if (anim.isScreenActionBig(State, StateCode)) {
			Game.UM.setScreenAction(3, 7);
		}
	}

	// 地图黑屏效果
	void setColorBlackScreen() {
		// Sends the frame's black-screen flag every frame, tagged with InitmyID, so the effect
		// follows exactly the frames that carry it.
		Game.UM.setCloseMapBlack(anim.isMapBlack(State, StateCode), InitmyID);
	}

	// 显示CG
	void setColorScreen() {
		Game.UM.setColorScreen(anim.isColourSpare(State, StateCode), InitmyID);
	}

	// 停止整个动作
	void setStopAnimation() {
		// Only starts a stop. Clearing is left to UM, and Control cancels commands while the actor
		// is invincible.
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
		// Save point. In phase 0, while the hero overlaps it, the hero gets 2 frames of immunity
		// each frame; once the hero is on the ground the key hint is shown once, and fire opens
		// the record screen through gotoRecord. Leaving shows icon 11, hides the hint and switches
		// to phase 1, and touching again returns to phase 0.
		if (!Game.ScriptAction) {
			int hp = Data.getHeroHPing(Data.HeroSelect);
			if (hp > 0) {
				Actor Ha = Game.act[Game.HeroPoint];
				switch (StateAI) {
				case 0:// 监测
					if (checkGreenBoxOrGreenBox(Ha, 0)) {
						Ha.InvincibleTime = 0x2;
						if (Ha.getZpos() >= 0) {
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

	/**
	 * Exit door. State 0 decides when to open: on a boss gate with no boss fight, win screen or
	 * help open it opens at once; otherwise it opens after all enemies die on a normal gate, with
	 * state 3 on special mounted gates. Open states place a road tag and, when the hero's
	 * footprint touches, run gate 101's first-reward screen or gate 102's purchase prompt, or
	 * otherwise change map.
	 */
	private void magicdoor() {
		boolean bl = false;
		Actor Ha = Game.act[Game.HeroPoint];
		if (!Game.ScriptAction) {
			int hp = Data.getHeroHPing(Data.HeroSelect);
			if (hp > 0) {
				if (!Game.Buy.MessShoping && !Data.CheckHeroPlaySkill()) {
					switch (State) {
					case 0:// 空门判断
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
						// Publishes this door as the road tag's target. counter2 keeps the tag to
						// a single spawn.
						Game.TagPaoint = myID;
						if (counter2 == 0) {
							if (Xpos > Ha.Xpos) {
								bl = false;
								int ID = NewMyselfAttackActor(19, 0, bl, 0, 0,
										Layer + 1);
								if (ID >= 0) {
									// Screen-fixed tag positions: 40<<12 is 640 pixels, 5<<8 is 5
									// pixels, and 90<<8 is 90 pixels. It goes to the side toward
									// the door.
									Game.act[ID].Xpos = 40 << 12;
									Game.act[ID].Ypos = 90 << 8;
									Game.act[ID].isMapCollide = false;
									Game.act[ID].isCameryControl = false;
								}
							} else if (Xpos < Ha.Xpos) {
								bl = true;
								int ID = NewMyselfAttackActor(19, 0, bl, 0, 0,
										Layer + 1);
								if (ID >= 0) {
									Game.act[ID].Xpos = 5 << 8;
									Game.act[ID].Ypos = 90 << 8;
									Game.act[ID].isMapCollide = false;
									Game.act[ID].isCameryControl = false;
								}
							}
							counter2 = 1;
						}
						if (checkBlueBoxOrBlueBox(Ha, 0)) {
							Game.TagPaoint = -1;
							if (Data.isBuyOpenGate == true) {
								Data.OpenNewGate[Data.OpenGateAI1(Game.gate)] = true;
							}

							if (Game.gate == 101) {
								if (!Game.ShowFirstGateText && counter2 == 1) {
									UIScreen.InitUI("FirstGateReward");
									Game.CloseAllKey = true;
									Game.ShowFirstGateText = true;
									counter2 = 2;
								} else {
									if (Game.ExitOpenUI) {
										// After the reward or purchase screen closes, the hero is
										// moved to 400 by 220 pixels, because 100<<10 and 55<<10
										// in fixed point are those values, and the prompt flag
										// resets.
										Ha.Xpos = 100 << 10;
										Ha.Ypos = 55 << 10;
										counter1 = 0;
										Game.ExitOpenUI = false;
									} else if (isKeyOpenDoor == false)
										NextGate(Ha);
								}
							} else {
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
		// Same road-tag spawn as in magicdoor, at a Y of 150 pixels. The two side tests are
		// separate ifs, so an equal X spawns no tag, but counter2 still marks it done.
		boolean bl = false;
		if (counter2 == 0) {
			if (Xpos > Ha.Xpos) {
				bl = false;
				int ID = NewMyselfAttackActor(19, 0, bl, 0, 0, Layer + 1);
				if (ID >= 0) {
					Game.act[ID].Xpos = 40 << 12;
					Game.act[ID].Ypos = 150 << 8;
					Game.act[ID].isMapCollide = false;
					Game.act[ID].isCameryControl = false;
				}
			}

			if (Xpos < Ha.Xpos) {
				bl = true;
				int ID = NewMyselfAttackActor(19, 0, bl, 0, 0, Layer + 1);
				if (ID >= 0) {
					Game.act[ID].Xpos = 5 << 8;
					Game.act[ID].Ypos = 150 << 8;
					Game.act[ID].isMapCollide = false;
					Game.act[ID].isCameryControl = false;
				}
			}
			counter2 = 1;
		}
	}

	/**
	 * When the hero's footprint touches it, it replaces the UI with the door menu, hides "New"
	 * once the game has been passed, and switches to main state 23.
	 */
	private void SpecallDoor() {
		if (!Game.ScriptAction) {
			int hp = Data.getHeroHPing(Data.HeroSelect);
			if (hp > 0) {
				Actor Ha = Game.act[Game.HeroPoint];
				if (!Game.Buy.MessShoping && checkBlueBoxOrBlueBox(Ha, 0)) {
					UIScreen.RemoveAllUI();
					UIScreen.InitUI("GameDoorMenu");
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
		// Buff pickup: on contact it plays sound 20, then Type 0x28 spawns aura Type 0x2a and sets
		// Data.BuffType[0] to 50, while Type 0x29 spawns 0x2b and sets BuffType[1] to 100. The
		// aura goes one layer below the hero, and this pickup is then removed.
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
						if (ID >= 0) {
							Game.act[ID].Xpos = Ha.Xpos;
							Game.act[ID].Ypos = Ha.Ypos;
						}
						Data.BuffType[0] = 50;
						Ha.Other.setADDBuff(Ha, 10);
						break;
					case 0x29:// 经验buff
						ID = Ha.NewMyselfAttackActor(0x2b, 0, false, 0, 0,
								Ha.Layer - 1);
						if (ID >= 0) {
							Game.act[ID].Xpos = Ha.Xpos;
							Game.act[ID].Ypos = Ha.Ypos;
						}
						Data.BuffType[1] = 100;
						Ha.Other.setADDBuff(Ha, 9);
						break;
					}
					Virtue[3] = false;
				}
			}

		}
	}

	/**
	 * Task item: state 0 sets flag 0, and states 5 to 8 set flags 1 to 4 (State - 4) and show the
	 * piece screen. Touching removes the item.
	 */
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
		// Waits for actor slot Level to be in state IndexID, with this actor's own animation
		// ended, then runs script Special[0] once.
		if (Game.act[Level].State == IndexID && checkAnimEnd()) {
			Game.sc.LoadScript(String.valueOf(Special[0]));
			Virtue[3] = false;
		}
	}

	// 切换关卡
	private void NextGate(Actor Ha) {
		// A door with Special[0] and IndexID both 0 returns to the saved world map position and
		// gate. Otherwise it goes to map Special[0], entry IndexID. Hero state and type are stored
		// for the next map except on special mounted gates.
		if (Game.gate == Data.SettingWordlGate) {
			Data.selectMapDoor = Level;
		}

		if (!Data.CheckSepicaGateMoTo(Game.gate)) {
			Data.HeroState = Ha.State;
			Data.HeroType = Ha.Type;
		}
		Data.HeroMapCollide = Ha.isMapCollide;
		if (Special[0] == 0 && IndexID == 0) {
			Data.SaveHeroX = Data.MapX;
			Data.SaveHeroY = Data.MapY;
			Data.HeroState = Data.MapState;
			Special[0] = Data.MapGate;
		}
		
		counter1 = 0;
		counter2 = 0;

		Game.sc.setGoMap(Special[0], IndexID);
	}

	/**
	 * Trigger area: when the hero is within Level pixels horizontally and IndexID vertically, it
	 * removes itself, optionally records data id Special[1] for this gate, and changes map to
	 * Special[0].
	 */
	private void Script() {
		if (!Game.ScriptAction) {
			int hp = Data.getHeroHPing(Data.HeroSelect);
			if (hp > 0) {
				int w = Level;
				int h = IndexID;
				if (checkArrowX(w, Game.HeroPoint)
						&& checkArrowY(h, Game.HeroPoint)) {
					Virtue[3] = false;
					if (Special[1] >= 0) {
						Data.setS_DataID(Game.gate, Special[1]);
					}
					Game.sc.setGoMap(Special[0], 0);
				}
			}
		}
	}

	private void Events() {
		// Same trigger area as Script, but it also fires while a script runs. It starts script
		// Special[0] and records this slot through Data.setEventsToOpen.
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
		// Same trigger area; it records data id Special[1] under key Special[0] and removes
		// itself.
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
		// Arena lock. In phase 0, the hero within 16 pixels horizontally and Level pixels
		// vertically sets camera bounds Special[0] to Special[1] and wakes the next IndexID slots
		// as camera-locked; with myID 20 and IndexID 3 those are 21 to 23. Phase 1 waits until
		// none of them is alive with HP and no hero skill is playing, then resets the bounds and
		// removes itself.
		switch (StateAI) {
		case 0:// 判定打开锁屏
			int h = Level;
			if (checkArrowX(16, Game.HeroPoint)
					&& checkArrowY(h, Game.HeroPoint)) {
				int MinX = Special[0];
				int MaxX = Special[1];
				GameScreen.setCameraBound(MinX, MaxX);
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

	/**
	 * On trigger it removes itself and reveals the two slots named in Special at its own position;
	 * both must be valid slot indices.
	 */
	private void MoreTask() {
		int hp = Data.getHeroHPing(Data.HeroSelect);
		if (hp > 0) {
			int w = Level;
			int h = IndexID;
			if (checkArrowX(w, Game.HeroPoint)
					&& checkArrowY(h, Game.HeroPoint)) {
				Virtue[3] = false;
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

	/**
	 * Shop NPCs, enabled when Level is not 0. Touching the hero spawns a sign (Type 0x2c) above
	 * and tags both with a number (1, 2 or 3) so the sign knows its owner; pressing attack opens
	 * Data.ShopNPC with that number. On gate 701 the shop opens on first contact. Leaving clears
	 * the sign only if it belongs to this NPC.
	 */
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
							if(Game.gate!=701){
							if (counter1 == 0) {
								Data.NPCSignID = NewMyselfAttackActor(0x2c, 0,
										false, 0, -153, Layer);
								if (Data.NPCSignID >= 0) Game.act[Data.NPCSignID].counter1 = 1;
								counter1 = 1;
								
							}
							if (Data.PressAttack)
								Data.ShopNPC(counter1);
							}
							else{
								if (counter1 == 0) {
									Data.NPCSignID = NewMyselfAttackActor(0x2c, 0,
											false, 0, -153, Layer);
									if (Data.NPCSignID >= 0) Game.act[Data.NPCSignID].counter1 = 1;
									counter1 = 1;
									
									Data.ShopNPC(counter1);
								}
							}
							
						} else {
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
								if (Data.NPCSignID >= 0) Game.act[Data.NPCSignID].counter1 = 2;
								counter1 = 2;
							}
							if (Data.PressAttack)
								Data.ShopNPC(counter1);
							}else{
								if (counter1 == 0) {
									Data.NPCSignID = NewMyselfAttackActor(0x2c, 0,
											false, 20, -113, Layer);
									if (Data.NPCSignID >= 0) Game.act[Data.NPCSignID].counter1 = 2;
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
								if (Data.NPCSignID >= 0) Game.act[Data.NPCSignID].counter1 = 3;
								counter1 = 3;
								
							}
							if (Data.PressAttack)
								Data.ShopNPC(counter1);
							}
							else{
								if (counter1 == 0) {
									Data.NPCSignID = NewMyselfAttackActor(0x2c, 0,
											false, 0, -103, Layer);
									if (Data.NPCSignID >= 0) Game.act[Data.NPCSignID].counter1 = 3;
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

	/**
	 * Clears the pairing only when the sign still carries this NPC's number. NpcSignAI then
	 * removes the sign at the end of its animation.
	 */
	private void DeleteNpcSignData(Actor Ces, int counters) {
		if (Ces.counter1 == counters) {
			Ces.counter1 = 0;
			counter1 = 0;
			Data.NPCSignID = -1;
			Data.PressAttack = false;
		}
	}





	/**
	 * Emote bubble: it is removed at animation end unless a script runs without a dialog, and it
	 * decrements the dialog's emote count.
	 */
	private void BiaoQing() {
		if ((!Game.ScriptAction || Game.UM.isDalog) && checkAnimEnd()) {
			if (Game.UM.isDalog && Game.UM.isBiaoQingNum > 0) {
				Game.UM.isBiaoQingNum--;
			}
			Virtue[3] = false;
		}
	}

	/**
	 * Dropped coin. States 0 to 3 fly under gravity; once landed, phase 0 waits for the timer gap,
	 * phase 1 homes toward the hero's centre by up to 40 pixels per call (Common.ThinkMove), and
	 * phase 2 pays Common.pow(10, State) times counter1 and plays collect state 4. The landing
	 * test comes before motion, so it starts the frame after touching down.
	 */
	private void Money() {
		Actor Ha = Game.act[Game.HeroPoint];
		if (Zpos >= 0 && State < 4) {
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
				int money = Common.pow(10, State);
	
				if (money > 0) {
					Ha.Other.setADDMoney(Ha, counter1 * money);
					Data.AddMoney(counter1 * money);
				}
				counter1 = 0;
				gotoState(4, true);
				return;
			}
		}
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
			// At 50 pixels up (-12800 in fixed point) gravity is set to 2, so it falls back.
			// Landing zeroes all motion.
			if (Zpos <= -12800) {
				Zoffset_Jump = 2;
			}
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

	/**
	 * Item drop: the same fall, wait and home phases as Money. Touching adds item 104 in state 0
	 * or 115 in state 1 to the bag, shows it, and removes the drop at once.
	 */
	private void Res() {
		Actor Ha = Game.act[Game.HeroPoint];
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

	/**
	 * Buff drop: the wait is 1200 ms and homing uses a step of 50, with footprint contact. It
	 * applies BuffValue(State), shows the buff screen for each active buff type, and shows buff
	 * icon State/3, so states 0 to 2 give 0, 3 to 5 give 1, and 6 to 8 give 2.
	 */
	private void ResBuff() {
		Actor Ha = Game.act[Game.HeroPoint];
		if (Zpos >= 0) {
			switch (GetMoneyState) {
			case 0:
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
				BuffValue(State);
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
	 * State/3 picks the buff group, which is the entry of Data.BuffValue that is set, and each
	 * state adds an entry of Data.BuffValue to that group's Data.BuffRes total.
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

	/**
	 * Chest opened by the hero's attack box. When the opening animation ends it spawns IndexID
	 * drops of item Level and Special[1] drops of item Special[0], then records the chest as
	 * opened so a reload keeps it open.
	 */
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
					Data.setResBoxToOpen(InitmyID);
				}
				break;
			}
		}
	}

	/**
	 * Chest that releases one drop per waitfor(300) tick. Phase 0 spawns items Level, IndexID and
	 * Special[0], skipping negative ids; phase 1 spawns coins from the digits of Special[1].
	 * counter1 and counter2 keep progress between calls, and a failed spawn still advances them.
	 */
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
				if (waitfor(300)) {
					switch (StateAI) {
					case 0:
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
						// Digit split: 2350 gives 2, 3, 5 and 0; the units digit is halved.
						// Thousands, hundreds and tens use coin states 3, 2 and 1, and the last
						// column uses state 0.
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

	/**
	 * Chest struck like an enemy: Mode 29 sends it to state 1 through BoxbehitState_ACT. When the
	 * animation ends, phase 0 spawns IndexID drops of item Level spaced 30 pixels apart, then
	 * phase 1 spawns one coin per non-zero digit of Special[1] carrying that digit as its count in
	 * counter1.
	 */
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
						// Moves on only once the successful spawns reach IndexID; otherwise the
						// whole batch is tried again on the next frame.
						if (counter1 >= IndexID) {
							counter1 = 0;
							StateAI = 1;
						}
						break;
					case 1:
						int money = Special[1];
						// Here the units digit is kept whole, so 1205 gives 1, 2, 0 and 5. Zeroing
						// each digit after a successful spawn is what lets the check below end the
						// chest.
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

	/**
	 * Paid chest: while the hero overlaps it, the hint shows, and fire opens it only if the chest
	 * key was bought or helper magic 0 is above level 1; otherwise a help message appears. Opening
	 * then runs the same paced drops as Box_3Res1Money, ending in open state 2 instead of being
	 * removed.
	 */
	private void Box_3Res1Money_RMB() {
		if (Game.ScriptAction)
			return;
		if (Data.getHeroHPing(Data.HeroSelect) > 0) {
			stateSwitch: switch (State) {
			case 0:
				Actor Ha = Game.act[Game.HeroPoint];
				if (checkGreenBoxOrGreenBox(Ha,0)) {
					if (counter1 == 0&&!Game.UM.KeyAction) { // 执行按键帮助
						Game.UM.setKeyHelpNumber(5, -1);
						counter1 = 1;
					}
					if (counter1 == 1) { // 判断按键普通攻击
						if (Game.keyFire(true)) {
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

	/**
	 * Chest opened with fire while the hero overlaps it. It puts both item pairs, Level with count
	 * IndexID and Special[0] with count Special[1], straight into the bag and records the chest as
	 * opened.
	 */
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
				Data.setHEROBAG_ADD(Level, IndexID);
				Data.setHEROBAG_ADD(Special[0], Special[1]);
				Data.setResBoxToOpen(InitmyID);
			}

			break;
		}
	}
	
	/**
	 * Fires once the hero's green box no longer overlaps it: it moves to state 1 and sends slot
	 * Special[0] to state Special[1].
	 */
	private void GateKey() {
		if (Game.ScriptAction)
			return;
		if (Data.getHeroHPing(Data.HeroSelect) > 0) {
			switch (State) {
			case 0:
				Actor Ha = Game.act[Game.HeroPoint];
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

	/**
	 * Barrier within a screen of the hero: it blocks the hero when its state blocks and takes hits
	 * (Mode 15 goes to state 4 at 0 HP). States 1 to 2 and 3 to 0 chain on animation end, and
	 * state 4 removes it.
	 */
	private void GateDoor() {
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

	/**
	 * Static trap: it blocks the hero and takes hits, and in state 0 it hurts the hero on contact.
	 */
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

	/**
	 * Moving trap that hurts on contact. States 0 and 1 bounce vertically off walls or tiles;
	 * states 2 and 3 patrol horizontally and turn beyond 178 pixels (178*256) from TempActorXpos
	 * or at a wall.
	 */
	private void JiGuan_IQ100() {
		if (Game.ScriptAction)
			return;
		if (Data.getHeroHPing(Data.HeroSelect) > 0) {
			switch (State) {
			case 0:
				HeroBehit_ACT();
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
















  /**
   * Used when the engagement list is full: it turns toward the target if needed and picks a random
   * move (2, 3 or 6). Moving states 2 to 6 first wait for their animation to end, then fall
   * through. flag becomes false only when the random value matches none of the three cases.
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
        if (!checkAnimEnd()) {
          break;
        }
      default:
        if (!checkDriction(target)) {
          changeLorR(!Virtue[0]);
          switch (Common.getRandom(3)) {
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
          switch (Common.getRandom(3)) {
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
   * Suicide trap: state 0 arms when the hero overlaps it, state 1 leads to 5 at animation end,
   * state 2 hurts the hero and then goes to 3, which removes it.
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
        GreenBoxCollideStop();
      }
      if (EnemyBeHit_ACT()) {
        return;
      }
    }
    switch (State) {
      default:
        break;

      case 2:
        HeroBehit_ACT();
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
        if (Game.act[Game.HeroPoint].checkGreenBoxOrGreenBox(this, 0)) {
          gotoState(1, true);
        }
        break;
    }
  }

  /**
   * Knocked down: at animation end it stands up (15) with HP left, or otherwise picks one of the
   * death states 21 to 23.
   */
  private void Lay() {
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

  /**
   * Back-off: at a camera edge or a wall it turns (away when enemyFarAway picked a move) and
   * restarts state 6. At animation end it keeps backing while still within 60 pixels, otherwise it
   * idles.
   */
  private void Backward() {
    Actor target = Game.act[Game.HeroPoint];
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

  /**
   * Flinch: if airborne it drops with a small speed and gravity into fall state 10; otherwise it
   * idles once the animation ends.
   */
  private void Behit() {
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
   * Knockdown chance in percent for bosses by Type and gate; all other cases give 0.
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
   * Counterattacks with state 24 with the given chance, except during a super skill or in Mode 11.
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

  /**
   * Launched upward at 20 pixels per frame with gravity 1 until 140 pixels up (-35840), then drops
   * into fall state 10.
   */
  private void BehitFlyUp() {
    if (Zpos > -35840) {
      Zoffset = -20;
      Zoffset_Jump = 1;
    } else {
      Zoffset = 2;
      Zoffset_Jump = 1;
      gotoState(10, true);
    }
  }

  /**
   * Same launch, capped at 110 pixels (-28160), then state 12.
   */
  private void FlyUpBehit() {
    if (Zpos > -28160) {
      Zoffset = -20;
      Zoffset_Jump = 1;
    } else {
      Zoffset = 2;
      Zoffset_Jump = 1;
      gotoState(12, true);
    }
  }

  /**
   * Falling: touching the ground (Zpos >= 0) enters landing state 13.
   */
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

  /**
   * Landing against a wall or ceiling resets height and idles at once; otherwise it lies down (15)
   * when the animation ends.
   */
  private void Landing() {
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

  /**
   * Sent flying: hitting a wall or leaving the camera sets a downward speed and shakes the screen,
   * then it falls (10) or dies if HP is gone.
   */
  private void BestBehitFly() {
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
   * Keeps the engaged-enemy list: a registered enemy beyond 500 by 200 pixels from the hero drops
   * out, and an unregistered one within range joins if there is room. When the list is full it
   * returns enemyFarAway's result, and true makes the caller skip its state machine.
   */
  public boolean Enemy_Move() {
    boolean Out = false;
    Actor target = Game.act[Game.HeroPoint];
    // Actors without map collision, and non-boss actors in states 31 or 33, stay out of the list;
    // && binds before ||.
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
      if (Game.IsFullEnemy()) {
        Out = enemyFarAway(target);
      } else {
        Game.add_Enemy(myID);
      }
    }
    return Out;
  }

  /**
   * Approaches the hero: X first (walk toward the hero when farther than Attack_XL pixels), then Y
   * alignment within FalseMove/2 pixels, otherwise idle. States are restarted only on change. With
   * Attack_XL 150 and the hero 200 pixels to the right it walks right; Mode 34 never turns and
   * uses 6 to go left.
   */
  private void EnemyRun(Actor target, int Attack_XL, int Attack_YL) {
    if (Xpos + (Attack_XL << 8) <= target.Xpos) {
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

  /**
   * Picks one of seven moves, turning left or right only outside Mode 34, then starts a wander
   * count with setRUN.
   */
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

      case 6:
        gotoState(5, true);
        // fall through

      default:
        break;
    }

    setRUN();
  }

  /**
   * Mounted approach: align Y within Attack_YL first, then keep the hero 120 to 150 pixels ahead.
   * Less than -150 pixels (-38400) walks forward, more than -120 pixels (-30720) backs off with
   * state 6, and in between it idles.
   */
  private void MoToEnemyRun(Actor target, int Attack_XL, int Attack_YL) {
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

  /**
   * Melee enemy. Hit reactions, the engagement list and a forced launch each end the frame when
   * they take over. It otherwise sees the hero within 640 pixels, backs off within 50, attacks
   * within 150 by 21 with a 65% chance, and approaches with a 40% chance, else wanders.
   */
  private void Enemy_1_ACT() {
    int LookFront = 640;
    int Look_YL = 200;
    int LookBehind = 640;
    Actor hero = Game.act[Game.HeroPoint];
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
        EnemyRun(hero, Attack_XL, Attack_YL);
        break;

      case 0:
        if (!Game.enemy_AI) {
          break;
        }
        if (!checkAnimEnd()) {
          break;
        }
        if (!isLookFront(hero, LookFront, Look_YL)
            && !isLookBehind(hero, LookBehind, Look_YL)) {
          break;
        }
        if (!checkDriction(hero)) {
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
            EnemyRun(hero, Attack_XL, Attack_YL);
          }
          break;
        } else {
          enemyR_Move();
        }
        break;

      case 20:
        if (checkAnimEnd()) {
          if (Common.getRandom(2) == 0) {
            gotoState(0, true);
            counter2 = 1;
          } else {
            gotoState(6, true);
          }
        }
        break;

      case 24:
        HeroBehit_ACT();
        if (checkAnimEnd()) {
          gotoState(25, true);
        }
        break;

      case 25:
        HeroBehit_ACT();
        if (checkAnimEnd()) {
          gotoState(26, true);
        }
        break;

      case 26:
        HeroBehit_ACT();
        if (checkAnimEnd()) {
          gotoState(20, true);
        }
        break;

      case 32:
        if (checkAnimEnd()) {
          gotoState(20, true);
        }
        break;

      case 31:
        checkAnimEnd();
        break;
    }
  }

  /**
   * Like Enemy_1_ACT with a 180-pixel melee and a 35%-chance projectile at up to 360 pixels. The
   * projectile (state 30) flies until it hits the hero or leaves the camera. EnemyFly's result is
   * ignored, so the state machine still runs after a launch.
   */
  private void Enemy_3_ACT() {
    int LookFront = 640;
    int Look_YL = 200;
    int LookBehind = 640;
    Actor hero = Game.act[Game.HeroPoint];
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
        EnemyRun(hero, Attack_XL, Attack_YL);
        break;

      case 0:
        if (!Game.enemy_AI) {
          break;
        }
        if (!checkAnimEnd()) {
          break;
        }
        if (!isLookFront(hero, LookFront, Look_YL)
            && !isLookBehind(hero, LookBehind, Look_YL)) {
          break;
        }
        if (!checkDriction(hero)) {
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
            EnemyRun(hero, Attack_XL, Attack_YL);
          }
          break;
        } else {
          enemyR_Move();
        }
        break;

      case 20:
        if (checkAnimEnd()) {
          if (Common.getRandom(2) == 0) {
            gotoState(0, true);
            counter2 = 1;
          } else {
            gotoState(6, true);
          }
        }
        break;

      case 24:
        HeroBehit_ACT();
        if (checkAnimEnd()) {
          gotoState(25, true);
        }
        break;

      case 25:
        HeroBehit_ACT();
        if (checkAnimEnd()) {
          gotoState(26, true);
        }
        break;

      case 26:
        HeroBehit_ACT();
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
          int AttackID =
              NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0, Layer + 1);
          if (AttackID >= 0) Game.act[AttackID].isMapCollide = false;
          gotoState(29, true);
        }
        break;

      case 29:
        if (checkAnimEnd()) {
          gotoState(20, true);
        }
        break;

      case 30:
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
   * While a script runs it reports busy, so Enemey_ACT holds enemy AI; otherwise it clears
   * RestState.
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
   * Destructible trap within a screen of the hero: state 0 takes hits, state 1 hurts the hero then
   * explodes with sound 8, state 2 dies at animation end, and state 3 returns to 0.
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
        checkAnimEnd();
        break;

      case 2:
        if (checkAnimEnd()) {
          DieOther();
        }
        break;

      case 1:
        HeroBehit_ACT();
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

  /**
   * Waits for the death animation to end outside stop time, plays sound 16 once through counter1,
   * then runs DieOther.
   */
  private void Die() {
    if (checkAnimEnd() && !Data.CheckStopActorActionTime()) {
      if (counter1 == 0) {
        Game.UM.PlaySound(16);
        counter1 = 1;
      }
      DieOther();
    }
  }

  /**
   * Skipped while the win screen shows. It leaves the engagement list, counts down
   * Data.EnemyMaxNumber for enemy types (clamped at 0 and setting EnemyAllDie), deactivates,
   * grants the award, spawns a Type 5 flash one layer up and clears the enemy head UI.
   */
  private void DieOther() {
    if (!Game.DrawWin) {
      if (V_Enemy_ID != -1) {
        Game.removeEnemy(V_Enemy_ID);
      }
      if (GameScreen.IsEnemyType(Type)) {
        Data.EnemyMaxNumber--;
        Game.EnemyID = -1;
        counter1 = 0;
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
   * Returns true when it took over this frame: a script is running, a hit landed, or the actor is
   * in a reaction or death state (6 to 19, 21 to 23). Callers then skip their own state machine.
   */
  private boolean Enemey_ACT() {
    boolean flag = true;
    if (ResetActorState()) {
      return flag;
    }
    if (anim.isCollideStop(State)) {
      GreenBoxCollideStop();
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

    /**
     * 敌人2的所有动作 AI
     */
    private void Enemy_2_ACT(){
        // Ranged enemy: within 300 by 21 pixels it fires with a 65% chance, else wanders;
        // otherwise it approaches with a 90% chance. State 28 spawns the projectile (state 30),
        // which is removed once it leaves the camera.
        Actor Ha=Game.act[Game.HeroPoint];
        int Attack_XL=150;
        int Attack_YL=21;
        int LookFront=640;
        int Look_YL=200;

        int LookBehind=640;
        if(!Enemey_ACT()&&!Enemy_Move()){
            EnemyFly();
            switch(State){
                case 0:
                    if(Game.enemy_AI&&checkAnimEnd())
                    {
                        if(isLookFront(Ha,LookFront,Look_YL)||isLookBehind(Ha,LookBehind,Look_YL)){
                            if(!checkDriction(Ha)) changeLorR(!Virtue[0]);
                            if(checkArrowX(50,Game.HeroPoint))
                                gotoState(6,true);
                           else if(isPlayerBehit_ACT(300,Attack_YL)){
                                if(Common.getGoodLuck(65))
                                    gotoState(27,true);
                                else
                                    enemyR_Move();
                           }else if(Common.getGoodLuck(90)){
                                
                                if(checkAnimEnd())
                                EnemyRun(Ha,Attack_XL,Attack_YL);
                            }else enemyR_Move();
                        }
                    }
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:

                       if(D_LEFT==11||D_RIGHT==11) gotoState(3,true);
       
                       else if(D_UP==11||D_DOWN==11){
                          
  
                                if(D_RIGHT==11)  gotoState(3,true);
                                else  gotoState(1,true);
                            }


                        else if(checkArrowX(50,Game.HeroPoint))
                                gotoState(6,true);

                        else if(isPlayerBehit_ACT(300,Attack_YL)){
                                if(Common.getGoodLuck(65))
                                    gotoState(27,true);
                                else
                                    enemyR_Move();
                           }
                        else if(
                                (EnemyMoveLimt()&&(State==1||State==2||State==5))
                                   ||
                                (CHECK_YPOS_COLLIDE(-1,true)||CHECK_YPOS_COLLIDE(1,true))&&(State==3||State==4||State==6)
                                )
                            {
                                enemyR_Move();
                            }
                         else if(checkAnimEnd())  {
                           
                           EnemyRun(Ha,Attack_XL,Attack_YL);

                         }
                            break;

                        case 20:
                        if(checkAnimEnd()){

                                if(Common.getRandom(2)==0){

                            gotoState(0,true);
                            counter2=1;
                                }else

                                gotoState(6,true);
                        }
                        break;

                        case 27:
                            if(checkAnimEnd()){
                                gotoState(28,true);
                            }
                            break;

                        case 28:
                            if(checkAnimEnd()){
                                int it=NewMyselfAttackActor(Type,30,Virtue[0],0,0,(Layer+1));
                                if(it>=0)Game.act[it].isMapCollide=false;
                           
                                
                                gotoState(29,true);
                            }
                            break;
                        
                        case 29:
                           
                             if(checkAnimEnd()){
                                gotoState(20, true);

                                
                            }
                            break;
                        case 30:
                            HeroBehit_ACT();
                            if(checkCameryOutXLimt())
                                Virtue[3]=false;
                            
                            break;
                         case 31:
                          
                              if(checkAnimEnd())
                                gotoState(20,true);
                             break;
                        case 32:
                            if(checkAnimEnd()){
                                ActorScripte();
                              gotoState(20,true);
                            }
                            break;
                         

                    

            }
        }
        
    }
    /**
     * 敌人4的所有动作 AI
     */
    private void Enemy_4_ACT(){

        // Melee enemy whose attack is paced by Common.waitfor(2000) instead of a chance roll.
        // Recovery state 20 also runs its one-shot script every frame.
        Actor Ha=Game.act[Game.HeroPoint];
        int Attack_XL=150;
        int Attack_YL=21;
        int LookFront=640;
        int Look_YL=200;
        int LookBehind=640;
        if(!Enemey_ACT()&&!Enemy_Move()){
          EnemyFly();
            switch(State){
                case 0:


                if(Game.enemy_AI&&checkAnimEnd())
                {
              

                    if(isLookFront(Ha,LookFront,Look_YL)||isLookBehind(Ha,LookBehind,Look_YL)){
                        if(!checkDriction(Ha)) changeLorR(!Virtue[0]);
                         if(checkArrowX(50,Game.HeroPoint))
                                gotoState(6,true);
                           else if(isPlayerBehit_ACT(Attack_XL,
                                        Attack_YL)){
                                if(Common.waitfor(2000))
                                    gotoState(24,true);
                                else
                                    enemyR_Move();
                           }else if(Common.getGoodLuck(40)){

                                if(checkAnimEnd())
                                     EnemyRun(Ha,Attack_XL,Attack_YL);
                            }else enemyR_Move();
                        }
                    }
                            break;
                            

                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:


                      
                        if(D_LEFT==11||D_RIGHT==11)
                             gotoState(3,true);
                        else if(D_UP==11||D_DOWN==11){
                                if(D_RIGHT==11)  gotoState(3,true);
                                else  gotoState(1,true);
                        }
                        else{
                                 if(checkArrowX(50,Game.HeroPoint))
                                gotoState(6,true);
                           else if(isPlayerBehit_ACT(Attack_XL,
                                        Attack_YL)){
                                if(Common.waitfor(2000))
                                    gotoState(24,true);
                                else
                                    enemyR_Move();
                           }


                            else if(
                                (EnemyMoveLimt()&&(State==1||State==2||State==5))
                                   ||
                                (CHECK_YPOS_COLLIDE(-1,true)||CHECK_YPOS_COLLIDE(1,true))&&(State==3||State==4||State==6)
                                )
                            {

                                enemyR_Move();
                            }
                         else if(checkAnimEnd()) {

                           EnemyRun(Ha,Attack_XL,Attack_YL);
                            }
                        }


                            break;

                        case 20:
                           
                            ActorScripte();
                                if(checkAnimEnd()){
                                


                                    if(Common.getRandom(2)==0){

                                gotoState(0,true);
                                counter2=1;
                                    }else
                                    gotoState(6,true);
                                }
                            break;

                        case 24:
                            HeroBehit_ACT();
                          if(checkAnimEnd())
                              gotoState(25,true);
                            break;
                            
                        case 25:
                            HeroBehit_ACT();
                          if(checkAnimEnd())
                              gotoState(26,true);
                            break;

                        case 26:
                           HeroBehit_ACT();
                     if(checkAnimEnd())
                         gotoState(20,true);
                            break;


                     
    
                        case 31:
                          checkAnimEnd();
                             break;
                        case 32:
                            if(checkAnimEnd())
                              gotoState(20,true);
                            break;
                    

            }
           
        }
        
    }
    /**
     * 敌人5的所有动作 AI
     */
    private void Enemy_5_ACT(){
        // Ranged enemy that backs off within 75 pixels. Recovery waits for Common.waitfor(1000)
        // and then always wanders instead of idling.
        Actor Ha=Game.act[Game.HeroPoint];
        int Attack_XL=150;
        int Attack_YL=21;
        int LookFront=640;
        int Look_YL=200;
        int LookBehind=640;
        if(!Enemey_ACT()&&!Enemy_Move()){
          EnemyFly();
            switch(State){
                case 0:
                   if(Game.enemy_AI&&checkAnimEnd())
                   {

                    if(isLookFront(Ha,LookFront,Look_YL)||isLookBehind(Ha,LookBehind,Look_YL)){
                        if(!checkDriction(Ha)) changeLorR(!Virtue[0]);
                        

                            if(checkArrowX(75,Game.HeroPoint))
                                gotoState(6,true);
                           else if(isPlayerBehit_ACT(300,Attack_YL)){
                                if(Common.getGoodLuck(65))
                                    gotoState(27,true);
                                else
                                    enemyR_Move();
                           }else if(Common.getGoodLuck(90)){

                                if(checkAnimEnd())
                                EnemyRun(Ha,Attack_XL,Attack_YL);
                            }else enemyR_Move();
                        }
                    }
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:

                       if(D_LEFT==11||D_RIGHT==11) gotoState(3,true);

                       else if(D_UP==11||D_DOWN==11){

                                if(D_RIGHT==11)  gotoState(3,true);
                                else  gotoState(1,true);
                            }


                        else if(checkArrowX(75,Game.HeroPoint))
                                gotoState(6,true);

                        else if(isPlayerBehit_ACT(300,Attack_YL)){
                                if(Common.getGoodLuck(65))
                                    gotoState(27,true);
                                else
                                    enemyR_Move();
                           }else if(
                                (EnemyMoveLimt()&&(State==1||State==2||State==5))
                                   ||
                                (CHECK_YPOS_COLLIDE(-1,true)||CHECK_YPOS_COLLIDE(1,true))&&(State==3||State==4||State==6)
                                )
                            {
                                enemyR_Move();
                            }
                         else if(checkAnimEnd())  {
                           
                           EnemyRun(Ha,Attack_XL,Attack_YL);

                         }
                            break;

                        case 20:
                        if(checkAnimEnd()){
                            if(Common.waitfor(1000))
                            enemyR_Move();
                        }
                        break;

                        case 27:
                            if(checkAnimEnd()){
                                gotoState(28,true);
                            }
                            break;

                        case 28:
                            if(checkAnimEnd()){
                    //放X
                  int it=NewMyselfAttackActor(Type,30,Virtue[0],0,0,(Layer+1));
                  if(it>=0)Game.act[it].isMapCollide=false;
                
              
                                gotoState(29,true);

                            }
                            break;

                        case 29:
                            if(checkAnimEnd())
                                gotoState(20,true);
                            break;
                        case 30:
                            HeroBehit_ACT();
                            if(checkCameryOutXLimt())
                                Virtue[3]=false;

                            break;
                         case 31:
                          
                             checkAnimEnd();
                             break;
                        case 32:
                            if(checkAnimEnd()){
                                  ActorScripte();
                              gotoState(20,true);
                            }
                            break;



            }
            
        }
        
    }
    /**
     * 敌人6的所有动作 AI
     */
    private void Enemy_6_ACT(){
        

        // Melee within 180 pixels with a 65% chance, and a projectile within 360 pixels with 35%.
        // Its projectile is removed on the first hit on the hero or when it leaves the camera.
        Actor Ha=Game.act[Game.HeroPoint];
        int Attack_XL=180;
        int Attack_YL=21;
        int LookFront=640;
        int Look_YL=200;

        int LookBehind=640;
        if(!Enemey_ACT()&&!Enemy_Move()){
            EnemyFly();
            switch(State){
                case 0:
                    if(Game.enemy_AI&&checkAnimEnd())
                    
                    {

                       
                    if(isLookFront(Ha,LookFront,Look_YL)||isLookBehind(Ha,LookBehind,Look_YL)){
                       
                        if(!checkDriction(Ha)) changeLorR(!Virtue[0]);

                            if(checkArrowX(60,Game.HeroPoint))
                                gotoState(6,true);
                        
                        else if(isPlayerBehit_ACT(Attack_XL,Attack_YL)){

                                if(Common.getGoodLuck(65))
                                    gotoState(24,true);
                                else
                                   enemyR_Move();
                              
                           }

                        else if(isPlayerBehit_ACT(360,Attack_YL)){
                            if(Common.getGoodLuck(35))
                                    gotoState(27,true);
                                else
                                    enemyR_Move();
                        }
                        
                        else if(Common.getGoodLuck(40)){

                                if(checkAnimEnd())
                                EnemyRun(Ha,Attack_XL,Attack_YL);
                            }else enemyR_Move();
                        }
                    }
                            break;

                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:

                       if(D_LEFT==11||D_RIGHT==11) gotoState(3,true);

                       else if(D_UP==11||D_DOWN==11){

                                if(D_RIGHT==11)  gotoState(3,true);
                                else  gotoState(1,true);
                            }

                        else if(checkArrowX(60,Game.HeroPoint))
                                gotoState(6,true);

                         else if(isPlayerBehit_ACT(Attack_XL,Attack_YL)){

                                if(Common.getGoodLuck(65))
                                    gotoState(24,true);
                                else
                                   enemyR_Move();

                           }

                        
                          else if(isPlayerBehit_ACT(360,Attack_YL)){
                            if(Common.getGoodLuck(35))
                                    gotoState(27,true);
                                else
                                    enemyR_Move();
                        }

                        else if(
                                (EnemyMoveLimt()&&(State==1||State==2||State==5))
                                   ||
                                (CHECK_YPOS_COLLIDE(-1,true)||CHECK_YPOS_COLLIDE(1,true))&&(State==3||State==4||State==6)
                                )
                            {
                                enemyR_Move();
                            }
                         else if(checkAnimEnd())  {
                           
                            
                             EnemyRun(Ha,Attack_XL,Attack_YL);

                         }
                            break;

                        case 20:


                            
                                if(checkAnimEnd()){

                                    if(Common.getRandom(2)==0){

                                gotoState(0,true);
                                counter2=1;
                                    }else
                            gotoState(6,true);
                                }
                            
                        break;
                        case 24:
                            HeroBehit_ACT();
                          if(checkAnimEnd())
                              gotoState(25,true);
                            break;

                        case 25:
                            HeroBehit_ACT();
                          if(checkAnimEnd())
                              gotoState(26,true);
                            break;

                        case 26:
                           HeroBehit_ACT();
                     if(checkAnimEnd())
                         gotoState(20,true);
                            break;

                        case 27:
                            if(checkAnimEnd()){
                                gotoState(28,true);
                            }
                            break;

                        case 28:
                            if(checkAnimEnd()){
                    //放X
                  int it=NewMyselfAttackActor(Type,30,Virtue[0],0,0,(Layer+1));
                  if(it>=0)Game.act[it].isMapCollide=false;
                        
                                gotoState(29,true);

                            }
                            break;

                        case 29:
                            if(checkAnimEnd())
                                gotoState(20,true);
                            break;
                        case 30:
                          
                            if(HeroBehit_ACT()){
                               Virtue[3]=false;
                               break;
                            }
                            if(checkCameryOutXLimt())
                                Virtue[3]=false;
                            break;
                        
                         case 31:

                             checkAnimEnd();
                             break;
                        case 32:
                            if(checkAnimEnd()){
                                ActorScripte();
                              gotoState(20,true);
                            }
                            break;
                         

                    

            }
            
        }
        
    }
    
    
//移动状态下的敌人AI
    
   
    private void Enemy_MoTo_ACT(){
        // Mounted enemy: it skips the engagement list and uses EnemyRunTime_AI bursts. Melee
        // within 150 pixels has a 65% chance; otherwise it goes to state 20, which starts a burst;
        // blocked moves switch to state 3 or 6. Death and flinch states are handled here directly.
        Actor Ha=Game.act[Game.HeroPoint];
        int Attack_XL=150;
        int Attack_YL=21;
        int LookFront=640;
        int Look_YL=200;

        int LookBehind=640;
        if(anim.isCollideStop(State)){
        GreenBoxCollideStop();
        }


            if(!EnemyBeHit_ACT()&&!EnemyRunTime_AI()){
            switch(State){
                case 0:


                     if(Game.enemy_AI&&checkAnimEnd())
                    
                    {

                    if(isLookFront(Ha,LookFront,Look_YL)||isLookBehind(Ha,LookBehind,Look_YL)){
                        if(isPlayerBehit_ACT(Attack_XL,Attack_YL)){
                                if(Common.getGoodLuck(65))
                                    gotoState(24,true);
                                else{

                                     gotoState(20,true);
                                }
                           }else{

                                if(checkAnimEnd())
                                   MoToEnemyRun(Ha,Attack_XL,Attack_YL);
                            }
                    }
                    
                    }
                            break;

                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                       

                       if(D_LEFT==11||D_RIGHT==11) gotoState(3,true);

                       else if(D_UP==11||D_DOWN==11){

                                
                                gotoState(6,true);
                            
                            }



                        else{
                        if(isPlayerBehit_ACT(Attack_XL,Attack_YL)){
                                if(Common.getGoodLuck(65))
                                    gotoState(24,true);
                                else
                                   gotoState(20,true);
                           }else{

                             if(checkAnimEnd())
                                   MoToEnemyRun(Ha,Attack_XL,Attack_YL);
                            }
                         
                        }


                            break;
                         

                        case 20:

                           if(checkAnimEnd()){
                             counter2=1;
                            enemyR_Move();

                             }




                          
                            break;
                        case 21:

                            Die();

                            break;
                        case 22:
                            Die();

                            break;
                        case 23:
                            Die();
                            break;
                        case 24:
                            HeroBehit_ACT();
                          if(checkAnimEnd())
                              gotoState(25,true);
                            break;

                        case 25:
                            HeroBehit_ACT();
                          if(checkAnimEnd())
                              gotoState(26,true);
                            break;

                        case 26:
                           HeroBehit_ACT();
                     if(checkAnimEnd())
                         gotoState(20,true);
                            break;
                        case 7:
                            Behit();
                            break;
                         case 31:

                             checkAnimEnd();
                             break;
                        case 32:
                            if(checkAnimEnd()){
                                ActorScripte();
                              gotoState(20,true);
                            }
                            break;




            }
        }
        
    }
  
       /**
        * Run burst while counter2 is 1: in moving states it counts frames, picks a random move on
        * the 5th and ends the burst on the 12th. Any other state ends it at once. It returns true
        * for every frame that starts inside a burst, which holds the caller's state machine.
        */
       boolean EnemyRunTime_AI(){
            boolean value=false;
            if(counter2==1){
               value=true;
               switch(State){
                case 1:
                case 2:
                case 3:
                case 4:
               case 5:
               case 6:
                   counter1++;

                   if(counter1==5){
                       enemyR_Move();
                   }
                   else if(counter1==12){
                       counter2=0;
                       counter1=0;
                   }
                   break;
                  
                default:
                counter2=0;
                counter1=0;
                break;



               }
                
            }
            return value;
        }
       /**
        * Roadside obstacle: it hurts the hero on contact and then breaks (state 1, removed at
        * end). Left of map X 320 it is also removed once it leaves the camera or meets a wall.
        * State 3 runs its one-shot script or returns to 0.
        */
       void MoToBarrier_AI(){
        switch(State){
         case 0:
                    if(HeroBehit_ACT())
                        gotoState(1,true);
                    else{
                        if(Xpos>>8<320&&(
                                                             checkCameryOutXLimt()||
                                                           CheckWallCollideLF(Xoffset<0))) Virtue[3]=false;

                           
                   }
                            break;
         case 1:
               if(checkAnimEnd())
                   Virtue[3]=false;
               break;
                     case 3:
                         
                            
                                if(checkAnimEnd()){
                                    if(!ActorScripte())
                                        gotoState(0,true);
                                }
                            
                            break;
         
        }

     }
       /**
        * Loads script Special[1] once, when it is non-zero and no script is running, then zeroes
        * it so that it cannot repeat.
        */
       boolean ActorScripte(){

       boolean value=false;
       if(Special[1]!=0&&!Game.ScriptAction)
           {
           value=true;
           Game.sc.LoadScript(""+Special[1]);
           Special[1]=0;
           }
       return value;


     }



    /**
     * Moving horizontally and blocked on the leading side by tile property 2 or 3, or by a wall or
     * an actor.
     */
    boolean isFireCollideX(){

        return Xoffset!=0&&

                       (D_LEFT==2&&Xoffset<0||

                        D_RIGHT==2&&Xoffset>0||

                       D_LEFT==3&&Xoffset<0||
                       D_RIGHT==3&&Xoffset>0||
                       CheckWallCollideLF(Xoffset<0)
                               );
     }
        boolean isFireCollideY(){
        return Yoffset!=0&&(
                                    D_UP==2&&Yoffset<0||
                                   D_DOWN==2&&Yoffset>0||
                                  D_UP==3&&Yoffset<0||
                                  D_DOWN==3&&Yoffset>0||
                     CheckWallCollideUD(Yoffset<0)
                                    );
     }





	/**
	 * Tests whether this actor's attack hits the hero and applies it. A dead hero first gets an
	 * automatic potion from Data.HP_BAG, or else enters death state 21 once. A hit needs the Y
	 * band, no immunity, body-versus-attack overlap and ByDelay 0, so each attack step hits at
	 * most once. It applies hit-stop, damage, then a flinch unless the hero has super armour.
	 */
	boolean HeroBehit_ACT()//敌人打到主角
	{
		Actor Ha = Game.act[ Game.HeroPoint ];
		if( Data.getHeroHPing( Ha.Level ) <= 0 )
		{
			if( Data.HP_BAG > 0 )
			{
				Data.AutoAddHP();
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
		// A Mode 29 chest just opens instead of hurting.
		if( Mode == 29 )
		{
			gotoState( 1 , true );
			return false;
		}
		switch( Type )
		{
		case 11:
			// The Y band is FalseMove/2 (30 pixels) by default and all of FalseMove for Type 26.
			// Some boss and projectile states of Types 11 and 13 skip it.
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
			Ha.InvincibleTime = 0;
			Ha.jumpDown = 0;
			HeroSubHP_ACT( Ha );
			if( Data.getHeroHPing( Ha.Level ) > 0 && ( Ha.anim.isIgnoreAttck( Ha.State ) || Game.UM.isScreenColor()
			|| Data.getHeroHelpMagicLv( Data.HeroSelect , 4 ) > 1 ) )
			{
				return true;
			}
			// The hero turns to face the attacker before flinching, except as Type 25.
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
		// Damage: the enemy's attack, replaced by 5% of the hero's max HP on some hero frames,
		// halved or raised by half by the enemy's frame flags, minus hero defence and
		// Data.BuffRes[2]. Types 38, 26 and 22 in state 1 take a third of max HP instead. The
		// minimum is 1; with an attack of 60 on a ×1.5 frame against 30+10 defence, 90-40 gives
		// 50.
		int EnemyAttack = Data.getEnemyAtt( this );
		Data.out("敌人攻击力："+EnemyAttack);
		if( Ha.anim.isAttackTimes5_100( Ha.State , Ha.StateCode ) )
		{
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
				SubHP = Data.getMaxHP( Game.HeroPoint )/3;
			}
			else
			{
				SubHP = EnemyAttack - ( Data.getMaxSubAttack( Ha.Level ) + Data.BuffRes[ 2 ] );
			}
		}
		else
		{
			SubHP = Data.getMaxHP( Game.HeroPoint )/3;
		}
		//受击震动
		long[] Time = new long[ 2 ];
		// Vibration pattern with 200 ms in its second entry.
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
		// Gate for starting an attack: the hero is within xl by yl pixels, in front, not in an
		// invincible state and still alive.
		return ( checkArrowX( xl , Game.HeroPoint ) &&  checkArrowY( yl , Game.HeroPoint ) && checkDriction( Ha )
				&& !Ha.anim.isInvincible( Ha.State ) && Data.getHeroHPing( Ha.Level ) > 0
				);
	}
	/**
	 * Tests the hero's hits on this actor and applies them. It skips when this state is invincible
	 * or the actor is off camera. During a hero skill, non-hit frames hold the enemy in a stagger
	 * state (16 in the air, 7 on the ground); a hit otherwise needs body overlap with the hero's
	 * attack on its first tick, or a hero projectile. A miss roll comes next.
	 */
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
		// Common.getGoodLuck returning true means the enemy dodged. The chance is the enemy's miss
		// rate minus the hero's hit rate.
		if( !Common.getGoodLuck( Data.getEnemyMiss( Level , isBoss ) - Data.getMaxHit( Ha.Level ) ) )
		{
			Data.HitEnemeyID = myID;
			Ha.isHitStopFrame = true;
			Ha.isHitContinueAttack = true;
			Ha.isHitDelay = (byte)Ha.anim.getAnimHitDelay( Ha.State , Ha.StateCode );
			Ha.setHitScreenAction();
			Ha.setHitScreenFlash();
			// Hit-stop and screen effects still go to the hero when the enemy is immune, but no
			// damage is dealt.
			if( InvincibleTime > 0 )//无敌
			{
				return false;
			}
			// A grounded enemy in super state may counter with state 24 instead of taking the hit,
			// and the method then reports no hit.
			if( isSuperState && getZpos() >= 0 && Common.getGoodLuck( DefensiveAttack ) )
			{
				gotoState( 24 , true );
			}
			else
			{			
				// Projectile hits give 3 frames of immunity, so the same projectile cannot hit
				// again on the next frames.
				if( Game.BulletPoint != -1 )
				{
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
		// Scans the spawn range for live hero-side actors whose attack reaches this body on their
		// first tick of a step.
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
			// Damage dealt: the hero's attack, scaled by an active super skill, minus enemy
			// defence (at least 1), then multiplied by the double-attack factor. With
			// SuperSkillLv[1] 3 the scale is (3-1+6)/5, so 100 becomes 160; minus 40 defence gives
			// 120, and a factor of 2 gives 240.
			int HeroAttack = Data.getMaxAttack( Ha.Level );//主角的攻击力
			Data.out("主角攻击力："+HeroAttack); 
			// Integer percent divided by 100: 250 gives 2 and marks a double attack, while 199
			// gives 1.
			int attack_times = Data.getMaxDoubleAttack( Game.HeroPoint )/100;
			boolean isDoubleAttack = false;
			if( attack_times > 1 )
			{
				isDoubleAttack = true;
			}
			Data.out("主角双倍攻击力："+isDoubleAttack);
			
			if( Game.PlaySuperSkill[ 0 ] )
			{
				HeroAttack = HeroAttack*( Data.SuperSkillLv[ 1 ] -1+6 )/5;
			}
			else if( Game.PlaySuperSkill[ 2 ] )//共用SkillLv[ 3 ]
			{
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
			OldHP = HP;
			
			Data.out("主角敌人防御修正后攻击力："+HeroAttack); 
			HeroAttack *= attack_times;
			HP -= HeroAttack;
			Data.out("敌人生命剩余："+HP); 
			if( GameScreen.IsEnemyType( this.Type ) )
			{
				Game.EnemyID = myID;//用于敌人血条显示
			}

			if( type )
			{//一般怪物用的画数字函数
				// Only the displayed number gets a random extra from Common.getRandom(10); HP has
				// already been reduced by the exact amount.
				Other.setSubHP( this , HeroAttack +  Common.getRandom( 10 ) ,isDoubleAttack );
			}

			Game.UM.setScreenAction( 1 , 2 );
			if(!Game.UM.IsShowEnemyHead)
			{
				Game.UM.SetEnemyData( myID );
			}

			// Hero energy gain of 1, doubled when helper magic 5 is above level 1.
			int pp = 1;
			if( Data.getHeroHelpMagicLv( Data.HeroSelect , 5 ) > 1 )
			{
				pp <<= 1;
			}
			Data.AddPP( Ha.Level , pp );

			setAttackerAttFlash( Ha, isDoubleAttack );
			if( isDoubleAttack )				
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
		/**
		 * Hit spark (Type 17, run by AttFlash) at the body's horizontal centre and two thirds of
		 * its top offset, one layer up. It uses state 4 for double attacks and a random state from
		 * Common.getRandom(6) otherwise, and only for hero-side attackers.
		 */
		private void setAttackerAttFlash( Actor Ha ,boolean isDoubleAttack )
		{
			if( Ha.isHeros )
			{
				if( isDoubleAttack )
				{
					CreatAttackFlash( 17 , 4, Ha.Virtue[ 0 ] , ( getGreenBox( false )[ 0 ]+getGreenBox( false )[ 2 ] )/2 , getGreenBox( false )[ 1 ]*2/3 , Layer + 1 );
				}
				else 
				{
					CreatAttackFlash( 17 , Common.getRandom( 6 ), Ha.Virtue[ 0 ] , ( getGreenBox( false )[ 0 ]+getGreenBox( false )[ 2 ] )/2 , getGreenBox( false )[ 1 ]*2/3 , Layer + 1 );
				}
			}
		}
		/**
		 * Chooses the reaction by Mode. Combat modes and the three Mode 4 boss types use the
		 * standard reaction, Mode 15 the barrier, Modes 20 and 29 a plain state 1; other modes do
		 * nothing.
		 */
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
		/**
		 * Barrier damage shows no number. It breaks (state 4) at 0 HP unless the current frame
		 * ignores attacks.
		 */
		private void GateDoorbehitState_ACT( Actor Ha )
		{
			EnemySubHP_ACT( Ha , false );//结界不显示数字
			if( !anim.isIgnoreAttck(State) && HP <= 0 )
			{
				gotoState( 4 , true );
			}
		}
		/**
		 * Standard reaction: damage with a number, a hit sound by Type for some hero states, death
		 * at 0 HP, turning to face the hero, then a knockback chosen by the hero's frame attack
		 * code. Frames that ignore attacks take the damage without reacting.
		 */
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
				int []state = {21,22,23};
				int rand_state = Common.getRandom( 3 );
				gotoState( state[ rand_state ] , true );
			}
			else
			{
				// Matching facings mean the attacker is behind, so the enemy turns around; Mode 34
				// cannot turn.
				if( Mode != 34 && Ha.Virtue[ 0 ] == Virtue[ 0 ] )//如果方向并同=》设定方向
				{
					changeLorR( !Virtue[ 0 ] );
				}
				if( !anim.isIgnoreAttck( State ) )
				{//被打飞
					Game.UM.CancelAllAnimCommand( InitmyID );
					
					// Attack codes: 3 knocks down (in the air, state 17, with a 50% turn), 5
					// pushes back (18), 6 launches with a 60% chance (19) or else pushes, 1
					// launches (8), and 4 uses state 11.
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
						// Otherwise bosses use the per-gate chance and other enemies 5% to enter
						// state 24 instead of flinching (7). Modes 11 and 31 never take that
						// branch, and nothing happens during a super skill.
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
		/**
		 * Counts staggers in counter2. After three it goes to state 7, and at 0 HP to state 6.
		 */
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
		// Shadows are drawn for Types 0 and 35 to 38, 24 and 23 in every state; for Types 3, 4, 8,
		// 10, 11, 15 and 18 except in state 31; for Type 14 except in state 2; and for Type 13
		// except in states 2 and 3. All others return here.
		if( Type != 0 && Type != 35 && Type != 36 && Type != 37 && Type != 38 && !( Type == 3 && State != 31 ) && !( Type == 4 && State != 31 ) &&  !(Type == 8 &&  State != 31)
		&& !( Type == 10 && State != 31 ) && !( Type == 11 && State != 31 ) && !(Type == 15 && State != 31 ) && !( Type == 18 && State != 31 ) && !( Type == 24 ) 
		&& !( Type == 23 ) && !( Type == 14 && State != 2 ) && !( Type == 13 && State != 2 && State != 3 ) )
		{
			return;
		}
		X -= offset_X;
		Y -= offset_Y;
		// The position is offset by half the shadow image's size and then scaled to the footprint,
		// so a box of -25..25 by -10..10 draws the shadow at 50 by 20 pixels.
		X -= ( Game.Ima_Shadow.getWidth())/2;
		Y -= ( Game.Ima_Shadow.getHeight())/2;
		// Skips drawing when the footprint lies entirely outside the 640×384 screen.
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
		// Forces a launch with an upward speed of 40 pixels and gravity 1, and returns true on the
		// frame it starts. It does nothing while the actor is already in state 8 or has no HP.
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
		// Switches the HUD and weapon index by hero type: 35 shows its own effect UI without
		// energy (weapon 2), 0 and 36 the other effect UI with energy (weapons 0 and 1), and 25
		// its own effect UI with energy (weapon 0). Other types leave the HUD alone.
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
};
