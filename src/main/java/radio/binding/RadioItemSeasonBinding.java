/*
 * Binds the radio_item_season layout, a FrameLayout root with a single title text, to typed
 * fields. inflate builds the layout detached, adds it to parent only on request, and calls bind.
 * bind uses the root as the content layout and finds the title by id, throwing a
 * NullPointerException if it is absent.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioItemSeasonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView seasonTitleText;

  private RadioItemSeasonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull TextView seasonTitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.seasonTitleText = seasonTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; with attachToParent true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_item_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemSeasonBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException first. contentLayout and getRoot then share one object.
    FrameLayout contentLayout = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_title_season;
      TextView seasonTitleText = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitleText == null) {
        break missingId;
      }

      return new RadioItemSeasonBinding((FrameLayout) rootView, contentLayout, seasonTitleText);
    }
    // tv_title_season is the only lookup, so it is the only name this message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
