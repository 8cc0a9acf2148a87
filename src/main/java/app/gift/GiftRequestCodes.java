/*
 * Declares one request-code constant, implicitly public static final as an interface field.
 */
package app.gift;

public interface GiftRequestCodes {
    int RC_GIFT_CREATE = 8007;
}
