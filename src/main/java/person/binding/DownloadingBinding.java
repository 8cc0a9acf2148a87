/*
 * Binds the views of the activity_downloading layout to typed fields so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind resolves seven child views by id in a fixed order, casts the root to ConstraintLayout
 * and returns a holder whose fields never change; getRoot gives back that root. A missing child
 * stops bind at the first gap, and it throws with that view's resource name.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class DownloadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView optAllIcon;

  @NonNull
  public final ListView contentList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView optAllText;

  @NonNull
  public final TextView optAllCountText;

  /**
   * Holds the ViewStub object itself. Inflating a stub swaps it out of the hierarchy for the
   * inflated view, and this field keeps pointing at the stub.
   */
  @NonNull
  public final ViewStub editBarStub;

  @NonNull
  public final ViewStub emptyViewStub;

  private DownloadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView optAllIcon,
      @NonNull ListView contentList, @NonNull TitleBar titleBar, @NonNull TextView optAllText,
      @NonNull TextView optAllCountText, @NonNull ViewStub editBarStub,
      @NonNull ViewStub emptyViewStub) {
    this.rootView = rootView;
    this.optAllIcon = optAllIcon;
    this.contentList = contentList;
    this.titleBar = titleBar;
    this.optAllText = optAllText;
    this.optAllCountText = optAllCountText;
    this.editBarStub = editBarStub;
    this.emptyViewStub = emptyViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are generated for the root and the caller
    // attaches getRoot() where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // parent's type. It also makes the call return the inflated root instead of parent, so
    // attaching is done by hand below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the first view not found. For
    // example, if iv_opt_all resolves but lv_content is absent, the error names lv_content.
    missingId: {
      id = R.id.iv_opt_all;
      ImageView optAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (optAllIcon == null) {
        break missingId;
      }

      id = R.id.lv_content;
      ListView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_opt_all;
      TextView optAllText = ViewBindings.findChildViewById(rootView, id);
      if (optAllText == null) {
        break missingId;
      }

      id = R.id.tv_opt_all_count;
      TextView optAllCountText = ViewBindings.findChildViewById(rootView, id);
      if (optAllCountText == null) {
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

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new DownloadingBinding((ConstraintLayout) rootView, optAllIcon, contentList, titleBar,
          optAllText, optAllCountText, editBarStub, emptyViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
