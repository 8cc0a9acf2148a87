/*
 * Holds one live-room push message and converts it to and from a fixed binary layout (a 52-byte
 * header, then the payload) and an Android Parcel, both using the same field order. Its ordering
 * keeps messages of one server sequence together, sorted by id, with the previous sequence placed
 * first. That ordering relies on two static fields shared by every instance, which only setSeqId
 * updates. So the order of setSeqId calls across all messages decides how compareTo ranks
 * different sequences. Flag bits are read through isSpread, noSort and noAck.
 */
package com.solrino.imsdk.core.refactor.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrino.imsdk.core.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 直播间消息结构，与服务器约定的协议
 *
 */
public class DMPushMessage implements Parcelable, Comparable<DMPushMessage> {
    /*定义了一个无效的id*/
    public static final long INVALID_ID = -1;
    private static final String NAME_ID = "id";
    private static final String NAME_PREV = "prev";
    private static final String NAME_SEQID = "seq";
    private static final String NAME_DATA = "data";

    //定义服务器的序列id 前一个序列id
    private static long curSeqId = Long.MIN_VALUE, preSeqId = Long.MIN_VALUE;
    //消息头的长度：5个long(8字节) + 3个int(4字节)
    private static final int ALL_OTHER_LENGTH = 52;

    private long mSeqId;            //单次请求拉取的消息的seqId 序列id
    private long mId;               //服务器消息id 消息自增长的id
    private long mPrevId;           //服务器消息id 当前消息的前一个消息的ID
    private boolean mHasPrevId;     //服务器消息pid boolean 判断类型,表示有没有前一个消息的Id 0:代表不存在 1:代表存在
    private int mFlag;              //消息标记位，0x10:spread 0x20:不排序 0x40:不需要ACK
    private boolean mIsACKed;       //是否已发送ACK
    private long mReceiveTime;
    private long mNanoReceiveTime;
    private byte[] mData;

    /**
     * 直播间消息的构造函数
     */
    public DMPushMessage() {
    }

    /*从服务器返回的数据，进行二进制协议的转换*/
    public void fromBytes(byte[] data) {
        // Input shorter than the 52-byte header is ignored and leaves every field as it was; input
        // of exactly 52 bytes sets the header but leaves mData unchanged.
        if (data != null && data.length >= ALL_OTHER_LENGTH) {          //整个消息的长度
            if (data.length > ALL_OTHER_LENGTH) {
                mData = new byte[data.length - ALL_OTHER_LENGTH];
            }

            // ByteBuffer reads big-endian by default, so the header is expected in network byte
            // order, unlike the little-endian length prefix read by DMPushSocket.
            ByteBuffer buffer = ByteBuffer.wrap(data);
            ((Buffer) buffer).clear();
            mSeqId = buffer.getLong();//获取服务器给序列号
            mId = buffer.getLong(); //获取当前消息的自增长的id
            mPrevId = buffer.getLong(); //获取前一个消息的自增长的id
            mFlag = buffer.getInt();//获取flag的类型
            mHasPrevId = buffer.getInt() != 0;//获取是否存在前一个id的唯一标记
            mIsACKed = buffer.getInt() != 0; //获取当前消息是否已发送ack的标记
            mReceiveTime = buffer.getLong(); //获取当前消息的接收时间
            mNanoReceiveTime = buffer.getLong();

            if (data.length > ALL_OTHER_LENGTH) {
                // Copies the rest of the array; with 60 bytes of input, mData is 8 bytes long and
                // takes bytes 52 to 59.
                buffer.get(mData);
            }
        }
    }

    //设置前一个消息的ID
    public void setPrevId(long prevId) {
        mPrevId = prevId;
        mHasPrevId = true;
    }

    //设置服务器序列化id
    public void setSeqId(long seqId) {
        mSeqId = seqId;

        // Shifts the pair only for a seq that is neither current nor previous. Example: from the
        // start, setSeqId(5) gives pre=MIN, cur=5; setSeqId(7) gives pre=5, cur=7; a later
        // setSeqId(5) matches pre and changes nothing.
        if (seqId != preSeqId && seqId != curSeqId) {
            preSeqId = curSeqId;
            curSeqId = seqId;
        }
    }

