package publishtype

import com.solrino.collect.R
import com.solrino.collect.publish.data.DataPublishType

/**
 * The rows of the publish entrance page, in the order they are shown. Each row's publishType is the
 * value PublishSelectActivity.handlePublishType acts on.
 */
object PublishTypeProvider {

    @JvmStatic
    fun getPublishTypes(): List<DataPublishType> {
        return listOf(
            DataPublishType(DataPublishType.PUBLISH_TYPE_LIVING, titleResId = R.string.publish_type_living),
            DataPublishType(DataPublishType.PUBLISH_TYPE_POST, titleResId = R.string.publish_type_post),
            DataPublishType(DataPublishType.PUBLISH_TYPE_DYNAMIC, titleResId = R.string.publish_type_dynamic),
            DataPublishType(DataPublishType.PUBLISH_TYPE_AUDIO_POST, titleResId = R.string.publish_type_audio_post),
            DataPublishType(DataPublishType.PUBLISH_TYPE_AUDIO_DYNAMIC, titleResId = R.string.publish_type_audio_dynamic),
            DataPublishType(DataPublishType.PUBLISH_TYPE_FIND_SHOP, titleResId = R.string.publish_type_find_shop),
        )
    }
}
