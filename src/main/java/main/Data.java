package main;

import android.api.rms.RecordStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

import king86.Common;

/**
 * The game's model, all static: the one hero (level, EXP, HP/MP, attack, buffs), the bag and
 * money, weapons and durability, skills, gate progress, the purchase flags that MessBuy grants,
 * the resource and enemy tables, and the three record stores (game save, bag, daily reward).
 * The hero arguments of the getters are ignored: callers pass HeroSelect, Game.HeroPoint (an
 * act[] slot) or the hero's script Level alike, and the game has one playable hero.
 */
public class Data
{
  static final boolean Debug = false;

  /** Number of /anim/N.anim files tried at start-up, and size of Game.img_Actor (/actor/N.png ids). */
  static int AnimMax = 80;
  static int AnimImageMax = 128;

  private static final int LV_MAX = 99;
  private static final int MONEY_MAX = 9999999;
  private static final int RES_MAX = 128;

  static String SaveName = "DYG";
  static int SettingHeroNamber = 1;
  static int HeroSelect = 0;
  static int Difficulty;
  /** The RPG world map and magic gate are not part of this game; no gate has id -1. */
  static int SettingWordlGate = -1;
  static int SettingMagicGate = -1;
  static int SettingEQUIP_MaxLv = 9;
  static int SettingRes_JinDanID = 124;
  /** Ticks between animation steps while the action is stopped. */
  static int FlashTime = 3;

  // ---------------------------------------------------------------- hero
  private static int heroLv = 1;
  private static int heroEx;
  private static int heroHP;
  private static int heroMP;
  private static int heroPP;
  private static int scores;
  private static final int PP_MAX = 100;

  static boolean HeroSuper;
  static boolean isFullMP;
  static boolean isFullPP;
  static boolean isOpenPP;
  static int HeroShowTime;

  // ---------------------------------------------------------------- bag and money (bag save)
  static int Money = 1000;
  /** Always equal to getHEROBAG_NUM(104) and getHEROBAG_NUM(115). */
  static int HP_BAG;
  static int MP_BAG;
  private static int[] bagNum = new int[RES_MAX];
  /** Unworn equipment, one int[]{resID, forge level} per piece. */
  private static Vector equipBag = new Vector();
  /** Worn equipment per slot of Text.getNewResEquipType: {resID, forge level}, resID -1 = none. */
  private static int[][] equipOn = { { -1, 0 }, { -1, 0 }, { -1, 0 }, { -1, 0 }, { -1, 0 } };

  /** Per weapon (0 bare hands, 1 GunZi, 2 ToMo): base attack, extra attack, full durability. */
  static int[][] Weapon = { { 10, 0, 0 }, { 25, 10, 300 }, { 40, 20, 300 } };
  static int[][] WeaponData = { { 10, 0, 0 }, { 25, 10, 300 }, { 40, 20, 300 } };
  static int[] WeaponLv = { 1, 1, 1 };
  static int WeaponPoint;

  /** Skill slots are Game.SkillType: 0 ZaDi, 1 ZhuaZi, 2 ChongCi, 3 LianJi. */
  static int[] UseSkillTime = { 10, 10, 10, 10 };
  static int[] SkillSubMp = { 10, 15, 20, 25 };
  static int[] SuperSkillLv = { 1, 1, 1, 1 };

  // ---------------------------------------------------------------- purchase flags (bag save)
  static boolean isBuyOpenGate;
  static boolean isBuyBoxKey;
  static boolean[] OpenSuperSkill = new boolean[2];
  static boolean ForEverGunZi;
  static boolean ForEverToMo;
  /** Indexed by GetGateOpenWeapon: one slot per chapter and one for the town. */
  static int[] WeaponAttack = { 1, 1, 1, 1, 1, 1, 1 };
  static boolean[] GetGunZi = new boolean[7];
  static boolean[] GetToMo = new boolean[7];

  // ---------------------------------------------------------------- buffs
  /** Pickup bonuses: 0 attack, 1 max HP, 2 defence (Text.BuffValueText). */
  static int[] BuffRes = new int[3];
  static int[] BuffValue = new int[3];
  static int[] BuffState = new int[3];
  private static int[] shownBuffRes = new int[3];
  /** Buff doors: [0] percent of max HP restored once, [1] percent of extra EXP while it lasts. */
  static int[] BuffType = new int[2];
  /** Seconds left on the buff-door effect; both run out together. */
  static int[] HeroBuffTime = { 30, 30 };
  private static final int BUFF_SECONDS = 30;

  // ---------------------------------------------------------------- combat and gate counters
  static int AttackTimes;
  static boolean EnemyAllDie;
  static int EnemyMaxNumber;
  static int HeroBeHitTimes;
  static int HitEnemeyID = -1;
  static boolean IsStop;
  static int GateKillEnemyNumber;
  static int GateKillEnemyHeadNumber;
  static int GateEX;
  static int playhour;
  static int playminute;
  static int playseconds;
  /** Gate clock: ms counted so far, and the ms it last started at (0 while stopped). */
  private static long clockTime;
  private static long clockBase;
  private static boolean clockPaused;

  // ---------------------------------------------------------------- gates and progress
  static int GameGate;
  static boolean[] OpenNewGate = { true, false, false, false, false, false };
  static boolean[] OpenTeachKey = new boolean[5];
  /** Fragments, by Text.Task: 0..2 LongYuan (weapon 1), 3..5 ToMo (weapon 2). */
  static boolean[] IsGetTaskItem = new boolean[6];
  static int TaskPoint = -1;
  static int NPCSignID = -1;
  static boolean PressAttack;
  private static int[] gateDataID = new int[1000];
  /** Boxes opened and events fired: GameGate * 10000 + InitmyID. */
  private static Vector openedActor = new Vector();

  static boolean HeroMapCollide = true;
  static int HeroType;
  static int HeroState;
  static int HeroXTemp;
  static int HeroYTemp;
  static int HeroZTemp;
  static int MapGate;
  static int MapState;
  static int MapX;
  static int MapY;
  static int SaveHeroX;
  static int SaveHeroY;
  static int selectMapDoor;
  static int selMap;
  static int selWorldMap;
  static int[] SmallLastMap = new int[0];
  static int[][] InitSmallMapIcon = new int[7][0];
  static int[][] WorldMapData = new int[3][0];

  // ---------------------------------------------------------------- legacy RPG layer
  static boolean isOpenHelpSkills;
  static boolean DuJie;
  static int MakeManLV;
  static int MakeManType;
  /** Learned attack magics and help magics (经脉), one int[]{id, level} each. */
  private static Vector heroMagic = new Vector();
  private static Vector helpMagic = new Vector();

  // ---------------------------------------------------------------- saves
  static boolean[] isGameSave = new boolean[3];
  static int[] GameMONTH = new int[3];
  static int[] GameDATE = new int[3];
  static int[] GameHOUR = new int[3];
  static int[] GameMINUTE = new int[3];
  static int[] PlayHour = new int[3];
  static int[] PlayMinute = new int[3];
  static int[] PlaySeconds = new int[3];
  /** Play time of the loaded game before sessionStart, in ms. */
  private static long playTime;
  private static long sessionStart = System.currentTimeMillis();

  static {
    // Runs after every field above is set, since fields initialise in textual order. syncPotions
    // copies the new stacks into HP_BAG and MP_BAG.
    bagNum[104] = 3;
    bagNum[115] = 3;
    syncPotions();
    // At level 1 with nothing worn and no buff, this gives 400 HP and 100 MP.
    heroHP = getMaxHP(0);
    heroMP = getMaxMP(0);
  }

  static void out(String s) {
    if (Debug) {
      System.out.println(s);
    }
  }

  static int ShowNumber(int value) {
    return String.valueOf(value).length();
  }

  static void resetArray(int[] array, int value) {
    Arrays.fill(array, value);
  }

  // ================================================================ tables

  // Resource table columns.
  private static final int R_TYPE = 0, R_ICON = 1, R_HP = 2, R_MP = 3, R_ATT = 4, R_DEF = 5,
      R_MISS = 6, R_CRIT = 7, R_MATK = 8, R_LV = 9, R_BUY = 10, R_USE = 11, R_BAG = 12;
  /** Type bits besides the equipment bits of Text.getNewResType. */
  private static final int T_SHOP = 0x4, T_DRUG = 0x10, T_PACK = 0x20, T_MATERIAL = 0x40;
  private static int[][] res;
  /** Recipes: result, material, material count. */
  private static final int[][] CREAT = { { 5, 124, 1 }, { 25, 124, 1 }, { 45, 124, 2 },
      { 65, 124, 2 }, { 85, 124, 3 } };

