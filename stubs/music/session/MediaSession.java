package music.session;

/**
 * Stand-in for the music SDK's media session: the music player that last reported itself.
 */
public class MediaSession {
    public PlayerInfo playerInfo;

    public MediaSession(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    /**
     * The player behind a session.
     */
    public static class PlayerInfo {
        public String name;

        public PlayerInfo(String name) {
            this.name = name;
        }
    }
}
