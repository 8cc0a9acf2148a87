/*
 * Builds AlertBuilder dialogs in three shapes: a title resource with an optional icon, a message
 * with an optional title, or an init block alone. The Context versions do the work. Each one calls
 * the given factory with the context, sets the fixed fields, and then runs init last so that it
 * can override them. The Fragment versions pass the fragment's activity to those same Context
 * versions, and the ContextProvider versions pass ctx, adding no logic of their own.
 */
package org.jetbrains.anko

import android.app.Fragment
import android.content.Context
import android.content.DialogInterface

/**
 * The three Fragment overloads only forward to the Context overloads, with the host activity as
 * the context.
 */
@Deprecated("Use support library fragments instead. Framework fragments were deprecated in API 28.")
fun <D : DialogInterface> Fragment.createFragmentDialogWithResId(
    factory: (Context) -> AlertBuilder<D>,
    titleResource: Int,
    icon: Int? = null,
    init: (AlertBuilder<D>.() -> Unit)? = null
): AlertBuilder<D> {
    return activity.createContextDialogWithResId(factory, titleResource, icon, init)
}

@Deprecated("Use support library fragments instead. Framework fragments were deprecated in API 28.")
fun <D : DialogInterface> Fragment.createFragmentDialog(
    factory: (Context) -> AlertBuilder<D>,
    init: AlertBuilder<D>.() -> Unit
): AlertBuilder<D> {
    return activity.createContextDialog(factory, init)
}

@Deprecated("Use support library fragments instead. Framework fragments were deprecated in API 28.")
fun <D : DialogInterface> Fragment.createFragmentDialogWithMessage(
    factory: (Context) -> AlertBuilder<D>,
    message: String,
    title: String? = null,
    init: (AlertBuilder<D>.() -> Unit)? = null
): AlertBuilder<D> {
    return activity.createContextDialogWithMessage(factory, message, title, init)
}

fun <D : DialogInterface> Context.createContextDialogWithResId(
    factory: (Context) -> AlertBuilder<D>,
    titleResource: Int,
    icon: Int? = null,
    init: (AlertBuilder<D>.() -> Unit)? = null
): AlertBuilder<D> {
    // apply returns the same builder the factory made, so the caller receives it after it has been
    // configured.
    return factory(this).apply {
        // The icon is set only when one is given, so null leaves the factory's default.
        icon?.let { this.setIcon(it) }
        this.setTitle(titleResource)

        // init runs after the icon and title, so a setTitle call inside it replaces titleResource.
        init?.invoke(this)
    }
}

fun <D : DialogInterface> Context.createContextDialog(
    factory: (Context) -> AlertBuilder<D>,
    init: AlertBuilder<D>.() -> Unit
): AlertBuilder<D> {
    return factory(this).apply {
        init()
    }
}

fun <D : DialogInterface> Context.createContextDialogWithMessage(
    factory: (Context) -> AlertBuilder<D>,
    message: String,
    title: String? = null,
    init: (AlertBuilder<D>.() -> Unit)? = null
): AlertBuilder<D> {
    return factory(this).apply {
        // The title is applied only when it is non-null, while the message is always set.
        title?.let(this::setTitle)
        this.setMessage(message)

        init?.invoke(this)
    }
}

fun <D : DialogInterface> ContextProvider<*>.createProviderDialogWithResId(
    factory: (Context) -> AlertBuilder<D>,
    titleResource: Int,
    icon: Int? = null,
    init: (AlertBuilder<D>.() -> Unit)? = null
): AlertBuilder<D> {
    // ctx supplies the context, and the behaviour matches the Context overload.
    return ctx.createContextDialogWithResId(factory, titleResource, icon, init)
}

fun <D : DialogInterface> ContextProvider<*>.createProviderDialog(
    factory: (Context) -> AlertBuilder<D>,
    init: AlertBuilder<D>.() -> Unit
): AlertBuilder<D> {
    return ctx.createContextDialog(factory, init)
}

fun <D : DialogInterface> ContextProvider<*>.createProviderDialogWithMessage(
    factory: (Context) -> AlertBuilder<D>,
    message: String,
    title: String? = null,
    init: (AlertBuilder<D>.() -> Unit)? = null
): AlertBuilder<D> {
    return ctx.createContextDialogWithMessage(factory, message, title, init)
}
