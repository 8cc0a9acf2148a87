/*
 * Drives a list detail screen whose behaviour depends on the list type read from the launching
 * Intent. Type 1 loads the user's music menus, while types 2 and 3 first collect download records
 * from the local download database and then load a drama catalog under different business types.
 * Server results are wrapped as ListenTarget items (type 1 for menus, type 2 for sets) and handed
 * to the RadioDramaSelectView. Sorting and deleting send id lists to the server and dismiss the
 * waiting dialog on every outcome. A successful delete sets isListChanged, which callers can read
 * afterwards. Network callbacks check isActivityExist before they touch the view.
 */
package com.solrino.radio.music.detail

import android.content.Intent
import android.database.Cursor
import android.util.SparseLongArray
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.dbdownload.DownloadDbManager
import com.solrino.collect.dbdownload.DownloadQuery
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.base.ResponseNoData
import com.solrino.data.common.BizType
import com.solrino.data.music.DataMyMusicList
import com.solrino.data.radio.DataListenContentParam
import com.solrino.radio.R
import com.solrino.radio.music.data.DataListenListDeleteParam
import com.solrino.radio.music.data.DataSortListenParam
import com.solrino.radio.music.data.DataSortMusicParam
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.data.DataRadioDramaCatalog
import com.solrino.radio.network.response.ResponseRadioDramaCatalog
import com.solrino.response.ResponseMyMusicList
import account.ServiceHub
import app.network.ApiClient
import app.appinit.AppResources
import app.log.AppLogger

class MusicListDetailPresenter : BasePresenter2<RadioDramaSelectView>() {

    private var listType: Int? = null
    private var listId: Long? = null
    private var ownerId: Long? = null
    /**
     * Set only after a delete succeeds, and never cleared here except through setListChanged.
     */
    private var isListChanged = false

    /**
     * Maps the cursor row index to the download id of each row whose status equals 8, filled in by
     * collectCompletedIds.
     */
    private var selectedIds = SparseLongArray()

    fun initFromIntent(intent: Intent?) {
        if (intent == null) return
        
        // A missing extra defaults to 0 or 0L. A list type of 0 matches no branch below, so
        // nothing loads, and listId becomes 0 rather than null.
        listType = intent.getIntExtra("key_type", 0)
        listId = intent.getLongExtra("key_listen_list_id", 0L)
        ownerId = intent.getLongExtra("key_owner_id", 0L)

        when (listType) {
            1 -> loadMyMusicLists()
            3 -> {
                collectCompletedIds()
                loadRadioDramaCatalog(BizType.RECORD.code)
            }
            2 -> {
                collectCompletedIds()
                loadRadioDramaCatalog(BizType.LISTEN_LIST.code)
            }
        }
    }

    fun loadMyMusicLists() {
        // Without an account service no request is made, and the skeleton stays visible.
        val accountService = ServiceHub.getInstance()?.accountService ?: return
        val accountId = accountService.accountId
        ApiClient.getInstance().fetchMyMusicList(ui?.pageName, accountId, null, null, object : ApiResponseCallback<ResponseMyMusicList>() {
            override fun onSuccess(result: ResponseMyMusicList?) {
                if (!isActivityExist) return
                ui?.hideSkeleton()
                if (result?.isSuccess == true && result.data != null) {
                    val context = result.data as DataMyMusicList
                    // An empty or null menu list shows the empty view and returns before
                    // reloadData, so the old adapter contents are not reset.
                    if (context.musicMenuRespList == null || context.musicMenuRespList.size == 0) {
                        ui?.showEmptyView()
                        return
                    }
                    ui?.reloadData()
                    
                    val targets = ArrayList<ListenTarget>(context.musicMenuRespList?.size ?: 10)
                    context.musicMenuRespList?.forEach { menu ->
                        val target = ListenTarget()
                        target.drama = menu
                        target.type = 1
                        targets.add(target)
                    }
                    ui?.updateData(targets)
                } else {
                    ui?.showEmptyView()
                }
            }

            override fun onFailure2(throwable: Throwable) {
                ui?.hideSkeleton()
                ui?.showEmptyView()
            }
        })
    }

