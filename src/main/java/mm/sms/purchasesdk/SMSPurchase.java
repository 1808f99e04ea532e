/*
 * Runs SMS billing through a lazily built singleton that starts a task thread and a response
 * HandlerThread and links them with handlers. smsInit and smsOrder check their arguments, take a
 * request lock through PurchaseConfig, and store the context and order data in PurchaseConfig's
 * static state. They then run a phone check. A nonzero check code is reported straight through a
 * PurchaseCallback; otherwise a message with what 0 carrying that callback is posted to the task
 * thread. Any failure, including checked exceptions, is rethrown to the caller unchanged by
 * sneakyThrow.
 */
package mm.sms.purchasesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import mm.sms.purchasesdk.core.PurchaseConfig;
import mm.sms.purchasesdk.core.PurchaseLogger;
import mm.sms.purchasesdk.sms.SMSReceiver;
import mm.sms.purchasesdk.ui.PurchaseDialog;

/**
 * SDK层的入口类,创建任务线程和应答线程,初始化SMSReceiver.
 */
public class SMSPurchase {

	/**
	 * getSimpleName yields "SMSPurchase", which serves as the log tag.
	 */
	public static final String TAG = SMSPurchase.class.getSimpleName();

	private SMSReceiver smsReceiver = null;

	private PurchaseTaskThread taskThread = null;

	private HandlerThread responseThread = null;

	Handler taskHandler;

	Handler responseHandler;

	private static SMSPurchase instance = null;

	/**
	 * Each thread is started before it is used: responseThread must be running before getLooper
	 * returns its looper. The response handler is handed to the task thread before its task
	 * handler is read.
	 */
	private SMSPurchase() {
		// 启动任务线程
		taskThread = new PurchaseTaskThread("purchase-task");
		taskThread.start();
		taskThread.init();

		responseThread = new HandlerThread("Response-thread");
		responseThread.start();

		smsReceiver = new SMSReceiver();
		responseHandler = new ResponseHandler(this, responseThread.getLooper());
		taskThread.setResponseHandler(responseHandler);
		taskHandler = taskThread.getHandler();
	}

	private void placeOrder(Context context, String paycode, int orderCout,
			boolean needCheckPhone, OnSMSPurchaseListener listener,
			String userData) {
		try {
			PurchaseLogger.debug(TAG, "enter order ");
			// Every check runs before lockRequest, so a bad argument throws without touching the
			// lock.
			if (context == null || (!(context instanceof Activity))) {
				throw new Exception(
						"Context Object is null or Context Object is not instance of Activity");
			}
			if (listener == null) {
				throw new Exception("OnPurchaseListener Object is null");
			}
			if (paycode == null || paycode.trim().length() == 0) {
				throw new Exception("Paycode is null");
			}
			if (orderCout <= 0) {
				throw new Exception(
						"orderCout must be greater than 0 ");
			}
			// The trimmed length is what gets tested, for example 17 characters throws and 16
			// passes. The original, untrimmed string is what gets stored.
			if (userData != null && userData.trim().length() > 16) {
				throw new Exception("UserData Error! UserData's length must be greater than 16."
						+ "You have input " + userData.length() + " bytes");
			}
			if (userData == null)
				PurchaseConfig.setUserData("");
			else
				PurchaseConfig.setUserData(userData);
			// If the lock is not granted, this throws, and no context, paycode or count is stored.
			if (!PurchaseConfig.lockRequest(2)) {
				throw new Exception("Another request is processing");
			}
			PurchaseLogger.debug(TAG, "enter order 1");
			// 统一context
			PurchaseConfig.setContext(context);
			// 设置给SDK层的paycode
			PurchaseConfig.setPaycode(paycode);
			PurchaseConfig.setOrderCount(orderCout);

			PurchaseDialog.getInstance().reset();
			PurchaseCallback dataCallback = new PurchaseCallback(listener,
					this.taskHandler, this.responseHandler);

			// 当smsReceiver为空的时候才新建
			if (this.smsReceiver == null) {
				this.smsReceiver = new SMSReceiver();
			}

			PurchaseConfig.prepare();

			// When the code is nonzero, the callback gets it with a null second argument and no
			// message is posted. No order id is created in that case either, because setOrderId
			// runs only after this check passes.
			int errorCode = PhoneChecker.check(context);
			// 检测手机的错误码
			if (errorCode != 0) {
				dataCallback.onBillingFinish(errorCode, null);
				return;
			}

			PurchaseConfig
					.setOrderId(PurchaseConfig.createOrderId());
			Message message = this.taskHandler.obtainMessage();
			// smsInit posts the same what value 0; the callback object in obj is what each request
			// carries to the task thread.
			message.what = 0;
			message.obj = dataCallback;
			message.sendToTarget();
			PurchaseLogger.debug(TAG, "leave order ");
		} catch (Throwable thrown) {
			// Because sneakyThrow never returns normally, this throw only satisfies the compiler.
			// The original Throwable reaches the caller as is, even though the method declares no
			// checked exceptions.
			throw sneakyThrow(thrown);
		}
	}

