/*
 * Registers the app module's route groups: loadInto fills the caller's map with twelve group
 * names, each mapped to the class that supplies that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only group classes are stored, not instances, and a put on a key already present in the map
    // replaces its earlier value.
    routes.put("assessment", ARouter$$Group$$assessment.class);
    routes.put("bluetooth", ARouter$$Group$$bluetooth.class);
    routes.put("case", ARouter$$Group$$case.class);
    routes.put("demo", ARouter$$Group$$demo.class);
    routes.put("food", ARouter$$Group$$food.class);
    routes.put("fun", ARouter$$Group$$fun.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("mbti", ARouter$$Group$$mbti.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("music", ARouter$$Group$$music.class);
    routes.put("plan", ARouter$$Group$$plan.class);
    routes.put("report", ARouter$$Group$$report.class);
  }
}
