/*
 * Static IKEv2 login values that are set and read elsewhere.
 */
package app.vpn.ikev2;

public final class Defaults {
    public static String USERNAME;
    public static String PASSWORD;
    public static String SECRET;
}
