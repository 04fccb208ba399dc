package app.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import step.counter.gps.tracker.walking.pedometer.bean.TrackEntity;

/**
 * 用于 Gson 反序列化的 TypeToken 子类
 */
public final class TrackListToken
        extends TypeToken<List<TrackEntity>> {}
