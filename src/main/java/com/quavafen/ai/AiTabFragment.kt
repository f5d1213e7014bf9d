/*
 * Builds a prompt screen where the user picks keywords, a style and a size, then starts image
 * generation or is sent to a web page. initView sets up three RecyclerView adapters over lists the
 * fragment owns, plus a character counter. initData fills those lists from view model LiveData and
 * listens on the event bus. styleIndex and resolutionIndex hold the selected positions, and each
 * adapter's convert compares the bound position with them to draw the selection, so every
 * selection change triggers notifyDataSetChanged. The generate button, wired in updateVipState,
 * checks the input and VIP state before either opening a page or routing onward with the chosen
 * values.
 */
package com.quavafen.ai

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.ai.databinding.FragmentAiTabBinding
import com.quavafen.ai.model.AIViewModel
import com.quavafen.ai.model.bean.ResolutionBean
import com.quavafen.ai.model.bean.StyleBean
import com.quavafen.template.StringDecoder
import com.quavafen.wallpaper.utils.PageLauncher
import com.tools.base.ui.GridSpaceDecoration
import com.tools.base.utils.StatUtils
import com.obraren.tool.base.ext.gone
import com.obraren.tool.base.ext.setShapeBackground
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.PrefsUtils
import unnamed.UrlHelper
import unnamed.VipManager

/**
 * The Route annotation registers this fragment under this path, so ARouter can build it elsewhere
 * without a direct class reference.
 */
@Route(path = "/ai/createFragment")
class AiTabFragment : AbstractFragment<FragmentAiTabBinding>() {

    /**
     * The viewModels delegate creates the AIViewModel lazily on first access and scopes it to this
     * fragment.
     */
    private val viewModel by viewModels<AIViewModel>()

    private lateinit var keywordAdapter: BaseQuickAdapter<String, BaseViewHolder>
    /**
     * This list is handed to the adapter by reference, so the adapter reads the list itself and
     * every change needs a notify call to redraw.
     */
    private val keywords = mutableListOf<String>()

    private lateinit var resolutionAdapter: BaseQuickAdapter<ResolutionBean, BaseViewHolder>
    private val resolutions = mutableListOf<ResolutionBean>()

    private lateinit var styleAdapter: BaseQuickAdapter<StyleBean, BaseViewHolder>
    private val styles = mutableListOf<StyleBean>()

    /**
     * Selected positions start at 0, so the first style and the first size are selected by
     * default, and the reset signal in initData sets them back to 0.
     */
    private var styleIndex = 0
    private var resolutionIndex = 0

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentAiTabBinding {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return FragmentAiTabBinding.inflate(inflater, container, false)
    }

    /**
     * All three adapters are lateinit fields, so any observer or click that notifies them before
     * this runs would throw.
     */
    override fun initView() {
        initKeyword()
        initStyleList()
        initResolutionList()
        initTextCounter()
        // updateVipState also installs the generate button's click listener, so without this call
        // the button does nothing until an event bus signal arrives.
        updateVipState()
    }

