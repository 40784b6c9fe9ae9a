package com.evvovan.meeting;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import obfuscated.ConnectionFactory;

/**
 * Dagger binding for {@link MeetingModule#provideRealmClientFactory}.
 */
public final class MeetingModule$$ModuleAdapter$ProvideRealmClientFactoryProvidesAdapter extends ProvidesBinding<ConnectionFactory> implements Provider<ConnectionFactory> {

    private final MeetingModule module;

    /**
     * @param module The module whose provider method is called
     */
    public MeetingModule$$ModuleAdapter$ProvideRealmClientFactoryProvidesAdapter(MeetingModule module) {
        // The key names a class other than ConnectionFactory. Injection points must request this
        // exact string, and it must match the key in getBindings.
        super("com.pgi.evvovan.realm.client.android.RealmClientFactory", true, "com.evvovan.meeting.MeetingModule", "provideRealmClientFactory");
        this.module = module;
        setLibrary(true);
    }

    /**
     * @return the value provided by the module.
     */
    @Override
    public ConnectionFactory get() {
        ConnectionFactory result = module.provideRealmClientFactory();
        return result;
    }
}
