/*
 * Registers the seven screens of the "assessment" route group with ARouter. When the router first
 * needs a path under "/assessment/", it passes its shared route map to loadInto, which adds one
 * RouteMeta per screen keyed by the full path. Navigation then goes from that path string to the
 * activity class to launch. No state is kept here; the only requirement is that the caller passes
 * a writable map.
 */
package com.alibaba.android.arouter.routes;

import app.welvovik.ui.PersonalityTestActivity;
import app.welvovik.ui.PersonalityTestReportActivity;
import app.welvovik.ui.assessment.AnswerQuestionsActivity;
import app.welvovik.ui.assessment.GeneratingAnswersActivity;
import app.welvovik.ui.assessment.HealthAssessmentActivity;
import app.welvovik.ui.assessment.HealthAssessmentReportActivity;
import app.welvovik.ui.assessment.QuestionReviewActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$assessment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry repeats its key as the path argument and names "assessment" as the group,
    // matching the first path segment so that a lookup lands in this table. Every route here
    // passes the same null parameter map, priority -1 and Integer.MIN_VALUE extra to
    // RouteMeta.build.
    atlas.put("/assessment/answer_questions/activity", RouteMeta.build(RouteType.ACTIVITY, AnswerQuestionsActivity.class, "/assessment/answer_questions/activity", "assessment", null, -1, Integer.MIN_VALUE));
    atlas.put("/assessment/generating_answers/activity", RouteMeta.build(RouteType.ACTIVITY, GeneratingAnswersActivity.class, "/assessment/generating_answers/activity", "assessment", null, -1, Integer.MIN_VALUE));
    atlas.put("/assessment/health_assessment/activity", RouteMeta.build(RouteType.ACTIVITY, HealthAssessmentActivity.class, "/assessment/health_assessment/activity", "assessment", null, -1, Integer.MIN_VALUE));
    atlas.put("/assessment/health_assessment_report/activity", RouteMeta.build(RouteType.ACTIVITY, HealthAssessmentReportActivity.class, "/assessment/health_assessment_report/activity", "assessment", null, -1, Integer.MIN_VALUE));
    // The personality test screens live in app.welvovik.ui rather than the assessment package.
    // The route group follows the path prefix, not the Java package.
    atlas.put("/assessment/personality_test/activity", RouteMeta.build(RouteType.ACTIVITY, PersonalityTestActivity.class, "/assessment/personality_test/activity", "assessment", null, -1, Integer.MIN_VALUE));
    atlas.put("/assessment/personality_test_report/activity", RouteMeta.build(RouteType.ACTIVITY, PersonalityTestReportActivity.class, "/assessment/personality_test_report/activity", "assessment", null, -1, Integer.MIN_VALUE));
    atlas.put("/assessment/question_review/activity", RouteMeta.build(RouteType.ACTIVITY, QuestionReviewActivity.class, "/assessment/question_review/activity", "assessment", null, -1, Integer.MIN_VALUE));
  }
}
