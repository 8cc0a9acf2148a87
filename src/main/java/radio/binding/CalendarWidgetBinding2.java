/*
 * Inflates or wraps the calendar widget layout and exposes its views as typed final fields. Both
 * inflate overloads end in bind. bind looks up eleven children by id in a fixed order and reuses
 * the FrameLayout root itself as calendarRoot. It stops at the first child it cannot find and
 * throws a NullPointerException naming that id, so a caller gets either a fully populated binding
 * or an exception.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

/**
 * Every field is set once by the private constructor, and bind is the only path to it, so each
 * instance reflects views found under one root at bind time.
 */
public final class CalendarWidgetBinding2 implements ViewBinding {
    /**
     * The same FrameLayout object as calendarRoot, and the value getRoot returns.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout calendarContainer;
    @NonNull
    public final ImageView ivCalendarCover;
    @NonNull
    public final LinearLayout llEmpty;
    /**
     * Not looked up by id: bind fills it with the root view itself, so calendarRoot and getRoot()
     * are one object.
     */
    @NonNull
    public final FrameLayout calendarRoot;
    @NonNull
    public final TextView tvCalendarDate;
    @NonNull
    public final TextView tvCalendarDesc;
    @NonNull
    public final TextView tvCalendarLunar;
    @NonNull
    public final TextView tvCalendarMonth;
    @NonNull
    public final TextView tvCalendarName;
    @NonNull
    public final TextView tvCalendarWeek;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final ImageView viewLineCalendar;

    /**
     * Private so that every instance passes through bind's lookups; bind passes the arguments in
     * the same order as the fields.
     */
    private CalendarWidgetBinding2(@NonNull FrameLayout rootView,
                                  @NonNull LinearLayout calendarContainer,
                                  @NonNull ImageView ivCalendarCover,
                                  @NonNull LinearLayout llEmpty,
                                  @NonNull FrameLayout calendarRoot,
                                  @NonNull TextView tvCalendarDate,
                                  @NonNull TextView tvCalendarDesc,
                                  @NonNull TextView tvCalendarLunar,
                                  @NonNull TextView tvCalendarMonth,
                                  @NonNull TextView tvCalendarName,
                                  @NonNull TextView tvCalendarWeek,
                                  @NonNull TextView tvEmpty,
                                  @NonNull ImageView viewLineCalendar) {
        this.rootView = rootView;
        this.calendarContainer = calendarContainer;
        this.ivCalendarCover = ivCalendarCover;
        this.llEmpty = llEmpty;
        this.calendarRoot = calendarRoot;
        this.tvCalendarDate = tvCalendarDate;
        this.tvCalendarDesc = tvCalendarDesc;
        this.tvCalendarLunar = tvCalendarLunar;
        this.tvCalendarMonth = tvCalendarMonth;
        this.tvCalendarName = tvCalendarName;
        this.tvCalendarWeek = tvCalendarWeek;
        this.tvEmpty = tvEmpty;
        this.viewLineCalendar = viewLineCalendar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarWidgetBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarWidgetBinding2 inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from the parent but
        // leaves attaching to the explicit addView below, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_middle_widget_calender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a child is missing, the root is already in parent
        // when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static CalendarWidgetBinding2 bind(@NonNull View rootView) {
        // A missing child view breaks out with its id kept for the error message.
        int id;
        missingId:
        {
            // Lookups run in this fixed order, and the first null decides which id the error
            // names; if both tv_calender_date and tv_empty are absent, the message names
            // tv_calender_date.
            id = R.id.calendar_container;
            // The generic result is cast to the variable's type, so a view with this id but
            // another class throws ClassCastException instead of the missing-view message.
            LinearLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
            if (calendarContainer == null) {
                break missingId;
            }

            id = R.id.iv_calendar_cover;
            ImageView ivCalendarCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCalendarCover == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            // This cast comes before the remaining lookups, so a root that is not a FrameLayout
            // throws ClassCastException here even if later children are missing.
            FrameLayout calendarRoot = (FrameLayout) rootView;

            id = R.id.tv_calender_date;
            TextView tvCalendarDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarDate == null) {
                break missingId;
            }

            id = R.id.tv_calender_desc;
            TextView tvCalendarDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarDesc == null) {
                break missingId;
            }

            id = R.id.tv_calender_lunar;
            TextView tvCalendarLunar = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarLunar == null) {
                break missingId;
            }

            id = R.id.tv_calender_month;
            TextView tvCalendarMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarMonth == null) {
                break missingId;
            }

            id = R.id.tv_calender_name;
            TextView tvCalendarName = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarName == null) {
                break missingId;
            }

            id = R.id.tv_calender_week;
            TextView tvCalendarWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvCalendarWeek == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.view_line_calender;
            ImageView viewLineCalendar = ViewBindings.findChildViewById(rootView, id);
            if (viewLineCalendar == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; rootView is cast again for the private
            // root field, so that field and calendarRoot hold the same object.
            return new CalendarWidgetBinding2((FrameLayout) rootView, calendarContainer,
                    ivCalendarCover, llEmpty, calendarRoot, tvCalendarDate, tvCalendarDesc,
                    tvCalendarLunar, tvCalendarMonth, tvCalendarName, tvCalendarWeek, tvEmpty,
                    viewLineCalendar);
        }
        // Reached only through a break, so id holds the view that was not found; getResourceName
        // turns it into a package:id/entry name such as one ending in view_line_calender.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
