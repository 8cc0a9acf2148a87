/*
 * Copies the entries of initialExtras' map when constructed, then reads and writes values by key
 * with an unchecked cast.
 */
package app.viewmodel

class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.EmptyExtras
) : CreationExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: ExtrasKey<T>): T? {
        return map[key] as T?
    }

    operator fun <T> set(key: ExtrasKey<T>, value: T) {
        map[key] = value
    }
}
