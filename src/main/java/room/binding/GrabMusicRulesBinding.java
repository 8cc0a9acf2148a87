/*
 * Binds the music-rules dialog layout, a FrameLayout root holding a RelativeLayout and two text
 * views, so callers get typed fields instead of repeated id lookups. Both inflate overloads end in
 * bind. bind finds the three children by id and wraps them with the root, or throws naming the
 * first id that is absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class GrabMusicRulesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout llNovelLeaderboardRules;

  @NonNull
  public final TextView tvRulesOk;

  @NonNull
  public final TextView tvRulesTitle;

  private GrabMusicRulesBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout llNovelLeaderboardRules, @NonNull TextView tvRulesOk,
      @NonNull TextView tvRulesTitle) {
    this.rootView = rootView;
    this.llNovelLeaderboardRules = llNovelLeaderboardRules;
    this.tvRulesOk = tvRulesOk;
    this.tvRulesTitle = tvRulesTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabMusicRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrabMusicRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it. Attaching
    // happens separately below, because an attaching inflate would return the parent rather than
    // this root. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_grab_music_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabMusicRulesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    // Lookups run in field order, and id always holds the id tried last. For example, if
    // tv_rules_ok is absent, the break happens before tv_rules_title is searched, so the message
    // names tv_rules_ok.
    missingId: {
      id = R.id.ll_novel_leaderboard_rules;
      RelativeLayout llNovelLeaderboardRules = ViewBindings.findChildViewById(rootView, id);
      if (llNovelLeaderboardRules == null) {
        break missingId;
      }

      id = R.id.tv_rules_ok;
      TextView tvRulesOk = ViewBindings.findChildViewById(rootView, id);
      if (tvRulesOk == null) {
        break missingId;
      }

      id = R.id.tv_rules_title;
      TextView tvRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRulesTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all three
      // children were found.
      return new GrabMusicRulesBinding((FrameLayout) rootView, llNovelLeaderboardRules, tvRulesOk,
          tvRulesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
