/*
 * Queues and draws short-lived floating prompts over actors (damage numbers, critical hits, HP, MP
 * and item gains, money, buffs), plus boss health bars and debug hit-box outlines. Each setter
 * writes one record into the 15-slot SubHP ring and only advances SubCount when that slot was
 * free, so a busy slot makes later setters drop their prompts until it expires. DrawPrompt is
 * reached through showSpriteOther every frame; it reads the records, picks a drawing routine by
 * type and ages each record over seven frames before freeing it. Stored positions are world
 * pixels, taken from the actor's 8-bit fixed-point coordinates, and the camera offset is
 * subtracted only at draw time. Every prompt is placed relative to the shared `actor` field, which
 * holds the last actor passed to a setter that assigns it.
 */
package main;

import android.api.lcdui.Image;

import king86.Common;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

public class ActorOther {
    /**
     * Actor that DrawPrompt uses for its horizontal offset and for the actor-anchored types 4, 6
     * and 11; setADDHP, setADDMP and setADDEX leave it unchanged, so their prompts follow
     * whichever actor was set before.
     */
    Actor actor;
    /**
     * 提示信息
     */
    int SubCount = 0;
    /**
     * Prompt records, one row per slot: [0] world x, [1] world y, [2] frame 0..6, [3] amount or
     * resource/buff id, [4] prompt type, [5] 1 while the slot is drawn and 0 when free.
     */
    int[][] SubHP;
    /**
     * Upward lift per frame for damage numbers; frames 0 to 2 stay in place and frames 3 to 6 lift
     * by 25 or 50 pixels.
     */
    int[] Fy0 = {0, 0, 0, 25, 25, 50, 50};
    int[] Fy1 = {0, 0, 0, 245, 25, 50, 50};
    /**
     * Upward lift per frame for HP and MP gain numbers; indexed by the frame, which DrawPrompt
     * keeps in 0..6.
     */
    int[] Fy2 = {0, 0, 21, 21, 23, 20, 20, 20};
    /**
     * Upward lift per frame for icon and text prompts, about 7 to 8 pixels per frame; DrawPrompt
     * also uses Fy4[1] (7) as a fixed row offset for the value beside money and buff icons.
     */
    int[] Fy4 = {0, 7, 15, 22, 30, 37, 45, 45};

    private int NpcIconType;
    /**
     * -1 disables DrawNpcIcon; SubHP gets 15 slots, which is the wrap point for SubCount in every
     * setter.
     */
    public ActorOther() {
        NpcIconType = -1;
        HP_w = 0;
        BossState = 0;
        NpcIconType = -1;
        SubHP = new int[15][6];
    }

    /**
     * showSpriteOther
     *
     * @param sprite Actor
     */
    void showSpriteOther(Actor sprite) {
        // The NPC icon is handled before the floating prompts, so it is drawn underneath them.
        DrawNpcIcon(sprite);
        DrawPrompt();
    }

    /**
     * showDebugBox
     *
     * @param sprite Actor
     */
    void showDebugBox(Actor sprite) {
        // Xpos and Ypos carry 8 fractional bits; shifting right by 8 gives world pixels (Xpos
        // 25600 becomes 100), and subtracting the camera gives screen pixels.
        int x = (sprite.Xpos >> 8) - Game.CameraX;
        int y = (sprite.Ypos >> 8) - Game.CameraY;
        Paint.clip(Game.g2);
        TextUtil.renderTextFull(Game.g2, sprite.Layer + "图层", x, y,
                                0xffffff, 0, 0x11);
        // Box arrays hold left, top, right and bottom relative to the actor's pixel position, so
        // width is [2]-[0]; 0xff<<8 is pure green and 0xFF<<16 below is pure red.
        int[] GBox = sprite.getGreenBox(false);
        Paint.DrawRect(Game.g2, x + GBox[0], y + GBox[1],
                       GBox[2] - GBox[0], GBox[3] - GBox[1],
                       0xff << 8);

        int[] RBox = sprite.getRedBox();
        Paint.DrawRect(Game.g2, x + RBox[0], y + RBox[1],
                       RBox[2] - RBox[0], RBox[3] - RBox[1],
                       0xFF << 16);
    }

    /**
     * DrawName
     *
     * @param sprite Actor
     */
    void DrawName(Actor sprite) {
    }

    /**
     * setSubHP
     *
     * @param _Actor Actor
     * @param HP int
     */
    void setSubHP(Actor _Actor, int HP, boolean Max) {
        // Queues a damage number above the target. Remembering the actor here makes later drawing
        // use this actor's Virtue flag for its offset.
        actor = _Actor;
        // Wraps the ring; after 15 prompts writing starts again at slot 0.
        if (SubCount >= SubHP.length) {
            SubCount = 0;
        }
        int x = _Actor.Xpos >> 8;
        // Starts 30 pixels above the top of the green box, also raised or lowered by the actor's
        // height Zpos.
        int y = (_Actor.Ypos >> 8) + _Actor.GreenBox[1] + (_Actor.Zpos >> 8) -
                30;
        // A slot still being drawn is not overwritten; the prompt is dropped and SubCount stays
        // put, so later setters retry the same slot until DrawPrompt frees it.
        if (SubHP[SubCount][5] == 0) {
            // Scatters numbers from repeated hits: a sideways shift of r*10 pixels and a rise of
            // |r|*10, so r = -2 gives x-20 and y-20.
            int r = Common.getRandomZF(5);
            SubHP[SubCount][0] = x + r * 10; ///x
            SubHP[SubCount][1] = y - Math.abs(r) * 10; ///y
            SubHP[SubCount][2] = 0; ///帧 ///count
            SubHP[SubCount][3] = HP; ///血
            // Type 1 is the critical-hit display for any target; non-critical hits become type 8
            // on heroes and type 0 on other actors, which DrawPrompt draws with different images.
            if (_Actor.isHeros) {
                SubHP[SubCount][4] = Max ? 1 : 8; ///类型
            } else {
                SubHP[SubCount][4] = Max ? 1 : 0; ///类型
            }
            SubHP[SubCount][5] = 1; ///是否画
            SubCount++;
        }

    }

