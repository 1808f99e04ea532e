/*
 * Runs the level's actors and camera, using static state that lives mostly on Game. initActor
 * splits the script into fixed-length records, marks eternal actors and the hero, and builds a
 * fixed pool of reusable Actor objects. Each frame, Control creates pooled actors as the camera
 * nears their spawn point, releases those left far behind, runs them, and then moves the camera.
 * showOther draws the map and then the actors in the order EditImageLayer sorts them into. Camera
 * moves either follow an actor through cameraTrack or head for a set point through cameraAutoMove,
 * and both end by clamping to the Min/Max camera bounds.
 */
package main;

import king86.Map;

public class GameScreen {
	/**
	 * Parallel scratch arrays, one slot per script record, that EditImageLayer refills every
	 * frame; a slot whose Actor_ID is -1 is skipped when drawing.
	 */
	static int[] Actor_ID, Actor_Layer, Actor_Ypos;
	/**
	 * Target point and maximum step per frame for the automatic camera, stored by setCamera and
	 * read by cameraScroll(boolean).
	 */
	private static int CMoveX, CMoveY, CMoveL;
	static boolean CameraContrl = false;//摄像机开启限制作用

	private static void InitActorDate(int ActorMaxLimit) {
		Game.actor = new Actor[ActorMaxLimit];
		Game.actorID = new short[ActorMaxLimit];
		Game.actorLife = new boolean[ActorMaxLimit];
		for (int i = 0; i < ActorMaxLimit; i++) {
			Game.actor[i] = new Actor();
			Game.actorID[i] = -1;
			Game.actorLife[i] = false;
		}
	}

	/**
	 * Takes the first free pool slot within s_iLevel, tags it with id and resets it. It returns
	 * null when every slot is in use.
	 */
	static Actor New(int id) {
		for (int i = 0; i < Game.s_iLevel; i++) {
			//在所有Actor存储数组中寻找一个未调用的Actor
			if (!Game.actorLife[i]) {
				Game.actorID[i] = (short) id;
				Game.actorLife[i] = true;
				Game.actor[i].initData();
				return Game.actor[i];
			}
		}
		return null;
	}

	/**
	 * Frees only the first pool slot tagged with id; any later slot carrying the same tag stays
	 * alive.
	 */
	static void Die(int id) {
		for (int i = 0; i < Game.s_iLevel; i++) {
			if (Game.actorID[i] == id) {
				Game.actorLife[i] = false;
				Game.actor[i].initData();
				break;
			}
		}
	}

	/**
	 * The script record index doubles as the pool tag, so Die(id) later finds this same pooled
	 * object.
	 */
	static Actor createNewSprite(int id) {
		Actor tmp = New(id);
		Game.act[id] = tmp;
		tmp.initProperty(Game.s_byScript, Game.s_iPropertyPointer[id], id);//赋值ACT所有属性
		return tmp;
	}

	void unloadTmpSprite(int id) {
		Game.act[id] = null;
		Die(id);
	}

	/**
	 * Releases every non-eternal actor except actorTemp, then hides actorTemp by clearing
	 * Virtue[3], the flag showActor checks before drawing.
	 */
	static void resetSprite() {
		for (int i = 0; i < Game.s_iLevel; i++) {
			if (Game.act[i] != null && !Game.act[i].equals(Game.actorTemp) && !Game.act[i].isEternal) {
				Game.act[i] = null;
				Die(i);
			}
		}
		if (Game.actorTemp != null)
			Game.actorTemp.Virtue[3] = false;
	}

	/**
	 * Unlike resetSprite, this marks all pool slots free without calling initData on them.
	 */
	void releaseResource() {
		if (Game.act != null) {
			for (int i = 0; i < Game.s_iLevel; i++) {
				if (Game.act[i] != null && !Game.act[i].isEternal) {
					Game.act[i] = null;
				}
			}
		}

		for (int i = 0; i < Game.s_iLevel; i++) {
			Game.actorID[i] = -1;
			Game.actorLife[i] = false;
		}
	}
	
