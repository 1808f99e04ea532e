package main;
import king86.MyFont;
import king86.Paint;
import king86.TextUtil;

/**
 * Bag, skill-upgrade and rank-up menu logic. Game.rightState encodes menu depth in decimal digits:
 * multiplying by 10 or 100 goes one or two levels deeper, and dividing goes back the same number
 * of levels.
 */
class UsedMethods {
    private int[] ChangeData;
    int RML_frame, selectResType;

    int HeroPoint;
    int SkillsType;
    private Game game;
    int ResNum;
    short ResCount;

    /**
     * Handles the action menu for the selected bag item. The multipliers and divisors below must
     * match the state values that ResBagMenu and BagMenuResMake test for, such as 200, 2000,
     * 20000, 200000 and 2000000.
     */
    void BagMenuUserRes() {
        switch (selectResType) {
            case 0: //药品
            case 1: //技能书
                // showOneMenu returns the chosen row. Case -2 is treated like the last row, so it
                // backs out one level.
                switch (showOneMenu(Game.g2, new String[]{"1", "2", "3"}, 176, true)) {
                    case 0: //使用
                        int resID = Data.getBAG_ID(selectResType, getListTextID());
                        if (Data.isSuperDrugType(resID)) {
                            Data.setUseDrug(Data.HeroSelect, resID);
                        } else if (Data.isDrugType(resID)) {
                            int type = Data.getResUseType(resID);
                            // Type 4 jumps straight to state 400 instead of scaling the current
                            // state, so it does not follow the digit scheme.
                            if (type == 4) { //携带型器具，进入选择对象
                                Game.rightState = 400;
                            } else if (type == 9) { //礼包
                                // A gift pack opens only if the selected hero's level is at least
                                // the item's level limit. Otherwise a message shows the required
                                // level and the state is left unchanged.
                                if (Data.getHeroLV(Data.HeroSelect) >= Data.getResLvLimit(resID)) {
                                    Data.setLiBaoGaveRes(Data.getResMagicAtt(resID));
                                    // One pack is removed before leaving the menu, so the pack
                                    // cannot be opened again from the same entry.
                                    Data.setSearchSubHeroBag(resID, 1, -1);
                                    Game.rightState /= 10;
                                } else {
                                    Game.UM.setHelpMessge(Text.UsualText[44] + Data.getResLvLimit(resID) + Text.UsualText[45] + Text.UsualSign[4]);
                                }
                            } else { //即时型器具，进入选择方式
                                Game.rightState *= 10;
                            }
                        } else if (Data.isEquipType(resID)) { //装备，进入询问装备模式
                            Game.rightState *= 10;

                        }
                        break;
                    case 1: //制造
                        // Making is two levels deeper, so 200 becomes 20000, which BagMenuResMake
                        // handles.
                        Game.rightState *= 100;
                        break;
                    case -2:
                    case 2: //取消
                        Game.rightState /= 10;

                        break;
                }
                break;
            case 2: //材料
            case 3: //特殊道具：直接进入制造

                switch (showOneMenu(Game.g2, new String[]{"1", "2"}, 176, true)) {
                    case 0: //制造
                        Game.rightState *= 100;
                        break;
                    case 1: //取消
                        Game.rightState /= 10;

                        break;
                    case -2:
                        Game.rightState /= 10;

                        break;
                }
                break;
        }
    }

    /**
     * Picks the target for the selected item. Drugs go straight to MakeNewPutOnData for the
     * selected hero. Skill books let the player pick one of three heroes from the hero list.
     */
    void BagMenuSelHero() {
        switch (selectResType) {
            case 0: //药品类
                MakeNewPutOnData(Data.HeroSelect, getListTextID());
                break;
            case 1: //技能书
                int key = DrawHeroList(Game.g2, 132, true);
                switch (key) {
                    case 0:
                    case 1:
                    case 2:
                        int resID = Data.getBAG_ID(selectResType, getListTextID());
                        // Here key is the hero index 0 to 2 returned by the list. Any other value
                        // except -2 leaves the state unchanged.
                        Data.setUseDrug(key, resID);
                        break;
                    case -2:
                        Game.rightState /= 100;
                        break;
                }
                break;
        }
    }


