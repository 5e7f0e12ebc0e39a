package com.evtevel.service.example;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.MACSigner;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest(properties = { "arquitecture.security.access-token-secret=" + AccessTokenTest.SECRET,
		"spring.security.user.name=alice", "spring.security.user.roles=ADMIN" })
@AutoConfigureMockMvc
class AccessTokenTest {

	static final String SECRET = "a-secret-of-at-least-thirty-two-bytes";

	@Autowired
	private MockMvc mockMvc;

	static ResultActions getWithToken(MockMvc mockMvc, String secret, String subject) throws Exception {
		SignedJWT jwt = new SignedJWT(new JWSHeader(JWSAlgorithm.HS256), new JWTClaimsSet.Builder().subject(subject).build());
		jwt.sign(new MACSigner(secret));
		return mockMvc.perform(get("/").header("Authorization", "Bearer " + jwt.serialize()));
	}

	@Test
	void onlyATokenForTheConfiguredUserSignedWithTheSecretPasses() throws Exception {
		getWithToken(mockMvc, SECRET, "alice").andExpect(content().string("alice [ROLE_ADMIN]"));
		mockMvc.perform(get("/")).andExpect(status().isUnauthorized());
		getWithToken(mockMvc, SECRET, "bob").andExpect(status().isUnauthorized());
		getWithToken(mockMvc, "another-secret-of-thirty-two-bytes", "alice").andExpect(status().isUnauthorized());
	}

}
