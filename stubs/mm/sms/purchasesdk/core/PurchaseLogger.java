// Stand-in for the SMS billing SDK: logs to logcat.
package mm.sms.purchasesdk.core;

import android.util.Log;

public class PurchaseLogger {

	public static void init() {
	}

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}
}
