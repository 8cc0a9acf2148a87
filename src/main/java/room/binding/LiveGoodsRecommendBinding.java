/*
 * Binds the live_goods_recommend_layout views into a caller-supplied parent rather than a root of
 * their own. inflate adds the layout's children straight into parent and then runs bind on parent
 * itself. The stored root is therefore that parent, and the five children are looked up beneath
 * it. bind throws with the resource name of the first child it cannot find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.room.view.CartGoodsRecommendBtn;

public final class LiveGoodsRecommendBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivGoods;

  @NonNull
  public final CartGoodsRecommendBtn recommendBtn;

  @NonNull
  public final AppCompatTextView tvGoodsName;

  @NonNull
  public final TextView tvNum;

  private LiveGoodsRecommendBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull ShapeableImageView ivGoods, @NonNull CartGoodsRecommendBtn recommendBtn,
      @NonNull AppCompatTextView tvGoodsName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGoods = ivGoods;
    this.recommendBtn = recommendBtn;
    this.tvGoodsName = tvGoodsName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGoodsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime, so a null parent fails here, before
    // any inflation, with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the inflated views become parent's children.
    // The returned view is parent itself and is not needed.
    inflater.inflate(R.layout.live_goods_recommend_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveGoodsRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ShapeableImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.recommend_btn;
      CartGoodsRecommendBtn recommendBtn = ViewBindings.findChildViewById(rootView, id);
      if (recommendBtn == null) {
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

      return new LiveGoodsRecommendBinding(rootView, ivClose, ivGoods, recommendBtn, tvGoodsName, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
