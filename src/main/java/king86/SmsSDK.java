/*
 * Charges a purchase either by sending a plain SMS through Android's SmsManager or by placing an
 * order with the SMSPurchase billing library, and keeps the outcome in static state shared by
 * every instance. A Pay overload first checks and sets isbuy, so only one charge runs at a time.
 * It then stores its arguments in the PAY_ fields and sets SDK_TYPE, and starts a thread that runs
 * run(), except the single-code overload, which calls SendSms_MM directly. Results arrive later,
 * through the sent-SMS receiver or CallBack, which set SEND_STATE, count successes in send_OK_like
 * and clear isbuy, so callers poll Messaging() and getMessageState(). The billing path needs
 * InitSDK first, and the success count can be kept in the "Bank" record store.
 */
package king86;

import android.api.rms.RecordStore;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.cyrivik.DYG.MM.V1.Demo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.List;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

/**
 * Implements Runnable so each Pay overload can hand its work to a new Thread; run() reads the
 * static fields that overload has just set.
 */
public class SmsSDK implements Runnable {
	private static final String appID = "YOUR_APP_ID";
	private static final String appKEY = "YOUR_APP_KEY";

	private static final int SDK_TYPE_DX = 1;
	private static final int SDK_TYPE_LT = 2;
	private static final int SDK_TYPE_TX = 3;
	private static final int SDK_TYPE_TW = 4;
	private static final int SDK_TYPE_MM = 5;
	private static final int SDK_TYPE_YD = 6;
	/**
	 * run() dispatches on this value; 0, like any value not listed, falls to the default branch
	 * and sends a plain SMS through SendSms.
	 */
	private static int SDK_TYPE = 0;// 发信方式

	private static final int REC_NONE = 0;// 接受状态的情况
	private static final int SEND_SUCCESS = 0;// 发送成功
	private static final int SEND_CANCLE = 1;// 发送被取消
	private static final int SEND_FAIL = 2;// 发送失败

	private static final int Providers_YD = 1;
	private static final int Providers_LT = 2;
	private static final int Providers_DX = 3;
	/**
	 * Rows are indexed by provider type minus one: CheckTelNumber sets ProvidersType to row index
	 * + 1, so a prefix "130" found in row 1 gives ProvidersType 2, matching Providers_LT.
	 */
	private static final String[][] Tel_Number = {
			{ "134", "135", "136", "137", "138", "139", "147", "150", "151",
					"152", "157", "158", "159", "182", "183", "187", "188" },
			{ "130", "131", "132", "145", "155", "156", "185", "186" },
			{ "133", "153", "180", "181", "189" } };

	private static int ProvidersType = 0;// 移动 电信 联通的类别
	// 付款Code和目标TEL
	private static String PAY_Code;
	private static String PAY_Tel;
	private static String PAY_Name;
	private static String PAY_Help;
	private static String PAY_Money;
	private static String PAY_SUCCESS_About;
	private static int PAY_ID;

	public void Pay_TW(String code) {
		if (!isbuy) {
			isbuy = true;
			PAY_Code = code;
			SDK_TYPE = SDK_TYPE_TW;
			new Thread(this).start();
		}
	}

	// 发送状态
	private static int SEND_STATE = 2;

	/**
	 * Created when the class is initialised, so it posts to the Looper of that thread. The Toast
	 * and smsOrder in SendSms_MM run there and not on a worker thread.
	 */
	private static Handler handler = new Handler();

	/**
	 * Set by a Pay overload before any work and cleared only by a result path: the sent receiver,
	 * onBillingFinish, or SendSms_MM when init has not finished. While it is true, every Pay call
	 * is ignored.
	 */
	private static boolean isbuy = false;
	private static int send_OK_like = 0;// 发送成功的条数

	static CallBack callback = new CallBack();

	static class CallBack implements OnSMSPurchaseListener {
		public void onInitFinish(int code) {
			InitFinish = true;
		}

		/**
		 * Only result codes 1001 and 1214 count as success; any other code marks the send as
		 * failed. Either way the busy flag is released.
		 */
		public void onBillingFinish(int code, HashMap arg1) {
			if ((1001 == code) || (1214 == code)) {
				send_OK_like++;
				SEND_STATE = SEND_SUCCESS;
			} else {
				SEND_STATE = SEND_FAIL;
			}
			isbuy = false;
		}

	}

	public SmsSDK() {

	}

