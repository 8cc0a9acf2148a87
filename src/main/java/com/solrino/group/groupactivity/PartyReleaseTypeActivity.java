/*
 * Lets the user pick which content types may be published and returns them to the caller. start
 * passes the types already chosen as an extra. The presenter loads all types, showReleaseTypes
 * marks which ones start checked, and the adapter keeps the checked set. The title-bar action
 * sends that set back under the same extra key with RESULT_OK and refuses to finish with nothing
 * selected. Paging and refresh are switched off, so the list loads once.
 */
package com.solrino.group.groupactivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.group.R;

import java.io.Serializable;
import java.util.List;

import skin.support.widget.SkinCompatTextView;

/**
 * 党派发布内容选择
 */
public class PartyReleaseTypeActivity extends BaseListMVPActivity<ReleaseTypePresenter, ReleaseTypeAdapter>
        implements ReleaseTypeView {

    /**
     * One key serves both the incoming preselection and the returned selection, so a caller can
     * pass a result straight back into start.
     */
    public static final String EXTRA_RELEASE_TYPE_LIST = "tag_releaseTypeList";
    /**
     * @param list 已选内容
     */
    public static void start(Activity activity, int requestCode, List<DataPartyInfo.ReleaseType> list) {
        Intent intent = new Intent(activity, PartyReleaseTypeActivity.class);
        intent.putExtra(EXTRA_RELEASE_TYPE_LIST, (Serializable) list);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        setLoadMoreEnable(false);
        setRefreshEnable(false);
        titleBar.setRightTextView(getString(R.string.complete));
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setTiteTextView(getString(R.string.group_allow_publish_content));
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no selected types it only shows a toast and stays open, so a returned
                // result always holds at least one type.
                if (getAdapter() != null) {
                    if (getAdapter().getSelectedTypes() != null && getAdapter().getSelectedTypes().size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_RELEASE_TYPE_LIST, (Serializable) getAdapter().getSelectedTypes());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.show4(getString(R.string.group_activity_choose_publish_type_null_toast));
                    }
                }
            }
        });
        // Adds a text header above the list with 12dp margins on the left, top and right. It is
        // registered with the skin library so that its color follows skin changes.
        if (getAdapter() != null) {
            SkinCompatTextView headerView = new SkinCompatTextView(this);
            skin.support.SkinCompat.register(this, headerView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtils.dip2px(this, 12),
                    DensityUtils.dip2px(this, 12), DensityUtils.dip2px(this, 12), 0);
            headerView.setLayoutParams(params);
            headerView.setTextSize(15);
            skin.support.SkinCompat.setTextColor(headerView, R.color.color_text);
            headerView.setText(getString(R.string.group_activity_publish_type_title));
            getAdapter().addHeader(headerView);
        }
        // Types are loaded once here; onRefresh and onLoadMore do nothing.
        getPresenter().loadReleaseTypes();
    }

    @Override
    protected ReleaseTypePresenter createPresenter() {
        return new ReleaseTypePresenter();
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    /**
     * Marks which types start checked before giving them to the adapter, which seeds its selection
     * from those flags. With a non-empty preselection only types with a matching id are checked,
     * e.g. loaded ids 1, 2, 3 with preselected [2] check only 2. An empty, missing or non-list
     * extra checks all of them. A null or empty list shows the empty view instead.
     */
    @Override
    public void showReleaseTypes(List<DataPartyInfo.ReleaseType> list) {
        if (getAdapter() != null && list != null && list.size() > 0) {
            // Without an intent the types are shown with their own select flags untouched.
            if (getIntent() != null) {
                if (getIntent().getSerializableExtra(EXTRA_RELEASE_TYPE_LIST) != null
                        && getIntent().getSerializableExtra(EXTRA_RELEASE_TYPE_LIST)
                        instanceof List) {
                    List<DataPartyInfo.ReleaseType> selectedList =
                            (List<DataPartyInfo.ReleaseType>) getIntent().getSerializableExtra(EXTRA_RELEASE_TYPE_LIST);
                    if (selectedList.size() > 0) {
                        for (DataPartyInfo.ReleaseType releaseType : list) {
                            for (DataPartyInfo.ReleaseType selectedType : selectedList) {
                                // Matching is by id, so preselected entries need not be the same
                                // objects as the loaded ones.
                                if (selectedType.getId() == releaseType.getId()) {
                                    releaseType.setSelect(true);
                                }
                            }
                        }
                    } else {
                        for (DataPartyInfo.ReleaseType releaseType : list) {
                            releaseType.setSelect(true);
                        }
                    }
                } else {
                    for (DataPartyInfo.ReleaseType releaseType : list) {
                        releaseType.setSelect(true);
                    }
                }
            }
            getAdapter().setItems(list);
        } else {
            showOrHideEmptyView(true);
        }
    }

    @Override
    protected ReleaseTypeAdapter createAdapter() {
        return new ReleaseTypeAdapter();
    }

    /**
     * Left empty because paging and refresh are disabled in onAfterCreate.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
