/*
 * View contract on top of BaseView that shows possibly null drama data, hides loading and shows or
 * hides the empty page.
 */
package radio2;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDrama;

import org.jetbrains.annotations.Nullable;

public interface RadioDramaView extends BaseView {

    /**
     * @param dateRadioDrama 剧信息
     */
    void showRadioDrama(@Nullable DataRadioDrama dateRadioDrama);

    void hideLoading();

    /**
     * 展示或隐藏空页面数据
     */
    void showOrHideEmptyView(boolean show);
}
