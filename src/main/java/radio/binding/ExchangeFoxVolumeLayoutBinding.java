/*
 * Binds the radio_layout_exchange_fox_volume_layout tree, whose root is an RCLinearLayout, to
 * typed fields holding five text views. inflate produces the tree and bind collects the children
 * from it. The layout field and getRoot both return that same root object. bind looks the children
 * up in the order tv_balance, tv_content, tv_info, tv_number, tv_submit. The first absent one ends
 * the search with a NullPointerException naming it.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.ui.round.RCLinearLayout;

public final class ExchangeFoxVolumeLayoutBinding implements ViewBinding {
  @NonNull
  private final RCLinearLayout rootView;

  /**
   * This is the same object as the private root, exposed as a public field so callers can reach
   * the root without getRoot.
   */
  @NonNull
  public final RCLinearLayout layout;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSubmit;

  private ExchangeFoxVolumeLayoutBinding(@NonNull RCLinearLayout rootView,
      @NonNull RCLinearLayout layout, @NonNull TextView tvBalance, @NonNull TextView tvContent,
      @NonNull TextView tvInfo, @NonNull TextView tvNumber, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvBalance = tvBalance;
    this.tvContent = tvContent;
    this.tvInfo = tvInfo;
    this.tvNumber = tvNumber;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RCLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeFoxVolumeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeFoxVolumeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_layout_exchange_fox_volume_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeFoxVolumeLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // Unlike the child lookups, this cast runs before any id is set. A root of another type
      // therefore fails with ClassCastException rather than the missing-view error.
      RCLinearLayout layout = (RCLinearLayout) rootView;

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts yield the same object as
      // layout.
      return new ExchangeFoxVolumeLayoutBinding((RCLinearLayout) rootView, layout, tvBalance,
          tvContent, tvInfo, tvNumber, tvSubmit);
    }
    // For example, if only tv_number is absent, the three earlier lookups pass, tv_submit is never
    // searched and the message names tv_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
