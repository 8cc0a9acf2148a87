/*
 * Gives typed access to the cover, record, sign and name views of the album single layout. inflate
 * adds the layout's content straight into the caller's parent and then binds against that parent.
 * bind looks each child up by id, stops at the first one absent, and otherwise builds an immutable
 * binding.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class AlbumSingleBinding implements ViewBinding {
    /**
     * Whatever view bind received; after inflate this is the caller's parent, not a view created
     * from the layout.
     */
    @NonNull
    private final View root;

    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final ImageView ivMusicRecord;

    @NonNull
    public final ShapeableImageView ivSign;

    @NonNull
    public final TextView tvMusicName;

    private AlbumSingleBinding(@NonNull View root, @NonNull ShapeableImageView ivCover,
            @NonNull ImageView ivMusicRecord, @NonNull ShapeableImageView ivSign,
            @NonNull TextView tvMusicName) {
        this.root = root;
        this.ivCover = ivCover;
        this.ivMusicRecord = ivMusicRecord;
        this.ivSign = ivSign;
        this.tvMusicName = tvMusicName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AlbumSingleBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly because the inflated content is added into parent and parent then
        // becomes the binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null parent, so no new root view is returned
        // for binding.
        inflater.inflate(R.layout.radio_view_album_single, parent);
        return bind(parent);
    }

    @NonNull
    public static AlbumSingleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // For example, if iv_cover is found but iv_music_record is not, the break leaves id equal
        // to R.id.iv_music_record and the last two ids are never searched.
        missingId: {
            id = R.id.iv_cover;
            ShapeableImageView ivCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_music_record;
            ImageView ivMusicRecord = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMusicRecord == null) {
                break missingId;
            }

            id = R.id.iv_sign;
            ShapeableImageView ivSign = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSign == null) {
                break missingId;
            }

            id = R.id.tv_music_name;
            TextView tvMusicName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMusicName == null) {
                break missingId;
            }

            return new AlbumSingleBinding(rootView, ivCover, ivMusicRecord, ivSign, tvMusicName);
        }
        // getResourceName gives the package:type/entry form, so the message names the missing view
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
