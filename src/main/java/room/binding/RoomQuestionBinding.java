/*
 * Binds the room_question_layout layout to its RelativeLayout root, which is exposed again as
 * container, and four required children: an avatar view and three text views. inflate creates the
 * tree and bind checks the children by ID in a fixed order. Any missing child stops the bind with
 * an exception naming it, and a complete set produces the binding.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.mic.LiveRoomMicAvatarBigView;

public final class RoomQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bvQuestionUser is declared as a custom avatar view, so the view under bv_question_user must be
   * of that class or the lookup assignment throws a ClassCastException.
   */
  @NonNull
  public final LiveRoomMicAvatarBigView bvQuestionUser;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvCloseQuestion;

  @NonNull
  public final TextView tvQuestionContent;

  @NonNull
  public final TextView tvQuestionDes;

  private RoomQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull LiveRoomMicAvatarBigView bvQuestionUser, @NonNull RelativeLayout container,
      @NonNull TextView tvCloseQuestion, @NonNull TextView tvQuestionContent,
      @NonNull TextView tvQuestionDes) {
    this.rootView = rootView;
    this.bvQuestionUser = bvQuestionUser;
    this.container = container;
    this.tvCloseQuestion = tvCloseQuestion;
    this.tvQuestionContent = tvQuestionContent;
    this.tvQuestionDes = tvQuestionDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only. Attaching is done by addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.room_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomQuestionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.bv_question_user;
      LiveRoomMicAvatarBigView bvQuestionUser = ViewBindings.findChildViewById(rootView, id);
      if (bvQuestionUser == null) {
        break missingId;
      }

      // The container cast sits between lookups. A root that is not a RelativeLayout is detected
      // only after bv_question_user is found, and it throws a ClassCastException rather than the
      // missing-view exception.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_close_question;
      TextView tvCloseQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseQuestion == null) {
        break missingId;
      }

      id = R.id.tv_question_content;
      TextView tvQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionContent == null) {
        break missingId;
      }

      id = R.id.tv_question_des;
      TextView tvQuestionDes = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDes == null) {
        break missingId;
      }

      // container and rootView are the same object cast twice, so both fields refer to the root.
      return new RoomQuestionBinding((RelativeLayout) rootView, bvQuestionUser, container,
          tvCloseQuestion, tvQuestionContent, tvQuestionDes);
    }
    // id holds the ID whose lookup failed. The container step never changes it, so a missing
    // tv_close_question is reported as tv_close_question and not as any earlier ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
