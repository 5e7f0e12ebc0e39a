package com.evtevel.service.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The short example application: the library's configurations join it through auto-configuration.
 */
@RestController
@SpringBootApplication
public class ExampleApplication {

	public static void main(String[] args) {
		SpringApplication.run(ExampleApplication.class, args);
	}

	/**
	 * The current authentication's name and authorities, e.g. "anonymousUser [ROLE_ANONYMOUS]".
	 */
	@GetMapping("/")
	public String whoAmI() {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		return authentication.getName() + " " + authentication.getAuthorities();
	}

}
