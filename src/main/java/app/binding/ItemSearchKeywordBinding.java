/*
 * Holds the content text, icon and index text of a search keyword item laid out in a
 * ConstraintLayout. The inflate overloads create the layout and pass its root to bind. bind checks
 * the three ids in order and returns a filled holder or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class ItemSearchKeywordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView keywordContent;

  @NonNull
  public final ImageView keywordIcon;

  @NonNull
  public final TextView keywordIndex;

  private ItemSearchKeywordBinding(@NonNull ConstraintLayout root,
      @NonNull TextView keywordContent, @NonNull ImageView keywordIcon,
      @NonNull TextView keywordIndex) {
    this.root = root;
    this.keywordContent = keywordContent;
    this.keywordIcon = keywordIcon;
    this.keywordIndex = keywordIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSearchKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached by addView afterwards, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_keyword_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchKeywordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id to report.
    int id;
    // If search_tv_keyword_icon is absent, the content lookup has already passed and id holds the
    // icon id, so the index lookup is never made.
    missingId: {
      id = R.id.search_tv_keyword_content;
      TextView keywordContent = ViewBindings.findChildViewById(rootView, id);
      if (keywordContent == null) {
        break missingId;
      }

      id = R.id.search_tv_keyword_icon;
      ImageView keywordIcon = ViewBindings.findChildViewById(rootView, id);
      if (keywordIcon == null) {
        break missingId;
      }

      id = R.id.search_tv_keyword_index;
      TextView keywordIndex = ViewBindings.findChildViewById(rootView, id);
      if (keywordIndex == null) {
        break missingId;
      }

      return new ItemSearchKeywordBinding((ConstraintLayout) rootView, keywordContent, keywordIcon,
          keywordIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
