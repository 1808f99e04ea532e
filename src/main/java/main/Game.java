/*
 * Runs the game's per-frame loop: paint calls inGame, which turns the raw key code into newly
 * pressed and held masks, dispatches on MainState to one screen handler (logo, loading, menu,
 * shop, save slots, daily reward, gate loading, main play, cut-scenes and others), then draws
 * shared overlays such as the UI layer, the win panel and purchase dialogs. Every screen advances
 * through counters kept in fields (pass, s_iLoad, FilmFrame, s_iMenuState, UIState, LoGoState and
 * others), one step per call, so each handler expects to be called exactly once per frame. Key
 * helpers read s_iKeyUsed for fresh presses or s_iKeyBuffer for held keys, can be masked by
 * keyPoint, and are blocked during dialogs or scripts. The enemy list, the consecutive-day reward
 * check and the scrolling backgrounds of the special gates are kept here as static state shared
 * with the other screens.
 */
package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;
import android.api.rms.RecordStore;

import com.cyrivik.DYG.MM.V1.Demo;

import java.lang.reflect.Array;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import king86.Common;
import king86.Load;
import king86.Map;
import king86.MyFont;
import king86.Paint;
import king86.Sound;
import king86.TextUtil;

public class Game extends Variable
{
  /**
   * Sizes both reward flag arrays; EnterReward's coordinate table also holds exactly this many x,y
   * pairs.
   */
  static final int RewardNumber = 5;
  /**
   * Shared helper objects, created once in the constructor and used through static methods across
   * all screens.
   */
  static UsedMethods UM;
  static ScriptControl sc;
  static GameScreen gs;
  private Image imgLogoC;
  private Image imgLogoS;
  /**
   * Used only by GameMemory to read the heap figures.
   */
  Runtime runtime = Runtime.getRuntime();
  Image img_BK;
  Image[] img_loading;
  Image img_namebk;
  public static Image check;
  Image img_sel;
  /**
   * Step counter of the two loaders: Loading adds 5 per frame and InitNewGate adds 4, so their
   * switch cases sit on multiples of those steps.
   */
  public static int s_iLoad;
  /**
   * Index into Text.loadinghelp, advanced with wrap-around by setLoadingText each time a gate
   * starts loading.
   */
  int loadingTextSel = 0;
  /**
   * Lets /gate.bin override the gate number only on the first gate load; after that InitNewGate
   * sets it to true and skips the file.
   */
  boolean isTestStory = false;
  Image img_MagicIcon;
  Image img_SkillsIcon;
  Image img_ppIcon;
  static Image img_speedkey;
  static Image img_Label;
  static Image img_SelAtt;
  Image img_film;
  /**
   * True when the save-slot screen was opened to load, false when opened to save; it decides which
   * confirm sub-state a slot press leads to.
   */
  boolean ReadOpen = false;
  byte MenuState = 0;
  /**
   * Each of the four rows holds the digits 0 to 8 rotated by a different amount.
   */
  byte[][] MenuWord;
  static Image Ima_Shadow;
  static Image s_imgDalog;

  static Image img_point;
  static Image img_line[] = new Image[2];

  static Image img_moneyNum;
  static Image img_head;
  static Image img_hitnum[] = new Image[5];
  static Image img_num[] = new Image[1];
  static Image img_BossBlood;
  static Image img_Res;
  static Image img_yezi;
  static Image img_listIcon;
  static Image[] img_Actor;
  /**
   * Distinct actor image ids needed by the current gate script, ascending, built by initImageID
   * and loaded chunk by chunk by initImageActor.
   */
  static int[] saveImagID;
  /**
   * MX and MY are the small bob offset of the elevator floor image; MY cycles through 1, 0, -1, 0
   * under MapMoveControl.
   */
  static int MX;
  static int MY;
  /**
   * Scroll distances of the special-gate backgrounds: MapX grows in MoToRoad, MapY in
   * MapMoveControl.
   */
  static int MapX;
  static int MapY;
  static int MapSpeed;
  /**
   * Phase of the MapAddSpeed cycle (0 waiting, 1 speeding up, 2 slowing down).
   */
  static int Timer;
  /**
   * Per tag: whether the tag is on screen and its position is captured from MapY into TempSpeed.
   */
  static boolean[] IsGetSpeed;
  static int[] TempSpeed;
  /**
   * Direction of the MY bob in MapMoveControl.
   */
  static int TranslateState;
  /**
   * Frame counters per tag; a tag appears once its counter passes 30 or 40.
   */
  static int[] TagIndex;
  /**
   * Eight image slots; which ones are filled depends on the gate type checked in InitMotoRoadData,
   * and the array is null on ordinary gates.
   */
  static Image[] MoToMap;
  static long MapStartTime;
  /**
   * Rotation angle for ShowArc, advanced by 15 each call.
   */
  static int Index = 0;
  /**
   * ShowArc radius, swinging between 40 and 80 with IsMax giving the direction.
   */
  static int Arc_R = 40;
  static boolean IsMax = false;
  /**
   * One ellipse colour per entry; ShowArc spaces them 90 degrees apart.
   */
  static int[] Color = { 16711680, 65535, 16711935, 16776960 };
  /**
   * Active enemies as Enemy wrappers around actor indices; each actor's V_Enemy_ID is kept equal
   * to its position here.
   */
  static Vector V_Enemy = new Vector(1, 1);

  /**
   * Cap on the number of entries add_Enemy lets into V_Enemy.
   */
  static int Enemy_NUM = 4;
  /**
   * Day, month and year on which the last daily reward was claimed; RecordDate 0 means no claim is
   * recorded.
   */
  static int RecordDate;
  static int RecordMonth;
  static int RecordYear;
  public static int date;
  public static int month;
  public static int year;
  /**
   * Per-day flags: RecordReward marks rewards already claimed, GetReward marks rewards unlocked by
   * the streak.
   */
  static boolean[] RecordReward = new boolean[RewardNumber];
  static boolean[] GetReward = new boolean[RewardNumber];
  /**
   * Set once the first reward screen of a streak has been opened, so GetSystemTime does not
   * restart the streak on every start.
   */
  static boolean IsSaveReward = false;

  /**
   * Frame counter shared by all ShowOhterText calls; text appears once it reaches the requested
   * delay.
   */
  public static int textcount = 0;
  public static Calendar now;
  /**
   * Selected save slot, 0 to 2, wrapping at both ends.
   */
  static int saveItem = 0;
  /**
   * Position in the consecutive-day reward streak, 0 to 4; GetSystemTime advances it by one per
   * consecutive day.
   */
  static int SelectReward;
  /**
   * Drop-in animation of the reward panel: InitY is its vertical offset and InitSpeed grows by 2
   * each frame.
   */
  static int InitSpeed;
  static int InitY;
  static Image s_imgTitle;
  static boolean s_bGameOver;
  /**
   * Positions and speeds of the three sliding shop menu panels, set up by SetShopMenuData and
   * moved by the two flash methods.
   */
  static int[][] UI_XY;
  static int[] UI_Speed;
  /**
   * Phase of the shop menu animation: 0 panel drop, 1 buttons slide in, 2 menu active.
   */
  static int UIState;
  static int SelectMenuID;
  static int SelectMessageID;
  static float SaleMoneyX;
  static int MoneyActionState;
  static int TurnMoneyDree;
  public byte s_byInfo;
  /**
   * Slide-in of the sound icon in PauseGame: x position, fixed y and a speed that shrinks by 2
   * each frame.
   */
  static int SysMenuX;
  static int SysMenuY;
  static int SysMenuSpeed;
  static int MoveMenuX;
  static int MoveMenuSpeed;
  static int MenuShowState;
  static float SaleMenuW;
  /**
   * Slide-in of the hero stats panel in the shop menu; HeroUI_Speed is the accumulated offset, not
   * a per-frame step.
   */
  static int HeroUI_X;
  static int HeroUI_Y;
  static int HeroUI_Speed;
  /**
   * Makes the screen shake fire only once per slide-in; whoever triggers it clears the flag.
   */
  static boolean UIHitScreen = true;
  public static int AlphaData = 255;
  static MessBuy Buy;
  static int s_iMenuState;
  static int ShopState;
  static SoundEffect Sound_Effect;
  static UIScreen us;
  static Sound sound_MIDI;
  static boolean doubleMoneyShop = false;

  /**
   * Cut-scene state: FilmID picks the scene, FilmFrame its step, FilmX and FilmY serve as per-step
   * counters and offsets.
   */
  static int FilmID = 0;
  static int FilmFrame = 0;
  static int FilmX = 0;
  static int FilmY = 0;

  String[] NewCGText;
  String CGText;

  /**
   * Set on every gate load; About uses it to return to the pause screen instead of the main menu.
   */
  static boolean StartGame;
  /**
   * Logo animation state: phase, scale, rotation angle and a rotation speed that grows by 5 each
   * frame.
   */
  int LoGoState;
  float LoGoSaleW;
  int Dreen;
  int pass;
  int Speed;
  boolean IsFly;
  boolean isInitScreenFlash;
  int LoadingX;
  int LoadingY;
  int LoadingDreen;
  int menuFrame;
  int M_Seconds;
  int Seconds;
  int UpState;
  int XSpeed;
  int YSpeed;
  int ShopPoint;
  int ShopResNuber;
  /**
   * When positive, only keys whose bits overlap it get through nullkey; CheckKey replaces it with
   * KEY_null after a hit.
   */
  static int keyPoint = 0;
  static int hRadius = 10;
  static int vRadius = 10;
  static int iterations = 7;
  long RefreshFrame;

  static boolean IsOpenEffect = false;

  public Game()
  {
    // Row layout of the rotated digit table described on the field.
    this.MenuWord = new byte[][] { { 1, 2, 3, 4, 5, 6, 7, 8, 0 }, { 8, 0, 1, 2, 3, 4, 5, 6, 7 }, { 7, 8, 0, 1, 2, 3, 4, 5, 6 }, { 2, 3, 4, 5, 6, 7, 8, 0, 1 } };
    this.menuFrame = 0;

    // The sound players and shared helpers are built first; UsedMethods gets this instance and
    // sets up its sound effects after the others exist.
    sound_MIDI = new Sound(Demo.Midlet);
    Sound_Effect = new SoundEffect(Demo.Midlet);
    Buy = new MessBuy();
    gs = new GameScreen();
    sc = new ScriptControl();
    UM = new UsedMethods(this);
    us = new UIScreen();
    UM.initSoundEffect();

    // The font must be loaded before initLOGO so that later screens can measure and draw text;
    // initLOGO leaves MainState at LOGO.
    MyFont.setFont("/data/font.bin");
    initLOGO();
  }

  /**
   * Phone-call interruption: keys are cleared and sound stops, and the game is paused only once it
   * has moved past state 0.
   */
  public void call()
  {
    resetKey(0);
    UM.StopSound(-1);
    if (MainState > 0) {
      this.s_bGAME_PAUSED = true;
    }
    this.s_bPHONE = true;
  }

  public void callEnd()
  {
    this.s_bPHONE = false;
  }

  /**
   * The delay counts down by one per frame in ResetPointerPressed; all key masks are zeroed so no
   * press survives the reset.
   */
  public static void resetKey(int delay)
  {
    s_iKeyDelay = delay;
    s_iKeyUsed = s_iKeyBuffer = s_iKeyCode = KeySave = 0;
  }

  public static void setKeyPoint(int key)
  {
    keyPoint = key;
  }

  /**
   * Maps raw key codes of several handset layouts onto the internal key bit masks; any code not
   * listed yields 0, which matches no key mask.
   */
  public int getKeyCoder(int keyCode) {
    int coder = 0;
    switch (keyCode) {
    case Tel_0:
    case E62_0:
      coder = KEY_0;
      break;
    case Tel_1:
    case E62_1:
      coder = KEY_1;
      break;
    case Tel_2:
    case E62_2:
      coder = KEY_2;
      break;
    case Tel_3:
    case E62_3:
      coder = KEY_3;
      break;
    case Tel_4:
    case E62_4:
      coder = KEY_4;
      break;
    case Tel_5:
    case E62_5:
      coder = KEY_5;
      break;
    case Tel_6:
    case E62_6:
      coder = KEY_6;
      break;
    case Tel_7:
    case E62_7:
      coder = KEY_7;
      break;
    case Tel_8:
    case E62_8:
      coder = KEY_8;
      break;
    case Tel_9:
    case E62_9:
      coder = KEY_9;
      break;
    case Tel_SOFT_LEFT:
    case E2_SOFT_LEFT:
    case V600_SOFT_LEFT:
      coder = KEY_SOFT_LEFT;
      break;
    case V600_FIRE:
    case Tel_FIRE:
      coder = KEY_FIRE;
      break;
    case Tel_SOFT_RIGHT:
    case E2_SOFT_RIGHT:
    case V600_SOFT_RIGHT:
      coder = KEY_SOFT_RIGHT;
      break;
    case Tel_UP:
    case V600_UP:
      coder = KEY_UP;

      break;
    case Tel_LEFT:
    case V600_LEFT:
      coder = KEY_LEFT;

      break;
    case V600_RIGHT:
    case Tel_RIGHT:
      coder = KEY_RIGHT;

      break;
    case Tel_DOWN:
    case V600_DOWN:
      coder = KEY_DOWN;

      break;
    case Tel_star:
    case E62_star:
      coder = KEY_star;
      break;
    case Tel_well:
    case E62_well:
      coder = KEY_well;
    }

    return coder;
  }

  /**
   * Edges are inclusive: with x 10 and w 20, pointer x from 10 to 30 counts as inside.
   */
  static boolean PointerRect(int x, int y, int w, int h) {
    return (GameCanvas.PointX >= x) && (GameCanvas.PointY >= y) && (GameCanvas.PointX <= x + w) && (GameCanvas.PointY <= y + h);
  }

  /**
   * Any overlap between the two masks is a hit. While a key point is set, a hit replaces it with
   * KEY_null, a bit that none of the key masks in this file share, so further masked checks return
   * false until it is set again.
   */
  private static boolean CheckKey(int key1, int key2)
  {
    if ((key1 & key2) != 0) {
      if (keyPoint > 0) {
        setKeyPoint(KEY_null);
      }
      if ((MainState == MENU) || (MainState == OPTION) || (MainState == PAUSE) || (MainState == ABOUT) || (MainState == SHOP) || (MainState == RIGHTMENU) || (MainState == RECORD) || (MainState == GAMESHOP) || (MainState == 21))
      {
        UM.PlaySound(5);
      }
      return true;
    }
    return false;
  }

  /**
   * Uses only keys newly pressed this frame; nullkey rejects keys that keyPoint masks out, and a
   * hit goes through CheckKey, which may play the click sound and consume keyPoint.
   */
  public static boolean DO_KEY(int key)
  {
    if (nullkey(key))
      return false;
    return CheckKey(s_iKeyUsed, key);
  }

  /**
   * Plain mask test with no keyPoint filter, no sound and no change to keyPoint.
   */
  public static boolean DO_KEY_Super(int key) {
    return (s_iKeyUsed & key) != 0;
  }

  /**
   * Shared pattern of all the single-key helpers below: false while a dialog is open or a script
   * runs; type true tests keys newly pressed this frame, false tests keys held now, then goes
   * through the keyPoint filter and CheckKey.
   */
  static boolean keyFire(boolean type) {
    int key = 0;
    if (UM.isDalog) {
      return false;
    }
    if (ScriptAction) {
      return false;
    }
    if (type)
      key = s_iKeyUsed;
    else {
      key = s_iKeyBuffer;
    }
    return !nullkey(key) ? CheckKey(key, KEY_FIRE) : false;
  }

  static boolean keyDown(boolean type) {
    int key = 0;
    if (UM.isDalog) {
      return false;
    }
    if (ScriptAction) {
      return false;
    }
    if (type)
      key = s_iKeyUsed;
    else {
      key = s_iKeyBuffer;
    }
    return !nullkey(key) ? CheckKey(key, KEY_DOWN) : false;
  }

  static boolean keyUp(boolean type) {
    int key = 0;
    if (UM.isDalog) {
      return false;
    }
    if (ScriptAction) {
      return false;
    }
    if (type)
      key = s_iKeyUsed;
    else {
      key = s_iKeyBuffer;
    }
    return !nullkey(key) ? CheckKey(key, KEY_UP) : false;
  }

  static boolean keyLeft(boolean type) {
    int key = 0;
    if (UM.isDalog) {
      return false;
    }
    if (ScriptAction) {
      return false;
    }
    if (type)
      key = s_iKeyUsed;
    else {
      key = s_iKeyBuffer;
    }
    return !nullkey(key) ? CheckKey(key, KEY_LEFT) : false;
  }

  static boolean keyRight(boolean type) {
    int key = 0;
    if (UM.isDalog) {
      return false;
    }
    if (ScriptAction) {
      return false;
    }
    if (type)
      key = s_iKeyUsed;
    else {
      key = s_iKeyBuffer;
    }
    return !nullkey(key) ? CheckKey(key, KEY_RIGHT) : false;
  }

