// Stand-in for fm.liveswitch.IDataBufferPool of the LiveSwitch SDK (not served here).
package fm.liveswitch;

public interface IDataBufferPool {
    DataBuffer take(int length, boolean littleEndian);
}
