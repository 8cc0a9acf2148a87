/*
 * Dialog listing the voice actors of one drama episode. newInstance puts the episode in the
 * arguments. initData restores it into the presenter, and it must run before initView, which reads
 * the singer list and the episode back from the presenter. A row or avatar tap opens the user's
 * profile by scheme when the id is positive, or shows an intro dialog otherwise, then logs
 * analytics and dismisses. Follow changes are only logged. Dismissal removes this dialog's tag
 * from the dialog stack manager.
 */
package com.solrino.radio.detail.list;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.play.DialogStackManager;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.HashMap;
import java.util.List;

import analytics3.AnalyticsUtil;
import app.config7.SchemeUrls;

/**
 * @Description：声优列表
 */
public class SingerListDialogFragment extends BaseMVPDialogFragment<SingerListPresenter>
        implements SingerListView, SingerListAdapter.SingerItemListener {

    /**
     * Key holding the serialized episode.
     */
    public static final String ARG_SONG_DATA = "key_song_data";
    /**
     * Above this count the list height is fixed at 360dp, so the dialog scrolls instead of
     * growing.
     */
    private static final int MAX_VISIBLE_COUNT = 5;

    private RecyclerView singerRecyclerView;
    private SingerListAdapter singerAdapter;

    /**
     * setStyle is called here because it must run before the dialog is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.radio_singer_list_layer, container, false);
        initData();
        initView(view);
        return view;
    }

    /**
     * Removes the tag so the stack manager stops tracking this dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogStackManager.getInstance().removeTag("tag_singer_list");
    }

    /**
     * Without arguments nothing is restored into the presenter.
     */
    private void initData() {
        if (getArguments() != null) {
            getPresenter().restoreFromBundle(getArguments());
        }
    }

    /**
     * Returns before any view setup when the singer list is null, leaving the layout's default
     * title and an empty list. The title is replaced only for voice episodes.
     */
    private void initView(View view) {
        List<DataCVInfo> singerList = getPresenter().getSingers();
        if (singerList == null) {
            return;
        }

        TextView titleTextView = view.findViewById(R.id.tv_title);
        if (getPresenter().getDramaSet() != null && getPresenter().getDramaSet().isVoice()) {
            titleTextView.setText(R.string.radio_see_the_creators);
        }

        singerRecyclerView = view.findViewById(R.id.rv_singer);

        if (singerList.size() > MAX_VISIBLE_COUNT) {
            ViewGroup.LayoutParams layoutParams = singerRecyclerView.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(getContext(), 360);
            singerRecyclerView.setLayoutParams(layoutParams);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        singerRecyclerView.setLayoutManager(layoutManager);

        singerAdapter = new SingerListAdapter();
        singerAdapter.setItems(singerList);
        singerAdapter.setListener(this);
        singerRecyclerView.setAdapter(singerAdapter);

        // First item gets 30dp above it, every other item 24dp, and the last item also 30dp below
        // it; a single item gets 30dp on both sides. Example with 3 items: 30/0, 24/0, 24/30.
        int smallOffset = DensityUtils.dip2px(getContext(), 24);
        int largeOffset = DensityUtils.dip2px(getContext(), 30);
        singerRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    @NonNull Rect outRect, @NonNull View view,
                    @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter<?> adapter = parent.getAdapter();
                // A view with no adapter position reports a negative value and gets no offsets.
                if (adapter == null || position < 0) {
                    return;
                }
                int count = adapter.getItemCount();
                if (position == 0) {
                    if (count == 1) {
                        outRect.set(0, largeOffset, 0, largeOffset);
                    } else {
                        outRect.set(0, largeOffset, 0, 0);
                    }
                } else if (position == count - 1) {
                    outRect.set(0, smallOffset, 0, largeOffset);
                } else {
                    outRect.set(0, smallOffset, 0, 0);
                }
            }
        });
    }

    @Override
    protected SingerListPresenter createPresenter() {
        return new SingerListPresenter();
    }

    @Override
    protected SingerListView getUI() {
        return this;
    }

    /**
     * Passes the episode as a Serializable argument, which initData restores into the presenter.
     */
    public static SingerListDialogFragment newInstance(DataRadioDramaSet dramaSet) {
        SingerListDialogFragment singerListDialogFragment = new SingerListDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_SONG_DATA, dramaSet);
        singerListDialogFragment.setArguments(bundle);

        return singerListDialogFragment;
    }

    @Override
    protected boolean shouldApplyLayout() {
        return true;
    }

    /**
     * Returns when the fragment has no context. A DataLogin is built only to carry the head URL
     * into the avatar view, and the role is shown as the description. The dialog has a close
     * button and no title or buttons.
     */
    private void showCvIntroDialog(DataCVInfo cvInfo) {
        if (getContext() == null) {
            return;
        }
        CommonUseDialog commonUseDialog = new CommonUseDialog(getContext());

        View cvIntroduceContentView = LayoutInflater.from(getContext())
                .inflate(R.layout.radio_item_cv_introduce, null);
        AvatarImageView ivHeader = cvIntroduceContentView.findViewById(R.id.av_header);
        DataLogin dataLogin = new DataLogin();
        dataLogin.setHeadPortraitUrl(cvInfo.getCvHeadUrl());
        ivHeader.setData(dataLogin);
        TextView nameTextView = cvIntroduceContentView.findViewById(R.id.tv_name);
        TextView descTextView = cvIntroduceContentView.findViewById(R.id.tv_introduce);
        TextView organizationTextView = cvIntroduceContentView.findViewById(R.id.tv_studio);
        nameTextView.setText(cvInfo.getCvNickname());
        descTextView.setText(cvInfo.getRole());
        organizationTextView.setText(cvInfo.getOrganization());
        commonUseDialog.setCustomCenterView(cvIntroduceContentView)
                .setCloseBtnVisibility(View.VISIBLE)
                .hideTitleView()
                .hideButtonView()
                .show();
    }

    /**
     * Jump type 3 means the intro was shown and 2 means the profile was opened. Tracking runs
     * before dismiss.
     */
    @Override
    public void onAvatarClick(long id, DataCVInfo cvInfo, DataLiveRoomInfo liveRoomInfo) {
        int jumpType;
        if (id <= 0) {
            // 无cv唯一id 则显示简介
            showCvIntroDialog(cvInfo);
            jumpType = 3;
        } else {
            // cvId>0 跳转到用户主页
            RouteUtils.openScheme(getContext(), SchemeUrls.userInfoUrl(id));
            jumpType = 2;
        }
        trackCvHeadClick(cvInfo, jumpType, liveRoomInfo);
        dismiss();
    }

    /**
     * button_type3 is "2" when the intro is shown and "1" for the profile. The episode fields are
     * added only when the presenter holds an episode.
     */
    @Override
    public void onItemClick(long id, DataCVInfo cvInfo) {
        if (id <= 0) {
            // 无cv唯一id 则显示简介
            showCvIntroDialog(cvInfo);
        } else {
            // cvId>0 跳转到用户主页
            RouteUtils.openScheme(getActivity(), SchemeUrls.userInfoUrl(id));
        }
        HashMap<String, String> data = new HashMap<>(8);
        if (getPresenter().getDramaSet() != null) {
            data.put("Um_Key_radioID", String.valueOf(getPresenter().getDramaSet().getRadioDramaId()));
            data.put("Um_Key_setID", String.valueOf(getPresenter().getDramaSet().getSetId()));
            data.put("Um_Key_setType", String.valueOf(getPresenter().getDramaSet().getType()));
        }
        data.put("Um_Key_button_type3", id <= 0 ? "2" : "1");
        AnalyticsUtil.logEventWithParams(getActivity(), "Um_Event_click_radio_sc_card", data);
        dismiss();
    }

    /**
     * cvId and userId are added only when present, and living_room only when live room info is
     * given. workId comes from the presenter's episode.
     */
    public void trackCvHeadClick(DataCVInfo cvInfo, int jumpType, DataLiveRoomInfo liveRoomInfo) {
        final HashMap<String, String> data = new HashMap<>(8);
        if (cvInfo != null) {
            data.put("cvId", String.valueOf(cvInfo.getCvId()));
            DataLogin cvResp = cvInfo.getCvResp();
            if (cvResp != null) {
                data.put("userId", String.valueOf(cvResp.getUid()));
            }
        }
        data.put("user_jump_type", String.valueOf(jumpType));
        if (liveRoomInfo != null) {
            data.put("living_room", String.valueOf(liveRoomInfo.getId()));
        }
        data.put("workId", String.valueOf(getPresenter().getDramaSet().getRadioDramaId()));
        AnalyticsTracker.trackWithParams(getContext(), "default",
                "cv_userhead_click", "1", data, getUI().getCurrentPageId(), getUI().getSourcePageId());
    }


    /**
     * The first event uses "follow_click" or "cv_unfollow_click". The second event sends button
     * type "2" when now followed and "1" when unfollowed.
     */
    @Override
    public void onFollowChanged(int position, long uid, boolean followed) {
        HashMap<String, String> stringStringHashMap = new HashMap<>(8);
        stringStringHashMap.put("user", String.valueOf(uid));

        if (getPresenter().getDramaSet() != null) {
            stringStringHashMap.put("workId", String.valueOf(getPresenter().getDramaSet().getRadioDramaId()));
            stringStringHashMap.put("biz_type", String.valueOf(getPresenter().getDramaSet().getBizType()));
            stringStringHashMap.put("setType", String.valueOf(getPresenter().getDramaSet().getType()));
        }

        String objectId = followed ? "follow_click" : "cv_unfollow_click";
        AnalyticsTracker.trackWithParams(getContext(), "default", objectId,
                "1", stringStringHashMap, getUI().getCurrentPageId(), getUI().getSourcePageId());

        final HashMap<String, String> data = new HashMap<>(4);
        data.put("Um_Key_radioID", String.valueOf(getPresenter().getDramaSet().getRadioDramaId()));
        data.put("Um_Key_setID", String.valueOf(getPresenter().getDramaSet().getSetId()));
        data.put("Um_Key_button_type2", followed ? "2" : "1");
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_sc_follow_button", data);
    }

    /**
     * Corner radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left. Here
     * only the top corners are rounded by 9dp.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GradientDrawable bgDrawable = new GradientDrawable();
        float cornerRadius = DensityUtils.dip2px(getContext(), 9);
        bgDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
        bgDrawable.setColor(ResourceUtils.getColor(R.color.radio_color_FA1B1919));
        view.setBackground(bgDrawable);
    }
}