    /**
     * Takes a snapshot of six stats, tries to put the item on, then turns each slot into the
     * difference. For example, max HP 120 before and 150 after stores +30. If the item cannot be
     * worn, ChangeData becomes null and the state drops two levels.
     */
    private void MakeNewPutOnData(int hero, int bag_ID) {
        ChangeData = new int[6];
        ChangeData[0] = Data.getMaxHP(hero); //原来生命
        ChangeData[1] = Data.getMaxMP(hero);  //原来魔法
        ChangeData[2] = Data.getAttack(hero); //原来攻击力
        ChangeData[3] = Data.getMaxSubAttack(hero);//原来抵挡
        ChangeData[4] = Data.getDoubleAttack(hero);
        ChangeData[5] = Data.getMaxMiss(hero);//原来回避
        if (Data.setHeroPutOn(hero, bag_ID)) { //成功穿戴
            ChangeData[0] = Data.getMaxHP(hero) - ChangeData[0];//生命
            ChangeData[1] = Data.getMaxMP(hero) - ChangeData[1];  //魔法
            ChangeData[2] = Data.getAttack(hero) - ChangeData[2];//攻击力
            ChangeData[3] = Data.getMaxSubAttack(hero) - ChangeData[3];//抵挡
            ChangeData[4] = Data.getDoubleAttack(hero) - ChangeData[4];//双倍
            ChangeData[5] = Data.getMaxMiss(hero) - ChangeData[5];//回避
            // The state goes up two levels so ResBagMenu can show the before-and-after changes
            // stored in ChangeData.
            Game.rightState *= 100;
            setHelpMessge(Text.UsualText[88]);
        } else { //无法穿戴
            ChangeData = null;
            Game.rightState /= 100;
            setHelpMessge(Text.UsualText[89]);
        }
    }


    /**
     * Confirms or cancels the make step. State 20000 asks for confirmation or a count, and state
     * 200000 confirms a count-based action. For drugs, 200000 only moves one level deeper.
     */
    void BagMenuResMake() {

        if (Game.rightState == 20000) {
            switch (selectResType) {
                case 0: //药品类：单一不能拆分
                    int YN = renderYesNO("1", "2", "3", 1);
                    switch (YN) {
                        case 1: //确定
                            int resID = Data.getBAG_ID(selectResType, getListTextID());
                            Data.setSearchSubHeroBag(resID, 1, -1);
                            // After one item is removed, the selected row can point past the end
                            // of the shrunken list. In that case the list box is reset.
                            if (getListTextID() >= Data.CheckHeroBadResNum(selectResType)) {
                                ResetRenderbox();
                            }
                            Game.rightState /= 1000;
                            break;
                        case 2: //取消
                            Game.rightState /= 1000;
                            break;
                        default:
                            break;
                    }
                    break;
                case 1: //技能书：只能卖出，可拆分
                case 2: //材料类：只能传递，自由拆分

                case 3: //特殊道具：不能传递，自由拆分
                    // setResNumber returns 0 while the player is still choosing, -1 on cancel, and
                    // the chosen count on confirm. That count is kept in ResNum for state 200000.
                    ResNum = setResNumber(true, false, false);
                    switch (ResNum) {
                        case 0: //正在选择
                            break;
                        case -1: //取消
                            Game.rightState /= 100;
                            break;
                        default: //进入下一步
                            Game.rightState *= 10;
                            break;
                    }
                    break;
            }
        } else if (Game.rightState == 200000) {
            switch (selectResType) {
                case 0: //药品类：传递模式
                    Game.rightState *= 10;
                    break;
                case 1: //技能类：变卖模式
                case 2: //材料类：变卖模式
                case 3: //特殊类：变卖模式
                    int YN = renderYesNO("1", "2", "3", 1);
                    switch (YN) {
                        case 1: //确定
                            int resID = Data.getBAG_ID(selectResType, getListTextID());
                            // The count chosen earlier is removed in one call. ResNum is cleared
                            // on both confirm and cancel so it never carries over to the next
                            // item.
                            Data.setSearchSubHeroBag(resID, ResNum, -1);
                            if (getListTextID() >= Data.CheckHeroBadResNum(selectResType)) {
                                ResetRenderbox();
                            }
                            ResNum = 0;
                            Game.rightState /= 10000;
                            break;
                        case 2: //取消
                            ResNum = 0;
                            Game.rightState /= 10000;
                            break;
                        default:
                            break;
                    }
                    break;
            }
        } else if (Game.rightState == 2000000 && Game.DO_KEY(114720)) { //返回
            ChangeData = null;
            Game.rightState /= 100000;
        }
    }


