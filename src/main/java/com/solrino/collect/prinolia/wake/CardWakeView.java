/*
 * Shows what a gift wake requires and grants: a fragment cost line with a met or unmet icon, a
 * level check drawn with stars, and one privilege view for each granted privilege, above a back
 * button and a wake button. setData works out both checks and enables the wake button only when
 * both are met. Button clicks go through one shared listener, keyed by view id, to the
 * PrinoLiaCallback. Back maps to onLoadMore and wake maps to onRefresh, and a wake click also
 * reports an analytics event with the goods id of the data last set. The info area and both
 * buttons are exposed through getters.
 */
package com.solrino.collect.prinolia.wake;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.prinolia.PrinoLiaCallback;
import app.time.PluralUtils;
import ui.click.DebouncedClickListener;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.collect.prinolia.GiftBigCardButtonGroupView;
import com.solrino.collect.prinolia.GiftBigCardButtonView;
import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.awake.DataGiftAwakePrivilegeResp;
import com.solrino.data.gift.awake.DataGiftLevelConditionResp;
import com.solrino.data.gift.awake.DataGiftRaceConditionResp;
import com.solrino.data.gift.awake.DataGiftWakeCondition;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 礼物大卡-唤醒奖励-内容视图
 *
 */
public class CardWakeView extends ConstraintLayout {

    private TextView costText;
    private LinearLayout privilegeLayout;
    private ImageView shardIcon;
    private ImageView costCheckIcon;
    private ImageView levelCheckIcon;
    private GiftBigCardButtonGroupView buttonGroup;
    private ConstraintLayout infoLayout;
    private GiftBigCardButtonView leftButton;
    private GiftBigCardButtonView rightButton;
    private GiftGradeStarView starView;

    /**
     * Receives the button actions; when it is unset, a wake click still reports analytics but
     * nothing else happens.
     */
    private PrinoLiaCallback callback;
    /**
     * Holds the last value given to setData, kept even when setData returns early; trackWakeClick
     * reads the goods id from it.
     */
    private DataGiftWakeCondition data;

    public CardWakeView(@NonNull @NotNull Context context) {
        super(context);
        initViews();
    }

