package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods{
	private int LvUpAboutFrame;
	private int ListPoint;
	private int ListP;
	private boolean upkey,downkey;
	int selectResType;
	int TaskType;
	private Game game;
	void ToSuperManList(Graphics g,String List[],int listX,int listY,int listW,int listH){
		// Entries shown start just after the current level, at MakeManLV+1. Returning here when
		// none are left keeps the later division by that count from reaching zero.
		if(List.length-(Data.MakeManLV+1)<=0)return;
		int h = 25;
		int bian_hua_gao = ((h - MyFont.setFontHeight)>>1);
		int listRow = listH/h;
		// The visible rows are capped by the remaining entries. With listH=100 and h=25 there are
		// 4 rows, but only 2 if just 2 levels remain.
		listRow = (List.length-(Data.MakeManLV+1)<listRow)?List.length-(Data.MakeManLV+1):listRow;
		showUImuster(0,0+ListPoint*h,12,69);
		String name;
		for(int i=0;i<listRow;i++){
			// ListP is the scroll offset and i the visible row, so the shown entry is
			// MakeManLV+1+ListP+i.
			name = Data.getMakeManName(Data.MakeManLV+1+i+ListP);
			if(i==ListPoint) {
				TextUtil.renderText(g, name,listX+((64-MyFont.stringWidth(name))>>1),i*h+(listY+bian_hua_gao),0xcce7f8,0x151842, 20);
			}
			else{
				TextUtil.renderText(g, name,listX+((64-MyFont.stringWidth(name))>>1),i*h+(listY+bian_hua_gao), 0x151842,0xcce7f8, 20);
			}
		}
		Paint.DrawPic(Game.g2, Game.img_listIcon, listX+listW-7,listY+4,6,4,0,0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, listX+listW-7,listY+3+8+listRow*h-15,6,4,0,4);
		Paint.DrawBoxes(g, listX+listW-6,listY+2+8, 4,listRow*h-16, new int[]{0x234a6d});
		// Thumb offset and height are the track length divided by the number of entries after the
		// current level. With listRow=4 (track 84) and 6 entries, the thumb is 14 tall and sits at
		// 14*(ListP+ListPoint).
		Paint.DrawBoxes(g, listX+listW-7, listY+2+8+(ListP+ListPoint)*(listRow*h-16)/(List.length-(Data.MakeManLV+1)), 6, (listRow*h-16)/(List.length-(Data.MakeManLV+1)), new int[]{0x234a6d,0xffec70});
		// Up moves the cursor first and scrolls only once it is at the top row. The flag is
		// cleared so one press moves just one step.
		if(upkey){
			if(ListPoint>0)ListPoint--;
			else if(ListPoint==0&&ListP>0)ListP--;
			upkey = false;
		}
		if(downkey){
			if(ListPoint<listRow-1)ListPoint++;
			else if(ListPoint==listRow-1&&ListP+ListPoint<(List.length-(Data.MakeManLV+1))-1)ListP++;
			downkey = false;
		}
	}
	void HeroToSuperManAbout(){
		if(Game.DO_KEY(65536)) Game.rightState/=10;
		else if(Game.DO_KEY(49184)){
			if(Data.getHEROBAG_NUM(Data.SettingRes_JinDanID)>=Data.getMakeManLvUpEx(Data.MakeManLV+1+getListTextID())){
				// Only the next level can be trained, so the selected offset must be zero for this
				// test to pass.
				if(Data.MakeManLV>=Data.MakeManLV+getListTextID()){
					// At level sum 6 the secondary menu is closed and DuJie is set instead of
					// showing a message.
					if(Data.MakeManLV+getListTextID()==6){
						game.quitSecondMenu();
						Data.DuJie = true;
						Data.MakeManLV++;
						// MakeManLV was raised on the line above, so the cost looked up here is
						// the one for the new level plus the selection offset.
						Data.setSearchSubHeroBag(Data.SettingRes_JinDanID, Data.getMakeManLvUpEx(Data.MakeManLV+getListTextID()), -1);
						return;
					}
					Data.MakeManLV++;
					Data.setSearchSubHeroBag(Data.SettingRes_JinDanID, Data.getMakeManLvUpEx(Data.MakeManLV+getListTextID()), -1);
					setHelpMessge(Text.UsualText[107]+Data.getMakeManName(Data.MakeManLV)+Text.UsualText[108]);
					// Once no higher level remains in the name table, the state drops out of this
					// screen by dividing rightState by 10.
					if(Data.MakeManLV + 1 >= Text.getMakeManName().length)
						Game.rightState/=10;
				}
				else{
					setHelpMessge(Text.UsualText[109]);
				}
			}
			else{
				setHelpMessge(Text.UsualText[110]);
			}
			resetSttringRectAction();
		}
	}
	void HeroToSuperManAbout(int X,int Y){
		//About Super Man LVUP
		showUImuster(0,0,12,60);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, X+100, Y+252, 7, 7, 0, -1);
		Paint.DrawBoxes(Game.g2, X+32, Y+56, 176, 190, new int[]{0x1f9eb9,0x234a6b,0x1f9eb9,0x234a6b});
		StringBuffer about = new StringBuffer();
		about.append(Text.UsualText[111]+"<"+Data.getMakeManName(Data.MakeManLV) +">"+Text.UsualText[112]);
		about.append("\n" + Text.UsualText[26] + Text.UsualText[34] + Text.UsualSign[5] + Data.getMakeManHp(Data.MakeManLV));
		about.append("\n" + Text.UsualText[27] + Text.UsualText[34] + Text.UsualSign[5] + Data.getMakeManMp(Data.MakeManLV));
		about.append("\n" + Text.UsualText[28] + Text.UsualSign[5] + Data.getMakeManAtt(Data.MakeManLV));
		about.append("\n" + Text.UsualText[30] + Text.UsualSign[5] + Data.getMakeManSubAtt(Data.MakeManLV));
		
		// The preview uses the same MakeManLV+1+getListTextID() index as the cost check in the key
		// handler.
		about.append("\n" + Text.UsualText[113] + "<" + Data.getMakeManName(Data.MakeManLV + 1+getListTextID()) + ">" + Text.UsualText[112]);
		about.append("\n" + Text.UsualText[26] + Text.UsualText[34] + Text.UsualSign[5] + Data.getMakeManHp(Data.MakeManLV + 1+getListTextID()));
		about.append("\n" + Text.UsualText[27] + Text.UsualText[34] + Text.UsualSign[5] + Data.getMakeManMp(Data.MakeManLV + 1+getListTextID()));
		about.append("\n" + Text.UsualText[28] + Text.UsualSign[5] + Data.getMakeManAtt(Data.MakeManLV + 1+getListTextID()));
		about.append("\n" + Text.UsualText[30] + Text.UsualSign[5] + Data.getMakeManSubAtt(Data.MakeManLV + 1+getListTextID()));
		
		about.append("\n" + Text.UsualText[114] + "<" + Data.getMakeManName(Data.MakeManLV + getListTextID()) + ">" + Text.UsualText[108]);
		about.append("\n"+Text.UsualText[115]+Data.getMakeManLvUpEx(Data.MakeManLV+1+getListTextID())+Text.UsualText[116]+"("+Data.getHEROBAG_NUM(Data.SettingRes_JinDanID)+"/"+Data.getMakeManLvUpEx(Data.MakeManLV+1+getListTextID())+")");
		// An extra text line is shown only when the level sum is exactly 9.
		if (Data.MakeManLV + getListTextID() == 9) {
			about.append("\n" + Text.UsualText[117]);
		}
		about.append("\n" + Text.UsualText[102]);
		
		DrawStringRectAction_V(about.toString(), X+32+5, Y+56+5, 166, 190-10, 0xcce7f8);
	}
	void TaskMenu(){
		if (Game.DO_KEY(65536)) {
			game.quitSecondMenu();
		}
		else{
			if(Game.DO_KEY(4112)) {
				TaskType--;
				// TaskType toggles between 0 and 1. Moving left or right in either direction wraps
				// to the other value.
				if(TaskType<0)TaskType = 1;
				ResetRenderbox();
				resetSttringRectAction();
			}
			else if(Game.DO_KEY(8256)) {
				TaskType++;
				if(TaskType>1)TaskType = 0;
				ResetRenderbox();
				resetSttringRectAction();
			}
		}
		// Up and down scroll only the task list, which is drawn only when TaskType is 1.
		if(TaskType == 1){
			if(Game.DO_KEY(1028)) {
				resetSttringRectAction();
				setUpAction();
			}
			else if(Game.DO_KEY(2304)) {
				resetSttringRectAction();
				setDownAction();
			}
		}
	}
	void TaskMenu(int X,int Y){
		showUImuster(0, 0, 12, 100);
		showUImuster(0,0,12,61);
		showUImuster(0,0,12,62+TaskType);
		showUImuster(0,0,12,64+TaskType);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, X+100, Y+252, 7, 7, 0, -1);
		if(TaskType == 0){
			String s = null;
			if(Data.TaskPoint>=0){
				s = Data.getTaskAbout(Data.TaskPoint);
			}else s = Text.UsualText[57];
			DrawStringRectAction_V(Text.UsualText[123]+Text.UsualSign[0]+s,X+40,Y+110,160,124,0);
		}
		else if(TaskType == 1){
			HeroTaskList(X+40,Y+110,160,76);
			showUImuster(0, 0, 12, 42);
			// The description is drawn only when CopyList holds entries, so the index from
			// getListTextID is not read from an empty list.
			if(Game.CopyList!=null&&Game.CopyList.length>0){
				DrawStringRectAction_V(Text.UsualText[123]+Text.UsualSign[0]+Task.getAbout(Game.CopyList[getListTextID()]),X+49,Y+194,142,50,0);
			}
		}
	}
	void HeroTaskList(int listX,int listY,int listW,int listH){
		if(Game.CopyList ==null)return;
		int listNum = Game.CopyList.length;
		if(listNum <= 0)return;
		int h = 27;
		int bian_hua_gao = (h - MyFont.setFontHeight)>>1;
		int listRow = listH / h;
		listRow = listNum < listRow?listNum:listRow;
		int ID;
		for(int i=0;i<listRow;i++){
			// The list is read at index ListP+i. ListP+listRow must stay within CopyList.length,
			// and the down-key limit below keeps that true.
			ID = Game.CopyList[(ListP+i)];
			String name = Task.getName(ID)+Text.TaskState[Task.getState(ID)];
			if(i==ListPoint)Paint.DrawString(Game.g2, name, 0, listX, i*h+(listY+bian_hua_gao), 20);
			else Paint.DrawString(Game.g2, name, 0x1f9eb9, listX, i*h+(listY+bian_hua_gao), 20);
		}
		Paint.DrawPic(Game.g2, Game.img_listIcon, listX+listW-7,listY+2,6,4,0,0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, listX+listW-7,listY+2+8+listRow*h-15,6,4,0,4);
		Paint.DrawBoxes(Game.g2, listX+listW-6,listY+2+8, 4,listRow*h-16, new int[]{0x234a6d});
		// The thumb math divides by listNum, which the early return above keeps above zero.
		Paint.DrawBoxes(Game.g2, listX+listW-7, listY+2+8+(ListP+ListPoint)*(listRow*h-16)/(listNum), 6, (listRow*h-16)/(listNum), new int[]{0x234a6d,0xffee5c});
		if(upkey){
			if(ListPoint>0)ListPoint--;
			else if(ListPoint==0&&ListP>0)ListP--;
			upkey = false;
		}
		if(downkey){
			if(ListPoint<listRow-1)ListPoint++;
			else if(ListPoint==listRow-1&&ListP+ListPoint<listNum-1)ListP++;
			downkey = false;
		}
	}
	/***********************Lv up*******************/
	void HeroLvUpAbout(int X,int Y){
		showUImuster(0, 0, 12, 100);
		// The frame counter runs from 0 to 3, so this picks between two animation frames, each
		// shown for two calls.
		showUImuster(0, 0, 12, 33+LvUpAboutFrame / 2);
		int hero = Data.HeroSelect;
		// The level is dropped by one so that the getters report the previous level's stats. It is
		// restored below, so both calls must stay paired and in this order.
		Data.setHeroLV(hero, Data.getHeroLV(hero)-1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroLV(hero), X+106, Y+97, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxHP(hero), X+106, Y+113, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMP(hero), X+106, Y+129, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getAttack(hero), X+106, Y+145, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxSubAttack(hero), X+106, Y+161, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getDoubleAttack(hero), X+106, Y+177, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMiss(hero), X+106, Y+193, 7, 7, 2, -1);
		
		Data.setHeroLV(hero, Data.getHeroLV(hero)+1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroLV(hero), X+170, Y+97, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxHP(hero), X+170, Y+113, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMP(hero), X+170, Y+129, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getAttack(hero), X+170, Y+145, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxSubAttack(hero), X+170, Y+161, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getDoubleAttack(hero), X+170, Y+177, 7, 7, 2, -1);
		Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMiss(hero), X+170, Y+193, 7, 7, 2, -1);
		
		LvUpAboutFrame++;
		// The wrap keeps LvUpAboutFrame within 0..3.
		LvUpAboutFrame%=4;
	}
	void ShopSelRes(int X,int Y,boolean isBuy,boolean shopKey){
		if(isBuy){
			DrawShopList(Game.g2, X+48, Y+111, 5, 3, true, shopKey);
			// ShopState values of 10 or more mean a list entry is chosen, so the item description
			// is shown.
			if(Game.ShopState>=10){
				int ID = Game.CopyList[getListTextID()];
				String About = Data.getResProperty(ID, (Data.isEquipType(ID)?1:0), true, true, false);
				DrawStringRectAction_V(About,X+48,Y+194,144,50,0);
			}
		}
		else{
			DrawBagList(Game.g2,selectResType,X+48, Y+111, 5, 3, shopKey);
			if(Game.ShopState>=10){
				int ID = Data.getBAG_ID(selectResType, getListTextID());
				String About = Data.getResProperty(ID, (Data.isEquipType(ID)?1:0), true, true, false);
				DrawStringRectAction_V(About,X+48,Y+194,144,50,0);
			}
		}
	}
	void ShopSelRes(boolean isBuy){
		if(Game.DO_KEY(65536)) {
			// ShopState encodes depth as decimal digits. Multiplying by 10 goes one screen deeper
			// and dividing by 10 steps back.
			Game.ShopState/=10;
		}
		else if(Game.DO_KEY(49184)){
			// When selling, confirming is refused if the cursor index is past the number of items
			// in the current bag category.
			if(isBuy||getListTextID()<Data.CheckHeroBadResNum(selectResType))
				Game.ShopState*=10;
		}
		else if(Game.DO_KEY(1028)) {
			resetSttringRectAction();
			setUpAction();
		}
		else if(Game.DO_KEY(2304)) {
			resetSttringRectAction();
			setDownAction();
		}
		else if(Game.DO_KEY(4112)){
			resetSttringRectAction();
			setLeftAction();
		}
		else if(Game.DO_KEY(8256)){
			resetSttringRectAction();
			setRightAction();
		}
	}
	void ShopResNumber(boolean isBuy){
		int num = setResNumber(true, false, isBuy);
		// setResNumber returns -1 to cancel, 0 while still choosing, and otherwise the chosen
		// quantity.
		if(num ==-1)Game.ShopState/=10;
		else if(num == 0);
		else{
			game.ShopResNuber = num;
			Game.ShopState*=10;
		}
	}
	void ShopSettlement(int X, int Y, boolean isBuy){
		DrawShopBK(X, Y, isBuy);
		ShopSelRes(X, Y, isBuy,false);
		if(isBuy)renderYesNO(Text.UsualText[76]+Data.getResName(Game.CopyList[getListTextID()])+"x"+game.ShopResNuber+Text.UsualSign[6],"确定","取消",0);
		else renderYesNO(Text.UsualText[124]+Data.getResName(Data.getBAG_ID(selectResType, getListTextID()))+"x"+game.ShopResNuber+Text.UsualSign[6],"确定","取消",0);
	}
	
	void ShopSettlement(boolean isBuy){
		if(isBuy){
			int YN = renderYesNO("?","?","?",1);
			switch (YN) {
				case 1:
					int m = game.ShopResNuber*Data.getResBuyMoney(Game.CopyList[getListTextID()]);
					// Money is checked before it is subtracted. Both outcomes then divide by 100
					// to return two screen levels.
					if(Data.isMoney(m)){
						Data.SubMoney(m);
						Data.setHEROBAG_ADD(Game.CopyList[getListTextID()], game.ShopResNuber);
						setHelpMessge(Text.UsualText[77]+Data.getResName(Game.CopyList[getListTextID()])+"x"+game.ShopResNuber);
					}else setHelpMessge(Text.UsualText[78]);
					Game.ShopState/=100;
					break;
				case 2:
					Game.ShopState/=100;
					break;
			}
		}
		else{//出售
			int YN = renderYesNO(Text.UsualSign[6],"?","?",1);
			switch (YN) {
				case 1:
					int ID = Data.getBAG_ID(selectResType, getListTextID());
					int m = game.ShopResNuber*Data.getResSellMoney(ID);
					Data.AddMoney(m);
					Data.setSearchSubHeroBag(ID, game.ShopResNuber, -1);
					// After a sale empties the slot, the list is reset when the cursor now points
					// past the shortened bag.
					if(getListTextID()>=Data.CheckHeroBadResNum(selectResType))ResetRenderbox();
					setHelpMessge(Text.UsualText[77]+m+"金币");
					Game.ShopState/=100;
					break;
				case 2:
					Game.ShopState/=100;
					break;
			}
		}
	}
	void DrawResIcom(Image pic,int X,int Y,int resID){
		int ID = Data.getResIcon(resID);
		// The icon sheet holds 10 icons per row, each 16 pixels square. Icon 23 comes from x=48,
		// y=32. A negative ID draws nothing.
		if(ID>=0)Paint.DrawPic(Game.g2, pic, X, Y, 16, 16, ID%10*16, ID/10*16);
	}

	void DrawShopBK(int X,int Y,boolean isBuy){
		showUImuster(0, 0, 12, 100);
		showUImuster(0, 0, 12, 70);
		showUImuster(0, 0, 12, 71);
		showUImuster(0, 0, 12, 41);
		showUImuster(0, 0, 12, 42);
		Paint.showNum(Game.g2, Game.img_moneyNum,Data.Money, X+100, Y+252, 7, 7, 0, -1);
		if(isBuy){
			showUImuster(0, 0, 12, 72);
		}
		else{
			showUImuster(0, 0, 12, 73);
		}
	}
	void DrawShopBK(boolean isBuy){
		if(Game.DO_KEY(65536)) {
			game.quitShop();
		}
		else if(Game.DO_KEY(51488)){
			Game.ShopState*=10;
		}
		else if(Game.DO_KEY(12368)){
			game.ShopPoint = 0;
			// The buy screen starts at state 2 and the sell screen at state 1, with the cursor
			// reset to the top.
			Game.ShopState = isBuy?2:1;
			ResetRenderbox();
		}
	}
	void initShopResData(int type){
		int len = 0;
		// Each entry is a bit mask. A resource matches when all of the mask's bits are set in its
		// type. Type 0 accepts masks 1..5, type 1 only mask 0, type 2 only mask 1, and type 3
		// masks 2..5.
		int Restype[]={0x14,0x84,0x104,0x804,0x204,0x404};
		// count the matching resources first
		for(int i =0;i<Data.getResMaxNum();i++){
			int t = Data.getResType(i);
			switch(type){
				case 0:
					for(int n =1;n<Restype.length;n++){
						if((Restype[n]&t) == Restype[n]){
							len++;
							break;
						}
					}
					break;
				case 1:
					if((Restype[0]&t) == Restype[0])len++;
					break;
				case 2:
					if((Restype[1]&t) == Restype[1])len++;
					break;
				case 3:
					for(int n =2;n<Restype.length;n++){
						if((Restype[n]&t) == Restype[n]){
							len++;
							break;
						}
					}
					break;
			}
		}
		// When nothing matches, CopyList is left as it was instead of being replaced with an empty
		// array.
		if(len!=0){
			int len1 = 0;
			Game.CopyList = new short[len];
			for(short i =0;i<Data.getResMaxNum();i++){
				int t = Data.getResType(i);
				switch(type){
					case 0:
						// The break ensures a resource matching several masks is added only once.
						for(int n =1;n<Restype.length;n++){
							if((Restype[n]&t) == Restype[n]){
								Game.CopyList[len1++] = i;
								break;
							}
						}
						break;
					case 1:
						if((Restype[0]&t) == Restype[0])Game.CopyList[len1++] = i;
						break;
					case 2:
						if((Restype[1]&t) == Restype[1])Game.CopyList[len1++] = i;
						break;
					case 3:
						for(int n =2;n<Restype.length;n++){
							if((Restype[n]&t) == Restype[n]){
								Game.CopyList[len1++] = i;
								break;
							}
						}
						break;
				}	
			}
		}
	}
}