    /**
     * setADDHP
     *
     * @param _Actor Actor
     * @param HP int
     */
    void setADDHP(Actor _Actor, int HP) {
        // Queues an HP-gain number (type 2) at the horizontal centre and top of the blue box; it
        // leaves `actor` unchanged.
        if (SubCount >= SubHP.length) {
            SubCount = 0;
        }
        // Centre of the box: with left -20 and right 20 the offset is 0, so x is the actor's own
        // pixel x.
        int x = (_Actor.Xpos >> 8) +
                (_Actor.getBlueBox(false)[0] + _Actor.getBlueBox(false)[2]) /
                2;
        int y = (_Actor.Ypos >> 8) +
                _Actor.BlueBox[1];
        if (SubHP[SubCount][5] == 0) {
            SubHP[SubCount][0] = x; ///x
            SubHP[SubCount][1] = y; ///y
            SubHP[SubCount][2] = 0; ///帧 ///count
            SubHP[SubCount][3] = HP; ///血
            SubHP[SubCount][4] = 2; ///类型
            SubHP[SubCount][5] = 1; ///是否画
            SubCount++;
        }
    }

    /**
     * setADDMP
     *
     * @param _Actor Actor
     * @param MP int
     */
    void setADDMP(Actor _Actor, int MP) {
        if (SubCount >= SubHP.length) {
            SubCount = 0;
        }
        // Same centring as the HP gain, but on the green box; the MP prompt is type 3 and also
        // leaves `actor` unchanged.
        int x = (_Actor.Xpos >> 8) +
                (_Actor.getGreenBox(false)[0] + _Actor.getGreenBox(false)[2]) /
                2;
        int y = (_Actor.Ypos >> 8) +
                _Actor.GreenBox[1];
        if (SubHP[SubCount][5] == 0) {
            SubHP[SubCount][0] = x; ///x
            SubHP[SubCount][1] = y; ///y
            SubHP[SubCount][2] = 0; ///帧 ///count
            SubHP[SubCount][3] = MP; ///MP
            SubHP[SubCount][4] = 3; ///类型
            SubHP[SubCount][5] = 1; ///是否画
            SubCount++;
        }
    }

    /**
     * Queues a resource-pickup prompt (type 4) 20 pixels above the green box; DrawPrompt reads the
     * resource id from slot [3] to choose an icon or a name.
     */
    void setADDRES(Actor _Actor, int res_ID) {
        actor = _Actor;
        if (SubCount >= SubHP.length) SubCount = 0;
        int x = (_Actor.Xpos >> 8) +
                (_Actor.getGreenBox(false)[0] + _Actor.getGreenBox(false)[2]) / 2;
        int y = (_Actor.Ypos >> 8) +
                _Actor.GreenBox[1] - 20;
        if (SubHP[SubCount][5] == 0) {
            SubHP[SubCount][0] = x; ///x
            SubHP[SubCount][1] = y; ///y
            SubHP[SubCount][2] = 0; ///帧 ///count
            SubHP[SubCount][3] = res_ID; ///ID
            SubHP[SubCount][4] = 4; ///类型
            SubHP[SubCount][5] = 1; ///是否画
            SubCount++;
        }
    }
    /**
     * Queues a buff prompt (type 11); the buff type is kept in [3] and later picks icon[73 + type]
     * and its value in Data.BuffValue.
     */
    void setADDBuffState(Actor _Actor, int BuffType) {
        actor = _Actor;
        if (SubCount >= SubHP.length) SubCount = 0;
        int x = (_Actor.Xpos >> 8) +
                (_Actor.getGreenBox(false)[0] + _Actor.getGreenBox(false)[2]) / 2;
        int y = (_Actor.Ypos >> 8) +
                _Actor.GreenBox[1] - 20;
        if (SubHP[SubCount][5] == 0) {
            SubHP[SubCount][0] = x; ///x
            SubHP[SubCount][1] = y; ///y
            SubHP[SubCount][2] = 0; ///帧 ///count
            SubHP[SubCount][3] = BuffType; ///ID
            SubHP[SubCount][4] = 11; ///类型
            SubHP[SubCount][5] = 1; ///是否画
            SubCount++;
        }
    }

