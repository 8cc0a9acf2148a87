/*
 * Binds layout_member_radio_view, whose views are inflated straight into a caller-supplied parent
 * that then serves as the binding's root. No inflate runs without a parent: the only one attaches
 * to parent and then runs bind on parent itself. The radio container, the more label and the title
 * label are therefore searched among the parent's descendants.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class MemberRadioViewBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast: it is the parent from inflate, or whatever view was given
   * to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout radioContainer;

  @NonNull
  public final TextView moreView;

  @NonNull
  public final TextView titleView;

  private MemberRadioViewBinding(@NonNull View rootView, @NonNull LinearLayout radioContainer,
      @NonNull TextView moreView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.radioContainer = radioContainer;
    this.moreView = moreView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberRadioViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches to a non-null root, so the layout's views
    // become children of parent. bind therefore receives parent, not a separate inflated root.
    inflater.inflate(R.layout.layout_member_radio_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberRadioViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_radio_container;
      LinearLayout radioContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioContainer == null) {
        break missingId;
      }

      id = R.id.tv_radio_more;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.tv_radio_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new MemberRadioViewBinding(rootView, radioContainer, moreView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
