/*
 * Shows a floating card for a group at the end of a live session, where the viewer can join the
 * group or close the card. bindGroup fills the views from a DataGroup and keeps it for the join
 * button. A join click logs an analytics event and sends a join request, and the response updates
 * the button and calls the close listener. slideIn and slideOut move the card vertically, and
 * slideOut starts from the offset slideIn stored, so slideIn is expected to run first.
 */
package com.solrino.room.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.group.DataGroup;
import com.solrino.data.group.DataJoinGroupMsg;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.room.R;

import app.log.AppLogger;
import app.network.ApiClient;

public class LiveEndAttentionFloatView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "LiveEndAttentionFloatView";

    private ImageView closeView;
    private TextView hotValueView;
    private TextView groupTitleView;
    private TextView groupWorksView;
    private TextView addGroupView;
    private ImageView groupBgView;
    /**
     * Upward offset in pixels saved by slideIn. slideOut starts from its negative, and it stays 0
     * until slideIn runs.
     */
    private int translationOffset;
    private TextView groupNumView;
    /**
     * Group last bound. The join click is ignored while it is null.
     */
    private DataGroup group;
    private CloseListener closeListener;
    /**
     * The constructor context, used for string lookups and dp conversion.
     */
    private Context hostContext;

    public LiveEndAttentionFloatView(@NonNull Context context) {
        this(context, null);
    }

    public LiveEndAttentionFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveEndAttentionFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_liveend_attention_float_view, this, true);
        closeView = (ImageView) view.findViewById(R.id.iv_close);
        hotValueView = (TextView) view.findViewById(R.id.tv_hot_value);
        groupTitleView = (TextView) view.findViewById(R.id.tv_group_title);
        groupNumView = (TextView) view.findViewById(R.id.tv_group_num);
        groupWorksView = (TextView) view.findViewById(R.id.tv_group_works);
        addGroupView = (TextView) view.findViewById(R.id.tv_add_group);
        groupBgView = (ImageView) view.findViewById(R.id.riv_group_bg);
        closeView.setOnClickListener(this);
        addGroupView.setOnClickListener(this);

    }

    /**
     * A null argument leaves the views and the stored group unchanged. isJoin equal to 1 shows the
     * joined text with the button unselected; any other value shows the join text with it
     * selected.
     */
    public void bindGroup(DataGroup groupInfo) {
        if (groupInfo != null) {
            this.group = groupInfo;
            ImageLoader.getInstance().displayWithSize(groupBgView, group.getCoverPicUrl(), 0, 72, 98);
            groupTitleView.setText(groupInfo.getName());
            hotValueView.setText(String.valueOf(groupInfo.getHotScore()));
            groupNumView.setText(String.format(hostContext.getString(R.string.live_end_group_member), groupInfo.getMemberNum()));
            groupWorksView.setText(String.format(hostContext.getString(R.string.live_end_group_works), groupInfo.getRefCount()));
            if (group.getIsJoin() == 1) {
                addGroupView.setSelected(false);
                addGroupView.setText(hostContext.getString(R.string.had_add_group));
            } else {
                addGroupView.setSelected(true);
                addGroupView.setText(hostContext.getString(R.string.has_add_group));

            }
        }
    }

    /**
     * Returns true for a null context, the host's own flag when the context is a BaseView, and
     * false for any other context. The join callback checks it before touching views.
     */
    public boolean isActivityDestroyed() {
        Context context = getContext();
        if (context == null) {
            return true;
        }
        boolean isDestroyed = false;
        if (context instanceof BaseView) {
            isDestroyed = ((BaseView) context).isDestoryed();
        }
        return isDestroyed;
    }

    public void joinGroup(int groupId) {
        AnalyticsManager.getInstance().createEventBuilderForPage(hostContext, "group_manage", "click_end_group")
                .setPageName("live_room_living")
                .setEventType("1")
                .build();

        // The response may arrive after the screen is gone, so onSuccess checks
        // isActivityDestroyed before changing views. Failures are only logged.
        ApiClient.getInstance().fetchJoinGroupMsgByName("Android_LiveEndFragment", groupId, 0, new ApiResponseCallback<ResponseJoinGroupMsgData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.liveInfo(TAG, "join group err  = " + throwable.getMessage());
            }

            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                // Returns true only for code 127. onSuccess below also treats a header code of
                // 127, like 200, as joined.
                return code == 127;
            }

            @Override
            public void onSuccess(ResponseJoinGroupMsgData response) {
                if (response != null && !isActivityDestroyed()) {
                    if (response.isSuccess()) {
                        DataJoinGroupMsg joinGroupMsg = response.getData();
                        if (joinGroupMsg != null) {
                            int groupType = joinGroupMsg.getGroupType();
                            // A toast is shown only when the response succeeds, carries data, has
                            // group type 1 and has a non-empty message.
                            if (groupType == 1) {
                                String msg = joinGroupMsg.getToastMessage();
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.showToast((msg));
                                }
                            }
                        }
                    }
                    BaseHeader baseHeader = response.getBaseHeader();
                    if (baseHeader != null) {
                        int code = baseHeader.getCode();
                        // The joined state comes from the header code, not from isSuccess. With
                        // code 200 or 127 the button turns unselected with the joined text, and
                        // the card asks its listener to close it.
                        if (code == 200 || code == 127) {
                            addGroupView.setSelected(false);
                            addGroupView.setText(hostContext.getString(R.string.had_add_group));
                            if (closeListener != null) {
                                closeListener.onLiveEndAttentionClose();
                            }
                        }
                    }
                }
            }
        });
    }

    public void slideOut(Animator.AnimatorListener listener) {
        // Runs from the slideIn resting point to 75dp below the layout position over 500 ms,
        // speeding up, and reports its end to the given listener. Example: after slideIn(120) it
        // runs from -120px to +75dp.
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(this, "translationY", -translationOffset, DensityUtils.dp2px(hostContext, 75));
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(outAnimator, alphaAnimator);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(500);
        animatorSet.addListener(listener);
        animatorSet.start();
    }

    /**
     * Stores offsetY for slideOut, then slides from 75dp below the layout position up to offsetY
     * pixels above it over 500 ms, slowing down. No listener is attached.
     */
    public void slideIn(int offsetY) {
        this.translationOffset = offsetY;
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(this, "translationY", DensityUtils.dp2px(hostContext, 75), -offsetY);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(outAnimator, alphaAnimator);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        // Close only notifies the listener; this view does not hide itself.
        if (v.getId() == R.id.iv_close) {
            if (closeListener != null) {
                closeListener.onLiveEndAttentionClose();
            }
        } else if (v.getId() == R.id.tv_add_group) {
            if (group != null) {
                joinGroup(group.getId());
            }
        }
    }


    public void setClickAttentionViewCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Called both when the close icon is tapped and after a join response marks the group as
     * joined.
     */
    public interface CloseListener {
        void onLiveEndAttentionClose();

    }


}