    /**
     * Queues an EX prompt as type 5; DrawPrompt has no case for type 5, so the slot only ages
     * through its seven frames without drawing anything.
     */
    void setADDEX(Actor _Actor, int EX) {
        if (SubCount >= SubHP.length) {
            SubCount = 0;
        }
        int x = (_Actor.Xpos >> 8) +
                (_Actor.getGreenBox(false)[0] + _Actor.getGreenBox(false)[2]) / 2;
        int y = (_Actor.Ypos >> 8) +
                _Actor.GreenBox[1] - 20;
        if (SubHP[SubCount][5] == 0) {
            SubHP[SubCount][0] = x; ///x
            SubHP[SubCount][1] = y; ///y
            SubHP[SubCount][2] = 0; ///帧 ///count
            SubHP[SubCount][3] = EX; ///EX
            SubHP[SubCount][4] = 5; ///类型
            SubHP[SubCount][5] = 1; ///是否画
            SubCount++;
        }
    }

    /**
     * Queues a money prompt (type 6); DrawPrompt anchors it to `actor` again at draw time, so the
     * stored x and y are not used for it.
     */
    void setADDMoney(Actor _Actor, int money) {
        actor = _Actor;
        if (SubCount >= SubHP.length) {
            SubCount = 0;
        }
        int x = (_Actor.Xpos >> 8) +
                (_Actor.getGreenBox(false)[0] + _Actor.getGreenBox(false)[2]) / 2;
        int y = (_Actor.Ypos >> 8) +
                _Actor.GreenBox[1];
        if (SubHP[SubCount][5] == 0) {
            SubHP[SubCount][0] = x; ///x
            SubHP[SubCount][1] = y; ///y
            SubHP[SubCount][2] = 0; ///帧 ///count
            SubHP[SubCount][3] = money; ///钱
            SubHP[SubCount][4] = 6; ///类型
            SubHP[SubCount][5] = 1; ///是否画
            SubCount++;
        }
    }

    /**
     * The caller's Type is stored directly as the prompt type, so the value must be one DrawPrompt
     * handles (9 and 10 draw single icons); [3] is unused and set to 0.
     */
    void setADDBuff(Actor _Actor, int Type) {
        actor = _Actor;
        if (SubCount >= SubHP.length) {
            SubCount = 0;
        }
        // Fixed offset 65 pixels left of the actor and 50 above the green box, unlike the
        // box-centred setters.
        int x = (_Actor.Xpos >> 8) - 65;
        int y = (_Actor.Ypos >> 8) +
                _Actor.GreenBox[1] - 50;
        if (SubHP[SubCount][5] == 0) {
            SubHP[SubCount][0] = x; ///x
            SubHP[SubCount][1] = y; ///y
            SubHP[SubCount][2] = 0; ///帧 ///count
            SubHP[SubCount][3] = 0; ///ID
            SubHP[SubCount][4] = Type; ///类型
            SubHP[SubCount][5] = 1; ///是否画
            SubCount++;
        }

    }

    /**
     * Plays attack flash 17 one layer above the actor, queues a type 7 item-use prompt and posts a
     * broadcast with the item's name.
     */
    void setUseRes(Actor _Actor, int ResID) {
        actor = _Actor;
        _Actor.CreatAttackFlash(17, 20, false, 0, 0, _Actor.Layer + 1);
        if (SubCount >= SubHP.length) {
            SubCount = 0;
        }
        int x = (_Actor.Xpos >> 8) +
                (_Actor.getGreenBox(false)[0] + _Actor.getGreenBox(false)[2]) / 2;
        int y = (_Actor.Ypos >> 8) +
                _Actor.GreenBox[1];
        if (SubHP[SubCount][5] == 0) {
            SubHP[SubCount][0] = x; ///x
            SubHP[SubCount][1] = y; ///y
            SubHP[SubCount][2] = 0; ///帧 ///count
            SubHP[SubCount][3] = ResID; ///ID
            SubHP[SubCount][4] = 7; ///类型
            SubHP[SubCount][5] = 1; ///是否画
            SubCount++;
        }

        // Broadcasts text 92 followed by the resource name; case 7 measures this same string to
        // place the drug icon beside it.
        Game.UM.addBroadcast(Text.UsualText[92] + Data.getResName(ResID),
                             1);
    }

    /**
     * Frees every slot and rewinds the write index, so the next setter starts at slot 0 with
     * nothing pending.
     */
    void cleanSubHP() {
        for (int i = 0; i < SubHP.length; i++) {
            SubHP[i][5] = 0;
            SubCount = 0;
        }
    }

