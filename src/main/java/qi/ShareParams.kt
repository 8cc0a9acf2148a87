package qi

/**
 * The fields of one WeChat share request, as WechatShareImpl.convert fills them from a
 * ShareDataBean: the text's title and description, the local image path, the web page and video
 * urls, the mini program's page path, id and user name, the thumbnail url and the preview flag.
 */
data class ShareParams(
    val title: String? = null,
    val description: String? = null,
    val imagePath: String? = null,
    val webUrl: String? = null,
    val videoUrl: String? = null,
    val miniProgramPath: String? = null,
    val thumbUrl: String? = null,
    val miniProgramId: String? = null,
    val miniProgramUserName: String? = null,
    val preview: Boolean = false,
)
