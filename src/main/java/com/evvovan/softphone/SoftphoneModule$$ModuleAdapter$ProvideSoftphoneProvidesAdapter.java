package com.evvovan.softphone;

import android.content.Context;

import com.evvovan.app.AppProperties;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SoftphoneEngine>} implementation which satisfies
 * dependencies of a {@link SoftphoneModule} and invokes its
 * {@link com.evvovan.softphone.SoftphoneModule#provideSoftphone provide} method to provide instances.
 * <p>
 * Note that this implementation does no caching; each call to it's {@code get} method
 * will retrieve fresh values for its injected parameters and then invokes
 * {@link com.evvovan.softphone.SoftphoneModule#provideSoftphone provide} to provide an instance.
 * You must scope this binding if you desire caching of the value.
 *
 * @see com.evvovan.softphone.SoftphoneModule#provideSoftphone provide(android.content.Context, com.evvovan.app.AppProperties)
 * @see javax.inject.Provider
 * @generated
 */
public final class SoftphoneModule$$ModuleAdapter$ProvideSoftphoneProvidesAdapter extends ProvidesBinding<SoftphoneEngine> implements Provider<SoftphoneEngine> {
  private final SoftphoneModule module;

  private Binding<Context> contextBinding;
  private Binding<AppProperties> propertiesBinding;

  public SoftphoneModule$$ModuleAdapter$ProvideSoftphoneProvidesAdapter(SoftphoneModule module) {
    super("com.evvovan.softphone.SoftphoneEngine", true, "com.evvovan.softphone.SoftphoneModule", "provideSoftphone");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    contextBinding =
        (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", SoftphoneModule.class, getClass().getClassLoader());
    propertiesBinding =
        (Binding<AppProperties>) linker.requestBinding("com.evvovan.app.AppProperties", SoftphoneModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
    getBindings.add(propertiesBinding);
  }

  @Override public SoftphoneEngine get() {
    return module.provideSoftphone(contextBinding.get(), propertiesBinding.get());
  }
}
