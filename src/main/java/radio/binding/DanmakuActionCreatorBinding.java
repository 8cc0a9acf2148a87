/*
 * Binds the danmaku action panel layout and exposes its add, delete, filter and report text views
 * as typed fields. Inflation uses one layout resource and then calls bind, which resolves each
 * child by id and fails at once, naming the first absent child. The container field and the
 * private root refer to the same object, the inflated top-level view itself.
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

public final class DanmakuActionCreatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Not a separate child. bind assigns the root view here, so container is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tvDanmakuAdd;

  @NonNull
  public final AppCompatTextView tvDanmakuDelete;

  @NonNull
  public final AppCompatTextView tvDanmakuFilter;

  @NonNull
  public final AppCompatTextView tvDanmakuReport;

  private DanmakuActionCreatorBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView tvDanmakuAdd,
      @NonNull AppCompatTextView tvDanmakuDelete, @NonNull AppCompatTextView tvDanmakuFilter,
      @NonNull AppCompatTextView tvDanmakuReport) {
    this.root = root;
    this.container = container;
    this.tvDanmakuAdd = tvDanmakuAdd;
    this.tvDanmakuDelete = tvDanmakuDelete;
    this.tvDanmakuFilter = tvDanmakuFilter;
    this.tvDanmakuReport = tvDanmakuReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DanmakuActionCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmakuActionCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterwards only on request. parent may be null
    // unless attachToParent is true, in which case addView would throw.
    View root = inflater.inflate(R.layout.radio_layout_danma_action_creater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmakuActionCreatorBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_danmaku_add;
      AppCompatTextView tvDanmakuAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvDanmakuAdd == null) {
        break missingId;
      }

      id = R.id.tv_danmaku_delete;
      AppCompatTextView tvDanmakuDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDanmakuDelete == null) {
        break missingId;
      }

      id = R.id.tv_danmaku_filter;
      AppCompatTextView tvDanmakuFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvDanmakuFilter == null) {
        break missingId;
      }

      // Checked last, so if report and an earlier view are both absent, the message names the
      // earlier one.
      id = R.id.tv_danmaku_report;
      AppCompatTextView tvDanmakuReport = ViewBindings.findChildViewById(rootView, id);
      if (tvDanmakuReport == null) {
        break missingId;
      }

      return new DanmakuActionCreatorBinding((ConstraintLayout) rootView, container, tvDanmakuAdd,
          tvDanmakuDelete, tvDanmakuFilter, tvDanmakuReport);
    }
    // id holds the identifier of whichever lookup broke out of the block. getResourceName turns it
    // into its readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
