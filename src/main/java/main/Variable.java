/*
 * Holds the game's shared global state as static fields of an abstract class with no methods:
 * screen size, the main state index and level, key input buffers, hero scale and camera limits,
 * script playback data, actor pools and lists, timing values, and many UI and purchase flags. Code
 * in package main reads and writes these fields directly, so each value is shared across the whole
 * process, and its meaning comes from whichever code sets and reads it.
 */
package main;

import android.api.lcdui.Graphics;

import java.util.Vector;

import king86.Control;

abstract class Variable implements Control,ActorSetting{
    //全局变量
    //屏幕尺寸
    static int MobileWidth;
    static int MobileHeight;
    //游戏状态
    static int MainState =0;//游戏状态的索引
    static int gate;//关卡
	static int GAME_OLD_STATE; //Game旧状态	
	// 按键
	static boolean keyBuffer = false; //按键缓冲
	static int s_iKeyCode = 0; //按键
	static int s_iKeyUsed = 0; //按键
	static int s_iKeyBuffer = 0;
	static int s_iKeyReleased = 0; //按键释放
	static int s_iKeyDelay = 0; //按键延迟
	static int KeySave;
	static boolean s_bGAME_PAUSED = false; //暂停图标
	public static boolean s_bPHONE=false;//游戏按键暂停
	static int  rightState = 0;//是否跳转
	static boolean isExitGame = false;//是否退出游戏
	/**
	 * The second constructor argument is the capacity increment, so the vector starts with room
	 * for one element and grows by one slot each time it fills.
	 */
	static Vector AutoReleaseV = new Vector(1,1);

	//人物属性
	static ActorUI[] ActorUI;
	static int HeroYscale;//人物高度
	static int HeroXscale;//人物宽度
    static int  TranslateX,TranslateY;//人物的变换
	static boolean IsHeroScale;
	/**
	 * The camera limits default to 0 and give no usable range until game code assigns real bounds.
	 */
	static int MinCameraX;  //相机位移极限 
	static int MaxCameraX;
	static int MinCameraY;
    static int MaxCameraY;
	static int TranslateL=0;
	
	
	//相机移动
	static boolean CameraAction=false;//相机抖动
	static boolean AutoCamera=false;//人物跑动的时候相机跟着移动
	
	static int s_iLevel;//三种难度模式
	
	/** 是否打到所有敌人 */
	static boolean s_bAllClear;
	
	//音乐关闭
	static boolean s_bIsSound;
	public static boolean PlayMusic=false;//是否播放音乐

	//游戏数据
	//开场动画
	static int s_iShakeX = 0, s_iShakeY = 0, s_iShakeL = 0; // 脚本震动 	
	//循环使用
	static Anim[] anim;
	static long saveSytemTime=0;
	public static long StartSystemTime;
	public static long EndSystemTime;
	static long CurrentRunTime;
	/** 角色缓存池 */
	static Actor[] act;
	static Anim HeadAnim;
	/** 存储当前地形的角色列表 */
	static Actor[] actor;
	static short[] actorID;
	/**
	 * 存储当前地形的角色生命状态列表
	 */
	static boolean[] actorLife;
	static int CameraPoint = 0;
	static int HeroPoint = 0;//播放人从开始到结束的索引
	static int BulletPoint =0;
	/**
	 * Starting at -1 keeps this outside every array index until a skill index is stored.
	 */
	static int HeroSkillPoint =-1;//初始英雄大招索引位-1
	static int SelHero = 0;
	static int s_iMenuItem = 1;
	
	//玩家数据
	static boolean enemy_AI = false; //根据AI改变搜索目标	
	//传送门
	static int nextDoorID;
	
	//剧情相关
	static int s_iMainCounter = 0;
	//游戏结束
	static byte goHome = 0;
	static boolean isUI = false;
	
	//过场动画
	static short s_byScript[]; // 脚本数据
	static int ScriptPoint = 0; //脚本执行的位置
	static int ScriptDate[][];
	/**
	 * This is held as a byte, so any value assigned here must fit in -128..127.
	 */
	static byte ScriptDateLen = 11;
    static int CameraX = 0, CameraY = 0, oldCx = 0, oldCy = 0;
	static int s_iRange[][];
	/** 性质指针 */
	static int s_iPropertyPointer[];
	/**
	 * The Actor is created once when the class loads, and every reader of this static field gets
	 * that same object.
	 */
	static Actor actorTemp = new Actor();
	static boolean  ScriptAction=false,ScriptAction_Battle=false;
		static Graphics g2;
		static boolean ShowTouchAI;
		
