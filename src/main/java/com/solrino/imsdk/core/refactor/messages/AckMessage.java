/*
 * Builds an acknowledgement request from a list of AckInfo entries, each pairing a transaction id
 * with a client timestamp. build() turns the list into a JSON object holding an "ack" array plus
 * the current user's uid, nickname and avatar from UserManager. It sends that JSON as one string
 * field of a RequestSet under a PollRequestHeader created once in the constructor.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.manager.UserManager;
import com.solrino.imsdk.core.protobuf.RequestField;
import com.solrino.imsdk.core.protobuf.RequestSet;
import com.solrino.imsdk.im.UXSDKLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：ACK
 */
public class AckMessage extends PostMessage {
    
    private static final String TAG = "AckMessage";
    
    /**
     * ACK消息信息列表
     */
    private List<AckInfo> mAckInfo = new ArrayList<AckInfo>();
    
    /**
     * 构造器
     */
    public AckMessage(WBIMLiveClient client) {
    	super(client);
        
        // The header is created once per message, so each build call re-marks and reuses the same
        // header object.
        mRequestHeader = new PollRequestHeader(1, 2, authProvider);
        UXSDKLog.d("constructor, "  + requestInfo());
    }
    
    /**
     * The list is kept by reference: later addInfo calls also change the caller's list, and
     * passing null makes build return an empty PostData.
     */
    public void setInfo(List<AckInfo> infoList){
        mAckInfo = infoList;
    }
    
    @Override
    public PostData build(boolean needTotalSize) {
    	
    	// With nothing to acknowledge, the PostData has no header, so its tid is 0 and getBuffer
    	// returns null, meaning nothing is sent.
    	if (mAckInfo == null || mAckInfo.size() < 1) {
    		return new PostData(this, null, null, needTotalSize, true);
    	}

        UserManager um = UserManager.instance();

        JSONObject jsonData = new JSONObject();
        JSONObject requesterInfo = new JSONObject();
        try {
            requesterInfo.put("uid", um.getUid());
            requesterInfo.put("nickname", um.getNickName());
            requesterInfo.put("avatar", um.getAvatar());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        JSONArray ackJsonArray = new JSONArray();
        // sb is used only for the debug log, producing for example "trans:7, time:1000, " for each
        // entry.
        StringBuffer sb = new StringBuffer();
        int ackCount = mAckInfo.size();
        RequestSet[] requestBody = new RequestSet[ackCount];
        try {
            for(int i = 0; i < ackCount; i++) {
                AckInfo ackInfo = mAckInfo.get(i);

                JSONObject ackJsonObject = new JSONObject();
                ackJsonObject.put("client_time", ackInfo.getClientTime());
                ackJsonObject.put("ack_trans", ackInfo.getAckTrans());
                ackJsonArray.put(ackJsonObject);
                sb.append("trans:");
                sb.append(ackInfo.getAckTrans());
                sb.append(", time:");
                sb.append(ackInfo.getClientTime());
                sb.append(", ");
            }
            jsonData.put("ack", ackJsonArray);
            jsonData.put("requester_info", requesterInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UXSDKLog.d("build, " + "requestId=" + requestId() +  ", ACK data infos=" +  sb.toString());
        RequestSet requestSet = new RequestSet();
        // The whole payload travels as one string field with id 0, for example
        // {"ack":[{"client_time":1000,"ack_trans":7}],"requester_info":{...}}.
        requestSet.put(new RequestField<String>("ack", 0, jsonData.toString()));
        // Flag 16 is marked on the shared header on each build, just before it is packed.
        mRequestHeader.markFlag(16);
        // ACK消息不需要获取服务器的返回值，置finished参数为true
        PostData pd = new PostData(this, mRequestHeader, requestSet, needTotalSize, true);
        return pd;
    }
    
    @Override
    public String requestName() {
        return TAG;
    }
    
    public void addInfo(AckInfo info){
        mAckInfo.add(info);
    }
    
    /**
     * ACK消息信息
     */
    public static class AckInfo {
        /**
         * ACK交易ID
         */
        private long mAckTrans;
        
        /**
         * 消息确认时客户端的时间戳
         */
        private long mClientTime;
        
        /**
         * 是否已广播过消息
         */
        private boolean mIsSpread;
        
        /**
         * Leaves both ids at 0 and mIsSpread false until the setters are called.
         */
        public AckInfo() {
            
        }
        
        /**
         * mIsSpread stays false here; build does not read it.
         */
        public AckInfo(long ackTrans, long clientTime) {
            mAckTrans = ackTrans;
            mClientTime = clientTime;
        }
        
        public long getAckTrans() {
            return mAckTrans;
        }
        
        public long getClientTime() {
            return mClientTime;
        }
        
        public boolean isSpread() {
            return mIsSpread;
        }
        
        public void setAckTrans(long ackTrans) {
            mAckTrans = ackTrans;
        }
        
        public void setClientTime(long clientTime) {
            mClientTime = clientTime;
        }
        
        public void setIsSpread(boolean isSpread) {
            mIsSpread = isSpread;
        }
    }
}
