/*
 * Binds the radio_view_claim_record layout, an arrow icon and four text views, to typed fields.
 * inflate requires a parent, expands the layout straight into it, and passes that parent to bind,
 * so the parent serves as the root. bind looks up the five children in a fixed order and builds
 * the binding only if all are present. The first missing one is reported by name in a thrown
 * NullPointerException.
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

import com.solrino.radio.R;

public final class RadioViewClaimRecordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView memorialArrow;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView createDateText;

  @NonNull
  public final TextView linkStatusText;

  @NonNull
  public final TextView sendCountText;

  private RadioViewClaimRecordBinding(@NonNull View rootView, @NonNull ImageView memorialArrow,
      @NonNull TextView copyText, @NonNull TextView createDateText,
      @NonNull TextView linkStatusText, @NonNull TextView sendCountText) {
    this.rootView = rootView;
    this.memorialArrow = memorialArrow;
    this.copyText = copyText;
    this.createDateText = createDateText;
    this.linkStatusText = linkStatusText;
    this.sendCountText = sendCountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioViewClaimRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at run time, so a null parent is rejected here explicitly.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's content is attached to parent by this overload; the returned view is ignored,
    // and parent is what bind searches.
    inflater.inflate(R.layout.radio_view_claim_record, parent);
    return bind(parent);
  }

  @NonNull
  public static RadioViewClaimRecordBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id under test; leaving the labeled block early preserves it for the message
    // after the block.
    missingId: {
      id = R.id.iv_memorial_arrow;
      ImageView memorialArrow = ViewBindings.findChildViewById(rootView, id);
      if (memorialArrow == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.tv_create_date;
      TextView createDateText = ViewBindings.findChildViewById(rootView, id);
      if (createDateText == null) {
        break missingId;
      }

      id = R.id.tv_link_status;
      TextView linkStatusText = ViewBindings.findChildViewById(rootView, id);
      if (linkStatusText == null) {
        break missingId;
      }

      id = R.id.tv_send_count;
      TextView sendCountText = ViewBindings.findChildViewById(rootView, id);
      if (sendCountText == null) {
        break missingId;
      }

      // All five lookups succeeded; when reached through inflate, rootView is the caller's parent,
      // which getRoot later returns.
      return new RadioViewClaimRecordBinding(rootView, memorialArrow, copyText,
          createDateText, linkStatusText, sendCountText);
    }
    // For example, if tv_link_status is absent, the first three lookups pass, tv_send_count is
    // never searched, and the message names tv_link_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
