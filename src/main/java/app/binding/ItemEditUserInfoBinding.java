/*
 * Binds the eight child views of the item_edit_user_info layout. Its inflate method adds the
 * layout's views straight into a required parent and then binds that parent, so the parent
 * container becomes the binding's root. bind checks each id in turn and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.ui.round.RCImageView;

public final class ItemEditUserInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ShapeableImageView avatarIv;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final ImageView questionIv;

  @NonNull
  public final ImageView redPoint;

  @NonNull
  public final RCImageView rightIv;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final ImageView switchIv;

  private ItemEditUserInfoBinding(@NonNull View rootView, @NonNull ImageView arrowIv,
      @NonNull ShapeableImageView avatarIv, @NonNull TextView leftTv,
      @NonNull ImageView questionIv, @NonNull ImageView redPoint, @NonNull RCImageView rightIv,
      @NonNull TextView rightTv, @NonNull ImageView switchIv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.avatarIv = avatarIv;
    this.leftTv = leftTv;
    this.questionIv = questionIv;
    this.redPoint = redPoint;
    this.rightIv = rightIv;
    this.rightTv = rightTv;
    this.switchIv = switchIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no parentless overload and no attach flag here. A null parent is rejected with a
    // NullPointerException whose message is "parent", because the annotation alone is not checked
    // at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new content to parent and returns parent. That result
    // is ignored and parent is bound instead, so the lookups search all of parent's children,
    // including any it held before.
    inflater.inflate(R.layout.item_edit_user_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemEditUserInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      // Ids are checked in this order; with both avatar_iv and switch_iv missing, only avatar_iv
      // is named in the message.
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ShapeableImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.left_tv;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.question_iv;
      ImageView questionIv = ViewBindings.findChildViewById(rootView, id);
      if (questionIv == null) {
        break missingId;
      }

      id = R.id.red_point;
      ImageView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.right_iv;
      RCImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.switch_iv;
      ImageView switchIv = ViewBindings.findChildViewById(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      // rootView is passed without a cast, so a root of any View type is accepted.
      return new ItemEditUserInfoBinding(rootView, arrowIv, avatarIv, leftTv, questionIv, redPoint,
          rightIv, rightTv, switchIv);
    }
    // id still holds the lookup that failed; its full resource name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
