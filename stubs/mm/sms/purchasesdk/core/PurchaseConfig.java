// Stand-in for the SMS billing SDK: keeps only the request lock, since nothing is sent.
package mm.sms.purchasesdk.core;

import android.content.Context;

public class PurchaseConfig {

	private static boolean locked = false;

	private static int requestType = 0;

	private static int orderNumber = 0;

	public static void setAppInfo(String appId, String appKey) {
	}

	public static void setUserData(String userData) {
	}

	public static void setContext(Context context) {
	}

	public static void setPaycode(String paycode) {
	}

	public static void setOrderCount(int count) {
	}

	public static void prepare() {
	}

	public static void setOrderId(String orderId) {
	}

	/** Takes the lock for a request of the given type (0 init, 2 order); false while one runs. */
	public static synchronized boolean lockRequest(int type) {
		if (locked) {
			return false;
		}
		locked = true;
		requestType = type;
		return true;
	}

	/** Released as each answer is delivered. */
	public static synchronized void unlockRequest() {
		locked = false;
	}

	public static synchronized int getRequestType() {
		return requestType;
	}

	public static synchronized String createOrderId() {
		orderNumber++;
		return "order-" + orderNumber;
	}
}
