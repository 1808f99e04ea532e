package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static main.NewProcess.setAnswerPaid;
import static main.NewProcess.touch;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.cyrivik.DYG.MM.V1.Demo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import king86.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Playing the gates (issue 8), one test a job: the app starts, its own menu starts the game,
 * frames are played as the render thread plays them, touches go through the canvas.
 */
@RunWith(RobolectricTestRunner.class)
public class GateTest {
	private final ByteArrayOutputStream err = new ByteArrayOutputStream();
	private final PrintStream stderr = System.err;

	/** The game prints what a frame throws and goes on; no frame may throw. */
	@Before
	public void catchErrors() {
		// autoflush is on, so each print reaches err at once.
		System.setErr(new PrintStream(err, true));
	}

	@After
	public void noFrameThrew() {
		System.setErr(stderr);
		// The captured output is replayed so it still shows in the test log.
		stderr.print(err);
		// Any text containing "Exception" fails the test. That includes stack traces printed by
		// SoundEffect.preloadEffect.
		assertFalse(err.toString().contains("Exception"));
	}

	@Before
	public void start() throws Exception {
		NewProcess.start();
		NewProcess.toMenu();
	}

	/** Job 1: StartGame with no save shows the loading screen with a hint, then gate 101 with the hero standing. */
	@Test
	public void newGameLoadsGate101() {
		tap(320, 215);
		until(() -> Game.MainState == 2 && UIScreen.FindUI("Loading"));
		assertTrue(Text.loadinghelp.length > 0);
		until(() -> Game.MainState == 7);
		assertEquals(101, Game.gate);
		Actor hero = hero();
		assertTrue(hero.isHeros && hero.Virtue[3]);
		assertEquals(0, hero.State);
		// Positions carry 8 fraction bits, so >> 8 gives pixels, and / 64 gives the tile index
		// this test checks.
		assertTrue(Map.getTilePro((hero.Xpos >> 8) / 64, (hero.Ypos >> 8) / 64) < 0);
		assertNotNull(UIScreen.FindUIKey("Pause"));
	}

	/** Job 2: the joystick walks the hero, the camera follows him, walls stop him; a drag into a diagonal walks him along it, each time. */
	@Test
	public void joystickWalksAndWallsStop() {
		startGate101();
		int x = hero().Xpos, camera = Game.CameraX;
		hold(130, 296, 25);
		// 100 << 8 is 100 pixels in the fixed-point Xpos.
		assertTrue(hero().Xpos - x > 100 << 8);
		assertTrue(Game.CameraX > camera);
		// The joystick centre is (78,296), the point walkTo pushes from. 130 and 26 are right and
		// left of it, and 240 is up.
		hold(78, 240, 40);
		int top = hero().Ypos >> 8;
		// A second push up must not move him, so the row reached above is against a wall.
		hold(78, 240, 10);
		assertEquals(top, hero().Ypos >> 8);
		assertEquals(0, Map.getTilePro((hero().Xpos >> 8) / 64, (top + hero().getBlueBox(false)[1] - 1) / 64));
		hold(26, 296, 120);
		// Holding left for 120 frames ends with him at the map's left limit and the camera at 0.
		assertEquals(hero().getBlueBox(false)[2], hero().Xpos >> 8);
		assertEquals(0, Game.CameraX);
		hold(130, 296, 10);
		// The drag from (130,296) to (115,333) ends 37 right and 37 below the centre. That is the
		// lower-right diagonal, and it must work on each try.
		for (int i = 0; i < 2; i++) { // from right into the lower-right diagonal
			int y = hero().Ypos;
			touch(MotionEvent.ACTION_DOWN, 130, 296);
			frame();
			touch(MotionEvent.ACTION_MOVE, 115, 333);
			for (int f = 0; f < 10; f++)
				frame();
			touch(MotionEvent.ACTION_UP, 115, 333);
			frame();
			assertTrue(hero().Ypos > y);
		}
	}