  /**
   * Builds the resource table. Ids 0..99 are equipment, twenty tiers for each of the five slots
   * of Text.getNewResEquipType; 100..109 HP drugs (104 the common one, 109 a full restore);
   * 110..119 MP drugs (115 the common one, 119 a full restore); 120..123 gift packs; 124..127
   * materials (124 金丹). Icons are pickup states of actor 24: 0 HP drug, 1 MP drug, 2 other.
   */
  static void LoadAllData() {
    // Called lazily by res(), so the table exists before the first read.
    res = new int[RES_MAX][13];
    int[] slotType = Text.getNewResType();
    for (int id = 0; id < RES_MAX; id++) {
      int[] r = res[id];
      // These are defaults for every id. R_LV is overwritten for equipment and gift packs.
      r[R_ICON] = 2;
      r[R_LV] = 1;
      if (id < 100) {
        int slot = id / 20;
        int tier = id % 20 + 1;
        // Only tiers 1 to 5 of each slot carry the shop bit.
        r[R_TYPE] = slotType[slot] | (tier <= 5 ? T_SHOP : 0);
        // For example, id 47 is slot 2, tier 8: level 36, price 2400, crit 8, MP 80.
        r[R_LV] = (tier - 1) * 5 + 1;
        r[R_BUY] = 300 * tier;
        switch (slot) {
        case 0:
          r[R_ATT] = 10 * tier;
          r[R_MATK] = 5 * tier;
          break;
        case 1:
          r[R_DEF] = 3 * tier;
          break;
        case 2:
          r[R_CRIT] = tier;
          r[R_MP] = 10 * tier;
          break;
        case 3:
          r[R_HP] = 30 * tier;
          r[R_DEF] = 2 * tier;
          break;
        default:
          r[R_MISS] = tier;
        }
      } else if (id < 120) {
        // n runs 1 to 10 within each drug block. For example, 104 gives 500 HP for 250 gold, and
        // 115 gives 300 MP for 300 gold.
        int n = id % 10 + 1;
        r[R_TYPE] = T_DRUG | T_SHOP;
        r[R_USE] = 1;
        r[R_BAG] = 1;
        r[R_BUY] = 50 * n;
        if (id < 110) {
          r[R_ICON] = 0;
          r[R_HP] = 100 * n;
        } else {
          r[R_ICON] = 1;
          r[R_MP] = 50 * n;
        }
      } else if (id < 124) {
        int pack = id - 120;
        r[R_TYPE] = T_PACK;
        r[R_USE] = 9;
        r[R_BAG] = 2;
        // R_MATK holds the pack index, 0 to 3, not a magic attack. For example, 122 has pack 2,
        // level 21 and price 6000.
        r[R_MATK] = pack;
        r[R_LV] = 1 + 10 * pack;
        r[R_BUY] = 2000 * (pack + 1);
      } else {
        r[R_TYPE] = T_MATERIAL;
        r[R_BAG] = 3;
        r[R_BUY] = 500;
      }
    }
  }

  private static int res(int resID, int col) {
    if (res == null) {
      LoadAllData();
    }
    // An id outside 0..127 reads as 0 in every column: no stats, type 0, price 0.
    return (resID >= 0 && resID < RES_MAX) ? res[resID][col] : 0;
  }

  /** Forge growth shared by every stat: +10% of the base per forge level. */
  private static int lvUp(int base, int lv) {
    // Integer maths truncates, so lvUp(25, 3) = 25 * 13 / 10 = 32, and level 0 returns the base.
    return base * (10 + lv) / 10;
  }

  static int getResMaxNum() { return RES_MAX; }
  static int getResType(int resID) { return res(resID, R_TYPE); }
  static int getResIcon(int resID) { return res(resID, R_ICON); }
  static int getResHP(int resID) { return res(resID, R_HP); }
  static int getResMP(int resID) { return res(resID, R_MP); }
  static int getResAtt(int resID) { return res(resID, R_ATT); }
  static int getResSubAtt(int resID) { return res(resID, R_DEF); }
  static int getResMiss(int resID) { return res(resID, R_MISS); }
  static int getResDoubleAtt(int resID) { return res(resID, R_CRIT); }
  static int getResMagicAtt(int resID) { return res(resID, R_MATK); }
  static int getResLvLimit(int resID) { return res(resID, R_LV); }
  static int getResBuyMoney(int resID) { return res(resID, R_BUY); }
  /**
   * Selling pays half the buy price, rounded down, so 250 sells for 125.
   */
  static int getResSellMoney(int resID) { return res(resID, R_BUY) / 2; }
  static int getResUseType(int resID) { return res(resID, R_USE); }
  /** Every item suits the one hero. */
  static int getResToHero(int resID) { return 0; }
  static int getResLvUpAtt(int base, int lv) { return lvUp(base, lv); }
  static int getResLvUpSubAtt(int base, int lv) { return lvUp(base, lv); }
  static int getResLvUpMiss(int base, int lv) { return lvUp(base, lv); }
  static int getResLvUpDoubleAtt(int base, int lv) { return lvUp(base, lv); }
  static int getResLvUpHp(int base, int lv) { return lvUp(base, lv); }
  static int getResLvUpMp(int base, int lv) { return lvUp(base, lv); }

  static boolean isEquipType(int resID) { return resID >= 0 && resID < 100; }
  static boolean isDrugType(int resID) { return (res(resID, R_TYPE) & T_DRUG) != 0; }
  static boolean isSuperDrugType(int resID) { return resID == 109 || resID == 119; }
  static boolean getisLvUp(int resID) { return isEquipType(resID); }

  static String getResName(int resID) {
    return (Text.ResName != null && resID >= 0 && resID < Text.ResName.length) ? Text.ResName[resID] : "";
  }

  /**
   * Multi-line description at forge level lv: the name line, the stat lines, and the about text
   * with the price.
   */
  static String getResProperty(int resID, int lv, boolean name, boolean stats, boolean about) {
    StringBuffer sb = new StringBuffer();
    if (name) {
      sb.append(getResName(resID));
      if (isEquipType(resID)) {
        sb.append(Text.UsualSign[5]).append(lv);
      }
    }
    if (stats) {
      int[] cols = { R_HP, R_MP, R_ATT, R_DEF, R_CRIT, R_MISS };
      // labels[i] is the Text.UsualText index naming cols[i]. Both arrays must keep the same
      // length and order.
      int[] labels = { 26, 27, 28, 30, 31, 32 };
      for (int i = 0; i < cols.length; i++) {
        int v = res(resID, cols[i]);
        if (v != 0) {
          // Only equipment grows with forge level; other items show their raw value.
          appendLine(sb, Text.UsualText[labels[i]] + Text.UsualSign[5] + (isEquipType(resID) ? lvUp(v, lv) : v));
        }
      }
      if (isEquipType(resID)) {
        appendLine(sb, Text.UsualText[44] + getResLvLimit(resID) + Text.UsualText[45]);
      }
    }
    if (about) {
      if (Text.ResAbout != null && resID >= 0 && resID < Text.ResAbout.length) {
        appendLine(sb, Text.ResAbout[resID]);
      }
      appendLine(sb, Text.UsualText[47] + getResBuyMoney(resID));
    }
    return sb.toString();
  }

  private static void appendLine(StringBuffer sb, String line) {
    // A newline goes only between lines, never before the first one.
    if (sb.length() > 0) {
      sb.append('\n');
    }
    sb.append(line);
  }

  static String getResDataAbout(int resID, int lv, boolean about) {
    return getResProperty(resID, lv, false, true, about);
  }

  static int getNewResMaxNum() { return CREAT.length; }

  static int getCreatResID(int creatID) {
    return (creatID >= 0 && creatID < CREAT.length) ? CREAT[creatID][0] : -1;
  }

  static String getCreatResAbout(int creatID) {
    if (creatID < 0 || creatID >= CREAT.length) {
      return "";
    }
    int[] c = CREAT[creatID];
    return Text.UsualText[46] + Text.UsualSign[0] + getResName(c[1]) + "x" + c[2] + "(" + getHEROBAG_NUM(c[1]) + ")";
  }

  /** Crafts recipe creatID when the bag holds its materials; false leaves the bag as it was. */
  static boolean getCreatResOK(int creatID) {
    // Materials are checked before anything is removed, so a failed craft leaves the bag
    // unchanged.
    if (creatID < 0 || creatID >= CREAT.length || getHEROBAG_NUM(CREAT[creatID][1]) < CREAT[creatID][2]) {
      return false;
    }
    setSearchSubHeroBag(CREAT[creatID][1], CREAT[creatID][2], -1);
    setHEROBAG_ADD(CREAT[creatID][0], 1);
    return true;
  }

  // ================================================================ hero

  private static int clamp(int v, int min, int max) {
    // This expects min <= max.
    return v < min ? min : (v > max ? max : v);
  }

  /** Sum of a stat over the worn equipment, with forge growth. */
  private static int equipSum(int col) {
    int sum = 0;
    for (int i = 0; i < equipOn.length; i++) {
      if (equipOn[i][0] >= 0) {
        sum += lvUp(res(equipOn[i][0], col), equipOn[i][1]);
      }
    }
    return sum;
  }

  static int getHeroLV(int hero) { return heroLv; }

  static void setHeroLV(int hero, int lv) {
    heroLv = clamp(lv, 1, LV_MAX);
  }

  static int getHeroEXing(int hero) { return heroEx; }
  static int getEx(int hero) { return heroEx; }

