/*
 * Stateless singleton LaunchState printed as "Denied"; any two DeniedState objects compare equal,
 * so checks against INSTANCE hold even for another instance.
 */
package app.launch;

public final class DeniedState implements LaunchState {
    public static final DeniedState INSTANCE = new DeniedState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeniedState)) {
            return false;
        }
        DeniedState deniedState = (DeniedState) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value, consistent with equals since all instances are equal.
        return -761324796;
    }

    @Override
    public final String toString() {
        return "Denied";
    }

}