	/**
	 * Job 3: the attack breaks the crate, whose potion and coins the hero picks up; holding the
	 * button chains the combo; the enemies come, strike back, take damage and die.
	 */
	@Test
	public void attacksChainAndEnemiesFightBackAndDie() {
		startGate101();
		int money = Data.Money, potions = Data.HP_BAG;
		Actor crate = Game.act[1];
		// A blow can miss, so up to 5 attempts are made while the crate stays in state 0.
		for (int i = 0; i < 5 && crate.State == 0; i++) // a blow can miss
			hold(560, 320, 12);
		until(() -> Data.Money > money && Data.HP_BAG == potions + 1);
		Actor enemy = null;
		boolean chained = false; // a blow taken or a miss breaks the chain: try again
		for (int i = 0; i < 20 && !chained; i++) {
			face(enemy = nearest());
			until(() -> hero().State < 7); // a hero taking a blow (7) can't start one
			touch(MotionEvent.ACTION_DOWN, 560, 320);
			for (int f = 0; f < 60 && !chained; f++) {
				frame();
				// State 25 is what counts as a chained combo here.
				chained = hero().State == 25;
			}
			touch(MotionEvent.ACTION_UP, 560, 320);
			frame();
		}
		assertTrue(chained);
		assertTrue(enemy.HP < enemy.MaxHP);
		until(() -> Data.getHeroHPing(0) < Data.getMaxHP(0)); // before a level gained heals him
		fightAll();
		assertTrue(Data.EnemyAllDie);
	}

	/** Job 4: without the full game a hero who dies with no potion left is revived for free. */
	@Test
	public void deathRevivesForFreeInTheTrial() {
		startGate101();
		// Item 104 is emptied, so no potion can be used at death.
		Data.setSearchSubHeroBag(104, Data.HP_BAG, -1);
		// He is left at 1 HP, so the next enemy blow kills him and states 23 and then 15 follow.
		Data.SubHP(0, Data.getHeroHPing(0) - 1);
		until(() -> hero().State == 23);
		until(() -> hero().State == 15);
		assertEquals(Data.getMaxHP(0), Data.getHeroHPing(0));
		assertFalse(Game.CloseAllKey || Game.Buy.MessShoping);
		assertNotNull(UIScreen.FindUIKey("Pause"));
		until(() -> hero().State == 0);
		int x = hero().Xpos;
		touch(MotionEvent.ACTION_DOWN, 26, 296);
		until(() -> hero().Xpos < x); // the keys answer again (a blow taken only delays him)
		touch(MotionEvent.ACTION_UP, 26, 296);
	}

	/**
	 * Job 5: gate 101's door shows the first-gate reward and leads to 102; 102 teaches, and its
	 * door is the trial wall: the offer, the stand-in's unpaid answer, the hero pushed back.
	 */
	@Test
	public void doorsLeadTo102AndItsWallPushesBack() {
		toTheWall();
		assertEquals(1, MessBuy.MessDalogID);
		tap("BuyGateKey");
		until(() -> MessBuy.MessState == 4);
		assertFalse(Data.isBuyOpenGate);
		tap("ExitBuyGate");
		// The wall pushes him back to x 400.
		until(() -> hero().Xpos >> 8 == 400);
		assertEquals(102, Game.gate);
		assertFalse(Game.CloseAllKey);
	}

