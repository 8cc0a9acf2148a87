/*
 * Shows a dialog with a two-column grid of the episodes of one anime series, paging both backwards
 * and forwards from the video currently playing. newInstance packs the title, current video id,
 * anime id and an optional preloaded page into the arguments, which the presenter reads in
 * onPostCreateView through initWithArguments. Pull-to-refresh asks the presenter for the preceding
 * page and load-more asks for the following one. The presenter hands the results back through
 * prependAnimes and appendAnimes. Tapping a cell reports the item to the registered listener and
 * then marks it selected in the adapter.
 */
package com.solrino.video.anime;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.baselist.BaseListMVPDialogFragment;
import com.solrino.video.R;
import com.solrino.video.network.data.DataAnimeVideoList;

import java.util.List;

import decoration.GridSpaceDecoration;

/**
 * 选择动漫视频
 */
public class AnimeChooseFragment extends BaseListMVPDialogFragment<AnimeChoosePresenter, AnimeChooseAdapter>
        implements AnimeChooseView {

    /**
     * Request tag that the presenter passes to VideoApi with both of its episode-list calls.
     */
    public static final String PAGE_TAG = "Android_AnimeChooseFragment";

    /**
     * Receives the tapped item; it may stay null, in which case a tap only changes the selection.
     */
    private OnAnimeSelectListener listener;

    public interface OnAnimeSelectListener {
        void onAnimeSelected(AnimeChooseAdapter.ChooseItem animeChooseItem);
    }

    public void setListener(OnAnimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Automatic refresh is off because the presenter decides the first load in initWithArguments:
     * it shows preloaded data directly, or else triggers a refresh itself.
     */
    @Override
    protected boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    protected AnimeChooseAdapter createAdapter() {
        return new AnimeChooseAdapter();
    }

    @Override
    protected AnimeChoosePresenter createPresenter() {
        return new AnimeChoosePresenter();
    }

    @Override
    public void clearAnimes() {
        getAdapter().clearItems();
    }

    @Override
    public void appendAnimes(List<AnimeChooseAdapter.ChooseItem> animes) {
        // Items are silently dropped while no adapter exists.
        if (getAdapter() != null) {
            getAdapter().addItems(animes);
        }
    }

    @Override
    public void prependAnimes(List<AnimeChooseAdapter.ChooseItem> animes) {
        // Earlier pages are inserted at position 0, so the list stays in page order as the user
        // scrolls back.
        if (getAdapter() != null) {
            getAdapter().addItemsAt(0, animes);
        }
    }

    @Override
    public int getAnimeCount() {
        // The presenter uses this count to choose the video id that anchors a previous-page
        // request; it is 0 when no adapter exists.
        if (getAdapter() != null) {
            return getAdapter().getItemCount();
        }
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base title bar is hidden and replaced by the custom header added below.
        mTitleBar.setVisibility(View.GONE);
        // 添加顶部HeadView
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.video_layout_anime_choose_head, null, false);
        TextView titleTv = headView.findViewById(R.id.title_tv);
        // Requires arguments built by newInstance; getArguments returns null when setArguments was
        // never called, and this line would then throw.
        titleTv.setText(getArguments().getString(AnimeChoosePresenter.ANIME_TITLE_KEY));
        int padding = DensityUtils.dp2px(getContext(), 40);
        titleTv.setPadding(padding, 0, padding, 0);
        // The header is 52dp tall and spans the full width of the dialog.
        addTopView(headView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 52)));
        GradientDrawable gradientDrawable = new GradientDrawable();
        float radius = DensityUtils.dp2px(getContext(), 9);
        // GradientDrawable reads the radii as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners get the 9dp rounding.
        float[] radii = {radius, radius, radius, radius, 0, 0, 0, 0};
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setColor(getContext().getResources().getColor(R.color.video_color_1E1A19));
        view.setBackgroundDrawable(gradientDrawable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size is set here because the dialog window exists by this point: full screen width
        // and a fixed height of 351dp.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), DensityUtils.dp2px(getContext(), 351));
        }
    }

    @Override
    protected void onPostCreateView(ViewGroup view, Bundle savedInstanceState) {
        // 添加Decoration
        int spaceHeight = DensityUtils.dp2px(getContext(), 10);
        // The decoration gets the same span count of 2 that createLayoutManager uses, and 10dp for
        // both of its spacing arguments.
        mRecyclerView.addItemDecoration(new GridSpaceDecoration(2, spaceHeight, spaceHeight, true));
        if (getAdapter() == null) {
            return;
        }
        getAdapter().setOnItemClickListener2(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The listener is told before the adapter changes its selection, and it gets the
                // item at the tapped position.
                if (listener != null) {
                    listener.onAnimeSelected(getAdapter().getItem(position));
                }
                getAdapter().selectItem(position);
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });

        // This runs last, after the adapter and click handling are ready, because it may at once
        // prepend preloaded items or start a refresh.
        getPresenter().initWithArguments(getArguments());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh moves backwards through the series by one page.
        getPresenter().loadPreviousPage();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadNextPage();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public void showWaitingDialog(int resId) {
        // 这个页面，不需要等待弹窗，这里不实现
    }

    /**
     * preLoadingData may be null; the presenter then falls back to triggering a refresh.
     */
    public static AnimeChooseFragment newInstance(String animeTitle, long nowVideoMediaId, long animeId, DataAnimeVideoList preLoadingData) {
        Bundle args = new Bundle();
        args.putString(AnimeChoosePresenter.ANIME_TITLE_KEY, animeTitle);
        args.putLong(AnimeChoosePresenter.VIDEO_ID_KEY, nowVideoMediaId);
        args.putLong(AnimeChoosePresenter.ANIME_ID_KEY, animeId);
        args.putSerializable(AnimeChoosePresenter.PRE_LOADING_DATA_KEY, preLoadingData);
        AnimeChooseFragment fragment = new AnimeChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