  /** EXP still needed for the next level: 100 per level. */
  static int getLvUpEx(int hero) { return 100 * heroLv; }

  static void AddEX(int hero, int ex) {
    heroEx += ex;
    // The loop allows several level-ups from one gain, and each one refills HP and MP at the new
    // maximum. For example, level 1 gaining 350 EXP reaches level 3 with 50 EXP.
    while (heroLv < LV_MAX && heroEx >= getLvUpEx(hero)) {
      heroEx -= getLvUpEx(hero);
      heroLv++;
      heroHP = getMaxHP(hero);
      heroMP = getMaxMP(hero);
    }
    // At level 99, EXP is held just below the next threshold, which is 9899.
    if (heroLv >= LV_MAX) {
      heroEx = Math.min(heroEx, getLvUpEx(hero) - 1);
    }
  }

  static void AddScores(int s) {
    scores += s;
  }

  static int getHeroHPing(int hero) { return heroHP; }
  static int getHeroMPing(int hero) { return heroMP; }

  static int getMaxHP(int hero) {
    return 400 + 60 * (heroLv - 1) + equipSum(R_HP) + getMakeManHp(MakeManLV) + BuffRes[1];
  }

  static int getMaxMP(int hero) {
    return 100 + 10 * (heroLv - 1) + equipSum(R_MP) + getMakeManMp(MakeManLV);
  }

  /** Attack shown on the HUD: level, weapon and equipment, without the attack buff. */
  static int getAttack(int hero) {
    int w = clamp(WeaponPoint, 0, WeaponData.length - 1);
    return 20 + 4 * (heroLv - 1) + WeaponData[w][0] + WeaponData[w][1] + equipSum(R_ATT) + getMakeManAtt(MakeManLV);
  }

  /** Attack dealt: the shown attack plus the buff, times the attack level bought for this gate. */
  static int getMaxAttack(int hero) {
    // Math.max keeps a 0 slot from zeroing damage. For example, attack 50, buff 10 and slot value
    // 2 deal 120.
    return (getAttack(hero) + BuffRes[0]) * Math.max(1, WeaponAttack[GetGateOpenWeapon(Game.gate)]);
  }

  /** Defence without the defence buff, which the callers add. */
  static int getMaxSubAttack(int hero) {
    return 5 + 2 * (heroLv - 1) + equipSum(R_DEF) + getMakeManSubAtt(MakeManLV);
  }

  /** Chance in percent of a double hit. */
  static int getDoubleAttack(int hero) {
    return 5 + heroLv / 5 + equipSum(R_CRIT);
  }

  /** Damage multiplier in percent for one hit: 200 on a double hit, else 100. */
  static int getMaxDoubleAttack(int hero) {
    return Common.getGoodLuck(getDoubleAttack(hero)) ? 200 : 100;
  }

  static int getMaxHit(int hero) { return 5 + heroLv / 4; }

  static int getMaxMiss(int hero) { return 5 + heroLv / 10 + equipSum(R_MISS); }

  static void AddHP(int hero, int hp) {
    // Handles negative amounts too: HP stays within 0..max.
    heroHP = clamp(heroHP + hp, 0, getMaxHP(hero));
  }

  static void AddMP(int hero, int mp) {
    heroMP = clamp(heroMP + mp, 0, getMaxMP(hero));
  }

  static void SubHP(int hero, int hp) {
    heroHP = Math.max(0, heroHP - hp);
  }

  /** PP fills by enemy hits; when full with PP open the hero turns super until it runs out. */
  static void AddPP(int hero, int pp) {
    // PP is capped at 100. Super mode starts only while isOpenPP is set.
    heroPP = Math.min(PP_MAX, heroPP + pp);
    if (isOpenPP && heroPP >= PP_MAX) {
      HeroSuper = true;
    }
  }

  static void SubPP(int hero, int pp) {
    // While isFullPP is set, PP never drains, so super mode cannot end here.
    if (isFullPP) {
      return;
    }
    heroPP = Math.max(0, heroPP - pp);
    if (heroPP == 0) {
      HeroSuper = false;
    }
  }

  /**
   * Runs every frame and in the death paths. A dead hero with an HP potion (104) uses it and gets
   * full HP back; a pending HP buff-door heal is applied once.
   */
  static void AutoAddHP() {
    // The revive comes first, so a heal door taken on the same frame is applied to the revived
    // hero.
    if (heroHP <= 0 && HP_BAG > 0) {
      setSearchSubHeroBag(104, 1, -1);
      heroHP = getMaxHP(HeroSelect);
    }
    // The heal is a percentage of max HP, taken once because BuffType[0] is cleared. For example,
    // max 600 at 20 heals 120.
    if (BuffType[0] > 0 && heroHP > 0) {
      AddHP(HeroSelect, getMaxHP(HeroSelect) * BuffType[0] / 100);
      BuffType[0] = 0;
    }
  }

  /** Keeps MP full while the script asks for it, else an MP potion (115) refills an empty bar. */
  static void AutoAddMP() {
    // isFullMP takes precedence over potions, so none are used while it is set.
    if (isFullMP) {
      heroMP = getMaxMP(HeroSelect);
    } else if (heroMP <= 0 && MP_BAG > 0) {
      setSearchSubHeroBag(115, 1, -1);
      heroMP = getMaxMP(HeroSelect);
    }
    if (isFullPP) {
      heroPP = PP_MAX;
    }
  }

  /** The town refills the hero and ends super mode. */
  static void InitHeroData(int gameGate) {
    heroHP = getMaxHP(HeroSelect);
    heroMP = getMaxMP(HeroSelect);
    heroPP = 0;
    HeroSuper = false;
  }

  // ================================================================ enemies

  private static int enemyLv(int level) {
    return clamp(level, 1, LV_MAX);
  }

  static int getEnemyHP(int level, boolean isBoss) {
    // For example, level 10 gives HP 500 (5000 for a boss) and attack 100 (200 for a boss).
    int hp = 100 + 40 * enemyLv(level);
    return isBoss ? hp * 10 : hp;
  }

  static int getEnemyAtt(Actor enemy) {
    int att = 20 + 8 * enemyLv(enemy.Level);
    return enemy.isBoss ? att * 2 : att;
  }

  static int getEnemySubAtt(int level, boolean isBoss) {
    int def = 2 * enemyLv(level);
    return isBoss ? def * 2 : def;
  }

  static int getEnemyMiss(int level, boolean isBoss) {
    return isBoss ? 15 : 10;
  }

  /** Bars the boss HP is split into. */
  static int getEnemyNumHP(int level, boolean isBoss) {
    return isBoss ? 3 : 1;
  }

  /** An enemy died: count it and give its EXP (ten times for a boss, more during an EXP buff). */
  static void setAward(Actor enemy) {
    GateKillEnemyNumber++;
    // For example, a level 10 boss gives 60 * 10 = 600 EXP, and 900 with a 50% EXP buff. The bonus
    // is rounded down.
    int ex = 10 + 5 * enemyLv(enemy.Level);
    if (enemy.isBoss) {
      GateKillEnemyHeadNumber++;
      ex *= 10;
    }
    ex += ex * BuffType[1] / 100;
    GateEX += ex;
    AddEX(HeroSelect, ex);
  }

  /** Keeps a boss's HP from going below 0, so its stacked bar stays in range. */
  static void SubBossHP(Actor boss) {
    if (boss.isDrawBlood && boss.HP < 0) {
      boss.HP = 0;
    }
  }

  static boolean CheckStopActorActionTime() {
    return IsStop;
  }

  /** True when the hero's skill actor is on a frame with an attack (red) box. */
  static boolean HeroHitRedFrame(int skillPoint) {
    if (skillPoint < 0 || Game.act == null || skillPoint >= Game.act.length || Game.act[skillPoint] == null
        || Game.act[skillPoint].anim == null) {
      return false;
    }
    int[] box = Game.act[skillPoint].getRedBox();
    // A frame with no attack box has a box with zero width or zero height.
    return box[0] != box[2] && box[1] != box[3];
  }

  // ================================================================ gate reward and clock

  static void InitGateRewardData() {
    GateKillEnemyNumber = 0;
    GateKillEnemyHeadNumber = 0;
    GateEX = 0;
    AttackTimes = 0;
    HeroBeHitTimes = 0;
    clockTime = 0;
    clockBase = System.currentTimeMillis();
    clockPaused = false;
  }

  static void StopTimer() {
    clockTime = 0;
    clockBase = 0;
    clockPaused = false;
  }

  /** false stops the gate clock; both fill playhour, playminute and playseconds. */
  static void setPassOverTime(boolean running) {
    long now = System.currentTimeMillis();
    if (running) {
      // A restart keeps clockTime, so time counted before the stop is not lost.
      if (clockBase == 0) {
        clockBase = now;
      }
    } else if (clockBase != 0) {
      // Stopping folds the running span into clockTime.
      clockTime += now - clockBase;
      clockBase = 0;
    }
    // Clearing the pause flag means a later SetSystemTime will not restart a clock stopped here.
    clockPaused = false;
    // For example, 3725 s shows as 1 h 2 min 5 s.
    int s = (int) ((clockTime + (clockBase != 0 ? now - clockBase : 0)) / 1000);
    playhour = s / 3600;
    playminute = s / 60 % 60;
    playseconds = s % 60;
  }

