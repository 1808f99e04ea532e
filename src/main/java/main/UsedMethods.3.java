package main;

import android.api.lcdui.Graphics;

import com.cyrivik.DYG.MM.V1.Demo;

import king86.Common;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

/**
 * @描述：游戏中所有可共用的方法都写在这里：
 * <br>1.对话提起
 * <br>2.对话框更新
 * <br>5.帮助信息
 * <br>6.拾取物品的显示
 *
 */
class UsedMethods {

    private int HeadType;
    boolean isDalog;
    boolean headID;
    int DalogType;                        //0:剧情 1:任务
    int Daloging;                        //剧情代码

    int     DalogCount;                    //剧情运行指针
    String  Dalog[];                    //对话
    String  Name;
    String  DalogText;
    int HeadFrame;

    byte DalogState = 0;                //状态
    float SaleDalogX = 0;
    float SaleDalogY = 0;
    float SaleDalogSpeed;
    int MoveHeadX = 0;

    int selYesNo = 0;

    int SelectAnswer;
    int SelectTextPoint;
    boolean isSelectAnswer;

    int PickResIndex;
    int BoxW;
    int BoxH;
    boolean isShowPickRes;
    int HelpMessgeFrame;

    boolean BlackDalog;
    boolean headLeft;

    int WordY;
    int WordSpeed = 0;
    int SetHeadX;
    int strMoveState;
    int strMoveL;


    int isBiaoQingNum;
    boolean isBiaoQing;
    boolean isHelpMessge;
    String[] HelpMessge;

    /**
     * Draws a yes/no prompt and/or reads keys for it. control 0 only draws, 1 only reads input,
     * and -1 does both. Returns 1 for yes and 2 for no or cancel, and 0 while still undecided.
     * selYesNo is reset to 0 on every return other than 0.
     */
    int renderYesNO(String ss, String Ls, String Rs, int control) {
        if (control == 0 || control == -1) {
            int w = 176;
            int h = 24;
            int y = 322 >> 1;
            showUImuster(0, 0, 12, 126);
            TextUtil.drawPrint(Game.g2, ss, 4600143, ((640 - (174 - MyFont.setFontWidth)) + 4) >> 1,
                    ((h - MyFont.setFontHeight) >> 1) + 166,
                    w - MyFont.setFontWidth, MyFont.setFontHeight, false, 0);
            if (selYesNo == 0) {
                showUImuster(0, 0, 12, 20);
            } else if (selYesNo == 1) {
                showUImuster(0, 0, 12, 21);
            }
            if (TextUtil.isPrintOver() && Common.SleepTime(10)) {
                TextUtil.isNextPrint();
            }
        }
        if (control == 1 || control == -1) {
            if (Game.DO_KEY(49184)) {
                Game.resetKey(0);
                TextUtil.releasePrintText(false);
                // Confirm with the cursor on the second option counts as "no", just like the
                // cancel key.
                if (selYesNo == 0) {
                    selYesNo = 0;
                    return 1;
                } else {
                    selYesNo = 0;
                    return 2;
                }

            } else if (Game.DO_KEY(65536)) {
                Game.resetKey(0);
                TextUtil.releasePrintText(false);
                selYesNo = 0;
                return 2;
            } else if (Game.DO_KEY(4112)) {
                Game.resetKey(0);
                selYesNo = 0;
            } else if (Game.DO_KEY(8256)) {
                Game.resetKey(0);
                selYesNo = 1;
            }
        }
        return 0;
    }

    void setSelectAnswer(int ID) {
        SelectTextPoint = ID;
        SelectAnswer = -1;
        isSelectAnswer = true;
    }

    void ResetSelectAnswer() {
        SelectAnswer = -1;
    }

    /**
     * Always returns false, whatever was chosen; callers read SelectAnswer, which stays -1 until
     * confirm.
     */
    boolean isSelectAnswer() {
        if (isSelectAnswer) {
            SelectAnswer();
        }
        return false;
    }

