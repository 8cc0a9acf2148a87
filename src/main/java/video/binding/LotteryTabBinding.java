/*
 * Binds three child views of a layout inflated straight into a caller-supplied container, and that
 * container, not the inflated content, becomes the root. inflateInto attaches the layout and then
 * runs bind on the parent, which resolves the tab layout, label and line views in order and throws
 * on the first missing ID.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.video.R;

/**
 * Binds to the parent view that the layout is inflated into.
 */
public final class LotteryTabBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final KilaTabLayout tabLayout;
    @NonNull
    public final TextView tvUserLabel;
    @NonNull
    public final View viewUserLine;

    private LotteryTabBinding(@NonNull View root, @NonNull KilaTabLayout tabLayout,
            @NonNull TextView tvUserLabel, @NonNull View viewUserLine) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.tvUserLabel = tvUserLabel;
        this.viewUserLine = viewUserLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LotteryTabBinding inflateInto(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation is not enforced at runtime, so this check makes a null parent fail with
        // the message "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent.
        inflater.inflate(R.layout.video_detail_lottery_tab_view, parent);
        // Binding the parent means lookups scan all its children in order, so a view with the same
        // ID in an earlier child would be found instead of the newly inflated one.
        return bind(parent);
    }

    @NonNull
    public static LotteryTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tab_layout;
            KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_user_label;
            TextView tvUserLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvUserLabel == null) {
                break missingId;
            }

            id = R.id.view_user_line;
            View viewUserLine = ViewBindings.findChildViewById(rootView, id);
            if (viewUserLine == null) {
                break missingId;
            }

            // rootView is kept as given, so after inflateInto getRoot returns the parent.
            return new LotteryTabBinding(rootView, tabLayout, tvUserLabel, viewUserLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
