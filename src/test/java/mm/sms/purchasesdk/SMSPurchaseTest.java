package mm.sms.purchasesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import mm.sms.purchasesdk.core.PurchaseConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives SMSPurchase as king86.SmsSDK does. Answers come on SMSPurchase's own response thread,
 * so each is awaited rather than got by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class SMSPurchaseTest {

	private static final String PAY_CODE = "30000793738802";

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private final BlockingQueue<Integer> initCodes = new LinkedBlockingQueue<Integer>();

	private final BlockingQueue<Integer> billingCodes = new LinkedBlockingQueue<Integer>();

	private final OnSMSPurchaseListener listener = new OnSMSPurchaseListener() {
		public void onInitFinish(int code) {
			initCodes.add(code);
		}

		public void onBillingFinish(int code, HashMap result) {
			billingCodes.add(code);
		}
	};

	/** The singleton, its threads, the request lock and the pay switch are all static. */
	@After
	public void forgetPurchase() {
		PurchaseTaskThread.setAnswerPaid(false);
		PurchaseConfig.unlockRequest();
		SMSPurchase pay = ReflectionHelpers.getStaticField(SMSPurchase.class, "instance");
		if (pay != null) {
			ReflectionHelpers.<HandlerThread>getField(pay, "taskThread").quit();
			ReflectionHelpers.<HandlerThread>getField(pay, "responseThread").quit();
			ReflectionHelpers.setStaticField(SMSPurchase.class, "instance", null);
		}
	}

	private SMSPurchase initialised() throws InterruptedException {
		SMSPurchase pay = SMSPurchase.getInstance();
		pay.setAppInfo("YOUR_APP_ID", "YOUR_APP_KEY");
		pay.smsInit(activity, listener);
		assertNotNull("onInitFinish", initCodes.poll(5, TimeUnit.SECONDS));
		return pay;
	}

	private int order(SMSPurchase pay) throws InterruptedException {
		pay.smsOrder(activity, PAY_CODE, listener);
		Integer code = billingCodes.poll(5, TimeUnit.SECONDS);
		assertNotNull("onBillingFinish", code);
		return code;
	}

	@Test
	public void everyOrderAnswersUnpaidAndFreesTheLock() throws Exception {
		SMSPurchase pay = initialised();
		for (int attempt = 0; attempt < 2; attempt++) {
			int code = order(pay);
			// king86.SmsSDK.CallBack counts only 1001 and 1214 as paid.
			assertNotEquals(1001, code);
			assertNotEquals(1214, code);
		}
	}

	@Test
	public void answersPaidOnlyWhenTheTestSetsIt() throws Exception {
		SMSPurchase pay = initialised();
		PurchaseTaskThread.setAnswerPaid(true);
		assertEquals(1001, order(pay));
	}
}
