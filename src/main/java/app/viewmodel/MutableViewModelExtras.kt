/*
 * Writable extras store that starts with a copy of another store's entries and supports typed
 * reads and writes by key.
 */
package app.viewmodel

class MutableViewModelExtras(initialExtras: ViewModelExtras = Empty) : ViewModelExtras() {
  init {
    extras.putAll(initialExtras.extras)
  }

  override operator fun <T> get(key: ExtrasKey<T>): T? {
    @Suppress("UNCHECKED_CAST")
    return extras[key] as T?
  }

  operator fun <T> set(key: ExtrasKey<T>, value: T) {
    extras[key] = value
  }
}
