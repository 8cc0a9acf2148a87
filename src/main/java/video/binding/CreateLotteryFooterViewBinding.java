/*
 * Binds the lottery creation footer layout: an add area and its label, info text, a confirm text
 * and a rule icon with two rule texts. As in the feed card binding, inflate places the layout's
 * views directly under the caller's parent and binds parent, so the root is that parent. bind
 * checks seven IDs in a fixed order and throws on the first that is absent.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class CreateLotteryFooterViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * The container of the add area. The tvAdd label is looked up separately and is a descendant
     * of rootView.
     */
    @NonNull
    public final ConstraintLayout clAdd;

    @NonNull
    public final ImageView ivRule;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvSubRule;

    /**
     * Private. bind calls it only after every lookup has succeeded, so no field is ever null.
     */
    private CreateLotteryFooterViewBinding(@NonNull View rootView,
            @NonNull ConstraintLayout clAdd, @NonNull ImageView ivRule, @NonNull TextView tvAdd,
            @NonNull TextView tvInfo, @NonNull TextView tvOk, @NonNull TextView tvRule,
            @NonNull TextView tvSubRule) {
        this.rootView = rootView;
        this.clAdd = clAdd;
        this.ivRule = ivRule;
        this.tvAdd = tvAdd;
        this.tvInfo = tvInfo;
        this.tvOk = tvOk;
        this.tvRule = tvRule;
        this.tvSubRule = tvSubRule;
    }

    /**
     * Returns the view bind received. With inflate, that is the caller's parent, not a view
     * created from the layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * parent is required, because the inflated views are added to it at once and are never held on
     * their own.
     */
    @NonNull
    public static CreateLotteryFooterViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the layout's views to parent. The returned view is not used.
        inflater.inflate(R.layout.video_create_lottery_footer_view, parent);
        return bind(parent);
    }

    /**
     * Works on any View whose descendants carry all seven IDs. No cast of rootView is made, so its
     * own class does not matter.
     */
    @NonNull
    public static CreateLotteryFooterViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            // Assigning id before each lookup is what lets the throw below report which view was
            // missing.
            id = R.id.cl_add;
            ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
            if (clAdd == null) {
                break missingId;
            }

            id = R.id.iv_rule;
            ImageView ivRule = ViewBindings.findChildViewById(rootView, id);
            if (ivRule == null) {
                break missingId;
            }

            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            TextView tvRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            id = R.id.tv_sub_rule;
            TextView tvSubRule = ViewBindings.findChildViewById(rootView, id);
            if (tvSubRule == null) {
                break missingId;
            }

            // Argument order must match the constructor. Five of the parameters are TextViews, so
            // a swap would compile without error.
            return new CreateLotteryFooterViewBinding(rootView, clAdd, ivRule, tvAdd, tvInfo, tvOk,
                    tvRule, tvSubRule);
        }
        // Example: if cl_add and iv_rule are found but tv_add is not, id holds R.id.tv_add and
        // that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
