/*
 * Reads a room's downloaded playback XML file and turns its entries into message objects. The XML
 * holds time elements with a value attribute, message elements with a type attribute, and data
 * elements with a relativeTime attribute and a text body; an optional roomInfo element holds the
 * anchor fields. readRoomMessages parses the file on the calling thread into PlaybackMessage
 * items. readPlayBackRes queues a named task on a static TaskManager; the task streams the file
 * through readXmlData, which filters by type and time window and reports through PlaybackCallback.
 * shutdown clears that shared pool.
 */
package com.solrino.room.playback;

import android.text.TextUtils;
import android.util.Xml;

import com.solrino.base.threadpool.NamedRunnable;
import com.solrino.base.threadpool.TaskManager;
import com.solrino.basemodule.download.DownloadPlayBackManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.network.data.DataLiveMsg;
import com.solrino.room.playback.data.DataOfflineRoomInfo;

import app.log.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 下载的回播数据解析类，解析为对应的DataLiveMsg.
 */

public class PlaybackResParser {
    /**
     * Used only as the log tag for AppLogger output.
     */
    private static final String TAG = "DownloadPlayBackResParser";
    /**
     * Child element names under roomInfo; readXmlData reads them only when bizType is -2.
     */
    private static final String TAG_ROOM_INFO = "roomInfo";
    private static final String TAG_HEAD_PORTRAIT = "headPortrait";
    private static final String TAG_BACKGROUND = "backGround";
    private static final String TAG_VIP = "vip";
    private static final String TAG_NICK_NAME = "nickName";
    private static final String TAG_ONLINE_NUMBER = "onlineNumber";
    private static final String TAG_RANK = "rank";
    private static final String TAG_DIAMONDS = "diamonds";
    private static final String TAG_TAG = "tag";
    private static final String TAG_RANK_HEAD_PORTRAIT = "rankheadPortrait";


    /**
     * A message counts only inside a time element whose value attribute is non-empty; its data
     * child carries the relativeTime attribute and the text payload.
     */
    private static final String TAG_TIME = "time";
    private static final String TAG_MESSAGE = "message";
    private static final String TAG_DATA = "data";
    private static final String ATTR_VALUE = "value";
    private static final String ATTR_TYPE = "type";
    private static final String ATTR_RELATIVE_TIME = "relativeTime";
    private static final String XML_SUFFIX = ".xml";

    /**
     * Static and shared by every readPlayBackRes call, so tasks for all rooms queue on one pool
     * that shutdown clears.
     */
    private static TaskManager threadPool = new TaskManager(0, 1, 10000L);

    /**
     * readXmlData calls onRoomInfo once when bizType is -2; otherwise it calls onMessages once for
     * the general list and a second time for the special list.
     */
    public interface PlaybackCallback {

        /**
         * The list is null if parsing failed before the START_DOCUMENT event; isSpecial is true
         * only on the second call, which carries types 256 and 512.
         */
        void onMessages(List<DataLiveMsg> dataLiveMsgs, int bizType, boolean isSpecial);

        void onRoomInfo(DataOfflineRoomInfo offlineRoomInfo);

        void onStatus(int status);
    }

