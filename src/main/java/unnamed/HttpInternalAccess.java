/*
 * Declares OkHttp internal operations on connection pools, routes, headers, response builders,
 * connection specs and addresses as abstract methods that a concrete subclass must supply. Callers
 * reach them through the single static instance, so that field must be assigned before the first
 * call.
 */
package unnamed;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

import okhttp3.Address;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.connection.StreamAllocation;

/**
 * OkHttp3 内部方法访问
 */
public abstract class HttpInternalAccess {

  /**
   * Null until some code assigns an implementation, so any call made through it before then throws
   * NullPointerException.
   */
  public static HttpInternalAccess instance;

  public abstract RouteDatabase routeDatabase(ConnectionPool pool);
  public abstract Socket deduplicate(ConnectionPool pool, Address address, StreamAllocation allocation);
  public abstract int code(Response.Builder responseBuilder);
  /**
   * Takes one raw header line, while the overload below takes an already separated name and value.
   */
  public abstract void addLenient(Headers.Builder headers, String line);
  public abstract void addLenient(Headers.Builder headers, String name, String value);
  public abstract RealConnection get(ConnectionPool pool, Address address, StreamAllocation allocation, Route route);
  public abstract void apply(ConnectionSpec connectionConfig, SSLSocket sslSocket, boolean isFallback);
  public abstract boolean equalsNonHost(Address a, Address b);
  public abstract boolean connectionBecameIdle(ConnectionPool pool, RealConnection connection);
  public abstract void put(ConnectionPool pool, RealConnection connection);
}