	/**
	 * Takes the characters at index 3 to 5 of the line number, so a number like "+8613812345678"
	 * gives "138", and looks that prefix up in Tel_Number. A null number leaves ProvidersType as
	 * it was, and a prefix not in the table leaves 0.
	 */
	private void CheckTelNumber() {
		TelephonyManager phoneMgr = (TelephonyManager) Demo.Midlet
				.getSystemService(Context.TELEPHONY_SERVICE);
		String Tel = phoneMgr.getLine1Number();
		if (Tel == null) {

		} else {
			Tel = Tel.substring(3, 6);
			ProvidersType = 0;
			for (int i = 0; i < Tel_Number.length; i++) {
				for (int j = 0; j < Tel_Number[i].length; j++) {

					if (Tel.equals(Tel_Number[i][j])) {
						ProvidersType = i + 1;
						return;
					}

				}

			}

		}
	}

	/**
	 * Resets ProvidersType to 0 first, so an unmatched IMSI keeps 0. A null IMSI throws inside the
	 * try, the exception is caught, and the result is also 0.
	 */
	private void InitProviders() {
		ProvidersType = 0;
		try {

			TelephonyManager phoneMgr = (TelephonyManager) Demo.Midlet
					.getSystemService(Context.TELEPHONY_SERVICE);
			String IMSI = phoneMgr.getSubscriberId();// 获取手机卡-IMSI
			System.out.println("keke :" + IMSI);
			// 获取手机运营商
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
				ProvidersType = Providers_YD;// "中国移动";
			} else if (IMSI.startsWith("46001")) {
				ProvidersType = Providers_LT;// "中国联通";
			} else if (IMSI.startsWith("46003")) {
				ProvidersType = Providers_DX;// "中国电信";
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	// 得到当前运营商类型
	int getProviders() {
		return ProvidersType;
	}

	public void run() {
		switch (SDK_TYPE) {
		case SDK_TYPE_DX:
			SendSms_DX();
			break;
		case SDK_TYPE_LT:
			SendSms_LT();
			break;
		case SDK_TYPE_TX:
			SendSms_TX();
			break;
		case SDK_TYPE_TW:
			SendSms_TW();
			break;
		case SDK_TYPE_MM:
			SendSms_MM();
			break;
		case SDK_TYPE_YD:
			break;
		default:
			SendSms();
			break;
		}
	}

	// 调用收费接口
	public void Pay(String Tel, String code) {
		if (!isbuy) {
			isbuy = true;
			PAY_Code = code;
			PAY_Tel = Tel;
			SDK_TYPE = 0;
			new Thread(this).start();
		}
	}

	// 调用收费接口
	public void Pay(String code, int ID) {
		if (!isbuy) {
			isbuy = true;
			PAY_Code = code;
			PAY_ID = ID;
			SDK_TYPE = SDK_TYPE_TX;
			new Thread(this).start();
		}
	}

	// 调用收费接口
	public void Pay(String ID, String SmsAbout, String SUCCESS_About,
			String code) {
		if (!isbuy) {
			isbuy = true;
			PAY_Tel = ID;
			PAY_Code = code;
			PAY_Help = SmsAbout;
			PAY_SUCCESS_About = SUCCESS_About;
			SDK_TYPE = SDK_TYPE_DX;
			new Thread(this).start();
		}
	}

	// 调用收费接口
	public void Pay(String name, String money, String code) {
		if (!isbuy) {
			isbuy = true;
			PAY_Name = name;
			PAY_Money = money;
			PAY_Code = code;
			SDK_TYPE = SDK_TYPE_LT;
			new Thread(this).start();
		}
	}

	// 调用收费接口
	public void Pay(String code) {
		// Runs on the caller's thread because SendSms_MM only posts work to the handler and
		// returns at once.
		if (!isbuy) {
			isbuy = true;
			PAY_Code = code;
			SDK_TYPE = SDK_TYPE_MM;
			SendSms_MM(); // 购买类型任务，不新开线程
		}
	}

	// 调用收费接口
	public void Pay(int ID, String code) {
		if (!isbuy) {
			isbuy = true;
			PAY_Code = code;
			SDK_TYPE = SDK_TYPE_YD;
			new Thread(this).start();
		}
	}

	public int getSendOkLike() {
		return send_OK_like;
	}

	/**
	 * Subtracts rather than sets: with a count of 3, setSendOkLike(2) leaves 1.
	 */
	public void setSendOkLike(int sublike) {
		send_OK_like -= sublike;
	}

	// 判断是短信是否发送完成
	public boolean Messaging() {
		return isbuy;
	}

	// 得到短信的发送状态
	public int getMessageState() {
		return SEND_STATE;
	}

	// 初始化信息
	public void InitBankMoney() {
		int result = 0;

		try {
			RecordStore rs = RecordStore.openRecordStore("Bank", true);
			if (rs.getNumRecords() > 0) {
				byte[] by = rs.getRecord(1);
				ByteArrayInputStream bais = new ByteArrayInputStream(by);
				DataInputStream dis = new DataInputStream(bais);
				result = dis.readInt();
				bais.close();
				dis.close();
			}
			rs.closeRecordStore();
		} catch (Exception e) {
		}

		send_OK_like = result;
	}

	// 保存信息
	public void saveBankMoney(int Money) {
		// Record 1 is overwritten when the store already has records; otherwise the int is added
		// as the first record, the one InitBankMoney reads. Errors are swallowed, so a failed save
		// leaves the store unchanged.
		byte[] B = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeInt(Money);
			B = baos.toByteArray();
			baos.close();
			dos.close();
		} catch (Exception e) {
		}
		try {
			RecordStore rs = RecordStore.openRecordStore("Bank", true);
			if (rs.getNumRecords() > 0)
				rs.setRecord(1, B, 0, B.length);
			else
				rs.addRecord(B, 0, B.length);
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}

	/**
	 * Long codes are split by divideMessage and each part is sent with the same PendingIntents.
	 * The sent receiver then fires once per part, and each successful part adds one to
	 * send_OK_like.
	 */
	private void SendSms() {

		Demo.Midlet.registerReceiver(sendMessage,
				new IntentFilter(SENT_SMS_ACTION));
		Demo.Midlet.registerReceiver(receiver,
				new IntentFilter(DELIVERED_SMS_ACTION));
		Intent sentIntent = new Intent(SENT_SMS_ACTION);
		PendingIntent sentPI = PendingIntent.getBroadcast(Demo.Midlet, 0,
				sentIntent, 0);

		Intent deliveredIntent = new Intent(DELIVERED_SMS_ACTION);
		PendingIntent deliveredPI = PendingIntent.getBroadcast(Demo.Midlet, 0,
				deliveredIntent, 0);
		SmsManager sms = SmsManager.getDefault();
		List<String> texts = sms.divideMessage(PAY_Code);
		for (String txt : texts)
			sms.sendTextMessage(PAY_Tel, null, txt, sentPI, deliveredPI);

	}

	// 天信计费点
	public void SendSms_TX() {

	}

	// 电信计费点
	public void SendSms_DX() {
		handler.post(new Runnable() {
			public void run() {

			}
		});
	}

	// 联通计费点
	public void SendSms_LT() {

	}

	public void SendSms_TW() {

	}

	// Create a BroadcastReceiver for sendTextMessage listener.
	String SENT_SMS_ACTION = "SENT_SMS_ACTION";

	/**
	 * Any result code other than RESULT_OK is recorded as a failure; every outcome clears isbuy so
	 * the next Pay call is accepted.
	 */
	private BroadcastReceiver sendMessage = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			switch (getResultCode()) {
			case Activity.RESULT_OK:// 短信发送成功
				send_OK_like++;
				SEND_STATE = SEND_SUCCESS;
				break;

			default:
				SEND_STATE = SEND_FAIL;
				break;
			}
			isbuy = false;
		}
	};

	// Create a BroadcastReceiver for sendTextMessage listener.
	String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {

		}

	};

	/**
	 * Checks InitFinish on the handler thread. If the library has not reported init, it shows a
	 * Toast and fails at once rather than calling pay, which stays null until InitSDK runs.
	 */
	public void SendSms_MM() {
		handler.post(new Runnable() {
			public void run() {
				if (!InitFinish) {
					Toast.makeText(Demo.Midlet, "数字证书申请中请稍后重试", 1000).show();
					SEND_STATE = SEND_FAIL;
					isbuy = false;
				} else
					pay.smsOrder(Demo.Midlet, PAY_Code, callback);
			}
		});

	}

	private static boolean InitFinish = false;

	/**
	 * Must run before any billing order. onInitFinish sets InitFinish whatever code it receives,
	 * which unblocks SendSms_MM.
	 */
	static public void InitSDK() {
		pay = SMSPurchase.getInstance();
		pay.setAppInfo(appID, appKEY);
		pay.smsInit(Demo.Midlet, callback);
	}

	static public void ResumeSDK() {
	}

	static public void DestroySDK() {
	}

	private static SMSPurchase pay;

}
