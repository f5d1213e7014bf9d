/*
 * Gives each screen a typed view binding and a fixed startup. Subclasses supply createBinding and
 * override the hooks they need, and all of it happens inside onCreate once the content view is
 * set.
 */
package com.obraren.tool.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Base screen: injects ARouter's extras, shows the binding's root, then runs
 * initView, initData and onPageReady in that order.
 */
abstract class AbstractActivity<VB : ViewBinding> : FragmentActivity() {

    /**
     * It is set in onCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        protected set

    abstract fun createBinding(inflater: LayoutInflater): VB

    open fun initView() {}

    open fun initData() {}

    open fun onPageReady() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any hook, so fields filled from the route's extras are already set
        // when initView runs.
        ARouter.getInstance().inject(this)
        binding = createBinding(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
        onPageReady()
    }
}
