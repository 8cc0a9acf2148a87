/*
 * Shows the personalized-recommendation switch and a styled explanation text. initViews reads the
 * stored setting from PersonalizedRecommendManager into personalizedEnabled, paints the switch
 * icon and wires the click handler. That field is the in-memory copy that the click handler and
 * the dialog callbacks read and update. Turning the switch on happens at once, while turning it
 * off goes through a confirmation dialog that showConfirmDialog builds once and then reuses. Each
 * click and each dialog choice is reported through reportEvent.
 */
package com.solrino.person.setting.personaldata;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.utils.PersonalizedRecommendManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalSettingItemView;

import java.util.HashMap;
import java.util.Map;

public class PersonalizedRecommendationSettingFragment extends BaseMVPFragment<PersonalizedRecommendationPresenter>
        implements PersonalizedRecommendationView {
    private PersonalSettingItemView personalizedSwitchView;
    /**
     * Mirrors the stored setting. Every change writes it back with setRecommendOpen and swaps the
     * icon in the same step, so the field, the stored value and the icon stay in agreement.
     */
    private boolean personalizedEnabled;
    /**
     * Created on the first tap that turns the switch off and kept for later taps. Its callbacks
     * read personalizedEnabled when a button is pressed, not when the dialog is built.
     */
    private CommonUseDialog commonDialog;

    @Override
    public String getCurrentPageId() {
        return "individualization_switch_page";
    }

    @Override
    public int getScrollContentViewId() {
        return R.id.ll_container;
    }

    @Override
    protected PersonalizedRecommendationPresenter createPresenter() {
        return new PersonalizedRecommendationPresenter();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_fragment_personalized_recommendation_setting, container, false);
        initViews(view);
        return view;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    private void initViews(View view) {
        this.personalizedSwitchView = view.findViewById(R.id.pstiv_personalized_recommendation);
        this.personalizedEnabled = PersonalizedRecommendManager.shouldShowRecommend(getContext());
        this.personalizedSwitchView.setSwitchImageResource(personalizedEnabled ?
                R.drawable.icon_switch_open_pink :
                R.drawable.icon_switch_close_pink);

        personalizedSwitchView.setOnClickPersonalSettingItemListener(new PersonalSettingItemView.OnSettingItemClickListener() {
            @Override
            public void onSettingItemClick() {
                Map<String, String> map = new HashMap<>(2);
                // The type records the state before the click: 2 when the switch is on and the tap
                // asks to turn it off, and 1 when it is off and the tap turns it on.
                map.put("type", String.valueOf(personalizedEnabled ? 2 : 1));
                reportEvent("click_individualization_switch", map);
                if (personalizedEnabled) {
                    // 已打开，点击关闭时需要二次确认
                    showConfirmDialog();
                } else {
                    // 未打开，点击打开时直接开关切换
                    personalizedEnabled = true;
                    PersonalizedRecommendManager.setRecommendOpen(getContext(), personalizedEnabled);
                    personalizedSwitchView.setSwitchImageResource(R.drawable.icon_switch_open_pink);
                }
            }
        });

        TextView tvDesc = view.findViewById(R.id.tv_desc);
        tvDesc.setText(buildDescText(getContext()));
    }

    /**
     * Joins three title/content pairs into one CharSequence, with titles at 18dp and bodies at
     * 15dp. The dp values pass through DensityUtils.dpToPx before they reach AbsoluteSizeSpan,
     * whose int constructor takes pixels.
     */
    private CharSequence buildDescText(Context context) {
        int titleSize = DensityUtils.dpToPx(context, 18f);
        int contentSize = DensityUtils.dpToPx(context, 15f);

        String d1t = getString(R.string.person_setting_personalized_recommendation_desc_title_1);
        SpannableStringBuilder ss1 = new SpannableStringBuilder(d1t);
        // Each span covers its whole piece. SPAN_EXCLUSIVE_EXCLUSIVE keeps it from spreading onto
        // text appended right after it.
        ss1.setSpan(new AbsoluteSizeSpan(titleSize), 0, d1t.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String d1c = getString(R.string.person_setting_personalized_recommendation_desc_content_1);
        SpannableStringBuilder ss2 = new SpannableStringBuilder(d1c);
        ss2.setSpan(new AbsoluteSizeSpan(contentSize), 0, d1c.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String d2t = getString(R.string.person_setting_personalized_recommendation_desc_title_2);
        SpannableStringBuilder ss3 = new SpannableStringBuilder(d2t);
        ss3.setSpan(new AbsoluteSizeSpan(titleSize), 0, d2t.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String d2c = getString(R.string.person_setting_personalized_recommendation_desc_content_2);
        SpannableStringBuilder ss4 = new SpannableStringBuilder(d2c);
        ss4.setSpan(new AbsoluteSizeSpan(contentSize), 0, d2c.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String d3t = getString(R.string.person_setting_personalized_recommendation_desc_title_3);
        SpannableStringBuilder ss5 = new SpannableStringBuilder(d3t);
        ss5.setSpan(new AbsoluteSizeSpan(titleSize), 0, d3t.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String d3c = getString(R.string.person_setting_personalized_recommendation_desc_content_3);
        SpannableStringBuilder ss6 = new SpannableStringBuilder(d3c);
        ss6.setSpan(new AbsoluteSizeSpan(contentSize), 0, d3c.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // append carries each piece's spans over, so every size survives in ss1, which is returned
        // as the combined text.
        return ss1.append(ss2).append(ss3).append(ss4).append(ss5).append(ss6);
    }

    /**
     * Callers may pass null for map, as the dialog callbacks do, and it reaches setParams
     * unchanged. The page is fixed to "default" and the event type to "1".
     */
    private void reportEvent(String event, Map<String, String> map) {
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", event)
                .setEventType("1")
                .setParams(map)
                .commit();
    }

    private void showConfirmDialog() {
        // Returns quietly when the fragment has no context, for example after it detaches, because
        // the dialog needs one to be built.
        if (getContext() == null) {
            return;
        }

        // Built only once; later taps that turn the switch off show the same instance again.
        if (commonDialog == null) {
            commonDialog = CommonUseDialog.showCommonDialog(getContext(),
                    R.string.person_personalized_recommendation_dialog_title,
                    R.string.person_personalized_recommendation_dialog_message,
                    R.string.person_personalized_recommendation_dialog_confirm,
                    R.string.person_personalized_recommendation_dialog_cancel, View.GONE,
                    new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            // This button only reports the event, and the setting stays on.
                            reportEvent("click_individualization_cancel", null);
                        }
                    }, new CommonUseDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClickListener(View view) {
                            // The cancel-button callback is the one that turns personalization
                            // off: it saves false and shows the closed icon.
                            reportEvent("click_individualization_ok", null);
                            // 开关状态切换为关闭
                            personalizedEnabled = false;
                            PersonalizedRecommendManager.setRecommendOpen(getContext(), personalizedEnabled);
                            personalizedSwitchView.setSwitchImageResource(R.drawable.icon_switch_close_pink);
                        }
                    }, null).setMessageGravity(Gravity.START);
        }

        commonDialog.show();
    }
}
