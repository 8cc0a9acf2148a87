/*
 * Binds the dialog_live_promotion layout and exposes its child views as typed fields. inflate
 * delegates to inflateAttached, which inflates the layout unattached, optionally adds it to the
 * parent and passes the root to bind. bind looks up each required child in a fixed order and stops
 * at the first one missing, throwing an exception that names it. If none is missing, it builds the
 * binding in one constructor call.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.taglist.FlowTagLayout;

public final class DialogLivePromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AvatarImageView avatarView;

  /**
   * This is the same object as root, because bind takes it from the root view itself rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout liveLayout;

  @NonNull
  public final FlowTagLayout flowTags;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView livingIcon;

  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final AppCompatTextView goLiveButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatTextView signatureText;

  private DialogLivePromotionBinding(@NonNull ConstraintLayout root,
      @NonNull AvatarImageView avatarView, @NonNull ConstraintLayout content,
      @NonNull FrameLayout liveLayout, @NonNull FlowTagLayout flowTags,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView livingIcon,
      @NonNull ShapeableImageView background, @NonNull AppCompatTextView goLiveButton,
      @NonNull TextView nameText, @NonNull AppCompatTextView signatureText) {
    this.root = root;
    this.avatarView = avatarView;
    this.content = content;
    this.liveLayout = liveLayout;
    this.flowTags = flowTags;
    this.closeIcon = closeIcon;
    this.livingIcon = livingIcon;
    this.background = background;
    this.goLiveButton = goLiveButton;
    this.nameText = nameText;
    this.signatureText = signatureText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLivePromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static DialogLivePromotionBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters without adding the view. A true
    // attachToParent needs a non-null parent, or addView throws NullPointerException.
    View view = inflater.inflate(R.layout.dialog_live_promotion, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogLivePromotionBinding bind(@NonNull View view) {
    // Each step sets id before its lookup, so on a null result the labeled block exits with id
    // still naming the missing view. The code after the block turns that ID into the exception
    // message.
    int id;
    missingId: {
      id = R.id.avatar_view_live_guide;

      AvatarImageView avatarView = ViewBindings.findChildViewById(view, id);
      if (avatarView == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot leave the block. The cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) view;

      id = R.id.fl_living_live_guide;

      FrameLayout liveLayout = ViewBindings.findChildViewById(view, id);
      if (liveLayout == null) {
        break missingId;
      }

      id = R.id.flow_tag_live_guide;

      FlowTagLayout flowTags = ViewBindings.findChildViewById(view, id);
      if (flowTags == null) {
        break missingId;
      }

      id = R.id.iv_close_live_guide;

      AppCompatImageView closeIcon = ViewBindings.findChildViewById(view, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_living_live_guide;

      AppCompatImageView livingIcon = ViewBindings.findChildViewById(view, id);
      if (livingIcon == null) {
        break missingId;
      }

      id = R.id.live_guide_background;

      ShapeableImageView background = ViewBindings.findChildViewById(view, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tv_go_live_guide;

      AppCompatTextView goLiveButton = ViewBindings.findChildViewById(view, id);
      if (goLiveButton == null) {
        break missingId;
      }

      id = R.id.tv_name_live_guide;

      TextView nameText = ViewBindings.findChildViewById(view, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_signature_live_guide;

      AppCompatTextView signatureText = ViewBindings.findChildViewById(view, id);
      if (signatureText == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups succeeded, and root and content are passed the
      // same view.
      return new DialogLivePromotionBinding((ConstraintLayout) view, avatarView, content, liveLayout, flowTags, closeIcon, livingIcon, background, goLiveButton, nameText, signatureText);
    }
    // getResourceName turns the numeric ID into its package-qualified name. For example, the name
    // ends in tv_signature_live_guide when only the signature text is missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
