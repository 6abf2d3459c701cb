package zone.chenfeng.JMemPool;

/**
 * Memory pool interface for allocation, deallocation, storage, and retrieval operations.
 * Extends AutoCloseable for safe resource management.
 */
public interface IMemoryPool extends AutoCloseable {
    /**
     * Allocates a memory block of the specified size.
     *
     * @param size the number of bytes to allocate
     * @return the address (handle) of the allocated block
     */
    long malloc(int size);

    /**
     * Frees the memory block at the specified address.
     *
     * @param address the address of the block to free
     */
    void free(long address);

    /**
     * Stores data in the memory block at the specified address.
     *
     * @param address the address of the block to store data in
     * @param data    the byte array to store
     * @return the address after storing data
     */
    long put(long address, byte[] data);

    /**
     * Stores the provided data in the pool.
     *
     * @param data the byte array to store
     * @return the address of the stored data
     */
    long put(byte[] data);

    /**
     * Retrieves data from the memory block at the specified address.
     *
     * @param address the address of the block to retrieve data from
     * @return the byte array stored in the block
     */
    byte[] get(long address);
}