  static boolean key_1(boolean type) {
    int key = 0;
    if (UM.isDalog) {
      return false;
    }
    if (ScriptAction) {
      return false;
    }
    if (type)
      key = s_iKeyUsed;
    else {
      key = s_iKeyBuffer;
    }
    return !nullkey(key) ? CheckKey(key, KEY_1) : false;
  }

  static boolean key_3(boolean type) {
    int key = 0;
    if (UM.isDalog) {
      return false;
    }
    if (ScriptAction) {
      return false;
    }
    if (type)
      key = s_iKeyUsed;
    else {
      key = s_iKeyBuffer;
    }
    return !nullkey(key) ? CheckKey(key, KEY_3) : false;
  }

  static boolean key_7(boolean type) {
    int key = 0;
    if (UM.isDalog) {
      return false;
    }
    if (ScriptAction) {
      return false;
    }
    if (type)
      key = s_iKeyUsed;
    else {
      key = s_iKeyBuffer;
    }
    return !nullkey(key) ? CheckKey(key, KEY_7) : false;
  }

  static boolean key_9(boolean type) {
    int key = 0;
    if (UM.isDalog) {
      return false;
    }
    if (ScriptAction) {
      return false;
    }
    if (type)
      key = s_iKeyUsed;
    else {
      key = s_iKeyBuffer;
    }
    return !nullkey(key) ? CheckKey(key, KEY_9) : false;
  }

  static boolean key_0(boolean type) {
    int key = 0;
    if (UM.isDalog) {
      return false;
    }
    if (ScriptAction) {
      return false;
    }
    if (type)
      key = s_iKeyUsed;
    else {
      key = s_iKeyBuffer;
    }
    return !nullkey(key) ? CheckKey(key, KEY_0) : false;
  }

  static boolean key_star(boolean type) {
    int key = 0;
    if (UM.isDalog) {
      return false;
    }
    if (ScriptAction) {
      return false;
    }
    if (type)
      key = s_iKeyUsed;
    else {
      key = s_iKeyBuffer;
    }
    return !nullkey(key) ? CheckKey(key, KEY_star) : false;
  }

  static boolean key_well(boolean type) {
    int key = 0;
    if (UM.isDalog) {
      return false;
    }
    if (ScriptAction) {
      return false;
    }
    if (type)
      key = s_iKeyUsed;
    else {
      key = s_iKeyBuffer;
    }
    return !nullkey(key) ? CheckKey(key, KEY_well) : false;
  }

  /**
   * Same pattern, tested against KEY_ALL so any mapped key counts.
   */
  static boolean key_any(boolean type) {
    int key = 0;
    if (UM.isDalog) {
      return false;
    }
    if (ScriptAction) {
      return false;
    }
    if (type)
      key = s_iKeyUsed;
    else {
      key = s_iKeyBuffer;
    }
    return !nullkey(key) ? CheckKey(key, KEY_ALL) : false;
  }

  /**
   * The _Super helpers pick the same mask by type but ignore dialogs, scripts and keyPoint and
   * never play the click sound.
   */
  static boolean keyFire_Super(boolean type) {
    if (type) {
      return (s_iKeyUsed & KEY_FIRE) != 0;
    }
    return (s_iKeyBuffer & KEY_FIRE) != 0;
  }

  static boolean keyDown_Super(boolean type)
  {
    if (type) {
      return (s_iKeyUsed & KEY_DOWN) != 0;
    }
    return (s_iKeyBuffer & KEY_DOWN) != 0;
  }

  static boolean keyUp_Super(boolean type)
  {
    if (type) {
      return (s_iKeyUsed & KEY_UP) != 0;
    }
    return (s_iKeyBuffer & KEY_UP) != 0;
  }

  static boolean keyLeft_Super(boolean type)
  {
    if (type) {
      return (s_iKeyUsed & KEY_LEFT) != 0;
    }
    return (s_iKeyBuffer & KEY_LEFT) != 0;
  }

  static boolean keyRight_Super(boolean type)
  {
    if (type) {
      return (s_iKeyUsed & KEY_RIGHT) != 0;
    }
    return (s_iKeyBuffer & KEY_RIGHT) != 0;
  }

  static boolean key_1_Super(boolean type)
  {
    if (type) {
      return (s_iKeyUsed & KEY_1) != 0;
    }
    return (s_iKeyBuffer & KEY_1) != 0;
  }

  static boolean key_3_Super(boolean type)
  {
    if (type) {
      return (s_iKeyUsed & KEY_3) != 0;
    }
    return (s_iKeyBuffer & KEY_3) != 0;
  }

  static boolean key_7_Super(boolean type)
  {
    if (type) {
      return (s_iKeyUsed & KEY_7) != 0;
    }
    return (s_iKeyBuffer & KEY_7) != 0;
  }

  static boolean key_9_Super(boolean type)
  {
    if (type) {
      return (s_iKeyUsed & KEY_9) != 0;
    }
    return (s_iKeyBuffer & KEY_9) != 0;
  }

  static boolean key_0_Super(boolean type)
  {
    if (type) {
      return (s_iKeyUsed & KEY_0) != 0;
    }
    return (s_iKeyBuffer & KEY_0) != 0;
  }

  static boolean key_star_Super(boolean type)
  {
    if (type) {
      return (s_iKeyUsed & KEY_star) != 0;
    }
    return (s_iKeyBuffer & KEY_star) != 0;
  }

  static boolean key_well_Super(boolean type)
  {
    if (type) {
      return (s_iKeyUsed & KEY_well) != 0;
    }
    return (s_iKeyBuffer & KEY_well) != 0;
  }

  /**
   * Returns true when a key should be ignored. Example: keyPoint set to KEY_FIRE and key KEY_UP
   * share no bit, so KEY_UP is rejected; with keyPoint 0 nothing is rejected.
   */
  static boolean nullkey(int key) {
    if (keyPoint > 0) {
      return (keyPoint & key) == 0;
    }
    return false;
  }

  public void paint(Graphics g)
  {
    inGame(g);
    if (Data.Debug)
    {
      Paint.DrawString(g, "FPS:" + this.RefreshFrame, 16711680, 640, 0, 24);
    }
  }

  /**
   * Reports heap figures in kilobytes. Example: total 4096 and free 1024 give a usage ratio of
   * 3072 / 4096, shown as 75%.
   */
  public void GameMemory(Graphics g)
  {
    float Totalmem = (float)(this.runtime.totalMemory() / 1024L);
    float RunMem = (float)(this.runtime.totalMemory() / 1024L - this.runtime.freeMemory() / 1024L);
    float FreeMem = (float)(this.runtime.freeMemory() / 1024L);
    float UseMemory = (Totalmem - FreeMem) / Totalmem;
    g.setClip(0, 0, 640, 384);
    g.setColor(16711680);

    TextUtil.renderText(g, "游戏内存: " + (int)Totalmem, 0, 200, 16770048, 0, 0);
    TextUtil.renderText(g, "游戏中使用内存: " + (int)RunMem, 0, 240, 16770048, 0, 0);
    TextUtil.renderText(g, "游戏空闲内存: " + (int)FreeMem, 0, 280, 16770048, 0, 0);
    TextUtil.renderText(g, "内存使用率: " + (int)(100.0F * UseMemory) + "%", 0, 320, 16770048, 0, 0);
  }

  private void inGame(Graphics g)
  {
    // Edge detection: a bit is newly pressed when set now but not in last frame's buffer. Example:
    // buffer KEY_UP, code KEY_UP plus KEY_FIRE gives s_iKeyUsed KEY_FIRE; the buffer is then
    // updated for the next frame.
    s_iKeyUsed = (s_iKeyCode & (s_iKeyBuffer ^ 0xFFFFFFFF));
    s_iKeyBuffer = s_iKeyCode;
    g2 = g;
    Paint.clip(g2);
    try {
      if (this.s_bGAME_PAUSED)
      {
        Paint.clearRect(g2, 0);

        int linelong = MyFont.stringWidth(Text.UsualText[51]) + 40;
        int linex = 640 - linelong >> 1;
        g2.setColor(16777215);
        g2.drawLine(linex, 192, linex + linelong, 192);
        TextUtil.renderText(g2, Text.UsualText[52], -1, 192 - MyFont.setFontHeight - 2, 16777215, 12189714, 20);

        TextUtil.renderText(g2, Text.UsualText[51], -1, 194, 16777215, 12189714, 20);
        // Key state is still cleaned up while paused so a released key is not seen again on
        // resume.
        ResetPointerPressed();
      }
      else {
        // The two ShowUI calls bracket the state handler: the -1 pass runs before the screen is
        // drawn and the 100 pass after it.
        UIScreen.ShowUI(-1);
        if (!isExitGame) {
          switch (MainState) {
          case LOGO:
            LOGO();
            break;
          case LOADING:
            Loading();
            break;
          case MENU:
            Menu();
            break;
          case SHOP:
            Shop();
            break;
          case RECORD:
            Record();
            break;
          case PAUSE:
            PauseGame();
            break;
          case REWARD:
            EnterReward();
            break;
          case OPTION:
            Option();
            break;
          case 21:
            Top();
            break;
          case GATELOADING:
            InitNewGate();
            break;
          case GAMEMAIN:
            GameMain();
            break;
          case GAMESHOP:
            GameShop();
            break;
          case 16:
            MovieSubtitles();
            break;
          case SELECTGATE:
            SelectNewGate();
            break;
          case GAMECG:
            GameFilm();
            break;
          case ABOUT:
            About();
            break;
          case RIGHTMENU:
            SecondMenu();
          }
        }

        // The overlay UI and its button handling run whenever no script runs; during a script only
        // the shop teaching UI, the teaching UI while teach key 4 is still closed, or gate loading
        // get them.
        if ((!ScriptAction) || ((ScriptAction) && ((IsShowShopTeachUI) || ((IsShowTeachUI) && (!Data.OpenTeachKey[4])) || (MainState == GATELOADING)))) {
          UIScreen.ShowUI(100);
          UIScreen.ButtonHandle();
        }

        DrawWinUI();
        UM.ScreenTranslate();

        ResetPointerPressed();

        CheckHeroAction();

        DrawGameOtherText();

        SendOKUI();
        // An open purchase dialog takes this frame and its key state is cleared; otherwise a
        // purchase dialog id left pending is opened once Common.waitfor(200) reports true.
        if (Buy.MessShoping) {
          Buy.Buying();
          ResetPointerPressed();
        } else if (MessBuy.SvaeMessDalogID > -1)
          if (Common.waitfor(200)) {
            MessBuy.ChangeDaLiBao = true;
            Buy.setMessageBuy(MessBuy.SvaeMessDalogID);
          }
      }
    }
    catch (Exception Error) {
      // Any exception in a frame is printed and the rest of that frame is skipped; the next paint
      // starts over.
      Error.printStackTrace();
    }
  }

  /**
   * Runs once per frame. The key code is cleared only after a release was reported, so a key held
   * down keeps appearing in s_iKeyBuffer frame after frame.
   */
  private void ResetPointerPressed()
  {
    if (s_iKeyDelay > 0) {
      s_iKeyDelay -= 1;
    }

    if (s_iKeyReleased != 0) {
      s_iKeyCode = 0;
    }
    s_iKeyReleased = 0;
  }

  /**
   * Records the previous state for screens that return to it; code that assigns MainState directly
   * leaves GAME_OLD_STATE unchanged.
   */
  static void gotoMainState(int state)
  {
    GAME_OLD_STATE = MainState;
    MainState = state;
  }

  /**
   * Anim entries whose file failed to load or holds no data are stored as null, so every later use
   * checks for null.
   */
  void initAnim()
  {
    int Max = Data.AnimMax;
    anim = new Anim[Max];
    img_Actor = new Image[Data.AnimImageMax];
    for (int i = 0; i < Max; i++) {
      Anim a = new Anim();
      loadAnimData(i, a);
      anim[i] = (a.data ? a : null);
    }
  }

  /**
   * A missing or broken anim file is only logged by id; the Anim keeps its data flag as set by the
   * failed read.
   */
  static void loadAnimData(int i, Anim aim) {
    try {
      aim.readAnimData(Load.IS("/anim/" + i + ".anim"));
    } catch (Exception e) {
      Data.out("LoadAnim:err-ID=" + i);
    }
  }

  /**
   * Splits saveImagID into 18 equal chunks plus a remainder. Example: 40 ids give chunks of 2;
   * counts 0 to 17 load ids 0 to 35 and count 18 loads 36 to 39. Images already in img_Actor are
   * not reloaded, but every id is registered with AutoRelease again.
   */
  static void initImageActor(int count) {
    int len = saveImagID.length;
    int len1 = len / 18;
    if (count == 18) {
      for (int i = count * len1; i < len; i++) {
        if (img_Actor[saveImagID[i]] == null)
          img_Actor[saveImagID[i]] = Load.LoadImage("/actor/" + saveImagID[i] + ".png");
        AutoRelease.Registered(AutoRelease.Type_Actor, saveImagID[i]);
      }
      isLoadImage = true;
      return;
    }
    for (int i = count * len1; i < (count + 1) * len1; i++) {
      if (img_Actor[saveImagID[i]] == null)
        img_Actor[saveImagID[i]] = Load.LoadImage("/actor/" + saveImagID[i] + ".png");
      AutoRelease.Registered(AutoRelease.Type_Actor, saveImagID[i]);
    }
    isLoadImage = true;
  }

  /**
   * Uses imgID as a marker array: -1 means the image is needed. Each script record of
   * ScriptDateLen bytes starts with its anim id. Example: anims using images 3, 5 and 3 give num 2
   * and saveImagID {3, 5}. Image ids must be below img_Actor.length.
   */
  static void initImageID() {
    int[] imgID = new int[img_Actor.length];
    int num = 0;
    int len = s_byScript.length / ScriptDateLen;
    for (int i = 0; i < len; i++) {
      int animID = s_byScript[(i * ScriptDateLen)];
      Anim a = anim[animID];
      if ((a != null) && (a.data)) {
        for (int n = 0; n < a.ImageData.length; n++) {
          int ID = a.ImageData[n];
          if (imgID[ID] == -1) continue;
          imgID[ID] = -1;
          num++;
        }
      }
    }

    saveImagID = new int[num];
    num = 0;

    for (int i = 0; i < imgID.length; i++)
      if (imgID[i] == -1) {
        saveImagID[num] = i;
        num++;
      }
  }

  /**
   * Runs only after images were loaded for a gate; it releases each script anim's images, drops
   * the script, then releases everything AutoRelease still holds.
   */
  private static void ResetActorImage()
  {
    if (isLoadImage) {
      int len = s_byScript.length / ScriptDateLen;
      for (int i = 0; i < len; i++) {
        ResetAnimImage(anim[s_byScript[(i * ScriptDateLen)]]);
      }
      s_byScript = null;
      AutoRelease.ReleaseAll();
      isLoadImage = false;
    }
  }

  static void ResetAnimImage(Anim a)
  {
    if ((a != null) && (a.data))
      for (int n = 0; n < a.ImageData.length; n++) {
        int ID = a.ImageData[n];
        AutoRelease.Release(AutoRelease.Type_Actor, ID);
      }
  }

  /**
   * Clears UI, actor images, map images and screen resources in that order before asking for
   * garbage collection.
   */
  public static void ResetImage()
  {
    UIScreen.RemoveAllUI();
    ResetActorImage();

    Map.ClearMapImage();

    gs.releaseResource();
    System.gc();
  }

