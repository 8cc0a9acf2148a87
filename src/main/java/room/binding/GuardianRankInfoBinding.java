/*
 * Binds the guardian rank info views, which are inflated straight into a parent supplied by the
 * caller rather than into a root of their own. inflate attaches the layout's content to that
 * parent and then binds the parent itself, so getRoot returns the caller's view. bind looks up
 * seven child views in a fixed order and throws, naming the id, at the first one it cannot find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class GuardianRankInfoBinding implements ViewBinding {
  /**
   * Typed as View because bind does no cast: this is the parent given to inflate, or whatever view
   * was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GuardGroupView guardGradeView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final ImageView intimacyImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView intimacyText;

  @NonNull
  public final TextView titleText;

  private GuardianRankInfoBinding(@NonNull View rootView, @NonNull GuardGroupView guardGradeView,
      @NonNull Guideline guideLine, @NonNull AvatarImageView avatarImage,
      @NonNull ImageView intimacyImage, @NonNull TextView contentText,
      @NonNull TextView intimacyText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.guardGradeView = guardGradeView;
    this.guideLine = guideLine;
    this.avatarImage = avatarImage;
    this.intimacyImage = intimacyImage;
    this.contentText = contentText;
    this.intimacyText = intimacyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the content has no root of its own to stand on.
   */
  @NonNull
  public static GuardianRankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails early with a named
    // message before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater adds the inflated content to parent;
    // that is why the children are then found under parent and parent, not the returned view, is
    // handed to bind.
    inflater.inflate(R.layout.live_layout_guardian_rank_info, parent);
    return bind(parent);
  }

  @NonNull
  public static GuardianRankInfoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a miss reports that view.
    int id;
    missingId: {
      id = R.id.guard_grade_view;
      GuardGroupView guardGradeView = ViewBindings.findChildViewById(rootView, id);
      if (guardGradeView == null) {
        break missingId;
      }

      id = R.id.guide_line;
      // A Guideline is found like any other view; if the id resolves to another class, the generic
      // lookup's implicit cast throws.
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_intimacy;
      ImageView intimacyImage = ViewBindings.findChildViewById(rootView, id);
      if (intimacyImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_intimacy;
      TextView intimacyText = ViewBindings.findChildViewById(rootView, id);
      if (intimacyText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Without a cast, any root class works as long as all seven ids are found under it.
      return new GuardianRankInfoBinding(rootView, guardGradeView, guideLine, avatarImage,
          intimacyImage, contentText, intimacyText, titleText);
    }
    // For example, if iv_intimacy is missing, id still holds R.id.iv_intimacy, so the message
    // names it even though the three views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
