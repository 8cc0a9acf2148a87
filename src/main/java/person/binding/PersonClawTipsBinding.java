/*
 * Binds a tips layout whose views are placed straight into a caller-supplied parent, and then
 * treats that parent as the binding's root. bind finds the icon and four TextViews by id under
 * whatever view it receives, so it can also wrap a container that already holds these children. A
 * missing child stops the lookup at that id and raises an exception naming it.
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

public final class PersonClawTipsBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private PersonClawTipsBinding(@NonNull View root, @NonNull ImageView ivIcon,
      @NonNull TextView tvContent, @NonNull TextView tvSubmit, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvSubmit = tvSubmit;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * There is no attach flag because the layout is always attached to parent; the explicit check
   * turns a null parent into an immediate NullPointerException with the message "parent".
   */
  @NonNull
  public static PersonClawTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the views are already in the
    // hierarchy when bind runs; each call adds another set of them.
    inflater.inflate(R.layout.person_claw_tips_view, parent);
    // bind receives parent, not the inflate result, so getRoot returns the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static PersonClawTipsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is applied here, so the root can be a View of any type.
      return new PersonClawTipsBinding(rootView, ivIcon, tvContent, tvSubmit, tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
