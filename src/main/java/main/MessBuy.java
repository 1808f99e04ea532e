/*
 * Runs the in-game SMS purchase flow for ten charging points: it picks which point to offer, opens
 * the matching UI screen, starts payment through the shared SmsSDK and grants the bought content.
 * A dialog is opened by setMessageBuy. Each Buying call then draws the current text and polls the
 * SDK, while YesKey and NoKey advance or close the dialog. MessState carries the step between
 * these calls: 0 ask, 1 already owned, 2 sending, 3 success, 4 failure, 5 close. Remaining
 * purchase allowances in buylike and unlocked content in Data are shared static state. saveBuyDate
 * and loadBuyDate write and read them in the same field order under a record named after the save
 * slot.
 */
package main;

import android.api.lcdui.Image;
import android.widget.Toast;

import com.cyrivik.DYG.MM.V1.Demo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import king86.Load;
import king86.SmsSDK;
import king86.TextUtil;

public class MessBuy {

	static final String CPID = "117";
	static final String GameID = "102";
	static final int NetCPID = 117;
	static final int NetGameID = 102;

	/**
	 * Single SDK instance shared by every dialog. Pay starts a payment, Messaging and
	 * getMessageState are polled for the result, and getSendOkLike is compared against buyMoney.
	 */
	static SmsSDK pay = new SmsSDK();

	/**
	 * Selects the buyMoney row read by get_buylike; with row 1, every point needs one successful
	 * send.
	 */
	private static int mode = 1;
	/**
	 * ID requested before GetMessDalogID may redirect it to 7. Exit compares it with MessDalogID
	 * to decide when to clear ChangeDaLiBao; -1 means no pending request.
	 */
	static int SvaeMessDalogID = -1;
	/**
	 * OpenGateShow only blocks and shows its toast when this is 0.
	 */
	static int ChargingChannelsPoint = 1;
	
	/**
	 * While true, GetMessDalogID returns the requested ID without redirecting it to point 7.
	 */
	public static boolean ChangeDaLiBao = false ; 

	/* 计费设置 */
	private static int[][] buyMoney = {// 10 个计费点
	{ 1, 2, 1, 1, 1, 1, 1, 1, 1, 1 }, { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 } };

	private static int[] buyRMB = { 2, 6, 2, 2, 2, 2, 2, 12, 2, 8 };

	/**
	 * Remaining purchases per point. 0 means owned, which GetBuyState checks. -1 never reaches 0
	 * because Send_OK only decrements positive values, so that point can be bought again and
	 * again. For example, point 1 goes from 1 to 0 after one success and stays owned.
	 */
	private static int[] buylike = { -1, 1, -1, -1, -1, -1, -1, 1, 1, 1 };

	private static String[][] messBype = {
			{ "02", "01", "06", "03", "03" },
			{ "01", "02", "03", "04", "05" }
	};
	
	private static int DoFeeCode [] = {1,2,3,4,4} ;

	/**
	 * MessDalogID indexes PAY_CODE, buylike and buyMoney for the open dialog; MessState is its
	 * current step.
	 */
	public static int MessDalogID = -1, MessState = 0;
	/**
	 * Payment codes passed to pay.Pay, indexed by MessDalogID; there are ten, one per entry of
	 * buylike.
	 */
	private static String[] PAY_CODE = { "30000793738802", "30000793738801",
			"30000793738805", "30000793738806", "30000793738807",
			"30000793738803", "30000793738804", "30000793738809",
			"30000793738808", "30000793738810" };

	private static String[] PAY_TEXT = {
			"立刻原地满状态复活，并赠送生命药、能量药各10个。信息费2元，需发送1条短信，2元/条（不含通信费）。是否支付？",
			"开启后续关卡，屠魔神器龙渊剑立刻解封，并送生命药、能量药各10个。信息费6元，需发送1条短信，6元/条（不含通信费）。是否支付？",
			"立即获得20000金币。信息费2元，需发送1条短信，2元/条（不含通信费）。是否支付？",
			"攻击立刻提升3倍，是否开启？信息费2元，需发送1条短信，2元/条（不含通信费）。是否支付？",
			"所有武器无限耐久，是否获得？信息费2元，需发送1条短信，2元/条（不含通信费）。是否支付？",
			"终极武器屠魔剑，高攻高暴，是否开启？信息费2元，需发送1条短信，2元/条（不含通信费）。是否支付？",
			"两项终极技能无限使用，是否获得？信息费2元，需发送1条短信，2元/条（不含通信费）。是否支付？",
			"主角立刻飞升10级，是否提升？信息费2元，需发送1条短信，2元/条（不含通信费）。是否支付？" };

