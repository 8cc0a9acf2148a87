/*
 * Binds the fragment_question_list layout, whose RelativeLayout root holds the question header
 * texts, totals, a divider, a switch container and a SwipeToLoadLayout with its header, footer and
 * ListView. Callers use an inflate overload or call bind on an existing root. bind looks up all
 * eleven children in a fixed order and stops at the first one that is missing, so a binding is
 * only created when every field can be filled. Every reference is final and annotated non-null, so
 * code using the binding can read any field without a null check.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class FragmentQuestionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView askQuestion;

  @NonNull
  public final TextView askQuestionTitle;

  @NonNull
  public final TextView askQuestionTitleHost;

  @NonNull
  public final View questionDividerLine;

  @NonNull
  public final TextView questionTotal;

  @NonNull
  public final TextView questionTotalHongdou;

  @NonNull
  public final RelativeLayout rlQuestionSwitch;

  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final ListView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentQuestionListBinding(@NonNull RelativeLayout root, @NonNull TextView askQuestion,
      @NonNull TextView askQuestionTitle, @NonNull TextView askQuestionTitleHost,
      @NonNull View questionDividerLine, @NonNull TextView questionTotal,
      @NonNull TextView questionTotalHongdou, @NonNull RelativeLayout rlQuestionSwitch,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull ListView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.root = root;
    this.askQuestion = askQuestion;
    this.askQuestionTitle = askQuestionTitle;
    this.askQuestionTitleHost = askQuestionTitleHost;
    this.questionDividerLine = questionDividerLine;
    this.questionTotal = questionTotal;
    this.questionTotalHongdou = questionTotalHongdou;
    this.rlQuestionSwitch = rlQuestionSwitch;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; getRoot() must later be added to a view
    // hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent serves only for layout params, and attaching
    // is left to the explicit branch below.
    View root = inflater.inflate(R.layout.fragment_question_list, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null when attachToParent is true; otherwise addView throws before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before it searches, so when control breaks out, id names the failed
    // child. For example, if only swipe_target is absent, the first seven checks pass and the
    // message names swipe_target.
    missingId: {
      id = R.id.ask_question;
      // ViewBindings.findChildViewById searches the views beneath rootView rather than rootView
      // itself, so each ID must belong to a descendant.
      TextView askQuestion = ViewBindings.findChildViewById(rootView, id);
      if (askQuestion == null) {
        break missingId;
      }

      id = R.id.ask_question_title;
      TextView askQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (askQuestionTitle == null) {
        break missingId;
      }

      id = R.id.ask_question_title_host;
      TextView askQuestionTitleHost = ViewBindings.findChildViewById(rootView, id);
      if (askQuestionTitleHost == null) {
        break missingId;
      }

      id = R.id.question_divider_line;
      View questionDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (questionDividerLine == null) {
        break missingId;
      }

      id = R.id.question_total;
      TextView questionTotal = ViewBindings.findChildViewById(rootView, id);
      if (questionTotal == null) {
        break missingId;
      }

      id = R.id.question_total_hongdou;
      TextView questionTotalHongdou = ViewBindings.findChildViewById(rootView, id);
      if (questionTotalHongdou == null) {
        break missingId;
      }

      id = R.id.rl_question_switch;
      // rlQuestionSwitch is a RelativeLayout, so the view with this ID must be that type or a
      // subclass for the assignment to succeed.
      RelativeLayout rlQuestionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlQuestionSwitch == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      ListView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two views of the same type
      // here would compile but bind the wrong widgets.
      return new FragmentQuestionListBinding((RelativeLayout) rootView, askQuestion,
          askQuestionTitle, askQuestionTitleHost, questionDividerLine, questionTotal, questionTotalHongdou, rlQuestionSwitch, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget, swipeToLoadLayout);
    }
    // Uses getResourceName to build a readable package:type/entry name for the message instead of
    // printing the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
