/*
 * Opens a material list for one theme. launch puts the theme id into the intent, and onCreate
 * reads it back, defaulting to 0 when absent. onCreate passes the id to a MaterialListFragment
 * placed in the layout container, then shows a warning dialog and records a page-show event.
 */
package com.solrino.video.material.dubbing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.common.analytics.Analytics;
import com.solrino.video.R;
import dialog.WarnDialogHelper;

/**
 * 素材列表
 */
@Deprecated
public class MaterialListActivity extends BaseActivity {

    /**
     * Also attaches the source page to the intent through putSourcePageWhenLaunch before starting.
     */
    public static void launch(Context context,long themeId) {
        Intent intent = new Intent(context, MaterialListActivity.class);
        intent.putExtra("themeId",themeId);
        putSourcePageWhenLaunch(context, intent);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_material_list);

        long themeId = getIntent().getLongExtra("themeId",0);
        MaterialListFragment materialListFragment = new MaterialListFragment();
        materialListFragment.setThemeId(themeId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl, materialListFragment)
                .commitAllowingStateLoss();
        showWarnDialog();
        reportPageShow();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }


    /**
     * Called from onCreate, so a recreated activity reports the page show again.
     */
    private void reportPageShow() {
        Analytics.getInstance()
                .createEventBuilderForPage(this,
                        "piashow",
                        "piaMaterial_show")
                .setType("7")
                .send();
    }


    private void showWarnDialog() {
        // 用户确认提示后关闭页面
        WarnDialogHelper.show(this, new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                finish();
            }
        });
    }

    @Override
    public String getCurrentPageId() {
        // Page id this screen reports, separate from the analytics names used in reportPageShow.
        return "pia_materials";
    }
}
