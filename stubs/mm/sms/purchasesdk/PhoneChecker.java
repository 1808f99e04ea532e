// Stand-in for the SMS billing SDK: every phone passes, so requests go to the task thread.
package mm.sms.purchasesdk;

import android.content.Context;

public class PhoneChecker {

	/** 0 means the phone can take the request; anything else is an error code. */
	public static int check(Context context) {
		return 0;
	}
}
