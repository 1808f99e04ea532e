package main;

import king86.Common;
import king86.Map;

public class Actor {
    int Xpos;
    int Ypos;
    int Zpos;
    int Xoffset;
    int Yoffset;
    int Zoffset;
    int Xoffset_Jump;
    int Yoffset_Jump;
    int Zoffset_Jump;
    int State;
    int StateCode;
    int Frame;
    int Type;
    boolean isHitStopFrame;
    byte isHitDelay;

    boolean[] Virtue;

    boolean isNoALLControl = false;

    boolean isMapCollide = true;

    boolean isMapDeskCollide = true;

    boolean m_bAnimEndFlaG;

    boolean m_bAnim;

    Anim anim;

    int[] GreenBox;

    int[] RedBox;

    int[] BlueBox;
    int myID;
    int InitmyID;
    int s_iSnailX;
    int s_iSnailY;
    byte jumpDown;
    byte D_UP;
    byte D_DOWN;
    byte D_LEFT;
    byte D_RIGHT;
    byte ByDelay;
    boolean IsNextFrame;
    boolean isStatic;

    boolean CHECK_AngleMAP(boolean isMove) {
        boolean ret = false;
        // Slopes are checked only when there is motion and the actor is not dropping through
        // (jumpDown) and not rising, so an upward jump is never pulled down onto a slope.
        if (isMapCollide && ((isMove) || (Xoffset != 0) || (Yoffset != 0) || anim.getAnimMoveX(State, StateCode) != 0) &&
                (jumpDown <= 0) && (Yoffset >= 0)) {
            boolean IsMap45 = CHECK_45MAP();
            boolean IsMap27 = CHECK_27MAP();

            if (IsMap45 || IsMap27) {
                ret = true;
            }
        }

        return ret;
    }

