/*
 * Binds a card layout with a RelativeLayout header container, a header image, a ranking-crown
 * icon, a nickname label and a view with ID v_head_pic_border. Both inflate overloads create the
 * tree detached, optionally add it to parent, then run bind. bind resolves the five children in
 * fixed order and reports the first missing ID through NullPointerException. It then casts the
 * root to LinearLayout, so the layout's top element must be that type.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.ui.round.RCImageView;

public final class HelpUnlockRoleCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup's generic result is cast to RelativeLayout on assignment, so a view of another
   * class with this ID fails with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final RelativeLayout flHeaderContainer;

  @NonNull
  public final RCImageView ivHeader;

  @NonNull
  public final ImageView ivRankingCrown;

  @NonNull
  public final TextView tvNickname;

  /**
   * Plain View, so any view class with v_head_pic_border satisfies the lookup.
   */
  @NonNull
  public final View vHeadPicBorder;

  private HelpUnlockRoleCardBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flHeaderContainer, @NonNull RCImageView ivHeader,
      @NonNull ImageView ivRankingCrown, @NonNull TextView tvNickname,
      @NonNull View vHeadPicBorder) {
    this.rootView = rootView;
    this.flHeaderContainer = flHeaderContainer;
    this.ivHeader = ivHeader;
    this.ivRankingCrown = ivRankingCrown;
    this.tvNickname = tvNickname;
    this.vHeadPicBorder = vHeadPicBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpUnlockRoleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpUnlockRoleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps parent only for layout params; attachment happens in addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.radio_help_unlock_role_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpUnlockRoleCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run container, header, crown, nickname, border; id is set first each time, so a
    // break leaves it naming the first child missing in that order.
    missingId: {
      id = R.id.fl_header_container;
      RelativeLayout flHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHeaderContainer == null) {
        break missingId;
      }

      id = R.id.iv_header;
      RCImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_ranking_crown;
      ImageView ivRankingCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingCrown == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.v_head_pic_border;
      View vHeadPicBorder = ViewBindings.findChildViewById(rootView, id);
      if (vHeadPicBorder == null) {
        break missingId;
      }

      return new HelpUnlockRoleCardBinding((LinearLayout) rootView, flHeaderContainer, ivHeader,
          ivRankingCrown, tvNickname, vHeadPicBorder);
    }
    // The numeric ID becomes its resource name so the thrown message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
