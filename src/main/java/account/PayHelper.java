/*
 * Provides one static helper that returns an empty string and never reads its PayDelegate
 * argument.
 */
package account;

public final class PayHelper {

    public static String getPayExtraInfo(PayDelegate delegate) {
        String extraInfo = "";
        return extraInfo;
    }

}
