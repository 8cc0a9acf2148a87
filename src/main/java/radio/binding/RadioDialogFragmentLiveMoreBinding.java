/*
 * Binds the two text views of the radio_dialog_fragment_live_more layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree and hand it to bind. bind looks up
 * tv_cancel, then tv_not_like, and throws a NullPointerException naming whichever is missing
 * first.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioDialogFragmentLiveMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNotLike;

  private RadioDialogFragmentLiveMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvNotLike) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvNotLike = tvNotLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioDialogFragmentLiveMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioDialogFragmentLiveMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here. The view joins it only
    // through addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.radio_dialog_fragment_live_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioDialogFragmentLiveMoreBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If tv_cancel is found but tv_not_like is not, id has already been overwritten with
    // tv_not_like before the break, so the message names that one.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_not_like;
      TextView tvNotLike = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLike == null) {
        break missingId;
      }

      return new RadioDialogFragmentLiveMoreBinding((LinearLayout) rootView, tvCancel, tvNotLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
