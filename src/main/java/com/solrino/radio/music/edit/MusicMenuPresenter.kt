/*
 * Loads the category labels that can be attached to a music menu, and uploads a new cover picture
 * for the held drama. Label groups from the server are flattened by buildCategoryLabels into one
 * list of header and label items, and that list goes to the view's setCategories. joinLabelNames
 * turns a label list into one display string. Call setDrama before updateCoverPic so that the
 * upload carries the drama id, because 0 is sent otherwise.
 */
package com.solrino.radio.music.edit

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.data.home.tag.DataCategoryLabel
import com.solrino.data.home.tag.DataMenuLabel
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.data.DataUploadMusicInfo
import com.solrino.radio.network.response.ResponseMusicMenuLabelList
import com.solrino.radio.network.response.ResponseMusicMenuUpdate

class MusicMenuPresenter : BasePresenter2<DramaCategoryEditView>() {

    private val SEPARATOR = "、"

    private var drama: DataRadioDrama? = null

    /**
     * Returns null for a null list and an empty string for an empty list. For labels named A, B
     * and C the result is A、B、C: the separator follows each name except the last, because index <
     * size - 1 fails only for the final index.
     */
    fun joinLabelNames(labels: MutableList<DataCategoryLabel>?): String? {
        return labels?.let {
            val names = StringBuilder()
            it.indices.forEach { index ->
                names.append(it[index].name)
                if (index < it.size - 1) {
                    names.append(SEPARATOR)
                }
            }
            names.toString()
        }
    }

    fun setDrama(drama: DataRadioDrama?) {
        this.drama = drama
    }

    fun loadMenuLabels() {
        RadioRequests.getInstance()
            .fetchMusicMenuLabels(getUI()?.pageName, object : ApiResponseCallback<ResponseMusicMenuLabelList?>() {
                override fun onSuccess(data: ResponseMusicMenuLabelList?) {
                    // A failed or empty response is dropped without notice, and onFailure2 is also
                    // empty, so the view keeps whatever categories it already had.
                    if (this@MusicMenuPresenter.isActivityExist() && data?.isSuccess == true && data.data != null) {
                        val labelList = data.data?.musicMenuLabelRespList
                        val tags = buildCategoryLabels(labelList)
                        // An empty flattened list never reaches the view, which leaves the
                        // previous categories in place.
                        if (tags.size > 0) {
                            this@MusicMenuPresenter.getUI()?.setCategories(tags)
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {}
            })
    }

    // Flattens the menu labels into a list where each non-empty group has a header item (type 1)
    // followed by its labels (type 2)
    private fun buildCategoryLabels(
        labelList: List<DataMenuLabel>?
    ): MutableList<DataCategoryLabel> {
        val tags = mutableListOf<DataCategoryLabel>()
        // A null group list, or a group whose categoryLabelRespList is null, adds nothing.
        labelList?.forEach { menuLabel ->
            menuLabel.categoryLabelRespList?.let { categories ->
                if (categories.size > 0) {
                    val header = DataCategoryLabel()
                    header.itemType = 1
                    header.menuLabel = menuLabel
                    tags.add(header)
                }
                // A group with two labels adds three items: its header, then both labels. The
                // label objects from the response are marked in place and added as they are, not
                // copied.
                categories.forEach { category ->
                    category.itemType = 2
                    tags.add(category)
                }
            }
        }
        return tags
    }

    fun updateCoverPic(coverPic: String?) {
        // A null cover skips both the dialog and the request, while an empty string is still
        // uploaded.
        if (coverPic != null) {
            getUI()?.showWaitingDialog()
            val musicInfo = DataUploadMusicInfo().apply {
                id = drama?.radioDramaId ?: 0L
                this.coverPic = coverPic
            }
            RadioRequests.getInstance()
                .updateMusicMenu(getUI()?.pageName, musicInfo, object : ApiResponseCallback<ResponseMusicMenuUpdate?>() {
                    override fun onSuccess(data: ResponseMusicMenuUpdate?) {
                        if (this@MusicMenuPresenter.isActivityExist()) {
                            this@MusicMenuPresenter.getUI()?.dismissWaitingDialogIfShowing()
                            // showDramaInfo gets the updated menu only on a successful response
                            // that carries data.
                            if (data?.isSuccess == true && data.data != null) {
                                this@MusicMenuPresenter.getUI()?.showDramaInfo(data.data!!.musicMenuResp)
                            }
                        }
                    }

                    override fun onFailure2(throwable: Throwable) {
                        if (this@MusicMenuPresenter.isActivityExist()) {
                            this@MusicMenuPresenter.getUI()?.dismissWaitingDialogIfShowing()
                        }
                    }
                })
        }
    }
}
