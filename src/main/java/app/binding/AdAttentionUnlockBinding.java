/*
 * Gives typed access to five child views of an ad layout (avatar, attention text, copy text, nick
 * name and background) so callers do not look them up by id. inflate adds the layout's views
 * straight into a caller-supplied parent, and bind then searches that parent for each required id
 * in a fixed order. The parent itself becomes the root that getRoot returns. The first id that
 * cannot be found stops the search and is reported as a NullPointerException carrying that id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class AdAttentionUnlockBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TextView attention;

    @NonNull
    public final AppCompatTextView copy;

    @NonNull
    public final AppCompatTextView nickName;

    @NonNull
    public final View background;

    private AdAttentionUnlockBinding(@NonNull View rootView, @NonNull ShapeableImageView avatar,
            @NonNull TextView attention, @NonNull AppCompatTextView copy, @NonNull AppCompatTextView nickName,
            @NonNull View background) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.attention = attention;
        this.copy = copy;
        this.nickName = nickName;
        this.background = background;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up each id under rootView in the order avatar, attention, copy, nick name, background;
     * findChildViewById returns null when no view carries that id. The first null breaks out of
     * the labelled block with id still set to the id that failed, so later lookups are skipped.
     */
    public static @NonNull AdAttentionUnlockBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_ad_avatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.tv_ad_attention;
            TextView attention = ViewBindings.findChildViewById(rootView, id);
            if (attention == null) {
                break missingId;
            }

            id = R.id.tv_ad_copy;
            AppCompatTextView copy = ViewBindings.findChildViewById(rootView, id);
            if (copy == null) {
                break missingId;
            }

            id = R.id.tv_ad_nick_name;
            AppCompatTextView nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.view_ad_bg;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            return new AdAttentionUnlockBinding(rootView, avatar, attention, copy, nickName, background);
        }
        // Reached only through a break, so id is the first missing one; getResourceName turns it
        // into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static @NonNull AdAttentionUnlockBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, so bind must search parent,
        // and calling this twice on the same parent adds the children twice.
        inflater.inflate(R.layout.ad_layout_attention_unlock, parent);
        return bind(parent);
    }
}
