/*
 * Binds a header row layout whose root is a LinearLayout holding an icon and a title text view.
 * inflate builds the row detached, optionally adds it to a parent, and hands it to bind. bind
 * finds both children by id in order and wraps them together with the root.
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

public final class SearchItemAiAnswerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivAiAnswerIcon;

  @NonNull
  public final TextView tvAiAnswerTitle;

  private SearchItemAiAnswerHeaderBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivAiAnswerIcon, @NonNull TextView tvAiAnswerTitle) {
    this.root = root;
    this.ivAiAnswerIcon = ivAiAnswerIcon;
    this.tvAiAnswerTitle = tvAiAnswerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchItemAiAnswerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached; the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemAiAnswerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_item_ai_answer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemAiAnswerHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_ai_answer_icon;
      ImageView ivAiAnswerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAiAnswerIcon == null) {
        break missingId;
      }

      // Checked only after the icon is found, so when both children are missing the exception
      // names iv_ai_answer_icon.
      id = R.id.tv_ai_answer_title;
      TextView tvAiAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAnswerTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root, which is what lets getRoot return that
      // narrower type.
      return new SearchItemAiAnswerHeaderBinding((LinearLayout) rootView, ivAiAnswerIcon, tvAiAnswerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