  /** Skills stop the gate clock; this restarts it once the skill or its dialog is over. */
  static void SetSystemTime() {
    if (clockPaused) {
      // Acts only after pauseClock. A clock stopped any other way stays stopped.
      clockBase = System.currentTimeMillis();
      clockPaused = false;
    }
  }

  private static void pauseClock() {
    // Pausing a stopped clock does nothing and does not set clockPaused.
    if (clockBase != 0) {
      clockTime += System.currentTimeMillis() - clockBase;
      clockBase = 0;
      clockPaused = true;
    }
  }

  /** Rating of the gate in percent: 5 off for each hit taken. */
  static int GateDgrees() {
    // For example, 7 hits give 65; 20 or more give 0.
    return Math.max(0, 100 - 5 * HeroBeHitTimes);
  }

  // ================================================================ money

  static void AddMoney(int money) {
    // Money stays in 0..9999999. A gain past the cap is lost, and overspending stops at 0.
    Money = clamp(Money + money, 0, MONEY_MAX);
  }

  static void SubMoney(int money) {
    Money = clamp(Money - money, 0, MONEY_MAX);
  }

  static boolean isMoney(int money) {
    return Money >= money;
  }

  /** Gold price: 0 potions and skill uses (NPC shops), 1 repair, 2 a skill level in the skill tab. */
  static int BuyItemMoney(int item) {
    // Every item returns the same 2000, whatever is passed.
    return 2000;
  }

  static boolean IsBuySeccess(int item) {
    if (!isMoney(BuyItemMoney(item))) {
      return false;
    }
    // Gold is taken only after the check passes, so a failed buy changes nothing.
    SubMoney(BuyItemMoney(item));
    return true;
  }

  /** Reward for clearing a gate of chapter 1..6: 1000 per chapter and 100 per gate in it. */
  static int GetGateMoney(int gate) {
    int chapter = gate / 100;
    // For example, gate 305 pays 3500, while 701 and anything below 100 pay 0.
    return (chapter >= 1 && chapter <= 6) ? 1000 * chapter + 100 * (gate % 100) : 0;
  }

  // ================================================================ bag

  private static void syncPotions() {
    // Must run after every bagNum change to 104 or 115, or HP_BAG and MP_BAG go stale.
    HP_BAG = bagNum[104];
    MP_BAG = bagNum[115];
  }

  private static int bagType(int resID) {
    // Equipment goes to list 0; other ids go to their R_BAG column: drugs 1, packs 2, materials 3.
    return isEquipType(resID) ? 0 : res(resID, R_BAG);
  }

  /** Resource id of entry index of stack list type, or -1. */
  private static int stackAt(int type, int index) {
    for (int id = 0; id < RES_MAX; id++) {
      // The index counts down over matching ids, so list order is by id, not by when items were
      // added.
      if (bagNum[id] > 0 && bagType(id) == type && index-- == 0) {
        return id;
      }
    }
    return -1;
  }

  /** Lists: 0 equipment, 1 drugs, 2 gift packs, 3 materials. */
  static int CheckHeroBadResNum(int type) {
    if (type == 0) {
      // Each piece of equipment is its own entry because forge levels differ. Stacks count one
      // entry per id.
      return equipBag.size();
    }
    int n = 0;
    for (int id = 0; id < RES_MAX; id++) {
      if (bagNum[id] > 0 && bagType(id) == type) {
        n++;
      }
    }
    return n;
  }

  static int getBAG_ID(int type, int index) {
    if (type == 0) {
      return (index >= 0 && index < equipBag.size()) ? ((int[]) equipBag.elementAt(index))[0] : -1;
    }
    return stackAt(type, index);
  }

  /** Forge level for equipment, stack size otherwise. */
  static int getBAG_NUM(int type, int index) {
    if (type == 0) {
      return (index >= 0 && index < equipBag.size()) ? ((int[]) equipBag.elementAt(index))[1] : 0;
    }
    int id = stackAt(type, index);
    return id < 0 ? 0 : bagNum[id];
  }

  static int getHEROBAG_EQUIP_MAX() {
    return equipBag.size();
  }

  static int getHEROBAG_NUM(int resID) {
    // Equipment is counted by pieces, whatever their forge level.
    if (isEquipType(resID)) {
      int n = 0;
      for (int i = 0; i < equipBag.size(); i++) {
        if (((int[]) equipBag.elementAt(i))[0] == resID) {
          n++;
        }
      }
      return n;
    }
    return (resID >= 0 && resID < RES_MAX) ? bagNum[resID] : 0;
  }

  static void setHEROBAG_ADD(int resID, int num) {
    if (resID < 0 || resID >= RES_MAX || num <= 0) {
      return;
    }
    if (isEquipType(resID)) {
      for (int i = 0; i < num; i++) {
        // Each added piece starts at forge level 0.
        setHEROBAG_EQUIP_ADD(resID, 0);
      }
    } else {
      // Stacks are capped at 9999, and the excess is dropped.
      bagNum[resID] = Math.min(bagNum[resID] + num, 9999);
      syncPotions();
    }
  }

  static void setHEROBAG_EQUIP_ADD(int resID, int lv) {
    if (isEquipType(resID)) {
      equipBag.addElement(new int[] { resID, lv });
    }
  }

  static void setHEROBAG_EQUIP_LvUp(int bagID) {
    if (bagID >= 0 && bagID < equipBag.size()) {
      int[] e = (int[]) equipBag.elementAt(bagID);
      e[1] = Math.min(e[1] + 1, SettingEQUIP_MaxLv);
    }
  }

  /** Removes num of resID from the bag; the third argument is unused (callers pass -1). */
  static void setSearchSubHeroBag(int resID, int num, int sign) {
    if (resID < 0 || resID >= RES_MAX) {
      return;
    }
    if (isEquipType(resID)) {
      // Removal goes from the end, so the newest pieces go first, whatever their forge level.
      // Asking for more than is held removes all.
      for (int i = equipBag.size() - 1; i >= 0 && num > 0; i--) {
        if (((int[]) equipBag.elementAt(i))[0] == resID) {
          equipBag.removeElementAt(i);
          num--;
        }
      }
    } else {
      // A stack never goes below 0.
      bagNum[resID] = Math.max(0, bagNum[resID] - num);
      syncPotions();
    }
  }

  static void setUseDrug(int hero, int resID) {
    if (getHEROBAG_NUM(resID) <= 0) {
      return;
    }
    // 109 and 119 both fill HP and MP completely.
    if (isSuperDrugType(resID)) {
      heroHP = getMaxHP(hero);
      heroMP = getMaxMP(hero);
    } else {
      AddHP(hero, getResHP(resID));
      AddMP(hero, getResMP(resID));
    }
    setSearchSubHeroBag(resID, 1, -1);
  }

  /** Gift pack k gives 5 * (k + 1) of each potion. */
  static void setLiBaoGaveRes(int libao) {
    // For example, pack 0 gives 5 of each potion and pack 3 gives 20.
    setHEROBAG_ADD(104, 5 * (libao + 1));
    setHEROBAG_ADD(115, 5 * (libao + 1));
  }

  static int getWeaponLvUp(int lv) {
    // For example, level 2 costs 1500.
    return 500 * (lv + 1);
  }

  // ================================================================ worn equipment

  private static int equipSlot(int resID) {
    // Ids 0..19 map to slot 0 and 80..99 to slot 4, matching LoadAllData's id / 20. This only
    // holds for equipment ids.
    return resID / 20;
  }

  static int getHeroPutOnEquipResID(int hero, int equipSlot) {
    return (equipSlot >= 0 && equipSlot < equipOn.length) ? equipOn[equipSlot][0] : -1;
  }

  static int getHeroPutOnEquipResLv(int hero, int equipSlot) {
    return (equipSlot >= 0 && equipSlot < equipOn.length) ? equipOn[equipSlot][1] : 0;
  }

  /** The hero can wear resID. */
  static boolean isHeroPutOn(int hero, int resID) {
    return isEquipType(resID) && heroLv >= getResLvLimit(resID);
  }

  static void setDeleteHeroPutOnEquip(int hero, int equipSlot) {
    if (equipSlot >= 0 && equipSlot < equipOn.length) {
      equipOn[equipSlot][0] = -1;
      equipOn[equipSlot][1] = 0;
    }
  }

  static void setHeroTakeOff(int hero, int equipSlot) {
    if (getHeroPutOnEquipResID(hero, equipSlot) >= 0) {
      setHEROBAG_EQUIP_ADD(equipOn[equipSlot][0], equipOn[equipSlot][1]);
      setDeleteHeroPutOnEquip(hero, equipSlot);
    }
  }

