/*
 * Turns a drama, one of its sets, or a next-step code into small String-to-String maps under fixed
 * keys such as "payType", "radioId", "radiosetstate" and "nextstep". buildSetParams starts from
 * the drama map of buildDramaParams, adds set fields and a state code from getSetState, and
 * returns a fresh map on every call. getSetState and buildSetNextStepParams also ask the account
 * service for the current account's KVip flag, so their results can change with the signed-in
 * account. Every builder returns an empty map when a required argument is null.
 */
package com.solrino.radio.utils;

import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;

import java.util.HashMap;
import java.util.Map;

import account.ServiceHub;

public class DramaParamUtils {


    /**
     * When the drama has a bound drama, the bound one's fields are written instead, and only that
     * one level is followed. A null argument yields an empty map, not null.
     */
    public static Map<String, String> buildDramaParams(DataRadioDrama radioDramaResp) {
        Map<String, String> map = new HashMap<>(8);
        if (null != radioDramaResp) {
            if (radioDramaResp.getBindDramaResp() != null) {
                radioDramaResp = radioDramaResp.getBindDramaResp();
            }
            map.put("payType", String.valueOf(radioDramaResp.getPayType()));
            map.put("vipFree", String.valueOf(radioDramaResp.getVipFree()));
            map.put("radioId", String.valueOf(radioDramaResp.getRadioDramaId()));
            map.put("biztype", String.valueOf(radioDramaResp.getBizType()));
            map.put("radiostatus", String.valueOf(radioDramaResp.getStatus()));
        }
        return map;
    }

    /**
     * Copies the set's id, vipFree, payType and type into a new DataRadioDramaSet with the drama
     * attached, then computes the state from that copy. The set keys are added after the drama
     * keys, so the result holds both groups. If either argument is null the result is an empty
     * map.
     */
    public static Map<String, String> buildSetParams(DataRadioDramaSet radioDramaSet, DataRadioDrama radioDramaResp, boolean isBind) {
        if (null != radioDramaSet && null != radioDramaResp) {
            DataRadioDramaSet set = new DataRadioDramaSet();
            set.setSetId(radioDramaSet.getSetId());
            set.setVipFree(radioDramaSet.getVipFree());
            set.setPayType(radioDramaSet.getPayType());
            set.setType(radioDramaSet.getType());
            set.setRadioDramaResp(radioDramaResp);
            Map<String, String> map = buildDramaParams(radioDramaResp);
            map.put("radiosetId", String.valueOf(set.getSetId()));
            map.put("radiosetstate", String.valueOf(getSetState(set)));
            map.put("setType", String.valueOf(set.getType()));
            return map;
        } else {
            return new HashMap<>(16);
        }
    }

    /**
     * Yields 1 when payType is 1 and the drama is not bought, otherwise 2 when the set is vipFree
     * and the account is not KVip, otherwise 0. A null set yields an empty map without a
     * "nextstep" key.
     */
    public static Map<String, String> buildSetNextStepParams(DataRadioDramaSet radioDramaSet) {
        if (null == radioDramaSet) {
            return new HashMap<>(16);
        }
        int nextStep = 0;
        if (radioDramaSet.getPayType() == 1 && !radioDramaSet.isRadioDramaBuy()) {
            nextStep = 1;
        } else if (radioDramaSet.isVipFree() && !ServiceHub.getInstance().getAccountService().isKVip()) {
            nextStep = 2;
        }
        return buildNextStepParams(nextStep);
    }

    /**
     * Checks run in this order and the first match wins, so isRadioExchange returns 6 whatever the
     * other flags are. For example, a set that is vipFree and radio-bought, held by a non-KVip
     * account, returns 4 before the need-buy checks run. The set must not be null.
     */
    public static int getSetState(DataRadioDramaSet set) {
        if (set.isRadioExchange()) {
            return 6;
        } else if (set.isVipFree() && !ServiceHub.getInstance().getAccountService().isKVip() && set.isRadioBuy()) {
            return 4;
        } else if (set.isSetNeedBuy() && !set.isRadioBuy()) {
            return 1;
        } else if (set.isSetNeedBuy() && set.isRadioDramaBuy()) {
            return 4;
        } else if (set.isVipFree() && ServiceHub.getInstance().getAccountService().isKVip()) {
            return 5;
        } else if (set.getPayType() == 0 && !set.isVipFree()) {
            return 0;
        } else {
            return 3;
        }
    }

    /**
     * Always puts exactly one entry, "nextstep", holding the given code as decimal text.
     */
    public static Map<String, String> buildNextStepParams(int nextStep) {
        Map<String, String> map = new HashMap<>(8);
        map.put("nextstep", String.valueOf(nextStep));
        return map;
    }
}
