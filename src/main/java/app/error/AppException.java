/*
 * Abstract checked exception base carrying an int code and a text.
 */
package app.error;

/**
 * App异常:APP内部逻辑定义的异常
 */
public abstract class AppException extends Exception {
    private int code;
    private String text;

    public AppException(String text, int code) {
        this.code = code;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getCode() {
        return code;
    }

    /**
     * Built from the fields: text "timeout" with code 500 gives " code: 500 message: timeout",
     * leading space included.
     */
    @Override
    public String getMessage() {
        return " code: " + code + " message: " + text;
    }
}
