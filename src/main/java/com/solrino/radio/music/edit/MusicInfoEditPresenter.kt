/*
 * Sends one title or description edit for the held drama to the server and passes the updated menu
 * back to the view. Call setDrama first so that the request carries the drama id, because the id
 * falls back to 0 otherwise. A waiting dialog covers the request, and each callback dismisses it
 * only while the activity still exists.
 */
package com.solrino.radio.music.edit

import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.data.DataUploadMusicInfo
import com.solrino.radio.network.response.ResponseMusicMenuUpdate

class MusicInfoEditPresenter : BasePresenter2<DramaEditView>() {

    private var drama: DataRadioDrama? = null

    fun setDrama(drama: DataRadioDrama?) {
        this.drama = drama
    }

    fun updateMusicInfo(editType: Int?, editContent: String?) {
        // A null content passes this check and is still sent. Only an empty string is rejected,
        // and it returns before any dialog is shown.
        if (editContent != null && editContent.isEmpty()) {
            return
        }
        getUI()?.showWaitingDialog()
        val musicInfo = DataUploadMusicInfo().apply {
            // 1 edits the title, 2 the description
            when (editType) {
                // Any other editType, null included, sets neither field, so the request carries
                // only the id.
                1 -> title = editContent
                2 -> desc = editContent
            }
            id = drama?.radioDramaId ?: 0L
        }
        RadioRequests.getInstance()
            .updateMusicMenu(getUI()?.pageName, musicInfo, object : ApiResponseCallback<ResponseMusicMenuUpdate?>() {
                override fun onSuccess(data: ResponseMusicMenuUpdate?) {
                    if (this@MusicInfoEditPresenter.isActivityExist()) {
                        this@MusicInfoEditPresenter.getUI()?.dismissWaitingDialogIfShowing()
                        // showDrama runs only when the response reports success and also carries
                        // data, so a failed but delivered response just closes the dialog.
                        if (data?.isSuccess == true && data.data != null) {
                            this@MusicInfoEditPresenter.getUI()?.showDrama(data.data!!.musicMenuResp)
                        }
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    if (this@MusicInfoEditPresenter.isActivityExist()) {
                        this@MusicInfoEditPresenter.getUI()?.dismissWaitingDialogIfShowing()
                    }
                }
            })
    }
}
