/*
 * Makes the application a stateless resource server whenever the access-token secret property is
 * set. Every request must carry a Bearer JWT whose HS256 signature checks against that secret. The
 * token's subject is loaded through the UserDetailsService and becomes the authenticated
 * principal. A bad signature or an unknown subject leaves the request unauthenticated.
 */
package com.evtevel.arquitecture.configuration.security;

import java.nio.charset.StandardCharsets;

import javax.crypto.spec.SecretKeySpec;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.oauth2.jwt.Jwt;
import org.springframework.security.oauth2.jwt.NimbusJwtDecoder;

/**
 * Every request needs a Bearer JWT signed HS256 with the secret, whose subject the primary
 * UserDetailsService loads. AllowAllSecurityConfig backs off from it.
 */
@ConditionalOnProperty("arquitecture.security.access-token-secret")
@Configuration
public class AccessTokenSecurityConfig extends WebSecurityConfigurerAdapter {

	@Value("${arquitecture.security.access-token-secret}")
	private String accessTokenSecret;

	@Autowired
	private UserDetailsService userDetailsService;

	@Override
	protected void configure(HttpSecurity http) throws Exception {
		// The HMAC key is the secret's raw UTF-8 bytes, so tokens must be signed with the same
		// string encoded the same way.
		SecretKeySpec key = new SecretKeySpec(accessTokenSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
		// STATELESS keeps the authentication out of any HTTP session, so each request is checked
		// against its own token.
		http.sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS).and().authorizeRequests()
				.anyRequest().authenticated().and().oauth2ResourceServer().jwt()
				.decoder(NimbusJwtDecoder.withSecretKey(key).build()).jwtAuthenticationConverter(this::authenticate);
	}

	private AbstractAuthenticationToken authenticate(Jwt jwt) {
		// An unknown subject raises UsernameNotFoundException here and ends in a 401 instead of a
		// principal.
		UserDetails user = userDetailsService.loadUserByUsername(jwt.getSubject());
		// Authorities come from the loaded user, not from token claims, and the Jwt stays
		// reachable as the credentials.
		return new UsernamePasswordAuthenticationToken(user, jwt, user.getAuthorities());
	}

}
