package com.solrino.person.claw.radio

import com.solrino.base.baseclass.BaseView

/**
 * The claw radio screen: its two list tabs load and show on their own (ClawRadioView2), so the
 * screen itself takes no calls beyond BaseView's.
 */
interface ClawRadioPageView : BaseView
