/*
 * Supplies PresentationController to Dagger's object graph by calling the module's
 * providePresentationController. attach looks up the FileCabinet binding, getDependencies reports
 * it, and get uses it on each call.
 */
package com.evvovan.app.meeting.presentation.file;

import com.evvovan.app.meeting.presentation.PresentationController;
import com.evvovan.meeting.FileCabinet;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A ProvidesBinding which implements Provider for the PresentationController
 * supplied by {@link FilePresentationFragmentModule}.
 * 
 * @see javax.inject.Provider
 */
public final class FilePresentationFragmentModule$$ModuleAdapter$ProvidePresentationControllerProvidesAdapter extends ProvidesBinding<PresentationController> implements Provider<PresentationController> {
  /**
   * Set in attach; get must not be called before linking.
   */
  private Binding<FileCabinet> fileCabinet;
  private final FilePresentationFragmentModule module;

  public FilePresentationFragmentModule$$ModuleAdapter$ProvidePresentationControllerProvidesAdapter(FilePresentationFragmentModule module) {
    // Arguments: binding key, not a singleton, the owning module's class name and the provider
    // method name.
    super("com.evvovan.app.meeting.presentation.PresentationController", false, "com.evvovan.app.meeting.presentation.file.FilePresentationFragmentModule", "providePresentationController");
    this.module = module;
    // Marked as library, so Dagger's graph validation does not report this binding as unused.
    setLibrary(true);
  }

  @Override 
  public void attach(Linker linker) {
    // Looks up the cabinet by its fully qualified key, naming this module as the requester.
    fileCabinet = (Binding<FileCabinet>) linker.requestBinding("com.evvovan.meeting.FileCabinet", FilePresentationFragmentModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The cabinet is needed for get() only, not for member injection.
    getBindings.add(fileCabinet);
  }

  @Override
  public PresentationController get() {
    // Not a singleton, so each request builds a new controller.
    return module.providePresentationController(fileCabinet.get());
  }
}
