/*
 * Provides a ViewBinding type for the reader-theme user profile title bar without building any
 * views. Each factory constructs a new binding whose six view fields are null, and getRoot always
 * throws. Users of this class must set the fields they need, null-check each read, and never call
 * getRoot.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

import com.google.android.material.imageview.ShapeableImageView

/**
 * 用户信息页面标题
 */
class PersonLayoutUserProfileTitleBarReadBinding private constructor() : ViewBinding {

    //返回
    var backImage: AppCompatImageView? = null
    // 头像标题
    var headerLayout: LinearLayout? = null
    // 头像
    var avatarImage: ShapeableImageView? = null
    // 用户名
    var nameText: AppCompatTextView? = null
    // 编辑
    var editImage: AppCompatImageView? = null
    //更多
    var moreImage: AppCompatImageView? = null


    /**
     * Throws instead of returning a view, so this binding cannot serve as a layout root or be
     * added to a parent.
     */
    override fun getRoot(): View {
        throw RuntimeException("If you want to use this theme, please compiled this layout person_layout_user_profile_title_bar_read")
    }

    /**
     * The arguments to these four factories are unused; bind(view) does not look up children of
     * view, so all fields remain null.
     */
    companion object UserProfileTitleBarBindingFactory {

        fun inflate(inflater: LayoutInflater): PersonLayoutUserProfileTitleBarReadBinding {
            return PersonLayoutUserProfileTitleBarReadBinding()
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PersonLayoutUserProfileTitleBarReadBinding {
            return PersonLayoutUserProfileTitleBarReadBinding()
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): PersonLayoutUserProfileTitleBarReadBinding {
            return PersonLayoutUserProfileTitleBarReadBinding()
        }

        fun bind(view: View): PersonLayoutUserProfileTitleBarReadBinding {
            return PersonLayoutUserProfileTitleBarReadBinding()
        }
    }
}
