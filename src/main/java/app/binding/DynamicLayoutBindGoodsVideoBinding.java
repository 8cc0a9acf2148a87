/*
 * Binds five views of a layout that is inflated straight into a caller's container, so the
 * binding's root is that container rather than a view of its own. inflate requires the parent,
 * adds the layout's content to it, then runs bind on the parent. bind finds each view below the
 * given root in a fixed order and throws a NullPointerException naming the first id it cannot
 * find.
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

public final class DynamicLayoutBindGoodsVideoBinding implements ViewBinding {
  /**
   * After inflate, this is the parent container itself. bind performs no cast on it, so any View
   * type is accepted.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ShapeableImageView bindBg;

  @NonNull
  public final AppCompatTextView bindCheck;

  @NonNull
  public final ShapeableImageView bindCover;

  @NonNull
  public final AppCompatTextView bindSubtitle;

  @NonNull
  public final AppCompatTextView bindTitle;

  private DynamicLayoutBindGoodsVideoBinding(@NonNull View root, @NonNull ShapeableImageView bindBg,
      @NonNull AppCompatTextView bindCheck, @NonNull ShapeableImageView bindCover,
      @NonNull AppCompatTextView bindSubtitle, @NonNull AppCompatTextView bindTitle) {
    this.root = root;
    this.bindBg = bindBg;
    this.bindCheck = bindCheck;
    this.bindCover = bindCover;
    this.bindSubtitle = bindSubtitle;
    this.bindTitle = bindTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * There is no overload without a parent. The two-argument LayoutInflater.inflate attaches the
   * inflated content to a non-null parent, so the parent must exist, and the explicit check fails
   * fast with the message parent.
   */
  @NonNull
  public static DynamicLayoutBindGoodsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.dynamic_layout_bind_goods_video, parent);
    // Binding the parent rather than the inflated result means lookups search the whole container,
    // including any children it held before this call.
    return bind(parent);
  }

  @NonNull
  public static DynamicLayoutBindGoodsVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id to report.
    int id;
    missingId: {
      id = R.id.bg_bind_view;
      ShapeableImageView bindBg = ViewBindings.findChildViewById(rootView, id);
      if (bindBg == null) {
        break missingId;
      }

      id = R.id.iv_bind_check;
      AppCompatTextView bindCheck = ViewBindings.findChildViewById(rootView, id);
      if (bindCheck == null) {
        break missingId;
      }

      id = R.id.iv_bind_cover;
      ShapeableImageView bindCover = ViewBindings.findChildViewById(rootView, id);
      if (bindCover == null) {
        break missingId;
      }

      id = R.id.tv_bind_subtitle;
      AppCompatTextView bindSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bindSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_bind_title;
      AppCompatTextView bindTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindTitle == null) {
        break missingId;
      }

      return new DynamicLayoutBindGoodsVideoBinding(rootView, bindBg, bindCheck, bindCover,
          bindSubtitle, bindTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
