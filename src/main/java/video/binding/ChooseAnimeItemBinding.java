/*
 * Binds one row of the choose-anime list: a LinearLayout root with an index TextView and a title
 * TextView. inflate builds the row detached and passes it to bind, which looks up both text views
 * and fails with the resource name of a missing id. The container field and the root are the same
 * LinearLayout object.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.video.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ChooseAnimeItemBinding is generated from video_item_choose_anime.xml.
 */
public final class ChooseAnimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final TextView titleTv;

  private ChooseAnimeItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView indexTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.container = container;
    this.indexTv = indexTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseAnimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseAnimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false returns the row itself, which bind needs as its root;
    // parent contributes only layout parameters.
    View root = inflater.inflate(R.layout.video_item_choose_anime, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseAnimeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.index_tv;
      TextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      // container is the root itself, not a child lookup, so it cannot be missing; if the root is
      // not a LinearLayout this cast throws ClassCastException before title_tv is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is passed twice: once as the private root and once as the public container field.
      return new ChooseAnimeItemBinding((LinearLayout) rootView, container, indexTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
