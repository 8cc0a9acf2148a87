/*
 * Declares the ViewBinding shape for the reader-theme personal list page: a root ConstraintLayout,
 * a settings icon, two spacers, five themed cards and a bottom menu. The factories create no
 * views. They return a new binding with all ten fields null, and getRoot throws a RuntimeException
 * that names the layout. A caller that uses this binding must therefore populate the fields it
 * needs and null-check the rest before use. The root view is only reachable through the rootLayout
 * field, never through getRoot.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.solrino.person.personal.center.theme.view.PersonalBecomeWriterViewTheme
import com.solrino.person.personal.center.theme.view.PersonalEarningsViewTheme
import com.solrino.person.personal.center.theme.view.PersonalInfoCardViewTheme
import com.solrino.person.personal.center.theme.view.PersonalMemberViewTheme
import com.solrino.person.personal.center.theme.view.PersonalQuickLaneViewTheme
import com.solrino.person.personal.view.PersonalBottomMenuView

/**
 * Holds ten nullable vars, each starting null; the class never writes to them after construction.
 */
class PersonLayoutPersonalListReadBinding private constructor() : ViewBinding {

    // 根布局
    var rootLayout: ConstraintLayout? = null

    // 设置图标
    var settingsImage: AppCompatImageView? = null

    // 顶部占位视图
    var topSpace: View? = null

    // 用户信息卡片
    var infoCard: PersonalInfoCardViewTheme? = null

    // 会员服务卡片
    var memberCard: PersonalMemberViewTheme? = null

    // 快捷通道卡片
    var quickLaneCard: PersonalQuickLaneViewTheme? = null

    // 赚钱专区卡片
    var earningsCard: PersonalEarningsViewTheme? = null

    // 成为作家卡片
    var becomeWriterCard: PersonalBecomeWriterViewTheme? = null

    // 底部菜单
    var bottomMenu: PersonalBottomMenuView? = null

    // 底部占位视图
    var bottomSpace: View? = null

    /**
     * rootLayout may hold a ConstraintLayout, but this method ignores it and throws instead, so
     * the two are not linked.
     */
    override fun getRoot(): View {
        throw RuntimeException("If you want to use this theme, please compiled this layout person_layout_personal_list_read")
    }

    /**
     * Every overload discards its arguments, so a parent passed with attachToParent true gains no
     * child.
     */
    companion object PersonalListBindingFactory {

        fun inflate(inflater: LayoutInflater): PersonLayoutPersonalListReadBinding {
            return PersonLayoutPersonalListReadBinding()
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PersonLayoutPersonalListReadBinding {
            return PersonLayoutPersonalListReadBinding()
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): PersonLayoutPersonalListReadBinding {
            return PersonLayoutPersonalListReadBinding()
        }

        fun bind(view: View): PersonLayoutPersonalListReadBinding {
            return PersonLayoutPersonalListReadBinding()
        }

    }
}
