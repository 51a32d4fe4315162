/*
 * Mutable entry for one connection. The no-arg constructor sets enabled to true and weight to 15,
 * and leaves name, address and remark null.
 */
package app.vpn.task;

public class ConnectSpec {
    public String name;
    public String address;
    public String remark;
    public boolean enabled;
    public int weight;

    public ConnectSpec() {
        enabled = true;
        weight = 15;
    }

    public ConnectSpec(String name, String address, String remark, boolean enabled, int weight) {
        this.name = name;
        this.address = address;
        this.remark = remark;
        this.enabled = enabled;
        this.weight = weight;
    }
}
