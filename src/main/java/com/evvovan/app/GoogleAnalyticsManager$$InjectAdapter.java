/*
 * Dagger binding that builds GoogleAnalyticsManager by constructor injection. attach asks the
 * Linker for the application-scoped Context and the LoginManager bindings, getDependencies reports
 * the same two, and get passes their values to the constructor, so attach must run before get.
 */
package com.evvovan.app;

import android.content.Context;

import com.evvovan.login.LoginManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GoogleAnalyticsManager$$InjectAdapter extends Binding<GoogleAnalyticsManager>
        implements Provider<GoogleAnalyticsManager>
{
    public GoogleAnalyticsManager$$InjectAdapter()
    {
        // The true argument marks the binding as a singleton, matching the @Singleton on the
        // class.
        super("com.evvovan.app.GoogleAnalyticsManager", "members/com.evvovan.app.GoogleAnalyticsManager", true, GoogleAnalyticsManager.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        // The key string must match the @ApplicationScope qualifier on the constructor's Context
        // parameter.
        contextBinding = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", GoogleAnalyticsManager.class, getClass().getClassLoader());
        loginManagerBinding = (Binding<LoginManager>) linker.requestBinding("com.evvovan.login.LoginManager", GoogleAnalyticsManager.class, getClass().getClassLoader());
    }

    @Override
    public GoogleAnalyticsManager get()
    {
        return newInstance();
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembers)
    {
        getBindings.add(contextBinding);
        getBindings.add(loginManagerBinding);
    }

    public GoogleAnalyticsManager newInstance()
    {
        return new GoogleAnalyticsManager(contextBinding.get(), loginManagerBinding.get());
    }

    private Binding<Context> contextBinding;
    private Binding<LoginManager> loginManagerBinding;
}
