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

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The screens of play (issue 9), one test a job: the app starts, its own menu starts gate 101,
 * frames are played as the render thread plays them, touches go through the canvas.
 */
@RunWith(RobolectricTestRunner.class)
public class InPlayTest {

	/**
	 * Every test starts from a fresh process at the main menu. Tapping (320, 215) there starts
	 * gate 101. Setup waits for state 7 with the Pause key shown, so each test begins in play.
	 */
	@Before
	public void startGate101() throws Exception {
		NewProcess.start();
		NewProcess.toMenu();
		tap(320, 215);
		until(() -> Game.MainState == 7 && UIScreen.FindUIKey("Pause") != null);
	}

	/** Job 1: a skill button spends MP and a use; out of uses it offers more, through the gift pack. */
	@Test
	public void skillButtonsSpendUsesAndOfferMore() {
		// Both counts are taken before the tap, so the asserts below measure what this one tap
		// spent.
		int uses = Data.UseSkillTime[2], mp = Data.getHeroMPing(0);
		tap("Skill_ChongCi");
		assertEquals(uses - 1, Data.UseSkillTime[2]);
		assertTrue(Data.getHeroMPing(0) < mp);
		// The second tap comes only once the skill has finished playing.
		until(() -> !Data.CheckHeroPlaySkill());
		// With no uses left, the same button has to take the offer path instead of the skill.
		Data.UseSkillTime[2] = 0;
		tap("Skill_ChongCi");
		until(() -> UIScreen.FindUI("OtherMessBuyUI"));
		assertEquals(7, MessBuy.MessDalogID);
		// Closing the first offer (dialog 7) opens a second one (dialog 6). Only closing that one
		// returns to play.
		tap("ExitMessbuy");
		until(() -> UIScreen.FindUI("OtherMessBuyUI"));
		assertEquals(6, MessBuy.MessDalogID);
		tap("ExitMessbuy");
		until(() -> UIScreen.FindUIKey("Skill_ChongCi") != null);
	}

	/** Job 2: gate 103 opens with its offers; they switch with their keys; EnterGameKey starts it. */
	@Test
	public void preGateOffersThenEnterGame() {
		// as gate 102's door leads on once the full game is bought
		Game.sc.setGoMap(103, 0);
		until(() -> UIScreen.FindUI("GateMessbuy"));
		assertEquals(3, MessBuy.MessDalogID);
		// The key switches the offer from dialog 3 to dialog 6 and sets MessState to 1.
		tap("BuyJiNengCiShuKey");
		assertEquals(6, MessBuy.MessDalogID);
		assertEquals(1, UIScreen.getIfNumber("MessState"));
		tap("EnterGameKey");
		assertFalse(Game.ShowGateMessbuy);
		assertFalse(Game.Buy.MessShoping);
		assertNotNull(UIScreen.FindUIKey("Pause"));
	}

	/** Job 3: Pause opens the menu; a skill level costs gold and is refused without it; FanHui plays on. */
	@Test
	public void pauseMenuSkillLevelCostsGold() {
		tap("Pause");
		until(() -> UIScreen.FindUI("GameMenuShop"));
		tap("JiNeng");
		// 2500 gold pays for one level and leaves 500, so the level costs 2000 here. The second
		// tap is refused because 500 < 2000.
		Data.Money = 2500;
		tap("SkillLvUp");
		assertEquals(2, Data.SuperSkillLv[0]);
		assertEquals(500, Data.Money);
		tap("SkillLvUp");
		assertEquals(2, Data.SuperSkillLv[0]);
		assertEquals(500, Data.Money);
		tap("FanHui");
		assertEquals(7, Game.MainState);
		assertNotNull(UIScreen.FindUIKey("Pause"));
	}

	/** Job 4: the system menu refuses ReturnHome unbought, toggles the sound, returns to the menu. */
	@Test
	public void systemMenu() {
		tap("SystemMenuKey");
		// Without the full game bought, ReturnHome changes nothing: the system menu stays and the
		// gate is still 101.
		tap("ReturnHome");
		assertTrue(UIScreen.FindUI("SystemMenu"));
		assertEquals(101, Game.gate);
		boolean sound = Game.s_bIsSound;
		tap("Seting");
		tap("Option");
		assertEquals(!sound, Game.s_bIsSound);
		tap("ExitSystemSeting");
		tap("ReturnMenu");
		// State 5 is the main menu, the same state NewProcess.toMenu waits for.
		assertEquals(5, Game.MainState);
	}

	/** Job 5: the town's NPC shops sell for gold and save the bag; repair without the gold offers gold. */
	@Test
	public void npcShopsSellForGoldAndSave() {
		// as gate 109's door leads back to the town
		Game.sc.setGoMap(701, 0);
		until(() -> Game.MainState == 7 && Game.gate == 701 && UIScreen.FindUIKey("Pause") != null);
		// The two purchases below cost 4000 in all, leaving the 500 that the reload finds.
		Data.Money = 4500;
		int potions = Data.HP_BAG, uses = Data.UseSkillTime[0];
		walkTo(47, "BuyYao");
		tap("BuyYaokey");
		walkTo(50, "BuySkill");
		tap("BuySkillKey");
		assertEquals(potions + 10, Data.HP_BAG);
		assertEquals(uses + 10, Data.UseSkillTime[0]);
		// Clearing Money and reloading the bag shows the purchases were saved: 500 gold and the
		// extra uses come back from the record store.
		Data.Money = 0;
		Data.loadHeroBag(0);
		assertEquals(500, Data.Money);
		assertEquals(uses + 10, Data.UseSkillTime[0]);
		// With 500 gold the repair can't be paid. The gold offer opens instead, and
		// WeaponData[1][2] stays 0.
		Data.WeaponData[1][2] = 0;
		walkTo(49, "BuyNaiJiu");
		tap("BuyNaiJiuKey");
		assertTrue(UIScreen.FindUI("GameMessBuy"));
		assertEquals(0, Data.WeaponData[1][2]);
	}