    public byte[] toBytes() {
        // Size is 52 plus the payload length, so a null payload yields just the header.
        ByteBuffer buffer = ByteBuffer.allocate((mData == null ? 0 : mData.length) + ALL_OTHER_LENGTH);
        buffer.putLong(mSeqId);
        buffer.putLong(mId);
        buffer.putLong(mPrevId);
        buffer.putInt(mFlag);
        buffer.putInt(mHasPrevId ? 1 : 0);
        buffer.putInt(mIsACKed ? 1 : 0);
        buffer.putLong(mReceiveTime);
        buffer.putLong(mNanoReceiveTime);

        if (mData != null) {
            buffer.put(mData);
        }
        return buffer.array();
    }

    @Override
    public String toString() {
        // Reports only the payload size, not its bytes.
        return new StringBuffer().append('{').append(NAME_ID).append(':').append(mId).append(", ").append(NAME_PREV).append(':').append(mPrevId).append(", ").append(NAME_SEQID).append(':').append(mSeqId).append(", ").append(NAME_DATA).append(':').append(Util.getBytesLength(mData)).append(" bytes}").toString();
    }

    /**
     * 写入Parcel
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must stay identical to the Parcel constructor below, because Parcel values
        // are read back by position.
        dest.writeLong(mSeqId);
        dest.writeLong(mId);
        dest.writeLong(mPrevId);
        dest.writeInt(mFlag);
        dest.writeInt(mHasPrevId ? 1 : 0);
        dest.writeInt(mIsACKed ? 1 : 0);
        dest.writeLong(mReceiveTime);
        dest.writeLong(mNanoReceiveTime);
        dest.writeByteArray(mData);
    }

    public static final Creator<DMPushMessage> CREATOR = new Creator<DMPushMessage>() {
        @Override
        public DMPushMessage createFromParcel(Parcel in) {
            return new DMPushMessage(in);
        }

        @Override
        public DMPushMessage[] newArray(int size) {
            return new DMPushMessage[size];
        }
    };

    public DMPushMessage(Parcel in) {
        mSeqId = in.readLong();
        mId = in.readLong();
        mPrevId = in.readLong();
        mFlag = in.readInt();
        mHasPrevId = in.readInt() != 0;
        mIsACKed = in.readInt() != 0;
        mReceiveTime = in.readLong();
        mNanoReceiveTime = in.readLong();
        mData = in.createByteArray();
    }

    //同一序列内按id从小到大排序，前一个序列的消息排在前面
    @Override
    public int compareTo(DMPushMessage another) {
        // Example with preSeqId=5: two seq-7 messages compare by id, and a seq-5 message sorts
        // before a seq-3 one, because the previous-sequence check comes before the plain numeric
        // comparison of seq ids.
        if (this.getSeqId() == another.getSeqId()) {
            return Long.valueOf(this.getId()).compareTo(another.getId());
        } else if (this.getSeqId() == preSeqId) {
            return -1;
        } else if (another.getSeqId() == preSeqId) {
            return 1;
        } else {
            return Long.valueOf(this.getSeqId()).compareTo(another.getSeqId());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte[] getData() {
        return mData;
    }

    public long getId() {
        return mId;
    }

    public long getPrevId() {
        return mPrevId;
    }

    public long getReceiveTime() {
        return mReceiveTime;
    }

    public long getSeqId() {
        return mSeqId;
    }

    public boolean hasPrevId() {
        return mHasPrevId;
    }

    public boolean isACKed() {
        return mIsACKed;
    }

    public boolean isSpread() {
        // The mFlag > 0 guard makes every flag test false when the sign bit is set; for
        // mFlag=0x30, isSpread and noSort are true and noAck is false.
        return mFlag > 0 && (mFlag & 0x10) > 0;
    }

    public long nanoReceiveTime() {
        return mNanoReceiveTime;
    }

    public boolean noAck() {
        return mFlag > 0 && (mFlag & 0x40) > 0;
    }

    public boolean noSort() {
        return mFlag > 0 && (mFlag & 0x20) > 0;
    }

    public void setData(byte[] data) {
        this.mData = data;
    }

    public void setFlag(int mFlag) {
        this.mFlag = mFlag;
    }

    public void setHasPrevId(boolean mHasPrevId) {
        this.mHasPrevId = mHasPrevId;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setIsACKed(boolean isACKed) {
        mIsACKed = isACKed;
    }

    public void setNanoReceiveTime(long nanoReceiveTime) {
        mNanoReceiveTime = nanoReceiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        mReceiveTime = receiveTime;
    }
}
