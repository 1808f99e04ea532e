/*
 * Runs level story scripts and enemy waves. LoadScript loads a table of int rows into
 * Game.ScriptDate. Each pass of GameScript then works on one group of rows that starts at
 * Game.ScriptPoint. Column [0] of a row is its command and column [7] is its status: 0 means not
 * started, 1 means running and 99 means finished. A group only gives way to the next group once
 * every row in it is at 99. initActorScript packs the actor templates into Game.s_byScript and
 * sets the slot ranges that CreatActorCopy and NewFlash search. ArmyRush uses ArmyDate, which
 * initArmy reads from a text file, to send each wave of enemies in and to load the wave and ending
 * scripts.
 */
package main;

import com.cyrivik.DYG.MM.V1.Demo;

import king86.Common;
import king86.Load;
import king86.Map;
import king86.Paint;
import king86.TextUtil;

/**
 * Holds the deferred script request, the actor slot ranges and the wave progress that the methods
 * below share through Game and Data.
 */
final public class ScriptControl {
  /**
   * The script number that setScript stores and initScript later loads. Several methods have
   * parameters named ScriptID that hide this field.
   */
  int ScriptID = 0;
  /**
   * Set by setScript and cleared by initScript, so that each request loads at most once.
   */
  boolean initScript = false;

  /**
   * Does nothing when MainState is 7 and the selected hero has no HP left. A null table leaves the
   * current script state as it was. A table that loads starts again from row 0.
   */
  void LoadScript(String ID) {
    if (Game.MainState != 7 || Data.getHeroHPing(Data.HeroSelect) > 0) {
      Game.ScriptDate = Load.initScript("/story_data/" + ID + ".bin");
      if (Game.ScriptDate != null) {
        // Sets keyBuffer to false here; resetScript sets it back to true when the script ends.
        Game.keyBuffer = false;
        Game.HeroXscale = 10;
        Game.HeroYscale = 10;
        Game.IsHeroScale = false;
        Map.isBlackScreen = false;
        Data.SetSuperSkillData();
        // Running always starts at row 0, which must be the first row of a group. Its [6] column
        // gives the group size.
        Game.ScriptPoint = 0;
        Game.ScriptAction = true;
        Game.UM.CancelAllAnimCommand();
      }
    }
  }

  /**
   * Ends the script. Clearing ScriptAction stops ScriptAtion from calling GameScript again until
   * the next LoadScript.
   */
  void resetScript() {
    Game.ScriptDate = null;
    Game.ScriptPoint = 0;
    Game.ScriptAction = false;
    Game.ScriptAction_Battle = false;
    Game.keyBuffer = true;
    System.gc();
  }

  /**
   * Carries out a request that setScript made, which splits asking for a script from loading it.
   */
  void initScript() {
    if (initScript) {
      LoadScript(String.valueOf(ScriptID));
      initScript = false;
    }
  }

  /**
   * Ignores negative IDs. A second call before initScript replaces the pending ID.
   */
  void setScript(int ID) {
    if (ID >= 0) {
      initScript = true;
      ScriptID = ID;
    }
  }

  /**
   * Entry point for script running: it does one GameScript pass, but only while a script is
   * active.
   */
  void ScriptAtion() {
    if (Game.ScriptAction) {
      GameScript();
    }
  }

  /**
   * Spawns a type 1 actor in state Type, 42 pixels above actor ActorID. For example, an actor at
   * Xpos 25600 and Ypos 51200 gives pixel position (100, 200), so the new actor appears at (100,
   * 158). Returns -1 for negative input or when no slot is free.
   */
  int setActorBiaoQing(int ActorID, int Type) {
    if (ActorID >= 0 && Type >= 0) {
      Actor actor = Game.act[ActorID];
      // Xpos and Ypos hold 8-bit fixed point, so shifting right by 8 gives whole pixels.
      return CreatActorCopy(1, Type, false, actor.Xpos >> 8, (actor.Ypos >> 8) - 42);
    }
    return -1;
  }

  /**
   * This pair bounds the free slots that CreatActorCopy and NewFlash search, from Began inclusive
   * to End exclusive. Like the other ranges below, initActorScript sets it.
   */
  int NewActorBeganID;
  int NewActorEndID;
  int StoryActorBeganID;
  int StoryActorEndID;
  int MapActorBeganID, MapActorEndID;
  int ActorBeganID, ActorEndID;

  /**
   * One row per wave, taken from the army file and read by ArmyRush as (actor id, delay) pairs.
   */
  int[][] ArmyDate;

  /**
   * Slot index of the first HelpActorData record, from initActorScript. HitNumber and
   * AttackNumbers hold fixed slot indices that follow it.
   */
  int HeroFullPowerActor;
  int[] AttackNumbers = new int[6];
  int[] HitNumber = new int[6];

  /**
   * Row [1] names the actor. If [5] is 0 or more, the actor moves onto actor [5]; otherwise it
   * moves to pixel ([2], [3]). When [4] is positive the camera then scrolls to it. The row
   * finishes in the same pass.
   */
  private void setActorGPS(int i) {
    if (Game.ScriptDate[i][5] >= 0) {
      setCopyActorXY(Game.ScriptDate[i][1], Game.ScriptDate[i][5]);
    } else {
      setActorXY(Game.ScriptDate[i][1], Game.ScriptDate[i][2], Game.ScriptDate[i][3]);
    }
    if (Game.ScriptDate[i][4] > 0) {
      GameScreen.cameraScroll(true, Game.act[Game.ScriptDate[i][1]]);
    }
    Game.ScriptDate[i][7] = 99;
  }

  /**
   * A non-positive ID leaves the loaded CG as it is, and a negative Frame leaves FilmFrame as it
   * is, so either part can be set alone.
   */
  void setGameCG(int ID, int Frame) {
    if (ID > 0)
      Demo.game.loadCG(ID);
    if (Frame >= 0)
      Game.FilmFrame = Frame;
  }

