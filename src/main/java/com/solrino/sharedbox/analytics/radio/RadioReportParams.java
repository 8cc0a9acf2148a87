/*
 * Static helpers that build string-valued analytics parameter maps for radio drama reports,
 * covering source page, account fields, charge type and fenqu id.
 */
package com.solrino.sharedbox.analytics.radio;

import android.content.Context;

import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;
import uxa.UxaPageProvider;

import java.util.HashMap;
import java.util.Map;

public class RadioReportParams {

    /**
     * Puts the additional entries into origin itself and returns it, so the caller's map changes.
     * A null origin gets a new map, and keys in additional overwrite equal keys.
     */
    public static HashMap<String, String> mergeParams(HashMap<String, String> origin, HashMap<String, String> additional) {
        HashMap<String, String> result = origin == null ? new HashMap<>(4) : origin;
        if (additional != null)
            result.putAll(additional);
        return result;
    }

    /**
     * source_page is added only for a context implementing UxaPageProvider, and charge params only
     * when a drama is given.
     */
    public static HashMap<String, String> buildPageParams(Context context, DataRadioDrama radioDrama, long fenquId) {
        HashMap<String, String> params = new HashMap<>(4);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            final String fromPage = provider.getUxaPageId();
            params.put("source_page", fromPage);
        }
        if (radioDrama != null) {
            putChargeParams(params, radioDrama, fenquId);
        }
        return params;
    }

    /**
     * 构建广播剧相关参数
     */
    public static HashMap<String, Object> buildDramaParams(DataRadioDrama radioDrama, long fenquId) {

        HashMap<String, Object> params = new HashMap<>(4);
        // The member_type set here is written again by putChargeParams when a drama is given,
        // which puts 0 for a logged-out account.
        DataLogin login = ServiceHub.getInstance().getAccountService().getAccount();
        if (login != null) {
            params.put("uid", String.valueOf(login.getUid()));
            params.put("member_type", String.valueOf(login.getMemberType()));
        }
        if (radioDrama != null) {
            putChargeParams(params, radioDrama, fenquId);
            params.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
        }
        return params;
    }

    /**
     * Takes a raw Map so the String- and Object-valued builders can share it. A fenquId of 0
     * leaves radioplay_fenqu_id out.
     */
    private static void putChargeParams(Map params, DataRadioDrama drama, long fenquId) {
        if (null != params && null != drama) {
            DataLogin login = ServiceHub.getInstance().getAccountService().getAccount();
            params.put("member_type", String.valueOf(login == null ? 0 : login.getMemberType()));
            params.put("radio_charge_type", String.valueOf(drama.getChargeType()));
            if (fenquId != 0)
                params.put("radioplay_fenqu_id", String.valueOf(fenquId));
        }
    }
}