    /**
     * The menu is split into len equal cells, each w0 wide. For example, 3 options give w0 = 176/3
     * = 58, so the 46-wide cursor is inset by (58-46)>>1 = 6 within each cell.
     */
    void SelectAnswer() {
        if (SelectTextPoint >= 0) {
            String[] name = Text.SelText[SelectTextPoint];
            int len = name.length;
            int w = 176;        //框架宽度
            int w0 = w / len;    //单位宽度
            int h = 42;            //框架高度
            int y = (384 - h) >> 1;            //Y
            int SelkuangW = 46;                        //选择框宽度
            int SelkuangH = 25;                        //选择框高度
            int x0 = (640 - w) >> 1;
            int x1 = ((w0 - SelkuangW) >> 1) + 232;    //将剩余空间一分为二
            int y1 = y + 8;
            int y2 = ((SelkuangH - MyFont.setFontHeight) >> 1) + 179;        //文字Y距离
            Paint.DrawImageGroup(Game.g2, Game.img_Actor[36], x0, y, w, h, 16, 16);
            Paint.DrawBoxes(Game.g2, x1 + selYesNo * w0, y1, SelkuangW, SelkuangH,
                    new int[]{4328777, 16242232, 16242232, 2259330, 1609359});
            for (int i = 0; i < len; i++) {        //显示选项
                int x2 = x1 + ((SelkuangW - MyFont.stringWidth(name[i])) >> 1);
                TextUtil.renderTextFull(Game.g2, name[i], x2 + i * w0, y2,
                        16770048, 0, 20);
            }
            // Confirm stores the cursor index in SelectAnswer before running the side effect for
            // the prompt. Cancel closes the menu and leaves SelectAnswer at -1.
            if (Game.DO_KEY(49184)) {
                SelectAnswer = selYesNo;
                switch (SelectTextPoint) {
                    case 0:                                                //性别
                        switch (selYesNo) {
                            case 0:
                                Data.MakeManType = 0;
                                break;
                            case 1:
                                Data.MakeManType = 1;
                                break;
                            case 2:
                                Data.MakeManType = 2;
                                break;
                        }
                        break;
                    case 1:                                                //难度
                        Data.Difficulty = selYesNo;
                        break;

                }
                selYesNo = 0;
                isSelectAnswer = false;
            } else if (Game.DO_KEY(65536)) {
                selYesNo = 0;
                isSelectAnswer = false;
            } else if (Game.DO_KEY(4112)) {
                if (selYesNo > 0) {
                    selYesNo--;
                }
            } else if (Game.DO_KEY(8256)) {
                if (selYesNo < len - 1) {
                    selYesNo++;
                }
            }
        }
    }

    /**
     * @描述：拾取物品
     */
    void setPickResIndex(int ResIndex) {
        if (Game.MainState == 7) {
            // Only the PickResIndex and isShowPickRes writes here have any effect. Outside
            // MainState 7, pick-ups are ignored.
            short RectPic[][] = new short[1][];
            RectPic[0] = new short[]{58, (short) Data.getResIcon(ResIndex),
                    12, 0, 0, 0, 0, 320, 192, 0, 0};
            PickResIndex = ResIndex;
            isShowPickRes = true;
            Data.out("拾取物品ID：" + PickResIndex);
        }
    }

    void ShowPickRes() {
        String text = Data.getResProperty(PickResIndex, 1, true, false, true);
        int w = 176;
        int h = (MyFont.setFontHeight + 1) * (TextUtil.splitString(text,
                (640 - MyFont.setFontWidth)).length + 1) + 32;
        int y = 192;
        Paint.ARGBfillRect(Game.g2, 0, 0, 640, 384, 0x7f000000);
        Paint.DrawImageGroup(Game.g2, Game.img_Actor[36], (640 - BoxW) >> 1, y,
                BoxW, BoxH, 16, 16);

        // The box grows by 44 in width and h/4 in height each frame until it is at least 176 wide;
        // 176/44 = 4 frames. After that, its size is snapped to the full width and height and it
        // takes key input.
        if (BoxW >= w) {
            BoxW = w;
            BoxH = h;
            int w0 = 168 - MyFont.setFontWidth;
            int x0 = (640 - w0) >> 1;
            int col = Data.isHeroPutOn(Data.HeroSelect, PickResIndex) ? 0 : 10027008;
            TextUtil.drawSplitString(Game.g2,
                    text, col, x0, ((20 - MyFont.setFontHeight) >> 1) + 197, w0, true);
            TextUtil.renderText(Game.g2, Text.UsualText[158], -1, y + h - (MyFont.setFontHeight * 2 + 4),
                    15597476, 6362880, 20);
            TextUtil.renderText(Game.g2, Text.UsualText[90], x0, y + h - (MyFont.setFontHeight + 4),
                    15597476, 6362880, 20);
            TextUtil.renderText(Game.g2, Text.UsualText[87], x0 + w0, y + h - (MyFont.setFontHeight + 4), 15597476, 6362880,
                    24);
            // Confirm equips the item on the selected hero; cancel puts one of it in the bag
            // instead. Either way, the box size is reset to 0 so the next pick-up animates again.
            if (Game.DO_KEY_Super(49184)) {
                Data.setHeroPickPutOn(Data.HeroSelect, PickResIndex, true);
                BoxW = 0;
                BoxH = 0;
                TextUtil.resetHelpText();
                isShowPickRes = false;
                Game.resetKey(0);
            } else if (Game.DO_KEY(65536)) {
                Data.setHEROBAG_ADD(PickResIndex, 1);
                BoxW = 0;
                BoxH = 0;
                TextUtil.resetHelpText();
                isShowPickRes = false;
                Game.resetKey(0);
            }
        } else {
            BoxW += 44;
            BoxH += (h / 4);
        }

    }

