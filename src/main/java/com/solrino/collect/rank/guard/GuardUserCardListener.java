package com.solrino.collect.rank.guard;

/** 守护用户点击处理. */
public interface GuardUserCardListener {

    /** 展示用户点卡. */
    public void onShowUserCardClick(long uid, String nickname);

    /** 点击用户. */
    public void onUserClick(long uid);
}