    /**
     * 读取离线回播Xml
     */
    public static List<PlaybackMessage> readRoomMessages(boolean isMixFlow,
        DataLiveRoomInfo dataLiveRoomInfo, long startTime, long endTime) {
        // Returns null for a null room, a missing file, a file that cannot be opened, or any parse
        // failure, so callers cannot tell an absent file from a broken one.
        if (dataLiveRoomInfo == null) {
            return null;
        }
        // The path is the room directory plus "/" plus the roomId plus ".xml"; for example, roomId
        // 42 gives ".../42.xml".
        String filePath = DownloadPlayBackManager.getInstance().getRoomDirForType(isMixFlow, dataLiveRoomInfo)
                + "/" + dataLiveRoomInfo.getRoomId() + XML_SUFFIX;
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // parseMessages closes the stream itself, and the finally block closes it again; a
            // second close on a FileInputStream has no effect.
            return parseMessages(fileInputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 解析消息列表
     */
    private static List<PlaybackMessage> parseMessages(InputStream fileInputStream) {
        // Runs a state machine: isInTime opens on a time tag with a value and closes on its end
        // tag, and message holds the entry being built.
        XmlPullParser xmlPullParser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
        try {
            xmlPullParser.setInput(fileInputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            List<PlaybackMessage> playbackMessages = null;
            PlaybackMessage message = null;
            boolean isInTime = false;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // START_DOCUMENT is the first event after setInput, so the list exists
                        // before any message is added.
                        playbackMessages = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        String tag = xmlPullParser.getName();
                        if (TAG_TIME.equals(tag)) {
                            String value = xmlPullParser.getAttributeValue(null, ATTR_VALUE);
                            if (!TextUtils.isEmpty(value)) {
                                isInTime = true;
                            }
                        } else if (isInTime){
                            // While a message is pending, nested message tags are ignored and only
                            // its data tag is read.
                            if (message == null) {
                                if (TAG_MESSAGE.equals(tag)) {
                                    String typeStr = xmlPullParser.getAttributeValue(null, ATTR_TYPE);
                                    if (!TextUtils.isEmpty(typeStr)) {
                                        int bizType = Integer.parseInt(typeStr);
                                        // A type of zero or less leaves message null, so that
                                        // entry's data and end tag are skipped.
                                        if (bizType > 0) {
                                            message = new PlaybackMessage();
                                            message.type = bizType;
                                        }
                                    }
                                }
                            } else {
                                if (TAG_DATA.equals(tag)) {
                                    String relativeTimeStr = xmlPullParser.getAttributeValue(null, ATTR_RELATIVE_TIME);
                                    // A data tag without relativeTime leaves the message in place
                                    // with relativeTime unset, and it is still added at its end
                                    // tag.
                                    if (!TextUtils.isEmpty(relativeTimeStr)) {
                                        long relativeTime = Long.parseLong(relativeTimeStr);
                                        message.relativeTime = relativeTime;
                                        // nextText consumes the text and the data end tag, so the
                                        // loop's next call moves past the element.
                                        String textStr = xmlPullParser.nextText();
                                        // 粗暴的留下图片地址吧
                                        if (message.type == 1) {
                                            // Type 1 text must be JSON; a non-JSON body throws,
                                            // and the catch below discards the whole list.
                                            JSONObject jsonObject = new JSONObject(textStr);
                                            message.picUrl = jsonObject.optString("picUrl");
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTag = xmlPullParser.getName();
                        // A message is added when its end tag closes, even if it had no data
                        // child.
                        if (TAG_MESSAGE.equals(endTag)) {
                            if (message != null) {
                                playbackMessages.add(message);
                                message = null;
                            }
                        } else if (TAG_TIME.equals(endTag)) {
                            isInTime = false;
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
            fileInputStream.close();
            return playbackMessages;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void readPlayBackRes(final boolean isMixFlow,
            final DataLiveRoomInfo dataLiveRoomInfo, final int bizType, final long startTime,
            final long endTime, final PlaybackCallback callback) {
        if (dataLiveRoomInfo == null) {
            return;
        }
        // The task is named roomId_bizType; for example, room 42 with bizType -1 gives "42_-1".
        threadPool.addTask(new NamedRunnable(dataLiveRoomInfo.getRoomId() + "_" + bizType) {
            @Override
            protected void execute() {
                // Checks for cancellation before touching the file, in case the task was canceled
                // while queued.
                if (isCanceled()) {
                    AppLogger.common(TAG, "readPlayBackRes stop");
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                // Builds the same path as readRoomMessages, using File.separatorChar, which is "/"
                // on Android.
                String filePath = DownloadPlayBackManager.getInstance().getRoomDirForType(isMixFlow, dataLiveRoomInfo)
                        + File.separatorChar + dataLiveRoomInfo.getRoomId() + XML_SUFFIX;
                File file = new File(filePath);
                if (!file.exists()) {
                    AppLogger.common(TAG, "readPlayBackRes file not exist");
                    return;
                }
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(file);
                    // readXmlData reports through the callback itself, so a missing file returns
                    // above with no callback.
                    readXmlData(this, fileInputStream, bizType, startTime, endTime, callback);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Logs the elapsed time from the task's start, whether reading succeeded or
                    // not.
                    AppLogger.common(TAG, "readPlayBackRes tatalTime = " + (System.currentTimeMillis() - currentTimeMillis) + "  bizType = " + bizType);
                }
            }
        });
    }

    /**
     * bizType sets the mode. -2 reads room info and stops at the roomInfo end tag. -1 reads every
     * message with no time filter. Other values apply the window from startTime to endTime. A
     * bizType of zero or less discards types 4, 256, 512 and 128; a positive bizType keeps only 4,
     * 256 and 512.
     */
    private static void readXmlData(NamedRunnable runnable, FileInputStream xmlData,
        int bizType, long startTime, long endTime, PlaybackCallback callback) {
        if(runnable.isCanceled()){
            AppLogger.common(TAG, "readXmlData stop");
            return;
        }
        XmlPullParser xmlPullParser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
        List<DataLiveMsg> dataLiveMsgs = null;
        List<DataLiveMsg> specialMsg = null;
        DataOfflineRoomInfo dataLiveRoomInfo = null;
        try {
            xmlPullParser.setInput(xmlData, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            DataLiveMsg msg = null;
            boolean isInTime = false;
            boolean needFinished = false;
            boolean roomInfoTime = false;
            // bizType为-2时只读取房间信息
            boolean needRoomInfo = -2 == bizType;
            AppLogger.common(TAG, "start readXmlData: bizType = " + bizType + ",startTime = " + startTime + ",endTime = " + endTime);
            // Cancellation ends the loop early, but the finally block still delivers whatever was
            // collected.
            while (eventType != XmlPullParser.END_DOCUMENT && !runnable.isCanceled()) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        dataLiveMsgs = new ArrayList<>();
                        specialMsg = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        String tag = xmlPullParser.getName();
                        // roomInfoTime is never reset, so after a roomInfo start tag every later
                        // start tag is treated as a room-info field until needFinished stops the
                        // parse.
                        if (needRoomInfo && tag.equals(TAG_ROOM_INFO)) {
                            roomInfoTime = true;
                        } else if (roomInfoTime) {
                            // Created on the first child tag, so onRoomInfo receives null if
                            // roomInfo is absent or empty.
                            if (dataLiveRoomInfo == null) {
                                dataLiveRoomInfo = new DataOfflineRoomInfo();
                            }
                            if (tag.equals(TAG_HEAD_PORTRAIT)) {
                                dataLiveRoomInfo.setHeadPortrait(xmlPullParser.nextText());
                            } else if (tag.equals(TAG_BACKGROUND)) {
                                dataLiveRoomInfo.setBackGround(xmlPullParser.nextText());
                            } else if (tag.equals(TAG_VIP)) {
                                dataLiveRoomInfo.setVip(xmlPullParser.nextText());
                            } else if (tag.equals(TAG_NICK_NAME)) {
                                dataLiveRoomInfo.setNickName(xmlPullParser.nextText());
                            } else if (tag.equals(TAG_ONLINE_NUMBER)) {
                                dataLiveRoomInfo.setOnlineNumber(xmlPullParser.nextText());
                            } else if (tag.equals(TAG_RANK)) {
                                dataLiveRoomInfo.setRank(xmlPullParser.nextText());
                            } else if (tag.equals(TAG_DIAMONDS)) {
                                dataLiveRoomInfo.setDiamonds(xmlPullParser.nextText());
                            } else if(tag.equals(TAG_TAG)){
                                if (dataLiveRoomInfo.getTags() == null) {
                                    dataLiveRoomInfo.setTags(new ArrayList<String>());
                                }
                                dataLiveRoomInfo.getTags().add(xmlPullParser.nextText());
                            } else if (tag.equals(TAG_RANK_HEAD_PORTRAIT)) {
                                if (dataLiveRoomInfo.getRankHeads() == null) {
                                    dataLiveRoomInfo.setRankHeads(new ArrayList<String>());
                                }
                                dataLiveRoomInfo.getRankHeads().add(xmlPullParser.nextText());
                            }
                        } else if (isInTime) {
                            if (msg == null) {
                                if (tag.equals(TAG_MESSAGE)) {
                                    String typeStr = xmlPullParser.getAttributeValue(null, ATTR_TYPE);
                                    if (!TextUtils.isEmpty(typeStr)) {
                                        int bizType2 = Integer.parseInt(typeStr);
                                        // A negative bizType creates every type, to be filtered at
                                        // the end tag; bizType 0 creates only 4, 256 and 512,
                                        // which the end tag then discards, so bizType 0 yields
                                        // empty lists.
                                        if (bizType < 0 || 4 == bizType2 || 256 == bizType2 || 512 == bizType2) {
                                            msg = new DataLiveMsg();
                                            msg.bizType = bizType2;
                                        }
                                    }
                                }
                            } else {
                                if (tag.equals(TAG_DATA)) {
                                    String timeStr = xmlPullParser.getAttributeValue(null, ATTR_RELATIVE_TIME);
                                    if (!TextUtils.isEmpty(timeStr)) {
                                        long currentPlayBackTime = Long.parseLong(timeStr);
                                        // The window check: with startTime 1000 and endTime 5000,
                                        // a message at 800 is dropped, one at 3000 is kept, and
                                        // one at 6000 stops the whole parse. These breaks leave
                                        // only the switch, not the loop.
                                        if (-1 != bizType) {
                                            if (currentPlayBackTime < startTime) {
                                                msg = null;
                                                break;
                                            } else if (currentPlayBackTime > endTime) {
                                                needFinished = true;
                                                break;
                                            }
                                        }

                                        msg.relativeTime = currentPlayBackTime;
                                        msg.setContent(xmlPullParser.nextText());
                                    } else {
                                        // A data tag without relativeTime drops the pending
                                        // message.
                                        msg = null;
                                    }

                                }
                            }
                        } else if (tag.equals(TAG_TIME)) {
                            String attributeValue = xmlPullParser.getAttributeValue(null, ATTR_VALUE);
                            if (!TextUtils.isEmpty(attributeValue)) {
                                isInTime = true;
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTag = xmlPullParser.getName();
                        if (needRoomInfo && endTag.equals(TAG_ROOM_INFO)) {
                            needFinished = true;
                        } else if (endTag.equals(TAG_MESSAGE) && msg != null) {
                            // bizType不大于0时跳过4、256、512、128类型的消息
                            if (bizType <= 0 && (msg.bizType == 4 || msg.bizType == 256 || msg.bizType == 512 || msg.bizType == 128)) {
                                msg = null;
                            } else {
                                // Type 512 goes only to the special list, type 256 to both lists,
                                // and every other kept type only to the general list.
                                if (msg.bizType != 512) {
                                    dataLiveMsgs.add(msg);
                                }
                                if (msg.bizType == 256 || msg.bizType == 512) {
                                    specialMsg.add(msg);
                                }
                                msg = null;
                            }
                        }
                        break;
                }
                if (needFinished) {
                    // This return is inside the try block, so the finally block still sends the
                    // callback; the caller closes the stream in its own finally.
                    return;
                }
                eventType = xmlPullParser.next();
            }
            xmlData.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on a normal end, an early return, cancellation or an exception, so the callback
            // fires exactly once per mode, possibly with partial lists.
            if (callback != null) {
                AppLogger.common(TAG,"readPlayBackRes stop task = " + runnable.isCanceled());
                if (-2 == bizType) {
                    AppLogger.common(TAG, "finally readXmlData: bizType = " + bizType + ",dataLiveRoomInfo = " + dataLiveRoomInfo);
                    callback.onRoomInfo(dataLiveRoomInfo);
                } else {
                    AppLogger.common(TAG, "finally readXmlData: bizType = " + bizType + ",msglist = " + (dataLiveMsgs != null));
                    callback.onMessages(dataLiveMsgs, bizType, false);
                    // The special list is delivered only when it is non-empty, after the general
                    // list.
                    if (specialMsg != null && specialMsg.size() > 0) {
                        callback.onMessages(specialMsg, bizType, true);
                    }
                }
            }
        }
    }



    /**
     * Removes the shared pool's tasks, which affects pending reads for every room, not just one.
     */
    public static void shutdown() {
        threadPool.removeAllTasks();
    }
}