  /**
   * Gate loading spread over frames by pass: 0 releases resources and starts the close effect, 1
   * waits for it, 2 loads one step per frame, 3 shows any opening dialog and starts the open
   * effect, 4 draws the scene until the effect ends and hands over to GAMEMAIN.
   */
  public void InitNewGate()
  {
    switch (this.pass) {
    case 0:
      ResetImage();
      IsHeroDie = false;
      Paint.setScreenClose();
      this.pass += 1;
      break;
    case 1:
      // Stays in this pass while drawEffect returns true.
      if (Paint.drawEffect(g2)) break;
      setLoadingText();
      s_iLoad = 0;
      SetLoadingData();
      this.pass += 1;
      break;
    case 2:
      Paint.clearRect(g2, 0);
      DrawLoading();
      LoadingText();
      // s_iLoad grows by 4 per frame, so only multiples of 4 have work; the other values are plain
      // progress frames.
      switch (s_iLoad) {
      // First step resets every per-gate flag, counter and helper state so nothing leaks from the
      // previous gate.
      case 0:
        gs.resetsCamera();
        goHome = 0;
        removeAllEnemy();
        StartGame = true;
        s_bGameOver = false;
        keyBuffer = true;
        enemy_AI = true;
        Data.EnemyAllDie = false;
        ButtonPress = false;
        IsShowTeachUI = false;
        GameWinCloseAllKey = false;
        CloseAllKey = false;
        Data.EnemyMaxNumber = 0;
        Data.HitEnemeyID = -1;
        Data.NPCSignID = -1;
        EnemyID = -1;
        UM.showGateTimer = 0;
        UM.KeyAction = false;
        StartSystemTime = 0L;
        EndSystemTime = 0L;

        UM.CleanBullet();
        UM.setKeyHelpNumber(-1, -1);
        UM.CancelAllAnimCommand();
        UM.ResetRenderbox();
        UM.resetSttringRectAction();
        Data.SetHeroBuffTime();
        Data.InitGateRewardData();
        Data.SetBuyNpcData();
        UM.DeleteEnemyData();
        UM.InitHeroScaleData();
        Data.SetSuperSkillData();
        Data.SetSmallSkillData();
        TagPaoint = -1;
        break;
      // The gate number comes from Data; /gate.bin can override it on the first load only, and
      // gate keeps the last three digits. Example: 1102 gives gate 102.
      case 4:
        Data.GameGate = Data.getS_DataID();
        if (!this.isTestStory) {
          int num = Load.initGate("/gate.bin");
          if (num >= 0) {
            Data.GameGate = num;
            gate = Data.GameGate % 1000;
          }
          this.isTestStory = true;
        }
        Data.out("关卡号： " + Data.GameGate);
        String name = String.valueOf(Data.GameGate);
        // Names below 100 are zero-padded to three digits: 5 becomes "005", 42 becomes "042"; 101
        // and up are used as is.
        if (Data.GameGate < 100) {
          while (name.length() < 3) {
            name = "0" + name;
          }
        }
        sc.LoadScript(name);
        break;
      case 8:
        sc.initArmy(Data.GameGate);

        break;
      case 12:
        sc.initActorScript(gate);

        break;
      case 16:
        sc.initMap(gate);
        InitMotoRoadData();
        initImageID();

        break;
      case 20:
      case 24:
      case 28:
      case 32:
      case 36:
      case 40:
      case 44:
      case 48:
      case 52:
      case 56:
      case 60:
      case 64:
      case 68:
      case 72:
      case 76:
      case 80:
      case 84:
      case 88:
      case 92:
        // Nineteen steps from 20 to 92 give chunk indices 0 to 18, covering all 18 equal chunks
        // and the remainder.
        initImageActor((s_iLoad - 20) / 4);
        break;
      case 96:
        gs.initGameSource();
        break;
      // Last load step: per-gate purchase and weapon data, camera bounds on special gates, then
      // either the gate's script starts or the gate timer is shown for 30.
      case 100:
        ShowGateMessbuy = Data.CheckEveryBegenGate(gate);
        Data.InitWeaponData(gate);
        UM.PlaySound(2);
        if (Data.CheckSepicaGate(gate)) {
          GameScreen.setCameraBound(64, 704);
        }
        if (ScriptAction)
          sc.ScriptAtion();
        else {
          UM.showGateTimer = 30;
        }
        this.pass += 1;
        UIScreen.RemoveUI("Loading");
      }

      // Runs after every step, including step 100; pass has already moved on by then, so the extra
      // increment is never read.
      s_iLoad += 4;

      break;
    case 3:
      if (UM.isDalog) {
        UM.renderDalog();
      } else {
        Paint.setScreenOpen();
        // Gate 701 refills the selected hero's HP and MP to their maximum and clears hero energy
        // before the scene opens.
        if (gate == 701) {
          Data.AddMP(Data.HeroSelect, Data.getMaxMP(Data.HeroSelect));
          Data.AddHP(Data.HeroSelect, Data.getMaxHP(Data.HeroSelect));
          UM.DeleteHeroEnergyData();
          UM.PlaySound(14);
        } else {
          UM.PlaySound(2);
        }
        gs.ActionSprite();
        gs.ActionCamera();
        this.pass += 1;
      }
      break;
    // Draws the new scene under the opening effect; once the effect ends, timers and load counters
    // are reset and the gate's UI is built.
    case 4:
      Map.SHOW_MAP(CameraX, CameraY, g2);

      MoToRoad();
      ElevatorMap();
      gs.showOther();
      if (Paint.drawEffect(g2)) break;
      StartSystemTime = 0L;
      EndSystemTime = 0L;
      this.pass = 0;
      s_iLoad = 0;
      isInitScreenFlash = true;

      SetSendOKData();

      MainState = GAMEMAIN;
      DeleteShowBuffData();
      GameLoadAI();
    }
  }

  /**
   * Every wrapped line is placed at the x that centres the first line, 4 pixels of leading apart,
   * starting at y 157.
   */
  void LoadingText()
  {
    String[] loadingS = TextUtil.splitString(Text.loadinghelp[this.loadingTextSel], 640);
    for (int i = 0; i < loadingS.length; i++) {
      TextUtil.renderText(g2, loadingS[i], 640 - MyFont.stringWidth(loadingS[0]) >> 1, (MyFont.setFontHeight + 4) * i + 157, 16770048, 0, 20);
    }
  }
  /**
   * Cycles the hint shown on each gate load. Example: with 3 hints the index goes 0, 1, 2, 0.
   */
  void setLoadingText() {
    this.loadingTextSel += 1;
    this.loadingTextSel %= Text.loadinghelp.length;
  }
  /**
   * Does nothing when the hero is already on the magic gate; otherwise the move skips the screen
   * flash.
   */
  void gotoMagicGate() {
    if (gate != Data.SettingMagicGate) {
      isInitScreenFlash = false;
      sc.setGoMap(Data.SettingMagicGate, 1);
    }
  }

  /**
   * Stores the hero's position, state and gate so quitMagicGate can send the hero back to the same
   * spot.
   */
  static void SaveHeroMapGPS() {
    Data.MapX = act[HeroPoint].Xpos;
    Data.MapY = act[HeroPoint].Ypos;
    Data.MapState = act[HeroPoint].State;
    Data.MapGate = gate;
  }
  void quitMagicGate() {
    Data.SaveHeroX = Data.MapX;
    Data.SaveHeroY = Data.MapY;
    Data.HeroState = Data.MapState;
    sc.setGoMap(Data.MapGate, 0);
  }

  private void MovieSubtitles() {
    UM.preamble(g2);
  }

  /**
   * Gates that show the pre-gate purchase panel start its slide-in; others get the normal play UI
   * at once.
   */
  void GameLoadAI()
  {
    UIScreen.RemoveAllUI();
    if (ShowGateMessbuy) {
      UIScreen.InitUI("GateMessbuyLoading");
      SetGateMessbuyUIData();
    } else {
      InitGameMainUIData();
    }
  }

  void SetGateMessbuyData(boolean Show) {
    UIScreen.FindUIKey("BuyAttackKey").setVisible(Show);
    UIScreen.FindUIKey("BuyMaxSkillKey").setVisible(Show);
    UIScreen.FindUIKey("BuyMaxWeaponKey").setVisible(Show);
    UIScreen.FindUIKey("BuyWXNaiJiuKey").setVisible(Show);
    UIScreen.FindUIKey("Weapon_Select").setVisible(Show);
    UIScreen.FindUIKey("EnterGameKey").setVisible(Show);
    UIScreen.FindUIKey("MoneyUI").setVisible(Show);
  }

  /**
   * Hero type 35 gets its own attack effect UI. Three skill keys are hidden on gates where
   * Data.CheckSepicaGateMoTo holds and on gate 701; gate 102 also adds the JuQingTeach overlay.
   */
  public static void InitGameMainUIData()
  {
    UIScreen.RemoveAllUI();

    UIScreen.InitUI("GameMainUI");

    if (act[HeroPoint].Type == 35)
      UIScreen.InitUI("TuMoAttackEffect", "GameMainUI", false);
    else {
      UIScreen.InitUI("OtherAttackEffect", "GameMainUI", false);
    }
    UIScreen.FindUIKey("BaoQiNengLiang").setVisible(false);
    UIScreen.FindUIKey("Skill_ZaDi").setVisible((!Data.CheckSepicaGateMoTo(gate)) && (gate != 701));
    UIScreen.FindUIKey("Skill_ChongCi").setVisible((!Data.CheckSepicaGateMoTo(gate)) && (gate != 701));
    UIScreen.FindUIKey("QieHuan").setVisible(!Data.CheckSepicaGateMoTo(gate) && (gate != 701) ? true : false);


    if (gate == 102) {
      UIScreen.InitUI("JuQingTeach", "GameMainUI", false);
    }
    UIScreen.FindUIKey("Skill_ZhuaZi").setVisible(false);
    UIScreen.FindUIKey("Skill_LianJi").setVisible(false);
  }

  /**
   * While a help message is open it replaces script and list handling for the frame.
   */
  private void Top() {
    UM.DrawTop();
    if (UM.isHelpMessge) {
      UM.DrawHelpMessge();
    } else {
      sc.ScriptAtion();
      UM.Top();
    }
  }

  /**
   * Six-row shop list; a confirm press maps the row to a purchase id: rows 0 to 5 open ids 3, 1,
   * 4, 5, 6 and 7.
   */
  private void GameShop() {
    Map.SHOW_MAP(CameraX, CameraY, g2);

    gs.showOther();

    int x = 200;
    int y = 32;
    UM.showUImuster(0, 0, 12, 100);

    UM.showUImuster(x, y, 12, 9);
    UM.CommonList(g2, Text.ShopRes, new int[][] { { 16777215, 16777215, 16777215, 16777215, 16777215, 16777215 }, new int[6] }, 232, 122, 166, 164, 7, 122, 8, 122);

    if (keyUp(true))
      UM.setUpAction();
    if (keyDown(true))
      UM.setDownAction();
    if (DO_KEY(49184)) {
      switch (UM.getListTextID())
      {
      case 0:
        Buy.setMessageBuy(3);
        break;
      case 1:
        Buy.setMessageBuy(1);
        break;
      case 2:
        Buy.setMessageBuy(4);
        break;
      case 3:
        Buy.setMessageBuy(5);
        break;
      case 4:
        Buy.setMessageBuy(6);
        break;
      case 5:
        Buy.setMessageBuy(7);
      }
    }
    else if (DO_KEY(KEY_SOFT_RIGHT)) {
      UM.ResetRenderbox();
      gotoPause();
    }
  }

  /**
   * States 2, 4 and 5 all run as ShopState 1 with different item data; 3 opens the new item list
   * and 7 weapon level-up. Any other value keeps the previous ShopState but still enters the shop.
   */
  public void gotoShop(int state)
  {
    switch (state) {
    case 1:
      UM.initShopResData(1);
      UM.selectResType = 1;
      ShopState = state;
      break;
    case 2:
      UM.initShopResData(0);
      UM.selectResType = 0;
      ShopState = 1;
      break;
    case 3:
      ShopState = state;
      UM.selectResType = -1;
      UM.initNewResData(0);
      break;
    case 4:
      UM.initShopResData(2);
      UM.selectResType = 0;
      ShopState = 1;
      break;
    case 5:
      UM.initShopResData(3);
      UM.selectResType = 0;
      ShopState = 1;
      break;
    case 7:
      UM.initWeaponLvUpData();
      ShopState = 4;
    }

    this.ShopPoint = 0;
    this.ShopResNuber = 0;
    UM.ResetRenderbox();
    MainState = SHOP;
  }

  /**
   * Clears the shop's list copy and selection before returning to play so the next shop starts
   * fresh.
   */
  public void quitShop()
  {
    CopyList = null;
    ShopState = 0;
    UM.selectResType = 0;
    doubleMoneyShop = false;
    UM.ResetRenderbox();
    UM.resetSttringRectAction();
    MainState = GAMEMAIN;
  }

  /**
   * Drawing happens every frame; input only when no help message is open.
   */
  public void Shop()
  {
    DrawShop();
    if (UM.isHelpMessge) {
      UM.DrawHelpMessge();
    } else {
      sc.ScriptAtion();
      ControlShop();
    }
  }

  /**
   * DrawShop and ControlShop switch on the same ShopState values: this one draws, ControlShop
   * handles input, so a new shop state needs a case in both.
   */
  void DrawShop()
  {
    Map.SHOW_MAP(CameraX, CameraY, g2);

    gs.showActor();

    int x = 200;
    int y = 32;
    switch (ShopState) {
    case 1:
      UM.DrawShopBK(x, y, true);
      UM.ShopSelRes(x, y, true, false);
      break;
    case 2:
      UM.DrawShopBK(x, y, false);
      UM.ShopSelRes(x, y, false, false);

      break;
    case 10:
      UM.DrawShopBK(x, y, true);
      UM.ShopSelRes(x, y, true, true);
      break;
    case 20:
      UM.DrawShopBK(x, y, false);
      UM.ShopSelRes(x, y, false, true);

      break;
    case 100:
      UM.DrawShopBK(x, y, true);
      UM.ShopSelRes(x, y, true, false);
      UM.setResNumber(false, true, true);
      break;
    case 200:
      UM.DrawShopBK(x, y, false);
      UM.ShopSelRes(x, y, false, false);

      UM.setResNumber(false, true, false);
      break;
    case 1000:
      UM.ShopSettlement(x, y, true);
      break;
    case 2000:
      UM.ShopSettlement(x, y, false);
      break;
    case 3:
      UM.NewResTypeList(x, y);
      break;
    case 4:
      UM.WeaponLvUp(x, y);
      break;
    case 30:
      UM.NewResList(x, y);
      break;
    case 40:
      UM.WeaponLvUpAbout(x, y);
      break;
    case 300:
      UM.NewResAbout(x, y);
      break;
    case 400:
      UM.isWeaponLvUp(x, y);
      break;
    case 3000:
      UM.NewResCreat(x, y);
    }
  }
  void ControlShop() {
    switch (ShopState) {
    case 1:
      UM.DrawShopBK(true);
      break;
    case 2:
      UM.DrawShopBK(false);

      break;
    case 10:
      UM.ShopSelRes(true);
      break;
    case 20:
      UM.ShopSelRes(false);

      break;
    case 100:
      UM.ShopResNumber(true);
      break;
    case 200:
      UM.ShopResNumber(false);
      break;
    case 1000:
      UM.ShopSettlement(true);
      break;
    case 2000:
      UM.ShopSettlement(false);
      break;
    case 3:
      UM.NewResTypeList();
      break;
    case 4:
      UM.WeaponLvUp();
      break;
    case 30:
      UM.NewResList();
      break;
    case 40:
      UM.WeaponLvUpAbout();
      break;
    case 300:
      UM.NewResAbout();
      break;
    case 400:
      UM.isWeaponLvUp();
      break;
    case 3000:
      UM.NewResCreat();
    }
  }

  /**
   * Cut-scene 1 loads the current gate's script, actors and map all in this one call; 2 and 3 only
   * fetch dialog text, and scene 3 fills its other two lines as it plays.
   */
  public void loadCG(int ID)
  {
    switch (ID) {
    case 1:
      Data.GameGate = Data.getS_DataID();
      String name = String.valueOf(Data.GameGate);
      if (Data.GameGate < 100) {
        while (name.length() < 3) {
          name = "0" + name;
        }
      }
      sc.LoadScript(name);
      sc.initActorScript(gate);
      sc.initMap(gate);
      gs.initGameSource();
      break;
    case 2:
      this.CGText = Text.getDalog(49)[0];

      break;
    case 3:
      this.NewCGText = new String[3];
      this.NewCGText[0] = Text.getDalog(97)[0];
    }

    FilmID = ID;

    MainState = GAMECG;
  }
  /**
   * Resets all cut-scene counters so the next scene starts at frame 0.
   */
  private void ExitCG() {
    this.CGText = null;
    FilmX = (FilmY = FilmFrame = FilmID = 0);
  }

  public void GameFilm()
  {
    switch (FilmID) {
    case 1:
      Film_1();
      break;
    case 2:
      Film_2();
      break;
    case 3:
      Film_3();
    }
  }

  /**
   * Frames go in pairs: an even frame prints a line until it is fully shown, the odd frame after
   * it waits for a button press and loads the next line. ButtonPress is cleared on entering each
   * wait so an earlier press cannot skip a line.
   */
  private void Film_3()
  {
    Paint.clearRect(g2, 0);
    switch (FilmFrame) {
    case 0:
      boolean end1 = UM.DrawBoxPrint(this.NewCGText[0], -1, 272, 460, 333, 16777215, true);
      if (end1) {
        ButtonPress = false;
        FilmFrame = 1;
      }
      break;
    case 1:
      UM.DrawBoxPrint(this.NewCGText[0], -1, 272, 460, 333, 16777215, true);
      if (ButtonPress) {
        ButtonPress = false;
        TextUtil.releasePrintText(false);
        this.NewCGText[1] = Text.getDalog(98)[0];
        FilmFrame = 2;
      }
      break;
    case 2:
      boolean end2 = UM.DrawBoxPrint(this.NewCGText[1], -1, 272, 460, 333, 16777215, true);
      if (end2) {
        ButtonPress = false;
        FilmFrame = 3;
      }
      break;
    case 3:
      UM.DrawBoxPrint(this.NewCGText[1], -1, 272, 460, 333, 16777215, true);
      if (ButtonPress) {
        ButtonPress = false;
        TextUtil.releasePrintText(false);
        this.NewCGText[2] = Text.getDalog(99)[0];
        FilmFrame = 4;
      }
      break;
    case 4:
      boolean end3 = UM.DrawBoxPrint(this.NewCGText[2], -1, 272, 460, 333, 16777215, true);
      if (end3) {
        ButtonPress = false;
        FilmFrame = 5;
      }
      break;
    case 5:
      UM.DrawBoxPrint(this.NewCGText[2], -1, 272, 460, 333, 16777215, true);
      if (ButtonPress) {
        ButtonPress = false;
        ExitCG();
        UIScreen.RemoveAllUI();
        FilmFrame = 0;

        gotoMainState(GATELOADING);
        System.gc();
      }
      break;
    }
  }

