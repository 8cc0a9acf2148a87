/*
 * Carries a payment outcome as a channel number, a result code and a message. The result codes are
 * CODE_SUCCESS 0, CODE_FAILURE -1 and CODE_CANCEL -2, and each field has a setter.
 */
package app.pay.event;

public class PayBusEvent {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILURE = -1;
    public static final int CODE_CANCEL = -2;

    private int payChannel;
    private int payResultCode;
    private String msg;

    /**
     * The code argument is stored as payResultCode and is not checked against the three constants.
     */
    public PayBusEvent(int payChannel, int code, String msg) {
        this.payChannel = payChannel;
        this.payResultCode = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public int getPayResultCode() {
        return payResultCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayResultCode(int payResultCode) {
        this.payResultCode = payResultCode;
    }

    /**
     * Produces, for example, PayBusEvent{payChannel=1, payResultCode=0, msg='ok'}; a null msg
     * prints as msg='null'.
     */
    @Override
    public String toString() {
        return "PayBusEvent{" + "payChannel=" + payChannel + ", payResultCode=" + payResultCode + ", msg='" + msg + '\'' + '}';
    }
}
