/*
 * Binds the live_room_mic_question_common_layout tree, a RelativeLayout root holding two
 * ShapeableImageViews and an ImageView, to typed fields. inflate loads the layout and passes its
 * root to bind, which looks each child up by id and either constructs the binding or throws.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class MicQuestionCommonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ShapeableImageView avatarOutCircle;
    @NonNull
    public final ShapeableImageView avatarPic;
    @NonNull
    public final ImageView hostIcon;

    private MicQuestionCommonBinding(@NonNull RelativeLayout relativeLayout, @NonNull ShapeableImageView shapeableImageView, @NonNull ShapeableImageView shapeableImageView2, @NonNull ImageView imageView) {
        this.rootView = relativeLayout;
        this.avatarOutCircle = shapeableImageView;
        this.avatarPic = shapeableImageView2;
        this.hostIcon = imageView;
    }

    @NonNull
    public static MicQuestionCommonBinding bind(@NonNull View view) {
        // i always holds the id currently being searched, so when a lookup returns null the
        // exception names exactly that id; e.g. if iv_avatar_out_circle is found but iv_avatar_pic
        // is not, the message carries the resource name of iv_avatar_pic.
        int i = R.id.iv_avatar_out_circle;
        ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(view, i);
        if (shapeableImageView != null) {
            i = R.id.iv_avatar_pic;
            ShapeableImageView shapeableImageView2 = ViewBindings.findChildViewById(view, i);
            if (shapeableImageView2 != null) {
                i = R.id.iv_host_icon;
                ImageView imageView = ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    // The root is cast to RelativeLayout only once all three children are found; a
                    // different root type would fail here with ClassCastException.
                    return new MicQuestionCommonBinding((RelativeLayout)view, shapeableImageView, shapeableImageView2, imageView);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MicQuestionCommonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MicQuestionCommonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.live_room_mic_question_common_layout, viewGroup, false);
        // When bl is true the view is added to viewGroup after inflation, so a caller passing true
        // must also pass a non-null parent.
        if (bl) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
