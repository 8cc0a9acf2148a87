package com.solrino.radio.play.captions

/**
 * What a caption list view offers its page: the captions, the playing position, the locate icon's
 * margin, the text alignment and the click listener ([CaptionScrollView] implements it).
 */
interface GroupGiftTabMyGroupPresenter {

    fun updatePosition(playProgress: Long)

    fun setRadioCaptions(radioCaptionsList: List<CaptionItem>)

    fun getCurrentLineRadioCaptions(): CaptionItem?

    fun getRadioCaptionsList(): MutableList<CaptionItem>

    fun setLocationMarginBottom(marginBottom: Float)

    fun setOnCaptionClickListener(captionClickListener: CaptionClickListener?)

    fun setTextGravity(gravity: Int)
}
