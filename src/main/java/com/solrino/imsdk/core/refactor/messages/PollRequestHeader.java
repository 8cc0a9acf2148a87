/*
 * A request header whose transaction ids come from one process-wide AtomicLong. Each initTid call
 * takes the next value, so ids from all instances increase and do not repeat within a process.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.refactor.services.IAuthProvider;
import com.solrino.imsdk.im.UXSDKLog;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 功能描述：轮询请求头
 */
public class PollRequestHeader extends RequestHeader{

    private static final String TAG = "PollRequestHeader";
    private static AtomicLong sTidGenerator;
    
    static {
        long nowTime = System.currentTimeMillis() / 1000 * 1000;
        // 在当前时间基础上偏移3年
        long baseTime = 3*365*24*3600*1000L;
        long initTid = nowTime + baseTime;

        sTidGenerator = new AtomicLong();
        sTidGenerator.set(initTid);
        UXSDKLog.d("init transaction id with time:"+ initTid);
    }
    
    @Override
    protected void initTid() {
        long nowTime =  sTidGenerator.getAndIncrement();
        tid.setValue(nowTime);
    }
    
    
    public PollRequestHeader(int codec, int linkMode, IAuthProvider authProvider) {
        super(codec, linkMode, authProvider);
    }
}
