/*
 * Binds the activity_setting_password layout, a LinearLayout root that holds two sub-layouts, a
 * container LinearLayout and a TitleBar. The sub-layouts are not kept as raw views. bind finds
 * each one's root by id and wraps it with CheckPhoneBinding.bind or SettingPasswordBinding.bind,
 * then stores those nested bindings. Inflation creates a new root and calls bind, which throws a
 * NullPointerException naming the first id with no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;

public final class SettingPasswordBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding built from the view with id layout_check_phone, giving typed access to that
     * sub-layout's own children.
     */
    @NonNull
    public final CheckPhoneBinding layoutCheckPhone;

    @NonNull
    public final SettingPasswordBinding layoutSettingPassword;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final TitleBar titleBarSettingPassword;

    private SettingPasswordBinding2(
            @NonNull LinearLayout rootView,
            @NonNull CheckPhoneBinding layoutCheckPhone,
            @NonNull SettingPasswordBinding layoutSettingPassword,
            @NonNull LinearLayout llContainer,
            @NonNull TitleBar titleBarSettingPassword) {
        this.rootView = rootView;
        this.layoutCheckPhone = layoutCheckPhone;
        this.layoutSettingPassword = layoutSettingPassword;
        this.llContainer = llContainer;
        this.titleBarSettingPassword = titleBarSettingPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingPasswordBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingPasswordBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        Object root = inflater.inflate(R.layout.activity_setting_password, parent, false);
        if (attachToParent) {
            parent.addView((View) root);
        }
        return bind((View) root);
    }

    @NonNull
    public static SettingPasswordBinding2 bind(@NonNull View rootView) {
        int id = R.id.layout_check_phone;
        missingId: {
            // Found as a plain View because only its subtree matters here, and the nested binding
            // handles that subtree.
            View layoutCheckPhone = ViewBindings.findChildViewById(rootView, id);
            if (layoutCheckPhone == null) {
                break missingId;
            }
            // The nested bind runs right after its view is found and before the remaining ids are
            // checked, so anything it does on failure happens ahead of those checks.
            CheckPhoneBinding binding_layoutCheckPhone = CheckPhoneBinding.bind(layoutCheckPhone);
            id = R.id.layout_setting_password;
            View layoutSettingPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingPassword == null) {
                break missingId;
            }
            // Same pattern as above: only the nested binding is passed to the constructor, and the
            // found view itself is not stored.
            SettingPasswordBinding binding_layoutSettingPassword = SettingPasswordBinding.bind(layoutSettingPassword);
            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }
            id = R.id.titleBar_setting_password;
            TitleBar titleBarSettingPassword = ViewBindings.findChildViewById(rootView, id);
            if (titleBarSettingPassword == null) {
                break missingId;
            }
            // The root cast requires a LinearLayout. The constructor receives the nested bindings
            // in place of the two sub-layout views.
            return new SettingPasswordBinding2((LinearLayout) rootView, binding_layoutCheckPhone, binding_layoutSettingPassword, llContainer, titleBarSettingPassword);
        }
        // Reports only the outer ids checked here, for example R.id.ll_container if both
        // sub-layouts were bound but the container is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
