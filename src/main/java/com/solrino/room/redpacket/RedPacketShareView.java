/*
 * Lets the presenter hand the queried total balance back to the dialog.
 */
package com.solrino.room.redpacket;

import com.solrino.base.baseclass.BaseView;

interface RedPacketShareView extends BaseView {
    void onGiftSent(long mTotalBalance);
}
