/*
 * Binds four child views of a layout that is inflated directly into a caller-supplied parent, so
 * that parent becomes the binding's root. inflate adds the layout's views under the parent and
 * then passes the parent to bind. bind looks up each required view by id in a fixed order. It
 * either builds the binding or throws an exception that names the first id it could not find. The
 * fields are set once in the private constructor and never change afterwards.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DanmaButtonBinding implements ViewBinding {
    /**
     * Holds the view that bind was called with. After inflate, this is the caller's parent, not a
     * view created from the layout.
     */
    @NonNull private final View rootView;

    @NonNull public final AppCompatImageView ivDanmuMask;

    @NonNull public final AppCompatImageView ivDanmuSwitch;

    @NonNull public final AppCompatTextView tvDanmakuCount;

    @NonNull public final AppCompatTextView tvSendDanmu;

    private DanmaButtonBinding(@NonNull View rootView, @NonNull AppCompatImageView ivDanmuMask,
                               @NonNull AppCompatImageView ivDanmuSwitch,
                               @NonNull AppCompatTextView tvDanmakuCount,
                               @NonNull AppCompatTextView tvSendDanmu) {
        this.rootView = rootView;
        this.ivDanmuMask = ivDanmuMask;
        this.ivDanmuSwitch = ivDanmuSwitch;
        this.tvDanmakuCount = tvDanmakuCount;
        this.tvSendDanmu = tvSendDanmu;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DanmaButtonBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so this explicit test fails fast
        // with a message naming the argument before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent. That is why the parent,
        // not the inflater's return value, is handed to bind.
        inflater.inflate(R.layout.radio_view_danma_button, parent);
        return bind(parent);
    }

    @NonNull
    public static DanmaButtonBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view id, so a missing view can be named.
        int id;
        missingId: {
            id = R.id.iv_danmu_mask;
            AppCompatImageView ivDanmuMask = ViewBindings.findChildViewById(rootView, id);
            if (ivDanmuMask == null) {
                break missingId;
            }

            id = R.id.iv_danmu_switch;
            AppCompatImageView ivDanmuSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivDanmuSwitch == null) {
                break missingId;
            }

            id = R.id.tv_danmaku_count;
            AppCompatTextView tvDanmakuCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDanmakuCount == null) {
                break missingId;
            }

            id = R.id.tv_send_danmu;
            AppCompatTextView tvSendDanmu = ViewBindings.findChildViewById(rootView, id);
            if (tvSendDanmu == null) {
                break missingId;
            }

            return new DanmaButtonBinding(rootView, ivDanmuMask, ivDanmuSwitch, tvDanmakuCount,
                    tvSendDanmu);
        }
        // Reached only through a break. For example, if the mask view is found but the switch is
        // not, id still holds R.id.iv_danmu_switch and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
