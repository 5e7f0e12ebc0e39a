/*
 * Registers a JDBC-backed user details service as the primary UserDetailsService, sharing the
 * application's cache manager. The class is skipped when an AbstractProviderConfig bean already
 * exists, and the service bean is created only when an AccessTokenSecurityConfig bean is present.
 */
package com.evtevel.arquitecture.provider.configure;

import com.evtevel.arquitecture.configuration.security.AccessTokenSecurityConfig;
import com.evtevel.arquitecture.provider.userdetails.service.JdbcUserDetailsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.cache.CacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.security.core.userdetails.UserDetailsService;

@ConditionalOnMissingBean(AbstractProviderConfig.class)
@Configuration
public class JdbcProviderConfig implements AbstractProviderConfig {

	@Autowired
	private CacheManager cacheManager;

	@ConditionalOnBean(AccessTokenSecurityConfig.class)
	@Primary
	@Bean
	@Override
	public UserDetailsService userDetailsService() {
		// Only the cache manager is passed to the constructor; the service's @Autowired
		// JdbcTemplate is filled in by Spring because the object is returned as a bean.
		return new JdbcUserDetailsService(cacheManager);
	}	
	
}
