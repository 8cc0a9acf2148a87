/*
 * Binds layout_live_rest_notice into a caller-supplied parent rather than a root of its own.
 * inflate adds the layout's views to parent and then binds against parent, so getRoot() returns
 * that container. bind finds a LinearLayout, an EditText and three TextViews by id beneath
 * whichever view it is given, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutLiveRestNoticeBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any View as root; through inflate it is the caller's
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout containerOptBtn;

  @NonNull
  public final EditText edtNoticeContent;

  @NonNull
  public final TextView tvNoticeEdit;

  @NonNull
  public final TextView tvNoticeSave;

  @NonNull
  public final TextView tvStartLiveNow;

  private LayoutLiveRestNoticeBinding(@NonNull View rootView,
      @NonNull LinearLayout containerOptBtn, @NonNull EditText edtNoticeContent,
      @NonNull TextView tvNoticeEdit, @NonNull TextView tvNoticeSave,
      @NonNull TextView tvStartLiveNow) {
    this.rootView = rootView;
    this.containerOptBtn = containerOptBtn;
    this.edtNoticeContent = edtNoticeContent;
    this.tvNoticeEdit = tvNoticeEdit;
    this.tvNoticeSave = tvNoticeSave;
    this.tvStartLiveNow = tvStartLiveNow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRestNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so this test makes a null parent fail at
    // once with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is given
    // parent and not a separate layout root.
    inflater.inflate(R.layout.layout_live_rest_notice, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLiveRestNoticeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.container_opt_btn;
      LinearLayout containerOptBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerOptBtn == null) {
        break missingId;
      }

      id = R.id.edt_notice_content;
      EditText edtNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (edtNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_notice_edit;
      TextView tvNoticeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeEdit == null) {
        break missingId;
      }

      id = R.id.tv_notice_save;
      TextView tvNoticeSave = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeSave == null) {
        break missingId;
      }

      id = R.id.tv_start_live_now;
      TextView tvStartLiveNow = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLiveNow == null) {
        break missingId;
      }

      // rootView is passed uncast, since no particular container type is required.
      return new LayoutLiveRestNoticeBinding(rootView, containerOptBtn, edtNoticeContent,
          tvNoticeEdit, tvNoticeSave, tvStartLiveNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
