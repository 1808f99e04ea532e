package main;

import android.api.lcdui.Image;

import king86.Common;
import king86.Paint;
import king86.TextUtil;

class UsedMethods
{
	Actor Enemy;
	int EnemyIndex, DieTime;
	private int FightX, FightY, FightingTimer, FightingFrame;
	int SrceenColour;
	int RML_sPoint, RML_frame;
	/**0=无特效
	 * 1=屏幕渐渐关闭
	 * 2=屏幕渐渐打开
	 */
	int isSrceenEffect;
	boolean isScreenColout;
	private int[] ChangeData;
	private Game game;
	
	int HeroPoint, EquipPoint;
	
	void rightMenuList(){
		if(Game.DO_KEY(65536)){
			game.quitSecondMenu();
		}else if(Game.DO_KEY(49184)){
			// On the settings world gate, only entries 3 and above may be opened; the first three
			// show a broadcast and keep the menu where it is.
			if(RML_sPoint < 3 && Game.gate == Data.SettingWordlGate){
				addBroadcast(Text.UsualText[167], 1);
			}else{
				Common.SleepTime(0);
				Game.resetKey(0);
			switch(RML_sPoint){
			case 0:
				Game.rightState = 1;
				break;
			case 1:
				Game.rightState = 2;
				break;
			case 2:
				if(!Data.isOpenHelpSkills)
					addBroadcast(Text.UsualText[165], 1);
				else{
					Game.rightState = 5;
					if(Task.getState(0) == 2){
						RemoveBroadcast();
						addBroadcast(Text.UsualText[161], -1);
					}
				}
				break;
			case 3:
				game.gotoShop(1);
				Game.doubleMoneyShop = true;
				break;
			// Cursor values 0..5 map to the six entries; RML_sPoint wraps at both ends, so the
			// draw method can index frames 102+RML_sPoint and 108+RML_sPoint*3 without going out
			// of range.
			case 4:
				game.gotoShop(7);
				break;
			case 5://任务
				Task.CopyLifeTaskToList();
				Game.rightState = 6;
				break;
			}
		
			}
		}else if(Game.DO_KEY(5140)){
			RML_sPoint--;
			if(RML_sPoint < 0)RML_sPoint = 5;
		}else if(Game.DO_KEY(10560)){
			RML_sPoint++;
			if(RML_sPoint > 5) RML_sPoint = 0;
		}
	}
	void rightMenuList(int x, int y) {
		DrawUImuster(120 + x, 160 + y, 12, 102 + RML_sPoint);
		DrawUImuster(120 + x, 160 + y, 12, 108+RML_sPoint*3 + RML_frame);
		if(Common.SleepTime(3)){
			RML_frame++;RML_frame %= 3;
		}
	}
	
	
	/**
	 * Maps an equip slot 0..4 to its type bit, e.g. slot 2 selects items whose type has bit 512. A
	 * slot outside 0..4 throws.
	 */
	private void initEquipRes(int type){
		 int[] RES = {128, 256, 512, 1024, 2048};
		 
		 CopyTypeResForHeroBag(RES[type]);
	}
	//把背包中可装备到该部位的物品下标复制到Game.CopyList
	private void CopyTypeResForHeroBag(int Type){
		int len = 0;
		for(int i=0;i<Data.getHEROBAG_EQUIP_MAX();i++){
			int t = Data.getResType(Data.getBAG_ID(0, i));
			if((t & Type) != 0 && (Data.getResToHero(Data.getBAG_ID(0, i)) == 0
					|| Data.getResToHero(Data.getBAG_ID(0, i)) == HeroPoint + 1)){
				len++;
			}
		}
		if(len != 0){
			Game.CopyList = new short[len];
			int n = 0;
			for(short i=0;i<Data.getHEROBAG_EQUIP_MAX();i++){
				int t = Data.getResType(Data.getBAG_ID(0, i));
				if((t & Type) != 0 && (Data.getResToHero(Data.getBAG_ID(0, i)) == 0
						|| Data.getResToHero(Data.getBAG_ID(0, i)) == HeroPoint + 1)){
					Game.CopyList[n++] = i;
				}
			}
		}
	}
	void HeroAbout() {
		if(Game.DO_KEY(65536)){
			Game.rightState = 0;
			HeroPoint = EquipPoint = 0;
		}else if(Game.DO_KEY(49184)){
			// The state code encodes the submenu depth: times 10 opens the options for a worn
			// item, times 100 opens the list for an empty slot. The handlers divide by the same
			// factor to go back.
			if(Data.getHeroPutOnEquipResID(Data.HeroSelect, EquipPoint) >= 0){
				Game.rightState *= 10;
			}else{
				initEquipRes(EquipPoint);
				Game.rightState *= 100;
				TextUtil.releasePrintText(false);
			}
		}else if(Game.DO_KEY(4112)){
			// Slots 1 and 3 are skipped, so left/right only stops on 0, 2 and 4 while wrapping
			// between 0 and 4.
			if(--EquipPoint == 1 || EquipPoint == 3)EquipPoint--;
			if(EquipPoint < 0)EquipPoint = 4;
		}else if(Game.DO_KEY(8256)){
			if(++EquipPoint == 1 || EquipPoint == 3)EquipPoint++;
			if(EquipPoint >= 5)EquipPoint = 0;
		}
	}
	
