/*
 * Holds typed references to the views of the activity_about layout, found once so callers avoid
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * finds each required child by id and checks it for null, and only then builds the binding through
 * the private constructor. If the root lacks any of the seven children, bind throws instead of
 * returning a partly filled binding.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logonImage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView appNoText;

  @NonNull
  public final TextView feedBackText;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView versionText;

  /**
   * Private, so instances come only from bind, after every view has been checked.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView logonImage,
      @NonNull TitleBar titleBar, @NonNull TextView appNoText, @NonNull TextView feedBackText,
      @NonNull TextView mainText, @NonNull TextView protocolText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.logonImage = logonImage;
    this.titleBar = titleBar;
    this.appNoText = appNoText;
    this.feedBackText = feedBackText;
    this.mainText = mainText;
    this.protocolText = protocolText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the parent generate the root's layout
    // params, and attaching is then done by hand. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. When the block is left by break, id therefore names the
    // first missing view, and the message reports it. The checks run in the order shown and stop
    // at the first failure.
    missingId: {
      id = R.id.about_logon;
      ImageView logonImage = ViewBindings.findChildViewById(rootView, id);
      if (logonImage == null) {
        break missingId;
      }

      id = R.id.about_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.app_no;
      TextView appNoText = ViewBindings.findChildViewById(rootView, id);
      if (appNoText == null) {
        break missingId;
      }

      id = R.id.tv_feed_back;
      TextView feedBackText = ViewBindings.findChildViewById(rootView, id);
      if (feedBackText == null) {
        break missingId;
      }

      id = R.id.tv_main;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.tv_service_and_privacy_protocol;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, logonImage, titleBar, appNoText,
          feedBackText, mainText, protocolText, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