	public static String getDescription(int code) {
		return PurchaseCode.getDescription(code);
	}
	
	/**
	 * 单实例模式获取SMSPurchase对象
	 * 
	 * @return SMSPurchase对象
	 */
	public static SMSPurchase getInstance() {
		// The instance is built on the first call, which is also when both threads start.
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	/**
	 * 返回错误原因描述
	 * 
	 * @param returnCode
	 *            购买返回code
	 * @return PurchaseCode中对应的错误描述
	 */
	public static String getReason(int returnCode) {
		return PurchaseCode.getReason(returnCode);
	}
	
	/**
	 * Null, empty or all-blank values throw; otherwise the logger is initialised and the trimmed
	 * values are stored, so " id " is saved as "id".
	 */
	public void setAppInfo(String mAppId, String mAppKey) {
		try {
			if (mAppId == null || mAppKey == null) {
				throw new Exception("invalid app parameter, pls check it");
			}
			
			if(mAppId.trim().length() == 0 || mAppKey.trim().length() == 0){
				throw new Exception("invalid app parameter, pls check it");
			}
			
			PurchaseLogger.init();
			
			PurchaseConfig.setAppInfo(mAppId.trim(), mAppKey.trim());
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * 初始化sdk,只在activity中调用.
	 * 
	 * @param context
	 *            运行的activity的上下文.
	 * @param listener
	 *            计费的回调监听对象.
	 */
	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		try {
			if (context == null || (!(context instanceof Activity))) {
				throw new Exception(
						"Context Object is null or Context Object is not instance of Activity");
			}

			if (listener == null) {
				throw new Exception("OnPurchaseListener Object is null");
			}

			// Initialisation takes the lock with argument 0, where ordering uses 2.
			if (!PurchaseConfig.lockRequest(0)) {
				throw new Exception("Another request is processing");
			}

			// 统一context
			PurchaseConfig.setContext(context);

			PurchaseCallback dataCallback = new PurchaseCallback(listener,
					this.taskHandler, this.responseHandler);

			// 当smsReceiver为空的时候才新建
			if (this.smsReceiver == null) {
				this.smsReceiver = new SMSReceiver();
			}

			PurchaseConfig.prepare();

			int errorCode = PhoneChecker.check(context);
			// 检测手机的错误码
			if (errorCode != 0) {
				dataCallback.onInitFinish(errorCode);
				return;
			}

			Message message = this.taskHandler.obtainMessage();
			message.what = 0;
			message.obj = dataCallback;
			message.sendToTarget();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * 购买的功能函数.
	 * 
	 * @param context
	 *            运行的activity的上下文.
	 * @param paycode
	 *            业务代码标识.
	 * @param listener
	 *            计费的回调监听对象.
	 */
	public void smsOrder(Context context, String paycode,
			OnSMSPurchaseListener listener) {
		// The count is fixed at 1, and the null userData is stored by placeOrder as an empty
		// string.
		this.placeOrder(context, paycode, 1, false, listener, null);

	}

	/**
	 * 购买的功能函数.
	 * 
	 * @param context
	 *            运行的activity的上下文.
	 * @param paycode
	 *            业务代码标识.
	 * @param listener
	 *            计费的回调监听对象.
	 * @param userData
	 *            用户附加信息,长度不超过16
	 */
	public void smsOrder(Context context, String paycode,
			OnSMSPurchaseListener listener, String userData) {
		this.placeOrder(context, paycode, 1, false, listener, userData);

	}

	// 以未声明的方式抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
