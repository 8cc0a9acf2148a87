/*
 * Binds a PK display layout with two GradientProgressBar views, one for the sponsor side and one
 * for the win side, plus number texts for each side and a title text. inflate creates the layout
 * detached, attaches it only on request, and passes the root to bind. bind looks up six children
 * by id and throws naming the first missing one. container is taken from the root itself, so root
 * and container refer to the same ConstraintLayout.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.gift.view.GradientProgressBar;
import com.solrino.room.R;

public final class RoomPkLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final GradientProgressBar pbSponsorProgress;

  @NonNull
  public final GradientProgressBar pbWinProgress;

  /**
   * Holds the same object as root. It is set from rootView without any id lookup, so changes made
   * through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvPkSponsorNumber;

  @NonNull
  public final TextView tvPkWinNumber;

  @NonNull
  public final TextView tvSponsorNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWinNumber;

  private RoomPkLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull GradientProgressBar pbSponsorProgress, @NonNull GradientProgressBar pbWinProgress,
      @NonNull ConstraintLayout container, @NonNull TextView tvPkSponsorNumber,
      @NonNull TextView tvPkWinNumber, @NonNull TextView tvSponsorNumber, @NonNull TextView tvTitle,
      @NonNull TextView tvWinNumber) {
    this.root = root;
    this.pbSponsorProgress = pbSponsorProgress;
    this.pbWinProgress = pbWinProgress;
    this.container = container;
    this.tvPkSponsorNumber = tvPkSponsorNumber;
    this.tvPkWinNumber = tvPkWinNumber;
    this.tvSponsorNumber = tvSponsorNumber;
    this.tvTitle = tvTitle;
    this.tvWinNumber = tvWinNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomPkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView. Otherwise the parent, if
    // there is one, only provides layout params.
    View root = inflater.inflate(R.layout.item_room_pk_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPkLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.pb_sponsor_progress;
      GradientProgressBar pbSponsorProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbSponsorProgress == null) {
        break missingId;
      }

      id = R.id.pb_win_progress;
      GradientProgressBar pbWinProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWinProgress == null) {
        break missingId;
      }

      // There is no id lookup and no null check here: the root is cast and reused as container. A
      // root that is not a ConstraintLayout therefore throws ClassCastException at this line,
      // after the two progress-bar lookups.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The remaining lookups continue in the fixed order tv_pk_sponsor_number, tv_pk_win_number,
      // tv_sponsor_number, tv_title, tv_win_number. id always holds the id being tried, so a
      // missing tv_title makes the exception name tv_title.
      id = R.id.tv_pk_sponsor_number;
      TextView tvPkSponsorNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPkSponsorNumber == null) {
        break missingId;
      }

      id = R.id.tv_pk_win_number;
      TextView tvPkWinNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPkWinNumber == null) {
        break missingId;
      }

      id = R.id.tv_sponsor_number;
      TextView tvSponsorNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsorNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_win_number;
      TextView tvWinNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWinNumber == null) {
        break missingId;
      }

      // rootView is passed again as root; it is the same object already cast into container.
      return new RoomPkLayoutBinding((ConstraintLayout) rootView, pbSponsorProgress, pbWinProgress,
          container, tvPkSponsorNumber, tvPkWinNumber, tvSponsorNumber, tvTitle, tvWinNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
