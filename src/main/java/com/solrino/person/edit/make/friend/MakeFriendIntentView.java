/*
 * Contract the presenter uses to report a finished save and to supply tags to pick from.
 */
package com.solrino.person.edit.make.friend;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.home.tag.DataTag;

import java.util.List;

public interface MakeFriendIntentView extends BaseView {

    void onSaveSuccess();

    void showTags(List<DataTag> tags);

}
