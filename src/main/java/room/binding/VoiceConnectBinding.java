/*
 * Binds the voice-connect dialog layout, a ConstraintLayout root holding a search bar, an
 * empty-state block and a SwipeToLoadLayout around a RecyclerView, so callers work with typed
 * fields. Either inflate overload builds the tree and gives the root to bind. bind resolves ten
 * children in a fixed order and returns a binding only if all exist; otherwise it throws with the
 * first missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class VoiceConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A second ConstraintLayout below the root, found by id; it is never the root itself, since
   * findChildViewById skips the view it starts from.
   */
  @NonNull
  public final ConstraintLayout clConnectVoiceSearch;

  @NonNull
  public final EditText etConnectVoiceInput;

  @NonNull
  public final ImageView ivConnectVoiceEmpty;

  @NonNull
  public final ImageView ivConnectVoiceSearchClear;

  @NonNull
  public final RelativeLayout rlConnectVoiceEmpty;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvConnectVoiceSearch;

  @NonNull
  public final TextView tvConnectVoiceSecondTitle;

  private VoiceConnectBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clConnectVoiceSearch, @NonNull EditText etConnectVoiceInput,
      @NonNull ImageView ivConnectVoiceEmpty, @NonNull ImageView ivConnectVoiceSearchClear,
      @NonNull RelativeLayout rlConnectVoiceEmpty, @NonNull View swipeRefreshHeader,
      @NonNull RecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull TextView tvConnectVoiceSearch, @NonNull TextView tvConnectVoiceSecondTitle) {
    this.root = root;
    this.clConnectVoiceSearch = clConnectVoiceSearch;
    this.etConnectVoiceInput = etConnectVoiceInput;
    this.ivConnectVoiceEmpty = ivConnectVoiceEmpty;
    this.ivConnectVoiceSearchClear = ivConnectVoiceSearchClear;
    this.rlConnectVoiceEmpty = rlConnectVoiceEmpty;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvConnectVoiceSearch = tvConnectVoiceSearch;
    this.tvConnectVoiceSecondTitle = tvConnectVoiceSecondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoiceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout parameters only. addView below does the attaching, so bind
    // always gets this layout's root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceConnectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    // Each lookup stores its id first, so after a break id identifies the missing view. For
    // example, an absent swipe_target stops the search before swipe_to_load_layout and the two
    // text views are looked up.
    missingId: {
      id = R.id.cl_connect_voice_search;
      ConstraintLayout clConnectVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (clConnectVoiceSearch == null) {
        break missingId;
      }

      id = R.id.et_connect_voice_input;
      EditText etConnectVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (etConnectVoiceInput == null) {
        break missingId;
      }

      id = R.id.iv_connect_voice_empty;
      ImageView ivConnectVoiceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectVoiceEmpty == null) {
        break missingId;
      }

      id = R.id.iv_connect_voice_search_clear;
      ImageView ivConnectVoiceSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectVoiceSearchClear == null) {
        break missingId;
      }

      id = R.id.rl_connect_voice_empty;
      RelativeLayout rlConnectVoiceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectVoiceEmpty == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // The id here is snake_case, while the same field in the question-list binding uses a
      // camelCase id, so the two layouts cannot share one id reference.
      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_connect_voice_search;
      TextView tvConnectVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectVoiceSearch == null) {
        break missingId;
      }

      id = R.id.tv_connect_voice_second_title;
      TextView tvConnectVoiceSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectVoiceSecondTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten children were found; a different
      // root type throws ClassCastException.
      return new VoiceConnectBinding((ConstraintLayout) rootView, clConnectVoiceSearch,
          etConnectVoiceInput, ivConnectVoiceEmpty, ivConnectVoiceSearchClear, rlConnectVoiceEmpty,
          swipeRefreshHeader, swipeTarget, swipeToLoadLayout, tvConnectVoiceSearch,
          tvConnectVoiceSecondTitle);
    }
    // Turns the numeric id into its full resource name, so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
