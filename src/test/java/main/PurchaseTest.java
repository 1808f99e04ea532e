package main;

import static main.NewProcess.setAnswerPaid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import king86.SmsSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A purchase as the game starts it: MessBuy.YesKey -> SmsSDK.Pay -> SMSPurchase.smsOrder -> the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	@Test
	public void purchaseEndsUnpaidUntilATestSetsTheStandInToPay() throws Exception {
		NewProcess.start();
		// A purchase is made only once SmsSDK has seen its init finish.
		assertTrue("onInitFinish reached SmsSDK", waitFor(() -> ReflectionHelpers.getStaticField(SmsSDK.class, "InitFinish")));
		SmsSDK pay = MessBuy.pay;
		// Dialog 2 in MessState 0 decides what YesKey below orders.
		MessBuy.MessDalogID = 2;
		MessBuy.MessState = 0;
		Game.Buy.YesKey();
		// Right after YesKey the order is pending. The answer comes later, on another thread.
		assertTrue(pay.Messaging());
		assertTrue("answered", waitFor(() -> !pay.Messaging()));
		assertEquals(2, pay.getMessageState()); // SEND_FAIL
		assertEquals(0, pay.getSendOkLike());
		assertNull("refused before init", ShadowToast.getLatestToast());

		// the player taps Yes on the failure message to try again, and this time the stand-in pays
		setAnswerPaid(true);
		try {
			MessBuy.MessState = 4;
			Game.Buy.YesKey();
			Game.Buy.YesKey();
			assertTrue("answered", waitFor(() -> !pay.Messaging()));
		} finally {
			setAnswerPaid(false);
		}
		assertEquals(0, pay.getMessageState()); // SEND_SUCCESS
		assertEquals(1, pay.getSendOkLike());
	}

	/** SmsSDK posts to the main thread; the answer comes on SMSPurchase's own response thread. */
	private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls for up to 5 s of wall-clock time, running the main looper every 10 ms so that
		// SmsSDK's posts are handled.
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return true;
		}
		return false;
	}
}
