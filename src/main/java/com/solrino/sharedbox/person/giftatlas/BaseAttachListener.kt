package com.solrino.sharedbox.person.giftatlas

import android.view.View

/**
 * Hears the arc list's children come and go: the adapter hands each attached and detached item
 * view with its position to the listener.
 */
abstract class BaseAttachListener {
    abstract fun onChildAttached(view: View?, position: Int)

    abstract fun onChildDetached(view: View?, position: Int)
}
