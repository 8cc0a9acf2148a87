/*
 * Holds typed references to the child views of the dialog_shell_exchange_select_user layout, so
 * callers do not repeat findViewById calls. inflate attaches the layout's views directly under a
 * parent the caller must supply, then hands that same parent to bind. bind looks up each required
 * child by id in a fixed order and passes them all to the private constructor. Because the
 * constructor is reached only from bind, an instance exists only when every lookup succeeded;
 * otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.person.R;

public final class DialogShellExchangeSelectUserBinding implements ViewBinding {
  /**
   * The root given to bind. When the binding is built through inflate, this is the caller's
   * parent, because the layout's views are added into it rather than under a separate root of
   * their own.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field below is assigned once in the constructor and is never null, since bind
   * throws before construction if any lookup returns null.
   */
  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView selectArrowImage;

  @NonNull
  public final LinearLayout funcArea;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final LinearLayout userInfoFuncLayout;

  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatTextView sendText;

  @NonNull
  public final AppCompatTextView userNameText;

  /**
   * Private, so bind is the only way to build an instance; it stores the references as given and
   * does not check them itself.
   */
  private DialogShellExchangeSelectUserBinding(@NonNull View rootView,
      @NonNull Button clearButton, @NonNull Button searchButton, @NonNull EditText inputEditText,
      @NonNull ShapeableImageView avatarImage, @NonNull ImageView selectArrowImage,
      @NonNull LinearLayout funcArea, @NonNull LinearLayout userInfoLayout,
      @NonNull LinearLayout userInfoFuncLayout, @NonNull View loadMoreFooter,
      @NonNull RecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull TextView hintText, @NonNull AppCompatTextView sendText,
      @NonNull AppCompatTextView userNameText) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.searchButton = searchButton;
    this.inputEditText = inputEditText;
    this.avatarImage = avatarImage;
    this.selectArrowImage = selectArrowImage;
    this.funcArea = funcArea;
    this.userInfoLayout = userInfoLayout;
    this.userInfoFuncLayout = userInfoFuncLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.hintText = hintText;
    this.sendText = sendText;
    this.userNameText = userNameText;
  }

  /**
   * Declared as a plain View because the root is whatever parent or view the caller supplied, not
   * a type fixed by the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory: the layout is inflated straight into it, which attaches its views at
   * once, and the same parent then becomes the binding's root. No variant here returns an
   * unattached tree.
   */
  @NonNull
  public static DialogShellExchangeSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit runtime check, since @NonNull is not enforced by the language; a null parent fails
    // here with the message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent, so its return
    // value is not needed.
    inflater.inflate(R.layout.dialog_shell_exchange_select_user, parent);
    return bind(parent);
  }

  /**
   * Searches the views under rootView for each required id. The order of the checks decides which
   * id is reported when several are missing: if both bt_search and tv_hint are absent, the search
   * stops at bt_search and only that name appears in the message.
   */
  @NonNull
  public static DialogShellExchangeSelectUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_clear;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.bt_search;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_select_arrow;
      ImageView selectArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (selectArrowImage == null) {
        break missingId;
      }

      id = R.id.ll_func_area;
      LinearLayout funcArea = ViewBindings.findChildViewById(rootView, id);
      if (funcArea == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_user_info_func;
      LinearLayout userInfoFuncLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoFuncLayout == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, so every argument meets the
      // constructor's @NonNull contract.
      return new DialogShellExchangeSelectUserBinding(rootView, clearButton, searchButton,
          inputEditText, avatarImage, selectArrowImage, funcArea, userInfoLayout, userInfoFuncLayout,
          loadMoreFooter, swipeTarget, swipeToLoadLayout, hintText, sendText, userNameText);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // package:type/entry name, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
