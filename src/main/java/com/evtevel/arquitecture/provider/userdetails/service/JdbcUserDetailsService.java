/*
 * Loads users for Spring Security from a database through JdbcTemplate. findUser reads the user
 * row by username, then the role rows linked to that row's id, and builds a
 * UserSecurityDetailsImpl from both. The cache manager is only handed on to the parent
 * constructor.
 */
package com.evtevel.arquitecture.provider.userdetails.service;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.evtevel.arquitecture.provider.userdetails.domain.Role;
import com.evtevel.arquitecture.provider.userdetails.domain.UserSecurityDetailsImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.jdbc.core.JdbcTemplate;

public class JdbcUserDetailsService extends AbstractUserDetailsService {
	
	public static final String BEAN_NAME = "jdbcUserDetailsService";

	@Autowired
	private JdbcTemplate jdbcTemplate;

	public JdbcUserDetailsService(CacheManager cacheManager) {
		super(cacheManager);
	}

	/**
	 * Reads the tables of arquitecture-schema.sql.
	 */
	@Override
	protected UserSecurityDetailsImpl findUser(String username) {
		List<Map<String, Object>> users = jdbcTemplate.queryForList("SELECT id, password FROM users WHERE username = ?",
				username);
		// An unknown username gives null rather than an exception.
		if (users.isEmpty()) {
			return null;
		}
		// Only the first matching row is used; any further rows with the same username are
		// ignored.
		Object id = users.get(0).get("id");
		// Each role string becomes a Role; a user with no role rows gets an empty list.
		List<Role> roles = jdbcTemplate.queryForList("SELECT role FROM user_roles WHERE user_id = ?", String.class, id)
				.stream().map(Role::new).collect(Collectors.toList());
		// The id is cast to Serializable and the password to String, so a password column holding
		// another type raises ClassCastException.
		return new UserSecurityDetailsImpl((Serializable) id, username, (String) users.get(0).get("password"), roles);
	}

}
