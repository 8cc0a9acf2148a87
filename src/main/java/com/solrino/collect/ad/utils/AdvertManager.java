/*
 * Keeps splash and brand advert assets cached on the device and picks which cached advert to show.
 * fetchAdvertPlans pulls the plan list and decrypts each idea's main and logo URLs with the
 * response's time value. A pool thread then runs saveAdvertPlans, which stores each plan as JSON
 * in the advert-project table and downloads missing or changed assets into per-plan, per-idea
 * folders; deleteExpiredData follows, dropping rows and folders whose plan id the shared
 * savedPlanIds list no longer holds. At show time, requestCurrentPlan asks the server for the
 * current plan; for a brand ad, fetchCurrentPlan reads the stored JSON, takes the first listed
 * idea whose files are all present, fills in local paths and posts it to the main handler.
 * SharedPreferences keys for round time, last plan id and last show time are suffixed with the
 * current user or visitor id.
 */
package com.solrino.collect.ad.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.encrypt.EncryptUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.basemodule.utils.PersonalizedRecommendManager;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.commondownload.CommonDownloadManager;
import com.solrino.common.commondownload.DownloadListener4;
import com.solrino.data.adv.DataAdvertCurrentPlan;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.adv.DataAdvertPlanBean;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.splash.DataSplash;
import com.solrino.db.data.DataAdvertProjectDB;
import com.solrino.encryp.EncryptHeader;
import com.solrino.encryp.LocalMediaEncrypt;
import com.solrino.encryp.TinkFileHelper;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.DataAdvertCurrentPlanResponse;
import com.solrino.response.DataAdvertPlanResponse;
import com.solrino.response.ResponseUser;
import com.solrino.sharedbox.utils.DisplayUtils;
import app.advert.db.AdvertProjectDBHelper;
import app.appinit.AppResources;
import app.appinit.NetworkStatus;
import app.log.AppLogger;
import app.network.ApiClient;
import app.time.TimeUtils;
import advert.AdvertPlanRepository;
import advert2.AdvertLoadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 负责请求广告方案
 * */
public class AdvertManager {

    private static final String LOG_TAG = "AdvertManager";
    /**
     * Appended to the final path while a download is running, so the name that isResourceReady
     * checks only appears after the completed file has been renamed or encrypted into place.
     */
    private static final String DOWNLOADING_SUFFIX = ".downloading";

    public static final int SPLASH_DURATION_MS = 3500;
    /**
     * queryAdvertPlan passes FLAG_ENABLED as the needSchedule argument of requestCurrentPlan.
     */
    public static final int FLAG_ENABLED = 0x1;
    public static final int FLAG_DISABLED = 0x0;

    /**
     * 素材状态（0：无素材，1：已就绪，2：部分未就绪）
     * */
    private static final int ASSETS_STATUS_NONE = 0;
    private static final int ASSETS_STATUS_READY = 1;
    private static final int ASSETS_STATUS_PARTIAL = 2;

    public static final int REQUEST_DELAY_MS = 1500;

    public static final int TIMEOUT_MS = 6_000;
    public static final int MAX_RETRY_COUNT = 5;
    // A=14, B=15, C=40
    public static final int SCENE_A =14;
    public static final int SCENE_B =15;
    public static final int SCENE_C =40;
    public static final int SOURCE_FLAG_ONE = 1;
    public static final int SOURCE_FLAG_TWO = 1;

    public static final int SOURCE_FLAG_THREE = 3;
    /**
     * ENC_SUFFIX names downloaded non-video files and MP4_SUFFIX names video-ad files. GIF, WEBP
     * and MP4 are also used as the extension of the decrypted copy that getNormalFilePath writes
     * beside an .enc file.
     */
    private static final String GIF_SUFFIX = ".gif";
    private static final String WEBP_SUFFIX = ".webp";
    private static final String MP4_SUFFIX = ".mp4";
    private static final String ENC_SUFFIX = ".enc";

    /**
     * Only two of these values are tested here. AD_TYPE_2 combined with an mp4 URL selects the
     * in-place video encryption path, and AD_TYPE_9 and AD_TYPE_10 are the only screen
     * interactions that buildSplashData accepts.
     */
    public static final int AD_TYPE_1 = 1;
    public static final int AD_TYPE_2 = 2;
    public static final int AD_TYPE_3 = 3;
    public static final int AD_TYPE_4 = 4;
    public static final int AD_TYPE_5 = 5;
    public static final int AD_TYPE_6 = 6;
    public static final int AD_TYPE_7 = 7;
    public static final int AD_TYPE_8 = 8;
    public static final int AD_TYPE_9 = 9;
    public static final int AD_TYPE_10 = 10;
    public static final int AD_TYPE_11 = 11;
    public static final int AD_TYPE_12 = 12;
    public static final int AD_TYPE_13 = 13;

    /**
     * 保存广告方案返回的planId,用于清除废弃数据
     */
    private static final List<String> savedPlanIds = new ArrayList<>();

