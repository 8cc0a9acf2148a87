package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.collect.prinolia.GiftBigCardView;
import com.solrino.person.R;
import com.solrino.person.prinolia.view.GiftSmallCardView;
import com.solrino.person.prinolia.view.PrinoLiaAwakeView;
import com.solrino.person.prinolia.view.PrinoLiaSortView;
import com.solrino.person.prinolia.view.PrinoLiaUserInfoView;
import com.solrino.person.prinolia.view.ReelRecycleView;
import com.solrino.person.prinolia.view.reel.ReelContainer;

public final class GiftCatalogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ReelRecycleView arcRecycler;

  @NonNull
  public final RecyclerView cardRecycler;

  @NonNull
  public final RelativeLayout layoutReel;

  /**
   * Same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RelativeLayout layoutRotateView;

  @NonNull
  public final RelativeLayout layoutShadow;

  @NonNull
  public final RelativeLayout layoutTranslateView;

  @NonNull
  public final ReelContainer reelContainer;

  @NonNull
  public final CoordinatorLayout swipeTarget;

  @NonNull
  public final PrinoLiaAwakeView viewAwake;

  @NonNull
  public final GiftBigCardView viewBigCardRotate;

  @NonNull
  public final LottieAnimationView viewLottie;

  /**
   * Bound from view_rotatecard_background, whose id runs rotate and card together although the
   * field name splits them.
   */
  @NonNull
  public final ImageView viewRotateCardBackground;

  /**
   * Both small-card fields share the GiftSmallCardView type but come from distinct ids,
   * view_small_card_rotate and view_small_card_translate. Swapping those ids in bind would still
   * compile and would quietly swap the views.
   */
  @NonNull
  public final GiftSmallCardView viewSmallCardRotate;

  @NonNull
  public final GiftSmallCardView viewSmallCardTranslate;

  @NonNull
  public final PrinoLiaSortView viewSort;

  @NonNull
  public final PrinoLiaUserInfoView viewUserInfo;

  /**
   * Takes every view already resolved, so the argument order must match the call in bind. Several
   * parameters share a type (four RelativeLayouts, two GiftSmallCardViews), so a misordered call
   * still compiles.
   */
  private GiftCatalogBinding(@NonNull FrameLayout rootView, @NonNull ReelRecycleView arcRecycler,
      @NonNull RecyclerView cardRecycler, @NonNull RelativeLayout layoutReel,
      @NonNull FrameLayout rootFrame, @NonNull RelativeLayout layoutRotateView,
      @NonNull RelativeLayout layoutShadow, @NonNull RelativeLayout layoutTranslateView,
      @NonNull ReelContainer reelContainer, @NonNull CoordinatorLayout swipeTarget,
      @NonNull PrinoLiaAwakeView viewAwake, @NonNull GiftBigCardView viewBigCardRotate,
      @NonNull LottieAnimationView viewLottie, @NonNull ImageView viewRotateCardBackground,
      @NonNull GiftSmallCardView viewSmallCardRotate,
      @NonNull GiftSmallCardView viewSmallCardTranslate, @NonNull PrinoLiaSortView viewSort,
      @NonNull PrinoLiaUserInfoView viewUserInfo) {
    this.rootView = rootView;
    this.arcRecycler = arcRecycler;
    this.cardRecycler = cardRecycler;
    this.layoutReel = layoutReel;
    this.rootFrame = rootFrame;
    this.layoutRotateView = layoutRotateView;
    this.layoutShadow = layoutShadow;
    this.layoutTranslateView = layoutTranslateView;
    this.reelContainer = reelContainer;
    this.swipeTarget = swipeTarget;
    this.viewAwake = viewAwake;
    this.viewBigCardRotate = viewBigCardRotate;
    this.viewLottie = viewLottie;
    this.viewRotateCardBackground = viewRotateCardBackground;
    this.viewSmallCardRotate = viewSmallCardRotate;
    this.viewSmallCardTranslate = viewSmallCardTranslate;
    this.viewSort = viewSort;
    this.viewUserInfo = viewUserInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root instead of the parent. Attaching
    // afterwards by hand keeps that, but a true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.person_fragment_gift_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCatalogBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is reported below.
    int id;
    // Each step assigns id before searching. When a child is null the break leaves id naming that
    // child, and no later child is searched.
    missingId: {
      id = R.id.arc_recycler;;
      // If a view found under arc_recycler is not a ReelRecycleView, this cast throws
      // ClassCastException instead of reaching the missing-view report.
      ReelRecycleView arcRecycler = (ReelRecycleView) ViewBindings.findChildViewById(rootView, id);
      if (arcRecycler == null) {
        break missingId;
      }

      id = R.id.card_recycler;;
      RecyclerView cardRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cardRecycler == null) {
        break missingId;
      }

      id = R.id.layout_reel;;
      RelativeLayout layoutReel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutReel == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, because findChildViewById searches only
      // beneath the root and never returns the root itself. A root that isn't a FrameLayout throws
      // ClassCastException at this point, before the remaining lookups.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.layout_rotate_view;;
      RelativeLayout layoutRotateView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRotateView == null) {
        break missingId;
      }

      id = R.id.layout_shadow;;
      RelativeLayout layoutShadow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutShadow == null) {
        break missingId;
      }

      id = R.id.layout_translate_view;;
      RelativeLayout layoutTranslateView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTranslateView == null) {
        break missingId;
      }

      id = R.id.reel_container;;
      ReelContainer reelContainer = (ReelContainer) ViewBindings.findChildViewById(rootView, id);
      if (reelContainer == null) {
        break missingId;
      }

      id = R.id.swipe_target;;
      CoordinatorLayout swipeTarget = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.view_awake;;
      PrinoLiaAwakeView viewAwake = (PrinoLiaAwakeView) ViewBindings.findChildViewById(rootView, id);
      if (viewAwake == null) {
        break missingId;
      }

      id = R.id.view_big_card_rotate;;
      GiftBigCardView viewBigCardRotate = (GiftBigCardView) ViewBindings.findChildViewById(rootView, id);
      if (viewBigCardRotate == null) {
        break missingId;
      }

      id = R.id.view_lottie;;
      LottieAnimationView viewLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (viewLottie == null) {
        break missingId;
      }

      id = R.id.view_rotatecard_background;;
      ImageView viewRotateCardBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewRotateCardBackground == null) {
        break missingId;
      }

      id = R.id.view_small_card_rotate;;
      GiftSmallCardView viewSmallCardRotate = (GiftSmallCardView) ViewBindings.findChildViewById(rootView, id);
      if (viewSmallCardRotate == null) {
        break missingId;
      }

      id = R.id.view_small_card_translate;;
      GiftSmallCardView viewSmallCardTranslate = (GiftSmallCardView) ViewBindings.findChildViewById(rootView, id);
      if (viewSmallCardTranslate == null) {
        break missingId;
      }

      id = R.id.view_sort;;
      PrinoLiaSortView viewSort = (PrinoLiaSortView) ViewBindings.findChildViewById(rootView, id);
      if (viewSort == null) {
        break missingId;
      }

      id = R.id.view_user_info;;
      PrinoLiaUserInfoView viewUserInfo = (PrinoLiaUserInfoView) ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfo == null) {
        break missingId;
      }

      return new GiftCatalogBinding((FrameLayout) rootView, arcRecycler, cardRecycler, layoutReel,
          rootFrame, layoutRotateView, layoutShadow, layoutTranslateView, reelContainer,
          swipeTarget, viewAwake, viewBigCardRotate, viewLottie, viewRotateCardBackground,
          viewSmallCardRotate, viewSmallCardTranslate, viewSort, viewUserInfo);
    }
    // getResourceName returns the full package:type/entry form, so a missing view_sort is reported
    // with a name ending in id/view_sort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
