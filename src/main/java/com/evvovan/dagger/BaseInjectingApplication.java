package com.evvovan.dagger;

import android.app.Application;

import dagger.ObjectGraph;

/**
 * Base Application class for injecting application-scoped dependencies.
 * 
 * Once extended, each subclass supplies the modules from which the global
 * object graph is created.
 * 
 * Once complete, objects may be injected by calling
 * {@link #inject(Object)} on a target instance.
 * 
 * <pre>
 * ((BaseInjectingApplication) activity.getApplication()).inject(this);
 * </pre>
 */
public abstract class BaseInjectingApplication extends Application {
	private ObjectGraph	graph;
	
	/**
	 * Allows any object to perform field injections using the global object
	 * graph.
	 * 
	 * @param object
	 *            An instantiated object with fields needing to be injected.
	 */
	public final void inject( Object object ) {
		// A null object is ignored before the graph check, so inject(null) never throws here.
		if( object != null ) {
			this.checkGraph();
			graph.inject( object );
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// The graph is built after super.onCreate and before self-injection. initGraph does
		// nothing if a graph already exists.
		this.initGraph();
		if( shouldInject() ) {
			this.inject( this );
		}
	}
	
	ObjectGraph createGraph( final Object modules ) {
		return ObjectGraph.create( modules );
	}
	
	/**
	 * Returns null until onCreate has built the graph. Activity, fragment and service graphs are
	 * derived from this one.
	 */
	final ObjectGraph getGraph() {
		return this.graph;
	}
	
	private void initGraph() {
		if( this.graph == null ) {
			this.graph = createGraph( getModules() );
		}
	}
	
	private void checkGraph() {
		if( this.graph == null ) {
			// Reached when inject is called before onCreate has created the graph.
			throw new IllegalStateException( "ObjectGraph has not been created." );
		}
	}
	
	protected abstract boolean shouldInject();
	
	/**
	 * Implementors should return the module or module instance that will
	 * provide injection types within the object graph.
	 * 
	 * @return The module for injectable types.
	 */
	protected abstract Object getModules();
}
