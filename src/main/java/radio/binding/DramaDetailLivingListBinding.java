/*
 * Binds a layout that is inflated straight into a container passed in by the caller, so the
 * container itself becomes the root of the binding. inflate adds the
 * radio_item_drama_detail_living_list views to parent and then runs bind on parent. bind must then
 * find the two line views, the living container and the more text among its children, or it throws
 * naming the first one missing.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DramaDetailLivingListBinding implements ViewBinding {
  /**
   * Typed as a plain View rather than a layout class, because it holds whatever container was
   * passed to inflate or bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  @NonNull
  public final LinearLayout livingContainer;

  @NonNull
  public final TextView moreText;

  private DramaDetailLivingListBinding(@NonNull View rootView, @NonNull View lineLeft,
      @NonNull View lineRight, @NonNull LinearLayout livingContainer,
      @NonNull TextView moreText) {
    this.rootView = rootView;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.livingContainer = livingContainer;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaDetailLivingListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent; a null parent is rejected up front with an exception
    // naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind is given parent
    // rather than the inflated result.
    inflater.inflate(R.layout.radio_item_drama_detail_living_list, parent);
    return bind(parent);
  }

  @NonNull
  public static DramaDetailLivingListBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.line_left;
      View lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_right;
      View lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.ll_living_container;
      LinearLayout livingContainer = ViewBindings.findChildViewById(rootView, id);
      if (livingContainer == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      return new DramaDetailLivingListBinding(rootView, lineLeft, lineRight, livingContainer,
          moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
