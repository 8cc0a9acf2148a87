/*
 * Wraps the cover, symbol and title views of the active radio layout so callers reach them as
 * typed fields instead of repeated ID lookups. The layout's views are inflated straight into a
 * caller-supplied parent, and bind then resolves each child under that parent, so the parent
 * itself is what getRoot returns. bind throws on the first required ID it cannot find and builds
 * the binding only when all three are present.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class ActiveRadioViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ImageView symbol;

  @NonNull
  public final TextView title;

  private ActiveRadioViewBinding(@NonNull View root, @NonNull ShapeableImageView cover,
      @NonNull ImageView symbol, @NonNull TextView title) {
    this.root = root;
    this.cover = cover;
    this.symbol = symbol;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActiveRadioViewBinding bind(@NonNull View rootView) {
    // cover
    int idCover = R.id.iv_cover;
    ShapeableImageView cover = ViewBindings.findChildViewById(rootView, idCover);
    if (cover == null) {
      String missingId = rootView.getResources().getResourceName(idCover);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // symbol
    int idSymbol = R.id.iv_symbol;
    ImageView symbol = ViewBindings.findChildViewById(rootView, idSymbol);
    if (symbol == null) {
      String missingId = rootView.getResources().getResourceName(idSymbol);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // title
    int idTitle = R.id.tv_title;
    TextView title = ViewBindings.findChildViewById(rootView, idTitle);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(idTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActiveRadioViewBinding(rootView, cover, symbol, title);
  }

  @NonNull
  public static ActiveRadioViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the layout's views to parent. That is why bind is given
    // parent rather than a separately inflated view.
    inflater.inflate(R.layout.radio_view_active_radio_view, parent);
    return bind(parent);
  }
}