  private void Film_2()
  {
    Paint.clearRect(g2, 0);
    switch (FilmFrame) {
    case 0:
      UM.showUImuster(0, 0, 55, 0);
      // Fade in by alpha: 255 - (FilmX << 4) moved into the alpha byte gives 255 at FilmX 0 down
      // to 15 at FilmX 15; FilmX 4 gives 191.
      Paint.ARGBfillRect(g2, 0, 123, 640, 69, 255 - (FilmX << 4) << 24);
      Paint.clip(g2);
      // Four black boxes mask everything outside the picture band between y 123 and 192 and x 32
      // to 608.
      Paint.DrawBox(g2, 0, 0, 640, 123, 0);
      Paint.DrawBox(g2, 0, 192, 640, 192, 0);
      Paint.DrawBox(g2, 608, 0, 32, 384, 0);
      Paint.DrawBox(g2, 0, 0, 32, 384, 0);

      UM.DrawBoxPrint(this.CGText, -1, 196, 176, 208, 16777215, false);
      FilmX += 1;
      if (FilmX >= 16) {
        FilmX = 0;
        FilmFrame += 1;
      }
      break;
    case 1:
      UM.showUImuster(0, 0, 55, 0);
      Paint.clip(g2);
      Paint.DrawBox(g2, 0, 0, 640, 123, 0);
      Paint.DrawBox(g2, 0, 192, 640, 192, 0);
      Paint.DrawBox(g2, 608, 0, 32, 384, 0);
      Paint.DrawBox(g2, 0, 0, 32, 384, 0);

      boolean end0 = UM.DrawBoxPrint(this.CGText, -1, 196, 176, 208, 16777215, true);
      if (end0) {
        this.CGText = null;
        FilmFrame += 1;
      }

      break;
    case 2:
      UM.showUImuster(0, 0, 55, FilmX);
      Paint.clip(g2);
      Paint.DrawBox(g2, 0, 0, 640, 123, 0);
      Paint.DrawBox(g2, 0, 192, 640, 192, 0);
      Paint.DrawBox(g2, 608, 0, 32, 384, 0);
      Paint.DrawBox(g2, 0, 0, 32, 384, 0);
      // Steps the picture frame by one each time Common.SleepTime(5) reports true, for frames 0 to
      // 4.
      if (Common.SleepTime(5)) {
        FilmX += 1;
        if (FilmX > 4) {
          FilmX = 0;
          FilmFrame += 1;
          this.CGText = Text.getDalog(50)[0];
        }
      }

      break;
    case 3:
      UM.showUImuster(0, FilmY, 55, 4);
      Paint.clip(g2);
      Paint.DrawBox(g2, 0, 0, 640, 123, 0);
      Paint.DrawBox(g2, 0, 192, 640, 192, 0);
      Paint.DrawBox(g2, 608, 0, 32, 384, 0);
      Paint.DrawBox(g2, 0, 0, 32, 384, 0);
      boolean end1 = UM.DrawBoxPrint(this.CGText, -1, 196, 176, 208, 16777215, true);

      // Scrolls the picture down by 2 per frame up to 80 while the line prints.
      if (FilmY < 80) {
        FilmY += 2;
      }
      if (end1) {
        FilmY = 0;
        this.CGText = null;
        FilmFrame += 1;
        this.CGText = Text.getDalog(51)[0];
      }
      break;
    case 4:
      UM.showUImuster(0, 0, 55, 5);
      // Opposite fade: FilmX << 4 in the alpha byte grows from 0 to 240 over 16 frames.
      Paint.ARGBfillRect(g2, 0, 123, 640, 69, (0 + (FilmX << 4) << 24));
      Paint.clip(g2);
      Paint.DrawBox(g2, 0, 0, 640, 123, 0);
      Paint.DrawBox(g2, 0, 192, 640, 192, 0);
      Paint.DrawBox(g2, 608, 0, 32, 384, 0);
      Paint.DrawBox(g2, 0, 0, 32, 384, 0);
      UM.DrawBoxPrint(this.CGText, -1, 196, 176, 208, 16777215, false);
      FilmX += 1;
      if (FilmX >= 16) {
        FilmX = 0;
        FilmFrame += 1;
      }
      break;
    case 5:
      boolean end2 = UM.DrawBoxPrint(this.CGText, -1, 196, 176, 208, 16777215, true);
      // Once the last line is printed, the scene resets, releases anim 55's images and starts a
      // new game through gate loading.
      if (end2) {
        FilmY = 0;
        this.CGText = null;
        FilmFrame += 1;
        ExitCG();
        ResetAnimImage(anim[55]);

        newGame();
        MainState = GATELOADING;
        System.gc();
      }
      break;
    case 6:
      UM.showUImuster(0, 0, 55, 6);
      Paint.ARGBfillRect(g2, 0, 123, 640, 69, 255 - (FilmX << 4) << 24);
      Paint.clip(g2);
      Paint.DrawBox(g2, 0, 0, 640, 123, 0);
      Paint.DrawBox(g2, 0, 192, 640, 192, 0);
      Paint.DrawBox(g2, 608, 0, 32, 384, 0);
      Paint.DrawBox(g2, 0, 0, 32, 384, 0);
      FilmX += 1;
      if (FilmX >= 16) {
        FilmX = 0;
        FilmFrame += 1;
      }
      break;
    case 7:
      UM.showUImuster(0, 0, 55, 6);
      Paint.ARGBfillRect(g2, 0, 123, 640, 69, (0 + (FilmX << 4) << 24));
      Paint.clip(g2);
      Paint.DrawBox(g2, 0, 0, 640, 123, 0);
      Paint.DrawBox(g2, 0, 192, 640, 192, 0);
      Paint.DrawBox(g2, 608, 0, 32, 384, 0);
      Paint.DrawBox(g2, 0, 0, 32, 384, 0);
      FilmX += 1;
      if (FilmX >= 16) {
        FilmX = 0;
        FilmFrame += 1;
      }
      break;
    case 8:
      UM.showUImuster(0, 0, 55, 7);
      Paint.ARGBfillRect(g2, 0, 123, 640, 69, 255 - (FilmX << 4) << 24);
      Paint.clip(g2);
      Paint.DrawBox(g2, 0, 0, 640, 123, 0);
      Paint.DrawBox(g2, 0, 192, 640, 192, 0);
      Paint.DrawBox(g2, 608, 0, 32, 384, 0);
      Paint.DrawBox(g2, 0, 0, 32, 384, 0);

      FilmX += 1;
      if (FilmX >= 16) {
        FilmX = 0;
        FilmFrame += 1;
        this.CGText = Text.getDalog(52)[0];
      }

      break;
    case 9:
      UM.showUImuster(0, 0, 55, 7);
      Paint.clip(g2);
      Paint.DrawBox(g2, 0, 0, 640, 123, 0);
      Paint.DrawBox(g2, 0, 192, 640, 192, 0);
      Paint.DrawBox(g2, 608, 0, 32, 384, 0);
      Paint.DrawBox(g2, 0, 0, 32, 384, 0);
      boolean end3 = UM.DrawBoxPrint(this.CGText, -1, 196, 176, 208, 16777215, true);
      if (end3) {
        FilmY = 0;
        this.CGText = null;
        FilmFrame += 1;
        this.CGText = Text.getDalog(53)[0];
      }
      break;
    case 10:
      UM.showUImuster(0, -FilmY, 55, 7);
      Paint.clip(g2);
      Paint.DrawBox(g2, 0, 0, 640, 123, 0);
      Paint.DrawBox(g2, 0, 192, 640, 192, 0);
      Paint.DrawBox(g2, 608, 0, 32, 384, 0);
      Paint.DrawBox(g2, 0, 0, 32, 384, 0);
      boolean end4 = UM.DrawBoxPrint(this.CGText, -1, 196, 176, 208, 16777215, true);
      if (FilmY < 96) {
        FilmY += 2;
      }
      if (end4) {
        FilmY = 0;
        this.CGText = null;
        FilmFrame += 1;
      }
      break;
    case 11:
      UM.showUImuster(0, 0, 55, FilmX + 8);
      Paint.clip(g2);
      Paint.DrawBox(g2, 0, 0, 640, 123, 0);
      Paint.DrawBox(g2, 0, 192, 640, 192, 0);
      Paint.DrawBox(g2, 608, 0, 32, 384, 0);
      Paint.DrawBox(g2, 0, 0, 32, 384, 0);
      if (Common.SleepTime(2)) {
        FilmX += 1;
        if (FilmX > 6) {
          FilmX = 0;
          FilmFrame += 1;
        }
      }
      break;
    case 12:
      // Alternates two clear colours each frame for five frames.
      if (FilmX % 2 == 0)
        Paint.clearRect(g2, 16777215);
      else {
        Paint.clearRect(g2, 16711680);
      }
      FilmX += 1;
      if (FilmX > 4) {
        FilmFrame += 1;
      }
      break;
    case 13:
      ExitCG();
      ResetAnimImage(anim[55]);

      newGame();
      MainState = GATELOADING;
    }
  }

  /**
   * Moves bullets each frame until Common.UpDateTime(50) reports true, then frees anim 54's images
   * and returns to play.
   */
  private void Film_1()
  {
    Paint.clearRect(g2, 0);
    switch (FilmFrame) {
    case 0:
      UM.creatBullet(1, 8);
      UM.DrawBullet();
      UM.moveBullet();
      if (Common.UpDateTime(50)) {
        ResetAnimImage(anim[54]);
        UM.CleanBullet();
        MainState = GAMEMAIN;
        System.gc();
      }
    }
  }
  /**
   * While task 0 is in state 2, entering state 0 replaces the broadcast with a hint.
   */
  public void gotoSecondMenu(int state) {
    UM.selectResType = 0;
    Game.rightState = state;
    MainState = RIGHTMENU;
    if ((state == 0) && (Task.getState(0) == 2)) {
      UM.RemoveBroadcast();
      UM.addBroadcast(Text.UsualText[160], -1);
    }
  }
  static void gotoSecondMenu_JingMai() {
    UM.selectResType = 0;
    Game.rightState = 5;
    MainState = RIGHTMENU;
    if (Task.getState(0) == 2) {
      UM.RemoveBroadcast();
      UM.addBroadcast(Text.UsualText[161], -1);
    }
  }

  /**
   * Leaving the menu moves task 0 on: state 2 posts a hint and runs script 24, state 3 becomes 4
   * and runs script 23.
   */
  public void quitSecondMenu()
  {
    CopyList = null;
    UM.RML_sPoint = (UM.RML_frame = 0);
    UM.selectResType = 0;
    UM.ResetRenderbox();
    UM.resetSttringRectAction();
    TextUtil.releasePrintText(false);
    Game.rightState = 0;
    Common.SleepTime(0);
    if (Task.getState(0) == 2) {
      UM.RemoveBroadcast();
      UM.addBroadcast(Text.UsualText[159], -1);
      sc.setScript(24);
    }
    if (Task.getState(0) == 3) {
      Task.setState(0, 4);
      sc.setScript(23);
    }
    MainState = GAMEMAIN;
  }
  /**
   * The hero panel starts just off the left edge; the shown x is HeroUI_X plus the growing
   * HeroUI_Speed.
   */
  public static void SetHeroUIData() {
    HeroUI_X = -UIScreen.icon[49].getWidth();
    HeroUI_Y = 122;
    HeroUI_Speed = (UIScreen.icon[49].getWidth() / 2);
  }
  /**
   * Panel 0 starts at x 672 off the right edge, panel 1 at y -400 above the screen and panel 2 at
   * x -80 off the left edge.
   */
  public static void SetShopMenuData() {
    UIScreen.InitUI("InitShop_1");
    int[] size = { 10, 2 };
    UI_XY = (int[][])Array.newInstance(Integer.TYPE, size);
    UI_Speed = new int[10];
    UI_XY[0][0] = 672;
    UI_XY[0][1] = 3;
    UI_Speed[0] = 200;

    UIState = 0;

    UI_XY[1][0] = 62;
    UI_XY[1][1] = -400;
    UI_Speed[1] = 150;

    UI_XY[2][0] = -80;
    UI_XY[2][1] = 0;
    UI_Speed[2] = 20;

    SelectMenuID = 0;
    SelectMessageID = 0;

    SaleMoneyX = 1.0F;
    TurnMoneyDree = 0;

    MoneyActionState = 0;

    UIHitScreen = true;
  }

  public void SecondMenu() {
    ShowSecondMenu();
  }
  public void ShowSecondMenu() {
    switch (UIState) {
    case 0:
      DrawShopBlackFlash();
      // Panel 1 drops with a speed cut by 20 each frame: y -400, -250, -120, -10, 80; on reaching
      // 80 exactly the screen shakes once and the buttons start.
      if (UI_XY[1][1] < 80) {
        UI_XY[1][1] += UI_Speed[1];
        UI_Speed[1] -= 20;
      } else if (UI_XY[1][1] > 80) {
        UI_XY[1][1] -= 5;
      } else {
        UI_XY[1][1] = 80;
        if (UIHitScreen) {
          UM.setScreenTranslate(1, 1, 3);
          UIHitScreen = false;
          UIState = 1;
        }
      }

      break;
    case 1:
      DrawShopBlackFlash();
      DrawShopButtonFlash();
      break;
    case 2:
      switch (UIScreen.getIfNumber("Menu")) {
      case 0:
        ShopState = 0;
        break;
      case 1:
        ShopState = 1;
        int TX = 389;
        // Max HP is shown without the buff part, which is drawn after it in a second icon set; x
        // positions step by Data.ShowNumber of each value times the 15-pixel digit step.
        int HeroHP = Data.getHeroHPing(HeroPoint);
        int HeroMaxHP = Data.getMaxHP(HeroPoint) - Data.BuffRes[1];
        int att = Data.getAttack(HeroPoint);
        int forml = Data.getMaxSubAttack(HeroPoint);
        Paint.showNum(g2, UIScreen.icon[10], HeroHP, TX, 135, 18, 20, 0, -1, 15);
        Paint.DrawPic(g2, UIScreen.icon[10], TX + Data.ShowNumber(HeroHP) * 15, 135, 18, 20, 180, 0);
        Paint.showNum(g2, UIScreen.icon[10], HeroMaxHP, TX + (Data.ShowNumber(HeroHP) + 1) * 15, 135, 18, 20, 0, -1, 15);

        if (Data.BuffRes[1] > 0) {
          Paint.DrawPic(g2, UIScreen.icon[38], (Data.ShowNumber(HeroHP) + 1) * 15 + TX + Data.ShowNumber(HeroMaxHP) * 15, 135, 20, 20, 240, 0);
          Paint.showNum(g2, UIScreen.icon[38], Data.BuffRes[1], (Data.ShowNumber(HeroHP) + 1) * 15 + TX + Data.ShowNumber(HeroMaxHP) * 15 + 20, 135, 20, 20, 0, -1, 15);
        }
        if (Data.BuffRes[0] > 0) {
          Paint.DrawPic(g2, UIScreen.icon[38], Data.ShowNumber(att) * 15 + TX + 6, 211, 20, 20, 240, 0);
          Paint.showNum(g2, UIScreen.icon[38], Data.BuffRes[0], Data.ShowNumber(att) * 15 + TX + 21, 211, 20, 20, 0, -1, 15);
        }
        if (Data.BuffRes[2] > 0) {
          Paint.DrawPic(g2, UIScreen.icon[38], Data.ShowNumber(forml) * 15 + TX + 6, 249, 20, 20, 240, 0);
          Paint.showNum(g2, UIScreen.icon[38], Data.BuffRes[2], Data.ShowNumber(forml) * 15 + TX + 21, 249, 20, 20, 0, -1, 15);
        }

        Paint.DrawPic(g2, UIScreen.icon[49], HeroUI_X + HeroUI_Speed, HeroUI_Y);
        // The panel offset grows 40 per frame and stops at the panel width plus 83, where a single
        // shake fires.
        if (HeroUI_Speed < UIScreen.icon[49].getWidth() + 83)
          HeroUI_Speed += 40;
        else {
          HeroUI_Speed = (UIScreen.icon[49].getWidth() + 83);
          if (UIHitScreen) {
            UM.setScreenTranslate(1, 1, 3);
            UIHitScreen = false;
          }
        }
        break;
      case 2:
        ShopState = 2;

        break;
      case 3:
        ShopState = 3;
        ShowSkillLvUp();
        break;
      default:
        break;
      }
    }
  }