    //对于游戏初始化时候，游戏角色开始位置的设定
	void initGameSource() {
		// Re-reads each loaded actor's properties, then places the hero, centres the camera and
		// creates the actors near it, in that order.
		Game.actorTemp.initData();
		int u = 0, v = 0, ToHeroX = 0, ToHeroY = 0, DoorDirect = 0;
		//遍历所有部件，完成初始化
		for (int i = 0; i < Game.s_iLevel; i++) {
			Actor actor = Game.act[i];
			if (actor != null) {
				actor.initProperty(Game.s_byScript, Game.s_iPropertyPointer[i], i);
				//进入门全局下
				if (Game.nextDoorID > 0 && !Game.ScriptAction && 
						actor.isDoor && Game.nextDoorID == actor.Level) {
					// Special[1] picks the door side (0 top, 1 bottom, 2 left, 3 right), and u,v
					// become the pixel offset one step past the door's blue box on that side. For
					// example, with side 2, a door at Xpos 25600 (100 px) and blueBox[0] of -16, u
					// is -17 and ToHeroX is 25600 - 4352 = 21248 (83 px). When several doors
					// match, the last one wins.
					u = 0;
					v = 0;
					switch (actor.Special[1]) {
					case 0:
						v = actor.getBlueBox(false)[1] - 1;
						break;
					case 1:
						v = actor.getBlueBox(false)[3] + 1;
						break;
					case 2:
						u = actor.getBlueBox(false)[0] - 1;
						v = 0;
						break;
					case 3:
						u = actor.getBlueBox(false)[2] + 1;
						v = 0;
						break;
					default:
						break;
					}
					//当前方向对应的x,y坐标
					ToHeroX = actor.Xpos + (u << 8);
					ToHeroY = actor.Ypos + (v << 8);
					//选中对应选中的门的方向
					DoorDirect = actor.Special[1];
				}
			}
		}
		if (Data.SaveHeroX == 0 && Data.SaveHeroY == 0) {//当前没有存储英雄的位置
			//判定跳转之前的门在新地图中的位置信息
			if (ToHeroX != 0 && ToHeroY != 0) {
				u = ToHeroX;
				v = ToHeroY;
				Actor Ha = Game.act[Game.HeroPoint];
				// Pulls the hero back by its own blue box on the facing side, so that box's edge
				// sits on the point next to the door. On side 2 this lines up its right edge
				// (index 2).
				switch (DoorDirect) {
				case 0:
					v -= Ha.getBlueBox(false)[3] << 8;
					break;
				case 1:
					v -= Ha.getBlueBox(false)[1] << 8;
					break;
				case 2:
					u -= Ha.getBlueBox(false)[2] << 8;
					break;
				case 3:
					u -= Ha.getBlueBox(false)[0] << 8;
					break;
				default:
					break;
				}
				Game.act[Game.HeroPoint].Xpos = u;
				Game.act[Game.HeroPoint].Ypos = v;
				Game.act[Game.HeroPoint].isMapCollide = Data.HeroMapCollide;
				
				//依据剧情/数据/门位置，设定角色最初状态
				if (Data.CheckSepicaGateMoTo(Game.gate)) {
					Ha.ChangeToActor(25, 0);
				} else {
					HeroChangeTypeAI(Ha);
					// A hero who enters through a left or right door is turned to face that way.
					switch (DoorDirect) {
					case 2:
						Ha.changeLorR(true);
						break;
					case 3:
						Ha.changeLorR(false);
						break;
					default:
						break;
					}
				}
			}
		} else {
			Game.act[Game.HeroPoint].Xpos = Data.SaveHeroX;
			Game.act[Game.HeroPoint].Ypos = Data.SaveHeroY;
			Game.act[Game.HeroPoint].isMapCollide = Data.HeroMapCollide;
			if (Data.CheckSepicaGateMoTo(Game.gate)) {
				Game.act[Game.HeroPoint].ChangeToActor(25, 0);
			} else {
				HeroChangeTypeAI(Game.act[Game.HeroPoint]);
			}
			// The saved position is cleared so that it is used only once, on this load.
			Data.SaveHeroX = 0;
			Data.SaveHeroY = 0;
		}
		if (Game.gate == 701) {
			Data.InitHeroData(Data.GetGameGate(Game.gate));
		}
		//相机跳转到主角身上
		cameraScroll(true, Game.act[Game.HeroPoint]);
		//对于摄像机范围内的角色，初始化加载
		for (int i = 0; i < Game.s_iLevel; i++) {
			if (intoRange(Game.CameraX, Game.CameraY, i)) {
				if (Game.act[i] == null) {
					Game.act[i] = createNewSprite(i);
				}
			}
		}
	}
	//数据：主角可以使用的武器
	void HeroChangeTypeAI(Actor Ha) {
		// Types 35 and 36 are kept only if the weapon is unlocked for this gate or unlocked for
		// good; any other case falls back to type 0.
		switch (Data.HeroType) {
		case 35:
			if (Data.GetToMo[Data.GetGateOpenWeapon(Game.gate)] || Data.ForEverToMo)
				Ha.ChangeToActor(35, 0);
			else
				Ha.ChangeToActor(0, 0);
			break;
		case 36:
			if (Data.GetGunZi[Data.GetGateOpenWeapon(Game.gate)] || Data.ForEverGunZi)
				Ha.ChangeToActor(36, 0);
			else
				Ha.ChangeToActor(0, 0);
			break;
		default:
			Ha.ChangeToActor(0, 0);
		}
	}