  /**
   * Returns to the menu before the preamble is set. MainState 16 then shows the first string of
   * the dialog file, wrapped at width 620.
   */
  void setStory(int DalgoID) {
    Demo.game.returnMenu();
    String text[] = Load.loadStringArrayOne("/dalog_data/" + DalgoID + ".t");
    Game.UM.preamble_text = TextUtil.splitString(text[0], 620);
    Game.MainState = 16;
  }

  /**
   * Set once the ending script has been requested, so that ArmyRush requests it only once per
   * army. initArmy clears it.
   */
  boolean isPassGateStory;

  /**
   * A map number of 0 or less only logs. Otherwise the door and gate are recorded, the UI is
   * cleared and MainState 2 follows.
   */
  void setGoMap(int num, int doorID) {
    Data.out("pass gate to " + num + "--" + doorID);
    if (num > 0) {
      // The hero's map position is saved only when travelling to the magic gate from a gate other
      // than the world gate.
      if (num == Data.SettingMagicGate)
        if (Game.gate != Data.SettingWordlGate) {
          Game.SaveHeroMapGPS();
        }
      Game.nextDoorID = doorID;
      Game.gate = num;
      Game.s_iMainCounter = 0;
      // Saves to slot 0 before the change of map, but only when isBuyOpenGate is set.
      if (Data.isBuyOpenGate)
        Data.saveGame(0);
      UIScreen.RemoveAllUI();
      Game.MainState = 2;
    }
  }

  /**
   * Skips a missing actor or one whose Virtue[3] is false. The pixel coordinates are stored in
   * 8-bit fixed point, so 100 becomes 25600.
   */
  void setActorXY(int Actor_ID, int x, int y) {
    if (Game.act[Actor_ID] != null && Game.act[Actor_ID].Virtue[3]) {
      Game.act[Actor_ID].Xpos = x << 8;
      Game.act[Actor_ID].Ypos = y << 8;
    }
  }

  /**
   * Copies the raw fixed-point position, so no shift is needed. Only the moved actor is checked,
   * and only it needs Virtue[3].
   */
  void setCopyActorXY(int Actor_ID, int CopyActor_ID) {
    if (Game.act[Actor_ID] != null && Game.act[Actor_ID].Virtue[3]) {
      Game.act[Actor_ID].Xpos = Game.act[CopyActor_ID].Xpos;
      Game.act[Actor_ID].Ypos = Game.act[CopyActor_ID].Ypos;
    }
  }

  /**
   * Hands the move to the actor. ScriptPiont records the row index, and GameScript does not finish
   * the command 7 row itself. The step moveL is stored in fixed point, while the target x is
   * stored as given. Setting ScriptAction keeps script running active.
   */
  void moveActor_X(int Actor_ID, int x, int ScriptID, int moveL, int state) {
    if (Game.act[Actor_ID] != null && Game.act[Actor_ID].Virtue[3]) {
      Game.ScriptAction = true;
      Game.act[Actor_ID].gotoState(state, true);
      Game.act[Actor_ID].MoveToX = x;
      Game.act[Actor_ID].Xoffset = moveL << 8;
      Game.act[Actor_ID].ScriptPiont = ScriptID;
    }
  }

  void moveActor_Y(int Actor_ID, int y, int ScriptID, int moveL, int state) {
    if (Game.act[Actor_ID] != null && Game.act[Actor_ID].Virtue[3]) {
      Game.ScriptAction = true;
      Game.act[Actor_ID].gotoState(state, true);
      Game.act[Actor_ID].MoveToY = y;
      Game.act[Actor_ID].Yoffset = moveL << 8;
      Game.act[Actor_ID].ScriptPiont = ScriptID;
    }
  }

  /**
   * With AnimType below 0 the actor keeps its type and only changes state; otherwise it switches
   * to type AnimType in that state. The reset flag restarts the animation.
   */
  void setState(int Actor_ID, int state, boolean reset, int AnimType, int ScriptID) {
    if (Game.act[Actor_ID] != null && Game.act[Actor_ID].Virtue[3]) {
      if (AnimType < 0) {
        Game.act[Actor_ID].gotoState(state, true);
      } else {
        Game.act[Actor_ID].ChangeToActor(AnimType, state);
      }
      if (reset)
        Game.act[Actor_ID].resetAnim(false);
      Game.act[Actor_ID].ScriptPiont = ScriptID;
    }
  }

  /**
   * While getZpos is below 0, each call applies one step of the jump arc. Zpos grows by Zoffset in
   * fixed point and Zoffset grows by Zoffset_Jump. Once Zpos is 0 or more, the actor goes to state
   * 0 instead.
   */
  void setWaitState(int Actor_ID, int ScriptID) {
    Actor actor = Game.act[Actor_ID];
    if (actor != null && actor.Virtue[3]) {
      if (actor.getZpos() < 0) {
        actor.Zpos += (actor.Zoffset << 8);
        actor.Zoffset += actor.Zoffset_Jump;
      } else {
        actor.gotoState(0, true);
      }
      Game.act[Actor_ID].waitToState = 0;
      Game.act[Actor_ID].ScriptPiont = ScriptID;
    }
  }

  void setActorDirection(int Actor_ID, boolean direct) {
    if (Game.act[Actor_ID] != null && Game.act[Actor_ID].Virtue[3]) {
      Game.act[Actor_ID].changeLorR(direct);
    }
  }

  /**
   * Unlike the other setters this does not need Virtue[3], because Virtue[3] is the very flag it
   * sets.
   */
  void setActorVisible(int Actor_ID, boolean show) {
    if (Game.act[Actor_ID] != null) {
      Game.act[Actor_ID].Virtue[3] = show;
    }
  }

