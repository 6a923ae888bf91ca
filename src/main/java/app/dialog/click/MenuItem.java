/*
 * Immutable description of one menu entry, given by resource ids and flags, with value equality
 * over all eight fields. A second constructor fills defaults from a bit mask, and copy rebuilds an
 * item from an existing one; the two use the mask in opposite ways.
 */
package app.dialog.click;

import app.util.StringBuilderExt;

public final class MenuItem {

    /**
     * viewId: view id
     * icon: icon res id
     * text: view text
     * checkable: it is checkable
     * enabled: view enabled
     * checked: checkbox checked or not
     * selected: view selected or not
     */
    public MenuItem(
            final int viewId,
            final int icon,
            final int textId,
            final boolean checkable,
            final boolean enabled,
            final int textOn,
            final boolean checked,
            final boolean selected) {
        this.viewId = viewId;
        this.icon = icon;
        this.text = textId;
        this.checkable = checkable;
        this.enabled = enabled;
        this.textOn = textOn;
        this.checked = checked;
        this.selected = selected;
    }

    /**
     * text is an int resource id, passed in as textId.
     */
    public final int   viewId;
    public final int   icon;
    public final int   text;
    public final boolean checkable;
    public final boolean enabled;
    public final int   textOn;
    public final boolean checked;
    public final boolean selected;

    /**
     * Here a set bit keeps the instance's field and a clear bit takes the fallback: zero or false
     * for viewId, icon, text, checkable and textOn, and the passed argument for enabled, checked
     * and selected. E.g. mask 63 keeps the first six fields and takes checked and selected from
     * the arguments.
     */
    public static MenuItem copy(MenuItem instance, boolean enabled, boolean checked, boolean selected, int mask) {
        return new MenuItem(
            (mask & 1) != 0 ? instance.viewId : 0,
            (mask & 2) != 0 ? instance.icon : 0,
            (mask & 4) != 0 ? instance.text : 0,
            (mask & 8) != 0 ? instance.checkable : false,
            (mask & 16) != 0 ? instance.enabled : enabled,
            (mask & 32) != 0 ? instance.textOn : 0,
            (mask & 64) != 0 ? instance.checked : checked,
            (mask & 128) != 0 ? instance.selected : selected
        );
    }

    // each set bit of mask replaces the matching argument with its default value
    public MenuItem(
            final int viewId,
            final int icon,
            final int textId,
            final boolean checkable,
            final boolean enabled,
            final int textOn,
            final boolean checked,
            final int mask) {
        // selected is always false from this constructor, and mask bits 1, 2, 4 and 128 have no
        // effect here; e.g. mask 16 forces enabled to true whatever is passed.
        this(viewId, icon, textId, (mask & 8) != 0 ? false : checkable, (mask & 16) != 0 ? true : enabled,
                (mask & 32) != 0 ? 0 : textOn, (mask & 64) != 0 ? false : checked, false);
    }

    @Override
    public int hashCode() {
        // Fields are mixed in declaration order with multiplier 31, covering the same fields
        // equals compares, so equal items hash alike.
        int hash = Integer.hashCode(viewId) * 31;
        hash = StringBuilderExt.addHash(icon, hash, 31);
        hash = StringBuilderExt.addHash(text, hash, 31);
        hash = (hash + (checkable ? 1 : 0)) * 31;
        hash = (hash + (enabled ? 1 : 0)) * 31;
        hash = StringBuilderExt.addHash(textOn, hash, 31);
        hash = (hash + (checked ? 1 : 0)) * 31;
        return hash + (selected ? 1 : 0);
    }

    public String toString() {
        return "MenuItem(viewId=" + viewId + ", icon=" + icon + ", text=" + text + ", checkable=" + checkable + ", enabled=" + enabled + ", textOn=" + textOn + ", checked=" + checked + ", selected=" + selected + ')';
    }

    @Override
    public boolean equals(Object obj) {
        // Fields are compared in declaration order, and the first difference returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuItem)) {
            return false;
        }
        int otherViewId = ((MenuItem) obj).viewId;
        if (viewId != otherViewId) {
            return false;
        }
        if (icon != ((MenuItem) obj).icon) {
            return false;
        }
        if (text != ((MenuItem) obj).text) {
            return false;
        }
        if (checkable != ((MenuItem) obj).checkable) {
            return false;
        }
        if (enabled != ((MenuItem) obj).enabled) {
            return false;
        }
        if (textOn != ((MenuItem) obj).textOn) {
            return false;
        }
        if (checked != ((MenuItem) obj).checked) {
            return false;
        }
        return selected == ((MenuItem) obj).selected;
    }
}
