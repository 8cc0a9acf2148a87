/*
 * Video view for the teen-mode feed page, built on StandardGSYVideoPlayer with its own layout, a
 * play icon that fades in and out, and a BlackVideoProgressView drag bar. A tap on the controller
 * area calls g() or h() depending on the current state and records clickPause, which the activity
 * reads on resume. Ending a drag passes the progress to b(), starts the player returned by the a_2
 * instance and clears clickPause. The one-letter state overrides call the base first and then
 * re-hide four inherited views. The cover is laid out from the sizes the activity sets, and bB/bC
 * keep it so a(StandardGSYVideoPlayer) can redraw it.
 */
package com.solrino.video.youth;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrino.base.image.ImageDisplayHelper;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.gsylibrarysource.video.StandardGSYVideoPlayer;
import com.solrino.video.R;
import com.solrino.video.view.BlackVideoProgressView;

public class YouthBlackFeedVideoPlayer extends StandardGSYVideoPlayer {

    private static final String TAG = "BlackFeedVideoPlayer";

    public ImageView thumbImage;
    private BlackVideoProgressView progressView;
    private ImageView playIcon;
    private int videoHeight;
    private int videoWidth;
    private ObjectAnimator hideIconAnimator;
    private ObjectAnimator showIconAnimator;
    // Set when the user paused playback by tapping the video
    private boolean clickPause = false;

