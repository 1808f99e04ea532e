package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;
import com.cyrivik.DYG.MM.V1.R;

import king86.Common;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

class UsedMethods {
	// 子弹信息
	int[][] Bullet;

	
	int getBulletData(int ID, int Frame, int Data) {
		int Results = 0;
		switch (ID) {
		case 1:// 玩法选择界面用到的子弹
			int mImageBullet[][] = { { 10, 4, 0 }, { 10, 4, 0 }, { 10, 4, 0 },
					{ 10, 4, 0 }, { 10, 4, 0 }, { 10, 4, 0 }, { 10, 5, 0 }, { 10, 5, 0 },
					{ 10, 5, 0 }, { 10, 5, 0 }, };
			Results = mImageBullet[Frame][Data];
			break;
		}
		return Results;
	}

	void DrawBullet() {
		int MX, MY, Fram;

		for (int i = 0; i < Bullet.length; i++) {
			if (Bullet[i][0] == 0) {
				continue;
			}
			MX = Bullet[i][1];
			MY = Bullet[i][6];

			Fram = Bullet[i][2];

			switch (Bullet[i][0]) {
			case 1:
			case 2:
				// 子弹实体
				DrawUImuster(MX, MY, 54, Fram);
				break;
			}
		}
	}

	boolean isDalog = false;

	// 打字函数
	boolean DrawBoxPrint(String String, int x, int y,  int box_w, int box_H, int color,
			boolean key) {
		if(x==-1){
			int screen_w = 640;
			// A value of -1 for x centers the box on the 640 pixel wide screen.
			x=(screen_w-box_w)>>1;
		}
		TextUtil.drawPrint(Game.g2, String, color,
				x, y, box_w, box_H, false, 0);
		
		boolean visable = false;
		// A key press while text is typing shows the rest of the text at once. Either way the
		// press is reported as true, so the caller can react.
		if (Game.ButtonPress) {
			if (!TextUtil.isPrintOver()) {
				visable = true;
				TextUtil.breakPrint();
			} else {
				visable = true;
			}
		}
		return visable;
	}

	void initSoundEffect() {
		Game.Sound_Effect.preloadEffect("sound/worning.ogg");
		Game.Sound_Effect.preloadEffect("sound/baoqi.ogg");
		Game.Sound_Effect.preloadEffect("sound/button.ogg");
		Game.Sound_Effect.preloadEffect("sound/gamewin.ogg");
		Game.Sound_Effect.preloadEffect("sound/Eat.ogg");
		Game.Sound_Effect.preloadEffect("sound/changeweapon.ogg");
		Game.Sound_Effect.preloadEffect("sound/Ice.ogg");
		Game.Sound_Effect.preloadEffect("sound/showwinnumber.ogg");
		Game.Sound_Effect.preloadEffect("sound/enemyshouman.ogg");
		Game.Sound_Effect.preloadEffect("sound/enemypangman.ogg");	
		Game.Sound_Effect.preloadEffect("sound/enemywonman.ogg");
		Game.Sound_Effect.preloadEffect("sound/BossLight.ogg");
		

		// This preloads attack2 through attack6. attack1 is left out.
		for (int i = 2; i <= 6; i++) {
			Game.Sound_Effect.preloadEffect("sound/attack" + i + ".ogg");
		}
	}

