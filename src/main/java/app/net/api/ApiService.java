package app.net.api;

import com.teltenex.sup.net.model.CertificateResponse;
import com.teltenex.sup.net.model.GlobalConfigResponse;
import com.teltenex.sup.net.model.IpResponse;
import com.teltenex.sup.net.model.VpsResponse;

import i.f.e.p_2;

import k.h.c;

import p.e0.o_2;
import p.e0.y;

public interface ApiService {
  @o_2
  Object fetchCertificate(@y String url, @p.e0.a p_2 params, c<? super CertificateResponse> continuation);

  @o_2("configInfo")
  Object fetchGlobalConfig(@p.e0.a p_2 params, c<? super GlobalConfigResponse> continuation);

  @o_2("util/new/ipJson")
  Object fetchIpInfo(@p.e0.a p_2 params, c<? super IpResponse> continuation);

  @o_2("client/server")
  Object fetchServer(@p.e0.a p_2 params, c<? super Object> continuation);

  @o_2("new/vpslist")
  Object fetchVpsList(@p.e0.a p_2 params, c<? super VpsResponse> continuation);

  @o_2("client/ping")
  Object ping(@p.e0.a p_2 params, c<? super Object> continuation);
}
