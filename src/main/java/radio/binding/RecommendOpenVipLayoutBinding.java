/*
 * Binds the recommend-open-vip layout, whose background image, close and open icons, and title and
 * text views are added directly into a caller-supplied parent. inflate takes a required parent,
 * inflates the layout into it and binds that parent, so getRoot returns the parent rather than a
 * new view. bind locates all five children among the root's descendants and throws on the first
 * missing ID.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class RecommendOpenVipLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller supplied, not a view
   * from this layout.
   */
  @NonNull
  private final View root;

  /**
   * The assignment in bind enforces ShapeableImageView for the background; another class under
   * that ID fails with a ClassCastException.
   */
  @NonNull
  public final ShapeableImageView bgRecommendOpenVip;

  @NonNull
  public final ImageView ivCloseRecommendOpenVip;

  @NonNull
  public final ImageView ivOpenRecommendOpenVip;

  @NonNull
  public final TextView tvTextRecommendOpenVip;

  @NonNull
  public final TextView tvTitleRecommendOpenVip;

  private RecommendOpenVipLayoutBinding(@NonNull View root,
      @NonNull ShapeableImageView bgRecommendOpenVip,
      @NonNull ImageView ivCloseRecommendOpenVip, @NonNull ImageView ivOpenRecommendOpenVip,
      @NonNull TextView tvTextRecommendOpenVip, @NonNull TextView tvTitleRecommendOpenVip) {
    this.root = root;
    this.bgRecommendOpenVip = bgRecommendOpenVip;
    this.ivCloseRecommendOpenVip = ivCloseRecommendOpenVip;
    this.ivOpenRecommendOpenVip = ivOpenRecommendOpenVip;
    this.tvTextRecommendOpenVip = tvTextRecommendOpenVip;
    this.tvTitleRecommendOpenVip = tvTitleRecommendOpenVip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RecommendOpenVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected explicitly with a
    // NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches the views to parent. Passing parent to bind then makes it the
    // root, and the lookups cover all of parent's descendants, including any views it held before.
    inflater.inflate(R.layout.radio_layout_recommend_open_vip, parent);
    return bind(parent);
  }

  @NonNull
  public static RecommendOpenVipLayoutBinding bind(@NonNull View rootView) {
    // Lookups run in field-declaration order, and the first missing ID ends bind with a
    // NullPointerException naming it.
    @SuppressWarnings("NullableProblems")
    com.google.android.material.imageview.ShapeableImageView bgRecommendOpenVip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.bg_recommend_open_vip);
    if (bgRecommendOpenVip == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.bg_recommend_open_vip)
      ));
    }

    @SuppressWarnings("NullableProblems")
    android.widget.ImageView ivCloseRecommendOpenVip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.iv_close_recommend_open_vip);
    if (ivCloseRecommendOpenVip == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.iv_close_recommend_open_vip)
      ));
    }

    @SuppressWarnings("NullableProblems")
    android.widget.ImageView ivOpenRecommendOpenVip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.iv_open_recommend_open_vip);
    if (ivOpenRecommendOpenVip == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.iv_open_recommend_open_vip)
      ));
    }

    @SuppressWarnings("NullableProblems")
    android.widget.TextView tvTextRecommendOpenVip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.tv_text_recommend_open_vip);
    if (tvTextRecommendOpenVip == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.tv_text_recommend_open_vip)
      ));
    }

    @SuppressWarnings("NullableProblems")
    android.widget.TextView tvTitleRecommendOpenVip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.tv_title_recommend_open_vip);
    if (tvTitleRecommendOpenVip == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.tv_title_recommend_open_vip)
      ));
    }

    // No cast is needed because the root is kept as a plain View, so bind accepts a root of any
    // container type.
    return new RecommendOpenVipLayoutBinding(rootView,
        bgRecommendOpenVip,
        ivCloseRecommendOpenVip,
        ivOpenRecommendOpenVip,
        tvTextRecommendOpenVip,
        tvTitleRecommendOpenVip);
    }
}
