/*
 * Holds the group and channel identifiers and display names that NotificationUtil uses to set up
 * its system-message channel; the private constructor keeps other classes from creating instances.
 */
package com.solrino.kilaaudio.utils;

import org.jetbrains.annotations.NotNull;

public final class NotificationConstants {
    private NotificationConstants() {

    }

    @NotNull
    public static final NotificationConstants instance = new NotificationConstants();

    @NotNull
    public static final String groupId = "kila_audio_group_id";
    @NotNull
    public static final String groupName = "kila_audio_group_name";
    @NotNull
    public static final String systemMsgChannelId = "system_msg_channel_id";
    @NotNull
    public static final String systemMsgChannelName = "系统消息通知栏";
}
