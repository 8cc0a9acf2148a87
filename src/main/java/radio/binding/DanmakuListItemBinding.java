/*
 * Inflates or binds the radio_item_danmaku_list row layout and exposes its ConstraintLayout root
 * with four ImageViews, two TextViews and a plain placeholder View. The inflate overloads end in
 * bind, which checks the seven child ids in a fixed order; only when every one is present is the
 * binding built, otherwise the first absent id is reported in a NullPointerException.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DanmakuListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivShield;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so any widget type at v_place_holder satisfies the lookup.
   */
  @NonNull
  public final View vPlaceHolder;

  private DanmakuListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivReport, @NonNull ImageView ivSelect, @NonNull ImageView ivShield,
      @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull View vPlaceHolder) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivReport = ivReport;
    this.ivSelect = ivSelect;
    this.ivShield = ivShield;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.vPlaceHolder = vPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DanmakuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmakuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends its layout-param type to the root without attaching; addView attaches only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.radio_item_danmaku_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmakuListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The order here decides which id gets reported: if iv_report and tv_time are both absent,
      // the break happens at iv_report and tv_time is never checked.
      id = R.id.iv_delete;
      // findChildViewById searches beneath rootView, so the root itself never matches an id.
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_shield;
      ImageView ivShield = ViewBindings.findChildViewById(rootView, id);
      if (ivShield == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // Assignment casts the found view to TextView; a view of another class at tv_content throws
      // ClassCastException instead of the missing-view error.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_place_holder;
      View vPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's positions; the four ImageView parameters
      // share a type, so swapping two would still compile yet bind the wrong icons.
      return new DanmakuListItemBinding((ConstraintLayout) rootView, ivDelete, ivReport, ivSelect,
          ivShield, tvContent, tvTime, vPlaceHolder);
    }
    // Reached only through a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
