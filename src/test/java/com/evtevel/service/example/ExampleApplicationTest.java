/*
 * Boots the example application in three contexts against an in-memory MongoDB server. With no
 * access-token secret, requests are anonymous, and events, commands and the search helper are
 * exercised. With a secret and the in-memory provider, only tokens for the configured user pass.
 * With a secret and the JDBC provider, users come from SQL scripts and stay cached. Tokens are
 * built here with Nimbus and signed HS256.
 */
package com.evtevel.service.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.evtevel.arquitecture.StaticApplicationContextAccess;
import com.evtevel.arquitecture.command.AbstractCommand;
import com.evtevel.arquitecture.configuration.CacheConfig;
import com.evtevel.arquitecture.repository.AdvancedSearchRepositoryHelper;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.MACSigner;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Import;
import org.springframework.data.domain.Page;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.context.event.ApplicationEvents;
import org.springframework.test.context.event.RecordApplicationEvents;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.util.SerializationUtils;

class ExampleApplicationTest {

	/**
	 * HS256 signing with MACSigner requires a secret of at least 32 bytes, which this string
	 * meets.
	 */
	static final String SECRET = "a-secret-of-at-least-thirty-two-bytes";

	@DynamicPropertySource
	static void mongo(DynamicPropertyRegistry registry) {
		// Binding to port 0 picks a free port, and the connection string is read only when the
		// property is resolved.
		MongoServer server = new MongoServer(new MemoryBackend());
		server.bind("127.0.0.1", 0);
		registry.add("spring.data.mongodb.uri", () -> server.getConnectionString() + "/test");
	}

	static ResultActions getWithToken(MockMvc mockMvc, String secret, String subject) throws Exception {
		// The token carries only a subject claim, which the server looks up as the username.
		SignedJWT jwt = new SignedJWT(new JWSHeader(JWSAlgorithm.HS256), new JWTClaimsSet.Builder().subject(subject).build());
		jwt.sign(new MACSigner(secret));
		return mockMvc.perform(get("/").header("Authorization", "Bearer " + jwt.serialize()));
	}

	/**
	 * No secret property is set, so the token configuration is not created and requests stay
	 * anonymous.
	 */
	@Nested
	@SpringBootTest
	@AutoConfigureMockMvc
	@RecordApplicationEvents
	class AllowAll {

		@Autowired
		private MockMvc mockMvc;

		@Autowired
		private ApplicationContext context;

		@Test
		void permitsEveryPathAnonymouslyAndHoldsTheContext() throws Exception {
			mockMvc.perform(get("/")).andExpect(content().string("anonymousUser [ROLE_ANONYMOUS]"));
			assertThat(StaticApplicationContextAccess.getApplicationContext()).isSameAs(context);
		}

		@Test
		void eventReachesListenersAndKeepsItsDataThroughSerialization(@Autowired ApplicationEvents events) {
			PruebaEvent event = new PruebaEvent();
			event.getEventData().setData("hola");
			context.publishEvent(event);
			assertThat(events.stream(PruebaEvent.class)).containsExactly(event);
			// The round trip keeps the payload because the event stores its EventData in a field
			// of its own besides the transient source.
			PruebaEvent copy = (PruebaEvent) SerializationUtils.deserialize(SerializationUtils.serialize(event));
			assertThat(copy.getEventData().getData()).isEqualTo("hola");
		}

		@Test
		void commandExecutesOnAnExecutor() {
			// A one-element array lets the anonymous class set a flag that the test reads after
			// join has waited for it.
			boolean[] executed = { false };
			CompletableFuture.runAsync(new AbstractCommand() {
				@Override
				protected void execute() {
					executed[0] = true;
				}
			}).join();
			assertThat(executed[0]).isTrue();
		}

