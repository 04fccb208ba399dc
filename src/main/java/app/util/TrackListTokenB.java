package app.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import step.counter.gps.tracker.walking.pedometer.bean.TrackEntity;

/**
 * Subclass keeps List<TrackEntity> for Gson at runtime; same type as TrackListTokenA.
 */
public final class TrackListTokenB
        extends TypeToken<List<TrackEntity>> {}