  /**
   * Seven buttons 41 pixels apart, each icon centred in its background; the selected row uses the
   * highlighted background and icon, and row 0 always draws the highlighted pair.
   */
  public static void DrawShopBlackFlash()
  {
    int[] SelectIconNo = { 129, 104, 105, 106, 107, 109, 108 };
    int[] SelectIconYes = { 130, 110, 111, 112, 113, 115, 114 };
    Paint.DrawPic(g2, UIScreen.icon[0], UI_XY[1][0], UI_XY[1][1]);
    for (int i = 0; i < 7; i++) {
      int W;
      if (SelectMessageID == i) {
        W = UIScreen.icon[103].getWidth() - UIScreen.icon[SelectIconYes[i]].getWidth() >> 1;
      }
      else
        W = UIScreen.icon[102].getWidth() - UIScreen.icon[SelectIconNo[i]].getWidth() >> 1;
      int H;
      if (SelectMessageID == i) {
        H = UIScreen.icon[103].getHeight() - UIScreen.icon[SelectIconYes[i]].getHeight() >> 1;
      }
      else
        H = UIScreen.icon[102].getHeight() - UIScreen.icon[SelectIconNo[i]].getHeight() >> 1;
      if (i == 0) {
        Paint.DrawPic(g2, UIScreen.icon[103], UI_XY[1][0] - 57, UI_XY[1][1] + i * 41);
        Paint.DrawPic(g2, UIScreen.icon[SelectIconYes[i]], UI_XY[1][0] - 57 + W, UI_XY[1][1] + i * 41 + H);
      }
      else {
        Paint.DrawPic(g2, SelectMessageID == i ? UIScreen.icon[103] : UIScreen.icon[102], UI_XY[1][0] - 57, UI_XY[1][1] + i * 41);
        Paint.DrawPic(g2, SelectMessageID == i ? UIScreen.icon[SelectIconYes[i]] : UIScreen.icon[SelectIconNo[i]], UI_XY[1][0] - 57 + W, UI_XY[1][1] + i * 41 + H);
      }
    }
  }

  public static void DrawShopButtonFlash() {
    Paint.DrawPic(g2, UIScreen.icon[1], UI_XY[0][0], UI_XY[0][1]);
    int ItemY = UIScreen.icon[1].getHeight() - UIScreen.icon[40].getHeight() >> 1;
    for (int i = 0; i < 4; i++) {
      if (SelectMenuID == i) {
        Paint.DrawPic(g2, UIScreen.icon[100], UI_XY[0][0] + 49 + i * 147 + (UIScreen.icon[(i + 40)].getWidth() - UIScreen.icon[100].getWidth() >> 1), UI_XY[0][1] + ItemY + (UIScreen.icon[(i + 40)].getHeight() - UIScreen.icon[100].getHeight() >> 1));
      }
      Paint.DrawPic(g2, UIScreen.icon[(i + 40)], UI_XY[0][0] + 49 + i * 147, UI_XY[0][1] + ItemY);
    }

    Paint.DrawPic(g2, UIScreen.icon[101], UI_XY[2][0], UI_XY[2][1]);

    // Panel 0 slides left with a speed cut by 30 each frame: 672, 472, 302, 162, 52, then creeps
    // right 10 per frame through 62 to settle at 72.
    if (UI_XY[0][0] > 72) {
      UI_XY[0][0] -= UI_Speed[0];
      UI_Speed[0] -= 30;
    } else if (UI_XY[0][0] < 72)
      UI_XY[0][0] += 10;
    else
      UI_XY[0][0] = 72;
    // Panel 2 slides right with a speed cut by 2: -80, -60, -42, -26, -12, 0.
    if (UI_XY[2][0] < 0) {
      UI_XY[2][0] += UI_Speed[2];
      UI_Speed[2] -= 2;
    } else if (UI_XY[2][0] > 0)
      UI_XY[2][0] -= 2;
    else {
      UI_XY[2][0] = 0;
    }
    // Once both panels rest, the intro UI is swapped for the shop menu UI with its menu numbers
    // set to start values, and purchase dialog 7 opens.
    if ((UI_XY[0][0] == 72) && (UI_XY[2][0] == 0)) {
      UIState = 2;
      UIScreen.RemoveUI("InitShop_1");
      UIScreen.setIfNumber("BuffType", 1);
      UIScreen.setIfNumber("Menu", 0);
      UIScreen.setIfNumber("SkillPoint", 0);
      UIScreen.setIfNumber("MessState", 0);
      UIScreen.InitUI("GameMenuShop");

      SpecallUIMessbuy = true;
      Buy.setMessageBuy(7);

      Data.InitShopRandomNumber();
    }
  }

  /**
   * IsTest is false here, so the grid always comes from Data.SmallLastMap. Cells lie 5 per row;
   * example j 7 is column 2, row 1. The last digit of each entry picks the icon and its transform.
   */
  private void SmallMapUI() {
    boolean IsTest = false;
    int Lenth;
    if (IsTest) {
      Lenth = Data.InitSmallMapIcon[Data.GetGameGate(gate)].length; } else {
      Lenth = Data.SmallLastMap.length;
    }
    for (int j = 0; j < Lenth; j++) {
      int IndexW = UIScreen.icon[42].getWidth() - UIScreen.icon[43].getWidth() >> 1;
      int IndexH = UIScreen.icon[42].getHeight() - UIScreen.icon[43].getHeight() >> 1;
      int TW = UIScreen.icon[43].getWidth() + IndexW;
      int TH = UIScreen.icon[43].getHeight() + IndexH;
      int mapX = j % 5 * TW + 320;
      int mapY = j / 5 * TH + 123;
      int temp;
      if (IsTest)
        temp = Data.InitSmallMapIcon[Data.GetGameGate(gate)][j];
      else {
        temp = Data.SmallLastMap[j];
      }
      switch (temp % 10)
      {
      case 1:
        Paint.DrawPic(g2, UIScreen.icon[42], mapX, mapY);
        break;
      case 2:
        Paint.DrawPic(g2, UIScreen.icon[40], mapX, mapY);
        break;
      case 3:
        Paint.DrawPic(g2, UIScreen.icon[43], mapX + IndexW, mapY + IndexH, 7);
        break;
      case 4:
        Paint.DrawPic(g2, UIScreen.icon[43], mapX + IndexW, mapY + IndexH);
        break;
      case 5:
        Paint.DrawPic(g2, UIScreen.icon[41], mapX, mapY);
        break;
      case 6:
        Paint.DrawPic(g2, UIScreen.icon[43], mapX + IndexW, mapY + IndexH, 4);
        break;
      case 7:
        Paint.DrawPic(g2, UIScreen.icon[43], mapX + IndexW, mapY + IndexH, 3);
      }
    }
  }
  /**
   * Refreshes the per-slot save flags before showing the slots, and remembers the state to return
   * to.
   */
  void gotoRecord(boolean Read) {
    for (int i = 0; i < Data.isGameSave.length; i++)
      Data.isGameSave(i);
    this.ReadOpen = Read;
    GAME_OLD_STATE = MainState;
    s_iMenuState = 0;
    MainState = RECORD;
  }
  public void Record() {
    int y = 88;
    int rowH = 54;
    int titleY = y + 32;
    int titleGap = rowH - 6;
    // Opened from the main menu, the menu artwork keeps animating, frame index 0 to 7 from
    // menuFrame 0 to 15; otherwise the paused game scene is drawn behind.
    if (GAME_OLD_STATE == MENU) {
      UM.showUImuster(0, 0, 53, 0 + this.menuFrame / 2);
      this.menuFrame += 1;
      this.menuFrame %= 16;
    } else {
      Map.SHOW_MAP(CameraX, CameraY, g2);

      gs.showOther();
    }
    UM.showUImuster(0, 0, 12, 100);

    UM.showUImuster(0, 0, 12, 127);
    StringBuffer text = new StringBuffer();
    for (int slot = 0; slot < 3; slot++) {
      if (slot != saveItem)
        UM.showUImuster(0, slot * rowH, 12, 128);
      else {
        UM.showUImuster(0, slot * rowH, 12, 129);
      }
      // A filled slot shows save date and time with a zero-padded minute, plus play time; an empty
      // slot shows one centred line.
      if (Data.isGameSave[slot]) {
        text.append(Text.UsualText[53]);
        text.append(Text.UsualSign[13]);
        text.append(Data.GameMONTH[slot]);
        text.append(Text.UsualText[54]);
        text.append(Data.GameDATE[slot]);
        text.append(Text.UsualText[55]);
        text.append(Data.GameHOUR[slot]);
        text.append(Text.UsualSign[13]);
        text.append(Data.GameMINUTE[slot] < 10 ? "0" : "");
        text.append(Data.GameMINUTE[slot]);
        TextUtil.renderText(g2, text.toString(), 249, (48 - MyFont.setFontHeight * 2 >> 1) + 120 + slot * rowH, 0, 12369084, 20);
        text.delete(0, text.length());

        text.append(Text.UsualText[154]);
        text.append(Text.UsualSign[13]);
        text.append(Data.PlayHour[slot]);
        text.append(Text.UsualText[155]);
        text.append(Data.PlayMinute[slot]);
        text.append(Text.UsualText[156]);
        text.append(Data.PlaySeconds[slot]);
        text.append(Text.UsualText[157]);
        TextUtil.renderText(g2, text.toString(), 249, (48 - MyFont.setFontHeight * 2 >> 1) + 120 + MyFont.setFontHeight + slot * rowH, 0, 12369084, 20);
        text.delete(0, text.length());
      } else {
        text.append(Text.UsualText[57]);
        text.append(Text.UsualText[56]);
        TextUtil.renderText(g2, text.toString(), -1, (48 - MyFont.setFontHeight >> 1) + 120 + slot * rowH, 0, 12369084, 20);
        text.delete(0, text.length());
      }
    }

    TextUtil.renderSelection(g2, "确定", "返回");

    // Sub-states: 0 picks a slot, 1 asks what to do with a filled slot when saving, 5 the same
    // when loading, 2 confirms load, 3 delete, 4 overwrite, 6 starting from an empty slot, 7
    // saving into an empty slot.
    switch (s_iMenuState) {
    case 0:
      if (DO_KEY(49184))
      {
        if (Data.isGameSave[saveItem]) {
          TextUtil.releasePrintText(false);
          if (this.ReadOpen) {
            UM.setSelectAnswer(3);
            s_iMenuState = 5;
          } else {
            UM.setSelectAnswer(2);
            s_iMenuState = 1;
          }
        } else if (this.ReadOpen) {
          s_iMenuState = 6;
        } else {
          s_iMenuState = 7;
        }
        resetKey(0);
      }
      else if (DO_KEY(KEY_SOFT_RIGHT)) {
        MainState = GAME_OLD_STATE;
      }

      // One key mask moves the selection up, wrapping from 0 to 2; the other moves it down,
      // wrapping from 2 to 0.
      if (DO_KEY(5140)) {
        saveItem -= 1;
        if (saveItem < 0)
          saveItem = 2;
        break;
      }
      if (DO_KEY(10560)) {
        saveItem += 1;
        if (saveItem > 2) {
          saveItem = 0;
        }
      }
      break;
    case 1:
      UM.SelectAnswer();
      // SelectAnswer is zero-based, so YN 1 is the first choice: here it leads to overwrite, the
      // second choice to load.
      int YN = UM.SelectAnswer + 1;
      if (YN == 2) {
        UM.ResetSelectAnswer();
        s_iMenuState = 2;
      } else if (YN == 1) {
        UM.ResetSelectAnswer();
        s_iMenuState = 4;
      }

      if (DO_KEY(KEY_SOFT_RIGHT))
        s_iMenuState = 0;
      break;
    case 2:
      YN = UM.renderYesNO(new StringBuilder(String.valueOf(Text.UsualText[59])).append(Text.UsualText[56]).append(Text.UsualSign[6]).toString(), "确定", "取消", -1);
      if (YN == 1) {
        if (MainState == RIGHTMENU) {
          Game.rightState = 0;
          UM.ResetRenderbox();
        }
        // Loading resets everything through newGame first, then reads the slot over the fresh data
        // and reloads the gate.
        newGame();
        Data.loadGame(saveItem);
        TextUtil.releasePrintText(false);
        MainState = GATELOADING;
        s_iMenuState = 0;
      } else if (YN == 2) {
        s_iMenuState = 0;
        TextUtil.releasePrintText(false);
      }
      if (DO_KEY(KEY_SOFT_RIGHT)) {
        TextUtil.releasePrintText(false);
        s_iMenuState = 0;
      }

      break;
    case 3:
      YN = UM.renderYesNO(new StringBuilder(String.valueOf(Text.UsualText[61])).append(Text.UsualText[56]).append(Text.UsualSign[6]).toString(), "确定", "取消", -1);
      if (YN == 1) {
        // Both stores of the slot are deleted; a failed delete is ignored and the slot is marked
        // empty anyway.
        try {
          RecordStore.deleteRecordStore(Data.SaveName + "-ID=" + saveItem);
          RecordStore.deleteRecordStore(Data.SaveName + "-Bag-ID=" + saveItem);
        }
        catch (Exception e) {
        }
        Data.isGameSave[saveItem] = false;
        TextUtil.releasePrintText(false);
        s_iMenuState = 0;
      } else if (YN == 2) {
        s_iMenuState = 0;
        TextUtil.releasePrintText(false);
      }
      if (DO_KEY(KEY_SOFT_RIGHT)) {
        TextUtil.releasePrintText(false);
        s_iMenuState = 0;
      }
      break;
    case 4:
      YN = UM.renderYesNO(new StringBuilder(String.valueOf(Text.UsualText[60])).append(Text.UsualText[56]).append(Text.UsualSign[6]).toString(), "确定", "取消", -1);
      if (YN == 1) {
        TextUtil.releasePrintText(false);
        Data.saveGame(saveItem);
        s_iMenuState = 0;
        MainState = GAME_OLD_STATE;
        UM.addBroadcast(Text.UsualText[42], 1);
      } else if (YN == 2) {
        s_iMenuState = 0;
        TextUtil.releasePrintText(false);
      }
      if (DO_KEY(KEY_SOFT_RIGHT)) {
        TextUtil.releasePrintText(false);
        s_iMenuState = 0;
      }
      break;
    case 5:
      UM.SelectAnswer();
      YN = UM.SelectAnswer + 1;
      if (YN == 1) {
        UM.ResetSelectAnswer();
        s_iMenuState = 2;
      } else if (YN == 2) {
        UM.ResetSelectAnswer();
        s_iMenuState = 3;
      }

      if (DO_KEY(KEY_SOFT_RIGHT))
        s_iMenuState = 0;
      break;
    case 6:
      // Loading from an empty slot plays cut-scene 2 instead of reading a save.
      YN = UM.renderYesNO(new StringBuilder(String.valueOf(Text.UsualText[62])).append(Text.UsualSign[6]).toString(), "确定", "取消", -1);
      if (YN == 1) {
        if (MainState == RIGHTMENU) {
          Game.rightState = 0;
          UM.ResetRenderbox();
        }
        s_iMenuState = 0;
        TextUtil.releasePrintText(false);
        loadCG(2);
      } else if (YN == 2) {
        s_iMenuState = 0;
        TextUtil.releasePrintText(false);
      }
      if (DO_KEY(KEY_SOFT_RIGHT)) {
        TextUtil.releasePrintText(false);
        s_iMenuState = 0;
      }
      break;
    case 7:
      YN = UM.renderYesNO(new StringBuilder(String.valueOf(Text.UsualText[63])).append(Text.UsualSign[6]).toString(), "确定", "取消", -1);
      if (YN == 1) {
        TextUtil.releasePrintText(false);
        Data.saveGame(saveItem);
        s_iMenuState = 0;
        MainState = GAME_OLD_STATE;
        UM.addBroadcast(Text.UsualText[42], 1);
      } else if (YN == 2) {
        s_iMenuState = 0;
        TextUtil.releasePrintText(false);
      }
      if (DO_KEY(KEY_SOFT_RIGHT)) {
        TextUtil.releasePrintText(false);
        s_iMenuState = 0;
      }
    }
  }

  public void InitOption()
  {
    MainState = OPTION;
  }

