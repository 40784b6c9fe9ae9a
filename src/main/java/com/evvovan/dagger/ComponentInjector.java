package com.evvovan.dagger;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.support.v4.app.Fragment;

import dagger.ObjectGraph;

/**
 * Injects components such as activities and fragments using an internal graph.
 * 
 * Upon initialization, an appropriate graph is discovered (either parent
 * component or the global application graph, plus additional injection
 * modules) and used to perform the field injection itself.
 * 
 * Implements {@code get} for obtaining injected instances from the graph.
 */
public abstract class ComponentInjector {
	
	/**
	 * Returns a new instance of an {@linkplain ComponentInjector} for any
	 * {@linkplain Activity} implementing {@linkplain InjectingComponent}.
	 * 
	 * @param context
	 *            Activity to rigidly create a component injector for.
	 * @return Component injector capable of injecting the specified activity.
	 */
	public static <T extends Activity & InjectingComponent> ComponentInjector createForActivity( T context ) {
		return new ActivityComponentInjector<T>( context );
	}
	
	/**
	 * Returns a new instance of an {@linkplain ComponentInjector} for any
	 * {@linkplain Fragment} implementing {@linkplain InjectingComponent}.
	 * 
	 * @param context
	 *            Fragment to rigidly create a component injector for.
	 * @return Component injector capable of injecting the specified fragment.
	 */
	public static <T extends Fragment & InjectingComponent> ComponentInjector createForFragment( T context ) {
		return new FragmentComponentInjector<T>( context );
	}
	
	/**
	 * Returns a new instance of an {@linkplain ComponentInjector} for any
	 * {@linkplain Service} implementing {@linkplain InjectingComponent}.
	 * 
	 * @param context
	 *            Service to rigidly create a component injector for.
	 * @return Component injector capable of injecting the specified service.
	 */
	public static <T extends Service & InjectingComponent> ComponentInjector createForService( T context ) {
		return new ServiceComponentInjector<T>( context );
	}
	
	/**
	 * Null before initialize and after release. checkGraph guards every public read.
	 */
	private ObjectGraph	graph;
	
	/**
	 * Acquire the associated {@linkplain InjectingComponent} instance.
	 */
	public abstract InjectingComponent getComponent();
	
	/**
	 * Constructs a new {@linkplain ObjectGraph} instance unique to the
	 * associated {@linkplain InjectingComponent}.
	 */
	protected abstract ObjectGraph createGraph();
	
	/**
	 * Initializes the internal object graph for this injector.
	 * 
	 * After created, instances obtained using the {@code get} method will be
	 * injected by this graph.
	 */
	public void initialize() {
		// The graph must exist before inject, which checks it. Calling initialize again builds a
		// fresh graph and, if the component is ready, injects the component again.
		this.graph = createGraph();
		
		InjectingComponent component = getComponent();
		// When isInjectionReady is false, only this automatic injection is skipped. The component
		// can still call inject later, since the graph already exists.
		if( component.isInjectionReady() ) {
			this.inject( component );
		}
	}
	
	/**
	 * Destroys the internal object graph.
	 */
	public void release() {
		// Only this injector's reference is dropped. Graphs that children already derived from it
		// keep working, but new children initializing afterwards fail in getGraph.
		this.graph = null;
	}
	
	/**
	 * Inject members of the supplied instance using the associated object
	 * graph.
	 * 
	 * @param instance
	 *            Object instance to inject.
	 */
	public void inject( Object instance ) {
		// The graph check comes before the null check, so inject(null) throws when there is no
		// graph and is ignored otherwise.
		this.checkGraph();
		
		if( instance != null ) {
			this.graph.inject( instance );
		}
	}
	
	/**
	 * Obtains an implementation of the specified class using the associated
	 * object graph.
	 * 
	 * @param type
	 *            The type of injection to supply.
	 * @return An implemented {@code type}.
	 */
	public <T> T get( Class<T> type ) {
		this.checkGraph();
		
		return this.graph.get( type );
	}
	
	/**
	 * Obtain the associated {@linkplain ObjectGraph} for this injector.
	 * 
	 * @return Graph instance for this injector.
	 */
	public ObjectGraph getGraph() {
		// Child components reach this through graphFromComponent, so a parent that is not
		// initialized, or already released, makes child initialization throw.
		this.checkGraph();
		
		return this.graph;
	}
	
	// =--------------------------------------------------------------------=
	// Graph Initialization
	// =--------------------------------------------------------------------=
	
