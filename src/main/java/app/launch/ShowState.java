/*
 * Stateless singleton AdState printed as "Show"; equals accepts any ShowState, and
 * InterstitialStateCheck never approves a load while this is the state.
 */
package app.launch;

public final class ShowState implements AdState {
    public static final ShowState INSTANCE = new ShowState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowState)) {
            return false;
        }
        ShowState showState = (ShowState) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1737959951;
    }

    @Override
    public final String toString() {
        return "Show";
    }

}