  /** Wears a picked-up item; toBag puts the item it replaces into the bag. */
  static void setHeroPickPutOn(int hero, int resID, boolean toBag) {
    if (!isHeroPutOn(hero, resID)) {
      // If the hero's level is too low, the item goes to the bag instead of being worn.
      setHEROBAG_ADD(resID, 1);
      return;
    }
    int slot = equipSlot(resID);
    // Without toBag, the piece already in the slot is dropped, not kept.
    if (toBag) {
      setHeroTakeOff(hero, slot);
    }
    equipOn[slot][0] = resID;
    // A picked-up item is always worn at forge level 0.
    equipOn[slot][1] = 0;
  }

  /** Wears equipment bag entry bagID, putting the replaced piece back into the bag. */
  static boolean setHeroPutOn(int hero, int bagID) {
    if (bagID < 0 || bagID >= equipBag.size()) {
      return false;
    }
    int[] e = (int[]) equipBag.elementAt(bagID);
    if (!isHeroPutOn(hero, e[0])) {
      return false;
    }
    // The piece taken off is added at the end of the bag list. Entries after bagID shift down by
    // one.
    equipBag.removeElementAt(bagID);
    int slot = equipSlot(e[0]);
    setHeroTakeOff(hero, slot);
    equipOn[slot][0] = e[0];
    equipOn[slot][1] = e[1];
    return true;
  }

  // ================================================================ magic, help magic, cultivation

  private static int listValue(Vector list, int index, int col) {
    // A missing entry reads as id -1 and level 0.
    return (index >= 0 && index < list.size()) ? ((int[]) list.elementAt(index))[col] : (col == 0 ? -1 : 0);
  }

  private static int listIndex(Vector list, int id) {
    for (int i = 0; i < list.size(); i++) {
      if (((int[]) list.elementAt(i))[0] == id) {
        return i;
      }
    }
    return -1;
  }

  private static void listLvUp(Vector list, int index, int max) {
    if (index >= 0 && index < list.size()) {
      int[] e = (int[]) list.elementAt(index);
      e[1] = Math.min(e[1] + 1, max);
    }
  }

  static void AddHeroMaigc(int hero, int magicID) {
    // ATT_MAGIC_ABOUT holds a name and an about text per magic, hence length / 2. A duplicate is
    // ignored, and a new magic starts at level 1.
    if (magicID >= 0 && magicID < Text.ATT_MAGIC_ABOUT.length / 2 && listIndex(heroMagic, magicID) < 0) {
      heroMagic.addElement(new int[] { magicID, 1 });
    }
  }

  static int getHero_Magic_Num(int hero) { return heroMagic.size(); }
  static int getHeroMagicID(int hero, int bagID) { return listValue(heroMagic, bagID, 0); }
  static int getHeroMagicLv(int hero, int bagID) { return listValue(heroMagic, bagID, 1); }

  static void setHeroMagicLv(int hero, int bagID) {
    listLvUp(heroMagic, bagID, 9);
  }

  static String getMAGIC_NAME(int magicID) {
    return (magicID >= 0 && 2 * magicID < Text.ATT_MAGIC_ABOUT.length) ? Text.ATT_MAGIC_ABOUT[2 * magicID] : "";
  }

  static String getHeroMaigcAbout(int hero, int bagID) {
    int id = getHeroMagicID(hero, bagID);
    return (id >= 0 && 2 * id + 1 < Text.ATT_MAGIC_ABOUT.length) ? Text.ATT_MAGIC_ABOUT[2 * id + 1] : "";
  }

  static int getSkillsLvUpMoney(int lv, int magicID) { return 500 * lv; }

  /** From level 3 on a magic also takes one 金丹. */
  static int getSkillsLvUpRes(int lv, int magicID) {
    // Levels 1 and 2 need no material.
    return lv >= 3 ? SettingRes_JinDanID : -1;
  }

  /** Help magic levels: 1 learned, 2 opened; slots are the order of learning. */
  static int getHero_HelpMagic_Num(int hero) { return helpMagic.size(); }
  static int getHeroHelpMagicID(int hero, int bagID) { return listValue(helpMagic, bagID, 0); }
  static int getHeroHelpMagicLv(int hero, int bagID) { return listValue(helpMagic, bagID, 1); }

  static int isHeroHelpMagicStudy(int hero, int skillID) {
    return listIndex(helpMagic, skillID);
  }

  static void setHeroHelpMagicLv(int hero, int bagID) {
    listLvUp(helpMagic, bagID, 2);
  }

  static int getHelpSkillsLvUpMoney(int lv) { return 1000 * lv; }

  static int getHeroHelpMagicLvUpMoney(int hero, int bagID) {
    // This is the price of the next level: level 1 costs 2000.
    return getHelpSkillsLvUpMoney(getHeroHelpMagicLv(hero, bagID) + 1);
  }

  static String getHelpSkillsName(int skillID) {
    return (Text.HelpSkillsName != null && skillID >= 0 && skillID < Text.HelpSkillsName.length) ? Text.HelpSkillsName[skillID] : "";
  }

  static String getHelpSkillsAbout(int hero, int bagID) {
    int id = getHeroHelpMagicID(hero, bagID);
    return (Text.HelpSkillsAbout != null && id >= 0 && id < Text.HelpSkillsAbout.length) ? Text.HelpSkillsAbout[id] : "";
  }

  static String getMakeManName(int lv) {
    String[] names = Text.getMakeManName();
    return (lv >= 0 && lv < names.length) ? names[lv] : "";
  }

  /**
   * Each cultivation stage adds 100 HP, 50 MP, 10 attack and 5 defence. Stage 0 adds nothing.
   */
  static int getMakeManHp(int lv) { return 100 * lv; }
  static int getMakeManMp(int lv) { return 50 * lv; }
  static int getMakeManAtt(int lv) { return 10 * lv; }
  static int getMakeManSubAtt(int lv) { return 5 * lv; }
  /** 金丹 needed to reach stage lv. */
  static int getMakeManLvUpEx(int lv) { return 2 * lv; }

  static String getTaskAbout(int task) {
    return (Text.TaskAbout != null && task >= 0 && task < Text.TaskAbout.length) ? Text.TaskAbout[task] : "";
  }

  // ================================================================ skills

  static boolean GetSuperSkillState() {
    return Game.PlaySuperSkill[0] || Game.PlaySuperSkill[1] || Game.PlaySuperSkill[2] || Game.PlaySuperSkill[3];
  }

  static boolean CheckHeroPlaySkill() {
    return GetSuperSkillState() || Game.HeroSkillPoint != -1;
  }

  /** Clears the skill flags; a skill that ends this way restarts the gate clock. */
  static void SetSuperSkillData() {
    Arrays.fill(Game.PlaySuperSkill, false);
    // Ending a skill restarts the clock that useSkill paused.
    SetSystemTime();
  }

  static void SetSmallSkillData() {
    Arrays.fill(Game.SmallSkill, false);
  }

  /**
   * Fires skill slot (Game.SkillType) as PlaySuperSkill[flag], starting its hero chain. Skills 0
   * and 1 (ZaDi, ZhuaZi) allow a follow-up: the small-skill buttons show while they run, each
   * once its teaching step is open.
   */
  private static void useSkill(int slot, int flag, int state) {
    // The use count stops at 0, and MP likewise never goes negative.
    if (UseSkillTime[slot] > 0) {
      UseSkillTime[slot]--;
    }
    heroMP = Math.max(0, heroMP - SkillSubMp[slot]);
    // The gate clock stands still while a skill plays.
    pauseClock();
    Game.PlaySuperSkill[flag] = true;
    if (Game.act != null && Game.act[Game.HeroPoint] != null) {
      Game.act[Game.HeroPoint].gotoState(state, true);
    }
    // Flags 0 and 1 belong to ZhuaZi and ZaDi, the two that allow a follow-up.
    if (flag <= 1) {
      // The ZhuaZi button follows OpenTeachKey[3] and the LianJi button follows OpenTeachKey[1].
      setSmallSkillVisible(OpenTeachKey[3], OpenTeachKey[1]);
    }
  }

  private static void setSmallSkillVisible(boolean zhuaZi, boolean lianJi) {
    UI key = UIScreen.FindUIKey("Skill_ZhuaZi");
    // The key is null when its UI is not loaded, and then nothing changes.
    if (key != null) {
      key.setVisible(zhuaZi);
    }
    key = UIScreen.FindUIKey("Skill_LianJi");
    if (key != null) {
      key.setVisible(lianJi);
    }
  }

  /** ChongCi. */
  static void UseSkill1_AI() {
    // Slot, flag and state differ for each skill, so change all three together.
    useSkill(2, 3, ActorSetting.Skills_4_ACT);
  }

  /** ZaDi. */
  static void UseSkill2_AI() {
    useSkill(0, 1, ActorSetting.Skills_1_ACT);
  }

  /** ZhuaZi. */
  static void UseSkill3_AI() {
    useSkill(1, 0, ActorSetting.Skills_3_ACT);
  }

  /** LianJi. */
  static void UseSkill4_AI() {
    useSkill(3, 2, ActorSetting.Skills_2_ACT);
  }