	static int initActor(int datalen) {
		//每一段长度为ScriptDateLen，每段对应一个Actor的属性
		Game.s_iLevel = datalen / Game.ScriptDateLen;
		Game.s_iPropertyPointer = new int[Game.s_iLevel];
		Actor_Ypos = new int[Game.s_iLevel];
		Actor_Layer = new int[Game.s_iLevel];
		Actor_ID = new int[Game.s_iLevel];
		Game.s_iRange = new int[Game.s_iLevel][];
		Game.act = new Actor[Game.s_iLevel];
		InitActorDate(Game.s_iLevel);
		// Byte layout of each record as read here: byte 0 is the type, byte 2 holds flags (16
		// eternal, 64 hero, and the hero bit is only honoured when 16 is also set), bytes 7 and 8
		// are the spawn range point, and byte 9 is the subtype used for NPC counting.
		for (int i = 0, index = 0; i < Game.s_iLevel; i++) {
			Game.s_iPropertyPointer[i] = index;
			if ((Game.s_byScript[index + 2] & 16) != 0) {//非0表示永久存在
				if ((Game.s_byScript[index + 2] & 64) != 0) {//非0表示主角
					// If several records carry the hero bit, the last one becomes HeroPoint and
					// CameraPoint.
					Game.act[i] = new Player_ACT();
					Game.HeroPoint = i;
					Game.CameraPoint = i;
				} else {
					Game.act[i] = new Actor();
				}
				Game.act[i].isEternal = true;
			}
			if (IsEnemyType(Game.s_byScript[index])) {
				boolean IsNPC = (Game.s_byScript[index + 9] == 3 ||
						Game.s_byScript[index + 9] == 11 || Game.s_byScript[index + 9] == 30 ||
						Game.s_byScript[index + 9] == 31 || Game.s_byScript[index + 9] == 32 ||
						Game.s_byScript[index + 9] == 24 || Game.s_byScript[index + 9] == 34 ||
						Game.s_byScript[index + 9] == 4) ? true : false;
				// EnemyMaxNumber is only added to here, never reset, so its starting value must be
				// set before this call.
				if (IsNPC)
					Data.EnemyMaxNumber++;
			}
			Game.s_iRange[i] = new int[2];
			// ScriptDateLen * i equals index, so this reads bytes 7 and 8 of the current record.
			Game.s_iRange[i][0] = Game.s_byScript[Game.ScriptDateLen * i + 7];//x
			Game.s_iRange[i][1] = Game.s_byScript[Game.ScriptDateLen * i + 8];//y
			index += Game.ScriptDateLen;
		}
		return 0;
	}
	
	static boolean IsEnemyType(int Type) {
		//3，4，8，10，11，12，15， 21，18
		return (Type == 3 || Type == 4 || Type == 8 || Type == 10 || Type == 11 || Type == 12 || Type == 21 || Type == 15 || Type == 18);
	}

