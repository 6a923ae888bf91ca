/*
 * Stateless singleton AdState printed as "Loading"; equals accepts any LoadingState, and while the
 * state is this one InterstitialStateCheck refuses to start another load.
 */
package app.launch;

public final class LoadingState implements AdState {
    public static final LoadingState INSTANCE = new LoadingState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingState)) {
            return false;
        }
        LoadingState loadingState = (LoadingState) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1464692280;
    }

    @Override
    public final String toString() {
        return "Loading";
    }

}
