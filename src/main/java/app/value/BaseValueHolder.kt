package app.value

/**
 * Something that holds a value; ValueHolder adds the typed setter.
 */
interface BaseValueHolder
