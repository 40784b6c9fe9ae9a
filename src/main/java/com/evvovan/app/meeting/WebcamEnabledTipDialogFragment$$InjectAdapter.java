/*
 * Dependency-injection binding for the webcam tip dialog. attach() must run before get() or
 * injectMembers(), since it resolves the two bindings they read. getDependencies() reports both
 * bindings as members-injection dependencies. get() builds a new instance on each call and injects
 * it. injectMembers() sets the AppProperties field and then runs the base dialog fragment's own
 * member injection.
 */
package com.evvovan.app.meeting;

import com.evvovan.app.AppProperties;
import com.evvovan.dagger.BaseInjectingDialogFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WebcamEnabledTipDialogFragment$$InjectAdapter extends Binding<WebcamEnabledTipDialogFragment>
        implements MembersInjector<WebcamEnabledTipDialogFragment>, Provider<WebcamEnabledTipDialogFragment> {
    private Binding<AppProperties> appPropertiesBinding;
    private Binding<BaseInjectingDialogFragment> baseFragmentBinding;

    public WebcamEnabledTipDialogFragment$$InjectAdapter() {
        // The arguments are the provider key, the members key, a singleton flag of false (so no
        // shared instance), and the class.
        super("com.evvovan.app.meeting.WebcamEnabledTipDialogFragment", "members/com.evvovan.app.meeting.WebcamEnabledTipDialogFragment", false, WebcamEnabledTipDialogFragment.class);
    }
    @Override public void attach(Linker linker) {
        appPropertiesBinding = (Binding<AppProperties>) linker.requestBinding("com.evvovan.app.AppProperties", WebcamEnabledTipDialogFragment.class, getClass().getClassLoader());
        // Requests only the members binding of the base class, which lets inherited injected
        // fields be filled after this class's own field.
        baseFragmentBinding = (Binding<BaseInjectingDialogFragment>) linker.requestBinding("members/com.evvovan.dagger.BaseInjectingDialogFragment", WebcamEnabledTipDialogFragment.class, getClass().getClassLoader(), false, true);
    }
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(appPropertiesBinding);
        injectMembersBindings.add(baseFragmentBinding);
    }
    @Override public WebcamEnabledTipDialogFragment get() {
        WebcamEnabledTipDialogFragment result = new WebcamEnabledTipDialogFragment();
        injectMembers(result);
        return result;
    }
    /**
     * The subclass field is set first, then the base class's members are injected.
     */
    @Override public void injectMembers(WebcamEnabledTipDialogFragment object) {
        object.appProperties = appPropertiesBinding.get();
        baseFragmentBinding.injectMembers(object);
    }
}
