/*
 * Declares a closeable client whose key-based set and get calls, and raw send call, each return a
 * string; only send declares a checked exception.
 */
package zone.chenfeng.JMemPool.server;

public interface IClient extends AutoCloseable{

    String set(String key, String message);
    String get(String key);
    String send(String message) throws Exception;
}
