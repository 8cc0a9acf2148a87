/*
 * One background music track with its name, author, file path and length, a play status, creation
 * and update times, a raw JSON string, var1, var2 and an int id. It implements Serializable, so it
 * can travel in an Intent or Bundle extra, and every field is a primitive or String, so default
 * serialization covers them all. Getters and setters only move values; no field is derived from
 * another.
 */
package com.solrino.room.core.bean;

import java.io.Serializable;

/**
 * A background music track of the live room: its file, tags, play state and the row it is stored in.
 */
public class LiveMusicBean implements Serializable {

    /**
     * The class declares no serialVersionUID, so Java computes one from the class shape; adding or
     * changing a member makes copies serialized earlier fail to read back.
     */
    private int id;
    private String musicName;
    private String musicAuthor;
    private String musicPath;
    private long musicLength;
    private int playStatus;
    private long createTime;
    private long updateTime;
    /**
     * jsonString is kept as an opaque string; nothing here parses it or keeps it in step with the
     * other fields.
     */
    private String jsonString;
    private int var1;
    private long var2;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicAuthor() {
        return musicAuthor;
    }

    public void setMusicAuthor(String musicAuthor) {
        this.musicAuthor = musicAuthor;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public long getMusicLength() {
        return musicLength;
    }

    public void setMusicLength(long musicLength) {
        this.musicLength = musicLength;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public int getVar1() {
        return var1;
    }

    public void setVar1(int var1) {
        this.var1 = var1;
    }

    public long getVar2() {
        return var2;
    }

    public void setVar2(long var2) {
        this.var2 = var2;
    }
}
