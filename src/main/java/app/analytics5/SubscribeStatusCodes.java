package app.analytics5;

/** Subscription status codes for member subscribe events. */
public class SubscribeStatusCodes {

  // ==================== Page Values ====================
  public static final String SUBSCRIBE = "subscribe";
  public static final String CONTINUE_SUBSCRIBE = "continue_subscribe";

  // ==================== Subscribe Enabled Flags ====================
  public static final String ONE_ENABLED = "1";

  // ==================== Subscribe States ====================
  public static final String ONE_STATE = "1";
  /**
   * Constants in different sections share values: ONE, ONE_STATE, ONE_FLAG and ONE_ENABLED are all
   * "1", so an equals check cannot tell them apart.
   */
  public static final String THREE_STATE = "3";

  // ==================== Subscribe Flags ====================
  public static final String ONE_FLAG = "1";
  /**
   * ZERO and ZERO_FLAG are likewise both "0".
   */
  public static final String ZERO_FLAG = "0";

  // ==================== General Numeric Codes ====================
  public static final String ZERO = "0";
  public static final String ONE = "1";
  public static final String TWO = "2";
  public static final String THREE = "3";
}
