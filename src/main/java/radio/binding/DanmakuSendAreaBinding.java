/*
 * Binds the comment input row with an EditText, a menu icon and a send label. Unlike the sibling
 * bindings, it offers only inflateInto and bind. inflateInto inflates the layout directly into a
 * caller-supplied parent and then binds that parent, so the binding's root is the parent ViewGroup
 * rather than a view created by this class. bind throws with the name of the first missing child.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

/**
 * Provides access to the inflated radio_layout_send_danmaku_area layout.
 */
public final class DanmakuSendAreaBinding implements ViewBinding {
    /**
     * Holds whatever view bind was given; through inflateInto that is the caller's parent, not a
     * view inflated here.
     */
    @NonNull
    private final View root;

    @NonNull
    public final EditText commentInput;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final TextView sendText;

    private DanmakuSendAreaBinding(@NonNull View root, @NonNull EditText commentInput, @NonNull ImageView menuIcon,
            @NonNull TextView sendText) {
        this.root = root;
        this.commentInput = commentInput;
        this.menuIcon = menuIcon;
        this.sendText = sendText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the layout into the parent and binds it.
     */
    @NonNull
    public static DanmakuSendAreaBinding inflateInto(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check makes a null parent fail immediately with the message parent, even
        // though the parameter is annotated NonNull.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the result to parent because parent is non-null, which
        // is why no addView call follows.
        inflater.inflate(R.layout.radio_layout_send_danmaku_area, parent);
        // The parent is searched and kept as root, so the three children are found anywhere below
        // it, including views the parent already had before inflation.
        return DanmakuSendAreaBinding.bind(parent);
    }

    /**
     * Binds the views.
     */
    @NonNull
    public static DanmakuSendAreaBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            id = R.id.et_radio_comment_new;
            EditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = R.id.iv_menu;
            ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.tv_comment_send;
            TextView sendText = ViewBindings.findChildViewById(rootView, id);
            if (sendText == null) {
                break missingId;
            }

            return new DanmakuSendAreaBinding(rootView, commentInput, menuIcon, sendText);
        }
        // The resource name of the first id that was not found goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
