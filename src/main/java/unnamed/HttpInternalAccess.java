package unnamed;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

import okhttp3.Headers;
import okhttp3.ab;

/**
 * OkHttp3 内部方法访问
 */
public abstract class HttpInternalAccess {

  /**
   * This is static and not final. Its value is null until assigned, and the last assignment
   * replaces any earlier one.
   */
  public static HttpInternalAccess instance;

  /**
   * These abstract hooks are called through instance, so an implementation must be assigned before
   * any use.
   */
  public abstract ConnectionRoute poolOf(okhttp3.j pool);
  public abstract Socket findPooledSocket(okhttp3.j pool, okhttp3.a address, RouteSelection allocation);
  public abstract int responseCode(ab.a responseBuilder);
  public abstract void addLenientLine(Headers.a headers, String line);
  public abstract void addHeader(Headers.a headers, String name, String value);
  public abstract PooledConnection getConnection(okhttp3.j pool, okhttp3.a address, RouteSelection allocation, okhttp3.ad route);
  public abstract void applyConnectionSpec(okhttp3.k connectionConfig, SSLSocket sslSocket, boolean isFallback);
  public abstract boolean sameAddress(okhttp3.a a, okhttp3.a b);
  public abstract boolean discardIfIdle(okhttp3.j pool, PooledConnection connection);
  public abstract void putConnection(okhttp3.j pool, PooledConnection connection);
}
