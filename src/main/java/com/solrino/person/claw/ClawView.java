/*
 * View contract that receives a nullable count, a non-null list of ClawItem and a nullable
 * DataClawGet, on top of BaseView.
 */
package com.solrino.person.claw;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.claw.data.DataClawGet;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClawView extends BaseView {
    void showCount(@Nullable Integer count);

    void showClawList(@NotNull ArrayList<ClawItem> data);

    void showClawInfo(@Nullable DataClawGet data);
}
