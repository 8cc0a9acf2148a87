/*
 * Binds a small layout with a LinearLayout root to three text views and a divider view held in
 * final fields. The inflate overloads inflate the layout and pass the root to bind, which checks
 * the four ids in order and builds the object only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * LayotWorkCountAndTypBinding
 */
public final class LayotWorkCountAndTypBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvOnlyMain;

    @NonNull
    public final TextView tvWorkCount;

    @NonNull
    public final AppCompatTextView tvWorkType;

    /**
     * Typed as plain View, so any view class under view_divider is accepted.
     */
    @NonNull
    public final View viewDivider;

    private LayotWorkCountAndTypBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView tvOnlyMain,
        @NonNull TextView tvWorkCount,
        @NonNull AppCompatTextView tvWorkType,
        @NonNull View viewDivider
    ) {
        this.rootView = rootView;
        this.tvOnlyMain = tvOnlyMain;
        this.tvWorkCount = tvWorkCount;
        this.tvWorkType = tvWorkType;
        this.viewDivider = viewDivider;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayotWorkCountAndTypBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayotWorkCountAndTypBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false so the call returns the layout's root; parent, if given, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.layot_work_count_and_typ, parent, false);
        // A true flag needs a non-null parent, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayotWorkCountAndTypBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and reaches the throw, with id still set to the lookup that
        // failed.
        missingId: {
            id = R.id.tv_only_main;
            TextView tvOnlyMain = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlyMain == null) {
                break missingId;
            }

            id = R.id.tv_work_count;
            TextView tvWorkCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkCount == null) {
                break missingId;
            }

            id = R.id.tv_work_type;
            // Assigned to an AppCompatTextView variable, so a plain view of another class under
            // tv_work_type throws ClassCastException here.
            AppCompatTextView tvWorkType = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkType == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            return new LayotWorkCountAndTypBinding((LinearLayout) rootView, tvOnlyMain,
                tvWorkCount, tvWorkType, viewDivider);
        }
        // Example: if tv_work_count and view_divider are both absent, only tv_work_count is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
