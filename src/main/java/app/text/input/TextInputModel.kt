/*
 * Empty model type that serves as the text input presenter's base model.
 */
package app.text.input

open class TextInputModel : app.mvp2.BaseModel() {

}
