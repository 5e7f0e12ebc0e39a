package com.evtevel.service.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import com.evtevel.arquitecture.StaticApplicationContextAccess;
import com.evtevel.arquitecture.command.AbstractCommand;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.event.ApplicationEvents;
import org.springframework.test.context.event.RecordApplicationEvents;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
@RecordApplicationEvents
class AllowAllTest {

	@Autowired
	private MockMvc mockMvc;

	@Autowired
	private ApplicationContext context;

	@Autowired
	private ApplicationEvents events;

	@Test
	void permitsEveryPathAnonymouslyAndHoldsTheContext() throws Exception {
		mockMvc.perform(get("/")).andExpect(content().string("anonymousUser [ROLE_ANONYMOUS]"));
		assertThat(StaticApplicationContextAccess.getApplicationContext()).isSameAs(context);
	}

	@Test
	void eventReachesListenersAndKeepsItsDataThroughSerialization() throws Exception {
		PruebaEvent event = new PruebaEvent();
		event.getEventData().setData("hola");
		context.publishEvent(event);
		assertThat(events.stream(PruebaEvent.class)).containsExactly(event);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(event);
		Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertThat(((PruebaEvent) copy).getEventData().getData()).isEqualTo("hola");
	}

	@Test
	void commandExecutesOnAThread() throws Exception {
		boolean[] executed = { false };
		Thread thread = new Thread(new AbstractCommand() {
			@Override
			protected void execute() {
				executed[0] = true;
			}
		});
		thread.start();
		thread.join();
		assertThat(executed[0]).isTrue();
	}

}
