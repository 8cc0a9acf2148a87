/*
 * Binds a reminder layout whose top level is a merge tag, so it has no root view of its own.
 * inflateInto adds the bell icon, close icon and reminder text directly into a parent the caller
 * supplies, and bind then searches that parent for them. The parent becomes the binding's root. A
 * missing child ends binding with a NullPointerException naming its resource id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * Merge tag layout include view binding.
 */
public final class DecorReminderLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView bellIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView reminderText;

    private DecorReminderLayoutBinding(@NonNull View rootView, @NonNull ImageView bellIcon,
            @NonNull ImageView closeIcon, @NonNull TextView reminderText) {
        this.rootView = rootView;
        this.bellIcon = bellIcon;
        this.closeIcon = closeIcon;
        this.reminderText = reminderText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DecorReminderLayoutBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout cannot be inflated without a parent, so the parent is checked up front
        // and this class offers no inflate method without one.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to the non-null parent, placing the merged children
        // straight into it; binding the parent afterwards lets the lookups find them.
        inflater.inflate(R.layout.decor_reminder_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static DecorReminderLayoutBinding bind(@NonNull View rootView) {
        // bellId ends as the id of the first view not found, in the order bell, close, reminder;
        // for example, a found bell and close icon with no reminder text reports R.id.tv_reminder.
        int bellId = R.id.iv_bell;
        ImageView bellIcon = ViewBindings.findChildViewById(rootView, bellId);
        if (bellIcon != null) {
            int closeId = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, closeId);
            if (closeIcon != null) {
                int reminderId = R.id.tv_reminder;
                TextView reminderText = ViewBindings.findChildViewById(rootView, reminderId);
                if (reminderText != null) {
                    return new DecorReminderLayoutBinding(rootView, bellIcon, closeIcon, reminderText);
                }
                bellId = reminderId;
            } else {
                bellId = closeId;
            }
        }

        String missingId = rootView.getResources().getResourceName(bellId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
