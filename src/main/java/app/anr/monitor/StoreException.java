package app.anr.monitor;

/** A stored value that cannot be read back. */
public class StoreException extends Exception {
    public StoreException(Throwable cause) {
        super(cause);
    }
}
