// Stand-in for fm.liveswitch.IAction1 of the LiveSwitch SDK (not served here): a one-argument action.
package fm.liveswitch;

public interface IAction1<T> {
    void invoke(T p);
}
