/*
 * Empty marker type with no state; BinderConnection takes an instance in its constructor.
 */
package app.ad.support;

public class ServiceToken {
	public ServiceToken() {}

}
