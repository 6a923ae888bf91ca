package app.strings;

/**
 * ResourceLabels
 * <p>
 * Provides string labels for resources identified by an int.
 */
public interface ResourceLabels {
    /**
     * Each method maps the same int key to one label kind.
     */
    public abstract String nameFor(int i);
    public abstract String descriptionFor(int i);
    public abstract String iconNameFor(int i);
}
