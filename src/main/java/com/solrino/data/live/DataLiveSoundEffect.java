/*
 * Describes one selectable sound effect by name, cover resource id and effect id, and the
 * ID_SOUND_* constants supply the id values. The static getRandomEffect picks one id from a fixed
 * subset of those constants and uses no instance state.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

import java.util.Random;

/**
 * 音效项bean。存储名称，封面id
 */

public class DataLiveSoundEffect implements BaseData {
    /**
     * Effect ids run from 0 to 8, and no constant uses 3.
     */
    public static final int ID_SOUND_ORIGIN = 0;
    public static final int ID_SOUND_RECORD = 1;
    public static final int ID_SOUND_KTV = 2;
    public static final int ID_SOUND_GAD_SONG = 4;
    public static final int ID_SOUND_SISTER = 5;
    public static final int ID_SOUND_UNCLE = 6;
    public static final int ID_SOUND_SCROPIO = 7;
    public static final int ID_SOUND_CAT_MAN = 8;
    /**
     * 效果名称
     */
    private String effectName;
    /**
     * 效果封面
     */
    private int coverRes;
    /**
     * 音效id
     */
    private int id;

    public DataLiveSoundEffect() {
    }

    public DataLiveSoundEffect(String effectName, int coverRes, int id) {
        this.effectName = effectName;
        this.coverRes = coverRes;
        this.id = id;
    }


    /**
     * 获取随机特效
     */
    public static int getRandomEffect() {
        // nextInt(6) yields 0 to 5, one index per array entry, so ID_SOUND_GAD_SONG and
        // ID_SOUND_UNCLE are never returned. For example, index 3 returns ID_SOUND_SISTER, which
        // is 5. A new Random is created on every call.
        Random rand = new Random();
        int randNum = rand.nextInt(6);
        int[] randomEffectArray = new int[]{DataLiveSoundEffect.ID_SOUND_ORIGIN,
                DataLiveSoundEffect.ID_SOUND_RECORD,
                DataLiveSoundEffect.ID_SOUND_KTV,
                DataLiveSoundEffect.ID_SOUND_SISTER,
                DataLiveSoundEffect.ID_SOUND_SCROPIO,
                DataLiveSoundEffect.ID_SOUND_CAT_MAN
        };
        return randomEffectArray[randNum];
    }

    public int getCoverRes() {
        return coverRes;
    }

    public String getEffectName() {
        return effectName;
    }

    public int getId() {
        return id;
    }

    public void setCoverRes(int coverRes) {
        this.coverRes = coverRes;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public void setId(int id) {
        this.id = id;
    }

}
