// Stand-in for the SMS billing SDK: holds only what SMSPurchase and king86.SmsSDK call.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {

	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap result);
}
