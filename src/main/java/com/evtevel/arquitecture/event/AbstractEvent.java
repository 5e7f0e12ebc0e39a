package com.evtevel.arquitecture.event;

import org.springframework.context.ApplicationEvent;

/**
 * An application event whose source is its EventData. The EventData is also kept in a field of
 * its own, since ApplicationEvent's source is transient and is lost through serialization.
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
