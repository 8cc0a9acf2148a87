/*
 * Shows one recommended drama card. setData stores the drama, login and episode id and loads the
 * title, cover and mark image; for a null drama it makes the card invisible instead. A click first
 * notifies the action executor with the episode id, then reports the click with noble, account and
 * drama parameters, and then opens the radio player for the drama. The click handler and
 * reportRecommendClick read the fields that setData writes.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import chat.JumpServiceLocator;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;

import java.util.HashMap;

import account.ServiceHub;

import app.fragment.contract.ParamsCallback;

import ui.click.DebouncedClickListener;

import app.analytics5.NobleParams;

public class PersonNobleRecommendationDramaItemView extends ConstraintLayout {
    private TextView titleView;
    private ImageView coverView;
    private ImageView markView;
    private DataRadioDrama drama;
    private DataLogin login;
    /**
     * Id given to setData. It is reported as radioplay_fenqu_id, passed to onPartitionMore and
     * passed to both RadioReportParams builders. It is 0 until setData stores a drama.
     */
    private long episodeId;

    private static final int COVER_SIZE = 110;
    /**
     * Passed as the resize height in dp for the mark image, which otherwise loads at its original
     * size.
     */
    private static final int MARK_CORNER_RADIUS = 18;

    private NobleDramaActionExecutor actionExecutor;


    public PersonNobleRecommendationDramaItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonNobleRecommendationDramaItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonNobleRecommendationDramaItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_person_noble_recommendation_item, this, true);
        titleView = view.findViewById(R.id.tv_item_title);
        coverView = view.findViewById(R.id.iv_symbol);
        markView = view.findViewById(R.id.iv_rank_bg);
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // No drama has been stored yet, so there is nothing to open.
                if(drama == null){
                    return;
                }
                // The executor is notified before the report and the navigation. Without an
                // executor, the report and the navigation still happen.
                if (actionExecutor != null) {
                    actionExecutor.onPartitionMore(episodeId);
                }
                reportRecommendClick();
                JumpServiceLocator.getInstance().getRadioJumpService()
                        .openRadioPlayer(getContext(), drama.getRadioDramaId(), false, drama.getBizType());
            }
        });
    }

    private void reportRecommendClick() {
        // The event parameters are the noble parameters from the stored login, plus radioId and
        // radio_charge_type when a drama is stored, plus the episode id. For example, episode id 5
        // adds radioplay_fenqu_id "5".
        HashMap<String, String> params = NobleParams.buildNobleParams(login);
        if (drama != null) {
            params.put("radioId", String.valueOf(drama.getRadioDramaId()));
            params.put("radio_charge_type", String.valueOf(drama.getChargeType()));
        }
        params.put("radioplay_fenqu_id", String.valueOf(episodeId));

        // The extra parameters are built separately. member_type comes from the account service's
        // current account, not from the stored login. The noble fields come from the stored login.
        HashMap<String, String> userLogin = new HashMap<>(6);
        userLogin.put("radioplay_fenqu_id", String.valueOf(episodeId));
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            userLogin.put("member_type", String.valueOf(account.getMemberType()));
        }
        // user_noble_name is added only for a noble user whose noble response is present. In every
        // other case user_noble_id is "0" and no name is added.
        if (login == null || login.getUserNobleResp() == null) {
            userLogin.put("user_noble_id", "0");
        } else {
            if (login.isNobleUser()) {
                userLogin.put("user_noble_id", String.valueOf(login.getUserNobleResp().getNobleId()));
                userLogin.put("user_noble_name", login.getUserNobleResp().getName());
            } else {
                userLogin.put("user_noble_id", "0");
            }
        }

        // When the hosting context implements ParamsCallback, page-level parameters are passed to
        // it before the event is sent.
        if (getContext() instanceof ParamsCallback) {
            HashMap<String, String> reportPageParams = RadioReportParams.buildPageParams(getContext(), drama, episodeId);
            ((ParamsCallback) getContext()).submitParams(reportPageParams);
        }
        // The drama-level parameters go into the event as its pm object, next to the event and
        // extra parameters.
        HashMap<String, Object> reportItemParams = RadioReportParams.buildDramaParams(drama, episodeId);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume",
                "click_member_radio_recommend")
                .setEventType("1")
                .setEventParams(params)
                .setExtraParams(userLogin)
                .setPmObject(reportItemParams)
                .report();
    }

    public void setActionExecutor(NobleDramaActionExecutor executor) {
        this.actionExecutor = executor;
    }

    public void setData(DataRadioDrama drama, DataLogin login, long episodeId) {
        if (drama == null) {
            // INVISIBLE, unlike GONE, keeps the card's space in its row. The fields from any
            // earlier call are kept.
            setVisibility(View.INVISIBLE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.drama = drama;
        this.login = login;
        this.episodeId = episodeId;
        titleView.setText(drama.getTitle());
        ImageLoadOptions imageLoadOptions = ImageLoadOptions.create()
                .setResizeSizeDp(COVER_SIZE, COVER_SIZE)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53);
        UxinImageLoader.getInstance().displayWithOptions(coverView, drama.getCoverPic(), imageLoadOptions);
        //标识
        ImageLoadOptions markOption = ImageLoadOptions.create()
                .setResizeHeightDp(MARK_CORNER_RADIUS)
                .enableOriginalSize();
        // The mark is loaded at the MARK_CORNER_RADIUS height with enableOriginalSize, unlike the
        // square cover.
        UxinImageLoader.getInstance().displayWithOptions(markView, drama.getMarkUrl(), markOption);
    }

    /**
     * Restyles only the title text, and does nothing while the title view is null.
     */
    public void setTvColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setTvSize(float size) {
        if (titleView != null) {
            // TextView.setTextSize(float) treats the value as sp.
            titleView.setTextSize(size);
        }
    }

}
