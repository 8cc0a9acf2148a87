/*
 * Binds shell_item_mall_consume_record, a ConstraintLayout row with a divider view, a Space and
 * three TextViews for number, time and title. inflate creates the row detached, adds it to a
 * parent only when asked, and delegates to bind. bind resolves the five children by id in a fixed
 * order and stops at the first absent one with a NullPointerException naming it, so the
 * constructor only ever receives found views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class ShellItemMallConsumeRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View shellMallConsumeRecordLine;

    @NonNull
    public final TextView shellMallConsumeRecordNum;

    /**
     * A Space draws nothing but still takes part in layout, so it is bound like the visible
     * children.
     */
    @NonNull
    public final Space shellMallConsumeRecordSpace;

    @NonNull
    public final TextView shellMallConsumeRecordTime;

    @NonNull
    public final TextView shellMallConsumeRecordTitle;

    private ShellItemMallConsumeRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull View shellMallConsumeRecordLine, @NonNull TextView shellMallConsumeRecordNum,
            @NonNull Space shellMallConsumeRecordSpace, @NonNull TextView shellMallConsumeRecordTime,
            @NonNull TextView shellMallConsumeRecordTitle) {
        this.rootView = rootView;
        this.shellMallConsumeRecordLine = shellMallConsumeRecordLine;
        this.shellMallConsumeRecordNum = shellMallConsumeRecordNum;
        this.shellMallConsumeRecordSpace = shellMallConsumeRecordSpace;
        this.shellMallConsumeRecordTime = shellMallConsumeRecordTime;
        this.shellMallConsumeRecordTitle = shellMallConsumeRecordTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShellItemMallConsumeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the row gets no layout parameters from one and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShellItemMallConsumeRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the row's own root; attaching is done below only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.shell_item_mall_consume_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShellItemMallConsumeRecordBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out past the return with id left on that view; all five must
        // be found for the constructor to run.
        missingId: {
            id = R.id.shell_mall_consume_record_line;
            View shellMallConsumeRecordLine = ViewBindings.findChildViewById(rootView, id);
            if (shellMallConsumeRecordLine == null) {
                break missingId;
            }

            id = R.id.shell_mall_consume_record_num;
            TextView shellMallConsumeRecordNum = ViewBindings.findChildViewById(rootView, id);
            if (shellMallConsumeRecordNum == null) {
                break missingId;
            }

            id = R.id.shell_mall_consume_record_space;
            // The declared type is checked only on assignment, so a non-Space view at this id
            // throws ClassCastException here, not the missing-view message.
            Space shellMallConsumeRecordSpace = ViewBindings.findChildViewById(rootView, id);
            if (shellMallConsumeRecordSpace == null) {
                break missingId;
            }

            id = R.id.shell_mall_consume_record_time;
            TextView shellMallConsumeRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (shellMallConsumeRecordTime == null) {
                break missingId;
            }

            id = R.id.shell_mall_consume_record_title;
            TextView shellMallConsumeRecordTitle = ViewBindings.findChildViewById(rootView, id);
            if (shellMallConsumeRecordTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException at this cast, after
            // all five lookups pass.
            return new ShellItemMallConsumeRecordBinding((ConstraintLayout) rootView, shellMallConsumeRecordLine,
                    shellMallConsumeRecordNum, shellMallConsumeRecordSpace, shellMallConsumeRecordTime,
                    shellMallConsumeRecordTitle);
        }
        // For example, if shell_mall_consume_record_time is absent, the line, num and space
        // lookups pass, the fourth breaks out, and the message ends with
        // id/shell_mall_consume_record_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
