/*
 * Checks that an outgrown value moves and its old block is reused, and that the client keeps a
 * message larger than a standard page.
 */
package zone.chenfeng.JMemPool.server;

import static org.junit.Assert.*;

import org.junit.Test;

public class PoolClientTest {

    @Test
    public void poolMovesGrownData() {
        PoolClient pool = new PoolClient();
        long address = pool.put(new byte[1]);
        // Two bytes exceed the 1-byte block, so the value moves to block 0 of a new page of 2-byte
        // blocks.
        long moved = pool.put(address, new byte[] {1, 2});
        assertArrayEquals(new byte[] {1, 2}, pool.get(moved));
        // Freed block 0 of page 0 is handed out again, which gives back the first address.
        assertEquals(address, pool.put(new byte[1]));
    }

    @Test
    public void clientKeepsMessages() throws Exception {
        PoolClient client = new PoolClient();
        client.set("k", "v");
        // 80000 bytes round up to 131072, which gets its own one-block page.
        String big = "x ".repeat(40000);
        assertEquals("OK", client.send("set k " + big));
        assertEquals(big, client.send("get k"));
        assertNull(client.get("none"));
    }
}