  /** Hides the small-skill buttons once no skill that allows a follow-up is running. */
  static void DeleteSkillIcon() {
    if (!Game.PlaySuperSkill[0] && !Game.PlaySuperSkill[1]) {
      setSmallSkillVisible(false, false);
    }
  }

  static void AddSkillTimes(int times) {
    for (int i = 0; i < UseSkillTime.length; i++) {
      UseSkillTime[i] += times;
    }
  }

  /** Raises the skill a level below maxLv, paid in gold; without the gold nothing changes. */
  static void GetSuperSkillLv(int skill, int maxLv) {
    // IsBuySeccess comes last, so gold is taken only when the level can actually rise.
    if (skill >= 0 && skill < SuperSkillLv.length && SuperSkillLv[skill] < maxLv && IsBuySeccess(2)) {
      SuperSkillLv[skill]++;
    }
  }

  static void SkillUI_AI() {
    // Skill levels top out at 5, and then both level-up buttons are hidden.
    boolean canLvUp = SuperSkillLv[Game.SkillType] < 5;
    UI key = UIScreen.FindUIKey("UI10_JueXing");
    if (key != null) {
      key.setVisible(canLvUp);
    }
    key = UIScreen.FindUIKey("UI99");
    if (key != null) {
      key.setVisible(canLvUp);
    }
  }

  /** Shop cursor: x is 125 in the weapon tab, 80 in the skill tab and 100 in the gate shop. */
  static void SetSkillInitData(int x, int item) {
    Game.WeaponXpos = x;
    // Any x other than 125 or 80 selects the gate shop.
    if (x == 125) {
      Game.WeaponType = item;
    } else if (x == 80) {
      Game.SkillType = item;
    } else {
      Game.BuyShopType = item;
    }
    Game.InitActorXY = true;
  }

  static void InitShopRandomNumber() {
    Game.RandomNumber_Shop1 = -1;
    Game.RandomNumber_Shop2 = -1;
    Game.RandomState = 0;
  }

  // ================================================================ weapons

  /** Per-gate purchases use one slot per chapter: 1xx -> 0 … 6xx -> 5, the town 701 -> 6. */
  static int GetGateOpenWeapon(int gate) {
    // For example, 305 gives 2 and 701 gives 6; gates below 200 give 0.
    return clamp(gate / 100 - 1, 0, WeaponAttack.length - 1);
  }

  /** Weapon attack grows by half its base per chapter; durability is kept. */
  static void InitWeaponData(int gate) {
    int chapter = clamp(gate / 100, 1, 6);
    for (int w = 0; w < Weapon.length; w++) {
      // Computed from the fixed Weapon table, so repeated calls do not compound. For example,
      // chapter 3 gives 25 * 4 / 2 = 50, and chapter 1 keeps the base.
      WeaponData[w][0] = Weapon[w][0] * (chapter + 1) / 2;
      WeaponData[w][1] = Weapon[w][1] * (chapter + 1) / 2;
    }
  }

  /** Weapon 1 with all LongYuan fragments, weapon 2 with all ToMo fragments, or bought. */
  private static boolean isDurableForever(int weapon) {
    // One purchase makes both weapons durable.
    if (Game.RecordMessbuy[0]) {
      return true;
    }
    // Any weapon other than 1 uses fragments 3..5.
    int first = weapon == 1 ? 0 : 3;
    return IsGetTaskItem[first] && IsGetTaskItem[first + 1] && IsGetTaskItem[first + 2];
  }

  static void SubWeaponDurable(int weapon) {
    // Bare hands (0) have no durability, and durability stops at 0.
    if (weapon >= 1 && weapon < WeaponData.length && !isDurableForever(weapon) && WeaponData[weapon][2] > 0) {
      WeaponData[weapon][2]--;
    }
  }

  static boolean WeaponRepair() {
    return WeaponPoint > 0 && WeaponPoint < WeaponData.length && WeaponData[WeaponPoint][2] <= 0;
  }

  // ================================================================ buffs

  /** Pickup buff in slot changed: sets up its banner (Game.ShowBuffUI) and says so. */
  static boolean BuffType(int slot) {
    // shownBuffRes holds the last value announced, so each change is shown once and an unchanged
    // value is not shown again.
    if (slot < 0 || slot >= BuffRes.length || BuffRes[slot] == shownBuffRes[slot]) {
      return false;
    }
    shownBuffRes[slot] = BuffRes[slot];
    // The banner state stays in 1..13.
    BuffState[slot] = clamp(BuffValue[slot], 1, 13);
    Game.ShowBuffEffect[slot] = true;
    return true;
  }

  /** Gate load and the end of a buff-door effect: the door buffs end and the timers refill. */
  static void SetHeroBuffTime() {
    Arrays.fill(HeroBuffTime, BUFF_SECONDS);
    Arrays.fill(BuffType, 0);
  }

  // ================================================================ gates

  /** Level design: the chapter bosses. */
  static boolean IsBossGate(int gate) {
    return gate == 209 || gate == 309 || gate == 409 || gate == 509 || gate == 609;
  }

  /** Level design: chapter 1's last gate is fought in army waves (/other_data/army1_109.txt). */
  static boolean CheckSepicaGate(int gate) {
    return gate == 109;
  }

  /** Level design: no gate is ridden on the motorbike. */
  static boolean CheckSepicaGateMoTo(int gate) {
    return false;
  }

  /** Level design: no gate is an elevator. */
  static boolean CheckSepicaGateElevator(int gate) {
    return false;
  }

  /** The gate shop opens at the start of each chapter (103 is the first gate after 102). */
  static boolean CheckEveryBegenGate(int gate) {
    // Returns true for 103 and for 201, 301, 401, 501 and 601.
    return gate == 103 || (gate % 100 == 1 && gate / 100 >= 2 && gate / 100 <= 6);
  }

  static boolean CheckOpenAllGate() {
    for (int i = 0; i < OpenNewGate.length; i++) {
      if (!OpenNewGate[i]) {
        return false;
      }
    }
    return true;
  }

  /** Chapter a gate's end door unlocks: its own, or the next one from a chapter's last gate x09. */
  static int OpenGateAI1(int gate) {
    int chapter = gate / 100;
    if (chapter < 1 || chapter > 6) {
      return 0;
    }
    // The result indexes OpenNewGate. For example, 305 gives 2 and 309 gives 3, the next chapter.
    return clamp(gate % 100 >= 9 ? chapter : chapter - 1, 0, OpenNewGate.length - 1);
  }

  /** Door-menu chapter start: loads it like a door does, and saves when the game is bought. */
  static void InitNewGateData(int gate) {
    Game.gate = gate;
    // For example, gate 301 gives chapter index 2.
    Game.GateID = clamp(gate / 100 - 1, 0, OpenNewGate.length - 1);
    Game.nextDoorID = 0;
    SaveHeroX = 0;
    SaveHeroY = 0;
    UIScreen.RemoveAllUI();
    // Saves to slot 0 only when the gate-open purchase is owned.
    if (isBuyOpenGate) {
      saveGame(0);
    }
    Game.gotoMainState(2);
  }

  static int GetGameGate(int gate) {
    return clamp(gate / 100 - 1, 0, InitSmallMapIcon.length - 1);
  }

  static int getWorldMapGate(int world, int sel) {
    // For example, world 0, selection 0 gives gate 101.
    return (world + 1) * 100 + sel + 1;
  }

  /** Script data of Game.gate: the gate itself, or id * 1000 + gate once an id is set. */
  static int getS_DataID() {
    int id = (Game.gate >= 0 && Game.gate < gateDataID.length) ? gateDataID[Game.gate] : 0;
    // For example, gate 205 with id 3 reads data 3205.
    return id > 0 ? id * 1000 + Game.gate : Game.gate;
  }

  static void setS_DataID(int gate, int dataID) {
    if (gate >= 0 && gate < gateDataID.length) {
      // A negative id is stored as 0, which falls back to the gate's own data.
      gateDataID[gate] = Math.max(0, dataID);
    }
  }

  // ================================================================ boxes, events, NPC shops

  private static Integer actorKey(int actorID) {
    // Uses GameGate, not Game.gate. For example, gate 305 with actor 12 gives 3050012, which is
    // unique while actor ids stay below 10000.
    return Integer.valueOf(GameGate * 10000 + actorID);
  }

  static void CheckResBoxIsOpen(Actor actor) {
    if (!openedActor.contains(actorKey(actor.InitmyID))) {
      return;
    }
    switch (actor.Mode) {
    case ActorSetting.ModeisResBox:
    case ActorSetting.Mode3Res1MoneyBox_RMB:
      // Boxes of these two modes are shown opened; the other two modes have Virtue[3] cleared
      // instead.
      actor.State = 2;
      break;
    case ActorSetting.Modeis3Res1MoneyBox:
    case ActorSetting.Mode1Res1MoneyBox:
      actor.Virtue[3] = false;
    }
  }

  static void CheckEventsIsOpen(Actor actor) {
    if ((actor.Mode == ActorSetting.ModeisEvents || actor.Mode == ActorSetting.ModeisEventsIndex)
        && openedActor.contains(actorKey(actor.InitmyID))) {
      actor.Virtue[3] = false;
    }
  }

