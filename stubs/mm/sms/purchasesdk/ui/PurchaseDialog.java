// Stand-in for the SMS billing SDK: shows no dialog.
package mm.sms.purchasesdk.ui;

public class PurchaseDialog {

	private static final PurchaseDialog instance = new PurchaseDialog();

	public static PurchaseDialog getInstance() {
		return instance;
	}

	public void reset() {
	}
}
