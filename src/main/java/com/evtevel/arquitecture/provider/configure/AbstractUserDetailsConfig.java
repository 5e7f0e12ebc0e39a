/*
 * Contract for configurations that supply a Spring Security UserDetailsService.
 */
package com.evtevel.arquitecture.provider.configure;

import org.springframework.security.core.userdetails.UserDetailsService;

public interface AbstractUserDetailsConfig {

	UserDetailsService userDetailsService();

}
