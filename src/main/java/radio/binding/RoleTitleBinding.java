/*
 * Binds the radio_role_title_layout layout to typed view fields. The inflate overloads inflate the
 * tree and call bind, which looks up eight children by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Otherwise bind passes them to the
 * private constructor. The root fills two slots: it is both the private rootView returned by
 * getRoot and the public contentLayout field, so both name the same object.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RoleTitleBinding implements ViewBinding {
    /**
     * Not a looked-up child. bind sets this to the root view, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View bgTitleBar;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivTitleShare;

    @NonNull
    public final LinearLayout llRoleTitle;

    @NonNull
    public final LinearLayout llUserInformation;

    /**
     * The lookup result is assigned to a ProgressBar variable in bind, so a view of another type
     * under this id fails there with ClassCastException.
     */
    @NonNull
    public final ProgressBar lottieDownloadLoading;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Parameter order differs from the field declarations: contentLayout comes second to last.
     * Callers must follow this signature, not the field list.
     */
    private RoleTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTitleBar,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
            @NonNull ImageView ivTitleShare, @NonNull LinearLayout llRoleTitle,
            @NonNull LinearLayout llUserInformation, @NonNull ProgressBar lottieDownloadLoading,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.bgTitleBar = bgTitleBar;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivTitleShare = ivTitleShare;
        this.llRoleTitle = llRoleTitle;
        this.llUserInformation = llUserInformation;
        this.lottieDownloadLoading = lottieDownloadLoading;
        this.contentLayout = contentLayout;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoleTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoleTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params. The view is attached below only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.radio_role_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoleTitleBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing child can be reported by resource name.
        int id;
        // Each break jumps past the return to the throw, with id left at the lookup that failed.
        // For example, if iv_back is absent, bg_title_bar and iv_avatar resolve and the message
        // names iv_back.
        missingId: {
            id = R.id.bg_title_bar;
            View bgTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (bgTitleBar == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_title_share;
            ImageView ivTitleShare = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleShare == null) {
                break missingId;
            }

            id = R.id.ll_role_title;
            LinearLayout llRoleTitle = ViewBindings.findChildViewById(rootView, id);
            if (llRoleTitle == null) {
                break missingId;
            }

            id = R.id.ll_user_information;
            LinearLayout llUserInformation = ViewBindings.findChildViewById(rootView, id);
            if (llUserInformation == null) {
                break missingId;
            }

            id = R.id.lottie_download_loading;
            ProgressBar lottieDownloadLoading = ViewBindings.findChildViewById(rootView, id);
            if (lottieDownloadLoading == null) {
                break missingId;
            }

            // Taken from the root instead of a lookup, so it cannot be missing and does not change
            // id. The cast requires a ConstraintLayout root.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            return new RoleTitleBinding((ConstraintLayout) rootView, bgTitleBar, ivAvatar, ivBack,
                    ivTitleShare, llRoleTitle, llUserInformation, lottieDownloadLoading,
                    contentLayout, tvNickname);
        }
        // Reached only after a break. The name is in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
