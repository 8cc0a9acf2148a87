/*
 * Shows a header card for a fans or guard group ranking: the group's name, its total intimacy and,
 * when ranked, a rank text plus a medal icon for ranks 1 to 3. Nothing is filled in until bindData
 * runs, and a null response hides the card. One shared click listener on the icon, rank text, list
 * text and arrow opens GuardGroupRankingFragment. It does not open it for an anchor view with from
 * type 1 or 2, the same case that hides the arrow and turns the name white.
 */
package com.solrino.room.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.solrino.data.guard.FansGroupResp;
import com.solrino.skin.ColorUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.guard.GuardGroupRankingFragment;

import skin.support.widget.SkinCompatConstraintLayout;

public class RoomGuardRankingFansTopView extends SkinCompatConstraintLayout {
    /**
     * 排行榜榜单 一
     */
    private static int RANK_FIRST = 1;

    /**
     * 排行榜榜单 二
     */
    private static int RANK_SECOND = 2;

    /**
     * 排行榜榜单 三
     */
    private static int RANK_THIRD = 3;

    /**
     * Highest ranking that can get a medal icon.
     */
    private static final int MAX_TOP_RANK = 3;

    /**
     * Any from type other than 1 or 2 gets the skin background and skin name color in setFromType.
     */
    private static final int FROM_TYPE_DEFAULT = 0;

    private static final int FROM_TYPE_PRIMARY = 1;

    private static final int FROM_TYPE_SECONDARY = 2;

    /**
     * Null until a non-null bindData call; while null, clicks are ignored.
     */
    private FansGroupResp fansGroupData;

    private int fromType;

    private TextView nameText;

    private TextView intimacyText;

    private Group guardianGroup;

    private ImageView rankIcon;

    private TextView reinforceNumberText;

    private TextView reinforceListText;

    private ImageView reinforceArrow;

    private boolean isAnchorView;

    /**
     * Pixel padding derived from 3dp, placed between the intimacy icon and its text.
     */
    private int iconPadding;
    private Context context;
    private SafeClickListener clickListener;

    public RoomGuardRankingFansTopView(Context context) {
        this(context, null);
    }

    public RoomGuardRankingFansTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGuardRankingFansTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {

        // Attaching to this layout adds the children directly, so the findViewById lookups below
        // resolve them.
        LayoutInflater.from(context).inflate(R.layout.live_item_guard_rank_host, this, true);
        ColorUtils.applySkin(context, this);
        nameText = findViewById(R.id.anchor_name);
        intimacyText = findViewById(R.id.tv_total_intimacy);
        guardianGroup = (Group) findViewById(R.id.guardianGroup);
        rankIcon = findViewById(R.id.iv_level);
        reinforceNumberText = findViewById(R.id.tv_reforce_number);
        reinforceListText = findViewById(R.id.tv_reinforce_list);
        reinforceArrow = findViewById(R.id.iv_reinforce_right);
        iconPadding = DensityUtils.dp2px(context, 3);
        // The listener must exist before it is bound; otherwise each view would receive a null
        // listener.
        createClickListener();
        bindClickListeners();
    }