	void showOther() {
		// When this returns true, everything below is skipped, including the automatic HP/MP
		// regeneration.
		if (Game.UM.DrawSrceenColour())//没有地图，直接画对应的Screen Color
			return;
		else {
			Map.SHOW_MAP(Game.CameraX, Game.CameraY, Game.g2);
			Game.MoToRoad();
			Game.ElevatorMap();
			showActor();// 绘制所有角色
			Game.UM.showFighting();
			Task.ShowTaskhelp();
			Game.UM.KeyHelp();
			Game.UM.FlashLine();
			Game.UM.showCool();
			Data.AutoAddMP();
			Data.AutoAddHP();
			Game.UM.showBroadcast(20);
			Game.UM.DrawSrceenEffect();
		}
	}

	/**
	 * 绘制所有角色到游戏中，正常绘制层状态
	 **/
	void showActor() {
		// After sorting, the highest valid index holds the lowest layer. Drawing from the top
		// index down therefore paints low layers first and higher layers over them.
		EditImageLayer();
		for (int i = Game.s_iLevel - 1; i >= 0; i--) {
			if (Actor_ID[i] >= 0) {
				Actor a = Game.act[Actor_ID[i]];
				if (Map.isBlackScreen && a.isStatic)
					continue;
				if (a != null && a.Virtue[3]) {//a是存在的，并且需要绘画
					int x = Game.CameraX, y = Game.CameraY;
					a.renderActor(x, y);
				}
			}
		}
	}

	/**
	 * 根据角色所在层数，以及y坐标，排序出绘制顺序，低层在上面绘制防遮挡 升序排列，0是背景层，在最下面
	 **/
	void EditImageLayer() {
		int temp;
        //筛选
		for (int i = Game.s_iLevel - 1; i >= 0; i--) {
			if ((Game.act[i] != null && Game.act[i].Virtue[3])
					&& intoCountrlRange(Game.act[i])) {
				Actor_Layer[i] = Game.act[i].Layer;
				Actor_Ypos[i] = Game.act[i].Ypos;
				Actor_ID[i] = i;
			} else
				Actor_ID[i] = -1;
		}
		//top<->bottom
		for (int i = Game.s_iLevel - 1; i >= 1; i--) {
			if (Actor_ID[i] >= 0) {
				for (int j = i - 1; j >= 0; j--) {
					if (Actor_ID[j] >= 0) {
						if (Actor_Layer[i] > Actor_Layer[j]) {
							temp = Actor_Layer[i];
							Actor_Layer[i] = Actor_Layer[j];
							Actor_Layer[j] = temp;
							temp = Actor_Ypos[i];
							Actor_Ypos[i] = Actor_Ypos[j];
							Actor_Ypos[j] = temp;
							temp = Actor_ID[i];
							Actor_ID[i] = Actor_ID[j];
							Actor_ID[j] = temp;
						}
					}
				}
			}
		}
		//top<->bottom，同在100层时，ypos越大上层
		for (int i = Game.s_iLevel - 1; i >= 1; i--) {
			if (Actor_ID[i] >= 0 && Actor_Layer[i] == 100) {
				for (int j = i - 1; j >= 0; j--) {
					if (Actor_ID[j] >= 0 && Actor_Layer[j] == 100) {
						if (Actor_Ypos[i] > Actor_Ypos[j]) {
							temp = Actor_Ypos[i];
							Actor_Ypos[i] = Actor_Ypos[j];
							Actor_Ypos[j] = temp;
							temp = Actor_ID[i];
							Actor_ID[i] = Actor_ID[j];
							Actor_ID[j] = temp;
						}
					}
				}
			}
		}
	}

	/**
	 * 判断对应ACT是不是在相机屏幕周围一定范围内
	 **/
	boolean intoRange(int Cx, int Cy, int ID) {
		// True when the camera is within Cx in [rx-1280, rx+640] and Cy in [ry-768, ry+384]. With
		// rx=1000, camera X from -280 to 1640 qualifies.
		return (Cx <= Game.s_iRange[ID][0] + 640 && Cy <= Game.s_iRange[ID][1] + 384
				&& Cx + 640 >= Game.s_iRange[ID][0] - 640 && Cy
				+ 384 >= Game.s_iRange[ID][1] - 384);
	}

