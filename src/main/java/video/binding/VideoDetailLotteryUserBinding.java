/*
 * Binds a lottery user row whose views are inflated straight into a caller-supplied container: an
 * avatar, a name text, a talk text and a line. Because the views land inside the parent, bind
 * searches the parent, and the parent becomes the binding's root. For this reason only the
 * overload that takes a parent is offered.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.video.R;

/**
 * 详情页抽奖用户视图
 */
public final class VideoDetailLotteryUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView talkText;

  @NonNull
  public final View lineView;

  private VideoDetailLotteryUserBinding(@NonNull View rootView,
      @NonNull AvatarImageView avatarImage, @NonNull TextView nameText,
      @NonNull TextView talkText, @NonNull View lineView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.talkText = talkText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailLotteryUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The non-null annotation is not enforced at run time, so this check fails early with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views into parent. Each call adds another set
    // of children to the same container.
    inflater.inflate(R.layout.video_detail_lottery_user_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoDetailLotteryUserBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are checked in field order. The first one not found below the root stays in id and
    // is named in the exception.
    missingId: {
      id = R.id.iv_head;
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_talk;
      TextView talkText = ViewBindings.findChildViewById(rootView, id);
      if (talkText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // rootView is stored as a plain View without a cast, so any container type passed to inflate
      // or bind is accepted as the root.
      return new VideoDetailLotteryUserBinding(rootView, avatarImage, nameText, talkText, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
