package app.sharebase;

/**
 * Concrete ShareBaseModel with no members of its own, so it can be instantiated.
 */
public class DefaultShareBaseModel extends ShareBaseModel{
}
