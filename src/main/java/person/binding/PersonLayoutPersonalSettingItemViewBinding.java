/*
 * Binds the views of person_layout_personal_setting_item_view in a different way from the other
 * bindings. inflate adds the layout's content directly into the given parent and then binds that
 * parent, so the parent itself becomes the root. bind searches the root's subtree for two image
 * views, three text views and a line view in field order. It throws naming the first id not found.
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

public final class PersonLayoutPersonalSettingItemViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller supplied, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private PersonLayoutPersonalSettingItemViewBinding(@NonNull View rootView,
      @NonNull ImageView ivRight, @NonNull ImageView ivSwitch, @NonNull TextView tvDescribe,
      @NonNull TextView tvRight, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.ivSwitch = ivSwitch;
    this.tvDescribe = tvDescribe;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the content can only be placed into an existing
   * parent.
   */
  @NonNull
  public static PersonLayoutPersonalSettingItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check rejects a null parent with the message "parent" before any inflation is
    // attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. Each call adds
    // another copy of the layout's children to it.
    inflater.inflate(R.layout.person_layout_personal_setting_item_view, parent);
    // Binding parent, not a newly created root, means the lookups search the parent's whole
    // subtree. Children it already had are searched too, so an existing view with a matching id
    // may be the one found.
    return bind(parent);
  }

  @NonNull
  public static PersonLayoutPersonalSettingItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any View type is accepted as root.
      return new PersonLayoutPersonalSettingItemViewBinding(rootView, ivRight, ivSwitch, tvDescribe,
          tvRight, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