  /**
   * Left soft key turns sound on, right soft key turns it off; both go back to the menu.
   */
  public void Option()
  {
    Paint.clearRect(g2, 0);
    TextUtil.renderText(g2, Text.UsualText[163], -1, 192 - MyFont.setFontHeight - 4, 16711680, 0, 20);
    TextUtil.renderText(g2, new StringBuilder(String.valueOf(Text.UsualText[64])).append(Text.UsualSign[6]).toString(), -1, 196, 16770143, 0, 20);
    TextUtil.renderSelection(g2, "是", "否");
    if ((s_iKeyUsed & KEY_SOFT_LEFT) != 0) {
      s_bIsSound = true;
      returnMenu();
      UM.PlaySound(3);
    }
    else if ((s_iKeyUsed & KEY_SOFT_RIGHT) != 0) {
      s_bIsSound = false;
      returnMenu();
    }
  }

  public static void gotoPause() {
  }

  static void InitSystemMenu() {
    SysMenuX = -70;
    SysMenuY = 97;
    SysMenuSpeed = 50;
  }
  /**
   * Slides the sound-state icon in: x -70, -20, 28, 74, 118, then clamps at 150 and stops.
   */
  public void PauseGame() {
    if (IsInterSystem) {
      if (!isExitGame) {

        Paint.DrawPic(g2, s_bIsSound ? UIScreen.icon[76] : UIScreen.icon[77], SysMenuX, SysMenuY);
        SysMenuX += SysMenuSpeed;
        SysMenuSpeed -= 2;
        if (SysMenuX >= 150) {
          SysMenuX = 150;
          SysMenuSpeed = 0;
        }
      }
    }
  }

  public static void Exit()
  {
    // The quit dialog is posted to the handler rather than shown from the paint thread.
    Demo.m_midlet.handler.post(new QuitDialog());
  }

  /**
   * Defeat sends the hero to gate 701 at full HP and MP; the save to slot 0 only happens when
   * Data.isBuyOpenGate is set.
   */
  public static void gameOver()
  {
    UIScreen.RemoveAllUI();
    InitGameMainUIData();
    if (Data.isBuyOpenGate) {
      Data.saveGame(0);
    }
    Data.AddMP(Data.HeroSelect, Data.getMaxMP(Data.HeroSelect));
    Data.AddHP(Data.HeroSelect, Data.getMaxHP(Data.HeroSelect));
    gate = 701;
    gotoMainState(GATELOADING);

    UM.PlaySound(4);
  }

  void SetLoadingData() {
    UIScreen.InitUI("Loading");

    StartSystemTime = System.currentTimeMillis();

    this.Seconds = 0;
    this.M_Seconds = 0;
  }

  /**
   * The timer is drawn while s_iLoad is 0 to 100. Seconds count whole seconds since loading began,
   * capped at 60; MS is hundredths since the last whole second. Example: 7 seconds draws 0 at x
   * 500 and 7 at x 516.
   */
  void DrawLoading()
  {
    Paint.clearRect(g2, 0);

    int smallW = 18;
    int smallH = 20;
    if ((s_iLoad * 700 / 100 >= 0) && (s_iLoad * 700 / 100 <= 700)) {
      long NowTime = System.currentTimeMillis();
      if (NowTime - StartSystemTime >= 1000L) {
        StartSystemTime = NowTime;
        this.Seconds += 1;
      }
      if (this.Seconds >= 60) {
        this.Seconds = 60;
      }
      int W = 15;

      int MS = (int)((NowTime - StartSystemTime) / 10L);
      if (this.Seconds < 1) {
        Paint.showNum(g2, UIScreen.icon[10], 0, 500, 30, 18, 20, 0, -1, 15);
        Paint.showNum(g2, UIScreen.icon[10], 0, 516, 30, 18, 20, 0, -1, 15);
      } else if (this.Seconds < 10) {
        Paint.showNum(g2, UIScreen.icon[10], 0, 500, 30, 18, 20, 0, -1, 15);
        Paint.showNum(g2, UIScreen.icon[10], this.Seconds, 516, 30, 18, 20, 0, -1, 15);
      } else {
        Paint.showNum(g2, UIScreen.icon[10], this.Seconds, 500, 30, 18, 20, 0, -1, 15);
      }
      Paint.DrawPic(g2, UIScreen.icon[10], 532, 30, smallW, smallH, 252, 0);
      if (MS < 1) {
        Paint.showNum(g2, UIScreen.icon[10], 0, 548, 30, 18, 20, 0, -1, 15);
        Paint.showNum(g2, UIScreen.icon[10], 0, 564, 30, 18, 20, 0, -1, W);
      } else if (MS < 10) {
        Paint.showNum(g2, UIScreen.icon[10], 0, 548, 30, 18, 20, 0, -1, 15);
        Paint.showNum(g2, UIScreen.icon[10], MS, 564, 30, 18, 20, 0, -1, W);
      } else {
        Paint.showNum(g2, UIScreen.icon[10], MS, 548, 30, 18, 20, 0, -1, W);
      }

      Paint.DrawBox(g2, 0, 340, 640, 3, 16777215);
    }
  }

  /**
   * Advances 5 per frame; steps 5, 10 and 25 load tasks, text and images. Step 100 starts a new
   * game, loads slot 0 and the reward record, then GetSystemTime picks either the reward screen or
   * the menu; the early return keeps s_iLoad at 0.
   */
  public void Loading()
  {
    DrawLoading();

    switch (s_iLoad) {
    case 5:
      Task.LoadAllData();
      break;
    case 10:
      Text.LoadAllText();
      break;
    case 25:
      if (Data.Debug) {
        check = Load.LoadImage("/check.png");
      }
      Ima_Shadow = Load.LoadImage("/UI/yingzi.png");
      break;

    default:
      if (s_iLoad == 100) {
        s_iLoad = 0;
        s_bIsSound = true;
        newGame();
        Data.loadGameReward(0);

        for (int i = 0; i < Data.isGameSave.length; i++) {
          Data.isGameSave(i);
        }
        Data.loadGame(0);
        UIScreen.RemoveAllUI();
        GetSystemTime();

        return;
      }
      break;
    }
    s_iLoad += 5;
  }

  /**
   * Soft right leaves to the menu before any gate was loaded, to pause after. Info page 2 toggles
   * sound, pages 3 and 4 scroll help and about text.
   */
  public void About()
  {
    if (DO_KEY(KEY_SOFT_RIGHT)) {
      if (!StartGame)
        MainState = MENU;
      else {
        s_iMainCounter = 0;
        MainState = PAUSE;
      }
      UM.setTextReset();
    } else if (this.s_byInfo == 2) {
      Paint.clearRect(g2, 866139);
      Paint.DrawBox(g2, 0, 0, 640, 7, 2440273);
      Paint.DrawBox(g2, 0, 7, 640, 7, 70433);
      Paint.DrawLine(g2, 0, 14, 640, 14, 0);
      Paint.DrawLine(g2, 0, 15, 640, 15, 3568808);
      Paint.DrawLine(g2, 0, 360, 640, 360, 0);
      Paint.DrawLine(g2, 0, 361, 640, 361, 3568808);
      Paint.DrawBox(g2, 0, 362, 640, 11, 2440273);
      Paint.DrawBox(g2, 0, 373, 640, 11, 70433);
      String strTemp;
      if (s_bIsSound)
        strTemp = new StringBuilder(String.valueOf(Text.UsualText[70])).append(Text.UsualSign[0]).append("开").toString();
      else {
        strTemp = new StringBuilder(String.valueOf(Text.UsualText[70])).append(Text.UsualSign[0]).append("关").toString();
      }
      TextUtil.renderText(g2, strTemp, 640 - MyFont.stringWidth(strTemp) >> 1, 192, 0, 16777215, 20);
      TextUtil.renderSelection(g2, "更改", "返回");
      if (DO_KEY(49184)) {
        s_bIsSound = (!s_bIsSound);

        UM.PlaySound(1);
      }
    }
    else if (this.s_byInfo == 3) {
      UM.DarwText(g2, Text.getHelp());
      TextUtil.renderSelection(g2, null, "返回");
      if (keyDown(false))
        UM.setTextDown();
      else if (keyUp(false))
        UM.setTextUP();
    }
    else if (this.s_byInfo == 4) {
      UM.DarwText(g2, Text.getabout());
      TextUtil.renderSelection(g2, null, "返回");

      if (keyDown(false))
        UM.setTextDown();
      else if (keyUp(false))
        UM.setTextUP();
    }
  }
  private void PassAllGame() {
    ResetImage();

    s_imgTitle = Load.LoadImage("/UI/splash.png");
    UM.PlaySound(1);
    sc.setStory(0);

    GAME_OLD_STATE = MENU;
  }

  /**
   * Purchase panel, closed keys and modal boxes take priority in that order; only when none is
   * open do the script, the actors and the gate checks run.
   */
  public void GameMain()
  {
    if (ShowGateMessbuy) {
      gs.showOther();
      ShowGateMessbuyUI();
    } else if (CloseAllKey) {
      gs.showOther();
      Data.DeleteSkillIcon();
    } else {
      // Re-inits the sale item UI every frame while its conditions hold on gate 701.
      if ((BuyOpenGateSaleItem) && (!ScriptAction) && (gate == 701)) {
        UIScreen.InitUI("GetSaleItem");
      }
      if (s_bAllClear) {
        PassAllGame();
      } else if (UM.isDalog) {
        UM.renderDalog();
      } else if (UM.isHelpMessge) {
        gs.showOther();
        UM.DrawHelpMessge();
      } else if (UM.isSelectAnswer) {
        gs.showOther();
        UM.SelectAnswer();
      } else if (UM.isQuestionTheAnswer) {
        gs.showOther();
        UM.QuestionTheAnswer();
      } else if (UM.isShowPickRes) {
        gs.showOther();
        UM.ShowPickRes();
      } else if (UM.FlashScreen()) {
        gs.Control();
        gs.showActor();
      } else {
        sc.ScriptAtion();

        gs.Control();

        gs.showOther();

        // After a boss gate, once all enemies are gone, the hero is set back to state 0 and the
        // reward screen opens once; EnemyAttackID -1 keeps this from repeating. A door taken this
        // frame has already named the next gate (MainState 2): its enemies are not counted yet.
        if ((MainState == GAMEMAIN) && (Data.IsBossGate(gate)) && (Data.EnemyAllDie) && (EnemyAttackID != -1) && (!act[EnemyAttackID].Virtue[3])) {
          if (act[HeroPoint].State != 0) {
            act[HeroPoint].gotoState(0, true);
          }

          gs.showOther();
          UIScreen.InitUI("GateReward");

          DrawWinNumber = true;

          GameWinCloseAllKey = true;
          EnemyAttackID = -1;
        } else if (MainState == GAMEMAIN) {
          sc.ArmyRush();
          sc.initScript();
          Data.DeleteSkillIcon();
          ShowBuffUI();
          UM.AttKillcouChangeWeaponint();
        }
      }
    }
  }

  public void initLOGO()
  {
    this.imgLogoS = Load.LoadImage("/logo_s.png");
    this.imgLogoC = Load.LoadImage("/logo_c.png");
    this.LoGoSaleW = 1.0F;
    this.LoGoState = 0;
    this.Dreen = 0;
    this.Speed = 0;
    MainState = LOGO;
  }

  public void resetLOGO() {
    this.imgLogoS = null;
    this.imgLogoC = null;
    System.gc();
  }

  /**
   * Clears to a flat colour, then draws the logo rotated by Dreen and scaled by LoGoSaleW around
   * the screen centre.
   */
  public void LOGO()
  {
    Paint.DrawBox(g2, 0, 0, 640, 384, 16777215);

    g2.mPaint.setAntiAlias(true);
    g2.mPaint.setFilterBitmap(true);
    g2.drawImageScaleRotate(this.imgLogoS, 320, 192, this.Dreen, this.LoGoSaleW, this.LoGoSaleW);

    ChangeLoGo();
  }

  /**
   * Phases: 0 shrinks the first logo by 0.1 per frame from frame 5, 1 keeps spinning until frame
   * 20 and swaps in the second logo at scale 0.1, 2 grows it by 0.2 up to 1.2 and squares the
   * angle, 3 eases to 0.8 until frame 40, 4 frees the logos and starts loading.
   */
  void ChangeLoGo() {
    s_iMainCounter += 1;
    switch (this.LoGoState) {
    case 0:
      if (s_iMainCounter >= 5) {
        this.Dreen += this.Speed;
        this.Speed += 5;
        if (this.LoGoSaleW > 0.0F) {
          this.LoGoSaleW -= 0.1F;
        } else {
          this.LoGoSaleW = 0.0F;
          this.LoGoState = 1;
        }
      }
      break;
    case 1:
      this.Dreen += this.Speed;
      this.Speed += 5;
      if (s_iMainCounter == 20) {
        this.LoGoState = 2;
        this.LoGoSaleW = 0.1F;
        this.imgLogoS = this.imgLogoC;
      }
      break;
    case 2:
      this.Dreen += this.Speed;
      this.Speed += 5;
      if (this.LoGoSaleW < 1.2F) {
        this.LoGoSaleW += 0.2F;
      } else {
        // Any angle not a whole turn snaps back to 0 so the grown logo sits upright.
        if (this.Dreen % 360 != 0) {
          this.Dreen = 0;
        }
        this.LoGoState = 3;
        this.LoGoSaleW = 1.2F;
      }
      break;
    case 3:
      if (this.LoGoSaleW > 0.8F)
        this.LoGoSaleW -= 0.1F;
      else {
        this.LoGoSaleW = 0.8F;
      }
      if (s_iMainCounter == 40) {
        this.LoGoState = 4;
        this.LoGoSaleW = 0.0F;
      }
      break;
    case 4:
      resetLOGO();
      this.LoGoState = 0;
      s_iMainCounter = 0;
      s_iMenuState = 0;
      Data.LoadAllData();
      initAnim();
      UIScreen.initUIImage();
      UIScreen.InitIfData();
      SetLoadingData();
      gotoMainState(LOADING);
    }
  }

  /**
   * Sets the menu title to zoom from scale 1.6 down by 0.2 per frame; the two sound icons show
   * whichever matches the current sound setting.
   */
  public static void returnMenu()
  {
    ResetImage();
    UIScreen.InitUI("GameMenu");
    UIScreen.FindUIKey("UI76").setVisible(s_bIsSound);
    UIScreen.FindUIKey("UI77").setVisible(!s_bIsSound);
    s_iMainCounter = 0;
    s_iMenuItem = 1;
    UM.PlaySound(1);
    if (Data.isBuyOpenGate) {
      Data.saveGame(0);
    }
    SaleMenuW = 1.6F;
    GameWinCloseAllKey = false;
    gotoMainState(MENU);
    IsGameOver = false;
    MenuShowState = 0;
    MoveMenuSpeed = 50;
    MoveMenuX = 640;
  }

  /**
   * Once the title scale reaches 1.0, a single screen shake fires and the title stays at full
   * size.
   */
  public void Menu()
  {
    switch (MenuShowState) {
    case 0:
      g2.drawImageScale(UIScreen.icon[132], 20, -17, SaleMenuW, SaleMenuW);
      if (SaleMenuW > 1.0F) {
        SaleMenuW -= 0.2F;
      } else {
        MenuShowState = 1;
        UM.setScreenTranslate(1, 1, 5);
        SaleMenuW = 1.0F;
      }
      break;
    case 1:
      g2.drawImageScale(UIScreen.icon[132], 20, -17, SaleMenuW, SaleMenuW);
    }
  }

  /**
   * Resets text, dialogs, script, task and game data to a fresh start on gate 101; callers load a
   * save afterwards when needed.
   */
  void newGame()
  {
    TextUtil.releasePrintText(false);
    s_bAllClear = false;
    UM.isDalog = false;
    UM.isHelpMessge = false;
    isInitScreenFlash = true;
    UM.IsShowEnergyUI = true;
    sc.resetScript();
    Task.NewData();
    Data.newAllData();
    Data.StopTimer();
    Data.InitGateRewardData();
    Data.loadHeroBag(0);
    UM.DeleteHeroEnergyData();
    nextDoorID = (GateID = 0);
    gate = 101;
  }

  /**
   * Unlocks the current streak day; with no recorded date and no saved streak, all claim flags are
   * cleared and only day 0 stays unlocked. The panel starts at y -401.
   */
  public static void InitRewardData()
  {
    InitY = -401;
    InitSpeed = 30;
    UI.MoveState = 0;

    for (int i = SelectReward; i < SelectReward + 1; i++) {
      GetReward[i] = true;
    }
    if ((RecordDate != 0) || (IsSaveReward)) return;
    for (int i = 0; i < RecordReward.length; i++) {
      RecordReward[i] = false;
      if (i == 0)
        GetReward[0] = true;
      else
        GetReward[i] = false;
    }
  }

