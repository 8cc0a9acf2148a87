/*
 * View contract for showing a hot word list, or the Throwable from a failed load.
 */
package ui.view;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.common.HotWordDataBean;

import java.util.List;

public interface HotWordView extends BaseView {
    void showLoadError(Throwable e);

    void showHotWords(List<HotWordDataBean> datas);
}
