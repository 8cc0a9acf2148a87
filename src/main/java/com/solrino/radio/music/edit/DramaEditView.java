/*
 * Callback that shows a drama for editing; the drama may be null.
 */
package com.solrino.radio.music.edit;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDrama;

import org.jetbrains.annotations.Nullable;

public interface DramaEditView extends BaseView {
    void showDrama(@Nullable DataRadioDrama dramaInfo);

}
