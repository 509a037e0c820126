/*
 * Inherits all of SearchModel's behavior and adds nothing of its own.
 */
package search;

public class SearchModelImpl extends SearchModel {
}
