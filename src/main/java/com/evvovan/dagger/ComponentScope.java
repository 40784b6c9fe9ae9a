/*
 * Runtime qualifier for the Context that ActivityModule and ServiceModule each bind.
 */
package com.evvovan.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ComponentScope {
}
