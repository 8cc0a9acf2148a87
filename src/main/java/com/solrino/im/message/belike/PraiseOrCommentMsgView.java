/*
 * Callbacks the presenter uses to push the list, the no-more notice, the end of loading, the
 * load-more state and the empty view to the screen.
 */
package com.solrino.im.message.belike;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.paradise.DataPiaPraiseOrCommentMessage;

import java.util.List;

public interface PraiseOrCommentMsgView extends BaseView {

    void showMessages(List<DataPiaPraiseOrCommentMessage> messages);

    void showNoMoreMessage();

    void overRefreshAndLoadMore();

    void setLoadMoreEnable(boolean canLoadMore);

    void showOrHideEmptyView(boolean show);
}
