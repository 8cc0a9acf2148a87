/*
 * Adds no methods to BaseView; implementing it only tags a view type.
 */
package ui.view;

import com.solrino.base.baseclass.BaseView;

public interface BaseMarkerView extends BaseView {
}
