/*
 * Ties the views of the view_pia_container_layout resource to typed fields so callers can reach
 * them without their own lookups. Either inflate overload produces the view tree and hands its
 * root to bind. bind looks up each child by id, stops at the first id it cannot find and throws,
 * and otherwise builds one immutable holder. getRoot returns the LinearLayout the layout starts
 * with, which callers add to the screen themselves unless they asked inflate to attach it.
 */
package room.binding;

import com.solrino.room.R;

public final class PiaContainerBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivPiaArrow;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivPiaBgm;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivPiaClose;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivPiaRefresh;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout piaErrorWebview;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout piaWebviewContainer;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlPiaTitle;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvPiaId;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvPiaTitle;
    @androidx.annotation.NonNull
    public final android.view.View viewRight;

    /**
     * Private so that every instance comes from bind, which has already checked that each argument
     * is present.
     */
    private PiaContainerBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
            @androidx.annotation.NonNull android.widget.ImageView ivPiaArrow,
            @androidx.annotation.NonNull android.widget.ImageView ivPiaBgm,
            @androidx.annotation.NonNull android.widget.ImageView ivPiaClose,
            @androidx.annotation.NonNull android.widget.ImageView ivPiaRefresh,
            @androidx.annotation.NonNull android.widget.LinearLayout piaErrorWebview,
            @androidx.annotation.NonNull android.widget.FrameLayout piaWebviewContainer,
            @androidx.annotation.NonNull android.widget.RelativeLayout rlPiaTitle,
            @androidx.annotation.NonNull android.widget.TextView tvPiaId,
            @androidx.annotation.NonNull android.widget.TextView tvPiaTitle,
            @androidx.annotation.NonNull android.view.View viewRight) {
        this.rootView = rootView;
        this.ivPiaArrow = ivPiaArrow;
        this.ivPiaBgm = ivPiaBgm;
        this.ivPiaClose = ivPiaClose;
        this.ivPiaRefresh = ivPiaRefresh;
        this.piaErrorWebview = piaErrorWebview;
        this.piaWebviewContainer = piaWebviewContainer;
        this.rlPiaTitle = rlPiaTitle;
        this.tvPiaId = tvPiaId;
        this.tvPiaTitle = tvPiaTitle;
        this.viewRight = viewRight;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PiaContainerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With a null parent and no attaching, the root's own layout_ attributes are not turned
        // into layout parameters, because no parent exists to build them.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PiaContainerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given. The parent is then used
        // only to build the root's layout parameters, and attaching is done separately below so
        // that inflate returns the root rather than the parent.
        android.view.View root = inflater.inflate(R.layout.view_pia_container_layout, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent true with a null parent throws NullPointerException
            // here, before bind runs.
            parent.addView(root);
        }
        // bind checks the fresh tree, so a layout that lacks any of the ten ids fails right after
        // inflation.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PiaContainerBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.iv_pia_arrow;
            // findChildViewById searches below rootView, not rootView itself. The result is
            // assigned to the declared type, so a view with this id but a different class fails
            // with ClassCastException rather than the missing-view error.
            android.widget.ImageView ivPiaArrow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivPiaArrow == null) {
                break missingId;
            }

            id = R.id.iv_pia_bgm;
            android.widget.ImageView ivPiaBgm = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivPiaBgm == null) {
                break missingId;
            }

            id = R.id.iv_pia_close;
            android.widget.ImageView ivPiaClose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivPiaClose == null) {
                break missingId;
            }

            id = R.id.iv_pia_refresh;
            android.widget.ImageView ivPiaRefresh = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivPiaRefresh == null) {
                break missingId;
            }

            id = R.id.pia_error_webview;
            android.widget.LinearLayout piaErrorWebview = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (piaErrorWebview == null) {
                break missingId;
            }

            id = R.id.pia_webview_container;
            android.widget.FrameLayout piaWebviewContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (piaWebviewContainer == null) {
                break missingId;
            }

            id = R.id.rl_pia_title;
            android.widget.RelativeLayout rlPiaTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rlPiaTitle == null) {
                break missingId;
            }

            id = R.id.tv_pia_id;
            android.widget.TextView tvPiaId = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvPiaId == null) {
                break missingId;
            }

            id = R.id.tv_pia_title;
            android.widget.TextView tvPiaTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvPiaTitle == null) {
                break missingId;
            }

            id = R.id.view_right;
            android.view.View viewRight = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // The root cast happens only after all ten lookups succeed. A missing child is
            // therefore reported before a root that is not a LinearLayout, which would throw
            // ClassCastException here.
            return new PiaContainerBinding((android.widget.LinearLayout) rootView, ivPiaArrow, ivPiaBgm, ivPiaClose,
                    ivPiaRefresh, piaErrorWebview, piaWebviewContainer, rlPiaTitle, tvPiaId, tvPiaTitle, viewRight);
        }
        // id still holds the value set just before the failed lookup, so the message names that
        // view. For example, if iv_pia_close is absent, the arrow and bgm lookups pass and the
        // message ends with the resource name of iv_pia_close.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported; the ids after it are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
