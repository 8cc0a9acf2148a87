/*
 * Binds the list history dialog layout, whose ConstraintLayout root holds image views, a Layer, a
 * LinearLayout, a KilaTabLayout, a plain View and a ViewPager. bind resolves nine required
 * children in a fixed sequence and builds the binding only when all are present; otherwise it
 * throws a NullPointerException with the first missing resource name. Both inflate overloads
 * inflate radio_fragment_list_history_dialog and hand the result to bind, so both paths go through
 * the same checks.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.radio.R;
import com.solrino.ui.round.RCImageView;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class ListHistoryDialogBinding implements ViewBinding {
    @NonNull
    public final ImageView ivAddMusic;

    @NonNull
    public final RCImageView ivPlayListBg;

    @NonNull
    public final ImageView ivPlayListCircle;

    @NonNull
    public final ImageView ivPlayListClear;

    /**
     * Layer is a ConstraintLayout helper; bind looks it up and checks it like any other child.
     */
    @NonNull
    public final Layer layoutTop;

    @NonNull
    public final LinearLayout llButtons;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from the ID tablayout, whose spelling differs from this field name, so search by the
     * ID when tracing it in the layout.
     */
    @NonNull
    public final KilaTabLayout tabLayout;

    /**
     * Typed as a plain View, so bind assigns it without a cast.
     */
    @NonNull
    public final View viewDramaTabTop;

    @NonNull
    public final ViewPager vpPlayList;

    /**
     * Arguments are matched only by position. Three ImageView parameters sit next to each other,
     * so reordering them here or in bind would compile yet swap the views.
     */
    private ListHistoryDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull RCImageView rCImageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull Layer layer, @NonNull LinearLayout linearLayout, @NonNull KilaTabLayout kilaTabLayout, @NonNull View view, @NonNull ViewPager viewPager) {
        this.rootView = constraintLayout;
        this.ivAddMusic = imageView;
        this.ivPlayListBg = rCImageView;
        this.ivPlayListCircle = imageView2;
        this.ivPlayListClear = imageView3;
        this.layoutTop = layer;
        this.llButtons = linearLayout;
        this.tabLayout = kilaTabLayout;
        this.viewDramaTabTop = view;
        this.vpPlayList = viewPager;
    }

    @NonNull
    public static ListHistoryDialogBinding bind(@NonNull View view) {
        // Each id assignment comes before its lookup, so at the throw below id is the first ID
        // that returned null. If iv_play_list_circle is missing, the two earlier lookups have
        // succeeded and the message names iv_play_list_circle.
        int id = R.id.iv_add_music;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.iv_play_list_bg;
            RCImageView rCImageView = (RCImageView) ViewBindings.findChildViewById(view, id);
            if (rCImageView != null) {
                id = R.id.iv_play_list_circle;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.iv_play_list_clear;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView3 != null) {
                        id = R.id.layout_top;
                        Layer layer = (Layer) ViewBindings.findChildViewById(view, id);
                        if (layer != null) {
                            id = R.id.ll_buttons;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout != null) {
                                id = R.id.tablayout;
                                KilaTabLayout kilaTabLayout = (KilaTabLayout) ViewBindings.findChildViewById(view, id);
                                if (kilaTabLayout != null) {
                                    id = R.id.view_drama_tab_top;
                                    // There is no cast here, so a view of any type with this ID
                                    // passes the check.
                                    View view_drama_tab_top = ViewBindings.findChildViewById(view, id);
                                    if (view_drama_tab_top != null) {
                                        id = R.id.vp_play_list;
                                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
                                        if (viewPager != null) {
                                            // The root cast happens last. A root that is not a
                                            // ConstraintLayout raises ClassCastException only
                                            // after every child lookup has passed.
                                            return new ListHistoryDialogBinding((ConstraintLayout) view, imageView, rCImageView, imageView2, imageView3, layer, linearLayout, kilaTabLayout, view_drama_tab_top, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ListHistoryDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ListHistoryDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false at inflation, and the optional parent only provides layout
        // params. When attachment is requested it happens through addView, which then needs a
        // non-null parent.
        View inflate = layoutInflater.inflate(R.layout.radio_fragment_list_history_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
