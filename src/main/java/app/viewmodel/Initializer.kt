/*
 * Pairs a ViewModel class with the lambda that builds it from CreationExtras.
 */
package app.viewmodel

class Initializer<T : androidx.lifecycle.ViewModel>(val clazz: Class<T>, val initializer: (androidx.lifecycle.viewmodel.CreationExtras) -> T)
