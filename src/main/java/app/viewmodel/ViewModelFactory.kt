/*
 * Factory that builds a ViewModel by matching the requested class against its initializers.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(vararg val initializers: app.viewmodel.Initializer<*>) : ViewModelProvider.Factory {
  override fun <T : androidx.lifecycle.ViewModel> create(
    modelClass: Class<T>,
    extras: androidx.lifecycle.viewmodel.CreationExtras
  ): T {
    var vm: androidx.lifecycle.ViewModel? = null

    // Every initializer is checked, so when the same class appears twice, the last match wins.
    initializers.forEach {
      if (it.clazz == modelClass) {
        vm = it.initializer(extras) as? androidx.lifecycle.ViewModel
      }
    }

    // Throws IllegalArgumentException when no initializer's class equals the requested class.
    requireNotNull(vm) { "No initializer set for given class ${modelClass.name}" }

    return vm as T
  }
}
