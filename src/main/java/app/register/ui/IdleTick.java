/*
 * Stateless shared TickEvent, the counterpart of a Tick that carries seconds.
 */
package app.register.ui;

public final class IdleTick implements TickEvent {
    public static final IdleTick INSTANCE = new IdleTick();
}