	  public void PlaySound(int SoundCode) {
	      if(Game.s_bIsSound){
	          switch(SoundCode) {
	          case 1://菜单
	            Game.sound_MIDI.Start(R.raw.menu, true);
	              break;
	          case 2://关卡
	            Game.sound_MIDI.Start(R.raw.gate, true);
	              break;
	          case 3://攻击声音
	        	 Game.Sound_Effect.playEffect("sound/attack1.ogg" ,false);
	              break;
	          case 6:
	        	  Game.Sound_Effect.playEffect("sound/ok.ogg" ,false);
				break;
	          case 8://攻击声音
	        	  Game.Sound_Effect.playEffect("sound/attack2.ogg" ,false);
	              break;
	          case 10://警报声音
	        	  Game.Sound_Effect.playEffect("sound/worning.ogg" ,false);
	              break;
	          case 11://游戏胜利
	        	  Game.Sound_Effect.playEffect("sound/gamewin.ogg" ,false);
	              break;
	          case 12://飙气
	        	  Game.Sound_Effect.playEffect("sound/baoqi.ogg" ,false);
	              break;
	          case 13://按钮
	        	  Game.Sound_Effect.playEffect("sound/button.ogg" ,false);
	              break;
	          case 14://菜单
	              Game.sound_MIDI.Start(R.raw.home, true);
	              break;
	          case 15://攻击声音
	        	  Game.Sound_Effect.playEffect("sound/attack3.ogg" ,false);
	              break;
	          case 16://攻击声音
	        	  Game.Sound_Effect.playEffect("sound/attack4.ogg" ,false);
	              break;
	          case 17://攻击声音
	        	  Game.Sound_Effect.playEffect("sound/attack5.ogg" ,false);
	              break;
	          case 18://小怪死亡
	        	  Game.Sound_Effect.playEffect("sound/enemydie1.ogg" ,false);
	              break;
	          case 19://Boss死亡
	        	  Game.Sound_Effect.playEffect("sound/enemydie2.ogg" ,false);
	              break;
	          case 20://吃道具
	        	  Game.Sound_Effect.playEffect("sound/Eat.ogg" ,false);
	              break;
	          case 21:
	        	  Game.Sound_Effect.playEffect("sound/attack6.ogg" ,false);
				break;
	          case 22:// 人物变身
	        	  Game.Sound_Effect.playEffect("sound/changeweapon.ogg" ,false);
	              break;
	          case 23:// 技能冰冻声
	        	  Game.Sound_Effect.playEffect("sound/Ice.ogg" ,false);
	              break;
	          case 24:// 吃所有玉米
	        	  Game.Sound_Effect.playEffect("sound/EatAll.ogg" ,false);
	              break;
	          case 25:
	        	  Game.Sound_Effect.playEffect("sound/BossLight.ogg" ,false);
				break;
				case 26:
					Game.Sound_Effect.playEffect("sound/showwinnumber.ogg" ,false);
					break;
					case 27://霸王
					Game.Sound_Effect.playEffect("sound/enemyshouman.ogg" ,false);
					break;
									case 28://红庄
					Game.Sound_Effect.playEffect("sound/enemywonman.ogg" ,false);
					break;
									case 29://银蜡
					Game.Sound_Effect.playEffect("sound/enemypangman.ogg" ,false);
					break;
	          }
	      }else{
	          // With sound turned off, every request stops the music track instead of playing
	          // anything.
	          StopSound(-1);
	      }
	  }

	  
	  public void StopSound(int soundCode) {
	    Data.out("StopSound:"+soundCode);
	    Game.sound_MIDI.Stop();
	  }
	  
	int CurtainFrame = 0;//开场幕布帧数
	int WorldMove = 0;//开场文字滚动位置
	String[] preamble_text;
	int PreambleState=0;
	/**
	 * 开始动画
	 */
	void preamble(Graphics g) {
		Paint.clearRect(g, 0);
		int limt = 30;
		// len is how many rows of text fit in the 324 pixel band between the curtains, plus two so
		// partial rows at both edges get drawn.
		int len = 324/(MyFont.setFontHeight+2)+2;//(324)384-60 
		if(PreambleState==0){
			// The curtains close first, 30 frames at one pixel each, and the text starts moving
			// only after that. On exit they open again before the state is restored.
			if(CurtainFrame>=limt){ 
				int index = 0;
				// index skips the lines that have already scrolled off the top, so only the
				// visible window of preamble_text is drawn each frame.
				if(limt-(354-WorldMove)>0){
					index = (limt-(354-WorldMove))/(MyFont.setFontHeight+2);
				}
				int endindex=0;
				if(index+len>preamble_text.length){
					endindex = preamble_text.length;
				}else{
					endindex = index+len;
				}
				for (int i = index; i < endindex; i++) {
					String string = preamble_text[i];
					int y = 354-WorldMove;
					TextUtil.renderText(g, string,-1,(MyFont.setFontHeight+2)*i + y,0xfaee2f,0x69024d,20);
				}
				WorldMove+=2;
				// The scroll ends once the last line has passed the whole visible band, which is
				// the text height plus the screen height less the curtain margin.
				if(WorldMove>(preamble_text.length+1)*(MyFont.setFontHeight+2)+384-60){
					PreambleState = 1;
				}
			}else{
				CurtainFrame++;
			}
			TextUtil.renderSelection(g, null, "跳过");
			if(Game.DO_KEY(65536)){
				PreambleState = 1;
			}
		}else{
			if(CurtainFrame>0){
				CurtainFrame--;	
			}else{
				PreambleState = 0;
				WorldMove = 0;
				// The text is dropped so the next opening scene has to set preamble_text again
				// before it starts.
				preamble_text = null;
				Game.MainState = Game.GAME_OLD_STATE;
			}
		}
		Paint.clip(g, 0, 0, 640, 384);
		Paint.DrawBox(g, 0, 0, 640, CurtainFrame, 0);
		Paint.DrawBox(g, 0, 384-CurtainFrame, 640, CurtainFrame, 0);
	}
	
