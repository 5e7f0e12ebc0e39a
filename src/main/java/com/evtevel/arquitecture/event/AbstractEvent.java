package com.evtevel.arquitecture.event;

import org.springframework.context.ApplicationEvent;

/**
 * Keeps its EventData in a field of its own too: ApplicationEvent's source is transient.
 */
public abstract class AbstractEvent<T> extends ApplicationEvent {

	private static final long serialVersionUID = 1L;

	private final EventData<T> eventData;

	public AbstractEvent(EventData<T> source) {
		super(source);
		this.eventData = source;
	}

	public EventData<T> getEventData() {
		return eventData;
	}

}
