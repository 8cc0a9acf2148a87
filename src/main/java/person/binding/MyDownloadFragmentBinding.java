/*
 * Binds the fragment_my_download_fragment layout: a ConstraintLayout root with a recycler list, a
 * play-all text and two ViewStubs for an edit bar and an empty view. bind resolves the four
 * required views in order and throws naming the first id absent. inflate creates the root,
 * optionally attaches it, and then calls bind.
 */
package person.binding;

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

public final class MyDownloadFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names differ from the ids: contentList maps to rv_content and playAllText to
   * tv_play_all.
   */
  @NonNull
  public final UxinRecyclerView contentList;

  @NonNull
  public final TextView playAllText;

  /**
   * A ViewStub removes itself from the hierarchy when inflated, so bind expects both stubs still
   * in place. After inflation this field keeps the detached stub, not the inflated view.
   */
  @NonNull
  public final ViewStub editBarStub;

  @NonNull
  public final ViewStub emptyViewStub;

  private MyDownloadFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull UxinRecyclerView contentList, @NonNull TextView playAllText,
      @NonNull ViewStub editBarStub, @NonNull ViewStub emptyViewStub) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.playAllText = playAllText;
    this.editBarStub = editBarStub;
    this.emptyViewStub = emptyViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_download_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDownloadFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The stub ids are vs_edit_bar and vs_empty_view; each missing child breaks out with id set
      // to it, e.g. a missing vs_empty_view is reported after the other three were found.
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

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new MyDownloadFragmentBinding((ConstraintLayout) rootView, contentList, playAllText,
          editBarStub, emptyViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
