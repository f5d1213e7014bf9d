/*
 * Gives components one place to look up each other's service interfaces by route path. Each typed
 * getter passes a path from StringCipher.decryptString to getProvider. getProvider asks ARouter
 * for that provider once and keeps the result in a map keyed by path. getReportProvider and
 * getStepProvider substitute an empty implementation when the lookup yields null, so their callers
 * always get an object, while the other getters may return null.
 */
package com.obraren.tool.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.template.StringCipher;

import java.util.HashMap;

import unnamed.AppManageProvider;
import unnamed.ChannelProvider;
import unnamed.CommonParamsProvider;
import unnamed.FileMasterProvider;
import unnamed.FloatWindowProvider;
import unnamed.MailProvider;
import unnamed.ReportListener;
import unnamed.ReportProvider;
import unnamed.StepProvider;
import unnamed.TimeManageProvider;
import unnamed.VendorProvider;

/**
 * 统一管理组件化的接口，以便于其它组件使用
 */
public class RouterProviderManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile RouterProviderManager instance;

    /**
     * Cache of looked-up providers keyed by route path; it can hold null values, which later
     * lookups return without asking ARouter again.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    public static RouterProviderManager getInstance() {
        if (instance == null) {
            synchronized (RouterProviderManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new RouterProviderManager();
                }
            }
        }
        return instance;
    }

    @Nullable
    public VendorProvider getVendorProvider() {
        return getProvider(StringCipher.decryptString(""));
    }

    @Nullable
    public ChannelProvider getChannelProvider() {
        return getProvider(StringCipher.decryptString(""));
    }

    @Nullable
    public CommonParamsProvider getCommonParamsProvider() {
        return getProvider(StringCipher.decryptString(""));
    }

    /**
     * 按路由路径获取组件接口，获取过的结果会被缓存
     */
    public <T extends IProvider> T getProvider(String providerPath) {
        // A null or empty path returns null without touching ARouter or the cache.
        if (TextUtils.isEmpty(providerPath)) {
            return null;
        }

        // Uses containsKey rather than a null check, so a path that navigated to null is also
        // served from the cache.
        if (providers.containsKey(providerPath)) {
            return (T) providers.get(providerPath);
        }

        IProvider provider = null;
        try {
            provider = (IProvider) ARouter.getInstance().build(providerPath).navigation();
            providers.put(providerPath, provider);
        } catch (Exception e) {
            // On an exception nothing is cached, so the next call with the same path asks ARouter
            // again; this call returns null.
            e.printStackTrace();
        }
        return (T) provider;
    }

    @Nullable
    public FloatWindowProvider getFloatWindowProvider() {
        return getProvider(StringCipher.decryptString(""));
    }

    @Nullable
    public ReportProvider getReportProvider() {
        // 若是实现组件，则返回实现的对象，否则返回一个空对象
        final ReportProvider reportProvider = getProvider(StringCipher.decryptString(""));
        if (reportProvider != null) {
            return reportProvider;
        }
        // No-op fallback, newly created on each call, used when no report component resolves.
        return new ReportProvider() {
            @Override
            public void register(Context context, ReportListener listener) {
            }

            @Override
            public void unregister() {
            }

            @Override
            public void init(Context context) {

            }
        };
    }

    @Nullable
    public AppManageProvider getAppManageProvider() {
        return getProvider(StringCipher.decryptString(""));
    }

    @Nullable
    public StepProvider getStepProvider() {
        // 若是实现组件，则返回实现的对象，否则返回一个空对象
        final StepProvider stepProvider = getProvider(StringCipher.decryptString(""));
        if (stepProvider != null) {
            return stepProvider;
        }
        return new StepProvider() {
            @Override
            public void start(Context context) {

            }

            @Override
            public void init(Context context) {

            }
        };
    }

    @Nullable
    public MailProvider getMailProvider() {
        return getProvider(StringCipher.decryptString(""));
    }

    @Nullable
    public FileMasterProvider getFileMasterProvider() {
        return getProvider(StringCipher.decryptString(""));
    }

    @Nullable
    public TimeManageProvider getTimeManageProvider() {
        return getProvider(StringCipher.decryptString(""));
    }
}
