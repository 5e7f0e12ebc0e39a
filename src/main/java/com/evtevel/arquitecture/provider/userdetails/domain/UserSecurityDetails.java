/*
 * Extends Spring Security's UserDetails with a role list and a serializable identifier.
 */
package com.evtevel.arquitecture.provider.userdetails.domain;

import java.io.Serializable;
import java.util.List;

import org.springframework.security.core.userdetails.UserDetails;

public interface UserSecurityDetails extends UserDetails {

	List<Role> getRoles();
	
	Serializable getId();
	
}
