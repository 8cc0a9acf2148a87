/*
 * Shows menu entries (DataTabList) in a vertical RecyclerView and turns each tap into an action
 * chosen by the entry's id. Id 1 starts the daily sign-in card through SignEverydayCardManager.
 * That uses the host and source given by setData and the fragment manager from setFragmentManager.
 * Other entries with a link are opened through RouteUtils, and ids 4 and 50 first send their own
 * analytics event. Every non-null entry then gets a click report keyed by its event key. A
 * SkinCompatBackgroundHelper created in the constructor tracks the background so applySkin can
 * reapply it.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.home.tab.DataTabList;
import com.solrino.person.R;
import com.solrino.person.sign.SignEverydayCardManager;
import skin.support.widget.SkinCompatBackgroundHelper;
import app.helper.Skinnable;

import java.util.HashMap;
import java.util.List;

import app.log.AppLogger;

/**
 * 专门用来展示个人中心底部menu的view
 */

public class PersonalBottomMenuView extends FrameLayout implements Skinnable {
    private static final String TAG = "PersonalBottomMenuView";
    /**
     * Final but assigned only after super and initView run, so it is null before then; applySkin
     * and setBackgroundResource check for null.
     */
    private final SkinCompatBackgroundHelper skinHelper;
    private UxinRecyclerView recyclerView;
    private BottomMenuAdapter menuAdapter;
    /**
     * Host, source and fragmentManager are used only in the sign-in branch and are passed exactly
     * as they stand when the tap happens.
     */
    private BaseView host;
    private String source;
    private FragmentManager fragmentManager;
    private Context context;

    public PersonalBottomMenuView(Context context) {
        this(context, null);
    }

    public PersonalBottomMenuView(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalBottomMenuView(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        skinHelper = new SkinCompatBackgroundHelper(this);

        // attrs is null when the one-argument constructor is used; the helper reads background
        // attributes from attrs and defStyleAttr for later skin application.
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_person_bottom_menu_container, this, true);
        recyclerView = findViewById(R.id.rv);
        menuAdapter = new BottomMenuAdapter();
        // LinearLayoutManager defaults to a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The entry is looked up by position when tapped; a null result goes to the null
                // guard in handleMenuItem.
                handleMenuItem(menuAdapter.getItem(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    private void handleMenuItem(DataTabList dataTabList) {
        if (dataTabList == null) {
            AppLogger.common(TAG, "dataTabList is null");
            return;
        }
        // Id 1 is checked before the link, so the sign-in entry never opens its linkUrl.
        if (dataTabList.getId() == 1) {
            // 签到
            SignEverydayCardManager signEverydayCardManager = SignEverydayCardManager.getInstance();
            signEverydayCardManager.setToken(source);
            signEverydayCardManager.setFragmentManager(fragmentManager);
            // The listener is empty, so the sign-in result is not acted on here.
            signEverydayCardManager.start7(context, host, false, 0L, new SignEverydayCardManager.SignStateListener() {
                @Override
                public void onStateChanged(boolean isSigned) {
                }
            });
        } else if (!TextUtils.isEmpty(dataTabList.getLinkUrl())) {
            //非签到并且路由不为空则使用路由跳转
            if (dataTabList.getId() == 4) {
                HashMap<String, String> map = new HashMap<>(4);
                map.put("entertype", "3");
                AnalyticsManager.getInstance().createEventBuilderForPage(context,
                        "default", "zhuangbanenter_click")
                        .setEventType("1")
                        .setParams(map)
                        .send();
            } else if (dataTabList.getId() == 50) {
                HashMap<String, String> map = new HashMap<>(2);
                map.put("enterid", "1");
                AnalyticsManager.getInstance().createEventBuilderForPage(context,
                        "default", "taozhuangsale_enterclick")
                        .setEventType("1")
                        .setParams(map)
                        .send();
            }
            RouteUtils.openLink(context, dataTabList.getLinkUrl());
        } else {
            // An entry that is neither id 1 nor has a link is only logged.
            AppLogger.common(TAG, "linkUrl is null");
        }

        // Reached for every non-null entry, including sign-in and link-less ones; reportClick
        // drops the report when the event key is empty.
        reportClick("default", dataTabList.getUxEventKey(), "1", null);
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    /**
     * params may be null; handleMenuItem always passes null.
     */
    public void reportClick(String pageId, String eventKey, String sourceId, HashMap<String, String> params) {
        if (TextUtils.isEmpty(eventKey)) {
            return;
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(context, pageId, eventKey)
                .setEventType(sourceId)
                .setParams(params)
                .send();
    }


    @Override
    public void setBackgroundResource(int resid) {
        // The view sets the background first, then tells the skin helper, so a later applySkin can
        // resolve this resource again.
        super.setBackgroundResource(resid);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }

    public void setData(BaseView baseView, List<DataTabList> list, String source) {
        this.host = baseView;
        this.source = source;
        // Replaces the adapter's list and stores host and source for later taps.
        menuAdapter.setData(list);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
