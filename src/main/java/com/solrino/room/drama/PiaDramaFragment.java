/*
 * Lets the user pick a Pia drama script from a dialog fragment. initData reads the room id, room
 * drama id and live-client flag from the arguments and asks the presenter for tags. showTags then
 * builds one PiaDramaListFragment per type tag into a ViewPager with matching tabs. The search
 * keyword, one tag from the time popup and the normal tags from PiaTagListFragment are kept in
 * fields and pushed to the visible page through reloadCurrentList. When a page reports a drama,
 * the dialog dismisses itself and forwards the choice to the DramaSelectListener.
 */
package com.solrino.room.drama;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.room.R;
import com.solrino.room.sound.PiaTagListFragment;
import com.solrino.room.sound.data.DataPiaDrama;
import com.solrino.room.sound.data.DataPiaDramaTagInfo;
import com.solrino.room.sound.data.DataPiaDramaTagsList;
import com.solrino.room.view.SelectableScrollViewPager;
import com.solrino.ui.tablayout.FragmentTabScaler;
import com.solrino.ui.tablayout.KilaTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ui.click.DebouncedClickListener;
import decoration.SpaceItemDecoration2;

/**
 * 选择 Pia 戏剧本的弹窗
 */
public class PiaDramaFragment extends BaseMVPLandDialogFragment<PiaDramaTagsPresenter>
        implements PiaDramaTagsView, KilaTabLayout.OnTabChangeListener, View.OnClickListener,
        PiaDramaListFragment.OnDramaSelectedListener {
    public static final String LOG_TAG = "Android_PiaDramaFragment";
    /**
     * 房间id
     */
    public static final String CURRENT_ROOM_ID_KEY = "current_room_id";
    /**
     * 房间剧目id
     */
    public static final String ROOM_DRAMA_ID_KEY = "room_drama_id";
    public static final String SELECT_DRAMA_KEY = "pia_select_drama";
    public static final String TAG_SEARCH_TAG_KEY = "pia_script_search_tag";
    /**
     * Passed as the ratio to DialogSizeUtils.getScaledSize in getHeight3, together with three
     * quarters of the screen height.
     */
    private static final float WIDTH_RATIO = 0.8f;
    /**
     * Caps the time popup's height. With 8 tags it is 6 rows of 46dp, so 276dp, and scrolls to the
     * selected tag. With 6 or fewer tags it wraps its content.
     */
    public static final int MAX_VISIBLE_TAGS = 6;

    private EditText searchEditText;

    private KilaTabLayout tabLayout;
    private View maskingView;

    private RecyclerView tagRecyclerView;
    private PiaDramaTagListAdapter tagAdapter;
    private TextView selectBgView;
    private TextView addTagView;

    private Drawable arrowDrawable;
    private PopupWindow popupWindow;
    private TextView searchButton;
    private SelectableScrollViewPager viewPager;
    private View emptyView;
    private ConstraintLayout totalLayout;

    private FrameLayout skeletonContainer;

    /** 当前的房间id */
    private long currentRoomId;
    /** 当前的房间剧目id */
    private long roomDramaId;
    /**
     * Read from the "is_start_live_client" argument and handed unchanged to every list page.
     */
    private boolean isStartLiveClient;
    /**
     * Id chosen in the time popup. It stays 0 until a tag is picked and is sent with every list
     * update.
     */
    private long selectedTagId;
    /**
     * Tag id of the selected tab. It is 0 when the loaded data has no type tags.
     */
    private long currentTagId;
    /**
     * Trimmed text from the search box. It stays empty until the search button is pressed.
     */
    private String searchKeyword = "";
    /**
     * The page that reloadCurrentList updates. It is null until setupTabs has built the pages.
     */
    private PiaDramaListFragment currentListFragment;

    /**
     * Starts as an empty instance, so onClick can query getTime and getNormal before the presenter
     * answers.
     */
    private DataPiaDramaTagsList tagsList = new DataPiaDramaTagsList();
    private List<DataPiaDramaTagInfo> selectedTags = new ArrayList<>();
    /**
     * Mirrors the ids of selectedTags as ints. It is rebuilt whenever the chips change.
     */
    private ArrayList<Integer> selectedTagIds = new ArrayList<>();

    /**
     * One list page per tab. The index in this list matches the tab position and the index in
     * tagsList.getType().
     */
    List<BaseFragment> fragments = new ArrayList<>();
    private DramaFragmentPagerAdapter pagerAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog and its views are created, so that the
        // theme applies to them.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_drama_layout, null);
        bindViews(rootView);
        bindListeners();
        // Runs last because loadTags can call back into showTags or showTagsError, and both use
        // the views bound above.
        initData();
        return rootView;
    }

    @Override
    protected PiaDramaTagsPresenter createPresenter() {
        return new PiaDramaTagsPresenter();
    }

    @Override
    protected BaseView getUI() {
        return PiaDramaFragment.this;
    }


    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        // Uses skeletonContainer from bindViews and the live_skeleton_pia_drama layout.
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(skeletonContainer)
                .i(R.layout.live_skeleton_pia_drama)
                .d();
    }

    @Override
    public void showTags(DataPiaDramaTagsList dataPiaDramaTagsList) {
        // Late or null results are dropped without touching the views once the dialog is gone.
        if (isDestoryed() || isDetached() || getContext() == null || dataPiaDramaTagsList == null) {
            return;
        }
        // Hides any error view left by an earlier showTagsError.
        totalLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        tagsList = dataPiaDramaTagsList;
        if (tagsList.getType() != null && tagsList.getType().size() > 0) {
            // This runs before setupTabs, so the list fragments are created with the first tab's
            // currentTagId.
            currentTagId = tagsList.getType().get(0).getTagId();
        } else {
            // With no type tags, setupTabs returns at once, so no pages are built.
            currentTagId = 0;
        }
        setupTabs(tagsList.getType());
    }

    @Override
    public void showTagsError() {
        // Swaps the content for the empty view and shows the network error text.
        totalLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText(R.string.live_network_error_view_text);
    }

    /**
     * 初始化分类标签页
     */
    private void setupTabs(List<DataPiaDramaTagInfo> tabItems) {
        // An empty or null tab list leaves any earlier pages and adapter as they were.
        if (isDestoryed() || isDetached() || getContext() == null || tabItems == null || tabItems.size() == 0) {
            return;
        }
        fragments.clear();
        // Every page is created with the same filters, including the first tab's currentTagId. For
        // tabs with ids 5 and 8, both pages start with 5. Selecting the second tab later sets 8
        // and updates page 1.
        for (int i = 0; i < tabItems.size(); i++) {
            PiaDramaListFragment dramaListFragment = PiaDramaListFragment.newInstance(currentRoomId,
                    roomDramaId, searchKeyword, selectedTagId, selectedTagIds, currentTagId,
                    isStartLiveClient);
            fragments.add(dramaListFragment);
            dramaListFragment.setSelectListener(this);
        }
        pagerAdapter = new DramaFragmentPagerAdapter(getChildFragmentManager(), fragments,
                tabItems);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // A null tab returns at once, which skips the remaining tabs and the transformer and page
        // setup below.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tab = tabLayout.getTabAt(i);
            if (tab == null) {
                return;
            }
            tab.setCustomView(R.layout.tab_drama_text);
            tab.setText(tabItems.get(i).getName());
        }
        tabLayout.updateTabViews();
        // FragmentTabScaler serves as the pager's page transformer, with a tab scale of 0.2.
        FragmentTabScaler fragmentTabScaler = new FragmentTabScaler(tabLayout, viewPager, fragments);
        fragmentTabScaler.setTabScale(0.2f);
        viewPager.setPageTransformer(false, fragmentTabScaler);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        // Set here so that a search or filter change made before any tab switch reaches page 0.
        currentListFragment = (PiaDramaListFragment) fragments.get(0);
    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
        // The position indexes both fragments and tagsList.getType(), which setupTabs built from
        // the same list.
        currentListFragment = (PiaDramaListFragment) fragments.get(tab.getPosition());
        currentTagId = tagsList.getType().get(tab.getPosition()).getTagId();
        reloadCurrentList();
    }

    @Override
    public void onTabReselected(KilaTabLayout.TabItem tab) {

    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Without time tags the click does nothing, and the mask stays hidden.
        if (viewId == R.id.tv_select_bg) {
            if (tagsList.getTime() == null) {
                return;
            }
            // The popup's dismiss listener hides this mask again.
            maskingView.setVisibility(View.VISIBLE);
            showTagPopup(v, tagsList.getTime());
        } else if (viewId == R.id.tv_add_tag) {
            if (tagsList.getNormal() == null) {
                return;
            }
            maskingView.setVisibility(View.VISIBLE);
            // Any existing "sound_tag" picker is removed in the same transaction that adds the new
            // one, so only one is attached.
            FragmentTransaction supportFragmentManager
                    = getFragmentManager().beginTransaction();
            Fragment addSoundFragment = getFragmentManager().findFragmentByTag("sound_tag");
            if (addSoundFragment != null) {
                supportFragmentManager.remove(addSoundFragment);
            }
            PiaTagListFragment fragment = new PiaTagListFragment();
            Bundle bundle = new Bundle();
            // The cast needs the list's runtime class to be Serializable, or it throws
            // ClassCastException.
            bundle.putSerializable("selected_tag_list", (Serializable) selectedTags);
            bundle.putSerializable("all_tag_list", (Serializable) tagsList.getNormal());
            fragment.setArguments(bundle);
            supportFragmentManager.add(fragment,
                    "sound_tag");
            // commitAllowingStateLoss does not throw if the host state has already been saved.
            supportFragmentManager.commitAllowingStateLoss();
            fragment.setCallback(new PiaTagListFragment.TagSelectionCallback() {
                @Override
                public void onTagsSelected(List<DataPiaDramaTagInfo> tags) {
                    // The chips and selectedTagIds are rebuilt first, because the reload below
                    // reads selectedTagIds.
                    refreshTagList(tags);
                    refreshDramaList();
                    maskingView.setVisibility(View.GONE);
                }

                @Override
                public void onDismiss() {
                    maskingView.setVisibility(View.GONE);
                }
            });
        }
    }

    private void showTagPopup(View view, List<DataPiaDramaTagInfo> tags) {
        if (tags == null || tags.size() == 0) {
            return;
        }
        // The arrow icon switches to its up form while the popup is open. The dismiss listener
        // puts back the down form.
        arrowDrawable = getResources().getDrawable(R.drawable.icon_live_botton_pia_music_arrow_top);
        arrowDrawable.setBounds(0, 0, selectBgView.getMinimumWidth(), selectBgView.getMinimumHeight());
        selectBgView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
        selectBgView.setCompoundDrawablePadding(DisplayUtils.dp2px(getContext(), 4));
        int height;
        View popupView = View.inflate(getContext(), R.layout.pop_window_drama, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.rl_bg_select_list);
        SpaceItemDecoration2 spaceItemDecoration2 = new SpaceItemDecoration2(getContext(), 1, false);
        spaceItemDecoration2.setDrawable(getResources().getDrawable(R.drawable.list_line_1affffff));
        recyclerView.addItemDecoration(spaceItemDecoration2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the id selected when the popup opens.
        PiaDramaTagHistoryAdapter adapter = new PiaDramaTagHistoryAdapter(selectedTagId);
        recyclerView.setAdapter(adapter);
        adapter.setItems(tags);
        // The label is always updated. The list reloads only when the id changes, so picking the
        // same tag just closes the popup.
        adapter.setClickListener((holder, position) -> {
            selectBgView.setText(tags.get(position).getName());
            if (selectedTagId != tags.get(position).getTagId()) {
                selectedTagId = tags.get(position).getTagId();
                refreshDramaList();
                adapter.setItems(tags);
            }
            popupWindow.dismiss();
        });
        int width = DisplayUtils.dp2px(getContext(), 104);
        if (tags.size() > MAX_VISIBLE_TAGS) {
            height = DisplayUtils.dp2px(getContext(), 46) * MAX_VISIBLE_TAGS;
            // Scrolls to each row whose id matches selectedTagId. With unique ids, that is the
            // selected row.
            for (int i = 0; i < tags.size(); i++) {
                if (selectedTagId == tags.get(i).getTagId()) {
                    recyclerView.scrollToPosition(i);
                }
            }
        } else {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The popup sits 10dp below the anchor view.
        int yoffset = DisplayUtils.dp2px(getContext(), 10);

        // The popup is focusable and has a transparent background, so a touch outside it dismisses
        // it.
        popupWindow = new PopupWindow(popupView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAsDropDown(view, 0, yoffset);
        // Every dismissal, by a row click or an outside touch, restores the down arrow and hides
        // the mask.
        popupWindow.setOnDismissListener(() -> {
            arrowDrawable = getResources().getDrawable(R.drawable.icon_live_botton_pia_music_arrow);
            arrowDrawable.setBounds(0, 0, selectBgView.getMinimumWidth(), selectBgView.getMinimumHeight());
            selectBgView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
            selectBgView.setCompoundDrawablePadding(DisplayUtils.dp2px(getContext(), 4));
            maskingView.setVisibility(View.GONE);
        });
    }

    /**
     * 重新加载当前页面的列表
     */
    private void reloadCurrentList() {
        // With no page, or a page that is not attached, the whole dialog is dismissed instead of
        // reloaded. This happens, for example, after a search when tag loading failed.
        if (currentListFragment == null || currentListFragment.getContext() == null) {
            dismiss();
            return;
        }
        // All four filters are sent together, so changing one filter resends the current values of
        // the others.
        currentListFragment.updateSearch(searchKeyword, selectedTagId, selectedTagIds, currentTagId);
    }

    /**
     * 选中的标签刷新
     */
    private void refreshTagList(List<DataPiaDramaTagInfo> tags) {
        // The picker's list is kept as is. setupTagList later removes items from this same list
        // when a chip is tapped.
        selectedTags = tags;
        setupTagList(selectedTags);
    }

    /**
     * 刷新列表数据
     */
    private void refreshDramaList() {
        // Search, tag and chip changes all go through here to the current page only.
        reloadCurrentList();
    }

    private void bindViews(View view) {
        totalLayout = view.findViewById(R.id.cl_total);
        searchEditText = view.findViewById(R.id.et_search_content);
        searchButton = view.findViewById(R.id.tv_search_btn);
        tabLayout = view.findViewById(R.id.tab_layout);
        tagRecyclerView = view.findViewById(R.id.rl_label);
        addTagView = view.findViewById(R.id.tv_add_tag);
        emptyView = view.findViewById(R.id.empty_view);
        maskingView = view.findViewById(R.id.tv_masking);
        viewPager = view.findViewById(R.id.view_pager);
        // Tab options are applied before setupTabs attaches the pager.
        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        selectBgView = view.findViewById(R.id.tv_select_bg);
        viewPager.setScanScroll(false);
        skeletonContainer = view.findViewById(R.id.skeleton_container);
    }

    private void bindListeners() {
        selectBgView.setOnClickListener(this);
        addTagView.setOnClickListener(this);
        tabLayout.addOnTabChangeListener(this);
        searchButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // An empty box gives an empty keyword, which is sent like any other value.
                searchKeyword = searchEditText.getText().toString().trim();
                refreshDramaList();
                KeyboardUtils.hideKeyboard(getContext(), searchEditText);
            }
        });
    }

    /**
     * These argument keys must match the ones read in initData.
     */
    public static PiaDramaFragment newInstance(long currentRoomId, long roomDramaId,
                                               boolean isStartLiveClient) {
        PiaDramaFragment fragment = new PiaDramaFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(CURRENT_ROOM_ID_KEY, currentRoomId);
        bundle.putLong(ROOM_DRAMA_ID_KEY, roomDramaId);
        bundle.putBoolean("is_start_live_client", isStartLiveClient);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupTagList(List<DataPiaDramaTagInfo> tagList) {
        // A null list returns before selectedTagIds is cleared, so the previous ids and
        // chips stay as they were.
        if (tagList == null) {
            return;
        }
        selectedTagIds.clear();
        for (int i = 0; i < tagList.size(); i++) {
            // Each long id is narrowed to int, so an id outside the int range would wrap around.
            selectedTagIds.add((int) tagList.get(i).getTagId());
        }
        // A new adapter and layout manager are created on every call, replacing the chips that
        // were shown before.
        tagAdapter = new PiaDramaTagListAdapter();
        tagAdapter.setItems(tagList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tagRecyclerView.setLayoutManager(layoutManager);
        tagRecyclerView.setAdapter(tagAdapter);
        // Tapping a chip removes it from tagList, which is the same object as selectedTags. The
        // picker therefore starts from the shortened list next time, and the ids are rebuilt
        // before the reload.
        tagAdapter.setClickListener((holder, position) -> {
            if (tagList != null && tagList.size() > 0) {
                tagList.remove(position);
                tagAdapter.setItems(tagList);
                selectedTagIds.clear();
                for (int i = 0; i < tagList.size(); i++) {
                    selectedTagIds.add((int) tagList.get(i).getTagId());
                }
                refreshDramaList();
            }
        });
    }

    /**
     * Without arguments, the ids stay 0 and the flag stays false, but tags are still requested.
     */
    private void initData() {
        if (getArguments() != null) {
            currentRoomId = getArguments().getLong(CURRENT_ROOM_ID_KEY);
            roomDramaId = getArguments().getLong(ROOM_DRAMA_ID_KEY);
            isStartLiveClient = getArguments().getBoolean("is_start_live_client");
        }
        getPresenter().loadTags();
    }

    @Override
    public void onDramaSelected(DataPiaDrama drama, long channelId) {
        // A null drama, or no listener, is ignored and the dialog stays open.
        if (drama == null || dramaSelectListener == null) {
            return;
        }
        // The dialog dismisses itself before the choice is forwarded to the listener.
        dismiss();
        dramaSelectListener.onDramaSelected(drama, channelId);
    }


    @Override
    public int getHeight3() {
        // For a screen 1920px high, 1440 is passed with the 0.8 ratio.
        return DialogSizeUtils.getScaledSize(getContext(), WIDTH_RATIO, DisplayUtils.getScreenHeight(getContext()) * 3 / 4);
    }

    /**
     * Set by the caller. Without it, choosing a drama does nothing.
     */
    private DramaSelectListener dramaSelectListener;

    public void setDramaSelectListener(DramaSelectListener dramaSelectListener) {
        this.dramaSelectListener = dramaSelectListener;
    }

    /**
     * Receives the chosen drama and channel id after the dialog has been dismissed.
     */
    public interface DramaSelectListener {
        void onDramaSelected(DataPiaDrama drama, long channelId);
    }
}
