package zone.chenfeng.JMemPool.impl;

/**
 * A page owned by the pool; its addresses are int offsets local to the page, while the pool hands
 * out long addresses.
 */
public interface Page {

    /**
     * Values returned by type() to tell little pages from huge pages.
     */
    int LITTLE_PAGE_TYPE = 1;
    int HUGE_PAGE_TYPE = 2;

    /**
     * Returns the total number of free bytes.
     */
    int freeSize();

    /**
     * Allocates a memory block of the specified size.
     */
    int malloc(int size);

    /**
     * Frees a memory block.
     */
    void free(int address);

    /**
     * Returns the data stored at the specified address.
     */
    byte[] get(int address);

    /**
     * Stores data in the specified address.
     */
    int put(int address, byte[] data);

    /**
     * Returns the number of used bytes.
     */
    int usedBytes();

    /**
     * Returns the number of used blocks.
     */
    int usedBlock();

    /**
     * Returns the page type.
     */
    int type();

    /**
     * Returns the total size of the page.
     */
    int size();

    /**
     * Index of this page within the whole pool, set by the pool after creation.
     */
    int getGlobalPageNum();

    void setGlobalPageNum(int globalPageNum);

    int minLength();

    int maxLength();

}
