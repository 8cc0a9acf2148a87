/*
 * Pairs one page of contributors with hasNextPage, which tells whether a further page exists; both
 * fields have only getters.
 */
package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * One page of a role's contribution ranking.
 */
public class DataContributionResp implements BaseData {
    private List<DataContributionUser> contributionRespList;
    private boolean hasNextPage;

    public List<DataContributionUser> getContributionRespList() {
        return contributionRespList;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
