/*
 * A remote event type whose payload is a freshly constructed, Object-typed EventData.
 */
package com.evtevel.service.example;

import com.evtevel.arquitecture.event.EventData;
import com.evtevel.arquitecture.event.RemoteEvent;

public class PruebaEvent extends RemoteEvent<Object> {

	private static final long serialVersionUID = 1L;

	public PruebaEvent() {
		// Each instance gets its own new EventData.
		super(new EventData<Object>());
	}

}
