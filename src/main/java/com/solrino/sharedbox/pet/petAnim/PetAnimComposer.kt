/*
 * Drives the pet's on-screen animations: a light-sphere collapse and reappear sequence built from
 * AnimatorSets, frame playback started through PetVapAnimView.startAnim with a per-call
 * PetAnimCallback, VAP playback on a separate VapAnimView, and 300 ms ViewPropertyAnimator moves
 * that scale, fade, shift or slide plain Views. Most public methods are thin overloads that fill
 * in loop counts and null callbacks, then hand off to one worker method. The sphere sets and the
 * slide-in animator are held as weak references in two sets, so cancelAllAnimations can strip
 * their listeners and stop them. Animations started through animate() are not in those sets. Each
 * call that assigns petAnimCallback replaces the one set before, so only the latest caller hears
 * frame, finish and destroy events.
 */
package com.solrino.sharedbox.pet.petAnim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import java.io.File
import java.lang.ref.WeakReference

/**
 * 宠物动画组合处理器
 * 1. 负责编排多种动画（如：灯球扩散+宠物出现）
 */
class PetAnimComposer {
    /**
     * Weak references keep this composer from holding finished animators alive. WeakReference does
     * not override equals, so these sets match entries by identity, and removal needs the same
     * reference object that was added.
     */
    private val animators = mutableSetOf<WeakReference<ObjectAnimator>>()
    private val animatorSets = mutableSetOf<WeakReference<AnimatorSet>>()

    /**
     * Stops only animators registered through trackAnimator and trackAnimatorSet: the two sphere
     * sets and the slide-in animator. Moves started through view.animate(), such as the
     * scale-and-shift before pet playback or the fades, keep running.
     */
    fun cancelAllAnimations() {
        animators.removeAll { ref ->
            ref.get()?.let { animator ->
                try {
                    // Listeners are stripped before cancel, so cancelling delivers no
                    // onAnimationEnd. The tracking removal does not run, and neither do caller
                    // callbacks such as onPetChanged in playLightSphereAnimation or onAnimationEnd
                    // in appearPet and slideInFromRight.
                    animator.removeAllListeners()
                    if (animator.isRunning) {
                        animator.cancel()
                    }
                } catch (e: Exception) {
                }
            } == null
        }
        // The set is emptied here whatever the lambda above returned, so every reference, live or
        // already cleared, is dropped after the cancel pass.
        animators.clear()

        // Same pass for AnimatorSets. Cancelling a set also cancels the child animators it plays.
        animatorSets.removeAll { ref ->
            ref.get()?.let { set ->
                try {
                    set.removeAllListeners()
                    if (set.isRunning) {
                        set.cancel()
                    }
                } catch (e: Exception) {
                }
            } == null
        }
        animatorSets.clear()
    }

    /**
     * Registers a single animator so cancelAllAnimations can reach it, and drops the entry again
     * once the animator ends on its own.
     */
    private fun trackAnimator(animator: ObjectAnimator) {
        // Prunes references whose animator has already been collected, so the set does not keep
        // growing across calls.
        animators.removeAll { ref -> ref.get() == null }
        val weakRef = WeakReference(animator)
        animators.add(weakRef)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // Works only because this listener captured the exact WeakReference instance that
                // was added to the set.
                animators.remove(weakRef)
            }
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun trackAnimatorSet(set: AnimatorSet) {
        // Same pruning and self-removal as trackAnimator, applied to AnimatorSets.
        animatorSets.removeAll { ref -> ref.get() == null }
        val weakRef = WeakReference(set)
        animatorSets.add(weakRef)
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                animatorSets.remove(weakRef)
            }
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Restores visibility, scale and alpha on the outer container only. The inner petAnimView and
     * the light sphere keep whatever values the sphere animations left them with.
     */
    fun resetPetView(petView: PetVapAnimView) {
        petView.visibility = View.VISIBLE
        petView.scaleX = 1f
        petView.scaleY = 1f
        petView.alpha = 1f
        petView.resetViewTransform()
    }

    fun playPetChangeOnce(
        petAnimView: PetVapAnimView,
        petChangeFile: File
    ) {
        // Passes -1 as the loop count, which matches the default that playPetChangeCallbacks
        // declares.
        playPetChangeAt(petAnimView, petChangeFile, -1)
    }

    fun playPetChangeAt(
        petAnimView: PetVapAnimView,
        petChangeFile: File,
        petChangeLoop: Int
    ) {
        playPetChangeCallbacks(petAnimView, petChangeFile, petChangeLoop, null, null)
    }

