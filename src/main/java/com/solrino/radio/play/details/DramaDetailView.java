/*
 * Contract that a drama-detail page, whether activity or fragment, implements for its logic layer.
 * It exposes the host activity, root layout, fragment manager, list container and top view. The
 * other side calls its show, update and append methods to push drama, episode, role list, advert
 * and empty-state data. Callers depend only on these methods, not on the page class.
 */
package com.solrino.radio.play.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.adv.DataAdvertPlanBean;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

/**
 * 剧集详情Activity、Fragment的View接口
 */
public interface DramaDetailView   extends BaseView {
    FragmentActivity getActivity();

    RelativeLayout getRootLayout();

    FragmentManager getPageFragmentManager();

    void refreshView();

    void showRadioDramaSet(DataRadioDramaSet dramaSet);

    void showRadioDrama(DataRadioDrama dramaResp);

    void updateDramaSet(DataRadioDramaSet dramaSet);

    void showDramaList(List<DataRadioDrama> list, boolean hasMore);

    void appendRoleList(List<DataDramaRoleResp> arrayList);

    void showRoleList(List<DataDramaRoleResp> arrayList);

    void showAdvert(DataAdvertPlanBean resp);

    void showEmptyView();

    void onGiftClick();

    LinearLayout getListContainer();

    View getTopView();
}
