/*
 * Hosts a stack of fragments in one container as a dialog-styled activity. onCreate places the
 * subclass's content fragment as the base layer, showFragment pushes more fragments onto the back
 * stack with slide animations, and handleBackNavigation pops them one at a time until none remain,
 * then closes the activity with a bottom exit animation.
 */
package com.solrino.novel.write.story;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.novel.R;

/**
 * 可切换fragment的空白activity
 *
 */
public abstract class BaseSwitchDialogActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener {

    /**
     * Set in onCreate, so showFragment and handleBackNavigation must not be called before
     * onCreate.
     */
    public FragmentManager fragmentManager;

    protected abstract BaseFragment getContentFragment();

    public void closeDialog() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, so closeDialog and any other caller get the same exit animation.
        overridePendingTransition(R.anim.online_bottom_silent, R.anim.online_bottom_out);
    }

    /**
     * show next fragment
     */
    public void showFragment(BaseFragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(
            R.anim.anim_transition_switch_dialog_right_in,
            R.anim.anim_transition_switch_dialog_left_out,
            R.anim.anim_transition_switch_dialog_left_in,
            R.anim.anim_transition_switch_dialog_right_out
        );
        fragmentTransaction.add(R.id.container, fragment, fragment.getPageName());
        // Each shown fragment gets a back stack entry that handleBackNavigation can pop, and the
        // pop plays the last two animations above.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_switch_dialog);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(this);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (null != getContentFragment()) {
            // Not added to the back stack, so the content fragment stays as the bottom layer that
            // popping never removes.
            fragmentTransaction.add(R.id.container, getContentFragment(), getContentFragment().getPageName());
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onBackStackChanged() {
    }

    /**
     * handle back
     */
    public void handleBackNavigation() {
        final int stackEntryCount = fragmentManager.getBackStackEntryCount();
        // Example: after two showFragment calls the count is 2, so two back actions pop both
        // fragments and the third closes the activity.
        if (stackEntryCount == 0) {
            closeDialog();
        } else {
            fragmentManager.popBackStack();
        }
    }
}
