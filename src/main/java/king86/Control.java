/*
 * Shared compile-time constants and the screen-flow contract for the game. Any class that
 * implements this interface sees every field unqualified, because interface fields are implicitly
 * public static final. The constants fall into groups: feature flags and screen size, raw device
 * key codes, single-bit key masks that can be OR-ed together, actor and resource ids, animation
 * and screen-effect ids, screen-state ids, sound ids, story script ids, and map collision codes.
 * Values are unique only within a group, and several names across groups share a number. The
 * abstract methods are the entry points an implementer supplies for each screen state or
 * transition.
 */
package king86;

public interface Control {
	/**
	 * Like every field here it is a compile-time constant, so its value is inlined into the
	 * classes that read it. Changing it needs those classes rebuilt, and code guarded by it can be
	 * dropped at compile time.
	 */
	boolean NokiaAPI = false;
	
	public boolean isByteMapData = false;//是否把mapData转换成byte的格式，否则直接读int型
	public boolean isHitContinueAttack = true;
	public boolean isMySelfFont = true;
	/**
	 * Logical screen size in pixels; 640 by 384 is a 5:3 aspect ratio.
	 */
	public int width = 640;
	public int height = 384;//width = 640, height = 384
	public boolean isDrawMapCollisionLayer = false;//是否画碰撞框
	public boolean isImageUI = true;//是否是图片UI
	public boolean isEditImageLayer = true;//判断是否是编辑图层
	public boolean isOpenKeyBuffer = true;//是否打开按键缓存
	
	/**
	 * Raw key codes: arrows, fire and the soft keys arrive as negative codes. Digit, star and
	 * pound keys use their ASCII character codes, so 48 is '0', 42 is '*' and 35 is '#'.
	 */
	public final int Tel_UP = -1, Tel_DOWN = -2, Tel_LEFT = -3;
	public final int Tel_RIGHT = -4, Tel_FIRE = -5;
	public final int Tel_0= 48, Tel_1 = 49, Tel_2 = 50, Tel_3 = 51, Tel_4 = 52;
	public final int Tel_5= 53, Tel_6 = 54, Tel_7 = 55, Tel_8 = 56, Tel_9 = 57;
	public final int Tel_star = 42;
	public final int Tel_well = 35;
	public final int Tel_SOFT_LEFT = -6;
	public final int Tel_SOFT_RIGHT = -7;
	
	/**
	 * A second raw key-code set, all small positive numbers, for a different device layout.
	 */
	public final int V600_LEFT = 2;
	public final int V600_UP = 1;
	public final int V600_RIGHT = 5;
	public final int V600_DOWN = 6;
	public final int V600_FIRE = 20;
	public final int V600_SOFT_LEFT = 21;
	public final int V600_SOFT_RIGHT = 22;
	
	public final int E62_1=114,E62_2=116,E62_3=121,E62_4=102,E62_5=103;
	public final int E62_6=104,E62_7=118,E62_8=98,E62_9=110,E62_0=109;
	/**
	 * The E2 soft keys use -21 and -22, which keeps them apart from the Tel_ soft keys at -6 and
	 * -7.
	 */
	public final int E62_star=117,E62_well=106,E2_SOFT_LEFT=-21,E2_SOFT_RIGHT=-22;//JAVA键值
	
	/**
	 * Each logical key owns one bit, so several held keys fit in one int as an OR and are tested
	 * with AND. The digits take bits 0 through 9, values 1 to 512.
	 */
	public final int KEY_0 = 1;
	public final int KEY_1 = 2;
	public final int KEY_2 = 4;
	public final int KEY_3 = 8;
	public final int KEY_4 = 16;
	public final int KEY_5 = 32;
	public final int KEY_6 = 64;
	public final int KEY_7 = 128;
	public final int KEY_8 = 256;
	public final int KEY_9 = 512;
	/**
	 * KEY_null is bit 20, KEY_star bit 18, KEY_well bit 19, KEY_SOFT_LEFT bit 15 and
	 * KEY_SOFT_RIGHT bit 16. This leaves bits 10 to 14 free for the direction flags below.
	 */
	public final int KEY_null = 1024*1024;
	public final int KEY_star = 1024*256;
	public final int KEY_well = 1024*512;
	public final int KEY_SOFT_LEFT = 1024*32;
	public final int KEY_SOFT_RIGHT = 1024*64;
	
