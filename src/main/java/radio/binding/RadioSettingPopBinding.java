/*
 * Wraps the settings popup layout, radio_layout_radio_setting_pop, whose root is a
 * ConstraintLayout, in typed references to its ten required views. It uses the same flow as the
 * player binding: inflate builds the tree and calls bind. bind looks up each id in a fixed order
 * and either constructs the binding or throws a NullPointerException naming the first missing id.
 * Instances hold only these final view references.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

/**
 * Use the static factory methods to create instances:
 * {@link RadioSettingPopBinding#inflate(LayoutInflater, ViewGroup, boolean) inflate}
 * {@link RadioSettingPopBinding#inflate(LayoutInflater) inflate}
 * {@link RadioSettingPopBinding#bind(View) bind}
 */
public final class RadioSettingPopBinding implements ViewBinding {
    /**
     * The top view returned by getRoot. It is set from the rootView passed to bind, not found by
     * id.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView ivDanmakuSwitch;

    @NonNull
    public final ImageView ivGiftSwitch;

    @NonNull
    public final ImageView ivMediaSwitch;

    @NonNull
    public final LinearLayout llDanmaku;

    @NonNull
    public final LinearLayout llGift;

    @NonNull
    public final LinearLayout llMedia;

    /**
     * Despite its name, this is not the binding's root. bind finds it by id among rootView's
     * descendants, so it is a LinearLayout nested inside the ConstraintLayout.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvDanmaku;

    @NonNull
    public final TextView tvGift;

    @NonNull
    public final TextView tvMedia;

    /**
     * Only bind calls this, after every lookup has returned non-null.
     */
    private RadioSettingPopBinding(
            @NonNull ConstraintLayout root, @NonNull ImageView ivDanmakuSwitch,
            @NonNull ImageView ivGiftSwitch, @NonNull ImageView ivMediaSwitch,
            @NonNull LinearLayout llDanmaku, @NonNull LinearLayout llGift,
            @NonNull LinearLayout llMedia, @NonNull LinearLayout llRoot,
            @NonNull TextView tvDanmaku, @NonNull TextView tvGift, @NonNull TextView tvMedia) {
        this.root = root;
        this.ivDanmakuSwitch = ivDanmakuSwitch;
        this.ivGiftSwitch = ivGiftSwitch;
        this.ivMediaSwitch = ivMediaSwitch;
        this.llDanmaku = llDanmaku;
        this.llGift = llGift;
        this.llMedia = llMedia;
        this.llRoot = llRoot;
        this.tvDanmaku = tvDanmaku;
        this.tvGift = tvGift;
        this.tvMedia = tvMedia;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RadioSettingPopBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so LayoutParams from the top tag are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioSettingPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here. Attaching happens below, so the returned view is
        // the layout's own root.
        View root = inflater.inflate(R.layout.radio_layout_radio_setting_pop, parent, false);
        // attachToParent true with a null parent throws from addView. Callers must pass a parent
        // whenever they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioSettingPopBinding bind(@NonNull View rootView) {
        // Kept outside the block so that the id of a failed lookup is still available to build the
        // message.
        int id;
        missingId: {
            id = R.id.iv_danmaku_switch;
            ImageView ivDanmakuSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivDanmakuSwitch == null) {
                break missingId;
            }

            id = R.id.iv_gift_switch;
            ImageView ivGiftSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftSwitch == null) {
                break missingId;
            }

            id = R.id.iv_media_switch;
            ImageView ivMediaSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivMediaSwitch == null) {
                break missingId;
            }

            id = R.id.ll_danmaku;
            LinearLayout llDanmaku = ViewBindings.findChildViewById(rootView, id);
            if (llDanmaku == null) {
                break missingId;
            }

            id = R.id.ll_gift;
            LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
            if (llGift == null) {
                break missingId;
            }

            id = R.id.ll_media;
            LinearLayout llMedia = ViewBindings.findChildViewById(rootView, id);
            if (llMedia == null) {
                break missingId;
            }

            id = R.id.ll_root;
            // findChildViewById looks only below rootView, so the root's own id would not satisfy
            // this lookup. The ll_root view must be a descendant.
            LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRoot == null) {
                break missingId;
            }

            id = R.id.tv_danmaku;
            TextView tvDanmaku = ViewBindings.findChildViewById(rootView, id);
            if (tvDanmaku == null) {
                break missingId;
            }

            id = R.id.tv_gift;
            TextView tvGift = ViewBindings.findChildViewById(rootView, id);
            if (tvGift == null) {
                break missingId;
            }

            id = R.id.tv_media;
            TextView tvMedia = ViewBindings.findChildViewById(rootView, id);
            if (tvMedia == null) {
                break missingId;
            }

            // The cast runs only after all ten lookups pass. If the root tag is not a
            // ConstraintLayout, it throws ClassCastException instead.
            return new RadioSettingPopBinding((ConstraintLayout) rootView, ivDanmakuSwitch,
                    ivGiftSwitch, ivMediaSwitch, llDanmaku, llGift, llMedia, llRoot, tvDanmaku,
                    tvGift, tvMedia);
        }
        // Converts the failing id into its resource name. Because lookups stop at the first null,
        // only that one view is named even if others are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
