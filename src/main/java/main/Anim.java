/*
 * Loads a binary sprite-animation description as a stream of big-endian shorts, answers per-action
 * and per-frame queries over it, and draws animation frames from image modules. readAnimData must
 * run first: it fills the image list, a flat module table, the per-frame part lists with their
 * detection values, and the per-action frame triples, move values and mode bits. The frame
 * accessors check the action and frame against inspectInfo and return -1 outside range, while the
 * mode predicates index ActionMode without checks. renderSprite trims each module to its source
 * image in Game.img_Actor and to a 384-pixel band, then draws it through Paint onto Game.g2.
 */
package main;

import java.io.DataInputStream;
import java.io.InputStream;

import king86.Paint;

class Anim {

	// 影像資料
	short ImageData[];
	// 圖片資料,每個模組5個數值 [x, y, w, h, ImageID]
	short ModuleData[];
	// 影像資料,內部放著動作幀的內容 [ModuleIndex, Flip, PivotX, PivotY]
	short animInfo[][];
	// 動作資料,內部是主要動作幀內容 [Frame, Delay, Special]
	short ActionData[][];
	// 動作狀態，內部是主要動作幀狀態 [Invincible, IgnoreAttck, BehitFly, CollideStop, InSky, Fighting]
	short ActionMode[];
	// 偵測資料,每個動畫幀8個數值
	short deterRange[];

	// 檢查資料是否有誤或是存在
	boolean data = false;

	// 動作長度
	byte inspectInfo[];
	/**
	 * Four values per action, stored at actionIndex * 4 in the order they follow that action's
	 * frame triples.
	 */
	short moveInfo[];
	short dateInfo[];

	/**
	 * Reads each section in a fixed order. A null stream leaves every array null and data false. A
	 * stream that ends early throws EOFException out of here with data still false.
	 */
	void readAnimData(InputStream is) throws Exception {
		if (is != null) {
			DataInputStream inputstream = new DataInputStream(is);

			// Each count is a signed short, so a negative count makes the next allocation throw
			// NegativeArraySizeException.
			int ImageMax = inputstream.readShort();
			ImageData = new short[ImageMax];
			for (int i = 0; i < ImageData.length; i++) {
				ImageData[i] = inputstream.readShort();
			}

			int count = inputstream.readShort();

			// Module m starts at m * 5, which is how renderSprite finds it.
			ModuleData = new short[count * 5];
			for (int i = 0; i < ModuleData.length; i++) {
				ModuleData[i] = inputstream.readShort();
			}

			count = inputstream.readShort();

			// Each frame record holds a part count, then four shorts per part, then eight
			// detection shorts stored at animIndex * 8.
			deterRange = new short[count * 8];
			animInfo = new short[count][];

			for (int animIndex = 0; animIndex < count; animIndex++) {
				int partCount = inputstream.readShort();
				animInfo[animIndex] = new short[partCount * 4];

				for (int i = 0; i < animInfo[animIndex].length; i++) {
					animInfo[animIndex][i] = inputstream.readShort();
				}

				for (int i = 0; i < 8; i++) {
					deterRange[animIndex * 8 + i] = inputstream
							.readShort();
				}
			}

			count = inputstream.readShort();

			inspectInfo = new byte[count];
			ActionMode = new short[count];
			ActionData = new short[count][];

			dateInfo = new short[count];
			moveInfo = new short[count * 4];

			for (int actionIndex = 0; actionIndex < count; actionIndex++) {
				short frameCount = inputstream.readShort();
				inspectInfo[actionIndex] = (byte) frameCount;
				// Three shorts per frame: an index into animInfo, a delay, and a word of four
				// packed 4-bit fields.
				ActionData[actionIndex] = new short[frameCount * 3];

				for (int i = 0; i < ActionData[actionIndex].length; i++) {
					ActionData[actionIndex][i] = inputstream.readShort();
				}

				for (int m = 0; m < 4; m++) {
					moveInfo[actionIndex * 4 + m] = inputstream
							.readShort();
				}
				// The mode word comes last in each action record, after the four move values.
				ActionMode[actionIndex] = inputstream.readShort();
			}
			// Set only once the whole stream has been parsed.
			data = true;
		}
	}

	/**
	 * 取得動作數量
	 */
	int getActionNumber() {
		// Throws NullPointerException if nothing has been loaded.
		return inspectInfo.length;
	}

	// 0001 = 不受攻擊 ,0010 = 攻擊無效 ,0100 = 擊飛, 1000 暫停碰撞,0001 0000 空中,0010 0000 攻擊狀態
	/** 是否不受到任何攻擊 */
	boolean isInvincible(int ActionState) {
		// Bits of the mode word, low to high: 0x01 invincible, 0x02 ignore attack, 0x04 knocked
		// flying, 0x08 collision paused, 0x10 in the air, 0x20 attacking. An out-of-range action
		// throws ArrayIndexOutOfBoundsException.
		return (ActionMode[ActionState] & 0x01) != 0;
	}

