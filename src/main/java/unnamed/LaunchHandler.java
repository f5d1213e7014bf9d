package unnamed;

import android.content.Context;

public interface LaunchHandler {

    /**
     * 设置下一个处理
     *
     * @param handler 下一个处理
     */
    void setNextLaunchHandle(LaunchHandler handler);

    /**
     * 获取下一个处理
     *
     * @return 下一个处理
     */
    LaunchHandler getNextLaunchHandle();

    /**
     * @param context 上下文
     * @param url 链接
     * @return 是否处理
     */
    boolean doLaunch(Context context, String url);

}