    /**
     * 获取当前最好的广告方案与对应的资源地址
     *
     */
    public static void requestCurrentPlan(
            int needSchedule,
            int extraFirstInRound,
            long advPlanId,
            int screen,
            String pageFrom,
            AdvertLoadListener listener
    ) {
        // The personalised-ad flag is read on every request and sent as advertStatus, so the
        // server sees the user's current setting rather than one cached here.
        int advertStatus = PersonalizedRecommendManager.getAdvSharkShowFlag(AppResources.getInstance().getContext());
        // The listener is only reached from onSuccess. A failed request, an unsuccessful response
        // or a missing data body returns without calling it, so callers get no callback in those
        // cases.
        AdvertPlanRepository.Companion.getInstance().requestCurrentPlan(needSchedule, extraFirstInRound, advPlanId, screen, advertStatus, 1, pageFrom, new ApiResponseCallback<DataAdvertCurrentPlanResponse>() {
            @Override
            public boolean isCustomErrorCode(int statusCode, String message) {
                return true;
            }

            @Override
            public void onFailure2(Throwable cause) {
            }

            @Override
            public boolean shouldShowAlert() {
                return false;
            }

            @Override
            public void onSuccess(DataAdvertCurrentPlanResponse response) {
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    return;
                }
                // The decision moves to the thread pool because the brand branch queries the
                // database, checks files and may decrypt them. The third-party and empty branches
                // therefore call the listener on a pool thread, while the brand branch posts back
                // to the main handler itself.
                ThreadPoolManager.getInstance().postTask(new Runnable() {
                    @Override
                    public void run() {
                        DataAdvertCurrentPlan currentPlan = response.getData();
                        if (listener == null) {
                            return;
                        }
                        // A brand ad wins over a third-party ad when both flags are set. Only the
                        // brand branch uses the locally stored plan; the others pass the plan as
                        // null.
                        if (currentPlan.isShowBrandAd()) {
                            fetchCurrentPlan(currentPlan.getAdvPlanId(), currentPlan.getIdeaIdList(), listener);
                        } else if (currentPlan.isShowThirdAd()) {
                            // The third-party payload travels as the second listener argument.
                            // With both arguments null the caller is told there is nothing to
                            // show.
                            listener.onAdvertLoaded(null, currentPlan.getThirdAdvBeanAssembleResp());
                        } else {
                            listener.onAdvertLoaded(null, null);
                        }
                    }
                });
            }
        });
    }

    public static void refreshUserInfo(long userId, String pageFrom) {
        // Zero and negative ids are treated as having no user and skip the request.
        if (userId <= 0) {
            return;
        }
        ApiClient.getInstance().fetchUserBrief(userId, pageFrom, null, new ApiResponseCallback<ResponseUser>(){

            @Override
            public void onFailure2(Throwable cause) {
            }

            @Override
            public void onSuccess(ResponseUser response) {
                // The login state is only overwritten when the response succeeded and carries
                // data.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    DataLogin data = response.getData();
                    LoginFactory.getInstance().getLoginUtil().updateUserInfo(data);
                }
            }
        });
    }

    public static void reportAdvert(String ideaId, int adType, String planId) {
        // Without an idea id there is nothing to identify on the server, so null or empty ids send
        // no request.
        if (ideaId == null || ideaId.isEmpty()) {
            return;
        }
        AdvertPlanRepository.Companion.getInstance().deleteAdvert(1, adType, ideaId, planId, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(@NonNull Throwable cause) {

            }

            @Override
            public void onSuccess(@Nullable ResponseNoData data) {

            }
        });
    }

    /**
     * 记录本地保存的广告计划id
     *
     */
    private synchronized static void saveAdvertPlans(List<DataAdvertPlan> dataPlans) {
        // The list is rebuilt from scratch on every call. deleteExpiredData treats any stored plan
        // id absent from it as expired, so after a null batch every stored plan would count as
        // expired.
        savedPlanIds.clear();
        if (dataPlans == null) {
            AppLogger.downloadInfo(LOG_TAG, "saveAdvertPlanFuture dataPlans is null");
            return;
        }

        for (DataAdvertPlan dataPlan : dataPlans) {
            if (dataPlan == null) {
                continue;
            }
            List<DataAdvertInfo> advertInfoList = dataPlan.getAdvIdeaRespList();
            if (advertInfoList == null) {
                continue;
            }
            // Only plans that carry at least one idea are recorded in savedPlanIds. A plan whose
            // idea list is null or empty is skipped here, so the following deleteExpiredData
            // removes its row and cache folder.
            int count = advertInfoList.size();//获取有效广告数量，有一个就下载
            if (count > 0) {
                String projectId = String.valueOf(dataPlan.getId());
                savedPlanIds.add(projectId);

                LongSparseArray<DataAdvertInfo> dbData;
                try {
                    // The previous stored copy has to be read before saveAdvertPlanToDb overwrites
                    // it. The update-time and URL comparisons below need the old values; reading
                    // afterwards would compare the plan with itself and skip changed assets.
                    DataAdvertProjectDB dbAdvertProject = AdvertProjectDBHelper.queryAdvertProject(dataPlan.getId());
                    dbData = toInfoSparseArray(getDbAdvertInfoList(dbAdvertProject));
                } catch (Exception ex) {
                    // A failed read counts as having no previous copy, which makes every idea of
                    // this plan a download candidate.
                    dbData = null;
                    AppLogger.crash(LOG_TAG + "saveAdvertPlanFuture record", ex);
                }

                saveAdvertPlanToDb(dataPlan);

                for (int i = 0; i < count; i++) {
                    DataAdvertInfo dataAdvertInfo = advertInfoList.get(i);
                    if (dataAdvertInfo == null) {
                        continue;
                    }
                    DataAdvertInfo dbDataAdvertInfo = null;
                    if (dbData != null) {
                        dbDataAdvertInfo = dbData.get(dataAdvertInfo.getId());
                    }
                    int assetsStatus = getAssetsStatus(dataAdvertInfo);
                    AppLogger.downloadInfo(LOG_TAG, "PlanId " + dataAdvertInfo.getPlanId() + " Id " + dataAdvertInfo.getId()+ " assetsStatus " + assetsStatus);
                    // NONE means the idea has no URLs at all, so nothing is fetched. Otherwise a
                    // download happens when the idea is new to the database, when any of its files
                    // is missing, or when the server's updateTime is larger. Example: with a
                    // stored updateTime of 100, a new one of 120 and all files present, isUpdate
                    // is true and checkAndDownload runs; with 100 on both sides and all files
                    // present, nothing runs.
                    if (assetsStatus != ASSETS_STATUS_NONE) {
                        boolean isUpdate = dbDataAdvertInfo != null && dataAdvertInfo.getUpdateTime() > dbDataAdvertInfo.getUpdateTime();
                        boolean needDownload = dbDataAdvertInfo == null || assetsStatus == ASSETS_STATUS_PARTIAL || isUpdate;
                        AppLogger.downloadInfo(LOG_TAG, "PlanId " + dataAdvertInfo.getPlanId() + " Id " + dataAdvertInfo.getId()+ " needDownload " + needDownload);
                        if (needDownload) {
                            checkAndDownload(dataAdvertInfo, dbDataAdvertInfo);
                        }
                    }
                }
            }
        }
    }

    public static void recordFirstRoundTime(){
        // Stores the current time under a per-user key. queryAdvertPlan compares only the
        // formatted date of this value with today, so repeated calls on one day keep that day's
        // round.
        SpUtils.put(AppResources.getInstance().getContext(),"firstRoundAdvPlan" + getCurrentUserId(), System.currentTimeMillis());
    }

    public static void recordLastAdvPlanId(long advPlanId){
        // Negative ids are ignored, but zero is stored as given.
        if (advPlanId < 0){
            return;
        }
        SpUtils.put(AppResources.getInstance().getContext(),"lastTimeAdvPlanId"  + getCurrentUserId(), advPlanId);
    }

    private static void saveAdvertPlanToDb(DataAdvertPlan dataPlan){
        if (dataPlan == null) {
            AppLogger.downloadInfo(LOG_TAG, "saveLocalDataDB dataPlan is null");
            return;
        }
        long newDatePlanTime = dataPlan.getUpdateTime();
        try {
            // Plans are matched by id. The insert path runs only when no row exists yet, so one
            // row is kept per plan id.
            DataAdvertProjectDB dbAdvertProject = AdvertProjectDBHelper.queryAdvertProject(dataPlan.getId());
            if (dbAdvertProject != null) {
                String newJson = GsonUtil.toJson(dataPlan);
                String dbJson = dbAdvertProject.getJsonData();
                // The plan is compared with the stored row by its serialised JSON, so an unchanged
                // plan causes no database write. Any field difference, including the decrypted
                // URLs written just before, leads to an update.
                if (TextUtils.equals(dbJson, newJson)) {
                    //db json 数据相同，直接返回
                    return;
                }
                dbAdvertProject.setDatePlanTime(newDatePlanTime);
                dbAdvertProject.setJsonData(GsonUtil.toJson(dataPlan));
                AdvertProjectDBHelper.updateAdvertProject(dbAdvertProject);
                AppLogger.downloadInfo(LOG_TAG, "update DB, filename :" + dataPlan.getId());
            } else {
                DataAdvertProjectDB projectDB = new DataAdvertProjectDB();
                projectDB.setProjectId(dataPlan.getId());
                projectDB.setJsonData(GsonUtil.toJson(dataPlan));
                projectDB.setDatePlanTime(newDatePlanTime);
                AdvertProjectDBHelper.saveAdvertProject(projectDB);
                AppLogger.downloadInfo(LOG_TAG, "insert DB, filename :" + dataPlan.getId());
            }
        } catch (Exception ex) {
            AppLogger.crash(LOG_TAG, ex);
        }
    }

    public static void recordLastShowTime(Context context,long lastShowAdvTime){
        // Like the other preference keys, the last show time is kept separately for each user or
        // visitor id.
        SpUtils.put(context,"last_show_adv_time" + getCurrentUserId(), lastShowAdvTime);
    }

    private static boolean isMp4Advert(String url, DataAdvertInfo advertInfo) {
        // Both conditions must hold. An mp4 URL on an idea of any other type goes through the .enc
        // path instead of in-place video encryption.
        return advertInfo != null && advertInfo.getType() == AD_TYPE_2 && DensityUtils.isMp4Url(url);
    }

    private static void decryptPlanUrls(DataAdvertPlanBean data) {
        if (data == null) {
            return;
        }
        List<DataAdvertPlan> dataList = data.getData();
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        // The response's time value is the decryption key. When it is empty the method returns and
        // leaves every URL exactly as received.
        String key = data.getTime();
        if(TextUtils.isEmpty(key)){
            AppLogger.common("adv washAesData key is null");
            return;
        }

        for (DataAdvertPlan dataAdvertPlan : dataList) {
            if (dataAdvertPlan == null) {
                continue;
            }
            List<DataAdvertInfo> dataInfoList = dataAdvertPlan.getAdvIdeaRespList();
            if (dataInfoList == null || dataInfoList.size() == 0) {
                continue;
            }
            for (DataAdvertInfo dataInfo : dataInfoList) {
                if (dataInfo == null) {
                    continue;
                }
                // Only the main and logo URLs are decrypted; the user head portrait URL is used as
                // received. The fields are overwritten in place, so the same objects later saved
                // and downloaded carry the decrypted values.
                dataInfo.setUrl(AccountUtils.decryptContent(key, dataInfo.getUrl()));
                dataInfo.setLogoPicUrl(AccountUtils.decryptContent(key, dataInfo.getLogoPicUrl()));
            }
        }
    }

    /**
     * Each URL is mapped to its local file path, and the local field is set only when that file
     * exists; otherwise the field keeps whatever it already held. The same object is mutated and
     * returned, and null in gives null out.
     */
    private static DataAdvertInfo resolveLocalPaths(DataAdvertInfo dataAdvertInfo){
        if (dataAdvertInfo == null) {
            return null;
        }
        String bgUrl = dataAdvertInfo.getUrl();

        if (!TextUtils.isEmpty(bgUrl)) {
            // The file key is the MD5 of the original URL, the same key checkAndDownload uses when
            // saving. This holds even for logo and head images fetched through a resized URL, so
            // lookups by the original URL find them.
            String key = EncryptUtils.md5(bgUrl);
            // getNormalFilePath may decrypt an .enc file into a sibling copy here, so resolving
            // paths can write to disk.
            String path = getNormalFilePath(bgUrl, key,dataAdvertInfo);
            if (FileUtils.isFileExists(path)) {
                dataAdvertInfo.setLocalUrl(path);
            }
        }

        String logoUrl = dataAdvertInfo.getLogoPicUrl();
        if (!TextUtils.isEmpty(logoUrl)) {
            String key = EncryptUtils.md5(logoUrl);
            String path = getNormalFilePath(logoUrl, key,dataAdvertInfo);
            if (FileUtils.isFileExists(path)) {
                dataAdvertInfo.setLocalLogoPicUrl(path);
            }
        }
        if (dataAdvertInfo.getUserResp() != null && !TextUtils.isEmpty(dataAdvertInfo.getUserResp().getHeadPortraitUrl())) {
            String headUrl = dataAdvertInfo.getUserResp().getHeadPortraitUrl();
            String key = EncryptUtils.md5(headUrl);
            String path = getNormalFilePath(headUrl, key,dataAdvertInfo);
            if (FileUtils.isFileExists(path)) {
                dataAdvertInfo.setLocalUserHeadUrl(path);
            }
        }

        return dataAdvertInfo;
    }

    private static void downloadResource(final String url,String fileKey, final DataAdvertInfo dataAdvertInfo) {
        if (TextUtils.isEmpty(url)) {
            AppLogger.downloadInfo(LOG_TAG, "checkAndDownloadRes downloadUrl is null");
            return;
        }

        String destPath = getSaveFilePath(url, fileKey,dataAdvertInfo);
        if (TextUtils.isEmpty(destPath)) {
            AppLogger.downloadInfo(LOG_TAG, "checkAndDownloadRes destPath is null");
            return;
        }

        final File destFile = new File(destPath);
        final String tempPath = destPath + DOWNLOADING_SUFFIX;
        // Any earlier final file and temporary file are removed before the request starts, so a
        // re-download replaces the old asset. Until it finishes, isResourceReady sees this asset
        // as missing.
        if (destFile.exists()) {
            FileUtils.deleteFile(destFile);
        }
        FileUtils.deleteFile(tempPath);

        CommonDownloadManager.getInstance().downloadFile(url, tempPath, new DownloadListener4() {
            @Override
            public void onProgress(long progress, long total) {
            }

            @Override
            public boolean isStorageInsufficient(long retryCount) {
                return false;
            }

            @Override
            public void onSuccess(String url, String filePath) {
                if (tempPath.length() <= 12) {
                    return;
                }
                File newFile = new File(tempPath);
                // The move is skipped if a final file already exists or the temporary file is
                // gone, leaving the temporary file untouched in the first case.
                if (destFile.exists() || !newFile.exists()) {
                    return;
                }
                try {
                    // Video ads are renamed to the .mp4 path and encrypted in place with the MP4
                    // header. If the rename fails, the temporary file stays behind and no final
                    // file exists.
                    if (isMp4Advert(url, dataAdvertInfo)) {
                        boolean renamed = FileUtils.renameFile(newFile, destFile);
                        if (renamed) {
                            AppLogger.encrypt("SplashMp4Encrypt", "download completed, start ijk encrypt: file=" + destFile.getAbsolutePath());
                            boolean encrypted = LocalMediaEncrypt.encryptInPlace(destFile, EncryptHeader.EncryptType.MP4);
                            AppLogger.downloadInfo(LOG_TAG, "checkAndDownloadRes splash mp4 ijk encrypt file=" + destFile.getAbsolutePath() + " encrypted=" + encrypted);
                            AppLogger.encrypt("SplashMp4Encrypt", "download completed, ijk encrypt end: file=" + destFile.getAbsolutePath() + " encrypted=" + encrypted);
                        } else {
                            AppLogger.downloadInfo(LOG_TAG, "checkAndDownloadRes splash mp4 rename failed file=" + newFile.getAbsolutePath());
                            AppLogger.encrypt("SplashMp4Encrypt", "download completed, skip ijk encrypt (rename failed): file=" + newFile.getAbsolutePath());
                        }
                    } else {
                        // All other assets are written encrypted to the .enc destination, and only
                        // then is the plaintext temporary file deleted.
                        TinkFileHelper.Companion.getInstance().dirtyEncryptFile(newFile, destFile);
                        FileUtils.deleteFile(newFile);
                    }
                } catch (Exception ex) {
                    AppLogger.common(LOG_TAG, "DownloadCompleted ERROR " + ex.getMessage());
                }
                AppLogger.downloadInfo(LOG_TAG, "checkAndDownloadRes is " + destFile.exists()+" "+destFile.getName());
            }

            @Override
            public void onFailure(int status, @Nullable String msg) {
                // A failed download leaves no temporary file behind.
                FileUtils.deleteFile(tempPath);
            }

            @Override
            public void onStart() {
            }
        });
    }

    private static void checkAndDownload(final DataAdvertInfo dataAdvertInfo, DataAdvertInfo dbDataAdvertInfo) {
        String bgUrl = dataAdvertInfo.getUrl();
        String logoUrl = dataAdvertInfo.getLogoPicUrl();

        // Every asset starts as needing a download. With a previous stored copy, an asset is
        // skipped only when its file is already present and its URL equals the stored one; without
        // a stored copy, everything is fetched again even if files exist.
        boolean bgNeedDownload = true;
        boolean logoNeedDownload = true;
        if (dbDataAdvertInfo != null) {
            if (isResourceReady(bgUrl, EncryptUtils.md5(bgUrl), dataAdvertInfo)) {
                bgNeedDownload = !TextUtils.equals(dbDataAdvertInfo.getUrl(), bgUrl);
            }

            if (isResourceReady(logoUrl, EncryptUtils.md5(logoUrl), dataAdvertInfo)) {
                logoNeedDownload = !TextUtils.equals(dbDataAdvertInfo.getLogoPicUrl(), logoUrl);
            }
        }

        if (!TextUtils.isEmpty(bgUrl) && bgNeedDownload) {
            AppLogger.downloadInfo(LOG_TAG, "checkAndDownloadRes advertiserUrl =" + bgUrl);
            downloadResource(bgUrl, EncryptUtils.md5(bgUrl), dataAdvertInfo);
        }

        if (!TextUtils.isEmpty(logoUrl) && logoNeedDownload) {
            AppLogger.downloadInfo(LOG_TAG, "checkAndDownloadRes logoPicUrl =" + logoUrl);

            float logoPicWidth = dataAdvertInfo.getLogoPicWidth();
            float logoPicHeight = dataAdvertInfo.getLogoPicHeight();

            int suggestedWidth = 0;
            if (logoPicWidth != 0 && logoPicHeight != 0) {
                // The logo is requested at a fixed height of 18dp with its width scaled by the
                // aspect ratio. Example: a 200×100 logo has ratio 2, so on a display where 18dp is
                // 54px the requested width is 108px. Without both dimensions, the width falls back
                // to 64dp.
                suggestedWidth = (int)((logoPicWidth / logoPicHeight) * DisplayUtils.dpToPxInt(18));
            } else {
                suggestedWidth = DisplayUtils.dpToPxInt(64);
            }

            ImageLoadOptions options = ImageLoadOptions.create().setResizeSizePx(suggestedWidth,DisplayUtils.dpToPxInt(18));
            // The resized URL is what gets fetched, but the file is saved under the MD5 of the
            // original logo URL, which is what the path lookups use.
            downloadResource(options.getCacheKey(logoUrl), EncryptUtils.md5(logoUrl), dataAdvertInfo);
        }

        String headUrl = "";
        boolean headNeedDownload = true;
        if (dataAdvertInfo.getUserResp() != null) {
            headUrl = dataAdvertInfo.getUserResp().getHeadPortraitUrl();
        }
        // The head image is skipped only when both the new and the stored idea have a user, the
        // file is present and the portrait URL is unchanged. If either user object is missing, a
        // non-empty URL is always fetched again.
        if (dbDataAdvertInfo != null && dbDataAdvertInfo.getUserResp() != null) {
            String dbHeadUrl = dbDataAdvertInfo.getUserResp().getHeadPortraitUrl();
            if (isResourceReady(headUrl, EncryptUtils.md5(headUrl), dataAdvertInfo)) {
                headNeedDownload = !TextUtils.equals(headUrl, dbHeadUrl);
            }
        }
        if (!TextUtils.isEmpty(headUrl) && headNeedDownload) {
            AppLogger.downloadInfo(LOG_TAG, "checkAndDownloadRes headPortraitUrl =" + headUrl);
            // Head portraits are fetched through an 80dp resized URL and stored under the MD5 of
            // the original URL.
            ImageLoadOptions options = ImageLoadOptions.create().setResizeSizeDp(80);
            downloadResource(options.getCacheKey(headUrl), EncryptUtils.md5(headUrl), dataAdvertInfo);
        }
    }

    /**
     * Synchronised on the class like saveAdvertPlans, so it never reads savedPlanIds while that
     * list is being rebuilt. If the query throws or finds no rows, nothing is deleted.
     */
    private synchronized static void deleteExpiredData() {
        List<DataAdvertProjectDB> historyDB = null;
        try {
            historyDB = AdvertProjectDBHelper.queryAllAdvertProjects();
        } catch (Exception ex) {
            AppLogger.crash(LOG_TAG + "deleteExpiredData historyDB", ex);
        }

        if (historyDB == null || historyDB.size() == 0) {
            return;
        }

        for (DataAdvertProjectDB db : historyDB) {
            String projectId = String.valueOf(db.getProjectId());
            // Every stored plan whose id is not in the latest batch loses both its database row
            // and its whole cache folder, including every idea folder beneath it.
            if (!savedPlanIds.contains(String.valueOf(projectId))) {
                AdvertProjectDBHelper.deleteAdvertProject(db);
                //direct delete cache dir
                File dir = new File(getSplashCacheDir(projectId));
                FileUtils.deleteDir(dir);
            }
        }
    }

    /**
     * Only the paths filled in by resolveLocalPaths are deleted. For non-video assets these are
     * the decrypted copies, so the .enc files in the same folder remain.
     */
    public static void deleteLocalFiles(DataAdvertPlan dataAdvertPlan){
        if (dataAdvertPlan != null) {
            DataAdvertInfo dataAdvertInfo = dataAdvertPlan.getLocalDataAdvertInfo();
            if (dataAdvertInfo != null) {
                if (!TextUtils.isEmpty(dataAdvertInfo.getLocalUrl())) {
                    FileUtils.deleteFile(new File(dataAdvertInfo.getLocalUrl()));
                }
                if (!TextUtils.isEmpty(dataAdvertInfo.getLocalLogoPicUrl())) {
                    FileUtils.deleteFile(new File(dataAdvertInfo.getLocalLogoPicUrl()));
                }
                if (!TextUtils.isEmpty(dataAdvertInfo.getLocalUserHeadUrl())) {
                    FileUtils.deleteFile(new File(dataAdvertInfo.getLocalUserHeadUrl()));
                }
            }
        }
    }

    /**
     * 将本地广告方案转换为开屏数据，仅支持互动类型 9、10
     */
    public static DataSplash buildSplashData(DataAdvertPlan dataAdvert) {
        // A plan without resolved local idea data cannot be shown from cache, so null is returned.
        if (dataAdvert == null || dataAdvert.getLocalDataAdvertInfo() == null) {
            return null;
        }

        int screenInteraction = dataAdvert.getScreenInteraction();
        // Interactions other than 9 and 10 return null, so callers must handle a missing splash
        // even for a ready plan.
        if (screenInteraction != AD_TYPE_9 && screenInteraction != AD_TYPE_10) {
            return null;
        }

        DataAdvertInfo dataAdvertInfo = dataAdvert.getLocalDataAdvertInfo();
        DataSplash dataSplash = new DataSplash();
        dataSplash.setEncodelink(dataAdvertInfo.getEncodeLink());
        dataSplash.setSquarePicUrl(dataAdvertInfo.getFlowPicUrl());
        dataSplash.setWidth(dataAdvertInfo.getFlowPicWidth());
        dataSplash.setHeight(dataAdvertInfo.getFlowPicHeight());
        dataSplash.setDesc(dataAdvertInfo.getCardTitle());
        dataSplash.setIconDesc(dataAdvertInfo.getCornerCopy());
        dataSplash.setLocalUrl(dataAdvertInfo.getLocalUrl());
        dataSplash.setScreenInteraction(screenInteraction);
        dataSplash.setType(dataAdvertInfo.getType());
        dataSplash.setLocalLogoPicUrl(dataAdvertInfo.getLocalLogoPicUrl());
        dataSplash.setShowAdMark(dataAdvert.isShowAdMark());
        dataSplash.setPlanId(dataAdvert.getId());
        dataSplash.setIdeaId(dataAdvertInfo.getId());
        //投放位置
        dataSplash.setResourceLocation(dataAdvert.getResourceLocation());

        return dataSplash;
    }

    /**
     * 拼接路径
     */
    public static String buildAdvertFilePath(String planId, String ideaId) {
        //使用.splash_cache作为缓存路径
        String cacheDir = getSplashCacheDir(planId);
        // The layout is <splash_cache>/<planId>/<ideaId>. Example: plan "12" and idea "7" give
        // .../.splash_cache/12/7, and the file key plus suffix is appended under that folder.
        return cacheDir + File.separator + ideaId;
    }

    /**
     * 按方案id获取当前最好的广告方案与对应的资源地址
     *
     */
    private static void fetchCurrentPlan(final long planId, List<Long> adIdeaIds, AdvertLoadListener listener) {
        DataAdvertProjectDB projectDB = null;
        try {
            projectDB = AdvertProjectDBHelper.queryAdvertProject(planId);
        } catch (Exception ex) {
            AppLogger.crash(LOG_TAG + "getCurrentAdvertPlan record", ex);
        }
        // A missing row or an empty id list returns without calling the listener.
        if (projectDB == null || adIdeaIds == null || adIdeaIds.size() <= 0) {
            AppLogger.downloadInfo(LOG_TAG, "getCurrentAdvertPlan record is null");
            return;
        }
        String jsonData = projectDB.getJsonData();
        DataAdvertPlan dataPlan = null;
        try {
            dataPlan = GsonUtil.fromJson(jsonData, DataAdvertPlan.class);
        } catch (Exception ex) {
            AppLogger.downloadInfo(LOG_TAG, "getCurrentAdvertPlan dataAdvertPlan " + jsonData);
        }

        if (dataPlan == null) {
            AppLogger.downloadInfo(LOG_TAG, "getCurrentAdvertPlan dataPlan is null");
            return;
        }

        // The stored JSON is parsed a second time here to build an id-to-idea lookup. The idea
        // objects returned are the database copies, not the ones from the server's current-plan
        // response.
        List<DataAdvertInfo> dbDataAdvertInfo = getDbAdvertInfoList(projectDB);
        final LongSparseArray<DataAdvertInfo> dbData = toInfoSparseArray(dbDataAdvertInfo);
        DataAdvertInfo dataAdvertInfo = null;
        int assetsStatus = 0;
        // The ids are tried in the order the server listed them, and the first idea with every
        // file present is taken. The variable is reassigned on each pass, so an id missing from
        // the database late in the list leaves it null. Example: ids [5, 9] where 5 is PARTIAL and
        // 9 is not stored give null and a silent return; if 5 is READY, the loop stops at 5.
        for (Long id : adIdeaIds) {
            dataAdvertInfo = dbData.get(id);
            if (dataAdvertInfo == null) {
                continue;
            }
            assetsStatus = getAssetsStatus(dataAdvertInfo);
            if (assetsStatus == ASSETS_STATUS_READY) {
                break;
            }
        }
        if (dataAdvertInfo == null) {
            AppLogger.downloadInfo(LOG_TAG, "getCurrentAdvertPlan dataAdvertInfo is null");
            return;
        }
        AppLogger.common(LOG_TAG, "getCurrentAdvertPlan assetsStatus = " + assetsStatus+" PlanId "+planId+" Id "+dataAdvertInfo.getId());
        // Only a fully ready idea is delivered. When every stored idea is PARTIAL or NONE, the
        // listener is never called.
        if (assetsStatus == ASSETS_STATUS_READY) {
            DataAdvertInfo mTemp = resolveLocalPaths(dataAdvertInfo);
            if (mTemp == null) {
                AppLogger.downloadInfo(LOG_TAG, "getCurrentAdvertPlan mTemp is null");
                return;
            }
            // The jump link comes from the plan, not the idea, and is copied onto the idea so the
            // listener receives it alongside the local paths.
            mTemp.setEncodeLink(dataPlan.getEncodeJumpUrl());
            dataPlan.setLocalDataAdvertInfo(mTemp);

            final DataAdvertPlan readyPlan = dataPlan;
            // Delivery is posted to the main handler because this method runs on a pool thread.
            NetworkStatus.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdvertLoaded(readyPlan, null);
                    }
                }
            });
        }
    }

    public static long getCurrentUserId(){
        // Visitors get their visitor id, so preference keys and other per-user values keep working
        // before login.
        return !LoginFactory.getInstance().getLoginUtil().isLogin() ? LoginInfoManager.getInstance().getVisitorUserID() : LoginInfoManager.getInstance().getUid();
    }

    /**
     * Returns null when there is no row or when the JSON cannot be parsed; toInfoSparseArray
     * treats null as an empty lookup.
     */
    private static List<DataAdvertInfo> getDbAdvertInfoList(DataAdvertProjectDB dbAdvertProject) {
        if (dbAdvertProject == null) {
            return null;
        }
        String jsonData = dbAdvertProject.getJsonData();
        DataAdvertPlan dataPlan = null;
        try {
            dataPlan = GsonUtil.fromJson(jsonData, DataAdvertPlan.class);
        } catch (Exception ex) {
            AppLogger.downloadInfo(LOG_TAG, "getDBDataAdvertInfoList dataAdvertPlan " + jsonData);
        }
        if (dataPlan == null) {
            AppLogger.downloadInfo(LOG_TAG, "getDBDataAdvertInfoList dataPlan is null");
            return null;
        }
        return getAdvertInfoList(dataPlan);
    }

    private static LongSparseArray<DataAdvertInfo> toInfoSparseArray(List<DataAdvertInfo> dataAdvertInfos) {
        LongSparseArray<DataAdvertInfo> sparseArray = new LongSparseArray<>();
        if (dataAdvertInfos == null || dataAdvertInfos.size() == 0) {
            return sparseArray;
        }

        for (DataAdvertInfo info : dataAdvertInfos) {
            if (info == null) {
                continue;
            }
            // Ideas are keyed by id. When two entries share an id, the later one overwrites the
            // earlier.
            sparseArray.put(info.getId(), info);
        }
        return sparseArray;
    }

    private static List<DataAdvertInfo> getAdvertInfoList(DataAdvertPlan dataPlan) {
        if (dataPlan == null) {
            AppLogger.downloadInfo(LOG_TAG, "getDataAdvertInfoList dataPlan is null");
            return null;
        }
        return dataPlan.getAdvIdeaRespList();
    }

    private static String buildMp4Path(String fileKey, DataAdvertInfo dataAdvertInfo) {
        String folder = buildAdvertFilePath(String.valueOf(dataAdvertInfo.getPlanId()), String.valueOf(dataAdvertInfo.getId()));
        // Video ads keep a single .mp4 file, encrypted in place, inside the idea folder.
        return folder + File.separator + fileKey + MP4_SUFFIX;
    }

    private static String buildEncPath(String fileKey, DataAdvertInfo dataAdvertInfo) {
        String folder = buildAdvertFilePath(String.valueOf(dataAdvertInfo.getPlanId()), String.valueOf(dataAdvertInfo.getId()));
        // Non-video assets are stored encrypted under the .enc suffix in the same idea folder.
        return folder + File.separator + fileKey + ENC_SUFFIX;
    }

    /**
     * Returns the path of a usable local file, or an empty string when there is none or the inputs
     * are invalid. For video ads this is the .mp4 file; for everything else it is a decrypted copy
     * made from the .enc file.
     */
    private static String getNormalFilePath(String downloadUrl, String fileKey, DataAdvertInfo dataAdvertInfo) {
        if (TextUtils.isEmpty(downloadUrl)) {
            AppLogger.downloadInfo(LOG_TAG, "getNormalFilePath downloadUrl is null");
            return "";
        }
        if (dataAdvertInfo == null || dataAdvertInfo.getId() < 0) {
            AppLogger.downloadInfo(LOG_TAG, "getNormalFilePath dataAdvertInfo is null");
            return "";
        }
        if (isMp4Advert(downloadUrl, dataAdvertInfo)) {
            File target = new File(buildMp4Path(fileKey, dataAdvertInfo));
            // A zero-length .mp4 file counts as missing, so the .enc file is tried next.
            if (target.exists() && target.length() > 0) {
                return target.getPath();
            }
            File legacy = new File(buildEncPath(fileKey, dataAdvertInfo));
            if (legacy.exists() && legacy.length() > 0) {
                try {
                    // The .enc file is decrypted into the .mp4 path and re-encrypted in place with
                    // the MP4 header. The .enc file is removed only if that encryption succeeded,
                    // but the .mp4 path is returned either way.
                    TinkFileHelper.Companion.getInstance().dirtyDecryptFile(legacy, target);
                    boolean encrypted = LocalMediaEncrypt.encryptInPlace(target, EncryptHeader.EncryptType.MP4);
                    if (encrypted) {
                        FileUtils.deleteFile(legacy);
                    }
                    AppLogger.downloadInfo(LOG_TAG, "migrate legacy splash mp4 to ijk media protection file=" + target.getAbsolutePath() + " encrypted=" + encrypted);
                    AppLogger.encrypt("SplashMp4Encrypt", "migrate legacy to ijk end: file=" + target.getAbsolutePath() + " legacy=" + legacy.getAbsolutePath() + " encrypted=" + encrypted);
                    return target.getPath();
                } catch (Exception ex) {
                    AppLogger.downloadInfo(LOG_TAG, "getNormalFilePath migrate legacy mp4 error " + ex.getMessage());
                    AppLogger.encrypt("SplashMp4Encrypt", "migrate legacy to ijk failed: legacy=" + legacy.getAbsolutePath() + " target=" + target.getAbsolutePath() + " error=" + ex.getClass().getSimpleName() + ":" + ex.getMessage());
                }
            }
            return "";
        }
        String folder = buildAdvertFilePath(String.valueOf(dataAdvertInfo.getPlanId()), String.valueOf(dataAdvertInfo.getId()));
        String encPath = folder + File.separator + fileKey + ENC_SUFFIX;

        try {
            File encFile = new File(encPath);
            if (encFile.exists()) {
                // The decrypted copy's extension is chosen from the URL, and anything not
                // recognised as GIF, WebP or MP4 gets .tmp.
                String suffix = ".tmp";
                if (DensityUtils.isGifUrl(downloadUrl)) {
                    suffix = GIF_SUFFIX;
                } else if (DensityUtils.isWebpUrl(downloadUrl)) {
                    suffix = WEBP_SUFFIX;
                } else if (DensityUtils.isMp4Url(downloadUrl)) {
                    suffix = MP4_SUFFIX;
                }

                File decryptedFile = new File(encFile.getParentFile(), fileKey + suffix);
                // A non-empty decrypted copy is reused, so each .enc file is decrypted only once
                // until the copy is deleted.
                if (decryptedFile.exists() && decryptedFile.length() > 0) {
                    return decryptedFile.getPath();
                }
                TinkFileHelper.Companion.getInstance().dirtyDecryptFile(encFile, decryptedFile);
                return decryptedFile.getPath();
            }
        } catch (Exception ex) {
            AppLogger.downloadInfo(LOG_TAG, "getNormalFilePath: error " + ex.getMessage());
        }
        return "";
    }

    /**
     * 获取存储路径
     */
    private static String getSaveFilePath(String downloadUrl, String fileKey, DataAdvertInfo dataAdvertInfo) {
        if (TextUtils.isEmpty(downloadUrl)) {
            AppLogger.downloadInfo(LOG_TAG, "getSaveFilePath downloadUrl is null");
            return "";
        }
        if (dataAdvertInfo == null || dataAdvertInfo.getId() < 0) {
            AppLogger.downloadInfo(LOG_TAG, "getSaveFilePath dataAdvertInfo is null");
            return "";
        }
        if (isMp4Advert(downloadUrl, dataAdvertInfo)) {
            return buildMp4Path(fileKey, dataAdvertInfo);
        }
        return buildEncPath(fileKey, dataAdvertInfo);
    }

    public static void queryAdvertPlan(Context context,int needSchedule,String pageFrom,AdvertLoadListener listener){
        int needSchedule1 = 0;
        // The current user or visitor id is held in advPlanId and used to build the per-user
        // preference keys.
        long advPlanId = getCurrentUserId();
        String firsAdvSp = "firstRoundAdvPlan";
        long spTime = 0;
        Object obj = SpUtils.get(context,firsAdvSp + advPlanId,spTime);
        if (obj instanceof Long) {
            spTime = (long) obj;
        }
        String spDate = TimeUtils.formatDate(spTime);
        String nowTime = TimeUtils.formatDate(System.currentTimeMillis());
        long lastTimeAdvPlanId = 0;
        // A day counts as a first round when the stored round date differs from today's formatted
        // date, which includes the case where nothing was stored and spTime stays 0.
        boolean isFirstRound = !TextUtils.equals(spDate,nowTime);
        if (!isFirstRound){
            //同一天内沿用上次的广告方案id
            String lastTimeAdvSp = "lastTimeAdvPlanId";
            // The stored plan id is read only within the same day; on a new day lastTimeAdvPlanId
            // stays 0.
            Object lastAdv = SpUtils.get(context,lastTimeAdvSp + advPlanId,lastTimeAdvPlanId);
            if (lastAdv instanceof Long) {
                lastTimeAdvPlanId = (long) lastAdv;
            }
        }
        needSchedule1 = isFirstRound ? 1 : 0;
        // The round time is rewritten on every call. Example: a first call at 09:00 sends
        // firstInRound 1 with plan id 0, and a call at 15:00 the same day sends 0 with the stored
        // plan id.
        recordFirstRoundTime();
        AppLogger.common(LOG_TAG,"queryAdvertPlanId lastAdvPlanId" +lastTimeAdvPlanId +" firstVisit "+needSchedule1);
        // FLAG_ENABLED goes into requestCurrentPlan's needSchedule slot, the first-round flag into
        // extraFirstInRound, and this method's needSchedule parameter into screen.
        requestCurrentPlan(
                FLAG_ENABLED,
                needSchedule1,
                lastTimeAdvPlanId,
                needSchedule,//A=14, B=15, C=40
                pageFrom,
                listener
        );
    }

    public static String getSplashCacheDir(String planId){
        // Each plan has its own hidden folder under the app storage root, which deleteExpiredData
        // removes as a whole.
        return StoragePathsKt.getChildDirPath("." + "splash_cache" + File.separator +planId);
    }

    /**
     * 素材是否就绪：URL 对应资源均已就绪则 READY；有 URL 但未就绪则 PARTIAL；完全无 URL 则 NONE
     */
    private static int getAssetsStatus(DataAdvertInfo dataAdvertInfo){
        if (dataAdvertInfo == null){
            return ASSETS_STATUS_NONE;
        }
        boolean hasAnyUrl = false;
        boolean mainReady = true;
        boolean logoReady = true;
        boolean headReady = true;

        String url = dataAdvertInfo.getUrl();
        if (!TextUtils.isEmpty(url)) {
            hasAnyUrl = true;
            mainReady = isResourceReady(url, EncryptUtils.md5(url), dataAdvertInfo);
        }
        String logoPicUrl = dataAdvertInfo.getLogoPicUrl();
        if (!TextUtils.isEmpty(logoPicUrl)) {
            hasAnyUrl = true;
            logoReady = isResourceReady(logoPicUrl, EncryptUtils.md5(logoPicUrl), dataAdvertInfo);
        }
        if (dataAdvertInfo.getUserResp() != null && !TextUtils.isEmpty(dataAdvertInfo.getUserResp().getHeadPortraitUrl())) {
            hasAnyUrl = true;
            String headUrl = dataAdvertInfo.getUserResp().getHeadPortraitUrl();
            headReady = isResourceReady(headUrl, EncryptUtils.md5(headUrl), dataAdvertInfo);
        }
        if (!hasAnyUrl) {
            return ASSETS_STATUS_NONE;
        }
        return (mainReady && logoReady && headReady) ? ASSETS_STATUS_READY : ASSETS_STATUS_PARTIAL;
    }

    private static boolean isResourceReady(String url, String fileKey, DataAdvertInfo dataAdvertInfo) {
        // The download destination is checked first, and because of the short-circuit
        // getNormalFilePath runs only when that file is absent. For video ads that second call can
        // convert an .enc file into the .mp4 path, so a readiness check may write to disk.
        return FileUtils.isFileExists(getSaveFilePath(url, fileKey, dataAdvertInfo))
                || FileUtils.isFileExists(getNormalFilePath(url, fileKey, dataAdvertInfo));
    }

    public static void fetchAdvertPlans(int enableAlignHint, String pageFrom) {
        AdvertPlanRepository.Companion.getInstance().requestAdvertPlanByPage(enableAlignHint, pageFrom,new ApiResponseCallback<DataAdvertPlanResponse>(){

            @Override
            public boolean isCustomErrorCode(int statusCode, String message) {
                return true;
            }

            @Override
            public void onFailure2(Throwable cause) {
            }

            @Override
            public boolean shouldShowAlert() {
                return false;
            }

            @Override
            public void onSuccess(DataAdvertPlanResponse response) {
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    return;
                }
                DataAdvertPlanBean data = response.getData();

                long transactionTime = data.getInterval();
                // The interval arrives in seconds and is converted to milliseconds, for example 30
                // becomes 30000. Zero or negative values leave the scheduler unchanged.
                if (transactionTime > 0) {
                    AdEventScheduler.getInstance().setIntervalMillis(transactionTime * 1000);//毫秒值
                }

                List<DataAdvertPlan> plans = data.getData();
                // URLs are decrypted on the response before the background task is posted, so the
                // plans are stored and downloaded with decrypted URLs.
                decryptPlanUrls(data);
                if (plans != null && plans.size() > 0) {
                    ThreadPoolManager.getInstance().postTask(new Runnable() {
                        @Override
                        public void run() {
                            // Saving must come before deleting, because deleteExpiredData keeps
                            // only the plan ids that saveAdvertPlans has just recorded.
                            saveAdvertPlans(plans);
                            deleteExpiredData();
                        }
                    });
                }
            }
        });
    }

}