	private static <T extends Fragment & InjectingComponent> ObjectGraph findFragmentGraph( T fragment ) {
		// Lookup order: first the nearest ancestor along the getParentFragment() chain that is an
		// InjectingComponent, then getActivity() if it is one, and last the application graph.
		Fragment parent = fragment.getParentFragment();
		while( parent != null ) {
			if( parent instanceof InjectingComponent ) {
				return graphFromComponent( (InjectingComponent) parent, fragment );
			}
			else {
				parent = parent.getParentFragment();
			}
		}
		
		Activity activity = fragment.getActivity();
		if( activity instanceof InjectingComponent ) {
			return graphFromComponent( (InjectingComponent) activity, fragment );
		}
		else {
			// When getActivity() is null, null reaches asInjectingApplication, which throws
			// IllegalStateException.
			final Application application = ( activity != null ) ? activity.getApplication() : null;
			final BaseInjectingApplication injectApp = asInjectingApplication( application );
			return graphFromApplication( injectApp, fragment );
		}
	}
	
	/**
	 * The child graph is the parent component's current graph plus the target's own modules.
	 */
	private static ObjectGraph graphFromComponent( InjectingComponent component, InjectingComponent target ) {
		final ComponentInjector injector = component.getInjector();
		return plusModules( injector.getGraph(), target );
	}
	
	private static <T extends Activity & InjectingComponent> ObjectGraph findActivityGraph( T activity ) {
		Application application = activity.getApplication();
		BaseInjectingApplication injectApp = asInjectingApplication( application );
		return graphFromApplication( injectApp, activity );
	}
	
	private static <T extends Service & InjectingComponent> ObjectGraph findServiceGraph( T service ) {
		Application application = service.getApplication();
		BaseInjectingApplication injectApp = asInjectingApplication( application );
		return graphFromApplication( injectApp, service );
	}
	
	private static ObjectGraph graphFromApplication( BaseInjectingApplication application, InjectingComponent target ) {
		ObjectGraph appGraph = application.getGraph();
		return plusModules( appGraph, target );
	}
	
	/**
	 * Null or empty modules return the same graph instance, so the target shares its parent's
	 * bindings and singletons. For example, a BaseInjectingFragment under a BaseInjectingActivity
	 * gets the activity's graph itself.
	 */
	private static ObjectGraph plusModules( ObjectGraph graph, InjectingComponent component ) {
		Object[] modules = component.getModules();
		if( modules != null && modules.length > 0 ) {
			// plus builds a new child graph. Its bindings and singletons are separate from
			// siblings' graphs but can still resolve through the parent.
			return graph.plus( modules );
		}
		else {
			return graph;
		}
	}
	
	/**
	 * Null also fails the instanceof test, so a missing Application is rejected here too.
	 */
	private static BaseInjectingApplication asInjectingApplication( Context context ) {
		if( !( context instanceof BaseInjectingApplication ) ) {
			throw new IllegalStateException( "The hosting Application must be an BaseInjectingApplication instance." );
		}
		
		return (BaseInjectingApplication) context;
	}
	
	private void checkGraph() {
		// Thrown both before initialize and after release, since both leave the graph null.
		if( this.graph == null )
			throw new IllegalStateException( "The object graph has not yet been created or has been released." );
	}
	
	// =--------------------------------------------------------------------=
	// Constructors
	// =--------------------------------------------------------------------=
	
	ComponentInjector() {
	}
	
	/**
	 * Component injector implementation for tying Activity components into the
	 * object graph.
	 */
	private static class ActivityComponentInjector<T extends Activity & InjectingComponent>
			extends ComponentInjector {
		private final T	activity;
		
		public ActivityComponentInjector( T activity ) {
			this.activity = activity;
		}
		
		@Override
		public ObjectGraph createGraph() {
			// Activities always attach directly to the application graph, never to another
			// component.
			return findActivityGraph( this.activity );
		}
		
		@Override
		public InjectingComponent getComponent() {
			return this.activity;
		}
	}
	
	/**
	 * Component injector implementation for tying Fragment components into the
	 * object graph.
	 */
	private static class FragmentComponentInjector<T extends Fragment & InjectingComponent>
			extends ComponentInjector {
		private final T	fragment;
		
		public FragmentComponentInjector( T fragment ) {
			this.fragment = fragment;
		}
		
		@Override
		public ObjectGraph createGraph() {
			// Fragments prefer the nearest injecting ancestor and fall back to the application
			// graph.
			return findFragmentGraph( this.fragment );
		}
		
		@Override
		public InjectingComponent getComponent() {
			return this.fragment;
		}
	}
	
	/**
	 * Component injector implementation for tying Service components into the
	 * object graph.
	 */
	private static class ServiceComponentInjector<T extends Service & InjectingComponent>
			extends ComponentInjector {
		private final T	service;
		
		public ServiceComponentInjector( T service ) {
			this.service = service;
		}
		
		@Override
		public ObjectGraph createGraph() {
			// Services always attach directly to the application graph.
			return findServiceGraph( this.service );
		}
		
		@Override
		public InjectingComponent getComponent() {
			return this.service;
		}
	}
}