	  int pageY = 0;
	  public void SHOWTEXT(Graphics g,String[] helptext,int x,int y,int HEIGHT,Image backGround,Image backGround1) {
		  	// Lines per page are the rows that fit between y and HEIGHT, minus one. If that comes
		  	// to zero or less, the page count below divides by zero.
		  	int TEXT_H=(HEIGHT-y)/(MyFont.setFontHeight+2)-1;
		  	if ((helptext.length%TEXT_H)==0)Page=helptext.length/TEXT_H;
		  	else Page=helptext.length/TEXT_H+1;
		  	int TEXT_NUM=0;
		  	// The last page shows only the lines that remain. Example: 23 lines at 10 per page
		  	// makes page index 2 show 3 lines.
		  	if((PageCount+1)*TEXT_H>=helptext.length) TEXT_NUM=helptext.length-(PageCount*TEXT_H);
		  	else TEXT_NUM=TEXT_H;
		  	Paint.clearRect(g, 0);
		  	if (backGround!=null) Paint.DrawPic(g, backGround, 0, 0);
		  	if (backGround1!=null) Paint.DrawPic(g, backGround1, 0, 0);
		  	for (int i=0;i<TEXT_NUM;i++){
		  		Paint.DrawString(g, helptext[i+(PageCount*TEXT_H)], 0xffe129, x,y+i*(MyFont.setFontHeight+2), 17);
		  	}
		  	TextUtil.renderSelection(g, (PageCount+1)+"/"+Page, "返回");
		  	
	  }
	  
	  public void setPageUP() {
			if(PageCount>0){
				PageCount--;
			}
		}
	  public void setPageDown() {
			if(PageCount<Page-1){
				PageCount++;
			}
		}
	  
	  public void setPageReset() {
			PageCount = 0;
	  }
	  int BoxHeight = 0;
	  public void DarwText(Graphics g,String about) {
		  int limtX;
		  if(!Game.SpecallUIMessbuy)
		  	limtX = 135;
		  else
			  limtX = 150;
		  int limtY;
		  if(!Game.SpecallUIMessbuy)
			  limtY = 30;
		  else
			  limtY = 15;
		  int w;
		  if(!Game.SpecallUIMessbuy)
			  w =226;
		  else
		  	w =226; 
		  int BoxWidth = w-9;
		  BoxHeight = 60;
		  int x =430;
		  int y =  265;
		  pageY = 0;
		  Paint.clip(g, x-limtX, y+pageY-limtY,  BoxWidth,  BoxHeight );
		  g.setColor(0xefffa4);
		  // Lines wider than BoxWidth wrap; all of them are laid out and the running offset in
		  // pageY grows per line, so pageY ends as the total text height that setTextUP and
		  // setTextDown compare against BoxHeight.
		  String[] help = TextUtil.splitString(about,  BoxWidth );
		  for(int i=0;i<help.length;i++){
		      // Page holds the scroll offset, zero or negative; it shifts every line up, and lines
		      // whose offset leaves the 0 to 383 band are skipped.
		      if(Page+pageY>=0 && Page+pageY<384)
			  Paint.DrawStringClip(g, help[i], 0xffffff, x-limtX, Page+y+pageY-limtY, 20);
		  pageY += MyFont.setFontHeight+1;
		  }
	  }
	  