    public YouthBlackFeedVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouthBlackFeedVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_youth_black_feed;
    }

    @Override
    public void a(Context context) {
        super.a(context);
        playIcon = (ImageView) findViewById(R.id.iv_play);
        progressView = (BlackVideoProgressView) findViewById(R.id.play_progressbar);
        thumbImage = (ImageView) findViewById(R.id.thumbImage_cv);

        progressView.setOnProgressChangeListener(new BlackVideoProgressView.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(BlackVideoProgressView.ProgressState progressState, int progress) {
                // Only the ENDING state acts, so intermediate drag positions do not touch
                // playback.
                if (progressState == BlackVideoProgressView.ProgressState.ENDING) {
                    b(progress);
                    try {
                        // Any exception from the lookup or start is printed and otherwise ignored,
                        // leaving the state, icon and clickPause unchanged.
                        if (com.solrino.gsylibrarysource.a_2.a().g() != null) {
                            com.solrino.gsylibrarysource.a_2.a().g().start();
                            // After a drag the UI is forced to state 2 and clickPause is cleared,
                            // so a tap-paused video that is dragged no longer counts as tap-paused
                            // in the activity's onResume check.
                            setStateAndUi(2, "scrollToPlayPosition");
                            clickPause = false;
                            fadeOutPlayIcon();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });

        findViewById(R.id.video_controller_View).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 2 is the same state the drag handler sets. A tap from that state calls g()
                // and marks clickPause; a tap from any other state calls h() and clears it.
                if (getCurrentState() == 2) {
                    g();
                    clickPause = true;
                } else {
                    h();
                    clickPause = false;
                }
            }
        });
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Empties the temporary image view that a(StandardGSYVideoPlayer) fills from J and drops
        // J, before the base teardown runs.
        ImageView view = (ImageView) findViewById(R.id.iv_tmp_for_for_surface_null);
        if (view != null) {
            view.setImageDrawable(null);
            J = null;
        }

        return super.onSurfaceTextureDestroyed(surface);
    }

    private void hideControlViews() {
        // Runs after each base state change so these four views stay hidden whatever the base
        // class just showed.
        setViewShowState(aH, INVISIBLE);
        setViewShowState(aG, INVISIBLE);
        setViewShowState(aL, INVISIBLE);
        setViewShowState(aw, INVISIBLE);
    }

    @Override
    public void m() {
        super.m();
        hideControlViews();
    }

    @Override
    public void G() {
        // Position and duration are saved before super.G() runs, so they hold the values from
        // before the base handling.
        com.solrino.video.progress.VideoProgressManager.getInstance().getProgressCache().saveProgress(getCurrentPositionWhenPlaying(), getDuration());
        super.G();
        hideControlViews();
    }

    @Override
    public void n() {
        super.n();
        hideControlViews();
    }

    @Override
    public void k() {
        super.k();
        hideControlViews();
        // k() and r() also hide the drag bar; setProgressAndTime shows it again once updates
        // arrive with a duration above 15000.
        setViewShowState(progressView, INVISIBLE);
    }

    @Override
    public void o() {
        super.o();
        hideControlViews();
    }

    @Override
    public void p() {
        super.p();
        hideControlViews();
        // p() also hides aI, the container that a(String, int) fills with the cover image.
        setViewShowState(aI, INVISIBLE);
    }

    @Override
    public void q() {
        super.q();
        hideControlViews();
    }

    @Override
    public void r() {
        super.r();
        hideControlViews();
        setViewShowState(progressView, INVISIBLE);
    }

    @Override
    public void s() {
        super.s();
        hideControlViews();
    }

    @Override
    public void t() {
        super.t();
        hideControlViews();
    }

    @Override
    public void u() {
        super.u();
        hideControlViews();
    }

    @Override
    public void v() {
        super.v();
        hideControlViews();
    }

    @Override
    public void w() {
        super.w();
        hideControlViews();
    }

    @Override
    public void x() {
        super.x();
        hideControlViews();
    }

    @Override
    public void y() {
        super.y();
        hideControlViews();
    }

    @Override
    public void z() {
        super.z();
        hideControlViews();
    }

    @Override
    public void a() {
        super.a();
        fadeOutPlayIcon();
    }

    @Override
    public void a(float deltaX, int seekTime) {
        // Replaces the base handling with a toast showing seekTime; deltaX is not used.
        ToastUtils.showToast("音量:" + seekTime);
    }

    @Override
    public void b() {
        super.b();
        l();
    }

    @Override
    public void g() {
        super.g();
        fadeInPlayIcon();
        // The icon is made visible at once rather than waiting for the fade's start callback.
        playIcon.setVisibility(VISIBLE);
    }

    @Override
    public void h() {
        // When bd is 0, the base h() is bypassed: bk is reset, and l() runs only if bl is positive
        // and the a_2 instance returns a player. The icon fades out in every branch.
        if (bd == 0) {
            bk = 0;
            try {
                if (bl > 0 && com.solrino.gsylibrarysource.a_2.a().g() != null) {
                    l();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.h();
        }
        fadeOutPlayIcon();
    }

    private void fadeInPlayIcon() {
        // Both animators are created on first use and reused, so repeated taps restart the same
        // 200 ms fade-in or 100 ms fade-out.
        if (showIconAnimator == null) {
            showIconAnimator = ObjectAnimator.ofFloat(playIcon, "alpha", 0, 1);
            showIconAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    playIcon.setVisibility(View.VISIBLE);
                }
            });
            showIconAnimator.setDuration(200);
        }
        showIconAnimator.start();
    }

    private void fadeOutPlayIcon() {
        if (hideIconAnimator == null) {
            hideIconAnimator = ObjectAnimator.ofFloat(playIcon, "alpha", 1, 0);
            // The icon becomes INVISIBLE only after alpha reaches 0, not when the fade starts.
            hideIconAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    playIcon.setVisibility(View.INVISIBLE);
                }
            });
            hideIconAnimator.setDuration(100);
        }
        hideIconAnimator.start();
    }

    // Buffering start/end switches to loading state and back; first rendered frame notifies the base player
    @Override
    public void b(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // bi holds the state at buffering start, and -1 means none is saved. For example, with
            // bd 2 and br true, bi becomes 2 and the UI switches to 3; on END the UI returns to 2
            // and bi goes back to -1, so a repeated END does nothing.
            bi = bd;
            if (br && bd != 1 && bd > 0) {
                setStateAndUi(3, "onInfo 11");
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (bi != -1) {
                if (br && bd != 1 && bd > 0) {
                    setStateAndUi(bi, "onInfo 222");
                }
                bi = -1;
            }
        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            H();
        }
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    @Override
    public void a(String url, int defaultRes) {
        // Detaching the thumbnail first keeps it from being added to aI twice.
        aI.removeView(thumbImage);
        // With both sizes known, the container is cleared and the thumbnail fills it, centered.
        // Otherwise the thumbnail keeps its current params and only the image is loaded.
        if (videoWidth > 0 && videoHeight > 0) {
            aI.removeAllViews();
            RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            thumbParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            thumbImage.setLayoutParams(thumbParams);

            aI.setClipChildren(false);
            // For example, 1920x1080 gives a ratio of 1.78, which is above 1.1, so it gets
            // FIT_CENTER. 1000x1000 gives 1.0, so it is compared with bf/bg: a wider ratio fits,
            // otherwise the image is cropped to fill.
            if (isLandscapeVideo()) {
                thumbImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                if (isVideoWiderThanView()) {
                    thumbImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
            aI.addView(thumbImage);

            // bB and bC keep the last cover, so a(StandardGSYVideoPlayer) can reapply it later.
            bB = url;
            bC = defaultRes;
            ImageDisplayHelper.getInstance().displayImage(thumbImage, url, defaultRes);
        } else {
            bB = url;
            bC = defaultRes;
            ImageDisplayHelper.getInstance().displayImage(thumbImage, url, defaultRes);
        }

    }

    private boolean isVideoWiderThanView() {
        // Float division means a zero bg gives infinity or NaN rather than throwing.
        float videoRatio = (float) bf / bg;
        float videoRatio2 = (float) videoWidth / videoHeight;
        return videoRatio2 > videoRatio;
    }

    public boolean isLandscapeVideo() {
        boolean isLandscape = false;
        // Zero or negative sizes count as not landscape. The ratio must be strictly above 1.1, so
        // 1100x1000 (exactly 1.1) is not landscape.
        if (videoHeight > 0 && videoWidth > 0) {
            float videoRatio = (float) videoWidth / videoHeight;
            if (videoRatio > 1.1f) {
                isLandscape = true;
            }
        }
        return isLandscape;
    }

    @Override
    public void a(final StandardGSYVideoPlayer player) {
        if (player == null) {
            return;
        }
        bd = com.solrino.gsylibrarysource.a_2.a().j();
        a(player, this);
        com.solrino.gsylibrarysource.a_2.a().b(this);
        com.solrino.gsylibrarysource.a_2.a().c(player);
        // Rotation is copied into finals, so the callback's bitmap is turned by the source
        // player's Q value rather than this view's.
        final int rotate = player.Q;
        final int ownRotate = Q;

        player.a(new com.solrino.gsylibrarysource.d.c_2() {
            @Override
            public void a(Bitmap bitmap) {
                J = YouthBlackFeedVideoPlayer.this.a(bitmap, rotate);
            }
        });

        // J is used only if it is present and not recycled; it is then shown fit-centered in the
        // temporary image view.
        if (J != null && !J.isRecycled()) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(J);
            bitmapDrawable.setAntiAlias(true);
            ImageView tmp_for_surface_null = (ImageView) findViewById(R.id.iv_tmp_for_for_surface_null);
            tmp_for_surface_null.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tmp_for_surface_null.setImageDrawable(bitmapDrawable);
        }
        // Empties the source player's M container when it has children.
        if (player.M != null && player.M.getChildCount() > 0) {
            player.M.removeAllViews();
        }

        bm = System.currentTimeMillis();
        // Redraws the cover stored by the last a(String, int) call, which re-runs the size-based
        // layout.
        a(bB, bC);
    }

    @Override
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        // For example, with totalTime 10000 the bar stays hidden; with 20000, progress above 0 and
        // ay not visible, it shows. Skipping setProgress while the bar has focus keeps these
        // updates from overwriting it.
        if (progress > 0 && totalTime > 15000 && ay.getVisibility() != View.VISIBLE) {
            if (progressView.getVisibility() != VISIBLE) {
                progressView.setVisibility(View.VISIBLE);
            }
            if (!progressView.hasFocus()) {
                progressView.setProgress(progress, totalTime);
            }
        } else {
            progressView.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isClickPause() {
        // Read by the activity's onResume to decide whether to make its resume call.
        return clickPause;
    }

    public void setClickPause(boolean clickPause) {
        this.clickPause = clickPause;
    }
}
