/*
 * Holds a pet profile as a tree of mutable classes: an outer wrapper carries a success flag, an
 * error code and a message around one DataBean. DataBean nests suggestion text, health scores and
 * care guides, a deworming record, a history list and schedule entries. Every property starts with
 * a default, so a fresh tree has no null nested objects: only the fields typed Any? and
 * record_data start null. The classes declare no methods, so code that fills or reads them works
 * through the properties directly.
 */
package app.welvovik.bean

class PetProFileBean {
    /**
     * Nullable, but starts as an empty DataBean, so a new wrapper already has zeroed and blank
     * fields to read. A null check is needed only if something later assigns null.
     */
    var data: DataBean?=DataBean()
    var success = false
    var error_code = 0
    var message:String=""

    class DataBean {
        var pet_type_int = 0
        var age:String=""
        var weight_info:String=""
        var avatar:String=""
        var birthday:String=""
        var app_ex_info: AppExInfoBean=AppExInfoBean()
        /**
         * Untyped and null by default. It is separate from the typed HealthAdviceBean under
         * comprehensive_info.daily_ex_info, so code reading advice must pick which one it uses.
         */
        var health_advice:  Any? = null
        var pet_variety:String=""
        var id = 0
        var is_del = 0
        var gender:String=""
        var name:String=""
        var allergy_history:  Any? = null
        var weight:String=""
        var pet_type:String=""
        var comprehensive_info: ComprehensiveInfoBean=ComprehensiveInfoBean()
        var post_info: PostInfoBean?=PostInfoBean()
        var status = 0
        /**
         * Both vaccination fields are untyped and start null, so readers must check for null and
         * for the runtime type before use.
         */
        var vaccination_date:Any?=null
        var is_vaccination:Any?=null
        var medical_history:String=""
        var life_stage:String=""
        var is_neutered:String=""
        /**
         * ExInfoBean declares no properties and no field in this file uses it. PostInfoBean is
         * also empty, so post_info holds an instance that carries no data.
         */
        class ExInfoBean
        class PostInfoBean

        class AppExInfoBean {
            var suggest: SuggestBean=SuggestBean()

            class SuggestBean {
                var BCS = 0
                var created_at:String =""
                var act_suggest:String=""
                var health_suggest:String=""
                var drink_suggest:String=""
                // Starts as an instance even though it is nullable. Its numeric parts default to 0
                // and its text parts to empty strings, so blank output shows no recommendation.
                var recommend_basicinfo: RecommendBasicinfoBean? =RecommendBasicinfoBean()

                class RecommendBasicinfoBean {
                    var carbohydrate:String=""
                    var protein = 0
                    var fibre = 0
                    var feed_amount:String=""
                    var nutrition_supply:String=""
                    var fat = 0
                    var feed_recommend:String=""
                }
            }
        }

        class ComprehensiveInfoBean {
            var daily_ex_info: DailyExInfoBean=DailyExInfoBean()
            var get_pet_record: GetPetRecordBean? =GetPetRecordBean()
            /**
             * Both lists are nullable but start empty. Iterating them on a new object yields
             * nothing, and null appears only if something assigns it.
             */
            var pet_history_list: List<PetHistoryListBean>? =emptyList()
            var schedule_info: List<ScheduleInfoBean>? = emptyList()

            class DailyExInfoBean {
                var health_assessment: HealthAssessmentBean =HealthAssessmentBean()
                // These five daily sections are nullable yet start as instances, while
                // health_assessment above is non-null. Only the nullable ones need a null check if
                // they are reassigned.
                var health_dimension_scores: HealthDimensionScoresBean? =HealthDimensionScoresBean()
                var pet_health_analysis: PetHealthAnalysisBean? = PetHealthAnalysisBean()
                var pet_care_guide: PetCareGuideBean? = PetCareGuideBean()
                var pet_nutrition_plan: PetNutritionPlanBean? =PetNutritionPlanBean()
                var health_advice: HealthAdviceBean? =HealthAdviceBean()

                class HealthAssessmentBean {
                    var overall_score = 0
                    var assessment_text:String=""
                }

                class HealthDimensionScoresBean {
                    var vitality = 0
                    var sleep = 0
                    var weight = 0
                    var daily_activity = 0
                    var body_condition = 0
                }

                class PetHealthAnalysisBean {
                    var body_condition: BodyConditionBean?=BodyConditionBean()

                    class BodyConditionBean {
                        var category:String=""
                        var assessment_text:String=""
                        var recommendation:String=""
                    }
                }

                class PetCareGuideBean {
                    var pet_details: PetDetailsBean?=PetDetailsBean()
                    var title:String=""
                    var advice:String=""

                    class PetDetailsBean {
                        var age_display:String=""
                        var breed:String=""
                    }
                }

                class PetNutritionPlanBean {
                    var recommendations: RecommendationsBean?=RecommendationsBean()
                    var title:String=""
                    var nutrition_summary:String=""

                    class RecommendationsBean {
                        var food_grams:String=""
                        var water_ml:String=""
                    }
                }

                class HealthAdviceBean {
                    var suggestion:String=""
                    var title:String=""
                }
            }

            class GetPetRecordBean {
                var deworming: DewormingBean?= DewormingBean()

                class DewormingBean {
                    var category:String=""
                    var image_url:String=""
                    var pet_name:String=""
                    var event_date:String=""
                    var pet_profile_id = 0
                    var user_uuid:String=""
                    var id = 0
                    var notes:String=""
                    var record_type = 0
                    var created_at:String=""
                }
            }

            class PetHistoryListBean {
                var record_type:String=""
                /**
                 * The only numeric field here that starts null rather than 0, so a missing value
                 * can be told apart from a real 0.0 reading.
                 */
                var record_data:Float? = null
                var id = 0
                var pet_profile_id = 0
                var created_at:String=""
            }

            class ScheduleInfoBean {
                var id = 0
                var pet_profile_id = 0
                var plan_id = 0
                var schedule_type = 0
                var schedule_title:String=""
                var schedule_content:String=""
                var schedule_time:String=""
                var status = 0
                var is_notice = 0
                var is_del = 0
                var pet_avatar:String=""
                /**
                 * Untyped and null by default, unlike the integer id fields beside it, so its
                 * runtime type has to be checked before use.
                 */
                var pet_record_id:Any?=null
                var show_time:String=""
            }
        }
    }
}
