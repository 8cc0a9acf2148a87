/*
 * Gives typed access to item_guardiant_goods_layout, a RelativeLayout root with three TextViews.
 * Inflation first produces a detached tree and then runs bind. bind checks goods_name_tv,
 * tv_bottom and tv_center in that order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class GuardianGoodsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final TextView centerTv;

  private GuardianGoodsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView goodsNameTv, @NonNull TextView bottomTv, @NonNull TextView centerTv) {
    this.rootView = rootView;
    this.goodsNameTv = goodsNameTv;
    this.bottomTv = bottomTv;
    this.centerTv = centerTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardianGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params to
    // the root without adding it; the addView call does the adding.
    View root = inflater.inflate(R.layout.item_guardiant_goods_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianGoodsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.goods_name_tv;
      // The lookup's return type is inferred from the variable. A view with this id that is not a
      // TextView therefore fails with ClassCastException, not with the missing-view message.
      TextView goodsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView centerTv = ViewBindings.findChildViewById(rootView, id);
      if (centerTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other type throws ClassCastException, and only
      // after all three lookups have succeeded.
      return new GuardianGoodsItemBinding((RelativeLayout) rootView, goodsNameTv, bottomTv,
          centerTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
