/*
 * Inflates or binds the radio_fragment_danmaku_filter_dialog layout, exposing its ConstraintLayout
 * root with a KilaTabLayout, a title TextView and a ViewPager. The inflate overloads end in bind,
 * which looks up the three children by id in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.radio.R;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class DanmakuFilterDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names differ from the layout ids: titleText comes from tv_title_danmaku_filter and
   * danmakuPager from vp_danmaku_filter.
   */
  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager danmakuPager;

  private DanmakuFilterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull KilaTabLayout tabLayout, @NonNull TextView titleText,
      @NonNull ViewPager danmakuPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.danmakuPager = danmakuPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DanmakuFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmakuFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attach is false and addView below does the
    // attaching when asked.
    View root = inflater.inflate(R.layout.radio_fragment_danmaku_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmakuFilterDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // If tab_layout is missing, the block breaks with id still R.id.tab_layout and neither the
      // title nor the pager is looked up.
      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title_danmaku_filter;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vp_danmaku_filter;
      // The result is assigned with an unchecked cast, so a view of another class at
      // vp_danmaku_filter throws ClassCastException rather than the missing-view error.
      ViewPager danmakuPager = ViewBindings.findChildViewById(rootView, id);
      if (danmakuPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DanmakuFilterDialogBinding((ConstraintLayout) rootView, tabLayout, titleText,
          danmakuPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
