/*
 * Collects class-to-lambda initializers in the order they are added and turns them into a
 * ViewModelFactory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
  val initializers = arrayListOf<Initializer<*>>()

  /**
   * Adding the same class twice keeps both entries, and the built factory uses the later one.
   */
  fun <T : androidx.lifecycle.ViewModel> addInitializer(clazz: KClass<T>, initializer: (androidx.lifecycle.viewmodel.CreationExtras) -> T) {
    initializers.add(Initializer(clazz.java, initializer))
  }

  fun build(): ViewModelProvider.Factory {
    return ViewModelFactory(*initializers.toTypedArray())
  }
}
