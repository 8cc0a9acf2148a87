/*
 * Binds the item_more_grid_footer layout, a ConstraintLayout with four required children, into
 * final fields. The inflate overloads create the tree without attaching, optionally add it to a
 * parent, then hand it to bind. bind checks the four IDs in order and builds the binding, or
 * throws a NullPointerException naming the first missing ID.
 */
package room.binding;

public final class ItemMoreGridFooterBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Filled from ID siv_tips_bg, not tips_bg, so a search for the view by this field's name
     * fails. The view must be a ShapeableImageView.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.imageview.ShapeableImageView tipsBg;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleFooterGrid;

    /**
     * The views with IDs tv_footer_jump_grid and tv_footer_tips_grid must be AppCompatTextViews or
     * subclasses, or bind throws ClassCastException at the assignment.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFooterJumpGrid;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFooterTipsGrid;

    /**
     * Private, reached only from bind with every argument already checked for null.
     */
    private ItemMoreGridFooterBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView tipsBg, @androidx.annotation.NonNull android.widget.TextView titleFooterGrid, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvFooterJumpGrid, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvFooterTipsGrid) {
        this.rootView = rootView;
        this.tipsBg = tipsBg;
        this.titleFooterGrid = titleFooterGrid;
        this.tvFooterJumpGrid = tvFooterJumpGrid;
        this.tvFooterTipsGrid = tvFooterTipsGrid;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemMoreGridFooterBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemMoreGridFooterBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the footer root itself; parent, if given, only supplies
        // layout params until the addView below.
        android.view.View root = inflater.inflate(com.solrino.room.R.layout.item_more_grid_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemMoreGridFooterBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            // Checked first, so a footer missing both siv_tips_bg and title_footer_grid is
            // reported as missing siv_tips_bg.
            id = com.solrino.room.R.id.siv_tips_bg;
            com.google.android.material.imageview.ShapeableImageView tipsBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tipsBg != null) {
                id = com.solrino.room.R.id.title_footer_grid;
                android.widget.TextView titleFooterGrid = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (titleFooterGrid != null) {
                    id = com.solrino.room.R.id.tv_footer_jump_grid;
                    androidx.appcompat.widget.AppCompatTextView tvFooterJumpGrid = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (tvFooterJumpGrid != null) {
                        id = com.solrino.room.R.id.tv_footer_tips_grid;
                        androidx.appcompat.widget.AppCompatTextView tvFooterTipsGrid = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (tvFooterTipsGrid != null) {
                            // The root cast happens only after all four lookups succeed, so a
                            // wrong root class is reported as ClassCastException only when no view
                            // is missing.
                            return new ItemMoreGridFooterBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, tipsBg, titleFooterGrid, tvFooterJumpGrid, tvFooterTipsGrid);
                        }
                    }
                }
            }
            break missingId;
        }
        // Reports the ID still held in id, turned into a readable resource name by
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
