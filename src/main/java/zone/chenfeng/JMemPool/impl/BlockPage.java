/*
 * Splits one direct buffer into equal blocks of maxLength bytes, each holding at most one value. A
 * bit set marks which blocks are taken, and an int array keeps the byte count each block currently
 * stores. malloc returns a block's byte offset, put writes into that block, get copies back
 * exactly the recorded length, and free releases the block and clears its count.
 */
package zone.chenfeng.JMemPool.impl;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.BitSet;

public class BlockPage implements Page {

    private final int maxLength;
    private final ByteBuffer buffer;
    private final BitSet used = new BitSet();
    private final int[] lengths;
    private int globalPageNum;

    public BlockPage(int maxLength, int size) {
        this.maxLength = maxLength;
        buffer = ByteBuffer.allocateDirect(size);
        // Bytes past the last whole block are never handed out; for example, size 65536 with
        // maxLength 8 gives 8192 blocks.
        lengths = new int[size / maxLength];
    }

    public int freeSize() {
        return size() - usedBlock() * maxLength;
    }

    public int malloc(int size) {
        // The lowest clear bit is the first free block, and the size argument is not read here.
        int block = used.nextClearBit(0);
        // When the first clear bit lies past the last block, the bit stays clear and -1 is
        // returned.
        used.set(block, block < lengths.length);
        return block < lengths.length ? block * maxLength : -1;
    }

    public void free(int address) {
        used.clear(address / maxLength);
        // Zeroing the count keeps usedBytes from including the freed block.
        lengths[address / maxLength] = 0;
    }

    public byte[] get(int address) {
        // Copies only the bytes last put into the block, not the whole block.
        byte[] data = new byte[lengths[address / maxLength]];
        buffer.get(address, data);
        return data;
    }

    public int put(int address, byte[] data) {
        // A value longer than one block is refused with -1, and the block keeps its old contents.
        if (data.length > maxLength) {
            return -1;
        }
        buffer.put(address, data);
        lengths[address / maxLength] = data.length;
        return address;
    }

    public int usedBytes() { return Arrays.stream(lengths).sum(); }
    public int usedBlock() { return used.cardinality(); }
    /**
     * A page with a single block counts as huge.
     */
    public int type() { return lengths.length == 1 ? HUGE_PAGE_TYPE : LITTLE_PAGE_TYPE; }
    public int size() { return buffer.capacity(); }
    public int getGlobalPageNum() { return globalPageNum; }
    public void setGlobalPageNum(int globalPageNum) { this.globalPageNum = globalPageNum; }
    public int minLength() { return maxLength / 2 + 1; }
    public int maxLength() { return maxLength; }
}
