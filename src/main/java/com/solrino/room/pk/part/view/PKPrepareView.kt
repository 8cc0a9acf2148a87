package com.solrino.room.pk.part.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import room.binding.PkPrepareBinding

/**
 * The PK card's "preparing" state: the preparing label and the name of the PK's sponsor, shown
 * while the PK waits to start (PkCardWidget.updateInPkPreparing).
 */
class PKPrepareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = PkPrepareBinding.inflate(LayoutInflater.from(context), this)

    /**
     * An empty name hides the sponsor line.
     */
    fun setSponsor(sponsorName: String?) {
        binding.tvSponsor.text = sponsorName
        binding.tvSponsor.visibility = if (sponsorName.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
