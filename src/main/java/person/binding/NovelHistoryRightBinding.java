/*
 * Gives typed access to four TextViews inside a RelativeLayout-rooted layout: last-read content,
 * progress, time and title. Both inflate overloads produce the root and pass it to bind, which
 * resolves every id beneath it. bind returns a binding only when none of the ids is missing; the
 * first missing id stops the search and is reported by resource name. The one-argument inflate
 * behaves the same as passing a null parent and false.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class NovelHistoryRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView tvLastReadContent;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private NovelHistoryRightBinding(@NonNull RelativeLayout root,
      @NonNull TextView tvLastReadContent, @NonNull TextView tvProgress, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.tvLastReadContent = tvLastReadContent;
    this.tvProgress = tvProgress;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NovelHistoryRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NovelHistoryRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which bind then expects to be the
    // RelativeLayout.
    View root = inflater.inflate(R.layout.novel_history_right_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NovelHistoryRightBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and its id is reported.
    int id;
    missingId: {
      // Example: if only tv_time is absent, the first two lookups succeed, id becomes
      // R.id.tv_time, the break skips the constructor, and the message names tv_time.
      id = R.id.tv_last_read_content;
      TextView tvLastReadContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLastReadContent == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast before any binding exists.
      return new NovelHistoryRightBinding((RelativeLayout) rootView, tvLastReadContent, tvProgress,
          tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
