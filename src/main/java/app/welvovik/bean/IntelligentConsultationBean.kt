/*
 * Describes one row of the consultation chat list by its view type alone; itemType returns the
 * constructor type, and content is fixed to an empty string.
 */
package app.welvovik.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

//智能问诊
class IntelligentConsultationBean(private val type: Int) : MultiItemEntity {

    val content: String = ""

    override val itemType: Int get() {
        return this.type
    }

    companion object {
        /**
         * The welcome row takes 0, and every other code here has the same value as the same-named
         * constant in AddPetBean, from 1 (variety) up to 18 (consultation content).
         */
        const val ITEM_WELCOME = 0

        const val ITEM_PET_DOCTOR_OPTIONS = 2//宠物科普医生：选项
        const val ITEM_PET_DOCTOR_VARIETY = 1//宠物科普医生：品种
        const val ITEM_MY_ENTRE_PET_BREED = 3//我的输入文本：品种
        const val ITEM_PET_DOCTOR_CAT_DOG = 4//宠物科普医生：猫咪科普
        const val ITEM_PET_NAME = 5//我的设置文本：名字

        const val ITEM_PET_GENDER = 6//我的设置文本：性别
        const val ITEM_PET_GENDER_OPTIONS = 7//选项：性别
        const val ITEM_MY_ANSWER_GENDER = 8//我的答案：性别


        const val ITEM_PET_DOCTOR_WEIGHT = 9//科普：体重
        const val ITEM_PET_DOCTOR_WEIGH_OPTIONS = 10//选项：体重
        const val ITEM_MY_ANSWER_PET_WEIGH = 11//我的答案：体重


        const val ITEM_PET_DOCTOR_DATE_OF_BIRTH = 12//科普：出生日期
        const val ITEM_PET_DOCTOR_DATE_OF_BIRTH_OPTIONS = 13//选项：出生日期
        const val ITEM_MY_ANSWER_PET_DATE_OF_BIRTH = 14//我的答案：出生日期

        const val ITEM_PET_PROFILE_CREATED = 15//科普：档案创建
        const val ITEM_PET_PROFILE_CREATED_OPTIONS = 16//选项：档案创建

        const val ITEM_PET_CONSULT: Int = 17
        const val ITEM_PET_CONSULTATION_CONTENT: Int = 18 //宠物问诊内容
        /**
         * Returns a row of type ITEM_WELCOME, so its itemType is 0.
         */
        fun createGroupMember(info: String): IntelligentConsultationBean {
            return IntelligentConsultationBean(type = ITEM_WELCOME)
        }

    }
}
