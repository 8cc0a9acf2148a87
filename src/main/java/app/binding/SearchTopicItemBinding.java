/*
 * Binds the item_search_topic_list layout, a ConstraintLayout row with a symbol image and a title
 * text. bind exposes the root twice, as getRoot() and as contentLayout. It then finds the two
 * children by id and returns the holder, or throws naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class SearchTopicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView symbolImage;

  @NonNull
  public final AppCompatTextView titleText;

  private SearchTopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView symbolImage,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.symbolImage = symbolImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. addView below attaches the root when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTopicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout is the root cast, not a lookup, so it cannot be missing. A root of another
      // type fails with ClassCastException instead.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_symbol;
      AppCompatImageView symbolImage = ViewBindings.findChildViewById(rootView, id);
      if (symbolImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Must be an AppCompatTextView; another view class under this id fails at the assignment.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SearchTopicItemBinding((ConstraintLayout) rootView, contentLayout, symbolImage,
          titleText);
    }
    // id holds the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
