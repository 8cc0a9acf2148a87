/*
 * Binds the layout_guardian_host_weekly_task_item layout, a ConstraintLayout with seven required
 * children, including a Guideline, into final fields. The inflate overloads inflate without
 * attaching, optionally add the root to a parent, and call bind. bind searches the IDs in a fixed
 * order and either builds the binding or throws a NullPointerException naming the first ID not
 * found.
 */
package room.binding;

public final class LayoutGuardianHostWeeklyTaskItemBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Filled from ID guide_line and typed as the constraint Guideline class. It is looked up
     * first, so a layout missing it fails on guide_line before any task view is checked.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;

    /**
     * Filled from ID iv_arrow, so the field name and the ID do not match; searches by ID must use
     * iv_arrow.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView arrow;

    /**
     * Filled from ID task_completion_ammount, and taskCompletionAmountUnit from
     * task_completion_ammount_unit. Code finding these views by ID must use that spelling, not the
     * field name's.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView taskCompletionAmount;

    @androidx.annotation.NonNull
    public final android.widget.TextView taskCompletionAmountUnit;

    @androidx.annotation.NonNull
    public final android.widget.TextView taskCompletionDescription;

    /**
     * An ImageView filled from task_completion_small_background, placed sixth in the lookup order,
     * after all the text views except taskCompletionTitle.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView taskCompletionSmallBackground;

    @androidx.annotation.NonNull
    public final android.widget.TextView taskCompletionTitle;

    /**
     * Private, and called only by bind once all seven lookups have succeeded. The arguments
     * include three TextViews in a row, so their order must match the call in bind.
     */
    private LayoutGuardianHostWeeklyTaskItemBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guideline, @androidx.annotation.NonNull android.widget.ImageView arrow, @androidx.annotation.NonNull android.widget.TextView taskCompletionAmount, @androidx.annotation.NonNull android.widget.TextView taskCompletionAmountUnit, @androidx.annotation.NonNull android.widget.TextView taskCompletionDescription, @androidx.annotation.NonNull android.widget.ImageView taskCompletionSmallBackground, @androidx.annotation.NonNull android.widget.TextView taskCompletionTitle) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.arrow = arrow;
        this.taskCompletionAmount = taskCompletionAmount;
        this.taskCompletionAmountUnit = taskCompletionAmountUnit;
        this.taskCompletionDescription = taskCompletionDescription;
        this.taskCompletionSmallBackground = taskCompletionSmallBackground;
        this.taskCompletionTitle = taskCompletionTitle;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutGuardianHostWeeklyTaskItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutGuardianHostWeeklyTaskItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the item root. A given parent only shapes the root's layout
        // params until the optional addView below, and a null parent with attachToParent true
        // fails at addView.
        android.view.View root = inflater.inflate(com.solrino.room.R.layout.layout_guardian_host_weekly_task_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutGuardianHostWeeklyTaskItemBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup and kept after a match. A root lacking only
            // task_completion_description passes four checks, then leaves the block with id naming
            // that view.
            id = com.solrino.room.R.id.guide_line;
            androidx.constraintlayout.widget.Guideline guideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (guideline != null) {
                id = com.solrino.room.R.id.iv_arrow;
                android.widget.ImageView arrow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (arrow != null) {
                    id = com.solrino.room.R.id.task_completion_ammount;
                    android.widget.TextView taskCompletionAmount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (taskCompletionAmount != null) {
                        id = com.solrino.room.R.id.task_completion_ammount_unit;
                        android.widget.TextView taskCompletionAmountUnit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (taskCompletionAmountUnit != null) {
                            id = com.solrino.room.R.id.task_completion_description;
                            android.widget.TextView taskCompletionDescription = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (taskCompletionDescription != null) {
                                id = com.solrino.room.R.id.task_completion_small_background;
                                android.widget.ImageView taskCompletionSmallBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (taskCompletionSmallBackground != null) {
                                    id = com.solrino.room.R.id.task_completion_title;
                                    android.widget.TextView taskCompletionTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (taskCompletionTitle != null) {
                                        // The root is cast to ConstraintLayout only here, after
                                        // every lookup. A root of another class that holds all
                                        // seven views fails with ClassCastException, not with the
                                        // missing-view exception.
                                        return new LayoutGuardianHostWeeklyTaskItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, guideline, arrow, taskCompletionAmount, taskCompletionAmountUnit, taskCompletionDescription, taskCompletionSmallBackground, taskCompletionTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName gives the full resource name of the missing ID, for example one ending
        // in id/task_completion_title when only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
