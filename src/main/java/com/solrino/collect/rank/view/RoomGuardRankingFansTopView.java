/*
 * Shows the header row of a fans-group ranking: the anchor or group name, total intimacy, the
 * group's rank with a top-three badge, and a total-fans switch. The constructors inflate the
 * layout and attach one debounced listener to the level, rank and arrow views and to the switch.
 * setFansGroupData then fills the fields and applies a colour scheme. The listener reads the
 * response, showReinforce and fromType stored by the last setFansGroupData call, so taps do
 * nothing until data has been set. Switch taps are forwarded only through the callback set by
 * setFansRankTopCallback.
 */
package com.solrino.collect.rank.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.collect.rank.guard.GuardGroupRankingFragment;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.ext.ViewUtils;

import app.appinit.AppConfig;

import skin.support.widget.SkinCompatConstraintLayout;

import ui.click.DebouncedClickListener;

public class RoomGuardRankingFansTopView extends SkinCompatConstraintLayout {

    private static final int TOP_RANK_LIMIT = 3;
    private static int RANK_FIRST = 1;
    private static int RANK_SECOND = 2;
    private static int RANK_THIRD = 3;
    /**
     * For fromType, 1 and 2 both select the fixed white text scheme, and they hide the reinforce
     * arrow when showReinforce is set; any other value, such as 0, takes the skin-driven scheme.
     */
    private static final int FROM_TYPE_ONE = 1;
    private static final int FROM_TYPE_TWO = 2;
    private static final int FROM_TYPE_NONE = 0;
    private TextView anchorNameText;
    private TextView totalFansText;
    private TextView intimacyText;
    private ImageView levelImage;
    private TextView reinforceNumberText;
    private TextView reinforceListText;
    private ImageView reinforceRightImage;
    private Group guardianGroup;
    private View totalFansGroup;
    private ImageView totalFansSwitch;
    /**
     * Context given to the constructor, used for colours, drawables and launching the ranking
     * page.
     */
    private Context hostContext;
    private RoomGuardRankingFansTopView.FansRankTopCallback fansRankTopCallback;
    /**
     * Last non-null response; the click listener ignores taps while this is null.
     */
    private FansGroupResp fansGroupResp;
    private boolean showReinforce;
    /**
     * Gap between the intimacy icon and its text: 3 dp converted to pixels once in initViews.
     */
    private int drawablePadding;
    private DebouncedClickListener clickListener;

    private int fromType;

    public RoomGuardRankingFansTopView(Context context) {
        this(context, null);
    }

