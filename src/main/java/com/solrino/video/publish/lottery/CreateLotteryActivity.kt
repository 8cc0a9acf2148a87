/*
 * Screen for building a lottery: a vertical list whose rows the presenter supplies through
 * showItems, with row 0 holding the draw time and award rows inserted just before the final row.
 * Row callbacks from CreateLotteryAdapter drive each flow: adding an award row, picking a time in
 * SetTimeDialog, confirming a removal in a CommonUseDialog, and choosing an award image in an
 * external selector whose result comes back through onActivityResult. Each change is applied to
 * adapter.itemList for display and to the presenter's post (time, awards) for submission, so the
 * two lists have to be kept in step. When onLotteryDeleted delivers a lottery id, the screen hands
 * it back to its caller with the time and radio-drama flag and closes.
 */
package com.solrino.video.publish.lottery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.basemodule.storage.ImagePickerHelper
import com.solrino.video.R
import com.solrino.video.network.data.DataLotteryAwards
import me.nereo.multi_image_selector.MultiImageSelector
import me.nereo.multi_image_selector.image.Image
import ui.click.DebouncedClickListener
import uxa.UxaPageProvider

/**
 * create_lottery
 */
class CreateLotteryActivity : BaseMVPActivity<CreateLotteryPresenter>(),
    LotteryPublishView, SetTimeDialog.OnTimeSetListener {

    private var backImage: ImageView? = null
    private var recyclerView: UxinRecyclerView? = null
    private var adapter: CreateLotteryAdapter? = null
    /**
     * Kept so applySkin can reskin the dialog while it is open.
     */
    private var timeDialog: SetTimeDialog? = null
    /**
     * Adapter row that the next picked image is written to; set in onRemoveAward before the
     * selector opens and read back in handleSelectedImages.
     */
    private var selectedPosition = 0

    override fun getUxaPageId(): String {
        return "create_lottery"
    }

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.video_activity_create_lottery)
        initView()
        getPresenter()?.requestLotteryInfo()
        getPresenter()?.trackShow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data for the image selector request is handled; the picked list
        // sits in a nested bundle under KEY_FRAGMENT_DATA.
        if (data != null && resultCode == Activity.RESULT_OK
            && requestCode == REQUEST_CODE_SELECT_IMAGE
        ) {
            handleSelectedImages(data.getBundleExtra(KEY_FRAGMENT_DATA))
        }
    }

    override fun createPresenter(): CreateLotteryPresenter {
        return CreateLotteryPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun initSkeletonParams(): SkeletonParams {
        return SkeletonParams.a_2()
            .j(recyclerView)
            .i(R.layout.video_skeleton_layout_create_lottery)
            .d()
    }

    override fun isOpenEdgeToEdge(): Boolean {
        return true
    }

    override fun showItems(dataList: ArrayList<CreateLotteryItem>) {
        adapter?.setItems(dataList)
    }

    override fun showEmptyView() {
        if (isDestoryed) {
            return
        }
        // The destroyed check is repeated inside the runnable because the activity can be
        // destroyed between posting and running.
        runOnUiThread(Runnable {
            if (isDestoryed) {
                return@Runnable
            }
            dismissWaitingDialogIfShowing()
        })
    }

    override fun onLotteryDeleted(lotteryId: Long) {
        getPresenter()?.trackSuccess()

        val intent = Intent()
        intent.putExtra(KEY_LOTTERY_ID, lotteryId)
        // Time is the millis value last stored by onTimeSet, or whatever the presenter's post
        // already held; the caller reads these extras under the KEY_ constants.
        intent.putExtra(KEY_LOTTERY_TIME, getPresenter()?.post?.time)
        intent.putExtra(KEY_HAVE_RADIO_CONDITION, getPresenter()?.relatedRadioDrama)
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    override fun applySkin() {
        adapter?.notifyDataSetChanged()
        timeDialog?.applySkin()
    }

    override fun onTimeSet(timeStr: String, timeMillis: Long) {
        // Row 0 is treated as the time row; with an empty list only the presenter's post is
        // updated.
        if ((adapter?.itemList?.size ?: 0) > 0) {
            val item = adapter?.itemList?.get(0)
            item?.setTime(timeStr)
            adapter?.notifyItemChanged(0)
        }

        getPresenter()?.post?.time = timeMillis
    }

    private fun initView() {
        backImage = findViewById(R.id.iv_back)
        recyclerView = findViewById(R.id.rv_list)
        backImage?.setOnClickListener(backClickListener)

        adapter = CreateLotteryAdapter()
        // The adapter was assigned just above, so the assertion holds. Each callback runs the
        // handler written beneath it, e.g. onRemoveAward records the row and opens the image
        // selector, and onAwardChanged shows the removal confirmation.
        adapter!!.listener = object : CreateLotteryAdapter.CreateLotteryListener{
            override fun onSubmit() {
                addAwardItem()
            }

            override fun onPickTime() {
                showTimeDialog()
            }

            override fun onRemoveAward(position: Int) {
                selectedPosition = position
                openImageSelector()
            }

            override fun onAwardChanged(position: Int, indexOfAwards: Int) {
                showRemoveAwardDialog(position, indexOfAwards)
            }

            override fun onAddCondition() {
                getPresenter().checkAndSubmit()
            }
        }
        recyclerView?.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        recyclerView?.setAdapter(adapter)
    }

    private fun showTimeDialog() {
        if (isDestoryed) {
            return
        }

        // The presenter's current time, possibly null, is handed to the dialog; a new dialog is
        // built on every call.
        val curTime = getPresenter()?.post?.time
        timeDialog = SetTimeDialog(this, curTime)
        timeDialog!!.listener = this
        timeDialog?.show()
    }

    private fun showRemoveAwardDialog(position: Int, indexOfAwards: Int) {
        if (isDestoryed) {
            return
        }

        val dialog = CommonUseDialog(this)
        dialog.setTitleIntRes(R.string.video_lottery_awards_remove_title)
        dialog.setTitleTextBold(true)
        dialog.setMessge(R.string.video_lottery_awards_remove_content)
        dialog.setCancelBtnText(R.string.cancel)
        dialog.setConfirmBtnText(R.string.common_confirm_text)
        // Removal runs only on confirm; cancelling leaves both lists untouched.
        dialog.setConfirmClickListener { view -> removeAward(position, indexOfAwards) }
        dialog.show()
    }

    /**
     * Called before the image selector opens; does nothing when no view has focus.
     */
    private fun hideKeyboard() {
        if (currentFocus != null) {
            currentFocus?.clearFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Only the iv_back id finishes the screen; clicks from other ids are ignored.
     */
    private val backClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            when (view?.id){
                R.id.iv_back -> finish()
            }
        }
    }

    /**
     * Works in three steps: relabel the following row, drop the row at position from the adapter
     * and the award at indexOfAwards from the post, then show the plus on whichever row is now
     * last. When indexOfAwards is not 2, the row after position gets award level 1 and is
     * refreshed with the NOTIFY_TITLE payload; with three awards, removing index 2 skips this
     * step. Each removal is bounds-checked, so an out-of-range index leaves that list unchanged.
     */
    private fun removeAward(position: Int, indexOfAwards: Int) {
        //打乱了顺位，需要修改
        if (indexOfAwards != 2) {
            if (position + 1 >= 0 && position + 1 < (adapter?.itemList?.size ?: 0)) {
                val nextItem = adapter?.itemList?.get(position + 1)
                nextItem?.getAwards()?.level = 1
                adapter?.notifyItemChanged(position + 1, "NOTIFY_TITLE")
            }
        }

        //删除自己，并通知最后一个加号可见
        if (position >= 0 && position < (adapter?.itemList?.size ?: 0)) {
            adapter?.itemList?.removeAt(position)
            adapter?.notifyItemRemoved(position)
        }
        val awards = getPresenter()?.post?.awards
        if ((awards?.size ?: 0) > indexOfAwards) {
            awards?.removeAt(indexOfAwards)
        }
        // lastIndex is -1 for an empty list and is clamped to 0.
        var lastIndex = adapter?.itemList?.lastIndex ?: 0
        if (lastIndex < 0) {
            lastIndex = 0
        }
        val lastItem = adapter?.itemList?.get(lastIndex)
        lastItem?.setPlusVisible(true)
        adapter?.notifyItemChanged(lastIndex)
    }

    private fun openImageSelector() {
        hideKeyboard()

        val selectorCreator = MultiImageSelector.h()
            .n()
            .b(4)
            .g(1)
            .t(true)
            .v(true)
            .u(false)
            .c()
        // The result returns to onActivityResult under REQUEST_CODE_SELECT_IMAGE; the title is
        // null when resources are unavailable.
        ImagePickerHelper.pickImages(
            selectorCreator
                .C(if(resources==null) null else resources.getString(R.string.video_select_img_title))
                .l(true)
                .k(true),
            this@CreateLotteryActivity, REQUEST_CODE_SELECT_IMAGE
        )
    }

    private fun handleSelectedImages(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        // Only the first entry of the serialized list is used; a null first entry is written too,
        // setting the row's localImg to null.
        val data = bundle.getSerializable(KEY_IMG_LIST)
        if (data is ArrayList<*>) {
            val imgList: ArrayList<*> = data
            if (imgList.isEmpty()) {
                return
            }
            val image = imgList[0]
            if (image == null || image is Image) {
                // selectedPosition must still index an existing row; if rows were removed while
                // the selector was open, the pick is dropped.
                if ((adapter?.itemList?.size ?: 0) <= selectedPosition) {
                    return
                }
                val item = adapter?.itemList?.get(selectedPosition)
                item?.getAwards()?.localImg = image
                adapter?.notifyItemChanged(selectedPosition)
            }
        }
    }

    /**
     * Inserts an award row before the last row and appends its DataLotteryAwards to the post.
     * level is the award count before adding, so the first award gets 0 and the second 1. With 5
     * rows the new one goes in at index 4 and the old last row moves to 5; with an empty list it
     * goes in at 0.
     */
    private fun addAwardItem() {
        var item = CreateLotteryItem()
        // 奖品条目类型
        item.setType(4)
        val awards = DataLotteryAwards()
        val awardsSize = getPresenter()?.post?.awards?.size ?: 0
        awards.level = awardsSize
        item.awards = awards

        var lastIndex = (adapter?.itemList?.size ?: 0) - 1
        if (lastIndex < 0) {
            lastIndex = 0
        }
        adapter?.itemList?.add(lastIndex, item)
        adapter?.notifyItemInserted(lastIndex)

        val awardsList = getPresenter()?.post?.awards
        awardsList?.add(awards)
        // Only when the count equals MAX_AWARDS_COUNT exactly is the plus on the last row hidden;
        // removeAward shows it again.
        val isMax = getPresenter()?.post?.awards?.size == MAX_AWARDS_COUNT
        if (isMax) {
            var lastIndex = adapter?.itemList?.lastIndex ?: 0
            if (lastIndex < 0) {
                lastIndex = 0
            }
            val lastItem = adapter?.itemList?.get(lastIndex)
            lastItem?.setPlusVisible(false)
            adapter?.notifyItemChanged(lastIndex)
        }
    }

    companion object LAUNCHER {
        /**最大奖品数*/
        const val MAX_AWARDS_COUNT = 3

        /**
         * Matched in onActivityResult to recognise the image selector's result.
         */
        const val REQUEST_CODE_SELECT_IMAGE = 2

        const val KEY_FRAGMENT_DATA = "fragment_data"
        const val KEY_IMG_LIST = "img_list"

        /**返回的抽奖id*/
        const val KEY_LOTTERY_ID = "LOTTERY_ID"
        /**返回的抽奖时间*/
        const val KEY_LOTTERY_TIME = "LOTTERY_TIME"
        const val KEY_HAVE_RADIO_CONDITION = "HAVE_RADIO_CONDITION"

        /**
         * Request code under which an Activity caller receives the result set in onLotteryDeleted.
         */
        const val REQUEST_CODE_CREATE = 9

        /**
         * Returns without action for a null context. The source page id is added under
         * key_source_page when the context provides one. Only an Activity caller gets the result
         * extras back; any other context starts the screen without a result.
         */
        fun launch(fromContext: Context?) {
            if (fromContext == null) {
                return
            }

            val intent = Intent(fromContext, CreateLotteryActivity::class.java)
            if (fromContext is UxaPageProvider) {
                intent.putExtra("key_source_page", (fromContext as UxaPageProvider).uxaPageId)
            }

            if (fromContext is Activity) {
                fromContext.startActivityForResult(intent, REQUEST_CODE_CREATE)
            } else {
                fromContext.startActivity(intent)
            }
        }
    }

}
