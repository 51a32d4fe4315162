package app.net.crypt;

import com.crypt.CryptUtils;

import i.g.b.e.d;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import k.j.b.g_2;

import m.b0;
import m.d0;
import m.e0;
import m.f0;
import m.g0;
import m.h0;
import m.j0.c;
import m.v;
import m.x;
import m.y;

import n.e;
import n.h_2;

import okhttp3.Handshake;
import okhttp3.Protocol;

/**
 * 网络层加密解密
 */
public final class CryptInterceptor implements x, o.b.c.b.a {
  @Override
  public f0 b(x.a chain) {
    try {
      g_2.e(chain, "chain");
      m.j0.h.g_2 realChain = (m.j0.h.g_2) chain;
      b0 original = realChain.f;
      Objects.requireNonNull(original);
      b0.a build = new b0.a(original);
      build.b("pkg", "com.teltenex.sup");
      e0 originalBody = original.e_3;
      if (originalBody != null) {
        // 请求体：先加密再压缩
        e buffer = new e();
        originalBody.c(buffer);
        byte[] encrypted = CryptUtils.encryptAESData(buffer.t());
        byte[] compressed;
        if (encrypted != null && encrypted.length != 0) {
          ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
          GZIPOutputStream gzipStream = new GZIPOutputStream(byteStream);
          gzipStream.write(encrypted);
          gzipStream.close();
          compressed = byteStream.toByteArray();
        } else {
          compressed = new byte[0];
        }
        g_2.d(compressed, "compress(CryptUtils.encryptAESData(buffer.readByteArray()))");
        y requestType = originalBody.b();
        int requestLength = compressed.length;
        g_2.e(compressed, "$this$toRequestBody");
        c.c(compressed.length, 0, requestLength);
        d0 requestBody = new d0(compressed, requestType, requestLength, 0);
        g_2.e(requestBody, "body");
        build.c("POST", requestBody);
      }
      f0 proceed = realChain.c(build.a());
      g0 responseBody = proceed.l;
      h0 decryptedBody;
      if (responseBody == null) {
        decryptedBody = null;
      } else {
        // 响应体：先解压再解密
        long contentLength = responseBody.a();
        if (contentLength > Integer.MAX_VALUE) {
          throw new IOException(i.b.a.a.a.g("Cannot buffer entire body for content length: ", contentLength));
        }
        h_2 source = responseBody.e();
        byte[] bytes;
        try {
          bytes = source.t();
        } catch (Throwable error) {
          try {
            throw error;
          } finally {
            d.s(source, error);
          }
        }
        d.s(source, null);
        int streamLength = bytes.length;
        if (contentLength != -1L && contentLength != streamLength) {
          throw new IOException("Content-Length (" + contentLength + ") and stream length (" + streamLength + ") disagree");
        }
        if (bytes.length != 0) {
          ByteArrayOutputStream outStream = new ByteArrayOutputStream();
          ByteArrayInputStream inStream = new ByteArrayInputStream(bytes);
          GZIPInputStream gzipInStream = new GZIPInputStream(inStream);
          byte[] chunk = new byte[20480];
          while (true) {
            int read = gzipInStream.read(chunk);
            if (read < 0) {
              break;
            }
            outStream.write(chunk, 0, read);
          }
          gzipInStream.close();
          bytes = outStream.toByteArray();
        }
        byte[] decrypted = CryptUtils.decryptAESData(bytes);
        g_2.d(decrypted, "decryptAESData(GZipUtils.uncompress(it.bytes()))");
        y responseType = responseBody.d();
        g_2.e(decrypted, "$this$toResponseBody");
        e decryptedBuffer = new e();
        decryptedBuffer.e0(decrypted);
        long decryptedLength = decrypted.length;
        g_2.e(decryptedBuffer, "$this$asResponseBody");
        decryptedBody = new h0(decryptedBuffer, responseType, decryptedLength);
      }
      g_2.e(proceed, "response");
      b0 request = proceed.f;
      Protocol protocol = proceed.g;
      int code = proceed.i_3;
      String message = proceed.h;
      Handshake handshake = proceed.j;
      v.a headers = proceed.k_3.g();
      f0 networkResponse = proceed.m;
      f0 cacheResponse = proceed.n;
      f0 priorResponse = proceed.o;
      long sentRequestAtMillis = proceed.p;
      long receivedResponseAtMillis = proceed.q;
      m.j0.g.c exchange = proceed.r;
      if (code < 0) {
        String error = i.b.a.a.a.d("code < 0: ", code);
        throw new IllegalStateException(error.toString());
      }
      if (request == null) {
        throw new IllegalStateException("request == null".toString());
      }
      if (protocol == null) {
        throw new IllegalStateException("protocol == null".toString());
      }
      if (message == null) {
        throw new IllegalStateException("message == null".toString());
      }
      v builtHeaders = headers.c();
      return new f0(request, protocol, message, code, handshake, builtHeaders, decryptedBody, networkResponse, cacheResponse, priorResponse, sentRequestAtMillis, receivedResponseAtMillis, exchange);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public o.b.c.a c() {
    return d.Q(this);
  }

  // 原样抛出未声明的受检异常
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