    /**
     * Draws the bag screen for the current state. The detail text and list highlight appear only
     * once rightState is 20 or more.
     */
    void ResBagMenu(int x, int y) {
        showUImuster(0, 0, 12, 100); //底部背景
        showUImuster(0, 0, 12, 39); //底部左-方格
        showUImuster(0, 0, 12, 40); //底部中-金币
        showUImuster(0, 0, 12, 41); //底部右-金币
        showUImuster(0, 0, 12, 42); //HP
        showUImuster(0, 0, 12,
                (RML_frame == 0 ? 0 : 5) + 43 + selectResType); //导航键
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
        DrawBagList(Game.g2, selectResType, x + 48, y + 111, 5, 3, Game.rightState >= 20);
        if (Game.rightState >= 20) {
            String About = Data.getResProperty(Data.getBAG_ID(selectResType, getListTextID()),
                    selectResType == 0 ? Data.getBAG_NUM(0, getListTextID()) : 0, true, true, false);
            DrawStringRectAction_V(About, x + 48, y + 194, 145, 49, 0x0);
        }
        if (Game.rightState == 200) {
            switch (selectResType) {
                case 0: //药品类
                    showOneMenu(Game.g2, new String[]{Text.UsualText[90], Text.UsualText[91],
                            "\u53d6\u6d88"}, 176, false);
                    break;
                case 1: //技能书
                    showOneMenu(Game.g2, new String[]{Text.UsualText[92], Text.UsualText[91],
                            "\u53d6\u6d88"}, 176, false);
                    break;
                case 2: //材料类
                case 3: //特殊类
                    showOneMenu(Game.g2, new String[]{Text.UsualText[91],
                            "\u53d6\u6d88"}, 176, false);

                    break;
            }

        } else if (Game.rightState == 2000) //可用对象
        {
            switch (selectResType) {
                case 1:
                    DrawHeroList(Game.g2, 132, false); //技能书为最上选择
                    break;
            }

        } else if (Game.rightState == 20000) //询问是否执行：使用或制造技能默认为一个
        {
            switch (selectResType) {
                case 0: //药品类：单一不能拆分
                    String name = Data.getResName(Data.getBAG_ID(selectResType, getListTextID()));
                    renderYesNO("\u662f\u5426" + Text.UsualText[91] + name + Text.UsualSign[6], "\u662f",
                            "\u5426", 0);
                    break;
                case 1: //技能类：只能出售，可以拆分
                case 2: //材料类：可以根据情况传递，可以拆分
                case 3: //特殊道具：自由拆分
                    setResNumber(false, false, false);
                    break;
            }

        } else if (Game.rightState == 200000) //询问是否执行：使用或制造技能默认为一个
        {
            switch (selectResType) {
                case 1: //技能类
                case 2: //材料类
                case 3: //特殊道具：自由拆分
                    String name = Data.getResName(Data.getBAG_ID(selectResType, getListTextID()));
                    renderYesNO("\u662f\u5426" + Text.UsualText[91] + name + "x" + ResNum + Text.UsualSign[6],
                            "\u662f", "\u5426", 0);
                    break;
            }

        } else if (Game.rightState == 2000000) //询问是否执行：使用或制造技能默认为一个
        {
            //显示装备前后变化
            switch (selectResType) {
                case 0:
                    PutOnNewData(x, y);
                    break;
            }
        }
    }


