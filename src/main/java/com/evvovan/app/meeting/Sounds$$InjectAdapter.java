/*
 * Supplies the Sounds singleton to a Dagger 1 graph. attach resolves the application-scoped
 * Context binding and the BaseMeetingComponent members binding. get builds one Sounds, and
 * injectMembers sets its context before injecting the superclass members. IS_SINGLETON lets the
 * graph reuse the first instance it builds.
 */
package com.evvovan.app.meeting;

import android.content.Context;

import com.evvovan.meeting.BaseMeetingComponent;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates and injects Sounds.
 */
public final class Sounds$$InjectAdapter extends Binding<Sounds> implements MembersInjector<Sounds>, Provider<Sounds> {
  private Binding<Context> context;
  private Binding<BaseMeetingComponent> supertype;

  public Sounds$$InjectAdapter() {
    super("com.evvovan.app.meeting.Sounds", "members/com.evvovan.app.meeting.Sounds", IS_SINGLETON, Sounds.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key carries the ApplicationScope qualifier, so only a Context bound under that qualifier
    // satisfies it.
    context = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", Sounds.class, getClass().getClassLoader());
    supertype = (Binding<BaseMeetingComponent>) linker.requestBinding("members/com.evvovan.meeting.BaseMeetingComponent", Sounds.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
    injectMembersBindings.add(supertype);
  }

  @Override
  public Sounds get() {
    Sounds result = new Sounds();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(Sounds object) {
    object.context = context.get();
    supertype.injectMembers(object);
  }

}
