/*
 * Wraps a layout whose root view is itself the card, so there is nothing to look up by id. bind
 * casts the given view and stores it twice, once as the root and once as card, so both fields
 * refer to the same object.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.recommendv2.view.InfiniteRadioCardViewV2;

public final class InfiniteRadioItemBinding implements ViewBinding {
  @NonNull
  private final InfiniteRadioCardViewV2 root;

  @NonNull
  public final InfiniteRadioCardViewV2 card;

  private InfiniteRadioItemBinding(@NonNull InfiniteRadioCardViewV2 root,
      @NonNull InfiniteRadioCardViewV2 card) {
    this.root = root;
    this.card = card;
  }

  @Override
  @NonNull
  public InfiniteRadioCardViewV2 getRoot() {
    return root;
  }

  @NonNull
  public static InfiniteRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfiniteRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the view is added to parent below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.radio_item_infinite_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfiniteRadioItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException; there are no child views to
    // check.
    InfiniteRadioCardViewV2 card = (InfiniteRadioCardViewV2) rootView;

    return new InfiniteRadioItemBinding(card, card);
  }
}