		@Test
		void searchFiltersSortsPagesAndProjects(@Autowired MongoOperations mongo,
				@Autowired AdvancedSearchRepositoryHelper helper) {
			mongo.insertAll(List.of(new Person("José", 30), new Person("Ana", 25), new Person("Luis", 40),
					new Person("Marta", 35)));
			assertThat(helper.findAllByParams(Map.of("filter", "name~jose"), Person.class)).extracting(p -> p.name)
					.containsExactly("José");

			// Ages above 26 match José 30, Luis 40 and Marta 35, so the total is 3. Sorted by age
			// descending they run Luis, Marta, José. Page 1 of size 2 holds José alone, with age
			// null because only name is projected.
			Page<Person> page = helper.findAllByParams(
					Map.of("filter", "age>26", "sort", "age,desc", "page", "1", "size", 2, "fields", "name"), Person.class);
			assertThat(page.getTotalElements()).isEqualTo(3);
			assertThat(page).extracting(p -> p.name, p -> p.age).containsExactly(tuple("José", null));

			// Ages between 26 and 38 leave José and Marta, and the name condition removes Marta.
			assertThat(helper.findAllByParams(Map.of("filter", "age>26,age<38,name!Marta"), Person.class))
					.extracting(p -> p.name).containsExactly("José");
		}

	}

	static class Person {

		public String name;
		public Integer age;

		Person(String name, Integer age) {
			this.name = name;
			this.age = age;
		}

	}

	/**
	 * An application's own CacheConfig: the library's backs off.
	 */
	static class ApplicationCacheConfig extends CacheConfig {
	}

	/**
	 * The configured user is alice with role ADMIN, so a token for her yields ROLE_ADMIN.
	 */
	@Nested
	@SpringBootTest(properties = { "arquitecture.security.access-token-secret=" + SECRET,
			"spring.security.user.name=alice", "spring.security.user.roles=ADMIN" })
	@AutoConfigureMockMvc
	class InMemoryProvider {

		@Test
		void onlyATokenForTheConfiguredUserSignedWithTheSecretPasses(@Autowired MockMvc mockMvc) throws Exception {
			getWithToken(mockMvc, SECRET, "alice").andExpect(content().string("alice [ROLE_ADMIN]"));
			// A request with no token, a token for an unknown subject, or a token signed with a
			// different secret is each refused with 401.
			mockMvc.perform(get("/")).andExpect(status().isUnauthorized());
			getWithToken(mockMvc, SECRET, "bob").andExpect(status().isUnauthorized());
			getWithToken(mockMvc, "another-secret-of-thirty-two-bytes", "alice").andExpect(status().isUnauthorized());
		}

	}

	/**
	 * Excluding the in-memory provider leaves the JDBC-backed users from the SQL scripts, and the
	 * imported CacheConfig subclass takes the place of the library's own cache configuration.
	 */
	@Nested
	@SpringBootTest(properties = { "arquitecture.security.access-token-secret=" + SECRET,
			"spring.autoconfigure.exclude=com.evtevel.arquitecture.provider.configure.InMemoryProviderConfig",
			"spring.sql.init.schema-locations=classpath:arquitecture-schema.sql",
			"spring.sql.init.data-locations=classpath:users.sql" })
	@AutoConfigureMockMvc
	@Import(ApplicationCacheConfig.class)
	class JdbcProvider {

		@Test
		void storedUserPassesWithItsRolesAndIsThenAnsweredFromTheCache(@Autowired MockMvc mockMvc,
				@Autowired JdbcTemplate jdbcTemplate) throws Exception {
			getWithToken(mockMvc, SECRET, "carol").andExpect(content().string("carol [ROLE_ADMIN, ROLE_USER]"));
			getWithToken(mockMvc, SECRET, "dave").andExpect(status().isUnauthorized());
			// After the rows are deleted carol still authenticates with the same roles, so the
			// second request is answered from the cache, not the database.
			jdbcTemplate.update("DELETE FROM user_roles");
			jdbcTemplate.update("DELETE FROM users");
			getWithToken(mockMvc, SECRET, "carol").andExpect(content().string("carol [ROLE_ADMIN, ROLE_USER]"));
		}

	}

}
