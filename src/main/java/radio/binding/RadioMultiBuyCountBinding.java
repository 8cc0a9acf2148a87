/*
 * Binds the multi-buy count item: a single count TextView inside a FrameLayout root. inflate
 * builds the view unattached and passes it to bind. bind requires tv_multi_buy_count and otherwise
 * throws with that id's resource name.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.radio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioMultiBuyCountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView multiBuyCountText;

  private RadioMultiBuyCountBinding(@NonNull FrameLayout root,
      @NonNull TextView multiBuyCountText) {
    this.root = root;
    this.multiBuyCountText = multiBuyCountText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioMultiBuyCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioMultiBuyCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is only dereferenced when attachToParent is true.
    View root = inflater.inflate(R.layout.radio_item_multi_buy_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioMultiBuyCountBinding bind(@NonNull View rootView) {
    int id;
    // With one required child the labeled block has two outcomes: a null lookup breaks out to the
    // error path, and a hit returns the binding.
    missingId: {
      id = R.id.tv_multi_buy_count;
      TextView multiBuyCountText = ViewBindings.findChildViewById(rootView, id);
      if (multiBuyCountText == null) {
        break missingId;
      }

      return new RadioMultiBuyCountBinding((FrameLayout) rootView, multiBuyCountText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
