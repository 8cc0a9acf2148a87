/*
 * Reorders incoming push messages into an unbroken chain in which each message's prevId is the id
 * of the one before it. Messages that continue the chain go to mLinedMessages. Out-of-order ones
 * wait in mLinedMap as partial chains keyed by the prevId of each chain's first message, and are
 * merged and moved over as gaps fill. putBatch inserts a batch and then drains the ready messages.
 * reScanLined blocks until messages are counted and flushes a chain that has waited over 30
 * seconds. Public methods hold the lock; the private helpers expect the caller to hold it.
 */
package com.solrino.imsdk.core.refactor.push;

import com.solrino.imsdk.im.UXSDKLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 消息队列
 */
public class DMPushQueue {
    private static final String TAG = DMPushQueue.class.getSimpleName();

    //管理链串
    private HashMap<Long, List<DMPushMessage>> mLinedMap = new HashMap<>();
    //已经结线的消息队列
    private List<DMPushMessage> mLinedMessages = new ArrayList<>(5);

    //已接收的消息id，用于去重
    private HashSet<Long> mReceived = new HashSet<>();
    //服务器返回的序列id
    private long mSequnceId;

    //当前已经排序的最大消息id
    private long mLastTid = 0;
    //维持获取消息和新增消息的状态一致性
    private final Lock lock = new ReentrantLock();

    private final Condition notEmpty = lock.newCondition();
    //按序就绪的消息队列中的数据个数
    private final AtomicInteger count = new AtomicInteger(0);

    //引用DMPushEngine
    private final DMPushEngine mPushEngine;

    /*DMPushQueue构造函数*/
    public DMPushQueue(DMPushEngine pushEngine) {
        mPushEngine = pushEngine;
    }

    //查找报文插入到旧的链串
    private List<DMPushMessage> findOldLineToAppend(long prev) {
        //因为这个地方mLineMap中的链串的key都是prev
        for (Map.Entry<Long, List<DMPushMessage>> entry : mLinedMap.entrySet()) {
            // Linear scan over all chains, comparing each chain's tail id with prev; returns the
            // first match, or null.
            List<DMPushMessage> oldLine = entry.getValue();   //获取链串的value 是DMPushMessage的数据集合
            DMPushMessage lastBody = oldLine.get(oldLine.size() - 1); //找到这个最后一条消息
            if (lastBody.getId() == prev) {
                return oldLine;
            }
        }
        return null;
    }

    //按prev将消息插入已结线队列或链串
    private boolean insert(DMPushMessage body) {
        long tid = body.getId();            //获取当前消息的自增长的id
        long prev = body.getPrevId();       //获取前一个消息的自增长的id
        long seqId = body.getSeqId();       //获取当前消息的服务器序列id

        //seq不同及时地清理list
        if (seqId > 0) {
            if (seqId != mSequnceId) {
                //引用DMPushEngine对象
                mPushEngine.clear();
                mSequnceId = seqId;
            }
        }

        // Duplicates by id are dropped before any placement, and ids stay recorded until clear().
        if (mReceived.contains(tid)) {
            //重复接收
            UXSDKLog.e("duplicate receive id:" + tid);
            return false;  //添加失败
        }
        mReceived.add(tid);

        // Late message below the drained high-water mark: it goes to the front and is not chained.
        if ((tid < mLastTid)) {
            //如果服务器丢包，恢复时拉取的序列中包含未排序的消息
            //因为服务器上有可能会重传之前的消息,结果我们的消息已经排好序了,我们就没有必要去排序了
            mLinedMessages.add(0, body);
            count.incrementAndGet();
        } else if (prev == 0 || prev == lastLinedTid()) {
            //顺序到达，直接加入队尾
            mLinedMessages.add(body);
            count.incrementAndGet();
            // Pulls in the buffered chain whose key equals the new tail id. Example: lined ends at
            // 10 and chain [12,13] is keyed 11; message 11 with prev 10 is appended, then
            // reLine(11) moves 12 and 13 over and count grows by 2. Only one chain moves per call.
            reLine();
        } else if (prev == mLastTid) {
            //新链串的第一个消息到达，消息排到队头
            mLinedMessages.add(0, body);
            count.incrementAndGet();
            // Only when this message is the sole lined entry is it also the tail, so only then can
            // a buffered chain keyed by its id follow it.
            if (mLinedMessages.size() == 1) {
                reLine();
            }
        } else {
            //乱序情况下需要在mLinedMap中缓存合并，
            //这个地方需要对mLinedMap中任意链串进行排序
            insertSingle(body);
        }
        return true;  //添加成功
    }