	/** 是否攻擊無效 */
	boolean isIgnoreAttck(int ActionState) {
		return (ActionMode[ActionState] & 0x02) != 0;
	}

	/** 是否擊飛 */
	boolean isBehitFly(int ActionState) {
		return (ActionMode[ActionState] & 0x04) != 0;
	}

	/** 暫停碰撞 */
	boolean isCollideStop(int ActionState) {
		return (ActionMode[ActionState] & 0x08) != 0;
	}

	/** 是否飛行攻擊判定 */
	boolean isInSky(int ActionState) {
		return (ActionMode[ActionState] & 0x10) != 0;
	}

	/** 是否攻擊 */
	boolean isFighting(int ActionState) {
		return (ActionMode[ActionState] & 0x20) != 0;
	}

	// -------------------
	private int getAnimSpecial(int ActionState, int ActionFrame, int point) {
		int i;
		i = -1;
		if (inspectInfo == null)
			i = -1;
		else if (ActionState >= 0 && ActionState < inspectInfo.length
				&& ActionFrame >= 0 && ActionFrame < inspectInfo[ActionState]) {
			// Picks one nibble of the packed word. For example, with 0x5A31 and point 2 the shift
			// is 8, giving 0x5A, and masking leaves 0xA, which is 10. The result is 0..15, or -1
			// when data is not loaded or the indexes are out of range.
			i = (ActionData[ActionState][(ActionFrame * 3) + 2] >> point * 4) & 0xf;
		}
		return i;
	}

	int getAnimAttackData(int ActionState, int ActionFrame) {
		// Point 0 is the lowest four bits of the packed word.
		return getAnimSpecial(ActionState, ActionFrame, 0);
	}

	int getAnimHitDelay(int ActionState, int ActionFrame) {
		return getAnimSpecial(ActionState, ActionFrame, 1);
	}

	/** 取得移動數值 */
	int getAnimMoveX(int ActionState, int ActionFrame) {
		return getAnimSpecial(ActionState, ActionFrame, 2);
	}

	/** 取得特殊狀態 */
	int getAnimSpare(int ActionState, int ActionFrame) {
		// Point 3 is the highest nibble. Each predicate below tests it for one code, and -1
		// matches none of them.
		return getAnimSpecial(ActionState, ActionFrame, 3);
	}

	/** 負數移動 true為有此狀態 */
	boolean isFrameNegativeMoveX(int ActionState, int ActionFrame) {
		return getAnimSpare(ActionState, ActionFrame) == 2;
	}

	/** true為有此狀態 */
	boolean isAttackTimes5_100(int ActionState, int ActionFrame) {
		return getAnimSpare(ActionState, ActionFrame) == 3;
	}

	/** true為有此狀態 */
	boolean isAttackTimes0_5(int ActionState, int ActionFrame) {
		return getAnimSpare(ActionState, ActionFrame) == 4;
	}

	/** true為有此狀態 */
	boolean isAttackTimes1_5(int ActionState, int ActionFrame) {
		return getAnimSpare(ActionState, ActionFrame) == 5;
	}

	/** true為有此狀態 */
	boolean isHitScreenAction(int ActionState, int ActionFrame) {
		return getAnimSpare(ActionState, ActionFrame) == 6;
	}

	/** true為有此狀態 */
	boolean isScreenActionSmail(int ActionState, int ActionFrame) {
		return getAnimSpare(ActionState, ActionFrame) == 7;
	}

	/** true為有此狀態 */
	boolean isScreenActionBig(int ActionState, int ActionFrame) {
		return getAnimSpare(ActionState, ActionFrame) == 8;
	}

	/** true為有此狀態 */
	boolean isHitScreenFlash(int ActionState, int ActionFrame) {
		return getAnimSpare(ActionState, ActionFrame) == 9;
	}

	/** true為有此狀態 */
	boolean isMapBlack(int ActionState, int ActionFrame) {
		return getAnimSpare(ActionState, ActionFrame) == 10;
	}

	/** true為有此狀態 */
	boolean isStopAnimation(int ActionState, int ActionFrame) {
		return getAnimSpare(ActionState, ActionFrame) == 11;
	}

	boolean isCloseAll(int ActionState, int ActionFrame) {
		return getAnimSpare(ActionState, ActionFrame) == 15;
	}

	/**
	 * Returns the raw nibble, 0..15, or -1 when out of range.
	 */
	int isColourSpare(int ActionState, int ActionFrame) {
		return getAnimSpare(ActionState, ActionFrame);
	}

	int getAnimDelay(int ActionState, int ActionFrame) {
		short time;
		if (inspectInfo == null)
			time = -1;
		else if (ActionState >= 0 && ActionState < inspectInfo.length
				&& ActionFrame >= 0 && ActionFrame < inspectInfo[ActionState]) {
			// A negative stored delay is turned into -1, so it reads the same as an out-of-range
			// request.
			time = ActionData[ActionState][(ActionFrame * 3) + 1];
			if (time < 0) {
				time = -1;
			}
		} else
			time = -1;

		return time;
	}