		public void DarwGateMessbuyText(Graphics g,String about) {
			  int limtY = 45;
			  int w = 206;
			int BoxWidth = w-9;
		     BoxHeight = 60;
				  int x =  385;
				  int y =  265;
				  pageY = 0;
				  Paint.clip(g, x, y+pageY-limtY,  BoxWidth,  BoxHeight+ (MessBuy.MessDalogID==1?40:0));
				  g.setColor(0xefffa4);
				  String[] help = TextUtil.splitString(about,  BoxWidth);
				  for(int i=0;i<help.length;i++){
				      if(Page+pageY>=0 && Page+pageY<384)
					  Paint.DrawStringClip(g, help[i], 0xffffff, x, Page+y+pageY-limtY, 20);
				  pageY += MyFont.setFontHeight+1;
				  }
			}
	  
	 
	  
	  public boolean isDarwTextEnd() {
		  return true;
	  }
	  
	  public void setTextUP() {
			if(BoxHeight<pageY){
				Page+=MyFont.setFontHeight;
				if(Page>0) Page = 0;
			}
			// pageY is cleared here, so the next DarwText call has to run before another scroll
			// step can see the text height again.
			pageY = 0;
		}
		public void setTextDown() {
			if(BoxHeight<pageY){
				Page-=MyFont.setFontHeight;
				// Page is clamped to minus the overflow, so the last line stops at the bottom of
				// the box. Example: pageY 100 and BoxHeight 60 give a lowest Page of -40.
				if(Page<-(pageY-BoxHeight)) Page=-(pageY-BoxHeight);
			}
			pageY = 0;
		}
		
		public void setTextReset() {
			BoxHeight = 0;
			pageY = 0;
			Page = 0;
		}
		 int Page = 0;
		 int PageCount = 0;
		 
		 int attkillcou = 0;
		long HitTime = 0;

		 void setAddattkill(boolean DoubleAttack){
			 // Hits that come 2000 ms or more after the previous one begin a new combo. The best
			 // combo so far is saved before the counter can reset.
			 int AttLh = (int)(System.currentTimeMillis()-HitTime);
			 if(Data.AttackTimes<attkillcou)Data.AttackTimes=attkillcou;

			 if(AttLh>=2000){
				 attkillcou = 0;
			 }
			 HitTime = System.currentTimeMillis();
			 attkillcou++;

      if (IsShowEnergyUI) {
				RecordKillcou++;
				// The fill height is in proportion to kills over MaxKillcou. If MaxKillcou is zero
				// this division throws.
				energyKillcou = RecordKillcou * UIScreen.icon[94].getHeight() / MaxKillcou;
			} else {
				// When the energy UI is hidden the bar is drawn full, at the icon's height.
				energyKillcou = MaxKillcou
						* UIScreen.icon[94].getHeight() / MaxKillcou;
			}

			attkillFrame = 0;
			doublehit = DoubleAttack;
			showHitNum();
		}
	 		
	int attkillFrame = 0;
	boolean doublehit = false;

	void showHitNum() {
		int pos_hui = 505;
		int pos_x = 140;
		int chars[] = new int[4];

		if (Data.CheckStopActorActionTime()) {
			return;
		}
		if (attkillcou >= 1) {
			if (attkillcou >= 1 && attkillFrame >= 0) {

				if (attkillcou > 9999) {
					attkillcou = 9999;
				}
				chars[3] = (attkillcou / 1000) % 10;
				chars[2] = (attkillcou / 100) % 10;
				chars[1] = (attkillcou / 10) % 10;
				chars[0] = (attkillcou / 1) % 10;
				int Pic[] = { 00, 1, 2, 3, 4, 5, 5, 5, 5, 6, 7 };
				int totalwIndex = 4;
				// Leading zero digits are trimmed, but at least one digit is always kept. Example:
				// 305 gives three digits.
				while (totalwIndex > 1 && chars[totalwIndex - 1] <= 0) {
					totalwIndex--;
				}
				for (int i = 0; i < totalwIndex; i++) {
					// Digits go from right to left, 35 pixels apart, with the ones digit at x 413.
					// The frame index is the digit plus one.
					int id = Game.sc.CreatHitNumber(Game.sc.HitNumber[i],
							16, chars[i] + 1, false, 413 - i * 35,
							pos_x, 202);
					Game.act[id].isCameryControl = false;
				}

				int id = Game.sc.CreatHitNumber(Game.sc.HitNumber[4], 16,
						0, false, pos_hui, pos_x, 200);
				Game.act[id].isCameryControl = false;

				attkillFrame++;
				// attkillFrame runs through the length of Pic and then goes to -1, which blocks
				// more number spawns until setAddattkill sets it back to 0.
				if (attkillFrame >= Pic.length) {

					attkillFrame = -1;
				}
			}
		}

	}
	