    private fun initKeyword() {
        keywordAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.ai_item_keyword,
            keywords
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.keyword, item)
            }
        }
        keywordAdapter.setOnItemClickListener(this::onKeywordClicked)
        binding.rvKeyword.apply {
            adapter = keywordAdapter
            // ROW with WRAP lays the keyword chips left to right and starts a new line when a row
            // fills.
            layoutManager = FlexboxLayoutManager(requireContext()).apply {
                this.flexDirection = FlexDirection.ROW
                this.flexWrap = FlexWrap.WRAP
            }
        }
    }

    override fun initData() {
        // Each emission replaces the whole keyword list rather than appending to it.
        viewModel.keywordLiveData().observe(this) {
            keywords.clear()
            keywords.addAll(it)
            keywordAdapter.notifyDataSetChanged()
        }
        viewModel.loadKeywords()
        // Either list in the config may be null; a null list keeps the current items, while a
        // non-null list, even an empty one, replaces them.
        viewModel.configLiveData().observe(this) {
            it.resolutionList?.let {
                resolutions.clear()
                resolutions.addAll(it)
                resolutionAdapter.notifyDataSetChanged()
            }
            it.styleList?.let {
                styles.clear()
                styles.addAll(it)
                styleAdapter.notifyDataSetChanged()
            }
        }
        viewModel.loadConfig()
        // The string payload is ignored; any post on this channel only refreshes the VIP display.
        EventBus.observeString(StringDecoder.decode(""), this) {
            updateVipState()
        }
        // Every int posted here refreshes the VIP display, and only the value 1 also clears the
        // form.
        EventBus.observeInt(StringDecoder.decode(""), this) {
            updateVipState()
            // A value of 1 resets the prompt and both selections
            if (it == 1) {
                // Clearing the text also fires the TextWatcher, so the counter drops to 0.
                binding.etPrompt.setText("")
                styleIndex = 0
                resolutionIndex = 0
                styleAdapter.notifyDataSetChanged()
                resolutionAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun onKeywordClicked(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The current prompt is trimmed first, so trailing spaces do not pile up between appended
        // keywords.
        val oldText = binding.etPrompt.text.toString().trim()
        // The separator is added only when text already exists: an empty prompt plus "cat" gives
        // "cat", while "dog" plus "cat" gives "dog", the separator, then "cat".
        val newText =
            "$oldText${if (oldText.isEmpty()) "" else StringDecoder.decode("")}${keywords[position]}"
        binding.etPrompt.apply {
            setText(newText)
            // Moving the caret to the end lets the user keep typing after the appended keyword.
            setSelection(newText.length)
        }
    }

    private fun initStyleList() {
        styleAdapter =
            object : BaseQuickAdapter<StyleBean, BaseViewHolder>(R.layout.ai_item_style, styles) {
                override fun convert(holder: BaseViewHolder, item: StyleBean) {
                    holder.setText(R.id.tv_style, item.desc)
                    // A nonzero imageRes on the bean takes priority; otherwise the type is mapped
                    // through the when, and any unmatched type falls back to the wash painting
                    // drawable.
                    val imageResId = if (item.imageRes != 0) {
                        item.imageRes
                    } else {
                        when (item.type) {
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_realistic_style
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_monster_style
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_portraiture
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_sci_fi_style
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_dark_style
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_illustration
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_japanese_anime
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_cyberpunk
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_oil_painting
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_concept_art
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_watercolour
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_game_cartoon_drawing
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_style_25d
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_thick_paint_style
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_black_white_sketch
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_impressionism
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_paper_cut_style
                            StringDecoder.decode("") -> R.drawable.icon_ai_style_wash_painting
                            else -> R.drawable.icon_ai_style_wash_painting
                        }
                    }
                    // Writing the resolved id back to the bean lets later binds skip the lookup,
                    // and onGenerateClick reads this field as a navigation extra.
                    item.imageRes = imageResId
                    holder.setImageResource(R.id.iv_style, imageResId)
                    // Only the row whose position equals styleIndex gets the selected text color
                    // and the visible selection overlay; every other row is set back explicitly,
                    // because view holders are reused.
                    if (holder.adapterPosition == styleIndex) {
                        holder.setTextColor(
                            R.id.tv_style,
                            Color.parseColor(StringDecoder.decode(""))
                        )
                        holder.setVisible(R.id.view_selected, true)
                    } else {
                        holder.setTextColor(
                            R.id.tv_style,
                            Color.parseColor(StringDecoder.decode(""))
                        )
                        holder.setVisible(R.id.view_selected, false)
                    }
                }
            }
        styleAdapter.setOnItemClickListener(this::onStyleClicked)
        binding.rvStyle.apply {
            adapter = styleAdapter
            // Three columns, matching the span count given to GridSpaceDecoration; the dimension
            // floats are cut down to whole pixels by toInt.
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(
                GridSpaceDecoration(
                    3,
                    this.context.resources.getDimension(com.quavafen.wallpaper.R.dimen.base_dp_8).toInt(),
                    this.context.resources.getDimension(com.quavafen.wallpaper.R.dimen.base_dp_8).toInt(),
                    this.context.resources.getDimension(com.quavafen.wallpaper.R.dimen.base_dp_12).toInt()
                )
            )
        }
    }

    private fun onStyleClicked(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // A full refresh repaints both the old and the new selected cell, since only convert
        // applies the highlight.
        styleIndex = position
        styleAdapter.notifyDataSetChanged()
    }

    private fun initResolutionList() {
        resolutionAdapter =
            object :
                BaseQuickAdapter<ResolutionBean, BaseViewHolder>(R.layout.ai_item_size, resolutions) {
                override fun convert(holder: BaseViewHolder, item: ResolutionBean) {
                    // The first three sizes get fixed aspect ratios
                    if (holder.adapterPosition == 0) {
                        // The ratio is assigned during binding, so a size gets its ratio only
                        // after its row has been bound. Rows from position 3 on keep whatever
                        // ratio the bean already carries; for example, position 1 yields 0.75.
                        item.ratio = 1f
                    } else if (holder.adapterPosition == 1) {
                        item.ratio = 3f / 4f
                    } else if (holder.adapterPosition == 2) {
                        item.ratio = 1.34f
                    }
                    holder.setText(R.id.tv_size, item.desc)
                    // The selected size gets one text color and shape background, and the others
                    // get a second set, applied in both branches so reused holders never keep a
                    // stale look.
                    if (holder.adapterPosition == resolutionIndex) {
                        holder.setTextColor(R.id.tv_size, Color.parseColor(StringDecoder.decode("")))
                        holder.getView<View>(R.id.tv_size)
                            .setShapeBackground(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                    } else {
                        holder.setTextColor(R.id.tv_size, Color.parseColor(StringDecoder.decode("")))
                        holder.getView<View>(R.id.tv_size)
                            .setShapeBackground(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                    }
                }
            }
        resolutionAdapter.setOnItemClickListener(this::onResolutionClicked)
        binding.rvSize.apply {
            adapter = resolutionAdapter
            layoutManager = GridLayoutManager(requireContext(), 3)
            addItemDecoration(
                GridSpaceDecoration(
                    3,
                    this.context.resources.getDimension(com.quavafen.wallpaper.R.dimen.base_dp_8).toInt(),
                    this.context.resources.getDimension(com.quavafen.wallpaper.R.dimen.base_dp_8).toInt(),
                    this.context.resources.getDimension(com.quavafen.wallpaper.R.dimen.base_dp_12).toInt()
                )
            )
        }
    }

    private fun initTextCounter() {
        binding.etPrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The count uses the raw text length, including spaces, while onGenerateClick
                // trims the prompt, so the two can differ.
                binding.tvCount.text = "${binding.etPrompt.text.length}"
            }

        })
    }

    private fun onResolutionClicked(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The adapter parameter is the same instance as resolutionAdapter, since that is the
        // adapter this listener was registered on.
        resolutionIndex = position
        adapter.notifyDataSetChanged()
    }

    fun reset() {

    }

    /**
     * Called on pager-hosted fragments when their page's visibility changes; a page-show event is
     * logged only when the page becomes visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            StatUtils.trackPageShow(StringDecoder.decode(""))
        }
    }

    /**
     * The steps run in order: log the click, stop if either config list is empty, stop if the
     * trimmed prompt is blank, then either open a web page or route onward. trackViewOnClick is
     * called on every exit path so the click is recorded whichever branch runs.
     */
    private fun onGenerateClick(view: View) {
        StatUtils.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        if (resolutions.isEmpty() || styles.isEmpty()) {
            ToastUtils.showShort(StringDecoder.decode(""))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        val prompt = binding.etPrompt.text.toString().trim()
        if (prompt.isEmpty()) {
            ToastUtils.showShort(StringDecoder.decode(""))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        } else {
            // VIP users always reach the generation route; non-VIP users reach it only while the
            // stored integer is 0 or lower, otherwise the web page opens instead.
            if (!VipManager.isVip() && PrefsUtils.getInt(StringDecoder.decode("")) > 0) {
                PageLauncher.open(
                    requireContext(),
                    UrlHelper.getUrl(StringDecoder.decode(""), null),
                    true
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } else {
                // imageRes and ratio come from values written by the adapters' convert, so they
                // reflect what was set when the selected rows were last bound.
                ARouter.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), prompt)
                    .withString(StringDecoder.decode(""), styles[styleIndex].type)
                    .withString(StringDecoder.decode(""), resolutions[resolutionIndex].type)
                    .withInt(StringDecoder.decode(""), styles[styleIndex].imageRes)
                    .withFloat(StringDecoder.decode(""), resolutions[resolutionIndex].ratio)
                    .navigation()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    /**
     * There are three states: VIP hides the tip and removes the button drawable; non-VIP with a
     * stored integer above 0 hides the tip and shows the VIP icon at the start; any other case
     * shows the tip. Each state also sets its own text color.
     */
    private fun updateVipState() {
        if (VipManager.isVip()) {
            binding.viewTip.gone()
            binding.tvCreate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding.tvCreate.setTextColor(Color.parseColor(StringDecoder.decode("")))
        } else if (PrefsUtils.getInt(StringDecoder.decode("")) > 0) {
            binding.viewTip.gone()
            binding.tvCreate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_ai_vip,
                0,
                0,
                0
            )
            binding.tvCreate.setTextColor(Color.parseColor(StringDecoder.decode("")))
        } else {
            binding.viewTip.setVisibility(View.VISIBLE)
            binding.tvCreate.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding.tvCreate.setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
        // Setting the listener on every call replaces the previous one, so the button always has
        // exactly one handler.
        binding.btnCreate.setOnClickListener(this::onGenerateClick)
    }

}
