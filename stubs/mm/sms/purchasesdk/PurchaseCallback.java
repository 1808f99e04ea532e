// Stand-in for the SMS billing SDK: releases the request lock, then tells the listener.
package mm.sms.purchasesdk;

import android.os.Handler;

import java.util.HashMap;

import mm.sms.purchasesdk.core.PurchaseConfig;

public class PurchaseCallback {

	private final OnSMSPurchaseListener listener;

	public PurchaseCallback(OnSMSPurchaseListener listener, Handler taskHandler,
			Handler responseHandler) {
		this.listener = listener;
	}

	public void onInitFinish(int code) {
		PurchaseConfig.unlockRequest();
		listener.onInitFinish(code);
	}

	public void onBillingFinish(int code, HashMap result) {
		PurchaseConfig.unlockRequest();
		listener.onBillingFinish(code, result);
	}
}