    void ShowPickResIcon(int State) {
        showUImuster(0, 0, 58, 0);
    }

    /**
     * @描述：文字显示矩形框动画
     */
    void DrawStringRectAction_V(String str, int x, int y, int w, int h, int col) {
        if (str != null) {
            Paint.clip(Game.g2, x, y, w, h);
            String[] text = TextUtil.splitString(str, w);
            if (text != null) {
                int sHeight = text.length * (MyFont.setFontHeight + 1);
                // sMoveL is how far the text overflows the box. Only text taller than h scrolls:
                // it pauses, scrolls down 2 px per frame, pauses again, then scrolls back.
                // strMoveState/strMoveL are shared with the _H variant, so run only one of these
                // at a time and reset them between strings.
                int sMoveL = sHeight - h;
                if (sMoveL > 0) {
                    y -= strMoveL;
                    switch (strMoveState) {
                        case 0:
                            if (Common.SleepTime(10)) {
                                strMoveState++;
                            }
                            break;
                        case 1:
                            strMoveL += 2;
                            if (strMoveL >= sMoveL) {
                                strMoveL = sMoveL;
                                strMoveState++;
                            }
                            break;
                        case 2:
                            if (Common.SleepTime(10)) {
                                strMoveState++;
                            }
                            break;
                        case 3:
                            strMoveL -= 2;
                            if (strMoveL <= 0) {
                                strMoveL = 0;
                                strMoveState = 0;
                            }
                            break;
                    }
                }
                for (int i = 0; i < text.length; i++) {
                    Paint.DrawStringClip(Game.g2, text[i], col, x, (y + (MyFont.setFontHeight + 1) * i), 20);
                }
            }
        }
    }

    /**
     * @描述：文字显示矩形框动画
     */
    void DrawStringRectAction_H(String str, int x, int y, int w, int h, int col) {
        Paint.clip(Game.g2, x, y, w, h);
        int i = y + ((h - MyFont.setFontHeight) >> 1);
        int sWidth = MyFont.stringWidth(str);
        int sMoveL = sWidth - w;
        if (sMoveL > 0) {
            x -= strMoveL;
            switch (strMoveState) {
                case 0:
                    if (Common.SleepTime(10)) {
                        strMoveState++;
                    }
                    break;
                case 1:
                    strMoveL += 2;
                    if (strMoveL >= sMoveL) {
                        strMoveL = sMoveL;
                        strMoveState++;
                    }
                    break;
                case 2:
                    if (Common.SleepTime(10)) {
                        strMoveState++;
                    }
                    break;
                case 3:
                    strMoveL -= 2;
                    if (strMoveL <= 0) {
                        strMoveL = 0;
                        strMoveState = 0;
                    }
                    break;
            }
        }
        Paint.DrawStringClip(Game.g2, str, col, x, i, 20);
    }

    /**
     * Call this before showing a new scrolling string so it starts from offset 0, with its first
     * pause.
     */
    void resetSttringRectAction() {
        strMoveState = 0;
        strMoveL = 0;
    }

    /**
     * Stores the message in the first free slot. If every slot is full, the message is silently
     * dropped.
     */
    void setHelpMessge(String ss) {
        for (int i = 0; i < HelpMessge.length; i++) {
            if (HelpMessge[i] == null) {
                HelpMessge[i] = ss;
                isHelpMessge = true;
                break;
            }
        }
    }

    /**
     * Messages are shown one at a time, from the lowest index. isHelpMessge is cleared only after
     * every slot is empty.
     */
    void DrawHelpMessge() {
        for (int i = 0; i < HelpMessge.length; i++) {
            if (HelpMessge[i] != null) {
                DrawHelpMessge(i);
                return;
            }
        }
        isHelpMessge = false;
    }

