/*
 * Registers AuthenticationModule's four provider methods with the object graph. getBindings adds
 * one provides adapter per key, all sharing the module instance created by newModule. The adapters
 * depend on one another by key: Authentication on LoginManager, UserType and StagedApiOperator on
 * Authentication, and ApiOperator on StagedApiOperator.
 */
package com.evvovan.app.dagger;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for AuthenticationModule.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class AuthenticationModule$$ModuleAdapter extends ModuleAdapter<AuthenticationModule> {
  // Empty arrays: the module names no entry points, no static injections and no included modules.
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AuthenticationModule$$ModuleAdapter() {
    // The flags are overrides false, complete false and library true, matching the @Module
    // annotation.
    super(AuthenticationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, AuthenticationModule module) {
    // Each key is a plain class name with no qualifier prefix, so these bindings match only
    // unqualified requests, such as those made in the adapters' attach methods.
    map.contributeProvidesBinding("com.evvovan.model.Authentication", new AuthenticationModule$$ModuleAdapter$ProvideAuthenticationProvidesAdapter(module));
    map.contributeProvidesBinding("com.evvovan.model.UserType", new AuthenticationModule$$ModuleAdapter$ProvideUserTypeProvidesAdapter(module));
    map.contributeProvidesBinding("com.evvovan.net.api.ApiOperator", new AuthenticationModule$$ModuleAdapter$ProvideApiOperatorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evvovan.net.api.StagedApiOperator", new AuthenticationModule$$ModuleAdapter$ProvideStagedApiOperatorProvidesAdapter(module));
  }

  @Override
  public AuthenticationModule newModule() {
    return new AuthenticationModule();
  }
}
