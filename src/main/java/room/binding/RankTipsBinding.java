/*
 * Holds typed references to the three child views of the pop_window_for_rank_tips layout, which
 * has a LinearLayout root. The inflate overloads create the tree without attaching it unless
 * asked, then pass the root to bind, which finds each child by id and throws on the first one that
 * is absent.
 */
package room.binding;

import com.solrino.room.R;

public final class RankTipsBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivLine;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvLiveAhchorRankTips;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvUserCheckRankAtRoom;

  private RankTipsBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView ivLine,
      @androidx.annotation.NonNull android.widget.TextView tvLiveAhchorRankTips,
      @androidx.annotation.NonNull android.widget.TextView tvUserCheckRankAtRoom) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.tvLiveAhchorRankTips = tvLiveAhchorRankTips;
    this.tvUserCheckRankAtRoom = tvUserCheckRankAtRoom;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RankTipsBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RankTipsBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the returned root is the inflated LinearLayout; a non-null
    // parent only supplies its layout parameters.
    android.view.View root = inflater.inflate(R.layout.pop_window_for_rank_tips, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RankTipsBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_line;
      // Searches only the root's descendants. A view found with a different class throws
      // ClassCastException on assignment.
      android.widget.ImageView ivLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tv_live_ahchor_rank_tips;
      android.widget.TextView tvLiveAhchorRankTips = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLiveAhchorRankTips == null) {
        break missingId;
      }

      id = R.id.tv_user_check_rank_at_room;
      android.widget.TextView tvUserCheckRankAtRoom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvUserCheckRankAtRoom == null) {
        break missingId;
      }

      // The root cast follows all three lookups, so a missing child is reported before a root of
      // the wrong type.
      return new RankTipsBinding((android.widget.LinearLayout) rootView, ivLine, tvLiveAhchorRankTips, tvUserCheckRankAtRoom);
    }
    // The message gives the resource name of the id that failed. For example, when only
    // tv_user_check_rank_at_room is absent, the first two lookups pass and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
