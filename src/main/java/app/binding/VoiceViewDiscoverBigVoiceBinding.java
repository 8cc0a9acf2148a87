/*
 * Binds the voice_view_discover_big_voice resource: two ShapeableImageViews, two ImageViews and
 * four TextViews. inflateInto adds the layout to a caller's parent and binds on that parent, which
 * becomes the root. bind looks up the eight children in a fixed order and throws with the name of
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class VoiceViewDiscoverBigVoiceBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ShapeableImageView cover;

    @NonNull
    public final ShapeableImageView mark;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final TextView plays;

    @NonNull
    public final TextView singer;

    @NonNull
    public final TextView tag;

    @NonNull
    public final TextView title;

    private VoiceViewDiscoverBigVoiceBinding(@NonNull View rootView,
            @NonNull ShapeableImageView cover, @NonNull ShapeableImageView mark,
            @NonNull ImageView moreButton, @NonNull ImageView playButton,
            @NonNull TextView plays, @NonNull TextView singer, @NonNull TextView tag,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.cover = cover;
        this.mark = mark;
        this.moreButton = moreButton;
        this.playButton = playButton;
        this.plays = plays;
        this.singer = singer;
        this.tag = tag;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceViewDiscoverBigVoiceBinding inflateInto(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Named failure for a null parent; without it inflate would return a detached view and
        // bind would receive null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // With a parent given, inflate attaches and returns parent, so its return value is ignored
        // and parent is bound instead.
        inflater.inflate(R.layout.voice_view_discover_big_voice, parent);
        return bind(parent);
    }

    @NonNull
    public static VoiceViewDiscoverBigVoiceBinding bind(@NonNull View rootView) {
        int id;
        // Order is iv_cover, iv_mark, iv_more, iv_play, tv_plays, tv_singer, tv_tag, tv_title; a
        // break leaves id at the failed lookup, so if only tv_tag is missing the message names
        // tv_tag and tv_title is never searched.
        missingId:
        {
            id = R.id.iv_cover;
            // The local's type decides the cast of the generic lookup result; a view with this id
            // of another class throws ClassCastException instead of the missing-id error.
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.iv_mark;
            ShapeableImageView mark = ViewBindings.findChildViewById(rootView, id);
            if (mark == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.tv_plays;
            TextView plays = ViewBindings.findChildViewById(rootView, id);
            if (plays == null) {
                break missingId;
            }

            id = R.id.tv_singer;
            TextView singer = ViewBindings.findChildViewById(rootView, id);
            if (singer == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tag = ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned views; the root stays an uncast View.
            return new VoiceViewDiscoverBigVoiceBinding(rootView, cover, mark, moreButton,
                    playButton, plays, singer, tag, title);
        }
        // The numeric id is turned into its resource name so the message identifies the view in
        // the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
