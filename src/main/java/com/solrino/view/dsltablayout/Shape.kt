package com.solrino.view.dsltablayout

/** 图形形状 **/
@Retention(AnnotationRetention.SOURCE)
annotation class Shape
