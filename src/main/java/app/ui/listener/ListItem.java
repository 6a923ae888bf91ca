package app.ui.listener;

/**
 * A row of the explorer file lists: a file (ContentItem) or a group header (GroupItem).
 */
public interface ListItem {
}
