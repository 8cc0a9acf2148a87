/*
 * View contract with a single call that turns a switch on or off.
 */
package ui.view;

import com.solrino.base.baseclass.BaseView;

public interface SwitchView extends BaseView {

    void setSwitchState(boolean isOn);

}
