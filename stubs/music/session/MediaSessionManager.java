package music.session;

import android.content.Context;

/**
 * Stand-in for the music SDK's session manager: keeps the session of the music player that last
 * sent a broadcast (null until one does).
 */
public final class MediaSessionManager {
    private static MediaSessionManager instance;

    private MediaSession currentSession;

    private MediaSessionManager() {
    }

    public static synchronized MediaSessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new MediaSessionManager();
        }
        return instance;
    }

    public MediaSession getCurrentSession() {
        return currentSession;
    }

    public void setCurrentSession(MediaSession session) {
        currentSession = session;
    }
}
