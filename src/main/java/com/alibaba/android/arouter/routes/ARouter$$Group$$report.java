/*
 * Registers the six routes of ARouter group report, each mapping a report path to an Activity
 * class with no typed parameters, priority -1 and extras Integer.MIN_VALUE. Because ARouter groups
 * routes by the first path segment, these screens are found only through /report/ paths, even
 * where the feature itself is started from another group such as music or home.
 */
package com.alibaba.android.arouter.routes;

import app.welvovik.ui.AssessmentReportActivity;
import app.welvovik.ui.EmotionRecognitionReportActivity;
import app.welvovik.ui.ExoticPetIdentificationReportActivity;
import app.welvovik.ui.PartAnalysisReportActivity;
import app.welvovik.ui.VarietyIdentificationReportActivity;
import app.welvovik.ui.assessment.GenerateRehabilitationPlanActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$report implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/report/assessment_report/activity", RouteMeta.build(RouteType.ACTIVITY, AssessmentReportActivity.class, "/report/assessment_report/activity", "report", null, -1, -2147483648));
    atlas.put("/report/emotion_recognition_report/activity", RouteMeta.build(RouteType.ACTIVITY, EmotionRecognitionReportActivity.class, "/report/emotion_recognition_report/activity", "report", null, -1, -2147483648));
    atlas.put("/report/exotic_pet_identification_report/activity", RouteMeta.build(RouteType.ACTIVITY, ExoticPetIdentificationReportActivity.class, "/report/exotic_pet_identification_report/activity", "report", null, -1, -2147483648));
    // This route opens GenerateRehabilitationPlanActivity even though it sits in the report group.
    // The plan group holds the separate /plan/rehabilitation_plan/activity route.
    atlas.put("/report/generate_rehabilitation_plan/activity", RouteMeta.build(RouteType.ACTIVITY, GenerateRehabilitationPlanActivity.class, "/report/generate_rehabilitation_plan/activity", "report", null, -1, -2147483648));
    atlas.put("/report/part_analysis_report/activity", RouteMeta.build(RouteType.ACTIVITY, PartAnalysisReportActivity.class, "/report/part_analysis_report/activity", "report", null, -1, -2147483648));
    // Pairs with /music/variety_identification/activity, which opens the selection screen.
    atlas.put("/report/variety_identification_report/activity", RouteMeta.build(RouteType.ACTIVITY, VarietyIdentificationReportActivity.class, "/report/variety_identification_report/activity", "report", null, -1, -2147483648));
  }
}
