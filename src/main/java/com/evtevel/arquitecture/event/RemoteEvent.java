/*
 * Wraps event data in a serializable event, handing the data straight to AbstractEvent.
 */
package com.evtevel.arquitecture.event;

import java.io.Serializable;

public class RemoteEvent<T> extends AbstractEvent<T> implements Serializable {

	private static final long serialVersionUID = 4088715604882690142L;
	
	public RemoteEvent(EventData<T> source) {
		super(source);
	}

}
