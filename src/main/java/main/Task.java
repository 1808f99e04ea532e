/*
 * Keeps quest state in a flat int table with six fields per task. Tasks move through None, Began,
 * Doing, End and Over as the player talks to NPCs, collects items and kills enemies. LoadAllData
 * loads the fixed tables: follow-up tasks, rewards and required items. NewData loads the changing
 * state table and two kill-count tables, one kept as the target and one counted down.
 * CheckKillEnemy and CheckTaskEnd move Doing tasks to End, RefreshAllTaskState moves fetch tasks
 * back to Doing, and setState posts messages or scores before it stores the new state. A ten-slot
 * hint ticker scrolls progress lines up the screen.
 */
package main;

import king86.Load;
import king86.MyFont;
import king86.Paint;

public class Task
{
	/** 任务没有给主角 */
	final static int None = 0;
	/** 任务可以从NPC处接取 */
	final static int Began = 1;
	/** 任务进行中 */
	final static int Doing = 2;
	/** 完成任务条件，等待找NPC交任务 */
	final static int End = 3;
	/** 任务已经结束 */
	final static int Over = 4;
	
	/** 任务提示滚动字幕 */
	static int[][] Taskhelp_Date = new int[10][2];
	/**
	 * Slot i shows Taskhelp[i]; Taskhelp_Date[i][0] is 1 while the slot is active and
	 * Taskhelp_Date[i][1] is its current y.
	 */
	static String[] Taskhelp = new String[10];
	/**
	 * Index of the slot setTaskhelp filled most recently, used to space the next line; it starts
	 * at 0.
	 */
	static int save_taskhelpY;
	
	/** 生命任务基本信息表 
	 只有 Doing End 显示在生命列表里
	 任务状态 (None Began Doing End Over)
	 任务类型
	 初始NPCID
	 结束NPCID
	 经验奖励
	 金钱奖励
	 */
	static int[] TaskData;
	/**
	 * Returns the live TaskData array, so setState's write through it changes task state directly.
	 */
	private static int[] getInitData()
	{
		return TaskData;
	}
	/**
	 * Record stride: task i's fields sit at i*6 to i*6+5, so task 2 has its state at index 12 and
	 * its money at 17.
	 */
	final static int TaskDataLength = 6;
	
	/**
	 * Rows are pairs of enemy id and kill count; InitKillEnemy holds the targets and KillEnemy the
	 * counts still remaining.
	 */
	static short[][] InitKillEnemy;
	static short[][] KillEnemy;
	
	/** 生命任务内子任务列表 */
	private static int[][] NewTask;
	private static int[][] getAwardNewTask()
	{
		return NewTask;
	}
	
	/** 任务奖励资源 */
	private static short[][] AwardRes;
	private static short[][] getAwardRES()
	{
		return AwardRes;
	}
	
	/** 完成任务提交资源表 */
	private static short[][] FindRes;
	private static short[][] getInitFindRes()
	{
		return FindRes;
	}
	
	static void LoadAllData()
	{
		NewTask = Load.initTowIntDate("/data/TaskNewLife.bin");
		AwardRes = Load.initTowShortDate("/data/TaskAwardRes.bin");
		FindRes = Load.initTowShortDate("/data/TaskFindRes.bin");
	}
	
	/**
	 * Calling this reloads every task state and all kill progress; the two kill tables come from
	 * separate load calls.
	 */
	static void NewData()
	{
		TaskData = Load.initIntDate("/data/TaskData.bin");
		InitKillEnemy = Load.initTowShortDate("/data/KillEnemy.bin");
		KillEnemy = Load.initTowShortDate("/data/KillEnemy.bin");
	}
	
	/** 获取生命任务ID表的大小 */
	static int getNumber()
	{
		return getInitData().length/TaskDataLength;
	}
	
	/** 获取生命任务状态 */
	static int getState(int TaskID)
	{
		return getInitData()[TaskID*TaskDataLength+0];
	}
	
