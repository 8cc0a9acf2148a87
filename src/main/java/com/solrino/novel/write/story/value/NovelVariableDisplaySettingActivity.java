/*
 * start launches the dialog for a result, with the novel id and earlier choices as extras, and
 * getContentFragment turns those extras into the selection fragment. The pending getters and
 * setters are public so child pages can leave their results here. onBackStackChanged delivers them
 * once the child page has been popped.
 */
package com.solrino.novel.write.story.value;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.data.novel.DataStoryRoleBean;
import com.solrino.novel.R;
import com.solrino.novel.write.story.BaseSwitchDialogActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Dialog host for the variable selection page and its child pages. Children leave results in the
 * pending fields, and onBackStackChanged then hands them to the selection fragment.
 */
public class NovelVariableDisplaySettingActivity extends BaseSwitchDialogActivity {

    /**
     * Each pending value is cleared after delivery so that a later back-stack change does not
     * apply it again.
     */
    private DataStoryRoleBean pendingRole;
    private DataNovelVariable pendingVariable;
    /**
     * -1 means no row; a variable saved with -1 is appended as a new item.
     */
    private int pendingVariablePosition = -1;

    /**
     * The list is cast to Serializable for the extra, so the caller's list class must implement
     * it.
     */
    public static void start(Activity activity, int requestCode, long novelId, List<DataNovelVariable> selectedVariables) {
        Intent intent = new Intent(activity, NovelVariableDisplaySettingActivity.class);
        intent.putExtra("novelId", novelId);
        intent.putExtra("variableList", (Serializable) selectedVariables);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.online_bottom_in, R.anim.online_bottom_silent);
    }

    public DataStoryRoleBean getRole() {
        return pendingRole;
    }

    public void setRole(DataStoryRoleBean role) {
        this.pendingRole = role;
    }

    public void setVariable(DataNovelVariable variable) {
        this.pendingVariable = variable;
    }

    public void setVariablePosition(int position) {
        this.pendingVariablePosition = position;
    }

    public DataNovelVariable getVariable() {
        return pendingVariable;
    }

    public int getVariablePosition() {
        return pendingVariablePosition;
    }

    /**
     * With no intent there is no content fragment to show.
     */
    @Override
    protected BaseFragment getContentFragment() {
        if (getIntent() != null) {
            return NovelVariableDisplaySelectFragment.newInstance(getIntent().getLongExtra("novelId", 0),
                    (List<DataNovelVariable>) getIntent().getSerializableExtra("variableList"));
        }
        return null;
    }

    /**
     * The selection fragment is found by the tag it is registered under. If that lookup fails, the
     * pending values stay until a later change.
     */
    @Override
    public void onBackStackChanged() {
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag("Android_NovelVariableDisplaySelectFragment");
            if (fragment instanceof NovelVariableDisplaySelectFragment) {
                NovelVariableDisplaySelectFragment f = (NovelVariableDisplaySelectFragment) fragment;
                // A pending variable is handled first. Its reset of the position to -1 means a
                // role pending in the same pass waits, because roles are delivered only with a
                // position of 0 or more.
                if (pendingVariable != null) {
                    f.updateVariable(pendingVariable, pendingVariablePosition);
                    setVariable(null);
                    setVariablePosition(-1);
                }
                if (pendingRole != null) {
                    if (pendingVariablePosition >= 0) {
                        f.updateRole(pendingRole, pendingVariablePosition);
                        setRole(null);
                        setVariablePosition(-1);
                    }
                }
            }
        }
    }

}
