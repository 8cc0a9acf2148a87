package com.solrino.sharedbox.radio;

/**
 * A comment sheet for a radio set that another module opens without knowing its class (the
 * radio module hands one out from getFairyMasterDialog): the page gives it the set's ids, the
 * charge type and status, and listens for comment count changes.
 */
public interface CommentFragment {

    void setOnCommentEventListener(DramaDetailProvider eventListener);

    void updateData(long authorUid, long commentId, int rootType, long rootSubId, long radioParendId,
                    long radioSubRootId, int commentPageScene);

    void setChargeType(int chargeType);

    void setRadioStatus(int status);
}
