/*
 * Declares one shared string constant naming a cache.
 */
package com.evtevel.arquitecture.util;

public interface Constants {

	public static final String ARQUITECTURE_CACHE_NAME = "arquitecture-cache";

}
