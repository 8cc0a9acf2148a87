/*
 * View binding for a layout with a ConstraintLayout root: inflate inflates the layout without
 * attaching it, adds it to parent on request, then hands it to bind. bind finds the two image
 * views, the SignIconRelativeLayout and the CheckedTextView by id and keeps them, with the root,
 * in public final fields.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.sign.SignIconRelativeLayout;

public final class DialogSignEverydayPastItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ctvBgPast;

  @NonNull
  public final SignIconRelativeLayout ctvSignStar7;

  @NonNull
  public final AppCompatImageView ivSignPast;

  @NonNull
  public final CheckedTextView tvDayPast;

  private DialogSignEverydayPastItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ctvBgPast, @NonNull SignIconRelativeLayout ctvSignStar7,
      @NonNull AppCompatImageView ivSignPast, @NonNull CheckedTextView tvDayPast) {
    this.rootView = rootView;
    this.ctvBgPast = ctvBgPast;
    this.ctvSignStar7 = ctvSignStar7;
    this.ivSignPast = ivSignPast;
    this.tvDayPast = tvDayPast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignEverydayPastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignEverydayPastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the layout's own root rather than parent, while the
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_sigin_everyday_past_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignEverydayPastItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Each lookup writes its id before searching, so when a break leaves the block id holds the
    // first missing child, and later children are not checked.
    missingId: {
      id = R.id.ctv_bg_past;
      AppCompatImageView ctvBgPast = ViewBindings.findChildViewById(rootView, id);
      if (ctvBgPast == null) {
        break missingId;
      }

      id = R.id.ctv_sign_star_7;
      SignIconRelativeLayout ctvSignStar7 = ViewBindings.findChildViewById(rootView, id);
      if (ctvSignStar7 == null) {
        break missingId;
      }

      id = R.id.iv_sign_past;
      AppCompatImageView ivSignPast = ViewBindings.findChildViewById(rootView, id);
      if (ivSignPast == null) {
        break missingId;
      }

      id = R.id.tv_day_past;
      CheckedTextView tvDayPast = ViewBindings.findChildViewById(rootView, id);
      if (tvDayPast == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root cast requires the layout root to
      // be a ConstraintLayout.
      return new DialogSignEverydayPastItemBinding((ConstraintLayout) rootView, ctvBgPast,
          ctvSignStar7, ivSignPast, tvDayPast);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message,
    // e.g. one ending in id/tv_day_past.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
