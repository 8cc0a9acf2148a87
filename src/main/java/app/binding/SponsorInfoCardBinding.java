/*
 * Binds the card layout R.layout.rank_view_sponsor_info_card, exposing three TextViews, a
 * UserIdentificationInfoLayout and a divider View under a ConstraintLayout root. Both inflate
 * overloads reach bind, which resolves the five children in order and builds the binding only when
 * all are present. Otherwise it throws, naming the first absent id. Nothing else is stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class SponsorInfoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView supportCountText;

  @NonNull
  public final UserIdentificationInfoLayout identificationInfo;

  /**
   * Held as a plain View, so only View methods, such as setting visibility, are available without
   * a cast.
   */
  @NonNull
  public final View memberInfoDivider;

  private SponsorInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nicknameText, @NonNull TextView priceText,
      @NonNull TextView supportCountText,
      @NonNull UserIdentificationInfoLayout identificationInfo,
      @NonNull View memberInfoDivider) {
    this.rootView = rootView;
    this.nicknameText = nicknameText;
    this.priceText = priceText;
    this.supportCountText = supportCountText;
    this.identificationInfo = identificationInfo;
    this.memberInfoDivider = memberInfoDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsorInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SponsorInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. When attachToParent is true it must be
    // non-null, because addView below is called on it.
    View root = inflater.inflate(R.layout.rank_view_sponsor_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsorInfoCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // Each failed check breaks to the error lines with id naming that view. For example, if
    // user_identification_info_layout is missing, the three text lookups pass, id holds that
    // value, and the divider is never looked up.
    missingId: {
      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_support_count;
      TextView supportCountText = ViewBindings.findChildViewById(rootView, id);
      if (supportCountText == null) {
        break missingId;
      }

      id = R.id.user_identification_info_layout;
      UserIdentificationInfoLayout identificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (identificationInfo == null) {
        break missingId;
      }

      id = R.id.view_member_info_divider;
      View memberInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SponsorInfoCardBinding((ConstraintLayout) rootView, nicknameText, priceText,
          supportCountText, identificationInfo, memberInfoDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
