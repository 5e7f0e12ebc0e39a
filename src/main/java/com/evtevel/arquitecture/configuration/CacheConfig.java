/*
 * Enables Spring caching and registers an in-memory cache manager with one predefined cache named
 * by Constants.ARQUITECTURE_CACHE_NAME; the configuration is skipped when a CacheConfig bean
 * already exists.
 */
package com.evtevel.arquitecture.configuration;

import com.evtevel.arquitecture.util.Constants;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.concurrent.ConcurrentMapCacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@ConditionalOnMissingBean(CacheConfig.class)
@EnableCaching
@Configuration
public class CacheConfig {

	@Bean
	public CacheManager cacheManager() {
		// Naming the cache up front fixes the cache set, so ConcurrentMapCacheManager returns null
		// for any other cache name instead of creating it.
		return new ConcurrentMapCacheManager(Constants.ARQUITECTURE_CACHE_NAME);
	}
	
}
