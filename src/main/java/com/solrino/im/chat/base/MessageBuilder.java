/*
 * Assembles outgoing chat messages: chained setters fill a private MessageFields, and build copies
 * those fields into a new DataChatMsgContent. Each content setter stores its payload and sets the
 * message type (1 text, 2 image, 3 audio, 5 system, 10 shop), so the last one called decides the
 * type while earlier payloads stay set. build can be called repeatedly; every result shares the
 * same payload objects but gets its own clientMsgId from one counter that all builders share.
 */
package com.solrino.im.chat.base;

import com.solrino.data.chat.DataChatAudioMsgContent;
import com.solrino.data.chat.DataChatImgMsgContent;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatShopContent;
import com.solrino.data.chat.DataChatSystemMsgContent;
import com.solrino.data.chat.DataChatTxtMsgContent;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.concurrent.atomic.AtomicLong;

public class MessageBuilder {

    /**
     * Static and atomic, so it is shared by every builder and thread. It holds the last id handed
     * out, which keeps ids strictly increasing even when several are issued in the same
     * millisecond.
     */
    private static final AtomicLong LAST_CLIENT_MSG_ID = new AtomicLong();

    private MessageFields fields = new MessageFields();

    private static long nextClientMsgId() {
        // The clock is read once. The loop takes the later of that time and last + 1, and retries
        // when another thread has moved the counter first: last 1000 with now 1000 gives 1001,
        // while now 1005 gives 1005.
        long now = System.currentTimeMillis();
        while (true) {
            long last = LAST_CLIENT_MSG_ID.get();
            long next = Math.max(now, last + 1);
            if (LAST_CLIENT_MSG_ID.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    /**
     * 设置序列号
     *
     * @param uniqueId
     * @return
     */
    public MessageBuilder setUniqueId(long uniqueId) {
        fields.uniqueId = uniqueId;
        return this;
    }

    /**
     * 设置消息类型
     *
     * @param msgType
     * @return
     */
    private MessageBuilder setMsgType(int msgType) {
        // Private, so the type changes only together with a matching content setter.
        fields.msgType = msgType;
        return this;
    }

    /**
     * 设置创建时间
     *
     * @param createTime 毫秒
     */
    public MessageBuilder setCreateTime(long createTime) {
        fields.createTime = createTime;
        return this;
    }

    /**
     * 设置会话id
     *
     * @param sessionId
     */
    public MessageBuilder setSessionId(long sessionId) {
        fields.sessionId = sessionId;
        return this;
    }

    /**
     * 设置文字消息
     *
     * @param content
     */
    public MessageBuilder setText(String content) {
        DataChatTxtMsgContent txt = new DataChatTxtMsgContent();
        txt.setContent(content);
        fields.txtContent = txt;
        return setMsgType(1);
    }

    /**
     * 设置图片消息
     *
     * @param url    图片前缀或者完整路径 就是存到服务器的值
     * @param width  图片宽度
     * @param height 图片高度
     * @return
     */
    public MessageBuilder setImage(String url, int width, int height) {
        DataChatImgMsgContent img = new DataChatImgMsgContent();
        img.setUrl(url);
        img.setWidth(width);
        img.setHeight(height);
        fields.imgContent = img;
        return setMsgType(2);
    }

    /**
     * 设置语音消息
     *
     * @param duration
     * @param url
     * @return
     */
    public MessageBuilder setAudio(long duration, String url) {
        DataChatAudioMsgContent audio = new DataChatAudioMsgContent();
        audio.setAudioDuration(duration);
        audio.setAudioUrl(url);
        fields.audioContent = audio;
        return setMsgType(3);
    }

    /**
     * 设置系统消息
     *
     * @param type 消息类型
     * @param uid
     * @param toUid
     * @param nickname
     * @param targetNickname
     * @param follow
     * @param url
     * @return
     */
    public MessageBuilder setSystem(int type, long uid, long toUid, String nickname, String targetNickname, String follow, String url) {
        // The constructor takes nickname before toUid, while this method's parameters list toUid
        // first.
        DataChatSystemMsgContent msg = new DataChatSystemMsgContent(type, uid, nickname, toUid, targetNickname, follow, url);
        fields.sysContent = msg;
        return setMsgType(5);
    }

    /**
     * 手拍详情消息
     *
     * @param shopContent
     * @return
     */
    public MessageBuilder setShop(DataChatShopContent shopContent) {
        fields.shopContent = shopContent;
        return setMsgType(10);
    }

    /**
     * 创建消息
     */
    public DataChatMsgContent build() {
        // userInfo is copied as well, but nothing in this builder assigns it, so it stays null.
        // ChatAdapter.getItemViewType then shows the message with the current user's layout.
        DataChatMsgContent model = new DataChatMsgContent();
        model.setCreateTime(fields.createTime);
        model.setSessionId(fields.sessionId);
        model.setUserInfo(fields.userInfo);
        model.setMsgType(fields.msgType);
        model.setUniqueId(fields.uniqueId);
        model.setTxtContentResp(fields.txtContent);
        model.setImgContentResp(fields.imgContent);
        model.setSysContentResp(fields.sysContent);
        model.setShopContentResp(fields.shopContent);
        model.setAudioContentResp(fields.audioContent);
        // The message starts in send status 1. clientMsgId is the wall-clock milliseconds, raised
        // when needed so each build gets a distinct value, and is the key notifyStatusChanged matches on.
        model.setSendStatus(1);
        model.setClientMsgId(nextClientMsgId());
        return model;
    }

    public static class MessageFields {
        /**
         * sessionId and createTime default to 0. With createTime 0, ChatAdapter sorts the message
         * by its clientMsgId.
         */
        public long sessionId = 0;
        public long createTime;
        public DataLogin userInfo;
        public Long extraId;
        private int msgType;
        private long uniqueId;

        private DataChatTxtMsgContent txtContent;
        private DataChatImgMsgContent imgContent;
        private DataChatSystemMsgContent sysContent;
        private DataChatAudioMsgContent audioContent;
        private DataChatShopContent shopContent;

    }
}
