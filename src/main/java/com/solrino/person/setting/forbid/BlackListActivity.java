/*
 * An activity that shows the blacklist screen by placing a fragment from the live module service
 * into its fl_container layout. start launches it and, when the caller is a UxaPageProvider,
 * passes along the caller's page id. The presenter comes from providePresenter, and
 * "blacklist_page" serves as both the current page id and the uxa page id.
 */
package com.solrino.person.setting.forbid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import uxa.UxaPageProvider;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import account.ServiceHub;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.person.R;

public class BlackListActivity extends BaseMVPActivity implements BlackListView {

    public static final String TAG = "Android_BlackListActivity";

    /**
     * The caller's page id goes into "key_source_page" only when the context is a UxaPageProvider.
     * Otherwise the extra is left out.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BlackListActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to providePresenter so that a subclass can supply a different
        // BlackListPresenter.
        return providePresenter();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_black_list);
        BaseFragment beautyFragment = ServiceHub.getInstance().getLiveModuleService().getShutUpAndAdBlackFragment();
        // replace puts this fragment in place of anything already in fl_container. The commit is
        // allowed even after the activity state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, beautyFragment).commitAllowingStateLoss();
    }

    protected BlackListPresenter providePresenter() {
        return new BlackListPresenter();
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    @Override
    public String getUxaPageId() {
        // Reports the same id as getCurrentPageId.
        return getCurrentPageId();
    }

    @Override
    public String getCurrentPageId() {
        return "blacklist_page";
    }
}
