/*
 * Ties the text input view to a new TextInputModel through the shared base presenter.
 */
package app.text.input

abstract class TextInputPresenterBase(view: app.text.input.TextInputView) :
  app.mvp2.BasePresenter<app.text.input.TextInputModel, app.text.input.TextInputView>(TextInputModel(), view) {

}