    public RoomGuardRankingFansTopView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoomGuardRankingFansTopView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.hostContext = context;
        initViews(context);
    }

    /**
     * Applies the colour scheme and records the type that the click listener reads. Types 1 and 2
     * set fixed white alpha colours on the name text, the fans text and the three number texts.
     * Other types set the background and the two name texts through SkinCompat with skin colour
     * resources.
     */
    private void setFromType(int fromType) {
        this.fromType = fromType;
        if (fromType == FROM_TYPE_ONE || fromType == FROM_TYPE_TWO) {
            anchorNameText.setTextColor(ContextCompat.getColor(hostContext, R.color.white_90alpha));
            totalFansText.setTextColor(ContextCompat.getColor(hostContext, R.color.white_87alpha));
            for (TextView text : new TextView[] {intimacyText, reinforceNumberText, reinforceListText}) {
                text.setTextColor(ContextCompat.getColor(hostContext, R.color.white_87alpha));
            }
        } else {
            skin.support.SkinCompat.setBackgroundColor(this,
                    R.color.live_color_skin_adf4f4f4);
            skin.support.SkinCompat.setTextColor(anchorNameText, R.color.color_text);
            skin.support.SkinCompat.setTextColor(totalFansText, R.color.color_text);
        }
    }

    private void initClickListener() {
        clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View view) {
                if (null == fansGroupResp) {
                    return;
                }

                int viewID = view.getId();
                if (viewID == R.id.iv_level || viewID == R.id.tv_reforce_number || viewID == R.id.tv_reinforce_list
                        || viewID == R.id.iv_reinforce_right) {
                    // The ranking page opens unless showReinforce is true and fromType is 1 or 2,
                    // which is the same case in which setFansGroupData hides the arrow.
                    if (!showReinforce) {
                        GuardGroupRankingFragment.launch(hostContext);
                    } else if (fromType == FROM_TYPE_ONE || fromType == FROM_TYPE_TWO) {
                        // reinforceRightImage config not show
                    } else {
                        GuardGroupRankingFragment.launch(hostContext);
                    }
                } else if (viewID == R.id.iv_total_fans_switch) {
                    // Reports the switch's current selected state; a tap does not change it here,
                    // and the selection only changes through setTotalFansSwitchSelected.
                    if (fansRankTopCallback != null) {
                        fansRankTopCallback.onSwitchChanged(totalFansSwitch.isSelected());
                    }
                }
            }
        };
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.rank_item_guard_rank_host, this, true);
        skin.support.SkinCompat.register(context, this);
        this.anchorNameText = findViewById(R.id.anchor_name);
        this.intimacyText = findViewById(R.id.tv_total_intimacy);
        this.guardianGroup = findViewById(R.id.guardianGroup);
        this.levelImage = findViewById(R.id.iv_level);
        this.reinforceNumberText = findViewById(R.id.tv_reforce_number);
        this.reinforceListText = findViewById(R.id.tv_reinforce_list);
        this.reinforceRightImage = findViewById(R.id.iv_reinforce_right);
        this.totalFansGroup = findViewById(R.id.group_total_fans_switch);
        this.totalFansSwitch = findViewById(R.id.iv_total_fans_switch);
        this.totalFansText = findViewById(R.id.tv_total_fans_switch);
        this.drawablePadding = DensityUtils.dip2px(context, 3.0F);
        // The listener must exist before bindClickListeners runs, or every view would be given a
        // null listener.
        initClickListener();
        bindClickListeners();
    }

    private void bindClickListeners() {
        this.levelImage.setOnClickListener(clickListener);
        this.reinforceNumberText.setOnClickListener(clickListener);
        this.reinforceListText.setOnClickListener(clickListener);
        this.reinforceRightImage.setOnClickListener(clickListener);
        this.totalFansSwitch.setOnClickListener(clickListener);
    }

    public void setGroupFansSwitchVisible(boolean visible) {
        ViewUtils.setVisibleOrHidden(totalFansGroup, visible);
    }

    @Override
    public void applySkin() {
        super.applySkin();
    }

    public void setFansRankTopCallback(FansRankTopCallback fansRankTopCallback) {
        this.fansRankTopCallback = fansRankTopCallback;
    }

    /**
     * Returns false when the switch view was not found in the layout.
     */
    public boolean isTotalFansSwitchSelected() {
        return null != totalFansSwitch && totalFansSwitch.isSelected();
    }

    /**
     * A null response hides the whole view and leaves the previous response, flags and texts
     * unchanged.
     */
    public void setFansGroupData(FansGroupResp fansGroupResp, boolean showReinforce, int fromType) {
        if (null == fansGroupResp) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        this.fansGroupResp = fansGroupResp;
        this.showReinforce = showReinforce;

        // The arrow is hidden only when showReinforce is true and fromType is 1 or 2; further down
        // it is also hidden when the group is not in the ranking list.
        if (showReinforce) {
            if (fromType == FROM_TYPE_ONE || fromType == FROM_TYPE_TWO) {
                reinforceRightImage.setVisibility(View.GONE);
            } else {
                reinforceRightImage.setVisibility(View.VISIBLE);
            }
        } else {
            reinforceRightImage.setVisibility(View.VISIBLE);
        }

        String reinforceNumStr;
        if (fansGroupResp.isInRankingList()) {
            guardianGroup.setVisibility(View.VISIBLE);
            levelImage.setVisibility(View.GONE);
            reinforceNumStr = String.format(getResources().getString(R.string.strings_ranking_list_no), fansGroupResp.getRanking());
            // levelImage was just set GONE, so it reappears only for ranks 1 to 3. Ranking 2 picks
            // the second badge. Ranking 0 passes this check but matches no branch, so levelRes
            // stays 0 and the badge stays hidden.
            if (fansGroupResp.getRanking() <= TOP_RANK_LIMIT) {
                int levelRes = 0;
                if (fansGroupResp.getRanking() == RANK_FIRST) {
                    levelRes = R.drawable.rank_icon_gurad_group_rank_1;
                } else if (fansGroupResp.getRanking() == RANK_SECOND) {
                    levelRes = R.drawable.rank_icon_gurad_group_rank_2;
                } else if (fansGroupResp.getRanking() == RANK_THIRD) {
                    levelRes = R.drawable.rank_icon_gurad_group_rank_3;
                }
                if (levelRes != 0) {
                    levelImage.setVisibility(View.VISIBLE);
                    levelImage.setBackgroundResource(levelRes);
                }
            }
            reinforceNumberText.setText(reinforceNumStr);
        } else {
            // Outside the ranking list, the rank group, the badge and the arrow are all hidden.
            reinforceRightImage.setVisibility(View.GONE);
            guardianGroup.setVisibility(View.GONE);
            levelImage.setVisibility(View.GONE);
        }

        // setCompoundDrawables draws a drawable within its own bounds, so the bounds are first set
        // to the drawable's minimum size; the icon goes in the left slot.
        Drawable drawableRight = ContextCompat.getDrawable(hostContext, R.drawable.rank_icon_guard_intmacy_header);
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        }
        intimacyText.setCompoundDrawables(drawableRight, null, null, null);
        intimacyText.setCompoundDrawablePadding(drawablePadding);
        // Whether the thousand-unit format is used depends on the app-wide AppConfig flag.
        intimacyText.setText(NumberFormatUtil.formatOptionalThousand(fansGroupResp.getTotalIntimacy(), AppConfig.isUnitThousand()));

        // The attached user's nickname takes priority; the group's own name is the fallback when
        // no user is attached.
        DataLogin roomModelUserResp = fansGroupResp.getUserResp();
        if (null != roomModelUserResp) {
            anchorNameText.setText(roomModelUserResp.getNickname());
        } else {
            anchorNameText.setText(fansGroupResp.getName());
        }

        // Colours are applied last, and this call also stores fromType for the click listener.
        setFromType(fromType);

    }

    /**
     * Sets the state that onSwitchChanged later reports; ignored if the switch view was not found.
     */
    public void setTotalFansSwitchSelected(boolean selected) {
        if (totalFansSwitch != null) {
            totalFansSwitch.setSelected(selected);
        }
    }

    /**
     * 粉丝团榜单顶部回调
     */
    public interface FansRankTopCallback {
        /**
         * 切换粉丝团跟总榜
         */
        void onSwitchChanged(boolean isPeopleFansGroup);
    }

}
