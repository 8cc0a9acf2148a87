/*
 * Shows a radio drama's play list, history and voice pages as tabs in a dialog anchored to the
 * bottom end of the screen. View creation binds views, lets the presenter restore state from the
 * arguments, then builds a PlayListPagerAdapter whose pages call back into this fragment as
 * set-select listener and drama-set data source. Those calls go to the page of the current play
 * mode: type 4 when playing from voice, type 1 otherwise. Picking a set checks its status, plays
 * it through the OnSetPlayListener and removes the dialog from the dialog stack. The mode listener
 * registered while binding listeners is released in onDismiss.
 */
package com.solrino.radio.play.listdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.radio.callback.EmptyPlaybackListener;
import app.radio.callback.RefreshCallback;
import ui.click.DebouncedClickListener;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataVoicePlayListTabResp;
import com.solrino.radio.R;
import com.solrino.radio.play.DialogStackManager;
import com.solrino.radio.play.forground.RadioPlayModeManager;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.history.PlayHistoryAboutMusicFragment;
import com.solrino.radio.play.history.RadioPlayHistoryFragment;
import com.solrino.radio.play.jump.RadioStatusChecker;
import com.solrino.radio.play.list.OnSetPlayListener;
import com.solrino.radio.play.list.RadioPlayListFragment;
import com.solrino.radio.voice.VoiceDataModel;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.radio.DramaSetDataSource;
import com.solrino.sharedbox.radio.DramaSetListener;
import com.solrino.sharedbox.radio.DramaSetPresenter;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.tablayout.KilaTabLayout;
import app.log.AppLogger;
import net.lanvotro.NetworkUtils2;
import ui.helper.TabStyleHelper;
import app.diff.TabTextStyler;

import java.util.List;