	Image NewGame;

	boolean MessShoping = false;

	/**
	 * When true, YesKey grants content at once without calling the SDK, and get_moneyabout adds
	 * its notice text.
	 */
	private boolean MessgeTest = false;

	/**
	 * Texts drawn by MessageMoney for the owned, sending, success, max-level and failure steps.
	 */
	private final String buyOK = "支付成功！请您及时保存游戏，祝您游戏愉快。",
			buying = "正在发送请稍候……", buyde = "此功能已在当前关卡开启，不用再次开启。",
			MaxLv = "等级已满，无需再次使用。", buyerr = "支付失败，请重试。";

	/**
	 * A point counts as open if CheckIsBuy reports it or its allowance has reached 0. A point
	 * still at -1 is only open through CheckIsBuy.
	 */
	public static boolean GetBuyState(int ID) {// 查询计费点的购买状态，如果是开启就返回true
		return (CheckIsBuy(ID) || (buylike[ID] == 0));
	}
	
	public static boolean GetBuyLike(int ID) {// 查询计费点购买的可能行
		return (buylike[ID] == 0);
	}

	/**
	 * Returns true only when the gate is unbought, the channel is 0 and the "Menu" value is 0. The
	 * toast is posted through the handler so it is created on that handler's thread rather than
	 * the caller's.
	 */
	public boolean OpenGateShow() {// 开关显示
		if (!Data.isBuyOpenGate && ChargingChannelsPoint == 0
				&& UIScreen.getIfNumber("Menu")==0) {
            Demo.m_midlet.handler.post(new Runnable(){
				@Override
				public void run() {
					Toast.makeText(Demo.Midlet, "请激活正版", Toast.LENGTH_SHORT).show();					
				}        	
            });
			return true;
		}
		return false;
	}

	/**
	 * Returning true makes setMessageBuy skip the dialog. For point 0 with the gate unbought, HP
	 * and MP are also refilled for free. Point 1 returns true once the gate is bought; other IDs
	 * return false.
	 */
	private boolean CheckMessageOpen(int ID) {// 检查购买计费点的状态
		switch (ID) {
		case 0:
			if (!Data.isBuyOpenGate) {
				int hero = Data.HeroSelect;
				Data.AddMP(hero, Data.getMaxMP(hero));
				Data.AddHP(hero, Data.getMaxHP(hero));
				return true;
			}
			break;
		case 1:
			if (Data.isBuyOpenGate) {
				return true;
			}
			break;
		}
		return false;
	}

	void setMessageBuy(int ID) {//申请打开购买UI
		if (!CheckMessageOpen(ID)) {
			if (!Game.ShowGateMessbuy && !Game.SpecallUIMessbuy) {
				// Stores the ID as requested, before it is remapped, so Exit can tell whether a
				// redirect happened.
				SvaeMessDalogID = ID ;
				
				ID = GetMessDalogID(ID);//根据购买大礼包的状态修改计费点编号
				
				if (!Game.SpecallUIMessbuy) {
					// Point 1 has its own screen; every other point shares OtherMessBuyUI, with
					// MessState telling it which one.
					if (ID == 1) {
						UIScreen.InitUI("OpenGate");
					} else {
						UIScreen.setIfNumber("MessState", ID);
						UIScreen.InitUI("OtherMessBuyUI");
						// Outside the pack and revive dialogs, the pack shortcut key is hidden
						// once point 7 is owned (buylike[7] == 0).
						if (ID != 7 && ID!=0) {
							if (buylike[7] != 0) {
								;
							} else {
								UIScreen.FindUIKey("DaLiBaoKey").setVisible(
										false);
							}
						}
					}
				}
			}
			
			// This runs even when the UI block above was skipped, in which case ID is still the
			// unmapped value.
			if(ID == 7 ){//根据大礼包的购买状态设置按钮显示
				UIScreen.FindUIKey("OpenDaLiBao").setVisible(buylike[ID] == 0) ;
			}
			
			Game.CloseAllKey = true;
			count = 0;
			pay.InitBankMoney();	
			// Reloads the saved purchase data first, so the MessState computed below reflects
			// stored purchases.
			loadBuyDate();
			Game.UM.setTextReset();
			MessDalogID = ID;
			// Point 8 also counts as owned when both super skills are open, and point 9 when the
			// pack is owned. Owned gives step 1 (notice), otherwise step 0 (ask).
			MessState = (GetBuyState(MessDalogID)
					|| (MessDalogID == 8 && Data.OpenSuperSkill[0] && Data.OpenSuperSkill[1]) 
					|| (MessDalogID ==9 && (buylike[7] == 0)))?1:0 ;
			MessShoping = true;
		}
	}

