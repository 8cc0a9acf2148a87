/*
 * Binds the activity_guardian_task_process_detail layout: a LinearLayout root holding a title bar,
 * a KilaTabLayout, a task-name TextView and a ViewPager. inflate builds the tree without attaching
 * it, optionally adds it to the parent, and then passes it to bind. bind resolves the four views
 * in a fixed order and stops at the first one it cannot find. Callers reach each view through its
 * public final field for as long as the tree is in use.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;
import com.solrino.ui.tablayout.KilaTabLayout;

/**
 * 守护任务进度详情
 */
public final class ActivityGuardianTaskProcessDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBar guardTaskTitle;

    /**
     * The view under id tab_layout must be a KilaTabLayout. The generic lookup casts on
     * assignment, so any other class fails in bind with ClassCastException.
     */
    @NonNull
    public final KilaTabLayout tabLayout;

    @NonNull
    public final TextView taskName;

    @NonNull
    public final ViewPager vpContainer;

    private ActivityGuardianTaskProcessDetailBinding(@NonNull LinearLayout rootView,
                                                     @NonNull TitleBar guardTaskTitle,
                                                     @NonNull KilaTabLayout tabLayout,
                                                     @NonNull TextView taskName,
                                                     @NonNull ViewPager vpContainer) {
        this.rootView = rootView;
        this.guardTaskTitle = guardTaskTitle;
        this.tabLayout = tabLayout;
        this.taskName = taskName;
        this.vpContainer = vpContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuardianTaskProcessDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuardianTaskProcessDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the return value the layout's own root, and
        // attaching it by hand afterwards lets bind receive that root. If attachToParent is true
        // and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_guardian_task_process_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuardianTaskProcessDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is a shared error exit: every lookup that returns null jumps past the
        // constructor call, with id still holding the failing resource id.
        missingId:
        {
            id = R.id.guard_task_title;
            TitleBar guardTaskTitle = ViewBindings.findChildViewById(rootView, id);
            if (guardTaskTitle == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.task_name;
            TextView taskName = ViewBindings.findChildViewById(rootView, id);
            if (taskName == null) {
                break missingId;
            }

            id = R.id.vp_container;
            ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
            if (vpContainer == null) {
                break missingId;
            }

            return new ActivityGuardianTaskProcessDetailBinding((LinearLayout) rootView,
                    guardTaskTitle, tabLayout, taskName, vpContainer);
        }
        // For example, if the tab layout is absent, the guard_task_title check passes, id becomes
        // R.id.tab_layout, and the exception message ends with that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
