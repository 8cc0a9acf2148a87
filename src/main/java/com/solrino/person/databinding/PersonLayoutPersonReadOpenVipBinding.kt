/*
 * Satisfies ViewBinding for the open-VIP read layout while creating no views. Each of the four
 * factory overloads builds a new instance with all five view fields null, and getRoot throws a
 * RuntimeException naming the layout. Code that gets a binding from here can only work with views
 * it assigns to those mutable fields itself, and must avoid getRoot.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

import com.google.android.material.imageview.ShapeableImageView

/**
 * 开通会员
 */
class PersonLayoutPersonReadOpenVipBinding private constructor() : ViewBinding {

    /**
     * These five public vars begin null, so any view a caller wants to reach through this binding
     * must be set here first.
     */
    var shapeImage: ShapeableImageView? = null
    var arrowImage: AppCompatImageView? = null
    var titleView: TextView? = null
    var descView: TextView? = null
    var iconView: ImageView? = null


    override fun getRoot(): View {
        throw RuntimeException("If you want to use this theme, please compiled this layout person_layout_person_read_open_vip")
    }

    /**
     * The inflater, parent and view arguments are never read; each call returns a distinct, empty
     * binding.
     */
    companion object OpenVipBindingFactory {

        fun inflate(inflater: LayoutInflater): PersonLayoutPersonReadOpenVipBinding {
            return PersonLayoutPersonReadOpenVipBinding()
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PersonLayoutPersonReadOpenVipBinding {
            return PersonLayoutPersonReadOpenVipBinding()
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): PersonLayoutPersonReadOpenVipBinding {
            return PersonLayoutPersonReadOpenVipBinding()
        }

        fun bind(view: View): PersonLayoutPersonReadOpenVipBinding {
            return PersonLayoutPersonReadOpenVipBinding()
        }


    }
}