    //在Map中插入数据
    private void insertSingle(DMPushMessage body) {
        long tid = body.getId();    //获取当前消息自增长的id
        long prev = body.getPrevId();   //获取当前受损消息之前自增长的id

        List<DMPushMessage> oldLine = findOldLineToAppend(prev);  //将指定的消息插入到指定id的后面,然后进行合并两个消息队列
        List<DMPushMessage> line = mLinedMap.get(tid);      //获取当前消息的链串

        // Body bridges two chains, one ending at prev and one keyed by tid that starts right after
        // it; both are joined into the older chain, and the later chain's key is removed.
        if (oldLine != null && line != null) {
            oldLine.add(body);  //将消息追加到旧链串尾部
            oldLine.addAll(line);   //然后直接将两个消息队列合并起来
            mLinedMap.remove(tid);
        } else if (oldLine != null) {
            oldLine.add(body);
        } else if (line != null) {
            // Body goes ahead of the chain that waited for it, so that chain is re-keyed from tid
            // to body's prev.
            line.add(0, body);
            mLinedMap.put(prev, line);
            mLinedMap.remove(tid);
            if (mLinedMessages.size() > 0) {
                //有可能新链的prev就是当前排序id
                reLine();
            }
        } else {
            List<DMPushMessage> newLine = new ArrayList<DMPushMessage>();
            newLine.add(body);
            // No neighbour is known yet, so this starts a one-element chain that waits for prev.
            mLinedMap.put(prev, newLine);
        }
    }

    /*已结线队列中最后一条消息的id*/
    private long lastLinedTid() {
        int len = mLinedMessages.size();
        // Returns 0 on an empty list, which insert treats the same as a chain start (prev == 0).
        return len == 0 ? 0 : mLinedMessages.get(len - 1).getId();
    }

    /*重新排序*/
    private void reLine() {
        reLine(lastLinedTid());
    }

    /*清数据*/
    public void clear() {
        lock.lock();
        try {
            mLinedMap.clear();
            mLinedMessages.clear();
            mReceived.clear();
            count.set(0);
            mLastTid = 0;
            // Resetting mSequnceId means the next positive seq seen by insert always counts as a
            // change.
            mSequnceId = 0;
        } finally {
            lock.unlock();
        }
    }

    public List<DMPushMessage> putBatch(DMBatchMessage batch) {
        List<DMPushMessage> tempMessages = new ArrayList<>();
        lock.lock();
        try {
            // insert's result is not used; duplicates are logged and skipped.
            for (DMPushMessage body : batch.sequenceMessages) {
                insert(body);
            }
            // sequenceMessages takes the same lock again, which ReentrantLock allows.
            tempMessages = sequenceMessages(tempMessages);
        } finally {
            lock.unlock();
        }
        return tempMessages;
    }

