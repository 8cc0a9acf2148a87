package com.solrino.base;

import android.content.Context;
import android.os.Bundle;

import com.solrino.base.baseclass.BaseView;

/**
 * What a screen calls on its presenter: attach it with init, then forward the lifecycle.
 */
public interface MvpPresenter {

    <T extends BaseView> void init(Context context, T ui);

    void onUICreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onUIStart();

    void onUIResume();

    void onUIPause();

    void onUIStop();

    void onUIDestory();
}
