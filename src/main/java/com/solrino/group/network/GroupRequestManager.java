/*
 * A single shared entry point for the group module's network requests, built on one lazily created
 * Retrofit service. Nearly every public method builds a Call from that service with its arguments,
 * wraps it in a CallbackWrapper with the caller's callback, and returns the wrapper from
 * enqueue(). A few methods reshape their input first: editGroup cleans and packs fields into a
 * request body, getGroupListByType picks between two endpoints, and the feed methods add cached
 * location values. batchFollowUsers works differently: it sends one follow request per uid through
 * followNext, and each next request starts inside the previous request's callback.
 */
package com.solrino.group.network;

import android.text.TextUtils;

import com.solrino.base.network.ApiClient;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.BaseResponse;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.home.tag.DataTag;
import com.solrino.group.network.data.EditDataGroup;
import com.solrino.group.network.response.ResponseBannerAndRecommendation;
import com.solrino.group.network.response.ResponseCommunitySquareList;
import com.solrino.group.network.response.ResponseContributorInfos;
import com.solrino.group.network.response.ResponseDataGroup;
import com.solrino.group.network.response.ResponseGroupContributorUseList;
import com.solrino.group.network.response.ResponseGroupDetail;
import com.solrino.group.network.response.ResponseGroupDetails;
import com.solrino.group.network.response.ResponseGroupFeedFlow;
import com.solrino.group.network.response.ResponseGroupList;
import com.solrino.group.network.response.ResponseGroupPartyDynamic;
import com.solrino.group.network.response.ResponseGroupPartyManage;
import com.solrino.group.network.response.ResponseGroupSignSuccessInfo;
import com.solrino.group.network.response.ResponseGroupStarLevel;
import com.solrino.group.network.response.ResponseGroupTags;
import com.solrino.group.network.response.ResponseHomeGroup;
import com.solrino.group.network.response.ResponsePartyList;
import com.solrino.group.network.response.ResponseReleaseTypeList;
import com.solrino.group.network.response.ResponseTopicSquare;
import com.solrino.group.network.response.ResponseTopicSquareTab;
import com.solrino.response.MaterialSortResponse;
import com.solrino.response.ResponseCategoryLabels;
import com.solrino.response.ResponseCreateNewTag;
import com.solrino.response.ResponseDynamicFeedFlow;
import com.solrino.response.ResponseFansList;
import com.solrino.response.ResponseIpDetail;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponseMyGroupList;
import com.solrino.response.ResponsePersonShareContent;
import com.solrino.response.ResponseShareInfo;
import com.solrino.response.ResponseSignEverydayInfo;
import com.solrino.sharedbox.location.LocationLoCache;
import com.solrino.sharedbox.location.LocationManager2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GroupRequestManager {

    /**
     * This field is created on the first getService call and reused by every later request.
     */
    private GroupApiService groupApiService;

    private static final Object LOCK = new Object();

    private static GroupRequestManager instance;

    private GroupRequestManager() {
    }

    /**
     * The instance is created lazily under LOCK. The second null check inside the lock stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static GroupRequestManager getInstance() {

        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new GroupRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every request method goes through here instead of the field, so the service exists before it
     * is used.
     */
    private GroupApiService getService() {
        if (groupApiService == null) {
            groupApiService = ApiClient.createApiService(GroupApiService.class);
        }
        return groupApiService;
    }

    public CallbackWrapper<ResponseNoData> removeGroupMember(String token, long group_id, long user_id, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().removeGroupMember(token, group_id, user_id);
        return new CallbackWrapper(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> dismissGroup(String token, long group_id, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().dismissGroup(token, group_id);
        return new CallbackWrapper(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> submitGroupReport(String token, long target_id, String target_name, int target_type, ApiResponseCallback<ResponseNoData> callback) {
        // The service takes the token last, so the argument order here differs from this method's
        // parameters.
        Call<ResponseNoData> call = getService().submitGroupReport(target_id, target_name, target_type, token);
        return new CallbackWrapper(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> updateGroupInfo(String token, long group_id, long update_type, String group_name,
                                                                String group_desc, String group_face, int admin_level, long apply_join_switch,
                                                                long auth_line_switch, String group_attrs, String group_cover_pic,
                                                                ApiResponseCallback<ResponseNoData> callback) {
        // Every field is passed through unchanged and in the same order as this method's
        // parameters.
        Call<ResponseNoData> call = getService().updateGroupInfo(token, group_id, update_type, group_name, group_desc,
                group_face, admin_level, apply_join_switch, auth_line_switch, group_attrs, group_cover_pic);
        return new CallbackWrapper(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseShareInfo> getGroupShareInfo(String token, final long groupId, ApiResponseCallback<ResponseShareInfo> callback) {
        Call<ResponseShareInfo> call = getService().getGroupShareInfo(token, groupId);
        return new CallbackWrapper(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseShareInfo> getPersonShareInfo(String token, long userId, ApiResponseCallback<ResponseShareInfo> callback) {
        Call<ResponseShareInfo> call = getService().getPersonShareInfo(token, userId);
        return new CallbackWrapper(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseHomeGroup> getHomeGroup(String token, long uid, ApiResponseCallback<ResponseHomeGroup> callback) {
        Call<ResponseHomeGroup> call = getService().getHomeGroup(token, uid);
        return new CallbackWrapper(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGroupFeedFlow> getGroupFeedFlow(int page, int size, String token, int groupPartyType,  ApiResponseCallback<ResponseGroupFeedFlow> callback) {
        // The service receives page and size ahead of the token.
        Call<ResponseGroupFeedFlow> call = getService().getGroupFeedFlow(page, size,token,groupPartyType);
        return new CallbackWrapper<>(call, callback).enqueue();
    }


    public CallbackWrapper<ResponseGroupDetail> getGroupDetail(String token, final long groupId, ApiResponseCallback<ResponseGroupDetail> callback) {
        Call<ResponseGroupDetail> call = getService().getGroupDetail(token,groupId);
        return new CallbackWrapper(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseCreateNewTag> createGroupTag(String token, long tagCreatedCount, ApiResponseCallback<ResponseCreateNewTag> callback) {
        Call<ResponseCreateNewTag> call = getService().createGroupTag(token, tagCreatedCount);
        return new CallbackWrapper(call, callback).enqueue();
    }

    public CallbackWrapper<ResponsePartyList> getPartyList(String token, long uid, String keyword, int page, int pageSize, int tagId, ApiResponseCallback<ResponsePartyList> callback) {
        // The token is moved to the last argument and uid to the first.
        Call<ResponsePartyList> call = getService().getPartyList(uid, keyword, page, pageSize, tagId, token);
        return new CallbackWrapper(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGroupList> getGroupList(String token, int groupSourceType, Integer pageNum, int pageSize, long sort, int level, Integer recommendGroup,  ApiResponseCallback<ResponseGroupList> callback){
        Call<ResponseGroupList> call = getService().getGroupList(token,groupSourceType,pageNum,pageSize,sort,level,recommendGroup);
        return new CallbackWrapper(call, callback).enqueue();
    }

    public CallbackWrapper<MaterialSortResponse> getMaterialSortList(String token, int groupSourceType, Integer pageNum, ApiResponseCallback<MaterialSortResponse> callback){
        Call<MaterialSortResponse> call = getService().getMaterialSortList(token,groupSourceType,pageNum);
        return new CallbackWrapper(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGroupList> getGroupListByType(String token, int groupSourceType, Integer pageNum, int pageSize, long sort, int level, Integer recommendGroup, ApiResponseCallback<ResponseGroupList> callback){
        Call<ResponseGroupList> call;
        // A pageSize of 1 selects another endpoint, the user's own group list, for the logged-in
        // uid with a fixed 0. In that case sort, level and pageSize are not sent. For example,
        // pageSize 1 calls getUserGroupList(token, currentUid, 0, type, pageNum, recommendGroup),
        // while pageSize 20 calls getGroupList with all arguments.
        if (pageSize == 1) {
            call = getService().getUserGroupList(token,LoginInfoManager.getInstance().getUid(),0,groupSourceType,pageNum,recommendGroup);
        } else {
            call = getService().getGroupList(token,groupSourceType,pageNum,pageSize,sort,level,recommendGroup);
        }
       return new CallbackWrapper(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseMyGroupList> getMyGroupList(String token, int groupSourceType, int pageNum, int pageSize, long uid, ApiResponseCallback<ResponseMyGroupList> callback){
        // The service order is token, uid, pageSize, groupSourceType, pageNum, which differs from
        // this method's parameters.
        Call<ResponseMyGroupList> call = getService().getMyGroupList(token,uid,pageSize,groupSourceType,pageNum);
        return new CallbackWrapper(call, callback).enqueue();
    }


    /**
     * 获取个人文案分享信息
     * @param token 用户的token
     * @param communityId 社区id
     */
    public CallbackWrapper<ResponsePersonShareContent> getPersonShareContent(String token, long communityId, ApiResponseCallback<ResponsePersonShareContent> callback) {
        Call<ResponsePersonShareContent> call = getService().getPersonShareContent(token, communityId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取流转类型列表
     */
    public CallbackWrapper<ResponseReleaseTypeList> getReleaseTypeList (String token, ApiResponseCallback<ResponseReleaseTypeList> callback) {
        Call<ResponseReleaseTypeList> call = getService().getReleaseTypeList(token);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 分类标签页
     */
    public CallbackWrapper<ResponseCategoryLabels> getCategoryLabels(String token, long id, int page, int count, int gender, ApiResponseCallback<ResponseCategoryLabels> callback){
        Call<ResponseCategoryLabels> call = getService().getCategoryLabels(token, id, page, count, gender);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseTopicSquare> getTopicSquare(String token, long id, int page, int count, ApiResponseCallback<ResponseTopicSquare> callback){
        Call<ResponseTopicSquare> call = getService().getTopicSquare(token, id, page, count);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseTopicSquareTab> getTopicSquareTab(String token, ApiResponseCallback<ResponseTopicSquareTab> callback){
        Call<ResponseTopicSquareTab> call = getService().getTopicSquareTab(token);
        return new CallbackWrapper<>(call, callback).enqueue();

    }

    public CallbackWrapper<ResponseNoData> updateGroupStatus(String token, int status, long group_id, int ctl0, int ctl1, String reason, int type, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().updateGroupStatus(token, status, group_id, ctl0, ctl1, reason, type);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> editGroup(boolean hasTag, String token, long id, EditDataGroup editGroup, ApiResponseCallback<ResponseNoData> callback) {
        // A null editGroup sends no request, returns null and never calls the callback, so callers
        // must handle a null wrapper.
        if (editGroup == null) {
            return null;
        }

        // Empty strings become null, so an empty field and a missing field are sent the same way.
        String coverPicUrl = TextUtils.isEmpty(editGroup.getCoverPicUrl()) ? null : editGroup.getCoverPicUrl();
        String description =  TextUtils.isEmpty(editGroup.getGroupDesc()) ? null : editGroup.getGroupDesc();
        String backGroundPic = TextUtils.isEmpty(editGroup.getBackGroundPic()) ? null : editGroup.getBackGroundPic();
        String name = TextUtils.isEmpty(editGroup.getName()) ? null : editGroup.getName();
        String subheading = TextUtils.isEmpty(editGroup.getFriendTitle()) ? null : editGroup.getFriendTitle();
        // A null theme colour stays null; otherwise its boxed value is carried over.
        Long groupColour;
        if (editGroup.getThemeColor() != null) {
            groupColour = editGroup.getThemeColor();
        } else {
            groupColour = null;
        }

        List<DataTag> connectGroupResp = editGroup.getConnectGroupResp();


        // With no tags, or a null tag list, tagIds stays the empty string rather than null.
        String tagIds = "";

        if (null != connectGroupResp && connectGroupResp.size() > 0) {
            int tagLen = connectGroupResp.size();
            StringBuilder idsStr = new StringBuilder();

            // The tag ids are joined with commas and no trailing comma. For tags with ids 3, 7 and
            // 9 the loop builds "3,7,9"; a single tag with id 5 gives "5".
            for (int i = 0;i<tagLen;i++) {
                idsStr.append(connectGroupResp.get(i).getId());
                if (i<tagLen-1) {
                    idsStr.append(",");
                }
            }
             tagIds = idsStr.toString();
        }
        String ip_brief = TextUtils.isEmpty(editGroup.getGroupBriefIntroduce()) ? null : editGroup.getGroupBriefIntroduce();
        String ip_cover = TextUtils.isEmpty(editGroup.getGroupBriefCoverPic()) ? null : editGroup.getGroupBriefCoverPic();
        EditDataGroup editDataGroup = null;
        // Only when hasTag is true are the joined ids sent. Otherwise the tag field is null even
        // if the source object holds tags.
        if (hasTag) {
            editDataGroup = new EditDataGroup(id, coverPicUrl, description, backGroundPic, name, subheading, groupColour, tagIds, ip_brief, ip_cover);
        } else {
            editDataGroup = new EditDataGroup(id, coverPicUrl, description, backGroundPic, name, subheading, groupColour, null, ip_brief, ip_cover);
        }

        // A new EditDataGroup built from the cleaned values is sent, not the caller's object.
        Call<ResponseNoData> call = getService().editGroup(token, editDataGroup);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseNoData> bindGroupTag(String token, String params, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().bindGroupTag(token, params);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseDataGroup> getDataGroup(String token, long data_analysis_time, String user_id, String data_type, String index_type, String data_list_type, ApiResponseCallback<ResponseDataGroup> callback){
        Call<ResponseDataGroup> call = getService().getDataGroup(token,data_analysis_time,user_id,data_type,index_type,data_list_type);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseBannerAndRecommendation> getBannerAndRecommendation(String token, ApiResponseCallback<ResponseBannerAndRecommendation> callback){
        Call<ResponseBannerAndRecommendation> call = getService().getBannerAndRecommendation(token);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseContributorInfos> getContributorInfos(String token, long fid, long mark, long gid, long mType, ApiResponseCallback<ResponseContributorInfos> callback){
        Call<ResponseContributorInfos> call = getService().getContributorInfos(token,fid,mark,gid,mType);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseGroupPartyManage> getPartyManage(String token, long uid, String keyword, int page, int pageSize, ApiResponseCallback<ResponseGroupPartyManage> callback){
        // The fourth service argument is always null here; page and pageSize follow it.
        Call<ResponseGroupPartyManage> call = getService().getPartyManage(token, uid, keyword, null, page, pageSize);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 社区获取签到信息
     */
    public CallbackWrapper<ResponseSignEverydayInfo> getSignEverydayInfo(String token, long uId, ApiResponseCallback<ResponseSignEverydayInfo> callback) {
        Call<ResponseSignEverydayInfo> call = getService().getSignEverydayInfo(token, uId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取当前分组贡献值用户信息列表
     */
    public CallbackWrapper<ResponseGroupContributorUseList> getContributorUseList(String token, int groupId, ApiResponseCallback<ResponseGroupContributorUseList> callback) {
        Call<ResponseGroupContributorUseList> call = getService().getContributorUseList(token, groupId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * The callback is a raw ApiResponseCallback, so its result type is not checked against
     * ResponseGroupDetails.
     */
    public CallbackWrapper<ResponseGroupDetails> getGroupDetails(String token, long groupId, ApiResponseCallback callback) {
        Call<ResponseGroupDetails> call = getService().getGroupDetails(token, groupId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseDynamicFeedFlow> getDynamicFeedFlow(String token, long groupId, int order, int page, int size, Double lat, Double lng, String groupDistrictProvince, String groupDistrictCity, ApiResponseCallback callback) {
        // The service gets page, size, order, then lng before lat, an order that differs from this
        // method's parameters. It also receives the value of LocationLoCache.INSTANCE.getLo() as
        // the last argument.
        Call<ResponseDynamicFeedFlow> call = getService().getDynamicFeedFlow(token, groupId, page, size, order, lng, lat, groupDistrictProvince, groupDistrictCity, LocationLoCache.INSTANCE.getLo());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    public CallbackWrapper<ResponseDynamicFeedFlow> getNearbyDynamicFeedFlow(String token, long groupId, int order, int page, int size, Double lat, Double lng, String groupDistrictProvince, String groupDistrictCity, ApiResponseCallback callback) {
        // The argument order is the same as in getDynamicFeedFlow: page, size and order come
        // first, lng comes before lat, and the getLo() value is added last.
        Call<ResponseDynamicFeedFlow> call = getService().getNearbyDynamicFeedFlow(token, groupId, page, size, order, lng, lat, groupDistrictProvince, groupDistrictCity, LocationLoCache.INSTANCE.getLo());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取分组星级榜单数据
     * @param token 用户的token
     * @param groupId 分组id
     */
    public CallbackWrapper<ResponseGroupStarLevel> getGroupStarLevel(String token, int groupId, ApiResponseCallback<ResponseGroupStarLevel> callback) {
        Call<ResponseGroupStarLevel> call = getService().getGroupStarLevel(token, groupId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取粉丝列表
     * @param token 用户的token
     */
    public CallbackWrapper<ResponseFansList> getFansList(String token, int pageIndex, int pageSize, long communityId, ApiResponseCallback<ResponseFansList> callback) {
        Call<ResponseFansList> call = getService().getFansList(token, pageIndex, pageSize, communityId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 分组活动动态
     */
    public CallbackWrapper<ResponseGroupPartyDynamic> getPartyDynamic(String token, long userId, int groupId, long lastId, int size, int order, Double lng, Double lat, String groupDistrictProvince, String groupDistrictCity, ApiResponseCallback<ResponseGroupPartyDynamic> callback) {
        // The arguments keep this method's order. Only the LocationLoCache.INSTANCE.getLo() value
        // is appended.
        Call<ResponseGroupPartyDynamic> call = getService().getPartyDynamic(token, userId, groupId, lastId, size, order, lng, lat, groupDistrictProvince, groupDistrictCity, LocationLoCache.INSTANCE.getLo());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取分组类型列表
     */
    public CallbackWrapper<ResponseGroupTags> getGroupTags(String token, long classifyId, ApiResponseCallback<ResponseGroupTags> callback) {
        Call<ResponseGroupTags> call = getService().getGroupTags(token, classifyId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 分组信息页
     */
    public CallbackWrapper<ResponseIpDetail> getIpDetail(String token, long ipId, ApiResponseCallback callback) {
        Call<ResponseIpDetail> call = getService().getIpDetail(token, ipId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取分享信息
     */
    public CallbackWrapper<ResponseShareInfo> getShareInfo(String token, ApiResponseCallback<ResponseShareInfo> callback) {
        Call<ResponseShareInfo> call = getService().getShareInfo(token);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 附近分组活动动态
     */
    public CallbackWrapper<ResponseGroupPartyDynamic> getNearbyPartyDynamic(String token, int size, int order, int page, Double lng, Double lat, ApiResponseCallback<ResponseGroupPartyDynamic> callback) {
        // page moves ahead of size. The last city code and ad code from LocationManager2, and the
        // getLo() value, are added without the caller passing them.
        Call<ResponseGroupPartyDynamic> call = getService().getNearbyPartyDynamic(token, page, size, order, lng, lat, LocationManager2.INSTANCE.getLastCityCode(), LocationManager2.INSTANCE.getLastAdCode(), LocationLoCache.INSTANCE.getLo());
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取分组列表简例信息
     */
    public CallbackWrapper<ResponseCommunitySquareList> getCommunitySquareList(String token, int pageNum, int pageSize, String district, int sort, Double longitude, Double latitude, String level, String tagName, int type, ApiResponseCallback<ResponseCommunitySquareList> callback) {
        // All filters are passed through unchanged and in this method's order.
        Call<ResponseCommunitySquareList> call = getService().getCommunitySquareList(token, pageNum, pageSize, district, sort, longitude, latitude, level, tagName, type);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取分组贡献值用户信息列表
     */
    public CallbackWrapper<ResponseContributorInfos> getContributorInfosByTab(String token, ApiResponseCallback<ResponseContributorInfos> callback) {
        Call<ResponseContributorInfos> call = getService().getContributorInfosByTab(token);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取分组签到成功页
     */
    public CallbackWrapper<ResponseGroupSignSuccessInfo> getGroupSignSuccessInfo(String token, long groupId, ApiResponseCallback<ResponseGroupSignSuccessInfo> callback) {
        Call<ResponseGroupSignSuccessInfo> call = getService().getGroupSignSuccessInfo(token, groupId);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 分组成员信息
     */
    public CallbackWrapper<ResponseNoData> getGroupMemberList(String token, int pageNum, long id, int pageSize, long sort, Integer level, ApiResponseCallback<ResponseNoData> callback) {
        // level is a boxed Integer, so callers can pass null.
        Call<ResponseNoData> call = getService().getGroupMemberList(token, pageNum, id, pageSize, sort, level);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 查询分组各类型的人数
     */
    public CallbackWrapper<ResponseNoData> getGroupMemberCount(String token, long count_type, long groupId, int pageNum, int pageSize, ApiResponseCallback callback) {
        // The callback is a raw ApiResponseCallback, so its result type is not checked.
        Call<ResponseNoData> call = getService().getGroupMemberCount(token, count_type, groupId, pageNum, pageSize);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 获取分组状态
     */
    public CallbackWrapper<ResponseNoData> getGroupStatus(String token, int fir_group_status, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().getGroupStatus(token, fir_group_status);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * 校验当前用户在分组中是否具有某种权限
     */
    public CallbackWrapper<ResponseNoData> getGroupAuth(String token, int group_auth_type, long group_id, long update_type, long target_uid, ApiResponseCallback<ResponseNoData> callback) {
        Call<ResponseNoData> call = getService().getGroupAuth(token, group_auth_type, group_id, update_type, target_uid);
        return new CallbackWrapper<>(call, callback).enqueue();
    }

    /**
     * Follows every uid of a comma-separated list (the group's batch-follow dialog) with the
     * one-user follow request, one uid after another. The callback gets one answer: a success once
     * every uid is followed, or the first answer that is not a success (a failed response or a
     * network error), after which no further uid is sent. Blank entries and ids that are not
     * numbers are skipped; a list with no uid answers a success at once.
     */
    public void batchFollowUsers(String requestPage, String uids, ApiResponseCallback<ResponseNoData> callback) {
        // Each comma-separated piece is trimmed before parsing. For example, " 12, ,abc,34" yields
        // [12, 34].
        List<Long> toUids = new ArrayList<>();
        if (!TextUtils.isEmpty(uids)) {
            for (String uid : uids.split(",")) {
                try {
                    toUids.add(Long.parseLong(uid.trim()));
                } catch (NumberFormatException e) {
                    // Not a uid: skipped.
                }
            }
        }
        // The chain starts at the first uid with no previous result.
        followNext(requestPage, toUids, 0, null, callback);
    }

    private void followNext(final String requestPage, final List<Long> toUids, final int index,
                            ResponseNoData lastResult, final ApiResponseCallback<ResponseNoData> callback) {
        // Past the last uid, the callback receives the result of the last follow request. With an
        // empty list there is no such result, so a ResponseNoData is built whose header carries
        // BaseResponse.SUCCESS_CODE.
        if (index >= toUids.size()) {
            // With a null callback the chain still sends every request; only the answers are
            // dropped.
            if (callback != null) {
                if (lastResult == null) {
                    lastResult = new ResponseNoData();
                    BaseHeader header = new BaseHeader();
                    header.setCode(BaseResponse.SUCCESS_CODE);
                    lastResult.setBaseHeader(header);
                }
                callback.onSuccess(lastResult);
            }
            return;
        }
        // The fully qualified name is needed because the simple name ApiClient is already imported
        // from the base network package. Each request follows toUids[index] as the logged-in uid,
        // with two null arguments and the caller's requestPage.
        app.network.ApiClient.getInstance().fetchJoinGroupMsg(LoginInfoManager.getInstance().getUid(),
                toUids.get(index), null, null, requestPage, new ApiResponseCallback<ResponseJoinGroupMsgData>() {
                    @Override
                    public void onSuccess(ResponseJoinGroupMsgData data) {
                        ResponseNoData result = new ResponseNoData();
                        // Only the header of the follow answer is kept and copied into a
                        // ResponseNoData, so the caller sees a uniform result type.
                        result.setBaseHeader(data != null ? data.getBaseHeader() : null);
                        // A failed answer is passed to onSuccess, not onFailure2, so callers must
                        // check isSuccess on the result. The chain stops here and no later uid is
                        // sent.
                        if (!result.isSuccess()) {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                            return;
                        }
                        // The next request starts only inside this callback, so the requests run
                        // strictly one after another. For uids [12, 34]: 12 succeeds and starts
                        // index 1; 34 succeeds and reaches index 2, where the callback receives
                        // 34's result.
                        followNext(requestPage, toUids, index + 1, result, callback);
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // A network error ends the chain at the current uid, and no later uid is
                        // sent.
                        if (callback != null) {
                            callback.onFailure2(throwable);
                        }
                    }
                });
    }

}
