package com.solrino.collect.banner;

import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;

import java.util.List;
import java.util.Map;

/**
 * Adds an ad plan's report keys to a click or show event's params, as the other ad reports send
 * them: plan_id and adv_type when positive, idea_id from the first idea.
 */
public class AdvParamsHelper {

    public static void appendAdvParams(DataAdvertPlan plan, Map<String, String> params) {
        if (plan == null || params == null) {
            return;
        }
        if (plan.getId() > 0) {
            params.put("plan_id", String.valueOf(plan.getId()));
        }
        if (plan.getResourceLocation() > 0) {
            params.put("adv_type", String.valueOf(plan.getResourceLocation()));
        }
        List<DataAdvertInfo> ideas = plan.getAdvIdeaRespList();
        if (ideas != null && !ideas.isEmpty() && ideas.get(0) != null) {
            params.put("idea_id", String.valueOf(ideas.get(0).getId()));
        }
    }
}