  static void setResBoxToOpen(int actorID) {
    if (!openedActor.contains(actorKey(actorID))) {
      openedActor.addElement(actorKey(actorID));
    }
  }

  static void setEventsToOpen(int actorID) {
    setResBoxToOpen(actorID);
  }

  static void SetBuyNpcData() {
    PressAttack = false;
  }

  /** Opens the gold shop of NPC 1 potions, 2 repair, 3 skill uses (Text.ShopWord order). */
  static void ShopNPC(int npc) {
    String[] shop = { "BuyYao", "BuyNaiJiu", "BuySkill" };
    // A shop that is already open is not opened again.
    if (npc < 1 || npc > shop.length || UIScreen.FindUI(shop[npc - 1])) {
      return;
    }
    // Only the repair shop clears the other UI first.
    if (npc == 2) {
      UIScreen.RemoveAllUI();
    }
    UIScreen.InitUI(shop[npc - 1]);
    Game.CloseAllKey = true;
  }

  // ================================================================ new game

  /**
   * Resets the hero and the progress for a new game. The bag, money, durability, skill uses and
   * purchase flags are kept: newGame reloads them from the bag save right after.
   */
  static void newAllData() {
    heroLv = 1;
    heroEx = 0;
    heroPP = 0;
    HeroSuper = false;
    isFullMP = false;
    isFullPP = false;
    isOpenPP = false;
    Arrays.fill(BuffRes, 0);
    Arrays.fill(BuffValue, 0);
    Arrays.fill(BuffState, 0);
    Arrays.fill(shownBuffRes, 0);
    SetHeroBuffTime();
    // Computed after the level and buffs are reset, so the new maximum has no old buff in it. Worn
    // equipment still counts.
    heroHP = getMaxHP(HeroSelect);
    heroMP = getMaxMP(HeroSelect);
    Arrays.fill(OpenNewGate, false);
    OpenNewGate[0] = true;
    Arrays.fill(OpenTeachKey, false);
    Arrays.fill(SuperSkillLv, 1);
    Arrays.fill(gateDataID, 0);
    openedActor.removeAllElements();
    heroMagic.removeAllElements();
    helpMagic.removeAllElements();
    MakeManLV = 0;
    DuJie = false;
    TaskPoint = -1;
    NPCSignID = -1;
    HitEnemeyID = -1;
    PressAttack = false;
    EnemyAllDie = false;
    EnemyMaxNumber = 0;
    WeaponPoint = 0;
    HeroType = 0;
    HeroState = 0;
    HeroMapCollide = true;
    SaveHeroX = 0;
    SaveHeroY = 0;
    Game.IsPassGame = false;
    playTime = 0;
    // Play time of the new game counts from now.
    sessionStart = System.currentTimeMillis();
  }

  // ================================================================ record stores

  /** Whether the last WriteRecordStore reached the store. */
  private static boolean written;

  /** Writes data as record 1 of store name. */
  static void WriteRecordStore(String name, byte[] data) {
    // Cleared first so that an early return or an exception leaves it false.
    written = false;
    if (data == null) {
      return;
    }
    try {
      RecordStore rs = RecordStore.openRecordStore(name, true);
      // The count must be read first: addRecord numbers from it, and setRecord writes it.
      if (rs.getNumRecords() > 0) {
        rs.setRecord(1, data, 0, data.length);
      } else {
        rs.addRecord(data, 0, data.length);
      }
      rs.closeRecordStore();
      written = true;
    } catch (Exception e) {
      out(name + ":" + e.toString());
    }
  }

  /** Record 1 of store name, or null when there is none. */
  static byte[] ReadRecordStore(String name) {
    byte[] data = null;
    try {
      RecordStore rs = RecordStore.openRecordStore(name, true);
      if (rs.getNumRecords() > 0) {
        data = rs.getRecord(1);
      }
      rs.closeRecordStore();
    } catch (Exception e) {
      out(name + ":" + e.toString());
    }
    return data;
  }

  private static void writeInts(DataOutputStream dos, int[] a) throws IOException {
    dos.writeInt(a.length);
    for (int i = 0; i < a.length; i++) {
      dos.writeInt(a[i]);
    }
  }

  private static void readInts(DataInputStream dis, int[] a) throws IOException {
    // All n values are read even past a.length, so the stream stays aligned. Extra values are
    // dropped, missing ones keep their old value, and a null array is allowed.
    int n = dis.readInt();
    for (int i = 0; i < n; i++) {
      int v = dis.readInt();
      if (a != null && i < a.length) {
        a[i] = v;
      }
    }
  }

  private static void writeBooleans(DataOutputStream dos, boolean[] a) throws IOException {
    dos.writeInt(a.length);
    for (int i = 0; i < a.length; i++) {
      dos.writeBoolean(a[i]);
    }
  }

  private static void readBooleans(DataInputStream dis, boolean[] a) throws IOException {
    int n = dis.readInt();
    for (int i = 0; i < n; i++) {
      boolean v = dis.readBoolean();
      // Unlike readInts, a null array here would throw.
      if (i < a.length) {
        a[i] = v;
      }
    }
  }

  private static void writeList(DataOutputStream dos, Vector list) throws IOException {
    dos.writeInt(list.size());
    for (int i = 0; i < list.size(); i++) {
      int[] e = (int[]) list.elementAt(i);
      dos.writeInt(e[0]);
      dos.writeInt(e[1]);
    }
  }

  private static void readList(DataInputStream dis, Vector list) throws IOException {
    // The list is cleared first, so it holds exactly what the save holds.
    list.removeAllElements();
    int n = dis.readInt();
    for (int i = 0; i < n; i++) {
      list.addElement(new int[] { dis.readInt(), dis.readInt() });
    }
  }

