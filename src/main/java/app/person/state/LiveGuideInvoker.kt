/*
 * Captures a fixed set of profile inputs and turns them into a state reducer over
 * PersonalInfoState. invoke passes every captured value, then the incoming state, to
 * ProfileViewModel.buildState and returns what that call builds. The Ref.ObjectRef and
 * Ref.BooleanRef fields are shared mutable boxes, so buildState sees their contents at the time of
 * the call. The plain fields keep the values given at construction.
 */
package app.person.state

import com.solrino.data.person.DataPersonalCommunicateResp
import com.solrino.live.network.entity.data.DataLogin
import kotlin.jvm.internal.Ref

class LiveGuideInvoker(
    val `$viewModel`: ProfileViewModel,
    val `$showGuard`: Boolean,
    val `$isSelfView`: Boolean,
    val `$login`: DataLogin?,
    val `$personInfo`: Ref.ObjectRef<DataProfileCollect?>,
    val `$tabItems`: Ref.ObjectRef<List<PersonalTabItem?>>,
    val `$topFans`: DataPersonalCommunicateResp?,
    val `$apiStatus`: String?,
    val `$onUpdateGuardShowData`: Ref.BooleanRef,
    val `$festivalConfig`: Ref.ObjectRef<DataPeiFeedFestivalGetConfig?>,
    val `$requestNextConfig`: Ref.BooleanRef,
    val `$nobleConfigList`: Ref.ObjectRef<MutableList<DataNobleConfigList?>>,
    val `$nobleConfigLoadedSuccess`: Boolean,
    val `$loadNobleConfig`: Boolean,
    val `$isSystemBarVisible`: Boolean,
    val `$fetchPageData`: Ref.BooleanRef,
    val `$onPersonalityItemUpdate`: Ref.BooleanRef,
    val `$requestPersonalModels`: Ref.BooleanRef,
    val `$onVoiceSignatureStateSwitch`: Ref.BooleanRef,
    val `$deleteVoiceSignatureState`: Ref.BooleanRef,
    val `$friendStatus`: String,
    val `$directShowGuard`: Boolean,
    val `$showLiveGuide`: Boolean,
    val `$isShieldFriend`: Boolean,
    val `$faceImage`: String,
    val `$isBloggerAuth`: Boolean,
    val `$agentId`: Int,
) : Function1<PersonalInfoState, PersonalInfoState> {
    /**
     * The argument order must match buildState's parameter list exactly, with the current state
     * passed last.
     */
    override fun invoke(execute: PersonalInfoState): PersonalInfoState {
        return ProfileViewModel.buildState(
            `$viewModel`, `$showGuard`, `$isSelfView`, `$login`, `$personInfo`, `$tabItems`, `$topFans`, `$apiStatus`, `$onUpdateGuardShowData`,
            `$festivalConfig`, `$requestNextConfig`, `$nobleConfigList`, `$nobleConfigLoadedSuccess`,
            `$loadNobleConfig`, `$isSystemBarVisible`, `$fetchPageData`,
            `$onPersonalityItemUpdate`, `$requestPersonalModels`, `$onVoiceSignatureStateSwitch`, `$deleteVoiceSignatureState`, `$friendStatus`,
            `$directShowGuard`, `$showLiveGuide`, `$isShieldFriend`, `$faceImage`, `$isBloggerAuth`, `$agentId`, execute
        )
    }
}
