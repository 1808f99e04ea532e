package main;

import king86.Common;
import king86.Map;
import king86.Paint;

public class Actor {


	boolean isStatic;
    boolean isBoss;
	boolean isDoor;
	boolean isKeyOpenDoor;
	
    Anim anim;
    int Type;
	long savetime;
    int State, StateCode;

    int InitmyID, myID;
    int ScriptPiont;

    int InitType;
    int Level, IndexID, Special[] = new int[2];
    int Mode;
    int HP, OldHP, MaxHP, StateAI;
    boolean m_bAnim;		//是否连续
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
    int X_Range = 8000 << 4, Y_Range = 3200 << 4;

    boolean isHitContinueAttack, isSuperState, isHeros, isDrawBlood,
            RestState;

    byte ByDelay;
    boolean m_bAnimEndFlaG;
    int InvincibleTime;
    
    int Frame;
    long LastSystemTimer;
    byte isHitDelay;
    boolean isEternal;	//是否为永恒
    //是否有砍中敌人停顿
    boolean isHitStopFrame;
    //静止相机控制
    boolean isLockCamery;			
    ActorOther Other;
    int TempActorXpos;
    int FightingTimer;
    int DefensiveAttack;
    //单位计时器
    long SystemTimer;
  
    //录像用Type
    int RecordType,RecordState,RecordStateCode;
    //是否是下一帧
    boolean IsNextFrame;
    
    //角色控制开关
    boolean isNoALLControl = false;
    boolean isMapCollide = true, isMapDeskCollide = true, isCameryControl = true;
    boolean isMapActorCollide;
    int counter1, counter2;
    byte jumpDown;

     final int jumpX = 2560;
    //次数
     int AI_runlong = 0, AI_runMaxlong = 0;
     boolean Isrun = false;

     int V_Enemy_ID = -1;
     boolean EnemyIsFly = false;
    
     boolean jumpUp = false;
    
    int finalSnailX;
    int s_iSnailX;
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

    public int getYZpos() {
        return Ypos + Zpos;
    }

    boolean[] Virtue = new boolean[4];
    int[] GreenBox = new int[4];
    int[] RedBox = new int[4];
    int[] BlueBox = new int[4];
    
    //初始化
    public Actor() {
        initData();
    }

    void initData() {
    	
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

     void initProperty(short ActorProType[], int myPtr, int ID) {
     
        Other = new ActorOther();
        Other.cleanSubHP();

        InitmyID = ID;
        myID = InitmyID;

        InitType = ActorProType[myPtr++];
        if (InitType < 0) {
            return;
        }
        Type = InitType;
        anim = Game.anim[Type];

        State = ActorProType[myPtr++];
        short tempVir = ActorProType[myPtr++];
        Virtue[0] = ((tempVir & 0x0001) != 0); //是否翻转
        Virtue[1] = ((tempVir & 0x0002) != 0);
        Virtue[2] = ((tempVir & 0x0004) != 0);
        Virtue[3] = ((tempVir & 0x0008) != 0);

        isMapActorCollide = ((tempVir & 0x0020) != 0); //是否碰角色


        isHeros = ((tempVir & 0x0040) != 0); //是否主角

        s_iSnailX = (Virtue[0] ? -finalSnailX : finalSnailX);

        Level = ActorProType[myPtr++];
        IndexID = ActorProType[myPtr++];
        Special[0] = ActorProType[myPtr++];
        Special[1] = ActorProType[myPtr++];
        Xpos = ActorProType[myPtr++] << 8;
        Ypos = ActorProType[myPtr++] << 8;
        Zpos = 0;
        Mode = ActorProType[myPtr++];
        Layer = ActorProType[myPtr++];
        //检测是否打开资源箱
        Data.CheckResBoxIsOpen(this);
        //检测该Event是否可以用。
        Data.CheckEventsIsOpen(this);

        isStatic = (Mode == 1) ? true : false;
        boolean isBattle = ((Mode == 3) || (Mode == 11) || (Mode == 12) ||
                (Mode == 13) || (Mode == 30) || (Mode == 31) ||
                (Mode == 32)|| (Mode == 14) ||
         (Mode == 15)|| (Mode == 20)|| (Mode == 24)|| 
         (Mode == 34)|| (Mode == 35)||(Mode == 4));
     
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
        gotoState(State, true);

        if (isBattle) {
            HP = Data.getEnemyHP(Level, isBoss);
            MaxHP = HP;
            
            if (State == 2) {
                TempActorXpos = Xpos;
            }

        }

        if (Mode == 25){
            Game.EnemyAttackID=myID;
        }
        
    }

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

        ActorProType[myPtr++] = (short) tempVir;
    }
     void renderActor(int lenOfMapX, int lenOfMapY) {
        if (this.isStatic && Game.UM.isFlashScreen()) {
            return;
        }
        if (Game.gs.isInDrawRange(this)) {
            int xpos;
            int ypos;
            int yzpos;

            DrawShadow(Xpos >> 8, Ypos >> 8, getBlueBox(true)[2] - getBlueBox(true)[0], getBlueBox(true)[3] - getBlueBox(true)[1], lenOfMapX, lenOfMapY);
            if (isCameryControl) {
                xpos = (Xpos >> 8) - lenOfMapX;
                ypos = (getYpos() >> 8) - lenOfMapY;
                yzpos = (getYZpos() >> 8) - lenOfMapY;
            } else {
                ypos = getYpos() >> 8;
                xpos = (Xpos >> 8);
                yzpos = getYZpos() >> 8;

            }
            anim.renderSprite(xpos, yzpos, Virtue[0], Virtue[1], Frame);

            if (Other != null) {
                Other.showSpriteOther(this);
            }
            ShowActorBox(xpos, yzpos, ypos);
        }

        if (Game.MainState == 7 && !Game.UM.isHelpMessge && !Game.UM.isShowPickRes && !Game.CloseAllKey && !Game.AllActorStop) {
            nextFrame();
        }
    }
    //显示各个精灵的属性

