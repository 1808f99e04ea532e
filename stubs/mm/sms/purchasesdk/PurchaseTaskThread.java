// Stand-in for the SMS billing SDK: sends nothing and answers every order unpaid, unless a test
// has called setAnswerPaid(true).
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import mm.sms.purchasesdk.core.PurchaseConfig;

public class PurchaseTaskThread extends HandlerThread {

	private static final int INIT_DONE = 0;

	private static final int BILLING_UNPAID = -1;

	private static final int BILLING_PAID = 1001;

	private static volatile boolean answerPaid = false;

	private Handler handler;

	private Handler responseHandler;

	public PurchaseTaskThread(String name) {
		super(name);
	}

	/** For tests only: true makes every later order answer paid, false restores unpaid. */
	static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	/** Runs after start(); getLooper waits until the looper exists. */
	public void init() {
		handler = new Handler(getLooper()) {
			public void handleMessage(Message message) {
				if (message.what != 0) {
					return;
				}
				// The request type taken with the lock tells init (0) from order (2).
				int type = PurchaseConfig.getRequestType();
				int code = type == 0 ? INIT_DONE : answerPaid ? BILLING_PAID : BILLING_UNPAID;
				responseHandler.obtainMessage(type, code, 0, message.obj).sendToTarget();
			}
		};
	}

	public void setResponseHandler(Handler responseHandler) {
		this.responseHandler = responseHandler;
	}

	public Handler getHandler() {
		return handler;
	}
}
