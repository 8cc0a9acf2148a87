/*
 * Binds the card type badge used in search items: a LinearLayout root holding a symbol container,
 * a symbol icon and a symbol label. inflate builds the layout and passes its root to bind. bind
 * looks up the three ids in order and returns the binding only if all are found; otherwise it
 * throws with the first missing id's name.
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

public final class SearchCardTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout symbolContainer;

  @NonNull
  public final ImageView symbolIcon;

  @NonNull
  public final TextView symbolText;

  private SearchCardTypeBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout symbolContainer, @NonNull ImageView symbolIcon,
      @NonNull TextView symbolText) {
    this.root = root;
    this.symbolContainer = symbolContainer;
    this.symbolIcon = symbolIcon;
    this.symbolText = symbolText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_item_layout_card_type, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps the inflater's return
    // value as the layout's own root instead of the parent. parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCardTypeBinding bind(@NonNull View rootView) {
    // A lookup that finds no view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.fl_avg_novel_symbol_container;
      LinearLayout symbolContainer = ViewBindings.findChildViewById(rootView, id);
      if (symbolContainer == null) {
        break missingId;
      }

      id = R.id.iv_card_type_symbol;
      ImageView symbolIcon = ViewBindings.findChildViewById(rootView, id);
      if (symbolIcon == null) {
        break missingId;
      }

      id = R.id.tv_card_type_symbol;
      TextView symbolText = ViewBindings.findChildViewById(rootView, id);
      if (symbolText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new SearchCardTypeBinding((LinearLayout) rootView, symbolContainer, symbolIcon,
          symbolText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
