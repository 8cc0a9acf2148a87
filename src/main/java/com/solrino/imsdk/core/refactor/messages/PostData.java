/*
 * Holds one outgoing request: the owning PostMessage, its header and body, a retry count and a
 * transaction id, packed into bytes by Packer when a buffer is asked for. getBuffer caches the
 * packed bytes after the first call. The exceptions are captcha submissions, which re-flag the
 * header, take a new request id and repack on each call, and captcha refreshes, which pack a
 * separate header-only request. getResendBuffer always repacks and marks the data as resent.
 * Without a header nothing is packed, the tid is 0 and the buffers are null. PostBlock carries the
 * local id, file name, sizes, positions and MD5 of one chunk.
 */
package com.solrino.imsdk.core.refactor.messages;

import android.text.TextUtils;

import com.solrino.imsdk.core.protobuf.RequestSet;
import com.solrino.imsdk.core.util.Util;
import com.solrino.imsdk.im.UXSDKLog;

import java.io.IOException;

/**
 * 与algo通信的数据包
 * 封装了一个请求调用的完整信息
 * 
 */
public class PostData {
    private static final String TAG = "PostData";
    /**
     * 所在的post message，反向引用
     * notnull
     */
    private PostMessage mRequest;
    /**
     * 所在的消息块
     * 不为空代表属于消息块的一部分
     */
    private PostBlock mBlock;

    /**
     * Set to 1 by the constructor and changeable through the chained setter.
     */
    public int numberOfTimesToRetry;
    /**
     * 原始请求头
     */
    private RequestHeader mHeader;
    /**
     * 原始请求消息体
     */
    private RequestSet mBody;
    /**
     * 打包后的请求头和正文
     * 用于和服务器进行通信的报文
     */
    private byte[] mBuffer;
    /**
     * 标识消息发送后是否不需要等待返回
     */
    private boolean mIsFinished;
    /**
     * 标识打包是是否需要总长度数据位
     */
    private boolean mNeedTotalSize;

    /**
     * 是否为重发的消息
     */
    private boolean mIsResend = false;
    /**
     * 流水号
     */
    public long tid;

    /**
     * 构造函数
     *
     * @param request 请求对象
     * @param header 请求头
     * @param body 请求正文
     * @param needTotalSize 是否在报头增加数据包总长度
     * @param isFinished 发送后是否无需等待返回
     */
    public PostData(PostMessage request, RequestHeader header, RequestSet body, boolean needTotalSize, boolean isFinished) {
        mRequest = request;
        mNeedTotalSize = needTotalSize;
        mIsFinished = isFinished;
        mHeader = header;
        mBody = body;
        numberOfTimesToRetry = 1;
        // 无请求头时没有流水号
        tid = header != null ? header.tid() : 0;
    }
    
    /**
     * 获取原始数据包的byte流
     */
    private byte[] build(){
        
        if(null == mHeader){
            // 没有请求头时不打包
            return null;
        }
        
        // 把请求分别打包
        try {
            // mNeedTotalSize decides whether Packer adds the total-length field. An IOException is
            // only logged, so callers can receive null.
            return Packer.pack(mHeader, mBody, mNeedTotalSize).toByteArray();
        } catch (IOException e) {
            UXSDKLog.e(mRequest.requestInfo() + ", tid=" + tid
                    + ", build request data exception",e);
        }
        
        return null;
    }
    
    /**
     * 重新获取原始请求的byte流 并且产生新的流水号
     */
    public byte[] getResendBuffer() {
        // This follows the same flag-4 and new-request-id sequence as the captcha branch, but it
        // does not update mBuffer, so a later getBuffer may still return the earlier packing.
        mHeader.markFlag(4);
        mHeader.initRequestId();
        mIsResend = true;

        byte[] resendBuffer = build();
        UXSDKLog.d("resend, " +  mRequest.requestInfo() +", tid="+ tid +", buffer=" + Util.getDecimalString(resendBuffer));
        return resendBuffer;
    }
    