	int getAnimFrame(int ActionState, int ActionFrame) {
		// Gives the animInfo index that renderSprite takes as Frame, or -1.
		return inspectInfo == null ? -1
				: ActionState >= 0
						&& ActionState < inspectInfo.length
						&& ActionFrame >= 0
						&& ActionFrame < inspectInfo[ActionState] ? ActionData[ActionState][(ActionFrame * 3)] : -1;
	}

	// ------

	/** 坐標 ，是否翻轉，動作編號 */
    // 渲染動畫
    void renderSprite(int x, int y, boolean Horizontal, boolean Vertical,
            int Frame) {
        // Frame is not range-checked. Each part is four shorts: module index, flip bits, pivot x
        // and pivot y.
        short info[] = animInfo[Frame];
        for (int idx = 0; idx < info.length; idx += 4) {
            int moduleBase = info[idx] * 5;
            int flip = info[idx + 1];
            int dx = ModuleData[moduleBase];
            int dy = ModuleData[moduleBase + 1];
            int dw = ModuleData[moduleBase + 2];
            int dh = ModuleData[moduleBase + 3];
            int ImageID = ModuleData[moduleBase + 4];
            // A part whose image is not loaded is logged and skipped, so the rest of the frame
            // still draws.
            if (Game.img_Actor[ImageID] == null) {
                Data.out("RenderSprite ERR: imgID=" + ImageID + " Frame=" + Frame);
                continue;
            }
            int imageW = Game.img_Actor[ImageID].getWidth();
            int imageH = Game.img_Actor[ImageID].getHeight();

            // Trims the module to the image. For example, dx 100 and dw 50 on a 120-wide image
            // give dw 20.
            if (dx + dw > imageW) {
                dw = imageW - dx;
            }
            if (dy + dh > imageH) {
                dh = imageH - dy;
            }

            // Nothing is left to draw once the trim reaches zero or below.
            if (dw <= 0 || dh <= 0)
                continue;
            int x0, y0;
            x0 = x;
            y0 = y;

            // Mirroring moves the part to the other side of x, by its pivot and by its width (or
            // its height when bit 0x4 rotates it). It also toggles bit 0x1. For example, x 100,
            // pivot 10 and dw 30 give x0 60.
            if (Horizontal) {
                x0 -= info[idx + 2];
                if ((flip & 0x4) == 0)
                    x0 -= dw;
                else
                    x0 -= dh;
                flip ^= 0x1;
            } else
                x0 += info[idx + 2];

            if (Vertical) {
                y0 -= info[idx + 3];
                if ((flip & 0x4) == 0)
                    y0 -= dh;
                else
                    y0 -= dw;
                flip ^= 0x2;
            } else
                y0 += info[idx + 3];

            int w, h;
            // Bit 0x4 swaps width and height on screen.
            if ((flip & 0x4) != 0) {
                w = dh;
                h = dw;
            } else {
                w = dw;
                h = dh;
            }

            // Remaps the source offsets for each flip code 1..7. For example, code 1 with imageW
            // 200, dx 20 and dw 30 gives dx 150. Any other code is drawn as 0, unflipped.
            switch (flip) {
                case 1:
                    dx = imageW - dx - dw;
                    break;
                case 2:
                    dy = imageH - dy - dh;
                    break;
                case 3:
                    dx = imageW - dx - dw;
                    dy = imageH - dy - dh;
                    break;
                case 4: {
                    int t4 = dx;
                    dx = imageH - dy - dh;
                    dy = t4;
                    break;
                }
                case 5: {
                    int t5 = dx;
                    dx = dy;
                    dy = t5;
                    break;
                }
                case 6: {
                    int t6 = dx;
                    dx = imageH - dy - dh;
                    dy = imageW - t6 - dw;
                    break;
                }
                case 7: {
                    int t7 = dx;
                    dx = dy;
                    dy = imageW - t7 - dw;
                    break;
                }
                default:
                    flip = 0;
                    break;
            }
            // 只繪製畫面高度 384 以內的部分
            if (y0 + h < 0 || y0 >= 384)
                continue;

            // Trims the clip to the 0..384 band. For example, y0 -10 and h 40 give a clip at y 0
            // with height 30.
            if (y0 < 0)
                Paint.clip(Game.g2, x0, 0, w, h + y0);
            else if (y0 + h > 384)
                Paint.clip(Game.g2, x0, y0, w, 384 - y0);
            else
                Paint.clip(Game.g2, x0, y0, w, h);
            // Passes the remapped offsets together with the module rectangle as stored in
            // ModuleData, not the trimmed dw and dh.
            Paint.DrawImageKing86(Game.g2, Game.img_Actor[ImageID], x0, y0, flip, dx, dy, ModuleData[moduleBase], ModuleData[moduleBase + 1],
                    ModuleData[moduleBase + 2], ModuleData[moduleBase + 3]);
        }
    }
}
