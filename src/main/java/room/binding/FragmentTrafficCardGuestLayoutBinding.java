/*
 * Gives typed access to the guest traffic card screen: a scroll area, a promotion package list,
 * audience and reckon texts, a privacy row with its checkbox, and a custom bottom bar. It also
 * holds a nested title binding. inflate builds R.layout.fragment_traffic_card_guest_layout and
 * passes the root to bind. bind resolves thirteen ids in a fixed order and wraps the title
 * sub-layout in its own TrafficCardTitleBinding along the way. A fully populated binding is
 * returned, or an exception names the first id that could not be found. Callers set up the
 * RecyclerView adapter, checkbox listener and texts through these fields after binding.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.trafficcard.view.TrafficCardGuestBottom;

public final class FragmentTrafficCardGuestLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ImageView ivBg;

  /**
   * This field holds a binding, not a view; the title's root view is reached through
   * layoutTitle.getRoot().
   */
  @NonNull
  public final TrafficCardTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llTrafficPrivacy;

  @NonNull
  public final RecyclerView rvPromotionPackage;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final TextView tvAudience;

  @NonNull
  public final TextView tvAudienceTips;

  @NonNull
  public final TextView tvPromotionPackage;

  @NonNull
  public final TextView tvReckonNum;

  @NonNull
  public final TextView tvTrafficPrivacy;

  @NonNull
  public final TrafficCardGuestBottom viewBottom;

  /**
   * Typed as plain View, so only its id matters to this binding, not its class.
   */
  @NonNull
  public final View viewReckon;

  private FragmentTrafficCardGuestLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbProtocol, @NonNull ImageView ivBg,
      @NonNull TrafficCardTitleBinding layoutTitle, @NonNull LinearLayout llTrafficPrivacy,
      @NonNull RecyclerView rvPromotionPackage, @NonNull NestedScrollView scrollLayout,
      @NonNull TextView tvAudience, @NonNull TextView tvAudienceTips,
      @NonNull TextView tvPromotionPackage, @NonNull TextView tvReckonNum,
      @NonNull TextView tvTrafficPrivacy, @NonNull TrafficCardGuestBottom viewBottom,
      @NonNull View viewReckon) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.ivBg = ivBg;
    this.layoutTitle = layoutTitle;
    this.llTrafficPrivacy = llTrafficPrivacy;
    this.rvPromotionPackage = rvPromotionPackage;
    this.scrollLayout = scrollLayout;
    this.tvAudience = tvAudience;
    this.tvAudienceTips = tvAudienceTips;
    this.tvPromotionPackage = tvPromotionPackage;
    this.tvReckonNum = tvReckonNum;
    this.tvTrafficPrivacy = tvTrafficPrivacy;
    this.viewBottom = viewBottom;
    this.viewReckon = viewReckon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrafficCardGuestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficCardGuestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent-derived layout params without attaching; the
    // manual addView below runs only for attachToParent true and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_traffic_card_guest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrafficCardGuestLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The thirteen lookups run in the same order as the fields. A single missing id stops the
    // sequence, and later ids are never checked.
    missingId: {
      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // The title is found as a generic View because its children are bound by another binding
      // class rather than here.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the ten remaining
      // lookups. If any later lookup fails, this binding is simply discarded with the rest.
      TrafficCardTitleBinding binding_layoutTitle = TrafficCardTitleBinding.bind(layoutTitle);

      id = R.id.ll_traffic_privacy;
      LinearLayout llTrafficPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llTrafficPrivacy == null) {
        break missingId;
      }

      id = R.id.rv_promotion_package;
      RecyclerView rvPromotionPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvPromotionPackage == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_audience;
      TextView tvAudience = ViewBindings.findChildViewById(rootView, id);
      if (tvAudience == null) {
        break missingId;
      }

      id = R.id.tv_audience_tips;
      TextView tvAudienceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAudienceTips == null) {
        break missingId;
      }

      id = R.id.tv_promotion_package;
      TextView tvPromotionPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionPackage == null) {
        break missingId;
      }

      id = R.id.tv_reckon_num;
      TextView tvReckonNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReckonNum == null) {
        break missingId;
      }

      id = R.id.tv_traffic_privacy;
      TextView tvTrafficPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficPrivacy == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // findChildViewById is generic, so a view with this id that is not a TrafficCardGuestBottom
      // fails at this assignment with ClassCastException rather than returning null.
      TrafficCardGuestBottom viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_reckon;
      View viewReckon = ViewBindings.findChildViewById(rootView, id);
      if (viewReckon == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the nested title binding is
      // passed here rather than its root view.
      return new FragmentTrafficCardGuestLayoutBinding((ConstraintLayout) rootView, cbProtocol,
          ivBg, binding_layoutTitle, llTrafficPrivacy, rvPromotionPackage, scrollLayout,
          tvAudience, tvAudienceTips, tvPromotionPackage, tvReckonNum, tvTrafficPrivacy, viewBottom,
          viewReckon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, so fixing one layout omission can reveal another on
    // the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
