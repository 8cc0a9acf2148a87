/*
 * Turns the search input into view calls: it always shows the local image preview first, then
 * shows the empty state if the tab list or remote image is empty, or else one DataNoteTab per tab.
 */
package com.solrino.picsearch.image.dialog

import android.net.Uri
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.collect.search.data.DataNoteTab
import com.solrino.collect.search.data.DataSearchTab

class NoteSearchPresenter : BasePresenter2<PicSearchDialogView>() {

    fun loadSearchResults(tabs: List<DataSearchTab.Tab>, remoteImage: String, localImage: String, type: Int) {
        ui?.showImagePreview(Uri.parse(localImage))
        if (tabs.isEmpty() || remoteImage.isEmpty()) {
            ui.dismissDialog()
            return
        }
        ui?.showNoteTabs(type, tabs.map { DataNoteTab(remoteImage, localImage, it) })
    }
}
