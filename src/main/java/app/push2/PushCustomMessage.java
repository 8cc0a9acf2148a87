/*
 * Holds a push message id and an extra string, both nullable, with getters, setters and a
 * toString.
 */
package app.push2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 自定义推送消息
 */
public final class PushCustomMessage {

    @Nullable
    private String messageId;

    @Nullable
    private String extra;

    @Nullable
    public final String getMessageId() {
        return messageId;
    }

    public final void setMessageId(@Nullable String messageId) {
        this.messageId = messageId;
    }

    @Nullable
    public final String getExtra() {
        return extra;
    }

    public final void setExtra(@Nullable String extra) {
        this.extra = extra;
    }

    @Override
    @NotNull
    public String toString() {
        // Produces PushCustomMessage(messageId=..., extra=...); StringBuilder.append prints a null
        // field as null.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PushCustomMessage(messageId=");
        stringBuilder.append(messageId);
        stringBuilder.append(", extra=");
        stringBuilder.append(extra);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