    /*重新扫描*/
    public boolean reScanLined() throws InterruptedException {
        lock.lock();
        try {
            //如果消息队列是空的，则一直等待
            while(count.get() == 0){
                notEmpty.await();
            }

            // maxTid ends up holding the smallest key; with an empty map it stays Long.MAX_VALUE,
            // and the lookup below finds nothing.
            long maxTid = Long.MAX_VALUE;
            for (Long tid : mLinedMap.keySet()) {
                maxTid = Math.min(maxTid, tid);
            }

            List<DMPushMessage> line = mLinedMap.get(maxTid);
            if (line == null || line.size() <= 0) {
                UXSDKLog.e("reScanLined found nothing. minTid:" + maxTid);
                return false;
            }

            long now = System.currentTimeMillis();
            DMPushMessage lastBody = line.get(0);
            // Receive time is compared with currentTimeMillis, so it must be in milliseconds. If
            // the chain's first message has waited over 30 000 ms, the chain is appended to the
            // lined list even though its prev never arrived.
            if ((lastBody.getReceiveTime() + 30 * 1000) < now) {
                /**
                 * 这种状态是
                 * 1 pre还没有来
                 * 2 pre之后的链尾已经超时
                 * 需要丢弃这个队列，并进行恢复
                 */
                reLine(maxTid);
                return true;
            }
        } finally {
            lock.unlock();
        }

        return false;
    }

    public List<Long> receivedIds() {
        lock.lock();
        List<Long> ids = new ArrayList<>(3);
        try {
            // Collects ids from the buffered chains only, not from mLinedMessages, and sorts them
            // ascending.
            Iterator<Map.Entry<Long, List<DMPushMessage>>> iterator = mLinedMap.entrySet()
                    .iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, List<DMPushMessage>> entry = iterator.next();
                List<DMPushMessage> line = entry.getValue();
                for (DMPushMessage body : line) {
                    ids.add(body.getId());

                }
            }
            Collections.sort(ids);
        } finally {
            lock.unlock();
        }
        return ids;
    }

    public long repairBeginId() {
        lock.lock();
        try {
            long lastLinedTid = lastLinedTid();
            // Falls back to the drained high-water mark when nothing is lined.
            if (lastLinedTid <= 0) {
                lastLinedTid = mLastTid;
            }
            return lastLinedTid;
        } finally {
            lock.unlock();
        }
    }

    public List<DMPushMessage> sequenceMessages(List<DMPushMessage> simpleMessages) {
        if(simpleMessages == null){
            simpleMessages = new ArrayList<>();
        }

        long maxBodyId = 0;
        lock.lock();
        try {
            for (DMPushMessage body : mLinedMessages) {
                maxBodyId = Math.max(maxBodyId, body.getId());
                count.decrementAndGet();
                simpleMessages.add(body);
            }
            mLinedMessages.clear();
            // Only ever raises mLastTid, so draining lower ids never moves it backwards.
            mLastTid = Math.max(maxBodyId, mLastTid);
        } finally {
            //count.get() count与当前步骤之前的actualCount值不一定一致。
            // 如果count在步骤之前已经等于0,就会导致消息阻塞
            if(count.get() > 0){
                notEmpty.signal();
            }
            lock.unlock();
        }
        return simpleMessages;
    }

    public DMPushMessage tailMessage() {
        lock.lock();
        try {
            if (mLinedMap.isEmpty()) {
                return null;
            }
            //查询Linedmap中最大的key
            Map.Entry<Long, List<DMPushMessage>> maxPrevEntry = null;
            Iterator<Map.Entry<Long, List<DMPushMessage>>> iterator = mLinedMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, List<DMPushMessage>> entry = iterator.next();
                // Picks the chain with the largest key, the one that starts furthest along, and
                // returns its last message.
                if (maxPrevEntry == null || entry.getKey() > maxPrevEntry.getKey()) {
                    maxPrevEntry = entry; //找到最大的key prev
                }
            }
            if (maxPrevEntry != null) {
                List<DMPushMessage> line = maxPrevEntry.getValue();
                int last = line.size() - 1;
                return last >= 0 ? line.get(last) : null;
            }
        } finally {
            lock.unlock();
        }
        return null;
    }

    private void reLine(long mTid) {
        // Moves the chain keyed mTid, whole, to the end of the lined list; does nothing if there
        // is no such chain.
        List<DMPushMessage> nList = mLinedMap.get(mTid);
        if(nList != null){
            mLinedMessages.addAll(nList);
            count.addAndGet(nList.size());
            mLinedMap.remove(mTid);
        }
    }
}
