/*
 * Binds the fragment_my_download_fragment layout, holding its list, its play-all text and two
 * ViewStubs for an edit bar and an empty view. inflate creates the tree and calls bind, which
 * checks all four ids in order and throws for the first absent one, so each field is non-null once
 * the binding exists.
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
import com.solrino.person.R;

public final class FragmentMyDownloadFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final UxinRecyclerView contentList;

  @NonNull
  public final TextView playAllText;

  /**
   * Holds the ViewStub itself; because the field is final it keeps pointing at the stub after the
   * stub is inflated, so the inflated view has to be taken from ViewStub.inflate's return value or
   * looked up again.
   */
  @NonNull
  public final ViewStub editBarStub;

  @NonNull
  public final ViewStub emptyViewStub;

  private FragmentMyDownloadFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull UxinRecyclerView contentList, @NonNull TextView playAllText,
      @NonNull ViewStub editBarStub, @NonNull ViewStub emptyViewStub) {
    this.rootLayout = rootLayout;
    this.contentList = contentList;
    this.playAllText = playAllText;
    this.editBarStub = editBarStub;
    this.emptyViewStub = emptyViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMyDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_download_fragment, parent, false);
    // When attachToParent is true, parent must be non-null because the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDownloadFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first missing view, leaving its id for the error message after
    // the block.
    missingId: {
      id = R.id.rv_content;
      UxinRecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.tv_play_all;
      TextView playAllText = ViewBindings.findChildViewById(rootView, id);
      if (playAllText == null) {
        break missingId;
      }

      id = R.id.vs_edit_bar;
      ViewStub editBarStub = ViewBindings.findChildViewById(rootView, id);
      if (editBarStub == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentMyDownloadFragmentBinding((ConstraintLayout) rootView, contentList,
          playAllText, editBarStub, emptyViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
