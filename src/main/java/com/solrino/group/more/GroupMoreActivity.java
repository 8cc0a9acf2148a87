/*
 * Hosts one of two group fragments in a single container, chosen when the activity is created.
 * startWithPageType sets the KEY_PAGE_TYPE extra: PAGE_TYPE_ALL picks the all-groups fragment, and
 * any other value picks the home fragment. When the extra is absent, as with launch,
 * FeatureFlags.defaultShowAllGroup decides. Only the all-groups choice sets a bold title.
 */
package com.solrino.group.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.group.R;
import app.flags.FeatureFlags;
import com.solrino.group.more.fragment.HomeGroupFragment;
import com.solrino.group.more.fragment.MoreGroupFragment;

public class GroupMoreActivity extends BaseActivity {
    public static final String KEY_PAGE_TYPE = "KEY_PAGE_TYPE";
    public static final int PAGE_TYPE_HOME = 0;
    public static final int PAGE_TYPE_ALL = 1;

    public static void launch(Context context) {
        Intent intent = new Intent(context, GroupMoreActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithPageType(Context context, int pageType) {
        Intent intent = new Intent(context, GroupMoreActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_PAGE_TYPE, pageType);
        context.startActivity(intent);
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_layout_more);
        // -1 marks that no page type was passed.
        int pageType = -1;
        Intent intent = getIntent();
        if (intent != null) {
            pageType = intent.getIntExtra(KEY_PAGE_TYPE, -1);
        }
        BaseFragment baseFragment;
        if (pageType != -1) {
            if (pageType == PAGE_TYPE_ALL) {
                baseFragment = new MoreGroupFragment();
                TitleBar titleBar = findViewById(R.id.title_bar);
                titleBar.setTitleBold();
                titleBar.setTiteTextView(ResourceUtils.getString(R.string.group_all_group));
            } else {
                // Any value other than PAGE_TYPE_ALL, for example 5, lands here and shows the home
                // fragment.
                baseFragment = new HomeGroupFragment();
            }
        } else {
            if (FeatureFlags.defaultShowAllGroup) {
                baseFragment = new MoreGroupFragment();
                TitleBar titleBar = findViewById(R.id.title_bar);
                titleBar.setTitleBold();
                titleBar.setTiteTextView(ResourceUtils.getString(R.string.group_all_group));
            } else {
                baseFragment = new HomeGroupFragment();
            }
        }
        // commitAllowingStateLoss commits even after the activity state has been saved, instead of
        // throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_more_group, baseFragment)
                .commitAllowingStateLoss();
    }
}
