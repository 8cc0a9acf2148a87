package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.room.R;
import com.solrino.ui.tablayout.KilaTabLayout;

/**
 * <p><b>对应的布局文件为：</b><code><em>live_dialog_interact.xml</em></code></p>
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
 *         <td style="padding: 0.5rem; border: 2px solid gray">tabLayout</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link KilaTabLayout}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">tab_layout</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">viewPager</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link ViewPager}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">vp_content</td>
 *     </tr>
 * </table>
 *
 * @see ViewBinding
 */
public final class InteractDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private InteractDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull KilaTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container until the caller adds it
   * somewhere.
   */
  @NonNull
  public static InteractDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching happens separately
    // below, which keeps the layout root as the bound view rather than parent.
    View root = inflater.inflate(R.layout.live_dialog_interact, parent, false);
    // attachToParent set to true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Only the first missing ID in lookup order is reported, so a layout lacking both views names
    // tab_layout.
    missingId: {
      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout. Any other root type throws ClassCastException
      // here, after both children were already found.
      return new InteractDialogBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
