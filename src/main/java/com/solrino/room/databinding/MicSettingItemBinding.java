/*
 * Binds the mic_setting_item layout into a caller-supplied parent, which becomes the binding's
 * root. inflate requires a non-null parent, attaches the layout's content to it and then binds
 * against that same parent. bind resolves four required children by id: a plain View, an
 * OverlayImageView and two TextViews. It throws with the name of the first id not found.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.image.OverlayImageView;

public final class MicSettingItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final OverlayImageView check;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  private MicSettingItemBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull OverlayImageView check, @NonNull TextView desc, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.check = check;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MicSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected early because the parent is both the attach target and the search root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Called with a non-null root, so the content is attached to parent, and parent is what the
    // later lookups search.
    inflater.inflate(R.layout.mic_setting_item, parent);
    // If parent already holds views with these ids, for example from an earlier inflate into the
    // same container, the lookups may return those instead of the new ones.
    return bind(parent);
  }

  @NonNull
  public static MicSettingItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_mic_setting_check;
      OverlayImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.tv_mic_setting_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // desc and title are both TextView, so exchanging their two ids would compile and bind each
      // field to the other's view.
      id = R.id.tv_mic_setting_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MicSettingItemBinding(rootView, divider, check, desc, title);
    }
    // id still holds the failing lookup's id, and the message reports it by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
