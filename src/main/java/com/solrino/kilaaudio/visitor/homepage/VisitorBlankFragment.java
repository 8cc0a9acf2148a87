/*
 * A placeholder MVP page that inflates group_fragment_home, binds nothing to it, and pairs with a
 * VisitorBlankPresenter.
 */
package com.solrino.kilaaudio.visitor.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.base.BasePresenter;
import com.solrino.base.BaseUI;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.kilaaudio.R;

public class VisitorBlankFragment extends BaseMVPFragment implements
        VisitorBlankUI {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.group_fragment_home, container, false);
    }

    protected VisitorBlankPresenter newPresenter() {
        return new VisitorBlankPresenter();
    }
}
