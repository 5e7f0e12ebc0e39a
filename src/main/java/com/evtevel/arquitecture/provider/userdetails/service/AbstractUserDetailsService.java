/*
 * Loads users by name through a cache. A hit is returned as it is. A miss asks the subclass's
 * findUser, and a found user is stored so later calls skip findUser entirely.
 */
package com.evtevel.arquitecture.provider.userdetails.service;

import com.evtevel.arquitecture.provider.userdetails.domain.UserSecurityDetailsImpl;
import com.evtevel.arquitecture.util.Constants;

import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

/**
 * Keeps the users it loads in the cache ARQUITECTURE_CACHE_NAME; a provider only finds them.
 */
public abstract class AbstractUserDetailsService implements UserDetailsService, Constants {

	private final Cache cache;

	public AbstractUserDetailsService(CacheManager cacheManager) {
		this.cache = cacheManager.getCache(ARQUITECTURE_CACHE_NAME);
	}

	@Override
	public UserDetails loadUserByUsername(String username) {
		// Nothing here evicts entries, so a user removed from the source keeps authenticating
		// while it stays cached.
		UserSecurityDetailsImpl user = cache.get(username, UserSecurityDetailsImpl.class);
		if (user == null) {
			user = findUser(username);
			// A null from findUser becomes UsernameNotFoundException and is not cached, so an
			// unknown name is looked up again on every call.
			if (user == null) {
				throw new UsernameNotFoundException(username);
			}
			cache.put(username, user);
		}
		return user;
	}

	/**
	 * Null when there is no such user.
	 */
	protected abstract UserSecurityDetailsImpl findUser(String username);

}
