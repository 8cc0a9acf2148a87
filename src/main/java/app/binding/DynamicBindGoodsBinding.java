/*
 * Binds the five views of the bind-goods layout, two ShapeableImageViews and three
 * AppCompatTextViews, directly inside a parent supplied by the caller. inflate adds the layout's
 * content to parent and then binds parent itself, so the binding's root is the caller's ViewGroup
 * rather than a view created here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class DynamicBindGoodsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView bgBindView;

  @NonNull
  public final AppCompatTextView ivBindCheck;

  @NonNull
  public final ShapeableImageView ivBindCover;

  @NonNull
  public final AppCompatTextView tvBindSubtitle;

  @NonNull
  public final AppCompatTextView tvBindTitle;

  private DynamicBindGoodsBinding(@NonNull View rootView, @NonNull ShapeableImageView bgBindView,
      @NonNull AppCompatTextView ivBindCheck, @NonNull ShapeableImageView ivBindCover,
      @NonNull AppCompatTextView tvBindSubtitle, @NonNull AppCompatTextView tvBindTitle) {
    this.rootView = rootView;
    this.bgBindView = bgBindView;
    this.ivBindCheck = ivBindCheck;
    this.ivBindCover = ivBindCover;
    this.tvBindSubtitle = tvBindSubtitle;
    this.tvBindTitle = tvBindTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicBindGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory, because the content is always attached to it and it becomes the root.
    // A null parent fails fast with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent. Its return value is not used,
    // because bind searches parent for the views by id.
    inflater.inflate(R.layout.dynamic_layout_bind_goods, parent);
    return bind(parent);
  }

  @NonNull
  public static DynamicBindGoodsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a miss reports the view that was not found.
    int id;
    // Each miss breaks out of this block to the exception below; finding all five views returns
    // from inside the block.
    missingId: {
      id = R.id.bg_bind_view;
      ShapeableImageView bgBindView = ViewBindings.findChildViewById(rootView, id);
      if (bgBindView == null) {
        break missingId;
      }

      id = R.id.iv_bind_check;
      AppCompatTextView ivBindCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivBindCheck == null) {
        break missingId;
      }

      id = R.id.iv_bind_cover;
      ShapeableImageView ivBindCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBindCover == null) {
        break missingId;
      }

      id = R.id.tv_bind_subtitle;
      AppCompatTextView tvBindSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_bind_title;
      AppCompatTextView tvBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTitle == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any view that contains these ids can be
      // bound.
      return new DynamicBindGoodsBinding(rootView, bgBindView, ivBindCheck, ivBindCover,
          tvBindSubtitle, tvBindTitle);
    }
    // For a missing cover view, the message ends in id/iv_bind_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
