/*
 * Runs an image-picking flow: a SelectImage intent remembers the requested type and emits a
 * ToSelect event for the UI, and a later SelectResult intent publishes the chosen uri into state,
 * tagged with that type. SelectImage should come before its SelectResult, or the result carries
 * whatever type was stored last.
 */
package com.solrino.base.baseclass.mvi

import android.net.Uri
import com.solrino.base.baseclass.mvi.extension.createStore
import com.solrino.base.baseclass.mvi.internal.IUIEvent
import com.solrino.base.baseclass.mvi.internal.IUIState
import com.solrino.base.baseclass.mvi.internal.MutableUiStore
import com.solrino.base.baseclass.mvi.internal.MviStore

open class ImageViewModel : BaseMviViewModel() {
    companion object{
        const val TAG = "ImageViewModel"
    }

    private val stateHolder = createStore(ImageState())

    private val resolveStore: MutableUiStore<ImageState, IUIEvent>
        get() = stateHolder.value
    val store: MviStore<ImageState, IUIEvent> = resolveStore

    /**
     * Set by each SelectImage and read by the next SelectResult; starts at 0.
     */
    var imageType : Int? = 0

    override fun handleIntent(intent: MviIntent) {
        if (intent is ImageIntent.SelectImage){
            imageType = intent.requestType
            resolveStore.sendEvent(ImageEvent.ToSelect(intent.isCopy))
        }else if(intent is ImageIntent.SelectResult){
            // Pre-increment yields 1, 2, 3 and so on, and the seq field keeps each new ImageInfo
            // unequal to the previous one even when the uri and type repeat.
            val seq = ++sequence
            resolveStore.setState {
                it.copy(selectImage = ImageInfo(intent.imageUri, imageType, seq))
            }
        }
    }
    data class ImageState(
        var selectImage: ImageInfo ?= ImageInfo()
    ): IUIState

    sealed class ImageEvent: IUIEvent{
        /**
         * Carries the intent's isCopy flag under the name crop.
         */
        data class ToSelect(var crop : Boolean = false): ImageEvent()
    }

    sealed class ImageIntent: MviIntent{
        data class SelectImage(var requestType : Int? = 0, var isCopy:Boolean = false) : ImageIntent()
        data class SelectResult(var imageUri : Uri?) : ImageIntent()
    }
    data class ImageInfo(
        var imageUri : Uri? = null,
        var imageType: Int? = 0,
        var seq: Long = 0L
    )
    private var sequence = 0L;
}