  /**
   * Claimed rewards get a tick centred on their icon. The panel drops with speed 32, 34 and so on:
   * -401, -369, -335 until it passes 20. After today's reward is claimed and Common.waitfor(1000)
   * reports true, today's date is stored, saved and the menu opens.
   */
  public static void EnterReward()
  {
    int[] RewardXY = { 88, 87, 178, 87, 268, 87, 359, 87, 449, 87 };
    for (int i = 0; i < GetReward.length; i++) {
      if (!RecordReward[i]) {
        Paint.DrawPic(g2, UIScreen.icon[(i + 33)], RewardXY[(i * 2)], RewardXY[(i * 2 + 1)] + InitY);
        Paint.DrawPic(g2, UIScreen.icon[61], RewardXY[(SelectReward * 2)], RewardXY[(SelectReward * 2 + 1)] + InitY);
      } else {
        Paint.DrawPic(g2, UIScreen.icon[(i + 33)], RewardXY[(i * 2)], RewardXY[(i * 2 + 1)] + InitY);
        Paint.DrawPic(g2, UIScreen.icon[61], RewardXY[(SelectReward * 2)], RewardXY[(SelectReward * 2 + 1)] + InitY);
        Paint.DrawPic(g2, UIScreen.icon[38], RewardXY[(i * 2)] + (UIScreen.icon[(i + 33)].getWidth() - UIScreen.icon[38].getWidth() >> 1), RewardXY[(i * 2 + 1)] + (UIScreen.icon[(i + 33)].getHeight() - UIScreen.icon[38].getHeight() >> 1) + InitY);
      }

    }

    if (InitY < 20) {
      InitSpeed += 2;
      InitY += InitSpeed;
    } else {
      InitSpeed = 0;
    }
    if ((RecordReward[SelectReward]) && (!CloseAllKey) && 
      (Common.waitfor(1000))) {
      RecordDate = now.get(Calendar.DAY_OF_MONTH);
      RecordMonth = now.get(Calendar.MONTH) + 1;
      RecordYear = now.get(Calendar.YEAR);
      Data.saveGameReward(0);
      returnMenu();
    }
  }

  /**
   * A streak at its last day goes straight to the menu. Otherwise the day gap from CheckRewardDate
   * decides: gap 1 with a saved streak moves to the next reward, a gap below 0 or above 1 restarts
   * the streak. Example: claimed on the 10th, today the 11th, gives SelectReward plus one and the
   * reward screen if it is unclaimed.
   */
  public static void GetSystemTime()
  {
    Date currentTime = new Date();
    now = Calendar.getInstance();
    now.setTime(currentTime);
    year = now.get(Calendar.YEAR);
    month = now.get(Calendar.MONTH) + 1;
    date = now.get(Calendar.DAY_OF_MONTH);
    if (SelectReward >= 4) {
      returnMenu();
    }
    else {
      if ((CheckRewardDate() - RecordDate == 1) && (RecordDate != 0) && (IsSaveReward))
        SelectReward += 1;
      else if ((RecordDate != 0) && ((CheckRewardDate() - RecordDate < 0) || (CheckRewardDate() - RecordDate > 1)))
      {
        RecordDate = 0;
        IsSaveReward = false;
        SelectReward = 0;
        InitRewardData();
        UIScreen.InitUI("GameReward");
        gotoMainState(REWARD);
      }

      // First run with no record opens the reward screen at once; on a gap of 0 or 1 it opens only
      // if today's reward is not yet claimed.
      if ((RecordDate == 0) && (!IsSaveReward)) {
        InitRewardData();
        IsSaveReward = true;
        UIScreen.InitUI("GameReward");
        gotoMainState(REWARD);
      } else if ((CheckRewardDate() - RecordDate == 0) || (CheckRewardDate() - RecordDate == 1)) {
        if (RecordReward[SelectReward])
          returnMenu();
        else {
          InitRewardData();
          UIScreen.InitUI("GameReward");
          gotoMainState(REWARD);
        }
      }
    }
  }

  /**
   * Returns today's day of month, pushed forward by the length of the recorded month when the
   * month has just rolled over (December to January too). Example: recorded 30 April, now 1 May
   * gives 1 + 30 = 31, so 31 - 30 = 1 counts as consecutive days. Side effect: the static date
   * field itself is increased, so a second call in the same check adds the month length again.
   */
  public static int CheckRewardDate() {
    if ((month - RecordMonth == 1 || month - RecordMonth == -11) && (date - RecordDate < 0)) {
      switch (RecordMonth) {
      case 1:
      case 3:
      case 5:
      case 7:
      case 8:
      case 10:
      case 12:
        date += 31;
        break;
      case 4:
      case 6:
      case 9:
      case 11:
        date += 30;
        break;
      case 2:
      default:
        if ((RecordYear % 4 == 0) || (RecordYear % 100 == 0))
          date += 29;
        else {
          date += 28;
        }
      }
    }
    return date;
  }

  /**
   * The purchase panel starts one screen height above and drops with a speed cut by 10 each frame.
   */
  void SetGateMessbuyUIData() {
    SetY = -384;
    SetSpeed = 120;

    TextUtil.releasePrintText(false);
  }

  void ShowGateMessbuyUI()
  {
    if (ShowGateMessbuy) {
      int X = 640 - UIScreen.icon[26].getWidth() >> 1;
      int Y = 384 - UIScreen.icon[0].getHeight();
      Paint.clip(g2);

      Paint.DrawPic(g2, UIScreen.icon[0], X + 38, SetY);
      Paint.DrawPic(g2, UIScreen.icon[98], X, SetY);
      Paint.DrawPic(g2, UIScreen.icon[26], X, SetY - 55);
      // Example drop: -384, -264, -154, -54, 36 and so on until the rest height; SetSpeed not 0
      // makes the shake and purchase dialog start only once.
      if (SetY < Y) {
        SetY += SetSpeed;
        SetSpeed -= 10;
      } else {
        SetY = Y;
        if (SetSpeed != 0) {
          UM.setScreenTranslate(0, 2, 3);
          SetSpeed = 0;
          Data.InitShopRandomNumber();
          UIScreen.setIfNumber("MessState", 0);
          UIScreen.InitUI("GateMessbuy");
          Data.SetSkillInitData(100, 0);

          SpecallUIMessbuy = true;
          Buy.setMessageBuy(3);
        }
      }
    }
  }

  /**
   * Entries 1 and 3 are always false; entry 0 depends on the gate weapon's attack level and entry
   * 2 on owning both items forever or for this gate's weapon.
   */
  public static void SetSendOKData()
  {
    IsBuyOK[0] = (Data.WeaponAttack[Data.GetGateOpenWeapon(gate)] == 3);
    IsBuyOK[1] = false;
    IsBuyOK[2] = ((Data.ForEverToMo) && (Data.ForEverGunZi)) || ((Data.GetToMo[Data.GetGateOpenWeapon(gate)]) && (Data.GetGunZi[Data.GetGateOpenWeapon(gate)]));

    IsBuyOK[3] = false;
  }

  /**
   * Ticks are drawn 140 pixels apart only once the purchase panel has settled at its rest height.
   */
  public static void SendOKUI() {
    if ((ShowGateMessbuy) && (MainState == GAMEMAIN) && 
      ((!ShowGateMessbuy) || (SetY >= 384 - UIScreen.icon[0].getHeight()))) {
      for (int i = 0; i < IsBuyOK.length; i++)
        if (IsBuyOK[i])
          Paint.DrawPic(g2, UIScreen.icon[9], i * 140 + 132, 47);
    }
  }

  /**
   * Every gate not yet opened has its zoom button image passed through drawChangeImageColor with
   * 0.
   */
  public static void SelectNewGate()
  {
    for (int i = 0; i < Data.OpenNewGate.length; i++)
      if (!Data.OpenNewGate[i])
        g2.drawChangeImageColor(UIScreen.ZoomImageButton[i], 0);
  }

  /**
   * Actor positions carry 8 fraction bits, so >> 8 gives pixels before the camera offset. Four
   * ellipses circle the hero 90 degrees apart, wider on x than y.
   */
  public static void ShowArc()
  {
    Actor Hero = act[HeroPoint];
    for (int i = 0; i < Color.length; i++) {
      g2.setClip(0, 0, 640, 384);
      g2.setColor(Color[i]);
      g2.fillArc((Hero.Xpos >> 8) - CameraX + Common.getSin_5_Line(Index + i * 90, Arc_R * 2), (Hero.Ypos >> 8) - CameraY + Common.getCos_5_Line(Index + i * 90 + 180, Arc_R / 2), 40, 20, 0, 360);
    }

    Index += 15;
    if (!IsMax) {
      Arc_R += 1;
      if (Arc_R >= 80)
        IsMax = true;
    } else {
      Arc_R -= 1;
      if (Arc_R <= 40)
        IsMax = false;
    }
  }
  public static void removeAllEnemy() {
    V_Enemy.removeAllElements();
  }

  /**
   * After removal, the entries behind the removed one shift down, so every remaining actor's
   * V_Enemy_ID is renumbered. Example: A, B, C with B removed leaves A at 0 and C at 1.
   */
  public static void removeEnemy(int V_Enemy_ID) {
    act[getEnemy(V_Enemy_ID)].V_Enemy_ID = -1;
    V_Enemy.removeElementAt(V_Enemy_ID);
    for (int i = 0; i < getEnemyMax(); i++)
      act[getEnemy(i)].V_Enemy_ID = i;
  }

  /**
   * Enemy is an inner class, so it is created through the running Game instance.
   */
  public static void addEnemy(int ID)
  {
    V_Enemy.addElement(Demo.game.new Enemy(ID));
  }

  public static int getEnemy(int V_Enemy_ID) {
    return ((Enemy)V_Enemy.elementAt(V_Enemy_ID)).Enemy_ID;
  }
  public static int getEnemyMax() {
    return V_Enemy.size();
  }
  public static boolean IsFullEnemy() {
    return getEnemyMax() >= Enemy_NUM;
  }

  /**
   * Only actor types 3, 4, 15 and 18 outside state 30 are added, and only while fewer than
   * Enemy_NUM are listed; V_Enemy_ID is set to the current size so it equals the new index.
   */
  public static void add_Enemy(int Actor_ID) {
    if (!IsFullEnemy()) {
      Actor enemy = act[Actor_ID];
      if (((enemy.Type == 3) && (enemy.State != 30)) || ((enemy.Type == 4) && (enemy.State != 30)) || ((enemy.Type == 15) && (enemy.State != 30)) || ((enemy.Type == 18) && (enemy.State != 30)))
      {
        enemy.V_Enemy_ID = getEnemyMax();
        addEnemy(Actor_ID);
      }
    }
  }

  /**
   * The win badge scales up by 0.12 per frame to full size, then the side panel slides left with a
   * shrinking speed to x 380, where the sound and shake fire once.
   */
  void PlayWinUIFlash()
  {
    if ((DrawWinNumber) && (!ScriptAction)) {
      int X = 640 - UIScreen.icon[56].getWidth() >> 1;
      int Y = 384 - UIScreen.icon[56].getHeight() >> 1;
      g2.drawImageScale(UIScreen.icon[56], X, Y, this.SaleRewardIndex / 10.0F, this.SaleRewardIndex / 10.0F);

      Paint.DrawPic(g2, UIScreen.icon[50], this.MoveRewardX, Y - 15);

      if (this.SaleRewardIndex < 10.0F) {
        this.SaleRewardIndex += 1.2F;
      } else {
        this.SaleRewardIndex = 10.0F;

        this.MoveRewardX -= this.MoveRewardSpeed;
        if (this.MoveRewardX > 380)
          this.MoveRewardSpeed -= 10;
        else {
          this.MoveRewardX = 380;
          if (!DrawWin) {
            UM.PlaySound(11);
            UM.setScreenTranslate(0, 3, 5);
            MoveRewardSpeed = 0;
            DrawWin = true;
          }
        }
      }
    }
  }
  /**
   * Reward lines appear one by one, each step waiting on Common.waitfor; step 4 shrinks the money
   * icon to full size before showing the gate money and one shake.
   */
  void DrawWinUI() {
    PlayWinUIFlash();
    if (DrawWin) {
      int X = 265;
      int Y = 127;
      int NumberW = 18;
      int NumberH = 20;
      Data.setPassOverTime(false);
      int[] Time = new int[3];
      Time[0] = Data.playhour;
      Time[1] = Data.playminute;
      Time[2] = Data.playseconds;
      switch (RewardState) {
      case 0:
        Paint.showNum(g2, UIScreen.icon[10], Data.AttackTimes, X, Y, NumberW, NumberH, 0, -1);
        if (Common.waitfor(600))
          RewardState = 1;
        break;
      case 1:
        Paint.showNum(g2, UIScreen.icon[10], Data.AttackTimes, X, Y, NumberW, NumberH, 0, -1);
        Paint.showNum(g2, UIScreen.icon[10], Data.HeroBeHitTimes, X, 158, NumberW, NumberH, 0, -1);
        if (Common.waitfor(600))
          RewardState = 2;
        break;
      case 2:
        Paint.showNum(g2, UIScreen.icon[10], Data.AttackTimes, X, Y, NumberW, NumberH, 0, -1);
        Paint.showNum(g2, UIScreen.icon[10], Data.HeroBeHitTimes, X, 158, NumberW, NumberH, 0, -1);
        Paint.showNum(g2, UIScreen.icon[10], Data.GateDgrees(), 245, 189, NumberW, NumberH, 0, -1);
        Paint.DrawPic(g2, UIScreen.icon[10], 299, 189, NumberW, NumberH, 216, 0);

        if (Common.waitfor(600))
          RewardState = 3;
        break;
      case 3:
        Paint.showNum(g2, UIScreen.icon[10], Data.AttackTimes, X, Y, NumberW, NumberH, 0, -1);
        Paint.showNum(g2, UIScreen.icon[10], Data.HeroBeHitTimes, X, 158, NumberW, NumberH, 0, -1);
        Paint.showNum(g2, UIScreen.icon[10], Data.GateDgrees(), 245, 189, NumberW, NumberH, 0, -1);
        Paint.DrawPic(g2, UIScreen.icon[10], 299, 189, NumberW, NumberH, 216, 0);
        PassGateTime(235, 220, Time);

        if (Common.waitfor(300))
          RewardState = 4;
        break;
      case 4:
        Paint.showNum(g2, UIScreen.icon[10], Data.AttackTimes, X, Y, NumberW, NumberH, 0, -1);
        Paint.showNum(g2, UIScreen.icon[10], Data.HeroBeHitTimes, X, 158, NumberW, NumberH, 0, -1);
        Paint.showNum(g2, UIScreen.icon[10], Data.GateDgrees(), 245, 189, NumberW, NumberH, 0, -1);
        Paint.DrawPic(g2, UIScreen.icon[10], 299, 189, NumberW, NumberH, 216, 0);
        PassGateTime(235, 220, Time);
        g2.drawImageScale(UIScreen.icon[72], 245, 259, this.SaleMoneyIndex / 10.0F, this.SaleMoneyIndex / 10.0F);
        if (this.SaleMoneyIndex > 10)
          this.SaleMoneyIndex -= 1;
        else {
          Paint.showNum(g2, UIScreen.icon[10], Data.GetGateMoney(gate), UIScreen.icon[72].getWidth() + 245, 262, NumberW, NumberH, 0, -1);
          this.SaleMoneyIndex = 10;
          if (!HitScreen) {
            UM.setScreenTranslate(0, 3, 5);
            HitScreen = true;
          }
        }break;
      case 5:
        Paint.showNum(g2, UIScreen.icon[10], UM.attkillcou, X, Y, NumberW, NumberH, 0, -1);
        Paint.showNum(g2, UIScreen.icon[10], Data.HeroBeHitTimes, X, 158, NumberW, NumberH, 0, -1);
        Paint.showNum(g2, UIScreen.icon[10], Data.GateDgrees(), 245, 189, NumberW, NumberH, 0, -1);
        Paint.DrawPic(g2, UIScreen.icon[10], 281, 189, NumberW, NumberH, 216, 0);
        PassGateTime(235, 220, Time);
        g2.drawImageScale(UIScreen.icon[72], 245, 259, this.SaleMoneyIndex / 10.0F, this.SaleMoneyIndex / 10.0F);
        Paint.showNum(g2, UIScreen.icon[10], Data.GetGateMoney(gate), UIScreen.icon[72].getWidth() + 245, 262, NumberW, NumberH, 0, -1);
      }
    }
  }

