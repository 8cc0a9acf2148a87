package com.solrino.room.core.model;

import android.text.TextUtils;

import com.solrino.base.utils.StringResUtil;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.sharedbox.calendar.CalendarEventModel;

import account.ServiceHub;

/**
 * Turns a scheduled live room into the calendar reminder that CalendarEventHelper saves, queries
 * and deletes. A room's events are found again by start time and title, so the host's and the
 * guest's event for one room are built the same way except for the description.
 */
public final class LiveRoomInfoConverter {

    public static final LiveRoomInfoConverter INSTANCE = new LiveRoomInfoConverter();

    /**
     * Minutes before the start at which the calendar reminds.
     */
    private static final int EARLY_REMIND_MINUTES = 5;

    private LiveRoomInfoConverter() {
    }

    /**
     * The event of the room for the current user: the host's when the room is the user's own,
     * else the guest's.
     */
    public CalendarEventModel toCalendarEvent(DataLiveRoomInfo info) {
        if (info != null && info.getUid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
            return toHostCalendarEvent(info);
        }
        return toGuestCalendarEvent(info);
    }

    /**
     * The event the host keeps for the start of its own scheduled room.
     */
    public CalendarEventModel toHostCalendarEvent(DataLiveRoomInfo info) {
        if (info == null) {
            return null;
        }
        return build(info, StringResUtil.getString(R.string.live_calendar_reminder_des));
    }

    /**
     * The event a guest keeps for a room it reserved: the description names the host.
     */
    public CalendarEventModel toGuestCalendarEvent(DataLiveRoomInfo info) {
        if (info == null) {
            return null;
        }
        String description = StringResUtil.getString(R.string.live_calendar_reminder_des);
        if (info.getUserInfo() != null && !TextUtils.isEmpty(info.getUserInfo().getNickname())) {
            description = info.getUserInfo().getNickname() + " " + description;
        }
        return build(info, description);
    }

    private CalendarEventModel build(DataLiveRoomInfo info, String description) {
        String title = info.getTitle();
        if (TextUtils.isEmpty(title) && info.getUserInfo() != null) {
            title = info.getUserInfo().getNickname();
        }
        return new CalendarEventModel(title, description, info.getLiveStartTime(),
                info.getLiveEndTime(), EARLY_REMIND_MINUTES);
    }
}
