/*
 * Sends ad-event reports for a splash ad to the video API and holds a lazily created, process-wide
 * instance that keeps only a weak link to the first Context it was given. The static report call
 * needs no instance and does nothing with the response.
 */
package com.solrino.kilaaudio.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.base.ResponseNoData;

import java.lang.ref.WeakReference;

import video.network.VideoApi;

public class AdvUtil {

    private static final String TAG = "AdvUtil";
    private static AdvUtil instance = null;
    /**
     * Weak so the singleton does not keep the first Activity alive; it can become null once that
     * Context is collected.
     */
    private WeakReference<Context> contextRef;
    private Handler handler;


    @SuppressLint("HandlerLeak")
    private AdvUtil(Context context) {

        contextRef = new WeakReference<Context>(context);
    }

    /**
     * Lazy singleton: only the Context from the first call is kept, and later callers' contexts
     * are ignored.
     */
    public static AdvUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AdvUtil(context);
        }
        return instance;
    }

    /**
     * Forwards the ad's system primary id, ad id and material id together with the caller's event
     * type, duration and privacy value.
     */
    public static void reportAdv(DataAdv dataAdv, int type, int duration, String privacy) {
        VideoApi.getInstance().reportAdvEvent(dataAdv.getAdvSystemPrimaryId(), dataAdv.getId(),
                dataAdv.getMaterialId() , type, duration, privacy,
                new ApiResponseCallback<ResponseNoData>() {

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {

                    }


                });
    }
}
