/*
 * Gathers the app's shared values as public static final fields on one class with no methods:
 * on/off switches, integer codes, short string keys, resource paths, web addresses and boxed
 * Integer and Boolean values. The primitive and String fields are compile-time constants that
 * javac copies into every class that reads them. The Integer and Boolean fields are real object
 * references, set in textual order when the class is first initialized. Several boxed fields copy
 * an earlier one, forming chains that all point at one object. Every field is final and every
 * value type used is immutable, so nothing here changes at run time.
 */
package app.config.constants;

/**
 * 应用常量统一管理类
 */
public final class AppConstants {

    // ==================== 布尔标志常量 ====================

    public static final boolean featureFlag = false;

    // ==================== 整数常量 ====================

    public static final int intZero = 0;
    /**
     * Like the other primitive and String fields here, this is a compile-time constant, so each
     * reading class gets the value built in; a new value reaches those readers only after they are
     * recompiled too.
     */
    public static final int intOne = 1;
    /**
     * The IM message version this client speaks; live-room messages below
     * DataLiveMsgContent.IM_FILTER_VERSION (1) count as the old IM.
     */
    public static final int IM_MSG_VERSION = 1;

    // ==================== 字符串常量 - 单字母键 ====================

    public static final String keyLa = "a";
    /**
     * Each single-letter key holds the lowercase letter that ends its name, from "a" in keyLa to
     * "z" in keyZ. Because they come from literals, equal strings are one interned object.
     */
    public static final String keyLb = "b";
    public static final String keyLc = "c";
    public static final String keyLd = "d";
    public static final String keyLe = "e";
    public static final String keyLf = "f";
    public static final String keyLg = "g";
    public static final String keyLh = "h";
    public static final String keyLi = "i";
    public static final String keyLj = "j";
    public static final String keyLk = "k";
    public static final String keyL = "l";
    public static final String keyLm = "m";
    public static final String keyLn = "n";
    public static final String keyLo = "o";
    public static final String keyLp = "p";
    public static final String keyLq = "q";
    public static final String keyLr = "r";
    public static final String keyLs = "s";
    public static final String keyLt = "t";
    public static final String keyLu = "u";
    public static final String keyLv = "v";
    /**
     * From here on the names drop the L prefix, as keyL above also does, but each value is still
     * the letter that ends the name.
     */
    public static final String keyW = "w";
    public static final String keyX = "x";
    public static final String keyY = "y";
    public static final String keyZ = "z";

    // ==================== 字符串常量 - 双字母键 ====================

    public static final String keyAa = "aa";
    /**
     * keyAa through keyAz each hold "a" followed by the last letter of the name, giving 26
     * two-letter keys.
     */
    public static final String keyAb = "ab";
    public static final String keyAc = "ac";
    public static final String keyAd = "ad";
    public static final String keyAe = "ae";
    public static final String keyAf = "af";
    public static final String keyAg = "ag";
    public static final String keyAh = "ah";
    public static final String keyAi = "ai";
    public static final String keyAj = "aj";
    public static final String keyAk = "ak";
    public static final String keyAl = "al";
    public static final String keyAm = "am";
    public static final String keyAn = "an";
    public static final String keyAo = "ao";
    public static final String keyAp = "ap";
    public static final String keyAq = "aq";
    public static final String keyAr = "ar";
    public static final String keyAs = "as";
    public static final String keyAt = "at";
    public static final String keyAu = "au";
    public static final String keyAv = "av";
    public static final String keyAw = "aw";
    public static final String keyAx = "ax";
    public static final String keyAy = "ay";
    public static final String keyAz = "az";

    // ==================== 字符串常量 - 其他 ====================

    public static final String audioRecordKey = "AudioRecord";
    public static final String collectPackage = "com.solrino.collect";
    public static final String publishKey = "publish";
    /**
     * Built as a lowercase a, then B through Z, then the 26 pairs Aa through Az, for 26 + 52 = 78
     * characters in all.
     */
    public static final String alphabetSequence = "aBCDEFGHIJKLMNOPQRSTUVWXYZAaAbAcAdAeAfAgAhAiAjAkAlAmAnAoApAqArAsAtAuAvAwAxAyAz";
    public static final String downloadsAuthority = "com.solrino.kilaaudio.ux_downloads";
    /**
     * Relative path with no scheme or host, so a caller has to join it to a base address before
     * loading it.
     */
    public static final String faceRecognitionProtocolPath = "Forapp/newfacerecognitionprotocol";

