/*
 * Shows a card for unlocking a drama's default role cards through user support. setData hides the
 * card for null info. Otherwise it fills three fixed role slots with first-, second- and
 * third-rank crown and border drawables, or hides all three slots, then sets the supporter count
 * and the unlock button's state. Tapping the unlock button reports the bound count through
 * OnHelpClickListener. updateSupportCount later refreshes the count and switches the button to its
 * unlocked state. explainUrl is set by setData and read when the introduce text is tapped.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.radio.DataDefaultRoleSupportInfo;
import com.solrino.data.radio.DramaDefaultRoleInfo;
import com.solrino.radio.R;

import java.util.List;

public class RadioDramaHelpCardView extends ConstraintLayout {
    private float bgRadius;
    private int bgColor;
    private ConstraintLayout helpContent;
    private TextView unlockPeopleText;
    private TextView unlockButton;
    private TextView introduceText;
    /**
     * Null until setData runs; routed when the introduce text is tapped.
     */
    private String explainUrl;
    private View helpView;

    private int itemBgColor;
    private float itemBgRadius;
    /**
     * Computed once at inflation as (screen width − 74dp) / 3. On a 1080px screen at density 3,
     * 74dp is 222px, so each card is (1080 − 222) / 3 = 286px.
     */
    private int roleCardWidth;
    private int defaultRadius;

    public RadioDramaHelpCardView(Context context) {
        this(context, null);
    }

    public RadioDramaHelpCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioDramaHelpCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 5dp fallback used for both corner radii.
        defaultRadius = DensityUtils.dp2px(context, 5.f);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioDramaCardView);
        bgColor = typedArray.getColor(R.styleable.RadioDramaCardView_bg_color, ResourceUtils.getColor(R.color.color_33FFFFFF));
        bgRadius = typedArray.getDimension(R.styleable.RadioDramaCardView_bg_radius, defaultRadius);
        itemBgColor = typedArray.getColor(R.styleable.RadioDramaCardView_item_bg_color, ResourceUtils.getColor(R.color.radio_color_33f8f8f8));
        // Item tiles read the same bg_radius attribute as the outer card.
        itemBgRadius = typedArray.getDimension(R.styleable.RadioDramaCardView_bg_radius, defaultRadius);
        typedArray.recycle();
        initViews(context);
        bindListeners();
    }

    public interface OnHelpClickListener {
        void onUnlockHelp(int supportCount);
    }

    /**
     * Public field that can be assigned directly or through setOnHelpClickListener; it is read at
     * tap time.
     */
    public OnHelpClickListener helpClickListener;

    private void bindListeners() {
        introduceText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whatever explainUrl holds at tap time, which is null before the first
                // setData.
                RouteUtils.route(getContext(), explainUrl);
            }
        });
    }


    private void initViews(Context context) {
        helpView = LayoutInflater.from(context).inflate(R.layout.radio_drama_help_unlock_card, this, true);
        helpContent = helpView.findViewById(R.id.content_help);
        unlockPeopleText = helpView.findViewById(R.id.tv_help_unlock_people);
        unlockButton = helpView.findViewById(R.id.tv_help_unlock);
        introduceText = helpView.findViewById(R.id.tv_role_card_introduce);
        // Uses the screen width at construction; later size changes don't update it.
        roleCardWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 74)) / 3;
        applyBackground(helpContent, bgColor, bgRadius);
    }

    private void applyBackground(View view, int bgColor, float bgRadius) {
        GradientDrawable contentDrawable = new GradientDrawable();
        contentDrawable.setCornerRadius(bgRadius);
        contentDrawable.setColor(bgColor);
        if (view != null) {
            view.setBackground(contentDrawable);
        }
    }

    /**
     * parent must be a role card layout containing the view_bg_role, iv_head_role,
     * tv_nickname_role, iv_ranking_crown_role and view_head_border_role children. A null info or
     * parent returns without touching anything.
     */
    private void fillRoleCard(DramaDefaultRoleInfo defaultRoleInfo, View parent, @DrawableRes int roleBgRes, @DrawableRes int imageCrownRes) {
        if (defaultRoleInfo == null || parent == null) {
            return;
        }

        //角色card宽度
        setViewWidth(parent, roleCardWidth);

        //角色card背景
        applyBackground(parent.findViewById(R.id.view_bg_role), itemBgColor, itemBgRadius);

        //角色头像
        UxinImageLoader.getInstance().displayWithOptions((ImageView) parent.findViewById(R.id.iv_head_role),
                defaultRoleInfo.getHeadUrl(),
                ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.icon_default_header_square).setResizeSizeDp(40, 40));

        //角色昵称
        TextView nickNameView = parent.findViewById(R.id.tv_nickname_role);
        nickNameView.setText(defaultRoleInfo.getName());

        //头像皇冠
        ImageView imageView = parent.findViewById(R.id.iv_ranking_crown_role);

        imageView.setImageResource(imageCrownRes);

        //角色头像的边界背景颜色
        View view = parent.findViewById(R.id.view_head_border_role);
        view.setBackground(ResourceUtils.getDrawable(roleBgRes));
    }

    private void setViewWidth(View view, int width) {
        // LayoutParams here resolves to ConstraintLayout.LayoutParams because this class extends
        // ConstraintLayout, so the child's parent must be a ConstraintLayout or the cast throws.
        ViewGroup.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * data ui set
     * @param defaultRoleSupportInfo data
     */
    public void setData(DataDefaultRoleSupportInfo defaultRoleSupportInfo) {
        if (defaultRoleSupportInfo != null) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
            return;
        }

        //用来显示角色的布局
        View roleCardView1 = helpView.findViewById(R.id.role_card_one);
        View roleCardView2 = helpView.findViewById(R.id.role_card_two);
        View roleCardView3 = helpView.findViewById(R.id.role_card_three);

        List<DramaDefaultRoleInfo> roleInfoList = defaultRoleSupportInfo.getDramaDefaultRoleInfoList();
        // All three slots need data: extra roles beyond three are ignored, and a list of 2 hides
        // every slot rather than showing two.
        if (roleInfoList != null && roleInfoList.size() >= 3) {
            //显示角色信息
            for (int i = 0; i < 3; i++) {
                DramaDefaultRoleInfo defaultRoleInfo = roleInfoList.get(i);

                @DrawableRes
                int roleBgRes;
                @DrawableRes
                int imageCrownRes;
                View parent;
                // The index picks the slot and its rank resources: 0 is the first slot with the
                // top-one crown, 1 the second, and 2 the third.
                if (i == 0) {
                    roleBgRes = R.drawable.radio_rect_f1ce5f_line_2_corner_4;
                    imageCrownRes = R.drawable.icon_rank_top_one;
                    parent = roleCardView1;
                } else if (i == 1) {
                    roleBgRes = R.drawable.radio_rect_bdbbbb_line_2_corner_4;
                    imageCrownRes = R.drawable.icon_rank_top_two;
                    parent = roleCardView2;
                } else {
                    roleBgRes = R.drawable.radio_rect_d4c2a1_line_2_corner_4;
                    imageCrownRes = R.drawable.icon_rank_top_three;
                    parent = roleCardView3;
                }

                fillRoleCard(defaultRoleInfo, parent, roleBgRes, imageCrownRes);
                parent.setVisibility(View.VISIBLE);
            }
        } else {
            //不显示角色信息
            roleCardView1.setVisibility(View.GONE);
            roleCardView2.setVisibility(View.GONE);
            roleCardView3.setVisibility(View.GONE);
        }

        // The click listener captures this value, so the callback reports the count from this
        // bind, not from a later updateSupportCount.
        int supportCount = defaultRoleSupportInfo.getDefaultRoleSupportCount();
        //设置解锁人数
        unlockPeopleText.setText(String.format(getContext().getResources().getString(R.string.radio_help_unlock_count)
                , NumberFormatUtil.formatCount(supportCount)));

        // Both states use the same background; only the text, text color and enabled flag differ.
        // The disabled state also blocks any listener left over from an earlier bind in the locked
        // state.
        if (defaultRoleSupportInfo.isSupport()) {
            //已解锁
            unlockButton.setBackground(ResourceUtils.getDrawable(R.drawable.radio_rect_4d915af6_c14));
            unlockButton.setText(getContext().getResources().getString(R.string.radio_already_unlock));
            unlockButton.setTextColor(ResourceUtils.getColor(R.color.color_66FFFFFF));
            unlockButton.setEnabled(false);
        } else {
            //未解锁  点击解锁
            unlockButton.setBackground(ResourceUtils.getDrawable(R.drawable.radio_rect_4d915af6_c14));
            unlockButton.setText(getContext().getResources().getString(R.string.radio_help_unlock_role_card));
            unlockButton.setTextColor(ResourceUtils.getColor(R.color.white));
            unlockButton.setEnabled(true);
            unlockButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (helpClickListener != null) {
                        helpClickListener.onUnlockHelp(supportCount);
                    }
                }
            });
        }

        explainUrl = defaultRoleSupportInfo.getExplainUrl();
    }

    public void setOnHelpClickListener(OnHelpClickListener helpClickListener) {
        this.helpClickListener = helpClickListener;
    }

    /**
     * Sets the new count and forces the unlocked button state whatever the last bound info said.
     * The null checks cover views that are otherwise set in the constructor.
     */
    public void updateSupportCount(int supportCount) {
        if (unlockPeopleText != null) {
            unlockPeopleText.setText(String.format(getContext().getResources().getString(R.string.radio_help_unlock_count)
                    , NumberFormatUtil.formatCount(supportCount)));
        }

        if (unlockButton != null) {
            unlockButton.setBackground(ResourceUtils.getDrawable(R.drawable.radio_rect_4d915af6_c14));
            unlockButton.setText(getContext().getResources().getString(R.string.radio_already_unlock));
            unlockButton.setTextColor(ResourceUtils.getColor(R.color.color_66FFFFFF));
            unlockButton.setEnabled(false);
        }
    }
}
