package app.shell

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.teltenex.sup.net.model.Server
import i.f.e.k_2
import i.f.e.o_2
import i.f.e.p_2
import i.f.e.q_2
import java.net.NetworkInterface
import java.util.Collections
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object DeviceInfo : KoinComponent {
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        val id = Settings.Secure.getString(get<Context>().contentResolver, Settings.Secure.ANDROID_ID)
        return id ?: ""
    }

    fun getCountry(): String {
        return get<Context>().resources.configuration.locale.country
    }

    fun getLanguage(): String {
        return get<Context>().resources.configuration.locale.language
    }

    fun buildServerStatus(serverStatus: List<Server>?): p_2 {
        val serverInfo = p_2()
        val serverStatusArray = k_2()

        serverInfo.h("country", getCountry())
        serverInfo.g("ver", getVersionCode())
        serverInfo.h("plmn", getPlmn())
        serverInfo.g("sdk", Build.VERSION.SDK_INT)
        serverInfo.h("adid", i.g.b.e.d.N(get<Context>()))
        serverInfo.h("simCountryIos", getSimCountry())
        serverInfo.h("lang", getLanguage())
        serverInfo.h("aid", getAndroidId())
        serverInfo.h("pkg", get<Context>().packageName)

        if (serverStatus != null) {
            for (server in serverStatus) {
                val status = p_2()
                status.g("pingTime", server.ping.toInt())
                status.h("serverIp", server.host)
                status.h("serverCountry", server.country)
                status.h("serverAlias", server.city)
                serverStatusArray.f.add(status)
            }
        }
        serverInfo.a["serversStatus"] = serverStatusArray

        return serverInfo
    }

    fun getPlmn(): String {
        val plmn = try {
            val telephony = get<Context>().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var plmnValue = telephony.networkOperator
            if (TextUtils.isEmpty(plmnValue))
                plmnValue = telephony.simOperator
            plmnValue
        } catch (e: Throwable) {
            null
        }
        return plmn ?: ""
    }

    fun buildDeviceInfo(): p_2 {
        val deviceInfo = p_2()
        deviceInfo.h("country", getCountry())
        deviceInfo.h("lang", getLanguage())
        deviceInfo.g("ver", getVersionCode())
        deviceInfo.g("sdk", Build.VERSION.SDK_INT)
        deviceInfo.h("aid", getAndroidId())
        deviceInfo.h("adid", i.g.b.e.d.N(get<Context>()))
        deviceInfo.h("pkg", get<Context>().packageName)
        deviceInfo.h("plmn", getPlmn())
        deviceInfo.h("simCountryIos", getSimCountry())

        // An active interface named tun* or ppp* means a VPN is up
        val proxyFlag: Boolean? = try {
            NetworkInterface.getNetworkInterfaces().let {
                val networkInterfaceList = Collections.list(it)
                var proxyEnabled = false
                
                for (ni in networkInterfaceList) {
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
            false
        }

        deviceInfo.a["bvpn"] = if (proxyFlag != null) q_2(proxyFlag) else o_2.a
        deviceInfo.g("currentTime", System.currentTimeMillis())

        return deviceInfo
    }

    fun getSimCountry(): String {
        return try {
            val telephony = get<Context>().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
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
            0
        }
    }
}
