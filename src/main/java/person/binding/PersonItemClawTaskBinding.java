/*
 * Binds a layout whose root is itself a ClawTaskView, so binding needs no child lookups. The root
 * is cast once and the same object fills both fields.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawTaskView;

/**
 * Binding class for person_item_claw_task
 */
public final class PersonItemClawTaskBinding implements ViewBinding {

    /**
     * Holds the same object as taskView, because the root is the only bound view.
     */
    @NonNull
    private final ClawTaskView rootView;

    @NonNull
    public final ClawTaskView taskView;

    private PersonItemClawTaskBinding(@NonNull ClawTaskView rootView, @NonNull ClawTaskView taskView) {
        this.rootView = rootView;
        this.taskView = taskView;
    }

    @Override
    @NonNull
    public ClawTaskView getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonItemClawTaskBinding bind(@NonNull View rootView) {
        // Checked explicitly despite the annotation, so a null root fails at once with the message
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ClawTaskView throws ClassCastException here. No missing-view
        // exception exists in this class.
        ClawTaskView taskView = (ClawTaskView) rootView;
        return new PersonItemClawTaskBinding(taskView, taskView);
    }

    @NonNull
    public static PersonItemClawTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonItemClawTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to that
        // parent. The addView below attaches it only when requested.
        View rootView = inflater.inflate(R.layout.person_item_claw_task, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
