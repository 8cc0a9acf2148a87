/*
 * View contract for the audience panel, declaring no methods beyond BaseView.
 */
package com.solrino.room.panel.audience;

import com.solrino.base.baseclass.BaseView;

interface AudienceView extends BaseView {
}