    /**
     * 获取原始请求的byte流
     */
    public byte[] getBuffer() {
        
        if(null != mHeader){
            // A captcha takes priority over a refresh. Because this branch repacks on every call,
            // each call also takes a new request id.
            if(!TextUtils.isEmpty(mRequest.getCaptcha())){
                // 标记为验证码消息类型
                mHeader.setCaptcha(mRequest.getCaptcha());
                mHeader.markFlag(4);
                // 标记需要产生新的流水号
                mHeader.initRequestId();
                // 把请求打包成二进制流
                mBuffer = build();
            } else if (mRequest.isRefreshCaptcha()) { // 获取验证码需要单独构建请求头
                // The refresh request uses codec 4, link mode 0 and the message's auth provider,
                // and it ignores both mHeader and mBody.
                RequestHeader mHeaderOnly = new RequestHeader(4, 0, mRequest.authProvider);
                try {
                    mBuffer = Packer.pack(mHeaderOnly, null, mNeedTotalSize).toByteArray();
                } catch (IOException e) {
                    UXSDKLog.e(mRequest.requestInfo() + ", tid=" + tid
                            + ", build request data exception",e);
                }
            } else if (mBuffer == null) {
                // 尚未打包过时才生成Buffer
                mBuffer = build();
                
            }
        }
        UXSDKLog.d(mRequest.requestInfo() + ", tid=" + tid);
        return mBuffer;
    }
    
    /**
     * toString
     */
    @Override
    public String toString(){
        final StringBuilder msg= new StringBuilder();
        // Header and body are printed on either side of a newline, and a missing part is simply
        // left empty.
        if(null != mHeader){
            msg.append(mHeader.toString());
        }
        msg.append("\n");
        if(null != mBody){
            msg.append(mBody.toString());
        }
        return msg.toString();
    }
    
    /**
     * 获取消息块
     */
    public PostBlock getBlock(){
        return mBlock;     
    }
    
    /**
     * 获取所属的请求对象
     */
    public PostMessage getRequest() {
        return mRequest;
    }

    /**
     * 消息是否已完全完成
     */
    public boolean isFinished(){
        return mIsFinished;
    }

    /**
     * This becomes true only after getResendBuffer has been called.
     */
    public boolean isResend() {
        return mIsResend;
    }
    
    /**
     * 设置消息块信息
     * @param block 消息块
     */
    public void setBlock(PostBlock block){
        // A null block means this data is not part of a chunked message.
        mBlock = block;
    }

    /**
     * 设置重试次数
     */
    public PostData setNumberOfTimesToRetry(int val) {
        numberOfTimesToRetry = val;
        return this;
    }


    /**
     * 消息分块对象
     */
    public static class PostBlock{
        /**
         * 消息所属 本地数据库ID
         */
        private long mLocalMsgId;
        /**
         * 文件名
         */
        private String mFileName;
        /**
         * 全信息总大小
         */
        private long mTotalSize;
        /**
         * 起始位置
         */
        private long mFirst;
        /**
         * 结束位置
         */
        private long mLast;
        /**
         * 该包MD5值
         */
        private String mMD5;
        
        /**
         * All six values are stored as given, with no check that first, last and totalSize are
         * consistent with each other.
         */
        public PostBlock(long localId, String fileName, long totalSize, long first, long last, String md5){
            mFileName = fileName;
            mLocalMsgId = localId;
            mTotalSize = totalSize;
            mFirst = first;
            mLast = last;
            mMD5 = md5;
        }
        
        /**
         * 获取消息所属 本地数据库ID
         */
        public long getLocalMsgId() {
            return mLocalMsgId;
        }

        /**
         * 设置消息所属 本地数据库ID
         * @param localMsgId 本地数据ID
         */
        public void setLocalMsgId(long localMsgId) {
            mLocalMsgId = localMsgId;
        }

        /**
         * 获取文件名
         */
        public String getFileName() {
            return mFileName;
        }
        
        /**
         * 设置文件名
         * @param fileName
         */
        public void setFileName(String fileName) {
            mFileName = fileName;
        }
        
        /**
         * 获取全信息总大小
         */
        public long getTotalSize() {
            return mTotalSize;
        }
        
        /**
         * 设置全信息总大小
         * @param totalSize
         */
        public void setTotalSize(long totalSize) {
            mTotalSize = totalSize;
        }
        
        /**
         * 获取起始位置
         */
        public long getFirst() {
            return mFirst;
        }
        
        /**
         * 设置起始位置
         * @param first
         */
        public void setFirst(long first) {
            mFirst = first;
        }
        
        /**
         * 获取结束位置
         */
        public long getLast() {
            return mLast;
        }
        
        /**
         * 设置结束位置
         * @param last
         */
        public void setLast(long last) {
            mLast = last;
        }
        
        /**
         * 获取该包MD5值
         */
        public String getMD5() {
            return mMD5;
        }
        
        /**
         * 设置该包MD5值
         * @param md5
         */
        public void setMD5(String md5) {
            mMD5 = md5;
        }
    }
}
