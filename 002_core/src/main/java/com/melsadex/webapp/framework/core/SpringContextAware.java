/*
 * Spring-managed bean that stores the application context in a static field so plain code can look
 * up beans through static methods. A second construction throws, keeping one instance until
 * shutdown resets it. Before Spring sets the context, or after shutdown, every lookup returns null
 * or false instead of querying.
 */
package com.melsadex.webapp.framework.core;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public final class SpringContextAware implements ApplicationContextAware {
	static SpringContextAware instance = null;
	static ApplicationContext mApplicationContext = null;
	
	static final Object MUTEX = new Object();
	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		// A null context is ignored, leaving any earlier one in place.
		if( applicationContext == null ) {
			return ;
		}
		synchronized (MUTEX) {
			mApplicationContext = applicationContext;
		}
	}
	
	public SpringContextAware(){
		synchronized (MUTEX) {
			// Throws if an instance already exists, so a second bean definition or a manual new
			// fails.
			if( instance != null ){
				throw new IllegalArgumentException( "SpringContextUtil has been constructed" );
			}
			instance = this;
		}
	}
	
	public static void shutdown(){
		synchronized (MUTEX) {
			// Clearing both fields lets a later constructor call succeed and a new context be set.
			instance = null;
			mApplicationContext = null;
		}
	}
	
	/**
	 * Unchecked cast: a caller expecting the wrong type gets a ClassCastException at its own
	 * assignment, not here.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getBean(String name) throws BeansException {
		if (mApplicationContext == null) {
			return null;
		}
		return (T) mApplicationContext.getBean(name);
	}
	
	/**
	 * Spring throws if no bean, or more than one bean, matches the class.
	 */
	public static <T> T getBean(Class<T> clz) throws BeansException {
		if (mApplicationContext == null) {
			return null;
		}
		
		return mApplicationContext.getBean(clz);
	}
	
	public static boolean containsBean(String name) {
		if (mApplicationContext == null) {
			return false;
		}
		
		return mApplicationContext.containsBean(name);
	}
	
	public static boolean isSingleton(String name)
			throws NoSuchBeanDefinitionException {
		if (mApplicationContext == null) {
			return false;
		}
		return mApplicationContext.isSingleton(name);
	}
	
	public static Class<?> getType(String name)
			throws NoSuchBeanDefinitionException {
		if (mApplicationContext == null) {
			return null;
		}
		return mApplicationContext.getType(name);
	}

    public static String[] getAliases(String name)
            throws NoSuchBeanDefinitionException {
    	if (mApplicationContext == null) {
			return null;
		}
        return mApplicationContext.getAliases(name);
    }
}
