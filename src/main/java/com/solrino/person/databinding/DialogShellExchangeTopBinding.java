/*
 * Wraps the views of the dialog_shell_exchange_top layout in typed fields. inflate adds the
 * layout's views into a parent the caller must supply and then binds that parent. bind finds each
 * of the seven required children by id and builds the instance only when all of them are present.
 * Otherwise it throws a NullPointerException carrying the missing id's resource name.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class DialogShellExchangeTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * baseTopLine and shellGiftBgView are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View baseTopLine;

  @NonNull
  public final AppCompatImageView shellGiftIcon;

  @NonNull
  public final AppCompatImageView shellGiftImage;

  @NonNull
  public final AppCompatImageView shellTitleImage;

  @NonNull
  public final AppCompatTextView shellGiftNameText;

  @NonNull
  public final AppCompatTextView shellGiftTypeText;

  @NonNull
  public final View shellGiftBgView;

  /**
   * Called only from bind, after every argument has been confirmed non-null.
   */
  private DialogShellExchangeTopBinding(@NonNull View rootView, @NonNull View baseTopLine,
      @NonNull AppCompatImageView shellGiftIcon, @NonNull AppCompatImageView shellGiftImage,
      @NonNull AppCompatImageView shellTitleImage, @NonNull AppCompatTextView shellGiftNameText,
      @NonNull AppCompatTextView shellGiftTypeText, @NonNull View shellGiftBgView) {
    this.rootView = rootView;
    this.baseTopLine = baseTopLine;
    this.shellGiftIcon = shellGiftIcon;
    this.shellGiftImage = shellGiftImage;
    this.shellTitleImage = shellTitleImage;
    this.shellGiftNameText = shellGiftNameText;
    this.shellGiftTypeText = shellGiftTypeText;
    this.shellGiftBgView = shellGiftBgView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Does not create a separate root: after the layout is inflated into parent, getRoot on the
   * result returns parent.
   */
  @NonNull
  public static DialogShellExchangeTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null before inflating, since the inflation target and the bind root are both this
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.dialog_shell_exchange_top, parent);
    return bind(parent);
  }

  /**
   * Each lookup uses the value just assigned to id, so when a check fails, id identifies exactly
   * that view. For example, if iv_shell_title is absent, the first three lookups succeed, the
   * fourth returns null, and the message names iv_shell_title.
   */
  @NonNull
  public static DialogShellExchangeTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base_top_line;
      View baseTopLine = ViewBindings.findChildViewById(rootView, id);
      if (baseTopLine == null) {
        break missingId;
      }

      id = R.id.iv_shell_gift_icon;
      AppCompatImageView shellGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (shellGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_shell_gift_image;
      AppCompatImageView shellGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (shellGiftImage == null) {
        break missingId;
      }

      id = R.id.iv_shell_title;
      AppCompatImageView shellTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (shellTitleImage == null) {
        break missingId;
      }

      id = R.id.tv_shell_gift_name;
      AppCompatTextView shellGiftNameText = ViewBindings.findChildViewById(rootView, id);
      if (shellGiftNameText == null) {
        break missingId;
      }

      id = R.id.tv_shell_gift_type;
      AppCompatTextView shellGiftTypeText = ViewBindings.findChildViewById(rootView, id);
      if (shellGiftTypeText == null) {
        break missingId;
      }

      id = R.id.view_shell_gift_bg;
      View shellGiftBgView = ViewBindings.findChildViewById(rootView, id);
      if (shellGiftBgView == null) {
        break missingId;
      }

      return new DialogShellExchangeTopBinding(rootView, baseTopLine, shellGiftIcon, shellGiftImage,
          shellTitleImage, shellGiftNameText, shellGiftTypeText, shellGiftBgView);
    }
    // Runs only after a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
