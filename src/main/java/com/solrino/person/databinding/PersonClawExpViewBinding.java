/*
 * Holds references to the icon, the progress bar and four text views that the person_claw_exp_view
 * layout places inside a caller's parent. inflate inflates the layout into parent and then binds
 * parent, so the binding's root is the caller's view. bind on its own can wrap any existing view
 * whose descendants carry the six ids. Lookups run in field order and stop at the first missing
 * id, which is reported by its resource name.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonClawExpViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Resolved from the pb_exp id, not from an id that matches the field name.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView exp;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  private PersonClawExpViewBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull ProgressBar progressBar, @NonNull TextView content, @NonNull TextView exp,
      @NonNull TextView submit, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.progressBar = progressBar;
    this.content = content;
    this.exp = exp;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonClawExpViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs before inflation, so a null parent fails with a message naming parent
    // rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.person_claw_exp_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonClawExpViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pb_exp;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView exp = ViewBindings.findChildViewById(rootView, id);
      if (exp == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so each public field is set to a real
      // view.
      return new PersonClawExpViewBinding(rootView, icon, progressBar, content, exp, submit, title);
    }
    // id holds whichever id the failing lookup last assigned. For example, it is tv_exp when the
    // icon, progress bar and content were found but tv_exp was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
