/*
 * Binds one guard gift user record row: the layout is inflated and the avatar, divider line, date
 * and name views are looked up under its root. Each lookup must succeed before the next one runs,
 * so construction either yields a binding with all four views or throws for the first one missing.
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

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class GuardGiftUserRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  /**
   * Typed as plain View, so any view class carrying the line id is accepted, with no narrower type
   * to check.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView nameText;

  private GuardGiftUserRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarImage, @NonNull View lineView,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.lineView = lineView;
    this.dateText = dateText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardGiftUserRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardGiftUserRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies only layout params here; attaching is a separate step that runs
    // only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.live_item_guard_gift_user_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardGiftUserRecordItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a miss reports that view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children have been found; any
      // other root class throws ClassCastException.
      return new GuardGiftUserRecordItemBinding((ConstraintLayout) rootView, avatarImage, lineView,
          dateText, nameText);
    }
    // If both tv_date and tv_name are missing, the block exits at tv_date, so only that id's
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
