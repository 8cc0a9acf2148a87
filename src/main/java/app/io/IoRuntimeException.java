/*
 * Wraps an IOException in an unchecked exception so it can pass through code that does not declare
 * IOException.
 */
package app.io;

import java.io.IOException;

/**
 * 用于包装一个IOException, 转换为RuntimeException, unchecked.
 */
public class IoRuntimeException extends RuntimeException {

    public IoRuntimeException(IOException cause) {
        super(cause);
    }

    public IOException getIoCause() {
        // The cast cannot fail, because the only constructor sets the cause and Throwable refuses
        // to reset it, so the cause is the given IOException or null.
        return ((IOException)this.getCause());
    }

}
