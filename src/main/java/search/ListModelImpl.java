/*
 * Concrete, empty ListModel that ListPresenterBase creates for itself.
 */
package search;

public class ListModelImpl extends ListModel {
}
