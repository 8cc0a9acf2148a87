/*
 * Display callback that shows the tag chosen on the select tag page, which may be null.
 */
package com.solrino.collect.publish.select;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.home.tag.DataTag;

import org.jetbrains.annotations.Nullable;

public interface SelectTagView extends BaseView {
    void showSelectedTag(@Nullable DataTag selectTag);
}