    /**
     * With control false this only draws the count dialog. With control true it only reads keys.
     * It returns 0 while choosing, -1 on cancel, and the count on confirm, and it resets ResCount
     * to 1 after either exit key.
     */
    int setResNumber(boolean control, boolean money, boolean buy) {
        if (!control) {
            int w = 176, h = 60;//使用方案
            Paint.DrawImageGroup(Game.g2, Game.img_Actor[37], 232, 162, w, h, 16, 16);
            Paint.DrawBox(Game.g2, 236, 170, 64, 20, 0x8FEDE7); //数量
            Paint.DrawBox(Game.g2, 302, 170, 101, 20, 0x8FEDE7);

            Paint.DrawPic(Game.g2, Game.img_point, 346, 161, 11, 11, 22, 0);
            Paint.DrawPic(Game.g2, Game.img_point, 346, 188, 11, 11, 33, 0);

            // Subtraction binds tighter than >>, so this centres the text in the 64-pixel box. For
            // example, text 40 pixels wide starts at 236 + 12 = 248.
            TextUtil.renderText(Game.g2, Text.UsualText[93], 236 + (64 - MyFont.stringWidth(Text.UsualText[93]) >> 1),
                    170 + (20 - MyFont.setFontHeight >> 1), 0x0, 0xA0DCC0, 20);

            TextUtil.renderText(Game.g2, String.valueOf(ResCount), 301 + ((101 - MyFont.stringWidth(String.valueOf(ResCount)))
                    >> 1), 170 + (20 - MyFont.setFontHeight >> 1), 0x46314F, 0xA0DCC0, 20);
            if (!money) {
                TextUtil.renderText(Game.g2, Text.UsualText[94] + Text.UsualText[93], -1, 200, 0xFFFF07, 0, 20);
            } else {
                int m;
                if (buy) {
                    // When buying, the price comes from Game.CopyList at the list index. When
                    // selling, it comes from the bag item. Either price is multiplied by the
                    // current count.
                    m = ResCount * Data.getResBuyMoney(Game.CopyList[getListTextID()]);
                } else {
                    m = ResCount * Data.getResSellMoney(Data.getBAG_ID(selectResType, getListTextID()));
                }
                TextUtil.renderText(Game.g2, "" + Text.UsualText[95] + m + "金币", -1, 200, 0xFFFF07, 0, 20);
            }
        }
        int num = 0;
        if (control) {
            if (Game.DO_KEY(65536)) { //取消
                num = -1;
                ResCount = 1;
            } else if (Game.DO_KEY(49184)) { //进入
                num = ResCount;
                ResCount = 1;
            } else if (Game.DO_KEY(6416)) { //减少
                // The count never drops below 1.
                if (ResCount > 1) {
                    ResCount--;
                }
            } else if (Game.DO_KEY(9284)) { //增加
                // Buying has no upper limit here. Selling or splitting is capped at the number
                // held in the hero bag.
                if (buy) {
                    ResCount++;
                } else {
                    if (ResCount < Data.getHEROBAG_NUM(Data.getBAG_ID(selectResType, getListTextID()))) {
                        ResCount++;
                    }
                }

            }

        }
        return num;
    }

    /**
     * Key handling for the skill screen. Going back resets the hero tab, the skill type and the
     * state to 0.
     */
    void HeroMagic() {
        if (Game.DO_KEY(65536)) { //返回
            ResetRenderbox();
            resetSttringRectAction();
            Game.rightState = 0;
            HeroPoint = 0;
            SkillsType = 0;
        } else if (Game.DO_KEY(49184)) { //进入
            resetSttringRectAction();
            Game.rightState *= 10;
        } else if (Game.DO_KEY(4112)) { //向左移动
            ResetRenderbox();
            resetSttringRectAction();
            // The hero tabs wrap around. Moving left from 0 goes to the last hero, and moving
            // right from the last hero goes to 0.
            HeroPoint--;
            if (HeroPoint < 0) {
                HeroPoint = Data.SettingHeroNamber - 1;
            }
        } else if (Game.DO_KEY(8256)) { //向右移动
            ResetRenderbox();
            resetSttringRectAction();
            HeroPoint++;
            if (HeroPoint >= Data.SettingHeroNamber) {
                HeroPoint = 0;
            }
        } else if (Game.DO_KEY(1028)) {
            resetSttringRectAction();
            setUpAction();
        } else if (Game.DO_KEY(2304)) {
            resetSttringRectAction();
            setDownAction();
        }

    }