    fun loadRadioDramaCatalog(type: Int) {
        val id = listId ?: return
        // The catalog request uses the stored listId and the business type of the caller. Type 3
        // uses RECORD and type 2 uses LISTEN_LIST.
        RadioRequests.getInstance().fetchRadioDramaCatalogPage(
            ui?.pageName, 
            id, 
            type, 
            4, 
            object : ApiResponseCallback<ResponseRadioDramaCatalog>() {
                override fun onSuccess(result: ResponseRadioDramaCatalog?) {
                    if (!isActivityExist) return
                    ui?.hideSkeleton()
                    
                    if (result?.isSuccess == true && result.data != null) {
                        val context = result.data as DataRadioDramaCatalog
                        if (context.radioDramaSetList == null || context.radioDramaSetList.size == 0) {
                            ui?.showEmptyView()
                            return
                        }
                        
                        ui?.reloadData()
                        val targets = ArrayList<ListenTarget>(context.radioDramaSetList?.size ?: 10)
                        context.radioDramaSetList?.forEach { set ->
                            val target = ListenTarget()
                            target.set = set
                            target.type = 2
                            // Only RECORD catalogs attach the shared radioDramaResponse to each
                            // set.
                            if (type == BizType.RECORD.code) {
                                target.set?.setRadioDramaResp(context.radioDramaResponse)
                            }
                            targets.add(target)
                        }
                        // The view also gets the server's sort-support flag and its error message,
                        // so it can enable sorting or explain why sorting is unavailable.
                        ui?.showDramaSelection(targets, context.isSupportSort, context.sortErrorMsg)
                    } else {
                        ui?.showEmptyView()
                    }
                }

                override fun onFailure2(throwable: Throwable) {
                    ui?.hideSkeleton()
                    ui?.showEmptyView()
                }
            }
        )
    }

