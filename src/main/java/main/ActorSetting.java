/*
 * Defines integer constants for actors: mode codes, NPC kinds, boss states, numbered animation and
 * action states, and short bit flags from ActorHorizontal 0x0001 to ActorHero 0x0040, meant to be
 * combined with bitwise OR and tested with AND. As interface fields they are implicitly public,
 * static and final compile-time constants, so they can be used as switch labels. The groups
 * overlap in their numbers, so a value only has meaning next to the field it is compared with,
 * such as a mode or a state.
 */
package main;

/** 
 * 类名: ActorSetting
 * 功能:精灵状态枚举
 */
public interface ActorSetting {
	
	//精灵模式
	int ModeisStatic=  1;
	int ModeStoryNPC=  2; 
	int ModeisBattle1= 3; 
	int ModeisBoss   = 4;
	int ModeisScript = 5;
	int ModeisDoor   = 6;
	int ModeisKeyOpenDoor = 7;
	int ModeisResBox      = 8;
	int ModeisFireBattle  = 9;
	int ModeisGateKey      = 10;
	int ModeisBattle2      = 11;
	int ModeisBattle3      = 12;
	int ModeisBattle4      = 13;
	int ModeisBattle5      = 14;
	int ModeisBattle6      = 15;
	int ModeisEvents	   = 16;
	int Modeis3Res1MoneyBox      = 17;
	int ModeisLockCamery = 18;
	int ModeisEventsIndex = 19;
	int ModeisBattle7    = 20;
	int ModeMoreTask     = 21;
	int ModeGameSave     = 22;
	int Mode3Res1MoneyBox_RMB = 23;
	int ModeisBattle8     = 24;
	/**
	 * The mode numbering skips 25 to 28, so Mode1Res1MoneyBox is the highest mode code at 29.
	 */
	int Mode1Res1MoneyBox = 29;
	int ModeisUI		  = 24;
	
	//NPC类型
	int NpcWeaponsAndEquipShop  = 2;
	int NpcWeaponsShop          = 3;
	int NpcEquipShop       = 4;
	int NpcResShop          = 5;
	int NpcTop                     = 6;
	int NpcMakeUP             = 7;
	int NpcCreatEquip          = 8;
	int NpcFireBattle               = 9;
	int NpcSuperShop           = 10;
	int NpcForging            = 11;
	int NpcDalog            = 12;
	/**
	 * Written in hex, this equals 64, well outside the 2 to 12 run of the other NPC types above.
	 */
	int NpcTask            = 0x0040;
	
	//BOSS状态
    int Boss_Stand                 = 0;
    int Boss_Up                  = 1;
    int Boss_Down                = 2;
    int Boss_BeHit                 = 3;
    int Boss_Land           = 4;
    int Boss_Rest              = 5;
    int Boss_Die                 = 6;
    int Boss_AttackReady     = 7;
    int Boss_Attack            = 8;
    int Boss_AttackOver     = 9;
    int Boss_SkillReady     = 10;
    int Boss_Skill              = 11;
    int Boss_SkillOver        = 12;
    int Boss_PlayFire        = 13;
    int Boss_LightBall      = 14;
    int Boss_Show = 15;
    int Boss_UnBeHit = 16;
    
    /**角色状态枚举*/
    int HeroAtionControl = 33;

	    /**地面状态*/
	    int Stand_ACT                  = 0;
	    int Right_ACT                = 1;
	    int Up_ACT                   = 2;
	    int Down_ACT                = 3;
	    int UpRight_ACT           = 4;
	    int DownRight_ACT      = 5;
	    int Back_ACT             = 6;
	    int Behit_ACT             = 7;
	    int BehitFlyUp_ACT       = 8;
	    int BehitFlyDown_ACT  = 10;
	    int LayBehit_ACT       = 11;
	    int SkyBehitFlyUp_ACT          = 9;
	    /**
	     * Shares 11 with LayBehit_ACT, so a state comparison against either name matches the same
	     * value; several other action names below also share numbers.
	     */
	    int SkyBehitFlyDown_ACT      = 11;
	    int SkyFitFlyDown_ACT         = 12;
	    int Landing_ACT      = 13;
	    int Lay_ACT            = 14;
	    int ReStand_ACT       = 15;
	    int FlyBehit_ACT      = 16;
	    int BestBehitFly_ACT    = 17;
	    int BigMove_ACT      = 18;
	    
	    int MoveFly_ACT      = 19;
	    int Rest_ACT           = 20;	
	    int Die_ACT      = 21;
	    int LayDie_ACT  = 23;
	    
