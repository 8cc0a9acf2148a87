package radio2;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.network.data.DataNvgBarResp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * updateNavBars accepts a null list; selectNav takes the selected position plus
 * drawPopPoppointList.
 */
public interface NavBarView extends BaseView {
    /**
     * 更新Nav Bar
     *
     * @param dataList navbar list
     */
    void updateNavBars(@Nullable List<DataNvgBarResp> dataList);

    /**
     * 刷新当前选中的NavBar
     *
     * @param selectPosition      选择的pos
     */
    void selectNav(int selectPosition, int drawPopPoppointList);
}
