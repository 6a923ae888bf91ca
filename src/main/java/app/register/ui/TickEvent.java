package app.register.ui;

/** An event of the phone page's SMS countdown: IdleTick (no countdown) or Tick (seconds left). */
public interface TickEvent {
}
