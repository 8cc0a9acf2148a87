/*
 * Shows up to three top contributors as avatars, each ringed by a rank border, with a crown on one
 * side. The is_left attribute is read before the slots are bound and decides whether rank one sits
 * in the first or the third avatar slot. setData fills the slots in list order. clearData returns
 * every slot to the sofa placeholder and hides the borders and crowns. The constructor must
 * inflate before bindRankSlots, since that method stores the inflated views.
 */
package com.solrino.room.pk.part.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPkUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * des:pk 贡献榜 view
 **/
public class PKContributionView extends FrameLayout {

    private final int maxCount = 3;
    private Context context;
    /**
     * Defaults to true when the attribute is absent; it sets the slot order and which crown shows.
     */
    private boolean isLeft; // 是否左侧
    private View rootView;
    private View border1;
    private View border2;
    private View border3;
    private ShapeableImageView avatar1;
    private ShapeableImageView avatar2;
    private ShapeableImageView avatar3;
    private ImageView crownLeft; // 左皇冠
    private ImageView crownRight; // 右皇冠
    private List<DataPkUserInfo> userList = new ArrayList<>(maxCount);
    /**
     * The three lists are indexed by rank, so avatarViews.get(i), borderViews.get(i) and
     * rankBackgrounds.get(i) belong together.
     */
    private List<ShapeableImageView> avatarViews = new ArrayList<>(maxCount);
    private List<View> borderViews = new ArrayList<>(maxCount);
    private List<Integer> rankBackgrounds = new ArrayList<>(maxCount);
    private final int goldBackground = R.drawable.oval_27292b_st1_edbd59;
    private final int silverBackground = R.drawable.oval_27292b_st1_b0b8c0;
    private final int bronzeBackground = R.drawable.oval_27292b_st1_d0a37c;
    private int avatarRadius;

    public PKContributionView(Context context) {
        this(context, null);
    }

    public PKContributionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKContributionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PKContributionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        readAttributes(attrs);
        inflateViews();
        bindRankSlots();
    }

    /**
     * 获取属性
     */
    private void readAttributes(AttributeSet attrs) {
        // The styled attributes are read once here, and recycle must follow the read so the
        // TypedArray returns to the pool.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PKContributionView);
        isLeft = typedArray.getBoolean(R.styleable.PKContributionView_is_left, true);
        typedArray.recycle();
    }

    /**
     * 绑定排名位置
     */
    private void bindRankSlots() {
        // 保存头像
        avatarViews.add(isLeft ? avatar1 : avatar3);
        // For isLeft true the order is avatar1, avatar2, avatar3; for false it is avatar3,
        // avatar2, avatar1, and the borders follow the same mirroring.
        avatarViews.add(avatar2);
        avatarViews.add(isLeft ? avatar3 : avatar1);
        // 保存边框
        borderViews.add(isLeft ? border1 : border3);
        borderViews.add(border2);
        borderViews.add(isLeft ? border3 : border1);
        // 保存排名背景
        rankBackgrounds.add(goldBackground);
        rankBackgrounds.add(silverBackground);
        rankBackgrounds.add(bronzeBackground);

        avatarRadius = DensityUtils.dpToPx(context, 22.0F);
    }

    /**
     * 加载布局
     */
    private void inflateViews() {
        // Inflating with a null root means the XML root's own layout_ attributes are not applied;
        // addView then gives it the FrameLayout's default params.
        rootView = LayoutInflater.from(context).inflate(R.layout.live_layout_pk_contribution_view, null);

        border1 = rootView.findViewById(R.id.view_border_1);
        border2 = rootView.findViewById(R.id.view_border_2);
        border3 = rootView.findViewById(R.id.view_border_3);

        avatar1 = rootView.findViewById(R.id.civ_1);
        avatar2 = rootView.findViewById(R.id.civ_2);
        avatar3 = rootView.findViewById(R.id.civ_3);

        crownLeft = rootView.findViewById(R.id.iv_crown_left);
        crownRight = rootView.findViewById(R.id.iv_crown_right);

        addView(rootView);
    }

    /**
     * 重置视图
     */
    private void resetViews() {
        crownLeft.setVisibility(GONE);
        crownRight.setVisibility(GONE);

        for (View borderView : borderViews) {
            borderView.setVisibility(GONE);
        }

        // Every slot shows the sofa image, so slots past the end of the data look empty rather
        // than keeping an old avatar.
        for (ShapeableImageView sofaBean : avatarViews) {
            sofaBean.setImageResource(R.drawable.live_icon_contribution_sofa);
        }
    }

    /**
     * 渲染头像
     */
    private void showContributor(ShapeableImageView targetView, String avatarUrl, View borderView, int bgRes) {
        // The avatar is requested at a 22 dp resize, with the default avatar as placeholder and
        // error image; the slot's border is made visible and given its rank background.
        UxinImageLoader.getInstance().displayWithOptions(targetView, avatarUrl,
                ImageLoadOptions.create().setResizeSizeDp(22).setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
        showBorder(borderView, bgRes);
    }

    /**
     * 渲染边框
     */
    private void showBorder(View borderView, int bgRes) {
        borderView.setVisibility(VISIBLE);
        borderView.setBackgroundResource(bgRes);
    }

    private void setCrownVisibility(boolean isLeft) {
        // Exactly one crown shows, on the side given by isLeft.
        crownLeft.setVisibility(isLeft ? VISIBLE : GONE);
        crownRight.setVisibility(isLeft ? GONE : VISIBLE);
    }

    /**
     * 清空数据
     */
    public void clearData() {
        userList.clear();
        resetViews();
    }

    /**
     * 设置数据
     */
    public void setData(List<DataPkUserInfo> dataList) {
        // Null or empty input is handled exactly like clearData.
        if (dataList == null || dataList.size() == 0) {
            clearData();
            return;
        }

        // At most three entries are shown. Slots beyond the list size are reset to the empty state.
        resetViews();
        for (int i = 0; i < dataList.size(); i++) {
            if (i >= 3) {
                break;
            }
            DataPkUserInfo userInfo = dataList.get(i);
            showContributor(avatarViews.get(i), userInfo.getHeadPortraitUrl(), borderViews.get(i), rankBackgrounds.get(i));
        }
        // Keeps a copy of the caller's list. A later clearData() empties only that copy.
        userList = new ArrayList<>(dataList);
        // The crown appears only after non-empty data, and clearData hides it again.
        setCrownVisibility(isLeft);
    }

}
