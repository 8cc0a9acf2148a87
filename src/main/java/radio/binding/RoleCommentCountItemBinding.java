/*
 * Binds a LinearLayout-rooted item that holds one required TextView for the total comment count;
 * inflate builds it from radio_item_role_comment_count, and bind checks for that single child.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RoleCommentCountItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTotalCommentCount;

    private RoleCommentCountItemBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.tvTotalCommentCount = textView;
    }

    @NonNull
    public static RoleCommentCountItemBinding bind(@NonNull View view) {
        // With only one lookup, the only ID that can appear in the failure message is
        // tv_total_comment_count.
        int id = R.id.tv_total_comment_count;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The root cast runs after the child is found, so a root of another type gives
            // ClassCastException instead.
            return new RoleCommentCountItemBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RoleCommentCountItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RoleCommentCountItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is only used for layout params during inflation. Attachment is a separate
        // addView and needs a non-null parent when requested.
        View inflate = layoutInflater.inflate(R.layout.radio_item_role_comment_count, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
