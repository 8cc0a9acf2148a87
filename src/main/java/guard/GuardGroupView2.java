package guard;

import com.solrino.data.guard.DataUserGuardGroupInfo;

import java.util.List;

/**
 * 守护群view
 */
public interface GuardGroupView2 {

    /**
     * 展示我的守护群列表
     *
     * @param guardGroupInfoData 守护群信息列表
     */
    void showGroups(List<DataUserGuardGroupInfo> guardGroupInfoData);


    /**
     * 清空守护群列表
     */
    void clearGroups();
}
