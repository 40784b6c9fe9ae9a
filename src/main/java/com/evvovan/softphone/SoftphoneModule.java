/*
 * Dagger module that builds the app's single SoftphoneEngine as a SipSoftphone, passing the
 * application Context and a name built from the app version.
 */
package com.evvovan.softphone;

import android.content.Context;

import com.evvovan.app.AppProperties;
import com.evvovan.dagger.ApplicationScope;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(complete = false, library = true)
public class SoftphoneModule {

  @Provides @Singleton
  public SoftphoneEngine provideSoftphone(@ApplicationScope Context context, AppProperties appProperties) {

    // A version name such as 2.1 gives evvoVanAndroid_2.1; a null one takes the else branch.
    if (appProperties.getVersionName() != null) {
      // With no version name the string becomes "evvoVanAndroid_" with an empty suffix.
      return new SipSoftphone(context, String
        .format("evvoVanAndroid_%s", appProperties.getVersionName()));
    } else {
      return new SipSoftphone(context, String
        .format("evvoVanAndroid_%s", ""));
    }

  }

}
