/*
 * Sets up web security that lets every request through: requests without credentials become
 * anonymous and every path is permitted, and this applies only when no other
 * WebSecurityConfigurerAdapter bean exists.
 */
package com.evtevel.arquitecture.configuration.security;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;

@Order(1)
@EnableWebSecurity
@ConditionalOnMissingBean(WebSecurityConfigurerAdapter.class)
@Configuration
public class AllowAllSecurityConfig extends WebSecurityConfigurerAdapter {

	public AllowAllSecurityConfig() {
		// Passing true turns off the adapter's default HttpSecurity setup, so only what configure
		// adds takes effect.
		super(true);
	}

	@Override
	protected void configure(HttpSecurity http) throws Exception {
		http.exceptionHandling().and().anonymous().and().servletApi().and().authorizeRequests().antMatchers("/**")
				.permitAll();
	}

}
