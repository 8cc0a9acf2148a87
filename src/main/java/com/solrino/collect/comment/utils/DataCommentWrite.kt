package com.solrino.collect.comment.utils

/**
 * @Description 评论实体类
 **/
data class DataCommentWrite @JvmOverloads constructor(
    var rootId: Long = 0,
    var rootType: Int = 0,
    var parentId: Long = 0,
    var parentType: Int = 0,
    var danmakuTime: Long = 0,// 弹幕时间
    var firstLevelCommentId: Long = 0, // 一级评论ID
    var parentUid: Long = 0, // 被回复用户uid
    var rootSubId: Long = 0, // 根节点的SubId
    var contentUid: Long? = null, // 一级评论被回复者uid
    var isContentUserComment: Boolean? = null, // 是否回复一级评论的作者
    var contentCreateTime: Long? = null, // 一级评论创建时间
)
