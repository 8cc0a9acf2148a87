/*
 * Shows a two-option PK card: masked cover images, a result badge over each, a PartyPkCoverView
 * background, and two slots where callers put vote and bottom views. init caches the views from
 * the inflated layout. setData fills the covers from the first two party options and, when the
 * activity status is 3, picks the badges by comparing vote counts.
 */
package com.solrino.group.groupactivity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.party.DataPartyOption;
import com.solrino.group.R;
import com.solrino.ui.image.MaskImageView;

import java.util.List;

public class PartyPkView extends RelativeLayout {

    private Context context;

    private View rootView;
    private RelativeLayout coverContainer;
    private MaskImageView leftCoverImage;
    private MaskImageView rightCoverImage;
    private ImageView leftResultImage;
    private ImageView rightResultImage;

    /**
     * Protected so subclasses can reach the slot directly; setBottomView replaces its content.
     */
    protected FrameLayout bottomContainer;

    protected FrameLayout voteContainer;

    private final int pkType = 2;

    protected PartyPkCoverView pkBgView;


    public PartyPkView(Context context) {
        this(context, null);
    }

    public PartyPkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartyPkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        rootView = LayoutInflater.from(context).inflate(R.layout.group_layout_party_pk_view, this, true);
        coverContainer = rootView.findViewById(R.id.rl_cover_container);
        leftCoverImage = rootView.findViewById(R.id.iv_pk_cover_left);
        rightCoverImage = rootView.findViewById(R.id.iv_pk_cover_right);
        leftResultImage = rootView.findViewById(R.id.iv_left_result);
        rightResultImage = rootView.findViewById(R.id.iv_right_result);
        bottomContainer = rootView.findViewById(R.id.fl_bottom_container);
        voteContainer = rootView.findViewById(R.id.fl_vote_container);

        pkBgView = rootView.findViewById(R.id.view_pk_bg);
    }

    /**
     * 加载封面图片
     *
     * @param imgUrl    路径
     * @param imageView 载体
     */
    private void loadCoverImage(String imgUrl, ImageView imageView) {
        // Covers are requested at 171x123 dp, with group_icon_pk_normal shown when loading fails.
        UxinImageLoader.getInstance().displayWithOptions(imageView, imgUrl, ImageLoadOptions.create().setResizeMode(2).setResizeSizeDp(171, 123).setErrorDrawable(R.drawable.group_icon_pk_normal));
    }


    /**
     * 添加底部view
     *
     * @param view
     */
    public void setBottomView(View view) {
        // Clearing first keeps at most one caller-supplied view in the slot.
        bottomContainer.removeAllViews();
        bottomContainer.addView(view);
    }

    /**
     * 添加投票view
     *
     * @param voteView
     */
    public void setVoteView(View voteView) {
        voteContainer.removeAllViews();
        voteContainer.addView(voteView);
    }

    /**
     * 隐藏封面
     *
     * @param hidden
     */
    public void setCoverHidden(boolean hidden) {
        // The cover images and the slanted background are shown or hidden together.
        coverContainer.setVisibility(hidden ? GONE : VISIBLE);
        pkBgView.setVisibility(hidden ? GONE : VISIBLE);
    }

    /**
     * 数据源
     *
     * @param partyInfo
     */
    public void setData(DataPartyInfo partyInfo) {
        if (partyInfo == null) {
            return;
        }
        List<DataPartyOption> dataPartyOptions = partyInfo.getOptions();

        DataPartyOption leftItem = null;
        DataPartyOption rightItem = null;
        // Only the first two options are used and any further ones are ignored. With fewer than
        // two, both items stay null.
        if (dataPartyOptions != null && dataPartyOptions.size() >= 2) {
            leftItem = dataPartyOptions.get(0);
            rightItem = dataPartyOptions.get(1);
        }
        // This early return leaves the result badges as an earlier call set them.
        if (leftItem == null || rightItem == null) {
            leftCoverImage.setImageResource(R.drawable.group_icon_pk_normal);
            rightCoverImage.setImageResource(R.drawable.group_icon_pk_normal);
            return;
        }
        loadCoverImage(leftItem.getImageUrl(), leftCoverImage);
        loadCoverImage(rightItem.getImageUrl(), rightCoverImage);

        // 3：活动已结束
        if (partyInfo.getActivityStatus() == 3) {
            leftResultImage.setVisibility(VISIBLE);
            rightResultImage.setVisibility(VISIBLE);
            // Equal counts mark both sides as a draw. Otherwise the larger count wins, so 15
            // against 9 gives the left side the win badge and the right side the lose badge.
            if (leftItem.getVoteCount() == rightItem.getVoteCount()) {
                leftResultImage.setImageResource(R.drawable.group_icon_party_pk_draw);
                rightResultImage.setImageResource(R.drawable.group_icon_party_pk_draw);
            } else if (leftItem.getVoteCount() > rightItem.getVoteCount()) {
                leftResultImage.setImageResource(R.drawable.group_icon_party_pk_win);
                rightResultImage.setImageResource(R.drawable.group_icon_party_pk_lose);
            } else {
                leftResultImage.setImageResource(R.drawable.group_icon_party_pk_lose);
                rightResultImage.setImageResource(R.drawable.group_icon_party_pk_win);
            }
        } else {
            // Any status other than 3 hides both badges.
            leftResultImage.setVisibility(GONE);
            rightResultImage.setVisibility(GONE);
        }


    }
}
