/*
 * Binds one row of the download_list_item layout. It gives direct access to the cover image,
 * status icon, progress bar and its RelativeLayout container, progress text, and two room text
 * fields. Inflating through the three-argument overload with attachToParent false gives a row that
 * takes layout params from the parent but is not yet added to it. bind checks the seven ids in
 * field order and stops at the first absent one, reporting its resource name instead of leaving a
 * null field.
 */
package person.binding;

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

import com.solrino.person.R;
import com.solrino.ui.progress.DownloadProgress;
import com.solrino.ui.round.RCImageView;

public final class DownloadListItemBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which is typed LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadProgress barProgress;

  @NonNull
  public final RelativeLayout barProgressRl;

  @NonNull
  public final RCImageView cover;

  @NonNull
  public final ImageView downloadStatus;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRoomAnchorName;

  @NonNull
  public final TextView tvRoomTitle;

  private DownloadListItemBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadProgress barProgress, @NonNull RelativeLayout barProgressRl,
      @NonNull RCImageView cover, @NonNull ImageView downloadStatus,
      @NonNull TextView tvProgress, @NonNull TextView tvRoomAnchorName,
      @NonNull TextView tvRoomTitle) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.barProgressRl = barProgressRl;
    this.cover = cover;
    this.downloadStatus = downloadStatus;
    this.tvProgress = tvProgress;
    this.tvRoomAnchorName = tvRoomAnchorName;
    this.tvRoomTitle = tvRoomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are separate steps. The returned binding always wraps the new row
    // itself, never the parent.
    View root = inflater.inflate(R.layout.download_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadListItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it stays readable after a break. If cover is
    // missing, id equals R.id.cover when control reaches the exception.
    int id;
    missingId: {
      id = R.id.bar_progress;
      DownloadProgress barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.bar_progress_rl;
      RelativeLayout barProgressRl = ViewBindings.findChildViewById(rootView, id);
      if (barProgressRl == null) {
        break missingId;
      }

      id = R.id.cover;
      RCImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.download_status;
      ImageView downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_room_anchor_name;
      TextView tvRoomAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      // The constructor runs only after every lookup succeeded, so no public field of a returned
      // binding is null.
      return new DownloadListItemBinding((LinearLayout) rootView, barProgress, barProgressRl, cover,
          downloadStatus, tvProgress, tvRoomAnchorName, tvRoomTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
