/*
 * Plays a pet's idle and action animations on a VapAnimView, with a default image and a light
 * sphere image beside it. startAnim records the file for its type, sets looping, stops any running
 * playback and starts the new file. The player listener then decides, on each destroy, whether to
 * fall back to idle, replay the action or show the default image, using the page-resumed flag from
 * changePetAnimState. Frame, loop-end, destroy and finish events are forwarded to petAnimCallback,
 * and detaching from the window calls reset, which releases the player, drops the callback and
 * files and restores every transform.
 */
package com.solrino.sharedbox.pet.petAnim

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.sharedbox.R
import app.log.AppLogger
import java.io.File

class PetVapAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PetQuaviVio {
    /**
     * Idle file played when the listener falls back to idle after a destroy.
     */
    private var idleFile: File? = null
    private var animFile: File? = null
    /**
     * Holds TYPE_IDLE or TYPE_ANIM; mCurrentPetAnimState reads and writes this same field.
     */
    private var petAnimState = TYPE_IDLE
    var petAnimCallback: PetAnimCallback? = null
    /**
     * Set only by changePetAnimState and left unchanged by reset. When false, falling back to idle
     * shows the default image instead of playing.
     */
    private var pageResumed = true

    /**
     * Looked up on first access. init inflates the layout before initPlayerListener first touches
     * petAnimView, so the lookup finds the view.
     */
    val petAnimView: VapAnimView by lazy { initPetAnim() }
    val ivPetDefault: ImageView by lazy { initPetDefault() }
    /**
     * First access also sets the sphere drawable, so resetViewTransform's first call both loads
     * and hides it.
     */
    val ivLightSphereView: ImageView by lazy { initLightSphere() }

