package com.solrino.collect.search.data

import com.solrino.base.network.BaseData
import com.solrino.data.read.Book

/**
 * @desc 搜索-小说类目-返回数据实体类
 */
data class DataNovelCategoryPageResp(
    //分类id
    var categoryId: Int = 0,
    //分类名称
    var categoryName: String? = "",
    //书籍信息
    var novelV2Resps: MutableList<Book>? = null,
    //背景图
    var backGroupPic: String? = "",
    //是否有更多,true:有,false：无
    var isMore: Boolean = false,
    //跳转链接
    var schemaUrl: String? = "",
) : BaseData
