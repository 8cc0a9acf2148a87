package com.solrino.room.pk.part.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import room.binding.PkPrepareBinding

/**
 * The PK card's preparing stage (prepare_view of live_pk_card_layout): the preparing line and the
 * name of the host who sponsored the PK, which PkCardWidget sets while the PK is preparing.
 */
class PKPrepareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: PkPrepareBinding

    init {
        orientation = VERTICAL
        binding = PkPrepareBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setSponsor(sponsorName: String?) {
        binding.tvSponsor.text = sponsorName
    }
}
