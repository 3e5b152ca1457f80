// Stand-in for fm.liveswitch.DataBuffer of the LiveSwitch SDK (not served here): a byte array with
// 8- and 16-bit reads and writes in the buffer's byte order.
package fm.liveswitch;

public class DataBuffer {
    private final byte[] data;
    private final boolean littleEndian;

    DataBuffer(byte[] data, boolean littleEndian) {
        this.data = data;
        this.littleEndian = littleEndian;
    }

    public static DataBuffer fromBytes(byte[] data) {
        return new DataBuffer(data, false);
    }

    public int getLength() {
        return data.length;
    }

    public int read8(int index) {
        return data[index] & 0xFF;
    }

    public int read16(int index) {
        return littleEndian ? read8(index) | read8(index + 1) << 8 : read8(index) << 8 | read8(index + 1);
    }

    public void write8(int value, int index) {
        data[index] = (byte) value;
    }

    public void write16(int value, int index) {
        write8(littleEndian ? value : value >> 8, index);
        write8(littleEndian ? value >> 8 : value, index + 1);
    }

    public byte[] toArray() {
        return data.clone();
    }
}
