/*
 * Registers the two paths of group ai, a fragment and an activity, into the map ARouter passes in,
 * and App adds this group at startup.
 */
package com.quavafen.ai

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

/** The app's route group "ai", written as ARouter's processor writes it (kapt can't run it here). */
class `ARouter$$Group$$ai` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // Each map key must equal the path inside its meta, and the path's first segment must be
        // the group name "ai" for ARouter to resolve it.
        atlas["/ai/createFragment"] = RouteMeta.build(
            RouteType.FRAGMENT, AiTabFragment::class.java, "/ai/createFragment", "ai", null, -1, Int.MIN_VALUE
        )
        atlas["/ai/resultActivity"] = RouteMeta.build(
            RouteType.ACTIVITY, AIResultActivity::class.java, "/ai/resultActivity", "ai", null, -1, Int.MIN_VALUE
        )
    }
}
