/*
 * Concrete search model with no behavior beyond SearchModel. The presenter constructs it by
 * default.
 */
package search2;

public class DefaultSearchModel extends SearchModel {
}
