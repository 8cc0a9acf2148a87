/*
 * List page view that receives a nullable radio list together with a position, or shows an empty
 * state instead.
 */
package com.solrino.person.claw.radio;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.person.claw.data.DataClawRadio;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ClawRadioView2 extends ListPageView {
    void showRadioList(@Nullable List<DataClawRadio> data, int position);

    void showEmptyState();
}