	/** Job 6: Yes on an offer pays through the stand-in, which answers unpaid: nothing is granted. */
	@Test
	public void offerUnpaidGrantsNothing() {
		int money = Data.Money;
		openWeaponOffer();
		tap("BuyOtherDaLiBaoKey");
		// MessState 4 is where an unpaid answer ends. Money and ForEverToMo must be unchanged
		// there.
		until(() -> MessBuy.MessState == 4);
		assertEquals(money, Data.Money);
		assertFalse(Data.ForEverToMo);
		tap("ExitMessbuy");
		until(() -> UIScreen.FindUI("OtherMessBuyUI"));
		// Closing after the failure opens dialog 5. Only closing that one removes the offer.
		assertEquals(5, MessBuy.MessDalogID);
		tap("ExitMessbuy");
		assertFalse(UIScreen.FindUI("OtherMessBuyUI"));
	}

	/** Job 6, paid: with the stand-in set to pay, the gift pack is granted and the bag saved. */
	@Test
	public void offerPaidGrantsAndSaves() {
		int money = Data.Money;
		openWeaponOffer();
		setAnswerPaid(true);
		// The pay answer is reset in finally, so a timed-out wait can't leave it on for the code
		// that follows.
		try {
			tap("BuyOtherDaLiBaoKey");
			until(() -> MessBuy.MessState == 3);
		} finally {
			setAnswerPaid(false);
		}
		assertTrue(Data.ForEverToMo);
		// The pack adds exactly 18888 gold on top of what the hero had.
		assertEquals(money + 18888, Data.Money);
		// Clearing both and reloading proves the grant was written to the bag, not only to memory.
		Data.Money = 0;
		Data.ForEverToMo = false;
		Data.loadHeroBag(0);
		assertEquals(money + 18888, Data.Money);
		assertTrue(Data.ForEverToMo);
	}

	/** Job 7: the first-gate reward, the fragment notice, and the gate-clear reward paid once and closed. */
	@Test
	public void rewards() {
		// as the gate-101 exit door opens it
		UIScreen.InitUI("FirstGateReward");
		// Set as the opening code sets it. The tap must clear it again.
		Game.CloseAllKey = true;
		int potions = Data.HP_BAG;
		tap("FirstGateYes");
		assertEquals(potions + 10, Data.HP_BAG);
		assertFalse(Game.CloseAllKey);
		// as a fragment does when the hero picks it up
		UIScreen.InitUI("HuoDeSuiPian");
		Game.ShowSuiPianText = Game.CloseAllKey = true;
		tap("SuiPianKey");
		assertFalse(Game.ShowSuiPianText || Game.CloseAllKey);
		// as GameMain opens it once a boss gate is cleared
		UIScreen.InitUI("GateReward");
		Game.DrawWinNumber = true;
		// The tap is made only once HitScreen is set, so it isn't lost before the screen accepts
		// taps.
		until(() -> Game.HitScreen);
		int money = Data.Money;
		tap(320, 192);
		assertEquals(money + Data.GetGateMoney(101), Data.Money);
		// A second tap must not pay GetGateMoney(101) twice. The screen is already closed by then.
		tap(320, 192);
		assertEquals(money + Data.GetGateMoney(101), Data.Money);
		assertFalse(UIScreen.FindUI("GateReward"));
	}

	/** Puts the hero on the town NPC of that type, as walking up to it does, until its shop opens. */
	private static void walkTo(int npcType, String shop) {
		// The hero ends on the last NPC of that type. With none, the hero stays put and the wait
		// times out.
		Actor hero = Game.act[Game.HeroPoint];
		for (Actor npc : Game.act) {
			if (npc != null && npc.Type == npcType) {
				hero.Xpos = npc.Xpos;
				hero.Ypos = npc.Ypos;
			}
		}
		until(() -> UIScreen.FindUI(shop));
	}

	private void openWeaponOffer() {
		tap("Pause");
		until(() -> UIScreen.FindUI("GameMenuShop"));
		tap("WuQi");
		tap("KaiQi");
		until(() -> UIScreen.FindUI("OtherMessBuyUI"));
		assertEquals(7, MessBuy.MessDalogID);
	}

	private static void frame() {
		// One frame is one paint, then whatever the frame posted to the main looper is run.
		Demo.game.paint(Game.g2);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Plays frames, about 20 ms apart as the game's timers count real time, until the condition holds. */
	private static void until(BooleanSupplier condition) {
		// The condition is tested before each frame, so nothing is played if it already holds. 500
		// frames of at least 20 ms give it 10 s or more.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			frame();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	private static void tap(String key) {
		UI ui = UIScreen.FindUIKey(key);
		assertNotNull(key, ui);
		// The rect reads {left, top, right, bottom}. The tap goes to its middle: {100, 50, 200,
		// 90} gives (150, 70).
		int[] rect = ReflectionHelpers.getField(ui, "TouchRect");
		tap((rect[0] + rect[2]) / 2, (rect[1] + rect[3]) / 2);
	}

	private static void tap(int x, int y) {
		// Press and release each get a frame of their own. The extra frame after the release lets
		// the action take effect before the caller checks.
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
		frame();
	}
}