	/**
	 * Points 3 and 5 become owned automatically on gate 701. Points 4 and 6 count only while the
	 * gate popup shows and their record flag is set. Each case also writes the result into
	 * Game.IsBuyOK; any other ID is false.
	 */
	static boolean CheckIsBuy(int ID) {//查询计费点的购买状态
		switch (ID) {
		case 3:
			if(Game.gate==701){
				Game.IsBuyOK[0] = true;
			}
			return Game.IsBuyOK[0];
		case 4:
			Game.IsBuyOK[3] = Game.ShowGateMessbuy && Game.RecordMessbuy[0];
			return Game.IsBuyOK[3];
		case 5:
			if(Game.gate==701){
				Game.IsBuyOK[2] = true;
			}
			return Game.IsBuyOK[2];
		case 6:
			Game.IsBuyOK[1] = Game.ShowGateMessbuy && Game.RecordMessbuy[1];
			return Game.IsBuyOK[1];
		}
		return false;
	}

	/**
	 * While the pack (point 7) is unbought and ChangeDaLiBao is false, most points are offered as
	 * the pack instead. For example, ID 3 returns 7 when buylike[7] is 1. Point 5 is redirected
	 * only when its weapon is not obtained, and IDs 1, 7 and 9 pass through unchanged.
	 */
	static int GetMessDalogID(int ID) {
		if (buylike[7] == 0||ChangeDaLiBao ) {
			return ID;
		}
		switch (ID) {
		case 0:
			return 7;
		case 2:
			return 7;
		case 3:
			return 7;
		case 4:
			return 7;
		case 5:
			if(Data.GetToMo[Data.GetGateOpenWeapon(Game.gate)] || Data.GetGunZi[Data.GetGateOpenWeapon(Game.gate)]
			|| Data.ForEverToMo || Data.ForEverGunZi){
				return ID;
			}else{
				return 7;
			}
		case 6:
			return 7;
		case 8:
			return 7;
		default:
			return ID;
		}
	}

	int selGame = 0;

	/**
	 * Does nothing unless setMessageBuy has opened a dialog and Exit has not yet closed it.
	 */
	void Buying() {
		if (MessShoping) {
			MessageMoney();
		}
	}

