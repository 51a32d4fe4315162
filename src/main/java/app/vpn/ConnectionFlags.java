/*
 * Holds a single process-wide running flag, volatile so writes are visible across threads.
 */
package app.vpn;

public final class ConnectionFlags {

    public static volatile boolean running;

}
