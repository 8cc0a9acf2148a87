/*
 * Gives typed access to the views of a calendar widget layout built around a cover image, several
 * date and tag text views and an empty-state container. Callers get an instance from inflate,
 * inflateAndAttach or bind; the first two inflate the layout and then hand the inflated root to
 * bind. bind looks up each required child by id in a fixed order and builds the binding only if
 * all are found. If any is missing, it throws instead of returning a partly filled binding. The
 * fields are final, so a binding always refers to the views found when it was created.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

/**
 * Provides access to the inflated layout_big_widget_calender layout.
 */
public final class CalendarWidgetBinding implements ViewBinding {
    /**
     * Returned by getRoot and holds the same object as rootLayout, because bind passes the root
     * view for both parameters.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RelativeLayout calendarContainer;

    @NonNull
    public final ImageView calendarCover;

    @NonNull
    public final TextView calendarDate;

    @NonNull
    public final TextView calendarDesc;

    @NonNull
    public final TextView calendarLunar;

    @NonNull
    public final ImageView calendarLine;

    @NonNull
    public final TextView calendarMonth;

    @NonNull
    public final TextView calendarName;

    @NonNull
    public final ImageView calendarShadow;

    @NonNull
    public final TextView calendarTag1;

    @NonNull
    public final TextView calendarTag2;

    @NonNull
    public final TextView calendarTag3;

    @NonNull
    public final TextView calendarWatchCount;

    @NonNull
    public final TextView calendarWeek;

    @NonNull
    public final FrameLayout emptyContainer;

    @NonNull
    public final TextView emptyText;

    /**
     * Same FrameLayout instance as the private root field, exposed publicly under its own name;
     * changes made through either reference affect one view.
     */
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * The parameter order differs from the field declaration order, so the single call in bind
     * must follow this signature; many parameters share a type, so swapping two TextViews would
     * compile and silently bind the wrong views.
     */
    private CalendarWidgetBinding(@NonNull FrameLayout root, @NonNull RelativeLayout calendarContainer,
            @NonNull ImageView calendarCover, @NonNull ImageView calendarShadow,
            @NonNull FrameLayout emptyContainer, @NonNull FrameLayout rootLayout, @NonNull TextView calendarDate,
            @NonNull TextView calendarDesc, @NonNull TextView calendarLunar, @NonNull TextView calendarMonth,
            @NonNull TextView calendarName, @NonNull TextView calendarTag1, @NonNull TextView calendarTag2,
            @NonNull TextView calendarTag3, @NonNull TextView calendarWatchCount, @NonNull TextView calendarWeek,
            @NonNull TextView emptyText, @NonNull ImageView calendarLine) {
        this.root = root;
        this.calendarContainer = calendarContainer;
        this.calendarCover = calendarCover;
        this.calendarShadow = calendarShadow;
        this.emptyContainer = emptyContainer;
        this.rootLayout = rootLayout;
        this.calendarDate = calendarDate;
        this.calendarDesc = calendarDesc;
        this.calendarLunar = calendarLunar;
        this.calendarMonth = calendarMonth;
        this.calendarName = calendarName;
        this.calendarTag1 = calendarTag1;
        this.calendarTag2 = calendarTag2;
        this.calendarTag3 = calendarTag3;
        this.calendarWatchCount = calendarWatchCount;
        this.calendarWeek = calendarWeek;
        this.emptyText = emptyText;
        this.calendarLine = calendarLine;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates and binds the layout.
     */
    @NonNull
    public static CalendarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the
        // layout_ attributes on the root element are not applied until the view is added
        // somewhere.
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Inflates and binds the layout.
     */
    @NonNull
    public static CalendarWidgetBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build matching LayoutParams,
        // yet still returns the inflated root rather than the parent, which is what bind needs to
        // search.
        View rootView = inflater.inflate(R.layout.layout_big_widget_calender, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent; with null this call throws
            // NullPointerException before bind runs.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the views.
     */
    @NonNull
    public static CalendarWidgetBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Lookups run in the listed order, so when several views are missing only the first is
        // reported; with both calendar_container and tv_empty absent, the message names
        // calendar_container.
        missingId: {
            id = R.id.calendar_container;
            // findChildViewById is generic, so a view that has this id but is not a RelativeLayout
            // fails at this assignment with ClassCastException, not by taking the missing-view
            // path.
            RelativeLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
            if (calendarContainer == null) {
                break missingId;
            }

            id = R.id.iv_calendar_cover;
            ImageView calendarCover = ViewBindings.findChildViewById(rootView, id);
            if (calendarCover == null) {
                break missingId;
            }

            id = R.id.iv_calendar_shadow;
            ImageView calendarShadow = ViewBindings.findChildViewById(rootView, id);
            if (calendarShadow == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            // This cast comes after four lookups, so a missing earlier child is reported before a
            // root of the wrong type raises ClassCastException; the result is later passed as
            // rootLayout.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.tv_calender_date;
            TextView calendarDate = ViewBindings.findChildViewById(rootView, id);
            if (calendarDate == null) {
                break missingId;
            }

            id = R.id.tv_calender_desc;
            TextView calendarDesc = ViewBindings.findChildViewById(rootView, id);
            if (calendarDesc == null) {
                break missingId;
            }

            id = R.id.tv_calender_lunar;
            TextView calendarLunar = ViewBindings.findChildViewById(rootView, id);
            if (calendarLunar == null) {
                break missingId;
            }

            id = R.id.tv_calender_month;
            TextView calendarMonth = ViewBindings.findChildViewById(rootView, id);
            if (calendarMonth == null) {
                break missingId;
            }

            id = R.id.tv_calender_name;
            TextView calendarName = ViewBindings.findChildViewById(rootView, id);
            if (calendarName == null) {
                break missingId;
            }

            id = R.id.tv_calender_tag1;
            TextView calendarTag1 = ViewBindings.findChildViewById(rootView, id);
            if (calendarTag1 == null) {
                break missingId;
            }

            id = R.id.tv_calender_tag2;
            TextView calendarTag2 = ViewBindings.findChildViewById(rootView, id);
            if (calendarTag2 == null) {
                break missingId;
            }

            id = R.id.tv_calender_tag3;
            TextView calendarTag3 = ViewBindings.findChildViewById(rootView, id);
            if (calendarTag3 == null) {
                break missingId;
            }

            id = R.id.tv_calender_watch_count;
            TextView calendarWatchCount = ViewBindings.findChildViewById(rootView, id);
            if (calendarWatchCount == null) {
                break missingId;
            }

            id = R.id.tv_calender_week;
            TextView calendarWeek = ViewBindings.findChildViewById(rootView, id);
            if (calendarWeek == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.view_line_calender;
            ImageView calendarLine = ViewBindings.findChildViewById(rootView, id);
            if (calendarLine == null) {
                break missingId;
            }

            // rootView is cast again for the root parameter while the earlier cast fills
            // rootLayout, so both fields end up holding one object.
            return new CalendarWidgetBinding((FrameLayout) rootView, calendarContainer, calendarCover, calendarShadow,
                    emptyContainer, root, calendarDate, calendarDesc, calendarLunar, calendarMonth, calendarName,
                    calendarTag1, calendarTag2, calendarTag3, calendarWatchCount, calendarWeek, emptyText,
                    calendarLine);
        }
        // getResourceName turns the numeric id into its qualified package:type/entry name so the
        // message is readable; it throws Resources.NotFoundException if the id is not a known
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        // bind reports a missing view only by throwing, so callers never receive null or a partly
        // bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
