/*
 * Creates a ViewModel by running the initializer whose clazz equals the requested class, passing
 * this package's EmptyExtras instead of the extras it is given. The loop never stops early, so the
 * last match wins, and with no match it throws IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory internal constructor(
    private vararg val initializers: Initializer<*>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        initializers.forEach {
            if (it.clazz == modelClass) {
                viewModel = it.initializer(app.viewmodel.CreationExtras.EmptyExtras) as? T
            }
        }
        return requireNotNull(viewModel) {
            "No initializer set for given class ${modelClass.name}"
        }
    }
}