    /**
     * Upgrades the selected skill. Normal skills cap at level 5 and assist skills cap at level 2.
     * Money is checked first, then any required material. Every path, including failures, returns
     * one level.
     */
    void HeroMagicLvUpAbout() { //升级拥有技能
        if (Game.DO_KEY(65536)) { //返回
            resetSttringRectAction();
            Game.rightState /= 10;
        } else if (Game.DO_KEY(49184)) { //升级技能
            int lv, magicID;
            switch (SkillsType) {
                case 0: //普通秘技
                    lv = Data.getHeroMagicLv(HeroPoint, getListTextID());
                    magicID = Data.getHeroMagicID(HeroPoint, getListTextID());
                    if (lv < 5) {
                        if (Data.isMoney(Data.getSkillsLvUpMoney(lv + 1, magicID))) {
                            int resID = Data.getSkillsLvUpRes(lv + 1, magicID);
                            // A negative resID means this level needs no material, and otherwise
                            // one unit must be held. The material removal below runs in both
                            // cases.
                            if (resID < 0 || (resID >= 0 && Data.getHEROBAG_NUM(resID) >= 1)) {
                                Data.SubMoney(Data.getSkillsLvUpMoney(lv + 1, magicID));
                                Data.setSearchSubHeroBag(resID, 1, -1);
                                Data.setHeroMagicLv(HeroPoint, getListTextID());
                                setHelpMessge(Text.UsualText[96]);
                            } else {
                                setHelpMessge(Text.UsualText[97]);
                            }
                        } else {
                            setHelpMessge(Text.UsualText[98]);
                        }
                    } else {
                        setHelpMessge(Data.getMAGIC_NAME(magicID) + Text.UsualText[99]);
                    }
                    break;
                case 1: //辅助秘技
                    lv = Data.getHeroHelpMagicLv(HeroPoint, getListTextID());
                    magicID = Data.getHeroHelpMagicID(HeroPoint, getListTextID());
                    if (lv < 2) {
                        if (Data.isMoney(Data.getHelpSkillsLvUpMoney(lv + 1))) {
                            Data.SubMoney(Data.getHelpSkillsLvUpMoney(lv + 1));
                            Data.setHeroHelpMagicLv(HeroPoint, getListTextID());
                            setHelpMessge(Text.UsualText[96]);
                        } else {
                            setHelpMessge(Text.UsualText[98]);
                        }
                    } else {
                        setHelpMessge(Data.getHelpSkillsName(magicID) + Text.UsualText[99]);
                    }
                    break;
            }
            resetSttringRectAction();
            Game.rightState /= 10;
        }
    }

    void HeroMagic(int x, int y) {//升级拥有技能
        //底部导航和金币
        showUImuster(0, 0, 12, 100); //底部背景
        showUImuster(0, 0, 12, 56); //返回
        showUImuster(0, 0, 12, 76); //升级
        showUImuster(0, 0, 12, 77); //升级，技
        showUImuster(0, 0, 12, 42); //HP

        //菜单
        int w = 57;
        // Unselected hero tabs are drawn in the inactive style, and the selected tab is drawn
        // afterwards in the active style, so it appears on top.
        for (int i = 0; i < Data.SettingHeroNamber; i++) {
            if (HeroPoint != i) {
                showUImuster(w * i, 0, 12, 27);
                showUImuster(w * i, 0, 12, i + 28);
            }
        }
        showUImuster(HeroPoint * w, 0, 12, 23);
        showUImuster(HeroPoint * w, 0, 12, HeroPoint + 24);
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);

