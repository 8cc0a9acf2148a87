/*
 * Binds the youth-mode dialog under a ConstraintLayout root: a cover image and three text views
 * for the about label, the learn-more label and the content text. Both inflate overloads produce
 * the root and hand it to bind. bind resolves each id in order and either builds the binding or
 * throws naming the first id it could not find.
 */
package app.binding;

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

import com.solrino.collect.R;

public final class YouthDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView aboutYouthText;

  @NonNull
  public final TextView learnYouthModelText;

  @NonNull
  public final TextView youthModelContentText;

  private YouthDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView cover,
      @NonNull TextView aboutYouthText, @NonNull TextView learnYouthModelText,
      @NonNull TextView youthModelContentText) {
    this.root = root;
    this.cover = cover;
    this.aboutYouthText = aboutYouthText;
    this.learnYouthModelText = learnYouthModelText;
    this.youthModelContentText = youthModelContentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static YouthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YouthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root itself.
    // Attaching is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_youth_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YouthDialogBinding bind(@NonNull View rootView) {
    // A lookup that finds no view breaks out with its id for the error below.
    int id;
    missingId: {
      // The cover lookup runs first, so a layout missing every id reports only this one.
      id = R.id.iv;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_about_youth;
      TextView aboutYouthText = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouthText == null) {
        break missingId;
      }

      id = R.id.tv_learn_youth_model;
      TextView learnYouthModelText = ViewBindings.findChildViewById(rootView, id);
      if (learnYouthModelText == null) {
        break missingId;
      }

      id = R.id.tv_youth_model_content;
      TextView youthModelContentText = ViewBindings.findChildViewById(rootView, id);
      if (youthModelContentText == null) {
        break missingId;
      }

      return new YouthDialogBinding((ConstraintLayout) rootView, cover, aboutYouthText,
          learnYouthModelText, youthModelContentText);
    }
    // getResourceName gives the failed id's full package:type/entry form, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
