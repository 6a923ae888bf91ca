/*
 * TickEvent carrying a seconds count, with value equality: two Ticks are equal and hash alike
 * exactly when their seconds match. So Tick(5) equals another Tick(5), and it prints as
 * Tick(secondsUntilFinished=5).
 */
package app.register.ui;

public final class Tick implements TickEvent {

    public final int secondsUntilFinished;

    @Override
    public String toString() {
        return "Tick(secondsUntilFinished=" + this.secondsUntilFinished + ')';
    }

    public Tick(int secondsUntilFinished) {
        this.secondsUntilFinished = secondsUntilFinished;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Tick)) {
            return false;
        } else {
            Tick tick = (Tick) other;
            return this.secondsUntilFinished == tick.secondsUntilFinished;
        }
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.secondsUntilFinished);
    }
}
