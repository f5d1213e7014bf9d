/*
 * Plain holders for the AI server's answers. ratio and imageRes start at 0, are mutable, and
 * AIViewModel leaves them at that value.
 */
package com.quavafen.ai.model.bean

class AiResultBean(val imageBase64: String?)

class ResolutionBean(val desc: String, val type: String, var ratio: Float = 0f)

class StyleBean(val desc: String, val type: String, var imageRes: Int = 0)

class AiConfigBean(val resolutionList: List<ResolutionBean>?, val styleList: List<StyleBean>?)
