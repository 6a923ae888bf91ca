/*
 * Callbacks for one FileItem: long click, open, and checked-state toggle.
 */
package app.explorer;

import app.media.FileItem;

public interface ItemActionListener {
    void onItemLongClick(FileItem obj);
    void onItemOpen(FileItem obj);
    void onItemToggle(FileItem obj, boolean z8);

}