    /**
     * DrawPrompt
     */
    void DrawPrompt() {
        // Nothing is drawn while SubCount is 0, with no actor yet, during the shop message or
        // while all keys are closed; frames do not advance then, so prompts resume where they
        // stopped.
        if (SubCount == 0 || actor == null || Game.Buy.MessShoping ||
            Game.CloseAllKey) {
            return;
        }
        // Slots are scanned from 0 upward, so a lower active slot is served first.
        for (int i = 0; i < SubHP.length; i++) {
            if (SubHP[i][5] == 1) {
                int Type = SubHP[i][4]; //0掉血提示
                int Frame = SubHP[i][2];
                int Number = SubHP[i][3];
                // The stored world x moves 10 pixels right if the current actor's Virtue[0] is set
                // and 20 otherwise, then converts to screen space.
                int x = SubHP[i][0] +
                        (actor.Virtue[0] ? 10 : 20) - Game.CameraX;
                int y = SubHP[i][1] - Game.CameraY;
                // Default lift for the frame; damage types overwrite it with 0 before the first
                // number so only the critical overlay rises.
                int riseA = Fy0[Frame];
                switch (Type) {
                    case 0: //怪物
                        // With riseA 0, ShowSubHP keeps the small trailing copies at fixed offsets
                        // instead of lifting them.
                        riseA = 0;

                        // Hero type 35 switches all damage numbers to the large-weapon image set,
                        // drawn 20 pixels lower.
                        if (Game.act[Game.HeroPoint].Type != 35) {
                            ShowSubHP(Frame, Number, x, y, riseA);

                        } else {
                            ShowMaxWeaponSubHP(Frame, Number, x, y + 20, riseA);
                        }
                        break;
                    // A critical hit draws the normal number 30 pixels lower, then the critical
                    // overlay at the slot position lifted by Fy0 for the frame.
                    case 1: //暴击
                        riseA = 0;

                        if (Game.act[Game.HeroPoint].Type != 35) {
                            ShowSubHP(Frame, Number, x, y + 30, riseA);
                            riseA = Fy0[Frame];
                            ShowSuperSubHP(Frame, Number, x, y, riseA);
                        } else {
                            ShowMaxWeaponSubHP(Frame, Number, x, y + 20, riseA);
                            riseA = Fy0[Frame];
                            ShowMaxWeaponSuperSubHP(Frame, Number, x, y + 20,
                                                    riseA);
                        }
                        break;
                    case 2: //HP
                        // HP gain uses digit strip img_hitnum[3]; at frame 2 it sits 15 + 21 = 36
                        // pixels above the stored y.
                        Paint.showNum(Game.g2, Game.img_hitnum[3], Number, x,
                                      y - 15 - Fy2[Frame], 13, 15, 2,
                                      -1);
                        break;
                    case 3: //MP
                        Paint.showNum(Game.g2, Game.img_hitnum[4], Number, x,
                                      y - 15 - Fy2[Frame], 13, 15, 2,
                                      -1);
                        break;
                    case 4: //RES
                        // Drugs show a potion icon chosen by whether the item restores HP or MP;
                        // other drugs and all other resources show text 134 with the name, centred
                        // at the actor's box top.
                        if (Data.isDrugType(Number)) {
                            if (Data.getResHP(Number)>0) {
                                Paint.DrawPic(Game.g2, UIScreen.icon[79],
                                              (actor.Xpos >> 8) -
                                              (actor.getGreenBox(false)[0] +
                                               actor.getGreenBox(false)[2]) / 2 -
                                              Game.CameraX,
                                              (actor.Ypos >> 8) +
                                              actor.GreenBox[1] - Game.CameraY -
                                              Fy4[Frame]);
                            }else if (Data.getResMP(Number)>0) {
                                Paint.DrawPic(Game.g2, UIScreen.icon[78],
                                              (actor.Xpos >> 8) -
                                              (actor.getGreenBox(false)[0] +
                                               actor.getGreenBox(false)[2]) / 2 -
                                              Game.CameraX,
                                              (actor.Ypos >> 8) +
                                              actor.GreenBox[1] - Game.CameraY -
                                              Fy4[Frame]);
                            }else {

                                Paint.DrawString(Game.g2, Text.UsualText[134] +
                                                 Data.getResName(Number),
                                                 0xEDFFA4,
                                                 (actor.Xpos >> 8) +
                                                 (actor.getGreenBox(false)[0] +
                                                  actor.getGreenBox(false)[2]) / 2 -
                                                 Game.CameraX,
                                                 (actor.Ypos >> 8) +
                                                 actor.GreenBox[1] - Game.CameraY -
                                                 Fy4[Frame], 0x21);
                            }
                        } else {

                            Paint.DrawString(Game.g2, Text.UsualText[134] +
                                             Data.getResName(Number),
                                             0xFFFF00,
                                             (actor.Xpos >> 8) +
                                             (actor.getGreenBox(false)[0] +
                                              actor.getGreenBox(false)[2]) / 2 -
                                             Game.CameraX,
                                             (actor.Ypos >> 8) +
                                             actor.GreenBox[1] - Game.CameraY -
                                             Fy4[Frame], 0x21);
                        }
                        break;
                    case 6: //钱
                        // Anchored to the current actor at draw time, rising with Fy4; the stored
                        // slot coordinates are ignored for money.
                        int MX = (actor.Xpos >> 8) -
                                 (actor.getGreenBox(false)[0] +
                                  actor.getGreenBox(false)[2]) / 2 - Game.CameraX;
                        int MY = (actor.Ypos >> 8) +
                                 actor.GreenBox[1] - Game.CameraY -
                                 Fy4[Frame];
                        Paint.DrawPic(Game.g2, UIScreen.icon[71], MX, MY);
                        // After the coin icon comes a 20x20 cell cut from x 240 of digit strip
                        // icon[38], followed 17 pixels further by the amount in the same strip.
                        Paint.DrawPic(Game.g2, UIScreen.icon[38],
                                      MX + UIScreen.icon[71].getWidth(),
                                      MY + 7, 20,
                                      20, 240,
                                      0);
                        Paint.showNum(Game.g2, UIScreen.icon[38], Number,
                                      UIScreen.icon[71].getWidth() + MX + 17,
                                      MY + 7,
                                      20, 20, 0,
                                      -1, 17);
                        break;
                    case 7: //物品使用提示
                        // Super drugs show their description text in purple at the stored
                        // position; ordinary drugs show only an icon, since the name text is
                        // already in the broadcast.
                        if (Data.isSuperDrugType(Number)) {
                            String resAbout = Data.getResDataAbout(Number, 0,
                                    false);
                            Paint.DrawString(Game.g2, resAbout,
                                             0xA000A2, x,
                                             y - Fy4[Frame], 0x21);
                        } else {
                            if (Data.isDrugType(Number)) {
                                // Half the width of the broadcast string plus 16: for a 100-pixel
                                // string w0 is 58, so the icon lands 58 pixels left of x and 16
                                // pixels above the lifted y.
                                int w0 = (MyFont.stringWidth(Text.UsualText[92] +
                                        Data.getResName(Number)) + 16) >>1;
                                if (Data.getResHP(Number)>0) {
                                    Paint.DrawPic(Game.g2, UIScreen.icon[79],
                                                  x - w0,y - Fy4[Frame] - 16);
                                }else if (Data.getResMP(Number)>0) {
                                    Paint.DrawPic(Game.g2, UIScreen.icon[78],
                                                  x - w0,y - Fy4[Frame] - 16);
                                }

                            }
                        }
                        break;
                    case 8: //主角
                        riseA = 0;

                        if (Game.act[Game.HeroPoint].Type != 35) {
                            // Damage taken by a hero: a single large number lifted by Fy0, with no
                            // scattered copies.
                            Paint.showNum(Game.g2, UIScreen.icon[27], Number, x + riseA,
                                          y - Fy0[Frame],
                                          43, 34, 2, -1, 32);
                        } else {
                            Paint.showNum(Game.g2, UIScreen.icon[87], Number, x + riseA,
                                          y - Fy0[Frame],
                                          43, 34, 2, -1, 32);
                        }
                        break;
                    case 9:
                        Paint.DrawPic(Game.g2, UIScreen.icon[24], x, y -
                                      Fy4[Frame]);
                        break;
                    case 10:
                        Paint.DrawPic(Game.g2, UIScreen.icon[22], x, y -
                                      Fy4[Frame]);
                        break;
                    case 11://buff
                        // Placed like the money prompt, from the current actor's box rather than
                        // the stored slot position.
                        int X = (actor.Xpos >> 8) -
                                 (actor.getGreenBox(false)[0] +
                                  actor.getGreenBox(false)[2]) / 2 - Game.CameraX;
                        int Y = (actor.Ypos >> 8) +
                                 actor.GreenBox[1] - Game.CameraY -
                                 Fy4[Frame];
                        // Buff type 2 uses icon[75]; the same index gives the icon width that
                        // places the cell and value beside it.
                        Paint.DrawPic(Game.g2, UIScreen.icon[Number+73],
                                      X , Y );
                        Paint.DrawPic(Game.g2, UIScreen.icon[38],
                                      X + UIScreen.icon[Number+73].getWidth(),
                                      Y+Fy4[1], 20,20,
                                      240,
                                      0);
                        Paint.showNum(Game.g2, UIScreen.icon[38], Data.BuffValue[Number],
                                      X + UIScreen.icon[Number+73].getWidth() + 17, Y + Fy4[1],
                                      20, 20, 0,
                                      -1, 17);
                        break;
                }
                // Each draw call ages the served prompt by one frame; at frame 7 it is freed, so a
                // prompt lasts seven drawn frames.
                SubHP[i][2]++;
                if (SubHP[i][2] >= 3 + 2 + 2) {
                    SubHP[i][2] = 0;
                    SubHP[i][5] = 0;
                }
                // only one prompt advances per call while it is still running
                if (SubHP[i][2] < 3 + 2 + 2) {
                    break;
                }

            }
        }

    }

