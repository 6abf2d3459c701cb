/*
 * Stores string messages under string keys as UTF-8 bytes in the pool, with a map from each key to
 * its current long address.
 */
package zone.chenfeng.JMemPool.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.util.HashMap;
import java.util.Map;
import zone.chenfeng.JMemPool.impl.MemoryPool;

public class PoolClient extends MemoryPool implements IClient {

    private final Map<String, Long> addresses = new HashMap<>();

    public String set(String key, String message) {
        byte[] data = message.getBytes(UTF_8);
        // put may move the value to a new address, and compute stores whichever address comes
        // back.
        addresses.compute(key, (k, address) -> address == null ? put(data) : put(address, data));
        return "OK";
    }

    public String get(String key) {
        Long address = addresses.get(key);
        return address == null ? null : new String(get(address), UTF_8);
    }

    public String send(String message) {
        // With a limit of 3, spaces inside the message are kept. Any first word other than set is
        // read as a get, and a command with too few words throws.
        String[] parts = message.split(" ", 3);
        return parts[0].equals("set") ? set(parts[1], parts[2]) : get(parts[1]);
    }
}
