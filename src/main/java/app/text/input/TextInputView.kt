/*
 * View contract that receives the text field state the presenter creates.
 */
package app.text.input

import app.mvp2.BaseView
import app.text.field.TextFieldState

interface TextInputView : BaseView {
  fun showModel(model: TextFieldState?)
}
