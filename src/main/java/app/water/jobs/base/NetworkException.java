package app.water.jobs.base;

/**
 * A failed call that says itself whether its job should run again (see BaseJob.shouldRetry).
 */
public class NetworkException extends Exception {

    private final boolean shouldRetry;

    public NetworkException(String message, boolean shouldRetry) {
        super(message);
        this.shouldRetry = shouldRetry;
    }

    public boolean shouldRetry() {
        return shouldRetry;
    }
}
