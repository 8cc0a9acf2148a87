/*
 * Binds a rank entry layout, exposing the frame that holds the rank number, the rank icon, the
 * number text and the title text. inflate creates the view, optionally adds it to a parent, and
 * passes it to bind. bind checks the four children in a fixed order and casts the root to
 * ConstraintLayout. Callers use the returned fields to fill in each rank entry; this class only
 * locates the views.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DetailRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout rankNumber;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final TextView rankNum;

  @NonNull
  public final TextView rankTitle;

  private DetailRankBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout rankNumber,
      @NonNull ImageView rankIcon, @NonNull TextView rankNum, @NonNull TextView rankTitle) {
    this.rootView = rootView;
    this.rankNumber = rankNumber;
    this.rankIcon = rankIcon;
    this.rankNum = rankNum;
    this.rankTitle = rankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent, when present, only provides layout params;
    // the explicit addView below is the only way the view gets attached.
    View root = inflater.inflate(R.layout.radio_item_detail_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRankBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported by id.
    int id;
    missingId: {
      // The frame is checked before the icon and texts, so a layout missing every child reports
      // fl_rank_number first. If only tv_rank_title is missing, the three earlier lookups succeed
      // and id is tv_rank_title when the block is left.
      id = R.id.fl_rank_number;
      FrameLayout rankNumber = ViewBindings.findChildViewById(rootView, id);
      if (rankNumber == null) {
        break missingId;
      }

      id = R.id.iv_rank_icon;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TextView rankNum = ViewBindings.findChildViewById(rootView, id);
      if (rankNum == null) {
        break missingId;
      }

      id = R.id.tv_rank_title;
      TextView rankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle == null) {
        break missingId;
      }

      // All four children were found; the root must still be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new DetailRankBinding((ConstraintLayout) rootView, rankNumber, rankIcon, rankNum,
          rankTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