	    /**攻击状态*/
	    int EnemyNearAttack_ACT1      = 24;
	    int EnemyNearAttack_ACT2       = 25;
	    int EnemyNearAttack_ACT3       = 26;
	    int EnemyFarAttack_ACT1          = 27;
	    int EnemyFarAttack_ACT2        = 28;
	    int EnemyFarAttack_ACT3          = 29;
	    int Miss_ACT    = 29;
	    int EnemyFarBattle_ACT          = 30;
	    int SkyAttack_ACT    = 20;
	    int EnemySkillAttack_ACT1       = 30;
	    int EnemySkillAttack_ACT2     = 31;
	    int EnemySkillAttack_ACT3        = 32; 
	    
	    int Skills_2_ACT = 32;          
	    int SkyDownAttack_ACT  = 37;
	    int Skills_4_ACT  = 38;
	    int Skills_3_ACT  = 41;
	    
	    /**主角近身连续攻击0第一段1第二段2第三段3第四段*/
	    int HeroAttack_ACT           = 24;
	    int HeroAttack_2       = 25;
	    int HeroAttack_3      = 26;
	    int HeroAttack_4       = 27;
	    int HeroAttack_5       = 28;
	    int HeroAttack_6         = 19;
	    
	    /**主角空中攻击*/
	    int HeroSkyDownAttack_2  = 38;
	    int HeroSkyDownAttack_3  = 39;
	    
	    /**主角普通技能*/
	    int HeroSkills_1_2  = 30;
	    int HeroSkills_1_3  = 31;
	    
	    /**主角空中技能*/
	    int HeroSkills_2_2  = 33;
	    int HeroSkills_2_3  = 34;
	    int HeroSkills_2_4  = 35;
	    int HeroSkills_2_5  = 36;
	    int HeroSkills_2_6  = 37;
	    /**主角超杀技能*/
	    int HeroSkills_3_2  = 36;
	    int HeroSkills_3_3  = 37;
	    int HeroSkills_3_5  = 39;
	    int HeroSkills_3_6  = 40;
	    /**主角超杀技能*/
	    int HeroSkills_4_2  = 42;
	    int HeroSkills_4_3  = 43;
	    
	    /**
	     * The turn states 44 and 45 are the highest action numbers defined here.
	     */
	    int HeroTurnLeft  = 44;
	    int HeroTurnRight = 45;
	        
	    /**受伤状态*/
	    int HitFly_ACT                   = 32;
	    int HeroHitFly1             = 33;
	    int HeroMiss2              = 30;
	    int HeroMiss3              = 31;
	    int HeroHitFly2              = 36;
	    
	    /**Boss技能战*/
	    int BOSS_SkillBattle_ACT   = 33;
	    int BOSS_SkillBattle_ACT1  = 34;
	    int BOSS_SkillBattle_ACT2  = 35;

	    int EnemyAllDie         = 25;
	    int EnemyDie1    = 21;
	    int EnemyDie2      = 22;
	    int EnemyDie3      = 23;
	    
	    int EnemyAttack2     = 33;
	    
	    int EnemyFire     = 32;
	    
	    int MoToEnemy   = 34;
	    int MoToBarrier = 35;
	    
	    int Fighting_1  = 34;
	    int Fighting_2  = 35;
	    
	    /**敌人靠近自己时候 没攻击次数*/
	    int EnemyBehitIntervalTime                   = 0;
	    int HeroBehitIntervalTime                   = 0;
	    
	    int ButtonControl	    = 36;
	    
	    int Skills_1_ACT = 29; //普通技能
	    
	    //道具状态
	    int BuffDoor            = 27;
	    int TaskItem                = 28;
	    int SpecallDoor  = 26;
	    
	    /**
	     * The weak battle modes 30 to 32 lie above every Mode code in this interface, whose
	     * largest is 29.
	     */
	    int WeakModeisBattle1 = 30;
	    int WeakModeisBattle2 = 31;
	    int WeakModeisBattle8 = 32;
	    
	    /**宏定义ActorControl*/
	    short
	          ActorHorizontal =  0x0001 , //  水平反转
	          ActorVertical =    0x0002 ,   //垂直反转
	          ActorControl =     0x0004 ,   //处理逻辑
	          ActorShow =        0x0008 ,   //最后显示
	          ActorNeverLife =   0x0010 ,   //不死
	          ActorCollide =     0x0020 ,   //碰撞
	          ActorHero =        0x0040 ; 
	
}