    private void createClickListener() {
        clickListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (null == fansGroupData) {
                    return;
                }
                int viewId = view.getId();
                if (viewId == R.id.iv_level || viewId == R.id.tv_reforce_number || viewId == R.id.tv_reinforce_list || viewId == R.id.iv_reinforce_right) {
                    // Non-anchor views always open the ranking sheet. Anchor views open it only
                    // when fromType is neither 1 nor 2, which mirrors the arrow visibility rule in
                    // bindData.
                    if (!isAnchorView) {
                        GuardGroupRankingFragment.show(context);
                    } else if (fromType != FROM_TYPE_PRIMARY && fromType != FROM_TYPE_SECONDARY) {
                        GuardGroupRankingFragment.show(context);
                    }
                }
            }
        };
    }

    private void bindClickListeners() {
        rankIcon.setOnClickListener(clickListener);
        reinforceNumberText.setOnClickListener(clickListener);
        reinforceListText.setOnClickListener(clickListener);
        reinforceArrow.setOnClickListener(clickListener);
    }

    /**
     * A null response hides the whole card and keeps the previous data and flags.
     */
    public void bindData(FansGroupResp fansGroupData, boolean isAnchorView, int fromType) {
        if (fansGroupData == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.fansGroupData = fansGroupData;
        this.isAnchorView = isAnchorView;
        if (isAnchorView) {
            // Uses the fromType parameter, because the fromType field is only updated at the end
            // of this method.
            if (fromType == FROM_TYPE_PRIMARY || fromType == FROM_TYPE_SECONDARY) {
                reinforceArrow.setVisibility(View.GONE);
            } else {
                reinforceArrow.setVisibility(View.VISIBLE);
            }
        } else {
            reinforceArrow.setVisibility(View.VISIBLE);
        }
        // The rank icon is hidden first and shown only for rankings 1 to 3. Example: ranking 2
        // shows the rank_2 drawable; ranking 5 shows text only. A ranking of 0 or below matches no
        // case, so the drawable id stays 0 and the icon stays hidden.
        if (fansGroupData.isInRankingList()) {
            guardianGroup.setVisibility(View.VISIBLE);
            rankIcon.setVisibility(View.GONE);
            String rankStr = String.format(getResources().getString(R.string.strings_ranking_list_no), fansGroupData.getRanking());
            if (fansGroupData.getRanking() <= MAX_TOP_RANK) {
                int rankImgDrawableId = 0;
                if (fansGroupData.getRanking() == RANK_FIRST) {
                    rankImgDrawableId = R.drawable.icon_gurad_group_rank_1;
                } else if (fansGroupData.getRanking() == RANK_SECOND) {
                    rankImgDrawableId = R.drawable.icon_gurad_group_rank_2;
                } else if (fansGroupData.getRanking() == RANK_THIRD) {
                    rankImgDrawableId = R.drawable.icon_gurad_group_rank_3;
                }
                if (rankImgDrawableId != 0) {
                    rankIcon.setVisibility(View.VISIBLE);
                    rankIcon.setBackgroundResource(rankImgDrawableId);
                }
            }
            reinforceNumberText.setText(rankStr);
        } else {
            // An unranked group hides the arrow even when the anchor rule above showed it.
            reinforceArrow.setVisibility(View.GONE);
            guardianGroup.setVisibility(View.GONE);
            rankIcon.setVisibility(View.GONE);
        }

        // 亲密度图标
        Drawable topDrawable = ContextCompat.getDrawable(context,
                R.drawable.live_kl_icon_guard_intmacy_header);
        if (topDrawable != null) {
            // setCompoundDrawables draws the icon using its bounds, so they are set to the
            // drawable's minimum size here. A null drawable clears the left slot instead.
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        }
        intimacyText.setCompoundDrawables(topDrawable, null, null, null);
        intimacyText.setCompoundDrawablePadding(iconPadding);
        intimacyText.setText(com.solrino.base.utils.NumberFormatUtil.formatNumber(fansGroupData.getTotalIntimacy(), false));

        DataLogin userInfo = fansGroupData.getUserResp();
        // The user's nickname is preferred; the group name is used when no user info is attached.
        if (userInfo != null) {
            nameText.setText(userInfo.getNickname());
        } else {
            nameText.setText(fansGroupData.getName());
        }
        // Called last so the from type stored for the click handler matches this bind.
        setFromType(fromType);
    }


    private void setFromType(int fromType) {
        this.fromType = fromType;
        // Types 1 and 2 change only the name color to white. Other types set both the skin
        // background and the skin text color.
        if (fromType == FROM_TYPE_PRIMARY || fromType == FROM_TYPE_SECONDARY) {
            nameText.setTextColor(ContextCompat.getColor(context, R.color.white_90alpha));
        } else {
            ColorUtils.setBackgroundColorRes(this, R.color.live_color_skin_adf4f4f4);
            ColorUtils.setTextColorRes(nameText, R.color.color_text);
        }
    }

    @Override
    public void applySkin() {
        // Only defers to the parent skin handling.
        super.applySkin();

    }

}