	/** 设置生命任务状态 */
	static void setState(int TaskID,int state)
	{
		// The new state is stored only after this switch, so any getState call inside it still
		// sees the old value.
		switch(state)
		{
			case Doing:
				Game.UM.setHelpMessge(Text.UsualText[132]+getName(TaskID));
				if(getState(0) == Doing)
				{
					Game.UM.RemoveBroadcast();
					Game.UM.addBroadcast(Text.UsualText[159],-1);
				}
			break;
			
			case End:
				// Type 2 tasks reach End straight from dialogue, so they show the started message
				// instead of the finished one.
				if(getType(TaskID) != 2)
					Game.UM.setHelpMessge(getName(TaskID)+Text.UsualText[133]);
				else
				{
					Game.UM.setHelpMessge(Text.UsualText[132]+getName(TaskID));
				}
			break;
			
			case Over:
				// Each call with Over adds 5 points.
				Data.AddScores(5);
			break;
		}
		getInitData()[(TaskID)*TaskDataLength+0] = state;
	}
	
	/** 获取生命任务类型 */
	static int getType(int TaskID)
	{
		return getInitData()[(TaskID)*TaskDataLength+1];
	}
	
	/** 获取生命任务开始NPCID */
	static int getBeganNPCIndex(int TaskID)
	{
		return getInitData()[TaskID*TaskDataLength+2];
	}
	
	/** 获取生命任务结束NPCID */
	static int getEndNPCIndex(int TaskID)
	{
		return getInitData()[TaskID*TaskDataLength+3];
	}
	
	/** 获取生命任务经验奖励 */
	static int getAwardEX(int TaskID)
	{
		return getInitData()[TaskID*TaskDataLength+4];
	}
	
	/** 获取生命任务金钱奖励 */
	static int getAwardMoney(int TaskID)
	{
		return getInitData()[TaskID*TaskDataLength+5];
	}
	
	/** 获取生命任务内子任务数量 */
	static int getNewTaskNum(int TaskID)
	{
		return getAwardNewTask()[TaskID].length;
	}
	
	/** 获取生命任务内子任务ID */
	static int getNewTaskID(int TaskID,int AwardNewTaskID)
	{
		// An index past the end of the row gives -1 instead of throwing; CreatNewTask skips
		// negative ids.
		return AwardNewTaskID >= getNewTaskNum(TaskID)?(-1):getAwardNewTask()[TaskID][AwardNewTaskID];
	}
	
	/** 创建子任务状态为可接任务 */
	static void CreatNewTask(int TaskID)
	{
		int NewTaskNum = getNewTaskNum(TaskID);
		for(int i=0;i<NewTaskNum;i++)
		{
			int NewTaskID = getNewTaskID(TaskID,i);
			if(NewTaskID >= 0)
				setState(NewTaskID,Began);
		}
	}
	
	/** 获取生命任务奖励资源种数 */
	static int getAwardResTypeNum(int TaskID)
	{
		// Rows hold id/count pairs, so a row of length 6 holds 3 kinds; integer division ignores
		// an odd trailing entry.
		return getAwardRES()[TaskID].length/2;
	}
	
	/** 获取生命任务奖励资源ID */
	static int getAwardResID(int TaskID,int ResTypeID)
	{
		return ResTypeID >= getAwardResTypeNum(TaskID)?(-1):getAwardRES()[TaskID][ResTypeID*2+0];
	}
	
	/** 获取生命任务奖励资源数量 */
	static int getAwardRESNum(int TaskID,int ResTypeID)
	{
		return ResTypeID >= getAwardResTypeNum(TaskID)?(-1):getAwardRES()[TaskID][ResTypeID*2+1];
	}
	
	/** 设置生命任务结束时得到物品 */
	static void setEndTaskAwardRES(int TaskID)
	{
		int num = getAwardResTypeNum(TaskID);
		for(int i=0;i<num;i++)
		{
			int resID = getAwardResID(TaskID,i);
			int resNum = getAwardRESNum(TaskID,i);
			Data.setHEROBAG_ADD(resID,resNum);
		}
	}
	
	/** 获取生命任务需要资源种数 */
	static int getFindResTypeNum(int TaskID)
	{
		return getInitFindRes()[TaskID].length/2;
	}
	
	/** 获取生命任务需要资源ID */
	static int getFindResID(int TaskID,int ResTypeID)
	{
		return ResTypeID >= getFindResTypeNum(TaskID)?(-1):getInitFindRes()[TaskID][ResTypeID*2+0];
	}
	
	/** 获取生命任务需要资源数量 */
	static int getFindRESNum(int TaskID,int ResTypeID)
	{
		return ResTypeID >= getFindResTypeNum(TaskID)?(-1):getInitFindRes()[TaskID][ResTypeID*2+1];
	}
	
