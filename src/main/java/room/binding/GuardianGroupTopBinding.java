/*
 * Holds typed references to the twelve child views of R.layout.layout_guardian_group_top, whose
 * root is a RelativeLayout, so callers can reach them without their own lookups. Either inflate
 * overload creates the layout and hands its root to bind, and bind can also be called directly on
 * a view inflated elsewhere. bind looks up each child id in a fixed order and builds the binding
 * only when all twelve are found; otherwise it throws with the name of the first missing id. Every
 * field is final and is set once in the private constructor.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.GuardTimeView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class GuardianGroupTopBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final UserIdentificationInfoLayout anchorLevelLayout;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final FrameLayout livingContainer;

  @NonNull
  public final GuardTimeView guardTimeView;

  @NonNull
  public final ImageView livingCover;

  @NonNull
  public final ImageView nobleIcon;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayout rankHostLayout;

  @NonNull
  public final TextView reinforceNumber;

  @NonNull
  public final TextView reinforceList;

  @NonNull
  public final TextView totalIntimacy;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling it.
   */
  private GuardianGroupTopBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarImageView avatar, @NonNull UserIdentificationInfoLayout anchorLevelLayout,
      @NonNull TextView anchorName, @NonNull FrameLayout livingContainer,
      @NonNull GuardTimeView guardTimeView, @NonNull ImageView livingCover,
      @NonNull ImageView nobleIcon, @NonNull LinearLayout rightLayout,
      @NonNull LinearLayout rankHostLayout, @NonNull TextView reinforceNumber,
      @NonNull TextView reinforceList, @NonNull TextView totalIntimacy) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.anchorLevelLayout = anchorLevelLayout;
    this.anchorName = anchorName;
    this.livingContainer = livingContainer;
    this.guardTimeView = guardTimeView;
    this.livingCover = livingCover;
    this.nobleIcon = nobleIcon;
    this.rightLayout = rightLayout;
    this.rankHostLayout = rankHostLayout;
    this.reinforceNumber = reinforceNumber;
    this.reinforceList = reinforceList;
    this.totalIntimacy = totalIntimacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardianGroupTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianGroupTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guardian_group_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianGroupTopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the failing lookup; for
    // example, if anchor_avatar is found but anchor_level_layout is not, the second break fires
    // with id equal to R.id.anchor_level_layout and the later lookups are skipped.
    missingId: {
      id = R.id.anchor_avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.anchor_level_layout;
      UserIdentificationInfoLayout anchorLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorLevelLayout == null) {
        break missingId;
      }

      id = R.id.anchor_name;
      TextView anchorName = ViewBindings.findChildViewById(rootView, id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.fl_living_container;
      FrameLayout livingContainer = ViewBindings.findChildViewById(rootView, id);
      if (livingContainer == null) {
        break missingId;
      }

      id = R.id.guardian_group_join_time;
      GuardTimeView guardTimeView = ViewBindings.findChildViewById(rootView, id);
      if (guardTimeView == null) {
        break missingId;
      }

      id = R.id.iv_living_cover;
      ImageView livingCover = ViewBindings.findChildViewById(rootView, id);
      if (livingCover == null) {
        break missingId;
      }

      id = R.id.iv_noble;
      ImageView nobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nobleIcon == null) {
        break missingId;
      }

      id = R.id.ll_layout_right;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.ll_rank_host;
      LinearLayout rankHostLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankHostLayout == null) {
        break missingId;
      }

      // The layout id here is tv_reforce_number, which is spelled differently from the field it
      // fills.
      id = R.id.tv_reforce_number;
      TextView reinforceNumber = ViewBindings.findChildViewById(rootView, id);
      if (reinforceNumber == null) {
        break missingId;
      }

      id = R.id.tv_reinforce_list;
      TextView reinforceList = ViewBindings.findChildViewById(rootView, id);
      if (reinforceList == null) {
        break missingId;
      }

      id = R.id.tv_total_intimacy;
      TextView totalIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (totalIntimacy == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast assumes the layout's root is a
      // RelativeLayout.
      return new GuardianGroupTopBinding((RelativeLayout) rootView, avatar, anchorLevelLayout,
          anchorName, livingContainer, guardTimeView, livingCover, nobleIcon, rightLayout,
          rankHostLayout, reinforceNumber, reinforceList, totalIntimacy);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message, and
    // it throws Resources.NotFoundException instead if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
