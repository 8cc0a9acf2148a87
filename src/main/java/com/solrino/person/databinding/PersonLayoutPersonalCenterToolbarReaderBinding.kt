/*
 * Gives the reader-theme personal center toolbar a ViewBinding type whose factories return empty
 * instances. No inflation happens, so the seven view fields stay null until a caller assigns them.
 * Reading the root view always throws. Code built on this binding has to null-check every field
 * and must not hand the binding's root to a container.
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
 * The seven view fields are mutable and nullable, so they can be filled in after construction by
 * whoever holds the instance.
 */
class PersonLayoutPersonalCenterToolbarReaderBinding private constructor() : ViewBinding {
    //返回
    var backImage: AppCompatImageView? = null
    //分享
    var shareImage: AppCompatImageView? = null
    // 头像标题
    var containerLayout: LinearLayout? = null
    // 头像
    var avatarImage: ShapeableImageView? = null
    // 标题
    var titleText: AppCompatTextView? = null
    //更多
    var moreImage: AppCompatImageView? = null
    //搜索
    var searchImage: AppCompatImageView? = null

    /**
     * Throws on every call, so anything that reads root, such as setContentView(binding.root),
     * fails at runtime.
     */
    override fun getRoot(): View {
        throw RuntimeException("If you want to use this theme, please compiled this layout person_layout_personal_center_toolbar_reader")
    }

    /**
     * None of these overloads reads its LayoutInflater, parent or View, and two calls never share
     * an instance.
     */
    companion object ToolbarReaderBindingFactory {

        fun inflate(inflater: LayoutInflater): PersonLayoutPersonalCenterToolbarReaderBinding {
            return PersonLayoutPersonalCenterToolbarReaderBinding()
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PersonLayoutPersonalCenterToolbarReaderBinding {
            return PersonLayoutPersonalCenterToolbarReaderBinding()
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): PersonLayoutPersonalCenterToolbarReaderBinding {
            return PersonLayoutPersonalCenterToolbarReaderBinding()
        }

        fun bind(view: View): PersonLayoutPersonalCenterToolbarReaderBinding {
            return PersonLayoutPersonalCenterToolbarReaderBinding()
        }
    }
}
