/*
 * Presenter that copies EditText edits into a TextFieldState, which initModel creates and hands to
 * the view.
 */
package app.text.input

import android.widget.EditText
import app.text.field.TextFieldState
import text.SimpleTextWatcher

class TextInputPresenter(view: app.text.input.TextInputView) : app.text.input.TextInputPresenterBase(view) {
  var model2: TextFieldState? = null
    private set

  /**
   * Edits are ignored until initModel has run; after that, primary fields call updateValue and
   * other fields call updateRawValue.
   */
  fun bindTextChanges(text: EditText?, primary: Boolean) {
    text?.addTextChangedListener(object : SimpleTextWatcher() {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)

        if (model2 != null) {
          val txtValue = s.toString()
          if (primary) {
            model2?.updateValue(txtValue)
          } else {
            model2?.updateRawValue(txtValue)
          }
        }
      }
    })
  }

  fun initModel() {
    model2 = TextFieldState.create()
    view?.showModel(model2)
  }
}