    boolean CHECK_45MAP() {

        int gr = ((Xpos >> 8) + GreenBox[2]) / Map.getMapTileWidth();
        int hor = ((Xpos >> 8) + GreenBox[2]) % Map.getMapTileWidth() + 1;
        int gl = ((Xpos >> 8) + GreenBox[0]) / Map.getMapTileWidth();
        int hol = ((Xpos >> 8) + GreenBox[0]) % Map.getMapTileWidth();

        int ty = (((Ypos >> 8) + GreenBox[3]) / Map.getMapTileHeight());
        int tyEnd = (((Ypos >> 8) + GreenBox[3]) / Map.getMapTileHeight());
        byte Tile45_ID[];
        // When desk collision is off, property 7 is left out of the list, so the actor falls
        // through that slope.
        if (isMapDeskCollide) {
            Tile45_ID = new byte[]{6, 7};
        } else {
            Tile45_ID = new byte[]{6};
        }

        // ty and tyEnd are equal, so this loop only checks the tile row under the foot line
        // (GreenBox[3]).
        for (int y = ty; y >= tyEnd; y--) {
            for (int i = 0; i < Tile45_ID.length; i++) {
                byte ID = Tile45_ID[i];
                if (!Map.getTileHorizontal(gr, y) && Map.getTilePro(gr, y) == Tile45_ID[i]) {
                    // Right edge is on a slope tile whose horizontal flag is clear, so the floor
                    // rises to the right; pixel column hor inside the tile sets the height. Ypos
                    // is fixed-point with 8 fraction bits, and the shift binds after the
                    // subtraction, so the whole pixel value is shifted.
                    Ypos = (y + 1) * Map.getMapTileHeight() - 1 - hor << 8;
                    D_DOWN = ID;
                    return true;
                } else if (Map.getTileHorizontal(gl, y) && Map.getTilePro(gl, y) == Tile45_ID[i]) {
                    // Left edge is on a slope flagged horizontal, so the floor height grows with
                    // hol, the left edge's column inside the tile, measured down from the tile's
                    // top row.
                    Ypos = Map.getMapTileHeight() * y - 1 + hol << 8;
                    D_DOWN = ID;
                    return true;
                } else if (Yoffset == 0 || Xoffset != 0) {
                    if (!Map.getTileHorizontal(gr, y - 1) && Map.getTilePro(gr, y - 1) == Tile45_ID[i]) {
                        Ypos = Map.getMapTileHeight() * y - 1 - hor << 8;
                        D_DOWN = ID;
                        return true;
                    }
                    if (!Map.getTileHorizontal(gr, y + 1) && Map.getTilePro(gr, y + 1) == Tile45_ID[i]) {
                        Ypos = (y + 2) * Map.getMapTileHeight() - 1 - hor << 8;
                        D_DOWN = ID;
                        return true;
                    }
                    if (!Map.getTileHorizontal(gr + 1, y) && Map.getTilePro(gr + 1, y) == Tile45_ID[i]) {
                        // Entering a slope from the side snaps to the bottom row of the current
                        // tile only when the tile below is property 0 or 1, so the actor does not
                        // snap over a gap.
                        if ((Map.getTilePro(gr, y + 1) == 0) || (Map.getTilePro(gr, y + 1) == 1)) {
                            Ypos = (y + 1) * Map.getMapTileHeight() - 1 << 8;
                            D_DOWN = ID;
                            return true;
                        }
                    }
                    if (Map.getTileHorizontal(gl, y - 1) && Map.getTilePro(gl, y - 1) == Tile45_ID[i]) {
                        Ypos = (y - 1) * Map.getMapTileHeight() - 1 + hol << 8;
                        D_DOWN = ID;
                        return true;
                    }
                    if (Map.getTileHorizontal(gl, y + 1) && Map.getTilePro(gl, y + 1) == Tile45_ID[i]) {
                        Ypos = (y + 1) * Map.getMapTileHeight() - 1 + hol << 8;
                        D_DOWN = ID;
                        return true;
                    }
                    if (Map.getTileHorizontal(gl - 1, y) && Map.getTilePro(gl - 1, y) == Tile45_ID[i]) {
                        if ((Map.getTilePro(gr, y + 1) == 0) || (Map.getTilePro(gr, y + 1) == 1)) {
                            Ypos = (y + 1) * Map.getMapTileHeight() - 1 << 8;
                            D_DOWN = ID;
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    boolean CHECK_27MAP() {
        int gr = ((Xpos >> 8) + GreenBox[2]) / Map.getMapTileWidth();
        // The slope rises one pixel for every two pixels across. With a tile width of 16, column 9
        // gives 9/2+1 = 5.
        int hor = (((Xpos >> 8) + GreenBox[2]) % Map.getMapTileWidth()) / 2 + 1;
        // hr is for the upper half of the two-tile slope, half a tile higher than hor.
        int hr = hor + Map.getMapTileHeight() / 2;
        int gl = ((Xpos >> 8) + GreenBox[0]) / Map.getMapTileWidth();
        int hol = (((Xpos >> 8) + GreenBox[0]) % Map.getMapTileWidth()) / 2;
        int hl = hol + Map.getMapTileHeight() / 2;

        int ty = (((Ypos >> 8) + GreenBox[3]) / Map.getMapTileHeight());
        int tyEnd = (((Ypos >> 8) + GreenBox[3]) / Map.getMapTileHeight());

        byte Tile27_ID[];
        if (isMapDeskCollide) {
            Tile27_ID = new byte[]{2, 3, 4, 5};
        } else {
            Tile27_ID = new byte[]{2, 3};
        }

        // hL and hR are indexed in step with Tile27_ID. Ids 2 and 4 use the lower half on the
        // right and the upper half on the left; ids 3 and 5 use the opposite. The two arrays must
        // stay in the same order as the ids.
        int hL[] = {hl, hol, hl, hol};
        int hR[] = {hor, hr, hor, hr};

        for (int y = ty; y >= tyEnd; y--) {
            for (int i = 0; i < Tile27_ID.length; i++) {
                byte ID = Tile27_ID[i];

                if (!Map.getTileHorizontal(gr, y) && Map.getTilePro(gr, y) == ID) {
                    Ypos = (y + 1) * Map.getMapTileHeight() - 1 - hR[i] << 8;
                    D_DOWN = ID;
                    return true;
                } else if (Map.getTileHorizontal(gl, y) && Map.getTilePro(gl, y) == ID) {
                    Ypos = Map.getMapTileHeight() * y - 1 + hL[i] << 8;
                    D_DOWN = ID;
                    return true;
                } else if (Yoffset == 0) {
                    if (!Map.getTileHorizontal(gr, y - 1) && Map.getTilePro(gr, y - 1) == ID) {
                        Ypos = Map.getMapTileHeight() * y - 1 - hR[i] << 8;
                        D_DOWN = ID;
                        return true;
                    }
                    if (!Map.getTileHorizontal(gr, y + 1) && Map.getTilePro(gr, y + 1) == ID) {
                        Ypos = (y + 2) * Map.getMapTileHeight() - 1 - hR[i] << 8;
                        D_DOWN = ID;
                        return true;
                    }
                    if (!Map.getTileHorizontal(gr + 1, y) && Map.getTilePro(gr + 1, y) == ID) {
                        if ((Map.getTilePro(gr, y + 1) == 0) || (Map.getTilePro(gr, y + 1) == 1)) {
                            Ypos = (y + 1) * Map.getMapTileHeight() - 1 << 8;
                            D_DOWN = ID;
                            return true;
                        }
                    }
                    if (Map.getTileHorizontal(gl, y - 1) && Map.getTilePro(gl, y - 1) == ID) {
                        Ypos = (y - 1) * Map.getMapTileHeight() - 1 + hL[i] << 8;
                        D_DOWN = ID;
                        return true;
                    }
                    if (Map.getTileHorizontal(gl, y + 1) && Map.getTilePro(gl, y + 1) == ID) {
                        Ypos = (y + 1) * Map.getMapTileHeight() - 1 + hL[i] << 8;
                        D_DOWN = ID;
                        return true;
                    }
                    if (Map.getTileHorizontal(gl - 1, y) && Map.getTilePro(gl - 1, y) == ID) {
                        if ((Map.getTilePro(gl, y + 1) == 0) || (Map.getTilePro(gl, y + 1) == 1)) {
                            Ypos = (y + 1) * Map.getMapTileHeight() - 1 << 8;
                            D_DOWN = ID;
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    void moveControl() {
        // Movement is skipped when the whole game is paused, when a dialog or help is shown, when
        // the actor is outside the control range, and for static actors.
        if ((!Game.AllActorStop) && (Type != -1) && (Virtue[3]) && (Frame != -1) && (!isNoALLControl) &&
                (!Game.UM.isDalog) && (!Game.UM.isHelpMessge) && (Game.gs.intoCountrlRange(this)) && (!isStatic)) {

            // Even when the animation is stopped for InitmyID, that actor still moves while its Z
            // is at or above ground level.
            if ((!Game.UM.isStopAnimation(InitmyID)) || (Game.act[InitmyID].Zpos >= 0)) {
                if (IsNextFrame) {
                    // Z is height above ground, kept at 0 or below. The jump velocity is applied
                    // and then clamped, so landing never sinks under the ground.
                    Zpos += (Zoffset << 8);
                    Zoffset += Zoffset_Jump;

                    if (Zpos > 0)
                        Zpos = 0;
                }

                int FrameMoveX = Virtue[0] ? (-anim.getAnimMoveX(State, StateCode)) : anim.getAnimMoveX(State, StateCode);
                // Animation motion is in whole pixels; it is shifted to the 8-bit fixed-point
                // scale of Xoffset.
                FrameMoveX = FrameMoveX << 8;
                if (anim.isFrameNegativeMoveX(State, StateCode)) {
                    FrameMoveX = -FrameMoveX;
                }

                // The step count is computed before the motion is applied. With a tile width of 16
                // and a total X of 40 px (40<<8), (10240/16)>>8 = 2, so the move takes 3 steps of
                // about 13 px. Steps no wider than a tile keep thin walls from being skipped.
                if ((Xoffset != 0) || (Yoffset != 0) || (Xoffset_Jump != 0) || (Yoffset_Jump != 0) || (FrameMoveX != 0)) {
                    // split the movement into steps of at most one tile each
                    int step = Math.max(Math.abs((Xoffset + FrameMoveX) / Map.getMapTileWidth()) >> 8,
                            Math.abs(Yoffset / Map.getMapTileHeight()) >> 8) + 1;
                    int MoveX = (Xoffset + FrameMoveX) / step;
                    int MoveY = Yoffset / step;

                    boolean isAllStopFlg = false;

                    // During hit-stop, while isHitDelay is positive, no position change or
                    // acceleration happens in this frame.
                    if (isHitStopFrame) {
                        if (isHitDelay > 0) {
                            isAllStopFlg = true;
                        }
                    }

                    if (!isAllStopFlg) {
                        // The contact flags are cleared before the steps. Each collision check
                        // sets its flag, and the final probes below fill in only the sides that
                        // stayed -1.
                        D_LEFT = -1;
                        D_RIGHT = -1;
                        D_UP = -1;
                        D_DOWN = -1;
                        for (int i = 0; i < step; i++) {

                            Xpos += MoveX;
                            Ypos += MoveY;

                            // A slope snap sets Ypos itself, so vertical motion stops for the
                            // remaining steps.
                            boolean temp = CHECK_AngleMAP(false);
                            if (temp) {
                                MoveY = 0;
                            }

                            if (MoveX != 0) {
                                if (MoveX > 0) {
                                    temp = CHECK_XPOS_COLLIDE(1, false);
                                } else {
                                    temp = CHECK_XPOS_COLLIDE(-1, false);
                                }
                                if (temp)
                                    MoveX = 0;
                            }

                            if (checkCameraXLimit(MoveX))
                                MoveX = 0;

                            if (MoveY != 0) {
                                if (MoveY > 0) {
                                    temp = CHECK_YPOS_COLLIDE(1, false);
                                } else {
                                    temp = CHECK_YPOS_COLLIDE(-1, false);
                                }
                                if (temp)
                                    MoveY = 0;
                            }

                            if (checkCameraYLimit(MoveY))
                                MoveY = 0;

                        }

                        // After moving, the actor is probed in place on every side that had no
                        // contact, so standing and wall flags stay valid even when it did not
                        // move.
                        CHECK_AngleMAP(true);
                        if (D_LEFT == -1) {
                            CHECK_XPOS_COLLIDE(-1, true);
                        }

                        if (D_RIGHT == -1) {
                            CHECK_XPOS_COLLIDE(1, true);
                        }

                        if (D_UP == -1) {
                            CHECK_YPOS_COLLIDE(-1, true);
                        }

                        if (D_DOWN == -1) {
                            CHECK_YPOS_COLLIDE(1, true);
                        }

                        // When actor-action stopping is active, acceleration is applied only when
                        // the flash timer fires, which slows the actor's speed changes.
                        if (Data.CheckStopActorActionTime()) {
                            if (Common.SleepTime(Data.FlashTime)) {
                                Xoffset += Xoffset_Jump;
                                Yoffset += Yoffset_Jump;
                            }
                        } else {
                            Xoffset += Xoffset_Jump;
                            Yoffset += Yoffset_Jump;
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Turning mirrors the velocity and the snail offset and rebuilds the boxes, since the boxes
     * depend on facing.
     */
    void changeLorR(boolean isLeft) {
        if (Virtue[0] != isLeft) {
            Virtue[0] = isLeft;
            Xoffset = -Xoffset;
            Xoffset_Jump = -Xoffset_Jump;
            s_iSnailX = -s_iSnailX;
            getGreenBox(true);
            getBlueBox(true);
        }
    }

    /**
     * Clears the animation end flag and rebuilds the boxes for the first frame. moveInfo holds
     * four values per state: x, y, x acceleration, y acceleration. Virtue[0] mirrors x and
     * Virtue[1] mirrors y. Any exception is only logged, so the fields may be left half updated.
     */
    void gotoState(int dstat, boolean isResetOffset) {
        try {
            m_bAnimEndFlaG = false;
            State = dstat;
            StateCode = 0;
            ByDelay = 0;
            Frame = anim.getAnimFrame(State, StateCode);
            m_bAnim =  false;
            getGreenBox(true);
            getBlueBox(true);
            s_iSnailY = GreenBox[1];
            if (isResetOffset) {
                Xoffset = anim.moveInfo[State * 4 + 0] << 8;
                if (Virtue[0])
                    Xoffset = -Xoffset;
                Yoffset = anim.moveInfo[State * 4 + 1] << 8;
                if (Virtue[1])
                    Yoffset = -Yoffset;
                Xoffset_Jump = anim.moveInfo[State * 4 + 2] << 8;
                if (Virtue[0])
                    Xoffset_Jump = -Xoffset_Jump;
                Yoffset_Jump = anim.moveInfo[State * 4 + 3] << 8;
                if (Virtue[1])
                    Yoffset_Jump = -Yoffset_Jump;
            }
        } catch (Exception e) {
            Data.out("-----------------------------------");
            Data.out("转状态出错");
            Data.out("MyID:" + myID);
            Data.out("MyType:" + Type);
            Data.out("MyState:" + State);
            Data.out("ToState:" + dstat);
        }
    }

    /**
     * The same as above, but it starts at the given state code instead of 0.
     */
    void gotoState(int dstat, int dstatcode, boolean isResetOffset) {
        try {
            m_bAnimEndFlaG = false;
            State = dstat;
            StateCode = dstatcode;
            ByDelay = 0;
            Frame = anim.getAnimFrame(State, StateCode);
            m_bAnim = false;
            getGreenBox(true);
            getBlueBox(true);
            s_iSnailY = GreenBox[1];
            if (isResetOffset) {
                Xoffset = anim.moveInfo[State * 4 + 0] << 8;
                if (Virtue[0])
                    Xoffset = -Xoffset;
                Yoffset = anim.moveInfo[State * 4 + 1] << 8;
                if (Virtue[1])
                    Yoffset = -Yoffset;
                Xoffset_Jump = anim.moveInfo[State * 4 + 2] << 8;
                if (Virtue[0])
                    Xoffset_Jump = -Xoffset_Jump;
                Yoffset_Jump = anim.moveInfo[State * 4 + 3] << 8;
                if (Virtue[1])
                    Yoffset_Jump = -Yoffset_Jump;
            }
        } catch (Exception e) {
            Data.out("-----------------------------------");
            Data.out("转状态出错");
            Data.out("MyID:" + myID);
            Data.out("MyType:" + Type);
            Data.out("MyState:" + State);
            Data.out("ToState:" + dstat);
        }
    }

    /**
     * deterRange holds 8 shorts per frame: the green box as left, top, right, bottom, then the red
     * box. Facing left swaps the sides and negates them; for example left -10 and right 20 become
     * -20 and 10. With no frame or no data, the box is all zeros.
     */
    int[] getGreenBox(boolean init) {
        if (init) {
            for (int i = 0; i < 4; i++) {
                GreenBox[i] = 0;
            }
            short[] deterRange = anim.deterRange;
            if ((Frame != -1) && (deterRange != null)) {
                GreenBox[1] = deterRange[Frame * 8 + 1];
                GreenBox[3] = deterRange[Frame * 8 + 3];
                if (Virtue[0]) {
                    GreenBox[0] = (-deterRange[Frame * 8 + 2]);
                    GreenBox[2] = (-deterRange[Frame * 8 + 0]);
                } else {
                    GreenBox[0] = deterRange[Frame * 8 + 0];
                    GreenBox[2] = deterRange[Frame * 8 + 2];
                }
            }
            return GreenBox;
        }
        return GreenBox;
    }

    // 角色采取BlueBox
    int[] getBlueBox(boolean init) {
        if (init) {
            for (int i = 0; i < 4; i++) {
                BlueBox[i] = 0;
            }
            short[] deterRange = anim.deterRange;
            if ((Frame != -1) && (deterRange != null)) {
                switch (Type) {
                    case 0:
                    case 2:
                    case 35:
                    case 36:
                        BlueBox[0] = -40;
                        BlueBox[1] = -15;
                        BlueBox[2] = 40;
                        BlueBox[3] = 15;
                        break;
                    case 6:
                        if (State == 3) {
                            BlueBox[0] = -40;
                            BlueBox[1] = -200;
                            BlueBox[2] = 40;
                            BlueBox[3] = 200;
                        } else {
                            BlueBox[0] = -20;
                            BlueBox[1] = -20;
                            BlueBox[2] = 20;
                            BlueBox[3] = 20;
                        }
                        break;
                    case 50:
                        BlueBox[0] = -25;
                        BlueBox[1] = -30;
                        BlueBox[2] = 40;
                        BlueBox[3] = 60;
                        break;
                    case 49:
                        BlueBox[0] = -40;
                        BlueBox[1] = -30;
                        BlueBox[2] = 40;
                        BlueBox[3] = 50;
                        break;
                    case 47:
                        BlueBox[0] = -25;
                        BlueBox[1] = -20;
                        BlueBox[2] = 25;
                        BlueBox[3] = 20;
                        break;
                    case 18:
                        BlueBox[0] = -15;
                        BlueBox[1] = -10;
                        BlueBox[2] = 15;
                        BlueBox[3] = 10;
                        break;
                    case 24:
                    case 23:
                    case 37:
                        BlueBox[0] = -35;
                        BlueBox[1] = -30;
                        BlueBox[2] = 35;
                        BlueBox[3] = 30;
                        break;
                    case 10:
                        BlueBox[0] = -45;
                        BlueBox[1] = -15;
                        BlueBox[2] = 45;
                        BlueBox[3] = 15;
                        break;
                    case 22:
                        BlueBox[0] = -40;
                        BlueBox[1] = -20;
                        BlueBox[2] = 30;
                        BlueBox[3] = 0;
                        break;
                    case 13:
                        BlueBox[0] = -30;
                        BlueBox[1] = -70;
                        BlueBox[2] = 30;
                        BlueBox[3] = 0;
                        break;
                    default:
                        BlueBox[0] = -25;
                        BlueBox[1] = -10;
                        BlueBox[2] = 25;
                        BlueBox[3] = 10;
                        break;
                }
            }
        }
        return BlueBox;
    }

    // 角色采取RedBox
    int[] getRedBox() {
        short[] deterRange = anim.deterRange;
        for (int i = 0; i < 4; i++) {
            RedBox[i] = 0;
        }
        if ((Frame != -1) && (deterRange != null)) {
            if (Virtue[0]) {
                RedBox[0] = (-deterRange[Frame * 8 + 4 + 2]);
                RedBox[2] = (-deterRange[Frame * 8 + 4 + 0]);
            } else {
                RedBox[0] = deterRange[Frame * 8 + 4 + 0];
                RedBox[2] = deterRange[Frame * 8 + 4 + 2];
            }
            RedBox[1] = deterRange[Frame * 8 + 4 + 1];

            RedBox[3] = deterRange[Frame * 8 + 4 + 3];
        }

        return RedBox;
    }

    long savetime;

    /**
     * Counts calls rather than real time. time/70 is how many calls pass before it returns true;
     * for example 700 means true on the 11th call after the start. Passing 0 or less resets the
     * count.
     */
    boolean waitfor(int time) {
        boolean ret = false;
        if (time <= 0)
            savetime = 0;
        else if (savetime == 0)
            savetime = 1;
        else {
            savetime++;
            // savetime is a field of this actor, so two waits running at once on the same actor
            // share one counter.
            if (savetime > time / 70) {
                savetime = 0;
                ret = true;
            }
        }
        return ret;
    }

    boolean checkArrowValidate() {
        // True when within 640 by 384 pixels of the hero, measured from the centre.
        if ((Math.abs(Xpos - Game.act[Game.HeroPoint].Xpos)) >> 8 < 640 &&
                Math.abs((Ypos - Game.act[Game.HeroPoint].Ypos)) >> 8 < 384) {
            return true;
        }
        return false;
    }

    boolean checkArrowX(int Vss, int targetID) {
        return Math.abs(Xpos - Game.act[targetID].Xpos) <= Vss << 8;
    }

    boolean checkArrowY(int Vss, int targetID) {
        return Math.abs(Ypos - Game.act[targetID].Ypos) <= Vss << 8;
    }

    boolean isStandMap() {
        // D_DOWN holds the tile property under the feet, or -1 when in the air.
        return D_DOWN != -1;
    }

    boolean isStandGround() {
        return ((D_DOWN == 0) || (D_DOWN == 2) || (D_DOWN == 3));
    }

    boolean isStandDesk() {
        return ((D_DOWN == 1) || (D_DOWN == 7) || (D_DOWN == 4) || (D_DOWN == 5));
    }

    boolean isCollidehead() {
        return ((D_UP == 0) || (D_UP == 2) || (D_UP == 3));
    }

    /**
     * Pushes the hero out sideways when the two green boxes overlap in height. The hero is then
     * re-checked against walls, floor and slopes, so the push cannot leave it inside the map. It
     * only acts when the hero's current state has collide-stop set.
     */
    boolean GreenBoxCollideStop() {
        boolean iR = false;
        Actor Host = Game.act[Game.HeroPoint];
        if (Host != null) {
            if ((!Host.Virtue[2]) || (!Host.Virtue[3]) || (!Host.anim.isCollideStop(Host.State)))
                return false;
            if (((Ypos + (GreenBox[1] << 8)) <= (Host.Ypos + (Host.GreenBox[3] << 8)) &&
                    (Ypos + (GreenBox[3] << 8)) >= (Host.getYZpos() + (Host.GreenBox[1] << 8)))) {
                if (Xpos > Host.Xpos) {
                    int offsetX = Xpos + ((GreenBox[0] - Host.GreenBox[2]) << 8);
                    if (Host.Xpos > offsetX) {
                        Host.Xpos = offsetX;
                        Host.CHECK_XPOS_COLLIDE(-1, false);
                        Host.CHECK_YPOS_COLLIDE(1, false);
                        Host.CHECK_AngleMAP(true);
                        iR = true;
                    }
                } else {
                    int offsetX = Xpos + ((GreenBox[2] - Host.GreenBox[0]) << 8);
                    if (Host.Xpos < offsetX) {
                        Host.Xpos = offsetX;
                        Host.CHECK_XPOS_COLLIDE(1, false);
                        Host.CHECK_YPOS_COLLIDE(1, false);
                        Host.CHECK_AngleMAP(true);
                        iR = true;
                    }
                }
            }
        }
        return iR;
    }

}
