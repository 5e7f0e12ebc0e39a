package com.evtevel.arquitecture.provider.userdetails.service;

import com.evtevel.arquitecture.provider.userdetails.domain.UserSecurityDetailsImpl;

import org.springframework.cache.CacheManager;

public class JdbcUserDetailsService extends AbstractUserDetailsService {
	
	/**
	 * Refer to this constant instead of repeating the literal.
	 */
	public static final String BEAN_NAME = "jdbcUserDeailsService";

	/**
	 * The cache manager is handed to AbstractUserDetailsService.
	 */
	public JdbcUserDetailsService(CacheManager cacheManager) {
		super(cacheManager);
	}

	@Override
	protected UserSecurityDetailsImpl findUser(String username) {
		return null;
	}

}
