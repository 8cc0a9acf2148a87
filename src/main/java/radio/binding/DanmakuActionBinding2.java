/*
 * Holds the three action texts of the radio_layout_danma_action_normal layout (add, filter and
 * report) together with its ConstraintLayout root. Both inflate methods lead into bind. bind
 * resolves each text by id under the root and builds the holder only when every one is present;
 * otherwise it throws with the resource name of the first id that was not found.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DanmakuActionBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a separate child: bind fills it with the root view itself, so this field and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout danmakuLayout;

  @NonNull
  public final AppCompatTextView addText;

  @NonNull
  public final AppCompatTextView filterText;

  @NonNull
  public final AppCompatTextView reportText;

  private DanmakuActionBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout danmakuLayout, @NonNull AppCompatTextView addText,
      @NonNull AppCompatTextView filterText, @NonNull AppCompatTextView reportText) {
    this.rootView = rootView;
    this.danmakuLayout = danmakuLayout;
    this.addText = addText;
    this.filterText = filterText;
    this.reportText = reportText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DanmakuActionBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmakuActionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params at this point. Attaching is done below, so
    // inflate always returns a binding around the inflated root, and attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.radio_layout_danma_action_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmakuActionBinding2 bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is reused as danmakuLayout before any lookup, so a root of another type fails
      // with ClassCastException before the id checks run.
      ConstraintLayout danmakuLayout = (ConstraintLayout) rootView;

      id = R.id.tv_danmaku_add;
      AppCompatTextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tv_danmaku_filter;
      AppCompatTextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.tv_danmaku_report;
      AppCompatTextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      return new DanmakuActionBinding2((ConstraintLayout) rootView, danmakuLayout, addText,
          filterText, reportText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
