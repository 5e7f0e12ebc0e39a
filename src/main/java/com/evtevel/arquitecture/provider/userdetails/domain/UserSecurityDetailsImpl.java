package com.evtevel.arquitecture.provider.userdetails.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A user as the providers load it. Its authorities are its roles; its account is always enabled.
 */
public class UserSecurityDetailsImpl implements UserSecurityDetails {

	private static final long serialVersionUID = 1L;

	private final Serializable id;

	private final String username;

	private final String password;

	private final List<Role> roles;

	public UserSecurityDetailsImpl(Serializable id, String username, String password, List<Role> roles) {
		this.id = id;
		this.username = username;
		this.password = password;
		this.roles = roles;
	}

	@Override
	public Serializable getId() {
		return id;
	}

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public List<Role> getRoles() {
		return roles;
	}

	@Override
	public List<Role> getAuthorities() {
		return roles;
	}

	@Override
	public boolean isAccountNonExpired() {
		return true;
	}

	@Override
	public boolean isAccountNonLocked() {
		return true;
	}

	@Override
	public boolean isCredentialsNonExpired() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

}
