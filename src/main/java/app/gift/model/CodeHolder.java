/*
 * Immutable wrapper that carries one int code, fixed in the constructor.
 */
package app.gift.model;

public final class CodeHolder {
    private final int code;

    public CodeHolder(final int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
