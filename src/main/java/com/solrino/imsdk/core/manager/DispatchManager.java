/*
 * Sends a dispatch request through the client's post engine and turns the text reply into a
 * DispatchModel that is handed to the caller's callback. sendDispatch wraps the request in a
 * DMDispathMessage, attaches a ResponseHelper whose getRequestResult parses the reply, and queues
 * the message, so the result arrives asynchronously rather than as a return value. The single
 * shared instance is created lazily through the holder class.
 */
package com.solrino.imsdk.core.manager;

import android.text.TextUtils;
import android.util.Log;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.interfaces.WBIMLiveValueCallBack;
import com.solrino.imsdk.core.models.DispatchModel;
import com.solrino.imsdk.core.refactor.messages.DMDispathMessage;
import com.solrino.imsdk.core.refactor.messages.PostMessage;
import com.solrino.imsdk.core.refactor.post.ResponseHelper;
import com.solrino.imsdk.core.request.DispatchRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DispatchManager {

    /**
     * The JVM initialises this holder on the first call to instance(), so exactly one
     * DispatchManager is created without explicit locking.
     */
    private static class LazyHolder {
        static DispatchManager instance = new DispatchManager();
    }

    public void sendDispatch(DispatchRequest request, WBIMLiveValueCallBack<DispatchModel> callBack) {
        PostMessage message = new DMDispathMessage(WBIMLiveClient.getInstance(), request);

        ResponseHelper<DispatchModel> jsonParser = new ResponseHelper<DispatchModel>(callBack) {
            @Override
            public DispatchModel getRequestResult(String response) {

                // The raw reply is always kept. An empty reply yields a model with only raw_data
                // set, and so does malformed JSON, whose exception is printed and not passed on.
                DispatchModel model = new DispatchModel();
                model.setRaw_data(response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.i("DispatchManager", "dispatch: " + response);
                        JSONObject jsonObject = new JSONObject(response);
                        // The server_address array is copied into a String[] in the same order;
                        // when the key is missing the addresses are left unset.
                        JSONArray array = jsonObject.optJSONArray("server_address");
                        if (array != null) {
                            String[] addresses = new String[array.length()];
                            for (int i = 0; i < array.length(); i++) {
                                addresses[i] = (String) array.get(i);
                            }
                            model.setServer_address(addresses);
                        }
                        // optInt yields 0 when expired_time is missing or not numeric.
                        model.setExpired_time(jsonObject.optInt("expired_time"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return model;
            }

        };
        // The parser is attached before the message is queued, so the message already carries it
        // when the engine takes it from the queue.
        message.setResponseHelper(jsonParser);

        WBIMLiveClient.getInstance().getPostEngine().put(message);
    }

    public static DispatchManager instance() {
        return LazyHolder.instance;
    }

}
