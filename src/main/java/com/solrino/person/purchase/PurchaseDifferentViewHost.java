/*
 * Contract for a row view that hosts a swappable purchase-specific child view, takes a row click
 * callback, and accepts a mask icon, text colour and text resource.
 */
package com.solrino.person.purchase;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.event.EventCallback2;

public interface PurchaseDifferentViewHost {
    void setDifferentView(View view);
    View getDifferentView();
    void setOnItemClickListener(EventCallback2 listener);
    void setMaskResource(@DrawableRes int leftIcon, @ColorRes int textColor,
                         @StringRes int textString);
}
