/*
 * Opens a bottom-sliding dialog activity for a result. start puts the random flag and the value,
 * min and max into the intent. getContentFragment reads them back and passes them to
 * NovelValueSelectFragment as its first page.
 */
package com.solrino.novel.write.story.value;

import android.app.Activity;
import android.content.Intent;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.novel.R;
import com.solrino.novel.write.story.BaseSwitchDialogActivity;

public class NovelValueSettingDialogActivity extends BaseSwitchDialogActivity {
    public static void start(Activity context, int requestCode, boolean isShowRandom, long value, long min, long max) {
        Intent intent = new Intent(context, NovelValueSettingDialogActivity.class);
        intent.putExtra("isShowRandom", isShowRandom);
        intent.putExtra("value", value);
        intent.putExtra("min", min);
        intent.putExtra("max", max);
        context.startActivityForResult(intent,requestCode);
        context.overridePendingTransition(R.anim.online_bottom_in, R.anim.online_bottom_silent);
    }

    @Override
    protected BaseFragment getContentFragment() {
        boolean isShowRandom = false;
        // The -1 defaults match those in NovelValueSelectFragment, so a missing intent and a
        // missing argument behave the same.
        long value = -1, min = -1, max = -1;
        if (getIntent() != null) {
            isShowRandom = getIntent().getBooleanExtra("isShowRandom", false);
            value = getIntent().getLongExtra("value", -1);
            min = getIntent().getLongExtra("min", -1);
            max = getIntent().getLongExtra("max", -1);
        }
        return NovelValueSelectFragment.newInstance(isShowRandom, value, min, max);
    }

}
