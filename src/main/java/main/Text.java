/*
 * Holds the game's on-screen text: fixed labels and message tables built into the class, plus
 * tables that LoadAllText reads from resource files under /data. The accessor methods index into
 * those loaded tables, so LoadAllText must run before any of them; until then the loaded fields
 * are null and a lookup throws NullPointerException. getMakeManName picks between two lists of
 * rank names using the DuJie and MakeManType fields of Data.
 */
package main;

import king86.Load;
import king86.TextUtil;

public class Text {

    static final String ON = "开";
    static final String OFF = "关";
    static final String OK = "确定";
    static final String Cancel = "取消";
    static final String Help = "提示";
    static final String Yes = "是";
    static final String No = "否";
    static final String Back = "返回";
    static final String Continue = "继续";
    static final String System = "系统";
    static final String Change = "更改";
    static final String Exit = "退出";
    static final String MoneyName = "金币";
    static final String SuperMoneyName = "仙缘";
    static final String Menu = "菜单";
    static final String BianQing = "表情";
    static final String BlackScreen = "黑屏";
    static final String[] UsualSign = new String[]{"：", "；", "%", "，", "。", "+",
            "？", "《", "》", "(", ")", "……", "'", ":", "/"};
    static final String[] BuffValueText = new String[]{"攻击力加",
        "血上限加", "防御加"};
    /**
     * Several entries repeat ("级" appears three times and "升级至" twice), so an entry is told apart
     * by its position, not its text. Inserting or removing an entry shifts the index of every
     * later one.
     */
    static final String[] UsualText = new String[]{
        "消耗真气", "目标数", "恢复生命",
        "吸收伤害当前角色攻击力", "伤害", "机率",
        "产生灼伤效果", "产生冰冻效果", "产生混乱效果",
        "产生吸血效果", "恢复目标生命", "吸收伤害",
        "清除所有异常状态。", "复活目标", "提升目标防御",
        "降低目标防御", "提升目标爆击", "降低目标爆击",
        "提升目标闪避", "降低目标闪避", "提升目标攻击力", "降低目标攻击力",
        "持续", "回合", "无物品信息。", "等级", "生命", "真气", "攻击",
        "法功", "防御", "暴击", "闪避", "恢复", "上限",
        "可复活死亡角色", "用于脱离战斗", "用于清除所有异常状态",
        "装备已锻造至顶级，无法再次锻造。",
        "（全体）", "（单体）", "专用物品", "保存成功！",
        "null", "使用等级", "级", "所需材料", "所需金币", "或", "提示",
        "装载中", "点击屏幕继续", "游戏暂停", "时间", "月", "日", "存档记录",
        "无", "存储", "读取", "覆盖", "删除","开始新的游戏","保存游戏记录"
        ,"是否开启音乐","游戏失败","确认返回主菜单","游戏设置","游戏帮助","游戏关于","游戏声音","升级"
        ,"习得","技能","胜败乃兵家常事","大侠请重新来过吧","购买","恭喜获得","购买失败，金币不足"
        ,"无技能信息","真气不足，技能无法使用","此道具无法在战斗中使用","操作有误，请点击","级"
        ,"锻造","替换","卸下","取消","装备成功","装备失败，角色不满足使用条件。",
        "装备","丢弃","使用","数量","请选择","合计","恭喜升级成功！","升级失败，物品不足。",
        "升级失败，金币不足。","技能已升至顶级。","升级所需条件",
        "物品","是否升级","升级至","期，需先达到","期。需仙缘","需挑战渡劫任务成功。","恭喜！您已经升级为",
        "期。","升级失败，当前修行基础等级不够。","升级失败，仙缘不足，仙缘可在商店购买。",
        "当前", "期属性","升级至","需先达到","需仙缘","颗","需挑战渡劫任务成功","主修",
        "辅修","角色","得到提升！","修炼失败，双修成员设置有误。双修必需两位不同角色同时进行修炼才可成功。"
        ,"任务说明","卖出","是否锻造装备？","恭喜锻造成功。","锻造失败，条件不足。"
        ,"任务在身还是不要乱走的好。任务提示：","此地势不能解除飞行状态。"
        ,"声音：开","声音：关","获得新任务","任务完成","获得","经验","当前战斗无法使用此道具",
        "挑战不同角色成功后可获得大量经验和极品道具。","级","挑战角色：","提升","恭喜修真已到顶级。"
        ,"此功能需要激活关卡后才能使用。","（未激活）","（已激活）","坐骑未激活。","移动速度",
        "不遇敌，可自由行走任何地点。","可直接传送至大地图。","技能效果几率",
        "购买失败，仙缘不足","加油啊！你一定可以战胜他。","此经脉已打通！","不足无法打通经脉！","时长","时",
        "分","秒","是否装备？","右软键能打开背包界面。","选择经脉，按5键确认。","选择一个穴位，按5确认。",
        "按5键，确认加点。","关闭音乐游戏更加流畅","打通","此功能未开启。","点击屏幕继续","世界地图中无法使用此功能。","宝箱无法打开，需打通<妙手空空>经脉。"
        ,"加油！胜利是属于你的！"};
    /**
     * Unlike most tables here this is not final, so the array reference can be replaced at run
     * time.
     */
    static String[] HeroName = new String[]{"修罗", "赛娜", "杂兵", "？？？？", "暗翼蝠王"};
    static String GetSuiPianNumName = "获得铠甲碎片";

