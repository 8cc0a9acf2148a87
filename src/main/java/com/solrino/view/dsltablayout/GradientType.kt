package com.solrino.view.dsltablayout

/*** 渐变类型 ***/
@Retention(AnnotationRetention.SOURCE)
annotation class GradientType
