// Stand-in for fm.liveswitch.Channel of the LiveSwitch SDK (not served here): an in-process channel,
// opened by id (by the remote console stand-in), which members join to exchange text and binary
// data. No network.
package fm.liveswitch;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Channel {
    public interface Member {
        void onPeerJoined();
        void onPeerLeft();
        void onText(String text);
        void onBytes(DataBuffer data);
    }

    private static final Map<String, Channel> OPEN = new ConcurrentHashMap<>();
    private final List<Member> members = new CopyOnWriteArrayList<>();

    public static Channel open(String id) {
        return OPEN.computeIfAbsent(id, key -> new Channel());
    }

    /** The open channel with this id, or null. */
    public static Channel find(String id) {
        return id == null ? null : OPEN.get(id);
    }

    /** Tells the members present, then adds this one; returns how many were present. */
    public int join(Member member) {
        for (Member other : members) other.onPeerJoined();
        members.add(member);
        return members.size() - 1;
    }

    public void leave(Member member) {
        if (members.remove(member)) for (Member other : members) other.onPeerLeft();
    }

    /** Leaves and closes the channel: its id can't be joined until it is opened again. */
    public void close(Member member) {
        OPEN.values().remove(this);
        leave(member);
    }

    public void send(Member from, String text) {
        for (Member other : members) if (other != from) other.onText(text);
    }

    public void send(Member from, DataBuffer data) {
        for (Member other : members) if (other != from) other.onBytes(data);
    }
}
