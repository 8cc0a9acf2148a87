/*
 * Binds the thinking-process item layout, whose root must be a ConstraintLayout holding an
 * AiFAQsTextShimmerView, a RecyclerView and a TextView. The inflate overloads load the layout and
 * pass the root to bind. bind looks the three children up in a fixed order and builds the binding
 * only if all are found. The first absent child stops the search, and its ID is the one named in
 * the thrown exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.ai.faqs.thinking.view.AiFAQsTextShimmerView;
import com.solrino.collect.R;

public final class AiFaqsThinkingProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AiFAQsTextShimmerView thinkingLightIcon;

  @NonNull
  public final RecyclerView thinkingContent;

  @NonNull
  public final TextView thinkingTitle;

  private AiFaqsThinkingProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AiFAQsTextShimmerView thinkingLightIcon, @NonNull RecyclerView thinkingContent,
      @NonNull TextView thinkingTitle) {
    this.rootView = rootView;
    this.thinkingLightIcon = thinkingLightIcon;
    this.thinkingContent = thinkingContent;
    this.thinkingTitle = thinkingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFaqsThinkingProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFaqsThinkingProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that fit it; it is attached
    // below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_faqs_item_thinking_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFaqsThinkingProcessBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID in id.
    int id;
    missingId: {
      id = R.id.iv_ai_faqs_thinking_light_icon;
      // findChildViewById yields null when no child of rootView has this ID, which is what sends
      // control to the throw.
      AiFAQsTextShimmerView thinkingLightIcon = ViewBindings.findChildViewById(rootView, id);
      if (thinkingLightIcon == null) {
        break missingId;
      }

      id = R.id.rv_ai_faqs_thinking_content;
      RecyclerView thinkingContent = ViewBindings.findChildViewById(rootView, id);
      if (thinkingContent == null) {
        break missingId;
      }

      id = R.id.tv_ai_faqs_thinking_title;
      TextView thinkingTitle = ViewBindings.findChildViewById(rootView, id);
      if (thinkingTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrongly typed root.
      return new AiFaqsThinkingProcessBinding((ConstraintLayout) rootView, thinkingLightIcon,
          thinkingContent, thinkingTitle);
    }
    // Turns the int ID into its resource name rather than a bare number; a missing title, for
    // example, gives a message ending in id/tv_ai_faqs_thinking_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