    public CardWakeView(@NonNull @NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CardWakeView(@NonNull @NotNull Context context,
                        @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Java runs field initializers right after super() and before the rest of the constructor, so
     * this listener already exists when initViews attaches it to the buttons.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_back) {
                notifyBack();
            } else if (id == R.id.tv_ok) {
                notifyWake();
                trackWakeClick();
            }
        }
    };

    /**
     * The buttons come from the button group and may be null. Each one present gets the id the
     * shared listener dispatches on, its label, and that listener.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.base_view_card_wake, this, true);

        costText = findViewById(R.id.tv_cost);
        privilegeLayout = findViewById(R.id.ll_privilege);
        shardIcon = findViewById(R.id.iv_shard);
        costCheckIcon = findViewById(R.id.iv_cost_check);
        levelCheckIcon = findViewById(R.id.iv_level_check);
        buttonGroup = findViewById(R.id.view_button_group);
        infoLayout = findViewById(R.id.cl_info);
        starView = findViewById(R.id.view_star);

        leftButton = buttonGroup.getLeftButton();
        rightButton = buttonGroup.getRightButton();

        if (leftButton != null) {
            leftButton.setId(R.id.tv_back);
            leftButton.setText(R.string.base_back);
            leftButton.setOnClickListener(clickListener);
        }

        if (rightButton != null) {
            rightButton.setId(R.id.tv_ok);
            rightButton.setText(R.string.base_wake_gift_ok);
            rightButton.setOnClickListener(clickListener);
        }

        // The star config is set once here: star sizes of 14 and 20 dp and a 4 dp gap, converted
        // to pixels, plus show model 2.
        if (starView.getConfig() != null) {
            starView.getConfig()
                    .setStarSize(
                            DisplayUtils.dpToPxInt(14),
                            DisplayUtils.dpToPxInt(20)
                    )
                    .setStarMargin(DisplayUtils.dpToPxInt(4))
                    .setShowModel(2)
                    .apply();
        }
    }

    private void trackWakeClick() {
        // Without data or its card there is no goods id to report, so the click is not recorded.
        if (data == null || data.getGiftCardResp() == null) {
            return;
        }

        HashMap<String, String> reportMap = new HashMap<>(2);
        reportMap.put("goodid",
                String.valueOf(data.getGiftCardResp().getGoodsId()));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(),
                        "default",
                        "wakeupnow_click")
                .setEventType("1")
                .setDataMap(reportMap)
                .report();
    }

    /**
     * The back button is delivered through the callback's onLoadMore; notifyWake below uses
     * onRefresh for the wake button.
     */
    private void notifyBack() {
        if (callback != null) {
            callback.onLoadMore();
        }
    }

    private void notifyWake() {
        if (callback != null) {
            callback.onRefresh();
        }
    }

    public View getInfoView() {
        return infoLayout;
    }

    public View getLeftButton() {
        return leftButton;
    }

    public View getRightButton() {
        return rightButton;
    }

    public void setCallback(PrinoLiaCallback callback) {
        this.callback = callback;
    }

    public void setData(DataGiftWakeCondition data) {
        this.data = data;

        if (getContext() == null) {
            return;
        }

        // The level check and the stars both depend on the level condition. Without it, the views
        // keep whatever they showed before, though the data field is already updated.
        if (data == null || data.getGiftLevelConditionResp() == null) {
            return;
        }

        DataGiftRaceConditionResp raceCondition = data.getGiftRaceConditionResp();
        DataGiftLevelConditionResp levelCondition = data.getGiftLevelConditionResp();

        boolean costEnough = true;
        boolean levelEnough;

        //条件
        if (raceCondition != null && raceCondition.getFragmentId() != 0) {
            costText.setVisibility(View.VISIBLE);
            shardIcon.setVisibility(View.VISIBLE);
            costCheckIcon.setVisibility(View.VISIBLE);

            long need = raceCondition.getRaceNeedCount();
            // Example: need 5 with stock 3 gives false, so the cost icon is unchecked and the wake
            // button is disabled; need 5 with stock 5 counts as enough.
            costEnough = need <= raceCondition.getStock();
            costText.setText(PluralUtils.getQuantityStringLong(
                    getContext(), R.plurals.base_wake_gift_shard_tips,
                    need, raceCondition.getName(), NumberFormatUtil.formatCount(need)));
            ImageLoader.getInstance().displayWithSize(shardIcon, raceCondition.getPicUrl(), 0,
                    16, 16);

            costCheckIcon.setImageResource(costEnough
                    ? R.drawable.gift_refining_confirm_dialog_checked
                    : R.drawable.gift_refining_confirm_dialog_unchecked);
        } else {
            costText.setVisibility(View.GONE);
            costCheckIcon.setVisibility(View.GONE);
            shardIcon.setVisibility(View.GONE);
        }

        // The check is met once the current level reaches the needed level: need 3 at level 3 is
        // met, but need 3 at level 2 is not.
        levelEnough = levelCondition.getNeedLevel() <= levelCondition.getLevel();
        levelCheckIcon.setImageResource(levelEnough
                ? R.drawable.gift_refining_confirm_dialog_checked
                : R.drawable.gift_refining_confirm_dialog_unchecked);

        if (rightButton != null) {
            // Unless both checks pass, the button is disabled and its content is faded to 0.4
            // alpha.
            rightButton.setEnabled(costEnough && levelEnough);
            rightButton.setContentAlpha(costEnough && levelEnough ? 1f : 0.4f);
        }

        //特权
        privilegeLayout.removeAllViews();
        // Old privilege views are cleared just above, so calling setData again replaces the list
        // instead of appending to it; a null list leaves it empty.
        List<DataGiftAwakePrivilegeResp> privileges = data.getGiftAwakePrivilegeResp();
        if (privileges != null) {
            for (DataGiftAwakePrivilegeResp privilege: privileges) {
                CardWalePrivilegeView privilegeView = CardWalePrivilegeView.create(getContext(),
                        privilege);
                privilegeLayout.addView(privilegeView);
            }
        }

        if (starView.getConfig() != null) {
            // The stars are drawn for the needed level out of the max level, not for the user's
            // current level.
            starView.updateLevel(levelCondition.getNeedLevel(),
                    false,
                    levelCondition.getMaxLevel());
        }
    }
}
