/*
 * A BaseValueHolder that can also be given a value of type T.
 */
package app.value

interface ValueHolder<T> : BaseValueHolder {
    fun setValue(value: T)
}