	/**
	 * 绘制层的可视范围
	 **/
	boolean isInDrawRange(Actor actor) {
		// Eternal actors and actors not bound to the camera always count. Others must have their
		// green box, in pixels (Xpos >> 8), overlap the 640x384 view widened by half a screen on
		// each side.
		return (actor.isEternal)
				|| (!actor.isCameryControl)
				|| (((actor.Xpos >> 8) + actor.GreenBox[0] <= Game.CameraX
						+ 640 + 320
						&& (actor.Xpos >> 8) + actor.GreenBox[2] >= Game.CameraX
								- 320
						&& (actor.Ypos >> 8) + actor.GreenBox[1] <= Game.CameraY
								+ 384 + 192 && (actor.Ypos >> 8)
						+ actor.GreenBox[3] >= Game.CameraY
						- 192));
	}

	/**
	 * 绘制层的控制范围
	 **/
	boolean intoCountrlRange(Actor actor) {
		// Same test as isInDrawRange but with wider margins: X from CameraX-1280 to CameraX+1920,
		// and Y from CameraY-768 to CameraY+1152.
		return (actor.isEternal)
				|| (!actor.isCameryControl)
				|| (((actor.Xpos >> 8) + actor.GreenBox[0] <= Game.CameraX
						+ 1920
						&& (actor.Xpos >> 8) + actor.GreenBox[2] >= Game.CameraX
								- 1280
						&& (actor.Ypos >> 8) + actor.GreenBox[1] <= Game.CameraY
								+ 1152 && (actor.Ypos >> 8)
						+ actor.GreenBox[3] >= Game.CameraY
						- 768));
	}

	/**
	 * 更新所有角色的控制
	 **/
	void Control() {
		// Spawning and movement run before per-actor control, and the camera moves last so it
		// follows this frame's positions.
		ActionSprite();
		ActionActor();
		ActionCamera();
		Game.UM.SystemMenuConst();
	}

	void ActionActor() {
		Actor actor;
		for (int i = Game.s_iLevel - 1; i >= 0; i--) {
			actor = Game.act[i];
			// Virtue[2] marks an actor as active; inactive actors are neither controlled nor
			// moved.
			if (actor != null && actor.Virtue[2])
				actor.Control();
		}
	}

	/**
	 * 在相机范围内，动态完成实例ACT和Move
	 **/
	void ActionSprite() {
		int s_iRangeLen = Game.s_iLevel;
		// 遍历所有任务指针
		for (int i = s_iRangeLen - 1; i >= 0; i--) {
			Actor actor = Game.act[i];
			if (intoRange(Game.CameraX, Game.CameraY, i)) {
				//如果任务指针为null，且在实例化范围内
				if (actor == null) {
					actor = createNewSprite(i);
				}
			}
			//其他区域内，应该卸载的任务NPC
			else {
				// Only inactive, non-eternal actors other than actorTemp are released out of
				// range; active actors keep running.
				if (actor != null && !actor.isEternal && !actor.Virtue[2]
						&& !actor.equals(Game.actorTemp)) {
					unloadTmpSprite(i);
					continue;
				}
			}
			if (actor != null && actor.Virtue[2])
				actor.moveControl();
		}
	}

	void ActionCamera() {
		if (Game.AutoCamera)
			cameraScroll(false);
		else
			cameraScroll(false, Game.act[Game.CameraPoint]);
	}

	/**
	 * PX为目标距离，X为当前偏移量，根据距离PX与偏移X，分级计算相机本次的移动量
	 **/
	private static int cameraTrack(int PX, int X) {
		// If the remaining distance is no larger than the actor's offset, the full distance is
		// returned and the camera lands at once. Otherwise the offset is taken out when it points
		// the same way, the rest is bucketed into a step of 1 to 32, and the offset is added back.
		// PX=100 with X=10 gives 90, then 8, then 18; PX=100 with X=0 gives 8.
		if (Math.abs(PX) > Math.abs(X)) {
			// Because |PX| > |X| here, PX/X is at least 1 in magnitude, so this integer division
			// tests for matching signs.
			if (X != 0 && PX / X > 0)
				PX -= X;
			if (PX > 0) {
				if (PX < 16)
					PX = 1;
				else if (PX < 32)
					PX = 2;
				else if (PX < 64)
					PX = 4;
				else if (PX < 128)
					PX = 8;
				else if (PX < 256)
					PX = 16;
				else
					PX = 32;
				if (X > 0)
					PX += X;
			} else {
				if (PX > -16)
					PX = -1;
				else if (PX > -32)
					PX = -2;
				else if (PX > -64)
					PX = -4;
				else if (PX > -128)
					PX = -8;
				else if (PX > -256)
					PX = -16;
				else
					PX = -32;
				if (X < 0)
					PX += X;
			}
		}
		return PX;
	}