	/** 扣除任务需要的资源并刷新所有任务状态 */
	static void setEndSubRes(int TaskID)
	{
		// After the items are removed, End fetch tasks that needed the same items may no longer
		// qualify, so every task is rechecked.
		for(int i=0;i<getFindResTypeNum(TaskID);i++)
			Data.setSearchSubHeroBag(getFindResID(TaskID,i),getFindRESNum(TaskID,i),-1);
		RefreshAllTaskState();
	}
	
	private static short[][] getInitKillEnemy()
	{
		return InitKillEnemy;
	}
	private static short[][] getKillEnemy()
	{
		return KillEnemy;
	}
	
	private static int getKillEnemyTypeNum(int TaskID)
	{
		return getKillEnemy()[TaskID].length/2;
	}
	private static int getKillEnemyID(int TaskID,int ResTypeID)
	{
		return ResTypeID >= getKillEnemyTypeNum(TaskID)?(-1):getKillEnemy()[TaskID][ResTypeID*2+0];
	}
	private static int getInitKillEnemyNum(int TaskID,int ResTypeID)
	{
		return ResTypeID >= getKillEnemyTypeNum(TaskID)?(-1):getInitKillEnemy()[TaskID][ResTypeID*2+1];
	}
	private static int getKillEnemyNum(int TaskID,int ResTypeID)
	{
		return ResTypeID >= getKillEnemyTypeNum(TaskID)?(-1):getKillEnemy()[TaskID][ResTypeID*2+1];
	}
	static void setKillEnemyNum(int TaskID,int ResTypeID,int num)
	{
		// Subtracts num from the remaining count, stops it at zero, then lets CheckTaskEnd move a
		// finished task to End.
		KillEnemy[TaskID][ResTypeID*2+1] -= num;
		if(KillEnemy[TaskID][ResTypeID*2+1] < 0)
			KillEnemy[TaskID][ResTypeID*2+1] = 0;
		CheckTaskEnd();
	}
	
	/**
	 * Every Doing kill task (type 3) loses one from each entry matching this enemy and posts a
	 * progress line. A task listing the same enemy twice loses one from both entries.
	 */
	static void CheckKillEnemy(int EnemyIndex)
	{

		Data.out("死亡身份："+EnemyIndex);
		for(int i=0;i<getNumber();i++)
		{
			if(getState(i) == Doing)
			{
				if(getType(i) == 3)
				{
					Data.out("任务ID："+i);
					for(int c=0;c<getKillEnemyTypeNum(i);c++)
					{
						Data.out("任务击杀身份="+getKillEnemyID(i,c));
						if(getKillEnemyID(i,c) == EnemyIndex)
						{
							setKillEnemyNum(i,c,1);
							Task.setTaskhelp(Task.getDieEnemyAbout(i,EnemyIndex));
						}
					}
				}
			}
		}
	}
	
	static void CheckTaskEnd()
	{
		// The labelled loop lets the checks below jump straight to the next task.
		tasks:
		for(int i=0;i<getNumber();i++)
		{
			if(getState(i) == Doing)
			{
				switch(getType(i))
				{
					case 1:
						for(int c=0;c<getFindResTypeNum(i);c++)
						{
							// A fetch task still short of items stays Doing; the check goes on
							// with the next task.
							if(Data.getHEROBAG_NUM(getFindResID(i,c)) < getFindRESNum(i,c))
								continue tasks;
						}
						setState(i,End);
					break;
					
					case 3:
						for(int c=0;c<getKillEnemyTypeNum(i);c++)
						{
							// A kill task with any count left above zero stays Doing; the check
							// goes on with the next task.
							if(getKillEnemyNum(i,c) > 0)
								continue tasks;
						}
						setState(i,End);
					break;
				}
			}
		}
	}
	
	static void RefreshAllTaskState()
	{
		for(int i=0;i<getNumber();i++)
		{
			// Only fetch tasks (type 1) can fall back. setState(i,Doing) runs once for each item
			// kind that is short, and each call posts a help message.
			if(getState(i) == End)
			{
				switch(getType(i))
				{
					case 1:
						for(int c=0;c<getFindResTypeNum(i);c++)
						{
							if(Data.getHEROBAG_NUM(getFindResID(i,c)) < getFindRESNum(i,c))
							{
								setState(i,Doing);
							}
						}
					break;
				}
			}
		}
	}
	
