/*
 * Wraps one row of a ranking list, with an avatar and text views for name, rank number and holding
 * time under a constraint layout, in a typed binding. bind finds the four children in order and
 * throws naming the first one not found; both inflate overloads create the view and pass it to
 * bind.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.RankAvatarImageView;
import com.solrino.room.R;

public final class WinCrownRankItemBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns it and the four lookups
   * search below it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RankAvatarImageView anchorAvatar;

  /**
   * holdingTime, nameText and rankNum are all AppCompatTextView, so a plain TextView at their ids
   * makes bind throw ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final AppCompatTextView holdingTime;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView rankNum;

  private WinCrownRankItemBinding(@NonNull ConstraintLayout root,
      @NonNull RankAvatarImageView anchorAvatar, @NonNull AppCompatTextView holdingTime,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView rankNum) {
    this.root = root;
    this.anchorAvatar = anchorAvatar;
    this.holdingTime = holdingTime;
    this.nameText = nameText;
    this.rankNum = rankNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WinCrownRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without parent layout parameters and
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinCrownRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_win_crown_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinCrownRankItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view is reported by name.
    int id;
    missingId: {
      // For example, if tv_holding_time is present but tv_name is absent, id moves from
      // iv_anchor_avatar to tv_holding_time to tv_name and the message names tv_name; tv_rank_num
      // is not checked.
      id = R.id.iv_anchor_avatar;
      RankAvatarImageView anchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (anchorAvatar == null) {
        break missingId;
      }

      id = R.id.tv_holding_time;
      AppCompatTextView holdingTime = ViewBindings.findChildViewById(rootView, id);
      if (holdingTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      AppCompatTextView rankNum = ViewBindings.findChildViewById(rootView, id);
      if (rankNum == null) {
        break missingId;
      }

      return new WinCrownRankItemBinding((ConstraintLayout) rootView, anchorAvatar, holdingTime,
          nameText, rankNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