		//关闭按键用于动画
		static boolean CloseAllKey=false;
		static boolean GameWinCloseAllKey=false;
		
		
		static int FalseMove=0;
		
		static short[] CopyList;
		
		//加载公共图片
		static boolean isLoadImage=false;
		
		public static int ImageMoveSpeed;//动画移动速度
		
		static boolean DrawWin=false;
		static boolean DrawWinNumber=false;
		//按钮
		static boolean ButtonPress=false;
		public static boolean HitScreen;
		public static int ButtonMoveSpeed;
		
	    public static int DrawX,DrawY,MoveButtonX,MoveButtonY;
	    static boolean ShowActor=false;
	    static boolean InitActorXY=false;
	    public static int RewardState,BuffX,BuffSpeed;
		public static int RandomNumber_Shop1,RandomNumber_Shop2,RandomState;
		/**
		 * Each of these flags starts false.
		 */
		static boolean IsShowTeachUI=false,IsShowShopTeachUI=false,ShowSuiPianText=false,ShowMoneyText=false,BuyOpenGateSaleItem=false,NoOpenGate=false,ShowFirstGateText=false;

		public static float SaleRewardIndex;

		public static int MoveRewardX,MoveRewardSpeed;


		public static int SaleMoneyIndex;
		
		static int SuiPianID=0;

		/**
		 * EnemyID, like EnemyAttackID, BuffEffectState, SvaeTeachUIState and TagPaoint, starts at
		 * -1, so a value of 0 or more shows that code has set it.
		 */
		static int EnemyID=-1;
		
		public static int SetY=0,SetSpeed;
			    
		static int GateID=0;
		
		static boolean IsGameOver=false;
		
		static int TeachActorState=0;//新人物教程，书
		
		static boolean PlayStory=false;
		static boolean IsShowWord=false;
		
		static int EnemyAttackID=-1;//记录抓取敌人的
	
		static boolean IsShowShuoMing=false;//说明界面
		
		static boolean IsLaodEffect=false;//加载动画
		
		//重新加载
		static boolean IsShowActorBox=false;
		
		//boss必杀技标记
		static boolean[] PlaySuperSkill=new boolean[4];
		
		//小必杀技
		static boolean SmallSkill[]=new boolean[2];
		
		public static boolean IsHeroDie=false;
		
		public static boolean SpecallUIMessbuy=false;//第三次抓vip界面
		
		public static int BossSkillTimes=0;//boss必杀技次数
		
		public static int SvaeTeachUIState=-1;//教程界面整对应状态
		
		//过场隐藏英雄三全调

		public static boolean ExitOpenUI=false;
		public static boolean AllActorStop=false;

		
		public static boolean CloseCameraAction=false;

		public static boolean IsInterSystem=false;

		//显示武器多调用

		public static int WeaponType=0;
		public static int SkillType=0;
		
		public static int WeaponXpos=0;
		
		//神兵前往购买，记录位置
		public static boolean ShowGateMessbuy=false;
		public static int BuyShopType=0;
		/**
		 * The array sizes fix the valid indices: IsBuyOK takes 0..3, ShowBuffEffect 0..2 and
		 * IsInitNumber 0..1, and any other index throws ArrayIndexOutOfBoundsException.
		 */
		public static boolean IsBuyOK[]=new boolean[4];
		
		public static int BuffEffectState=-1;
		public static boolean ShowBuffEffect[]=new boolean[3];
		public static boolean IsInitNumber[]=new boolean[2];
		
		//敲砖释放爆炸特效
		public static int TagPaoint=-1;
		
		//交换大小招，条件
		public static boolean RecordMessbuy[]=new boolean[2];//藏寶圖，附身
		
		public static boolean HeroStand=false;//新人界面泵状态，不挂卸载，判断
		
		public static boolean IsPassGame=false;
		
}
