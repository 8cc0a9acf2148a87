/*
 * Binds a merge-style ad container layout. inflate adds the layout's children straight into a
 * caller-supplied parent. bind then looks up five required views beneath that parent by id and
 * throws on the first one that is absent. The parent becomes the binding's root, and the five
 * views are held as final typed fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class AdContainerBinding implements ViewBinding {
    /**
     * Holds the view passed to bind; when the binding is built through inflate, this is the
     * caller's parent group and not a view created here.
     */
    @NonNull
    private final View root;

    @NonNull
    public final AppCompatImageView adLogo;

    @NonNull
    public final AppCompatImageView adPartner;

    @NonNull
    public final AppCompatImageView muteIcon;

    @NonNull
    public final TextView adTitle;

    @NonNull
    public final TextView jumpAd;

    private AdContainerBinding(@NonNull View root, @NonNull AppCompatImageView adLogo,
                               @NonNull AppCompatImageView adPartner, @NonNull AppCompatImageView muteIcon,
                               @NonNull TextView adTitle, @NonNull TextView jumpAd) {
        this.root = root;
        this.adLogo = adLogo;
        this.adPartner = adPartner;
        this.muteIcon = muteIcon;
        this.adTitle = adTitle;
        this.jumpAd = jumpAd;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the merge layout into {@code parent} and binds its views.
     *
     * @param inflater The inflater used to inflate the layout.
     * @param parent The parent that the inflated views are added to
     * @return The resulting view binding.
     */
    @NonNull
    public static AdContainerBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        // The NonNull annotation is not checked at run time, so a null parent is rejected here
        // with a message naming the argument, before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated children to parent, which is why bind is
        // then run on parent itself.
        inflater.inflate(R.layout.ad_layout_container_level_three, parent);
        return bind(parent);
    }

    /**
     * Use {@link #inflate(LayoutInflater, ViewGroup)}
     */
    @NonNull
    public static AdContainerBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so a break leaves id naming the first view that was
        // not found, and the remaining lookups are skipped.
        missingId: {
            id = R.id.iv_ad_logo;
            AppCompatImageView adLogo = ViewBindings.findChildViewById(rootView, id);
            if (adLogo == null) {
                break missingId;
            }

            id = R.id.iv_ad_partner;
            AppCompatImageView adPartner = ViewBindings.findChildViewById(rootView, id);
            if (adPartner == null) {
                break missingId;
            }

            id = R.id.iv_mute;
            AppCompatImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
            if (muteIcon == null) {
                break missingId;
            }

            id = R.id.tv_ad_title;
            TextView adTitle = ViewBindings.findChildViewById(rootView, id);
            if (adTitle == null) {
                break missingId;
            }

            id = R.id.tv_jump_ad;
            TextView jumpAd = ViewBindings.findChildViewById(rootView, id);
            if (jumpAd == null) {
                break missingId;
            }

            return new AdContainerBinding(rootView, adLogo, adPartner, muteIcon, adTitle, jumpAd);
        }
        // For example, if the logo is found but iv_ad_partner is not, id still holds
        // R.id.iv_ad_partner and the message ends with its full package:id/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
