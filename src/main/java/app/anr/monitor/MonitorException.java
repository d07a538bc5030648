/*
 * Unchecked exception that carries only a message string.
 */
package app.anr.monitor;

public final class MonitorException
        extends RuntimeException {

    public MonitorException(String exceptionMessage) {
        super(exceptionMessage);
    }
}
