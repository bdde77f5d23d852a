/*
 * Registers the three routes of ARouter group mbti, which open the question, report and start
 * screens of the evaluation. loadInto only puts entries into the given map and keeps no state.
 */
package com.alibaba.android.arouter.routes;

import app.welvovik.ui.AnswerReportActivity;
import app.welvovik.ui.MbtiAnswerQuestionsActivity;
import app.welvovik.ui.StartEvaluationActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$mbti implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // These keys are already lower case, so each key equals its stored path and no casing mismatch
    // can arise.
    atlas.put("/mbti/answer_questions/activity", RouteMeta.build(RouteType.ACTIVITY, MbtiAnswerQuestionsActivity.class, "/mbti/answer_questions/activity", "mbti", null, -1, -2147483648));
    atlas.put("/mbti/answer_report/activity", RouteMeta.build(RouteType.ACTIVITY, AnswerReportActivity.class, "/mbti/answer_report/activity", "mbti", null, -1, -2147483648));
    atlas.put("/mbti/start_evaluation/activity", RouteMeta.build(RouteType.ACTIVITY, StartEvaluationActivity.class, "/mbti/start_evaluation/activity", "mbti", null, -1, -2147483648));
  }
}
