/*
 * Binds a list item layout whose views are inflated straight into a caller-supplied parent, so
 * that parent serves as the root. inflate adds the layout's children to parent, and bind then
 * looks up seven required views beneath that root in a fixed order, among them a barrier, a
 * guideline and the place info view. The first id not found ends the lookup and is reported
 * through a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.collect.search.item.shops.SearchCardPlaceInfoView;

public final class SearchPlaceItemBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final LinearLayout llGoods;

  @NonNull
  public final SearchCardPlaceInfoView placeInfo;

  @NonNull
  public final TextView tvName;

  private SearchPlaceItemBinding(@NonNull View root, @NonNull Barrier bottomBarrier,
      @NonNull View divider, @NonNull Guideline guideRight, @NonNull ShapeableImageView ivLogo,
      @NonNull LinearLayout llGoods, @NonNull SearchCardPlaceInfoView placeInfo,
      @NonNull TextView tvName) {
    this.root = root;
    this.bottomBarrier = bottomBarrier;
    this.divider = divider;
    this.guideRight = guideRight;
    this.ivLogo = ivLogo;
    this.llGoods = llGoods;
    this.placeInfo = placeInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Only a two-argument overload exists because the layout is inflated directly into a real
   * parent.
   */
  @NonNull
  public static SearchPlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with an exception naming the parameter, since the
    // annotation alone does not stop null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent already holds them
    // when bind searches it.
    inflater.inflate(R.layout.search_layout_list_place_item, parent);
    // Binding parent makes it the root, so getRoot later returns the caller's own ViewGroup and
    // not a view from the layout file.
    return bind(parent);
  }

  @NonNull
  public static SearchPlaceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The id name liner_goods differs from the field name llGoods, and a missing view is
      // reported under the id name.
      id = R.id.liner_goods;
      LinearLayout llGoods = ViewBindings.findChildViewById(rootView, id);
      if (llGoods == null) {
        break missingId;
      }

      id = R.id.place_info;
      SearchCardPlaceInfoView placeInfo = ViewBindings.findChildViewById(rootView, id);
      if (placeInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is stored as a plain View without a cast, so here the root may be any view type.
      return new SearchPlaceItemBinding(rootView, bottomBarrier, divider, guideRight, ivLogo,
          llGoods, placeInfo, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
