/*
 * Binds the music-manager screen layout: a title bar, a list, selection and delete controls, two
 * Space views and a ViewStub, each exposed as a final field. Both inflate overloads create the
 * root detached and pass it to bind. bind looks up twelve children in a fixed order and stops at
 * the first one missing, throwing with that id's resource name. The class only holds references:
 * it sets no adapter on the list and does not inflate the stub.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class MusicManagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Space leftSpace;

    @NonNull
    public final Space rightSpace;

    @NonNull
    public final RecyclerView list;

    /**
     * A ViewStub replaces itself in its parent when inflated, so after that this field no longer
     * refers to a view in the displayed hierarchy.
     */
    @NonNull
    public final ViewStub emptyStub;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvAllSelect;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvSortTips;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewDeleteBg;

    @NonNull
    public final View viewShadow;

    /**
     * The parameter order differs from the field order because emptyStub comes last, matching the
     * argument order in bind. When a view is added, both lists must change together, and since
     * several parameters share the TextView type, a swapped pair would still compile.
     */
    private MusicManagerBinding(@NonNull ConstraintLayout rootView, @NonNull Space leftSpace,
            @NonNull Space rightSpace, @NonNull RecyclerView list, @NonNull TextView tvAdd,
            @NonNull TextView tvAllSelect, @NonNull TextView tvBack, @NonNull TextView tvDelete,
            @NonNull TextView tvSortTips, @NonNull TextView tvTitle, @NonNull View viewDeleteBg,
            @NonNull View viewShadow, @NonNull ViewStub emptyStub) {
        this.rootView = rootView;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.emptyStub = emptyStub;
        this.list = list;
        this.tvAdd = tvAdd;
        this.tvAllSelect = tvAllSelect;
        this.tvBack = tvBack;
        this.tvDelete = tvDelete;
        this.tvSortTips = tvSortTips;
        this.tvTitle = tvTitle;
        this.viewDeleteBg = viewDeleteBg;
        this.viewShadow = viewShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MusicManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is handled on the next lines, so the returned root is always the inflated
        // ConstraintLayout and never the parent.
        final View root = inflater.inflate(R.layout.radio_activity_music_manager, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicManagerBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Lookups run in field order. For example, if tv_back is absent, the five lookups before
        // it succeed, id stays R.id.tv_back at the break, and all the remaining lookups are
        // skipped.
        missingId: {
            id = R.id.left;
            Space leftSpace = ViewBindings.findChildViewById(rootView, id);
            if (leftSpace == null) {
                break missingId;
            }

            id = R.id.right;
            Space rightSpace = ViewBindings.findChildViewById(rootView, id);
            if (rightSpace == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_all_select;
            TextView tvAllSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvAllSelect == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_sort_tips;
            TextView tvSortTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSortTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_delete_bg;
            View viewDeleteBg = ViewBindings.findChildViewById(rootView, id);
            if (viewDeleteBg == null) {
                break missingId;
            }

            id = R.id.view_shadow;
            View viewShadow = ViewBindings.findChildViewById(rootView, id);
            if (viewShadow == null) {
                break missingId;
            }

            // The stub is found like any other child, so this lookup succeeds only while the stub
            // is still in the tree, or while another view carries the same id.
            id = R.id.view_stub_empty;
            ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
            if (emptyStub == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException, and only after all twelve lookups have passed.
            return new MusicManagerBinding((ConstraintLayout) rootView, leftSpace, rightSpace, list,
                    tvAdd, tvAllSelect, tvBack, tvDelete, tvSortTips, tvTitle, viewDeleteBg,
                    viewShadow, emptyStub);
        }
        // id always holds the view id whose lookup returned null, because the only way to reach
        // this line is a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