    /**
     * ShowSuperSubHP
     * @param Frame int
     * @param Number int
     * @param x int
     * @param y int
     * @param riseA int
     */
    private void ShowSuperSubHP(int Frame, int Number, int x, int y,
                                int riseA) {
        // Full-size glyphs are 56x47 for the first three frames, then a smaller 43x37 strip for
        // the rest.
        int W = 56;
        int H = 47;
        int SmallW = 43;
        int SmallH = 37;
        // Frames 0 to 2 show one large critical number; riseA is 0 for those frames because Fy0
        // starts with three zeros.
        if (Frame < 3) {
            Paint.showNum(Game.g2, UIScreen.icon[29], Number, x + riseA,
                                      y - riseA,
                                      W, H, 3, -1);
        } else if (Frame < 5) {
            // Frames 3 and 4 show the small number twice, at the lifted position and 20 right and
            // 27 up; at frame 3 (riseA 25) that is x+25,y-25 and x+45,y-52.
            Paint.showNum(Game.g2, UIScreen.icon[30], Number, x + riseA,
                                      y - riseA,
                                      SmallW, SmallH, 3, -1);
            Paint.showNum(Game.g2, UIScreen.icon[30], Number, x + riseA,
                                      y - riseA,
                                      SmallW, SmallH, 3, -1);
            Paint.showNum(Game.g2, UIScreen.icon[30], Number, x + riseA,
                                      y - riseA,
                                      SmallW, SmallH, 3, -1);
            Paint.showNum(Game.g2, UIScreen.icon[30], Number, x + riseA + 20,
                                      y - riseA - 27,
                                      SmallW, SmallH, 3, -1);
            Paint.showNum(Game.g2, UIScreen.icon[30], Number, x + riseA + 20,
                                      y - riseA - 27,
                                      SmallW, SmallH, 3, -1);
            Paint.showNum(Game.g2, UIScreen.icon[30], Number, x + riseA + 20,
                                      y - riseA - 27,
                                      SmallW, SmallH, 3, -1);
        } else if (Frame < 6) {
            // Frame 5 keeps one copy at the lifted position and one 25 right and 25 up.
            Paint.showNum(Game.g2, UIScreen.icon[30], Number, x + riseA,
                                      y - riseA,
                                      SmallW, SmallH, 3, -1);
            Paint.showNum(Game.g2, UIScreen.icon[30], Number, x + riseA + 25,
                                      y - riseA - 25,
                                      SmallW, SmallH, 3, -1);
        } else {
            Paint.showNum(Game.g2, UIScreen.icon[30], Number, x + riseA + 25,
                                      y - riseA - 25,
                                      SmallW, SmallH, 3, -1);
        }
    }

