/*
 * Binds a guardian seal entry card whose layout is inflated straight into a caller-supplied
 * parent. The root field therefore holds that parent itself, not a separate inflated view. inflate
 * requires a parent, adds the layout's views to it, and then binds against the parent. bind finds
 * the background and head images and three texts, named name, ok and time, by id. A missing id
 * ends in a NullPointerException that names it.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class GuardSealEntryCardBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class because it is whatever parent the card was inflated
     * into.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ShapeableImageView bgImage;

    @NonNull
    public final ShapeableImageView headImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView okText;

    @NonNull
    public final TextView timeText;

    private GuardSealEntryCardBinding(@NonNull View rootView, @NonNull ShapeableImageView bgImage,
            @NonNull ShapeableImageView headImage, @NonNull TextView nameText,
            @NonNull TextView okText, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.headImage = headImage;
        this.nameText = nameText;
        this.okText = okText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GuardSealEntryCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent up front with an exception named parent, since there is nothing to
        // inflate into or bind against without one.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's content to parent, so parent, not the
        // returned view, is what gets bound.
        inflater.inflate(R.layout.live_layout_guardian_seal_entry_card, parent);
        return bind(parent);
    }

    @NonNull
    public static GuardSealEntryCardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching, so a break reports the first missing view,
        // e.g. tv_ok when iv_bg, iv_head and tv_name were found.
        missingId: {
            id = R.id.iv_bg;
            ShapeableImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.iv_head;
            ShapeableImageView headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView okText = ViewBindings.findChildViewById(rootView, id);
            if (okText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // No cast is needed here, since the root is kept as a plain View.
            return new GuardSealEntryCardBinding(rootView, bgImage, headImage, nameText, okText,
                    timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
