/*
 * Hosts a ShellMallFragment full screen, opened through start with a tab id and, when the caller
 * provides one, its page id as the source page. onCreate sets the layout, pads the container for
 * system insets and then adds the fragment.
 */
package com.solrino.collect.shell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.collect.R;
import com.solrino.collect.shell.mall.ShellMallFragment;

import uxa.UxaPageProvider;

public class ShellMallContainerActivity extends BaseActivity {

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    private void initData() {
        // A missing intent or extra gives tab id 0.
        long id = getIntent() != null ? getIntent().getLongExtra("SHELL_MALL_TAB_ID", 0) : 0;
        ShellMallFragment shellMallFragment = ShellMallFragment.newInstanceWithFrom(false,id,"2");
        // Replace keeps a single fragment in the container; allowing state loss lets the commit
        // run even after state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_container, shellMallFragment).commitAllowingStateLoss();
    }

    public static void start(Context context, long id) {
        Intent intent = new Intent(context, ShellMallContainerActivity.class);
        intent.putExtra("SHELL_MALL_TAB_ID",id);
        // Only callers that implement UxaPageProvider supply a source page id.
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shell_activity_mall_container);
        // Insets are applied by hand here because isAutoAdaptEdge returns false.
        EdgeToEdgeKt.applyEdgeInsets(findViewById(R.id.rl_container));
        initData();
    }
}