    void ShowActorBox(int XPos, int YPos, int lzpos) {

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
        int tempFrame = -1;
        IsNextFrame = true;
        if (Game.UM.isStopAnimation(InitmyID) && Game.act[InitmyID].Zpos < 0
                && Type != 17 && Type != 28 && Type != 32 && Type != 33
                && Game.HeroSkillPoint != -1) {
            if (!Data.HeroHitRedFrame(Game.HeroSkillPoint)) {
                IsNextFrame = false;
                return tempFrame;
            }

        }
        if (Frame == -1 || ByDelay < 0) {
            return tempFrame;
        }

        ByDelay++;

        if (isHitDelay > 0) {
            isHitDelay--;
        }

        int maxByDelay = anim.getAnimDelay(State, StateCode);
        //砍中敌人的取消停顿帧
        if (!isHitStopFrame) {
            maxByDelay -= anim.getAnimHitDelay(State, StateCode);

        }

        if (ByDelay < maxByDelay) {
            IsNextFrame = false;
            tempFrame = Frame;

        } else {
            
            if (Data.CheckStopActorActionTime()) {
                if (Common.SleepTime(Data.FlashTime)) {
                    StateCode++;
                }
            } else {
                StateCode++;
            }

            if (StateCode >= anim.inspectInfo[State]) {
                if (m_bAnim) {
                    StateCode--;
                } else {
                    StateCode = 0;
                }

                m_bAnimEndFlaG = true;
            }

            Frame = anim.getAnimFrame(State, StateCode);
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
        return m_bAnimEndFlaG;
    }

    //获取当前动画是否刚到倒数第n帧
     boolean checkAnimFrameBeban(int framesBefore) {
        return (StateCode == anim.inspectInfo[State] - framesBefore) && ByDelay == 0;
    }

    //倒数第n帧刚要结束
     boolean checkAnimFrameEnd(int framesBefore) {
        return (StateCode == anim.inspectInfo[State] - framesBefore) && ByDelay == anim.getAnimDelay(State, StateCode) - 1;
    }

    //当前动画是否已到倒数第n帧或之后
     boolean checkAnimindex(int framesBefore) {
        return (StateCode >= anim.inspectInfo[State] - framesBefore);
    }

    //跑
     private void setRUN() {
        AI_runlong = 0;
        AI_runMaxlong = Common.getRandom(1, 3) * 5;
        Isrun = true;
    }

    //跑动结束
     private boolean getRunIsEnd() {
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
        if (State == this.State) {
            return this.checkAnimEnd();
        }
        return false;
    }

    //锁定相机时，把角色的X限制在相机范围内
     private boolean checkCameraXLimit(int moveX) {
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
        return CheckWallCollideLF0(Drict) || CheckWallCollideLF1(Drict);
    }

     boolean CheckWallCollideLF0(boolean Drict) {
        return (D_LEFT == 0 && Drict) || (D_RIGHT == 0 && !Drict);
    }

     boolean CheckWallCollideLF1(boolean Drict) {
        return (D_LEFT == 11 && Drict) || (D_RIGHT == 11 && !Drict);
    }

    //上下方向是否碰墙，true为上
     boolean CheckWallCollideUD(boolean Drict) {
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
        return (Xpos >> 8) + GreenBox[2] >= Game.CameraX && (Xpos >> 8) + GreenBox[0] <= Game.CameraX + 640
                && (Ypos >> 8) + GreenBox[3] >= Game.CameraY && (Ypos >> 8) + GreenBox[1] <= Game.CameraY + 384;
    }

    //X方向正贴着相机边缘并继续向外移动
     boolean checkCameryXinLimit() {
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

     private boolean EnemyMoveLimt() {
        return (CheckWallCollideLF(Xoffset < 0)
                || this.checkCameraXLimit(Xoffset));
    }

     private boolean checkDriction(Actor player) {
        return (Xpos - player.Xpos < 0) ? !Virtue[0] : Virtue[0];
    }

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

     void ChangeToActor(int actor_Type) {
        if (Type != actor_Type) {
            Type = actor_Type;
            anim = Game.anim[Type];
        }
    }

     int NewMyselfAttackActor(int type, int state, boolean virtue, int xoffest, int yoffest, int layer) {
        int re_ID = CreatMyself(Game.sc.NewActorBeganID, type, state, virtue, xoffest, yoffest, layer);
        return re_ID;
    }

    private int CreatMyself(int ID, int type, int state, boolean virtue, int xoffest, int yoffest, int layer) {
        if (ID >= Game.sc.NewActorEndID) {
            Data.out("out of creat ID=(" + ID + ")Actor! so All Actor useing.");
            ID = -1;
        } else {
            if (Game.act[ID].Virtue[3]) {
                    ID = CreatMyself(ID + 1, type, state, virtue, xoffest, yoffest, layer);
            } else {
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
                
                Game.act[ID].ChangeToActor(type, state);
                Data.out("creat Actor ID=(" + ID + ") type=" + type + " state=" + state + "-----Began=" + Game.sc.NewActorBeganID);
            }
        }
        return ID;
    }

     int CreatAttackFlash(int type, int state, boolean virtue, int xoffest, int yoffest, int layer) {
        int re_ID = CreatAttackFlash(Game.sc.NewActorBeganID, type, state, virtue, xoffest, yoffest, layer);
        return re_ID;
    }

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
};
