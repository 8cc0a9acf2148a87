package race;

import com.solrino.data.common.DataSuitMallRadioReportBean;

/**
 * Handed to the race fragment the router creates.
 */
public interface RaceFragmentCallback {

    /**
     * The fragment is done and its host closes.
     */
    void onFinish();

    /**
     * The fragment's content size changed and the host must lay it out again.
     */
    void noticeRequestLayout();

    /**
     * The report data the host holds for the fragment's events, or null.
     */
    DataSuitMallRadioReportBean getDataSuitMallRadioReportBean();
}
