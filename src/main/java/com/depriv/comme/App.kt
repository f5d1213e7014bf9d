/*
 * Starts the app's libraries once per process: the utility library, the router with two route
 * groups added by hand, and analytics that report to the server's /sa path.
 */
package com.depriv.comme

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.blankj.utilcode.util.Utils
import com.quavafen.ai.`ARouter$$Group$$ai`
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import unnamed.UrlHelper

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // This must run before the analytics start below, because UrlHelper.host reads its string
        // through Utils.getApp.
        Utils.init(this)
        ARouter.init(this)
        // the route groups that ARouter's dex scan finds on a device
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$arouter`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$ai`())
        SensorsDataAPI.startWithConfigOptions(this, SAConfigOptions(UrlHelper.host() + "/sa"))
    }
}
