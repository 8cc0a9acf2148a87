/*
 * Handles the result of a favorite request for a radio drama. FavoriteCallback, nested in
 * FavoriteClickListener, ignores failures. On success it marks the current data as favorited,
 * hides the collection button, shows a toast, and broadcasts the change over the event bus.
 */
package com.solrino.person.search.view

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.base.ResponseNoData
import com.solrino.base.event.ActionEvent
import app.eventbus.EventBusHelper
import com.solrino.base.network.ApiCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.event.DramaFavoriteEvent
import com.solrino.person.R

class SearchPostDramaView{

    inner class FavoriteClickListener(private val context: Context?) {
        inner class FavoriteCallback(private val radioDrama: DataRadioDrama) : ApiCallback<Any?>() {
            override fun onFailure2(error: Throwable) {

            }

            /**
             * Casts the untyped payload to ResponseNoData?; the value is not read afterwards.
             */
            override fun onSuccess(data: Any?) {
                onFavoriteSuccess(data as ResponseNoData?)
            }

            fun onFavoriteSuccess(data: ResponseNoData?) {
                mData?.apply {
                    isFavorite = 1
                    findViewById<AppCompatTextView>(R.id.tv_drama_collection)?.visibility = View.GONE
                    val isPersonDrama: Boolean = isPersonDrama(bizType)
                    // isPersonDrama(bizType) picks the personal or group success message; with a
                    // null context the text is null.
                    val text = if (isPersonDrama) {
                        context?.resources?.getString(R.string.person_drama_favorite_success)
                    } else {
                        context?.resources?.getString(R.string.group_drama_collection_success)
                    }
                    ToastUtils.showToast(text)
                }
                // Both events are posted even when mData is null. They are keyed by the drama
                // passed to the callback rather than by mData.
                EventBusHelper.post(ActionEvent(1, radioDrama.radioDramaId, 1))
                EventBusHelper.post(DramaFavoriteEvent(true, radioDrama.radioDramaId))
            }
        }
    }
}
