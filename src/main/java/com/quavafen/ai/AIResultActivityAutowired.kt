/*
 * Copies routing extras from the activity's intent into its @Autowired fields. inject casts the
 * given object to AIResultActivity and reads the three strings from the extras bundle. It reads
 * placeholderId and ratio with their current values as defaults, so a missing key leaves each
 * field as it was.
 */
package com.quavafen.ai

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.template.StringCodec

class `AIResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as AIResultActivity
        // The Elvis fallback covers a null extras bundle, so prompt keeps its current value when
        // the activity starts without extras.
        substitute.prompt =
            substitute.intent.extras?.getString(StringCodec.decode(""), substitute.prompt)
                    ?: substitute.prompt
        substitute.styleName =
            substitute.intent.extras?.getString(StringCodec.decode(""), substitute.styleName)
                    ?: substitute.styleName
        substitute.modelName =
            substitute.intent.extras?.getString(StringCodec.decode(""), substitute.modelName)
                    ?: substitute.modelName
        substitute.placeholderId = substitute.intent.getIntExtra(
            StringCodec.decode(""),
            substitute.placeholderId
        )
        substitute.ratio =
            substitute.intent.getFloatExtra(StringCodec.decode(""), substitute.ratio)
    }
}
