/*
 * Loads paged videos for one material and prepares the material's media files on local storage.
 * loadMaterialVideos fetches ten items per page and tells the view whether to show the material
 * header or to append. start resets the retry counter, shows a loading dialog and calls
 * loadMaterial, which scans the expected local path. checkLocalMaterial then either builds a
 * LocalMaterialData from the found files or downloads again. onDownloadSuccess unzips or scans the
 * download and returns to checkLocalMaterial; the dialog closes when files are found, retries run
 * out or unzipping fails.
 */
package com.solrino.video.material;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.log.AppLogger;
import account.ServiceHub;
import video.network.VideoApi;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.file.ZipFileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.common.commondownload.DownloadListener2;
import com.solrino.data.share.DataVideoShare;
import com.solrino.response.ResponseVideoShare;
import com.solrino.sharedbox.lottie.download.logic.ResourcePathHelper;
import com.solrino.unitydata.LocalMaterialData;
import com.solrino.unitydata.MaterialResp;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.R;
import com.solrino.video.network.data.DataMaterialVideo;
import com.solrino.video.network.response.MaterialVideoResponse;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class MaterialVideoPresenter extends BasePresenter2<MaterialVideoView> {
    private static final String TAG = "MaterialVideoPresenter";
    /**
     * Next page to request; it starts at 1 and advances only after a successful response that
     * carries data.
     */
    private int pageNo = 1;
    private LoadingDialog loadingDialog;
    /**
     * Download attempts plus one. start resets it to 1 and each download raises it, so
     * isRetryExhausted stops after three downloads (counts 2, 3, then 4).
     */
    private int retryCount = 1;

    private void downloadMaterial(final MaterialResp material, Context context) {
        // Downloads the resource URL. Success hands the temp path to onDownloadSuccess; failure
        // dismisses the dialog and shows the message.
        ResourcePathHelper.downloadMedia(material.getResUrl(), false, new DownloadListener2() {
            @Override
            public void onSuccess(String absPath, String saveTempPath) {
                super.onSuccess(absPath, saveTempPath);
                onDownloadSuccess(material, saveTempPath);
            }

            @Override
            public void onFailure(int statusCode, @Nullable String msg) {
                super.onFailure(statusCode, msg);
                // new Handler() binds to the calling thread's Looper, so the dismissal and toast
                // run on the thread that delivered onFailure.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        ToastUtils.show4(msg);
                    }
                });
                AppLogger.common(TAG, "DownloadError : " + msg);
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    /**
     * Also dismisses the loading dialog when retries are used up, so the caller only has to
     * return.
     */
    private boolean isRetryExhausted() {
        if (retryCount > 3) {
            dismissLoading();
            return true;
        }
        return false;
    }

    /**
     * A null map means nothing usable was found, so another download is tried. For type 5, fewer
     * than 3 matched files counts as an incomplete unpack, and the directory is deleted before
     * downloading again. Any other map is accepted, including an empty one for other types.
     */
    private void checkLocalMaterial(MaterialResp material, String outPathString, HashMap nameMap) {
        if (nameMap == null) {
            if (isRetryExhausted()) {
                return;
            }
            retryCount++;
            downloadMaterial(material, getContext());
        } else if (nameMap.size() < 3 && material.getType() == 5) {
            if (isRetryExhausted()) {
                return;
            }
            FileUtils.deleteDir(new File(outPathString));
            retryCount++;
            downloadMaterial(material, getContext());
        } else {
            buildLocalMaterialData(nameMap, material);
            AppLogger.common(TAG, "nameMap size = " + nameMap.size());
        }
    }

    /**
     * Dismisses the loading dialog first, even for a null map. Type 5 takes the three video paths
     * from the map and the size from the material, and type 6 takes the audio path. The result is
     * only logged here.
     */
    private void buildLocalMaterialData(HashMap nameMap, MaterialResp material) {
        dismissLoading();
        if (nameMap == null) {
            return;
        }
        LocalMaterialData localMaterialData = new LocalMaterialData();
        localMaterialData.setType(material.getType());
        localMaterialData.setMaterialId(material.getId());
        localMaterialData.setMaterialPic(material.getCoverPic());
        localMaterialData.setMaterialName(material.getTitle());
        if (material.getType() == 5) {
            localMaterialData.setBgmVideoUrl((String) nameMap.get("material_bgm_video"));
            localMaterialData.setSilentVideoUrl((String) nameMap.get("material_silence_video"));
            localMaterialData.setVideoWithSoundUrl((String) nameMap.get("material_video"));
            localMaterialData.setVideoHeight(material.getHeight());
            localMaterialData.setVideoWidth(material.getWidth());
        } else if (material.getType() == 6) {
            localMaterialData.setAudioUrl((String) nameMap.get("material_audio"));
        }
        AppLogger.common(TAG, "LocalMaterialData : "+localMaterialData.toString());
    }

    /**
     * Returns null when the path is empty or does not exist. A plain file maps to material_audio
     * whatever the type. In a directory, type 5 files are matched by exact name to the video, BGM
     * and silent-video names. Every file of a type 6 material goes to material_audio, so the last
     * one listed wins.
     */
    private HashMap queryLocalFiles(String outPathString, MaterialResp material) {
        if (TextUtils.isEmpty(outPathString)) {
            AppLogger.common(TAG, "queryFile outPathString is null");
            return null;
        }
        File outFile = new File(outPathString);
        if (!outFile.exists()) {
            return null;
        }
        HashMap nameMap = new HashMap(16);
        if (outFile.isDirectory()) {
            File[] files = outFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // The first subdirectory found ends the scan: its result is returned, and
                    // entries gathered so far at this level are dropped.
                    return queryLocalFiles(files[i].getAbsolutePath(), material);
                } else {
                    String fileName = files[i].getName();
                    if (material.getType() == 5) {
                        if (fileName.equals(material.getVideoName())) {
                            nameMap.put("material_video", files[i].getAbsolutePath());
                        } else if (fileName.equals(material.getBgmName())) {
                            nameMap.put("material_bgm_video", files[i].getAbsolutePath());
                        } else if (fileName.equals(material.getSilentVideoName())) {
                            nameMap.put("material_silence_video", files[i].getAbsolutePath());
                        }
                    } else if (6 == material.getType()) {
                        nameMap.put("material_audio", files[i].getAbsolutePath());
                    }
                }
            }
        } else {
            nameMap.put("material_audio", outFile.getAbsolutePath());
        }
        return nameMap;
    }

    /**
     * The dialog is built from the given context, while its message comes from getContext().
     */
    private void showLoading(Context context) {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.showLoadingMessage(getContext().getString(R.string.video_loading_prepare_material));
        loadingDialog.setDarkBackground();
    }

    /**
     * Returns the part after the last slash, so "res/audio/a.mp3" gives "a.mp3". A path without a
     * slash, and an empty or null one, is returned unchanged.
     */
    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        int start = filePath.lastIndexOf("/");
        if (start != -1) {
            filePath = filePath.substring(start + 1);
        }

        return filePath;
    }

    public void loadMaterialVideos(long materialId) {
        VideoApi.getInstance().getMaterialVideo(pageNo, 10L, materialId, "Android_MaterialVideoActivity", new ApiResponseCallback<MaterialVideoResponse>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // On failure only load-more is finished and pageNo stays, so the next call asks
                // for the same page.
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().finishLoadMore();
                }
            }

            @Override
            public void onSuccess(MaterialVideoResponse response) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().finishLoadMore();
                // An unsuccessful response only finishes load-more and returns.
                if (response == null || !response.isSuccess()) {
                    return;
                }
                DataMaterialVideo data = response.getData();
                if (data != null) {
                    List<TimelineItemResp> list = data.getList();
                    // The first page also carries the material for the header; later pages only
                    // append.
                    if (pageNo == 1) {
                        MaterialResp resp = data.getMaterialResp();
                        getUI().showMaterials(list, resp, pageNo);
                    } else {
                        getUI().addItems(list, pageNo);
                    }
                    // Load-more stays on while pages return items and turns off at the first empty
                    // or null list.
                    if (list != null && list.size() != 0) {
                        getUI().setLoadMoreEnabled(true);
                    } else {
                        getUI().setLoadMoreEnabled(false);
                    }
                    pageNo++;
                }
            }
        });
    }


    public void start(MaterialResp mMaterial, MaterialVideoActivity mActivity) {
        // Resetting retryCount gives each start its full download budget.
        retryCount = 1;
        showLoading(mActivity);
        loadMaterial(mMaterial);
    }


    public void loadMaterial(MaterialResp material) {
        String outPathString = null;
        // Type 6 expects a single file named after the last segment of resUrl, in the media folder
        // under the base path. Type 5 expects an unpacked directory named by the material id.
        // Other types leave the path null, so queryLocalFiles returns null and a download is
        // tried.
        if (material.getType() == 6) {
            outPathString = StoragePaths.getBasePath() + java.io.File.separator + "media" + java.io.File.separator + MaterialVideoPresenter.getFileName(material.getResUrl());
        } else if (material.getType() == 5) {
            outPathString = ResourcePathHelper.getMediaDir() + java.io.File.separator + material.getId();
        }
        HashMap nameMap = queryLocalFiles(outPathString, material);
        checkLocalMaterial(material, outPathString, nameMap);
    }

    public void shareMaterial(MaterialResp material, Context context) {
        if (material == null) {
            return;
        }
        // Id and creator uid are read before the request. The share link is copied into the video
        // URL field before sharing, and a response with no data shows the timeout toast.
        long id = material.getId();
        long uid = material.getCreateUid();
        VideoApi.getInstance().getShareLinkVideo("Android_MaterialVideoActivity", material.getId(), new ApiResponseCallback<ResponseVideoShare>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseVideoShare response) {
                if (getUI() == null || getUI().isDetached() || response == null || !response.isSuccess()) {
                    return;
                }
                DataVideoShare data = response.getData();
                if (data != null) {
                    data.setVideoUrl(data.getUrl());
                    ServiceHub.getInstance().getShareService()
                            .shareVideoLink(getContext(), id, uid
                                    , data, "Android_MaterialVideoActivity");
                } else {
                    getUI().showToast(R.string.video_live_sdk_net_time_out);
                }
            }
        });
    }

    public void onDownloadSuccess(MaterialResp fMaterial, String saveTempPath) {
        String outPathString;
        HashMap nameMap;
        // Type 6 scans the downloaded file itself, so the map holds only material_audio.
        // checkLocalMaterial then builds the data again, or retries on a null map.
        if (fMaterial.getType() == 6) {
            nameMap = queryLocalFiles(saveTempPath, fMaterial);
            buildLocalMaterialData(nameMap, fMaterial);
            checkLocalMaterial(fMaterial, saveTempPath, nameMap);
        } else if (fMaterial.getType() == 5) {
            outPathString = ResourcePathHelper.getMediaDir() + java.io.File.separator + fMaterial.getId();
            try {
                // Type 5 downloads are unzipped into the id-named directory and the zip is deleted
                // before the scan. Any exception dismisses the dialog and ends the flow without a
                // retry.
                ZipFileUtils.unzipStream(saveTempPath, outPathString);
                FileUtils.deleteFile(saveTempPath);
                nameMap = queryLocalFiles(outPathString, fMaterial);
                checkLocalMaterial(fMaterial, outPathString, nameMap);
            } catch (Exception e) {
                dismissLoading();
                e.printStackTrace();
                AppLogger.crash(TAG + " crash : ", e);
            }
        }
    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