    var mCurrentPetAnimState: Int
        get() { return petAnimState }
        set(value) { petAnimState = value }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pet_anim_layout, this, true)
        initPlayerListener()
    }

    private fun initPetAnim(): VapAnimView {
        return findViewById(R.id.pet_anim)
    }

    private fun initPetDefault(): ImageView {
        return findViewById(R.id.iv_pet_default)
    }

    private fun initLightSphere(): ImageView {
        return findViewById<ImageView>(R.id.iv_light_sphere).apply {
            setImageResource(R.drawable.live_pet_light_sphere_bg)
        }
    }

    private fun initPlayerListener() {
        // Replaces any previous listener; startAnim calls this again only when the player has
        // none.
        petAnimView.playerListener = object : PetQuaviVioListener(){
            override fun onAnimFrame(frmIndex: Int) {
                petAnimCallback?.onAnimFrame()
            }

            override fun onAnimLoopEnd() {
                super.onAnimLoopEnd()
                // Forwarded only when getLoopCount() is 0; other loop ends are not reported.
                if (petAnimView.getLoopCount() == 0) {
                    petAnimCallback?.onAnimLoopEnd()
                }
            }

            override fun onAnimDestroy() {
                AppLogger.playAnimInfo(TAG, "onAnimDestroy() isStopReq: ${petAnimView.isPlaying()}," +
                        " currentPetAnimState:${mCurrentPetAnimState}, loopCount: " +
                        "${petAnimView.getLoopCount()} + isPageResume: $pageResumed")

                // When isPlaying() reports true, the default image covers the player and nothing
                // restarts. Otherwise resumeIdleAnim picks what plays next.
                if (petAnimView.isPlaying()) {
                    // 已请求停止播放时显示默认图
                    ivPetDefault.visibility = View.VISIBLE
                } else {
                    resumeIdleAnim()
                }
                petAnimCallback?.onAnimDestroy()
            }
            override fun onAnimFinished() {
                ivPetDefault.visibility = View.VISIBLE
                petAnimCallback?.onAnimFinished()
            }

            private fun resumeIdleAnim() {
                // Evaluates as (action with loop count 0) or idle, and both of these fall back to
                // idle. For example, TYPE_ANIM with a loop count of 2 skips this branch and
                // replays animFile.
                if (mCurrentPetAnimState == TYPE_ANIM && petAnimView.getLoopCount() == 0 || mCurrentPetAnimState == TYPE_IDLE) {
                    mCurrentPetAnimState = TYPE_IDLE
                    idleFile?.let {
                        if (!pageResumed) {
                            ivPetDefault.visibility = View.VISIBLE
                        } else {
                            petAnimView.startPlay(it)
                        }
                        // Runs only when an idle file exists. With none, the state still becomes
                        // idle but nothing plays.
                        petAnimView.setIsLoopPlayer(true)
                    }
                } else if (mCurrentPetAnimState == TYPE_ANIM) {
                    // 动作动画循环未结束，继续播放
                    animFile?.let {
                        ivPetDefault.visibility = View.VISIBLE
                        petAnimView.startPlay(it)
                    }
                }
            }

            override fun hidePetDefault() {
                ivPetDefault.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Also runs from onDetachedFromWindow, so a detached view keeps no files or callback.
     */
    override fun reset() {
        petAnimView.release()
        petAnimCallback = null
        idleFile = null
        animFile = null
        petAnimState = TYPE_IDLE
        resetViewTransform()
    }

    override fun startAnim(animFile: File, type: Int, loopValue: Int) {
        // A missing file leaves the state, files and playback untouched.
        if (!animFile.exists()) {
            AppLogger.playAnimInfo(TAG, "startPetAnim hashCode:${hashCode()} " +
                    "file not exists, return")
            return
        }

        AppLogger.playAnimInfo(
            TAG, "startPetAnim hashCode:${hashCode()} anim type = $type, loopValue = $loopValue")
        when (type) {
            TYPE_ANIM -> {
                // The default image shows while the action starts; the listener's hidePetDefault
                // hides it.
                this.animFile = animFile
                ivPetDefault.visibility = View.VISIBLE
            }
            TYPE_IDLE -> {
                // A type other than these two stores no file but still becomes the current state.
                setIdleFile(animFile)
            }
        }
        mCurrentPetAnimState = type

        // For example, -1 or 0 sets the loop flag, while 3 calls setLoop(3).
        if (loopValue <= 0) {
            // 对于-1的情况，也当成无限循环
            petAnimView.setIsLoopPlayer(true)
        } else {
            petAnimView.setLoop(loopValue)
        }

        // Stops the running playback only after the loop settings are applied, and before the new
        // file starts.
        if (petAnimView.isRunning()) {
            stopPlay()
        }

        if (petAnimView.playerListener == null) {
            initPlayerListener()
        }
        petAnimView.startPlay(animFile)
    }

    /**
     * Uses the setLoop branch with Int.MAX_VALUE as the count, not the loop flag.
     */
    override fun startAnimForever(animFile: File, type: Int) {
        startAnim(animFile, type, Int.MAX_VALUE)
    }

    override fun resetViewTransform() {
        // Also undoes setViewMirror and setViewRotation, which change this view's scaleX and
        // rotation.
        this@PetVapAnimView.rotation = 0f
        this@PetVapAnimView.scaleX = 1f
        this@PetVapAnimView.scaleY = 1f
        petAnimView.visibility = VISIBLE
        petAnimView.scaleX = 1f
        petAnimView.scaleY = 1f
        petAnimView.alpha = 1f
        // After this only the player is visible: the default image is invisible and the sphere is
        // gone.
        ivPetDefault.visibility = INVISIBLE
        ivPetDefault.scaleX = 1f
        ivPetDefault.scaleY = 1f
        ivPetDefault.alpha = 1f
        ivLightSphereView.visibility = GONE
        ivLightSphereView.scaleX = 1f
        ivLightSphereView.scaleY = 1f
        ivLightSphereView.alpha = 1f
    }

    override fun getPetAnimCurrentState(): Int = mCurrentPetAnimState

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    fun restartPlay() {
        AppLogger.playAnimInfo(
            TAG,
            "restartPlay hashCode:${hashCode()} isStopReq:${petAnimView.isPlaying()}," +
            " loopCount:${petAnimView.getLoopCount()}, state:$petAnimState,idleFile:$idleFile"
        )
        // 仅在已请求停止时，按当前状态重新播放对应动画
        if (!petAnimView.isPlaying()) {
            // Nothing restarts unless isPlaying() reports true.
            return
        }
        // TYPE_ANIM picks the action file; any other state picks the idle file.
        val anim = if (petAnimState == TYPE_ANIM) { animFile } else { idleFile }
        anim?.let { file ->
            if (petAnimView.getLoopCount() > 0) {
                // Replays only with a positive loop count. A null file or a count of 0 does
                // nothing.
                petAnimView.startPlay(file)
            }
        }
    }

    fun stopPlay() {
        AppLogger.playAnimInfo(TAG, "stopPlay hashCode:${hashCode()} state:$petAnimState")
        petAnimView.stopPlay()
    }

    fun changePetAnimState(isResume: Boolean) {
        // Only stores the flag without starting or stopping playback. It takes effect the next
        // time the listener falls back to idle.
        pageResumed = isResume
        AppLogger.playAnimInfo(TAG, "changePetAnimState hashCode:${hashCode()} isPageResume:$pageResumed")
    }

    fun setIdleFile(idleFile: File) {
        // Only stored, not played. startAnim also sets it for TYPE_IDLE.
        this.idleFile = idleFile
    }

    override fun setViewMirror(isMirror: Boolean) {
        // Mirrors through a negative horizontal scale; resetViewTransform restores 1.
        val scale = if (isMirror) -1f else 1f
        this@PetVapAnimView.scaleX = scale
    }

    override fun setViewRotation(rotation: Float) {
        this@PetVapAnimView.rotation = rotation
    }

    override fun setPetDefaultImage(imageFile: File?) {
        imageFile?.let {
            // A null or missing file leaves the current default image as it is.
            if (it.exists().not()) return
            UxinImageLoader.getInstance().displayUrlWithOptions(
                ivPetDefault,
                it.absolutePath,
                ImageLoadOptions.create().enableCircleBorder()
            )
        }
    }

    companion object {
        const val TAG = "PetVapVideoView"
        const val TYPE_IDLE = 0
        const val TYPE_ANIM = 1
    }

    /**
     * onAnimDestroy has an empty default body, so implementers must supply only the other three.
     */
    interface PetAnimCallback {
        fun onAnimDestroy() {}

        fun onAnimFrame()

        fun onAnimLoopEnd()

        fun onAnimFinished()
    }
}
