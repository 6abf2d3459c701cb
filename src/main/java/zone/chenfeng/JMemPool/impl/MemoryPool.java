/*
 * Hands out long addresses over a growing list of block pages, where each page has one
 * power-of-two block size. malloc rounds the request up, takes a block from the first page of that
 * size with room, or adds a new page and retries.
 */
package zone.chenfeng.JMemPool.impl;

import java.util.ArrayList;
import java.util.List;
import zone.chenfeng.JMemPool.IMemoryPool;

/**
 * A pool of pages. A long address holds the page's global number in its high 32 bits and the
 * page's own int address in the low 32.
 */
public class MemoryPool implements IMemoryPool {

    private final List<Page> pages = new ArrayList<>();

    public long malloc(int size) {
        // Rounds up to a power of two with a minimum of 1: size 3 gives highestOneBit(2)=2,
        // shifted to 4; size 5 gives 8; sizes 0 and 1 give 1.
        int length = Math.max(1, Integer.highestOneBit(size - 1) << 1);
        for (Page page : pages) {
            int address = page.maxLength() == length ? page.malloc(length) : -1;
            if (address >= 0) {
                return (long) page.getGlobalPageNum() << 32 | address;
            }
        }
        // New pages hold at least 65536 bytes, so 8-byte blocks give 8192 per page, while a
        // 131072-byte block gets a one-block page; the retry then finds it free.
        Page page = new BlockPage(length, Math.max(length, 1 << 16));
        // The global number equals the list index, which page() relies on to decode addresses.
        page.setGlobalPageNum(pages.size());
        pages.add(page);
        return malloc(size);
    }

    private Page page(long address) {
        return pages.get((int) (address >>> 32));
    }

    public void free(long address) {
        page(address).free((int) address);
    }

    public long put(long address, byte[] data) {
        if (page(address).put((int) address, data) >= 0) {
            return address;
        }
        // When the page refuses the data, the old block is freed and a new one is taken, so
        // callers must keep the returned address.
        free(address);
        return put(data);
    }

    public long put(byte[] data) {
        return put(malloc(data.length), data);
    }

    public byte[] get(long address) {
        return page(address).get((int) address);
    }

    public void close() {
        pages.clear();
    }
}
