/*
 * Callbacks a host implements to show a decoration list or one decoration's detail, react to a
 * selected decoration or goods id, and add a fragment.
 */
package com.solrino.collect.decor;

import androidx.fragment.app.Fragment;

import com.solrino.data.person.DataDecorCenterData;

import java.util.List;

public interface DecorSelectionListener {

    void showDecorList(List<DataDecorCenterData> decorList);

    void showDecorDetail(DataDecorCenterData decor);

    void onDecorSelected(DataDecorCenterData decor);

    void onGoodsSelected(long goodsId);

    void addFragment(Fragment fragment);

}
