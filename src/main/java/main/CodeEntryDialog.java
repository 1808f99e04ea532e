/*
 * Runnable that builds and shows a dialog with a text field, using Demo.Midlet as the context. The
 * confirm button compares the typed text with a fixed string and shows one of two long toasts. The
 * cancel button closes the dialog and does nothing else.
 */
package main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.cyrivik.DYG.MM.V1.Demo;

class CodeEntryDialog implements Runnable {
	public void run() {
		final EditText input = new EditText(Demo.Midlet);
		// AlertDialog：富用户提醒的一个浮动的对话框activity-Demo.Midlet
		// 创建警告框；
		AlertDialog.Builder builder = new AlertDialog.Builder(Demo.Midlet);

		// Back and outside taps do not dismiss the dialog, so only the two buttons close it.
		builder.setCancelable(false);
		// 设置对话框的标题
		builder.setTitle("\t\u8bf7\u8f93\u5165\u6e38\u620f\u5151\u6362\u7801");
		builder.setView(input);
		// 设置事件；
		// first button--当事件发生的时候；
		builder.setPositiveButton("\u786e\u5b9a",
				new DialogInterface.OnClickListener() {
					// 当点击
					public void onClick(DialogInterface dialog,
							int which) {
						// Exact, case-sensitive comparison. In this code a match only shows a
						// toast and changes no other state.
						if (input.getText().toString().equals("REDEEM_CODE_PLACEHOLDER")) {
							Toast.makeText(Demo.Midlet,
									"\u5151\u6362\u6210\u529f", Toast.LENGTH_LONG)
									.show();

						} else {
							Toast.makeText(Demo.Midlet,
									"\u975e\u6cd5\u5151\u6362\u7801\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\uff01", Toast.LENGTH_LONG)
									.show();
						}

					}
				});
		// second button
		builder.setNegativeButton("\u53d6\u6d88",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
					}
				});
		// 对话框生效；
		builder.show();
	}
}
