/*
 * Binds the layout_member_scroll_radio_view layout into a caller-supplied parent. The layout is
 * inflated and attached to that parent, and the parent itself becomes the binding root. bind then
 * finds the radio RecyclerView, the more text and the title text below that root, stopping at the
 * first absent id. There is no inflate without a parent, so these views always end up inside an
 * existing ViewGroup.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMemberScrollRadioBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent inflateInto received, or the view passed to bind.
   */
  @NonNull
  private final View root;

  @NonNull
  public final RecyclerView radioList;

  @NonNull
  public final TextView radioMoreText;

  @NonNull
  public final TextView radioTitleText;

  private LayoutMemberScrollRadioBinding(@NonNull View root, @NonNull RecyclerView radioList,
      @NonNull TextView radioMoreText, @NonNull TextView radioTitleText) {
    this.root = root;
    this.radioList = radioList;
    this.radioMoreText = radioMoreText;
    this.radioTitleText = radioTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMemberScrollRadioBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. bind is therefore given
    // parent rather than the inflate result, and getRoot returns parent.
    inflater.inflate(R.layout.layout_member_scroll_radio_view, parent);
             return bind(parent);
  }

  @NonNull
  public static LayoutMemberScrollRadioBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.rv_radio_container;
      RecyclerView radioList = ViewBindings.findChildViewById(rootView, id);
      if (radioList == null) {
        break missingId;
      }

      id = R.id.tv_radio_more;
      TextView radioMoreText = ViewBindings.findChildViewById(rootView, id);
      if (radioMoreText == null) {
        break missingId;
      }

      id = R.id.tv_radio_title;
      TextView radioTitleText = ViewBindings.findChildViewById(rootView, id);
      if (radioTitleText == null) {
        break missingId;
      }

      return new LayoutMemberScrollRadioBinding(rootView, radioList, radioMoreText,
          radioTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
