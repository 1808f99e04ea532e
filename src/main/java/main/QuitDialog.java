/*
 * Runnable that shows a yes/no dialog that cannot be cancelled. Yes saves slot 0 when
 * Data.isBuyOpenGate is set, removes all UI, stops sound and destroys the app. No calls
 * Demo.game.callEnd.
 */
package main;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cyrivik.DYG.MM.V1.Demo;

class QuitDialog implements Runnable {
	public void run() {
		// AlertDialog：富用户提醒的一个浮动的对话框activity-Demo.Midlet
		// 创建警告框；
		AlertDialog.Builder quit = new AlertDialog.Builder(Demo.Midlet);		
		quit.setCancelable(false);
		// 设置对话框的标题
		quit.setTitle("\u62f3\u97382-\u51ac\u836b\u529f");
		// 设置对话框的内容
		quit.setMessage("\u662f\u5426\u9000\u51fa\u6e38\u620f\uff1f");
		// 设置事件；
		// first button--当事件发生的时候；
		quit.setPositiveButton("\u662f",
				new DialogInterface.OnClickListener() {
					// 当点击
					public void onClick(DialogInterface dialog,
							int which) {
						// The save runs before the UI is removed and the app is destroyed.
						if (Data.isBuyOpenGate) {
							Data.saveGame(0);							
						}
						UIScreen.RemoveAllUI();
						Game.UM.StopSound(-1);
						Demo.Midlet.destroyApp(true);
					}
				});
		// second button
		quit.setNegativeButton("\u5426",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						// Declining hands control back to the game through callEnd.
						Demo.game.callEnd();
					}
				});
		// 对话框生效；
		quit.show();
	}
}
