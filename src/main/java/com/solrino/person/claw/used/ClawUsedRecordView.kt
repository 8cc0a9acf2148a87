package com.solrino.person.claw.used

import com.solrino.base.baseclass.BaseView

/**
 * The claw usage record screen: its tabs' ClawUsedListFragment pages load their records
 * themselves (ClawUsedView), so the screen takes no calls beyond BaseView's.
 */
interface ClawUsedRecordView : BaseView
