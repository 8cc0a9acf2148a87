/*
 * Binds the item_room_rank_viewpager layout into final fields, with the root ConstraintLayout
 * exposed both through getRoot() and through the public layout field. The inflate overloads
 * inflate without attaching, optionally add to a parent, and then call bind. bind checks two child
 * IDs in order and throws a NullPointerException naming the first one missing.
 */
package room.binding;

public final class ItemRoomRankViewpagerBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * The root itself, not a child: bind casts rootView into this field, so layout and getRoot()
     * return the same object.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvRank;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Private; bind passes the root twice, once as rootView and once as layout.
     */
    private ItemRoomRankViewpagerBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout layout, @androidx.annotation.NonNull android.widget.TextView tvRank, @androidx.annotation.NonNull android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.layout = layout;
        this.tvRank = tvRank;
        this.tvTitle = tvTitle;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemRoomRankViewpagerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemRoomRankViewpagerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the item root, so bind searches and casts the item, not
        // parent.
        android.view.View root = inflater.inflate(com.solrino.room.R.layout.item_room_rank_viewpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemRoomRankViewpagerBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            // Runs before any ID is assigned, so a root that is not a ConstraintLayout fails here
            // with ClassCastException before any missing-view check. The cast is needed because
            // findChildViewById searches only below the root.
            androidx.constraintlayout.widget.ConstraintLayout layout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
            // Checked before tv_title; if both are absent, the message names tv_rank.
            id = com.solrino.room.R.id.tv_rank;
            android.widget.TextView tvRank = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvRank != null) {
                id = com.solrino.room.R.id.tv_title;
                android.widget.TextView tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    return new ItemRoomRankViewpagerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, layout, tvRank, tvTitle);
                }
            }
            break missingId;
        }
        // id holds the last lookup tried, so a missing tv_title gives a message ending in
        // id/tv_title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
