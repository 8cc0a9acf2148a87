/*
 * Contract through which DefaultTagPresenter delivers the tag list it fetched for a category.
 */
package com.solrino.video.material.dubbing;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.home.tag.DataTag;

import java.util.List;

public interface DefaultTagView extends BaseView {
    void showDefaultTags(List<DataTag> dataDefaultTagList);
}
