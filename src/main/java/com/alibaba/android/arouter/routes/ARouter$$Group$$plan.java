/*
 * Registers the two routes of ARouter group plan: health_plan opens HealthPlanActivity and
 * rehabilitation_plan opens RehabilitationPlanActivity from the assessment package.
 */
package com.alibaba.android.arouter.routes;

import app.welvovik.ui.HealthPlanActivity;
import app.welvovik.ui.assessment.RehabilitationPlanActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$plan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/plan/health_plan/activity", RouteMeta.build(RouteType.ACTIVITY, HealthPlanActivity.class, "/plan/health_plan/activity", "plan", null, -1, -2147483648));
    // Generating a rehabilitation plan goes through /report/generate_rehabilitation_plan/activity,
    // which is a separate route.
    atlas.put("/plan/rehabilitation_plan/activity", RouteMeta.build(RouteType.ACTIVITY, RehabilitationPlanActivity.class, "/plan/rehabilitation_plan/activity", "plan", null, -1, -2147483648));
  }
}