	// 方向键和确认键：高位各占一位，低位为对应数字键
	public final int KEY_UP = ((KEY_2<<8)|KEY_2);
	/**
	 * Each direction mask is its digit's bit plus a distinct high bit. KEY_UP is 4<<8|4 = 1028
	 * (bit 10), KEY_DOWN is 256<<3|256 = 2304 (bit 11), KEY_LEFT is 4112 (bit 12), KEY_RIGHT is
	 * 8256 (bit 13) and KEY_FIRE is 16416 (bit 14). Because the digit bit is included, (state &
	 * KEY_UP) != 0 also holds when only the 2 key is down.
	 */
	public final int KEY_DOWN = ((KEY_8<<3)|KEY_8);
	public final int KEY_LEFT = ((KEY_4<<8)|KEY_4);
	public final int KEY_RIGHT = ((KEY_6<<7)|KEY_6);
	public final int KEY_FIRE = ((KEY_5<<9)|KEY_5);//5
	
	/**
	 * All 32 bits set, which equals -1 as an int, so ANDing any key state with it keeps every key.
	 */
	public final int KEY_ALL = 0xFFFFFFFF;
	
	//GameActor
	public final int Lead1Actor = 0;											//人物1
	/**
	 * Actor type ids are not unique: Boss2 and Enemy7Actor are both 18.
	 */
	public final int BiaoQingActor = 1;											//对话表情
	public final int Enemy1Actor = 3;											//怪物1
	public final int Enemy3Actor = 5;											//怪物3
	public final int Enemy4Actor = 6;											//怪物4
	public final int Enemy6Actor = 8;											//怪物6
	public final int Lead2Actor = 25;											//人物2旱蛟黄龙
	public final int BossMinotaur = 11;											//Boss1牛头
	public final int Boss2 = 18;												//Boss2小兵(ResType8_Boss1)
	public final int Lead3Actor = 51;											//人物3夜刃
	public final int Lead4Actor = 52;											//人物4燕
	public final int WorldHero = 41;
	public final int MoneyActor = 37;											//钱袋子
	public final int ResActor = 24;
	public final int BossEffect = 21;											//Boss动画
	public final int Button = 13;												//按钮
	public final int Enemy7Actor = 18;											//小童啊
	public final int Enemy8Actor = 10;											//野猪妖
	public final int LookNpcDie = 59;											//看护NPC死亡
	public final int YeZiActor = 54;											//小孩子
	public final int NewGameActor = 55;											//开始游戏界面选择
	

	//Resource type
	public final int ResType_Task = 1;					//tsak
	/**
	 * Resource types are powers of two from 1 to 2048, so each one occupies its own bit.
	 */
	public final int ResType_Drug = 16;					//药剂
	public final int ResType_SuperDrug = 32;			//神药
	public final int ResType_Shop = 4;					//妖丹
	public final int ResType_Other = 8;					//妖骨
	public final int ResType_EquipHead = 256;			//头盔
	public final int ResType_EquipWeapons = 128;		//武器
	public final int ResType_EquipBody = 512;			//装备身体
	public final int ResType_EquipFeet = 1024;			//脚蹬
	public final int ResType_Stuff = 64;				//材料
	public final int ResType_EquipJewelry = 2048;		//饰品
	
	//Resource ShopItem
	public final int ShopItem_Drugs = 1;			//药品
	/**
	 * Shop categories are numbered 1 to 7 in sequence.
	 */
	public final int ShopItem_Equipment = 2;		//装备
	public final int ShopItem_Synthesis	= 3;		//合成
	public final int ShopItem_Weapon = 4;			//武器
	public final int ShopItem_Armor = 5;			//护甲
	public final int ShopItem_SuperRes = 6;			//至尊抽取
	public final int ShopItem_Forging = 7;			//锻造
	
	/***主角动作效果***/		
	public final int HelpIcon = 17;											//游戏提示Icon
	/**
	 * HelpIcon and AttFlash are both 17, and InitGameUI and AnimClose are both 15. These ids only
	 * mean something within the list the caller indexes.
	 */
	public final int InitGameUI = 15;										//游戏UI所有动作
	public final int AttFlash = 17;											//攻击滑屏效果
	public final int HitNumber = 16;										//掉血效果
	public final int ShowWinNumber = 26;
	public final int AnimFrameNegativeMoveX = 2;							//通过帧坐标动态修改MoveX
	public final int AnimAttackTimes5_100 = 3;								//5次攻击后设置动作编号对应的连续攻击clipNumber暂停100ms
	public final int AnimAttackTimes0_5 = 4;								//0~5次攻击后设置动作编号对应的连续攻击clipNumber暂停
	public final int AnimAttackTimes1_5 = 5;								//1~5次攻击后设置动作编号为动态动作
	public final int AnimStopAnimation = 11;								//暂停动画
	public final int AnimClose = 15;										//关闭对应动作
	
