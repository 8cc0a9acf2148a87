/*
 * Mutable holder pairing a show flag with an optional DataGuardSealActivity.
 */
package app.person.state

import com.solrino.data.guard.DataGuardSealActivity

data class GuardShowData(var isShow: Boolean, var dataGuardSealActivity: DataGuardSealActivity?)
