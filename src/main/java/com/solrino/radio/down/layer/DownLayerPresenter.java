/*
 * Loads a drama's set catalog for the download layer and turns a tap on a set into a download-URL
 * request, reporting results back through DownLayerUi. loadDramaCatalog stores the returned drama.
 * That stored drama then feeds isDramaBought, getAudioSet and the biz type of the next non-paged
 * catalog request. startDownload builds a one-set request with the selected or default sound
 * quality, and requestDownUrls sends it and reports a status for each set id. A non-empty first
 * URL is handed to the UI together with the set and its list position.
 */
package com.solrino.radio.down.layer;

import android.text.TextUtils;
import android.view.View;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.basemodule.download.RadioDownloadHelper;
import com.solrino.collect.dbdownload.DownloadItem;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDownBean;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataRadioSoundQuality;
import com.solrino.data.radio.DataRadioSoundQualitySet;
import com.solrino.data.radio.DataRadioUrlDown;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.data.DataRadioDownBeanList;
import com.solrino.radio.network.data.DataRadioDramaCatalog;
import com.solrino.radio.network.response.ResponseDataRadioDownBean;
import com.solrino.radio.network.response.ResponseRadioDramaCatalog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownLayerPresenter extends BasePresenter2<DownLayerUi> {

    private static final int DEFAULT_TYPE = 2;
    private DataRadioDrama drama;
    /**
     * Set through setSelectedQuality; while it is null, startDownload falls back to each set's own
     * default quality.
     */
    private DataRadioSoundQuality selectedQuality;

    /**
     * Prefers super, then high quality, and returns 1 when the quality set is null or has neither.
     * Example: a set with only high and normal entries yields the high entry's type.
     */
    private int getDefaultQualityType(DataRadioSoundQualitySet qualitySet) {
        if (qualitySet != null) {
            DataRadioSoundQuality superQuality = qualitySet.getSuperQualityResp();
            if (superQuality != null) {
                return superQuality.getType();
            }
            DataRadioSoundQuality highQuality = qualitySet.getHighQualityResp();
            if (highQuality != null) {
                return highQuality.getType();
            }
        }
        return 1;
    }

    /**
     * With all true the query uses id 0 instead of the drama's id; this method and
     * queryAllDownloadMap differ only in the boolean passed to getAllDownloadedSets.
     */
    public Map<Long, DownloadItem> queryDownloadMap(long radioId, boolean all) {
        long downId = all ? 0 : radioId;
        return RadioDownloadHelper.getInstance().getAllDownloadedSets(downId, false);
    }

    public Map<Long, DownloadItem> queryAllDownloadMap(long radioId, boolean all) {
        long downId = all ? 0 : radioId;
        return RadioDownloadHelper.getInstance().getAllDownloadedSets(downId, true);
    }

    /**
     * A null request is dropped without calling the callback. The callback runs only when the UI
     * is still attached and the response holds a non-empty list, and it receives down.getType() as
     * its quality argument.
     */
    public void requestDownUrls(DataRadioUrlDown down, DownUrlCallback downUrlCallback) {
        if (down == null) {
            return;
        }
        ApiCallback<ResponseDataRadioDownBean> apiCallback = new ApiCallback<ResponseDataRadioDownBean>() {

            @Override
            public void onSuccess(ResponseDataRadioDownBean response) {
                if (getUI() == null || response.getData() == null) {
                    return;
                }
                DataRadioDownBeanList data = response.getData();
                if (data == null) {
                    return;
                }
                if (data.getDownListResp() != null && data.getDownListResp().size() > 0) {
                    downUrlCallback.onUrlsReady(data.getDownListResp(), down.getType());
                }

            }

            @Override
            public void onFailure2(Throwable throwable) {
                // On failure every requested set id is reported with status code 4 and the error
                // text, and the callback is not invoked.
                List<Long> list = down.getSetIds();
                if (list != null) {
                    for (Long aLong : list) {
                        RadioDownloadHelper.getInstance()
                                .reportDownloadStatus(String.valueOf(aLong), 4, throwable.toString());
                    }
                }
            }
        };
        RadioRequests.getInstance().fetchRadioDownBean(getUI().getPageName(), down, apiCallback);
        // Status code 1 is reported for every set id once the request has been handed off.
        List<Long> list = down.getSetIds();
        if (list != null) {
            for (Long aLong : list) {
                RadioDownloadHelper.getInstance()
                        .reportDownloadStatus(String.valueOf(aLong), 1, "");
            }
        }
    }

    public void loadDramaCatalog(long radioId, int bizType) {
        // A zero radio id is treated as absent and no request is made.
        if (radioId == 0) {
            return;
        }

        ApiCallback<ResponseRadioDramaCatalog> callback = new ApiCallback<ResponseRadioDramaCatalog>() {
            @Override
            public void onSuccess(ResponseRadioDramaCatalog responseRadioDramaCatalog) {
                // Results that arrive after the UI is detached or destroyed are dropped; otherwise
                // the skeleton is hidden even when the response failed or has no data.
                if (getUI() == null) {
                    return;
                }
                if (getUI().isDestoryed()) {
                    return;
                }
                getUI().hideSkeleton();
                if (responseRadioDramaCatalog != null && responseRadioDramaCatalog.isSuccess()) {
                    DataRadioDramaCatalog dataRadioDramaCatalog = responseRadioDramaCatalog.getData();
                    if (dataRadioDramaCatalog != null) {
                        // Kept for later bought checks, the audio set and the biz type of the next
                        // catalog request.
                        drama = dataRadioDramaCatalog.getRadioDramaResponse();
                        getUI().showDramaSets(drama, dataRadioDramaCatalog.getRadioDramaSetList(),
                                              dataRadioDramaCatalog.getNotAllowedDownloadText());
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                }
            }
        };
        // Listen-list and record biz types use the paged catalog request with 2 as its argument.
        // Other types use the plain request with 1 and the stored drama's biz type, or 0 before
        // any catalog has loaded.
        if (bizType == BizType.LISTEN_LIST.getCode() || bizType == BizType.RECORD.getCode() || bizType == BizType.RECORD_SET.getCode()) {
            RadioRequests.getInstance().fetchRadioDramaCatalogPage(getUI().getPageName(), radioId, bizType, 2, callback);
        } else {
            RadioRequests.getInstance()
                    .fetchRadioDramaCatalog(getUI().getPageName(), radioId, 1, drama == null ? 0 : drama.getBizType(), callback);
        }
    }

    public void startDownload(final View view, final DataRadioDramaSet set, final int position, int downType) {
        // set must not be null; its id is wrapped in a one-element list because the request takes
        // a list of ids.
        ArrayList<Long> setIds = new ArrayList<>(1);
        setIds.add(set.getSetId());
        DataRadioUrlDown dataRadioUrlDown = new DataRadioUrlDown(set.getOriginRadioId(),
                                                                 setIds,
                                                                 selectedQuality == null ? getDefaultQualityType(set.getSetAudioResp()) :
                                                                         selectedQuality.getType(), downType);
        requestDownUrls(dataRadioUrlDown, new DownUrlCallback() {
            @Override
            public void onUrlsReady(List<DataRadioDownBean> list, int qualityType) {
                // requestDownUrls calls back only with a non-empty list, so the first entry
                // exists; only that entry is used, and an empty URL means nothing reaches the UI.
                DataRadioDownBean downBean = list.get(0);
                if (!TextUtils.isEmpty(downBean.getDownUrl())) {
                    // The set records the quality type it was fetched at before being attached to
                    // the bean.
                    set.setCurrentSoundQualityType(qualityType);
                    downBean.setDramaSet(set);
                    getUI().onDownloadUrlReady(view, downBean, position);
                }
            }

        });
    }

    public boolean isDramaBought() {
        return drama != null && drama.isBuyOrExchange();
    }

    public void setSelectedQuality(DataRadioSoundQuality selectedQuality) {
        this.selectedQuality = selectedQuality;
    }

    /**
     * Uses the argument, not the stored drama, and adds super, high and normal in that order,
     * skipping absent ones; a null drama or audio set gives an empty list, never null.
     */
    public List<DataRadioSoundQuality> getQualityList(DataRadioDrama drama) {
        List<DataRadioSoundQuality> qualityList = new ArrayList<>();
        if (drama == null || drama.getSetAudioResp() == null) {
            return qualityList;
        }
        DataRadioSoundQualitySet qualitySet = drama.getSetAudioResp();
        if (qualitySet.getSuperQualityResp() != null) {
            qualityList.add(qualitySet.getSuperQualityResp());
        }
        if (qualitySet.getHighQualityResp() != null) {
            qualityList.add(qualitySet.getHighQualityResp());
        }
        if (qualitySet.getNormalQualityResp() != null) {
            qualityList.add(qualitySet.getNormalQualityResp());
        }
        return qualityList;
    }

    /**
     * Returns null until a catalog whose drama has audio info has loaded.
     */
    public DataRadioSoundQualitySet getAudioSet() {
        if (drama != null && drama.getSetAudioResp() != null) {
            return drama.getSetAudioResp();
        }
        return null;
    }

    public DataRadioSoundQuality getSelectedQuality() {
        return selectedQuality;
    }

    /**
     * Lets startDownload receive the URL list without handling the raw response.
     */
    protected interface DownUrlCallback {
        void onUrlsReady(List<DataRadioDownBean> list, int qualityType);
    }
}
