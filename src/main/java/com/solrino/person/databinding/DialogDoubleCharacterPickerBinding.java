/*
 * Binds the dialog_double_character_picker tree: a ConstraintLayout root holding two
 * PersonWheelPicker instances and cancel and save TextViews. Both inflate overloads defer to bind.
 * bind checks each child in turn and throws, naming the first missing id, instead of returning a
 * partial binding.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.view.PersonWheelPicker;

public final class DialogDoubleCharacterPickerBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Found by fp_first; secondPicker comes from fp_second. Both are the same view type, so swapping
 * the ids in the layout would not fail here.
 */
@NonNull
public final PersonWheelPicker firstPicker;

@NonNull
public final PersonWheelPicker secondPicker;

@NonNull
public final TextView cancelText;

@NonNull
public final TextView saveText;

private DialogDoubleCharacterPickerBinding(@NonNull ConstraintLayout rootView,
    @NonNull PersonWheelPicker firstPicker, @NonNull PersonWheelPicker secondPicker,
    @NonNull TextView cancelText, @NonNull TextView saveText) {
  this.rootView = rootView;
  this.firstPicker = firstPicker;
  this.secondPicker = secondPicker;
  this.cancelText = cancelText;
  this.saveText = saveText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogDoubleCharacterPickerBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogDoubleCharacterPickerBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The root is inflated without attaching so it comes back as the return value. parent still
  // supplies matching layout params.
  View root = inflater.inflate(R.layout.dialog_double_character_picker, parent, false);
  // A null parent with attachToParent true fails in addView.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogDoubleCharacterPickerBinding bind(@NonNull View rootView) {
  // Each lookup stores its id first, so a missing view can be reported by its resource name.
  int id;
  // The pickers are checked before the two text views, so a layout missing both fp_second and
  // tv_double_picker_save reports fp_second.
  missingId: {
    id = R.id.fp_first;
    PersonWheelPicker firstPicker = ViewBindings.findChildViewById(rootView, id);
    if (firstPicker == null) {
      break missingId;
    }

    id = R.id.fp_second;
    PersonWheelPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
    if (secondPicker == null) {
      break missingId;
    }

    id = R.id.tv_double_picker_cancel;
    TextView cancelText = ViewBindings.findChildViewById(rootView, id);
    if (cancelText == null) {
      break missingId;
    }

    id = R.id.tv_double_picker_save;
    TextView saveText = ViewBindings.findChildViewById(rootView, id);
    if (saveText == null) {
      break missingId;
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new DialogDoubleCharacterPickerBinding((ConstraintLayout) rootView, firstPicker,
        secondPicker, cancelText, saveText);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
