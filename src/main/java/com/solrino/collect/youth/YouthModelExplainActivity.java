/*
 * Shows the youth-mode explanation screen: a title and switch label that follow whether youth mode
 * is on, plus a list of explanatory copy. The list comes from the logged-in data configuration, or
 * from five built-in strings when the configuration has none. Tapping the switch while the mode is
 * on opens PIN verification to turn it off. While it is off, the tap asks
 * YouthModelExplainPresenter for the youth age config. The presenter answers through
 * onYouthModeAge, which opens either PIN setup or the age-setting screen. Views must be bound
 * before initData fills them.
 */
package com.solrino.collect.youth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.youth.setting.YouthAgeSettingActivity;
import com.solrino.collect.youth.utils.YouthModelUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.teenager.DataYouthModeCopywriting;

import analytics3.AnalyticsUtil;
import uxa.UxaPageProvider;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class YouthModelExplainActivity extends BaseMVPActivity<YouthModelExplainPresenter> implements
        YouthModelExplainView, View.OnClickListener {

    /**
     * Snapshot of the youth-mode flag taken in initData; onClick branches on this cached value, so
     * it reflects the state when the screen was built, not any change made since.
     */
    private boolean isYouthModeOpen;

    private TextView titleView;
    private TextView switchView;
    private YouthModelExplainAdapter adapter;

    /**
     * Reads the flag once and uses it for both labels, so title and switch text always agree. It
     * needs titleView, switchView and adapter to be assigned already by initView.
     */
    private void initData() {
        isYouthModeOpen = YouthModelUtils.isYouthModelEnabled(this);

        titleView.setText(isYouthModeOpen ? getString(R.string.youth_model_open) : getString(R.string.youth_model_close) );
        switchView.setText(isYouthModeOpen ? getString(R.string.close_youth_model) : getString(R.string.open_youth_model) );

        // The adapter always receives a non-empty list, because loadCopywritingList falls back to
        // defaults.
        adapter.setItems(loadCopywritingList());
    }

    private void initView() {
        titleView = findViewById(R.id.tv_youth_title);
        switchView = findViewById(R.id.tv_youth_switch);
        adapter = new YouthModelExplainAdapter();
        RecyclerView rl_youth_explain = findViewById(R.id.rl_youth_explain);
        rl_youth_explain.setLayoutManager(new LinearLayoutManager(this));//创建一个默认的布局管理者
        rl_youth_explain.setAdapter(adapter);
        switchView.setOnClickListener(this);

        // Called last because initData writes into the views and the adapter assigned above.
        initData();
    }

    /**
     * The source page id is added as the "key_source_page" extra only when the caller can provide
     * one; other contexts start the screen without it.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, YouthModelExplainActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    protected YouthModelExplainPresenter createPresenter() {
        return new YouthModelExplainPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void backToHome() {

    }

    /**
     * Always false, so no global push view is offered on this screen, whatever the push type or
     * call status.
     */
    @Override
    public boolean canShowGlobalPushView(long pushType, long currentCallStatus) {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_youth_switch) {
            // On: the user must pass the PIN check before the mode is turned off, and the tap is
            // reported to both analytics paths. Off: there is no immediate navigation; the
            // decision waits for the age config.
            if (isYouthModeOpen) {
                YouthVerifyPassWordActivity.launch(this);
                AnalyticsUtil.logEventSimple(this, "click_turn_off_teen_mode");
                AnalyticsManager.getInstance().createEventBuilder("default", "click_turn_off_teen_mode")
                        .setPageId(getCurrentPageId())
                        .setValue("1")
                        .report();
            } else {
                // Asynchronous; the result arrives later in onYouthModeAge. Taps made while a
                // request is pending are dropped by the presenter.
                getPresenter().fetchYouthAgeConfig();
            }
        }
    }

    /**
     * Routes the turn-on flow by the configured age. Null does nothing; any positive age, for
     * example 14, opens PIN setup and logs the turn-on click; zero or a negative value opens the
     * age-setting screen first.
     */
    @Override
    public void onYouthModeAge(@Nullable Long age) {
        if (age == null) {
            return;
        }
        if (age > 0) {
            YouthSetPassWordActivity.launch(this);
            AnalyticsUtil.logEventSimple(this, "click_turn_on_teen_mode");
            AnalyticsManager.getInstance().createEventBuilder("default", "click_turn_on_teen_mode")
                    .setPageId(getCurrentPageId())
                    .setValue("1")
                    .report();
        } else {
            YouthAgeSettingActivity.Companion.launch(this);
        }
    }

    /**
     * Server copy wins only when the configuration exists and its list is non-null and non-empty.
     * In every other case five default items are built, each carrying only the copy text.
     */
    private List<DataYouthModeCopywriting> loadCopywritingList() {
        DataConfiguration configuration = LoginInfoManager.getInstance().getDataConfiguration();
        if (configuration != null) {
            List<DataYouthModeCopywriting> copywritingList = configuration.getYouthModeCopyWritingList();
            if (copywritingList != null && !copywritingList.isEmpty()) {
                return copywritingList;
            }
        }

        List<DataYouthModeCopywriting> copywritingList = new ArrayList<>();
        String[] defalutCopywitingList = {
                getString(R.string.youth_model_explain_defalut_copywriting_1),
                getString(R.string.youth_model_explain_defalut_copywriting_2),
                getString(R.string.youth_model_explain_defalut_copywriting_3),
                getString(R.string.youth_model_explain_defalut_copywriting_4),
                getString(R.string.youth_model_explain_defalut_copywriting_5)
        };

        for (String copywriting : defalutCopywitingList) {
            DataYouthModeCopywriting item = new DataYouthModeCopywriting();
            item.setCopyWriting(copywriting);
            copywritingList.add(item);
        }
        return copywritingList;
    }

    /**
     * The content view must be set before initView, because initView looks its views up by id.
     */
    @Override
    protected void onCreateExecute(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_youth_model_explain);
        initView();
        AnalyticsUtil.logEventSimple(this, "teen_rule_show");
        AnalyticsManager.getInstance().createEventBuilder("default", "teen_rule_show")
                .setPageId("teen_rule_page")
                .setSourcePage(getSourcePageId())
                .setValue("3")
                .report();
    }

    /**
     * The same page id is used for the click events on this screen; the show event in
     * onCreateExecute passes the identical literal.
     */
    @Override
    public String getCurrentPageId() {
        return "teen_rule_page";
    }
}
