package music.session;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the music SDK's state manager: tells its listeners when the current music player
 * changes.
 */
public final class MusicStateManager {
    private static MusicStateManager instance;

    public final List<MusicStateListener> listeners = new ArrayList<>();

    private MusicStateManager() {
    }

    public static synchronized MusicStateManager getInstance() {
        if (instance == null) {
            instance = new MusicStateManager();
        }
        return instance;
    }

    /**
     * Tells every listener about the session's player.
     */
    public void notifyPlayerInfoChanged(MediaSession session) {
        for (MusicStateListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerInfoChanged(session);
        }
    }

    public interface MusicStateListener {
        void onPlayerInfoChanged(MediaSession mediaSession);
    }
}
