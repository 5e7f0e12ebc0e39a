/*
 * Supplies the single user defined by Spring Boot's security properties. Only a name equal to the
 * configured one is found, and its roles become Role authorities.
 */
package com.evtevel.arquitecture.provider.userdetails.service;

import java.util.stream.Collectors;

import com.evtevel.arquitecture.provider.userdetails.domain.Role;
import com.evtevel.arquitecture.provider.userdetails.domain.UserSecurityDetailsImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.security.SecurityProperties;
import org.springframework.cache.CacheManager;

/**
 * Its one user is the one spring.security.user.name, password and roles configure.
 */
public class InMemoryUserDetailsService extends AbstractUserDetailsService {

	@Autowired
	private SecurityProperties securityProperties;

	public InMemoryUserDetailsService(CacheManager cacheManager) {
		super(cacheManager);
	}

	@Override
	protected UserSecurityDetailsImpl findUser(String username) {
		SecurityProperties.User user = securityProperties.getUser();
		// The comparison is case-sensitive, and any other name yields null, which the base class
		// turns into not-found.
		if (!user.getName().equals(username)) {
			return null;
		}
		// The name doubles as the id; roles ["ADMIN"] give the authority ROLE_ADMIN.
		return new UserSecurityDetailsImpl(user.getName(), user.getName(), user.getPassword(),
				user.getRoles().stream().map(Role::new).collect(Collectors.toList()));
	}

}
