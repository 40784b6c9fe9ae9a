// Stand-in for the part of Android's activity manager that carries a started service's intent
// across the binder: the service gets a copy made at the call (a parcel), not the caller's live
// objects, which the Robolectric host passes on as they are. Keeps Robolectric's own ContextImpl
// shadow for everything else. Use with @Config(shadows = ServiceIntentShadow.class).
package com.evvovan.stubs;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ServiceIntentShadow extends ShadowContextImpl {

    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        Parcel parcel = Parcel.obtain();
        try {
            service.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(service.getClass().getClassLoader());
            return super.startService(copy);
        } finally {
            parcel.recycle();
        }
    }
}