	void HeroAbout(int x, int y) {
		DrawHeroAboutPublic(x,y);
		int hero = Data.HeroSelect;
		showUImuster(0, 0,12, 35);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroLV(hero),
				167+x, 98+y, 7, 7, 2, -1);
		int HP_x = 164;
		int HP_y = 116;
        Paint.DrawPic(Game.g2, Game.img_moneyNum, 
        		HP_x+x, HP_y+y, 7, 7, 70, 0);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroHPing(Game.HeroPoint),
				HP_x-1+x, HP_y+y, 7, 7, 1, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxHP(hero), 
				HP_x+8+x, HP_y+y, 7, 7, 0, -1);
		// Bars are 50 pixels wide, e.g. 30 of 120 HP gives 12. A max of zero would throw. HP is
		// read through Game.HeroPoint while the other values use Data.HeroSelect.
		int l = Data.getHeroHPing(Game.HeroPoint)*50/Data.getMaxHP(hero);
		Paint.DrawBoxes(Game.g2,-2+HP_x-22+x,HP_y-7+y,54,7,new int[]{0x272800, 0x124C6E});
		Paint.DrawBoxes(Game.g2,HP_x-22+x,HP_y-5+y,l,3,new int[]{0xff0000});
		
		int MP_x = 164;
		int MP_y = 132;
        Paint.DrawPic(Game.g2, Game.img_moneyNum, 
        		MP_x+x, MP_y+y, 7, 7, 70, 0);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroMPing(hero),
				MP_x-1+x, MP_y+y, 7, 7, 1, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMP(hero), 
				MP_x+8+x, MP_y+y, 7, 7, 0, -1);
		l = Data.getHeroMPing(hero)*50/Data.getMaxMP(hero);
		Paint.DrawBoxes(Game.g2,-2+MP_x-22+x,MP_y-7+y,54,7,new int[]{0x272800, 0x124C6E});
		Paint.DrawBoxes(Game.g2,MP_x-22+x,MP_y-5+y,l,3,new int[]{0x0000ff});
		
		int ex_x = 164;
		int ex_y = 148;
        Paint.DrawPic(Game.g2, Game.img_moneyNum, 
        		ex_x+x, ex_y+y, 7, 7, 70, 0);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroEXing(hero),
				ex_x-1+x, ex_y+y, 7, 7, 1, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getLvUpEx(hero), 
				ex_x+8+x, ex_y+y, 7, 7, 0, -1);
		l = Data.getEx(hero)*50/Data.getLvUpEx(hero);
		Paint.DrawBoxes(Game.g2,-2+ex_x-22+x,ex_y-7+y,54,7,new int[]{0x272800, 0x124C6E});
		Paint.DrawBoxes(Game.g2,ex_x-22+x,ex_y-5+y,l,3,new int[]{0xffff00});
		
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getAttack(hero),
				96+x, 196+y, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxSubAttack(hero), 
				96+x, 212+y, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getDoubleAttack(hero),
				170+x, 196+y, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMiss(hero), 
				170+x, 212+y, 7, 7, 2, -1);
		if(Game.rightState == 10){
			showOneMenu(Game.g2, new String[]{
					Text.UsualText[85], 
					Text.UsualText[86],
					Text.UsualText[87],}, 176,false);
		}
		
	}
	private void DrawHeroAboutPublic(int x,int y){
		int hero = Data.HeroSelect;
		showUImuster(0, 0,12, 100);
		showUImuster(0, 0,12, 22);
		showUImuster(0, 0,12, 36);
		DrawUImuster(70+x,156+y,Game.act[Game.HeroPoint].Type,0);
		//DrawEquip
		showUImuster(0, 0,12, 31);
		int w = 24;
		for(int i=0;i<5;i++)
			DrawResIcom(Game.img_Actor[65],64+i*w+x,166+y,
					Data.getHeroPutOnEquipResID(hero, i));
		showUImuster(EquipPoint*w, 0,12, 32);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money,100+x,252+y,7,7,0,-1);	
	}
	void EditNewRes(){
		int i = showOneMenu(Game.g2,
				new String[]{
				Text.UsualText[85], 
				Text.UsualText[86],
				Text.UsualText[87],}, 0,true);
		switch(i){
		case -2:Game.rightState /= 10;break;
		// Option 0 swaps: it lists candidates and goes from times 10 to times 100. Option 1
		// returns the worn item and its level to the bag before clearing the slot, so the item is
		// not lost.
		case 0:initEquipRes(EquipPoint);ResetRenderbox();Game.rightState*=10;break;
		case 1:
			Data.setHEROBAG_EQUIP_ADD(
					Data.getHeroPutOnEquipResID(HeroPoint, EquipPoint),
					Data.getHeroPutOnEquipResLv(HeroPoint, EquipPoint));	
			Data.setDeleteHeroPutOnEquip(HeroPoint, EquipPoint);
			Game.rightState/=10;break;
		case 2:Game.rightState/=10;break;
		}
	}
	void NewResing(){
		if(Game.DO_KEY(65536)){
			Game.CopyList = null;
			TextUtil.releasePrintText(false);
			resetSttringRectAction();
			ResetRenderbox();
			Game.rightState /= 100;
		}else if(Game.DO_KEY(49184)){
			if(Game.CopyList != null){
				// The list index from getListTextID is used as an index into CopyList, which holds
				// bag slots; CopyList is cleared afterwards so a second confirm does nothing until
				// the list is rebuilt.
				MakeNewPutOnData(HeroPoint, Game.CopyList[getListTextID()]);
				ResetRenderbox();
				Game.CopyList = null;
			}
		}else if(Game.CopyList != null){
			if(Game.DO_KEY(1028)){
				resetSttringRectAction();
				setUpAction();
			}else if(Game.DO_KEY(2304)){
				resetSttringRectAction();
				setDownAction();
			}else if(Game.DO_KEY(4112)){
				resetSttringRectAction();
				setLeftAction();
			}else if(Game.DO_KEY(8256)){
				resetSttringRectAction();
				setRightAction();
			}
		}
	}
	void NewResing(int x, int y) {
		showUImuster(0, 0,12, 100);
		showUImuster(0, 0,12, 22);
		Paint.DrawImageGroup(Game.g2,Game.img_Actor[37],x+40,y+87,160,82,16,16);
		showUImuster(0, 0,12, 37);
		Paint.DrawImageGroup(Game.g2,Game.img_Actor[36],x+40,y+170,160,74,16,16);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money,100+x,252+y,7,7,0,-1);
		DrawBagList(Game.g2,48+x,95+y,5,3);
		String About = Text.UsualText[24];
		if(Game.CopyList != null){
			About = Data.getResProperty(Data.getBAG_ID(0,Game.CopyList[getListTextID()]),
					Data.getBAG_NUM(0,Game.CopyList[getListTextID()]),
					true,true,false);
		}
		DrawStringRectAction_V(About, 49+x, 174+y, 144, 66,0);
	}
	
	void PutOnNewData(int x, int y) {
		showUImuster(0, 0,12, 55);
		// Each stat change shows a plus or minus sign picked from the value's sign, then its
		// absolute value, on rows 16 pixels apart.
		for(int i=0;i<ChangeData.length;i++){
			if(ChangeData[i] >= 0){
				Paint.DrawPic(Game.g2, Game.img_moneyNum, x+120, y+111+i*16, 7,7,84,0);
			}else{
				Paint.DrawPic(Game.g2, Game.img_moneyNum, x+120, y+111+i*16, 7,7,91,0);
			}
			Paint.showNum(Game.g2, Game.img_moneyNum, Math.abs(ChangeData[i]),
					(x+120)+8, y+111+i*16, 7, 7, 0, -1);
		}
	}
	void PutOnNewData(){
		if(Game.DO_KEY(114720)){
			ChangeData = null;
			resetSttringRectAction();
			// Leaves the comparison screen, which sits four levels (times 10000) below the hero
			// menu.
			Game.rightState/=10000;
		}
	}
	int selectResType;
	void BagMenuSelType(){
		if(Common.SleepTime(3)){
			RML_frame++;
			RML_frame %= 2;
		}
		if(Game.DO_KEY(65536)){
			Common.SleepTime(0);
			RML_frame = 0;
			Game.rightState = 0;
			resetSttringRectAction();
		}else if(Game.DO_KEY(51488)){
			Common.SleepTime(0);
			RML_frame = 0;
			Game.rightState *= 10;
		}else if(Game.DO_KEY(4112)){
			// selectResType is clamped to 0..3 with no wrap, unlike the right menu cursor.
			if(selectResType > 0)selectResType--;
			ResetRenderbox();
			resetSttringRectAction();
		}else if(Game.DO_KEY(8256)){
			if(selectResType < 3)selectResType++;
			ResetRenderbox();
			resetSttringRectAction();
		}
	}
	void BagMenuSelRes(){
		if(Game.DO_KEY(65536)){
			ResetRenderbox();
			Game.rightState /= 10;
		}else if(Game.DO_KEY(49184)){
			// The item list opens only if the hero's bag holds at least one item of the chosen
			// type.
			if(Data.CheckHeroBadResNum(selectResType) > 0){
				Game.rightState *= 10;
			}
		}else if(Game.DO_KEY(1028)){
			resetSttringRectAction();
			setUpAction();
		}else if(Game.DO_KEY(2304)){
			
			resetSttringRectAction();
			setDownAction();
		}else if(Game.DO_KEY(4112)){
			resetSttringRectAction();
			setLeftAction();
		}else if(Game.DO_KEY(8256)){
			resetSttringRectAction();
			setRightAction();
		}
	}
	void SystemMenuConst(){
		// Keys are ignored while a script is running with no key point, and outside main state 7.
		if((Game.ScriptAction && Game.keyPoint == 0) || Game.MainState != 7)return;
		if(Game.DO_KEY(65536)){
			// A dead hero cannot open the second menu.
			if(Data.getHeroHPing(Data.HeroSelect) <= 0);
			else{
				TextUtil.releasePrintText(false);
				game.gotoSecondMenu(2);
			}
		}else if(Game.DO_KEY(32768)){
			Game.gotoPause();
			StopSound(-1);
		}else if(Game.DO_KEY(262144)){
			
		}else if(Game.DO_KEY(524288)){
			
		}
	}
	void EnemyHead() {
		if(EnemyIndex > 0){
			int headW = UIScreen.icon[16].getWidth();
			int headH = UIScreen.icon[16].getHeight();
			int EnemyLenth = UIScreen.icon[16].getWidth()*Enemy.HP/Enemy.MaxHP;
			int OldEnemyHP = UIScreen.icon[16].getWidth()*Enemy.OldHP/Enemy.MaxHP;
			Paint.clip(Game.g2);
			Paint.DrawPic(Game.g2, UIScreen.icon[EnemyName(Enemy.Type)],325,35);
			if(Enemy.HP <= 0){
				// After death the frame blinks on even ticks, with DieTime cycling 0..20.
				if(DieTime % 2 == 0)
					Paint.DrawPic(Game.g2, UIScreen.icon[13],325,10);
				DieTime++;
				if(DieTime > 20){
					DieTime = 0;
				}
			}else{
				Paint.DrawPic(Game.g2, UIScreen.icon[13],325,10);
				if(Enemy.isBoss){
					int i;
					if(Game.gate == 205||
							Game.gate == 209
							){
						i = 2;
					}else{
						i = 3;
					}
					Image[] Ima = new Image[3];
					Ima[0] = UIScreen.icon[44];
					Ima[1] = UIScreen.icon[16];
					Ima[2] = UIScreen.icon[51];
					// A boss's HP is split into i bars (2 on gates 205 and 209, else 3). hp is the
					// amount left in the current bar and hpNum the number of full bars below it,
					// used to pick the fill image; the bar under it is drawn first so it shows
					// through. E.g. MaxHP 300, i 3, HP 250: bar size 100, hp 50, hpNum 2.
					int hp = Enemy.HP % (Enemy.MaxHP/i);
					int oldhp = Enemy.OldHP % (Enemy.MaxHP/i);
					int hpNum = Enemy.HP / (Enemy.MaxHP/i);
					// When HP equals MaxHP, hpNum reaches i, which is past the three images; it is
					// lowered by one to stay in range.
					if(hpNum >= 3)hpNum -= 1;
					if(hpNum - 1 >= 0)
					Paint.DrawPic(Game.g2, Ima[hpNum - 1], 334, 15, headW, headH, 0, 0);
					Paint.DrawPic(Game.g2, UIScreen.icon[45], 334, 15,oldhp*headW/(Enemy.MaxHP/i), headH, 0, 0);
					Paint.DrawPic(Game.g2, Ima[hpNum], 334, 15,hp*headW/(Enemy.MaxHP/i), headH, 0, 0);
					//显示血条次数
					if((Enemy.HP*i)/Enemy.MaxHP > 0){
						Paint.DrawPic(Game.g2, UIScreen.icon[10], 319 + headW, 45, 18,20,
								234,0);
						Paint.showNum(Game.g2, UIScreen.icon[10], (Enemy.HP*i)/Enemy.MaxHP+1,
								335 + headW, 45, 18,20, 0, -1, 16);
				   }
				}else{
					Paint.DrawPic(Game.g2, UIScreen.icon[45], 334, 15,OldEnemyHP, headH, 0, 0);
					Paint.DrawPic(Game.g2, UIScreen.icon[44], 334, 15,EnemyLenth, headH, 0, 0);					
				}
			}
			// The trailing "old HP" bar closes a tenth of the gap each frame, or 5 when the gap is
			// under 10, and is clamped so it never drops below the real HP.
			if(Enemy.OldHP > Enemy.HP){
					Enemy.OldHP -= (Enemy.OldHP - Enemy.HP)/10 == 0?
							5:(Enemy.OldHP - Enemy.HP)/10; 
					if(Enemy.OldHP <= Enemy.HP)Enemy.OldHP = Enemy.HP;
			}
			// EnemyIndex counts down the frames the head stays on screen; at zero the enemy data
			// is dropped.
			EnemyIndex--;
			if(EnemyIndex <= 0)DeleteEnemyData();
			IsShowEnemyHead = false;
		}
	}
	boolean IsShowEnemyHead;
	/**
	 * @param Type 类型
	 * @param State 特效的状态
	 */
	void setSrceenEffect(int Type, int State){
		isSrceenEffect = State;
		Paint.setScreenFlashType(Type);
		switch(State){
		case 1:Paint.setScreenClose();break;
		case 2:setCancelSrceenColour();Paint.setScreenOpen();break;
		}
	}  
	void DrawSrceenEffect(){
		if(isSrceenEffect != 0)
			if(!Paint.drawEffect(Game.g2)){
				// When a closing effect finishes, the screen is kept covered by colour 0 until
				// opening cancels it in setSrceenEffect.
				switch(isSrceenEffect){
				case 1:
					setSrceenColour(0);
					break;
				}
				isSrceenEffect = 0;
			}
	}
	void setSrceenColour(int col){
		SrceenColour = col;
		isScreenColout = true;
	}
	void setCancelSrceenColour(){
		isScreenColout = false;
	}
	boolean DrawSrceenColour(){
		if(isScreenColout)
			Paint.DrawBox(Game.g2, 0, 0, 640, 384, SrceenColour);
		return isScreenColout;
	}
	void setFighting(int c,int x,int y){
		FightingTimer = c;
		FightX = x;
		FightY = y;
	}
	void showFighting() {
		// Drawn only for timer values 1..9; the second sprite moves 8 pixels per step of the
		// timer, which this method does not change.
		if(FightingTimer > 0 && FightingTimer < 10){
			DrawUImuster(FightX, FightY, 12, 5+FightingFrame);
			DrawUImuster(FightX + (5 - FightingTimer)*8, FightY, 12, 10);
			FightingFrame++;FightingFrame %= 2;
		}
	}
}
