// Stand-in for the SMS billing SDK: hands each answer of the task thread to its callback.
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ResponseHandler extends Handler {

	public ResponseHandler(SMSPurchase purchase, Looper looper) {
		super(looper);
	}

	/** what is the request type (0 init, else order), arg1 the code, obj the PurchaseCallback. */
	public void handleMessage(Message message) {
		PurchaseCallback callback = (PurchaseCallback) message.obj;
		if (message.what == 0) {
			callback.onInitFinish(message.arg1);
		} else {
			callback.onBillingFinish(message.arg1, null);
		}
	}
}
