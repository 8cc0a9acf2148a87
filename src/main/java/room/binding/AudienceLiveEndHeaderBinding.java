/*
 * Binds the views of the live-end header layout to typed fields, so callers reach the avatar,
 * name, follow controls and divider without looking them up. Either inflate overload creates the
 * layout and hands its root to bind. bind can also be called on a view inflated elsewhere; it
 * finds each required child and throws if one is absent, otherwise it builds the holder. All
 * fields are set once in the private constructor and are final.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class AudienceLiveEndHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout only after all six
   * lookups succeed, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout viewFollow;

  @NonNull
  public final View viewLine;

  private AudienceLiveEndHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarView, @NonNull ImageView ivFollow, @NonNull TextView tvFollow,
      @NonNull TextView tvName, @NonNull LinearLayout viewFollow, @NonNull View viewLine) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivFollow = ivFollow;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
    this.viewFollow = viewFollow;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached and gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static AudienceLiveEndHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudienceLiveEndHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters, while the addView
    // below does the attaching. parent must be non-null whenever attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.header_audience_live_end_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudienceLiveEndHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block holds the success path. Any break leaves id set to the child that was not
    // found, and the code after the block reports that id.
    missingId: {
      id = R.id.avatar_view;
      AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_follow;
      LinearLayout viewFollow = ViewBindings.findChildViewById(rootView, id);
      if (viewFollow == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new AudienceLiveEndHeaderBinding((ConstraintLayout) rootView, avatarView, ivFollow,
          tvFollow, tvName, viewFollow, viewLine);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing name
    // view is reported by the name of R.id.tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