    /**
     * ShowMaxWeaponSuperSubHP
     * @param Frame int
     * @param Number int
     * @param x int
     * @param y int
     * @param riseA int
     */
    private void ShowMaxWeaponSuperSubHP(int Frame, int Number, int x, int y,
                                         int riseA) {
        // Larger glyph cells for the big-weapon image set; TW is passed as showNum's last
        // argument, -1 for the large frames and 28 afterwards.
        int W = 77;
        int H = 47;
        int SmallW = 56;
        int SmallH = 36;
        int TW = 28;
        if(actor.Virtue[0]){
        }
        // The 157x245 effect frame from icon[84] is drawn 230 pixels above and 50 left of the
        // number, with its source x at Frame*157, so frame 3 reads from x 471.
        int TY = -230;
        if (Frame < 3) {
            Paint.DrawPic(Game.g2, UIScreen.icon[84], x + riseA - 50,
                          y - Fy0[Frame] + TY ,
                          157, 245, Frame * 157,  0);
            // From here on TW is -1, so the large number in frames 0 to 2 uses the same last
            // argument as ShowSuperSubHP.
            TW = -1;
            Paint.showNum(Game.g2, UIScreen.icon[85], Number, x + riseA,
                                      y - riseA,
                                      W, H, 3, TW);
        } else if (Frame < 5) {
            Paint.DrawPic(Game.g2, UIScreen.icon[84], x + riseA - 50,
                          y - Fy0[Frame] + TY ,
                          157, 245, Frame * 157,  0);
            // Same copy layout as ShowSuperSubHP for frames 3 and 4, but with icon[86] glyphs and
            // the effect frame drawn behind them.
            Paint.showNum(Game.g2, UIScreen.icon[86], Number, x + riseA,
                                      y - riseA,
                                      SmallW, SmallH, 3, TW);
            Paint.showNum(Game.g2, UIScreen.icon[86], Number, x + riseA,
                                      y - riseA,
                                      SmallW, SmallH, 3, TW);
            Paint.showNum(Game.g2, UIScreen.icon[86], Number, x + riseA,
                                      y - riseA,
                                      SmallW, SmallH, 3, -1);
            Paint.showNum(Game.g2, UIScreen.icon[86], Number, x + riseA + 20,
                                      y - riseA - 27,
                                      SmallW, SmallH, 3, TW);
            Paint.showNum(Game.g2, UIScreen.icon[86], Number, x + riseA + 20,
                                      y - riseA - 27,
                                      SmallW, SmallH, 3, TW);
            Paint.showNum(Game.g2, UIScreen.icon[86], Number, x + riseA + 20,
                                      y - riseA - 27,
                                      SmallW, SmallH, 3, TW);
        } else if (Frame < 6) {
            Paint.DrawPic(Game.g2, UIScreen.icon[84], x + riseA - 50,
                          y - Fy0[Frame] + TY ,
                          157, 245, Frame * 157,   0);
            Paint.showNum(Game.g2, UIScreen.icon[86], Number, x + riseA,
                                      y - riseA,
                                      SmallW, SmallH, 3, TW);
            Paint.showNum(Game.g2, UIScreen.icon[86], Number, x + riseA + 25,
                                      y - riseA - 25,
                                      SmallW, SmallH, 3, TW);
        } else {
            Paint.DrawPic(Game.g2, UIScreen.icon[84], x + riseA - 50,
                          y - Fy0[Frame] + TY ,
                          157, 245, Frame * 157,  0);
            Paint.showNum(Game.g2, UIScreen.icon[86], Number, x + riseA + 25,
                                      y - riseA - 25,
                                      SmallW, SmallH, 3, TW);
        }

    }
    /**
     * ShowSubHP
     * @param Frame int
     * @param Number int
     * @param x int
     * @param y int
     * @param riseA int
     */
    private void ShowSubHP(int Frame, int Number, int x, int y, int riseA) {
        // Normal damage digits: 43x34 cells spaced 32 apart for frames 0 to 2, then 28x23 cells
        // spaced 20 apart.
        int W = 43;
        int H = 34;
        int SmallW = 28;
        int SmallH = 23;
        int IndexP1= 32,IndexP2 = 20;
        if (Frame < 3) {
            // Called with riseA 0, so x stays put; only Fy0 could lift the number, and it is 0 for
            // these frames.
            Paint.showNum(Game.g2, UIScreen.icon[27], Number, x + riseA,
                                      y - Fy0[Frame],
                                      W, H, 3, -1,IndexP1);
        } else if (Frame < 5) {
            // Two stacked groups of the small number: one at the slot position, one 20 right and
            // 27 up.
            Paint.showNum(Game.g2, UIScreen.icon[28], Number, x + riseA,
                                      y - riseA,
                                      SmallW, SmallH, 3, -1,IndexP2);
            Paint.showNum(Game.g2, UIScreen.icon[28], Number, x + riseA,
                                      y - riseA,
                                      SmallW, SmallH, 3, -1,IndexP2);
            Paint.showNum(Game.g2, UIScreen.icon[28], Number, x + riseA,
                                      y - riseA,
                                      SmallW, SmallH, 3, -1,IndexP2);
            Paint.showNum(Game.g2, UIScreen.icon[28], Number, x + riseA + 20,
                                      y - riseA - 27,
                                      SmallW, SmallH, 3, -1,IndexP2);
            Paint.showNum(Game.g2, UIScreen.icon[28], Number, x + riseA + 20,
                                      y - riseA - 27,
                                      SmallW, SmallH, 3, -1,IndexP2);
            Paint.showNum(Game.g2, UIScreen.icon[28], Number, x + riseA + 20,
                                      y - riseA - 27,
                                      SmallW, SmallH, 3, -1,IndexP2);
        } else if (Frame < 6) {
            // Frame 5 passes the small cell width 28 as spacing for the first copy and 20 for the
            // second.
            Paint.showNum(Game.g2, UIScreen.icon[28], Number, x + riseA,
                                      y - riseA,
                                      SmallW, SmallH, 3, -1,SmallW);
            Paint.showNum(Game.g2, UIScreen.icon[28], Number, x + riseA + 25,
                                      y - riseA - 25,
                                      SmallW, SmallH, 3, -1,IndexP2);
        } else {
            Paint.showNum(Game.g2, UIScreen.icon[28], Number, x + riseA + 25,
                                      y - riseA - 25,
                                      SmallW, SmallH, 3, -1,IndexP2);
        }
    }

