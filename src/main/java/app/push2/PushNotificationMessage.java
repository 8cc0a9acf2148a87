/*
 * Holds a notification's extras string and its int id, with getters, setters and a toString.
 */
package app.push2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 通知栏消息
 */
public final class PushNotificationMessage {

    @Nullable
    private String notificationExtras;

    /**
     * Stays 0 until setNotificationId is called.
     */
    private int notificationId;

    @Nullable
    public final String getNotificationExtras() {
        return notificationExtras;
    }

    public final void setNotificationExtras(@Nullable String notificationExtras) {
        this.notificationExtras = notificationExtras;
    }

    public final int getNotificationId() {
        return notificationId;
    }

    public final void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    @NotNull
    public String toString() {
        // Builds PushNotificationMessage{notificationExtras='...', notificationId=N}; a null
        // extras value prints as null inside the quotes.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PushNotificationMessage{notificationExtras='");
        stringBuilder.append(notificationExtras);
        stringBuilder.append("', notificationId=");
        stringBuilder.append(notificationId);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
