/*
 * Holds typed references to the views of the person_fragment_gift_handbook layout. That layout has
 * a ConstraintLayout root with a recycler, several relative layouts, and custom card, header and
 * animation views. inflate creates the tree, and bind resolves eleven child views by ID and takes
 * the root itself as container. Any missing child stops construction with an exception that names
 * it. Callers read the public fields directly, and none of them is ever null or reassigned.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.collect.prinolia.GiftBigCardView;
import com.solrino.person.R;
import com.solrino.person.prinolia.view.GiftSmallCardView;
import com.solrino.sharedbox.person.view.GiftArcHeaderView;

public final class GiftHandbookBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Typed only as View, so a widget of any class under all_content satisfies the lookup without
     * a cast failure.
     */
    @NonNull
    public final View allContent;
    
    @NonNull
    public final RecyclerView cardRecycler;
    
    /**
     * Same object as root, taken by casting rootView in bind rather than by lookup.
     */
    @NonNull
    public final ConstraintLayout container;
    
    @NonNull
    public final RelativeLayout layoutRotateView;
    
    @NonNull
    public final RelativeLayout layoutShadow;
    
    @NonNull
    public final RelativeLayout layoutTranslateView;
    
    @NonNull
    public final GiftArcHeaderView viewArcHeader;
    
    @NonNull
    public final GiftBigCardView viewBigCardRotate;
    
    @NonNull
    public final LottieAnimationView viewLottie;
    
    @NonNull
    public final ImageView viewRotatecardBackground;
    
    /**
     * Both small-card fields have the GiftSmallCardView type but come from different IDs,
     * view_small_card_rotate and view_small_card_translate, so swapping those IDs in the layout
     * would not fail in bind.
     */
    @NonNull
    public final GiftSmallCardView viewSmallCardRotate;
    
    @NonNull
    public final GiftSmallCardView viewSmallCardTranslate;

    /**
     * Private; only bind calls it, passing the root view twice, once as root and once as
     * container.
     */
    private GiftHandbookBinding(@NonNull ConstraintLayout root,
        @NonNull View allContent,
        @NonNull RecyclerView cardRecycler,
        @NonNull ConstraintLayout container,
        @NonNull RelativeLayout layoutRotateView,
        @NonNull RelativeLayout layoutShadow,
        @NonNull RelativeLayout layoutTranslateView,
        @NonNull GiftArcHeaderView viewArcHeader,
        @NonNull GiftBigCardView viewBigCardRotate,
        @NonNull LottieAnimationView viewLottie,
        @NonNull ImageView viewRotatecardBackground,
        @NonNull GiftSmallCardView viewSmallCardRotate,
        @NonNull GiftSmallCardView viewSmallCardTranslate) {
      this.root = root;
      this.allContent = allContent;
      this.cardRecycler = cardRecycler;
      this.container = container;
      this.layoutRotateView = layoutRotateView;
      this.layoutShadow = layoutShadow;
      this.layoutTranslateView = layoutTranslateView;
      this.viewArcHeader = viewArcHeader;
      this.viewBigCardRotate = viewBigCardRotate;
      this.viewLottie = viewLottie;
      this.viewRotatecardBackground = viewRotatecardBackground;
      this.viewSmallCardRotate = viewSmallCardRotate;
      this.viewSmallCardTranslate = viewSmallCardTranslate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GiftHandbookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftHandbookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the result is the layout root that bind expects; parent,
        // when given, only shapes layout params until the manual addView below, and it must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.person_fragment_gift_handbook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftHandbookBinding bind(@NonNull View rootView) {
        int id;
        // On a missing view the block is left with id holding that view's ID
        missingId:
        {
        // all_content is the first lookup, so a tree missing every view reports all_content.
        id = R.id.all_content;
          View allContent = ViewBindings.findChildViewById(rootView, id);
          if (allContent == null) {
          break missingId;
        }

        id = R.id.card_recycler;
          RecyclerView cardRecycler = ViewBindings.findChildViewById(rootView, id);
          if (cardRecycler == null) {
          break missingId;
        }

        // This cast sits between lookups but does not change id, so a later failure still reports
        // the right view; a root that is not a ConstraintLayout throws ClassCastException here
        // after two lookups have succeeded.
        ConstraintLayout container = (ConstraintLayout) rootView;

        id = R.id.layout_rotate_view;
          RelativeLayout layoutRotateView = ViewBindings.findChildViewById(rootView, id);
          if (layoutRotateView == null) {
          break missingId;
        }

        id = R.id.layout_shadow;
          RelativeLayout layoutShadow = ViewBindings.findChildViewById(rootView, id);
          if (layoutShadow == null) {
          break missingId;
        }

        id = R.id.layout_translate_view;
          RelativeLayout layoutTranslateView = ViewBindings.findChildViewById(rootView, id);
          if (layoutTranslateView == null) {
          break missingId;
        }

        id = R.id.view_arc_header;
          // This lookup and the card and animation lookups cast to those exact classes, so an
          // element of another class with the same ID throws ClassCastException instead of the
          // missing-view error.
          GiftArcHeaderView viewArcHeader = ViewBindings.findChildViewById(rootView, id);
          if (viewArcHeader == null) {
          break missingId;
        }

        id = R.id.view_big_card_rotate;
          GiftBigCardView viewBigCardRotate = ViewBindings.findChildViewById(rootView, id);
          if (viewBigCardRotate == null) {
          break missingId;
        }

        id = R.id.view_lottie;
          LottieAnimationView viewLottie = ViewBindings.findChildViewById(rootView, id);
          if (viewLottie == null) {
          break missingId;
        }

        id = R.id.view_rotatecard_background;
          ImageView viewRotatecardBackground = ViewBindings.findChildViewById(rootView, id);
          if (viewRotatecardBackground == null) {
          break missingId;
        }

        id = R.id.view_small_card_rotate;
          GiftSmallCardView viewSmallCardRotate = ViewBindings.findChildViewById(rootView, id);
          if (viewSmallCardRotate == null) {
          break missingId;
        }

        id = R.id.view_small_card_translate;
          GiftSmallCardView viewSmallCardTranslate = ViewBindings.findChildViewById(rootView, id);
          if (viewSmallCardTranslate == null) {
          break missingId;
        }

        // Every argument is non-null here because each lookup above breaks out on null.
        return new GiftHandbookBinding((ConstraintLayout) rootView, allContent, cardRecycler, container,
            layoutRotateView, layoutShadow, layoutTranslateView, viewArcHeader, viewBigCardRotate,
            viewLottie, viewRotatecardBackground, viewSmallCardRotate, viewSmallCardTranslate);
        }
        // The name comes from rootView's resources in package:id/name form, for example ending in
        // id/view_lottie if only that view were absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
