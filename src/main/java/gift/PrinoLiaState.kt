package gift

import app.state.StateRecord
import com.solrino.data.gift.DataGiftCardResp
import com.solrino.person.R

/**
 * Every field has a default, so PrinoLiaState() builds an empty state.
 */
data class PrinoLiaState(
    val accountId: Long = 0,
    val prinoLia: DataGiftCardResp? = null,
    val showSwitcher: Boolean = false,
    val progressItems: List<StateRecord>? = null,
    val backgroundResource: Int = R.drawable.person_bg_gift_wall_entry,
) {
}
