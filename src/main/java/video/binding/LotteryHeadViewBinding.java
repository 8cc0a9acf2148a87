/*
 * Binds the video_detail_lottery_head_view layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. The binding's root is therefore
 * that parent. bind searches it for ten required children in a fixed order: avatar, state icon,
 * condition row, several labels and a time divider. There is no overload without a parent and no
 * attach flag, because inflating always attaches.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.video.R;

public final class LotteryHeadViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the layout was inflated into, not a type
   * fixed by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final LinearLayout conditionLayout;

  @NonNull
  public final TextView conditionLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView nameContent;

  @NonNull
  public final TextView peopleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timeLabel;

  /**
   * Looked up as a plain View, so any view type carrying the view_time_line id satisfies bind.
   */
  @NonNull
  public final View timeLine;

  private LotteryHeadViewBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull ImageView stateIcon, @NonNull LinearLayout conditionLayout,
      @NonNull TextView conditionLabel, @NonNull TextView nameLabel,
      @NonNull TextView nameContent, @NonNull TextView peopleText, @NonNull TextView timeText,
      @NonNull TextView timeLabel, @NonNull View timeLine) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.stateIcon = stateIcon;
    this.conditionLayout = conditionLayout;
    this.conditionLabel = conditionLabel;
    this.nameLabel = nameLabel;
    this.nameContent = nameContent;
    this.peopleText = peopleText;
    this.timeText = timeText;
    this.timeLabel = timeLabel;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite @NonNull. A null parent is reported as a NullPointerException with
    // the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent. The
    // return value is discarded and parent itself is bound next.
    inflater.inflate(R.layout.video_detail_lottery_head_view, parent);
    // bind searches the whole of parent, so for each id the first view found anywhere under parent
    // is the one bound, not only the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static LotteryHeadViewBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_head;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.ll_condition;
      LinearLayout conditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionLayout == null) {
        break missingId;
      }

      id = R.id.tv_condition_label;
      TextView conditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (conditionLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.tv_name_content;
      TextView nameContent = ViewBindings.findChildViewById(rootView, id);
      if (nameContent == null) {
        break missingId;
      }

      id = R.id.tv_people;
      TextView peopleText = ViewBindings.findChildViewById(rootView, id);
      if (peopleText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.view_time_line;
      View timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any View works as root as long as all ten
      // ids are found under it.
      return new LotteryHeadViewBinding(rootView, avatar, stateIcon, conditionLayout,
          conditionLabel, nameLabel, nameContent, peopleText, timeText, timeLabel, timeLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
