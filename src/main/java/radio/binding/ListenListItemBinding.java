/*
 * Binds the five views of the radio_view_manager_listen_list layout (ivCover, ivDrag, ivLock,
 * ivSelect, tvTitle) after inflating that layout into a caller's parent. inflate attaches the
 * views to parent and then runs bind on parent, so the binding's root is that parent. bind may
 * also be called directly on any ViewGroup whose children contain all five ids.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

/**
 * View binding for {@code radio_view_manager_listen_list.xml}.
 */
public final class ListenListItemBinding implements ViewBinding {
    /**
     * After inflate this is the parent passed in, not a view from the layout itself, so getRoot
     * hands back the caller's own container.
     */
    @NonNull
    private final View root;

    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final AppCompatImageView ivDrag;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvTitle;

    private ListenListItemBinding(@NonNull View root, @NonNull ShapeableImageView ivCover,
            @NonNull AppCompatImageView ivDrag, @NonNull ImageView ivLock,
            @NonNull ImageView ivSelect, @NonNull TextView tvTitle) {
        this.root = root;
        this.ivCover = ivCover;
        this.ivDrag = ivDrag;
        this.ivLock = ivLock;
        this.ivSelect = ivSelect;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Assigning each result to its declared type casts it, so a view with the right id but the
     * wrong class throws ClassCastException. A missing id instead breaks out with id set, so a
     * root lacking only iv_select reports iv_select.
     */
    @NonNull
    public static ListenListItemBinding bind(@NonNull View rootView) {
        int id;
        // a missing required child view throws NullPointerException
        missingId:
        {
            id = R.id.iv_cover;
            ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_drag;
            AppCompatImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
            if (ivDrag == null) {
                break missingId;
            }

            id = R.id.iv_lock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ListenListItemBinding(rootView, ivCover, ivDrag, ivLock, ivSelect, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Fails fast with the message parent when a caller ignores the annotation. The inflate call
     * below attaches to parent, so repeating it on one parent stacks extra copies, and bind
     * resolves each id to the earliest child holding it.
     */
    @NonNull
    public static ListenListItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.radio_view_manager_listen_list, parent);
        return bind(parent);
    }
}
