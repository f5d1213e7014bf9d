/*
 * Runs one AI image generation and lets the user save what it returns. initView shows a blurred
 * placeholder inside the ratio-sized frame. initData then observes the view model's result
 * LiveData and calls generate with the routed prompt, style and model. onResultLoaded either puts
 * the Base64 image into ivResult and keeps it in resultBean, or, when the image is empty, shows a
 * toast and unlocks exit. Saving first goes through the permission flow, then writes the file on a
 * worker thread and sets exitAllowed, which onBackPressed reads to choose between leaving and an
 * exit confirmation dialog.
 */
package com.quavafen.ai

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.rn.io.utils.TimestampStore
import com.quavafen.ai.databinding.ActivityAiresultBinding
import com.quavafen.ai.model.AIViewModel
import com.quavafen.ai.model.bean.AiResultBean
import com.quavafen.template.StringCodec
import com.quavafen.wallpaper.realpage.dialog.NormalDialog
import com.quavafen.wallpaper.utils.ImageFileUtils
import com.quavafen.wallpaper.utils.PermissionHelper
import com.tools.base.utils.StatUtils
import com.tools.base.utils.SwitchUtils
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.base.ext.hide
import com.obraren.tool.core.bus.AppBus
import com.obraren.tool.utils.PrefsUtils
import com.obraren.tool.utils.StatusBarUtils
import com.obraren.tool.utils.TaskExecutor
import java.io.File
import unnamed.DialogListener

/**
 * AI 生成结果页面。
 *
 * 功能：
 * - 展示 Base64 图片结果
 * - 提供保存按钮（先检查权限）
 * - 保存成功后允许主动退出页面
 */
@Route(path = "/ai/resultActivity")
class AIResultActivity : AbstractActivity<ActivityAiresultBinding>() {

    /**
     * viewModels() scopes this instance to the activity, so it lives as long as the activity does,
     * across configuration changes.
     */
    private val viewModel: AIViewModel by viewModels()

    /** 图片宽高比 */
    @Autowired
    @JvmField
    var ratio: Float = 0f

    /** 预览图资源 ID，以模糊效果展示 */
    @Autowired
    @JvmField
    var placeholderId: Int = 0

    /**
     * Passed to generate together with styleName and modelName; the injector class fills all three
     * from intent extras and keeps the empty default when an extra is absent.
     */
    @Autowired
    @JvmField
    var prompt: String = ""

    @Autowired
    @JvmField
    var styleName: String = ""

    @Autowired
    @JvmField
    var modelName: String = ""

    /** 当前加载的结果，用于保存 */
    private var resultBean: AiResultBean? = null

    /** 为 true 时返回键直接退出，否则弹出退出确认弹窗 */
    private var exitAllowed = false

    override fun createBinding(inflater: LayoutInflater): ActivityAiresultBinding {
        return ActivityAiresultBinding.inflate(inflater)
    }

    /**
     * The blurred placeholder stays in ivResult until onResultLoaded loads the real image into the
     * same view.
     */
    override fun initView() {
        StatusBarUtils.setLightMode(this, false)

        // 设置宽高比
        binding.ratioView.setRatio(ratio)

        // 显示模糊的预览图
        Glide.with(this)
            .load(placeholderId)
            .apply(RequestOptions.bitmapTransform(jp.wasabeef.glide.transformations.BlurTransformation(10, 3)))
            .into(binding.ivResult)

        setupClickListeners()

        // 曝光统计
        StatUtils.trackPageShow(StringCodec.decode(""))
    }



    /**
     * The observer is bound to this activity's lifecycle, and null results are dropped before
     * onResultLoaded.
     */
    override fun initData() {
        // 观察结果回调
        viewModel.resultLiveData().observe(this) { result ->
            result?.let { onResultLoaded(it) }
        }
        // 发起生成请求
        viewModel.generate(prompt, styleName, modelName)

        // 累计进入次数
        PrefsUtils.putInt(
            StringCodec.decode(""),
            PrefsUtils.getInt(StringCodec.decode("")) + 1
        )

        // 重置生成状态
        AppBus.post(StringCodec.decode(""), 0)
    }

    fun onEmptyEvent() {
    }

    /**
     * 结果加载完成后隐藏 LoadingView，展示图片。
     */
    private fun onResultLoaded(bean: AiResultBean) {
        // TextUtils.isEmpty treats both null and "" as a failed generation; resultBean then stays
        // null, so a later save task finds no bean and returns early.
        if (TextUtils.isEmpty(bean.imageBase64)) {
            ToastUtils.showShort(StringCodec.decode(""))
            // 生成失败，不阻止退出
            exitAllowed = true
            // The failure path posts 0 on the bus, while the success path below posts 1.
            AppBus.post(StringCodec.decode(""), 0)
            return
        }

        // Stored only after the emptiness check, so the bean that saveImageAsync reads always
        // carries a non-empty image string.
        resultBean = bean

        // 加载 Base64 图片
        Glide.with(this)
            .load(StringCodec.decode("") + bean.imageBase64)
            .into(binding.ivResult)

        // 隐藏 Loading 视图
        binding.loadingView.hide()

        // 标记本次生成成功
        AppBus.post(StringCodec.decode(""), 1)
    }

