/*
 * Gives typed access to the five TextViews of layout_background_optimization_view, whose views are
 * inflated straight into a parent that the caller supplies. inflate adds those views to parent and
 * then hands parent to bind, so the binding's root is that parent and not a view the layout
 * creates. bind can also be called on its own with any view whose descendants carry the five ids.
 * It either returns a binding with every field filled or throws, so a caller never sees a null
 * field.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class BackgroundOptimizationBinding2 implements ViewBinding {
    /**
     * This is the view that bind received. After inflate, it is the caller's parent.
     */
    @NonNull
    private final View root;

    @NonNull
    public final TextView tvOptimizationAction;

    @NonNull
    public final TextView tvOptimizationMsg;

    @NonNull
    public final TextView tvOptimizationName;

    @NonNull
    public final TextView tvOptimizationSetting;

    @NonNull
    public final TextView tvOptimizationSubName;

    private BackgroundOptimizationBinding2(@NonNull View root,
            @NonNull TextView tvOptimizationAction, @NonNull TextView tvOptimizationMsg,
            @NonNull TextView tvOptimizationName, @NonNull TextView tvOptimizationSetting,
            @NonNull TextView tvOptimizationSubName) {
        this.root = root;
        this.tvOptimizationAction = tvOptimizationAction;
        this.tvOptimizationMsg = tvOptimizationMsg;
        this.tvOptimizationName = tvOptimizationName;
        this.tvOptimizationSetting = tvOptimizationSetting;
        this.tvOptimizationSubName = tvOptimizationSubName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static BackgroundOptimizationBinding2 inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check throws a NullPointerException naming parent before any inflation.
        // This method needs parent both to receive the inflated views and as the root passed to
        // bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent because the root is non-null.
        // That is why its return value is ignored and parent is bound instead.
        inflater.inflate(R.layout.layout_background_optimization_view, parent);
        return bind(parent);
    }

    @NonNull
    public static BackgroundOptimizationBinding2 bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tv_optimization_action;
            TextView tvOptimizationAction = ViewBindings.findChildViewById(rootView, id);
            if (tvOptimizationAction == null) {
                break missingId;
            }

            id = R.id.tv_optimization_msg;
            TextView tvOptimizationMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvOptimizationMsg == null) {
                break missingId;
            }

            id = R.id.tv_optimization_name;
            TextView tvOptimizationName = ViewBindings.findChildViewById(rootView, id);
            if (tvOptimizationName == null) {
                break missingId;
            }

            id = R.id.tv_optimization_setting;
            TextView tvOptimizationSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvOptimizationSetting == null) {
                break missingId;
            }

            id = R.id.tv_optimization_sub_name;
            TextView tvOptimizationSubName = ViewBindings.findChildViewById(rootView, id);
            if (tvOptimizationSubName == null) {
                break missingId;
            }

            // rootView is stored uncast because the root field is typed View, so any container
            // that holds the five ids can be bound.
            return new BackgroundOptimizationBinding2(rootView, tvOptimizationAction,
                    tvOptimizationMsg, tvOptimizationName, tvOptimizationSetting,
                    tvOptimizationSubName);
        }
        // This point is reached only through a break, so id holds the first lookup that failed.
        // For example, if tv_optimization_msg and tv_optimization_setting are both absent, the
        // message names tv_optimization_msg because it is checked second.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