	/**
	 * 做绘制前camera的前期准备，move为true时相机直接跳到目标，否则逐步跟随
	 **/
	static void cameraScroll(boolean move, Actor act) {
		// The target puts the actor at the centre of a 640x384 view; the mx == -1 test is always
		// true at this point.
		int mx = -1, my = -1;
		//对于移动的摄像机目标
		if (mx == -1) {
			//mx移动到了角色的左侧
			mx = (act.Xpos >> 8) - 320;
			//mx移动到了角色的上侧
			my = (act.Ypos >> 8) - 192;

			//对于主角的坐标有自己的变化
			if (act.isHeros) {
				// For the hero outside gate 701, the camera Y target is fixed at 64 rather than
				// following the hero.
				mx += act.s_iSnailX - Game.CameraX;
				if(Game.gate==701)
					my += act.s_iSnailY - Game.CameraY;
				else
					my = 32 - Game.CameraY + 32;
			} else {
				mx -= Game.CameraX;
				my -= Game.CameraY;
			}
		}
		// This comparison uses last frame's position; the block after clamping repeats it against
		// the new one.
		CheckCameraAction();
		if (move) {
			//设定绘制区域更新
			Map.s_bPaintBuffer = true;
			Game.CameraX += mx;
			Game.CameraY += my;
		} else {
			int Cx = cameraTrack(mx, act.Xoffset >> 8);
			int Cy = cameraTrack(my, act.Yoffset >> 8);
			Game.CameraX += Cx;
			Game.CameraY += Cy;
			// The shake alternates sign with the counter's parity. L=3 starting at 4 gives -3, +3,
			// -3, +3, which nets to zero.
			if (Game.s_iShakeY > 0) {//垂直抖动
				Game.CameraY += Game.s_iShakeY % 2 != 1 ? -Game.s_iShakeL
						: Game.s_iShakeL;
				Game.s_iShakeY--;
			}
			if (Game.s_iShakeX > 0) {//水平抖动
				Game.CameraX += Game.s_iShakeX % 2 != 1 ? -Game.s_iShakeL
						: Game.s_iShakeL;
				Game.s_iShakeX--;
			}
		}
		//是相机移动范围有了一定的限制
		if (Game.CameraX < Game.MinCameraX)
			Game.CameraX = Game.MinCameraX;
		if (Game.CameraX > Game.MaxCameraX)
			Game.CameraX = Game.MaxCameraX;
		if (Game.CameraY < Game.MinCameraY)
			Game.CameraY = Game.MinCameraY;
		if (Game.CameraY > Game.MaxCameraY)
			Game.CameraY = Game.MaxCameraY;
		if (Game.oldCx == Game.CameraX && Game.oldCy == Game.CameraY) {
			Game.CameraAction = false;
		} else {
			Game.oldCx = Game.CameraX;
			Game.oldCy = Game.CameraY;
			Game.CameraAction = true;
		}
		// goHome == 2 queues loading of gate 101 and resets the main counter.
		if (Game.goHome == 2) {
			Game.gate = 101;
			Game.s_iMainCounter = 0;
			Game.goHome = 0;
			Game.MainState = Game.GATELOADING;
		}
	}