  int RecordKillcou = 0;
   long BeginRecordTime = 0;
   int Time = 0;
  int energyKillcou = 0;

  boolean Weapon_TuMoIsMiss() {
	      long EndTime = 0;

	      boolean RetuValue = false;

	      if (BeginRecordTime != 0) {
	          EndTime = System.currentTimeMillis();
	          long halfTime = EndTime - BeginRecordTime;

	          // The transformed weapon lasts 5000 ms from BeginRecordTime. A zero BeginRecordTime
	          // means no transform is active.
	          if (halfTime >= 5000) {
	        	  DeleteHeroEnergyData();
	        	  RetuValue =true; 
	          }
	      }
	      return RetuValue;
	  }

	 void DeleteHeroEnergyData() {
		  if(Game.MainState==7 && !Game.Buy.MessShoping){
			  UIScreen.FindUIKey("BaoQiNengLiang").setVisible(false);
		  }
	      energyKillcou = 0;
	      RecordKillcou = 0;
	      BeginRecordTime = 0;
	      Time = 0;
	  }

	int MaxKillcou = 0;

  void AttKillcouChangeWeaponint() {
		Actor bullet = Game.act[Game.HeroPoint];
		if (bullet.Type != 35) {
			// The transform fires only when the kill count equals MaxKillcou exactly and no timer
			// is running yet, so it cannot fire twice while active.
			if (RecordKillcou == MaxKillcou) {
				if (BeginRecordTime == 0) {
					// The current type is saved before ChangeToActor turns the hero into type 35,
					// so it can be restored later.
					bullet.RecordType = bullet.Type;
					BeginRecordTime = System.currentTimeMillis();
					IsShowEnergyUI = false;
					Game.UM.PlaySound(22);
					bullet.NewMyselfAttackActor(33, 2, false, 0, 0,
							bullet.Layer + 1);
					bullet.ChangeToActor(35, bullet.RecordState,
							bullet.RecordStateCode);
				}
			}
		}
	}

	  boolean IsShowEnergyUI=false;

	// 滚动广播
	int BroadState = 0;
	int BroadFrame = 0;
	int BroadLike = 0;
	String[] BroadText;

	void RemoveBroadcast() {
		BroadState = 0;
		BroadFrame = 0;
		BroadText = null;
	}

	// like:播放次数，小于0时循环播放
	void addBroadcast(String text, int like) {
		// A new message is ignored while one is still showing. It has to finish or be cleared by
		// RemoveBroadcast first.
		if (BroadState == 0) {
			BroadState = 1;
			BroadLike = like;
			BroadText = TextUtil.splitString(text, 640);
		}
	}

	void showBroadcast(int y) {
		if (isDalog || BroadState == 0) {
			return;
		}
		int LineCol[] = { 0x441d02, 0xd2941d, 0x441d02, 0x620506 };
		int LineW = LineCol.length;
		// The box height is the text rows plus two pixels for each border line colour. BroadFrame
		// grows toward this while the box opens.
		int boxH = LineW * 2 + MyFont.setFontHeight * BroadText.length;
		int TextW = MyFont.stringWidth(BroadText[0]);
		if (BroadState < 4) {
			Paint.DrawBoxes(Game.g2, -LineW, y, 640 + LineW * 2,
					BroadState == 2 ? boxH : BroadFrame, LineCol);
			Paint.clip(Game.g2, 0, y, 640, BroadState == 2 ? boxH
					: BroadFrame - LineW);
			for (int i = 0; i < BroadText.length; i++) {
				Paint.DrawStringClip(Game.g2, BroadText[i], 0xffffff,
						(640 - TextW) >> 1, y + LineW + MyFont.setFontHeight * i, 20);
			}
		}
		switch (BroadState) {
		case 1:// 展开
			BroadFrame += 4;
			if (BroadFrame >= boxH) {
				BroadFrame = 0;
				BroadState = 2;
			}
			break;
		case 2:// 停留
			BroadFrame++;
			if (BroadFrame >= 30) {
				BroadFrame = boxH;
				BroadState = 3;
			}
			break;
		case 3:// 收起
			BroadFrame -= 4;
			// Closing counts down past zero, not down to it, so the box fully disappears before
			// the pause stage starts.
			if (BroadFrame < 0) {
				BroadFrame = 0;
				BroadState = 4;
			}
			break;
		case 4:// 间隔
			BroadFrame++;
			if (BroadFrame >= 10) {
				BroadFrame = 0;
				// A negative count loops forever. Otherwise each cycle uses up one play. A count
				// of zero passed in goes negative here and then also loops forever.
				if (BroadLike < 0) {
					BroadState = 1;
				} else {
					BroadLike--;
					BroadState = BroadLike == 0 ? 0 : 1;
				}
			}
			break;
		}
	}

