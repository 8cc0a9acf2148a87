/*
 * Lists the stream protocols a player source can use, each with an integer code, and lets a
 * constant cross a Parcel by its name.
 */
package com.solrino.room.liveplayservice.mediaplayer;

import android.os.Parcel;
import android.os.Parcelable;

public enum PlayerProtocolType implements Parcelable {
    NULL_PROTOCOL(-1001),
    ARTC_PROTOCOL(1001),
    FLV_PROTOCOL(1002),
    RTMP_PROTOCOL(1003);

    public static final Creator<PlayerProtocolType> CREATOR = new Creator<PlayerProtocolType>() {
        @Override
        public PlayerProtocolType createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException for a name that matches no constant, and
            // NullPointerException when the parcel held a null string.
            return PlayerProtocolType.valueOf(in.readString());
        }

        @Override
        public PlayerProtocolType[] newArray(int size) {
            return new PlayerProtocolType[size];
        }
    };

    private int protocolValue;

    PlayerProtocolType(int protocolValue) {
        this.protocolValue = protocolValue;
    }

    public int getCode() {
        return protocolValue;
    }


    /**
     * Each constant is one shared instance, so this changes the code that every holder sees and
     * the value PlayerSourceData.getPlayerProtocolType matches.
     */
    public void setProtocolValue(int protocolValue) {
        this.protocolValue = protocolValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads the constant's name back
        dest.writeString(name());
    }
}
