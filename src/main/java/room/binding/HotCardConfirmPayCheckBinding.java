package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * <p><b>对应的布局文件为：</b><code><em>live_item_hot_card_confirm_pay_check.xml</em></code></p>
 * <br>
 * <p><b>在对应的 xml 文件中需要包含以下 views:</b></p>
 * 
 * <table style="border-collapse: collapse; border-color: gray;">
 *     <tr style="background: lightgray;">
 *         <th style="padding: 0.5rem; border: 2px solid gray">Java 字段名</th>
 *         <th style="padding: 0.5rem; border: 2px solid gray">View的类型</th>
 *         <th style="padding: 0.5rem; border: 2px solid gray">View的Id</th>
 *     </tr>
 *     <tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">checkBox</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link AppCompatCheckBox}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">cb_check</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">nameText</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link AppCompatTextView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">tv_name</td>
 *     </tr>
 * </table>
 *
 * @see ViewBinding
 */
public final class HotCardConfirmPayCheckBinding implements ViewBinding {
  /**
   * Always the layout root, which bind casts to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView nameText;

  private HotCardConfirmPayCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotCardConfirmPayCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotCardConfirmPayCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params. Attaching is done
    // separately so that the layout root, not parent, is bound.
    View root = inflater.inflate(R.layout.live_item_hot_card_confirm_pay_check, parent, false);
    // Requires parent to be non-null when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotCardConfirmPayCheckBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The check box is looked up first, so if both views are missing only cb_check is reported.
    missingId: {
      id = R.id.cb_check;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The search is limited to rootView's descendants. The same tv_name ID used in other layouts
      // does not clash, as long as this layout holds a single tv_name.
      id = R.id.tv_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // A root other than ConstraintLayout throws ClassCastException here.
      return new HotCardConfirmPayCheckBinding((ConstraintLayout) rootView, checkBox, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
