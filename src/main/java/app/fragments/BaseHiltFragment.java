package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import be.c_2;

import com.zalbedex.base.BaseFragment;
import com.zalbedex.ui.topics.TopicsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment<VB extends h2.a_2> extends BaseFragment<VB>
        implements be.b_2 {
    private ContextWrapper baseContext;
    private boolean contextCreated;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void ensureContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.Z(), this);
            contextCreated = vd.a_2.a(super.Z());
        }
    }

    @Override
    public void V0(Activity activity) {
        super.V0(activity);
        ContextWrapper wrappedContext = baseContext;
        c_2.d(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void W0(Context context) {
        super.W0(context);
        ensureContext();
        inject();
    }

    /**
     * Returns the component manager, creating it once.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context Z() {
        // No context to wrap until one is attached, unless the flag is set.
        if (super.Z() == null && !contextCreated) {
            return null;
        }
        ensureContext();
        return baseContext;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((TopicsFragmentInjector) k()).inject((TopicsFragment) be.d_2.a(this));
        }
    }

    /**
     * Returns an inflater that uses the component context.
     */
    @Override
    public LayoutInflater i1(Bundle savedInstanceState) {
        LayoutInflater cached = super.i1(savedInstanceState);
        return cached.cloneInContext(FragmentComponentManager.createContextWrapper(cached, this));
    }

    /**
     * Creates the component manager; subclasses may override it.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yd.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k() {
        return getComponentManager().k();
    }
}
