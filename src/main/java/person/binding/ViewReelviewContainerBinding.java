/*
 * Holds typed references to the view_reelview_container layout: a RelativeLayout root and ten
 * required descendants, including two FlyParticleView views, a ReelLayout, a HorizontalScrollView
 * and two TextViewVertical views. Both inflate methods end in bind, which also wraps trees
 * inflated elsewhere. bind looks each child up in turn, stops at the first miss and throws with
 * that id's resource name, so a returned binding never holds a missing view. The class keeps no
 * state beyond these final references.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.prinolia.view.particle.FlyParticleView;
import com.solrino.person.prinolia.view.reel.ReelLayout;
import com.solrino.ui.view.TextViewVertical;

/**
 * A view binding class for the layout file {@code layout/view_reelview_container}
 */
public final class ViewReelviewContainerBinding implements ViewBinding {
    /**
     * Filled by casting the view given to bind, so the layout's top element must be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Bound from id ivLeft; the assignment in bind checks the type, so the view there must be a
     * FlyParticleView or a ClassCastException is thrown.
     */
    @NonNull
    public final FlyParticleView leftParticle;

    @NonNull
    public final FlyParticleView rightParticle;

    @NonNull
    public final RelativeLayout reelTitleLayout;

    /**
     * Found by ll_scrollview, a separate id from scrollview, which fills scrollView below; the two
     * are distinct views.
     */
    @NonNull
    public final LinearLayout scrollContent;

    @NonNull
    public final ReelLayout reelLayout;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final TextViewVertical titleText;

    @NonNull
    public final TextViewVertical verticalText;

    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public final ImageView typeLight;

    /**
     * bind passes arguments by position in this order, which differs from the field order;
     * same-typed pairs such as the two FlyParticleView, two ImageView or two TextViewVertical
     * arguments can be swapped without a compile error, silently crossing the fields.
     */
    private ViewReelviewContainerBinding(@NonNull RelativeLayout root,
            @NonNull FlyParticleView leftParticle, @NonNull FlyParticleView rightParticle,
            @NonNull ImageView typeIcon, @NonNull ImageView typeLight,
            @NonNull RelativeLayout reelTitleLayout, @NonNull LinearLayout scrollContent,
            @NonNull ReelLayout reelLayout, @NonNull HorizontalScrollView scrollView,
            @NonNull TextViewVertical titleText, @NonNull TextViewVertical verticalText) {
        this.root = root;
        this.leftParticle = leftParticle;
        this.rightParticle = rightParticle;
        this.typeIcon = typeIcon;
        this.typeLight = typeLight;
        this.reelTitleLayout = reelTitleLayout;
        this.scrollContent = scrollContent;
        this.reelLayout = reelLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.verticalText = verticalText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewReelviewContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewReelviewContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the container's own root, not the parent that
        // inflate returns when attaching.
        View root = inflater.inflate(R.layout.view_reelview_container, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewReelviewContainerBinding bind(@NonNull View rootView) {
        // The first required child that is missing is reported by its resource name.
        int id;
        // id is set before every lookup, so breaking out leaves it naming the missing view; e.g.
        // if reel_layout is absent, the first six lookups succeed, id stays at R.id.reel_layout,
        // and scrollview, tv_title and tvVertical are never searched.
        missingId: {
            // The order of these lookups only decides which view is reported when several are
            // missing.
            id = R.id.ivLeft;
            FlyParticleView leftParticle = ViewBindings.findChildViewById(rootView, id);
            if (leftParticle == null) {
                break missingId;
            }

            id = R.id.ivRight;
            FlyParticleView rightParticle = ViewBindings.findChildViewById(rootView, id);
            if (rightParticle == null) {
                break missingId;
            }

            id = R.id.iv_type_icon;
            ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            id = R.id.iv_type_light;
            ImageView typeLight = ViewBindings.findChildViewById(rootView, id);
            if (typeLight == null) {
                break missingId;
            }

            id = R.id.layout_reel_title;
            RelativeLayout reelTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (reelTitleLayout == null) {
                break missingId;
            }

            id = R.id.ll_scrollview;
            LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.reel_layout;
            ReelLayout reelLayout = ViewBindings.findChildViewById(rootView, id);
            if (reelLayout == null) {
                break missingId;
            }

            id = R.id.scrollview;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextViewVertical titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvVertical;
            TextViewVertical verticalText = ViewBindings.findChildViewById(rootView, id);
            if (verticalText == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; the cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new ViewReelviewContainerBinding((RelativeLayout) rootView, leftParticle,
                    rightParticle, typeIcon, typeLight, reelTitleLayout, scrollContent, reelLayout,
                    scrollView, titleText, verticalText);
        }
        // getResourceName turns the numeric id into its package:type/entry form so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