    private fun reportDeletePlaylistSuccess(deleteIds: ArrayList<Long>?) {
        val property = HashMap<String, String>(4)
        val account = ServiceHub.getInstance().accountService.account
        var ids = ""
        // The ids are joined with "-" and the trailing dash is trimmed. For example, [12, 34]
        // first builds "12-34-" and then becomes "12-34". A null or empty list gives "".
        deleteIds?.forEach { ids += "${it.toString()}-" }
        if(ids.endsWith("-")) ids = ids.substring(0, ids.length - 1)

        if (account != null) {
            property["member_type"] = account.memberType.toString()
        }
        property["biz_type"] = BizType.LISTEN_LIST.code.toString()
        property["radioId"] = ids
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "delete_playlist_success")
            .setPageId("1")
            .setExtension(property)
            .build()
    }

    /**
     * The waiting dialog shown here is dismissed by whichever sort path runs, including its early
     * return on an empty list. Null targets are skipped, and a target with no id is sent as 0.
     */
    fun submitSort(resultList: List<ListenTarget?>?) {
        resultList?.let {
            ui?.showWaitingDialog()
            val idList = ArrayList<Long>()
            it.forEach { target ->
                if (target != null) {
                    idList.add(target.getTargetId() ?: 0L)
                }
            }

            // Type 1 (my playlists) reorders whole lists; every other type reorders items inside
            // the menu given by listId.
            if (listType != 1) {
                sortMusicInMenu(idList)
            } else {
                sortListenLists(idList)
            }
            // The analytics event fires right after the request is started, without waiting for
            // the server's answer.
            reportSortChange()
        }
    }

    private fun sortListenLists(idList: List<Long>?) {
        if (idList.isNullOrEmpty()) {
            ui?.dismissWaitingDialogIfShowing()
            return
        }
        val param = DataSortListenParam().apply {
            menuIdList = idList
        }

        RadioRequests.getInstance().sortListen(ui?.pageName, param, object : ApiResponseCallback<ResponseNoData>() {
            override fun onSuccess(result: ResponseNoData?) {
                if (isActivityExist) {
                    ui?.dismissWaitingDialogIfShowing()
                    if (result?.isSuccess == true) {
                         ui?.hideLoading()
                    }
                }
            }

            override fun onFailure2(throwable: Throwable) {
                if (isActivityExist) {
                    ui?.dismissWaitingDialogIfShowing()
                }
            }
        })
    }

    private fun sortMusicInMenu(idList: List<Long>?) {
        // listId must be non-null because the parameter below dereferences it with !!.
        if (idList.isNullOrEmpty() || listId == null) {
            ui?.dismissWaitingDialogIfShowing()
            return
        }
        val param = DataSortMusicParam().apply {
            setIdList = idList
            menuId = listId!!
        }

        RadioRequests.getInstance().submitSortMusic(ui?.pageName, param, object : ApiResponseCallback<ResponseNoData>() {
            override fun onSuccess(result: ResponseNoData?) {
                if (isActivityExist) {
                    ui?.dismissWaitingDialogIfShowing()
                    if (result?.isSuccess == true) {
                        ui?.selectAll()
                    }
                }
            }

            override fun onFailure2(throwable: Throwable) {
                if (isActivityExist) {
                    ui?.dismissWaitingDialogIfShowing()
                }
            }
        })
    }

    private fun reportSortChange() {
        val property = HashMap<String, String>(6)
        val account = ServiceHub.getInstance().accountService?.account
        // With no account, the nullable toString produces the string "null".
        property["member_type"] = account?.memberType.toString()
        // The list id is reported only for type 2 lists. sort_type carries the raw list type,
        // which is "null" when it is unset.
        if (listType == 2) {
            listId?.let { property["radioId"] = it.toString() }
        }

        property["biz_type"] = BizType.LISTEN_LIST.code.toString()
        property["sort_type"] = listType.toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "change_playlist_sort")
            .setPageId("5")
            .setExtension(property)
            .build()
    }

    fun deleteSelectedItems(deleteItems: List<ListenTarget?>?) {
        deleteItems?.let {
            val selectedList = ArrayList<Long>(it.size)
            // Only non-null items with isLoopEnabled set are collected for deletion, and a missing
            // id is sent as 0.
            it.forEach { item ->
                if (item != null && item.isLoopEnabled) {
                    selectedList.add(item.getTargetId() ?: 0L)
                }
            }

            // Only types 1 and 2 send a delete request; any other type ignores the selection.
            when (listType) {
                1 -> deleteListenLists(selectedList)
                2 -> deleteListenContents(selectedList)
            }
        }
    }

    fun deleteListenLists(ids: ArrayList<Long>?) {
        if (ids == null) return
        val param = DataListenListDeleteParam().apply {
            menuIdList = ids
        }

        RadioRequests.getInstance().deleteListenList(ui?.pageName, param, object : ApiResponseCallback<ResponseNoData>() {
            override fun onSuccess(result: ResponseNoData?) {
                // Analytics and the changed flag are updated before the activity check, so they
                // still happen if the screen has already closed.
                if (result?.isSuccess == true) {
                    reportDeletePlaylistSuccess(ids)
                    isListChanged = true
                }
                if (!isActivityExist) return
                
                ui?.dismissWaitingDialogIfShowing()
                if (result?.isSuccess == true) {
                    // The same id list that was sent is passed back so the view removes exactly
                    // those items.
                    ui?.removeDramas(ids)
                }
            }

            override fun onFailure2(throwable: Throwable) {
                if (!isActivityExist) return
                ui?.dismissWaitingDialogIfShowing()
            }
        })
    }

    fun deleteListenContents(ids: ArrayList<Long>?) {
        if (ids == null) return
        val param = DataListenContentParam().apply {
            setIdList = ids
        }
        // Without a listId the method returns before any request, leaving the waiting dialog as it
        // is.
        val menuId = listId ?: return
        param.menuId = menuId

        RadioRequests.getInstance().updateListenContent(ui?.pageName, param, object : ApiResponseCallback<ResponseNoData>() {
            override fun onSuccess(result: ResponseNoData?) {
                // As in deleteListenLists, the toast and changed flag do not depend on the
                // activity still existing.
                if (result?.isSuccess == true) {
                    ToastUtils.postResource(R.string.radio_delete_success)
                    isListChanged = true
                }
                if (!isActivityExist) return
                
                ui?.dismissWaitingDialogIfShowing()
                if (result?.isSuccess == true) {
                    ui?.removeDramas(ids)
                }
            }

            override fun onFailure2(throwable: Throwable) {
                if (!isActivityExist) return
                ui?.dismissWaitingDialogIfShowing()
            }
        })
    }

    /**
     * Types 2 and 3 are the ones loaded from a drama catalog.
     */
    fun isSortableType(): Boolean {
        return listType == 2 || listType == 3
    }

    fun isMyPlaylist(): Boolean {
        return listType == 1
    }

    fun isOwnListenList(): Boolean {
        // True only for a type 2 list whose ownerId equals the signed-in account id; a missing
        // account service makes the right side null, so the result is false.
        return listType == 2 && ownerId == ServiceHub.getInstance().accountService?.accountId
    }

    fun collectCompletedIds() {
         // If the query fails, the method returns early and clearSelection is not called.
         val cursor = queryDownloadedCursor() ?: return
         val count = cursor.count
         // The cursor walks forward one row per index, so the SparseLongArray keys are the row
         // positions 0, 1, 2 and so on, not the download ids.
         if (count > 0 && cursor.moveToFirst()) {
             for (i in 0 until count) {
                 val id = cursor.getLong(cursor.getColumnIndex("extra_data_id"))
                 val status = cursor.getInt(cursor.getColumnIndex("status"))
                 if (status == 8) {
                     selectedIds.append(i, id)
                 }
                 cursor.moveToNext()
             }
         }
         // The cursor is closed here because queryDownloadedCursor passes ownership of it to the
         // caller.
         cursor.close()
         // The view's selection is cleared after selectedIds has been refilled.
         ui?.clearSelection()
    }

    private fun queryDownloadedCursor(): Cursor? {
        val manager = DownloadDbManager.getInstance(AppResources.getInstance().context)
        manager.setNotifyChanges(true)
        // The query keeps only rows whose status is 2, 1 or 3, sorted on "_id".
        val requestStatus = intArrayOf(Integer.parseInt("2"), Integer.parseInt("1"), Integer.parseInt("3"))
        val builder = DownloadQuery.Builder().apply {
            setStatuses(requestStatus)
            orderBy("_id", 1)
        }

        // Any Throwable thrown by the query is logged and turned into a null cursor.
        return try {
            manager.query(builder)
        } catch (throwable: Throwable) {
            AppLogger.radioInfo("getDBRadioCursor", "onRefresh throwable:", throwable)
            null
        }
    }

    /**
     * These accessors let the view read the parsed Intent state and the changed flag, and replace
     * any of them directly without going through initFromIntent.
     */
    fun getOwnerId(): Long? = ownerId
    fun getListId(): Long? = listId
    fun isListChanged(): Boolean = isListChanged
    fun setListChanged(changed: Boolean) { isListChanged = changed }
    fun getSelectedIds(): SparseLongArray = selectedIds
    fun getListType(): Int? = listType
    fun setListType(type: Int?) { listType = type }
    fun setListId(id: Long?) { listId = id }
    fun setOwnerId(id: Long?) { ownerId = id }
    fun setSelectedIds(ids: SparseLongArray) { selectedIds = ids }
}