    fun playPetChangeWithCallback(
        petAnimView: PetVapAnimView,
        petChangeFile: File,
        petChangeLoop: Int,
        onPetChanged: (() -> Unit)?
    ) {
        playPetChangeCallbacks(petAnimView, petChangeFile, petChangeLoop, onPetChanged, null)
    }

    /**
     * 播放灯球动画 + 宠物换装动画的组合效果
     */
    fun playPetChangeCallbacks(
        petAnimView: PetVapAnimView,
        petChangeFile: File,
        petChangeLoop: Int = -1,
        onPetChanged: (() -> Unit)? = null,
        onPetShown: (() -> Unit)? = null
    ) {
        // The swap runs in three steps. The sphere collapses and the pet shrinks out. Once that
        // set ends, the new file starts, onPetChanged fires, and appearPet grows the pet back. The
        // Long that the sphere callback passes is ignored here. If the collapse is cancelled
        // through cancelAllAnimations, none of these steps run.
        playLightSphereAnimation(petAnimView) {
            // Starts the frame animation with 0 as the second argument, where the other playback
            // paths here pass 1. No petAnimCallback is set, so whatever callback the view already
            // holds stays in place.
            petAnimView.startAnim(petChangeFile, 0, petChangeLoop)
            onPetChanged?.invoke()
            // onPetShown becomes appearPet's end callback, so it fires after the grow-in set
            // finishes, about 1100 ms after this line runs.
            appearPet(petAnimView, onPetShown)
        }
    }

