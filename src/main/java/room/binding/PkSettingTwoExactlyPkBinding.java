/*
 * Binds a settings page layout under a RelativeLayout root. It holds a search field with its
 * button and cancel icon, a RecyclerView list, an empty-state container, labels, two dividers, and
 * the twoPageNext and twoPagePre text views. inflate builds the tree and passes its root to bind,
 * which looks up fourteen children by id in declaration order. The holder is constructed only once
 * all of them are found. The first id not found ends the lookups and becomes the
 * NullPointerException message, so views later in the order are not checked.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PkSettingTwoExactlyPkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under divider_1 binds here without a cast failure.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Only the EditText reference is kept here; this class sets no text, hint or listener on it.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSearchPkUser;

  /**
   * A plain androidx RecyclerView. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPkUserList;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSearchButton;

  /**
   * twoPageNext and twoPagePre are declared as TextView, so the views under those ids must be
   * TextViews or subclasses of it.
   */
  @NonNull
  public final TextView twoPageNext;

  @NonNull
  public final TextView twoPagePre;

  /**
   * Private, with parameters in the same order as the lookups in bind. Several parameters share a
   * type, so a reorder would compile yet swap views.
   */
  private PkSettingTwoExactlyPkBinding(@NonNull RelativeLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull EditText etSearch, @NonNull ImageView ivCancel,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llSearchPkUser, @NonNull RecyclerView rvPkUserList,
      @NonNull TextView tvMode, @NonNull TextView tvRecommend, @NonNull TextView tvSearchButton,
      @NonNull TextView twoPageNext, @NonNull TextView twoPagePre) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.etSearch = etSearch;
    this.ivCancel = ivCancel;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llEmpty = llEmpty;
    this.llSearchPkUser = llSearchPkUser;
    this.rvPkUserList = rvPkUserList;
    this.tvMode = tvMode;
    this.tvRecommend = tvRecommend;
    this.tvSearchButton = tvSearchButton;
    this.twoPageNext = twoPageNext;
    this.twoPagePre = twoPagePre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkSettingTwoExactlyPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkSettingTwoExactlyPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives this page's own root. addView then attaches it
    // if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pk_setting_two_exactly_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSettingTwoExactlyPkBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its id for the error message.
    int id;
    missingId: {
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // ll_1 and ll_2 are looked up like the rest, so a layout lacking either one makes bind
      // throw.
      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_search_pk_user;
      LinearLayout llSearchPkUser = ViewBindings.findChildViewById(rootView, id);
      if (llSearchPkUser == null) {
        break missingId;
      }

      id = R.id.rv_pk_user_list;
      RecyclerView rvPkUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvPkUserList == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_search_button;
      TextView tvSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchButton == null) {
        break missingId;
      }

      id = R.id.two_page_next;
      TextView twoPageNext = ViewBindings.findChildViewById(rootView, id);
      if (twoPageNext == null) {
        break missingId;
      }

      id = R.id.two_page_pre;
      TextView twoPagePre = ViewBindings.findChildViewById(rootView, id);
      if (twoPagePre == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires the view given to bind to be a RelativeLayout.
      return new PkSettingTwoExactlyPkBinding((RelativeLayout) rootView, divider1, divider2,
          etSearch, ivCancel, ll1, ll2, llEmpty, llSearchPkUser, rvPkUserList, tvMode, tvRecommend,
          tvSearchButton, twoPageNext, twoPagePre);
    }
    // With et_search missing, for example, the two dividers resolve, the third lookup breaks out,
    // and the message ends in et_search's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