	/**
	 * Jobs 8 and 6: with the stand-in set to pay, the wall opens: 102's door leads on to 103 and
	 * the game is saved; 109's army waves come and go; a new start continues in the town 701,
	 * whose shop NPCs open their shops and whose portal opens the door menu with the closed gates
	 * greyed, its first gate leading to 103.
	 */
	@Test
	public void paidWallLeadsOnAndTheTownContinues() throws Exception {
		toTheWall();
		buyTheGame();
		enterGate(103);
		assertTrue(Data.isGameSave[0]);
		fightAll();
		walkTo(810, 280);
		until(() -> Game.gate == 109 && Game.MainState == 7);
		// During the waves the camera is held at 64. The end script raises it to 128.
		assertEquals(64, Game.MaxCameraX);
		talk(); // the first wave's call
		until(() -> Game.act[1].State != 31 && Game.act[2].State != 31); // it charges
		assertEquals(31, Game.act[3].State); // the second waits its turn
		fightAll();
		talk();
		assertEquals(128, Game.MaxCameraX); // the end script lets the camera go
		walkTo(670, 250);
		until(() -> Game.gate == 701 && Game.MainState == 7);
		assertTrue(Data.OpenNewGate[1]);

		start();
		tap(320, 215);
		until(() -> Game.gate == 701 && Game.MainState == 7);
		walkTo(300, 268);
		until(() -> UIScreen.FindUI("BuyYao"));
		tap("ShopYaoExit");
		walkTo(300, 300);
		walkTo(670, 320);
		until(() -> Game.MainState == 23 && UIScreen.FindUI("GameDoorMenu"));
		frame();
		// Only index 0 (Gate1) and index 1 (Gate2) are open. grey is true from index 2 on.
		for (int gate = 0; gate < 6; gate++) // Gate1 and Gate2 open, the rest greyed
			assertEquals(gate >= 2, ReflectionHelpers.getField(UIScreen.ZoomImageButton[gate], "grey"));
		tap("Gate1");
		enterGate(103);
	}

	/**
	 * Jobs 8 and 7: bought, the door menu's gates load and are left (the system menu takes the
	 * hero home; 601 through its door), and 601's door leads to 609: its boss falls and his last
	 * words turn the gate to its ending; after the reward the door leads there, and its script's
	 * all-clear shows the ending's text crawl (state 16), then the menu.
	 */
	@Test
	public void paidDoorMenuGatesAndTheEnding() {
		startGate101();
		// This shows the offer that buyTheGame's BuyGateKey tap answers.
		Game.Buy.setMessageBuy(1); // as the trial wall does
		buyTheGame();
		java.util.Arrays.fill(Data.OpenNewGate, true); // as the chapters' last gates' doors do
		tap("SystemMenuKey");
		for (int chapter = 2; chapter <= 6; chapter++) {
			tap("ReturnHome");
			until(() -> Game.gate == 701 && Game.MainState == 7);
			walkTo(670, 320);
			until(() -> Game.MainState == 23);
			tap("Gate" + chapter);
			enterGate(chapter * 100 + 1);
			if (chapter < 6)
				tap("SystemMenuKey");
		}
		Data.setHEROBAG_ADD(104, 20); // the potions that a hero who played the chapters has bought
		fightAll();
		walkTo(810, 280);
		until(() -> Game.gate == 609 && Game.MainState == 7);
		fightAll();
		talk();
		// The boss's last words set this script id.
		assertEquals(1609, Data.getS_DataID());
		until(() -> Game.HitScreen && Game.RewardState >= 4);
		tap(320, 192);
		assertTrue(Game.IsPassGame);
		walkTo(670, 250);
		until(() -> Game.MainState == 16);
		until(() -> Game.MainState == 5);
	}

	/**
	 * Job 2, bought: 切换 in a gate whose weapon is not bought offers it (BuyWeaponSecond);
	 * CloseTuMo plays on in form 0; OpenTuMo's offer, paid, gives form 35, and 切换 then switches.
	 */
	@Test
	public void paidQieHuanOffersTheGatesWeapon() {
		startGate101();
		Game.Buy.setMessageBuy(1); // as the trial wall does
		buyTheGame();
		java.util.Arrays.fill(Data.OpenTeachKey, true); // as 102's teaching does
		Game.sc.setGoMap(103, 0); // as 102's door does, bought
		enterGate(103);
		tap("QieHuan");
		until(() -> UIScreen.FindUI("BuyWeaponSecond"));
		tap("CloseTuMo");
		assertEquals(0, hero().Type);
		int x = hero().Xpos;
		hold(130, 296, 20);
		assertTrue(hero().Xpos > x);
		tap("QieHuan");
		until(() -> UIScreen.FindUI("BuyWeaponSecond"));
		tap("OpenTuMo");
		until(() -> UIScreen.FindUI("OtherMessBuyUI"));
		assertEquals(7, MessBuy.MessDalogID); // the gift pack first, as every offer unbought
		tap("ExitMessbuy");
		until(() -> MessBuy.MessDalogID == 5);
		// The paid answer is reset in finally, so a failed wait cannot leave it set for later
		// steps.
		setAnswerPaid(true);
		try {
			tap("BuyOtherMaxWeaponKey");
			until(() -> hero().Type == 35);
		} finally {
			setAnswerPaid(false);
		}
		tap("ExitMessbuy");
		until(() -> hero().State == 0 && !Game.CloseAllKey);
		tap("QieHuan");
		until(() -> hero().Type == 0);
		assertFalse(UIScreen.FindUI("BuyWeaponSecond"));
	}