    /**
     * 灯球旋转缩小，同时宠物缩小淡出，结束时回调动画时长
     */
    fun playLightSphereAnimation(
        petAnimView: PetVapAnimView,
        onPetChanged: ((Long) -> Unit)? = null
    ) {
        // The sphere starts fully opaque, unrotated and at the pet's current scale, so it visually
        // covers the pet before both shrink.
        val whiteLight = petAnimView.ivLightSphereView
        whiteLight.visibility = View.VISIBLE
        whiteLight.scaleX = petAnimView.petAnimView.scaleX
        whiteLight.scaleY = petAnimView.petAnimView.scaleY
        whiteLight.alpha = 1f
        whiteLight.rotation = 0f

        val linearInterpolator = LinearInterpolator()

        // Timeline with ANIM_DURATION at 1000 ms: the sphere shrinks to 0 over 0–1000 ms and spins
        // one full turn over 0–400 ms. It fades over 400–600 ms. The pet shrinks and fades over
        // that same 400–600 ms window. The set ends at 1000 ms, when its longest child, the sphere
        // scale, finishes.
        val whiteLoadingScaleX = ObjectAnimator.ofFloat(whiteLight, View.SCALE_X, whiteLight.scaleX, 0f)
        whiteLoadingScaleX.duration = PetAnimComposer.ANIM_DURATION
        whiteLoadingScaleX.interpolator = linearInterpolator

        val whiteLoadingScaleY = ObjectAnimator.ofFloat(whiteLight, View.SCALE_Y, whiteLight.scaleY, 0f)
        whiteLoadingScaleY.duration = PetAnimComposer.ANIM_DURATION
        whiteLoadingScaleY.interpolator = linearInterpolator

        val whiteLoadingRotation = ObjectAnimator.ofFloat(whiteLight, View.ROTATION, 0f, 360f)
        // The Double product is truncated by toLong. 1000 × 0.4 gives 400 ms, and 1000 × 0.2 gives
        // 200 ms.
        whiteLoadingRotation.duration = (PetAnimComposer.ANIM_DURATION * 0.4).toLong()
        whiteLoadingRotation.interpolator = linearInterpolator

        val whiteLoadingAlpha = ObjectAnimator.ofFloat(whiteLight, View.ALPHA, whiteLight.alpha, 0f)
        whiteLoadingAlpha.startDelay = (PetAnimComposer.ANIM_DURATION * 0.4).toLong()
        whiteLoadingAlpha.duration = (PetAnimComposer.ANIM_DURATION * 0.2).toLong()
        whiteLoadingAlpha.interpolator = linearInterpolator

        // Start values are read from the pet's current scale and alpha, so a pet already part-way
        // shrunk continues from where it is rather than jumping back to 1.
        val petScaleX = ObjectAnimator.ofFloat(petAnimView.petAnimView, View.SCALE_X, petAnimView.petAnimView.scaleX, 0f)
        petScaleX.startDelay = (PetAnimComposer.ANIM_DURATION * 0.4).toLong()
        petScaleX.duration = (PetAnimComposer.ANIM_DURATION * 0.2).toLong()
        petScaleX.interpolator = linearInterpolator

        val petScaleY = ObjectAnimator.ofFloat(petAnimView.petAnimView, View.SCALE_Y, petAnimView.petAnimView.scaleY, 0f)
        petScaleY.startDelay = (PetAnimComposer.ANIM_DURATION * 0.4).toLong()
        petScaleY.duration = (PetAnimComposer.ANIM_DURATION * 0.2).toLong()
        petScaleY.interpolator = linearInterpolator

        val petAlpha = ObjectAnimator.ofFloat(petAnimView.petAnimView, View.ALPHA, petAnimView.petAnimView.alpha, 0f)
        petAlpha.startDelay = (PetAnimComposer.ANIM_DURATION * 0.4).toLong()
        petAlpha.duration = (PetAnimComposer.ANIM_DURATION * 0.2).toLong()
        petAlpha.interpolator = linearInterpolator

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            whiteLoadingScaleX, whiteLoadingScaleY, whiteLoadingRotation, whiteLoadingAlpha,
            petScaleX, petScaleY, petAlpha
        )
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Reports the constant ANIM_DURATION, 1000, not a measured elapsed time. Runs only
                // when the set ends without its listeners being removed first.
                onPetChanged?.invoke(PetAnimComposer.ANIM_DURATION)
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Tracked so cancelAllAnimations can stop the collapse mid-way.
        trackAnimatorSet(animatorSet)
        animatorSet.start()
    }

    /**
     * 宠物出现：灯球展开旋转后淡出，宠物放大出现
     */
    fun appearPet(petView: PetVapAnimView, onAnimationEnd: (() -> Unit)? = null) {
        // The setup undoes what playLightSphereAnimation left behind. The pet was at alpha 0, and
        // both pet and sphere were at scale 0, so alpha and scale are set explicitly before
        // animating.
        petView.setVisibility(View.VISIBLE)
        petView.petAnimView.setScaleX(0f)
        petView.petAnimView.setScaleY(0f)
        petView.petAnimView.setAlpha(1f)
        petView.ivLightSphereView.setVisibility(View.VISIBLE)
        petView.ivLightSphereView.setScaleX(0f)
        petView.ivLightSphereView.setScaleY(0f)
        petView.ivLightSphereView.setAlpha(1f)
        // Rotation is reset to 0 because the collapse ended at 360 degrees. Without this reset,
        // the -360 spin below would start from a different angle.
        petView.ivLightSphereView.setRotation(0f)

        val linearInterpolator = LinearInterpolator()

        // Timeline, measured after the 100 ms set delay: the sphere grows from 0 to 1.5 over
        // 0–1000 ms and spins -360 degrees over 0–400 ms, the reverse of the collapse. It fades
        // over 300–600 ms. The pet grows from 0 to 1 over 400–600 ms. When the set ends, the
        // sphere stays at scale 1.5 but at alpha 0.
        val whiteLoadingAppearScaleX = ObjectAnimator.ofFloat(petView.ivLightSphereView, View.SCALE_X, 0f, 1.5f)
        whiteLoadingAppearScaleX.duration = PetAnimComposer.ANIM_DURATION
        whiteLoadingAppearScaleX.interpolator = linearInterpolator

        val whiteLoadingAppearScaleY = ObjectAnimator.ofFloat(petView.ivLightSphereView, View.SCALE_Y, 0f, 1.5f)
        whiteLoadingAppearScaleY.duration = PetAnimComposer.ANIM_DURATION
        whiteLoadingAppearScaleY.interpolator = linearInterpolator

        val whiteLoadingAppearRotation = ObjectAnimator.ofFloat(petView.ivLightSphereView, View.ROTATION, 0f, -360f)
        whiteLoadingAppearRotation.duration = (PetAnimComposer.ANIM_DURATION * 0.4).toLong()
        whiteLoadingAppearRotation.interpolator = linearInterpolator

        val whiteLoadingAppearAlpha = ObjectAnimator.ofFloat(petView.ivLightSphereView, View.ALPHA, 1f, 0f)
        // 1000 × 0.3 gives 300 ms, used both as the fade's delay and as its duration.
        whiteLoadingAppearAlpha.startDelay = (PetAnimComposer.ANIM_DURATION * 0.3).toLong()
        whiteLoadingAppearAlpha.duration = (PetAnimComposer.ANIM_DURATION * 0.3).toLong()
        whiteLoadingAppearAlpha.interpolator = linearInterpolator

        val petAppearScaleX = ObjectAnimator.ofFloat(petView.petAnimView, View.SCALE_X, 0f, 1f)
        petAppearScaleX.startDelay = (PetAnimComposer.ANIM_DURATION * 0.4).toLong()
        petAppearScaleX.duration = (PetAnimComposer.ANIM_DURATION * 0.2).toLong()
        petAppearScaleX.interpolator = linearInterpolator

        val petAppearScaleY = ObjectAnimator.ofFloat(petView.petAnimView, View.SCALE_Y, 0f, 1f)
        petAppearScaleY.startDelay = (PetAnimComposer.ANIM_DURATION * 0.4).toLong()
        petAppearScaleY.duration = (PetAnimComposer.ANIM_DURATION * 0.2).toLong()
        petAppearScaleY.interpolator = linearInterpolator

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            whiteLoadingAppearScaleX, whiteLoadingAppearScaleY, whiteLoadingAppearRotation, whiteLoadingAppearAlpha,
            petAppearScaleX, petAppearScaleY
        )
        // Delays the whole set by 100 ms, so every child offset above is shifted by that amount
        // and the set ends about 1100 ms after start().
        animatorSet.startDelay = 100

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Copies the pet's final scale, 1 unless a cancel cut the set short, onto
                // ivPetDefault so the default image matches the animated one.
                petView.ivPetDefault.setScaleX(petView.petAnimView.getScaleX())
                petView.ivPetDefault.setScaleY(petView.petAnimView.getScaleY())
                onAnimationEnd?.invoke()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        trackAnimatorSet(animatorSet)
        animatorSet.start()
    }

    fun playPetWithVap(
        parent: PetVapAnimView?,
        vap: VapAnimView?,
        file: File,
        vapFile: File?,
        loop: Int
    ) {
        // vapLoop is 0 here, which makes the VAP view loop rather than play a fixed count.
        playPetWithVapCallbacks(parent, vap, file, vapFile, loop, 0, null, null)
    }

    fun playPetWithVapLoop(
        parent: PetVapAnimView?,
        vap: VapAnimView?,
        file: File,
        vapFile: File?,
        petLoop: Int,
        vapLoop: Int
    ) {
        playPetWithVapCallbacks(parent, vap, file, vapFile, petLoop, vapLoop, null, null)
    }

    fun playPetWithVapCallback(
        parent: PetVapAnimView?,
        vap: VapAnimView?,
        file: File,
        vapFile: File?,
        petLoop: Int,
        vapLoop: Int,
        onIndexCb: (() -> Unit)?
    ) {
        playPetWithVapCallbacks(parent, vap, file, vapFile, petLoop, vapLoop, onIndexCb, null)
    }

    /**
     * 播放宠物动画并让宠物出现，vap文件存在时同时播放vap（vapLoop<=0时循环）
     */
    fun playPetWithVapCallbacks(
        parent: PetVapAnimView?,
        vap: VapAnimView?,
        file: File,
        vapFile: File?,
        petLoop: Int,
        vapLoop: Int = 0,
        onIndexCb: (() -> Unit)? = null,
        onCompleted: (() -> Unit)? = null
    ) {
        // A null parent returns without calling onCompleted. Callers waiting on completion get
        // nothing back in that case.
        parent ?: return
        parent.startAnim(file, 1, petLoop)
        // This callback replaces any earlier one. On finish it hands itself to
        // PetAnimHelper.release. It clears itself on destroy only when mCurrentPetAnimState is 0.
        parent.petAnimCallback = object : PetVapAnimView.PetAnimCallback {
            override fun onAnimFinished() {
                PetAnimHelper.release(this)
            }
            override fun onAnimFrame() {
                onIndexCb?.invoke()
            }
            override fun onAnimLoopEnd() {}
            override fun onAnimDestroy() {
                if (parent.mCurrentPetAnimState == 0) {
                    parent.petAnimCallback = null
                }
            }
        }
        // onCompleted is tied to the end of appearPet's grow-in set, not to the end of the pet
        // file's frames, so it can fire while frames are still playing.
        appearPet(parent, onCompleted)
        // The VAP view is touched only when vapFile is non-null and exists on disk. A null vap
        // skips every call silently.
        vapFile?.takeIf { it.exists() }?.let {
            // vapLoop 0 or negative switches the player to endless looping, and a positive value
            // sets the play count. For example, a vapLoop of 3 sets loop to 3, while 0 or -1 loops
            // without end.
            if (vapLoop <= 0) {
                vap?.setIsLoopPlayer(true)
            } else {
                vap?.loop = vapLoop
            }
            vap?.startPlay(it)
        }
    }

    fun playPetFile(petAnimView: PetVapAnimView, file: File, loop: Int) {
        playPetFileWithCallback(petAnimView, file, loop, null)
    }

    fun playPetFileWithCallback(
        petAnimView: PetVapAnimView,
        file: File,
        loop: Int,
        onIndexCb: (() -> Unit)?
    ) {
        // Unlike most other variants, this one gives no completion hook. Callers learn progress
        // only through onIndexCb on each frame event.
        petAnimView.startAnim(file, 1, loop)
        petAnimView.petAnimCallback = object : PetVapAnimView.PetAnimCallback {
            override fun onAnimFinished() {
                PetAnimHelper.release(this)
            }
            override fun onAnimFrame() {
                onIndexCb?.invoke()
            }
            override fun onAnimLoopEnd() {}
            override fun onAnimDestroy() {
                if (petAnimView.mCurrentPetAnimState == 0) petAnimView.petAnimCallback = null
            }
        }
    }

    fun playPetOnce(petAnimView: PetVapAnimView?, file: File) {
        // Plays a single pass, with loop set to 1.
        playPetWithCallbacks(petAnimView, file, 1, null, null)
    }

    fun playPetLooped(petAnimView: PetVapAnimView?, file: File, loop: Int) {
        playPetWithCallbacks(petAnimView, file, loop, null, null)
    }

    fun playPetLoopedWithCallback(
        petAnimView: PetVapAnimView?,
        file: File,
        loop: Int,
        onIndexCb: (() -> Unit)?
    ) {
        playPetWithCallbacks(petAnimView, file, loop, onIndexCb, null)
    }

    fun playPetWithCallbacks(
        petAnimView: PetVapAnimView?,
        file: File,
        loop: Int = 1,
        onIndexCb: (() -> Unit)? = null,
        onCompleted: (() -> Unit)? = null
    ) {
        // A null view does nothing here: no playback starts and onCompleted is never called.
        petAnimView?.startAnim(file, 1, loop)
        petAnimView?.petAnimCallback = object : PetVapAnimView.PetAnimCallback {
            override fun onAnimFinished() {
                // This is the only playback variant that fires onCompleted from onAnimFinished. It
                // does not call PetAnimHelper.release, and it does not clear the callback on
                // destroy.
                onCompleted?.invoke()
            }
            override fun onAnimFrame() {
                onIndexCb?.invoke()
            }
            override fun onAnimLoopEnd() {}
            override fun onAnimDestroy() {}
        }
    }

    fun playPetPlain(petAnimView: PetVapAnimView?, file: File) {
        // 2 is the loop count this plain variant uses by default.
        playPetPlainWithCallbacks(petAnimView, file, 2, null, null)
    }

    fun playPetPlainLooped(petAnimView: PetVapAnimView?, file: File, loop: Int) {
        playPetPlainWithCallbacks(petAnimView, file, loop, null, null)
    }

    fun playPetPlainWithCallback(
        petAnimView: PetVapAnimView?,
        file: File,
        loop: Int,
        onIndexCb: (() -> Unit)?
    ) {
        playPetPlainWithCallbacks(petAnimView, file, loop, onIndexCb, null)
    }

    fun playPetPlainWithCallbacks(
        petAnimView: PetVapAnimView?,
        file: File,
        loop: Int = 2,
        onIndexCb: (() -> Unit)? = null,
        onCompleted: (() -> Unit)? = null
    ) {
        // invoke returns Unit, so a null view runs onCompleted at once and returns. When
        // onCompleted is null, the elvis falls through to Unit.
        petAnimView ?: return onCompleted?.invoke() ?: Unit
        petAnimView.startAnim(file, 1, loop)
        petAnimView.petAnimCallback = object : PetVapAnimView.PetAnimCallback {
            override fun onAnimFinished() {
                PetAnimHelper.release(this)
            }
            override fun onAnimFrame() {
                onIndexCb?.invoke()
            }
            override fun onAnimLoopEnd() {}
            override fun onAnimDestroy() {
                if (petAnimView.mCurrentPetAnimState == 0) {
                    petAnimView.petAnimCallback = null
                    // Completion fires only from onAnimDestroy with mCurrentPetAnimState 0, not
                    // from onAnimFinished.
                    onCompleted?.invoke()
                }
            }
        }
    }

    /**
     * Uses the same default loop count of 2 as playPetPlain.
     */
    fun playPetQuick(petAnimView: PetVapAnimView?, file: File) {
        playPetQuickWithCallbacks(petAnimView, file, 2, null, null)
    }

    fun playPetQuickLooped(petAnimView: PetVapAnimView?, file: File, loop: Int) {
        playPetQuickWithCallbacks(petAnimView, file, loop, null, null)
    }

    fun playPetQuickWithCallback(
        petAnimView: PetVapAnimView?,
        file: File,
        loop: Int,
        onIndexCb: (() -> Unit)?
    ) {
        playPetQuickWithCallbacks(petAnimView, file, loop, onIndexCb, null)
    }

    fun playPetQuickWithCallbacks(
        petAnimView: PetVapAnimView?,
        file: File,
        loop: Int = 2,
        onIndexCb: (() -> Unit)? = null,
        onCompleted: (() -> Unit)? = null
    ) {
        // Same flow as playPetPlainWithCallbacks: a null view completes immediately, and a real
        // view completes on onAnimDestroy with state 0.
        petAnimView ?: return onCompleted?.invoke() ?: Unit
        petAnimView.startAnim(file, 1, loop)
        petAnimView.petAnimCallback = object : PetVapAnimView.PetAnimCallback {
            override fun onAnimFinished() {
                PetAnimHelper.release(this)
            }
            override fun onAnimFrame() {
                onIndexCb?.invoke()
            }
            override fun onAnimLoopEnd() {}
            override fun onAnimDestroy() {
                if (petAnimView.mCurrentPetAnimState == 0) {
                    petAnimView.petAnimCallback = null
                    onCompleted?.invoke()
                }
            }
        }
    }

    fun playPetSwap(petAnimView: PetVapAnimView?, file: File, loop: Int) {
        // Swap is an alias for the slide-up move with no callbacks.
        playPetSlideUp(petAnimView, file, loop, null, null)
    }

    fun playPetSwapWithCallback(
        petAnimView: PetVapAnimView?,
        file: File,
        loop: Int,
        onIndexCb: (() -> Unit)?
    ) {
        playPetSlideUp(petAnimView, file, loop, onIndexCb, null)
    }

    fun playPetSlideUp(
        petAnimView: PetVapAnimView?,
        file: File,
        loop: Int,
        onIndexCb: (() -> Unit)? = null,
        onCompleted: (() -> Unit)? = null
    ) {
        // A null view completes immediately, matching the plain and quick variants.
        petAnimView ?: return onCompleted?.invoke() ?: Unit
        // With the view at translationY 0, it grows to 1.45 times its size around its bottom-right
        // corner and moves to -200 px (upward) before playback. Afterwards it returns to its
        // original scale and 0.
        playPetScaleAnimation(
            petAnimView, file,
            /*scale*/ 1.45f, /*translateDy*/ -200f,
            loop, onIndexCb, onCompleted
        )
    }

    fun playPetScaled(
        petAnimView: PetVapAnimView?,
        file: File,
        scale: Float,
        translateDy: Float
    ) {
        // Scaled playback always plays one loop. The loop count is fixed at 1 in
        // playPetScaleWithCallbacks.
        playPetScaleWithCallbacks(petAnimView, file, scale, translateDy, null, null)
    }

    fun playPetScaledWithCallback(
        petAnimView: PetVapAnimView?,
        file: File,
        scale: Float,
        translateDy: Float,
        onIndexCb: (() -> Unit)?
    ) {
        playPetScaleWithCallbacks(petAnimView, file, scale, translateDy, onIndexCb, null)
    }

    fun playPetScaleWithCallbacks(
        petAnimView: PetVapAnimView?,
        file: File,
        scale: Float,
        translateDy: Float,
        onIndexCb: (() -> Unit)? = null,
        onCompleted: (() -> Unit)? = null
    ) {
        // Unlike playPetSlideUp, a null view here returns without calling onCompleted.
        petAnimView ?: return
        playPetScaleAnimation(
            petAnimView, file, scale, translateDy, 1, onIndexCb, onCompleted
        )
    }

    /**
     * 先缩放平移再播放宠物动画，播放结束后还原缩放和位置
     */
    private fun playPetScaleAnimation(
        petAnimView: PetVapAnimView,
        file: File,
        scale: Float,
        translateDy: Float,
        loop: Int,
        onIndexCb: (() -> Unit)?,
        onCompleted: (() -> Unit)?
    ) {
        // Originals are captured before any change, so the restore step returns to these exact
        // values rather than to defaults of 1 and 0.
        val oriScaleX = petAnimView.scaleX
        val oriScaleY = petAnimView.scaleY
        val oriTranslateY = petAnimView.translationY
        // Pivot at width and height is the bottom-right corner, so scaling grows up and to the
        // left from it. If the view has not been laid out, both sizes are 0 and the pivot falls at
        // the top-left instead. The pivot is not reset when the animation is restored.
        petAnimView.pivotX = petAnimView.width.toFloat()
        petAnimView.pivotY = petAnimView.height.toFloat()
        // translationYBy is relative, so a translateDy of -200 on a view already at -50 ends at
        // -250.
        petAnimView.animate()
            .scaleX(scale)
            .scaleY(scale)
            .translationYBy(translateDy)
            .setDuration(300)
            .withEndAction {
                // Playback waits for the 300 ms move to end. If another animate() call cancels
                // this move first, the end action does not run and the file never starts.
                petAnimView.startAnim(file, 1, loop)
                petAnimView.petAnimCallback = object : PetVapAnimView.PetAnimCallback {
                    override fun onAnimFinished() {
                        PetAnimHelper.release(this)
                    }
                    override fun onAnimFrame() {
                        onIndexCb?.invoke()
                    }
                    override fun onAnimLoopEnd() {}
                    override fun onAnimDestroy() {
                        if (petAnimView.mCurrentPetAnimState == 0) {
                            petAnimView.petAnimCallback = null
                            // The restore uses absolute translationY, so it lands on the captured
                            // value whatever the offset was. If destroy is never reported with
                            // state 0, the view stays scaled and shifted, and onCompleted never
                            // runs.
                            petAnimView.animate()
                                .scaleX(oriScaleX)
                                .scaleY(oriScaleY)
                                .translationY(oriTranslateY)
                                .setDuration(300)
                                .withEndAction {
                                    onCompleted?.invoke()
                                }
                                .start()
                        }
                    }
                }
            }.start()
    }

    /**
     * 纯View缩放+淡入
     */
    fun fadeInView(view: View, onAnimationEnd: (() -> Unit)? = null) {
        // Scale and alpha are zeroed before the view is made visible, so it never shows for a
        // frame at its old size.
        view.scaleX = 0f
        view.scaleY = 0f
        view.alpha = 0f
        view.visibility = View.VISIBLE

        view.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(300)
            .withEndAction {
                onAnimationEnd?.invoke()
            }
            .start()
    }

    /**
     * 缩放淡出，结束后设为INVISIBLE
     */
    fun fadeOutView(view: View, onAnimationEnd: (() -> Unit)? = null) {
        view.animate()
            .scaleX(0f)
            .scaleY(0f)
            .alpha(0f)
            .setDuration(300)
            .withEndAction {
                // The callback runs while the view is still VISIBLE at scale 0 and alpha 0. It is
                // hidden only after the callback returns.
                onAnimationEnd?.invoke()
                view.visibility = View.INVISIBLE
            }
            .start()
    }

    /**
     * 取消当前动画，保持缩放并在Y方向平移translateDy
     */
    fun translateViewBy(view: View, translateDy: Float = 0f, onAnimationEnd: (() -> Unit)? = null) {
        // Cancelling leaves scale and translation at their mid-animation values. The end action of
        // the cancelled move does not run, so its caller's callback is dropped.
        view.animate().cancel()
        // Targeting the current scales holds scale steady. With the default translateDy of 0,
        // nothing moves, and the call only waits 300 ms before onAnimationEnd.
        view.animate()
            .scaleY(view.scaleY)
            .scaleX(view.scaleX)
            .translationYBy(translateDy)
            .setDuration(300)
            .withEndAction {
                onAnimationEnd?.invoke()
            }
            .start()
    }

    /**
     * 显示view并从from缩放到to
     */
    @JvmOverloads
    fun scaleViewFromTo(view: View, from: Float, to: Float, onAnimationEnd: (() -> Unit)? = null) {
        // @JvmOverloads lets Java callers omit onAnimationEnd. The from scale is applied before
        // the view is made visible.
        view.scaleX = from
        view.scaleY = from
        view.visibility = View.VISIBLE
        view.animate()
            .scaleX(to)
            .scaleY(to)
            .setDuration(300)
            .withEndAction {
                onAnimationEnd?.invoke()
            }
            .start()
    }

    /**
     * 缩放消失
     */
    fun hideView(view: View, onAnimationEnd: (() -> Unit)? = null) {
        // The view ends at scale 0 but stays VISIBLE, unlike fadeOutView, which sets INVISIBLE.
        scaleViewFromTo(view, 1f, 0f, onAnimationEnd)
    }

    /**
     * 缩放出现
     */
    fun showView(view: View, onAnimationEnd: (() -> Unit)? = null) {
        scaleViewFromTo(view, 0f, 1f, onAnimationEnd)
    }

    /**
     * 从屏幕右侧滑入，开始时才显示view
     */
    fun slideInFromRight(
        petView: View,
        delay: Long,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        // Starting one full screen width to the right puts the view off-screen. On a 1080 px-wide
        // display it slides from 1080 to 0 in 200 ms.
        val screenWidth = petView.context.resources.displayMetrics.widthPixels.toFloat()
        // Alpha stays 0 during the start delay and becomes 1 only in onAnimationStart, so the view
        // is never seen sitting at its off-screen start before it moves.
        petView.alpha = 0f
        petView.translationX = screenWidth

        // With a single value given, the animator takes its start value from the view's current
        // translationX, which is the screen width set just above.
        val animator = ObjectAnimator.ofFloat(petView, View.TRANSLATION_X,
            0f
        ).apply {
            duration = 200
            // A negative delay is clamped to 0.
            startDelay = delay.coerceAtLeast(0)
            interpolator = LinearInterpolator()
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                petView.alpha = 1f
            }
            override fun onAnimationEnd(animation: Animator) {
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                onAnimationEnd?.invoke()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Tracking lets cancelAllAnimations stop the slide. Its listeners are removed first, so
        // onAnimationEnd does not fire, and a cancel during the delay leaves the view at alpha 0.
        trackAnimator(animator)
        animator.start()
    }

    fun showViewAfterDelay(
        petView: View,
        delay: Long
    ) {
        slideInFromRight(petView, delay)
    }

    fun playPetSimple(petAnimView: PetVapAnimView?, file: File, loop: Int) {
        playPetOrFallback(petAnimView, file, loop, null, null)
    }

    fun playPetSimpleWithCallback(
        petAnimView: PetVapAnimView?,
        file: File,
        loop: Int,
        onIndexCb: (() -> Unit)?
    ) {
        playPetOrFallback(petAnimView, file, loop, onIndexCb, null)
    }

    fun playPetOrFallback(
        petAnimView: PetVapAnimView?,
        file: File,
        loop: Int,
        onIndexCb: (() -> Unit)? = null,
        onCompleted: (() -> Unit)? = null
    ) {
        // A null view completes at once, the same as the plain, quick and slide-up variants.
        if (petAnimView == null) return onCompleted?.invoke() ?: Unit
        // With scale 1.45 and a translateDy of 0, the view grows around its bottom-right corner
        // without moving, plays the file, then shrinks back.
        playPetScaleAnimation(
            petAnimView, file, 1.45f, 0f,
            loop, onIndexCb, onCompleted
        )
    }

    /**
     * 播放vap动画，loop<=0时循环播放，播放完成时回调
     */
    fun playVap(vap: VapAnimView?, file: File) {
        playVapWithListener(vap, file, 1, null)
    }

    fun playVapLooped(vap: VapAnimView?, file: File, loop: Int) {
        playVapWithListener(vap, file, loop, null)
    }

    fun playVapWithListener(
        vap: VapAnimView?,
        file: File,
        loop: Int = 1,
        onCompleted: ((VapAnimView) -> Unit)? = null
    ) {
        // loop 0 or below makes the player loop endlessly, and a positive value sets the play
        // count. A null vap skips both this step and the start call.
        if (loop <= 0) vap?.setIsLoopPlayer(true) else vap?.loop = loop
        vap?.startPlay(file)
        if (vap != null) {
            // The listener is assigned after startPlay. With a null vap, no listener is set and
            // onCompleted never fires.
            vap.playerListener = (object : PetQuaviVioListener() {
                override fun onAnimFinished() {
                    // super is called first so the base listener's own finish handling still runs
                    // before the caller is notified.
                    super.onAnimFinished()
                    onCompleted?.invoke(vap)
                }
            })
        }
    }

    /**
     * 播放宠物动画，循环结束时回调delay
     */
    fun playPetAfterDelay(
        delay: Long,
        petAnimView: PetVapAnimView,
        file: File
    ) {
        playPetAfterDelayWithCallback(delay, petAnimView, file, 1, null)
    }

    fun playPetAfterDelayLooped(
        delay: Long,
        petAnimView: PetVapAnimView,
        file: File,
        loop: Int
    ) {
        playPetAfterDelayWithCallback(delay, petAnimView, file, loop, null)
    }

    fun playPetAfterDelayWithCallback(
        delay: Long,
        petAnimView: PetVapAnimView,
        file: File,
        loop: Int = 1,
        onCompleted: ((Long) -> Unit)? = null
    ) {
        // delay does not postpone playback. Frames start immediately, and delay is only passed
        // back to onCompleted.
        petAnimView.startAnim(file, 1, loop)
        petAnimView.petAnimCallback = object : PetVapAnimView.PetAnimCallback {
            override fun onAnimFinished() {
                PetAnimHelper.release(this)
            }
            override fun onAnimFrame() {}
            // Fires on each loop-end event the view reports, and delay is passed through unchanged
            // each time.
            override fun onAnimLoopEnd() { onCompleted?.invoke(delay) }
            override fun onAnimDestroy() {}
        }
    }

    companion object {
        private const val TAG = "PetAnimComposer"
        /**
         * Base time in milliseconds for both sphere sequences. Every sphere duration and offset is
         * a fraction of it, so changing it rescales both timelines together.
         */
        private const val ANIM_DURATION = 1000L
    }
}
