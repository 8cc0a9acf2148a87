package codec;

/**
 * DecodeException
 */
public class DecodeException extends Exception {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a new instance with null as its detail message.
     */
    public DecodeException() {
    }

    /**
     * Constructs a new instance with the given detail message.
     * @param message mes
     */
    public DecodeException(String message) {
        // A checked exception, so every caller of decode must catch or declare it.
        super(message);
    }

    /**
     * Constructs a new instance with the given detail message and cause.
     * @param message mes
     * @param cause Throwable
     */
    public DecodeException(String message, Throwable cause) {
        // Keeps the original failure as the cause, so its stack trace survives.
        super(message, cause);
    }

    /**
     * Constructs a new instance with the given cause.
     * @param cause Throwable
     */
    public DecodeException(Throwable cause) {
        super(cause);
    }
}
