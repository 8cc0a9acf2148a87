/*
 * Builds a holder for the five child views of the claw header layout after inflating that layout
 * straight into a parent the caller supplies. inflate adds the layout's content to the parent and
 * then binds the parent itself, so the parent is what getRoot returns. bind looks up the children
 * in a fixed order and throws at the first one it cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ClawHeaderViewBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view passed to bind, not a view this layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView headPicture;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final TextView tvClaw;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvUse;

  private ClawHeaderViewBinding(@NonNull View rootView, @NonNull ImageView headPicture,
      @NonNull ImageView ivAnim, @NonNull TextView tvClaw, @NonNull TextView tvNum,
      @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.headPicture = headPicture;
    this.ivAnim = ivAnim;
    this.tvClaw = tvClaw;
    this.tvNum = tvNum;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClawHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it both receives the inflated content and becomes the root,
    // so a null fails at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent; its return value is dropped
    // because bind then searches under parent.
    inflater.inflate(R.layout.person_claw_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ClawHeaderViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block with id still holding the failed view's id,
    // so the code after the block runs only when a child is missing.
    missingId: {
      id = R.id.head_picture;
      ImageView headPicture = ViewBindings.findChildViewById(rootView, id);
      if (headPicture == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.tv_claw;
      TextView tvClaw = ViewBindings.findChildViewById(rootView, id);
      if (tvClaw == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view, so no field of the binding is ever null.
      return new ClawHeaderViewBinding(rootView, headPicture, ivAnim, tvClaw, tvNum, tvUse);
    }
    // Turns the numeric id into its resource name; for example, a missing tv_num gives a message
    // ending in "id/tv_num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
