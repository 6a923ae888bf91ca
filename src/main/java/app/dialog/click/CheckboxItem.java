/*
 * Immutable value for one checkbox row, holding a label, an optional tag and a checked flag,
 * compared and hashed on all three fields.
 */
package app.dialog.click;

public final class CheckboxItem {
    public final boolean checked;
    public final Object tag;
    public final String text;

    /**
     * Every item starts unchecked; the Integer tag is stored as Object, so equals compares it
     * through the boxed value's own equals.
     */
    public CheckboxItem(String text, Integer tag) {
        this.text = text;
        this.checked = false;
        this.tag = tag;
    }

    @Override
    public int hashCode() {
        // text is dereferenced here, so it must be non-null before the item is hashed; e.g. text
        // "a", unchecked, null tag gives 97*31=3007, then 3007*31=93217, plus 0.
        int hash = this.text.hashCode() * 31;
        hash = (hash + (this.checked ? 1 : 0)) * 31;
        Object tag = this.tag;
        return hash + (tag == null ? 0 : tag.hashCode());
    }

    public String toString() {
        String text = this.text;
        boolean checked = this.checked;
        Object tag = this.tag;
        return "CheckboxItem(text=" + text + ", checked=" + checked + ", tag=" + tag + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckboxItem)) {
            return false;
        }
        String otherText = ((CheckboxItem) obj).text;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, otherText)) {
            return false;
        }
        if (this.checked != ((CheckboxItem) obj).checked) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tag, ((CheckboxItem) obj).tag)) {
            return false;
        }
        return true;
    }
}
