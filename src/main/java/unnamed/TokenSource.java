/*
 * One method that supplies a token string; how the token is produced is left to implementations.
 */
package unnamed;

public interface TokenSource {
    String getToken();
}
