/*
 * Fills BaseMainController's eight injected fields for Dagger. attach asks the Linker for one
 * binding per field type. getDependencies reports those bindings as members-injection
 * dependencies, and injectMembers copies each binding's value into the matching package-visible
 * field. attach has to run before injectMembers, because the binding fields stay null until then.
 */
package com.evvovan.app.menu;

import com.android.volley.RequestQueue;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.login.LoginManager;
import com.evvovan.meeting.Meeting;
import com.evvovan.model.Authentication;
import com.evvovan.model.UserType;
import com.evvovan.net.api.ApiOperator;
import com.evvovan.net.api.StagedApiOperator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseMainController$$InjectAdapter extends Binding<BaseMainController>
        implements MembersInjector<BaseMainController>
{
    private Binding<LoginManager> loginManager;
    private Binding<Authentication> authentication;
    private Binding<StagedApiOperator> stagedApiOperator;
    private Binding<ApiOperator> apiOperator;
    private Binding<UserType> userType;
    private Binding<Meeting> meeting;
    private Binding<RequestQueue> requestQueue;
    private Binding<GoogleAnalyticsManager> googleAnalyticsManager;

    public BaseMainController$$InjectAdapter()
    {
        // The null provide key and the "members/" key register this binding for field injection
        // only, so it never constructs a controller. false marks it as not a singleton, and the
        // class is given as the requester.
        super(null, "members/com.evvovan.app.menu.BaseMainController", false, BaseMainController.class);
    }

    @Override
    public void attach(Linker linker)
    {
        // Each key is the fully qualified type name that the Linker resolves to a binding. The
        // casts are unchecked, so the key and the field type must name the same type.
        loginManager = (Binding<LoginManager>)linker.requestBinding("com.evvovan.login.LoginManager", BaseMainController.class, getClass().getClassLoader());
        authentication = (Binding<Authentication>)linker.requestBinding("com.evvovan.model.Authentication", BaseMainController.class, getClass().getClassLoader());
        stagedApiOperator = (Binding<StagedApiOperator>)linker.requestBinding("com.evvovan.net.api.StagedApiOperator", BaseMainController.class, getClass().getClassLoader());
        apiOperator = (Binding<ApiOperator>)linker.requestBinding("com.evvovan.net.api.ApiOperator", BaseMainController.class, getClass().getClassLoader());
        userType = (Binding<UserType>)linker.requestBinding("com.evvovan.model.UserType", BaseMainController.class, getClass().getClassLoader());
        meeting = (Binding<Meeting>)linker.requestBinding("com.evvovan.meeting.Meeting", BaseMainController.class, getClass().getClassLoader());
        // This key carries the ComponentScope qualifier prefix, which matches the @ComponentScope
        // annotation on the controller's requestQueue field, so an unqualified RequestQueue
        // binding does not satisfy it.
        requestQueue = (Binding<RequestQueue>)linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.RequestQueue", BaseMainController.class, getClass().getClassLoader());
        googleAnalyticsManager = (Binding<GoogleAnalyticsManager>)linker.requestBinding("com.evvovan.app.GoogleAnalyticsManager", BaseMainController.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // All eight bindings go into the members-injection set and none into the get set, because
        // this adapter only assigns fields of an existing controller.
        injectMembersBindings.add(loginManager);
        injectMembersBindings.add(authentication);
        injectMembersBindings.add(stagedApiOperator);
        injectMembersBindings.add(apiOperator);
        injectMembersBindings.add(userType);
        injectMembersBindings.add(meeting);
        injectMembersBindings.add(requestQueue);
        injectMembersBindings.add(googleAnalyticsManager);
    }

    @Override
    public void injectMembers(BaseMainController object)
    {
        // Each get() is evaluated at injection time, so the controller receives whatever its
        // bindings yield at that moment.
        object.loginManager = loginManager.get();
        object.authentication = authentication.get();
        object.stagedApiOperator = stagedApiOperator.get();
        object.apiOperator = apiOperator.get();
        object.userType = userType.get();
        object.meeting = meeting.get();
        object.requestQueue = requestQueue.get();
        object.googleAnalyticsManager = googleAnalyticsManager.get();
    }
}