    private void ShowMaxWeaponSubHP(int Frame, int Number, int x, int y,
                                    int riseA) {
        // Same layout as ShowSubHP, using the big-weapon strips icon[87] and icon[88].
        int W = 43;
        int H = 34;
        int SmallW = 28;
        int SmallH = 23;
        int IndexP1= 32,IndexP2 = 20;
        if (Frame < 3) {
            Paint.showNum(Game.g2, UIScreen.icon[87], Number, x + riseA,
                                      y - Fy0[Frame],
                                      W, H, 3, -1,IndexP1);
        } else if (Frame < 5) {
            Paint.showNum(Game.g2, UIScreen.icon[88], Number, x + riseA,
                                      y - riseA,
                                      SmallW, SmallH, 3, -1,IndexP2);
            Paint.showNum(Game.g2, UIScreen.icon[88], Number, x + riseA,
                                      y - riseA,
                                      SmallW, SmallH, 3, -1,IndexP2);
            Paint.showNum(Game.g2, UIScreen.icon[88], Number, x + riseA,
                                      y - riseA,
                                      SmallW, SmallH, 3, -1,IndexP2);
            Paint.showNum(Game.g2, UIScreen.icon[88], Number, x + riseA + 20,
                                      y - riseA - 27,
                                      SmallW, SmallH, 3, -1,IndexP2);
            Paint.showNum(Game.g2, UIScreen.icon[88], Number, x + riseA + 20,
                                      y - riseA - 27,
                                      SmallW, SmallH, 3, -1,IndexP2);
            Paint.showNum(Game.g2, UIScreen.icon[88], Number, x + riseA + 20,
                                      y - riseA - 27,
                                      SmallW, SmallH, 3, -1,IndexP2);
        } else if (Frame < 6) {
            Paint.showNum(Game.g2, UIScreen.icon[88], Number, x + riseA,
                                      y - riseA,
                                      SmallW, SmallH, 3, -1,SmallW);
            Paint.showNum(Game.g2, UIScreen.icon[88], Number, x + riseA + 25,
                                      y - riseA - 25,
                                      SmallW, SmallH, 3, -1,IndexP2);
        } else {
            Paint.showNum(Game.g2, UIScreen.icon[88], Number, x + riseA + 25,
                                      y - riseA - 25,
                                      SmallW, SmallH, 3, -1,IndexP2);
        }
    }
    /**
     * Any value of 0 or more enables DrawNpcIcon; -1 from the constructor disables it.
     */
    void setNpcIconType(int Type) {
        NpcIconType = Type;
    }

    private void DrawNpcIcon(Actor npc) {
        if (NpcIconType >= 0) {
            int screenX = (npc.Xpos >> 8) -
                          Game.CameraX;
            int screenY = (npc.Ypos >> 8) + npc.s_iSnailY -
                          Game.CameraY;
        }

    }

