package com.solrino.person.personal.center.theme.view

import android.content.Context
import android.util.AttributeSet
import com.solrino.person.personal.view.PersonalInfoCardView

/**
 * The info card of the themed layouts (activity_user_profile, layout_personal_list): the same card as
 * [PersonalInfoCardView], which UserProfileActivity looks it up as.
 */
class PersonalInfoCardViewTheme @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PersonalInfoCardView(context, attrs, defStyleAttr)