  /**
   * Clears Virtue[2] as well as Virtue[3], so the slot counts as free for CreatActorCopy and
   * NewFlash.
   */
  void setActorDie(int Actor_ID) {
    if (Game.act[Actor_ID] != null) {
      Game.act[Actor_ID].Virtue[2] = false;
      Game.act[Actor_ID].Virtue[3] = false;
    }
  }

  /**
   * Pads the gate number to three digits, so gate 7 loads "/scene/007.map". Numbers of three or
   * more digits are used as they are. Camera position and bounds are reset after the load.
   */
  void initMap(int gate) {
    String name = String.valueOf(gate);
    while (name.length() < 3)
      name = "0" + name;
    Map.initMapData("/scene/" + name + ".map", null);
    Game.CameraX = 0;
    Game.CameraY = 0;
    GameScreen.ResetCameraBound();
  }

  /**
   * Uses the default layer 200 and searches from NewActorBeganID.
   */
  int CreatActorCopy(int type, int state, boolean LR, int Xoffest, int Yoffest) {
    return CreatActorCopy(type, state, LR, Xoffest, Yoffest, 200);
  }

  int CreatActorCopy(int type, int state, boolean LR, int Xoffest, int Yoffest, int LY) {
    return CreatActorCopy(NewActorBeganID, type, state, LR, Xoffest, Yoffest, LY);
  }

  /**
   * Searches by recursion for the first slot from ID up to NewActorEndID whose Virtue[3] is false,
   * and returns its index, or -1 when none is free. For example, with Began 30 and slots 30 and 31
   * active, slot 32 is used.
   */
  int CreatActorCopy(int ID, int type, int state, boolean LR, int Xoffest, int Yoffest, int LY) {

    if (ID >= NewActorEndID) {
      Data.out("out of creat ID=(" + ID + ")Actor! so All Actor useing.");
      ID = -1;
    } else {
      if (Game.act[ID].Virtue[3]) {
        ID = CreatActorCopy(ID + 1, type, state, LR, Xoffest, Yoffest, LY);
      } else {
        // The slot gets a fresh Actor, but its InitmyID is carried over so the slot keeps its
        // identity.
        int id = Game.act[ID].InitmyID;
        Game.act[ID] = new Actor();
        Game.act[ID].Other = new ActorOther();
        Game.act[ID].InitmyID = id;
        Game.act[ID].myID = id;
        Game.act[ID].Virtue[0] = LR;
        Game.act[ID].Virtue[1] = false;
        Game.act[ID].Virtue[2] = true;
        Game.act[ID].Virtue[3] = true;
        // The caller passes pixels, which are stored in 8-bit fixed point.
        Game.act[ID].Xpos = Xoffest << 8;
        Game.act[ID].Ypos = Yoffest << 8;
        Game.act[ID].isMapCollide = false;
        Game.act[ID].Layer = LY;
        Game.act[ID].ChangeToActor(type, state);
        Data.out("creat ID=(" + ID + ")Actor-----Began=" + NewActorBeganID);
      }
    }
    return ID;
  }

  /**
   * Fills slot ID directly, with no range or free-slot check and without replacing the Actor
   * object.
   */
  int CreatHitNumber(int ID, int type, int state, boolean LR, int Xoffest, int Yoffest, int LY) {

    Game.act[ID].Virtue[0] = LR;
    Game.act[ID].Virtue[1] = false;
    Game.act[ID].Virtue[2] = true;
    Game.act[ID].Virtue[3] = true;
    Game.act[ID].Xpos = Xoffest << 8;
    Game.act[ID].Ypos = Yoffest << 8;
    Game.act[ID].isMapCollide = false;
    Game.act[ID].Layer = LY;
    Game.act[ID].ChangeToActor(type, state);
    Data.out("creat ID=(" + ID + ")Actor-----Began=" + NewActorBeganID);
    return ID;
  }

  /**
   * Starts the search at Game.sc's NewActorBeganID. Otherwise it searches like CreatActorCopy.
   */
  int NewFlash(int Type, int state, boolean LR, int Xoffest, int Yoffest, int LayerID) {
    return NewFlash(Game.sc.NewActorBeganID, Type, state, LR, Xoffest, Yoffest, LayerID);
  }

  /**
   * Unlike CreatActorCopy, this reuses the Actor in the slot through initData instead of creating
   * a new one.
   */
  private int NewFlash(int ID, int Type, int state, boolean LR, int Xoffest, int Yoffest, int LayerID) {

    if (ID >= NewActorEndID) {
      Data.out("Err:NewFlash() out of creat ID=(" + ID + ")Actor! so All Actor useing.");
      ID = -1;
    } else {
      if (Game.act[ID].Virtue[3]) {
        ID = NewFlash(ID + 1, Type, state, LR, Xoffest, Yoffest, LayerID);
      } else {
        Game.act[ID].initData();
        Game.act[ID].Virtue[0] = LR;
        Game.act[ID].Virtue[1] = false;
        Game.act[ID].Virtue[2] = true;
        Game.act[ID].Virtue[3] = true;
        // The coordinates are stored without <<8, so callers pass fixed-point values here.
        Game.act[ID].Xpos = Xoffest;
        Game.act[ID].Ypos = Yoffest;
        Game.act[ID].Layer = LayerID;
        Game.act[ID].ChangeToActor(Type, state);
        Data.out("NewFlash() ID=(" + ID + ") type=" + Type + " state=" + state + "-----Began=" + NewActorBeganID);
      }
    }
    return ID;
  }

