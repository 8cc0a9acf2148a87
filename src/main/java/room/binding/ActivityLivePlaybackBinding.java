/*
 * Wraps the view tree of the activity_live_playback layout in one object whose public final fields
 * each hold a required child view, so callers reach those views without repeating ID searches.
 * Both inflate overloads end in bind. bind looks up every required ID under the root, one after
 * another. It either builds the instance through the private constructor or throws a
 * NullPointerException naming the first ID it could not find. The root must be a
 * LiveMainViewsContainer, and that one object is exposed twice, through getRoot() and through the
 * public rootlayout field.
 */
package room.binding;

/**
 * The ViewBinding contract asks only for getRoot(); every public field here is used directly by
 * callers, and nothing is changed after construction.
 */
public final class ActivityLivePlaybackBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root of the bound tree, reachable only through getRoot(); bind stores the same object in
     * rootlayout, so the two never differ.
     */
    @androidx.annotation.NonNull
    private final com.solrino.ui.layout.LiveMainViewsContainer rootView;

    /**
     * Filled from ID bottom_control_panel. Like every public field, it is assigned once and is
     * never null on an instance made by bind, because bind throws before constructing if any
     * lookup fails.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout bottomControlPanel;

    @androidx.annotation.NonNull
    public final android.widget.ImageView btnGiftLandscape;

    /**
     * The view with ID iv_landscape_author_header must be a ShapeableImageView or a subclass.
     * Otherwise the generic lookup in bind fails with a ClassCastException at its assignment, not
     * with the missing-view exception.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivLandscapeAuthorHeader;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout landscapeLayout;

    /**
     * bind looks up the five level containers in the order five, four, one, three, two. If both
     * level_one_container and level_five_container are absent, the exception names
     * level_five_container.
     */
    @androidx.annotation.NonNull
    public final com.solrino.room.playback.view.PlayBackLevelFiveContainer levelFiveContainer;

    @androidx.annotation.NonNull
    public final com.solrino.room.playback.view.PlayBackLevelFourContainer levelFourContainer;

    @androidx.annotation.NonNull
    public final com.solrino.room.playback.view.PlayBackLevelOneContainer levelOneContainer;

    @androidx.annotation.NonNull
    public final com.solrino.room.playback.view.PlayBackLevelThreeContainer levelThreeContainer;

    @androidx.annotation.NonNull
    public final com.solrino.room.playback.view.PlayBackLevelTwoContainer levelTwoContainer;

    /**
     * Each landscape playback field from here to livePlaybackTitleContentLandscape is filled from
     * the ID spelled as its name in lower case with underscores. For example,
     * livePlaybackDownloadLandscape comes from live_playback_download_landscape.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView livePlaybackDownloadLandscape;

    /**
     * The view with ID live_playback_play_pause_landscape must be a PlayImageView, or the
     * assignment in bind throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final com.solrino.ui.image.PlayImageView livePlaybackPlayPauseLandscape;

    @androidx.annotation.NonNull
    public final android.widget.ImageView livePlaybackProgressDanmuLandscape;

    @androidx.annotation.NonNull
    public final android.widget.ImageView livePlaybackProgressDotLandscape;

    @androidx.annotation.NonNull
    public final android.widget.ImageView livePlaybackScreenRecordLandscape;

    /**
     * The view with ID live_playback_seekbar_landscape must be a ZoomSeekBar; the same cast rule
     * applies as for the other custom view types.
     */
    @androidx.annotation.NonNull
    public final com.solrino.basemodule.view.ZoomSeekBar livePlaybackSeekbarLandscape;

    /**
     * Filled from live_playback_seekbar_nowseek_landscape; its partner
     * livePlaybackSeekbarTotalseekLandscape comes from live_playback_seekbar_totalseek_landscape,
     * and both are plain TextViews.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView livePlaybackSeekbarNowseekLandscape;

    @androidx.annotation.NonNull
    public final android.widget.TextView livePlaybackSeekbarTotalseekLandscape;

    @androidx.annotation.NonNull
    public final android.widget.ImageView livePlaybackShareLandscape;

    @androidx.annotation.NonNull
    public final android.widget.ImageView livePlaybackTitleCloseLandscape;

    @androidx.annotation.NonNull
    public final android.widget.TextView livePlaybackTitleContentLandscape;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llLandscapeRightContainer;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llayoutGiftContainerLandscape;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout portraitLayout;

    /**
     * Declared as a FrameLayout and filled from ID progress_bar, so callers get container methods
     * through this field, not ProgressBar methods.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout progressBar;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlLandChatContainer;

    /**
     * Not looked up by ID: bind casts the root itself into this field, because findChildViewById
     * searches only below the root and would never match the root's own ID.
     */
    @androidx.annotation.NonNull
    public final com.solrino.ui.layout.LiveMainViewsContainer rootlayout;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout topControlPanel;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvHowManyPeopleListeningLandscape;

    /**
     * The view with ID tv_landscape_follow_status must be a FocusView, or bind throws
     * ClassCastException at its assignment.
     */
    @androidx.annotation.NonNull
    public final com.solrino.room.view.FocusView tvLandscapeFollowStatus;

    /**
     * Private, and called in this class only from bind after every lookup has succeeded, so all
     * fields of an instance refer to views in one tree. The argument order must match the order of
     * the call in bind. Swapping two arguments of the same type, such as two ImageViews, would
     * still compile but would store the wrong views.
     */
    private ActivityLivePlaybackBinding(@androidx.annotation.NonNull com.solrino.ui.layout.LiveMainViewsContainer rootView, @androidx.annotation.NonNull android.widget.LinearLayout bottomControlPanel, @androidx.annotation.NonNull android.widget.ImageView btnGiftLandscape, @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView ivLandscapeAuthorHeader, @androidx.annotation.NonNull android.widget.RelativeLayout landscapeLayout, @androidx.annotation.NonNull com.solrino.room.playback.view.PlayBackLevelFiveContainer levelFiveContainer, @androidx.annotation.NonNull com.solrino.room.playback.view.PlayBackLevelFourContainer levelFourContainer, @androidx.annotation.NonNull com.solrino.room.playback.view.PlayBackLevelOneContainer levelOneContainer, @androidx.annotation.NonNull com.solrino.room.playback.view.PlayBackLevelThreeContainer levelThreeContainer, @androidx.annotation.NonNull com.solrino.room.playback.view.PlayBackLevelTwoContainer levelTwoContainer, @androidx.annotation.NonNull android.widget.ImageView livePlaybackDownloadLandscape, @androidx.annotation.NonNull com.solrino.ui.image.PlayImageView livePlaybackPlayPauseLandscape, @androidx.annotation.NonNull android.widget.ImageView livePlaybackProgressDanmuLandscape, @androidx.annotation.NonNull android.widget.ImageView livePlaybackProgressDotLandscape, @androidx.annotation.NonNull android.widget.ImageView livePlaybackScreenRecordLandscape, @androidx.annotation.NonNull com.solrino.basemodule.view.ZoomSeekBar livePlaybackSeekbarLandscape, @androidx.annotation.NonNull android.widget.TextView livePlaybackSeekbarNowseekLandscape, @androidx.annotation.NonNull android.widget.TextView livePlaybackSeekbarTotalseekLandscape, @androidx.annotation.NonNull android.widget.ImageView livePlaybackShareLandscape, @androidx.annotation.NonNull android.widget.ImageView livePlaybackTitleCloseLandscape, @androidx.annotation.NonNull android.widget.TextView livePlaybackTitleContentLandscape, @androidx.annotation.NonNull android.widget.LinearLayout llLandscapeRightContainer, @androidx.annotation.NonNull android.widget.LinearLayout llayoutGiftContainerLandscape, @androidx.annotation.NonNull android.widget.RelativeLayout portraitLayout, @androidx.annotation.NonNull android.widget.FrameLayout progressBar, @androidx.annotation.NonNull android.widget.RelativeLayout rlLandChatContainer, @androidx.annotation.NonNull com.solrino.ui.layout.LiveMainViewsContainer rootlayout, @androidx.annotation.NonNull android.widget.LinearLayout topControlPanel, @androidx.annotation.NonNull android.widget.TextView tvHowManyPeopleListeningLandscape, @androidx.annotation.NonNull com.solrino.room.view.FocusView tvLandscapeFollowStatus) {
        this.rootView = rootView;
        this.bottomControlPanel = bottomControlPanel;
        this.btnGiftLandscape = btnGiftLandscape;
        this.ivLandscapeAuthorHeader = ivLandscapeAuthorHeader;
        this.landscapeLayout = landscapeLayout;
        this.levelFiveContainer = levelFiveContainer;
        this.levelFourContainer = levelFourContainer;
        this.levelOneContainer = levelOneContainer;
        this.levelThreeContainer = levelThreeContainer;
        this.levelTwoContainer = levelTwoContainer;
        this.livePlaybackDownloadLandscape = livePlaybackDownloadLandscape;
        this.livePlaybackPlayPauseLandscape = livePlaybackPlayPauseLandscape;
        this.livePlaybackProgressDanmuLandscape = livePlaybackProgressDanmuLandscape;
        this.livePlaybackProgressDotLandscape = livePlaybackProgressDotLandscape;
        this.livePlaybackScreenRecordLandscape = livePlaybackScreenRecordLandscape;
        this.livePlaybackSeekbarLandscape = livePlaybackSeekbarLandscape;
        this.livePlaybackSeekbarNowseekLandscape = livePlaybackSeekbarNowseekLandscape;
        this.livePlaybackSeekbarTotalseekLandscape = livePlaybackSeekbarTotalseekLandscape;
        this.livePlaybackShareLandscape = livePlaybackShareLandscape;
        this.livePlaybackTitleCloseLandscape = livePlaybackTitleCloseLandscape;
        this.livePlaybackTitleContentLandscape = livePlaybackTitleContentLandscape;
        this.llLandscapeRightContainer = llLandscapeRightContainer;
        this.llayoutGiftContainerLandscape = llayoutGiftContainerLandscape;
        this.portraitLayout = portraitLayout;
        this.progressBar = progressBar;
        this.rlLandChatContainer = rlLandChatContainer;
        this.rootlayout = rootlayout;
        this.topControlPanel = topControlPanel;
        this.tvHowManyPeopleListeningLandscape = tvHowManyPeopleListeningLandscape;
        this.tvLandscapeFollowStatus = tvLandscapeFollowStatus;
    }

    @androidx.annotation.NonNull
    @Override
    public com.solrino.ui.layout.LiveMainViewsContainer getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityLivePlaybackBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityLivePlaybackBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // false is always passed so that inflate returns the layout root itself. With true,
        // LayoutInflater would return parent instead, and bind would search parent's whole tree
        // and cast parent to LiveMainViewsContainer.
        android.view.View root = inflater.inflate(com.solrino.room.R.layout.activity_live_playback, parent, false);
        // Attaching happens before bind. bind searches only root's own subtree, so attaching does
        // not change which views are found.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityLivePlaybackBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Holds the ID being searched. It is not reset after a match, so when control leaves the
        // nested checks it still names the lookup that returned null.
        int id;
        // Each failed null check falls through the closing braces to break missingId, skipping the
        // return and landing on the throw after the block. A fully successful run returns from
        // inside and never reaches the throw.
        missingId: {
            id = com.solrino.room.R.id.bottom_control_panel;
            // findChildViewById searches the children of rootView and their descendants. It yields
            // null when none has the ID, and also when rootView is not a ViewGroup, in which case
            // the very first ID is reported missing.
            android.widget.LinearLayout bottomControlPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomControlPanel != null) {
                id = com.solrino.room.R.id.btn_gift_landscape;
                android.widget.ImageView btnGiftLandscape = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (btnGiftLandscape != null) {
                    id = com.solrino.room.R.id.iv_landscape_author_header;
                    com.google.android.material.imageview.ShapeableImageView ivLandscapeAuthorHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (ivLandscapeAuthorHeader != null) {
                        id = com.solrino.room.R.id.landscape_layout;
                        android.widget.RelativeLayout landscapeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (landscapeLayout != null) {
                            id = com.solrino.room.R.id.level_five_container;
                            com.solrino.room.playback.view.PlayBackLevelFiveContainer levelFiveContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (levelFiveContainer != null) {
                                id = com.solrino.room.R.id.level_four_container;
                                com.solrino.room.playback.view.PlayBackLevelFourContainer levelFourContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (levelFourContainer != null) {
                                    id = com.solrino.room.R.id.level_one_container;
                                    com.solrino.room.playback.view.PlayBackLevelOneContainer levelOneContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (levelOneContainer != null) {
                                        id = com.solrino.room.R.id.level_three_container;
                                        com.solrino.room.playback.view.PlayBackLevelThreeContainer levelThreeContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (levelThreeContainer != null) {
                                            id = com.solrino.room.R.id.level_two_container;
                                            com.solrino.room.playback.view.PlayBackLevelTwoContainer levelTwoContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (levelTwoContainer != null) {
                                                id = com.solrino.room.R.id.live_playback_download_landscape;
                                                android.widget.ImageView livePlaybackDownloadLandscape = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (livePlaybackDownloadLandscape != null) {
                                                    id = com.solrino.room.R.id.live_playback_play_pause_landscape;
                                                    com.solrino.ui.image.PlayImageView livePlaybackPlayPauseLandscape = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (livePlaybackPlayPauseLandscape != null) {
                                                        id = com.solrino.room.R.id.live_playback_progress_danmu_landscape;
                                                        android.widget.ImageView livePlaybackProgressDanmuLandscape = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (livePlaybackProgressDanmuLandscape != null) {
                                                            id = com.solrino.room.R.id.live_playback_progress_dot_landscape;
                                                            android.widget.ImageView livePlaybackProgressDotLandscape = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (livePlaybackProgressDotLandscape != null) {
                                                                id = com.solrino.room.R.id.live_playback_screen_record_landscape;
                                                                android.widget.ImageView livePlaybackScreenRecordLandscape = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (livePlaybackScreenRecordLandscape != null) {
                                                                    id = com.solrino.room.R.id.live_playback_seekbar_landscape;
                                                                    com.solrino.basemodule.view.ZoomSeekBar livePlaybackSeekbarLandscape = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (livePlaybackSeekbarLandscape != null) {
                                                                        id = com.solrino.room.R.id.live_playback_seekbar_nowseek_landscape;
                                                                        android.widget.TextView livePlaybackSeekbarNowseekLandscape = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                        if (livePlaybackSeekbarNowseekLandscape != null) {
                                                                            id = com.solrino.room.R.id.live_playback_seekbar_totalseek_landscape;
                                                                            android.widget.TextView livePlaybackSeekbarTotalseekLandscape = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                            if (livePlaybackSeekbarTotalseekLandscape != null) {
                                                                                id = com.solrino.room.R.id.live_playback_share_landscape;
                                                                                android.widget.ImageView livePlaybackShareLandscape = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                if (livePlaybackShareLandscape != null) {
                                                                                    id = com.solrino.room.R.id.live_playback_title_close_landscape;
                                                                                    android.widget.ImageView livePlaybackTitleCloseLandscape = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                    if (livePlaybackTitleCloseLandscape != null) {
                                                                                        id = com.solrino.room.R.id.live_playback_title_content_landscape;
                                                                                        android.widget.TextView livePlaybackTitleContentLandscape = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                        if (livePlaybackTitleContentLandscape != null) {
                                                                                            id = com.solrino.room.R.id.ll_landscape_right_container;
                                                                                            android.widget.LinearLayout llLandscapeRightContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                            if (llLandscapeRightContainer != null) {
                                                                                                id = com.solrino.room.R.id.llayout_gift_container_landscape;
                                                                                                android.widget.LinearLayout llayoutGiftContainerLandscape = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                if (llayoutGiftContainerLandscape != null) {
                                                                                                    id = com.solrino.room.R.id.portrait_layout;
                                                                                                    android.widget.RelativeLayout portraitLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (portraitLayout != null) {
                                                                                                        id = com.solrino.room.R.id.progress_bar;
                                                                                                        android.widget.FrameLayout progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (progressBar != null) {
                                                                                                            id = com.solrino.room.R.id.rl_land_chat_container;
                                                                                                            android.widget.RelativeLayout rlLandChatContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (rlLandChatContainer != null) {
                                                                                                                // The root is cast here rather than searched for, so
                                                                                                                // id is not updated. A root of another class fails
                                                                                                                // here with ClassCastException; because the cast
                                                                                                                // comes after the rl_land_chat_container check, a
                                                                                                                // missing earlier view is reported first.
                                                                                                                com.solrino.ui.layout.LiveMainViewsContainer rootlayout = (com.solrino.ui.layout.LiveMainViewsContainer) rootView;
                                                                                                                id = com.solrino.room.R.id.top_control_panel;
                                                                                                                android.widget.LinearLayout topControlPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (topControlPanel != null) {
                                                                                                                    id = com.solrino.room.R.id.tv_how_many_people_listening_landscape;
                                                                                                                    android.widget.TextView tvHowManyPeopleListeningLandscape = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvHowManyPeopleListeningLandscape != null) {
                                                                                                                        id = com.solrino.room.R.id.tv_landscape_follow_status;
                                                                                                                        com.solrino.room.view.FocusView tvLandscapeFollowStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tvLandscapeFollowStatus != null) {
                                                                                                                            // The same rootView object is cast again for the
                                                                                                                            // private root field, so getRoot() and rootlayout
                                                                                                                            // return one instance.
                                                                                                                            return new ActivityLivePlaybackBinding((com.solrino.ui.layout.LiveMainViewsContainer) rootView, bottomControlPanel, btnGiftLandscape, ivLandscapeAuthorHeader, landscapeLayout, levelFiveContainer, levelFourContainer, levelOneContainer, levelThreeContainer, levelTwoContainer, livePlaybackDownloadLandscape, livePlaybackPlayPauseLandscape, livePlaybackProgressDanmuLandscape, livePlaybackProgressDotLandscape, livePlaybackScreenRecordLandscape, livePlaybackSeekbarLandscape, livePlaybackSeekbarNowseekLandscape, livePlaybackSeekbarTotalseekLandscape, livePlaybackShareLandscape, livePlaybackTitleCloseLandscape, livePlaybackTitleContentLandscape, llLandscapeRightContainer, llayoutGiftContainerLandscape, portraitLayout, progressBar, rlLandChatContainer, rootlayout, topControlPanel, tvHowManyPeopleListeningLandscape, tvLandscapeFollowStatus);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after some lookup returned null. Breaking out leaves the single throw
            // below to report the last assigned id.
            break missingId;
        }
        // getResourceName turns the numeric ID into its full resource name, so a missing progress
        // bar gives a message ending in id/progress_bar. Callers catching a different exception
        // type will not see this failure.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
