package com.evvovan.dagger;

/**
 * Common descriptive interface to enable injection for any component.
 * 
 * Provides an means of acquiring modules and aiding the injector in object
 * graph initialization. Additionally, any component may provide a state
 * indicating whether or not injection should be performed once the graph has
 * initialized.
 */
public interface InjectingComponent {
	
	/**
	 * Indicates whether or not the component should be injected when requested
	 * 
	 * This can be used to prevent injection before the component is ready.
	 */
	boolean isInjectionReady();
	
	/**
	 * Obtain the additional modules provided by this component.
	 * 
	 * Either modules classes or instances are returned.
	 * 
	 * @return Array of modules to provide injections.
	 */
	Object[] getModules();
	
	/**
	 * Obtain the associated {@linkplain ComponentInjector} for this
	 * component.
	 * 
	 * @return Warning: Cannot be null!
	 */
	ComponentInjector getInjector();
}