    void DrawHelpMessge(int ID) {
        String Text = HelpMessge[ID];
        int kuangW = 640;
        int w = kuangW - 14;
        // The box holds one line fewer than the split produces, plus 32 px of padding.
        int h = (MyFont.setFontHeight + 1) * (TextUtil.splitString(Text, w).length - 1) + 32;
        int y = (384 - h) >> 1;
        Graphics g2 = Game.g2;
        Paint.DrawBoxes(g2, 7, y, w, h, new int[]{
                0, 0xcce7f8
        });
        Paint.DrawBoxes(g2, 10, y + 3, 620, h - 6, new int[]{
                0xcce7f8, 0x50cadf
        });
        // BoxW is shared with the pick-up box. It grows by 160 per frame up to 640, 4 frames in
        // all, before the text appears and input is read.
        if (BoxW >= kuangW) {
            BoxW = kuangW;
            TextUtil.releasePrintText(true);
            TextUtil.drawPrint(g2, Text, 0, 7, y + 5 + ((20 - MyFont.setFontHeight) >> 1), w,
                    h, false, 0);
            DrawUImuster(320, y + h, 12,
                    HelpMessgeFrame / 2 + 16);
            HelpMessgeFrame++;
            HelpMessgeFrame %= 4;
            if (Game.DO_KEY_Super(49184)) {
                if (isHelpMessge) {
                    TextUtil.releasePrintText(false);
                    HelpMessge[ID] = null;
                }
                // A help box raised by a dialog line advances that dialog when it is closed.
                if (isDalog) {
                    DalogEnd();
                }
                Game.resetKey(1);
                BoxW = 0;
                HelpMessgeFrame = 0;
            }
        } else {
            BoxW += 160;
        }
    }

    /**
     * Calls made while a dialog is already running are ignored; the new ID is dropped, not queued.
     * WordY starts at 384, the screen height, so the text begins below the visible area.
     */
    public void setDalog(int DalgoID, int type) {
        if (isDalog == false) {
            isBiaoQingNum = 0;
            isBiaoQing = false;
            BlackDalog = false;
            DalogType = type;
            DalogCount = 0;
            Daloging = DalgoID;
            isDalog = true;
            SaleDalogX = 0;
            MoveHeadX = 0;
            SaleDalogSpeed = 0;
            DalogState = 0;
            SaleDalogY = 0;
            SaleDalogSpeed = 5;
            WordY = 384;
            TextUtil.releasePrintText(false);
            UIScreen.InitUI("Head");
            // Type picks where the lines come from: 0 and 4 to 8 use the story text, 1 the task
            // start lines, 2 the task end lines, and 3 the task sleep lines. Any other type leaves
            // Dalog as it was, and setDalog() then reads from it.
            switch (DalogType) {
                case 0:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    Dalog = Text.getDalog(DalgoID);
                    break;
                case 1:
                    Dalog = Task.getBeganDalog(Daloging);
                    break;
                case 2:
                    Dalog = Task.getEndDalog(Daloging);
                    break;
                case 3:
                    Dalog = Task.getSleepDalog(Daloging);
                    break;
                default:
                    break;
            }
            setDalog();
        }
    }

