package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.api.rms.RecordStore;

import com.cyrivik.DYG.MM.V1.Demo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** main.Data: the hero of a new game, the saves across a restart, and the rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

	/** A fresh install boots to the menu with no save, and StartGame begins a new game at gate 101. */
	@Test
	public void freshInstallStartsANewGameAtGate101() throws Exception {
		NewProcess.start();
		NewProcess.toMenu();
		assertFalse(Data.isGameSave[0]);
		// This is the StartGame button's point, the same one GateTest.startGate101 taps.
		AndroidTouch.PointPressed(320, 215);
		AndroidTouch.PointRealesed(320, 215);
		Demo.game.paint(Game.g2); // buttons act in the next frame
		assertEquals(2, Game.MainState);
		assertEquals(101, Game.gate);
		// full bars (the HUD divides by the maxima) and an attack to show and to hit with
		int hero = Data.HeroSelect;
		assertTrue(Data.getMaxHP(hero) > 0 && Data.getHeroHPing(hero) == Data.getMaxHP(hero));
		assertTrue(Data.getMaxMP(hero) > 0 && Data.getHeroMPing(hero) == Data.getMaxMP(hero));
		assertTrue(Data.getAttack(hero) > 0 && Data.getMaxAttack(hero) >= Data.getAttack(hero));
	}

	/**
	 * The bag (saved as a paid purchase saves it) and slot 0 (saved as the menu does once the game
	 * is bought) come back when a new process boots.
	 */
	@Test
	public void saveComesBackAfterARestart() throws Exception {
		ActivityController<Demo> app = NewProcess.start();
		NewProcess.toMenu();
		Demo.game.newGame();
		Data.AddEX(Data.HeroSelect, 250);
		Data.OpenNewGate[1] = true;
		Data.TaskPoint = 3;
		Data.AddMoney(Data.GetGateMoney(101));
		Data.setHEROBAG_ADD(104, 7);
		// what MessBuy.Send_OK grants for a paid unlock and a part of the gift pack
		Data.isBuyOpenGate = true;
		Data.ForEverToMo = true;
		Data.OpenSuperSkill[1] = true;
		Data.UseSkillTime[0] += 20;
		Data.saveHeroBag(Game.saveItem);
		// isBuyOpenGate is set, so returning to the menu saves slot 0. The values below are read
		// after that save.
		Game.returnMenu();
		int level = Data.getHeroLV(0), ex = Data.getHeroEXing(0), money = Data.Money, potions = Data.getHEROBAG_NUM(104);
		boolean[] gates = Data.OpenNewGate.clone();
		int[] skillUses = Data.UseSkillTime.clone();
		// The activity is destroyed so the next start begins as a new process and reads only what
		// was stored.
		app.pause().stop().destroy();

		NewProcess.start();
		assertEquals(1000, Data.Money); // the new process's, before the boot loads the saves
		NewProcess.toMenu();
		assertTrue(Data.isGameSave[0]);
		assertEquals(level, Data.getHeroLV(0));
		assertEquals(ex, Data.getHeroEXing(0));
		assertArrayEquals(gates, Data.OpenNewGate);
		assertEquals(3, Data.TaskPoint);
		assertEquals(money, Data.Money);
		assertEquals(potions, Data.getHEROBAG_NUM(104));
		// HP_BAG is not stored on its own. It must be rebuilt from the loaded count of item 104.
		assertEquals(potions, Data.HP_BAG);
		// Only index 1 was granted, so index 0 must load as false.
		assertTrue(Data.isBuyOpenGate && Data.ForEverToMo && Data.OpenSuperSkill[1] && !Data.OpenSuperSkill[0]);
		assertArrayEquals(skillUses, Data.UseSkillTime);
	}

	/** A saved slot deleted as the save screen deletes it (Game.Record: both its stores) is gone, bag too. */
	@Test
	public void deletedSlotIsGoneWithItsBag() throws Exception {
		NewProcess.start();
		NewProcess.toMenu();
		Demo.game.newGame();
		Data.saveGame(0);
		Data.saveHeroBag(0);
		RecordStore.deleteRecordStore(Data.SaveName + "-ID=0");
		RecordStore.deleteRecordStore(Data.SaveName + "-Bag-ID=0");
		// Deleting the stores does not touch isGameSave, and this call refreshes the flag from
		// storage.
		Data.isGameSave(0);
		assertFalse(Data.isGameSave[0]);
		assertNull(Data.ReadRecordStore(Data.SaveName + "-Bag-ID=0"));
	}

	/**
	 * As the fight reckons it (Actor.EnemySubHP_ACT, HeroSubHP_ACT): a first-gate enemy falls in a
	 * few hits, the hero survives several of its hits, and kills level the hero up.
	 */
	@Test
	public void fightDealsDamageAndKillsLevelTheHeroUp() throws Exception {
		NewProcess.start();
		Demo.game.newGame();
		int hero = Data.HeroSelect, maxHP = Data.getMaxHP(hero), attack = Data.getAttack(hero);
		Actor enemy = new Actor();
		enemy.Level = 1;
		// A hit deals the hero's maximum attack minus the enemy's defence. A level-1 enemy must
		// fall within 10 such hits.
		int dealt = Data.getMaxAttack(hero) - Data.getEnemySubAtt(enemy.Level, false);
		int taken = Data.getEnemyAtt(enemy) - Data.getMaxSubAttack(hero);
		assertTrue(dealt > 0 && Data.getEnemyHP(enemy.Level, false) <= 10 * dealt);
		// The hero must take more than 5 of its hits before dying.
		assertTrue(taken > 0 && 5 * taken < maxHP);
		// The damage comes before the kills, so the last assertion shows that levelling up refills
		// HP.
		Data.SubHP(hero, taken);
		// The 100-kill cap keeps the loop finite if no level is ever gained.
		for (int kills = 0; kills < 100 && Data.getHeroLV(hero) == 1; kills++)
			Data.setAward(enemy);
		assertEquals(2, Data.getHeroLV(hero));
		assertTrue(Data.getMaxHP(hero) > maxHP && Data.getAttack(hero) > attack);
		assertEquals(Data.getMaxHP(hero), Data.getHeroHPing(hero));
	}

	/** HP_BAG follows potion 104, which revives a dead hero; shop prices are paid from gate money, never below 0. */
	@Test
	public void potionsReviveAndPricesArePaidFromGateMoney() throws Exception {
		NewProcess.start();
		Demo.game.newGame();
		int hero = Data.HeroSelect, potions = Data.getHEROBAG_NUM(104);
		Data.setHEROBAG_ADD(104, 2);
		assertEquals(potions + 2, Data.HP_BAG);
		// Losing the full maximum HP kills the hero. AutoAddHP then spends one potion to revive
		// him at full HP.
		Data.SubHP(hero, Data.getMaxHP(hero));
		Data.AutoAddHP();
		assertEquals(Data.getMaxHP(hero), Data.getHeroHPing(hero));
		assertEquals(potions + 1, Data.getHEROBAG_NUM(104));
		assertEquals(potions + 1, Data.HP_BAG);

		Data.Money = 0;
		// With no money the purchase fails and Money stays at 0, never going negative.
		assertFalse(Data.IsBuySeccess(0));
		assertEquals(0, Data.Money);
		// The money from gates 101 and 102 together covers item 0's price.
		Data.AddMoney(Data.GetGateMoney(101) + Data.GetGateMoney(102));
		int money = Data.Money;
		assertTrue(Data.IsBuySeccess(0));
		assertEquals(money - Data.BuyItemMoney(0), Data.Money);
	}
}