	/** 获取NPC可以接任务 */
	static int getNpcTaskBegan(int NpcIndexID)
	{
		// Returns the lowest-numbered matching task, or -1 if none matches; the two methods below
		// search the same way.
		for(int i=0;i<Task.getInitData().length/TaskDataLength;i++)
		{
			if(getState(i) == Began)
			{
				if(NpcIndexID == getBeganNPCIndex(i))
				{
					return i;
				}
			}
		}
		return -1;
	}
	
	/** 获取NPC处进行中的任务  */
	static int getNpcTasking(int NpcIndexID)
	{
		for(int i=0;i<Task.getInitData().length/TaskDataLength;i++)
		{
			if(getState(i) == Doing)
			{
				if(NpcIndexID == getEndNPCIndex(i))
				{
					return i;
				}
			}
		}
		return -1;
	}
	
	/** 获取NPC可交接奖励任务  */
	static int getNpcTaskOver(int NpcIndexID)
	{
		for(int i=0;i<Task.getInitData().length/TaskDataLength;i++)
		{
			if(getState(i) == End)
			{
				if(NpcIndexID == getEndNPCIndex(i))
				{
					return i;
				}
			}
		}
		return -1;
	}
	
	/** 获取任务名称  */
	static String getName(int ID)
	{
		// TaskText[ID] sections used here: [0][0] name, [1] start dialogue, [2][0] description,
		// [3] end dialogue, [4] sleep dialogue.
		return Text.TaskText[ID][0][0];
	}
	
	/** 获取任务休眠对话  */
	static String[] getSleepDalog(int ID)
	{
		return Text.TaskText[ID][4];
	}
	
	/** 获取任务开始对话  */
	static String[] getBeganDalog(int ID)
	{
		return Text.TaskText[ID][1];
	}
	
	/** 当NPC对话结束设置任务状态  */
	static void setBeganDalogOver(int ID)
	{
		// A fetch task is checked at once because the player may already hold the items; a type 2
		// task finishes on the spot; every other type goes to Doing.
		switch(getType(ID))
		{
			case 1:
				setState(ID,Doing);
				CheckTaskEnd();
				break;
				
			case 2:
				setState(ID,End);
				break;
				
			default:
				setState(ID,Doing);
				break;
		}
	}
	
	/** 获取生命任务结束对话  */
	static String[] getEndDalog(int ID)
	{
		return Text.TaskText[ID][3];
	}
	
	/** 当NPC对话结束给予奖励  */
	static void setEndDalogOver(int ID)
	{
		// Order: mark the task Over, unlock its follow-up tasks, remove fetched items (which
		// rechecks End tasks), then pay money, give experience to Data.HeroSelect and add reward
		// items.
		setState(ID,Over);
		CreatNewTask(ID);//如果完成任务存在新任务则设为可接任务
		switch(getType(ID))
		{
			case 1:
				setEndSubRes(ID);
				break;
		}
		int money = getAwardMoney(ID);
		if(money > 0)
		{
			Data.AddMoney(money);
			Game.UM.setHelpMessge(Text.UsualText[77]+money+"金币");
		}
		int EX = getAwardEX(ID);
		if(EX > 0)
			Data.AddEX(Data.HeroSelect,EX);
		setEndTaskAwardRES(ID);
	}
	
	/** 获取任务相关介绍  */
	static String getAbout(int TaskID)
	{
		// Starts with the description, then adds item or kill progress lines for types 1 and 3.
		StringBuffer sb = new StringBuffer(Text.TaskText[TaskID][2][0]);
		if(getType(TaskID)==1)//道具任务统计
		{
			sb.append(getFindResAbout(TaskID));
		}
		else if(getType(TaskID)==3)//击杀任务统计
		{
			sb.append(getKillEnemyAbout(TaskID));
		}
		return sb.toString();
	}
	
