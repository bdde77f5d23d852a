package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

/**
 * 收藏地址契约接口
 * 用于定义收藏相关的Presenter和View的接口
 */
class FavoriteContract {
    
    /**
     * View接口：收藏页面的视图操作
     */
    interface View : BaseView<Presenter> {
        /**
         * 显示加载状态
         */
        fun showLoading()
        
        /**
         * 隐藏加载状态
         */
        fun dismissLoading()
        
        /**
         * 获取收藏列表成功
         * @param result 接口返回的数据
         */
        fun getFavoriteLocationListSuccess(result: String)
        
        /**
         * 获取收藏列表失败
         */
        fun getFavoriteLocationListFailure()

        /**
         * 收藏成功
         */
        fun favoriteLocationSuccess(result: String)
        
        /**
         * 收藏失败
         */
        fun favoriteLocationFailure()

        /**
         * 删除收藏成功
         */
        fun deleteFavoriteLocationSuccess(result: String)
        
        /**
         * 删除收藏失败
         */
        fun deleteFavoriteLocationFailure()
    }
    
    /**
     * Presenter接口：收藏页面的业务逻辑
     */
    interface Presenter : BasePresenter {
        /**
         * 获取收藏列表
         * @param page 页码
         * @param limit 每页数量
         */
        fun getFavoriteLocationList(page: Int, limit: Int, deviceBindingId: Int, fromType: Int = 1)
        
        /**
         * 收藏
         * @param placemark 地址名称
         * @param location 经纬度
         * @param address 详细地址
         * @param content 地址描述
         * @param fromType 来源
         * @param deviceBindingId 绑定设备ID
         * @param travelId 收藏行程id
         */
        fun favoriteLocation(
            placemark: String,
            location: String,
            address: String,
            content: String,
            imageUrl: String,
            title: String,
            fromType: Int = 1,
            deviceBindingId: Int,
            travelId: Int
        )

        /**
         * 删除收藏
         * @param locationIds 收藏 ID
         */
        fun deleteFavoriteLocation(locationIds: String)
    }
}
