/*
 * Holds one instance of each of eighteen app-wide services in a process-wide singleton, so modules
 * reach each other's features through ServiceHub.getInstance() rather than through concrete
 * classes. initServices fills every slot in one pass, using the caller's object where one is given
 * and a built-in default or no-op implementation otherwise. prepare runs that same pass with no
 * arguments, but only if it has not yet happened. Every property is lateinit, so reading one
 * before either call throws UninitializedPropertyAccessException.
 */
package account

import app.bridge.DefaultAccountService
import app.bridge.DefaultActivityLauncher
import bridge.DefaultAppShellService
import app.bridge.DefaultChatRoomService
import app.bridge.DefaultFragmentNavigator
import bridge.DefaultGiftModuleService
import app.bridge.DefaultHomeService
import app.bridge.DefaultLiveRoomService
import app.bridge.DefaultPanelProvider
import app.bridge.DefaultPaymentService
import app.bridge.DefaultPlatformService
import app.bridge.DefaultTokenProvider
import app.bridge.DefaultUserSession
import app.bridge.NoopFairyService
import app.bridge.NoopPlayerService
import app.bridge.NoopRadioService
import app.bridge.NoopRouterService
import app.bridge.NoopShareService
import app.chat.room.ChatRoomController
import app.radio.play.RadioPlayController
import app.fragment2.FragmentFactory
import com.solrino.router.share.ShareProvider
import hi.StringProvider
import race.RaceRouter
import player.PlayerService
import audio.AudioModuleApi

/**
 * 进程内服务中心（ServiceHub）。
 *
 * 说明：
 * - 各业务服务通过 [initServices] 注入
 * - 未传入（为 null）的服务使用对应的默认实现
 */
class ServiceHub {

    /**
     * The setters are private, so these slots change only through initServices, and each holds
     * whatever that call last assigned to it.
     */
    lateinit var accountService: UserSession
        private set
    lateinit var loginService: UserLoginDelegate
        private set
    lateinit var commonService: RoomPageHost
        private set
    lateinit var shareService: ShareProvider
        private set
    lateinit var audioModuleService: AudioModuleApi
        private set
    lateinit var chatService: GiftPanelLauncher
        private set
    lateinit var liveModuleService: LiveRoomDelegate
        private set
    lateinit var IMService: ChatRoomController
        private set
    lateinit var personService: PayDelegate
        private set
    lateinit var videoModuleService: PlayerService
        private set
    lateinit var groupModuleService: ProviderFactory
        private set
    lateinit var personModuleService: RaceRouter
        private set
    lateinit var giftModuleService: GiftPanelService
        private set
    lateinit var commonExpandService: RoomService
        private set
    lateinit var radioModuleService: RadioPlayController
        private set
    lateinit var appShellService: LiveConfigProvider
        private set
    lateinit var readerModuleService: FragmentFactory
        private set
    lateinit var mallModuleService: StringProvider
        private set

    /**
     * 注入业务服务实例，参数为 null 时使用对应的默认实现。
     *
     * @param accountService 账号服务
     * @param loginService 登录服务
     * @param commonService 公共服务
     * @param commonExpandService 公共扩展服务
     * @param personService 个人服务
     * @param imService IM 服务
     * @param groupModuleService 群组模块服务
     * @param videoModuleService 视频模块服务
     * @param liveModuleService 直播模块服务
     * @param chatService 聊天服务
     * @param readerModuleService 阅读模块服务
     * @param radioModuleService 电台模块服务
     * @param audioModuleService 音频模块服务
     * @param giftModuleService 礼物模块服务
     * @param personModuleService 个人模块服务
     * @param mallModuleService 商城模块服务
     * @param shareService 分享服务
     * @param appShellService 壳服务
     */
    fun initServices(
        accountService: UserSession? = null,
        loginService: UserLoginDelegate? = null,
        commonService: RoomPageHost? = null,
        shareService: ShareProvider? = null,
        audioModuleService: AudioModuleApi? = null,
        chatService: GiftPanelLauncher? = null,
        liveModuleService: LiveRoomDelegate? = null,
        imService: ChatRoomController? = null,
        personService: PayDelegate? = null,
        videoModuleService: PlayerService? = null,
        groupModuleService: ProviderFactory? = null,
        personModuleService: RaceRouter? = null,
        giftModuleService: GiftPanelService? = null,
        commonExpandService: RoomService? = null,
        radioModuleService: RadioPlayController? = null,
        appShellService: LiveConfigProvider? = null,
        readerModuleService: FragmentFactory? = null,
        mallModuleService: StringProvider? = null,
    ) {
        // Every slot is assigned on each call, so a later call also replaces services set earlier.
        // For example, after initServices(shareService = s), only shareService is s and the other
        // seventeen hold defaults. A second call with no arguments then swaps s for
        // NoopShareService.
        this.accountService = accountService ?: DefaultAccountService()
        this.loginService = loginService ?: DefaultUserSession()
        this.commonService = commonService ?: DefaultHomeService()
        this.commonExpandService = commonExpandService ?: DefaultPlatformService()
        this.personService = personService ?: DefaultPaymentService()
        this.IMService = imService ?: DefaultChatRoomService()
        this.groupModuleService = groupModuleService ?: DefaultPanelProvider()
        this.videoModuleService = videoModuleService ?: NoopPlayerService()
        this.liveModuleService = liveModuleService ?: DefaultLiveRoomService()
        this.chatService = chatService ?: DefaultActivityLauncher()
        this.readerModuleService = readerModuleService ?: NoopFairyService()
        this.radioModuleService = radioModuleService ?: NoopRadioService()
        this.audioModuleService = audioModuleService ?: DefaultFragmentNavigator()
        this.giftModuleService = giftModuleService ?: DefaultGiftModuleService()
        this.personModuleService = personModuleService ?: NoopRouterService()
        this.mallModuleService = mallModuleService ?: DefaultTokenProvider()
        this.shareService = shareService ?: NoopShareService()
        // shareService is assigned last here, though it is the fourth parameter. The order of
        // these assignments matters only to prepare, which looks at accountService alone.
        this.appShellService = appShellService ?: DefaultAppShellService()
    }

    /**
     * Makes sure every service is set: until initServices has run, it puts the default
     * implementations in place, so a service read before the app's setup does not throw. Once the
     * services are set it changes nothing.
     */
    fun prepare() {
        // Only accountService is checked because initServices assigns it in the same pass as all
        // the others. If it is already set, prepare returns without touching any slot, so services
        // injected earlier stay in place.
        if (!this::accountService.isInitialized) {
            initServices()
        }
    }

    /**
     * The single ServiceHub is built on the first getInstance call, and SYNCHRONIZED mode makes
     * concurrent first callers receive the same object.
     */
    companion object {
        // 单例：进程内全局可见
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceHub() }

        @JvmStatic
        fun getInstance(): ServiceHub {
            return lazyInstance
        }
    }
}
