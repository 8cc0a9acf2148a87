/*
 * Lists unfinished downloads from a database cursor, reading DownloadManager status and size
 * columns plus extra_data_* columns. Each row gets a title from JSON, a status line and progress
 * for its state, and either a delete button or a selection mark. Three pieces of state are shared
 * across calls. checkedStates holds one flag per cursor position, editMode picks which icon is
 * visible, and itemDataMap maps a bound position to a DataDownloadingItem. swapCursor carries
 * checked flags over to the new cursor by database _ID, so a selection survives rows moving.
 * Callers then resolve a delete click's position through getItemDataMap.
 */
package com.solrino.person.my.download.adapter

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.provider.BaseColumns
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import ui.click.DebouncedClickListener
import com.solrino.base.utils.GsonUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.R
import com.solrino.person.my.helper.DownloadDialogHelper
import com.solrino.person.network.data.DataDownloadingItem
import app.log.AppLogger

/**
 * 下载中数据适配器
 *
 */
class DownloadingCursorAdapter constructor(private val context: Context,
                                           cursor: Cursor,
                                           autoRequery: Boolean) :
        CursorAdapter(context, cursor, autoRequery) {

    /**用户的操作，是否是编辑模式**/
    private var editMode = false
    /**在编辑模式，用户选中的数据**/
    private var checkedStates: Array<Boolean?>? = null
    /**item 的删除按钮点击事件**/
    private var itemClickCallback: Function1<in Int, Unit>? = null
    /**记录 item 对应的下载数据本地ID对应关系**/
    private var itemDataMap = SparseArray<DataDownloadingItem>()

    /**
     * 替换游标时，按数据库中的ID保留原来选中的状态
     *
     * @param cursor 下载信息的数据库游标
     */
    override fun swapCursor(cursor: Cursor?): Cursor? {
        // IDs must be collected before super.swapCursor runs, because findOldItemId reads
        // this.cursor, which is still the old cursor at this point. Example: old IDs [7, 9, 12]
        // with flags [false, true, false], and new IDs [9, 12], give needChangeIds [9] and new
        // flags [true, false].
        val needChangeIds = mutableListOf<Int>()
        if (checkedStates != null) {
            checkedStates!!.forEachIndexed { index, isChecked ->
                // 获取选中的下载item的id
                if (isChecked == true) {
                    findOldItemId(index)?.let { needChangeIds.add(it) }
                }
            }
        }

        // A null cursor leaves an empty but non-null array, so the toggle methods stay active and
        // do nothing.
        val itemSize = cursor?.count ?: 0
        // 按新数据重建选中状态，默认均未选中
        checkedStates = Array<Boolean?>(itemSize) {
            false
        }

        for (index in 0 until itemSize) {
            // This moves the new cursor's position. That is harmless because CursorAdapter moves
            // to the needed position again before each bind.
            val dataId = findItemIdInCursor(cursor, index)
            if (dataId != null && needChangeIds.contains(dataId)) {
                checkedStates?.set(index, true)
            }
        }
        return super.swapCursor(cursor)
    }

    override fun bindView(view: View?, context: Context?, cursor: Cursor?) {
        if (cursor == null) {
            return
        }

        // The tag is set only in newView, so a view from anywhere else is skipped.
        val holder = view?.tag ?: return
        if (holder !is ViewHolder) {
            return
        }

        try {
            // CursorAdapter has already moved the cursor to the row being shown, so this equals
            // the list position that checkedStates and itemDataMap are keyed by.
            val position = cursor.position
            // getColumnIndex returns -1 for a missing column. The read then throws, and the catch
            // below logs it and leaves the row partly bound.
            val itemDbId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID))
            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            val dataType = cursor.getString(cursor.getColumnIndex("extra_data_4"))
            val originData = cursor.getString(cursor.getColumnIndex("extra_data_json"))
            val dataDelResStatus = cursor.getString(cursor.getColumnIndex("extra_data_2"))

            // 记录 item 的ID和实际本次数据的对应关系，用于用户操作时候返回对应的数据，即操作数据和实际数据的关联
            val item = DataDownloadingItem()
            item.dbId = itemDbId
            item.dbType = dataType
            item.dbStatus = status
            item.resStatus = dataDelResStatus
            // The item is stored by position so the int passed to itemClickCallback can be mapped
            // back to this row's ids and type. bindTitle fills in contentId and roomInfo next.
            itemDataMap.put(position, item)

            holder.getTitleView().bindTitle(dataType, originData, item)
            when (status) {
                DownloadManager.STATUS_RUNNING -> {
                    // 获取本地已下载的大小
                    val downloadSize = cursor.getLong(
                            cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val totalSize = cursor.getLong(
                            cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

                    val currentSpeed = cursor.getLong(
                            cursor.getColumnIndex("current_speed"))

                    // A running download with no bytes yet shows the waiting text, not a 0 of N
                    // progress line.
                    if (downloadSize <= 0) {
                        holder.showWaitingStatus()
                    } else {
                        holder.getProgressBar()?.visibility = View.VISIBLE
                        holder.getSpeedView()?.visibility = View.VISIBLE
                        holder.getStatusView()?.setTextColor(ResourceUtils.getColor(R.color.color_text_2nd))
                        holder.getStatusView()?.text = context?.resources?.getString(
                                R.string.person_downloading_item_running_tips,
                                DownloadDialogHelper.formatFileSize(downloadSize),
                                DownloadDialogHelper.formatFileSize(totalSize))
                        holder.getSpeedView()?.text = context?.resources?.getString(
                                R.string.person_downloading_item_download_speed,
                                DownloadDialogHelper.formatFileSize(currentSpeed))
                        // ProgressBar takes Ints, so both byte counts are narrowed with toInt
                        // before use.
                        holder.getProgressBar()?.max = totalSize.toInt()
                        holder.getProgressBar()?.progress = downloadSize.toInt()
                    }
                }
                DownloadManager.STATUS_FAILED -> {
                    holder.getProgressBar()?.visibility = View.GONE

                    holder.getSpeedView()?.visibility = View.GONE
                    holder.getStatusView()?.setTextColor(
                            ResourceUtils.getColor(R.color.color_FF8383))
                    holder.getStatusView()?.text = ResourceUtils.getString(
                            R.string.person_downloading_item_failure)
                }
                DownloadManager.STATUS_PAUSED -> {
                    holder.getProgressBar()?.visibility = View.GONE
                    holder.getSpeedView()?.visibility = View.GONE
                    holder.getStatusView()?.setTextColor(ResourceUtils.getColor(R.color.color_text_2nd))
                    // The same paused row reads as not started in edit mode and as paused
                    // otherwise.
                    holder.getStatusView()?.text = if (editMode) {
                        ResourceUtils.getString(
                                R.string.person_download_not_started)
                    } else {
                        ResourceUtils.getString(
                                R.string.person_downloading_item_pause)
                    }
                }
                DownloadManager.STATUS_PENDING -> {
                    holder.showWaitingStatus()
                }
                else -> {
                }
            }

            // Edit mode replaces each row's delete button with the selection mark. The two are
            // never visible together.
            if (editMode) {
                holder.getChooseView()?.visibility = View.VISIBLE
                holder.getDeleteView()?.visibility = View.GONE
            } else {
                holder.getChooseView()?.visibility = View.GONE
                holder.getDeleteView()?.visibility = View.VISIBLE
            }

            // The mark image is set even outside edit mode, while it is hidden, so it is already
            // correct when edit mode turns on.
            if (checkedStates?.get(position) == true) {
                holder.getChooseView()?.setImageResource(R.drawable.person_icon_download_hook)
            } else {
                holder.getChooseView()?.setImageResource(R.drawable.person_icon_download_circle)
            }

            // A new listener is attached on every bind, capturing this bind's position, so a
            // recycled view reports the row it now shows. Repeated fast taps are debounced.
            holder.getDeleteView()?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(clickedView: View?) {
                    getItemClickCallback()?.invoke(position)
                }
            })
        } catch (e: Exception) {
            AppLogger.common(TAG, "bindView cursor exception , e = $e")
        }
    }

    /**
     * 解析Cursor中的数据直接定位到数据库中的ID
     *
     * @param cursor 解析的数据源
     * @param position 在cursor中的位置
     * @return 对应position的数据的ID
     */
    private fun findItemIdInCursor(cursor: Cursor?, position: Int): Int? {
        try {
            // Returns null when the position is at or past count, or when the move fails.
            if ((cursor?.count ?: 0) <= position) {
                return null
            }
            val itemDbId: Int?
            if (cursor?.moveToPosition(position) == true) {
                itemDbId = cursor.getInt(
                        cursor.getColumnIndex(BaseColumns._ID))
                return itemDbId
            }
        } catch (e: Exception) {
            AppLogger.common(TAG, "getNewItemDataId cursor exception , e= $e")
        }
        return null
    }

    /**
     * 从当前（旧）游标中获取对应位置数据的ID
     */
    private fun findOldItemId(position: Int): Int? {
        try {
            val cursor = this.cursor
            // The position is checked against the current, pre-swap cursor, and reading the ID
            // moves that cursor's position.
            if ((cursor?.count ?: 0) <= position) {
                return null
            }
            val itemDbId: Int
            this.cursor.moveToPosition(position)
            itemDbId = this.cursor.getInt(
                    this.cursor.getColumnIndex(BaseColumns._ID))
            return itemDbId

        } catch (e: Exception) {
            AppLogger.common(TAG, "getOldItemDataId cursor exception , e= $e")
        }
        return null
    }

    /**
     * The type string selects how the JSON is read. Type 0 fills roomInfo and uses the room id.
     * Types 1 to 3 parse a set. Type 1 titles read "drama title + space + set title" with the
     * drama id, and types 2 and 3 use the set title and set id. contentId falls back to 0 when a
     * value is missing.
     */
    private fun TextView?.bindTitle(bizType: String?, originData: String?, item: DataDownloadingItem?) {
        if (this == null || bizType == null || originData == null) {
            return
        }
        var title: String? = null
        // 0 解析为直播间信息，1、2、3 解析为单集信息
        when (bizType.toInt()) {
            0 -> {
                val liveRoomInfo = GsonUtil.fromJson(originData, DataLiveRoomInfo::class.java)
                title = liveRoomInfo?.title
                item?.roomInfo = liveRoomInfo
                item?.contentId = liveRoomInfo?.roomId ?: 0
            }
            1, 2, 3 -> {
                val dataRadioDramaSet = GsonUtil.fromJson(originData, DataRadioDramaSet::class.java)
                if (bizType.toInt() == 1) {
                    title = dataRadioDramaSet?.radioDramaResp?.title + " " + dataRadioDramaSet?.setTitle
                    item?.contentId = dataRadioDramaSet?.radioDramaResp?.radioDramaId ?: 0
                } else {
                    title = dataRadioDramaSet?.setTitle
                    item?.contentId = dataRadioDramaSet?.setId ?: 0
                }
            }
            else -> {
            }
        }
        // Text is assigned even when title is null, which clears any title left on a recycled
        // view.
        text = title
    }
    /**
     * 进入或者退出编辑模式
     *
     * @param enterEditMode true 进入编辑模式，false 退出编辑模式
     */
    @SuppressLint("NotifyDataSetChanged")
    fun enterEditMode(enterEditMode: Boolean) {
        // Entering edit mode clears every selection, sized to the current count. Leaving it keeps
        // the array, so flags remain until the next entry or swap.
        editMode = enterEditMode
        if (editMode) {
            // 新构建编辑选择的boolean数组，均默认为没选中
            checkedStates = Array<Boolean?>(this.count) {
                false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 进行编辑选中和未选中的切换
     *
     * @param position item 对应的位置
     */
    fun toggleChecked(position: Int) {
        if (checkedStates == null) {
            return
        }
        // A null entry counts as unchecked, so it becomes true.
        val checkedState = checkedStates?.get(position) ?: false
        checkedStates?.set(position, !checkedState)
        notifyDataSetChanged()
    }

    /**
     * 进行选中状态的全选和全不选切换
     *
     */
    @SuppressLint("NotifyDataSetChanged")
    fun toggleSelectAll() {
        if (checkedStates == null) {
            return
        }
        // 只要检测到有一项未选中就全选
        if (checkedStates?.any {
                    (it == false)
                } == true) {
            checkedStates?.fill(true)
        } else {
            checkedStates?.fill(false)
        }
        notifyDataSetChanged()
    }

    /**
     * 最后一个 item 的底部留出迷你播放器占用的空间
     *
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val itemView = super.getView(position, convertView, parent)
        // Only the last row gets the mini player's bottomSpacing. Every other row is set to zero
        // because convertView may be a recycled last row.
        itemView?.setPadding(0, 0, 0,
                if (position == count - 1) MiniPlayerManager.getInstance().bottomSpacing else 0)
        return itemView
    }

    /**
     * 获取当前是处于编辑模式
     *
     * @return true 当前处于编辑模式，false 当前未处于编辑模式
     */
    fun isEditMode(): Boolean {
        return editMode
    }

    /**
     * 获取当前全部数据选中的状态
     *
     * @return 当前全部数据选中的状态
     */
    fun getCheckedStates(): Array<Boolean?>? {
        return checkedStates
    }


    /**
     * 获取 context 信息
     *
     * @return context 对象
     */
    fun getContext(): Context {
        return context
    }

    /**
     * 设置历史选中状态数据
     *
     * @param checkedStates 选中状态数据
     */
    fun setCheckedStates(checkedStates: Array<Boolean?>?) {
        // Unlike the toggle methods, this setter does not notify, so the list shows the new flags
        // only after the next rebind.
        this.checkedStates = checkedStates
    }

    /**
     * 设置是否是编辑模式
     *
     * @param editMode 是否是编辑模式
     */
    fun setEditMode(editMode: Boolean) {
        // Does not notify. Rows keep their old delete/choose icons until they are rebound.
        this.editMode = editMode
    }

    /**
     * 获取当前Item数据ID关联集合
     *
     * @return 位置与下载数据的对应关系
     */
    fun getItemDataMap(): SparseArray<DataDownloadingItem> {
        // Returns the live map that bindView keeps writing to, not a copy.
        return itemDataMap
    }

    /**
     * 设置Item数据ID关联集合
     *
     * @param itemDataMap 关联集合
     */
    fun setItemDataMap(itemDataMap: SparseArray<DataDownloadingItem>) {
        this.itemDataMap = itemDataMap
    }

    @SuppressLint("InflateParams")
    override fun newView(context: Context?, cursor: Cursor?, parent: ViewGroup?): View? {
        // Inflating with a null parent means the layout's root layout params are not applied,
        // which is what the InflateParams suppression covers.
        val view = LayoutInflater.from(context).inflate(R.layout.person_item_downloading, null)
        val holder = ViewHolder()
        holder.setTitleView(view.findViewById(R.id.tv_title))
        holder.setProgressBar(view.findViewById(R.id.progress_bar))
        holder.setStatusView(view.findViewById(R.id.tv_status))
        holder.setSpeedView(view.findViewById(R.id.tv_speed))
        holder.setDeleteView(view.findViewById(R.id.iv_delete))
        holder.setChooseView(view.findViewById(R.id.iv_choose))
        // Keeping the child views in the tag lets bindView skip findViewById on every bind.
        view.tag = holder
        return view
    }

    /**
     * item 删除按钮点击后的回调函数
     *
     * @param itemClickCallback 回调函数
     */
    fun setItemClickCallback(itemClickCallback: Function1<in Int, Unit>?) {
        // The callback receives the row position, and getItemDataMap resolves that position to the
        // download's data.
        this.itemClickCallback = itemClickCallback
    }

    /**
     * 点击item的删除按钮点击事件
     *
     * @return item的删除按钮点击事件
     */
    fun getItemClickCallback(): Function1<in Int, Unit>? {
        return itemClickCallback
    }

    companion object {
        /**
         * Log tag for the cursor-read failures logged in bindView and the two ID lookups.
         */
        const val TAG = "DownloadingAdapter"
        private const val STATE_NONE = 0
        private const val STATE_ONE = 1
        private const val STATE_TWO = 2
        private const val STATE_THREE = 3
    }

    /**
     * 内置数据展示的 ViewHolder 缓存数据
     */
    private class ViewHolder {
        /**
         * All views are nullable, and every use goes through safe calls, so a layout without one
         * of these ids just skips that part.
         */
        private var titleView: TextView? = null      //标题
        private var progressBar: ProgressBar? = null //进度条
        private var statusView: TextView? = null     //状态
        private var speedView: TextView? = null      //下载速度
        private var deleteView: ImageView? = null      //删除
        private var chooseView: ImageView? = null      //选中

        fun getTitleView(): TextView? {
            return titleView
        }

        fun setTitleView(titleView: TextView?) {
            this.titleView = titleView
        }

        fun getProgressBar(): ProgressBar? {
            return progressBar
        }

        fun setProgressBar(progressBar: ProgressBar?) {
            this.progressBar = progressBar
        }

        fun getStatusView(): TextView? {
            return statusView
        }

        fun setStatusView(statusView: TextView?) {
            this.statusView = statusView
        }

        fun getSpeedView(): TextView? {
            return speedView
        }

        fun setSpeedView(speedView: TextView?) {
            this.speedView = speedView
        }

        fun getDeleteView(): ImageView? {
            return deleteView
        }

        fun setDeleteView(deleteView: ImageView?) {
            this.deleteView = deleteView
        }

        fun getChooseView(): ImageView? {
            return chooseView
        }

        fun setChooseView(chooseView: ImageView?) {
            this.chooseView = chooseView
        }

        /**
         * 展示Pending状态
         */
        fun showWaitingStatus() {
            // Used both for pending downloads and for running ones that have no bytes yet. It
            // hides progress and speed that a recycled running row may have shown.
            progressBar?.visibility = View.GONE
            speedView?.visibility = View.GONE
            statusView?.setTextColor(
                    ResourceUtils.getColor(R.color.color_text_2nd))
            statusView?.text = ResourceUtils.getString(
                    R.string.down_page_status_waiting)
        }
    }
}
