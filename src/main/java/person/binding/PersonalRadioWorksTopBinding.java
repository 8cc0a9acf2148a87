/*
 * Wraps the personal_layout_radio_works_list_top_view layout around a ConstraintLayout root with a
 * play Group, a CommonPlayView, a CommentSortView and two texts. inflate builds the root detached,
 * optionally adds it to the parent, and passes it to bind. bind resolves the five children by id
 * and throws on the first one not present. The resulting binding holds fixed references, so
 * callers work on those views directly.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.solrino.collect.comment.view.CommentSortView;
import com.solrino.person.R;
import com.solrino.sharedbox.radio.view.CommonPlayView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonalRadioWorksTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility also sets that of the
   * views it references, which are not named in this class.
   */
  @NonNull
  public final Group playGroup;

  @NonNull
  public final CommonPlayView playView;

  @NonNull
  public final CommentSortView sortView;

  @NonNull
  public final TextView onlyMainText;

  @NonNull
  public final TextView playText;

  private PersonalRadioWorksTopBinding(@NonNull ConstraintLayout root, @NonNull Group playGroup,
      @NonNull CommonPlayView playView, @NonNull CommentSortView sortView,
      @NonNull TextView onlyMainText, @NonNull TextView playText) {
    this.root = root;
    this.playGroup = playGroup;
    this.playView = playView;
    this.sortView = sortView;
    this.onlyMainText = onlyMainText;
    this.playText = playText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonalRadioWorksTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalRadioWorksTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params. With attachToParent true it must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.personal_layout_radio_works_list_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalRadioWorksTopBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.group_play;
      Group playGroup = ViewBindings.findChildViewById(rootView, id);
      if (playGroup == null) {
        break missingId;
      }

      id = R.id.iv_play;
      // The lookups cast on assignment. A view of another class at iv_play or sort_view throws
      // ClassCastException instead of producing the missing-view message.
      CommonPlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.sort_view;
      CommentSortView sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.tv_only_main;
      TextView onlyMainText = ViewBindings.findChildViewById(rootView, id);
      if (onlyMainText == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      // Every child has been found by this point. The only remaining failure is a
      // ClassCastException if rootView is not a ConstraintLayout.
      return new PersonalRadioWorksTopBinding((ConstraintLayout) rootView, playGroup, playView, sortView, onlyMainText, playText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
