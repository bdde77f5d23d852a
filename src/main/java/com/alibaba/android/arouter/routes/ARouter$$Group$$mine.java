/*
 * Registers the single route of ARouter group mine, mapping /mine/mine/activity to MineActivity
 * with no typed parameters and the default priority and extras.
 */
package com.alibaba.android.arouter.routes;

import app.welvovik.ui.MineActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/mine/activity", RouteMeta.build(RouteType.ACTIVITY, MineActivity.class, "/mine/mine/activity", "mine", null, -1, -2147483648));
  }
}
