/*
 * Holds a payment step's status and result code plus one payload chosen by the constructor: a
 * SocialToken as payInfo, a SocialUser as payConfig, or an Exception. The other payloads stay null
 * until a setter fills them.
 */
package app.pay.event;

import login.SocialToken;
import login.SocialUser;

public class PayResult {
    public static final int STATUS_INIT = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;

    /**
     * Type codes run from TYPE_NONE 0 to TYPE_CARD 4, plus TYPE_SIGN 21. Nothing in this class
     * stores or reads a type.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_ALIPAY = 2;
    public static final int TYPE_UNION = 3;
    public static final int TYPE_CARD = 4;

    public static final int TYPE_SIGN = 21;

    private int status;
    /**
     * Fixed after construction, since no setter exists for it.
     */
    private int resultCode;
    private SocialToken payInfo;
    private SocialUser payConfig;
    private Exception exception;

    public Exception getException() {
        return exception;
    }

    public int getResultCode() {
        return resultCode;
    }

    public SocialToken getPayInfo() {
        return payInfo;
    }

    public int getStatus() {
        return status;
    }

    public SocialUser getPayConfig() {
        return payConfig;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setPayInfo(SocialToken payInfo) {
        this.payInfo = payInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPayConfig(SocialUser payConfig) {
        this.payConfig = payConfig;
    }

    /**
     * A literal null as the third argument does not compile, because three constructors match it;
     * cast the null to choose one.
     */
    public PayResult(int status, int resultCode, SocialUser param) {
        this.status = status;
        this.resultCode = resultCode;
        this.payConfig = param;
    }

    public PayResult(int status, int resultCode, SocialToken result) {
        this.status = status;
        this.resultCode = resultCode;
        this.payInfo = result;
    }

    public PayResult(int status, int resultCode, Exception exception) {
        this.status = status;
        this.resultCode = resultCode;
        this.exception = exception;
    }

    /**
     * Leaves payInfo, payConfig and exception all null.
     */
    public PayResult(int status, int resultCode) {
        this.status = status;
        this.resultCode = resultCode;
    }
}