	static void cameraScroll(boolean move) {
		int mx = -1, my = -1;
		if (mx == -1) {
			// Target is the set point from setCamera, centred the same way as the actor version.
			mx = CMoveX - 320;
			my = CMoveY - 192;
			mx -= Game.CameraX;
			my -= Game.CameraY;
		}
		CheckCameraAction();
		if (move) {
			Map.s_bPaintBuffer = true;
			Game.CameraX += mx;
			Game.CameraY += my;
		} else {
			int Cx = cameraAutoMove(mx, CMoveL);
			int Cy = cameraAutoMove(my, CMoveL);
			Game.CameraX += Cx;
			Game.CameraY += Cy;
			if (Game.s_iShakeY > 0) {
				Game.CameraY += Game.s_iShakeY % 2 != 1 ? -Game.s_iShakeL
						: Game.s_iShakeL;
				Game.s_iShakeY--;
			}
			if (Game.s_iShakeX > 0) {
				Game.CameraX += Game.s_iShakeX % 2 != 1 ? -Game.s_iShakeL
						: Game.s_iShakeL;
				Game.s_iShakeX--;
			}
		}
		if (Game.CameraX < Game.MinCameraX)
			Game.CameraX = Game.MinCameraX;
		if (Game.CameraX > Game.MaxCameraX)
			Game.CameraX = Game.MaxCameraX;
		if (Game.CameraY < Game.MinCameraY)
			Game.CameraY = Game.MinCameraY;
		if (Game.CameraY > Game.MaxCameraY)
			Game.CameraY = Game.MaxCameraY;
		if (Game.oldCx == Game.CameraX && Game.oldCy == Game.CameraY) {
			Game.CameraAction = false;
		} else {
			Game.oldCx = Game.CameraX;
			Game.oldCy = Game.CameraY;
			Game.CameraAction = true;
		}
	}

	/**
	 * Caps the step at |moveL| while keeping its sign: PX=50 with moveL=8 gives 8, and PX=5 gives
	 * 5. A moveL of 0 stops the camera.
	 */
	private static int cameraAutoMove(int PX, int moveL) {
		if (Math.abs(PX) > Math.abs(moveL)) {
			if (PX > 0)
				PX = Math.abs(moveL);
			else
				PX = -Math.abs(moveL);
		}
		return PX;
	}

	/**
	 * (-1,-1) locks X at the current camera position. Otherwise Xb is the right edge, so with
	 * Xa=-50, Xb=2000 and a map 1800 wide, the bounds become min 0 and max 1160. Y bounds are left
	 * as they are.
	 */
	static void setCameraBound(int Xa, int Xb) {
		if (Xa == -1 && Xb == -1) {
			Game.MinCameraX = Game.CameraX;
			Game.MaxCameraX = Game.CameraX;
		} else {
			Game.MinCameraX = Xa;
			if (Game.MinCameraX < 0)
				Game.MinCameraX = 0;
			Game.MaxCameraX = Xb - 640;
			if (Game.MaxCameraX > Map.getMapWidth() - 640) {
				Game.MaxCameraX = Map.getMapWidth() - 640;
			}
		}
		CameraContrl = true;
	}

	static void ResetCameraBound() {
		Game.MinCameraX = 0;
		Game.MaxCameraX =  Map.getMapWidth() - 640;
		Game.MinCameraY = 0;
		Game.MaxCameraY = Map.getMapHeight() - 384;
		CameraContrl = true;
	}

	/**
	 * Used for polling: the first call switches the target and returns false, and later calls
	 * return true once the camera has stopped moving.
	 */
	static boolean comeCamera(int CameraPoint) {
		Game.AutoCamera = false;
		if (Game.CameraPoint != CameraPoint) {
			Game.CameraPoint = CameraPoint;
			return false;
		} else {
			if (!Game.CameraAction) {
				return true;
			} else
				return false;
		}
	}

	/**
	 * Same polling pattern as comeCamera, aimed at the hero, but it leaves AutoCamera as it is.
	 */
	static boolean goCamera() {
		if (Game.CameraPoint != Game.HeroPoint) {
			Game.CameraPoint = Game.HeroPoint;
			return false;
		} else {
			if (!Game.CameraAction) {
				return true;
			} else
				return false;
		}
	}

	/**
	 * With ispeed false, the camera jumps to the point at once; otherwise later frames step
	 * towards it.
	 */
	static void setCamera(int x, int y, int l, boolean ispeed) {
		Game.AutoCamera = true;
		Game.CameraAction = true;
		CMoveX = x;
		CMoveY = y;
		CMoveL = l;
		if (!ispeed) {
			cameraScroll(true);
		}
	}

	void resetsCamera() {
		Game.AutoCamera = false;
		Game.CameraAction = true;
	}

	/**
	 * Sets CameraAction only by comparing the camera with oldCx/oldCy, which it then updates.
	 */
	static void CheckCameraAction() {
		if (Game.oldCx == Game.CameraX && Game.oldCy == Game.CameraY)
			Game.CameraAction = false;
		else {
			Game.oldCx = Game.CameraX;
			Game.oldCy = Game.CameraY;
			Game.CameraAction = true;
		}
	}
}
