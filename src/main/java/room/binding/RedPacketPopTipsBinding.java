/*
 * Binds the layout_red_packet_pop_tips views after inflating them directly into a parent supplied
 * by the caller, which then serves as the root. inflate requires a parent, adds the layout's views
 * to it, and calls bind on that parent. bind finds the arrow image and the tip text by id and
 * throws naming the first one it cannot find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Use the {@link #bind} static method to create an instance.
 */
public final class RedPacketPopTipsBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final AppCompatImageView ivRedPacketPopArrow;

    @NonNull
    public final TextView tvRedPacketPopTips;

    private RedPacketPopTipsBinding(@NonNull View root,
            @NonNull AppCompatImageView ivRedPacketPopArrow,
            @NonNull TextView tvRedPacketPopTips) {
        this.root = root;
        this.ivRedPacketPopArrow = ivRedPacketPopArrow;
        this.tvRedPacketPopTips = tvRedPacketPopTips;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RedPacketPopTipsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Arrow first, so if both views are missing, iv_red_packet_pop_arrow is the one
            // reported.
            id = R.id.iv_red_packet_pop_arrow;
            // The search covers rootView's descendants only, not rootView itself.
            AppCompatImageView ivRedPacketPopArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRedPacketPopArrow == null) {
                break missingId;
            }

            id = R.id.tv_red_packet_pop_tips;
            TextView tvRedPacketPopTips = ViewBindings.findChildViewById(rootView, id);
            if (tvRedPacketPopTips == null) {
                break missingId;
            }

            // Both lookups succeeded. No cast is needed, because root is typed as View.
            return new RedPacketPopTipsBinding(rootView, ivRedPacketPopArrow, tvRedPacketPopTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RedPacketPopTipsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // There is no parentless overload, because the views must be placed inside an existing
        // parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This overload attaches to parent because parent is non-null. bind then finds the new
        // views inside parent.
        inflater.inflate(R.layout.layout_red_packet_pop_tips, parent);
        return bind(parent);
    }
}
