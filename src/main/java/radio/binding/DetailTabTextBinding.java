/*
 * Binds a tab layout whose LinearLayout root holds a lottery icon, a red-dot view and a text
 * label. bind looks up the three children in a fixed order, stops at the first one missing and
 * throws NullPointerException naming it. Otherwise it casts the root to LinearLayout and builds
 * the binding. The inflate overloads only create the view tree, optionally attach it, and pass its
 * root to bind.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DetailTabTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLottery;

  /**
   * Typed as plain View, so any view class carrying iv_red_dot satisfies the lookup.
   */
  @NonNull
  public final View ivRedDot;

  @NonNull
  public final TextView text;

  private DetailTabTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLottery,
      @NonNull View ivRedDot, @NonNull TextView text) {
    this.rootView = rootView;
    this.ivLottery = ivLottery;
    this.ivRedDot = ivRedDot;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params only; a true attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.radio_detail_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailTabTextBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so on break id holds the first missing child in the
    // order lottery icon, red dot, text.
    missingId: {
      id = R.id.iv_lottery;
      ImageView ivLottery = ViewBindings.findChildViewById(rootView, id);
      if (ivLottery == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      View ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      // The label uses the framework ID android.R.id.text1 rather than an app ID, so the layout
      // must give its TextView that ID; a missing one is reported with the android package in the
      // resource name.
      id = android.R.id.text1;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DetailTabTextBinding((LinearLayout) rootView, ivLottery, ivRedDot, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