  /**
   * Builds Game.s_byScript from consecutive parts: the story actor records, the map actor records,
   * RandomData, HelpActorData and then an AttackNumber-sized part. Each record's slot index is its
   * offset divided by ScriptDateLen.
   */
  void initActorScript(int gate) {
    short[] Script = Load.initActorScript("/s_date/" + Data.GameGate + ".bin");
    short[] m_Script = Load.initActorScript("/m_s_date/" + gate + ".bin");

    // 33 records laid out in strides of 11 shorts. Every record has offset 2 set to 20, and only
    // the first 16 records also set offset 0.
    short RandomData[] = new short[11 * 33];
    RandomData[0] = 35;
    RandomData[2] = 20;
    RandomData[11] = 36;
    RandomData[13] = 20;
    RandomData[22] = 1;
    RandomData[24] = 20;
    RandomData[33] = 7;
    RandomData[35] = 20;
    RandomData[44] = 23;
    RandomData[46] = 20;
    RandomData[55] = 5;
    RandomData[57] = 20;
    RandomData[66] = 17;
    RandomData[68] = 20;
    RandomData[77] = 32;
    RandomData[79] = 20;
    RandomData[88] = 33;
    RandomData[90] = 20;
    RandomData[99] = 42;
    RandomData[101] = 20;
    RandomData[110] = 43;
    RandomData[112] = 20;
    RandomData[121] = 37;
    RandomData[123] = 20;
    RandomData[132] = 44;
    RandomData[134] = 20;
    RandomData[143] = 24;
    RandomData[145] = 20;
    RandomData[154] = 19;
    RandomData[156] = 20;
    RandomData[165] = 13;
    RandomData[167] = 20;
    RandomData[178] = 20;
    RandomData[189] = 20;
    RandomData[200] = 20;
    RandomData[211] = 20;
    RandomData[222] = 20;
    RandomData[233] = 20;
    RandomData[244] = 20;
    RandomData[255] = 20;
    RandomData[266] = 20;
    RandomData[277] = 20;
    RandomData[288] = 20;
    RandomData[299] = 20;
    RandomData[310] = 20;
    RandomData[321] = 20;
    RandomData[332] = 20;
    RandomData[343] = 20;
    RandomData[354] = 20;

    // Six records in the same 11-short stride. They come right after RandomData, at
    // HeroFullPowerActor.
    short HelpActorData[] = new short[6 * 11];
    HelpActorData[0] = 16;
    HelpActorData[2] = 20;
    HelpActorData[11] = 16;
    HelpActorData[13] = 20;
    HelpActorData[22] = 16;
    HelpActorData[24] = 20;
    HelpActorData[33] = 16;
    HelpActorData[35] = 20;
    HelpActorData[44] = 16;
    HelpActorData[46] = 20;
    HelpActorData[55] = 16;
    HelpActorData[57] = 20;

    short AttackNumber[] = new short[6 * 11];
    AttackNumber[0] = 16;
    AttackNumber[2] = 20;
    AttackNumber[11] = 16;
    AttackNumber[13] = 20;
    AttackNumber[22] = 16;
    AttackNumber[24] = 20;
    AttackNumber[33] = 16;
    AttackNumber[35] = 20;
    AttackNumber[44] = 16;
    AttackNumber[46] = 20;
    AttackNumber[55] = 16;
    AttackNumber[57] = 20;

    int len0 = 0;
    int len1 = 0, len2 = 0, len3 = 0, len4 = 0, len5 = 0, len6 = 0;

    ActorBeganID = 0;
    if (Script != null) {
      len1 = Script.length;
      ActorEndID = len1;
    }
    if (m_Script != null) {
      len2 = m_Script.length;
    }
    // len0 and len3 are 0, so story slots start at 0. For example, with ScriptDateLen 11, a Script
    // of 220 shorts and an m_Script of 110, story slots are 0 to 20 and map slots are 20 to 30.
    StoryActorBeganID = (len0 / Game.ScriptDateLen);
    StoryActorEndID = ((len0 + len1) / Game.ScriptDateLen);
    MapActorBeganID = (len0 + len1) / Game.ScriptDateLen;
    MapActorEndID = (len0 + len1 + len2) / Game.ScriptDateLen;

    if (RandomData != null) {
      len4 = RandomData.length;
    }
    // Continuing that example, RandomData's 363 shorts give new-actor slots 30 up to 63, which is
    // the range CreatActorCopy searches.
    NewActorBeganID = (len0 + len1 + len2 + len3) / Game.ScriptDateLen;
    NewActorEndID = (len0 + len1 + len2 + len3 + len4) / Game.ScriptDateLen;

    if (HelpActorData != null) {
      len5 = HelpActorData.length;
    }

    if (AttackNumber != null) {
      len6 = AttackNumber.length;
    }

    // In that example HeroFullPowerActor is 63 and HitNumber holds 65 to 70. AttackNumbers starts
    // after those, at 71.
    HeroFullPowerActor = (len0 + len1 + len2 + len3 + len4) / Game.ScriptDateLen;
    for (int i = 0; i < HitNumber.length; i++) {
      HitNumber[i] = (len0 + len1 + len2 + len3 + len4) / Game.ScriptDateLen + 2 + i;
    }

    for (int i = 0; i < AttackNumbers.length; i++) {
      AttackNumbers[i] = (len0 + len1 + len2 + len3 + len4) / Game.ScriptDateLen + 2 + i + HitNumber.length;
    }

    // The sum of all the parts. Parts that are missing or empty are skipped below and leave zeros.
    Game.s_byScript = new short[len0 + len1 + len2 + len3 + len4 + len5 + len6];
    if (len1 > 0) {
      System.arraycopy(Script, 0, Game.s_byScript, len0, len1);
    }
    if (len2 > 0) {
      System.arraycopy(m_Script, 0, Game.s_byScript, len0 + len1, len2);
    }
    if (len4 > 0) {
      System.arraycopy(RandomData, 0, Game.s_byScript, len0 + len1 + len2 + len3, len4);
    }
    if (len5 > 0) {
      System.arraycopy(HelpActorData, 0, Game.s_byScript, len0 + len1 + len2 + len3 + len4, len5);
    }
    if (len6 > 0) {
      System.arraycopy(HelpActorData, 0, Game.s_byScript, len0 + len1 + len2 + len3 + len4 + len5, len6);
    }

    // Sizes the actor pool from the length of the packed array, so this must follow the copies
    // above.
    GameScreen.initActor(Game.s_byScript.length);
    GameScreen.resetSprite();
  }

