package codec;

/**
 * EncodeException
 */
public class EncodeException extends Exception {
    /**
     * serialVersionUID 序列化id
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a new instance with null as its detail message.
     */
    public EncodeException() {
    }

    /**
     * Constructs a new instance with the given detail message.
     *
     * @param message mes
     */
    public EncodeException(String message) {
        // A checked exception, so every caller of encode must catch or declare it.
        super(message);
    }

    /**
     * Constructs a new instance with the given detail message and cause.
     * @param message mes
     * @param cause Throwable
     */
    public EncodeException(String message, Throwable cause) {
        // Keeps the underlying failure as the cause, so its stack trace survives.
        super(message, cause);
    }

    /**
     * Constructs a new instance with the given cause.
     * @param cause Throwable
     */
    public EncodeException(Throwable cause) {
        super(cause);
    }
}
