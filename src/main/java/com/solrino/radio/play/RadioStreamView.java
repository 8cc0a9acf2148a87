package com.solrino.radio.play;

import com.solrino.base.baseclass.BaseView;

/**
 * View of the radio play activity (RadioStreamActivity). The play page's own work runs in its
 * fragments; the activity is only their host.
 */
public interface RadioStreamView extends BaseView {
}