  /**
   * Does nothing when the file is missing, so ArmyDate and the wave counters keep their old
   * values. Malformed numbers throw NumberFormatException.
   */
  public void initArmy(int gamegate) {
    // Gate 1203, for example, reads "/other_data/army12_1203.txt", because of integer division by
    // 100.
    String text = Load.loadDataToUTF8("/other_data/army" + (gamegate / 100) + "_" + gamegate + ".txt");
    if (text != null) {
      String data[] = TextUtil.splitString(text, "\n");
      int num = Integer.parseInt(TextUtil.splitString(data[0], "Number:", "#"));
      ArmyDate = new int[num][];
      for (int i = 0; i < num; i++) {
        // Line i+1 holds wave i as comma-separated ints between ":" and "#".
        String d[] = TextUtil.splitString(TextUtil.splitString(data[i + 1], ":", "#"), ",");
        ArmyDate[i] = new int[d.length];
        for (int j = 0; j < d.length; j++)
          ArmyDate[i][j] = Integer.parseInt(d[j]);
      }
      // Starts again at wave 0. isRushStory makes the first ArmyRush call load that wave's script
      // before any enemy moves.
      RushTime = 0;
      RushNumber = 0;
      isRushStory = true;
      isPassGateStory = false;
    }
  }

  /**
   * RushTime counts ArmyRush calls in the current wave, and RushNumber is the index of the current
   * wave.
   */
  int RushTime, RushNumber;
  boolean isRushStory;

  /**
   * Long division by 70. A delay of 700 gives 10, so this becomes true from RushTime 11; a delay
   * of 69 gives 0 and is true from the first count.
   */
  boolean waitforRush(int t) {
    return RushTime > (t / 70L);
  }

  /**
   * Runs only while no script is active, the hero is not using a skill, the gate passes
   * CheckSepicaGate, the hero is alive and waves remain. Because a wave or ending script sets
   * ScriptAction, waves stay paused while it plays.
   */
  void ArmyRush() {
    if (!Game.ScriptAction && !Data.CheckHeroPlaySkill() && Data.CheckSepicaGate(Game.gate) && Data.getHeroHPing(Data.HeroSelect) > 0 && RushNumber < ArmyDate.length) { // 冲锋状态
      // Flow within a wave: the script for the wave plays first, then enemies are released by
      // delay until none is left alive.
      if (!isRushStory) {
        RushTime++;
        int i;
        for (i = 0; i < ArmyDate[RushNumber].length; i += 2) {
          // Only the value modulo 1000 is used as the actor index, so 2015 refers to slot 15.
          int id = ArmyDate[RushNumber][i] % 1000;
          int time = ArmyDate[RushNumber][i + 1];
          // Only an enemy still in its idle state is switched to its rush state. Mode 35 uses
          // states 2 to 3 and other modes use states 31 to 32, so an enemy is sent only once.
          if (id >= 0 && waitforRush(time) && Game.act[id].Virtue[3] && Game.act[id].HP > 0 && Game.act[id].State == (Game.act[id].Mode == 35 ? 2 : 31)) {
            Game.act[id].gotoState(Game.act[id].Mode == 35 ? 3 : 32, true); // 敌人开始冲锋
          }
        }
        // The loop breaks at the first enemy that is still visible and alive. If i reaches the end
        // of the row, the wave has been cleared.
        for (i = 0; i < ArmyDate[RushNumber].length; i += 2) {
          int id = ArmyDate[RushNumber][i] % 1000;
          if (id >= 0 && Game.act[id].Virtue[3] && Game.act[id].HP > 0) {
            break;
          }
        }
        // 敌人消灭完
        if (i == ArmyDate[RushNumber].length) {
          // A cleared wave resets the timer and moves to the next wave.
          RushTime = 0;
          RushNumber++;
          if (RushNumber >= ArmyDate.length) { // 所有波数的敌人都被消灭 完
            // Stays on the last index, so the guard in the outer if still passes and this branch
            // runs again on later calls.
            RushNumber = ArmyDate.length - 1;
            if (!isPassGateStory) {
              // Polled on each call until SleepTime(20) reports true. The "END" script is then
              // loaded once.
              if (Common.SleepTime(20))
              {
                isPassGateStory = true;
                LoadScript(Data.GameGate + "END");
              }
            } else {
              // 波数继续传入 范围越界
              Common.SleepTime(50);
              return;
            }
          } else
            isRushStory = true;// 过渡时间
        }
      } else {
        // Loads the intro script for the wave, for example GameGate followed by "RESH0" for the
        // first wave. When the file is missing, rushing still begins because the flag is cleared.
        LoadScript(Data.GameGate + "RESH" + RushNumber);
        isRushStory = false;

      }
    }
  }

