/*
 * Gives each page a typed view binding. createBinding builds it in onCreateView, and its root
 * becomes the fragment's view. The hooks then run in onViewCreated, once that view exists.
 */
package com.obraren.tool.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base page: shows the binding's root, then runs initView and initData.
 */
abstract class AbstractFragment<VB : ViewBinding> : Fragment() {

    /**
     * It is replaced each time the view is recreated, and reading it before the first onCreateView
     * throws.
     */
    lateinit var binding: VB
        protected set

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun initView() {}

    open fun initData() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // container is passed so the binding can take the parent's layout params. The binding must
        // not attach itself, because the fragment manager adds the returned view.
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
