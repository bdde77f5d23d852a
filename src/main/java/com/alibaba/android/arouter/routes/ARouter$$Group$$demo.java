/*
 * Registers a single route, "/demo/pet_travel_scene_test/activity", in the "demo" group.
 * Navigating to that path resolves to PetTravelSceneTestActivity through this one map entry.
 */
package com.alibaba.android.arouter.routes;

import app.welvovik.ui.demo.PetTravelSceneTestActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$demo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/demo/pet_travel_scene_test/activity", RouteMeta.build(RouteType.ACTIVITY, PetTravelSceneTestActivity.class, "/demo/pet_travel_scene_test/activity", "demo", null, -1, Integer.MIN_VALUE));
  }
}
