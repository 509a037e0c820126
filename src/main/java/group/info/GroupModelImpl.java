package group.info;

/**
 * The group info screen's model: the page loads through the fragment's own presenter, so this
 * holds nothing.
 */
public class GroupModelImpl extends GroupModel {
}