  /**
   * Each of hours, minutes and seconds takes three digit widths, with a leading zero under 10.
   * Example: {1, 5, 42} draws 01 at X, 05 at X+54 and 42 at X+108, separators at X+36 and X+90.
   */
  void PassGateTime(int X, int Y, int[] Time)
  {
    int W = 18;
    int H = 20;

    for (int i = 0; i < 3; i++) {
      if (Time[i] < 10) {
        Paint.showNum(g2, UIScreen.icon[10], 0, i * 3 * W + X, Y, W, H, 0, -1);
        Paint.showNum(g2, UIScreen.icon[10], Time[i], i * 3 * W + X + W, Y, W, H, 0, -1);
      } else {
        Paint.showNum(g2, UIScreen.icon[10], Time[i], i * 3 * W + X, Y, W, H, 0, -1);
      }
      if (i == 1)
        Paint.DrawPic(g2, UIScreen.icon[10], X + 36, Y, W, H, 198, 0);
      else if (i == 2)
        Paint.DrawPic(g2, UIScreen.icon[10], X + 90, Y, W, H, 198, 0);
    }
  }
  /**
   * Centres the name by character count times the fixed font width inside a 270-wide box.
   */
  void DrawSuiPianText() {
    String str = Text.GetSuiPianNumName + (SuiPianID + 1);
    int X = 265 + (270 - MyFont.setFontWidth * Text.GetSuiPianNumName.length() >> 1);
    int Y = 150 + (180 - MyFont.setFontHeight >> 1);
    ShowOhterText(isExitGame, str, null, X, Y, 0, 0, 16777215, 3);
  }
  void DrawMoneynText() {
    String str = "所需" + Data.BuyItemMoney(1) + "金币。";
    int X = 172 + (375 - MyFont.setFontWidth * Text.GetSuiPianNumName.length() >> 1);
    int Y = 260 - MyFont.setFontHeight;
    ShowOhterText(isExitGame, str, null, X, Y, 0, 0, 16777215, 3);
  }
  void DrawNoOpengate(String str, int x, int y) {
    ShowOhterText(isExitGame, str, null, x, y, 0, 0, 16777215, 3);
  }
  void DrawSaleItem() {
    String str1 = "获得生命药X10";
    String str2 = "获得能量药X10";
    int X = 265 + (270 - MyFont.setFontWidth * str1.length() >> 1);
    int Y = 150 + (180 - MyFont.setFontHeight >> 1) - 15;
    ShowOhterText(isExitGame, str1, str2, X, Y, X, Y + 30, 16777215, 3);
  }
  /**
   * Nothing is drawn while IsDelete is true or until textcount has counted SetTime frames; after
   * that both lines are drawn each frame.
   */
  void ShowOhterText(boolean IsDelete, String str1, String str2, int X, int Y, int X1, int Y1, int color, int SetTime) {
    if (!IsDelete) {
      if (textcount < SetTime) {
        textcount += 1;
      } else {
        if (str1 != null) {
          TextUtil.renderText(g2, str1, X, Y, color, 0, 0);
        }
        if (str2 != null)
          TextUtil.renderText(g2, str2, X1, Y1, color, 0, 0);
      }
    }
  }
  /**
   * Only one message is shown per frame, in this priority order; with none of them, the first-gate
   * hint and either the game-over text or the pause icon are drawn.
   */
  void DrawGameOtherText() {
    if (ShowSuiPianText)
      DrawSuiPianText();
    else if (ShowMoneyText)
      DrawMoneynText();
    else if ((BuyOpenGateSaleItem) && (!ScriptAction) && (MainState == GAMEMAIN) && (gate == 701))
      DrawSaleItem();
    else if (NoOpenGate) {
      String str = "未开启关卡不能进入！";
      int X = 114 + (411 - MyFont.setFontWidth * str.length() >> 1);
      int Y = 62 + (260 - MyFont.setFontHeight >> 1);
      DrawNoOpengate(str, X, Y);
    } else {
      if (ShowFirstGateText) {
        if (!isExitGame) {
          String str = "传送门会随机触发各种奖励！";
          int X = 295;
          int Y = 235;
          Paint.clip(g2);

          TextUtil.DrawRectText(g2, str, 16777215, X, Y, 200, 100);
        }

      }
      if (IsGameOver)
        TextUtil.drawPrint(g2, Text.ShopWord[11], 16777215, 160, 132, 320, 120, false, 0);
      else
        PauseGame();
    }
  }

  /**
   * Skills above level 4 lose their level-up key; the awaken keys stay only while the chosen skill
   * type is below level 5.
   */
  static void LoadSkillUIData() {
    UM.PlaySound(13);
    Data.InitShopRandomNumber();
    UIScreen.RemoveAllUI();
    UIScreen.setIfNumber("SkillPoint", 0);
    UIScreen.setIfNumber("Menu", 3);
    UIScreen.InitUI("GameMenuShop");
    Data.SetSkillInitData(80, 0);

    String[] SkillNum = { "UI19_skill1", "UI19_skill2", "UI19_skill3", "UI19_skill4" };
    for (int i = 0; i < SkillNum.length; i++) {
      if (Data.SuperSkillLv[i] > 4) {
        UIScreen.FindUIKey(SkillNum[i]).setVisible(false);
      }
    }
    UIScreen.FindUIKey("UI10_JueXing").setVisible(Data.SuperSkillLv[SkillType] < 5);
    UIScreen.FindUIKey("UI99").setVisible(Data.SuperSkillLv[SkillType] >= 5 ? false : true);
  }

  void ShowSkillLvUp()
  {
    int[] skillLvX = { 80, 230, 380, 530 };
    int[] SuperSkillIcon = { 52, 54 };
    for (int i = 0; i < Data.OpenSuperSkill.length; i++)
      if ((!Data.OpenSuperSkill[i]) && (Data.isBuyOpenGate))
        g2.drawChangeImageColor(UIScreen.icon[SuperSkillIcon[i]], 0);
    for (int i = 0; i < Data.SuperSkillLv.length; i++)
      if (Data.SuperSkillLv[i] > 4)
        Paint.DrawPic(g2, UIScreen.icon[89], skillLvX[i], 154);
  }

  void CheckHeroAction()
  {
  }

  /**
   * Resets all scroll state and loads only the images the gate type needs: slots 0 and 7 for one
   * kind, slots 1 to 7 for the elevator kind with 3 to 7 from UI32 to UI36, none otherwise.
   */
  static void InitMotoRoadData()
  {
    MapX = (MapY = MX = MY = Timer = TranslateState = 0);

    IsGetSpeed = new boolean[2];
    TempSpeed = new int[2];
    TagIndex = new int[2];
    MapStartTime = System.currentTimeMillis();
    MapSpeed = 20;
    MoToMap = new Image[8];

    if (Data.CheckSepicaGateMoTo(gate)) {
      MoToMap[0] = Load.LoadImage("/UI/UI95.png");
      MoToMap[7] = Load.LoadImage("/UI/UI36.png");
    } else if (Data.CheckSepicaGateElevator(gate)) {
      MoToMap[1] = Load.LoadImage("/UI/UI96.png");
      MoToMap[2] = Load.LoadImage("/UI/UI97.png");
      for (int i = 0; i < MoToMap.length - 3; i++)
        MoToMap[(i + 3)] = Load.LoadImage("/UI/UI" + (i + 32) + ".png");
    }
    else {
      MoToMap = null;
    }
  }

  /**
   * Two parallax layers: the back one scrolls at MapX/8 and the front at MapX/2. Tile count
   * 640/width + 2 covers the screen plus partial tiles; example width 200 gives 5 tiles and MapX
   * 480 starts the front row at -40. MapX grows 60 per frame only while enemies remain.
   */
  static void MoToRoad()
  {
    if (Data.CheckSepicaGateMoTo(gate))
      if (!Map.isBlackScreen) {
        int BlackNUM = 640 / MoToMap[7].getWidth() + 2;
        int BlackST = -(MapX / 8 % MoToMap[7].getWidth());
        for (int i = 0; i < BlackNUM; i++) {
          Paint.DrawPic(g2, MoToMap[7], MoToMap[7].getWidth() * i + BlackST, -32);
        }

        int NUM = 640 / MoToMap[0].getWidth() + 2;
        int ST = -(MapX / 2 % MoToMap[0].getWidth());
        for (int i = 0; i < NUM; i++) {
          Paint.DrawPic(g2, MoToMap[0], MoToMap[0].getWidth() * i + ST, 384 - MoToMap[0].getHeight() + 32);
        }

        if ((MainState == GAMEMAIN) && (!Data.EnemyAllDie))
          MapX += 60;
      }
      else
      {
        Paint.clearRect(g2, 0);
      }
  }

  /**
   * Checks Data.GameGate rather than gate. Tiles scroll vertically at MapY/2, with the floor image
   * bobbing by MY.
   */
  static void ElevatorMap()
  {
    if (Data.CheckSepicaGateElevator(Data.GameGate))
      if (!Map.isBlackScreen) {
        MapMoveControl();
        int NUM = 384 / MoToMap[1].getHeight() + 2;
        int ST = -(MapY / 2 % MoToMap[1].getHeight());
        int W = MoToMap[1].getWidth();
        int H = MoToMap[1].getHeight();
        int Y = 384 - H >> 1;
        for (int i = 0; i < NUM; i++) {
          int MoveY = ST + i * H;
          Paint.DrawPic(g2, MoToMap[1], 640 - W, MoveY + Y);
        }

        int TTNUM = 384 / MoToMap[3].getHeight() + 2;
        int TTST = -(MapY / 2 % MoToMap[3].getHeight());
        int MoveY = TTST;
        for (int i = 0; i < TTNUM; i++) {
          Paint.DrawPic(g2, MoToMap[3], 0, MoToMap[3].getHeight() * i + MoveY);
          Paint.DrawPic(g2, MoToMap[4], 640 - MoToMap[4].getWidth() >> 1, MoToMap[4].getHeight() * i + MoveY);
        }
        ElevatorTagControl();

        Paint.DrawPic(g2, MoToMap[2], 0, 384 - MoToMap[2].getHeight() + MY);
      }
      else
      {
        Paint.clearRect(g2, 0);
      }
  }

  /**
   * MY follows the cycle 1, 0, -1, 0 over four frames, a one-pixel bob. Tags that are on screen
   * capture MapY so they move with the scroll.
   */
  public static void MapMoveControl()
  {
    if (MainState == GAMEMAIN) {
      MapY += MapAddSpeed();
      if (IsGetSpeed[0])
        TempSpeed[0] = MapY;
      if (IsGetSpeed[1]) {
        TempSpeed[1] = MapY;
      }
      switch (TranslateState) {
      case 0:
        MY += 1;
        if (MY >= 1)
          TranslateState = 1;
        break;
      case 1:
        MY -= 1;
        if (MY < 0)
          TranslateState = 0;
        break;
      }
    }
  }

  /**
   * Tag 0 appears after 30 frames and tag 1 after 40; each is drawn rising from the bottom and
   * resets once its captured position modulo 384 passes 364.
   */
  public static void ElevatorTagControl()
  {
    if (!IsGetSpeed[0]) {
      TagIndex[0] += 1;
    }
    if (!IsGetSpeed[1]) {
      TagIndex[1] += 1;
    }
    if (TempSpeed[0] % 384 > 364) {
      TagIndex[0] = 0;
      IsGetSpeed[0] = false;
      TempSpeed[0] = 0;
    }
    if (TempSpeed[1] % 384 > 364) {
      TagIndex[1] = 0;
      IsGetSpeed[1] = false;
      TempSpeed[1] = 0;
    }
    if (TagIndex[0] > 30) {
      IsGetSpeed[0] = true;
      Paint.DrawPic(g2, MoToMap[5], 50, -(TempSpeed[0] % 384) + 384);
    }

    if (TagIndex[1] > 40) {
      IsGetSpeed[1] = true;
      Paint.DrawPic(g2, MoToMap[6], (640 - MoToMap[4].getWidth() >> 1) + 220, -(TempSpeed[1] % 384) + 384);
    }
  }

  /**
   * Cycle: speed holds at 20 for 5 seconds, grows by 1 per frame for the next 5, holds until 10
   * seconds, then drops by 1 per frame back to 20 and restarts.
   */
  public static int MapAddSpeed()
  {
    long EndTime = System.currentTimeMillis();

    switch (Timer) {
    case 0:
      if (EndTime - MapStartTime >= 5000L) {
        Timer = 1;
        MapStartTime = System.currentTimeMillis();
      }
      break;
    case 1:
      if (EndTime - MapStartTime < 5000L)
        MapSpeed += 1;
      else if (EndTime - MapStartTime >= 10000L) {
        Timer = 2;
        MapStartTime = System.currentTimeMillis();
      }
      break;
    case 2:
      if (MapSpeed > 20)
        MapSpeed -= 1;
      else {
        MapSpeed = 20;
        MapStartTime = System.currentTimeMillis();
        Timer = 0;
      }break;
    }return MapSpeed;
  }

  static void SetBuffData() {
    BuffX = -640;
    BuffSpeed = 160;
    BuffEffectState = 0;
  }

  /**
   * The backing band is drawn with alpha 0xB2 (178). BuffNumber is indexed by buff level minus 1,
   * so level 1 shows 10.
   */
  void ShowBuffUI() {
    if (BuffEffectState >= 0) {
      int[] BuffNumber = new int[13];
      BuffNumber[0] = 10;
      BuffNumber[1] = 20;
      BuffNumber[2] = 50;
      BuffNumber[3] = 100;
      BuffNumber[4] = 150;
      BuffNumber[5] = 200;
      BuffNumber[6] = 250;
      BuffNumber[7] = 300;
      BuffNumber[8] = 350;
      BuffNumber[9] = 400;
      BuffNumber[10] = 450;
      BuffNumber[11] = 500;
      BuffNumber[12] = 550;

      int RectY = 90;
      int SetX = BuffX;
      int RectH = 67;
      int colr = 0;
      int Ar = Integer.parseInt("B2", 16);
      colr |= Ar << 24;
      Paint.ARGBfillRect(g2, 0, RectY, 640, RectH, colr);

      int AddW = UIScreen.icon[120].getWidth();
      int AddH = UIScreen.icon[120].getHeight();
      Paint.DrawPic(g2, UIScreen.icon[120], SetX, (RectH - AddH >> 1) + RectY);

      int NumH = UIScreen.icon[121].getHeight();
      if (this.ShowBuffEffect[0]) {
        int attW = UIScreen.icon[117].getWidth();
        int attH = UIScreen.icon[117].getHeight();
        Paint.DrawPic(g2, UIScreen.icon[117], SetX + AddW + 10, (RectH - attH >> 1) + RectY);
        Paint.showNum(g2, UIScreen.icon[121], BuffNumber[(Data.BuffState[0] - 1)], SetX + AddW + 20 + attW, RectY + (RectH - NumH >> 1), 33, 43, 0, -1, 28);
      }
      else if (this.ShowBuffEffect[1]) {
        int MaxHpW = UIScreen.icon[118].getWidth();
        int MaxHpH = UIScreen.icon[118].getHeight();
        Paint.DrawPic(g2, UIScreen.icon[118], SetX + AddW + 10, (RectH - MaxHpH >> 1) + RectY);
        Paint.showNum(g2, UIScreen.icon[121], BuffNumber[(Data.BuffState[1] - 1)], SetX + AddW + 20 + MaxHpW, RectY + (RectH - NumH >> 1), 33, 43, 0, -1, 28);
      }
      else if (this.ShowBuffEffect[2]) {
        int FormulaW = UIScreen.icon[119].getWidth();
        int FormulaH = UIScreen.icon[119].getHeight();
        Paint.DrawPic(g2, UIScreen.icon[119], SetX + AddW + 10, (RectH - FormulaH >> 1) + RectY);
        Paint.showNum(g2, UIScreen.icon[121], BuffNumber[(Data.BuffState[2] - 1)], SetX + AddW + 20 + FormulaW, RectY + (RectH - NumH >> 1), 33, 43, 0, -1, 28);
      }

      // Slide in: -640, -480, -330, -190, -60, 60, 170, then clamp at 90; hold until
      // Common.SleepTime(30) reports true, then leave right with speed growing by 20 until past
      // 650.
      switch (BuffEffectState) {
      case 0:
        if (BuffX < 90) {
          BuffX += BuffSpeed;
          BuffSpeed -= 10;
        } else {
          BuffX = 90;
          BuffSpeed = 0;
          BuffEffectState = 1;
        }
        break;
      case 1:
        if (Common.SleepTime(30)) {
          BuffEffectState = 2;
          BuffSpeed = 120;
        }
        break;
      case 2:
        if (BuffX < 650) {
          BuffX += BuffSpeed;
          BuffSpeed += 20;
        } else {
          DeleteShowBuffData();
        }
        break;
      }
    }
  }

  /**
   * State -1 stops ShowBuffUI drawing until SetBuffData starts it again.
   */
  void DeleteShowBuffData()
  {
    BuffEffectState = -1;
    for (int i = 0; i < this.ShowBuffEffect.length; i++) {
      this.ShowBuffEffect[i] = false;
    }
    UIScreen.RemoveUI("LoadingBuffImage");
  }

  static void ShowDalog()
  {
    Demo.m_midlet.handler.post(new CodeEntryDialog());
  }

  /**
   * Links an enemy list entry to its actor index in act.
   */
  public class Enemy
  {
    int Enemy_ID = 0;

    public Enemy(int ID)
    {
      this.Enemy_ID = ID;
    }
  }
}
