/*
 * Holds two string constants for server error codes and a singleton INSTANCE; the private
 * constructor prevents any other instance.
 */
package app.session;

import org.jetbrains.annotations.NotNull;

public final class ServerErrorCodes {
    @NotNull
    public static final String ERROR_CODE_10 = "Android_ServerErrorCode.ERROR_CODE_10";
    @NotNull
    public static final ServerErrorCodes INSTANCE = new ServerErrorCodes();

    private ServerErrorCodes() {
    }

    @NotNull
    public static final String ERROR_CODE_14 = "Android_ServerErrorCode.ERROR_CODE_14";
}