    /**
     * @描述：更新对话框
     */
    public void renderDalog() {
        Game.sc.ScriptAtion();
        Game.gs.Control();
        Game.gs.showOther();
        if (isBiaoQing) {
            if (isBiaoQingNum <= 0) {
                DalogEnd();
            }
        } else if (isHelpMessge) {
            DrawHelpMessge();
        } else {
            int SayKuang = 235;
            if (!BlackDalog) {
                if (Name != null) {
                    if (headID == false) {
                        getDaloghead(Name);
                    }
                    switch (DalogState) {
                        case 0:
                            if (headID == true) {
                                ShowSayRect(Game.g2, UIScreen.icon[80], !headLeft ? 640 - UIScreen.icon[80].getWidth() : 26, SayKuang);
                            }
                            break;
                        case 1:
                            if (headID == true) {
                                ShowSayRect(Game.g2, UIScreen.icon[80], !headLeft ? 640 - UIScreen.icon[80].getWidth() : 26, SayKuang);
                            }
                            ShowHead();
                            break;
                        case 2:
                            if (headID == true) {
                                ShowSayRect(Game.g2, UIScreen.icon[80], !headLeft ? 640 - UIScreen.icon[80].getWidth() : 26, SayKuang);
                            }
                            ShowHead();
                            ShowWord();
                            // The text slides up from 384 toward 270, and its speed grows by 5
                            // each frame. Speeds run 0, 5, 10, 15..., so WordY goes 384, 384, 379,
                            // 369, 354..., and the text settles in about eight frames before state
                            // 3 freezes it.
                            if (WordY > 270) {
                                WordY -= WordSpeed;
                                WordSpeed += 5;
                            } else {
                                WordY = 270;
                                WordSpeed = 0;
                                DalogState = 3;
                            }
                            break;
                        case 3:
                            if (headID == true) {
                                ShowSayRect(Game.g2, UIScreen.icon[80], !headLeft ? 640 - UIScreen.icon[80].getWidth() : 26, SayKuang);
                            }
                            ShowHead();
                            ShowWord();
                            break;
                    }
                } else {
                    ShowSayRect(Game.g2, UIScreen.icon[80], 640 - UIScreen.icon[80].getWidth(), SayKuang);
                    ShowWord();
                }
            } else {
                ShowWord();
            }
            // Story lines end only after the text has finished printing (setPrintState true) and
            // DalogState is 3. Keys are cleared every frame while a story line is shown, so
            // nothing leaks into gameplay input.
            if (DalogState == 3 && Game.PlayStory == true) {
                if (TextUtil.setPrintState()) {
                    DalogEnd();
                }
                Game.resetKey(0);
            }
        }
    }

    void ShowHead() {
        // The head starts off-screen, at -250 on the left or 640 on the right, and MoveHeadX is
        // the offset built up from there. In case 0, SaleDalogSpeed starts at 5 and grows by 10,
        // so the head moves 5, 15, 25, ... until MoveHeadX reaches 200. The other cases count the
        // speed down from 5 to move the head left until it reaches its target X, then snap
        // MoveHeadX so the head sits exactly on that target.
        SetHeadX = headLeft ? -250 : 640;
        switch (HeadType) {
            case 0:
                showNpcHead(UIScreen.icon[49], SetHeadX + MoveHeadX, 163, headLeft);
                // A head that reaches its stop position moves the dialog to state 2, where the
                // text starts to slide in.
                if (MoveHeadX < 200) {
                    MoveHeadX += SaleDalogSpeed;
                    SaleDalogSpeed += 10;
                } else {
                    SaleDalogSpeed = 0;
                    MoveHeadX = 200;
                    DalogState = 2;
                }
                break;
            case 1:
                int X = 640 - UIScreen.icon[50].getWidth() - 30;
                Paint.DrawPicFull(Game.g2, UIScreen.icon[50], SetHeadX + MoveHeadX,
                        152, 0);
                if (SetHeadX + MoveHeadX > X) {
                    MoveHeadX += SaleDalogSpeed;
                    SaleDalogSpeed -= 10;
                } else {
                    SaleDalogSpeed = 0;
                    MoveHeadX = X - SetHeadX;
                    DalogState = 2;
                }
                break;
            case 2:
                int EnemyX = 640 - UIScreen.icon[93].getWidth();
                Paint.DrawPicFull(Game.g2, UIScreen.icon[93], SetHeadX + MoveHeadX,
                        126, 0);
                if (SetHeadX + MoveHeadX > EnemyX) {
                    MoveHeadX += SaleDalogSpeed;
                    SaleDalogSpeed -= 10;
                } else {
                    SaleDalogSpeed = 0;
                    MoveHeadX = EnemyX - SetHeadX;
                    DalogState = 2;
                }
                break;
            case 3:
            case 4:
                int BossX = 640 - UIScreen.icon[58].getWidth() + 13;
                Paint.DrawPicFull(Game.g2, UIScreen.icon[58], SetHeadX + MoveHeadX,
                        158, 0);
                if (SetHeadX + MoveHeadX > BossX) {
                    MoveHeadX += SaleDalogSpeed;
                    SaleDalogSpeed -= 10;
                } else {
                    SaleDalogSpeed = 0;
                    MoveHeadX = BossX - SetHeadX;
                    DalogState = 2;
                }
                break;
        }
    }

