/*
 * Binds a feed rank item that holds a RankAvatarImageView and a rank symbol image under a
 * ConstraintLayout root. Both inflate overloads end in bind, which finds the two children or
 * throws naming the first missing ID.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.RankAvatarImageView;
import com.solrino.radio.R;

public final class RadioRankFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a RankAvatarImageView in the layout; bind assigns the lookup result to this type, so a
   * different view class under aiv_rank_head throws ClassCastException.
   */
  @NonNull
  public final RankAvatarImageView rankAvatar;

  @NonNull
  public final ImageView rankSymbol;

  private RadioRankFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RankAvatarImageView rankAvatar, @NonNull ImageView rankSymbol) {
    this.rootView = rootView;
    this.rankAvatar = rankAvatar;
    this.rankSymbol = rankSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioRankFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot and supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioRankFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so parent only shapes layout params. addView follows when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.radio_item_record_feed_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioRankFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id first means a break leaves the failing ID available to the error path.
      id = R.id.aiv_rank_head;
      RankAvatarImageView rankAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatar == null) {
        break missingId;
      }

      id = R.id.iv_rank_symbol;
      ImageView rankSymbol = ViewBindings.findChildViewById(rootView, id);
      if (rankSymbol == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root must be a ConstraintLayout or this cast
      // throws.
      return new RadioRankFeedBinding((ConstraintLayout) rootView, rankAvatar, rankSymbol);
    }
    // Looks up the entry name of the missing ID so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