  /**
   * Game save, store SaveName-ID=slot: header (month, date, hour, minute, play seconds) for the
   * record screen, then the progress: hero level, EXP, HP, MP; OpenNewGate, OpenTeachKey,
   * IsGetTaskItem, SuperSkillLv; TaskPoint, IsPassGame; cultivation; magics; opened boxes and
   * fired events; script data ids (count, then gate and id); Task.TaskData and Task.KillEnemy.
   */
  static void saveGame(int slot) {
    if (slot < 0 || slot >= isGameSave.length) {
      return;
    }
    long now = System.currentTimeMillis();
    // The session is folded into playTime and restarted, so a second save does not count it twice.
    playTime += now - sessionStart;
    sessionStart = now;
    Calendar c = Calendar.getInstance();
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      // Calendar.MONTH starts at 0; adding 1 stores 1..12.
      dos.writeInt(c.get(Calendar.MONTH) + 1);
      dos.writeInt(c.get(Calendar.DAY_OF_MONTH));
      dos.writeInt(c.get(Calendar.HOUR_OF_DAY));
      dos.writeInt(c.get(Calendar.MINUTE));
      dos.writeInt((int) (playTime / 1000));
      dos.writeInt(heroLv);
      dos.writeInt(heroEx);
      dos.writeInt(heroHP);
      dos.writeInt(heroMP);
      writeBooleans(dos, OpenNewGate);
      writeBooleans(dos, OpenTeachKey);
      writeBooleans(dos, IsGetTaskItem);
      writeInts(dos, SuperSkillLv);
      dos.writeInt(TaskPoint);
      dos.writeBoolean(Game.IsPassGame);
      dos.writeInt(MakeManLV);
      dos.writeInt(MakeManType);
      dos.writeBoolean(DuJie);
      writeList(dos, heroMagic);
      writeList(dos, helpMagic);
      dos.writeInt(openedActor.size());
      for (int i = 0; i < openedActor.size(); i++) {
        dos.writeInt(((Integer) openedActor.elementAt(i)).intValue());
      }
      // The count goes first because the reader needs it before the gate and id pairs.
      int n = 0;
      for (int g = 0; g < gateDataID.length; g++) {
        if (gateDataID[g] != 0) {
          n++;
        }
      }
      dos.writeInt(n);
      for (int g = 0; g < gateDataID.length; g++) {
        if (gateDataID[g] != 0) {
          dos.writeInt(g);
          dos.writeInt(gateDataID[g]);
        }
      }
      // An empty array is written in place of null, keeping the layout the reader expects.
      writeInts(dos, Task.TaskData == null ? new int[0] : Task.TaskData);
      int rows = Task.KillEnemy == null ? 0 : Task.KillEnemy.length;
      dos.writeInt(rows);
      for (int i = 0; i < rows; i++) {
        dos.writeInt(Task.KillEnemy[i].length);
        for (int j = 0; j < Task.KillEnemy[i].length; j++) {
          dos.writeShort(Task.KillEnemy[i][j]);
        }
      }
      dos.close();
      WriteRecordStore(SaveName + "-ID=" + slot, baos.toByteArray());
      // The record-screen fields change only when the store was actually written.
      if (written) {
        readHeader(slot, baos.toByteArray());
      }
    } catch (IOException e) {
      out("saveGame:" + e.toString());
    }
  }

  /** Fills the record-screen fields of slot from the start of a game save. */
  private static DataInputStream readHeader(int slot, byte[] data) throws IOException {
    // Returns the stream positioned just past the header, so loadGame reads on from there.
    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
    GameMONTH[slot] = dis.readInt();
    GameDATE[slot] = dis.readInt();
    GameHOUR[slot] = dis.readInt();
    GameMINUTE[slot] = dis.readInt();
    int s = dis.readInt();
    PlayHour[slot] = s / 3600;
    PlayMinute[slot] = s / 60 % 60;
    PlaySeconds[slot] = s % 60;
    isGameSave[slot] = true;
    return dis;
  }

  /** Refreshes isGameSave[slot] and the slot's header fields from its store. */
  static void isGameSave(int slot) {
    if (slot < 0 || slot >= isGameSave.length) {
      return;
    }
    // Reset first, so a missing or unreadable save shows as empty.
    isGameSave[slot] = false;
    byte[] data = ReadRecordStore(SaveName + "-ID=" + slot);
    if (data != null) {
      try {
        readHeader(slot, data);
      } catch (IOException e) {
        isGameSave[slot] = false;
      }
    }
  }

  /** Puts the progress of slot over the new game newGame just set up; no save keeps it. */
  static void loadGame(int slot) {
    if (slot < 0 || slot >= isGameSave.length) {
      return;
    }
    byte[] data = ReadRecordStore(SaveName + "-ID=" + slot);
    if (data == null) {
      return;
    }
    try {
      DataInputStream dis = readHeader(slot, data);
      // The header stores whole seconds, so any part second is lost on load.
      playTime = 1000L * (PlayHour[slot] * 3600 + PlayMinute[slot] * 60 + PlaySeconds[slot]);
      sessionStart = System.currentTimeMillis();
      // The level is clamped to 1..99. The other values are taken as stored.
      heroLv = clamp(dis.readInt(), 1, LV_MAX);
      heroEx = dis.readInt();
      heroHP = dis.readInt();
      heroMP = dis.readInt();
      readBooleans(dis, OpenNewGate);
      // Fragments also live in the bag save: keep any the bag already restored.
      boolean[] items = IsGetTaskItem.clone();
      readBooleans(dis, OpenTeachKey);
      readBooleans(dis, IsGetTaskItem);
      for (int i = 0; i < items.length; i++) {
        IsGetTaskItem[i] |= items[i];
      }
      readInts(dis, SuperSkillLv);
      TaskPoint = dis.readInt();
      Game.IsPassGame = dis.readBoolean();
      MakeManLV = dis.readInt();
      MakeManType = dis.readInt();
      DuJie = dis.readBoolean();
      readList(dis, heroMagic);
      readList(dis, helpMagic);
      openedActor.removeAllElements();
      for (int n = dis.readInt(); n > 0; n--) {
        openedActor.addElement(Integer.valueOf(dis.readInt()));
      }
      // Cleared before reading, so gates without an entry fall back to their own data.
      Arrays.fill(gateDataID, 0);
      for (int n = dis.readInt(); n > 0; n--) {
        setS_DataID(dis.readInt(), dis.readInt());
      }
      // Task.TaskData may be null here; readInts then only skips the values.
      readInts(dis, Task.TaskData);
      int rows = dis.readInt();
      for (int i = 0; i < rows; i++) {
        int len = dis.readInt();
        for (int j = 0; j < len; j++) {
          short v = dis.readShort();
          if (Task.KillEnemy != null && i < Task.KillEnemy.length && j < Task.KillEnemy[i].length) {
            Task.KillEnemy[i][j] = v;
          }
        }
      }
    } catch (IOException e) {
      // Fields read before the error keep their loaded values, and the rest keep newGame's values.
      out("loadGame:" + e.toString());
    }
    // Runs even after a failed read: HP outside 1..max becomes full, and MP is clamped.
    if (heroHP <= 0 || heroHP > getMaxHP(HeroSelect)) {
      heroHP = getMaxHP(HeroSelect);
    }
    heroMP = clamp(heroMP, 0, getMaxMP(HeroSelect));
  }

  /**
   * Bag save, store SaveName-Bag-ID=slot: Money; stacks (count, then id and number); unworn and
   * worn equipment; weapon durability; UseSkillTime; the purchase flags isBuyOpenGate,
   * WeaponAttack, GetGunZi, GetToMo, ForEverGunZi, ForEverToMo, OpenSuperSkill,
   * Game.RecordMessbuy; IsGetTaskItem.
   */
  static void saveHeroBag(int slot) {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      dos.writeInt(Money);
      int n = 0;
      for (int id = 0; id < RES_MAX; id++) {
        if (bagNum[id] > 0) {
          n++;
        }
      }
      dos.writeInt(n);
      for (int id = 0; id < RES_MAX; id++) {
        if (bagNum[id] > 0) {
          dos.writeInt(id);
          dos.writeInt(bagNum[id]);
        }
      }
      writeList(dos, equipBag);
      for (int i = 0; i < equipOn.length; i++) {
        dos.writeInt(equipOn[i][0]);
        dos.writeInt(equipOn[i][1]);
      }
      int[] durable = new int[WeaponData.length];
      for (int w = 0; w < durable.length; w++) {
        durable[w] = WeaponData[w][2];
      }
      writeInts(dos, durable);
      writeInts(dos, UseSkillTime);
      dos.writeBoolean(isBuyOpenGate);
      writeInts(dos, WeaponAttack);
      writeBooleans(dos, GetGunZi);
      writeBooleans(dos, GetToMo);
      dos.writeBoolean(ForEverGunZi);
      dos.writeBoolean(ForEverToMo);
      writeBooleans(dos, OpenSuperSkill);
      writeBooleans(dos, Game.RecordMessbuy);
      writeBooleans(dos, IsGetTaskItem);
      dos.close();
      WriteRecordStore(SaveName + "-Bag-ID=" + slot, baos.toByteArray());
    } catch (IOException e) {
      out("saveHeroBag:" + e.toString());
    }
  }

  static void loadHeroBag(int slot) {
    byte[] data = ReadRecordStore(SaveName + "-Bag-ID=" + slot);
    if (data == null) {
      return;
    }
    try {
      DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
      Money = clamp(dis.readInt(), 0, MONEY_MAX);
      Arrays.fill(bagNum, 0);
      for (int n = dis.readInt(); n > 0; n--) {
        int id = dis.readInt();
        int num = dis.readInt();
        // Both ints are still read for an out-of-range id, so the stream stays aligned.
        if (id >= 0 && id < RES_MAX) {
          bagNum[id] = num;
        }
      }
      readList(dis, equipBag);
      for (int i = 0; i < equipOn.length; i++) {
        equipOn[i][0] = dis.readInt();
        equipOn[i][1] = dis.readInt();
      }
      int[] durable = new int[WeaponData.length];
      readInts(dis, durable);
      for (int w = 0; w < durable.length; w++) {
        // Durability is clamped to each weapon's full value, and bare hands stay at 0.
        WeaponData[w][2] = clamp(durable[w], 0, Weapon[w][2]);
      }
      readInts(dis, UseSkillTime);
      isBuyOpenGate = dis.readBoolean();
      readInts(dis, WeaponAttack);
      readBooleans(dis, GetGunZi);
      readBooleans(dis, GetToMo);
      ForEverGunZi = dis.readBoolean();
      ForEverToMo = dis.readBoolean();
      readBooleans(dis, OpenSuperSkill);
      readBooleans(dis, Game.RecordMessbuy);
      readBooleans(dis, IsGetTaskItem);
    } catch (IOException e) {
      out("loadHeroBag:" + e.toString());
    }
    // Runs even after a failed read, since bagNum may be partly loaded.
    syncPotions();
  }

  /** Daily reward, store SaveName-Reward-ID=slot: date, month, year, saved flag, streak, taken. */
  static void saveGameReward(int slot) {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      // The field order here must match loadGameReward exactly.
      dos.writeInt(Game.RecordDate);
      dos.writeInt(Game.RecordMonth);
      dos.writeInt(Game.RecordYear);
      dos.writeBoolean(Game.IsSaveReward);
      dos.writeInt(Game.SelectReward);
      writeBooleans(dos, Game.RecordReward);
      dos.close();
      WriteRecordStore(SaveName + "-Reward-ID=" + slot, baos.toByteArray());
    } catch (IOException e) {
      out("saveGameReward:" + e.toString());
    }
  }

  static void loadGameReward(int slot) {
    byte[] data = ReadRecordStore(SaveName + "-Reward-ID=" + slot);
    if (data == null) {
      return;
    }
    try {
      DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
      Game.RecordDate = dis.readInt();
      Game.RecordMonth = dis.readInt();
      Game.RecordYear = dis.readInt();
      Game.IsSaveReward = dis.readBoolean();
      // The streak index is clamped so it always indexes RecordReward.
      Game.SelectReward = clamp(dis.readInt(), 0, Game.RecordReward.length - 1);
      readBooleans(dis, Game.RecordReward);
    } catch (IOException e) {
      out("loadGameReward:" + e.toString());
    }
  }
}
