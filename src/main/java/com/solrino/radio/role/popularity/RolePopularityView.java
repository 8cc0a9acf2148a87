/*
 * Contract through which the popularity presenter hands its accumulated role list to the screen.
 */
package com.solrino.radio.role.popularity;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.radio.DataDramaRoleResp;

import java.util.List;

public interface RolePopularityView extends ListPageView {

    void showRoleList(List<DataDramaRoleResp> data);
}
