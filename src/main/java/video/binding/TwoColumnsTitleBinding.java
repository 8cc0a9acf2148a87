/*
 * Binds the two-column title layout, a LinearLayout root with two TextViews; inflate and
 * inflateAttached inflate it, and bind finds the two titles by id, throwing on the first one
 * missing.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

/**
 * This class contains a view binding of
 *
 * @see R.layout#video_include_two_clomuns_title
 */
public final class TwoColumnsTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  private TwoColumnsTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView titleOne,
      @NonNull TextView titleTwo) {
    this.rootView = rootView;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoColumnsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static TwoColumnsTitleBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated LinearLayout as the result; parent contributes only layout
    // params.
    View root = inflater.inflate(R.layout.video_include_two_clomuns_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoColumnsTitleBinding bind(@NonNull View rootView) {
    int id;
    // On a break the code skips the return and throws; id then holds tv_column_title1 or
    // tv_column_title2, whichever was found missing first.
    missingId: {
      id = R.id.tv_column_title1;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.tv_column_title2;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      // The root cast happens only after both titles are found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new TwoColumnsTitleBinding((LinearLayout) rootView, titleOne, titleTwo);
    }
    // The message reads "Missing required view with ID:" followed by the full resource name, for
    // example one ending in id/tv_column_title2 when only the second title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
