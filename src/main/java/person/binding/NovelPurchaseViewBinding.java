/*
 * Binds the novel purchase row, a RelativeLayout with five texts: title, chapter, count, time and
 * a cancel-auto-unlock label. inflate builds the tree from novel_purchase_view and passes it to
 * bind, which resolves each text by id into a public final field. A missing text stops binding
 * with an exception naming that id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class NovelPurchaseViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView tvCancelAutoUnlock;

  @NonNull
  public final TextView tvPurchaseChapter;

  @NonNull
  public final TextView tvPurchaseCount;

  @NonNull
  public final TextView tvPurchaseTime;

  @NonNull
  public final TextView tvTitle;

  private NovelPurchaseViewBinding(@NonNull RelativeLayout root,
      @NonNull TextView tvCancelAutoUnlock, @NonNull TextView tvPurchaseChapter,
      @NonNull TextView tvPurchaseCount, @NonNull TextView tvPurchaseTime,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.tvCancelAutoUnlock = tvCancelAutoUnlock;
    this.tvPurchaseChapter = tvPurchaseChapter;
    this.tvPurchaseCount = tvPurchaseCount;
    this.tvPurchaseTime = tvPurchaseTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NovelPurchaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NovelPurchaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps bind working on the row's own root. A non-null parent still
    // contributes layout params, which matters when rows are sized by a list container.
    View root = inflater.inflate(R.layout.novel_purchase_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NovelPurchaseViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any null result breaks out with id holding that view's id. The cancel label is checked first
    // and the title last, so the message names the earliest missing view in that order.
    missingId: {
      id = R.id.tv_cancel_auto_unlock;
      TextView tvCancelAutoUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAutoUnlock == null) {
        break missingId;
      }

      id = R.id.tv_purchase_chapter;
      TextView tvPurchaseChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseChapter == null) {
        break missingId;
      }

      id = R.id.tv_purchase_count;
      TextView tvPurchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseCount == null) {
        break missingId;
      }

      id = R.id.tv_purchase_time;
      TextView tvPurchaseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast demands a RelativeLayout.
      return new NovelPurchaseViewBinding((RelativeLayout) rootView, tvCancelAutoUnlock,
          tvPurchaseChapter, tvPurchaseCount, tvPurchaseTime, tvTitle);
    }
    // Builds the message from the resource name, for example one ending in id/tv_purchase_time,
    // instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
