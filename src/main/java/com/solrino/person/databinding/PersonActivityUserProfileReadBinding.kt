/*
 * Provides a ViewBinding for the user-profile read layout that inflates nothing. Every inflate and
 * bind overload ignores its arguments and returns a new instance whose view fields are all null,
 * while getRoot always throws. Callers can therefore use only the nullable fields and must not ask
 * this binding for its root.
 */
package com.solrino.person.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.solrino.person.personal.center.theme.view.PersonalInfoCardViewTheme
import com.solrino.person.personal.homepage.theme.view.UserProfileTitleBarTheme
import com.solrino.person.personal.view.PersonalCoordinatorLayout
import com.solrino.ui.round.RCLinearLayout

/**
 * person_activity_user_profile_read 布局未参与编译时使用的占位 binding：
 * [getRoot] 会抛出异常，子视图字段默认为 null。
 */
class PersonActivityUserProfileReadBinding private constructor() : ViewBinding {

    /**
     * All eleven fields start null and nothing in this class assigns them; they are public var, so
     * only outside code can fill them.
     */
    var constraintLayout: ConstraintLayout? = null

    var titleBar: UserProfileTitleBarTheme? = null
    var roundLayout: RCLinearLayout? = null

    var coordinatorLayout: PersonalCoordinatorLayout? = null
    var headerFrame: FrameLayout? = null
    var imageView: AppCompatImageView? = null
    var infoCard: PersonalInfoCardViewTheme? = null
    var linearLayout: LinearLayout? = null
    var contentFrame: FrameLayout? = null
    var viewStub: ViewStub? = null
    var placeholder: View? = null

    /**
     * 布局未参与编译，无法获取 Root View
     */
    override fun getRoot(): View {
        // Throws on every call, including calls from generic ViewBinding code that only wants the
        // root.
        throw RuntimeException("If you want to use this theme, please compiled this layout person_activity_user_profile_read")
    }

    companion object {
        /**
         * Each call makes a fresh instance, so two calls never share field values.
         */
        fun inflate(inflater: LayoutInflater): PersonActivityUserProfileReadBinding {
            val binding = PersonActivityUserProfileReadBinding()
            return binding
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PersonActivityUserProfileReadBinding {
            val binding = PersonActivityUserProfileReadBinding()
            return binding
        }

        fun inflate(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): PersonActivityUserProfileReadBinding {
            val binding = PersonActivityUserProfileReadBinding()
            return binding
        }

        /**
         * The passed view is neither inspected nor kept.
         */
        fun bind(view: View): PersonActivityUserProfileReadBinding {
            val binding = PersonActivityUserProfileReadBinding()
            return binding
        }
    }
}
