/*
 * Registers one route, "/fun/creation/activity", in the "fun" group. Loading this group puts a
 * single RouteMeta into the router's map, so navigation to that path opens CreationActivity.
 */
package com.alibaba.android.arouter.routes;

import app.welvovik.ui.CreationActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$fun implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fun/creation/activity", RouteMeta.build(RouteType.ACTIVITY, CreationActivity.class, "/fun/creation/activity", "fun", null, -1, Integer.MIN_VALUE));
  }
}
