/*
 * Binds the memorial notice dialog layout: a background image, a scrollable notice area with its
 * text, a title and a confirm text. Callers either inflate it or bind an existing view. bind
 * resolves five ids in order and either returns an instance with all of them set or throws, naming
 * the first one that was absent.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class MemorialNoNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final NestedScrollView nsvNoticeContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvTitle;

  private MemorialNoNoticeBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView ivBackground, @NonNull NestedScrollView nsvNoticeContent,
      @NonNull TextView tvConfirm, @NonNull TextView tvNoticeContent, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivBackground = ivBackground;
    this.nsvNoticeContent = nsvNoticeContent;
    this.tvConfirm = tvConfirm;
    this.tvNoticeContent = tvNoticeContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MemorialNoNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemorialNoNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout's root as the view passed to bind. Attaching afterwards
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.radio_dialog_memorial_no_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemorialNoNoticeBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // Each lookup searches the descendants beneath rootView, so a view nested several levels
      // deep is found the same way as a direct child.
      id = R.id.nsv_notice_content;
      NestedScrollView nsvNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_notice_content;
      TextView tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      // The tv_title id also appears in other layouts here. The search is confined to rootView, so
      // only this layout's title can match.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a wrong root type surfaces
      // as ClassCastException only when no id is missing.
      return new MemorialNoNoticeBinding((ConstraintLayout) rootView, ivBackground,
          nsvNoticeContent, tvConfirm, tvNoticeContent, tvTitle);
    }
    // For instance, with tv_confirm absent the block exits at that check, id keeps
    // R.id.tv_confirm, and the two text lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
