/*
 * Holds one row of the pet profile chat flow: a text content plus a view type that the list
 * adapter reads through itemType.
 */
package app.welvovik.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class AddPetBean:MultiItemEntity {
    val content: String

    /**
     * Delegates with type 0 (ITEM_PET_DOCTOR_TEXT), so AddPetBean("hi").itemType is 0.
     */
    constructor(content: String) : this(0, content)

    private val type: Int

    constructor(type: Int,content: String) { this.content = content
        this.type=type
    }

    companion object{

        /**
         * The codes are not declared in numeric order (0 text, 2 options, 1 variety), but together
         * they use each value from 0 to 18 exactly once, so no two row kinds share a view type.
         */
        const val ITEM_PET_DOCTOR_TEXT=0//宠物科普医生：文本
        const val ITEM_PET_DOCTOR_OPTIONS=2//宠物科普医生：选项
        const val ITEM_PET_DOCTOR_VARIETY=1//宠物科普医生：品种
        const val ITEM_MY_ENTRE_PET_BREED=3//我的输入文本：品种
        const val ITEM_PET_DOCTOR_CAT_DOG=4//宠物科普医生：猫咪科普
        const val ITEM_PET_NAME=5//我的设置文本：名字

        const val ITEM_PET_GENDER=6//我的设置文本：性别
        const val ITEM_PET_GENDER_OPTIONS=7//选项：性别
        const val ITEM_MY_ANSWER_GENDER=8//我的答案：性别


        const val ITEM_PET_DOCTOR_WEIGHT=9//科普：体重
        const val ITEM_PET_DOCTOR_WEIGH_OPTIONS=10//选项：体重
        const val ITEM_MY_ANSWER_PET_WEIGH=11//我的答案：体重


        const val ITEM_PET_DOCTOR_DATE_OF_BIRTH=12//科普：出生日期
        const val ITEM_PET_DOCTOR_DATE_OF_BIRTH_OPTIONS=13//选项：出生日期
        const val ITEM_MY_ANSWER_PET_DATE_OF_BIRTH=14//我的答案：出生日期

        const val ITEM_PET_PROFILE_CREATED=15//科普：档案创建
        const val ITEM_PET_PROFILE_CREATED_OPTIONS=16//选项：档案创建

        const val ITEM_PET_CONSULT=17 //宠物问诊
        const val ITEM_PET_CONSULTATION_CONTENT=18 //宠物问诊内容


    }
    override val itemType: Int get() {
       return  type
    }

}