    /**
     * Opaque Base64 text; replace the whole value rather than editing part of it, or the encoding
     * can break.
     */
    public static final String base64ValueOne = "GI+aaPpoRwi/0bzW67/gUTZpxouqrVJm8pgfK79oNha+fKdaq+a+j11E4qrPijEBGPYLlPHRDVTydUfNlt3zCjRZZGtxJY8MOEi6jXJWGwZvsyyMXMrKcdX7w1TKOYWsDEpSGvRwhPyPEAUyB8msmhvWaINHrHZmTcftEtLY2hbVPWokcbQKQ0epg4Tu7L/GUr08HP4DO2Toctx4ToMTCSKxjIGjNbETK5fQtrxc57EY2soVjTVTzVBNVa/JSDiyZ5i+APeqIJw6qLqqOK1bdEfWr9xqH/FSsn3bzTSkTxBNNBtZTK4WNgPfKa5qp1N+Rthmp2MhleVoKRwvq+JWbg==";
    public static final String base64ValueTwo = "BnDPintrNlVMF0w0MCiWQos+ETQaqHTRK0uPydGdGmmrlaHHaRXbHhmqys1Y5i6Yv81gbzMw+oE9oNWHXXm+UlzYsjwABSb5Vu+T1UK+jSh5ovfBIx0CSbTt33ga4ybZjpxRsImJkeQKXcuMIRpVbsO2/amXWpNNbNSL7w2fM9S8YQtZwo5vF3UiIDETpINU72JRj/Q3i4A+uE2S6HnhzvF8Eig1Ow83ExIoA7ODUKz8mQf+LpH7qTB6DGR/L9tPn2c7VraudfDbUyWtBGcP1ThGIOlw99gGMVxgFVIQtoHnEo0EonLrrRMSalGRdHL4uq5JHYXVrT2u7p8LPcW0oQlfWjGEFtXKx0oEQTYB+BuNF8hp4JoWTkXnaPmVZPsAPYYiEgmavUx5cZcXI7mZizk8GjG8p+smJA4PmL4dh9s3IuUUe9ktwhJxfcRlvXCzaBxtGbzR7bCPpiNrz0i5rggw/8bOxEkHZHHbR13s0BV1RRfdNTVPtq+bsk/UFrVS5usybeC2Bt5KB/71gIvae3Fydeb+N0MxcFxVfMGvzkb3S9SQb6Px7EvBKSZWLCOd";
    public static final String base64ValueThree = "GduK790yo/EHiYIlD591iP4HQ7iPUE1gNQHVkn5r7lHJcYlmZcN0dKPwW5vuE822iyXcwhm49OwqcROn4a8PuokKMrpZ8XlMUzdWvTsFkeS92fK78EKZfRettwu3xm2epls2CvopEHzjYJAYf7WJGcfM/SsZBZqhYbCOylB8V5FOT6C73/tmDc/kVVMQJefdLguCBz9Stvy8xsqy1f2NsfR0cgVK27QrXfOUXjNcH9WSmoOadiYgrH+/1nSxfWp87oL5lSdnyORq30asfT/cKtv+zOLDx+ckVuAv099cDFmRG+Can3RBuSeTQMOm2kiwyYC0mSmvZcR31LHPaIMPpQ==";

    // ==================== 字符串常量 - 链接 ====================

    public static final String imageHostUrl = "https://img.media-app.example/";
    public static final String juvenilesUrl = "https://h5.audio-app.example/Forapp/juveniles";
    public static final String privacyUrl = "https://h5.audio-app.example/Forapp/privacy";
    public static final String loginBackUrl = "https://h5.audio-app.example/Forapp/loginback";
    public static final String protocolConfigUrl = "https://h5.audio-app.example/Forapp/protocol_config";
    /**
     * Ends in a slash, so any path appended to it must not start with one, or the result gets a
     * double slash.
     */
    public static final String hrsLiveBaseUrl = "https://live.media-app.example/";
    /**
     * The same host as hrsLiveBaseUrl without scheme or trailing slash; the two have to change
     * together.
     */
    public static final String hrsLiveHost = "live.media-app.example";

    // ==================== 三方协议链接 ====================
    // 中国移动
    public static final String cmccCarrierProtocolUrl = "https://wap.cmpassport.com/resources/html/contract.html";

    // 中国电信
    public static final String ctccCarrierProtocolUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";

    // 中国联通
    public static final String cuccCarrierProtocolUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";

    // ==================== 包装类常量 ====================