    static final String[] ShopRes = new String[]{"兑换金币", "兑换仙缘", "合成材料", "天殇套装", "魂殇套装", "逝殇套装"};
    static final String[] PauseMenu = new String[]{"兑换金币", "经脉大礼包", "道具大礼包", "QQ社区",
                "声音", "游戏帮助", "返回主菜单"};
    static final String[] MenuItem = new String[]{"开始游戏", "继续游戏", "QQ社区", "积分榜单",
                "QQ游戏中心", "游戏设置", "游戏帮助", "游戏关于", "退出游戏"};
    /**
     * Rows differ in length: the first two rows have three choices and the last two have two.
     */
    static String[][] SelText = new String[][]{
        {"修仙", "修妖", "修魔"}, {"简单", "普通", "困难"}, {"存储", "读取"}, {"读取", "删除"}
    };

    static String[] TaskState = {"(未激活)", "(可领取)", "(未完成)", "(可交付)", "(完成)"};

    static String[] Task = {"龙渊剑符石1", "龙渊剑浮石2", "龙渊剑符石3", "屠魔剑符石1",
                "屠魔剑符石2", "屠魔剑符石3", "未获得", "已获得", "*集满碎片开启隐藏属性",
                "获得“帝王铠甲”,防御+100。"};
    /**
     * Private, so it is reached only through getTextWord, which returns an entry whole, and
     * getDalog, which splits it into lines.
     */
    private static String[] Dalog;
    static String[][][] TaskText;
    private static String[] GameAbout;
    static String[] ResName;
    static String[] ResAbout;
    static String[] ActorName;
    static String[] TaskAbout;
    static String[] loadinghelp;
    static String[] HelpSkillsName;
    static String[] HelpSkillsAbout;
    static String[][] MapName;

    /**
     * Fills every loaded table in one pass, using the one-, two- or three-level loader that
     * matches each table's shape. Calling it again reloads every table and replaces the earlier
     * arrays.
     */
    static void LoadAllText() {
        Dalog = Load.loadStringArrayOne("/data/Dalog.bin");
        TaskText = Load.loadStringArrayThree("/data/task.bin");

        GameAbout = Load.loadStringArrayOne("/data/about.bin");
        ResName = Load.loadStringArrayOne("/data/ResName.bin");
        ResAbout = Load.loadStringArrayOne("/data/ResAbout.bin");
        ActorName = Load.loadStringArrayOne("/data/NpcName.bin");
        HelpSkillsName = Load.loadStringArrayOne("/data/HelpMagicName.bin");

        HelpSkillsAbout = Load.loadStringArrayOne("/data/HelpMagicAbout.bin");
        TaskAbout = Load.loadStringArrayOne("/data/MainTask.bin");
        loadinghelp = Load.loadStringArrayOne("/data/LoadingAbout.bin");
        MapName = Load.loadStringArrayTwo("/data/MapName.bin");
    }

    static String getabout() {
        // getabout and getHelp both read GameAbout, so about.bin must supply at least two entries.
        return GameAbout[0];
    }

    static String getHelp() {
        return GameAbout[1];
    }

    /**
     * An ID outside the bounds of Dalog throws ArrayIndexOutOfBoundsException.
     */
    static String getTextWord(int ID) {
        return Dalog[ID];
    }

    /**
     * Each call builds a new five-entry array, so a caller can change the result without affecting
     * later calls.
     */
    static final String[] getNewResEquipType() {
        return new String[]{"武器", "帽子", "饰品", "衣服", "鞋子"};
    }

    /**
     * Also rebuilt on every call. It has the same five-entry length as getNewResEquipType.
     */
    static final int[] getNewResType() {
        return new int[]{0x80, 0x0100, 0x0800, 0x0200, 0x0400};
    }

    /**
     * A new array is built on each call, so callers receive their own copy of these key
     * descriptions.
     */
    static final String[] getErrKeyMessge() {
        String[] errkeyabout = new String[]{
            "", "左软键", "右软键", "方向键上或2键",
            "方向键下或8键", "方向键左或4键", "方向键右或6键",
            "确定键或5键", "0键", "1键", "2键", "3键",
            "4键", "5键", "6键", "7键", "8键", "9键", "*键",
            "#键", "左软键或确定键或5键"
        };
        return errkeyabout;
    }

