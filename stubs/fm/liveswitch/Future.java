// Stand-in for fm.liveswitch.Future of the LiveSwitch SDK (not served here). The in-process
// stand-in settles every operation at once, so a future holds either its result or its error.
package fm.liveswitch;

public class Future<T> {
    private final T result;
    private final Exception error;

    private Future(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Future<T> resolved(T result) {
        return new Future<>(result, null);
    }

    public static <T> Future<T> rejected(Exception error) {
        return new Future<>(null, error);
    }

    /** Runs the action with the result; a rejected future never runs it. */
    public Future<T> then(IAction1<T> action) {
        if (error == null) action.invoke(result);
        return this;
    }

    /** Runs the action with the result, or the reject action with the error. */
    public Future<T> then(IAction1<T> action, IAction1<Exception> reject) {
        if (error == null) action.invoke(result);
        else reject.invoke(error);
        return this;
    }

    public T waitForResult() {
        if (error != null) throw new RuntimeException(error);
        return result;
    }
}
