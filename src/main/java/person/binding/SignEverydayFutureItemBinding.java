/*
 * Resolves the views of dialog_sigin_everyday_future_item, a RelativeLayout root, into public
 * fields. Both inflate overloads inflate detached, optionally add the root to a parent, then call
 * bind. bind checks ten child IDs in order, including two ViewStub placeholders and a Lottie
 * animation view, and throws with the name of the first missing one. rootLayout is never looked
 * up: bind stores the root in both rootView and rootLayout.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.person.R;
import com.solrino.person.sign.SignIconRelativeLayout;

// ViewBinding wraps the future-day item of the everyday sign-in dialog layout.
public final class SignEverydayFutureItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * CheckedTextView with ID ctv_sign_bg_7; every ID bound here carries the _7 suffix except the
     * two view stubs.
     */
    @NonNull
    public final CheckedTextView signText;

    /**
     * Custom RelativeLayout subclass from the sign package, bound under ctv_sign_star_7.
     */
    @NonNull
    public final SignIconRelativeLayout signStarLayout;

    @NonNull
    public final ImageView signGetIcon;

    @NonNull
    public final ImageView signGetTodayIcon;

    /**
     * Same object as rootView; it is filled by casting the root, not by a lookup.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LottieAnimationView todayLottie;

    @NonNull
    public final RelativeLayout bgLayout;

    @NonNull
    public final CheckedTextView expValueText;

    @NonNull
    public final CheckedTextView signDaysText;

    /**
     * ViewStub found at bind time; an inflated ViewStub replaces itself in its parent, so after
     * inflation this reference no longer points to a view in the tree.
     */
    @NonNull
    public final ViewStub giftViewStub;

    @NonNull
    public final ViewStub startViewStub;

    // Stores the root layout and resolved views from the item XML.
    private SignEverydayFutureItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CheckedTextView signText,
            @NonNull SignIconRelativeLayout signStarLayout,
            @NonNull ImageView signGetIcon,
            @NonNull ImageView signGetTodayIcon,
            @NonNull RelativeLayout rootLayout,
            @NonNull LottieAnimationView todayLottie,
            @NonNull RelativeLayout bgLayout,
            @NonNull CheckedTextView expValueText,
            @NonNull CheckedTextView signDaysText,
            @NonNull ViewStub giftViewStub,
            @NonNull ViewStub startViewStub) {
        this.rootView = rootView;
        this.signText = signText;
        this.signStarLayout = signStarLayout;
        this.signGetIcon = signGetIcon;
        this.signGetTodayIcon = signGetTodayIcon;
        this.rootLayout = rootLayout;
        this.todayLottie = todayLottie;
        this.bgLayout = bgLayout;
        this.expValueText = expValueText;
        this.signDaysText = signDaysText;
        this.giftViewStub = giftViewStub;
        this.startViewStub = startViewStub;
    }

    // Binds an inflated sign-in item to this wrapper.
    @NonNull
    public static SignEverydayFutureItemBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block; a null from any lookup jumps past the constructor to the exception below.
        missingId:
        {
            id = R.id.ctv_sign_bg_7;
            CheckedTextView signText = ViewBindings.findChildViewById(rootView, id);
            if (signText == null) {
                break missingId;
            }

            id = R.id.ctv_sign_star_7;
            SignIconRelativeLayout signStarLayout = ViewBindings.findChildViewById(rootView, id);
            if (signStarLayout == null) {
                break missingId;
            }

            id = R.id.iv_sign_geted_7;
            ImageView signGetIcon = ViewBindings.findChildViewById(rootView, id);
            if (signGetIcon == null) {
                break missingId;
            }

            id = R.id.iv_sign_geted_today_7;
            ImageView signGetTodayIcon = ViewBindings.findChildViewById(rootView, id);
            if (signGetTodayIcon == null) {
                break missingId;
            }

            // The cast sits between lookups: a root that is not a RelativeLayout throws
            // ClassCastException here, after the four earlier IDs but before lottie_sign_today_7
            // and the rest are checked.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.lottie_sign_today_7;
            LottieAnimationView todayLottie = ViewBindings.findChildViewById(rootView, id);
            if (todayLottie == null) {
                break missingId;
            }

            id = R.id.rela_bg_7;
            RelativeLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
            if (bgLayout == null) {
                break missingId;
            }

            id = R.id.tv_exp_value_7;
            CheckedTextView expValueText = ViewBindings.findChildViewById(rootView, id);
            if (expValueText == null) {
                break missingId;
            }

            id = R.id.tv_sign_days_7;
            CheckedTextView signDaysText = ViewBindings.findChildViewById(rootView, id);
            if (signDaysText == null) {
                break missingId;
            }

            // The stub is looked up by ID like the other views, and the lookup finds it only while
            // it is still in the hierarchy.
            id = R.id.view_stub_gift;
            ViewStub giftViewStub = ViewBindings.findChildViewById(rootView, id);
            if (giftViewStub == null) {
                break missingId;
            }

            id = R.id.view_stub_start;
            ViewStub startViewStub = ViewBindings.findChildViewById(rootView, id);
            if (startViewStub == null) {
                break missingId;
            }

            // The root is cast again here and fills the first and sixth arguments, so getRoot()
            // and rootLayout return the same view.
            return new SignEverydayFutureItemBinding(
                    (RelativeLayout) rootView,
                    signText,
                    signStarLayout,
                    signGetIcon,
                    signGetTodayIcon,
                    rootLayout,
                    todayLottie,
                    bgLayout,
                    expValueText,
                    signDaysText,
                    giftViewStub,
                    startViewStub);
        }

        // Example: if tv_exp_value_7 is absent, id still holds R.id.tv_exp_value_7, and its
        // resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Inflates the sign-in item without attaching it to a parent.
    @NonNull
    public static SignEverydayFutureItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflates the sign-in item and optionally attaches it to the supplied parent.
    @NonNull
    public static SignEverydayFutureItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;

        // parent only supplies layout params to the inflater; addView below performs any
        // attaching, so bind always receives the item root.
        root = inflater.inflate(R.layout.dialog_sigin_everyday_future_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Returns the inflated item root layout.
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