    void ShowWord() {
        int DalogCol = 16770048;
        // The text box width depends on which side the head is on. A right-side head leaves 60 px
        // less room.
        int kuangW = !headLeft ? (UIScreen.icon[80].getWidth() - 270) : (UIScreen.icon[80].getWidth() - 210);
        int row = 120 / (MyFont.setFontHeight + 2) - 2;
        int TextKuangH = row * (MyFont.setFontHeight + 2);
        Game.g2.setClip(headLeft ? 170 : 285, 270,
                UIScreen.icon[80].getWidth(), 70);
        TextUtil.drawPrint(Game.g2, DalogText, DalogCol,
                !headLeft ? 285 : 170, WordY, kuangW, TextKuangH, false,
                10223614);
    }

    /**
     * Moves on to the next line of the current dialog, or closes the dialog and runs its end
     * action once every line has been shown.
     */
    public void DalogEnd() {
        DalogCount++;
        BlackDalog = false;
        isBiaoQing = false;
        if (headID) {
            Game.ResetAnimImage(Game.HeadAnim);
            Game.HeadAnim = null;
            headID = false;
            HeadType = -1;
            HeadFrame = 0;
        }
        System.gc();
        UIScreen.RemoveUI("Head");
        // Runs after the head cleanup and the "Head" UI removal, so every line, last or not,
        // leaves no head animation behind. Dalog must be non-null here; it is only set to null
        // once the final line has been consumed.
        if (DalogCount >= Dalog.length) {
            DalogCount = 0;
            isDalog = false;
            Dalog = null;
            Game.PlayStory = false;
            // Types 4 to 8 fetch their lines with Text.getDalog, like type 0, and differ only in
            // which shop opens after the last line. Type 3 has no end action, and neither does any
            // value whose remainder mod 10 is not listed.
            switch (DalogType % 10) {
                case 0:
                    break;
                case 1:
                    Task.setBeganDalogOver(Daloging);
                    break;
                case 2:
                    Task.setEndDalogOver(Daloging);
                    break;
                case 4:
                    Demo.game.gotoShop(2);
                    break;
                case 5:
                    Demo.game.gotoShop(4);
                    break;
                case 6:
                    Demo.game.gotoShop(5);
                    break;
                case 7:
                    Demo.game.gotoShop(1);
                    break;
                case 8:
                    Demo.game.gotoShop(6);
                    break;
            }
            TextUtil.releasePrintText(false);
        } else {
            setDalog();
        }
    }

    /**
     * @描述：设置传过来的对话“Dalog” 列表当前指针的头像和对话
     */
    private void setDalog() {
        // Each line is split into a speaker name and a text. Name picks how the line is shown:
        // "提示" as a help box, "表情" as actor expressions, "黑屏" as a text-only line, a hero name
        // with a fixed head layout, and anything else as an NPC head on the right.
        Name = getDalogData(Dalog[DalogCount])[0];
        DalogText = getDalogData(Dalog[DalogCount])[1];
        if (Name != null) {
            Data.out("Dalog-Name:" + Name);
            if (Name.equals("提示")) {            //提示
                setHelpMessge(DalogText);
            } else if (Name.equals("表情")) {
                Data.out("表情：");
                // The text holds one or more entries joined by "&", each split by
                // Text.UsualSign[0] into an actor name and an expression name. Every entry raises
                // isBiaoQingNum, and renderDalog only ends the line once that count is back to 0
                // or below.
                String[] count = TextUtil.splitString(DalogText, "&");
                for (int c = 0; c < count.length; c++) {
                    Data.out("Data-" + count[c]);
                    String[] s = TextUtil.splitString(count[c], Text.UsualSign[0]);
                    Data.out(" NPC-" + s[0] + " Type-" + s[1]);
                    int name = NameToActorID(s[0]);

                    Game.sc.setActorBiaoQing(name, NameToBianQingID(s[1]));
                    isBiaoQingNum++;
                    isBiaoQing = true;
                }
            } else if (Name.equals("黑屏")) {
                BlackDalog = true;
            } else if (Name.equals(Text.HeroName[0])) {
                headID = true;
                headLeft = true;
                HeadType = 0;
            } else if (Name.equals(Text.HeroName[1])) {
                headID = true;
                headLeft = false;
                HeadType = 1;
            } else if (Name.equals(Text.HeroName[2])) {
                headID = true;
                headLeft = false;
                HeadType = 2;
            } else if (Name.equals(Text.HeroName[3]) || Name.equals(Text.HeroName[4])) {
                headID = true;
                headLeft = false;
                HeadType = 3;
            } else
            {
                headID = true;
                headLeft = false;
            }
        }

    }

}
