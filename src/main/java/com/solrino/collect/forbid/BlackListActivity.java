/*
 * Opens a page that hosts a ShutUpAndAddBlackContainFragment, started through launch(). launch()
 * passes the caller's page id as an extra when the caller reports one. onCreateExecute puts the
 * fragment, built with from type 2 and false, into the layout's container. The page reports the
 * fixed id blacklist_page as both its page id and its tracking id.
 */
package com.solrino.collect.forbid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.collect.R;
import com.solrino.collect.forbid.list.BlackListPresenter;
import com.solrino.collect.forbid.list.ShutUpAndAddBlackContainFragment;

import uxa.UxaPageProvider;

public class BlackListActivity extends BaseMVPActivity<BlackListPresenter> {

    public static final String TAG = "Android_BlackListActivity";

    public static void launch(Context context) {
        Intent intent2 = new Intent(context, BlackListActivity.class);
        // Pass on the page the user came from, when the caller reports one
        if (context instanceof UxaPageProvider) {
            UxaPageProvider page = (UxaPageProvider) context;
            String pageId = page.getUxaPageId();
            intent2.putExtra("key_source_page",pageId);
        }
        context.startActivity(intent2);
    }

    @Override
    public String getCurrentPageId() {
        return  "blacklist_page";
    }



    @Override
    protected BlackListPresenter createPresenter() {
        return new BlackListPresenter();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_black_list);
        // Built with from type 2 and false, unlike the room panel dialog, which uses
        // newInstanceWithRoom with from type 1.
        ShutUpAndAddBlackContainFragment fragment =
                ShutUpAndAddBlackContainFragment.newInstanceWithFromType(
                        2, false);
        // replace rather than add, so a fragment the system restored into fl_container is swapped
        // out instead of stacked; commitAllowingStateLoss lets the commit run even after state is
        // saved, but then the change is not kept if state is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public String getUxaPageId() {
        // The tracking id equals the page id, so launch() called from this page passes
        // blacklist_page as the source.
        return getCurrentPageId();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
