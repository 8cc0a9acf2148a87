package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Adds an initializer for the class [VM] to this builder
 */
inline fun <reified VM : ViewModel> ViewModelFactoryBuilder.initializer(
    noinline initializer: (extras: CreationExtras) -> VM
) {
    // The reified VM supplies the class key, so callers pass only the lambda.
    addInitializer(VM::class, initializer)
}

/**
 * Creates a [ViewModelProvider.Factory] which will initialize [ViewModel]
 * via matching with [ViewModel] class and [Initializer]
 *
 * Example usage:
 * ```
 * val myViewModelFactory = viewModelFactory {
 *      addInitializer(MyViewModel::class) {
 *          MyViewModel()
 *      }
 * }
 * ```
 */
fun viewModelFactory(
    builder: ViewModelFactoryBuilder.() -> Unit
): ViewModelProvider.Factory {
    // Each call gets a fresh builder. The builder lambda runs once, right here, before the factory
    // is returned.
    return ViewModelFactoryBuilder().apply(builder).build()
}
