/*
 * Bottom dialog that lists the episodes of one radio drama and opens the player for the one that
 * is tapped. newInstance stores the drama id, uid and name as arguments. When the view is created,
 * the views are bound first and then initData asks the presenter for the play list. The presenter
 * answers through showPlayList or showOrHideEmptyView, which fill the title and the
 * RadioDramaSetAdapter. A tap opens the radio screen and dismisses the dialog.
 */
package com.solrino.person.mywork;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R;
import com.solrino.person.network.data.DataWorkPlay;
import com.solrino.router.jump.extra.RadioJumpExtra;

import java.util.List;

/**
 * 听广播：播放列表
 *
 */
public class WorkPlayListDialogFragment extends BaseMVPDialogFragment<WorkPlayPresenter> implements WorkPlayListView {

    public static final String TAG = "WorkPlayListDialogFragment";
    public static final String KEY_DRAMA_ID = "key_drama_id";
    public static final String KEY_UID = "key_uid";
    public static final String KEY_NAME = "key_name";

    private TextView titleView;
    private RecyclerView recyclerView;
    private View emptyView;
    private TextView emptyTextView;
    private RadioDramaSetAdapter adapter;

    /**
     * The style is set here, before the dialog is shown, so it applies when the dialog is built.
     * The arguments are stored in a Bundle so the fragment framework can restore them.
     */
    public static WorkPlayListDialogFragment newInstance(long id, long uid, String name) {
        WorkPlayListDialogFragment fragment = new WorkPlayListDialogFragment();
        fragment.setStyle(STYLE_NORMAL, R.style.LibraryDialog);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_DRAMA_ID, id);
        bundle.putLong(KEY_UID, uid);
        bundle.putString(KEY_NAME, name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected float getDimAmount() {
        return 0.5f;
    }

    /**
     * initView must run before initData, because initData writes to titleView and its request may
     * answer into the adapter.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_work_play_list, container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    /**
     * Without arguments nothing is requested and the list stays empty. When a name is given, it
     * fills the title at once. showPlayList can later replace the title with the drama's own
     * title.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            long dramaId = arguments.getLong(KEY_DRAMA_ID);
            long uid = arguments.getLong(KEY_UID);
            String requestName = arguments.getString(KEY_NAME);
            if (!TextUtils.isEmpty(requestName)) {
                titleView.setText(getString(R.string.role_list_title, requestName));
            }
            getPresenter().requestWorkPlay(dramaId, uid);
        }
    }

    @Override
    protected WorkPlayPresenter createPresenter() {
        return new WorkPlayPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * The empty view's text is set here, but the empty view is only made visible through
     * showOrHideEmptyView.
     */
    private void initView(View rootView) {
        titleView = rootView.findViewById(R.id.tv_name);
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyTextView = rootView.findViewById(R.id.empty_tv);
        recyclerView = rootView.findViewById(R.id.swipe_target);
        emptyTextView.setText(R.string.role_list_empty_tip);

        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RadioDramaSetAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // On tap, the episode at that position is opened. Its drama's bizType goes into the jump
        // extra when the drama response is present. The dialog is dismissed even when no item
        // exists at that position.
        adapter.setOnItemClickListener2(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                DataRadioDramaSet setData = adapter.getItem(position);
                if (setData != null) {
                    RadioJumpExtra extra = RadioJumpExtra.build();
                    if (setData.getRadioDramaResp() != null) {
                        extra.setBizType(setData.getRadioDramaResp().getBizType());
                    }
                    JumpServiceLocator.getInstance().getRadioJumpService()
                            .openRadioWithExtra(getContext(), getPageName(), setData.getSetId(), setData.getRadioDramaId(), extra);
                }
                dismiss();
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }

        });
    }


    /**
     * Callbacks after the fragment is detached are dropped, because getString and the views need
     * an attached fragment.
     */
    @Override
    public void showPlayList(DataWorkPlay play) {
        if (!isAdded()) {
            return;
        }
        DataRadioDrama responseBody = play.getRadioDramaResponse();
        if (responseBody != null) {
            //title
            String title = responseBody.getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(getString(R.string.role_list_title, title));
            }
            // A bought or exchanged drama makes the adapter hide its buy badges.
            adapter.setHideBuyBadge(responseBody.isBuyOrExchange());
        }
        //列表
        List<DataRadioDramaSet> drama = play.getRadioDramaSetList();
        // A null or empty episode list shows the empty view and leaves the adapter untouched.
        if (drama == null || drama.isEmpty()) {
            showOrHideEmptyView(true);
        } else {
            adapter.setItems(drama);
        }
    }

    @Override
    public void showOrHideEmptyView(boolean show) {
        if (!isAdded()) {
            return;
        }
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
