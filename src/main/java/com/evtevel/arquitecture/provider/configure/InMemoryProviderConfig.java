/*
 * Registers an in-memory user details service built on the shared cache manager as the primary
 * UserDetailsService. The class is skipped when an AbstractProviderConfig bean already exists. The
 * service bean is created only when an AccessTokenSecurityConfig bean is present.
 */
package com.evtevel.arquitecture.provider.configure;

import com.evtevel.arquitecture.configuration.security.AccessTokenSecurityConfig;
import com.evtevel.arquitecture.provider.userdetails.service.InMemoryUserDetailsService;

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
public class InMemoryProviderConfig implements AbstractProviderConfig {

	@Autowired
	private CacheManager cacheManager;

	@ConditionalOnBean(AccessTokenSecurityConfig.class)
	@Primary
	@Bean
	@Override
	public UserDetailsService userDetailsService() {
		// The cacheManager field must already be injected here; Spring injects fields of a
		// configuration bean before it calls that bean's @Bean methods.
		return new InMemoryUserDetailsService(cacheManager);
	}

}
