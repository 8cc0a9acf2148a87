package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.noble.view.MemberGoodAnimView;
import com.solrino.person.view.FollowViewPager;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class NobleCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FollowViewPager bottomNoblePager;

  /**
   * Typed as a plain View, so bind does no cast here and accepts any view class carrying id
   * content_skeleton.
   */
  @NonNull
  public final View contentSkeleton;

  /**
   * Bound from fl_noble_bg but held as an ImageView, so the cast in bind throws if that id belongs
   * to another view class.
   */
  @NonNull
  public final ImageView nobleBgImage;

  @NonNull
  public final ImageView backImage;

  /**
   * Bound from id mTabLayout, the only camel-case id among this layout's lookups.
   */
  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final MemberGoodAnimView memberAnimView;

  @NonNull
  public final RelativeLayout rootRelative;

  @NonNull
  public final FollowViewPager topNoblePager;

  private NobleCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull FollowViewPager bottomNoblePager, @NonNull View contentSkeleton,
      @NonNull ImageView nobleBgImage, @NonNull ImageView backImage, @NonNull KilaTabLayout tabLayout,
      @NonNull MemberGoodAnimView memberAnimView, @NonNull RelativeLayout rootRelative,
      @NonNull FollowViewPager topNoblePager) {
    this.rootView = rootView;
    this.bottomNoblePager = bottomNoblePager;
    this.contentSkeleton = contentSkeleton;
    this.nobleBgImage = nobleBgImage;
    this.backImage = backImage;
    this.tabLayout = tabLayout;
    this.memberAnimView = memberAnimView;
    this.rootRelative = rootRelative;
    this.topNoblePager = topNoblePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself for bind. The manual addView below then
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_noble_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleCenterBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is reported below.
    int id;
    // id is updated before every search. A null result breaks out with id still naming the missing
    // child, so only the first absent view in this order is ever reported.
    missingId: {
      id = R.id.bottom_noble_pager;;
      FollowViewPager bottomNoblePager = (FollowViewPager) ViewBindings.findChildViewById(rootView, id);
      if (bottomNoblePager == null) {
        break missingId;
      }

      id = R.id.content_skeleton;;
      View contentSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (contentSkeleton == null) {
        break missingId;
      }

      id = R.id.fl_noble_bg;;
      ImageView nobleBgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nobleBgImage == null) {
        break missingId;
      }

      id = R.id.iv_back;;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.mTabLayout;;
      KilaTabLayout tabLayout = (KilaTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.member_anim_view;;
      MemberGoodAnimView memberAnimView = (MemberGoodAnimView) ViewBindings.findChildViewById(rootView, id);
      if (memberAnimView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only at
      // descendants. A non-RelativeLayout root throws ClassCastException here, partway through the
      // lookups.
      RelativeLayout rootRelative = (RelativeLayout) rootView;

      id = R.id.top_noble_pager;;
      FollowViewPager topNoblePager = (FollowViewPager) ViewBindings.findChildViewById(rootView, id);
      if (topNoblePager == null) {
        break missingId;
      }

      return new NobleCenterBinding((RelativeLayout) rootView, bottomNoblePager, contentSkeleton,
          nobleBgImage, backImage, tabLayout, memberAnimView, rootRelative, topNoblePager);
    }
    // The message carries the resource name in package:id/entry form, for example ending in
    // id/top_noble_pager when that pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
