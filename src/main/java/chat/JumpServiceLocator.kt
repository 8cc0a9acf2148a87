/*
 * Keeps one process-wide set of thirteen navigator objects, reached through getInstance.
 * setServices must run before any field is read: every field is lateinit, so reading one earlier
 * throws UninitializedPropertyAccessException. Each call to setServices reassigns all thirteen
 * fields. Any argument left null is filled with a new default router. Because every setter is
 * private, setServices is the only way callers can change these services.
 */
package chat

import app.jump.AppJumpRouter
import app.jump.BookJumpRouter
import app.jump.DefaultAppShellService
import app.jump.DefaultTimelineCallback
import app.jump.EmptyJumpRouter
import app.jump.ExtraJumpRouter
import app.jump.FeedJumpRouter
import app.jump.GiftJumpRouter
import app.jump.LiveRoomJumpRouter
import app.jump.MiscJumpRouter
import app.jump.NovelJumpRouter
import app.jump.RadioJumpRouter
import app.jump.UserJumpRouter
import kotlin.jvm.JvmStatic

/**
 * 描述　:跳转服务定位类
 */
class JumpServiceLocator {
    // 在调用setServices之前访问会抛出未初始化异常
    lateinit var appJumpService: MainNavigator
        /**
         * The private setter keeps outside code from swapping a single service; replacing any of
         * them means calling setServices again.
         */
        private set
    lateinit var appShellService: GuestNavigator
        private set
    lateinit var liveJumpService: LiveNavigator
        private set
    lateinit var radioJumpService: RadioNavigator
        private set
    lateinit var personJumpService: LoginNavigator
        private set
    lateinit var videoJumpService: ContentNavigator
        private set
    lateinit var imJumpService: VideoNavigator
        private set
    lateinit var novelJumpService: NovelNavigator
        private set
    lateinit var groupJumpService: TimelineNavigator
        private set
    lateinit var giftJumpService: GiftNavigator
        private set
    lateinit var mallJumpService: GoodsNavigator
        private set
    lateinit var commentJumpService: BaseNavigator
        private set
    lateinit var readerJumpService: ReadNavigator
        private set

    // 未传入的服务使用默认实现
    @JvmOverloads
    fun setServices(
        appJumpService: MainNavigator? = null,
        appShellService: GuestNavigator? = null,
        liveJumpService: LiveNavigator? = null,
        radioJumpService: RadioNavigator? = null,
        personJumpService: LoginNavigator? = null,
        videoJumpService: ContentNavigator? = null,
        imJumpService: VideoNavigator? = null,
        novelJumpService: NovelNavigator? = null,
        groupJumpService: TimelineNavigator? = null,
        giftJumpService: GiftNavigator? = null,
        mallJumpService: GoodsNavigator? = null,
        commentJumpService: BaseNavigator? = null,
        readerJumpService: ReadNavigator? = null
    ) {
        // An argument that is null, or that Java callers leave out through the generated
        // overloads, is replaced by a fresh default. A later call that passes only appJumpService
        // therefore resets the other twelve services to defaults instead of keeping the earlier
        // ones.
        this.appJumpService = appJumpService ?: AppJumpRouter()
        this.appShellService = appShellService ?: DefaultAppShellService()
        this.liveJumpService = liveJumpService ?: LiveRoomJumpRouter()
        this.radioJumpService = radioJumpService ?: RadioJumpRouter()
        this.personJumpService = personJumpService ?: UserJumpRouter()
        this.videoJumpService = videoJumpService ?: DefaultTimelineCallback()
        this.imJumpService = imJumpService ?: ExtraJumpRouter()
        this.novelJumpService = novelJumpService ?: NovelJumpRouter()
        this.groupJumpService = groupJumpService ?: FeedJumpRouter()
        this.giftJumpService = giftJumpService ?: GiftJumpRouter()
        this.mallJumpService = mallJumpService ?: MiscJumpRouter()
        this.commentJumpService = commentJumpService ?: EmptyJumpRouter()
        this.readerJumpService = readerJumpService ?: BookJumpRouter()
    }

    companion object {
        /**
         * In SYNCHRONIZED mode, threads racing on the first getInstance still build exactly one
         * JumpServiceLocator. Every later call returns that same object, so all callers share the
         * services set by setServices.
         */
        private val lazyInstance: JumpServiceLocator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            JumpServiceLocator()
        }

        @JvmStatic
        fun getInstance(): JumpServiceLocator {
            return lazyInstance
        }
    }
}
