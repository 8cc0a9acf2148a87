/*
 * Declares the screen operations that PersonalCenterPresenter drives. The show* methods receive
 * one section of the personal centre data each. Some arguments can be null, for example
 * showStatistics when no user info exists. The placeholder, page pause and resume, password info
 * and third-party ad callbacks complete the contract.
 */
package com.solrino.person.personal.center;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.adv.DataAdBean;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.data.home.tab.DataTabList;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.DataOpenMemberText;
import com.solrino.data.person.DataPersonalCommunicateResp;
import com.solrino.data.person.DataShortcut;
import com.solrino.data.person.DataUserCenter;
import com.solrino.data.user.DataPassword;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

@Deprecated
public interface PersonalCenterView2 extends BaseView {

    void showStatistics(DataStaticUserInfo statisticInfo);

    void showLiveCard(DataLiveRoomInfo dataLiveRoomInfo);

    void showNoUserState();

    void showTabs(List<DataTabList> tabList);

    void showUserCenter(DataUserCenter userCenterResp);

    void showGiftCard(DataGiftCardResp giftCardResp);

    void showShortcuts(List<DataShortcut> shortcutList);

    void showOpenMemberText(DataOpenMemberText openMemberTextResp);

    void showUserInfo(DataLogin dataLogin, DataPersonalCommunicateResp communicateResp);

    void showLoadingPlaceholder();

    void hideLoadingPlaceholder();

    void hideLoadingState();

    void showPasswordInfo(DataPassword data);

    void onPageResumed();

    void onPagePaused();

    void showThirdAd(DataAdBean dataAdBean);
}
