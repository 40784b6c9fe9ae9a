/*
 * Dagger binding that builds a JoinMeetingActivity and fills its injected fields. attach looks up
 * one binding per field by key, plus the members binding of InjectingActivity. getDependencies
 * reports all of them as member-injection dependencies so the graph can link them. injectMembers
 * copies each binding's value into the matching activity field and then hands the same object to
 * the superclass binding. attach must run before get or injectMembers, because the binding fields
 * stay null until then.
 */
package com.evvovan.app.meeting.join;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.dagger.InjectingActivity;
import com.evvovan.model.UserType;
import com.evvovan.net.api.StagedApiOperator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link JoinMeetingActivity}
 */
public final class JoinMeetingActivity$$InjectAdapter extends Binding<JoinMeetingActivity> implements Provider<JoinMeetingActivity>, MembersInjector<JoinMeetingActivity> {
    /**
     * Each of these stays null until attach runs, and each is read once per injectMembers call.
     */
    private Binding<ImageLoader> imageLoader;
    private Binding<RequestQueue> requestQueue;
    private Binding<StagedApiOperator> stagedApiOperator;
    private Binding<UserType> userType;
    private Binding<InjectingActivity> supertype;

    @Override // dagger.internal.Binding, javax.inject.Provider
    public JoinMeetingActivity get() {
        JoinMeetingActivity result = new JoinMeetingActivity();
        injectMembers(result);
        return result;
    }

    /**
     * The first key is the provision key and the second is the members key; false marks the
     * binding as not a singleton, so every get builds a new activity.
     */
    public JoinMeetingActivity$$InjectAdapter() {
        super("com.evvovan.app.meeting.join.JoinMeetingActivity", "members/com.evvovan.app.meeting.join.JoinMeetingActivity", false, JoinMeetingActivity.class);
    }

    @Override // dagger.internal.Binding
    public void attach(Linker linker) {
        // The key carries the ComponentScope annotation text, so it resolves to the scoped
        // ImageLoader rather than an unqualified one; the RequestQueue key below works the same
        // way.
        this.imageLoader = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", JoinMeetingActivity.class, getClass().getClassLoader());
        this.requestQueue = (Binding<RequestQueue>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.RequestQueue", JoinMeetingActivity.class, getClass().getClassLoader());
        this.stagedApiOperator = (Binding<StagedApiOperator>) linker.requestBinding("com.evvovan.net.api.StagedApiOperator", JoinMeetingActivity.class, getClass().getClassLoader());
        this.userType = (Binding<UserType>) linker.requestBinding("com.evvovan.model.UserType", JoinMeetingActivity.class, getClass().getClassLoader());
        // The two trailing flags let the superclass members binding exist even if it has no
        // injected fields of its own, and mark it as a library binding.
        this.supertype = (Binding<InjectingActivity>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingActivity", JoinMeetingActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override // dagger.internal.Binding
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.imageLoader);
        injectMembersBindings.add(this.requestQueue);
        injectMembersBindings.add(this.stagedApiOperator);
        injectMembersBindings.add(this.userType);
        injectMembersBindings.add(this.supertype);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(JoinMeetingActivity object) {
        // Subclass fields are assigned first; the superclass members are injected after them on
        // the same object.
        object.imageLoader = this.imageLoader.get();
        object.requestQueue = this.requestQueue.get();
        object.stagedApiOperator = this.stagedApiOperator.get();
        object.userType = this.userType.get();
        this.supertype.injectMembers(object);
    }
}
