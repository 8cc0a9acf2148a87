/*
 * Binds R.layout.layout_regift_list_view after inflating it straight into a parent the caller
 * gives, which then serves as the root. bind looks up a tip icon, a RecyclerView and a tip text,
 * in that order. It throws NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class RegiftListBinding implements ViewBinding {
  /**
   * Plain View because the root is whichever parent or view the caller supplied, not a type fixed
   * by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconRegiftListTips;

  @NonNull
  public final RecyclerView rvRegiftList;

  @NonNull
  public final TextView tvRegiftListTips;

  private RegiftListBinding(@NonNull View rootView, @NonNull ImageView iconRegiftListTips,
      @NonNull RecyclerView rvRegiftList, @NonNull TextView tvRegiftListTips) {
    this.rootView = rootView;
    this.iconRegiftListTips = iconRegiftListTips;
    this.rvRegiftList = rvRegiftList;
    this.tvRegiftListTips = tvRegiftListTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RegiftListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the annotation alone does not stop one at runtime and
    // the layout must be inflated into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, so bind then searches parent for them.
    inflater.inflate(R.layout.layout_regift_list_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RegiftListBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that the message after a break names the missing view;
    // a missing rv_regift_list, for example, leaves id there and tv_regift_list_tips is never
    // searched.
    int id;
    missingId: {
      id = R.id.icon_regift_list_tips;
      ImageView iconRegiftListTips = ViewBindings.findChildViewById(rootView, id);
      if (iconRegiftListTips == null) {
        break missingId;
      }

      id = R.id.rv_regift_list;
      RecyclerView rvRegiftList = ViewBindings.findChildViewById(rootView, id);
      if (rvRegiftList == null) {
        break missingId;
      }

      id = R.id.tv_regift_list_tips;
      TextView tvRegiftListTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRegiftListTips == null) {
        break missingId;
      }

      return new RegiftListBinding(rootView, iconRegiftListTips, rvRegiftList, tvRegiftListTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
