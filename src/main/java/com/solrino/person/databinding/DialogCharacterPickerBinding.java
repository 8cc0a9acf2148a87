/*
 * Binds the dialog_character_picker tree: a LinearLayout root with cancel and save TextViews and
 * one PersonWheelPicker. Inflation goes through bind, which checks the three children in order. It
 * returns a binding only if all three are found, and otherwise throws, naming the first missing
 * id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.view.PersonWheelPicker;

public final class DialogCharacterPickerBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView cancelText;

@NonNull
public final TextView saveText;

@NonNull
public final PersonWheelPicker wheelPicker;

private DialogCharacterPickerBinding(@NonNull LinearLayout rootView,
    @NonNull TextView cancelText, @NonNull TextView saveText,
    @NonNull PersonWheelPicker wheelPicker) {
  this.rootView = rootView;
  this.cancelText = cancelText;
  this.saveText = saveText;
  this.wheelPicker = wheelPicker;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogCharacterPickerBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogCharacterPickerBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is false so the returned view is the layout root, while parent still shapes its
  // layout params. Attaching happens just below, after inflation.
  View root = inflater.inflate(R.layout.dialog_character_picker, parent, false);
  // A true flag needs a non-null parent, or addView throws.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogCharacterPickerBinding bind(@NonNull View rootView) {
  // Each lookup stores its id first, so a missing view can be reported by its resource name.
  int id;
  // The labeled block lets any failed lookup skip the return and fall through to the throw, with
  // id left at the failing resource.
  missingId: {
    id = R.id.cancel_tv;
    TextView cancelText = ViewBindings.findChildViewById(rootView, id);
    if (cancelText == null) {
      break missingId;
    }

    id = R.id.save_tv;
    TextView saveText = ViewBindings.findChildViewById(rootView, id);
    if (saveText == null) {
      break missingId;
    }

    id = R.id.wheel_picker;
    PersonWheelPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
    if (wheelPicker == null) {
      break missingId;
    }

    // This cast is the only check of the root type; a root that is not a LinearLayout throws
    // ClassCastException.
    return new DialogCharacterPickerBinding((LinearLayout) rootView, cancelText, saveText,
        wheelPicker);
  }
  // For example, if wheel_picker is absent, id is still R.id.wheel_picker and getResourceName
  // gives its package:type/entry name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
