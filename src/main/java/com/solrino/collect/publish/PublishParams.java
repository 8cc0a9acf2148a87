/*
 * Holds the publish flow's launch context in one lazily created shared instance: a source id, a
 * tag, a target activity class name and a source name. Each setter that starts with reset() wipes
 * those four values first, so the last such setter defines the whole context; enabled, the
 * category label and mainActivityName survive it. startTargetActivity launches the stored target,
 * or the main activity when none is set, and adds tab extras for the main activity.
 */
package com.solrino.collect.publish;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.appinit.AppResources;

import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataTag;

/**
 * 发布页面入口管理，通过设置入口，启动对应的发布Activity
 */
public class PublishParams {
    public static final String KEY_MEDIA_TYPE = "media_type";
    public static String KEY_ACTIVE_TAB = "active_tab";
    public static String KEY_MAIN_SUB_TAB = "main_sub_tab";
    public static String MAIN_FOLLOW_TAB = "main_follow";
    public static String lastSourceName;
    public static int activeTab;
    private static PublishParams instance;
    /**
     * Built from the app's package name when the instance is created; the tag setters store this
     * same value as their target.
     */
    public String mainActivityName = AppResources.getInstance().getContext().getPackageName()
            + ".main.MainActivity";
    private long sourceId;
    private DataTag tag;
    private String targetPage;
    private String sourceName;
    private boolean enabled;
    private DataCategoryLabel categoryLabel;

    private PublishParams() {
    }

    private String resolveTargetActivity() {
        if (TextUtils.isEmpty(targetPage)) {
            return mainActivityName;
        }

        return targetPage;
    }

    public static PublishParams getInstance() {
        if (instance == null) {
            instance = new PublishParams();
        }
        return instance;
    }

    public void reset() {
        sourceId = 0;
        tag = null;
        targetPage = null;
        sourceName = null;
    }

    public long getSourceId() {
        return sourceId;
    }

    public DataCategoryLabel getCategoryLabel() {
        return categoryLabel;
    }

    public DataTag getTag() {
        return tag;
    }

    public String getSourceName() {
        return sourceName;
    }

    public boolean isMainTarget() {
        // True both when no target was set and when a tag setter stored mainActivityName, so
        // either case gets the tab extras in startTargetActivity.
        return TextUtils.isEmpty(targetPage) || mainActivityName.equals(targetPage);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void startTargetActivity(Context context, int defaultMediaType) {
        String target = PublishParams.getInstance().resolveTargetActivity();
        // ComponentName(context, className) looks the class up inside the context's own package,
        // so target must be a fully qualified activity class of this app.
        ComponentName cn = new ComponentName(context, target);
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra(KEY_MEDIA_TYPE, defaultMediaType);

        if (isMainTarget()) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_ACTIVE_TAB, PublishParams.activeTab);
            bundle.putString(KEY_MAIN_SUB_TAB, MAIN_FOLLOW_TAB);
            intent.putExtras(bundle);
        }

        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing instance of the
        // target and delivers this intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }

    public void setSourceId(long id) {
        reset();
        this.sourceId = id;
    }

    public void setTag(DataTag tag) {
        setTagAndTarget(tag, mainActivityName);
    }

    public void setTagAndTarget(DataTag tag, String target) {
        reset();
        this.tag = tag;
        this.targetPage = target;
    }

    public void setTagSourceAndTarget(DataTag tag, long sourceId, String target) {
        reset();
        this.tag = tag;
        this.sourceId = sourceId;
        this.targetPage = target;
    }

    public void setMainActivityName(String mainActivity) {
        this.mainActivityName = mainActivity;
    }

    public void setSourceName(String name) {
        this.sourceName = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Unlike the other tag setters this skips reset(), so sourceName survives. A tagId of 0 or
     * below, or an empty name, stores a null tag: setTagById(0, "x", 7) leaves sourceId 7, tag
     * null and the main activity as target.
     */
    public void setTagById(int tagId, String tagName, long sourceId) {
        this.sourceId = sourceId;
        if (tagId > 0 && !TextUtils.isEmpty(tagName)) {
            DataTag tag = new DataTag();
            tag.setId(tagId);
            tag.setName(tagName);
            this.tag = tag;
        } else {
            this.tag = null;
        }
        this.targetPage = mainActivityName;
    }
}
