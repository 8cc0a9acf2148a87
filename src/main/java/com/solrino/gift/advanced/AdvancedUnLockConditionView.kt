/*
 * A ConstraintLayout that shows a vertical list of gacha unlock conditions. Construction order
 * matters: XML attributes are read first so the fixed-height flag can pick which layout to
 * inflate, and then the RecyclerView inside that layout is wired to an adapter. setData then hands
 * each list straight to that adapter.
 */
package com.solrino.gift.advanced

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.data.gift.gacha.DataGaChaUnlockCond
import com.solrino.giftmodule.R
import com.solrino.sharedbox.utils.DisplayUtils
import decoration.SpaceItemDecoration3

class AdvancedUnLockConditionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var contentView: RecyclerView? = null
    private var adapter: AdvancedUnLockConditionAdapter? = null

    /**
     * Set only from XML attributes, so a view built without attrs uses the regular layout.
     */
    private var fixedHeight = false
    private fun getLayoutId(): Int {
        if (fixedHeight) {
            return R.layout.gift_layout_advanced_unlock_condition_fixed_height
        }
        return R.layout.gift_layout_advanced_unlock_condition
    }

    /**
     * applyAttributes must run before inflate, because getLayoutId reads fixedHeight.
     */
    init {
        applyAttributes(context, attrs)
        View.inflate(context, getLayoutId(), this)
        initViews()
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.AdvancedUnLockConditionView,
            0, 0
        )
        fixedHeight = a.getBoolean(
            R.styleable.AdvancedUnLockConditionView_is_fixed_height,
            false
        )
        // Returns the TypedArray for reuse once the flag has been read.
        a.recycle()
    }

    private fun initViews() {
        contentView = findViewById(R.id.rv_content)
        contentView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Adds 6 dp of vertical spacing between the condition rows.
        contentView?.addItemDecoration(
            SpaceItemDecoration3(
                RecyclerView.VERTICAL,
                DisplayUtils.dpToPxInt(6),
                0
            )
        )
        adapter = AdvancedUnLockConditionAdapter()
        contentView?.adapter = adapter
    }

    /**
     * A null list goes to the adapter unchanged; setItems decides how to handle it.
     */
    fun setData(list: List<DataGaChaUnlockCond>?) {
        adapter?.setItems(list)
    }

}