    /**
     * Back and close both go through onBackPressed, so both follow exitAllowed; save goes through
     * the permission flow rather than writing directly.
     */
    private fun setupClickListeners() {
        // 返回按钮
        binding.btnBack.setOnClickListener {
            // 埋点：点击返回按钮
            StatUtils.trackClick(
                StringCodec.decode(""),
                StringCodec.decode("")
            )
            onBackPressed()
        }

        // 保存按钮
        binding.btnSave.setOnClickListener {
            // 埋点：用户点击保存
            StatUtils.trackClick(
                StringCodec.decode(""),
                StringCodec.decode("")
            )

            requestStoragePermission()
        }

        // 关闭按钮，与返回键行为一致
        binding.btnClose.setOnClickListener {
            StatUtils.trackClick(
                StringCodec.decode(""),
                StringCodec.decode("")
            )
            onBackPressed()
        }
    }


    /**
     * 检查权限：
     * - 已授权：直接保存
     * - 之前拒绝过：引导跳转系统设置页
     * - 首次请求：触发系统权限弹窗
     */
    private fun requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                StringCodec.decode("")
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // 已有权限
            saveImageAsync()
            return
        }

        // Both request callbacks below record a timestamp under a key decoded from the same string
        // that is read here, so after the first answer, either way, a later tap without the
        // permission goes straight to the settings dialog.
        val wasDenied = TimestampStore.get(StringCodec.decode("")) > 0L
        if (wasDenied) {
            // 之前拒绝过，展示引导弹窗
            showSettingsDialog()
            return
        }

        // 首次请求权限
        StatUtils.trackPermission(StringCodec.decode(""), StringCodec.decode(""))
        // Each callback records the timestamp before it acts, which is what stops a second system
        // prompt.
        PermissionHelper.request(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                TimestampStore.record(StringCodec.decode(""))
                saveImageAsync()
                // 埋点：用户选择「允许」
                StatUtils.trackPermission(StringCodec.decode(""), StringCodec.decode(""))
            }

            override fun onDenied() {
                TimestampStore.record(StringCodec.decode(""))
                showSettingsDialog()
                // 埋点：用户选择「拒绝」
                StatUtils.trackPermission(StringCodec.decode(""), StringCodec.decode(""))
            }
        })
    }

    /**
     * 异步保存图片文件。
     */
    private fun saveImageAsync() {
        // The bean is read on the worker thread; if no successful result has arrived, the task
        // ends without writing, toasting or unlocking exit.
        TaskExecutor.execute({
            val bean = resultBean ?: return@execute
            // The name is the current millisecond count followed by a decoded suffix; for example,
            // a time of 123456 ms gives "123456" plus that suffix.
            val fileName = System.currentTimeMillis().toString() +
                    StringCodec.decode("")
            val dirPath = PathUtils.getExternalPicturesPath() +
                    File.separator +
                    StringCodec.decode("")

            // 保存图片文件
            ImageFileUtils.saveBase64(
                bean.imageBase64.toString(),
                fileName,
                dirPath
            )

            // Built from the same dirPath and fileName that were passed to saveBase64, so the
            // broadcast points at the file just written.
            val savedFile = File(dirPath + File.separator + fileName)
            broadcastSavedFile(savedFile)
            ToastUtils.showShort(StringCodec.decode(""))

            // 保存成功后允许退出
            exitAllowed = true
        })
    }

    /**
     * 发送携带新保存文件 Uri 的广播。
     */
    private fun broadcastSavedFile(file: File) {
        val uri = Uri.fromFile(file)
        val intent = Intent().apply {
            action = StringCodec.decode("")
            data = uri
        }
        Utils.getApp().sendBroadcast(intent)
    }

    /**
     * 返回键拦截：未允许退出时弹出退出确认弹窗，否则直接退出。
     */
    override fun onBackPressed() {
        // exitAllowed becomes true only after an empty result or a finished save, so until then
        // the back key, the back button and close all open the exit dialog.
        if (exitAllowed) {
            super.onBackPressed()
        } else {
            showExitDialog()
        }
    }

    /**
     * 退出确认弹窗
     */
    private fun showExitDialog() {
        val dialog = DownloadTipsDialog(this, "")
        dialog.setMessage(StringCodec.decode(""))
        dialog.setTitle(StringCodec.decode(""))
        dialog.setButtonText(StringCodec.decode(""))
        dialog.setListener(object : DialogListener {
            override fun onCloseClick() {}

            // 留在页面继续操作
            override fun onPrimaryClick() {
                // 埋点：留在页面
                StatUtils.trackDialogClick(
                    StringCodec.decode(""),
                    StringCodec.decode("")
                )
            }

            // Calls finish directly rather than onBackPressed, so the page closes even while
            // exitAllowed is false.
            override fun onSecondaryClick() {
                // 埋点：确认退出
                StatUtils.trackDialogClick(
                    StringCodec.decode(""),
                    StringCodec.decode("")
                )
                finish()
            }
        })
        dialog.show()
    }

    /**
     * 权限被拒绝后，展示引导弹窗，点击后跳转系统设置页。
     */
    private fun showSettingsDialog() {
        val dialog = NormalDialog(this, StringCodec.decode(""))
        // Either switch on its own hides the guide image; it is shown only when both are off.
        val skipGuideImage = SwitchUtils.isGuideImageOff() || SwitchUtils.isGuideImageBlocked()
        if (!skipGuideImage) {
            dialog.setImage(R.drawable.bg_dialog_no_permission)
        }
        dialog.setMessage(StringCodec.decode(""))
        dialog.setTitle(StringCodec.decode(""))
        dialog.setButtonText(StringCodec.decode(""))
        dialog.setListener(object : DialogListener {
            override fun onCloseClick() {}

            override fun onSecondaryClick() {}

            // Opens this app's details page in system settings, where the user can grant the
            // permission by hand.
            override fun onPrimaryClick() {
                val intent = IntentUtils.getLaunchAppDetailsSettingsIntent(packageName)
                startActivityForResult(intent, 666)
            }
        })
        dialog.show()
    }
}
