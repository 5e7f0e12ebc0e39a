/*
 * Exposes the Spring application context statically: Spring calls setApplicationContext when this
 * bean is created, and the context lands in a static field read by getApplicationContext.
 */
package com.evtevel.arquitecture;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class StaticApplicationContextAccess implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	/**
	 * Returns null until Spring has created an instance of this class and passed it the context.
	 */
	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}
	
	@Override
	public void setApplicationContext(final ApplicationContext applicationContext) throws BeansException {
		StaticApplicationContextAccess.applicationContext = applicationContext;
	}

}
