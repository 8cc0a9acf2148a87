/*
 * Runs the variable pages as a dialog-style activity that is started for a result and opens on the
 * select page. getContentFragment builds that page from the novelId and variable extras that start
 * put into the intent. When the fragment back stack changes, the pending variable goes to that
 * page's updateVariable.
 */
package com.solrino.novel.write.story.value;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.novel.R;
import com.solrino.novel.write.story.BaseSwitchDialogActivity;

/**
 * Dialog-style host for the variable pages. It keeps a variable returned from the modify page
 * until onBackStackChanged hands it to the select page.
 */
public class NovelVariableSettingDialogActivity extends BaseSwitchDialogActivity {
    /**
     * null means there is nothing waiting to be delivered.
     */
    private DataNovelVariable pendingVariable;
    /**
     * The target row index for updateVariable. It is reset to -1 after delivery, and -1 also means
     * "append" there.
     */
    private int pendingPosition;

    /**
     * Starts the host for a result under reqCode and slides it in from the bottom. variable may be
     * null when nothing is preselected.
     */
    public static void start(
            Activity targetActivity, int reqCode, long novelId, DataNovelVariable variable) {
        Intent i = new Intent(targetActivity, NovelVariableSettingDialogActivity.class);
        i.putExtra("novelId", novelId);
        i.putExtra("variable", variable);
        targetActivity.startActivityForResult(i, reqCode);
        targetActivity.overridePendingTransition(R.anim.online_bottom_in, R.anim.online_bottom_silent);
    }

    @Override
    protected BaseFragment getContentFragment() {
        // Without an intent there is no content fragment, and null is returned.
        Intent i = getIntent();
        if (null != i) {
            return NovelVariableSelectFragment.newInstance(
                    i.getLongExtra("novelId", 0L),
                    (DataNovelVariable) i.getSerializableExtra("variable"));
        }
        return null;
    }

    public void setPendingVariable(DataNovelVariable pendingVariable, int pendingPosition) {
        this.pendingVariable = pendingVariable;
        this.pendingPosition = pendingPosition;
    }

    public DataNovelVariable getPendingVariable() {
        return pendingVariable;
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager manager = fragmentManager;
        if (null != manager) {
            // If no select page exists under this tag, the pending variable is kept for a later
            // back-stack change.
            Fragment f = manager.findFragmentByTag("Android_NovelVariableSelectFragment");
            if (f instanceof NovelVariableSelectFragment) {
                NovelVariableSelectFragment fragment = (NovelVariableSelectFragment) f;
                if (null != pendingVariable) {
                    fragment.updateVariable(pendingVariable, pendingPosition);
                    // Clearing the value stops the same variable from being applied again on the
                    // next back-stack change.
                    setPendingVariable(null, -1);
                }
            }
        }
    }
}
