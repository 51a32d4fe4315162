// Stand-in for ics-openvpn's AIDL interface IOpenVPNServiceInternal: in-process only, so the Stub is the binder itself.
package app.vpn.openvpn.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface OpenVPNServiceInternal {
    boolean stopVpn(boolean replaceConnection) throws RemoteException;

    abstract class Stub extends Binder implements OpenVPNServiceInternal {
        public static OpenVPNServiceInternal asInterface(IBinder binder) {
            // Cast only; AIDL proxies remote binders.
            return (OpenVPNServiceInternal) binder;
        }
    }
}
