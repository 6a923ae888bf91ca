/*
 * Receives check, tap and long-press events for one ListItem of a list.
 */
package app.ui.listener;

public interface AdapterCallback {
    void onItemChecked(ListItem item, boolean z);

    void onItemClick(ListItem item);

    void onItemLongClick(ListItem item);
}