    /**
     * showBlood
     * @param sprite Actor
     */
    void showBlood(Actor sprite) {
        // Drawn only for the enemy whose myID matches Data.HitEnemeyID and outside scripted
        // scenes; the red bar is HP*150/maxHP wide, so 300 of 600 HP gives 75 pixels.
        if (Game.ScriptAction || !sprite.isDrawBlood ||
            sprite.myID != Data.HitEnemeyID) return;
        Paint.DrawPic(Game.g2, Game.img_BossBlood, 225, 329);
        Paint.DrawBoxes(Game.g2, 245, 344,
                        sprite.HP * 150 / Data.getEnemyHP(sprite.Level, true),
                        3,
                        new int[] {0xED0400});
    }
    int HP_w = 0;
    int BossState = 0;
    /**
     *
     * @param sprite Actor
     */
     public void drawBossHP(Actor sprite){
         // Same guard as showBlood: only the enemy last recorded as hit gets the boss bar.
         if (Game.ScriptAction || !sprite.isDrawBlood ||
             sprite.myID != Data.HitEnemeyID) return;
         // The width of icon[56] is the full length of one bar segment.
         int HP_W = UIScreen.icon[56].getWidth();
         int H = UIScreen.icon[56].getHeight();
         Paint.clip(Game.g2);
         // Max HP is split into MaxNumHp equal segments, each drawn as one bar in a different
         // image from Ima.
         int MaxHp = Data.getEnemyHP(sprite.Level, true);
         int MaxNumHp = Data.getEnemyNumHP(sprite.Level, true);
         Paint.DrawPic(Game.g2,UIScreen.icon[13],278,10);
         Image [] Ima = new Image[3];
         Ima[0] = UIScreen.icon[56];
         Ima[1] = UIScreen.icon[16];
         Ima[2] = UIScreen.icon[55];
         // With MaxHp 3000 and 3 segments each is 1000: HP 2500 gives hp 500 in segment 2, and HP
         // 1000 gives hp 0 in segment 1.
         int hp =  sprite.HP % (MaxHp/MaxNumHp);
         int hpNum = sprite.HP / (MaxHp/MaxNumHp);
         // Ima has three images; at exactly full HP with three segments, hpNum 3 becomes 2 so
         // indexing stays in range, and hp is 0 there.
         if (hpNum >= 3) hpNum--;
         // The lower segment's image is drawn at full width underneath, so it shows where the
         // current segment is partly empty.
         if (hpNum-1 >= 0)
             Paint.DrawPic(Game.g2,Ima [hpNum-1],450,21,HP_W,H,0,0);

         // The current segment's width is scaled by its remainder: hp 500 of 1000 draws half of
         // HP_W.
         Paint.DrawPic(Game.g2,Ima [hpNum],450,21,
                       hp * HP_W / (MaxHp/MaxNumHp),H,0,0);

         // Shows the remaining segment count only while it is at least 1; 2500*3/3000 gives 2 next
         // to the 25x22 cell cut from x 240 of icon[3].
         if (sprite.HP * MaxNumHp / MaxHp > 0) {
             Paint.DrawPic(Game.g2, UIScreen.icon[3],
                           HP_W + 400, 45, 25, 22, 240, 0);
             Paint.showNum(Game.g2, UIScreen.icon[3], sprite.HP * MaxNumHp / MaxHp,
                           HP_W + 430, 45, 25, 22, 0, -1, 25);
         }
     }

    /**
     * showDebugBox
     *
     * @param cameraX int
     * @param cameraY int
     * @param sprite Actor
     */
    void showDebugBox(int cameraX, int cameraY, Actor sprite) {
        // Outlines the green box in green; unlike the single-argument overload, it sets its own
        // clip to 640x384 and adds the given camera values to the box corners.
        int[] GBox = sprite.getGreenBox(true);
        Game.g2.setClip(0, 0, 640, 384);
        Game.g2.setColor(0xff << 8);
        Game.g2.drawRect(GBox[0] + cameraX, GBox[1] + cameraY,
                         GBox[2] - GBox[0], GBox[3] - GBox[1]);
    }

    /**
     * showDeblueBox
     *
     * @param cameraX int
     * @param cameraY int
     * @param sprite Actor
     */
    void showDeblueBox(int cameraX, int cameraY, Actor sprite) {
        // Same as the green outline but for the blue box; 0xff<<0 is pure blue.
        int[] BBox = sprite.getBlueBox(true);
        Game.g2.setClip(0, 0, 640, 384);
        Game.g2.setColor(0xff << 0);
        Game.g2.drawRect(BBox[0] + cameraX, BBox[1] + cameraY,
                         BBox[2] - BBox[0], BBox[3] - BBox[1]);
    }

    /**
     * showDeRedBox
     *
     * @param cameraX int
     * @param cameraY int
     * @param sprite Actor
     */
    void showDeRedBox(int cameraX, int cameraY, Actor sprite) {
        // Red-box outline in pure red, with the same clip and camera offset as the other outlines.
        int[] RBox = sprite.getRedBox();
        Game.g2.setClip(0, 0, 640, 384);
        Game.g2.setColor(0xff << 16);
        Game.g2.drawRect(RBox[0] + cameraX, RBox[1] + cameraY,
                         RBox[2] - RBox[0], RBox[3] - RBox[1]);
    }

}