    public static final Integer boxedSeven = 7;
    /**
     * Boxed fields are not compile-time constants: readers load them from this class at run time,
     * and using them in a primitive context unboxes them.
     */
    public static  final Boolean boxedFalse = false;
    public static final Integer boxedThirtyFive = 35;
    public static final Integer boxedZero = 0;
    /**
     * Holds the same Integer object as boxedZero, so even == holds between them. Each copy has to
     * stay below the field it reads, since Java rejects a plain forward reference in a static
     * initializer.
     */
    public static final Integer boxedZeroCopy = boxedZero;
    public static final Integer boxedZeroCopy2 = boxedZeroCopy;
    public static final Boolean boxedTrue = true;
    public static final Integer boxedOne = 1;
    /**
     * Every later TrueCopy field chains back to boxedTrue, and every FalseCopy field chains back
     * to boxedFalse, so they all share one Boolean object per value.
     */
    public static final Boolean boxedTrueCopy = boxedTrue;
    public static final Boolean boxedFalseCopy = boxedFalse;
    public static final Boolean boxedTrueCopy2 = boxedTrueCopy;
    public static final Boolean boxedTrueCopy3 = boxedTrueCopy2;
    public static final Boolean boxedTrueCopy4 = boxedTrueCopy3;
    public static final Boolean boxedFalseCopy2 = boxedFalseCopy;
    public static final Boolean boxedFalseCopy3 = boxedFalseCopy2;
    public static final Boolean boxedFalseCopy4 = boxedFalseCopy3;
    public static final Boolean boxedTrueCopy5 = boxedTrueCopy4;
    public static final Integer boxedTwentyThree = 23;
    public static final Integer boxedNineteen = 19;
    /**
     * 356 lies outside the -128 to 127 range that Integer.valueOf caches, so a 356 boxed elsewhere
     * may be a different object. Compare it with equals, not ==.
     */
    public static final Integer boxedThreeFiftySix = 356;
    public static final Integer boxedFifteen = 15;
    public static final Integer boxedSeventyFour = 74;
    public static final Integer boxedSixty = 60;
    /**
     * Same as 356: 360 is past the cached range, so only equals gives a dependable comparison with
     * other boxed 360s.
     */
    public static final Integer boxedThreeSixty = 360;
    public static final Integer boxedHundred = 100;
    /**
     * Shares boxedFifteen's object; changing boxedFifteen changes this copy as well.
     */
    public static final Integer boxedFifteenCopy = boxedFifteen;
    public static final Integer boxedThirtyFiveCopy = boxedThirtyFive;
    public static final Integer boxedOneSixtyEight = 168;
    public static final Integer boxedFiftyFive = 55;
    public static final Integer boxedSixteen = 16;
    public static final Integer boxedTwelve = 12;
    public static final Boolean boxedTrueCopy6 = boxedTrueCopy5;
    public static final Boolean boxedTrueCopy7 = boxedTrueCopy6;
    public static final Integer boxedThirtyFour = 34;
    public static final Integer boxedTwentySix = 26;
    public static final Integer boxedEight = 8;
    public static final Boolean boxedTrueCopy8 = boxedTrueCopy7;

    /**
     * Sizes (dp) of the one-tap "bind this phone" dialog, CurrentPhoneBindUiStyle: the same as its
     * twin OtherPhoneBindUiStyle writes in place.
     */
    public static final int bindDialogMaxHeight = 360;
    public static final int bindPrivacyOffsetY = 15;
    /**
     * Equal to bindPrivacyOffsetY today, but kept as its own constant so either size can change
     * alone.
     */
    public static final int bindNumberSizeDp = 15;
    public static final int bindNumFieldOffsetY = 80;

    /**
     * Switches the screens read. The app's own features stay on (phone bind prompt, VIP blocks,
     * area code picker, register entry, success icon); the disabling switches and the customer
     * service icon of the youth restriction page stay off.
     */
    public static final boolean BND_GLOBAL_POPUP_BIND_SWITCH = true;
    /**
     * These are constant booleans, so javac can drop an if body guarded by a false switch
     * entirely; flipping one needs the reading classes rebuilt.
     */
    public static final boolean VIP_ENABLED = true;
    public static final boolean canSelectAreaCode = true;
    public static final boolean showRegisterEntry = true;
    public static final boolean SHOW_SUCCESS_ICON = true;
    public static final boolean FREE_BOXED_TYPE = false;
    public static final boolean NEW_EDIT_OLD_VOICEBROADCAST = false;
    public static final boolean disableFollow = false;
    public static final boolean floatViewDisabled = false;
    public static final boolean jumpDisabled = false;

    /**
     * The home tab opened first.
     */
    public static final int ZERO_INDEX = 0;

    /**
     * App type code that picks the edit-bar delete background (8 and 64 take the purple one); 0
     * matches neither, so the user type decides.
     */
    public static final int appType = 0;
    /**
     * Copies appType at compile time, so it is 0 now and changes only when appType changes and its
     * readers are recompiled.
     */
    public static final int isOpenVip = appType;
}
