/*
 * Collects per-message send metrics and tracks network-type changes for one process-wide
 * collector. Records are kept per tid in a concurrent map: getMsgLogInfoByTid creates one on first
 * lookup and returns the same object afterwards, and removeMsgLogInfoByTid discards it. The
 * constructor records the current network type and a nanoTime baseline, then registers a
 * connectivity receiver. On each connectivity broadcast the receiver moves the current type to the
 * previous one and measures how long it lasted. getLastNetType and getLastNetTypeTime expose that
 * previous state.
 */
package com.solrino.imsdk.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MsgLogInfoCollect {
    private static MsgLogInfoCollect instance;
    /**
     * Keyed by tid. The concurrent map lets removeMsgLogInfoByTid run without the instance lock
     * that getMsgLogInfoByTid takes.
     */
    private Map<Long, MsgLogInfo> mLogInfoMap = new ConcurrentHashMap<>();
    /**
     * Holds the application context taken in the constructor, so the long-lived singleton does not
     * keep a shorter-lived context such as an activity alive.
     */
    private Context mContext = null;

    private String mLastNetType; // 上一次网络情况
    /**
     * Measured in microseconds; it stays 0 until the receiver has handled a connectivity
     * broadcast.
     */
    private long mLastNetTypeTime; // 上一次网络情况持续的时间
    private String mCurrentNetType; // 当前网络情况
    /**
     * A System.nanoTime reading, meaningful only as a difference against another nanoTime reading
     * and not as a wall-clock time.
     */
    private long mNetTypeChangeTime; // 网络情况发生变化的时间


    /**
     * Mutable record with plain fields and no locking. The collector hands the same instance to
     * every caller asking for its tid, so they all share and update one object.
     */
    public static class MsgLogInfo{
        private int post_way = 0;

        private long start;

        private long first;

        private long last;

        private String uuid;
        private String upload_image_error;
        private String upload_image_code;
        /**
         * 上传图片的图片id
         */
        private String upload_image_id;
        private long upload_image_time;
        private long id;
        private long tid;
        private long local_id;
        private long chat_id;
        private int type;
        private int msgClass;

        /**
         * 发送端口
         */
        private int port;

        /**
         * 发送ip
         */
        private String ip;

        /**
         * 错误信息
         */
        private String error;

        private int code;

        /**
         * 重发次数
         */
        private int retryTimes;

        /**
         * 是否是重发
         */
        private boolean resend;

        /**
         * 剩余重发次数
         */
        private long remainTimes;
        private long size;

        /**
         * 是否是连接复用
         */
        private int socket_reuse;

        /**
         * 连接持续时间
         */
        private long socket_alive_time;

        /**
         * 是否是ssl
         */
        private int is_ssl;

        public long getChat_id(){
            return chat_id;
        }

        public int getCode(){
            return code;
        }

        /**
         * Null or empty error text reads back as "N/A", and getIp does the same; the other String
         * getters return the stored value, which may be null.
         */
        public String getError(){
            return TextUtils.isEmpty(error) ? "N/A" : error;
        }

        public long getFirst(){
            return first;
        }

        public long getId(){
            return id;
        }

        public String getIp(){
            return TextUtils.isEmpty(ip) ? "N/A" : ip;
        }

        public int getIs_ssl(){
            return is_ssl;
        }

        public long getLast(){
            return last;
        }

        public long getLocal_id(){
            return local_id;
        }

        public int getMsgClass(){
            return msgClass;
        }

        public int getPort(){
            return port;
        }

        public int getPost_way(){
            return post_way;
        }

        public long getRemainTimes(){
            return remainTimes;
        }

        public boolean getResend(){
            return resend;
        }

        public int getRetryTimes(){
            return retryTimes;
        }

        public long getSize(){
            return size;
        }

        public long getSocket_alive_time(){
            return socket_alive_time;
        }

        public int getSocket_reuse(){
            return socket_reuse;
        }

        public long getStart(){
            return start;
        }

        public long getTid(){
            return tid;
        }

        public int getType(){
            return type;
        }

        public String getUpload_image_code(){
            return upload_image_code;
        }

        public String getUpload_image_error(){
            return upload_image_error;
        }

        public String getUpload_image_id(){
            return upload_image_id;
        }

        public long getUpload_image_time(){
            return upload_image_time;
        }

        public String getUuid(){
            return uuid;
        }

        public void setChat_id(long chat_id){
            this.chat_id = chat_id;
        }

        public void setCode(int code){
            this.code = code;
        }

        public void setError(String error){
            this.error = error;
        }

        public void setFirst(long first){
            this.first = first;
        }

        public void setId(long id){
            this.id = id;
        }

        public void setIp(String ip){
            this.ip = ip;
        }

        public void setIs_ssl(int is_ssl){
            this.is_ssl = is_ssl;
        }

        public void setLast(long last){
            this.last = last;
        }

        public void setLocal_id(long local_id){
            this.local_id = local_id;
        }

        public void setMsgClass(int msgClass){
            this.msgClass = msgClass;
        }

        public void setPort(int port){
            this.port = port;
        }

        public void setPost_way(int post_way){
            this.post_way = post_way;
        }

        public void setRemainTimes(long remainTimes){
            this.remainTimes = remainTimes;
        }

        public void setResend(boolean resend){
            this.resend = resend;
        }

        public void setRetryTimes(int retryTimes){
            this.retryTimes = retryTimes;
        }

        public void setSize(long size){
            this.size = size;
        }

        public void setSocket_alive_time(long socket_alive_time){
            this.socket_alive_time = socket_alive_time;
        }

        public void setSocket_reuse(int socket_reuse){
            this.socket_reuse = socket_reuse;
        }

        public void setStart(long start){
            this.start = start;
        }

        public void setTid(long tid){
            this.tid = tid;
        }

        public void setType(int type){
            this.type = type;
        }

        public void setUpload_image_code(String upload_image_code){
            this.upload_image_code = upload_image_code;
        }

        public void setUpload_image_error(String upload_image_error){
            this.upload_image_error = upload_image_error;
        }

        public void setUpload_image_id(String upload_image_id){
            this.upload_image_id = upload_image_id;
        }

        public void setUpload_image_time(long upload_image_time){
            this.upload_image_time = upload_image_time;
        }

        public void setUuid(String uuid){
            this.uuid = uuid;
        }
    }


    private MsgLogInfoCollect(Context context){
        // context must be non-null; only its application context is kept.
        mContext = context.getApplicationContext();
        // Recording the type at start-up gives the first change a previous type to hand over to
        // mLastNetType.
        mCurrentNetType = Util.getNetworkTypeName(mContext);
        // Baseline for the first measured span, which runs from construction to the first
        // connectivity broadcast.
        mNetTypeChangeTime = System.nanoTime();

        // Instance field initializers run before the constructor body wherever they sit in the
        // source, so mNetworkChangeReceiver, declared further down, already exists when it is
        // registered here.
        IMTargetUtil.registerReceiverCompact(mContext, mNetworkChangeReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Synchronized so concurrent first calls build only one collector. The context argument is
     * used only by that first call and ignored afterwards.
     */
    public synchronized static MsgLogInfoCollect getInstance(Context context){
        if (instance == null){
            instance = new MsgLogInfoCollect(context);
        }
        return instance;
    }

    /**
     * Get-or-create under the instance lock, so callers asking for the same tid at once get one
     * shared record. Two calls with tid 7 return the same object, whose tid is 7 and whose other
     * fields start at their defaults.
     */
    public synchronized MsgLogInfo getMsgLogInfoByTid(long tid){
        MsgLogInfo existing = mLogInfoMap.get(tid);
        if (existing != null){
            return existing;
        }else{
            MsgLogInfo ret = new MsgLogInfo();
            ret.setTid(tid);
            mLogInfoMap.put(tid, ret);
            return ret;
        }
    }

    private BroadcastReceiver mNetworkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // Order matters here. The current type is saved as the previous one before being
                // overwritten, and the span is measured from the old change time before that time
                // is reset. For example, a change time of 2,000,000,000 ns and a reading of
                // 5,000,000,000 ns give 3,000,000,000 / 1000 = 3,000,000 µs.
                mLastNetType = mCurrentNetType;
                mCurrentNetType = Util.getNetworkTypeName(context);
                mLastNetTypeTime = (System.nanoTime() - mNetTypeChangeTime) / 1000; // 单位为（μs)
                // This is a second nanoTime reading, so the new baseline can sit slightly after
                // the instant used for the span above.
                mNetTypeChangeTime = System.nanoTime();
            }
        }
    };

    /**
     * 获取上一次网络类型
     * */
    public String getLastNetType(){
        // Null until the receiver has handled a connectivity broadcast.
        return mLastNetType;
    }

    /**
     * 获取上一次网络类型的持续时间
     * */
    public long getLastNetTypeTime(){
        return mLastNetTypeTime;
    }

    /**
     * Removing an unknown tid does nothing. A later lookup of a removed tid creates a fresh record
     * with default fields.
     */
    public void removeMsgLogInfoByTid(long tid){
        mLogInfoMap.remove(tid);
    }

}
