// Stand-in for fm.liveswitch.DataBufferPool of the LiveSwitch SDK (not served here): hands out new
// buffers; nothing is reused.
package fm.liveswitch;

public class DataBufferPool implements IDataBufferPool {
    public static IDataBufferPool getTracer(Class<?> owner) {
        return new DataBufferPool();
    }

    public DataBuffer take(int length, boolean littleEndian) {
        return new DataBuffer(new byte[length], littleEndian);
    }
}
