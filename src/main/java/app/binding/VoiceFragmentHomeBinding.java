/*
 * Binds a home screen layout whose ConstraintLayout root holds a background image, two further
 * images, a Lottie refresh animation, a red dot text view, a tab layout and a non-scrolling view
 * pager. The inflate overloads create the root detached and add it to a parent only on request,
 * then call bind. bind finds seven children in order and throws with the resource name of the
 * first missing one. The fields are final, so a binding stays tied to the views it was built from
 * and a new hierarchy needs a fresh inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.collect.R;
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.NoScrollViewPager;

public final class VoiceFragmentHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView commonBg;

    @NonNull
    public final AppCompatImageView imMagic;

    @NonNull
    public final AppCompatImageView searchMagic;

    @NonNull
    public final LottieAnimationView refreshAnimation;

    @NonNull
    public final ScaledBackgroundTextView redDot;

    @NonNull
    public final KilaTabLayout tabLayout;

    @NonNull
    public final NoScrollViewPager viewPager;

    private VoiceFragmentHomeBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView commonBg, @NonNull AppCompatImageView imMagic,
            @NonNull AppCompatImageView searchMagic, @NonNull LottieAnimationView refreshAnimation,
            @NonNull ScaledBackgroundTextView redDot, @NonNull KilaTabLayout tabLayout,
            @NonNull NoScrollViewPager viewPager) {
        this.root = root;
        this.commonBg = commonBg;
        this.imMagic = imMagic;
        this.searchMagic = searchMagic;
        this.refreshAnimation = refreshAnimation;
        this.redDot = redDot;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VoiceFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root is not attached anywhere and its layout attributes are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout parameters for the root from parent's type
        // while leaving attachment to the next step; attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.voice_fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceFragmentHomeBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        // Seven lookups run in fixed order; for example, if tab_layout is missing, the first five
        // views were found, vp_magic is never searched, and the message names tab_layout.
        missingId: {
            id = R.id.common_bg;
            AppCompatImageView commonBg = ViewBindings.findChildViewById(rootView, id);
            if (commonBg == null) {
                break missingId;
            }

            id = R.id.iv_im_magic;
            AppCompatImageView imMagic = ViewBindings.findChildViewById(rootView, id);
            if (imMagic == null) {
                break missingId;
            }

            id = R.id.iv_search_magic;
            AppCompatImageView searchMagic = ViewBindings.findChildViewById(rootView, id);
            if (searchMagic == null) {
                break missingId;
            }

            id = R.id.lottie_refresh;
            LottieAnimationView refreshAnimation = ViewBindings.findChildViewById(rootView, id);
            if (refreshAnimation == null) {
                break missingId;
            }

            id = R.id.red_dot_magic;
            ScaledBackgroundTextView redDot = ViewBindings.findChildViewById(rootView, id);
            if (redDot == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.vp_magic;
            NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; it runs only after every
            // child was found, so a missing child is reported before a wrong root type.
            return new VoiceFragmentHomeBinding((ConstraintLayout) rootView, commonBg, imMagic, searchMagic, refreshAnimation, redDot, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
