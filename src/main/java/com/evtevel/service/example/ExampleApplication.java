/*
 * Starts the application and answers GET / with the current authentication's name and authorities,
 * showing which principal the active security configuration produced.
 */
package com.evtevel.service.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The library's configurations join it through auto-configuration.
 */
@RestController
@SpringBootApplication
public class ExampleApplication {

	public static void main(String[] args) {
		SpringApplication.run(ExampleApplication.class, args);
	}

	@GetMapping("/")
	public String whoAmI() {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		// With no token configuration this reads "anonymousUser [ROLE_ANONYMOUS]"; with one, it
		// gives the token subject's username and roles, as in "alice [ROLE_ADMIN]".
		return authentication.getName() + " " + authentication.getAuthorities();
	}

}
