/*
 * Gives typed access to the views of the comment-success layout, so callers do not repeat id
 * lookups. Either inflate overload inflates the layout and passes its root to bind. bind looks up
 * ten child views by id in a fixed order and builds an instance only when all ten are found.
 * Otherwise it throws a NullPointerException naming the first id it could not find. All fields are
 * final and set once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class CommentSuccessBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to RelativeLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AttentionButton attentionButton;

  @NonNull
  public final ImageView background;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final RelativeLayout topLevelLayout;

  @NonNull
  public final RelativeLayout userInfoLayout;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView experienceText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View layerView;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private CommentSuccessBinding(@NonNull RelativeLayout root,
      @NonNull AttentionButton attentionButton, @NonNull ImageView background,
      @NonNull AvatarImageView avatar, @NonNull RelativeLayout topLevelLayout,
      @NonNull RelativeLayout userInfoLayout, @NonNull TextView addText,
      @NonNull TextView experienceText, @NonNull TextView levelText, @NonNull TextView nameText,
      @NonNull View layerView) {
    this.root = root;
    this.attentionButton = attentionButton;
    this.background = background;
    this.avatar = avatar;
    this.topLevelLayout = topLevelLayout;
    this.userInfoLayout = userInfoLayout;
    this.addText = addText;
    this.experienceText = experienceText;
    this.levelText = levelText;
    this.nameText = nameText;
    this.layerView = layerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static CommentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach always false so the inflater can use the parent's layout
    // params; attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_comment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step assigns id before searching, so when a break leaves the block, id still holds the
    // one that was not found; for example, if btn_attention and iv_bg exist but iv_header does
    // not, the message names iv_header and the later ids are never checked.
    missingId: {
      id = R.id.btn_attention;
      // findChildViewById searches the root's descendants rather than the root itself, and returns
      // null when no view has the id.
      AttentionButton attentionButton = ViewBindings.findChildViewById(rootView, id);
      if (attentionButton == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_header;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.rl_top_level;
      RelativeLayout topLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLevelLayout == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView experienceText = ViewBindings.findChildViewById(rootView, id);
      if (experienceText == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view_layer;
      View layerView = ViewBindings.findChildViewById(rootView, id);
      if (layerView == null) {
        break missingId;
      }

      // Reached only after all ten lookups have returned non-null views.
      return new CommentSuccessBinding((RelativeLayout) rootView, attentionButton, background,
          avatar, topLevelLayout, userInfoLayout, addText, experienceText, levelText, nameText,
          layerView);
    }
    // Turns the numeric id into its resource name so the exception message names the view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
