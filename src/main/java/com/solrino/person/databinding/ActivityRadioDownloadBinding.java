/*
 * Binds the radio download layout, a ConstraintLayout root holding a list, an included item
 * layout, a play-all TextView, a title bar and two ViewStubs. inflate loads
 * R.layout.activity_radio_download and passes the root to bind. bind checks each id in
 * alphabetical order and throws a NullPointerException naming the first missing one. The included
 * layout is not exposed as a view; it is wrapped in its own PersonItemDownloadRadioBinding, built
 * inside bind before the remaining lookups.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivityRadioDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UxinRecyclerView contentList;

  /**
   * A nested binding, not a view; the included layout's children are reached through it.
   */
  @NonNull
  public final PersonItemDownloadRadioBinding personItemDownloadRadio;

  @NonNull
  public final TextView playAllText;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Holds the stubs themselves. A ViewStub leaves the hierarchy once inflated, so the inflated
   * view must be taken from inflate's return value, not from these fields.
   */
  @NonNull
  public final ViewStub vsEditBar;

  @NonNull
  public final ViewStub vsEmptyView;

  private ActivityRadioDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull UxinRecyclerView contentList,
      @NonNull PersonItemDownloadRadioBinding personItemDownloadRadio,
      @NonNull TextView playAllText, @NonNull TitleBar titleBar, @NonNull ViewStub vsEditBar,
      @NonNull ViewStub vsEmptyView) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.personItemDownloadRadio = personItemDownloadRadio;
    this.playAllText = playAllText;
    this.titleBar = titleBar;
    this.vsEditBar = vsEditBar;
    this.vsEmptyView = vsEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadioDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_radio_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The include is found by its include id, then its root is handed to the nested bind. That
      // call runs before rv_content is looked up, so its outcome comes first.
      id = R.id.include_person_item_download_radio;
      View includePersonItemDownloadRadio = ViewBindings.findChildViewById(rootView, id);
      if (includePersonItemDownloadRadio == null) {
        break missingId;
      }
      PersonItemDownloadRadioBinding personItemDownloadRadio = PersonItemDownloadRadioBinding.bind(includePersonItemDownloadRadio);

      id = R.id.rv_content;
      UxinRecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      // This layout's title bar uses title_bar, unlike the activity_setting_title id in the
      // privacy and push-setting layouts.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_play_all;
      TextView playAllText = ViewBindings.findChildViewById(rootView, id);
      if (playAllText == null) {
        break missingId;
      }

      id = R.id.vs_edit_bar;
      ViewStub vsEditBar = ViewBindings.findChildViewById(rootView, id);
      if (vsEditBar == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed.
      return new ActivityRadioDownloadBinding((ConstraintLayout) rootView, contentList,
          personItemDownloadRadio, playAllText, titleBar, vsEditBar, vsEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
