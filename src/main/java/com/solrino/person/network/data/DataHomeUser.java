/*
 * Carries one user's data: the login record, follow state, counts, lists of works, collections,
 * medals, honors, groups and rankings, and a navigation block that describes the tabs. Every field
 * is reached only through a plain getter and setter pair with no checks. List getters therefore
 * return the stored reference itself, and a caller that edits that list edits this object. The
 * nested Navigation holds a tab list plus an int defaultDisplay, and NavigationTab gives each tab
 * value equality over name, bizType and businessType so tabs can be compared or used as hash keys.
 */
package com.solrino.person.network.data;

import androidx.annotation.Nullable;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.collect.search.data.DataSearchUserWorkResp;
import com.solrino.data.group.DataJoinedGroupResp;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.person.PersonGridSectionItem;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.data.user.DataUserMedal;
import com.solrino.data.user.UserDailyExpGiftPack;
import com.solrino.data.user.UserHonorResp;
import com.solrino.data.user.level.DataLevelPrivilege;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.List;

public class DataHomeUser implements BaseData {

    private DataLiveAhchorRank facade;
    /**
     * Read through isFollow() and written through setFollow(boolean); it is false until set.
     */
    private boolean isFollow;
    private DataUserExtInfo ext;
    private DataLogin userResp;
    /**
     * A long, while userCollectionCount and joinGroupCount below are ints, so these counts have
     * different ranges.
     */
    private long workCount;
    private int userCollectionCount;

    /**
     * Holds PersonGridSectionItem entries and is kept apart from the NavigationTab list inside
     * navigation.
     */
    private List<PersonGridSectionItem> tabList;
    private List<DataNovelDetailWithUserInfo> userCollections;
    private List<DataNovelDetailWithUserInfo> userWorks;
    private List<DataNovelDetailWithUserInfo> userDubForNovels;
    /**
     * workList and userCollectionList hold TimelineItemResp items, the type VideoWorkView.setData
     * renders, while userWorks, userCollections and userDubForNovels hold novel details.
     */
    private List<TimelineItemResp> workList;

    private DataSearchUserWorkResp userWorkResp;
    private DataInBoxMsg inboxMessage;
    private UserDailyExpGiftPack userDailyExpGiftPackResp;
    private List<DataUserMedal> userMedalInfoResp;
    private DataLiveRoomInfo liveCard;

    private FansGroupResp fansGroupResp;

    private int joinGroupCount;
    private DataGiftCardResp giftCardResp;

    private List<UserHonorResp> userHonorRespList;
    private DataJoinedGroupResp joinedGroupResp;
    private int column;

    private List<TimelineItemResp> userCollectionList;

    private List<DataLevelPrivilege> newLevelPrivilegeList;

    /**
     * Declared as ArrayList rather than List, so its setter accepts only ArrayList instances.
     */
    private ArrayList<DataGuardRanking> anchorRankList;

    private List<DataGroupInfo> groupRespList;

    private Navigation navigation;

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public List<DataLevelPrivilege> getNewLevelPrivilegeList() {
        return newLevelPrivilegeList;
    }

    public void setNewLevelPrivilegeList(List<DataLevelPrivilege> newLevelPrivilegeList) {
        this.newLevelPrivilegeList = newLevelPrivilegeList;
    }

    public DataJoinedGroupResp getJoinedGroupResp() {
        return joinedGroupResp;
    }

    public void setJoinedGroupResp(DataJoinedGroupResp joinedGroupResp) {
        this.joinedGroupResp = joinedGroupResp;
    }

    public List<UserHonorResp> getUserHonorRespList() {
        return userHonorRespList;
    }

    public void setUserHonorRespList(List<UserHonorResp> userHonorRespList) {
        this.userHonorRespList = userHonorRespList;
    }

    public DataGiftCardResp getGiftCardResp() {
        return giftCardResp;
    }

    public void setGiftCardResp(DataGiftCardResp giftCardResp) {
        this.giftCardResp = giftCardResp;
    }

    public int getJoinGroupCount() {
        return joinGroupCount;
    }

    public void setJoinGroupCount(int joinGroupCount) {
        this.joinGroupCount = joinGroupCount;
    }

    public FansGroupResp getFansGroupResp() {
        return fansGroupResp;
    }

    public void setFansGroupResp(FansGroupResp fansGroupResp) {
        this.fansGroupResp = fansGroupResp;
    }

    public DataLiveRoomInfo getLiveCard() {
        return liveCard;
    }

    public void setLiveCard(DataLiveRoomInfo liveCard) {
        this.liveCard = liveCard;
    }

