/*
 * Binds the footer row of the shell_item_mall_consume_record_footer layout, whose one required
 * child is the tv_nomore_des text view. inflate creates the LinearLayout root and passes it to
 * bind, which looks up that child and throws with the child's resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class ShellItemMallConsumeRecordFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView noMoreText;

    private ShellItemMallConsumeRecordFooterBinding(@NonNull LinearLayout rootView,
            @NonNull TextView noMoreText) {
        this.rootView = rootView;
        this.noMoreText = noMoreText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShellItemMallConsumeRecordFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShellItemMallConsumeRecordFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shell_item_mall_consume_record_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShellItemMallConsumeRecordFooterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // There is only one lookup, so any failure in this block reports tv_nomore_des.
            id = R.id.tv_nomore_des;
            TextView noMoreText = ViewBindings.findChildViewById(rootView, id);
            if (noMoreText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a root of another type causes ClassCastException
            // rather than the missing-view exception.
            return new ShellItemMallConsumeRecordFooterBinding((LinearLayout) rootView, noMoreText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
