/*
 * Immutable result that holds a success flag and an optional message.
 */
package app.gift.model;

import android.text.TextUtils;

public class OptionalMessage {
    private final boolean success;
    private final String message;

    public OptionalMessage(boolean success) {
        // Sets the message to null, so hasMessage returns false.
        this(success, null);
    }

    public OptionalMessage(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one gives false here.
     */
    public boolean hasMessage() {
        return !TextUtils.isEmpty(message);
    }

    public boolean isSuccess() {
        return success;
    }
}
