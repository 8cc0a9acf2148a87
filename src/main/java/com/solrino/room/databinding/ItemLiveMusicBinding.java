/*
 * Binds a music list item, exposing its status and remove icons along with its length text and its
 * name-and-author text. The inflate overloads build the layout and pass the root to bind. bind
 * searches for all four children in a fixed order and either returns a binding over a
 * RelativeLayout root or throws a NullPointerException naming the first absent ID. Any change to
 * the layout's IDs or root type must be matched here.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemLiveMusicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView ivMusicStatus;

    @NonNull
    public final ImageView ivRemoveMusic;

    @NonNull
    public final TextView tvMusicLength;

    @NonNull
    public final TextView tvMusicNameAndAuthor;

    private ItemLiveMusicBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView ivMusicStatus,
            @NonNull ImageView ivRemoveMusic, @NonNull TextView tvMusicLength,
            @NonNull TextView tvMusicNameAndAuthor) {
        this.rootLayout = rootLayout;
        this.ivMusicStatus = ivMusicStatus;
        this.ivRemoveMusic = ivRemoveMusic;
        this.tvMusicLength = tvMusicLength;
        this.tvMusicNameAndAuthor = tvMusicNameAndAuthor;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemLiveMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload produces a detached item, and the caller is responsible for adding getRoot
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only provides layout params during inflation; when attachToParent is true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_live_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveMusicBinding bind(@NonNull View rootView) {

        int id;
        // Each failed lookup jumps past the constructor with id still set to the ID being
        // searched.
        missingId: {
            id = R.id.iv_music_status;
            ImageView ivMusicStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicStatus == null) {
                break missingId;
            }

            id = R.id.iv_remove_music;
            ImageView ivRemoveMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoveMusic == null) {
                break missingId;
            }

            id = R.id.tv_music_length;
            TextView tvMusicLength = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicLength == null) {
                break missingId;
            }

            id = R.id.tv_music_name_and_author;
            TextView tvMusicNameAndAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicNameAndAuthor == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a root of any other type throws
            // ClassCastException after all four lookups succeed.
            return new ItemLiveMusicBinding((RelativeLayout) rootView, ivMusicStatus, ivRemoveMusic, tvMusicLength,
                    tvMusicNameAndAuthor);
        }
        // getResourceName turns the int ID back into its qualified resource name. If
        // iv_remove_music is absent, for example, the message ends with that name, because it is
        // the second ID checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