	void FromURL(int Type) {
		switch (Type) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		case 5:
			break;
		}
	}

	void gotoGameUp() {
		Game.UM.resetSttringRectAction();
		TextUtil.releasePrintText(false);
		NewGame = Load.LoadImage("/UI/upgame.png");
		Game.MainState = 86;
	}

	void GameUp() {
	}

	/**
	 * Returns an empty string unless MessgeTest is set.
	 */
	private String setHowMoney() {
		StringBuffer ss = new StringBuffer();
		ss.append(get_moneyabout());
		return ss.toString();
	}

	private String get_moneyabout() {
		StringBuffer text = new StringBuffer();
		if (MessgeTest) {
			if (MessDalogID == 1) {
				text.append("游戏硬卡！\n");
			}
			text.append("此版本为免费版本。");
		}

		return text.toString();
	}

	/**
	 * Number of successful sends a point requires, read from the buyMoney row chosen by mode.
	 */
	private int get_buylike(int ID) {
		return buyMoney[mode][ID];
	}

	private int count = 0;

	private void MessageMoney() {
		// For the pack dialog, text display is forced on during the first ten calls after opening.
		if (MessDalogID == 7) {
			if (count < 10) {
				count++;
				Game.IsShowWord = true;
			}
		}
		if (Game.IsShowWord) {
			switch (MessState) {
			case 1:
				if (Game.ShowGateMessbuy) {
					Game.UM.DarwGateMessbuyText(Game.g2, 
							(MessDalogID == 7 && Data
							.getHeroLV(Game.HeroPoint) >= 99) ? MaxLv : buyde);
				} else {
					Game.UM.DarwText(Game.g2, 
							(MessDalogID == 7 && Data
							.getHeroLV(Game.HeroPoint) >= 99) ? MaxLv : buyde);
				}
				break;
			case 2:
				if (Game.ShowGateMessbuy) {
					Game.UM.DarwGateMessbuyText(Game.g2, buying);
				} else {
					Game.UM.DarwText(Game.g2, buying);
				}
				// The SDK is only polled once the sending text has finished drawing.
				if (Game.UM.isDarwTextEnd()) {

					// When sending is over, result 0 with at least the required count grants the
					// content; for example, required 1 and sent 1 calls Send_OK. Too few sends
					// return to the ask step and store the partial count.
					if ((!pay.Messaging())) {
							if (pay.getMessageState() == 0) {

								if (pay.getSendOkLike() >= get_buylike(MessDalogID)) {
									Send_OK();
								} else {
									MessState = 0;
									pay.saveBankMoney(pay.getSendOkLike());
								}

							} else {
								// Any nonzero SDK result moves to the failure step.
								MessState = 4;
								Game.UM.setTextReset();
							}
					}
				}
				break;
			case 3:
				if (Game.ShowGateMessbuy) {
					Game.UM.DarwGateMessbuyText(Game.g2, buyOK);
				} else {
					Game.UM.DarwText(Game.g2, buyOK);
				}
				break;
			case 4:
				if (Game.ShowGateMessbuy) {
					Game.UM.DarwGateMessbuyText(Game.g2, buyerr);
				} else {
					Game.UM.DarwText(Game.g2, buyerr);
				}
				break;
			case 5:
				Exit();
				break;
			}
		}
	}

	/**
	 * Confirm starts the payment from the ask step and moves to sending. In test mode it grants
	 * content directly. From failure it returns to the ask step.
	 */
	void YesKey() {
		switch (MessState) {
		case 0:
			if (MessgeTest) {
				Send_OK();
				MessState = 3;
			} else {
					pay.Pay(PAY_CODE[MessDalogID]);
				MessState = 2;

			}
			Game.UM.setTextReset();
			break;
		case 1:
			// In the special UI the owned notice stays open.
			if (!Game.SpecallUIMessbuy) {
				Exit();
			}
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			MessState = 0;
			Game.UM.setTextReset();
			Game.resetKey(3);
			break;
		case 5:
			Exit();
			break;
		}

	}

	void NoKey() {
		switch (MessState) {
		// On the close step, a transformed hero in MainState 7 spawns actor 33 and changes back to
		// actor 0.
		case 5:
			if (Game.act[Game.HeroPoint].Type != 0
					&& Game.MainState == 7) {
				Game.act[Game.HeroPoint].NewMyselfAttackActor(33, 0, false, 0,
						0, Game.act[Game.HeroPoint].Layer + 1);
				Game.act[Game.HeroPoint].ChangeToActor(0, 0);
			}
			break;
		}
		// Cancel leaves the gate popup open.
		if (!Game.ShowGateMessbuy) {
			Exit();
		}
	}

	public void Exit() {
		Game.UM.setTextReset();
		Game.resetKey(0);
		Game.IsShowWord = false;
		Game.CloseAllKey = false;
		Data.PressAttack = false;
		Game.ShowMoneyText = false;
		count = 0;
		// SpecallUIMessbuy survives Exit only while MainState is 17.
		if (Game.MainState != 17) {
			Game.SpecallUIMessbuy = false;
		}

		// Popup modes keep the dialog and only recompute MessState. Otherwise the screen is
		// removed and the underlying view refreshed for its MainState and "Menu" value.
		if (Game.SpecallUIMessbuy || Game.ShowGateMessbuy) {
			MessState = (GetBuyState(MessDalogID)
					|| (MessDalogID == 8 && Data.OpenSuperSkill[0] && Data.OpenSuperSkill[1]) ) ? 1 : 0;
		} else {

			if (MessDalogID == 1) {
				UIScreen.RemoveUI("OpenGate");
			} else {
				UIScreen.RemoveUI("OtherMessBuyUI");
			}
			switch (Game.MainState) {
			case 7:
				Game.InitGameMainUIData();
				break;
			case 17:

				if (UIScreen.getIfNumber("Menu") == 1) {
					Game.SkillType = 0;
					Data.InitShopRandomNumber();
					UIScreen.RemoveAllUI();
					UIScreen.setIfNumber("Menu", 1);
					UIScreen.InitUI("GameMenuShop");
					Game.SetHeroUIData();
				} else if (UIScreen.getIfNumber("Menu") == 3) {
					if ((MessDalogID == 7 || MessDalogID == 8)
							&& (Data.OpenSuperSkill[0] || Data.OpenSuperSkill[1])) {
						Game.LoadSkillUIData();
					}
				}
				break;

			}
			
			// Clears the redirect once the requested point itself was shown, or once 5, 6 or 8 was
			// requested and the pack is now owned.
			if(SvaeMessDalogID == MessDalogID ||
					((SvaeMessDalogID == 5 || SvaeMessDalogID == 6 || SvaeMessDalogID == 8) && buylike[7] == 0)){//关闭大礼包提示或打开大礼包提示UI
				ChangeDaLiBao = false ;
				SvaeMessDalogID = -1;
			}
			
			MessShoping = false;
			// Resets to 0 rather than -1, so MessDalogID always stays a valid array index.
			MessDalogID = 0;
			
		}

	}

	/**
	 * Grants the content of the current point, then records the send count, lowers its allowance,
	 * saves the hero bag and enters the success step.
	 */
	private void Send_OK() {
		switch (MessDalogID) {
		case 0:
			Game.IsHeroDie = false;
			Data.AddHP(Data.HeroSelect, Data.getMaxHP(Data.HeroSelect));
			Data.AddMP(Data.HeroSelect, Data.getMaxMP(Data.HeroSelect));
			Game.act[Game.HeroPoint].ChangeToActor(
					Game.act[Game.HeroPoint].Type, 15);

			Data.setHEROBAG_ADD(104, 5);
			Data.setHEROBAG_ADD(115, 5);
			break;
		case 1:
			Data.isBuyOpenGate = true;
			// A transformed hero is changed back to actor 0 when the gate opens.
			if (Game.act[Game.HeroPoint].Type != 0) {// 判断是否正在使用变身
				Game.act[Game.HeroPoint].ChangeToActor(0, 0);
				Game.SvaeTeachUIState = -1;
			}
			break;
		case 2:
			Data.AddMoney(18888);
			break;
		case 3:
			Game.IsBuyOK[0] = true ;
			Data.WeaponAttack[Data.GetGateOpenWeapon(Game.gate)] = 3;
			break;
		case 4:
			// Points 4 and 6 are recorded only in the gate popup, which is where CheckIsBuy looks
			// for them.
			if (Game.ShowGateMessbuy) {
				Game.RecordMessbuy[0] = true;
				Game.IsBuyOK[3] = true;
			}
			Data.setHEROBAG_ADD(104, 30);
			Data.setHEROBAG_ADD(115, 30);
			break;
		case 5:
			Game.IsBuyOK[2] = true ;
			
			Data.GetToMo[Data.GetGateOpenWeapon(Game.gate)] = true ;
			Data.GetGunZi[Data.GetGateOpenWeapon(Game.gate)] = true ;
			
			// An untransformed hero in MainState 7 equips and transforms immediately; otherwise
			// only the menu 3 buttons are switched.
			if(Game.act[Game.HeroPoint].Type == 0 && Game.MainState == 7){
				Data.WeaponPoint = 2;
				Game.act[Game.HeroPoint].NewMyselfAttackActor(33, 0, false, 0, 0, Game.act[Game.HeroPoint].Layer + 1);
				Game.act[Game.HeroPoint].ChangeToActor(35, 0);
			}else{
			if(UIScreen.getIfNumber("Menu") == 3){
				UIScreen.FindUIKey("HuoDe").setVisible(true);
				UIScreen.FindUIKey("KaiQi").setVisible(false);
			}
			}
			break;
		case 6:
			if (Game.ShowGateMessbuy) {
				Game.RecordMessbuy[1] = true;
				Game.IsBuyOK[1] = true ;
			}
			Data.UseSkillTime[0] += 20;			
			Data.UseSkillTime[2] +=20;
			// Slots 1 and 3 are extended only when the first super skill is open.
			if(Data.OpenSuperSkill[0]){
				Data.UseSkillTime[1] += 20;	
				Data.UseSkillTime[3] += 20;
			}
			break;
		case 7:
			Data.ForEverToMo = true ;
			Data.ForEverGunZi = true ;
			int i = 0 ;
			for(; i < Data.OpenSuperSkill.length; i++){
				Data.OpenSuperSkill[i] = true ;
			}
			for(i = 0 ; i < Data.UseSkillTime.length; i++){
				// Adds 20 * 400 = 8000 to every skill-time slot.
				Data.UseSkillTime[i] += 20 * 400 ;
			}
			
			Data.AddMoney(18888);
			Data.setHEROBAG_ADD(104, 30);
			Data.setHEROBAG_ADD(115, 30);
			break;
		case 8:
			for(int j = 0 ; j < Data.OpenSuperSkill.length; j++){
				Data.OpenSuperSkill[j] = true ;
			}
			break;
		case 9:
			// Adds 15 * 20 = 300 to slots 0 and 2.
			Data.UseSkillTime[0] += 15*20;
			Data.UseSkillTime[2] += 15*20;
			if(Data.OpenSuperSkill[0]){
				Data.UseSkillTime[1] += 15*20;	
				Data.UseSkillTime[3] += 15*20 ;
			}
			Data.AddMoney(5000);
			Data.setHEROBAG_ADD(104, 20);
			Data.setHEROBAG_ADD(115, 20);
			break;
		}
		pay.setSendOkLike(get_buylike(MessDalogID));
		pay.saveBankMoney(pay.getSendOkLike());
		// A point at -1 is left at -1.
		if (buylike[MessDalogID] > 0)
			buylike[MessDalogID]--;
		Data.saveHeroBag(Game.saveItem);
		Game.UM.setTextReset();
		MessState = 3;
	}

	/**
	 * Field order is buylike, gate flag, WeaponAttack, GetGunZi, GetToMo, UseSkillTime,
	 * OpenSuperSkill, then the two ForEver flags. loadBuyDate reads in this order. GetGunZi and
	 * GetToMo use WeaponAttack.length, so they need at least that many entries.
	 */
	public void saveBuyDate() {
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			int i = 0 ;
			for(; i < buylike.length; i++){
				dos.writeInt(buylike[i]);
			}
			dos.writeBoolean(Data.isBuyOpenGate);
			
			for(i = 0 ; i < Data.WeaponAttack.length; i++){
				dos.writeInt(Data.WeaponAttack[i]);
			}
			
			for(i = 0 ; i < Data.WeaponAttack.length; i++){
				dos.writeBoolean(Data.GetGunZi[i]);
			}
			
			for(i = 0 ; i < Data.WeaponAttack.length; i++){
				dos.writeBoolean(Data.GetToMo[i]);
			}
			
			for(i = 0 ; i < Data.UseSkillTime.length; i++){
				dos.writeInt(Data.UseSkillTime[i]);
			}
			
			for(i = 0 ; i < Data.OpenSuperSkill.length; i++){
				dos.writeBoolean(Data.OpenSuperSkill[i]);
			}
			dos.writeBoolean(Data.ForEverToMo);
			dos.writeBoolean(Data.ForEverGunZi);
			
			data = baos.toByteArray();
			baos.close();
			dos.close();
		} catch (Exception e) {
			Data.out("BUY_" + Data.SaveName + ":" + e.toString());
		}
		// If serialization throws, data is still null when it is passed to WriteRecordStore.
		Data.WriteRecordStore("BUY_" + Data.SaveName, data);
	}

	/**
	 * Any exception is logged, for example from null or too-short data. Fields read before it keep
	 * their new values; later ones are left unchanged.
	 */
	public void loadBuyDate() {

		try {

			byte[] data = Data.ReadRecordStore("BUY_" + Data.SaveName);
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
					data));
			int i = 0 ;
			for(; i < buylike.length; i++){
				buylike[i] = dis.readInt();
			}
			Data.isBuyOpenGate = dis.readBoolean();
			for(i = 0 ; i < Data.WeaponAttack.length; i++){
				Data.WeaponAttack[i] = dis.readInt();
			}
			
			for(i = 0 ; i < Data.WeaponAttack.length; i++){
				Data.GetGunZi[i] = dis.readBoolean();
			}
			
			for(i = 0 ; i < Data.WeaponAttack.length; i++){
				Data.GetToMo[i] = dis.readBoolean();
			}
			
			for(i = 0 ; i < Data.UseSkillTime.length; i++){
				Data.UseSkillTime[i] = dis.readInt();
			}
			
			for(i = 0 ; i < Data.OpenSuperSkill.length; i++){
				Data.OpenSuperSkill[i] = dis.readBoolean();
			}
			Data.ForEverToMo = dis.readBoolean();
			Data.ForEverGunZi = dis.readBoolean();
			 

			dis.close();
		} catch (Exception e) {
			Data.out("BUY_" + Data.SaveName + ":" + e.toString());
		}

	}
}