	void initWordButton() {
		UIScreen.RemoveUI("WorldMap");
		UIScreen.InitUI("WorldMap");
		switch (Data.selWorldMap) {
		case 0:
			UIScreen.InitUI("WorldMapR", "WorldMap", false);
			break;
		case 2:
			UIScreen.InitUI("WorldMapL", "WorldMap", false);
			break;
		default:
			UIScreen.InitUI("WorldMapLR", "WorldMap", false);
			break;
		}
	}

	Image SelPointPic;
	int SelPoint;
	int SelPonintFrame;

	void ShowWorldMap() {
		// 显示地图图标
		int data, more, x, y, ix;
		x = 142;
		y = 137;
		for (int i = 0; i < Data.WorldMapData[Data.selWorldMap].length; i++) {
			more = 0;
			// The map is laid out 9 cells wide, so cell i sits in column i%9 and row i/9, 55 by 50
			// pixels apart.
			data = Data.WorldMapData[Data.selWorldMap][i];// 0:没有关卡，1-3:第几区的关卡标记，4:关卡横向连接标记，5:关卡竖向连接标记
			switch (data) {
			case 0:
				break;
			case 4:
				Paint.DrawBox(Game.g2, i % 9 * 55 + 160, i / 9 * 50 + 172, 38,
						4, 0xA66A0F);
				break;
			case 5:
				Paint.DrawBox(Game.g2, i % 9 * 55 + 177, i / 9 * 50 + 152,

				4, 38, 0xA66A0F);
				break;
			default:

				// Each region marker is a 73 pixel wide strip of icon 46, chosen by region 1 to 3.
				ix = (data - 1) * 73;
				Paint.DrawPic(Game.g2, UIScreen.icon[46], i % 9 * 55 + x, i / 9
						* 50 + y, 73, 65, ix, more);
				break;
			}
		}
		// 判断是否选中某关卡
		if (SelPoint >= 0) {
			Paint.DrawPic(Game.g2, SelPointPic, SelPoint % 9 * 55 + 139,
					SelPoint / 9 * 50 + 130, 78, 79, SelPonintFrame * 78, 0);
			// The selection animation steps through frames 0 to 2, one step per SleepTime(2) tick.
			// After the last frame it enters the gate.
			if (Common.SleepTime(2)) {
				SelPonintFrame++;
				if (SelPonintFrame > 2) {
					gotoNextGate(SelPoint);
					SelPoint = -1;
					SelPonintFrame = 0;
				}
			}
		}
	}

	void gotoNextGate(int sel) {
		Data.selMap = sel;
		int g = Data.getWorldMapGate(Data.selWorldMap, Data.selMap);
		// The gate value packs two fields: the remainder by 10000 is the gate number and the
		// quotient is the data set id. Example: 30012 gives gate 12 and set 3.
		Game.gate = g % 10000;
		Data.setS_DataID(Game.gate, g / 10000);
		UIScreen.RemoveAllUI();
		// 进入关卡
		Game.gotoMainState(2);
	}

	void InitHeroScaleData() {
		Game.HeroXscale = 10;
		Game.HeroYscale = 10;
		Game.IsHeroScale = false;
	}

	
	
}
