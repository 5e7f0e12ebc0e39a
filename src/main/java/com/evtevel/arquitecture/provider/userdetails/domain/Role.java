package com.evtevel.arquitecture.provider.userdetails.domain;

import org.springframework.security.core.GrantedAuthority;

/**
 * A role name. Its authority is "ROLE_" + name, as Spring's hasRole expects.
 */
public class Role implements GrantedAuthority {

	private static final long serialVersionUID = 1L;

	private final String name;

	public Role(String name) {
		this.name = name;
	}

	@Override
	public String getAuthority() {
		return "ROLE_" + name;
	}

	@Override
	public String toString() {
		return getAuthority();
	}

}
