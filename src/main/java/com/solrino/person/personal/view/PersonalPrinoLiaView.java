/*
 * Gift-wall entry card that shows collection progress as rolling progress lines and opens the
 * gift-wall screen when tapped. setData decides visibility from the common configuration switch,
 * picks a lit background when every class is collected, builds three or four progress records and
 * keeps the resource id the click passes on. The click reads the user id and resource id saved by
 * the last setData call, so before that call both are 0. When the profile belongs to the current
 * account, the visitor login guard runs first and can stop the click.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.prinolia.GiftProgressInfoRollView;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.person.R;
import com.solrino.person.prinolia.PrinoLiaActivity;
import com.solrino.person.helper.PayChannelHelper;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.state.StateRecord;
import ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class PersonalPrinoLiaView extends ConstraintLayout {

    private Group dataGroup;
    private GiftProgressInfoRollView progressRollView;
    private ImageView backgroundView;

    private long userId;
    private long enterResourceId;

    public PersonalPrinoLiaView(Context context) {
        this(context, null);
    }

    public PersonalPrinoLiaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalPrinoLiaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.person_gift_wall_layout, this, true);
        dataGroup = findViewById(R.id.group_wall_data);
        progressRollView = findViewById(R.id.layout_gift_progress_info);
        backgroundView = findViewById(R.id.iv_background);

        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // For the current account the login guard is consulted, and a true result ends the
                // click before launching or logging.
                boolean isCurrentAccount = PayChannelHelper.isCurrentAccount(userId);
                if (isCurrentAccount) {
                    if (VisitorLoginGuard.getInstance()
                            .checkLoginOrRedirect(PersonalPrinoLiaView.this.getContext())) {
                        return;
                    }
                }
                // Uses the values saved by the most recent setData call; before any call both ids
                // are 0.
                PrinoLiaActivity.launch(context, isCurrentAccount, userId, enterResourceId);
                AnalyticsManager.getInstance()
                        .newEvent(context, "default",
                                "click_giftmap")
                        .setEventType("1")
                        .report();
                AnalyticsUtil.logEventSimple(context, "click_hisresume_giftmap");
            }
        });
    }

    public void setData(long userId, DataGiftCardResp dataGiftCardResp) {
        this.userId = userId;
        DataCommonConfiguration commonConfiguration = ServiceHub.getInstance().getAccountService().getCommonConfiguration();
        // A missing common configuration or an off switch hides the card entirely, whatever the
        // gift data holds.
        if (commonConfiguration == null || !commonConfiguration.isPrinoLiaShowSwitcher()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (dataGiftCardResp != null) {
                dataGroup.setVisibility(VISIBLE);
                // The lit background needs collected classes at least equal to a positive total:
                // 10 of 10 is lit, 9 of 10 is not, and 0 of 0 is not because of the positive-total
                // check.
                if (dataGiftCardResp.getCollectClassifyNum() >= dataGiftCardResp.getAllClassifyNum()
                        && dataGiftCardResp.getAllClassifyNum() > 0) {
                    backgroundView.setBackgroundResource(R.drawable.person_bg_gift_wall_entry_light);
                } else {
                    backgroundView.setBackgroundResource(R.drawable.person_bg_gift_wall_entry);
                }

                List<StateRecord> stateRecords = new ArrayList<>();
                // The first row counts collected classes against all classes, the second counts
                // level-reached classes against the same total with an empty label, and the third
                // counts awakened gifts against their own total.
                StateRecord nobleStateRecord = new StateRecord(dataGiftCardResp.getCollectClassifyNum(), dataGiftCardResp.getAllClassifyNum()
                        , ResourceUtils.getString(R.string.base_gift_light_up_ed));
                stateRecords.add(nobleStateRecord);
                StateRecord starStateRecord = new StateRecord(dataGiftCardResp.getLevelReachCount(), dataGiftCardResp.getAllClassifyNum(), "");
                starStateRecord.retryCount = 1;
                stateRecords.add(starStateRecord);
                StateRecord gradeStateRecord = new StateRecord(dataGiftCardResp.getAwakeCount(), dataGiftCardResp.getAwakeAllCount(), ResourceUtils.getString(R.string.base_gift_awakened));
                stateRecords.add(gradeStateRecord);

                int collectibleGiftAllCount = dataGiftCardResp.getCollectibleGiftAllCount();
                // The fourth row appears only when there is a positive number of collectible
                // gifts, so the roll has three or four rows.
                if (collectibleGiftAllCount > 0) {
                    StateRecord collectStateRecord = new StateRecord(dataGiftCardResp.getCollectibleGiftLightCount(), collectibleGiftAllCount, ResourceUtils.getString(R.string.person_gift_collect));
                    stateRecords.add(collectStateRecord);
                }
                progressRollView.setData(stateRecords);
                // Rolling starts right after new data is handed over, each time setData receives
                // gift data.
                progressRollView.startRoll();

                // Updated only when gift data is present; with null data the previous resource id
                // is kept.
                enterResourceId = dataGiftCardResp.getEnterPrinoLiaResourceId();
            } else {
                // With no gift data the card stays visible but its data group is hidden.
                dataGroup.setVisibility(GONE);
            }
        }
    }
}
