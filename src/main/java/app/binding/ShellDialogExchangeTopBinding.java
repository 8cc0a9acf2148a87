/*
 * Binds the top section of an exchange dialog whose views are inflated straight into a
 * caller-supplied parent. inflate() requires that parent, attaches the layout's views to it and
 * binds the parent itself, so getRoot() returns the caller's view rather than one built from the
 * layout. bind() finds seven children by ID in a fixed order and throws a NullPointerException
 * naming the first that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.collect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShellDialogExchangeTopBinding implements ViewBinding {
  /**
   * Held as a plain View because it is whatever view bind() receives, which for inflate() is the
   * parent.
   */
  @NonNull
  private final View rootView;

  /**
   * This field and viewShellGiftBg are typed only as View, so any view type at their IDs satisfies
   * bind().
   */
  @NonNull
  public final View baseTopLine;

  @NonNull
  public final AppCompatImageView ivShellGiftIcon;

  @NonNull
  public final AppCompatImageView ivShellGiftImage;

  @NonNull
  public final AppCompatImageView ivShellTitle;

  @NonNull
  public final AppCompatTextView tvShellGiftName;

  @NonNull
  public final AppCompatTextView tvShellGiftType;

  @NonNull
  public final View viewShellGiftBg;

  private ShellDialogExchangeTopBinding(@NonNull View rootView, @NonNull View baseTopLine,
      @NonNull AppCompatImageView ivShellGiftIcon, @NonNull AppCompatImageView ivShellGiftImage,
      @NonNull AppCompatImageView ivShellTitle, @NonNull AppCompatTextView tvShellGiftName,
      @NonNull AppCompatTextView tvShellGiftType, @NonNull View viewShellGiftBg) {
    this.rootView = rootView;
    this.baseTopLine = baseTopLine;
    this.ivShellGiftIcon = ivShellGiftIcon;
    this.ivShellGiftImage = ivShellGiftImage;
    this.ivShellTitle = ivShellTitle;
    this.tvShellGiftName = tvShellGiftName;
    this.tvShellGiftType = tvShellGiftType;
    this.viewShellGiftBg = viewShellGiftBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run base_top_line, the three image views, the two text views, then view_shell_gift_bg;
   * when only tv_shell_gift_type is missing, five lookups succeed and id equals
   * R.id.tv_shell_gift_type at the throw.
   */
  @NonNull
  public static ShellDialogExchangeTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_top_line;
      View baseTopLine = ViewBindings.findChildViewById(rootView, id);
      if (baseTopLine == null) {
        break missingId;
      }

      id = R.id.iv_shell_gift_icon;
      AppCompatImageView ivShellGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShellGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_shell_gift_image;
      AppCompatImageView ivShellGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShellGiftImage == null) {
        break missingId;
      }

      id = R.id.iv_shell_title;
      AppCompatImageView ivShellTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivShellTitle == null) {
        break missingId;
      }

      id = R.id.tv_shell_gift_name;
      AppCompatTextView tvShellGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvShellGiftName == null) {
        break missingId;
      }

      id = R.id.tv_shell_gift_type;
      AppCompatTextView tvShellGiftType = ViewBindings.findChildViewById(rootView, id);
      if (tvShellGiftType == null) {
        break missingId;
      }

      id = R.id.view_shell_gift_bg;
      View viewShellGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (viewShellGiftBg == null) {
        break missingId;
      }

      return new ShellDialogExchangeTopBinding(rootView, baseTopLine, ivShellGiftIcon,
          ivShellGiftImage, ivShellTitle, tvShellGiftName, tvShellGiftType, viewShellGiftBg);
    }
    // Maps the int ID back to its qualified name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A null parent is rejected before inflating because the two-argument inflate attaches the
   * layout's views to it and bind(parent) must search there.
   */
  @NonNull
  public static ShellDialogExchangeTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.shell_dialog_exchange_top, parent);
    return bind(parent);
  }
}
