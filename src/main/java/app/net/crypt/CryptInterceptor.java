/*
 * OkHttp interceptor that tags every request with a package header. It sends any request body
 * encrypted and then gzipped as a POST. It restores the response by gunzipping and then decrypting
 * the whole body in memory. Any failure is rethrown unchanged.
 */
package app.net.crypt;

import com.crypt.CryptUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 网络层加密解密
 */
public final class CryptInterceptor implements Interceptor {
  @Override
  public Response intercept(Interceptor.Chain chain) {
    try {
      Request original = chain.request();
      Objects.requireNonNull(original);
      Request.Builder build = original.newBuilder();
      build.header("pkg", "com.teltenex.sup");
      RequestBody originalBody = original.body();
      if (originalBody != null) {
        // 请求体：先加密再压缩
        Buffer buffer = new Buffer();
        originalBody.writeTo(buffer);
        byte[] encrypted = CryptUtils.encryptAESData(buffer.readByteArray());
        byte[] compressed;
        // A null or empty encryption result sends an empty body instead of an empty gzip stream.
        if (encrypted != null && encrypted.length != 0) {
          ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
          GZIPOutputStream gzipStream = new GZIPOutputStream(byteStream);
          gzipStream.write(encrypted);
          gzipStream.close();
          compressed = byteStream.toByteArray();
        } else {
          compressed = new byte[0];
        }
        // The method becomes POST with the original content type, whatever the original method
        // was.
        build.method("POST", RequestBody.create(compressed, originalBody.contentType()));
      }
      Response proceed = chain.proceed(build.build());
      ResponseBody responseBody = proceed.body();
      if (responseBody == null) {
        // A response without a body is passed through untouched.
        return proceed;
      }
      // 响应体：先解压再解密
      long contentLength = responseBody.contentLength();
      // Bodies larger than a Java array can hold are rejected before reading.
      if (contentLength > Integer.MAX_VALUE) {
        throw new IOException("Cannot buffer entire body for content length: " + contentLength);
      }
      byte[] bytes = responseBody.source().readByteArray();
      responseBody.close();
      int streamLength = bytes.length;
      // A length of -1 means unknown, so only a declared length is checked against the bytes read.
      if (contentLength != -1L && contentLength != streamLength) {
        throw new IOException("Content-Length (" + contentLength + ") and stream length (" + streamLength + ") disagree");
      }
      // An empty body skips gunzip and goes straight to decryption; other bodies are inflated in
      // 20 KB chunks.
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
      // The rebuilt response keeps the original status and headers, with the decrypted bytes under
      // the original content type.
      return proceed.newBuilder().body(ResponseBody.create(decrypted, responseBody.contentType())).build();
    } catch (Throwable thrown) {
      // Checked exceptions such as IOException escape unchanged even though intercept declares
      // none.
      throw rethrow(thrown);
    }
  }

  // 原样抛出未声明的受检异常
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is erased at run time, so the original throwable is thrown as is; the return type
    // only lets callers write throw.
    throw (T) thrown;
  }
}