  /**
   * One pass over the current group. The first switch starts rows that are at status 0. Instant
   * commands finish at once with 99; waiting commands go to 1. The second switch then polls every
   * row still below 99, including rows started in this pass.
   */
  void GameScript() {
    // Read from the group's first row. It must be at least 1 and must not run past the table, or
    // the group never advances or the loop indexes out of range.
    int Number_MAX = Game.ScriptDate[Game.ScriptPoint][6];
    boolean groupDone = true;
    // Unknown commands only log and stay at 0, so they are retried on every pass.
    for (int i = Game.ScriptPoint; i < Game.ScriptPoint + Number_MAX; i++) {
      Data.out("ScriptType = " + Game.ScriptDate[i][0]);
      if (Game.ScriptDate[i][7] == 0) {
        switch (Game.ScriptDate[i][0]) {

          case 1:
            setStory(Game.ScriptDate[i][1]);
            // Records a state for later use after the story screen.
            Game.GAME_OLD_STATE = Game.ScriptDate[i][2];
            Game.ScriptDate[i][7] = 99;
            break;

          case 2: // go to map
            setGoMap(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 3: // startMusic
            Game.UM.PlaySound(Game.ScriptDate[i][1]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 4: // statMusic over
            Game.UM.StopSound(Game.ScriptDate[i][1]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 5: // Talk
            Game.UM.setDalog(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
            // A talk row stays pending until the dialog closes, which the second switch checks.
            Game.ScriptDate[i][7] = 1;
            break;

          case 6: // setActorState
            // A reset flag of 0 in [3] means reset. The row index goes to the actor as
            // ScriptPiont, and this method never finishes command 6 itself.
            setState(Game.ScriptDate[i][1], Game.ScriptDate[i][2], Game.ScriptDate[i][3] == 0, Game.ScriptDate[i][4], i);
            Game.ScriptDate[i][7] = 1;
            break;

          case 7: // setAct
            // Commands 7 and 8 also finish outside this method. The row index is handed over
            // through moveActor_X and moveActor_Y.
            moveActor_X(Game.ScriptDate[i][1], Game.ScriptDate[i][2], i, Game.ScriptDate[i][3], Game.ScriptDate[i][4]);
            Game.ScriptDate[i][7] = 1;
            break;
          case 8: // setAct Y
            moveActor_Y(Game.ScriptDate[i][1], Game.ScriptDate[i][2], i, Game.ScriptDate[i][3], Game.ScriptDate[i][4]);
            Game.ScriptDate[i][7] = 1;
            break;

          case 9: // set acter LorR
            setActorDirection(Game.ScriptDate[i][1], Game.ScriptDate[i][2] == 1);
            Game.ScriptDate[i][7] = 99;
            break;

          case 10: // set Actor Visible
            setActorVisible(Game.ScriptDate[i][1], Game.ScriptDate[i][2] == 1);
            Game.ScriptDate[i][7] = 99;
            break;

          case 11: // set Actor Hide
            setActorDie(Game.ScriptDate[i][1]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 12: // set black
            Map.isBlackScreen = Game.ScriptDate[i][1] == 1;
            Game.ScriptDate[i][7] = 99;
            break;
          case 13: // set CG
            setGameCG(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 14: // set ScreenFlash
            Paint.setScreenFlashType(Game.ScriptDate[i][1]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 15: // set Actor
            // setActorGPS sets the status itself.
            setActorGPS(i);
            break;
          case 16: // clear All Actor
            Game.s_bAllClear = true;
            Game.ScriptDate[i][7] = 99;
            break;
          case 17: // set Actor
            int NewActorID = setActorBiaoQing(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
            // No expression is made for a negative actor or type, nor when no slot is free; the row
            // then ends at once instead of waiting on it.
            if (NewActorID < 0) {
              Game.ScriptDate[i][7] = 99;
              break;
            }
            Game.act[NewActorID].ScriptPiont = i;
            Game.ScriptDate[i][7] = 1;
            break;
          case 18:
            // A gate of 0 or less in [2] means the current gate.
            int gate = Game.ScriptDate[i][2];
            if (gate <= 0)
              gate = Game.gate;
            Data.setS_DataID(gate, Game.ScriptDate[i][1]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 19:
            Game.act[Game.ScriptDate[i][1]].isCameryControl = Game.ScriptDate[i][2] != 0;
            Game.ScriptDate[i][7] = 99;
            break;
          case 20:
            // Spawns a type 17 actor at actor [1]'s pixel position plus offsets [4] and [5]. The
            // offsets are also kept in fixed point. For example, an Xpos of 25600 with [4] of 10
            // places it at x 110 and sets counter1 to 2560.
            int makerID = Game.ScriptDate[i][1];
            int x = (Game.act[makerID].Xpos >> 8) + Game.ScriptDate[i][4];
            int y = (Game.act[makerID].Ypos >> 8) + Game.ScriptDate[i][5];
            // When no slot is free, the row stays at 0 and is retried on the next pass.
            int ID = CreatActorCopy(17, Game.ScriptDate[i][3], false, x, y);
            if (ID < 0) {
              Data.out("All Actor useing,don't creat helpICON");
            } else {
              Game.act[ID].counter1 = Game.ScriptDate[i][4] << 8;
              Game.act[ID].counter2 = Game.ScriptDate[i][5] << 8;

              Game.act[ID].FightingTimer = Game.ScriptDate[i][2];
              Game.ScriptDate[i][7] = 99;
            }
            break;
          case 21:
            // When [4] names an actor, its pixel position replaces [1] and [2] in the row itself
            // before the camera target is set.
            if (Game.ScriptDate[i][4] >= 0) {
              Game.ScriptDate[i][1] = Game.act[Game.ScriptDate[i][4]].Xpos >> 8;
              Game.ScriptDate[i][2] = Game.act[Game.ScriptDate[i][4]].Ypos >> 8;
            }
            GameScreen.setCamera(Game.ScriptDate[i][1], Game.ScriptDate[i][2], Game.ScriptDate[i][5], Game.ScriptDate[i][3] == 0);
            Game.ScriptDate[i][7] = 1;
            break;
          case 22: // resetsCamera
            Game.gs.resetsCamera();
            Game.ScriptDate[i][7] = 1;
            break;
          case 23:
            // Commands 23 and 24 stay at 0, and their camera call is repeated on each pass until
            // it returns true.
            if (GameScreen.comeCamera(Game.ScriptDate[i][1])) {
              Game.ScriptDate[i][7] = 99;
            }
            break;
          case 24:
            if (GameScreen.goCamera()) {
              Game.ScriptDate[i][7] = 99;
            }
            break;
          case 25: // flash screen
            Game.UM.setFlashScreen(3);
            Game.ScriptDate[i][7] = 99;
            break;
          case 26: // UI Question
            Game.UM.setQuestionTheAnswer(Game.ScriptDate[i][1]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 27: // MP to full
            Data.isFullMP = Game.ScriptDate[i][1] == 1;
            Game.ScriptDate[i][7] = 99;
            break;
          case 28: // setScreenAction
            Game.UM.setScreenAction(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 29:
            // Shows the first string of the dialog file [1] as a help message.
            Game.UM.setHelpMessge(Load.loadStringArrayOne("/dalog_data/" + Game.ScriptDate[i][1] + ".t")[0]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 30:
            Game.UM.setKeyHelpNumber(Game.ScriptDate[i][2], Game.ScriptDate[i][1]);
            Game.UM.setScriptID = i;
            Game.ScriptDate[i][7] = 1;
            break;
          case 31: // set FullPP
            Data.isFullPP = Game.ScriptDate[i][1] == 1;
            Game.ScriptDate[i][7] = 99;
            break;
          case 32: // set FullPP
            Data.isFullPP = Game.ScriptDate[i][1] == 1;
            Game.ScriptDate[i][7] = 99;
            break;
          case 33: // waitClickTochScreen
            Game.ScriptDate[i][7] = 1;
            break;

          case 34: // setTaskState
            Task.setState(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 35: // waitSleepTime
            Game.ScriptDate[i][7] = 1;
            break;

          case 36: // setCameraBound
            // A [3] of -1 restores the default bounds and ignores [1] and [2].
            if (Game.ScriptDate[i][3] == -1) {
              GameScreen.ResetCameraBound();
            } else {
              GameScreen.setCameraBound(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
            }
            Game.ScriptDate[i][7] = 99;
            break;
          case 37: // setTaskMessage
            Data.TaskPoint = Game.ScriptDate[i][1];
            // A negative task point is stored but shows no message.
            if (Data.TaskPoint >= 0) {
              Game.UM.setHelpMessge(Data.getTaskAbout(Data.TaskPoint));
            }
            Game.ScriptDate[i][7] = 99;
            break;
          case 38: // CreatActor
            int CreatActorID = CreatActorCopy(Game.ScriptDate[i][1], Game.ScriptDate[i][2], false, Game.ScriptDate[i][3], Game.ScriptDate[i][4]);
            // As in case 20, when no slot is free the row stays at 0 and creation is retried next
            // frame.
            if (CreatActorID < 0)
              break;
            Game.act[CreatActorID].ScriptPiont = i;
            Game.ScriptDate[i][7] = 1;
            break;
          case 39: // setMapCollide
            Game.act[Game.ScriptDate[i][1]].isMapCollide = Game.ScriptDate[i][2] == 1;
            Game.ScriptDate[i][7] = 99;
            break;
          case 40: // setSrceenEffect
            Game.UM.setSrceenEffect(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 41: // setSrceenColour
            if (Game.ScriptDate[i][2] == 1) {
              Game.UM.setSrceenColour(Game.ScriptDate[i][1]);
            } else {
              Game.UM.setCancelSrceenColour();
            }
            Game.ScriptDate[i][7] = 99;
            break;
          case 42: // return to menu
            System.out.println("This is a bug!");
            UIScreen.RemoveAllUI();
            Demo.game.returnMenu();
            Game.ScriptDate[i][7] = 99;
            break;
          case 43: // setMagic
            Data.AddHeroMaigc(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 44: // add to hero bag
            Data.setHEROBAG_ADD(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 45: // search and subtract from hero bag
            Data.setSearchSubHeroBag(Game.ScriptDate[i][1], Game.ScriptDate[i][2], -1);
            Game.ScriptDate[i][7] = 99;
            break;
          case 46: // set Line
            Game.UM.setLine();
            Game.ScriptDate[i][7] = 99;
            break;
          case 47: // select Answer
            Game.UM.setSelectAnswer(Game.ScriptDate[i][1]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 48: // setMessageBuy
            Game.Buy.setMessageBuy(Game.ScriptDate[i][1]);
            Game.IsShowWord = true;
            Game.CloseAllKey = true;
            Game.ScriptDate[i][7] = 99;
            break;
          case 49: // goto jingMai
            Game.gotoSecondMenu_JingMai();
            Game.ScriptDate[i][7] = 99;
            break;
          case 50: // gotoWaitState
            setWaitState(Game.ScriptDate[i][1], i);
            Game.ScriptDate[i][7] = 1;
            break;
          case 51: // add money
            Data.AddMoney(Game.ScriptDate[i][1]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 52: // isOpen PP
            Data.isOpenPP = Game.ScriptDate[i][1] == 1;
            Game.ScriptDate[i][7] = 99;
            break;
          case 53: // isOpen help skills
            Data.isOpenHelpSkills = Game.ScriptDate[i][1] == 1;
            Game.ScriptDate[i][7] = 99;
            break;
          case 54: // hero take off
            Data.setHeroTakeOff(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 55: // XiangQian
            Data.setHeroPickPutOn(Game.ScriptDate[i][1], Game.ScriptDate[i][2], false);
            Game.ScriptDate[i][7] = 99;
            break;
          case 56: // setDeleteEquip
            Data.setDeleteHeroPutOnEquip(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 57:
            Data.HeroXTemp = Game.act[Game.ScriptDate[i][1]].Xpos;
            Data.HeroYTemp = Game.act[Game.ScriptDate[i][1]].Ypos;
            Data.HeroZTemp = Game.act[Game.ScriptDate[i][1]].Zpos;
            Game.ScriptDate[i][7] = 99;
            break;
          case 58:
            Game.ShowTouchAI = Game.ScriptDate[i][1] == 1;
            UI.TeachPoint = Game.ScriptDate[i][2];
            Game.ScriptDate[i][7] = 99;
            break;
          case 59:
            Game.ScriptDate[i][7] = 1;
            break;
          case 60:
            Game.ScriptDate[i][7] = 1;
            break;
          case 61:
            if (!Game.IsShowTeachUI) {
              UIScreen.InitUI("JuQingTeach", "GameMainUI", false);
            }
            Game.IsShowTeachUI = Game.ScriptDate[i][1] == 1;
            Game.ScriptDate[i][7] = 99;
            break;
          case 62:
            if (Game.TeachActorState != Game.ScriptDate[i][1]) {
              Game.TeachActorState = Game.ScriptDate[i][1];
            }
            Game.ScriptDate[i][7] = 99;
            break;
          case 63:
            // The key is opened only when [1] equals [2]; any other value closes key [1].
            Data.OpenTeachKey[Game.ScriptDate[i][1]] = (Game.ScriptDate[i][1] == Game.ScriptDate[i][2]);
            Game.ScriptDate[i][7] = 99;
            break;
          case 64:
            Data.IsGetTaskItem[Game.ScriptDate[i][1]] = Game.ScriptDate[i][2] == 1;
            Game.ScriptDate[i][7] = 99;
            break;
          case 65:
            if (!Game.IsShowShopTeachUI) {
              UIScreen.InitUI("ShopTeach");
            }
            Game.IsShowShopTeachUI = Game.ScriptDate[i][1] == 1;
            Game.ScriptDate[i][7] = 99;
            break;
          case 66:
            TextUtil.releasePrintText(false);
            Game.IsGameOver = Game.ScriptDate[i][1] == 1;
            Game.ScriptDate[i][7] = 99;
            break;
          case 67:
            Game.AllActorStop = Game.ScriptDate[i][1] == 1;

            Game.ScriptDate[i][7] = 99;
            break;

          case 68:
            Game.IsLaodEffect = Game.ScriptDate[i][1] == 1;
            Game.ScriptDate[i][7] = 1;
            break;
          case 69:
            // Subtracts [1] from the enemy limit. A negative [1] raises it.
            Data.EnemyMaxNumber = Data.EnemyMaxNumber - Game.ScriptDate[i][1];
            Game.ScriptDate[i][7] = 99;

            break;
          default:
            Data.out("Script err: null command");
            break;
        }
      }
      // Polls every unfinished row. Commands with no case here, such as 6, 7, 8, 17, 30, 38 and
      // 50, stay pending until code given their row index sets it to 99.
      if (Game.ScriptDate[i][7] < 99) {
        switch (Game.ScriptDate[i][0]) {
          case 5: // Talk
            if (!Game.UM.isDalog)
              Game.ScriptDate[i][7] = 99;
            break;

          case 21: // setCamera
            if (!Game.CameraAction)
              Game.ScriptDate[i][7] = 99;
            break;
          case 22: // rstCamera
            if (!Game.CameraAction)
              Game.ScriptDate[i][7] = 99;
            break;

          case 33: // waitClickTochScreen
            if (Game.PointerRect(Game.ScriptDate[i][1], Game.ScriptDate[i][2], Game.ScriptDate[i][3], Game.ScriptDate[i][4]))
              Game.ScriptDate[i][7] = 99;
            break;
          case 35: // waitSleepTime
            // [2] counts passes against the limit in [1]. With [1] at 3 and [2] at 0, the fourth
            // poll finishes the row, and the poll in the starting pass counts.
            if (Game.ScriptDate[i][2]++ >= Game.ScriptDate[i][1])
              Game.ScriptDate[i][7] = 99;
            break;
          case 59: // changeActorModel
            // Changes actor [1] to type [2] unless it already is that type, and finishes either
            // way. Types 35 and 36 also set WeaponPoint.
            if (Game.act[Game.ScriptDate[i][1]].Type != Game.ScriptDate[i][2]) {
              //Pw判定
              if (Game.ScriptDate[i][2] == 35)
                Data.WeaponPoint = 2;
              else if (Game.ScriptDate[i][2] == 36)
                Data.WeaponPoint = 1;
              Game.act[Game.ScriptDate[i][1]].ChangeToActor(Game.ScriptDate[i][2],
                      Game.ScriptDate[i][3]);
              Game.ShowTouchAI = false;
            }
            Game.ScriptDate[i][7] = 99;

            break;
          case 60: // wait for checkArrowY
            Actor actor = Game.act[Game.ScriptDate[i][1]];
            Actor other = Game.act[Game.ScriptDate[i][2]];
            // Actor [1] is only passed to actor [2]'s checkArrowY as an index.
            if (other.checkArrowY(384, Game.ScriptDate[i][1])) {
              Game.ScriptDate[i][7] = 99;
            }

            break;
          case 68: // 加载剧情效果
            // Finishes only while IsLaodEffect is set. The first such poll opens the effect UI and
            // clears the flag.
            if (Game.IsLaodEffect) {
              UIScreen.InitUI("JuQingEffect", "GameMainUI", false);

              Game.IsLaodEffect = false;
              Game.ScriptDate[i][7] = 99;
            }

            break;
        }

        // Also set when a row reaches 99 in this poll, so such a group advances one pass later.
        groupDone = false;
      }
    }
    // Steps over the whole group at once.
    if (groupDone) {
      Game.ScriptPoint += Number_MAX;
      // Passing the last row ends the script.
      if (Game.ScriptPoint >= Game.ScriptDate.length) {
        resetScript();
      }
    }
  }
}
