/*
 * Binds the question-list layout, a RelativeLayout root holding question counters and titles, a
 * switch row, and a SwipeToLoadLayout whose target is a ListView with refresh header and load-more
 * footer views. Callers inflate it through either overload or wrap an existing tree with bind.
 * bind looks up all eleven children in declared order and fails fast on the first absent id. It
 * then returns a binding whose public final fields expose each view directly.
 */
package room.binding;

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

public final class QuestionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Typed as plain View, so the layout may use any view class under this id without breaking the
   * binding; the same holds for swipeRefreshHeader.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  /**
   * A ListView here, so code that treats this target as a RecyclerView, as other bindings in this
   * package do, would not compile against this field.
   */
  @NonNull
  public final ListView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private QuestionListBinding(@NonNull RelativeLayout rootView, @NonNull TextView askQuestion,
      @NonNull TextView askQuestionTitle, @NonNull TextView askQuestionTitleHost,
      @NonNull View questionDividerLine, @NonNull TextView questionTotal,
      @NonNull TextView questionTotalHongdou, @NonNull RelativeLayout rlQuestionSwitch,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull ListView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static QuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters for the inflated root. The actual attach is done by
    // addView below, so bind always receives this layout's root, and attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    // id is overwritten before each lookup, so on a break it names the view that was missing. For
    // example, if question_total is absent, the lookups after it never run and the message names
    // question_total.
    missingId: {
      id = R.id.ask_question;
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

      // This id is written in camelCase, unlike the other ids in this layout; the lookup must use
      // it exactly as declared.
      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // Succeeds only when the root is a RelativeLayout; otherwise ClassCastException is raised
      // after all lookups passed.
      return new QuestionListBinding((RelativeLayout) rootView, askQuestion, askQuestionTitle,
          askQuestionTitleHost, questionDividerLine, questionTotal, questionTotalHongdou,
          rlQuestionSwitch, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
          swipeToLoadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
