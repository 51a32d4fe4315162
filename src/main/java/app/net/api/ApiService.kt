/*
 * Retrofit endpoints of the app's server, each a suspend POST with a JSON body. All except
 * fetchCertificate use paths relative to the base URL given where the service is built.
 */
package app.net.api

import com.google.gson.JsonObject
import com.teltenex.sup.net.model.CertificateResponse
import com.teltenex.sup.net.model.GlobalConfigResponse
import com.teltenex.sup.net.model.IpResponse
import com.teltenex.sup.net.model.VpsResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiService {
    /**
     * The caller passes the full address, so the certificate can come from any host.
     */
    @POST
    suspend fun fetchCertificate(@Url url: String, @Body params: JsonObject): CertificateResponse

    @POST("configInfo")
    suspend fun fetchGlobalConfig(@Body params: JsonObject): GlobalConfigResponse

    @POST("util/new/ipJson")
    suspend fun fetchIpInfo(@Body params: JsonObject): IpResponse

    @POST("client/server")
    suspend fun fetchServer(@Body params: JsonObject): Any

    @POST("new/vpslist")
    suspend fun fetchVpsList(@Body params: JsonObject): VpsResponse

    @POST("client/ping")
    suspend fun ping(@Body params: JsonObject): Any
}
