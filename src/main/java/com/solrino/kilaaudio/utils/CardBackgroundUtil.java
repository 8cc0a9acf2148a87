/*
 * Maps a level or index onto one of six entries in colour and drawable array resources, so values
 * repeat every six: level 13 gives index 1. Each method opens a TypedArray, reads one entry with a
 * fixed fallback for a missing entry, and recycles the array before returning.
 */
package com.solrino.kilaaudio.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;

/**
 * @描述: 动态卡片颜色等级生成
 */
public class CardBackgroundUtil {

    public static int getGroupDynamicCardBg(Context context, long gettingLevel) {
        TypedArray mGroupCardBg = context.getResources().obtainTypedArray(R.array.group_dynamic_card_bg);
        int index = (int) (gettingLevel % 6);
        int bgColor = mGroupCardBg.getColor(index, Color.parseColor("#DBE6FF"));
        mGroupCardBg.recycle();
        return bgColor;
    }

    /**
     * 透明度为30%的颜色
     */
    public static int getGroupDynamicCardBg30Alpha(Context context, long gettingLevel) {
        TypedArray mGroupCardBg = context.getResources()
                .obtainTypedArray(R.array.group_dynamic_card_bg_30alpha);
        // Same modulo as getGroupDynamicCardBg, so one level picks matching entries from both
        // colour arrays.
        int index = (int) (gettingLevel % 6);
        int bgColor = mGroupCardBg.getColor(index, Color.parseColor("#F3F7FF"));
        mGroupCardBg.recycle();
        return bgColor;
    }

    /**
     * 根据索引获取派对房游戏列表背景
     *
     * @param id 索引
     * @return 对应背景
     */
    public static int getPartyGameBg(int id) {
        // Takes the application context from AppInitializer because no context is passed in; the
        // fallback drawable is used when the entry has no resource id.
        Context context = AppInitializer.getInstance().getContext();
        TypedArray mGroupCardBg = context.getResources()
                .obtainTypedArray(R.array.party_game_bg);
        int bgResource = mGroupCardBg.getResourceId(id % 6, R.drawable.party_bg_one);
        mGroupCardBg.recycle();

        return bgResource;
    }
}
