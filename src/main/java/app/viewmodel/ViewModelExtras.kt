/*
 * Base for typed key-value extras; Empty answers null for every key.
 */
package app.viewmodel

abstract class ViewModelExtras {
  internal val extras: MutableMap<ExtrasKey<*>, Any?> = mutableMapOf()

  abstract operator fun <T> get(key: ExtrasKey<T>): T?

  object Empty : ViewModelExtras() {
    override fun <T> get(key: ExtrasKey<T>): T? = null
  }

  interface ExtrasKey<T>
}
