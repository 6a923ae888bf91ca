/*
 * Stateless singleton LaunchState printed as "Accept"; equals is true for any AcceptState, so even
 * a separately constructed one matches INSTANCE.
 */
package app.launch;

public final class AcceptState implements LaunchState {
    public static final AcceptState INSTANCE = new AcceptState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AcceptState)) {
            return false;
        }
        AcceptState acceptState = (AcceptState) other;
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps hashCode consistent with equals, since all instances are equal.
        return -849390479;
    }

    @Override
    public final String toString() {
        return "Accept";
    }

}
