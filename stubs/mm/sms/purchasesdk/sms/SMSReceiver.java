// Stand-in for the SMS billing SDK: receives nothing, since nothing is sent.
package mm.sms.purchasesdk.sms;

public class SMSReceiver {
}
