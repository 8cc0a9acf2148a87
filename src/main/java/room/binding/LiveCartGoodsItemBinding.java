/*
 * Binds a live cart goods item whose views are inflated into a container the caller supplies,
 * rather than under a root of their own. inflateInto inflates R.layout.live_layout_cart_goods_item
 * straight into that container, then calls bind on it. The binding's root is therefore the
 * container, and the ten child views are looked up beneath it. bind can also be called alone on
 * any view that already holds those children; it throws a NullPointerException naming the first
 * missing ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.ui.taglist.FlowTagLayout;

public final class LiveCartGoodsItemBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller provides; bind applies
   * no cast to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btBuy;

  @NonNull
  public final Button btGoOnSale;

  @NonNull
  public final ImageButton btMore;

  @NonNull
  public final ShapeableImageView ivGoods;

  @NonNull
  public final LinearLayout llFuncArea;

  @NonNull
  public final FlowTagLayout tagView;

  @NonNull
  public final AppCompatTextView tvGoodsDesc;

  @NonNull
  public final AppCompatTextView tvGoodsName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final AppCompatTextView tvPrice;

  private LiveCartGoodsItemBinding(@NonNull View rootView, @NonNull Button btBuy,
      @NonNull Button btGoOnSale, @NonNull ImageButton btMore, @NonNull ShapeableImageView ivGoods,
      @NonNull LinearLayout llFuncArea, @NonNull FlowTagLayout tagView,
      @NonNull AppCompatTextView tvGoodsDesc, @NonNull AppCompatTextView tvGoodsName,
      @NonNull TextView tvNum, @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.btBuy = btBuy;
    this.btGoOnSale = btGoOnSale;
    this.btMore = btMore;
    this.ivGoods = ivGoods;
    this.llFuncArea = llFuncArea;
    this.tagView = tagView;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvGoodsName = tvGoodsName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The ten lookups run in declaration order from bt_buy to tv_price and stop at the first null,
   * so one failure reports a single ID even when several are missing.
   */
  @NonNull
  public static LiveCartGoodsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_buy;
      Button btBuy = ViewBindings.findChildViewById(rootView, id);
      if (btBuy == null) {
        break missingId;
      }

      id = R.id.bt_go_on_sale;
      Button btGoOnSale = ViewBindings.findChildViewById(rootView, id);
      if (btGoOnSale == null) {
        break missingId;
      }

      id = R.id.bt_more;
      ImageButton btMore = ViewBindings.findChildViewById(rootView, id);
      if (btMore == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ShapeableImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_func_area;
      LinearLayout llFuncArea = ViewBindings.findChildViewById(rootView, id);
      if (llFuncArea == null) {
        break missingId;
      }

      id = R.id.tag_view;
      FlowTagLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_goods_desc;
      AppCompatTextView tvGoodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      AppCompatTextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new LiveCartGoodsItemBinding(rootView, btBuy, btGoOnSale, btMore, ivGoods, llFuncArea,
          tagView, tvGoodsDesc, tvGoodsName, tvNum, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveCartGoodsItemBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup container) {
    // @NonNull is not enforced at runtime, so a null container is rejected here with a
    // NullPointerException whose message is parent, before any inflation happens.
    if (container == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the given root when it is non-null. The layout's views
    // are therefore added to container, and no separate root is returned for binding.
    inflater.inflate(R.layout.live_layout_cart_goods_item, container);
    // The binding's root is container itself, so getRoot returns the caller's view rather than a
    // view from the layout.
    return bind(container);
  }
}
