// Stand-in for the SMS billing SDK: plain descriptions of the codes the game reads as paid.
package mm.sms.purchasesdk;

public class PurchaseCode {

	public static String getDescription(int code) {
		return code == 1001 || code == 1214 ? "paid" : "not paid";
	}

	public static String getReason(int code) {
		return code == 1001 || code == 1214 ? "paid" : "not paid: the stand-in sends nothing";
	}
}
