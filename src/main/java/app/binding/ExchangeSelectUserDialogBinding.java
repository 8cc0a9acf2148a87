/*
 * Gives final references to the fourteen views of the user-selection dialog: search input and
 * buttons, user info and function areas, and a swipe-to-load list with its footer. The only
 * inflate overload needs a container. It inflates the layout's views straight into that container,
 * and the container itself becomes the binding's root. bind then looks up each id inside the given
 * view in a fixed order and throws with the name of the first one missing.
 */
package app.binding;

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
import com.solrino.collect.R;

public final class ExchangeSelectUserDialogBinding implements ViewBinding {
  /**
   * Typed as plain View because bind keeps whatever view it is given, without casting it to a
   * layout class.
   */
  @NonNull
  private final View root;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView selectArrow;

  @NonNull
  public final LinearLayout funcArea;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final LinearLayout userInfoFuncLayout;

  /**
   * Held as plain View, so callers must cast it themselves to use a more specific type.
   */
  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final RecyclerView targetRecycler;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatTextView sendText;

  @NonNull
  public final AppCompatTextView userNameText;

  /**
   * Private, so the only way to get an instance is bind, which has already found every argument.
   * The constructor stores the references without checking them.
   */
  private ExchangeSelectUserDialogBinding(@NonNull View root, @NonNull Button clearButton,
      @NonNull Button searchButton, @NonNull EditText inputEditText,
      @NonNull ShapeableImageView avatarImage, @NonNull ImageView selectArrow,
      @NonNull LinearLayout funcArea, @NonNull LinearLayout userInfoLayout,
      @NonNull LinearLayout userInfoFuncLayout, @NonNull View loadMoreFooter,
      @NonNull RecyclerView targetRecycler, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull TextView hintText, @NonNull AppCompatTextView sendText,
      @NonNull AppCompatTextView userNameText) {
    this.root = root;
    this.clearButton = clearButton;
    this.searchButton = searchButton;
    this.inputEditText = inputEditText;
    this.avatarImage = avatarImage;
    this.selectArrow = selectArrow;
    this.funcArea = funcArea;
    this.userInfoLayout = userInfoLayout;
    this.userInfoFuncLayout = userInfoFuncLayout;
    this.loadMoreFooter = loadMoreFooter;
    this.targetRecycler = targetRecycler;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.hintText = hintText;
    this.sendText = sendText;
    this.userNameText = userNameText;
  }

  /**
   * Returns the view passed to bind. After inflate(inflater, root), that is the caller's own
   * container and not a view made for this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * The two-argument LayoutInflater.inflate(resource, root) with a non-null root attaches the
   * inflated views to root. After this call they already sit in the caller's container.
   */
  @NonNull
  public static ExchangeSelectUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // A null container fails at once with the message "parent", before any inflation work.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.shell_dialog_exchange_select_user, root);
    // bind receives the container rather than the inflate result, so the lookups search the
    // container's whole subtree for the ids.
    return bind(root);
  }

  /**
   * rootView is never cast, so any view type works as long as its subtree holds all fourteen ids.
   */
  @NonNull
  public static ExchangeSelectUserDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still set to the failing resource. Example: if
    // et_input is missing, bt_clear and bt_search resolve, id becomes et_input, and the break
    // skips construction.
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
      ImageView selectArrow = ViewBindings.findChildViewById(rootView, id);
      if (selectArrow == null) {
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
      RecyclerView targetRecycler = ViewBindings.findChildViewById(rootView, id);
      if (targetRecycler == null) {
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

      // rootView is stored as given, so getRoot returns exactly the view the caller bound.
      return new ExchangeSelectUserDialogBinding(rootView, clearButton, searchButton, inputEditText,
          avatarImage, selectArrow, funcArea, userInfoLayout, userInfoFuncLayout, loadMoreFooter,
          targetRecycler, swipeToLoadLayout, hintText, sendText, userNameText);
    }
    // getResourceName turns the id into the full package:type/entry name that the exception
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
