/*
 * Binds the video_item_create_lottery_title layout, whose root is itself a CreateLotteryTitleView
 * and is the only bound view. inflate loads it detached and optionally adds it to parent. bind
 * wraps the given view without looking up any children.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.video.R;
import com.solrino.video.publish.lottery.CreateLotteryTitleView;

/**
 * Use the static methods on {@link ItemCreateLotteryTitleBinding} to create a new instance
 * of this class.
 */
public final class ItemCreateLotteryTitleBinding implements ViewBinding {
  @NonNull
  private final CreateLotteryTitleView root;

  @NonNull
  public final CreateLotteryTitleView title;

  private ItemCreateLotteryTitleBinding(@NonNull CreateLotteryTitleView root,
      @NonNull CreateLotteryTitleView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public CreateLotteryTitleView getRoot() {
    return root;
  }

  @NonNull
  public static ItemCreateLotteryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateLotteryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item_create_lottery_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateLotteryTitleBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a null view from being stored as
    // root and title.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title and root are the same object. A root of any other type throws ClassCastException here.
    CreateLotteryTitleView title = (CreateLotteryTitleView) rootView;

    return new ItemCreateLotteryTitleBinding((CreateLotteryTitleView) rootView, title);
  }
}
