/*
 * Shows one drama role as a list row: setData fills the name label and, for roles with a positive
 * id, also an avatar, a background and a formatted popularity count, switching the name's margins
 * between the two layouts. Taps on the avatar, the count or (for positive ids) the name open the
 * radio rank screen for that role id. A tap anywhere else on the row runs whatever callback
 * rootViewOnClickListener holds at that moment.
 */
package com.solrino.person.purchase

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import chat.JumpServiceLocator
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.data.radio.DataDramaRoleResp
import com.solrino.person.R
import com.solrino.sharedbox.utils.DisplayUtils
import kotlin.jvm.functions.Function0

class RadioFuncItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var bgView: View? = null
    private var roleImage: ImageView? = null
    private var roleName: TextView? = null
    private var hotNumView: TextView? = null
    private var divideView: View? = null
    private var rootViewOnClickListener: Function0<Unit>? = null

    init {
        initViews()
    }

    private fun initViews() {
        // Inflating with this as parent puts the layout's views directly under this
        // ConstraintLayout; rootView is still this view during init, so the lookups below find
        // them.
        LayoutInflater.from(context).inflate(R.layout.item_radio_func, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        bgView = rootView.findViewById(R.id.view_bg)
        roleImage = rootView.findViewById(R.id.iv_role)
        roleName = rootView.findViewById(R.id.tv_role)
        hotNumView = rootView.findViewById(R.id.tv_hot_num)
        divideView = rootView.findViewById(R.id.v_divide)
    }

    fun setData(mResp: DataDramaRoleResp?) {
        // A null response leaves the row exactly as it was, including listeners set by an earlier
        // call.
        if (mResp == null) {
            return
        }

        // One listener instance serves the avatar, the count and the name, so all three open the
        // same role.
        val listener = RoleClickListener(context, mResp.id)
        this.hotNumView?.setOnClickListener(listener)
        roleImage?.setOnClickListener(listener)
        roleName?.text = mResp.name
        // The lambda reads rootViewOnClickListener on each tap, so a later
        // setRootViewOnClickListener call takes effect without calling setData again; with none
        // set the tap does nothing.
        setOnClickListener {
            rootViewOnClickListener?.invoke()
        }

        // The name's params are edited in place and assigned back at the end so the margin change
        // triggers a new layout pass.
        val roleNameLayoutParams = roleName?.layoutParams as LayoutParams

        // A role id of zero or less becomes a plain text row: decorations are hidden and the
        // name's top, bottom and left margins become 12dp, 12dp and 10dp instead of 0, 0 and 7dp.
        if (mResp.id > 0) {
            bgView?.visibility = View.VISIBLE
            roleImage?.visibility = View.VISIBLE
            hotNumView?.visibility = View.VISIBLE
            roleName?.setOnClickListener(listener)
            hotNumView?.text = NumberFormatUtil.formatNumber(mResp.popularityValue)
            UxinImageLoader.getInstance().displayWithOptions(
                roleImage,
                mResp.headUrl,
                ImageLoadOptions.create()
                    .setResizeSizeDp(40, 40)
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212)
            )
            roleNameLayoutParams.apply {
                topMargin = 0
                bottomMargin = 0
                leftMargin = DisplayUtils.dpToPxInt(7)
            }
        } else {
            bgView?.visibility = View.GONE
            roleImage?.visibility = View.GONE
            hotNumView?.visibility = View.GONE
            // setData may run again on the same row after a positive id, so the name's earlier
            // listener has to be removed here.
            roleName?.setOnClickListener(null)
            roleNameLayoutParams.apply {
                topMargin = DisplayUtils.dpToPxInt(12)
                bottomMargin = DisplayUtils.dpToPxInt(12)
                leftMargin = DisplayUtils.dpToPxInt(10)
            }
        }
        roleName?.layoutParams = roleNameLayoutParams
    }

    fun getRootViewOnClickListener(): Function0<Unit>? = rootViewOnClickListener

    fun setRootViewOnClickListener(mDraggerListener: Function0<Unit>?) {
        this.rootViewOnClickListener = mDraggerListener
    }

    fun setDivideVisibility(divideVisibility: Int) {
        divideView?.visibility = divideVisibility
    }

    private class RoleClickListener(private val context: Context?, private val roleId: Long?) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val navigator = JumpServiceLocator.getInstance().radioJumpService
            // A null role id is sent as 0.
            navigator.openRadioRank(context, roleId ?: 0)
        }
    }
}
