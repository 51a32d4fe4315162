/*
 * Reads locale, package, telephony, id and network-interface details from the Context that Koin
 * provides, and packs them into Gson objects. buildDeviceInfo and buildServerStatus fill most of
 * the same keys through the same getters; the first adds a VPN flag and a timestamp, the second a
 * per-server ping list. Getters return an empty string or 0 instead of throwing when an id or the
 * package is missing, and the telephony getters do the same on exceptions.
 */
package app.shell

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.teltenex.sup.net.model.Server
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.net.NetworkInterface
import java.util.Collections
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object DeviceInfo : KoinComponent {
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        // The Context is resolved from Koin on every call, so one must be registered before any
        // method here runs; a null ANDROID_ID becomes an empty string.
        val id = Settings.Secure.getString(get<Context>().contentResolver, Settings.Secure.ANDROID_ID)
        return id ?: ""
    }

    // The advertising id the system keeps, empty when there is none
    fun getAdvertisingId(): String = Settings.Secure.getString(get<Context>().contentResolver, "advertising_id") ?: ""

    fun getCountry(): String {
        // Region of the configuration's primary locale, for example "US"; empty when the locale
        // carries no region.
        return get<Context>().resources.configuration.locale.country
    }

    fun getLanguage(): String {
        return get<Context>().resources.configuration.locale.language
    }

    fun buildServerStatus(serverStatus: List<Server>?): JsonObject {
        val serverInfo = JsonObject()
        val serverStatusArray = JsonArray()

        serverInfo.addProperty("country", getCountry())
        serverInfo.addProperty("ver", getVersionCode())
        serverInfo.addProperty("plmn", getPlmn())
        serverInfo.addProperty("sdk", Build.VERSION.SDK_INT)
        serverInfo.addProperty("adid", getAdvertisingId())
        serverInfo.addProperty("simCountryIos", getSimCountry())
        serverInfo.addProperty("lang", getLanguage())
        serverInfo.addProperty("aid", getAndroidId())
        serverInfo.addProperty("pkg", get<Context>().packageName)

        // A null list still yields an empty "serversStatus" array, so the key is always present.
        if (serverStatus != null) {
            for (server in serverStatus) {
                val status = JsonObject()
                status.addProperty("pingTime", server.ping.toInt())
                status.addProperty("serverIp", server.host)
                status.addProperty("serverCountry", server.country)
                // The server's city goes out under the key serverAlias.
                status.addProperty("serverAlias", server.city)
                serverStatusArray.add(status)
            }
        }
        serverInfo.add("serversStatus", serverStatusArray)

        return serverInfo
    }

    fun getPlmn(): String {
        val plmn = try {
            val telephony = get<Context>().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The registered network's operator code is preferred; when it is empty, for example
            // with no signal, the SIM's operator is used instead.
            var plmnValue = telephony.networkOperator
            if (TextUtils.isEmpty(plmnValue))
                plmnValue = telephony.simOperator
            plmnValue
        } catch (e: Throwable) {
            // Any failure, including a missing telephony service, ends in an empty string.
            null
        }
        return plmn ?: ""
    }

    fun buildDeviceInfo(): JsonObject {
        val deviceInfo = JsonObject()
        deviceInfo.addProperty("country", getCountry())
        deviceInfo.addProperty("lang", getLanguage())
        deviceInfo.addProperty("ver", getVersionCode())
        deviceInfo.addProperty("sdk", Build.VERSION.SDK_INT)
        deviceInfo.addProperty("aid", getAndroidId())
        deviceInfo.addProperty("adid", getAdvertisingId())
        deviceInfo.addProperty("pkg", get<Context>().packageName)
        deviceInfo.addProperty("plmn", getPlmn())
        deviceInfo.addProperty("simCountryIos", getSimCountry())

        // An active interface named tun* or ppp* means a VPN is up
        val proxyFlag: Boolean? = try {
            NetworkInterface.getNetworkInterfaces().let {
                val networkInterfaceList = Collections.list(it)
                var proxyEnabled = false
                
                for (ni in networkInterfaceList) {
                    // Only an interface that is up and has at least one address counts, so an idle
                    // tun0 is ignored while an up ppp0 with an address sets the flag.
                    if (ni.isUp && ni.interfaceAddresses.size != 0 && 
                        (ni.name.startsWith("tun") || ni.name.startsWith("ppp"))
                    ) {
                        proxyEnabled = true
                        break
                    }
                }
                proxyEnabled
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // A failure while listing interfaces, such as a SocketException, reports no VPN and
            // the rest of the object is still built.
            false
        }

        deviceInfo.add("bvpn", if (proxyFlag != null) JsonPrimitive(proxyFlag) else JsonNull.INSTANCE)
        deviceInfo.addProperty("currentTime", System.currentTimeMillis())

        return deviceInfo
    }

    fun getSimCountry(): String {
        return try {
            val telephony = get<Context>().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Only Exception is caught here, unlike getPlmn, which catches every Throwable.
            telephony.simCountryIso
        } catch (e: Exception) {
            ""
        }
    }

    fun getVersionCode(): Int {
        return try {
            get<Context>().packageManager.getPackageInfo(get<Context>().packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // A NameNotFoundException for the app's own package gives version 0.
            0
        }
    }
}
