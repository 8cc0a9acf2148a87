/*
 * Exposes the close button and three text views of the recover-tips layout. Its views are inflated
 * directly into a required parent rather than under a root of their own. inflate adds them to
 * parent and then binds parent, so getRoot returns that parent view; bind can also be called on
 * any view that already contains the four IDs. Lookup stops at the first absent ID.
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

public final class RecoverTipsPopBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView jumpText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tipsText;

  private RecoverTipsPopBinding(@NonNull View root, @NonNull ImageView closeButton,
      @NonNull TextView jumpText, @NonNull TextView timeText, @NonNull TextView tipsText) {
    this.root = root;
    this.closeButton = closeButton;
    this.jumpText = jumpText;
    this.timeText = timeText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RecoverTipsPopBinding bind(@NonNull View rootView) {
    // closeButton
    int idCloseButton = R.id.iv_close;
    // The order is iv_close, tv_jump, tv_time, tv_tips. With tv_time and tv_tips both absent, only
    // tv_time is named in the exception.
    ImageView closeButton = ViewBindings.findChildViewById(rootView, idCloseButton);
    if (closeButton == null) {
      String missingId = rootView.getResources().getResourceName(idCloseButton);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // jumpText
    int idJumpText = R.id.tv_jump;
    TextView jumpText = ViewBindings.findChildViewById(rootView, idJumpText);
    if (jumpText == null) {
      String missingId = rootView.getResources().getResourceName(idJumpText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // timeText
    int idTimeText = R.id.tv_time;
    TextView timeText = ViewBindings.findChildViewById(rootView, idTimeText);
    if (timeText == null) {
      String missingId = rootView.getResources().getResourceName(idTimeText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // tipsText
    int idTipsText = R.id.tv_tips;
    TextView tipsText = ViewBindings.findChildViewById(rootView, idTipsText);
    if (tipsText == null) {
      String missingId = rootView.getResources().getResourceName(idTipsText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is kept as a plain View with no cast. Any view type works as the root as long as
    // the four children are found under it.
    return new RecoverTipsPopBinding(rootView, closeButton, jumpText, timeText, tipsText);
  }

  @NonNull
  public static RecoverTipsPopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because this form has no detached path: the views must land in parent,
    // which bind then uses as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.radio_view_recover_tips_pop, parent);
    return bind(parent);
  }
}