	/** Buys the full game through the trial wall's offer (OpenGate), with the stand-in set to pay. */
	private static void buyTheGame() {
		// The paid answer is reset even when the wait times out, so only this tap is answered as
		// paid.
		setAnswerPaid(true);
		try {
			tap("BuyGateKey");
			until(() -> Data.isBuyOpenGate);
		} finally {
			setAnswerPaid(false);
		}
		tap("ExitBuyGate");
	}

	/** Plays gate 101, its door's reward and gate 102's teaching, up to 102's door: the offer OpenGate. */
	private static void toTheWall() {
		startGate101();
		fightAll();
		walkTo(930, 280);
		until(() -> UIScreen.FindUI("FirstGateReward"));
		tap("FirstGateYes");
		until(() -> Game.gate == 102 && Game.UM.isDalog);
		teach();
		fightAll();
		walkTo(670, 280);
		until(() -> UIScreen.FindUI("OpenGate"));
	}

	/** Waits for the gate to load, closes its pre-gate offers when it has them, and plays on. */
	private static void enterGate(int gate) {
		until(() -> Game.gate == gate && Game.MainState == 7);
		// Only some gates show an offer before play. The others go straight to the Pause key.
		if (Data.CheckEveryBegenGate(gate)) {
			until(() -> UIScreen.FindUIKey("EnterGameKey") != null);
			tap("EnterGameKey");
		}
		until(() -> UIScreen.FindUIKey("Pause") != null);
	}

	/** Taps through the dialogs of the running script until it ends. */
	private static void talk() {
		until(() -> Game.ScriptAction);
		// The loop is capped at 300 frames. An unfinished script then fails the assertion below.
		for (int i = 0; i < 300 && Game.ScriptAction; i++)
			if (Game.UM.isDalog && Game.UM.DalogState == 3)
				tap(320, 192);
			else
				frame();
		assertFalse(Game.ScriptAction);
	}

	/** Plays the teaching script: dialogs advance by taps, each prompt waits for its tap. */
	private static void teach() {
		assertTrue(Game.ScriptAction);
		// After the script ends, the loop also waits for state 7 before checking the keys.
		for (int i = 0; i < 600 && (Game.ScriptAction || Game.MainState != 7); i++) {
			if (Game.UM.isDalog && Game.UM.DalogState == 3)
				tap(320, 192);
			else if (!Game.UM.isDalog && Game.TeachActorState == 1)
				tap(78, 296);
			else if (!Game.UM.isDalog && Game.TeachActorState == 2)
				tap(560, 320);
			else if (!Game.UM.isDalog && Game.TeachActorState == 3)
				tap(600, 120);
			else
				frame();
		}
		assertFalse(Game.ScriptAction);
		for (boolean open : Data.OpenTeachKey)
			assertTrue(open);
	}

	static void startGate101() {
		tap(320, 215);
		until(() -> Game.MainState == 7 && Game.gate == 101);
	}

	static String debug() {
		StringBuilder b = new StringBuilder("state=" + Game.MainState + " gate=" + Game.gate + " hp=" + Data.getHeroHPing(0) + " money=" + Data.Money + " hpbag=" + Data.HP_BAG + " alldie=" + Data.EnemyAllDie + " script=" + Game.ScriptAction + " dalog=" + Game.UM.isDalog + " closeall=" + Game.CloseAllKey + " attackid=" + Game.EnemyAttackID + "\n");
		for (int i = 0; Game.act != null && i < Game.act.length; i++) {
			Actor a = Game.act[i];
			if (a != null && a.Virtue[3])
				b.append("  #" + i + " t" + a.Type + " s" + a.State + " m" + a.Mode + " (" + (a.Xpos >> 8) + "," + (a.Ypos >> 8) + "," + (a.Zpos >> 8) + ") hp" + a.HP + "\n");
		}
		return b.toString();
	}

