/*
 * Stateless singleton AdState printed as "Idle"; InterstitialStateCheck approves a load only when
 * the state equals this INSTANCE, which works for any IdleState because equals checks only the
 * type.
 */
package app.launch;

public final class IdleState implements AdState {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdleState)) {
            return false;
        }
        IdleState idleState = (IdleState) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1738261816;
    }

    @Override
    public final String toString() {
        return "Idle";
    }

}
