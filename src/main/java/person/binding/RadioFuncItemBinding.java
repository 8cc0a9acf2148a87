/*
 * Binds the item_radio_func layout into a caller-supplied parent. inflate adds the layout's
 * content to parent, then bind finds six required children there by ID. Because the root is
 * whatever view is passed to bind, getRoot() returns that view rather than one this class created,
 * and any failed lookup throws naming the missing ID.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class RadioFuncItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView roleImage;

  @NonNull
  public final TextView hotNumText;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView workListText;

  /**
   * divideView and backgroundView are plain View fields, so any view class under v_divide and
   * view_bg is accepted.
   */
  @NonNull
  public final View divideView;

  @NonNull
  public final View backgroundView;

  private RadioFuncItemBinding(@NonNull View rootView, @NonNull ShapeableImageView roleImage,
      @NonNull TextView hotNumText, @NonNull TextView roleText, @NonNull TextView workListText,
      @NonNull View divideView, @NonNull View backgroundView) {
    this.rootView = rootView;
    this.roleImage = roleImage;
    this.hotNumText = hotNumText;
    this.roleText = roleText;
    this.workListText = workListText;
    this.divideView = divideView;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioFuncItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_role;
      ShapeableImageView roleImage = ViewBindings.findChildViewById(rootView, id);
      if (roleImage == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TextView hotNumText = ViewBindings.findChildViewById(rootView, id);
      if (hotNumText == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      // The ID is spelled tv_work_lsit in the resources, and a missing view here is reported under
      // that name.
      id = R.id.tv_work_lsit;
      TextView workListText = ViewBindings.findChildViewById(rootView, id);
      if (workListText == null) {
        break missingId;
      }

      id = R.id.v_divide;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      return new RadioFuncItemBinding(rootView, roleImage, hotNumText, roleText,
          workListText, divideView, backgroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RadioFuncItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check turns a null parent into a NullPointerException with the message
    // "parent" before inflation starts, whatever the @NonNull annotation promises.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the content to parent, so
    // repeated calls keep adding copies, and bind searches parent for them.
    inflater.inflate(R.layout.item_radio_func, parent);
    return RadioFuncItemBinding.bind(parent);
  }
}
