/*
 * Shows one ShellMallFragment as the whole screen. start puts the tab id into the intent, and also
 * the caller's page id under "key_source_page" when the caller is a UxaPageProvider. onCreate sets
 * the layout, then initData reads the tab id back and places the fragment in rl_container.
 */
package com.solrino.person.shell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.person.R;
import com.solrino.person.shell.mall.ShellMallFragment;

import uxa.UxaPageProvider;

public class ShellMallContainerActivity extends BaseActivity {

    private static final String SHELL_MALL_TAB_ID = "SHELL_MALL_TAB_ID";

    public static void start(Context context, long tabId) {
        Intent intent = new Intent(context, ShellMallContainerActivity.class);
        intent.putExtra(SHELL_MALL_TAB_ID, tabId);
        // Only callers that implement UxaPageProvider add a source page; other callers launch
        // without that extra.
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shell_mall_container);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Falls back to 0 both when there is no intent and when the extra is missing.
        long tabId = 0;
        if (null != intent) {
            tabId = intent.getLongExtra(SHELL_MALL_TAB_ID, 0);
        }
        ShellMallFragment fragment = ShellMallFragment.newInstanceWithSource(false, tabId, "2");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is already in rl_container, such as one restored after
        // recreation, so one fragment stays; commitAllowingStateLoss stops the commit from
        // throwing after state is saved.
        transaction.replace(R.id.rl_container, fragment).commitAllowingStateLoss();
    }
}
