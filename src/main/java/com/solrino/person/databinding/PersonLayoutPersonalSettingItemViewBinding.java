/*
 * Binds the views of the personal setting item layout. inflate adds that layout's views straight
 * into a caller-supplied parent, then calls bind on that parent. bind looks up six child views by
 * id and keeps them in final public fields. The binding's root is the parent itself, not a view
 * created by the inflation, so getRoot returns whatever container was passed in. bind can also be
 * called alone on a container that already holds these ids; a missing view stops it with an
 * exception naming the id.
 */
package com.solrino.person.databinding;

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
   * Holds the view given to bind; after inflate this is the caller's parent.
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

  @NonNull
  public static PersonLayoutPersonalSettingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the argument name before inflating, because the annotation alone does not
    // reject a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the inflated views to parent, so they are
    // already in place when bind searches it.
    inflater.inflate(R.layout.person_layout_personal_setting_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonLayoutPersonalSettingItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was not found.
    // For example, if iv_switch and v_line are both missing, the lookups stop at iv_switch and
    // only it appears in the message.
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

      return new PersonLayoutPersonalSettingItemViewBinding(rootView, ivRight, ivSwitch,
          tvDescribe, tvRight, tvTitle, vLine);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
