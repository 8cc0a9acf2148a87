/*
 * Final holder of two private static methods that each ignore their argument and always throw
 * UnsupportedOperationException with the same message.
 */
package app.util;

/**
 * 工具方法补全
 */
public final class ReservedFunctions {

    /** 预留: 功能内联 */
    private static final void throwPrivateUse(Object message) {
        throw new UnsupportedOperationException(
                "This function can only be used privately");
    }

    /** 预留: 功能内联 */
    private static final void throwPrivateUseAlt(Object message) {
        throw new UnsupportedOperationException(
                "This function can only be used privately");
    }
}
