/*
 * Binds a row from view_regift_user_choose: a sign icon, an avatar and a nickname under a
 * LinearLayout root. The inflate overloads create the root unattached, add it to parent only on
 * request, and pass it to bind. bind resolves the three children in order and reports the first
 * absent ID through a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class RegiftUserChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView direSign;

    /**
     * userHeader is bound from iv_gift_user_header and nickname from tv_gift_user_nickname, so
     * these layout IDs carry a gift prefix that the field names drop.
     */
    @NonNull
    public final AvatarImageView userHeader;

    @NonNull
    public final TextView nickname;

    private RegiftUserChooseBinding(@NonNull LinearLayout root, @NonNull ImageView direSign,
                                    @NonNull AvatarImageView userHeader, @NonNull TextView nickname) {
        this.root = root;
        this.direSign = direSign;
        this.userHeader = userHeader;
        this.nickname = nickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RegiftUserChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegiftUserChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot false lets parent shape the root's layout params while leaving attachment
        // to the check below.
        View root = inflater.inflate(R.layout.view_regift_user_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegiftUserChooseBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_dire_sign;
            ImageView direSign = ViewBindings.findChildViewById(rootView, id);
            if (direSign == null) {
                break missingId;
            }

            id = R.id.iv_gift_user_header;
            AvatarImageView userHeader = ViewBindings.findChildViewById(rootView, id);
            if (userHeader == null) {
                break missingId;
            }

            id = R.id.tv_gift_user_nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException
            // is thrown after all three lookups have passed.
            return new RegiftUserChooseBinding((LinearLayout) rootView, direSign, userHeader, nickname);
        }
        // Reached only through break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
