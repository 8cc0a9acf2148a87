/*
 * Holds one live room's details for a notification (room id, background and host avatar URLs, room
 * and host names, status) and passes them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, and CREATOR is the
 * entry point the platform calls to rebuild an instance through that constructor.
 */
package com.solrino.room.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播间通知信息
 */
public class RoomNotificationInfo implements Parcelable {

    public long roomId;
    public String roomBgUrl;
    public String roomName;
    public String hostName;
    public String hostHeaderUrl;
    public int roomStatus;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes roomId first as a long, then the four strings and the status. The constructor reads
        // them back in this same order.
        dest.writeLong(this.roomId);
        dest.writeString(this.roomBgUrl);
        dest.writeString(this.roomName);
        dest.writeString(this.hostName);
        dest.writeString(this.hostHeaderUrl);
        dest.writeInt(this.roomStatus);
    }

    public RoomNotificationInfo() {
    }

    /**
     * Adding a field means adding it at the same position here and in writeToParcel; otherwise
     * every later value is read from the wrong place in the Parcel.
     */
    protected RoomNotificationInfo(Parcel in) {
        this.roomId = in.readLong();
        this.roomBgUrl = in.readString();
        this.roomName = in.readString();
        this.hostName = in.readString();
        this.hostHeaderUrl = in.readString();
        this.roomStatus = in.readInt();
    }

    public static final Creator<RoomNotificationInfo> CREATOR =
            new Creator<RoomNotificationInfo>() {
                @Override
                public RoomNotificationInfo createFromParcel(Parcel source) {
                    return new RoomNotificationInfo(source);
                }

                @Override
                public RoomNotificationInfo[] newArray(int size) {
                    // Returns an array of nulls that the platform fills when it unparcels arrays
                    // of this type.
                    return new RoomNotificationInfo[size];
                }
            };

    @Override
    public String toString() {
        return "RoomNotificationInfo{"
                + "roomId="
                + roomId
                + ", roomBgUrl='"
                + roomBgUrl
                + '\''
                + ", roomName='"
                + roomName
                + '\''
                + ", hostName='"
                + hostName
                + '\''
                + ", hostHeaderUrl='"
                + hostHeaderUrl
                + '\''
                + '}';
    }
}
