/*
 * BaseResponse typed to carry a LevelUpgradeData as its data payload.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.common.LevelUpgradeData;

public class LevelUpgradeResponse extends BaseResponse<LevelUpgradeData> {
}
