package com.evtevel.arquitecture.provider.userdetails.domain;

import java.io.Serializable;
import java.util.List;

import org.springframework.security.core.userdetails.User;

/**
 * A user as the providers load it: an enabled account whose authorities are its roles.
 */
public class UserSecurityDetailsImpl extends User implements UserSecurityDetails {

	private static final long serialVersionUID = 1L;

	private final Serializable id;

	private final List<Role> roles;

	public UserSecurityDetailsImpl(Serializable id, String username, String password, List<Role> roles) {
		super(username, password, roles);
		this.id = id;
		this.roles = roles;
	}

	@Override
	public Serializable getId() {
		return id;
	}

	@Override
	public List<Role> getRoles() {
		return roles;
	}

}
