/*
 * Supplies PresentationController from ScreenShareFragmentJsModule. attach looks up the
 * ScreenShareManager binding, and getDependencies lists it as a get dependency because it is an
 * argument of the provides method. get passes its current value to providePresentationController.
 * The false in the constructor means no instance is cached, so each get builds a new controller.
 */
package com.evvovan.app.meeting.presentation.screenshare;

import com.evvovan.app.meeting.presentation.PresentationController;
import com.evvovan.meeting.ScreenShareManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<PresentationController>} implementation which satisfies a
 * Dagger dependency on a method annotated with {@link Provides}.
 *
 */
public final class ScreenShareFragmentJsModule$$ModuleAdapter$ProvidePresentationControllerProvidesAdapter extends ProvidesBinding<PresentationController> implements Provider<PresentationController> {
  private final ScreenShareFragmentJsModule module;
  private Binding<ScreenShareManager> manager;

  public ScreenShareFragmentJsModule$$ModuleAdapter$ProvidePresentationControllerProvidesAdapter(ScreenShareFragmentJsModule module) {
    super("com.evvovan.app.meeting.presentation.PresentationController", false, "com.evvovan.app.meeting.presentation.screenshare.ScreenShareFragmentJsModule", "providePresentationController");
    this.module = module;
    // Matches library = true on the module, so the graph does not report this binding when nothing
    // uses it.
    setLibrary(true);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The module class is named as the requester of the manager binding.
    manager = (Binding<ScreenShareManager>) linker.requestBinding("com.evvovan.meeting.ScreenShareManager", ScreenShareFragmentJsModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(manager);
  }

  @Override
  public PresentationController get() {
    return module.providePresentationController(manager.get());
  }
}
