package app.error;

/**
 * 结果异常
 */
public class ResultException extends AppException {
    public static final int UNKNOWN = 0;

    public static final int FAILED = 1;

    /**
     * Constructor.
     *
     * @param text 文本
     * @param code 错误码
     */
    public ResultException(String text, int code) {
        // Any int is accepted as code; UNKNOWN and FAILED are only the named values.
        super(text, code);
    }
}
