/*
 * Runtime qualifier that marks the Context binding supplied from an activity.
 */
package com.evvovan.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
