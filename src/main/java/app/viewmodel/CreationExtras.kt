/*
 * A keyed bag of optional values typed through ExtrasKey; EmptyExtras answers null for every key.
 */
package app.viewmodel

abstract class CreationExtras {
    object EmptyExtras: CreationExtras() {

        override fun <T> get(key: ExtrasKey<T>): T? = null
    }

    val map = mutableMapOf<ExtrasKey<*>,Any?>()

    interface ExtrasKey<T>

    abstract fun <T> get(key: ExtrasKey<T>): T?
}