	/***屏幕效果***/	
	public final int AnimHitScreenAction = 6;								//震屏
	/**
	 * Screen-effect ids run from 6 to 14 and overlap the hero effect ids above, for example 6 and
	 * 7.
	 */
	public final int AnimScreenActionSmail = 7;
	public final int AnimScreenActionBig = 8;
	public final int AnimHitScreenFlash = 9;								//屏幕闪烁
	public final int AnimBlackScreen = 12;									//屏幕变黑或变白
	public final int AnimRedScreen = 13;									//屏幕变红
	public final int AnimWhiteScreen = 14;									//屏幕变白
	public final int AnimMapBlack = 10;										//地图变黑
	
	/***怪物攻击标志***/
	public final int AttType_Fly = 1;										//飞行怪自由移动
	public final int AttType_Super = 2;										//必杀（暂停屏幕）
	public final int AttType_SuperFly = 3;									//飞行怪必杀
	public final int AttType_SecondFly = 4;									//第二次飞行
	public final int AttType_MaxFly = 5;									//多次飞行
	public final int AttType_MaxLeftOrRightFly = 6;							//多次左右飞行
	
	/***BOSS 效果动作编号***/
	public final int SkillZhuaZi = 1;										//技能抓子
	public final int SkillDaPao = 2;										//大炮
	public final int SkillZhenDi = 26;										//钻地
	public final int SkillBianZi = 28;										//技能鞭子
	
	public final int TOP = 21;										//置顶
	public final int BaoQi = 12;											//暴气
	//人物技能所使用的到的特效
	public final int HeroSuperSkillEffect1 = 32;							//人物技能特效
	public final int HeroSuperSkillEffect2 = 33;
	public final int HeroFullPower = 6;								//人物满屏符
	public final int HeroLvUpEffect = 7;
	public final int HeroFlyCutter = 13;									//飞刀特效
	public final int WeaPon2 = 35;										//武器2
	public final int WeaPon2HeroSuperSkill = 39;
	public final int WeaPon3 = 36;										//武器3
	public final int WeaPon3HeroSuperSkill = 45;
	/**
	 * Image1Box16 shares 36 with WeaPon3, and Image2Box16 shares 37 with MoneyActor.
	 */
	public final int Image1Box16 = 36;									//数字16进制
	public final int Image2Box16 = 37;
	public final int ResBigIcon = 58;									//更大的图标显示
	public final int ImageResIcon = 65; 									//活动图标资源
	public final int MyselfSkillsFlash = 6; 								//人物的技能屏幕闪烁
	public final int SkillsFlash = 12;
	public final int SkillsFireFlash = 14;
	public final int RoadTag = 19; 										//大地图上到达标志
	public final int MovieSubtitles = 16; 									//过场字幕
	
	/**
	 * Screen-state ids. GameUI, BattleUI and DIFFICULTY are all 12, and GAMEUI and BossButtle are
	 * both 13, so a switch cannot list such names as separate case labels.
	 */
	public final static int ABOUT = 11;
	public final static int RESSHOP = 3;
	public final static int SHOP = 14;
	public final static int GAMESHOP = 20;
	public final static int GAMECG = 4;
	public final static int GAMEMAIN = 7;
	public final static int GAMEUI = 13;
	public final static int LOADING = 6;
	public final static int LOGO = 1;
	public final static int EXIT = 0;
	public final static int GameUI = 12;								//游戏UI
	public final static int RIGHTMENU = 17;								//右边的菜单
	public final static int BattleUI = 12;								//战斗UI 
	public final static int DIFFICULTY = 12;							//难度
	public final static int DieFlash = 5; 								//人物被攻击闪烁
	public final static int BossButtle = 13;							//Boss按钮	
	public final static int GATELOADING = 2;
	public final static int MENU = 5;
	public final static int OPTION = 8;
	public final static int PAUSE = 9;
	public final static int RECORD = 18;
	public final static int MoreGame = 34;											//更多的游戏
	public final static int ResBuff = 23;											//状态
	public final static int RedBuff = 42;											//负面状态
	public final static int GreenBuff = 43;									//正面状态
	/**
	 * UILayerFirst and UILayerLast bound the layer range -1 to 100. EditImageLayer and CamaraYMove
	 * reuse the value 100.
	 */
	public final static int UILayerFirst = -1;
	public final static int UILayerLast = 100;
	public final static int EditImageLayer = 100;									//画面编辑层
	public final static int CamaraYMove = 100;										//摄像机Y轴移动
	public final static int MainMenu = 53;											//主菜单
	
