/*
 * Binds the views of the avatar decor screen layout. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up the back icon, the tab layout and the view
 * pager by id, and keeps them with the root in a holder whose fields cannot be reassigned. A
 * caller can either go through inflate or pass an already inflated root straight to bind. Either
 * way, a layout lacking any of the three ids ends in a NullPointerException that names the missing
 * id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.person.R;
import com.solrino.ui.tablayout.KilaTabLayout;

/**
 * ViewBinding for {@link R.layout#activity_avatar_decor}
 */
public final class AvatarDecorActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root view to ConstraintLayout, so a layout whose root is
     * another type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final KilaTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private AvatarDecorActivityBinding(@NonNull ConstraintLayout root, @NonNull ImageView backIcon,
            @NonNull KilaTabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.root = root;
        this.backIcon = backIcon;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AvatarDecorActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached anywhere until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarDecorActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view. Adding is done separately below, so the same root
        // reaches bind in both cases. attachToParent true needs a non-null parent.
        View rootView = inflater.inflate(R.layout.activity_avatar_decor, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static AvatarDecorActivityBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the missing view can be named in the exception.
        int id;
        // The block is left early only through break, which falls through to the exception below;
        // finishing all lookups returns from inside it. Example: if iv_back is found but
        // tab_layout is not, id still holds R.id.tab_layout when the block exits.
        missingId: {
            id = R.id.iv_back;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new AvatarDecorActivityBinding((ConstraintLayout) rootView, backIcon, tabLayout,
                    viewPager);
        }
        // getResourceName gives the full name in package:type/entry form, so the message ends with
        // something like ":id/tab_layout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
