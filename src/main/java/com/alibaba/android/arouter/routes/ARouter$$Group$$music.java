/*
 * Registers the five routes of ARouter group music. Besides music screens, the group also covers
 * pet behaviour recognition and variety selection. loadInto puts each path into the given map and
 * keeps no state.
 */
package com.alibaba.android.arouter.routes;

import app.welvovik.ui.MusicPlayActivity;
import app.welvovik.ui.PetBehaviorRecognitionActivity;
import app.welvovik.ui.VarietySelectionActivity;
import app.welvovik.ui.music.MusicCollectActivity;
import app.welvovik.ui.music.PetMusicActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$music implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/music/music_collect/activity", RouteMeta.build(RouteType.ACTIVITY, MusicCollectActivity.class, "/music/music_collect/activity", "music", null, -1, -2147483648));
    atlas.put("/music/music_play/activity", RouteMeta.build(RouteType.ACTIVITY, MusicPlayActivity.class, "/music/music_play/activity", "music", null, -1, -2147483648));
    atlas.put("/music/pet_behavior_recognition/activity", RouteMeta.build(RouteType.ACTIVITY, PetBehaviorRecognitionActivity.class, "/music/pet_behavior_recognition/activity", "music", null, -1, -2147483648));
    atlas.put("/music/pet_music/activity", RouteMeta.build(RouteType.ACTIVITY, PetMusicActivity.class, "/music/pet_music/activity", "music", null, -1, -2147483648));
    // variety_identification opens VarietySelectionActivity, but the variety identification report
    // is under /report. The two steps therefore sit in different groups, and ARouter loads each
    // group separately.
    atlas.put("/music/variety_identification/activity", RouteMeta.build(RouteType.ACTIVITY, VarietySelectionActivity.class, "/music/variety_identification/activity", "music", null, -1, -2147483648));
  }
}
