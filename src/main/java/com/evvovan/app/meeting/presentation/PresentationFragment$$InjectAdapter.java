/*
 * Fills the injected fields of a PresentationFragment from a Dagger 1 object graph. The linker
 * first calls attach to resolve one binding per injected field, plus a members binding for the
 * InjectingFragment supertype. getDependencies then reports them all so the graph can check they
 * can be satisfied. injectMembers finally reads each binding into the fragment's fields and passes
 * the same object to the supertype binding. attach must run before the other two methods, because
 * until then every binding field is null.
 */
package com.evvovan.app.meeting.presentation;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.meeting.MeetingController;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.ScreenShareManager;
import com.evvovan.meeting.dao.ParticipantDao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PresentationFragment$$InjectAdapter extends Binding<PresentationFragment>
        implements MembersInjector<PresentationFragment>
{
    /**
     * One binding per injected fragment field; attach sets each one and injectMembers reads it.
     */
    private Binding<RequestQueue> requestQueueBinding;
    private Binding<ImageLoader> imageLoaderBinding;
    private Binding<NavigationController> navControllerBinding;
    private Binding<DvrManager> dvrManagerBinding;
    private Binding<MeetingController> meetingControllerBinding;
    private Binding<ParticipantDao> participantDaoBinding;
    private Binding<PresentationController> presentationControllerBinding;
    private Binding<ScreenShareManager> screenShareManagerBinding;
    private Binding<InjectingFragment> supertypeBinding;

    /**
     * The null provide key and the members/ key register this as a members-only, non-singleton
     * binding, so the graph cannot create PresentationFragment instances through it.
     */
    public PresentationFragment$$InjectAdapter()
    {
        super(null, "members/com.evvovan.app.meeting.presentation.PresentationFragment", false,
                PresentationFragment.class);
    }

    @Override
    public void attach(Linker linker)
    {
        // The "@com.evvovan.dagger.ComponentScope()/" prefix selects the qualified binding and must
        // match the @ComponentScope annotation on the field.
        requestQueueBinding = (Binding<RequestQueue>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.RequestQueue", PresentationFragment.class, getClass().getClassLoader());
        // Keys without the qualifier prefix resolve to the unqualified binding of that type.
        imageLoaderBinding = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", PresentationFragment.class, getClass().getClassLoader());
        navControllerBinding = (Binding<NavigationController>) linker.requestBinding("com.evvovan.app.menu.NavigationController", PresentationFragment.class, getClass().getClassLoader());
        dvrManagerBinding = (Binding<DvrManager>) linker.requestBinding("com.evvovan.meeting.DvrManager", PresentationFragment.class, getClass().getClassLoader());
        meetingControllerBinding = (Binding<MeetingController>) linker.requestBinding("com.evvovan.app.meeting.MeetingController", PresentationFragment.class, getClass().getClassLoader());
        participantDaoBinding = (Binding<ParticipantDao>) linker.requestBinding("com.evvovan.meeting.dao.ParticipantDao", PresentationFragment.class, getClass().getClassLoader());
        presentationControllerBinding = (Binding<PresentationController>) linker.requestBinding("com.evvovan.app.meeting.presentation.PresentationController", PresentationFragment.class, getClass().getClassLoader());
        screenShareManagerBinding = (Binding<ScreenShareManager>) linker.requestBinding("com.evvovan.meeting.ScreenShareManager", PresentationFragment.class, getClass().getClassLoader());
        // The members/ key asks for the supertype's field injector rather than a provider, so
        // InjectingFragment's own fields are filled as well.
        supertypeBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", PresentationFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings)
    {
        // Every binding goes into injectBindings and none into getBindings, because they are only
        // used to fill fields, not to provide this type.
        injectBindings.add(requestQueueBinding);
        injectBindings.add(imageLoaderBinding);
        injectBindings.add(navControllerBinding);
        injectBindings.add(dvrManagerBinding);
        injectBindings.add(meetingControllerBinding);
        injectBindings.add(participantDaoBinding);
        injectBindings.add(presentationControllerBinding);
        injectBindings.add(screenShareManagerBinding);
        injectBindings.add(supertypeBinding);
    }

    @Override
    public void injectMembers(PresentationFragment object)
    {
        // Each get() fetches the instance when injection runs. This class writes the fields
        // directly, so they cannot be private in the fragment.
        object.requestQueue = requestQueueBinding.get();
        object.imageLoader = imageLoaderBinding.get();
        object.navController = navControllerBinding.get();
        object.dvrManager = dvrManagerBinding.get();
        object.meetingController = meetingControllerBinding.get();
        object.participantDao = participantDaoBinding.get();
        object.presentationController = presentationControllerBinding.get();
        object.screenShareManager = screenShareManagerBinding.get();
        // Supertype fields are injected after this class's own fields.
        supertypeBinding.injectMembers(object);
    }
}
