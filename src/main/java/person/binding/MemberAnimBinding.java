/*
 * Binds the member animation layout, which is inflated straight into a parent the caller supplies
 * rather than into a root of its own. inflate adds the layout's views to parent and then binds
 * against parent, so getRoot returns that parent and the six required children are searched
 * beneath it. A missing child makes bind throw NullPointerException naming its resource id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class MemberAnimBinding implements ViewBinding {
  /**
   * Held as a plain View because it is whatever container was passed to inflate or bind; no cast
   * is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView beanAnimImage;

  @NonNull
  public final View endView;

  @NonNull
  public final View startViewNoble;

  @NonNull
  public final View startViewVip;

  @NonNull
  public final TextView getBeanSuccessText;

  @NonNull
  public final View ballAnimView;

  private MemberAnimBinding(@NonNull View rootView, @NonNull ImageView beanAnimImage,
      @NonNull View endView, @NonNull View startViewNoble, @NonNull View startViewVip,
      @NonNull TextView getBeanSuccessText, @NonNull View ballAnimView) {
    this.rootView = rootView;
    this.beanAnimImage = beanAnimImage;
    this.endView = endView;
    this.startViewNoble = startViewNoble;
    this.startViewVip = startViewVip;
    this.getBeanSuccessText = getBeanSuccessText;
    this.ballAnimView = ballAnimView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberAnimBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory here: without it there is no view to attach the layout to or to use as
    // the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no separate addView step
    // is needed. Calling inflate twice on one parent adds a second copy.
    inflater.inflate(R.layout.person_layout_member_anim_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberAnimBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // The first absent id among iv_bean_anim, iv_end_view, iv_start_view_noble,
      // iv_start_view_vip, tv_vip_get_bean_success and view_ball_anim is left in id and reported
      // by the exception.
      id = R.id.iv_bean_anim;
      ImageView beanAnimImage = ViewBindings.findChildViewById(rootView, id);
      if (beanAnimImage == null) {
        break missingId;
      }

      id = R.id.iv_end_view;
      View endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.iv_start_view_noble;
      View startViewNoble = ViewBindings.findChildViewById(rootView, id);
      if (startViewNoble == null) {
        break missingId;
      }

      id = R.id.iv_start_view_vip;
      View startViewVip = ViewBindings.findChildViewById(rootView, id);
      if (startViewVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_get_bean_success;
      TextView getBeanSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (getBeanSuccessText == null) {
        break missingId;
      }

      id = R.id.view_ball_anim;
      View ballAnimView = ViewBindings.findChildViewById(rootView, id);
      if (ballAnimView == null) {
        break missingId;
      }

      return new MemberAnimBinding(rootView, beanAnimImage, endView, startViewNoble, startViewVip,
          getBeanSuccessText, ballAnimView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