	static Actor hero() {
		return Game.act[Game.HeroPoint];
	}

	private static boolean inReach(Actor enemy) {
		// Reach is less than 140 pixels apart horizontally and less than 25 vertically, both in
		// fixed point.
		return Math.abs(enemy.Xpos - hero().Xpos) < 140 << 8 && Math.abs(enemy.Ypos - hero().Ypos) < 25 << 8;
	}

	/** Walks up to each enemy of the gate in turn and attacks it until all are dead. */
	static void fightAll() {
		for (int i = 0; i < 400 && !Data.EnemyAllDie; i++) {
			Actor near = nearest();
			if (near == null) {
				frame();
				continue;
			}
			face(near);
			hold(560, 320, 20);
		}
		assertTrue(Data.EnemyAllDie);
	}

	/** The live enemy nearest to the hero, or null. */
	private static Actor nearest() {
		Actor near = null;
		for (Actor a : Game.act)
			if (a != null && a.Virtue[3] && a.HP > 0 && GameScreen.IsEnemyType(a.Type)
					&& (near == null || Math.abs(a.Xpos - hero().Xpos) < Math.abs(near.Xpos - hero().Xpos)))
				near = a;
		return near;
	}

	/** Walks within reach of the enemy and turns to it. */
	private static void face(Actor enemy) {
		if (!inReach(enemy))
			walkTo((enemy.Xpos >> 8) + (enemy.Xpos < hero().Xpos ? 100 : -100), enemy.Ypos >> 8);
		boolean left = enemy.Xpos < hero().Xpos;
		// Virtue[0] is compared with the enemy's side. A one-frame push toward it turns the hero.
		if (hero().Virtue[0] != left)
			hold(left ? 26 : 130, 296, 1);
	}

	/** Pushes the joystick towards the point until the hero is within a few pixels of it. */
	static void walkTo(int x, int y) {
		for (int i = 0; i < 300; i++) {
			int dx = x - (hero().Xpos >> 8), dy = y - (hero().Ypos >> 8);
			// The walk stops within 8 by 6 pixels of the target, or when a menu or a change of
			// state takes over.
			if (Math.abs(dx) <= 8 && Math.abs(dy) <= 6 || Game.CloseAllKey || Game.MainState != 7)
				return;
			double d = Math.hypot(dx, dy);
			// The push is 40 pixels from centre toward the target. For example, a target 100 right
			// and level gives a touch at (118,296).
			hold(78 + (int) (40 * dx / d), 296 + (int) (40 * dy / d), 2);
		}
	}

	/** Touches (x, y) for the given frames, then lets go. */
	static void hold(int x, int y, int frames) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 0; i < frames; i++)
			frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** One frame as the render thread draws it, about 10 ms apart as the game's timers count real time. */
	static void frame() {
		// Each frame paints on this thread, then runs the posted main-thread work, then sleeps 10
		// ms.
		Demo.game.paint(Game.g2);
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	static void until(BooleanSupplier condition) {
		// The wait is capped at 1500 frames, so a condition that never holds fails after about 15
		// s.
		for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++)
			frame();
		// The state dump is printed before the assertion fails, while it still describes the stuck
		// frame.
		if (!condition.getAsBoolean()) System.out.println("DEBUG " + debug());
		assertTrue("timed out", condition.getAsBoolean());
	}

	static void tap(String key) {
		UI ui = UIScreen.FindUIKey(key);
		assertNotNull(key, ui);
		int[] rect = ReflectionHelpers.getField(ui, "TouchRect");
		// TouchRect holds two corners, so the tap goes to their midpoint.
		tap((rect[0] + rect[2]) / 2, (rect[1] + rect[3]) / 2);
	}

	static void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Two frames pass while pressed and two after release, since a button acts in the frame
		// after the touch.
		frame();
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
		frame();
	}
}
