/*
 * Binds the recommend view layout, a LinearLayout root holding a RecyclerView and a text view.
 * bind checks the list first and then the text, and throws naming the first missing id. Only when
 * both are found does it return a binding that keeps them.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class ReadInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final TextView emptyText;

  private ReadInfoBinding(@NonNull LinearLayout root, @NonNull RecyclerView recommendList,
      @NonNull TextView emptyText) {
    this.root = root;
    this.recommendList = recommendList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root for bind; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.radio_layout_recommend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_radio_recommend;
      RecyclerView recommendList = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.tv_radio_recommend_empty;
      // If the list was found but this text is missing, id now holds R.id.tv_radio_recommend_empty
      // and the exit below names it.
      TextView emptyText = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (emptyText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ReadInfoBinding((LinearLayout) rootView, recommendList, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
