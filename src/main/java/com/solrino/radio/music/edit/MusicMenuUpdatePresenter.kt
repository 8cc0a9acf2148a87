/*
 * Sends the labels picked for one radio drama to the server and passes the updated drama back to
 * the view. initFromBundle must run first, because it reads the drama id from the "key_radio"
 * entry. updateMusicMenuLabels then joins the label ids with commas, shows a waiting dialog and
 * issues the request through RadioRequests. On success or failure it dismisses the dialog, but
 * only while the activity still exists.
 */
package com.solrino.radio.music.edit

import android.os.Bundle

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiCallback
import com.solrino.data.home.tag.DataCategoryLabel
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.data.DataUploadMusicInfo
import com.solrino.radio.network.response.ResponseMusicMenuUpdate

class MusicMenuUpdatePresenter : BasePresenter2<DramaSaveView>() {

    /**
     * Stays 0 until initFromBundle runs; a null id from the drama is sent as 0.
     */
    private var radioDramaId: Long? = 0L

    private val separator = ","

    fun initFromBundle(bundle: Bundle) {
        // The cast throws if the bundle has no DataRadioDrama under "key_radio".
        val radioDrama = bundle.getSerializable("key_radio") as DataRadioDrama
        radioDramaId = radioDrama.radioDramaId
    }

    /**
     * 更新标签
     *
     * @param labels 选择的标签
     */
    fun updateMusicMenuLabels(labels: List<DataCategoryLabel>?) {
        if (labels == null) {
            return
        }
        ui?.showWaitingDialog()
        val builder = StringBuilder()
        // A separator is added only between ids, so ids 3, 7 and 9 give "3,7,9". An empty list
        // gives "" and the request is still sent.
        for (i in labels.indices) {
            builder.append(labels[i].id)
            if (i < labels.size - 1) {
                builder.append(separator)
            }
        }

        val uploadMusicInfo = DataUploadMusicInfo()
        uploadMusicInfo.id = radioDramaId ?: 0L
        uploadMusicInfo.labelIds = builder.toString()
        uploadMusicInfo.labelIds = builder.toString()
        RadioRequests.getInstance().updateMusicMenu(ui?.getPageName(), uploadMusicInfo,
            object : ApiCallback<ResponseMusicMenuUpdate>() {
                override fun onSuccess(response: ResponseMusicMenuUpdate?) {
                    if (isActivityExist) {
                        ui.dismissWaitingDialogIfShowing()
                        // saveDrama is reached only for a successful response that carries data;
                        // any other response only closes the dialog.
                        if (response != null && response.isSuccess && response.data != null) {
                            val drama = response.data.musicMenuResp
                            ui.saveDrama(drama)
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (isActivityExist) {
                        ui?.dismissWaitingDialogIfShowing()
                    }
                }
            })
    }

}