    public DataLiveAhchorRank getFacade() {
        return facade;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFacade(DataLiveAhchorRank facade) {
        this.facade = facade;
    }

    public DataUserExtInfo getExt() {
        return ext;
    }

    public void setExt(DataUserExtInfo ext) {
        this.ext = ext;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public List<PersonGridSectionItem> getTabList() {
        return tabList;
    }

    public void setTabList(List<PersonGridSectionItem> tabList) {
        this.tabList = tabList;
    }

    public List<DataNovelDetailWithUserInfo> getUserCollections() {
        return userCollections;
    }

    public void setUserCollections(List<DataNovelDetailWithUserInfo> userCollections) {
        this.userCollections = userCollections;
    }

    public long getWorkCount() {
        return workCount;
    }

    public void setWorkCount(long workCount) {
        this.workCount = workCount;
    }

    public List<DataNovelDetailWithUserInfo> getUserWorks() {
        return userWorks;
    }

    public void setUserWorks(List<DataNovelDetailWithUserInfo> userWorks) {
        this.userWorks = userWorks;
    }

    public DataSearchUserWorkResp getUserWorkResp() {
        return userWorkResp;
    }

    public void setUserWorkResp(DataSearchUserWorkResp userWorkResp) {
        this.userWorkResp = userWorkResp;
    }

    public int getUserCollectionCount() {
        return userCollectionCount;
    }

    public void setUserCollectionCount(int userCollectionCount) {
        this.userCollectionCount = userCollectionCount;
    }

    public DataInBoxMsg getInboxMessage() {
        return inboxMessage;
    }

    public void setInboxMessage(DataInBoxMsg inboxMessage) {
        this.inboxMessage = inboxMessage;
    }

    public UserDailyExpGiftPack getUserDailyExpGiftPackResp() {
        return userDailyExpGiftPackResp;
    }

    public void setUserDailyExpGiftPackResp(UserDailyExpGiftPack userDailyExpGiftPackResp) {
        this.userDailyExpGiftPackResp = userDailyExpGiftPackResp;
    }

    public List<DataNovelDetailWithUserInfo> getUserDubForNovels() {
        return userDubForNovels;
    }

    public void setUserDubForNovels(List<DataNovelDetailWithUserInfo> userDubForNovels) {
        this.userDubForNovels = userDubForNovels;
    }

    /**
     * Returns the stored list itself and may be null if nothing was set.
     */
    public List<TimelineItemResp> getWorkList() {
        return workList;
    }

    public void setWorkList(List<TimelineItemResp> workList) {
        this.workList = workList;
    }

    public List<DataUserMedal> getUserMedalInfoResp() {
        return userMedalInfoResp;
    }

    public void setUserMedalInfoResp(List<DataUserMedal> userMedalInfoResp) {
        this.userMedalInfoResp = userMedalInfoResp;
    }

    /**
     * Stores the caller's list without copying it, so later edits by the caller show through
     * getUserCollectionList.
     */
    public void setUserCollectionList(List<TimelineItemResp> list) {
        this.userCollectionList = list;
    }

    public List<TimelineItemResp> getUserCollectionList() {
        return userCollectionList;
    }

    public ArrayList<DataGuardRanking> getAnchorRankList() {
        return anchorRankList;
    }

    public void setAnchorRankList(ArrayList<DataGuardRanking> anchorRankList) {
        this.anchorRankList = anchorRankList;
    }

    public List<DataGroupInfo> getGroupRespList() {
        return groupRespList;
    }

    public void setGroupRespList(List<DataGroupInfo> groupRespList) {
        this.groupRespList = groupRespList;
    }

    public Navigation getNavigation() {
        return navigation;
    }

    public void setNavigation(Navigation navigation) {
        this.navigation = navigation;
    }

    /**
     * Wraps the tab list and defaultDisplay; they start as null and 0 until set.
     */
    public static class Navigation {

        public List<NavigationTab> getNavigations() {
            return navigations;
        }

        public void setNavigations(List<NavigationTab> navigations) {
            this.navigations = navigations;
        }

        private List<NavigationTab> navigations;

        public int getDefaultDisplay() {
            return defaultDisplay;
        }

        public void setDefaultDisplay(int defaultDisplay) {
            this.defaultDisplay = defaultDisplay;
        }

        /**
         * No range is enforced here, so any int set is returned unchanged.
         */
        private int defaultDisplay;
    }

    /**
     * One navigation tab, identified by its name, an int businessType and a string bizType.
     */
    public static class NavigationTab {

        /**
         * Named values for businessType: ABOUT_SOMEONE is 1, DYNAMIC 2, LIVE 3 and NOVEL 4;
         * nothing in this class limits businessType to these.
         */
        public static final int DYNAMIC = 2;
        public static final int LIVE = 3;
        public static final int ABOUT_SOMEONE = 1;
        public static final int NOVEL = 4;
        /**
         * businessType is the int compared against the constants above, while bizType is a
         * separate string; equals and hashCode use both.
         */
        private int businessType;
        private String name;
        private String bizType;

        public NavigationTab(String name, int businessType, String bizType) {
            this.name = name;
            this.businessType = businessType;
            this.bizType = bizType;
        }

        /**
         * Leaves name and bizType null and businessType 0, which matches none of the constants,
         * until the setters run.
         */
        public NavigationTab() {
        }

        public String getBizType() {
            return bizType;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Compares name, then bizType, then businessType, and each later check counts only if the
         * earlier ones matched; a null string equals only another null.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj == null) {
                return false;
            }

            NavigationTab other = (NavigationTab) obj;
            // For example, a tab ("Live", 3, null) equals another ("Live", 3, null): the names
            // match, both bizTypes are null and both types are 3.
            boolean result = (name == null) ? (other.name == null) : name.equals(other.name);
            result = result && ((bizType == null) ? (other.bizType == null) : bizType.equals(other.bizType));
            result = result && (businessType == other.businessType);
            return result;
        }

        @Override
        public int hashCode() {
            // Mixes the same three fields as equals, so equal tabs always hash the same; a null
            // string counts as 0.
            int result = (name == null) ? 0 : name.hashCode();
            result = 31 * result + ((bizType == null) ? 0 : bizType.hashCode());
            // Worked example: with name and bizType null and businessType 3, the result goes 0,
            // then 31*0+0 = 0, then 31*0+3 = 3.
            result = 31 * result + businessType;
            return result;
        }
    }
}