	public final static int NpcSign = 44;

	
	/*******************Sound******************/
	public final static int  SoundMenu = 		1;	//Sound Menu
	public final static int  SoundBattle = 	3;	//Sound Battle
	public final static int  SoundUI = 		5;	//Sound UI system OK
	public final static int  SoundSystemOK = 	6;	//Sound UI button
	public final static int  SoundHome = 		14;	//撤离
	public final static int  SoundFail = 		4;	//Sound Fail
	public final static int  SoundBossLight = 	25;	//Boss闪电
	
	public final static int  SoundCG = 		0;	//Sound CG
	public final static int SoundAtt2 = 	8;
	public final static int SoundAtt1 = 	7;
	public final static int SoundAttNull = 	9;	//Sound Null
	
	public final static int SoundGate = 	2;
	public final static int SoundBattle1 = 	15;
	public final static int SoundBattle2 = 	16;
	public final static int SoundBattle3 = 	17;
	
	public final static int SoundDie1 = 	18;
	public final static int SoundDie2 = 	19;
	public final static int SoundEat = 		20;
	public final static int SoundBattle4 = 	21;
	
	public final static int SoundChange = 	22;
	public final static int SoundLianJiQian = 	23;
	public final static int SoundWin = 		11;	//Sound Win
	public final static int SoundEatAll = 	24;
	public final static int SoundWorning = 	10;	//警告
	
	/**
	 * The trailing comments name the MIDI files these three enemy sound ids refer to.
	 */
	public final static int SoundEnemyShouMan = 	27;	//ShouMan_skill1.mid
	public final static int SoundEnemyWonman = 	28;	//Wonman_bat_chao.mid
	public final static int SoundEnemyPangMan = 	29;	//PangMan_bat_jiteng.mid
	
	/***********游戏选择场景*************/
	public final static int OPENGATE = 24;		//第24关为起始剧情
	public final static int SELECTGATE = 23;	
	public final static int WORLDMAP = 19;		
	public final static int REWARD = 22;		
	

	
	/**剧情处理**/
	public static final int STORYBEGAN = 10;		//游戏开始时的剧情开始
	public static final int Script1 = 1;			//羽仙林外围
	public static final int Script2 = 2;     		//墓地外围
	public static final int Script3 = 3;			//传送门到墓地外围
	public static final int Script4 = 4;			//墓地外围到墓地中心
	public static final int Script5 = 5;			//获得威风锁妖符
	public static final int Script6 = 6;			//罗邬村村民全体遇难
	public static final int Script7 = 7;			//还没走到虬仙
	public static final int Script8 = 8;			//到清风观
	public static final int Script9 = 9;			//BOOS 齐天大圣齐天神 打了一半
	public static final int Script10 = 10;			//打完齐天大圣-QC一无所有 神之鞭
	public static final int Script11 = 11;			//天下英雄皆能作证
	public static final int Script12 = 12;			//获得了QC
	public static final int Script13 = 13;			//空一个字
	public static final int Script14 = 14;			//Boss黄狮王
	public static final int Script15 = 15;			//打完Boss
	public static final int Script16 = 16;			//羽仙林战败方俯和逍遥尘音
	public static final int Script17 = 17;			//过河时身体入水
	public static final int Script18 = 18;			//Boss水魔射水柱
	public static final int Script19 = 19;			//打水魔前
	public static final int Script20 = 20;			//逍遥尘牺牲境界
	public static final int Script21 = 21;			//逍遥尘牺牲CD
	public static final int Script22 = 22;			//身体从水中出来
	public static final int Script23 = 23;			//打完Boss和上阴山
	public static final int Script24 = 24;			//打赢夜叉和逍遥尘无
	public static final int Script25 = 25;			//上山
	public static final int Script26 = 26;			//Boss白骨精之前
	public static final int Script27 = 27;			//打赢Boss
	public static final int Script28 = 28;			//SCRIPT17之前处理逻辑
	public static final int Script29 = 29;			//逍遥尘入水之前
	public static final int Script30 = 30;			//逍遥尘CD击飞boss后
	public static final int Script31 = 31;			//取CD
	public static final int Script32 = 32;			//逍遥尘后面找Q
	public static final int Script33 = 33;			//兽禽拿到东西
	public static final int Script34 = 34;			//增加了负面Buff
	public static final int Script35 = 35;			//准备前往X
	public static final int Script36 = 36;			//阳光地带和桥1-5人物对话触发
	public static final int Script37 = 37;			//阳光地带和桥2-剧本与人物对话
	public static final int Script38 = 38;			//夺取玄龙锁时进入Boss
	public static final int Script39 = 39;			//取得阴丹体力升级百度阴
	public static final int Script40 = 40;			//阴丹
	public static final int Script41 = 41;			//取得阳丹体力升级百度阳
	public static final int Script42 = 42;			//CG-S
	public static final int Script43 = 43;			//CG-Q2
	public static final int Script44 = 44;			//CG-Q 第三个人:天狗大儿子吞云
	public static final int Script45 = 45;			//CG-S Q   第四个人Boss:金毛大儿子	泽沙
	public static final int Script46 = 46;			//CG-Q方俯亲吻婉儿
	public static final int Script47 = 47;			//CG-Q3
	public static final int Script48 = 48;			//Q3正式与旱蛟开战
	public static final int Script49 = 49;			//第二次战旱蛟之前
	public static final int Script50 = 50;			//战第二次阳穴
	public static final int Script51 = 51;			//战第四次阳穴
	public static final int Script52 = 52;	   		//地洞
	public static final int Script53 = 53;			//地洞过场结束
	public static final int Script54 = 54;			//黄鼠狼修为
	public static final int Script55 = 55;			//食腐鸟修为
	public static final int Script56 = 56;			//上帝放蛇
	public static final int Script57 = 57;			//获得黑风黄毛
	public static final int Script58 = 58;			//获得阴阳丹和看护的老人死亡
	public static final int Script59 = 59;			//Boss旱蛟出场前
	public static final int Script60 = 60;			//上井
	public static final int Script61 = 61;			//第四次战旱蛟之前
	
