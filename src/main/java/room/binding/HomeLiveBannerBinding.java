/*
 * Binds the item_home_live_banner layout, whose root is a ConstraintLayout, to a holder exposing
 * its one required child, a BannerView. The inflate methods create the tree and delegate to bind,
 * which either returns the filled binding or throws an exception naming the absent id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.banner.BannerView;

/**
 * Use the {@link #inflate} or {@link #bind} static methods to
 * obtain an instance.
 */
public final class HomeLiveBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BannerView bannerViewHome;

    private HomeLiveBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull BannerView bannerViewHome) {
        this.rootView = rootView;
        this.bannerViewHome = bannerViewHome;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLiveBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLiveBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here. Attaching happens below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_live_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLiveBannerBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labelled block by break skips the return and falls through to the error
        // path, with id still set to the lookup that failed.
        missingId: {
            id = R.id.banner_view_home;
            BannerView bannerViewHome = ViewBindings.findChildViewById(rootView, id);
            if (bannerViewHome == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the view passed in is not a
            // ConstraintLayout.
            return new HomeLiveBannerBinding((ConstraintLayout) rootView, bannerViewHome);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
