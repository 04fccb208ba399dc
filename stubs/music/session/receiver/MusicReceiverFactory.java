package music.session.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import music.session.MediaSession;
import music.session.MediaSessionManager;
import music.session.MusicStateManager;

/**
 * Stand-in for the music SDK's receivers of music players' broadcasts. create() gives one
 * receiver per player family, in the order of the IntentFilters that ExerciseOutdoorDuringActivity
 * registers them with; a broadcast makes its player the current session and tells the
 * MusicStateManager listeners.
 */
public final class MusicReceiverFactory {
    /**
     * Player name of each receiver, in the order of the activity's filters.
     */
    private static final String[] PLAYERS = {
            "Audio effect session", "Music", "Amazon Music", "Huawei Music", "HTC Music",
            "Mi Music", "Rocket Player", "LG Music", "RealPlayer", "Sony Music", "Music",
            "Spotify", "Musixmatch", "PlayerPro", "Samsung Music", "Rdio", "Scrobbler",
            "Sony Music"
    };

    private MusicReceiverFactory() {
    }

    public static ArrayList<BroadcastReceiver> create() {
        ArrayList<BroadcastReceiver> receivers = new ArrayList<>();
        for (String player : PLAYERS) {
            receivers.add(new MusicReceiver(player));
        }
        return receivers;
    }

    /**
     * Makes its player the current session. An audio effect session names its player's package.
     */
    static final class MusicReceiver extends BroadcastReceiver {
        private final String player;

        MusicReceiver(String player) {
            this.player = player;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra("android.media.extra.PACKAGE_NAME");
            if (name == null) {
                name = player;
            }
            MediaSession session = new MediaSession(new MediaSession.PlayerInfo(name));
            MediaSessionManager.getInstance(context).setCurrentSession(session);
            MusicStateManager.getInstance().notifyPlayerInfoChanged(session);
        }
    }
}
