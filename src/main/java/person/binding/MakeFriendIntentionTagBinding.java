/*
 * Binds a tag item layout made of a FrameLayout root holding a delete icon and a content text.
 * inflate builds the tree and passes its root to bind. bind finds the two children by id and
 * returns a holder, or throws a NullPointerException naming the first id that is missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * ViewBinding for {@link R.layout#item_make_friend_intention_tag}
 */
public final class MakeFriendIntentionTagBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final TextView content;

    private MakeFriendIntentionTagBinding(@NonNull FrameLayout root,
            @NonNull ImageView deleteIcon,
            @NonNull TextView content) {
        this.root = root;
        this.deleteIcon = deleteIcon;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MakeFriendIntentionTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MakeFriendIntentionTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to that
        // parent; addView below needs a non-null parent when attachToParent is true.
        View rootView = inflater.inflate(R.layout.item_make_friend_intention_tag, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static MakeFriendIntentionTagBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the missing view can be named in the exception.
        int id;
        // The delete icon is looked up before the content text, so if both are missing the message
        // names iv_delete.
        missingId: {
            id = R.id.iv_delete;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The root is cast to FrameLayout here, after both lookups succeed, so a wrong root
            // type surfaces as ClassCastException only once the children are found.
            return new MakeFriendIntentionTagBinding((FrameLayout) rootView, deleteIcon, content);
        }
        // The message carries the full resource name of the id left in id, such as one ending
        // ":id/tv_content".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
