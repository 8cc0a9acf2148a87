package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.ViewModelFactoryDsl
import kotlin.reflect.KClass

/**
 * The DSL builder to write [viewModelFactory] in a less verbose way
 */
@ViewModelFactoryDsl
class ViewModelFactoryBuilder {
    private val factories = mutableListOf<Initializer<*>>()

    /**
     * Add a mapping from class [T] to method [initializer] which initialize a [ViewModel]
     * of type [T]
     */
    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (extras: CreationExtras) -> T) {
        // Order is kept and duplicates are not rejected. The factory uses the last one added for a
        // class.
        factories.add(Initializer(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory {
        // toTypedArray copies the list, so initializers added after build never reach this
        // factory.
        return InitializerViewModelFactory(
            initializers = *factories.toTypedArray()
        )
    }
}
