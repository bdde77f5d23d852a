package app.welvovik.listener;

/**
 *    Desc   : Skeleton Screen 的显示与隐藏
 */
public interface SkeletonScreen {

    void show();

    void hide();
}
