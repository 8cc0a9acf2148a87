/*
 * Gives typed access to the child views of the dialog_shell_exchange_select_user_top layout.
 * inflate puts the layout's views into a parent the caller must supply, then binds that parent.
 * bind looks up each view by id in order and either builds the instance through the private
 * constructor or throws a NullPointerException naming the first id it could not find.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class DialogShellExchangeSelectUserTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final AppCompatTextView followUserText;

  @NonNull
  public final AppCompatTextView inputUserText;

  @NonNull
  public final AppCompatTextView thisAccountText;

  private DialogShellExchangeSelectUserTopBinding(@NonNull View rootView,
      @NonNull ImageView arrowImage, @NonNull AppCompatTextView followUserText,
      @NonNull AppCompatTextView inputUserText, @NonNull AppCompatTextView thisAccountText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.followUserText = followUserText;
    this.inputUserText = inputUserText;
    this.thisAccountText = thisAccountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Both arguments are required. The views end up attached under parent, and the returned
   * binding's root is parent itself.
   */
  @NonNull
  public static DialogShellExchangeSelectUserTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message parent, because both the inflation target and the bind root
    // depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.dialog_shell_exchange_select_user_top, parent);
    return bind(parent);
  }

  /**
   * Lookup order is iv_arrow, tv_follow_user, tv_input_user, tv_this_account. The first one that
   * is absent ends the block and is the only one reported.
   */
  @NonNull
  public static DialogShellExchangeSelectUserTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.tv_follow_user;
      AppCompatTextView followUserText = ViewBindings.findChildViewById(rootView, id);
      if (followUserText == null) {
        break missingId;
      }

      id = R.id.tv_input_user;
      AppCompatTextView inputUserText = ViewBindings.findChildViewById(rootView, id);
      if (inputUserText == null) {
        break missingId;
      }

      id = R.id.tv_this_account;
      AppCompatTextView thisAccountText = ViewBindings.findChildViewById(rootView, id);
      if (thisAccountText == null) {
        break missingId;
      }

      return new DialogShellExchangeSelectUserTopBinding(rootView, arrowImage, followUserText,
          inputUserText, thisAccountText);
    }
    // The resource name is resolved only on this failure path, to make the exception text
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
