package main;

import android.api.lcdui.Graphics;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {
	private Game game;


	int BoxW, BoxH;
	///////////////////////////Top
	int selMenu;
	void gotoTop() {
		// Saves the current state so ExitTop can restore it.
		Game.GAME_OLD_STATE = Game.MainState;
		selectResType = 0;
		Game.MainState = 21;
	}
	void ExitTop() {
		Game.MainState = Game.GAME_OLD_STATE;
	}

	/**
	 * Returns -1 while nothing is chosen, -2 on cancel, or the chosen index on confirm; confirm
	 * and cancel both reset selMenu and the box size so the next menu opens from zero.
	 */
	int showOneMenu(Graphics g, String mun[], int kuangW, boolean CanUseKey) {
		int kuangushen = 24;
		int kh = mun.length * kuangushen + 8;

		if (!CanUseKey) {
			// Each call in draw mode grows the box by a quarter of its target, so it reaches full
			// size after four frames; BoxW and BoxH are clamped below and reset to 0 only on
			// confirm or cancel.
			BoxW += kuangW / 4;
			BoxH += kh >> 2;
			int w = BoxW > kuangW ? kuangW : BoxW;
			int h = BoxH > kh ? kh : BoxH;
			// Centres the box on a 640x384 area; subtraction binds tighter than >>, so this is
			// (640 - w) / 2.
			int x = (640 - w >> 1);
			int y = (384 - h >> 1);
			Paint.DrawImageGroup(Game.g2, Game.img_Actor[36], x, y, w, h, 16, 16);

			// Items are drawn only once the box has reached full size in both directions.
			if (BoxW < kuangW || BoxH < kh) {
			} else {
				int p = 4;
				for(int i=0;i<mun.length;i++){
					int kw=MyFont.stringWidth(mun[i])+8+kuangushen;
					// Caps each item's width to the box's inner width.
					if(kw>w-8)kw=w-8;
					if(selMenu==i){
						x=(640-kw-8>>1);
						int ky=y+p+selMenu*kuangushen;
						kw+=8;
						Paint.DrawBoxes(g, x,ky,kw, kuangushen, new int[]{0x561168, 0xf8d73b, 0x198d8f});
						TextUtil.renderText(g,mun[i] , -1, ky+(kuangushen-MyFont.setFontHeight>>1), 0xffffff, 0x000000, 0x14);
					}
					else{
						Paint.DrawBoxes(g, (640 - kw>>1),y+p+i*kuangushen,kw, kuangushen, new int[]{0x561168, 0xd0c500, 0x167172});
						TextUtil.renderText(g,mun[i] , -1, y+p+i*kuangushen+(kuangushen-MyFont.setFontHeight>>1), 0xffffff, 0x000000, 0x14);
					}
				}
			}
			return -1;
		} else {
			if (BoxW < kuangW || BoxH < kh)return -1;
			// Both branches of showOneMenu share the BoxW/BoxH grow state: while the box is still
			// opening (either size below its target), input is ignored, so a key press can never
			// pick an item that is not yet drawn.
			if (Game.DO_KEY(49184)) { // confirm
				int i = selMenu;
				selMenu = 0;
				BoxH=BoxW=0;
				return i;
			}
			else if (Game.DO_KEY(65536)) { // cancel
				selMenu = 0;
				BoxH=BoxW=0;
				return -2;
			}
			else if (Game.DO_KEY(1028)) { // up
				if (selMenu > 0)
					selMenu--;
			}
			else if (Game.DO_KEY(2304)) { // down
				if (selMenu < mun.length-1)
					selMenu++;
			}

			return -1;
		}

	}

	int DrawHeroList(Graphics g,int kuangW,boolean CanUseKey) {
		if (!CanUseKey) {
			int ku=42;
			int kh = Data.SettingHeroNamber * ku + 8;
			int x = (640 - kuangW >> 1), y = (384 - kh >> 1);
			Paint.DrawBoxes(g, x, y,kuangW, kh,new int[]{0x1f9eb9, 0x234a6b, 0x1f9eb9, 0x234a6b});
			int p = 4;
			for (int i = 0; i < Data.SettingHeroNamber; i++) {
				int w=kuangW-8;
				if(w>kuangW-8)w=kuangW-8;
				if (selMenu == i) {
					Paint.DrawBoxes(g, (640 - w >> 1), y + p + i * ku, w, ku,new int[]{0x276f9f, 0x46bbd3, 0x1f9eb9});
				}
				int hero=Data.HeroSelect;
				DrawUImuster(((640 - w >> 1)+1), y-4 + p + i * ku+15,12,54+hero);
				
				int xx=((640 - w >> 1))+4+44;
				int yy=y + p + i * ku+6;
				
				int _HPx=30,_HPy=-4;
				
				Paint.DrawPic(Game.g2, Game.img_moneyNum, xx+_HPx, yy+_HPy, 7, 7, 10*7, 0);
				// The HP shown comes from Game.HeroPoint, while the maximum and the MP/EX values
				// come from Data.HeroSelect.
				Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroHPing(Game.HeroPoint),xx+_HPx-1,yy+_HPy,7, 7,1, -1);
				Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxHP(hero),xx+_HPx+8,yy+_HPy,7,  7,0, -1);
				// Bar fill is current * 66 / max; for example, 30 of 120 gives 16 pixels. A max of
				// 0 would throw an ArithmeticException.
				int cw = Data.getHeroHPing(Game.HeroPoint) * 66 / Data.getMaxHP(hero);
				Paint.DrawBoxes( Game.g2, xx, yy + _HPy+7,66, 5,new int[]{0x333333, 0x600502});
				Paint.DrawBoxes( Game.g2, xx, yy + _HPy+7,cw, 5,new int[]{0x333333, 0xff0000});
				
				int _MPx=30,_MPy=9;
				
				Paint.DrawPic(Game.g2, Game.img_moneyNum, xx+_MPx, yy+_MPy, 7, 7, 10*7, 0);
				Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroMPing(hero),xx+_MPx-1,yy+_MPy,7, 7,1, -1);
				Paint.showNum(Game.g2, Game.img_moneyNum, Data.getMaxMP(hero),xx+_MPx+8,yy+_MPy,7,  7,0, -1);
				cw = Data.getHeroMPing(hero) * 66 / Data.getMaxMP(hero);
				Paint.DrawBoxes( Game.g2, xx,yy+7+_MPy,66, 5,new int[]{0x333333, 0x2d3c5a});
				Paint.DrawBoxes( Game.g2, xx, yy + 7+_MPy,cw, 5,new int[]{0x333333, 0x5ec4ff});
				
				int _EXx=30,_EXy=22;
				
				Paint.DrawPic(Game.g2, Game.img_moneyNum, xx+_EXx, yy+_EXy, 7, 7, 10*7, 0);
				Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroEXing(hero),xx+_EXx-1,yy+_EXy,7, 7,1, -1);
				Paint.showNum(Game.g2, Game.img_moneyNum, Data.getLvUpEx(hero),xx+_EXx+8,yy+_EXy,7,  7,0, -1);
				cw = Data.getHeroEXing(hero) * 66 / Data.getLvUpEx(hero);
				Paint.DrawBoxes( Game.g2, xx,yy+7+_EXy,66, 5,new int[]{0x333333, 0x2d3c5a});
				Paint.DrawBoxes( Game.g2, xx, yy + 7+_EXy,cw, 5,new int[]{0x333333, 0xffff00});
			}
			return -1;
		} else {
			// Unlike showOneMenu, confirm here leaves selMenu as it is, so the same row is still
			// highlighted when the list is shown again.
			if (Game.DO_KEY(49184)) { // confirm
				int i = selMenu;
				return i;
			}
			else if (Game.DO_KEY(65536)) { // cancel
				selMenu = 0;
				return  -2;
			}
			else if (Game.DO_KEY(1028)) { // up
				if (selMenu > 0)
					selMenu--;
			}
			else if (Game.DO_KEY(2304)) { // down
				if (selMenu < Data.SettingHeroNamber-1)
					selMenu++;
			}

			return -1;
		}

	}
	
	
	///////////////////////////////ListMenu
	int SelectTextPoint;
	private int ListP, ListPoint;
	boolean isQuestionTheAnswer;

	private boolean upkey, downkey,leftkey,rightkey;
	
	
	int selectResType;
	
	/**
	 * Scrolling list: ListP is the index of the first visible row and ListPoint is the highlighted
	 * row within the window, so the selected item is ListP + ListPoint. Key flags are read and
	 * cleared after drawing, so a move shows on the next frame.
	 */
	void WeaponLvUpList(Graphics g, int x, int y,int kuangW, int kuangH) {
		if (Game.CopyList == null)
			return;
		int Itemlen = Game.CopyList.length;
		int dh = 27;
		int d = dh - MyFont.setFontHeight >> 1;
		int showNumber = kuangH / dh;
		if (Itemlen < showNumber)
			showNumber = Itemlen;

		showUImuster(0,0+ListPoint * 27,12,77);
		for (int j = 0; j < showNumber; j++) {
			int ID = Game.CopyList[ListP + j];
			ID = Data.getBAG_ID(0, ID);
			DrawResIcom(Game.img_Actor[65],x - 22, (y -2) + d + j * dh,ID);
			String name = Data.getResName(ID) + Text.UsualSign[9] + Data.getBAG_NUM(0, Game.CopyList[ListP + j])+Text.UsualText[83] +Text.UsualSign[10];
			if (j == ListPoint) {
				Paint.DrawString(g, name, 0x161745, x+ (125 - MyFont.stringWidth(name)>>1), j * dh+(y + d), 0x10|0x4);
			} else {
				Paint.DrawString(g, name, 0xcce7f8, x+ (125 - MyFont.stringWidth(name)>>1), j * dh+(y + d), 0x10|0x4);
			}
		}
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + kuangW - 7, y + 2, 6, 4, 0, 0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + kuangW - 7, y + 2 + 8 + showNumber * dh - 15, 6, 4,0, 4);
		Paint.DrawBoxes(g, x + kuangW-6, y +2+8, 4, showNumber * dh-16, new int[]{0x234a6d});
		// The thumb position scales the selected index over the track height; for example, with 4
		// rows (track 92) and 10 items, item 5 sits 46 pixels down. With more items than track
		// pixels, the integer height becomes 0.
		Paint.DrawBoxes(g, x + kuangW-7, y  +2+8+ (ListP + ListPoint)* (showNumber * dh-16)/ Itemlen,	6, (showNumber * dh-16) / Itemlen,	new int[]{0x234a6d, 0xffee5c});
		if (upkey) {
			if (ListPoint > 0)
				ListPoint--;
			else if (ListPoint == 0) {
				if (ListP > 0)
					ListP--;
			}
			upkey = false;
		}
		if (downkey) {
			// Down moves the highlight until the last visible row, then scrolls the window until
			// the last item is selected.
			if (ListPoint < showNumber - 1)
				ListPoint++;
			else if (ListPoint == showNumber - 1) {
				if (ListP + ListPoint < Itemlen - 1)
					ListP++;
			}
			downkey = false;
		}
	}

	void NewResList(Graphics g, int x, int y,int kuangW, int kuangH) {
		if (Game.CopyList == null)
			return;
		int Itemlen = Game.CopyList.length;
		int dh = 27;
		int d = dh - MyFont.setFontHeight >> 1;
		int showNumber = kuangH / dh;
		if (Itemlen < showNumber)
			showNumber = Itemlen;

		showUImuster(0,0+ListPoint * 27,12,77);
		for (int j = 0; j < showNumber; j++) {
			int ID = Game.CopyList[ListP + j];
			DrawResIcom(Game.img_Actor[65],x - 20, y + 5+ j * dh,Data.getCreatResID(ID));
			if (j == ListPoint) {
				Paint.DrawString(g, Data.getResName(Data.getCreatResID(ID)), 0x161745, x+ (124 - MyFont.stringWidth(Data.getResName(Data.getCreatResID(ID)))>>1), j * dh
						+ (y  + d), 0x10 | 0x4);
			} else {
				Paint.DrawString(g, Data.getResName(Data.getCreatResID(ID)), 0xcce7f8, x+ (124 - MyFont.stringWidth(Data.getResName(Data.getCreatResID(ID)))>>1), j * dh
						+ (y + d), 0x10 | 0x4);
			}
		}
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + kuangW - 7, y + 2, 6, 4, 0, 0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + kuangW - 7, y + 2 + 8 + showNumber * dh - 15, 6, 4,0, 4);
		Paint.DrawBoxes(g, x + kuangW-6, y +1+8, 4, showNumber * dh-16, new int[]{0x234a6d});
		int YY=((showNumber * dh-16) / Itemlen);
		// The thumb is kept at least 3 pixels tall so it stays visible on long lists.
		Paint.DrawBoxes(g, x + kuangW-7, y +8+(ListP + ListPoint)* (showNumber * dh-16)/ Itemlen,	6, YY>3?YY:3,	new int[]{0x234a6d, 0xffee5c});
		if (upkey) {
			if (ListPoint > 0)
				ListPoint--;
			else if (ListPoint == 0) {
				if (ListP > 0)
					ListP--;
			}
			upkey = false;
		}
		if (downkey) {
			if (ListPoint < showNumber - 1)
				ListPoint++;
			else if (ListPoint == showNumber - 1) {
				if (ListP + ListPoint < Itemlen - 1)
					ListP++;
			}
			downkey = false;
		}
	}

	/**
	 * Grid of listw x listh icons, filled row by row. Up and down move by a whole row, and
	 * scrolling shifts ListP by listw so columns stay aligned.
	 */
	void DrawShopList(Graphics g,int x, int y, int listw, int listh, boolean canBuy, boolean playerCanUseKey)
	{
		if(Game.CopyList==null)return;
		int sdw=30;
		int shdh=26;
		int len=listw*listh;
		if(Game.CopyList.length<len){
			len=Game.CopyList.length;
		}
		for (int lp = 0; lp < len; lp++) {
			if(ListP+lp<Game.CopyList.length){
				DrawResIcom(Game.img_Actor[65],((lp%listw)*sdw+x), (lp/listw)*shdh+y ,Game.CopyList[ListP+lp]);
			}
		}
		if(playerCanUseKey){
			DrawUImuster(((ListPoint%listw)*sdw+x), (ListPoint/listw)*shdh+y ,12,78);
		}
		
		Paint.DrawPic(Game.g2, Game.img_listIcon, x-8+(listw*sdw), y-5, 6, 4, 0, 0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, x-8+(listw*sdw), (listh*25+y-10+5), 6, 4,  0, 4);
		Paint.DrawBoxes(g, x-8+(listw*sdw)+1, y, 4, listh*shdh-9, new int[]{0x234a6d});
		// The number of rows, rounded up; for example, 7 items in 3 columns is 3 rows.
		int itemTotal=Game.CopyList.length/listw+(Game.CopyList.length%listw>0?1:0);
		Paint.DrawBoxes(g, listw*sdw + (x-8), y+(getListTextID()/listw)*(((listh*shdh-9)/itemTotal)), 6, ((listh*shdh-9)/itemTotal), new int[]{0x234a6d,0xffee5c});
		
		if (upkey) {
			if(ListPoint>=listw)
				ListPoint-=listw;
			else if(ListP>=listw)
				ListP-=listw;
			upkey = false;
		}
		if (downkey) {
			if(ListPoint<listw*listh-listw){
				ListPoint+=listw;
				// If the row below is only partly filled, the cursor is pulled back to the last
				// item.
				if(getListTextID()>Game.CopyList.length-1){ListPoint-=getListTextID()-(Game.CopyList.length-1);}
			}
			else if(getListTextID()/listw<itemTotal-1){
				ListP+=listw;
				if(getListTextID()>Game.CopyList.length-1){ListPoint-=getListTextID()-(Game.CopyList.length-1);}
			}
			downkey = false;
		}
		if (leftkey) {
			if(ListPoint>0)
				ListPoint--;
			else{
				// At the first cell of the window, left scrolls up one row and lands on that row's
				// last column.
				if (ListP > 0){
					ListP-=listw;
					ListPoint+=listw-1;
				}
			}
			leftkey = false;
		}
		if (rightkey) {
			if(ListPoint<len-1&&getListTextID()<Game.CopyList.length-1)
				ListPoint++;
			else if(getListTextID()<Game.CopyList.length-1){
				// Past the last cell of the window, right scrolls one row and wraps to the first
				// column of the new bottom row.
				ListP+=listw;
				ListPoint-=listw;
				ListPoint++;	
			}
			rightkey = false;
		}
	}
	/**
	 * col[0] holds per-item colours for the selected row and col[1] for the others, both indexed
	 * by the absolute item index.
	 */
	void CommonList(Graphics g, String[] name,int col[][],int x, int y, int kuangW, int kuangH,int kuangT,int kuangTW,int kuangG,int kuangGW) {
		int Itemlen = name.length;
		if (Itemlen <= 0)
			return;
		int dh = 30;
		int d = dh - MyFont.setFontHeight >> 1;
		int KuangWidth = kuangW-8;
		int d2 =6>> 1;
		int showNumber = kuangH / dh;
		if (Itemlen < showNumber)
			showNumber = Itemlen;

		for (int j = 0; j < showNumber; j++) {
			String s = name[ListP + j];
			int w = MyFont.stringWidth(s);
			if (j == ListPoint) {
				DrawUImuster((x+(kuangW-8-kuangTW>>1)),(y+3+ListPoint * dh),12,kuangT);
				Paint.DrawString(g,s ,col[0][ListP+j], x+ (KuangWidth - w>>1), j * dh+(y+d), 0x0);

			} else {
				DrawUImuster((x+(kuangW-8-kuangTW>>1)),(y+3+j * dh),12,kuangG);
				Paint.DrawString(g,s ,col[1][ListP+j], x+ (KuangWidth - w>>1), j * dh+(y+d), 0x0);
			}
		}
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + kuangW - 7, y+4, 6, 4, 0, 0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + kuangW - 7, y +3+8+ showNumber * dh - 15, 6, 4,0, 4);
		Paint.DrawBoxes(g, x + kuangW-6, y +2+8, 4, showNumber * dh-16, new int[]{0x234a6d});
		Paint.DrawBoxes(g, x + kuangW-7, y +2+8+(ListP + ListPoint)* (showNumber * dh-16)/Itemlen,6,(showNumber * dh-16) / Itemlen,new int[]{0x234a6d, 0xffec70});
		if (upkey) {
			if (ListPoint > 0)
				ListPoint--;
			else if(ListPoint==0){
				if (ListP >0){
					ListP--;
				}
				else{
					// Up from the first item wraps to the end: the last window is shown with its
					// last row selected.
					ListPoint=showNumber-1;
					ListP=Itemlen-ListPoint-1;
				}
			}
			upkey = false;
		}
		if (downkey) {
			if (ListPoint < showNumber - 1)
				ListPoint++;
			else if (ListPoint == showNumber - 1){
				if (ListP + ListPoint < Itemlen - 1)
					ListP++;
				else{
					// Down from the last item wraps back to the top.
					ResetRenderbox();
				}
			}
			downkey = false;
		}
	}
	void CommonList(Graphics g, String[] name, int x, int y, int kuangW, int kuangH) {
		int Itemlen = name.length;
		if (Itemlen <= 0)
			return;
		int dh = 30;
		int d = dh - MyFont.setFontHeight >> 1;
		int KuangHeight = 24;
		int KuangWidth = kuangW-8;
		int d2 =6>> 1;
		int showNumber = kuangH / dh;
		if (Itemlen < showNumber)
			showNumber = Itemlen;

		for (int j = 0; j < showNumber; j++) {
			String s = name[ListP + j];
			int w = MyFont.stringWidth(s);
			if (j == ListPoint) {
				int[] col=new int[]{0x4f2808, 0xf3a425, 0xa64214, 0xddb299, 0xfcd497};
				int kw=w+col.length*2;
				Paint.DrawBoxes(g, x+ (KuangWidth - kw>>1), ListPoint * dh
						+ (y+3), kw, KuangHeight,col);
				Paint.DrawString(g,s ,0x0, x+ (KuangWidth - w>>1), y + d + j * dh, 0x0);

			} else {
				int[] col=new int[]{0x4f2808, 0xa64214, 0xac7790a, 0xddb299, 0x9d8b3c};
				int kw=w+col.length*2;
				Paint.DrawBoxes(g, x+ (KuangWidth - kw>>1), j * dh
						+ (y+3), kw, KuangHeight,col);
				Paint.DrawString(g,s ,0xffffff, x+ (KuangWidth - w>>1), y + d + j * dh, 0x0);
			}
		}
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + kuangW - 7, y+4, 6, 4, 0, 0);
		Paint.DrawPic(Game.g2, Game.img_listIcon, x + kuangW - 7, y +3+8+ showNumber * dh - 15, 6, 4,0, 4);
		Paint.DrawBoxes(g, x + kuangW-6, y +2+8, 4, showNumber * dh-16, new int[]{0x234a6d});
		Paint.DrawBoxes(g, x + kuangW-7, y +2+8+(ListP + ListPoint)* (showNumber * dh-16)/Itemlen,6,(showNumber * dh-16) / Itemlen,new int[]{0x234a6d, 0xffec70});
		if (upkey) {
			if (ListPoint > 0)
				ListPoint--;
			else if(ListPoint==0){
				if (ListP >0){
					ListP--;
				}
			}
			upkey = false;
		}
		if (downkey) {
			if (ListPoint < showNumber - 1)
				ListPoint++;
			else if (ListPoint == showNumber - 1){
				if (ListP + ListPoint < Itemlen - 1)
					ListP++;
			}
			downkey = false;
		}
	}
	void setUpAction() {
		upkey = true;
	}

	void setDownAction() {
		downkey = true;
	}

	void setLeftAction() {
		leftkey = true;
	}

	void setRightAction() {
		rightkey = true;
	}

	void ResetRenderbox() {
		ListPoint = ListP = 0;
	}

	int getListTextID() {
		return ListP + ListPoint;
	}
	void setQuestionTheAnswer(int ID){
		SelectTextPoint=ID;
		isQuestionTheAnswer=true;
	}
	void QuestionTheAnswer(){
		// Text.QuestionTheAnswer stores three strings per question, taken from SelectTextPoint * 3
		// onward.
		int s=renderYesNO(Text.QuestionTheAnswer[SelectTextPoint*3],Text.QuestionTheAnswer[SelectTextPoint*3+1],Text.QuestionTheAnswer[SelectTextPoint*3+2]
			,-1);
		// renderYesNO returning 0 means no answer yet, so the dialog stays open. 1 runs the action
		// for the question, and 2 closes the dialog.
		if(s!=0){
			if(s==1){
				switch(SelectTextPoint){
					case 0:
						Game.sc.setGoMap(Data.SettingWordlGate, Data.selectMapDoor);
						isQuestionTheAnswer=false;
						break;
					case 1:
						game.gotoRecord(false);
						isQuestionTheAnswer=false;
					break;
				}
			}
			else if(s==2){
				isQuestionTheAnswer=false;
			}
		}
	}

}
