/*
 * Binds the avatar card layout, which is inflated directly into a parent supplied by the caller;
 * that parent then serves as the binding's root. inflate attaches the layout's views to parent and
 * passes parent to bind, which looks up fifteen child views by ID and exposes each one as a final
 * field. The lookups run in the alphabetical order of their ID names, not in field order. The
 * first one not found ends the search and is named in a NullPointerException, so a binding exists
 * only when every view is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.comment.view.InteractionCardView;
import com.solrino.collect.dynamic.view.SingleTagView;
import com.solrino.collect.dynamic.view.UserNameView;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class CustomAvatarViewBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was given to bind; its type stays plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final AttentionButton attentionButton;

  @NonNull
  public final FrameLayout clRight;

  @NonNull
  public final FrameLayout coverFrame;

  @NonNull
  public final TextView downText;

  /**
   * Typed as Space, so the view under guide_line must be a Space or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Space guideLine;

  /**
   * Held only as a View, so any view type under view_group_line is accepted.
   */
  @NonNull
  public final View groupLine;

  @NonNull
  public final SingleTagView groupName;

  @NonNull
  public final InteractionCardView interactionCardView;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView comeFromText;

  @NonNull
  public final ImageView roomStatusIcon;

  @NonNull
  public final View stickyLine;

  @NonNull
  public final TextView stickyText;

  @NonNull
  public final UserNameView nameView;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private CustomAvatarViewBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull AttentionButton attentionButton, @NonNull FrameLayout clRight,
      @NonNull FrameLayout coverFrame, @NonNull TextView downText, @NonNull Space guideLine,
      @NonNull View groupLine, @NonNull SingleTagView groupName,
      @NonNull InteractionCardView interactionCardView, @NonNull ImageView editIcon,
      @NonNull TextView comeFromText, @NonNull ImageView roomStatusIcon, @NonNull View stickyLine,
      @NonNull TextView stickyText, @NonNull UserNameView nameView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.attentionButton = attentionButton;
    this.clRight = clRight;
    this.coverFrame = coverFrame;
    this.downText = downText;
    this.guideLine = guideLine;
    this.groupLine = groupLine;
    this.groupName = groupName;
    this.interactionCardView = interactionCardView;
    this.editIcon = editIcon;
    this.comeFromText = comeFromText;
    this.roomStatusIcon = roomStatusIcon;
    this.stickyLine = stickyLine;
    this.stickyText = stickyText;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the two-argument inflate attaches the layout's views to parent instead of
    // returning a separate root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.custom_avatar_view, parent);
    // parent becomes the root, so the fifteen lookups search among its children, which now include
    // the views just added.
    return bind(parent);
  }

  @NonNull
  public static CustomAvatarViewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID in id.
    int id;
    missingId: {
      id = R.id.attention_tv;
      // A null here, or at any later lookup, skips the remaining lookups and goes straight to the
      // throw.
      AttentionButton attentionButton = ViewBindings.findChildViewById(rootView, id);
      if (attentionButton == null) {
        break missingId;
      }

      id = R.id.cl_right;
      FrameLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.down_tv;
      TextView downText = ViewBindings.findChildViewById(rootView, id);
      if (downText == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout coverFrame = ViewBindings.findChildViewById(rootView, id);
      if (coverFrame == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Space guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.interaction_card_view;
      InteractionCardView interactionCardView = ViewBindings.findChildViewById(rootView, id);
      if (interactionCardView == null) {
        break missingId;
      }

      // avatar is the first constructor argument but the seventh lookup, since lookups follow ID
      // name order; reordering them changes only which missing ID is reported first.
      id = R.id.iv_avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.iv_room_status;
      ImageView roomStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomStatusIcon == null) {
        break missingId;
      }

      id = R.id.name_view;
      UserNameView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.tv_come_from_content;
      TextView comeFromText = ViewBindings.findChildViewById(rootView, id);
      if (comeFromText == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      SingleTagView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.tv_sticky;
      TextView stickyText = ViewBindings.findChildViewById(rootView, id);
      if (stickyText == null) {
        break missingId;
      }

      id = R.id.view_group_line;
      View groupLine = ViewBindings.findChildViewById(rootView, id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.view_sticky_line;
      View stickyLine = ViewBindings.findChildViewById(rootView, id);
      if (stickyLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's field order, not the lookup order above; swapping two
      // arguments of the same type, such as the TextViews, would still compile but bind the wrong
      // views.
      return new CustomAvatarViewBinding(rootView, avatar, attentionButton, clRight, coverFrame,
          downText, guideLine, groupLine, groupName, interactionCardView, editIcon, comeFromText,
          roomStatusIcon, stickyLine, stickyText, nameView);
    }
    // For example, if both iv_edit and tv_sticky were missing, iv_edit is checked first and its
    // resource name is the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