public class RadioPlayDialogListFragment extends BaseMVPDialogFragment<RadioPlayListDialogPresenter>
        implements KilaTabLayout.OnTabChangeListener, PlayListTabView, RefreshCallback, DramaSetDataSource,
        RadioPlayListFragment.OnSetSelectListener {

    public static final String TAG = "RadioPlayDialogFragment";
    private static final int DEFAULT_STYLE = 0;
    /**
     * Argument keys written by newInstanceWithStyle. The bundle is then handed to the presenter's
     * restoreFromBundle.
     */
    public static final String KEY_RADIO_DRAMA_ID = "radio_drama_id";
    public static final String KEY_RADIO_DRAMA_SET_ID = "radio_drama_set_id";
    public static final String KEY_RADIO_DRAMA_BACKGROUND = "radio_drama_background";
    public static final String KEY_LIST_STYLE_MODE = "radio_list_style_mode";
    /**
     * Upper bound on the dialog height, converted to pixels in onActivityCreated.
     */
    private static final int MAX_DIALOG_HEIGHT_DP = 700;

    private KilaTabLayout tabLayout;
    private Layer topLayer;
    private ImageView clearView;
    private ImageView circleView;
    private ViewPager viewPager;
    private ImageView bgView;

    private final long animDuration = 200L;
    /**
     * Built on the first clear request and reused after that. It is dismissed in onDismiss.
     */
    private CommonUseDialog clearDialog;
    /**
     * Tab descriptors from the presenter. Positions in this list are used as pager page positions
     * throughout this class.
     */
    private List<DataVoicePlayListTabResp> tabList;
    private PlayListPagerAdapter pagerAdapter;
    private DebouncedClickListener clickListener;
    private ImageView addMusicView;
    /**
     * Receives the chosen set to play. Without it, selecting a set only notifies the presenter.
     */
    private OnSetPlayListener playListListener;

    /** Get current tab position based on play mode
     */
    private int getCurrentTabPosition() {
        // Voice playback selects the type-4 tab, any other mode the type-1 tab. An absent type
        // falls back to position 0.
        return getTabIndexByType(RadioPlayServiceManager.getInstance().isFromVoice() ? 4 : 1);
    }

    /**
     * Returns the child fragment based on the tab type
     */
    private DramaSetListener getRadioFragmentByType(int type) {
        // Returns null when the page at that position does not implement DramaSetListener, so
        // callers must check the result.
        BaseFragment mTabFragment = pagerAdapter.getItem(getTabIndexByType(type));
        if (mTabFragment instanceof DramaSetListener) {
            return (DramaSetListener) mTabFragment;
        }
        return null;
    }

    /**
     * Resolve jump extra based on current play mode and voice mode
     */
    private RadioJumpExtra resolveJumpExtra(boolean isFromVoice) {
        // The flag is compared with the service's current voice state. Going from non-voice to
        // voice saves the current extra in the presenter and uses a record extra. Going back
        // restores the saved one. With no change, the current extra is kept.
        RadioJumpExtra jumpExtra = RadioPlayServiceManager.getInstance().getJumpExtraOrDefault();
        if (!RadioPlayServiceManager.getInstance().isFromVoice() && isFromVoice) {
            getPresenter().saveComeFrom(jumpExtra);
            jumpExtra = VoiceDataModel.getInstance().createRecordExtra();
        } else if (RadioPlayServiceManager.getInstance().isFromVoice() && !isFromVoice) {
            jumpExtra = getPresenter().getSavedComeFrom();
        }
        // A null from the presenter or the model is replaced by a fresh extra, so callers always
        // get an object.
        return jumpExtra != null ? jumpExtra : new RadioJumpExtra();
    }

    /**
     * Linear search of tabList for the first entry of the given type, skipping null entries. When
     * the list is null or nothing matches, it logs and returns 0. For example, types [2, null, 4]
     * give 2 for type 4 and 0 for type 1.
     */
    private int getTabIndexByType(int type) {
        if (tabList == null) {
            AppLogger.common(TAG, "tabList == null return 0");
            return 0;
        }
        for (int i = 0; i < tabList.size(); i++) {
            DataVoicePlayListTabResp dataVoicePlayListTabResp = tabList.get(i);
            if (dataVoicePlayListTabResp != null && dataVoicePlayListTabResp.getType() == type) {
                return i;
            }
        }
        AppLogger.common(TAG, "type not found return 0");
        return 0;
    }

    /** Load background image with proper size and resize size
     */
    private void loadBackgroundImage() {
        // The resize size is screen width to 500dp, e.g. 1080px by 1500px at density 3.
        int imageWidth = DensityUtils.getScreenWidth(getContext());
        int imageHeight = DensityUtils.dip2px(getContext(), 500.0F);

        ImageLoadOptions options = ImageLoadOptions.create().setResizeSizePx(imageWidth, imageHeight).setDefaultBlur();

        UxinImageLoader.getInstance().displayWithOptions(bgView, getPresenter().getBackground(), options);
    }

    /** Bind all listeners
     */
    private void bindListeners() {
        // The shared debounced listener must exist before it is set on the clear and add buttons.
        initClickListener();
        clearView.setOnClickListener(clickListener);
        // A tap only asks the mode manager to change mode. The icon is redrawn later through
        // onRefresh.
        circleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioPlayModeManager.getInstance().changeRadioPlayMode(getContext(),
                                String.valueOf(getPresenter().getRadioDramaId()),
                                String.valueOf(getPresenter().getRadioDramaSetId()));
            }
        });
        addMusicView.setOnClickListener(clickListener);
        // Paired with unregisterModeListener in onDismiss.
        RadioPlayModeManager.getInstance().registerModeListener(this);
    }

    private void initClickListener() {
        clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_play_list_clear) {
                    // Clearing needs a network connection. Without one, the confirm dialog is not
                    // opened.
                    if (NetworkUtils2.checkNetwork(getContext())) {
                        showClearConfirmDialog();
                    }
                } else if (id == R.id.iv_add_music) {
                    addMusicToPlaylist();
                }
            }
        };
    }

    /** Setup TabLayout and ViewPager
     */
    private void setupTabs() {
        // tabList must be set before the adapter and getTabIndexByType read it.
        tabList = getPresenter().getTabList();

        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        /** Track tab selection changes.*/
        tabLayout.addOnTabChangeListener(this);

        TabStyleHelper.applyIndicatorStyle(tabLayout,
                        UserTypeChecker.getInstance().isCurrentCode14(),
                        true,
                        false,
                        DisplayUtils.dp2px(22),
                        DisplayUtils.dp2px(1),
                        0f,
                        0f,
                        R.color.color_bg_FFFFFF);

        // The adapter builds its pages in its constructor, with this fragment as the pages' select
        // listener and data source.
        pagerAdapter = new PlayListPagerAdapter(
                        getChildFragmentManager(),
                        tabList,
                        getPresenter().getRadioDramaId(),
                        getPresenter().getRadioDramaSetId(),
                        this,
                        getPresenter().getListStyleMode());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        DramaIconResolver styleMode = getPresenter().getListStyleMode();
        // Every title first gets the selected color. Titles other than the current page are then
        // switched to the normal color and weight. For example, voice playback with types [1, 4]
        // bolds only tab 1.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tab = tabLayout.getTabAt(i);
            if (tab == null) {
                // A null tab returns from the whole method, so the top background, indicator
                // color, tab refresh and initial page below are skipped too.
                return;
            }

            tab.setCustomView(R.layout.radio_item_play_list_tab);

            if (tab.getCustomView() != null) {
                TextView tabTitle = tab.getCustomView().findViewById(android.R.id.text1);
                skin.support.SkinCompat.setTextColor(tabTitle, styleMode.getSelectedTextColor());

                if (i == getCurrentTabPosition()) {
                    tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    skin.support.SkinCompat.setTextColor(tabTitle, styleMode.getNormalTextColor());
                    tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }

        skin.support.SkinCompat.setBackground(topLayer, styleMode.getTopBackground());
        tabLayout.setSelectedTabIndicatorColor(ResourceUtils.getColor(styleMode.getIndicatorColor()));
        tabLayout.refreshTabs();

        // Opens on the page of the current play mode, the same page whose title was made bold.
        viewPager.setCurrentItem(getCurrentTabPosition());
    }

    public static RadioPlayDialogListFragment newInstance(long radioDramaId, long radioDramaSetId, String background) {
        // Same as newInstanceWithStyle, with no list style.
        return newInstanceWithStyle(radioDramaId, radioDramaSetId, background, null);
    }

    public static RadioPlayDialogListFragment newInstanceWithStyle(long radioDramaId,
                                                                   long radioDramaSetId,
                                                                   String background,
                                                                   DramaIconResolver listStyleMode) {
        RadioPlayDialogListFragment fragment = new RadioPlayDialogListFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_RADIO_DRAMA_ID, radioDramaId);
        args.putLong(KEY_RADIO_DRAMA_SET_ID, radioDramaSetId);
        args.putString(KEY_RADIO_DRAMA_BACKGROUND, background);
        // The style is stored as a Serializable, so it is stored as null when the fragment is
        // created through newInstance.
        args.putSerializable(KEY_LIST_STYLE_MODE, listStyleMode);
        fragment.setArguments(args);
        return fragment;
    }

    /** Trigger add music to playlist flow*/
    private void addMusicToPlaylist() {
        // Only the play list page supports adding music. On any other page the tap does nothing.
        BaseFragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof RadioPlayListFragment) {
            if (getPresenter() == null) {
                return;
            }
            List<DataRadioDramaSet> sets = ((RadioPlayListFragment) fragment).getSets();
            // The dialog stack manager supplies the fragment manager that the add-to-playlist
            // dialog is shown with, under its own tag.
            FragmentManager fragmentManager = DialogStackManager.getInstance().dismissAndAddTag(getActivity(), "AddMusicPlaylistDialog");
            getPresenter().showAddToPlaylistDialog(fragmentManager, sets);
        }
    }

    private void initView(View rootView) {
        tabLayout = rootView.findViewById(R.id.tablayout);
        topLayer = rootView.findViewById(R.id.layout_top);
        clearView = rootView.findViewById(R.id.iv_play_list_clear);
        circleView = rootView.findViewById(R.id.iv_play_list_circle);
        viewPager = rootView.findViewById(R.id.vp_play_list);
        bgView = rootView.findViewById(R.id.iv_play_list_bg);
        addMusicView = rootView.findViewById(R.id.iv_add_music);
        // Starts visible. onTabSelected later shows or hides it depending on the page.
        addMusicView.setVisibility(View.VISIBLE);
    }

    /** Set the listener that plays a selected set. */
    public void setPlayListListener(OnSetPlayListener listener) {
        this.playListListener = listener;
    }

    @Override
    public void onSetSelected(boolean isSelected, @Nullable DataRadioDramaSet set) {
        // The presenter hears about every selection before any play check, even when nothing ends
        // up played.
        getPresenter().onSetSelected(isSelected, set);

        if (playListListener != null && set != null) {
            // A reference comparison: tapping the set that is already current plays nothing.
            if (set == RadioPlayServiceManager.getInstance().getCurrentSet()) {
                return;
            }

            // Playback goes ahead only when the status check passes. The outcome arrives in the
            // listener below.
            RadioStatusChecker.checkStatusAndPlay(getContext(), getPageName(), set.getSetId(),
                            set.getRadioDramaId(), new EmptyPlaybackListener() {
                        @Override
                        public void onError(int resultCode) {
                            super.onError(resultCode);
                            // When the check fails for a selected set, its status is set to 0,
                            // except when the result code is -1.
                            if (isSelected && resultCode != -1) {
                                VoiceDataModel.getInstance().updateSetStatus(0, set, true);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            // Update set play status
                            if (isSelected) {
                                // A selected set is marked with status 2 and made the model's
                                // current set before the jump extra is built.
                                VoiceDataModel.getInstance().updateSetStatus(2, set, false);
                                VoiceDataModel.getInstance().updateCurrentSet(set);
                            }
                            // For example, when the service is not in voice mode and the flag is
                            // true, the current extra is saved and a record extra is used instead.
                            RadioJumpExtra jumpExtra = resolveJumpExtra(isSelected);
                            jumpExtra.setPlayScene(205);
                            DataRadioDrama corresDrama = set.getRadioDramaResp();
                            // The drama's biz type is used when a drama is present. Without one, a
                            // voice set is played as the record type, and any other biz type
                            // leaves the extra as it is.
                            if (corresDrama != null) {
                                jumpExtra.setBizType(corresDrama.getBizType());
                            } else {
                                if (set.getBizType() == BizType.VOICE.getCode()) {
                                    jumpExtra.setBizType(BizType.RECORD.getCode());
                                }
                            }

                            // Handle play set action
                            playListListener.onSetPlay(set, jumpExtra);

                            // Removes this dialog's entry from the dialog stack once the set has
                            // been handed to the listener.
                            DialogStackManager.getInstance().removeFragment(getActivity(), "tag_radio_play_list");
                        }
                    });
        }
    }

    public void showClearConfirmDialog() {
        int currentItemIndex = viewPager.getCurrentItem();
        String title = null;
        String content = null;

        // The play list page has no clear action. Because a missing type maps to 0, page 0 also
        // returns here when no type-1 tab exists.
        if (currentItemIndex == getTabIndexByType(1)) {
            return;
        }
        // Title and message depend on whether the page matches type 4, 2 or 3. A page that matches
        // none leaves both null.
        boolean isVoice = currentItemIndex == getTabIndexByType(4);
        if (isVoice) {
            title = getString(R.string.radio_clear_queue_title);
            content = getString(R.string.radio_clear_queue_msg);
        } else if (currentItemIndex == getTabIndexByType(2)) {
            title = getString(R.string.radio_clear_history_list);
            content = getString(R.string.radio_dialog_clear_radio_history);
        } else if (currentItemIndex == getTabIndexByType(3)) {
            title = getString(R.string.radio_clear_history_list);
            content = getString(R.string.radio_dialog_clear_music_history);
        }

        // Built once and reused. Only its confirm listener, title and message are set again on
        // each call.
        if (clearDialog == null) {
            clearDialog = new CommonUseDialog(getContext());
            clearDialog.setConfirmBtnText(getString(R.string.radio_dialog_confirm_clear))
                            .setConfirmBtnBgDrawable(getPresenter().getListStyleMode().getConfirmBtnBackground())
                            .setCancelBtnText(getString(R.string.radio_dialog_cancel_clear))
                            .setCloseBtnVisibility(View.VISIBLE);
        }
        boolean finalIsVoice = isVoice;
        clearDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                if (clearDialog != null) {
                    clearDialog.dismiss();
                }
                List<DataRadioDramaSet> sets = VoiceDataModel.getInstance().getVoiceList();
                // The voice queue is not cleared while playing from voice if it holds exactly one
                // set. A toast is posted instead.
                if (finalIsVoice && RadioPlayServiceManager.getInstance().isFromVoice() && sets != null && sets.size() == 1) {
                    ToastUtils.postResource(R.string.voice_delete_failure_tips);
                    return;
                }
                if (getPresenter() != null) {
                    if (viewPager != null) {
                        // The presenter clears by the page position read at confirm time, not by
                        // the position when the dialog opened.
                        getPresenter().onTabItemClick(viewPager.getCurrentItem());
                    }
                }
            }
        });
        clearDialog.setTitle(title);
        clearDialog.setMessge(content);
        clearDialog.show();
    }

    @Override
    public void refreshTab(int type) {
        // Each type resets its own page. 4 releases the voice page's presenter, 2 resets the
        // history list, and 3 clears the music history. A page of an unexpected class, or any
        // other type, is left alone.
        if (type == 4) {
            BaseFragment mTabFragment = pagerAdapter.getItem(getTabIndexByType(4));
            if (mTabFragment instanceof DramaSetPresenter) {
                DramaSetPresenter dramaSetPresenter = (DramaSetPresenter) mTabFragment;
                dramaSetPresenter.release();
            }
        } else if (type == 2) {
            BaseFragment mTabFragment = pagerAdapter.getItem(getTabIndexByType(2));
            if (mTabFragment instanceof RadioPlayHistoryFragment) {
                RadioPlayHistoryFragment radioPlayHistoryFragment = (RadioPlayHistoryFragment) mTabFragment;
                radioPlayHistoryFragment.resetList();
            }
        } else if (type == 3) {
            BaseFragment mTabFragment = pagerAdapter.getItem(getTabIndexByType(3));
            if (mTabFragment instanceof PlayHistoryAboutMusicFragment) {
                PlayHistoryAboutMusicFragment mRadioPlayHistoryMusicFragment = (PlayHistoryAboutMusicFragment) mTabFragment;
                mRadioPlayHistoryMusicFragment.clearHistory();
            }
        }
    }

    @Override
    public void onDramaSetsLoaded(boolean hasMore, @Nullable List<DataRadioDramaSet> sets) {
        // hasMore picks the target page: true goes to the type-4 page, false to the type-1 page.
        DramaSetListener listener = getRadioFragmentByType(hasMore ? 4 : 1);
        if (listener == null) {
            return;
        }
        listener.onDramaSetsLoaded(hasMore, sets);
    }

    @Override
    public void onTabReselected(KilaTabLayout.TabItem tab) {
        // do nothing
    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {
        // A tab without a custom view keeps its default style.
        View mCustomView = tab.getCustomView();
        if (mCustomView == null) {
            return;
        }
        TextView tabTitle = mCustomView.findViewById(android.R.id.text1);
        TabTextStyler.applyNormalStyle(tabTitle, getContext(),
                       UserTypeChecker.getInstance().isCurrentCode14(), null);
        skin.support.SkinCompat.setTextColor(tabTitle, getPresenter().getListStyleMode().getNormalTextColor());
    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
        // The check reads the pager's current item, not the tab argument. The play list page shows
        // the mode and add buttons and redraws the mode icon. Every other page shows only the
        // clear button.
        if (viewPager.getCurrentItem() == getTabIndexByType(1)) {
            clearView.setVisibility(View.GONE);
            circleView.setVisibility(View.VISIBLE);
            addMusicView.setVisibility(View.VISIBLE);
            onRefresh();
        } else {
            clearView.setVisibility(View.VISIBLE);
            circleView.setVisibility(View.GONE);
            addMusicView.setVisibility(View.GONE);
        }
        View mCustomView = tab.getCustomView();
        if (mCustomView == null) {
            return;
        }
        TextView tabTitle = mCustomView.findViewById(android.R.id.text1);
        TabTextStyler.applySelectedStyle(tabTitle, getContext(),
                        UserTypeChecker.getInstance().isCurrentCode14(), null);
        skin.support.SkinCompat.setTextColor(tabTitle, getPresenter().getListStyleMode().getSelectedTextColor());
    }

    @Override
    public void onDramaSetSelected(DataRadioDramaSet set) {
        // Forwards to the page of the current play mode, like onDramaSetsLoaded. Here the page is
        // chosen by the service state instead of hasMore.
        DramaSetListener listener = getRadioFragmentByType(
                        RadioPlayServiceManager.getInstance().isFromVoice() ? 4 : 1);
        if (listener == null) {
            return;
        }
        listener.onDramaSetSelected(set);
    }

    @Override
    public void onRefresh() {
        // Also called from onTabSelected. It draws the icon that the mode manager gives for the
        // current play mode.
        circleView.setBackgroundResource(RadioPlayModeManager.getInstance().getPlayModeIconRes(true));
    }

    @Override
    public boolean isDramaSetSelected(@Nullable DataRadioDramaSet set) {
        // Child-page queries about selection, list saving and list equality are answered by the
        // voice data model.
        return VoiceDataModel.getInstance().isCurrentlyPlaying(set);
    }

    @Override
    public void updateDramaSets(@Nullable List<DataRadioDramaSet> sets) {
        VoiceDataModel.getInstance().saveVoiceList(sets, true, true);
    }

    @Override
    public boolean isSameDramaSets(@Nullable List<DataRadioDramaSet> sets1, @Nullable List<DataRadioDramaSet> sets2) {
        return VoiceDataModel.getInstance().isSameList(sets1, sets2);
    }

    @Override
    public boolean hasMore() {
        // Only voice playback is reported as having more sets, and the same flag chooses the
        // type-4 page in onDramaSetsLoaded.
        return RadioPlayServiceManager.getInstance().isFromVoice();
    }

    @Nullable
    @Override
    public List<Long> getPlayedSetIds() {
        // Answers with the presenter's downloaded set IDs.
        return getPresenter().getDownloadedSetIds();
    }

    @Override
    protected float getDimAmount() {
        return 0.5f;
    }

    @Override
    protected RadioPlayListDialogPresenter createPresenter() {
        return new RadioPlayListDialogPresenter();
    }

    /**
     * Provides the list style to child fragments
     */
    @Nullable
    @Override
    public DramaIconResolver getPagination() {
        return getPresenter().getListStyleMode();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sizing needs the dialog window, which exists by this point. With no dialog or no window,
        // the default size stays.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        // Calculate height based on screen (0.8 screen) and clamp to max dp limit
        int screenHeightPx = (int) (DensityUtils.getScreenHeight(getContext()) * 0.8);
        int maxHeightPx = DisplayUtils.dp2px(MAX_DIALOG_HEIGHT_DP);
        // Limit height to maximum 700dp
        int dialogHeight = screenHeightPx > maxHeightPx ? maxHeightPx : screenHeightPx;
        int dialogWidth = DialogSizeUtils.getCappedWidth(getContext());
        // For example, a 2400px screen at density 3 gives 1920px against a 2100px cap, so 1920px
        // is used. The window is then placed at the bottom end corner.
        dialogWindow.setLayout(dialogWidth, dialogHeight);
        dialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the base class creates the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialogUnFloating);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be found before tabs and listeners use them. The arguments must be restored
        // before setupTabs reads tabs, IDs and style from the presenter.
        View rootView = inflater.inflate(R.layout.radio_fragment_list_history_dialog, container, false);
        // 1. Initialize all views
        initView(rootView);
        // 2. Restore data from arguments
        getPresenter().restoreFromBundle(getArguments());
        // 3. Setup TabLayout + ViewPager
        setupTabs();
        // 4. Bind all listeners
        bindListeners();
        // 5. Load background image
        loadBackgroundImage();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the mini player update itself after this dialog is destroyed.
        MiniPlayerManager.getInstance().refreshCurrentPlayer();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Undoes the registration from bindListeners and drops this dialog's stack tag, the same
        // tag that is removed after a set is played.
        RadioPlayModeManager.getInstance().unregisterModeListener(this);
        DialogStackManager.getInstance().removeTag("tag_radio_play_list");
        // A clear dialog that is still open is dismissed along with this one.
        if (clearDialog != null) {
            clearDialog.dismiss();
        }
    }

}
