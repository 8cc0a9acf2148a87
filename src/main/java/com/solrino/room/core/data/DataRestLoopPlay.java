/*
 * Holds one loop-play entry and moves it across processes as a Parcel: writeToParcel flattens the
 * seven fields and CREATOR rebuilds an instance from them through the Parcel constructor, so both
 * sides must keep one field order.
 */
package com.solrino.room.core.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a resting room plays in a loop while its anchor is off: a video or the play-back of an
 * earlier live. It crosses to the play service process, so it is Parcelable.
 */
public class DataRestLoopPlay implements Parcelable {

    /**
     * The two contentType codes the type checks compare against; any other value, such as the
     * default 0, makes both checks false.
     */
    private static final int CONTENT_TYPE_VIDEO = 1;
    private static final int CONTENT_TYPE_LIVE_PLAY_BACK = 2;

    private long id;
    private int contentType;
    private String contentTitle;
    private String contentUrl;
    private String contentCoverUrl;
    private long contentStartTime;
    private long liveEndTime;

    public DataRestLoopPlay() {
    }

    /**
     * Reads in exactly writeToParcel's order (long, int, three strings, two longs); a field added
     * to one must go at the same position in the other.
     */
    protected DataRestLoopPlay(Parcel in) {
        id = in.readLong();
        contentType = in.readInt();
        contentTitle = in.readString();
        contentUrl = in.readString();
        contentCoverUrl = in.readString();
        contentStartTime = in.readLong();
        liveEndTime = in.readLong();
    }

    /**
     * Android finds this factory by the name CREATOR when unparcelling.
     */
    public static final Creator<DataRestLoopPlay> CREATOR = new Creator<DataRestLoopPlay>() {
        @Override
        public DataRestLoopPlay createFromParcel(Parcel in) {
            return new DataRestLoopPlay(in);
        }

        @Override
        public DataRestLoopPlay[] newArray(int size) {
            return new DataRestLoopPlay[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getContentCoverUrl() {
        return contentCoverUrl;
    }

    public long getContentStartTime() {
        return contentStartTime;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }

    /**
     * contentType 1 gives true here; 2 gives false here and true from isLivePlayBack.
     */
    public boolean isRestVideoType() {
        return contentType == CONTENT_TYPE_VIDEO;
    }

    public boolean isLivePlayBack() {
        return contentType == CONTENT_TYPE_LIVE_PLAY_BACK;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(contentType);
        dest.writeString(contentTitle);
        dest.writeString(contentUrl);
        dest.writeString(contentCoverUrl);
        dest.writeLong(contentStartTime);
        dest.writeLong(liveEndTime);
    }
}