    // Map ids are encoded as group * 100 + index within the group
    static String getGateName(int gate) {
        // For example, gate 205 gives 205 / 100 = 2 and 205 % 100 = 5, which reads MapName[2][5].
        // A group or index beyond MapName's bounds throws.
        return MapName[gate / 100][gate % 100];
    }

    static String[] ShopWord = new String[]{"仅需2000金币买药。",
                "仅需2000金币回满耐久。", "仅需2000金币技能各加十次。",
                "当前武器耐久已满，无需修理!", "等级已满，无需再次使用。", "无限耐久已开启，无需再次使用。",
                "终极技能已开启，无需再次使用。", "此功能已经开启，不用再次开启。",
                "各武器集齐相应符石会发生逆天变化，收集信息可在主角界面查看。",
                " 龙渊剑符石集满并发生裂变； 开启该武器隐藏属性：0xff0000无限耐久^,",
                "屠魔剑符石集满并发生裂变；  开启该武器隐藏属性：0xff0000无限耐久^,",
                "去年今日此门中，映日荷花别样红，人生长恨水长东，林花谢了春红，太匆匆！"
            };

    static final String[] BianQingType = new String[]{"[睡觉]", "[脸红]",
                "[坏笑]", "[喜欢]", "[汗]", "[怒]", "[惊讶]", "[疑问]",
                "[大笑]", "[哭]", "[问号]", "[叹号]", "[省略号]", "[焦急]"};

    /**
     * Entries alternate between a skill name and its description, so the third skill's pair sits
     * at indexes 4 and 5. The table holds 21 such pairs.
     */
    static String[] ATT_MAGIC_ABOUT = new String[]{"怒石", "愤怒一击给予敌人致命的伤害。",
                "雷霆闪", "召唤天雷对敌人攻击。",
                "嗜血刀锋", "额外增加友军攻击力。",
                "山崩地裂", "以天崩地裂之势攻击敌人。",
                "乾坤之火", "消耗自身所有法力，对敌人造成最大的伤害。",
                "朱雀浴火", "天降火凤，对所有敌人形成火焰伤害。",
                "归尘大法", "技能附带土系伤害，给予所有敌人致命打击。",
                "白虎降神", "召唤狂风对所有敌人进行打击。",
                "翔龙破天", "给予所有敌人毁灭性打击。",
                "地刺", "召唤地刺进行攻击。",
                "回春术", "恢复体力。",
                "铁骨御体", "以寒冰铁骨进行防御。",
                "兰亭韵咒", "清除异常状态，恢复体力。",
                "起死回生", "复活队友，恢复体力。",
                "天罚之雷", "召唤天雷对敌人攻击。",
                "地狱之火", "召唤地狱之火对敌人进行攻击。",
                "疾冰风暴", "以冰冻之气伤害所有敌人。",
                "美人心计", "迷惑对手，使其阵脚大乱。",
                "狂乱诅咒", "诅咒敌人，使防御力降低。",
                "冰盾", "吸收敌人伤害。",
                "怒火", "愤怒一击给予敌人致命的伤害。"};

    static String[] getMakeManName1() {
        String[] MakeManName1 = new String[]{"筑基", "金丹",
                "元婴", "出窍", "分神", "合体", "大乘", "渡劫"};
        return MakeManName1;
    }

    /**
     * The rows share their first eight names with getMakeManName1 and differ from index 8 on. A
     * type outside 0 to 2 throws ArrayIndexOutOfBoundsException.
     */
    static String[] getMakeManName2(int type) {
        String[][] MakeManName2 = new String[][]{
                    {
                        "筑基", "金丹", "元婴", "出窍", "分神", "合体", "大乘",
                        "渡劫", "修仙期", "仙人", "上仙", "天仙", "金仙", "仙君",
                        "仙帝"
                    }, {"筑基", "金丹", "元婴", "出窍", "分神", "合体", "大乘",
                        "渡劫", "修妖期", "妖灵", "妖圣", "妖仙", "玄妖", "妖君",
                        "妖皇"}, {"筑基", "金丹", "元婴", "出窍", "分神", "合体",
                        "大乘", "渡劫", "修魔期", "魔人", "魔灵", "魔将", "魔帅",
                        "魔君", "魔尊"}
                };
        return MakeManName2[type];
    }

    static String[] getMakeManName() {
        // While Data.DuJie is false, this returns the eight-name list; once it is true, it returns
        // the fifteen-name row for Data.MakeManType.
        return !Data.DuJie ? getMakeManName1() : getMakeManName2(Data.MakeManType);
    }

    static String[] getDalog(int id) {
        // Reads the same Dalog entry as getTextWord but passes it to TextUtil.splitString with a
        // newline separator.
        return TextUtil.splitString(Dalog[id], "\n");
    }

    /**
     * Entries come in groups of three: a question followed by the Yes and No labels. The trailing
     * comma adds no element, so the array holds six entries.
     */
    static String[] QuestionTheAnswer = {"是否传送到大地图？", Yes, No,
        "是否存储游戏？", Yes, No,};
}
