/*
 * Callback handed a non-null drama to save.
 */
package com.solrino.radio.music.edit;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDrama;

import org.jetbrains.annotations.NotNull;

public interface DramaSaveView extends BaseView {

    void saveDrama(@NotNull DataRadioDrama drama);

}