        HeroMagicList(HeroPoint, x + 64, y + 105, 136, 82);
        // The default text is kept when the hero has no skills of the chosen type, so nothing is
        // read from an empty list.
        String about = Text.UsualText[79];
        switch (SkillsType) {
            case 0: //普通秘技
                if (Data.getHero_Magic_Num(HeroPoint) > 0) {
                    about = Data.getHeroMaigcAbout(HeroPoint, getListTextID());
                }
                break;
            case 1: //辅助秘技
                if (Data.getHero_HelpMagic_Num(HeroPoint) > 0) {
                    about = Data.getHelpSkillsAbout(HeroPoint, getListTextID());
                }
                break;
        }
        DrawStringRectAction_V(about, x + 42, y + 198, 157, 43, 0xCCE7F8);
    }


    /**
     * Builds the upgrade cost text using the same level caps as HeroMagicLvUpAbout. The cost and
     * material lines are keyed by the next level, lv + 1.
     */
    void HeroMagicLvUpAbout(int x, int y) { //升级拥有技能
        showUImuster(0, 0, 12, 100); //底部背景
        showUImuster(0, 0, 12, 60); //返回

        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);

        int wm = 5;
        Paint.DrawBoxes(Game.g2, x + 32, y + 56, 176, 190, new int[]{0x1F9EB9, 0x234A6B, 0x1F9EB9, 0x234A6B});


        StringBuffer LvUpAbout = new StringBuffer();
        int lv, magicID;
        switch (SkillsType) {
            case 0: //普通秘技
                lv = Data.getHeroMagicLv(HeroPoint, getListTextID());
                magicID = Data.getHeroMagicID(HeroPoint, getListTextID());
                if (lv < 5) {
                    LvUpAbout.append("<" + Data.getMAGIC_NAME(magicID) + ">\n");
                    LvUpAbout.append(Text.UsualText[100] + Text.UsualSign[0] + "\n");
                    LvUpAbout.append("金币 " + Data.getSkillsLvUpMoney(lv + 1, magicID));
                    int resID = Data.getSkillsLvUpRes(lv + 1, magicID);
                    if (resID >= 0) {
                        LvUpAbout.append("\n" + Text.UsualText[101] + " " + Data.getResName(resID) + "(" + Data.getHEROBAG_NUM(resID) + "/1)");
                    }
                    LvUpAbout.append("\n" + Text.UsualText[102] + Text.UsualSign[6]);
                } else {
                    LvUpAbout.append(Data.getMAGIC_NAME(magicID) + Text.UsualText[99] + Text.UsualSign[4]);
                }
                break;
            case 1: //辅助秘技
                lv = Data.getHeroHelpMagicLv(HeroPoint, getListTextID());
                magicID = Data.getHeroHelpMagicID(HeroPoint, getListTextID());
                if (lv < 2) {
                    LvUpAbout.append("<" + Data.getHelpSkillsName(magicID) + ">\n");
                    LvUpAbout.append(Text.UsualText[100] + Text.UsualSign[0] + "\n");
                    LvUpAbout.append("金币 " + Data.getHelpSkillsLvUpMoney(lv + 1));
                    LvUpAbout.append("\n" + Text.UsualText[102] + Text.UsualSign[6]);
                } else {
                    LvUpAbout.append(Data.getHelpSkillsName(magicID) + Text.UsualText[99] + Text.UsualSign[4]);
                }
                break;
        }
        DrawStringRectAction_V(LvUpAbout.toString(), x + 32 + wm, y + 56 + wm, 166, 180, 0xCCE7F8);
    }

    /**
     * Confirmation is allowed only while a next rank name exists after MakeManLV. Otherwise the
     * maximum-rank message is shown.
     */
    void HeroToSuperMan() {
        if (Game.DO_KEY(65536)) { //返回
            game.quitSecondMenu();
        } else if (Game.DO_KEY(49184)) { //确认
            if (Data.MakeManLV + 1 < Text.getMakeManName().length) {
                Game.rightState *= 10;
            } else {
                setHelpMessge(Text.UsualText[141]);
            }
        } else if (Game.DO_KEY(1028)) {
            resetSttringRectAction();
            setUpAction();
        } else if (Game.DO_KEY(2304)) {
            resetSttringRectAction();
            setDownAction();
        }
    }

    void HeroToSuperMan(int x, int y) {
        //底部导航和金币
        showUImuster(0, 0, 12, 100); //底部背景
        showUImuster(0, 0, 12, 66);
        showUImuster(0, 0, 12, 67);
        showUImuster(0, 0, 12, 68);

        Paint.showNum(Game.g2, Game.img_moneyNum, Data.Money, x + 100, y + 252, 7, 7, 0, -1);
        Paint.showNum(Game.g2, Game.img_moneyNum, Data.getHeroLV(Data.HeroSelect), x + 92, y + 218, 7, 7, 2, -1);
        // The name is centred in an 85 by 26 box using the same precedence as the count dialog:
        // (85 - width) >> 1.
        TextUtil.renderTextFull(Game.g2, Data.getMakeManName(Data.MakeManLV), x + 34 + (85 - MyFont.stringWidth(Data.getMakeManName(Data.MakeManLV)) >> 1),
                y + 82 + (26 - MyFont.setFontHeight >> 1), 0xCCE7F8, 0x151842, 20);
        if (Data.MakeManLV + 1 < Text.getMakeManName().length) {
            ToSuperManList(Game.g2, Text.getMakeManName(), x + 125, y + 88, 75, 79);

            // The list index offsets from the current rank. Row 0 describes moving from MakeManLV
            // to MakeManLV + 1.
            String about = Text.UsualText[103] +
                    Data.getMakeManName(Data.MakeManLV + 1 + getListTextID()) + Text.UsualText[104] +
                    Data.getMakeManName(Data.MakeManLV + getListTextID()) + Text.UsualText[105] + Data.getMakeManLvUpEx(Data.MakeManLV + 1 + getListTextID());
            // Extra text is added when the described starting rank is index 9.
            if (Data.MakeManLV + getListTextID() == 9) {
                about += Text.UsualText[106];
            }
            DrawStringRectAction_V(about + Text.UsualSign[4], x + 124, y + 184, 77, 49, 0xCCE7F8);
        }
    }

}
