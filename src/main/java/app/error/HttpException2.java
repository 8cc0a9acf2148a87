/*
 * AppException subtype for HTTP failures that adds an optional sub code to the inherited code and
 * text. It also defines named int constants for code values.
 */
package app.error;

/**
 * httpException2.0:处理软件内部的http异常
 */
public class HttpException2 extends AppException {

    public final static int CODE_ONE = 1;

    public final static int CODE_TWO = 2;

    public final static int CODE_THREE = 3;

    public final static int CODE_FOUR = 4;

    /*-------------------- 标准http code --------------------*/

    /**
     * 接口处理成功
     */
    public final static int OK = 200;

    /**
     * 请求参数不合法
     */
    public final static int BAD_REQUEST = 400;

    /**
     * 未登陆
     */
    public final static int UNAUTHORIZED = 401;

    public final static int CODE_205524993 = 205524993;

    public final static int CODE_205524994 = 205524994;

    /**
     * 禁止访问
     */
    public final static int FORBIDDEN = 403;

    /**
     * 服务器内部错误
     */
    public final static int SERVER_ERROR = 500;

    /**
     * 服务不可用
     */
    public final static int SERVICE_UNAVAILABLE = 503;

    /**
     * error sub code
     */
    private int subCode;

    /**
     * subCode is not set here, so getSubCode returns the int default 0 for exceptions built with
     * this constructor.
     */
    public HttpException2(String text, int code) {
        super(text, code);
    }

    public int getSubCode() {
        return subCode;
    }

    /**
     * Runs the two-argument constructor first and then stores subCode, so code and text are set
     * before the sub code.
     */
    public HttpException2(String text, int code, int subCode) {
        this(text, code);
        this.subCode = subCode;
    }

}
