package com.evtevel.service.example;

import static com.evtevel.service.example.AccessTokenTest.SECRET;
import static com.evtevel.service.example.AccessTokenTest.getWithToken;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.evtevel.arquitecture.configuration.CacheConfig;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(properties = { "arquitecture.security.access-token-secret=" + SECRET,
		"spring.autoconfigure.exclude=com.evtevel.arquitecture.provider.configure.InMemoryProviderConfig",
		"spring.sql.init.schema-locations=classpath:arquitecture-schema.sql",
		"spring.sql.init.data-locations=classpath:users.sql" })
@AutoConfigureMockMvc
class JdbcProviderTest {

	/**
	 * An application's own CacheConfig: the library's backs off, and the users are cached in this one.
	 */
	@TestConfiguration
	static class ApplicationCacheConfig extends CacheConfig {
	}

	@Autowired
	private MockMvc mockMvc;

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Test
	void storedUserPassesWithItsRolesAndIsThenAnsweredFromTheCache() throws Exception {
		getWithToken(mockMvc, SECRET, "carol").andExpect(content().string("carol [ROLE_ADMIN, ROLE_USER]"));
		getWithToken(mockMvc, SECRET, "dave").andExpect(status().isUnauthorized());
		jdbcTemplate.update("DELETE FROM user_roles");
		jdbcTemplate.update("DELETE FROM users");
		getWithToken(mockMvc, SECRET, "carol").andExpect(content().string("carol [ROLE_ADMIN, ROLE_USER]"));
	}

}