	/** 获取寻找道具任务统计  */
	static String getFindResAbout(int TaskID)
	{
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<getFindResTypeNum(TaskID);i++)
		{
			sb.append('\n');
			// One line per item: name, UsualSign[13], amount held, UsualSign[14], amount required.
			sb.append(Data.getResName(getFindResID(TaskID,i)));
			sb.append(Text.UsualSign[13]);
			sb.append(Data.getHEROBAG_NUM(getFindResID(TaskID,i)));
			sb.append(Text.UsualSign[14]);
			sb.append(getFindRESNum(TaskID,i));
		}
		return sb.toString();
	}
	
	static String getKillEnemyAbout(int TaskID)
	{
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<getKillEnemyTypeNum(TaskID);i++)
		{
			sb.append('\n');
			sb.append(Text.ActorName[getKillEnemyID(TaskID,i)]);
			sb.append(Text.UsualSign[13]);
			// Kills done is target minus remaining, so a target of 5 with 2 remaining shows 3
			// against 5.
			sb.append(getInitKillEnemyNum(TaskID,i)-getKillEnemyNum(TaskID,i));
			sb.append(Text.UsualSign[14]);
			sb.append(getInitKillEnemyNum(TaskID,i));
		}
		return sb.toString();
	}
	
	/**
	 * Returns the line for the first entry matching the enemy, without a leading newline, or null
	 * if none matches; setTaskhelp ignores null.
	 */
	static String getDieEnemyAbout(int TaskID,int EnemyIndex)
	{
		for(int i=0;i<getKillEnemyTypeNum(TaskID);i++)
		{
			if(getKillEnemyID(TaskID,i) == EnemyIndex)
			{
				StringBuffer sb = new StringBuffer();
				sb.append(Text.ActorName[getKillEnemyID(TaskID,i)]);
				sb.append(Text.UsualSign[13]);
				sb.append(getInitKillEnemyNum(TaskID,i)-getKillEnemyNum(TaskID,i));
				sb.append(Text.UsualSign[14]);
				sb.append(getInitKillEnemyNum(TaskID,i));
				return sb.toString();
			}
		}
		return null;
	}
	
	/** 打开生命任务表 */
	static void CopyLifeTaskToList()
	{
		// Two passes: the first counts Doing and End tasks so CopyList can be sized exactly, the
		// second fills it; with no such tasks CopyList is left as it was.
		int length = 0;
		for(int i=0;i<getInitData().length/TaskDataLength;i++)
		{
			if(getState(i) == Doing || getState(i) == End)
				length++;
		}
		if(length == 0)
			return;
		Game.CopyList = new short[length];
		length = 0;
		for(int i=0;i<getInitData().length/TaskDataLength;i++)
		{
			if(getState(i) == Doing || getState(i) == End)
			{
				Game.CopyList[length] = ((short)i);
				length++;
			}
		}
	}
	
	static void ShowTaskhelp()
	{
		for(int i=0;i<Taskhelp_Date.length;i++)
		{
			if(Taskhelp_Date[i][0] == 1)
			{
				// Each active line is drawn inside the band from y 324 to 384 and moves up 2
				// pixels per call; its slot is freed once y falls below -(setFontHeight+4).
				Paint.clip(Game.g2, 0, 324, 640, 60);
				Paint.DrawStringClip(Game.g2, Taskhelp[i], 0xffffff,640, Taskhelp_Date[i][1], 24);
				Taskhelp_Date[i][1] -= 2;
				if(Taskhelp_Date[i][1]<-(MyFont.setFontHeight+4))
				{
					Taskhelp_Date[i][0] = 0;
				}
			}
		}
	}
	
	/** 添加一条滑动提示字幕，与上一条保持一行间距 */
	static void setTaskhelp(String ss)
	{
		if(ss == null)
			return;
		for(int i=0;i<Taskhelp_Date.length;i++)
		{
			if(Taskhelp_Date[i][0] == 0)
			{
				Taskhelp[i] = ss;
				Taskhelp_Date[i][0] = 1;
				// A new line starts at y 384. If the previous line is still less than one line
				// height (setFontHeight+4) above that, the new line is pushed down to keep exactly
				// that gap. With a height of 24 and the previous line at 374, the new line starts
				// at 384+24-10 = 398. When all ten slots are active the string is dropped.
				Taskhelp_Date[i][1] = 384;
				if(384-Taskhelp_Date[save_taskhelpY][1] <= (MyFont.setFontHeight+4))
				{
					Taskhelp_Date[i][1] = 384+(MyFont.setFontHeight+4)-(384-Taskhelp_Date[save_taskhelpY][1]);
				}
				save_taskhelpY = i;
				return;
			}
		}
	}
}
