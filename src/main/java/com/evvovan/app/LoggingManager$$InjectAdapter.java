/*
 * Dagger binding that builds LoggingManager from the application-scoped Context. attach must
 * resolve that binding before get, which creates a new LoggingManager on every call because the
 * binding is registered as not singleton.
 */
package com.evvovan.app;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoggingManager$$InjectAdapter extends Binding<LoggingManager>
        implements Provider<LoggingManager>
{
    public LoggingManager$$InjectAdapter()
    {
        // false as the third argument means instances are not cached, unlike the
        // GoogleAnalyticsManager binding.
        super("com.evvovan.app.LoggingManager", "members/com.evvovan.app.LoggingManager", false, LoggingManager.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        contextBinding = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", LoggingManager.class, getClass().getClassLoader());
    }

    @Override
    public LoggingManager get()
    {
        return newInstance();
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembers)
    {
        getBindings.add(contextBinding);
    }

    public LoggingManager newInstance()
    {
        return new LoggingManager(contextBinding.get());
    }

    private Binding<Context> contextBinding;
}
