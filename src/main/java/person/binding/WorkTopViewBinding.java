/*
 * Binds the work-list top area: a title bar and a filter-tip section that is itself wrapped in a
 * LayotWorkCountAndTypBinding. bind finds the section's view and hands it to that binding's bind,
 * then requires the title bar. The result is rooted in a LinearLayout.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

/**
 * Binding for {@code layout_work_top_view.xml}.
 */
public final class WorkTopViewBinding implements ViewBinding {
    /**
     * Private; the caller reads it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * {@code R.id.filter_tip_layout}, bound with {@link LayotWorkCountAndTypBinding}
     */
    @NonNull
    public final LayotWorkCountAndTypBinding filterTip;

    /** {@code R.id.tb_title_bar} */
    @NonNull
    public final TitleBar titleBar;

    private WorkTopViewBinding(@NonNull LinearLayout rootView,
            @NonNull LayotWorkCountAndTypBinding filterTip, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.filterTip = filterTip;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkTopViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static WorkTopViewBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; addView attaches when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_work_top_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkTopViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.filter_tip_layout;
            // Looked up as a plain View because the typed wrapper is built from it on the next
            // step.
            View filterTip = ViewBindings.findChildViewById(rootView, id);
            if (filterTip == null) {
                break missingId;
            }
            // Delegates to the nested binding's own bind before the title bar is checked. Anything
            // thrown for the filter-tip section surfaces first and propagates uncaught from here.
            LayotWorkCountAndTypBinding bindingFilterTip = LayotWorkCountAndTypBinding.bind(filterTip);

            id = R.id.tb_title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new WorkTopViewBinding((LinearLayout) rootView, bindingFilterTip, titleBar);
        }
        // id holds filter_tip_layout or tb_title_bar, whichever lookup broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