	public static final int Script62 = 62;			//音效数据
	public static final int Script63 = 63;			//水井
	
	// 医馆 	店铺商人
	// 铁匠铺 店铺商人
	// 服装店 店铺商人
	
	public static final int Script64 = 64;			
	public static final int Script65= 65;			
	public static final int Script66 = 66;			
	
	public static final int Script67 = 67;
	public static final int Script68 = 68;			//文字地图数据卡
	public static final int Script69 = 69;			//医生诊所
	
	/**
	 * Map collision codes are bytes, so a map layer can be held as a byte array. -1 is the only
	 * negative code, and 0 to 7 cover the wall, desk and slope variants.
	 */
	public static final byte MapNothing = -1; 			//表示空气墙，一点也站不住脚的
	public static final byte MapWall = 0;			//墙
	
	/**有棱角的斜线，斜线的下半部分带有一个尖状角**/
	public static final byte MapSlope1Wall = 2;			//当为上边缘带波棱地形时
	public static final byte MapSlope2Wall = 3;
	public static final byte MapSlope1Desk = 4;
	public static final byte MapSlope2Desk = 5;
	public static final byte MapSlopeWall = 6;
	public static final byte MapSlopeDesk = 7;
	public static final byte MapDesk = 1;
	
	public static final byte MapBridge = 10;			//可系统之地，基本属于不可摧毁障碍
	public static final byte MapOther = 11;	
	
	/**
	 * Evaluates to 70, which is 35 shifted left once; it is a long rather than an int.
	 */
	public final static long RunSleepTime = 35<<1;		//人物速度的快慢
	
	/** 玩家操作的脚本字段 **/
	public static final byte Telephone_Key = 1;
	
	
	/**
	 * Interface methods are implicitly public and abstract, so an implementing class must define
	 * every one of them.
	 */
	public void Loading();
	
	public void GameMain();
	public void LOGO();
	public void Menu();
	public void SecondMenu();
	public void About();
	public void Option();
	public void PauseGame();
	public void Record();
	public void Shop();
	public void quitShop();
	/**
	 * gotoShop and gotoSecondMenu take an int type and are paired with quitShop and
	 * quitSecondMenu, which take no arguments.
	 */
	public void gotoShop(int type);
	public void gotoSecondMenu(int type);
	public void quitSecondMenu();
	public void InitNewGate();
	public int getKeyCoder(int keyBoder);
}
