/*
 * Shows and saves who may see the user's live content, using three fixed choices (1, 2, 3). On
 * creation the activity binds its views and asks LiveRangePresenter to load the current setting.
 * The presenter calls back into showLiveRange, which fills the labels and marks the saved choice.
 * Taps on a label only change the local selection in mCurrentSelectType. The title bar's confirm
 * button opens a dialog, and confirming sends that value to saveVisibility. A successful save
 * calls onVisibilitySaved, which closes the screen and broadcasts a refresh.
 */
package com.solrino.person.setting.liverange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.eventbus.EventBusHelper;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.data.live.DataLiveRange;
import com.solrino.data.live.DataLiveRangeResult;
import com.solrino.person.R;
import refresh.RefreshEvent;

import java.util.List;

public class LiveRangeActivity extends BaseMVPActivity<LiveRangePresenter> implements LiveRangeView, View.OnClickListener {

    private TitleBar mTitleBar;
    /**
     * Container for the three choices; it is made visible only once showLiveRange receives a
     * non-empty list.
     */
    private View mCardRangeSelect;
    private ImageView mImgSelectAllFans;
    private ImageView mImgSelectOnlyGuardian;
    private ImageView mImgSelectOnlySelf;
    private TextView mTxtSelectAllFans;
    private TextView mTxtSelectOnlyGuardian;
    private TextView mTxtSelectOnlySelf;

    /**
     * Selected visibility type, sent on confirm. It stays at the int default of 0 until
     * showLiveRange or a label tap sets it.
     */
    private int mCurrentSelectType;

    /**
     * Starts this screen with a plain intent carrying no extras, so all state comes from the
     * network load.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LiveRangeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Asks before saving, with no title or close button. Only the confirm button triggers
     * saveVisibility, and it passes whatever mCurrentSelectType holds when the user taps.
     */
    private void showSubmitConfirmDialog() {
        CommonUseDialog dialog = new CommonUseDialog(this);
        dialog.setMessge(getString(R.string.person_live_range_submit_confirm))
                .setCloseBtnVisibility(View.GONE)
                .setConfirmBtnText(getString(R.string.base_confirm))
                .setCancelBtnText(getString(R.string.cancel))
                .hideTitleView()
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        LiveRangePresenter presenter = getPresenter();
                        presenter.saveVisibility(mCurrentSelectType);
                    }
                });
        dialog.show();
    }

    /**
     * Records the type first so a later confirm sends it. Then it resets all three icons to
     * unselected before marking one, so exactly one icon is selected for 1 to 3. Any other value,
     * such as 0, leaves all three unselected.
     */
    private void updateSelection(int visibilityType) {
        mCurrentSelectType = visibilityType;

        mImgSelectAllFans.setImageResource(R.drawable.icon_setting_button_n);
        mImgSelectOnlyGuardian.setImageResource(R.drawable.icon_setting_button_n);
        mImgSelectOnlySelf.setImageResource(R.drawable.icon_setting_button_n);

        // 1: all fans, 2: only guardians, 3: only self
        if (visibilityType == 1) {
            mImgSelectAllFans.setImageResource(R.drawable.icon_setting_button_s);
        } else if (visibilityType == 2) {
            mImgSelectOnlyGuardian.setImageResource(R.drawable.icon_setting_button_s);
        } else if (visibilityType == 3) {
            mImgSelectOnlySelf.setImageResource(R.drawable.icon_setting_button_s);
        }
    }

    private void initData() {
        LiveRangePresenter presenter = getPresenter();
        presenter.loadLiveRange();
    }

    /**
     * The three text labels, not the icons, receive this activity as click listener, so tapping an
     * icon alone changes nothing.
     */
    private void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.activity_setting_title);
        mCardRangeSelect = findViewById(R.id.cl_range_select_card);
        mImgSelectAllFans = (ImageView) findViewById(R.id.iv_all_fans);
        mImgSelectOnlyGuardian = (ImageView) findViewById(R.id.iv_only_guardian);
        mImgSelectOnlySelf = (ImageView) findViewById(R.id.iv_only_self);
        mTxtSelectAllFans = (TextView) findViewById(R.id.tv_all_fans);
        mTxtSelectOnlyGuardian = (TextView) findViewById(R.id.tv_only_guardian);
        mTxtSelectOnlySelf = (TextView) findViewById(R.id.tv_only_self);

        mTitleBar.setRightEnabled(true);
        mTitleBar.setShowRight(View.VISIBLE);
        mTitleBar.setRightTextView(getString(R.string.person_confirm));
        // Recolors the confirm text through the skin helper so it follows theme switches.
        skin.support.SkinCompat.setTextColor(mTitleBar.rightTextView, R.color.color_FF8383);
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubmitConfirmDialog();
            }
        });

        mTxtSelectAllFans.setOnClickListener(this);
        mTxtSelectOnlyGuardian.setOnClickListener(this);
        mTxtSelectOnlySelf.setOnClickListener(this);
    }

    @Override
    protected LiveRangePresenter createPresenter() {
        return new LiveRangePresenter();
    }

    /**
     * Maps each label id to its type, for example tv_only_guardian becomes 2, and lets
     * updateSelection redraw the icons.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_all_fans) {
            updateSelection(1);
        } else if (id == R.id.tv_only_guardian) {
            updateSelection(2);
        } else if (id == R.id.tv_only_self) {
            updateSelection(3);
        }
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_live_range);
        initView();
        initData();
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public void showLiveRange(DataLiveRangeResult dataLiveRangeResult) {
        if (dataLiveRangeResult == null
                || dataLiveRangeResult.getVisibilityList() == null
                || dataLiveRangeResult.getVisibilityList().size() <= 0) {
            return;
        }
        mCardRangeSelect.setVisibility(View.VISIBLE);
        List<DataLiveRange> list = dataLiveRangeResult.getVisibilityList();
        for (DataLiveRange range : list) {
            if (range.getType() == 1) {
                mTxtSelectAllFans.setText(range.getText());
            } else if (range.getType() == 2) {
                mTxtSelectOnlyGuardian.setText(range.getText());
            } else if (range.getType() == 3) {
                mTxtSelectOnlySelf.setText(range.getText());
            }
        }
        updateSelection(dataLiveRangeResult.getVisibilityType());
    }

    @Override
    public void onVisibilitySaved() {
        finish();
        EventBusHelper.postSticky(new RefreshEvent());
    }
}
