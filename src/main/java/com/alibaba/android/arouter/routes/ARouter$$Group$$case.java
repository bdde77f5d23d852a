/*
 * Registers the five case-file screens under the "case" route group. loadInto adds one RouteMeta
 * per screen to the router's shared map, keyed by a path starting "/case/", and each entry points
 * to an activity in the case_file package. Navigation by one of these paths then resolves to the
 * listed class.
 */
package com.alibaba.android.arouter.routes;

import app.welvovik.ui.case_file.CaseDetailsActivity;
import app.welvovik.ui.case_file.CaseFileActivity;
import app.welvovik.ui.case_file.CaseFileRelatedPetsActivity;
import app.welvovik.ui.case_file.CaseFileReportActivity;
import app.welvovik.ui.case_file.FileAnalysisActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$case implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/case/case_details/activity", RouteMeta.build(RouteType.ACTIVITY, CaseDetailsActivity.class, "/case/case_details/activity", "case", null, -1, Integer.MIN_VALUE));
    atlas.put("/case/case_file/activity", RouteMeta.build(RouteType.ACTIVITY, CaseFileActivity.class, "/case/case_file/activity", "case", null, -1, Integer.MIN_VALUE));
    // This path is separate from "/bluetooth/related_pets/activity". The two keys are different
    // strings in different groups, so they open different activities even though their names
    // overlap.
    atlas.put("/case/case_file_related_pets/activity", RouteMeta.build(RouteType.ACTIVITY, CaseFileRelatedPetsActivity.class, "/case/case_file_related_pets/activity", "case", null, -1, Integer.MIN_VALUE));
    atlas.put("/case/case_file_report/activity", RouteMeta.build(RouteType.ACTIVITY, CaseFileReportActivity.class, "/case/case_file_report/activity", "case", null, -1, Integer.MIN_VALUE));
    atlas.put("/case/file_analysis/activity", RouteMeta.build(RouteType.ACTIVITY, FileAnalysisActivity.class, "/case/file_analysis/activity", "case", null, -1, Integer.MIN_VALUE));
  }
}
