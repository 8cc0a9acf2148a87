/*
 * Reads files stored with a downloaded radio drama. readDramaSet parses a JSON episode description
 * on the calling thread, while loadBackgroundAsync and loadDanmakuAsync queue tasks on one shared
 * TaskManager that stream an XML file through a pull parser. The background parser turns each
 * image element into a DataRadioBackGround with its relative time and full picture path; the
 * danmaku parser collects type-1 message elements whose data time falls in an optional range. Each
 * parser checks the task's cancel flag on entry and before every event, and once past the entry
 * check it hands what it gathered to the ParseResultListener even after an error or cancellation.
 */
package com.solrino.radio.down;

import android.text.TextUtils;
import android.util.Xml;

import com.google.gson.Gson;
import com.solrino.base.threadpool.NamedRunnable;
import com.solrino.base.threadpool.TaskManager;
import com.solrino.base.utils.GsonUtil;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.RadioDanmakuData;
import com.solrino.radio.network.data.DataRadioBackGround;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/** 广播剧下载的配置资源xml解析工具*/
public class DownloadRadioResParser {
    public static final String TAG = "DownloadRadioResParser";
    private static final String TIME_TAG = "time";
    private static final String MESSAGE_TAG = "message";
    private static final String DATA_TAG = "data";
    private static final String DATA_ELEMENT_TAG = "data";
    public static final String SET_ID = "setId";
    public static final String RADIO_DRAMA_ID = "radioDramaId";
    public static final String BIZ_TYPE = "bizType";
    public static final String SET_TITLE = "setTitle";
    public static final String SET_NAME = "setName";
    public static final String DESC = "desc";
    public static final String SET_PIC = "setPic";
    public static final String SET_AUDIO_URL = "setAudioUrl";
    public static final String STATUS = "status";
    public static final String PAY_TYPE = "payType";
    public static final String PRICE = "price";
    public static final String MEMBER_PRICE = "memberPrice";
    public static final String AVAILABLE_TIME = "availableTime";
    public static final String DURATION = "duration";
    public static final String IMAGE = "image";
    private static final String VALUE_ATTR = "value";
    private static final String TYPE_ATTR = "type";
    private static final String RELATIVE_TIME_ATTR = "relativeTime";
    public static final String NAME_ATTR = "name";

    /**
     * Shared by both async loaders; cancelAll calls removeAllTasks on it.
     */
    private static TaskManager threadPool = new TaskManager(0, 2, 10000L);

