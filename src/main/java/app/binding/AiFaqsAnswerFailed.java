/*
 * Inflates one layout and wraps its LinearLayout root together with a failure TextView and a retry
 * ImageView, so callers reach those views through fields instead of repeated lookups. Both inflate
 * overloads end in bind, which resolves each child by ID. It builds the instance only when every
 * view is present, and otherwise throws an exception naming the missing ID.
 */
package app.binding;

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

import com.solrino.collect.R;

public final class AiFaqsAnswerFailed implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView failedText;

  @NonNull
  public final ImageView retryIcon;

  private AiFaqsAnswerFailed(@NonNull LinearLayout rootView, @NonNull TextView failedText,
      @NonNull ImageView retryIcon) {
    this.rootView = rootView;
    this.failedText = failedText;
    this.retryIcon = retryIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFaqsAnswerFailed inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFaqsAnswerFailed inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards lets the parent supply layout params while this
    // method controls the attach step. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.ai_faqs_item_detail_answer_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFaqsAnswerFailed bind(@NonNull View rootView) {
    int id;
    // id holds the last ID tried when the block is left by a break, so the message names the first
    // view not found; if both views are absent, that is the retry icon.
    missingId: {
      id = R.id.iv_ai_faqs_answer_failed_retry;
      ImageView retryIcon = ViewBindings.findChildViewById(rootView, id);
      if (retryIcon == null) {
        break missingId;
      }

      id = R.id.tv_ai_faqs_answer_failed;
      TextView failedText = ViewBindings.findChildViewById(rootView, id);
      if (failedText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new AiFaqsAnswerFailed((LinearLayout) rootView, failedText, retryIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
