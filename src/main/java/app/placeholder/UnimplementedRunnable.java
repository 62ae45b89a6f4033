package app.placeholder;

/**
 * A {@link Runnable} that always fails with a {@link NullPointerException} when run.
 */
public final class UnimplementedRunnable implements Runnable {
    @Override
    public void run() {
        // Throwing a null reference raises the NullPointerException, which carries no message.
        throw null;
    }
}