    /**
     * Returns null for an empty path, a path that is not an existing file, or any read or JSON
     * error; otherwise returns the Gson-mapped DataRadioDramaSet.
     */
    public static DataRadioDramaSet readDramaSet(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        DataRadioDramaSet dataRadioDramaSet = null;
        File destDir = new File(filePath);
        if (!(destDir.isFile()&&destDir.exists())) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(destDir);
            // Reads the file in one call into a buffer sized by available(), then decodes it with
            // the platform default charset before handing it to Gson.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            String string = new String(buffer);
            dataRadioDramaSet = new Gson().fromJson(string, DataRadioDramaSet.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on every path, including after a parse exception.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return dataRadioDramaSet;
    }

    /**
     * Runs on the calling thread; it returns without calling the listener if the task is already
     * cancelled, and otherwise calls setBackgroundList in finally whenever a listener is given.
     */
    public static void parseBackgroundStream(NamedRunnable task, FileInputStream fis, ParseResultListener listener, String backPath) {
        if (task.isCanceled()) {
            return;
        }
        XmlPullParser parser = Xml.newPullParser();
        List<DataRadioBackGround> dataList = null;
        DataRadioBackGround mBean = null;
        try {
            parser.setInput(fis, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (task.isCanceled()) {
                    break;
                }
                String name = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        // The list is created on the START_DOCUMENT event, so a failure in
                        // setInput leaves it null and the listener receives null.
                        dataList = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        if (IMAGE.equals(name)) {
                            String relativeTime = parser.getAttributeValue(null, RELATIVE_TIME_ATTR);
                            // A missing or non-numeric relativeTime makes parseLong throw, which
                            // ends parsing and delivers only the images completed so far.
                            long relativeTimeL = Long.parseLong(relativeTime);
                            mBean = new DataRadioBackGround();
                            mBean.setRelativeTime(relativeTimeL);
                            String urlName = parser.getAttributeValue(null, NAME_ATTR);
                            if (!TextUtils.isEmpty(urlName)) {
                                // Plain concatenation, so backPath must already end with a
                                // separator: backPath bg/ and name a.jpg give bg/a.jpg.
                                mBean.setBackPic(backPath + urlName);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // An image is kept only when its end tag is reached, so a document cut off
                        // inside an image element drops that image.
                        if (IMAGE.equals(name) && dataList != null && mBean != null) {
                            dataList.add(mBean);
                            mBean = null;
                        }
                        break;
                }
                event = parser.next();
            }
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (listener != null) {
                listener.setBackgroundList(dataList);
            }
        }
    }

    /**
     * backgroundPath is the XML file and backPath the prefix for picture names. The task is named
     * from the drama id, e.g. 42 becomes 42_bg; an empty path or a missing file ends the task
     * without calling the listener.
     */
    public static void loadBackgroundAsync(final String backgroundPath, String backPath, long dramaId, ParseResultListener readResultListener) {
        String threadName = dramaId +
                "_bg";
        threadPool.addTask(new NamedRunnable(threadName) {
            @Override
            protected void execute() {
                if (isCanceled()) {
                    return;
                }
                if (TextUtils.isEmpty(backgroundPath)) {
                    return;
                }
                File destDir = new File(backgroundPath);
                if (!destDir.exists()) {
                    return;
                }
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(destDir);
                    // The parse runs inside the task, and the listener is called from there.
                    parseBackgroundStream(this, fis, readResultListener, backPath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * mStartTime and mEndTime are inclusive bounds on each danmaku's relativeTime, and null leaves
     * that side open. dramaSet must be non-null because its set id names the task on the calling
     * thread; an empty danmaku path or a missing file ends the task without calling the listener.
     */
    public static void loadDanmakuAsync(final DataRadioDramaSet dramaSet, final Long mStartTime, final Long mEndTime, ParseResultListener readResultListener) {
        String threadName = dramaSet.getSetId() + "";
        threadPool.addTask(new NamedRunnable(threadName) {
            @Override
            protected void execute() {
                if (isCanceled()) {
                    return;
                }
                String danmuLocalPath = dramaSet.getSetDanmuLocalPath();
                if (TextUtils.isEmpty(danmuLocalPath)) {
                    return;
                }
                File destDir = new File(danmuLocalPath);
                if (!destDir.exists()) {
                    return;
                }
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(destDir);
                    parseDanmakuXml(this, fis, mStartTime, mEndTime, readResultListener);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Keeps two pieces of state: isAnalyseTime, switched on by the first time element with a
     * non-empty value and never switched off, and mDanmakuBean, the message being built. Messages
     * before that time element are ignored.
     */
    private static void parseDanmakuXml(NamedRunnable task,FileInputStream fis, Long mStartTime, Long mEndTime, ParseResultListener listener) {
        if (task.isCanceled()) {
            return;
        }
        XmlPullParser parser = Xml.newPullParser();
        List<RadioDanmakuData> danmakuList = null;
        RadioDanmakuData mDanmakuBean = null;
        boolean isAnalyseTime = false;
        try {
            parser.setInput(fis, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (task.isCanceled()) {
                    break;
                }
                String name = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        danmakuList = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        if (TIME_TAG.equals(name)) {
                            String timeData = parser.getAttributeValue(null, VALUE_ATTR);
                            if (!TextUtils.isEmpty(timeData)) {
                                isAnalyseTime = true;
                            }
                        } else if (isAnalyseTime && mDanmakuBean == null) {
                            if (MESSAGE_TAG.equals(name)) {
                                // A message without a numeric type attribute throws here and ends
                                // parsing; only type 1 starts a danmaku, and any other type skips
                                // the message.
                                int type = Integer.parseInt(parser.getAttributeValue(null, TYPE_ATTR));
                                if (type == 1) {
                                    // A placeholder until the data child replaces it; a type-1
                                    // message with no data child still adds this empty object at
                                    // its end tag.
                                    mDanmakuBean = new RadioDanmakuData();
                                }
                            }
                        } else if (isAnalyseTime && mDanmakuBean != null && DATA_TAG.equals(name)) {
                            String relativeTime = parser.getAttributeValue(null, RELATIVE_TIME_ATTR);
                            if (!TextUtils.isEmpty(relativeTime)) {
                                long relativeTimeL = Long.parseLong(relativeTime);
                                // With start 1000 and end 5000, data at 800 drops its message,
                                // 3000 is kept and 6000 stops the whole parse.
                                if (mStartTime != null && relativeTimeL < mStartTime) {
                                    mDanmakuBean = null;
                                    // This break leaves only the switch, and the loop goes on with
                                    // the next event.
                                    break;
                                }
                                if (mEndTime != null && relativeTimeL > mEndTime) {
                                    // Returning from inside try still runs finally, so the
                                    // listener gets the messages collected before this one.
                                    return;   //跳出循环
                                }
                                // nextText reads the element's text and moves to its end tag; that
                                // JSON text becomes the stored danmaku.
                                String dateXml = parser.nextText();
                                mDanmakuBean = GsonUtil.fromJson(dateXml,
                                        RadioDanmakuData.class);
                            } else {
                                mDanmakuBean = null;
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Adds the finished danmaku and clears the state for the next message.
                        if (MESSAGE_TAG.equals(name)) {
                            if (mDanmakuBean != null && danmakuList != null) {
                                danmakuList.add(mDanmakuBean);
                            }
                            mDanmakuBean = null;
                        }
                        break;
                }
                event = parser.next();
            }
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Reached after a normal end, a cancellation, an error or the end-time return;
            // danmakuList is null only if parsing failed before the first event.
            if (listener != null) {
                listener.loadDanmaku(danmakuList);
            }
        }
    }

    /**
     * Clears the tasks held by the pool that both async loaders share.
     */
    public static void cancelAll() {
        threadPool.removeAllTasks();
    }
}
