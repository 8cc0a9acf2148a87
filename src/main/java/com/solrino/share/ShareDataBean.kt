/*
 * Holds the content for one share request. Only type is required, and @JvmOverloads lets Java
 * callers omit trailing optional arguments.
 */
package com.solrino.share

class ShareDataBean @JvmOverloads constructor(
    var type: Int,
    var title: String? = null,
    var text: String? = null,
    var imageUrl: String? = null,
    var webUrl: String? = null,
    var videoUrl: String? = null,
    var miniProgramPath: String? = null,
    var thumbUrl: String? = null,  //图片链接
    var miniProgramId: String? = null,
    var miniProgramUserName: String? = null,
    var preview: Boolean = false,
    var extra: String? = null
)
