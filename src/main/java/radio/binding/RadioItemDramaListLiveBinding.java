/*
 * Binds the radio_item_drama_list_live layout, a ConstraintLayout with two icons and three text
 * views, to typed fields. Both inflate overloads inflate detached and attach to parent only on
 * request, then hand the root to bind. bind finds each child by id in a fixed order; the first
 * absent one stops the search and is named in a thrown NullPointerException.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioItemDramaListLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView livingIcon;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView newText;

  private RadioItemDramaListLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView livingIcon, @NonNull ImageView typeIcon, @NonNull TextView timeText,
      @NonNull TextView titleText, @NonNull TextView newText) {
    this.rootView = rootView;
    this.livingIcon = livingIcon;
    this.typeIcon = typeIcon;
    this.timeText = timeText;
    this.titleText = titleText;
    this.newText = newText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemDramaListLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemDramaListLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the addView below does it instead, so attachToParent
    // set to true with a null parent cannot work.
    View root = inflater.inflate(R.layout.radio_item_drama_list_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemDramaListLiveBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id gets reported: the first absent view wins, and later ids
    // are never searched.
    missingId: {
      id = R.id.iv_drama_playing_living;
      ImageView livingIcon = ViewBindings.findChildViewById(rootView, id);
      if (livingIcon == null) {
        break missingId;
      }

      id = R.id.iv_drama_playing_type;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.tv_drama_playing_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_drama_playing_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView newText = ViewBindings.findChildViewById(rootView, id);
      if (newText == null) {
        break missingId;
      }

      // All five children were found; the root is cast to ConstraintLayout only now, so a wrong
      // root type shows up only after every lookup has succeeded.
      return new RadioItemDramaListLiveBinding((ConstraintLayout) rootView, livingIcon, typeIcon,
          timeText, titleText, newText);
    }
    // For example, if only tv_new is absent, the first four lookups pass, id ends as R.id.tv_new,
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
