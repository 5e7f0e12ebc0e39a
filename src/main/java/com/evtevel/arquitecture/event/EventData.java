/*
 * A serializable holder for one replaceable payload of any type.
 */
package com.evtevel.arquitecture.event;

import java.io.Serializable;

/**
 * The payload an event carries.
 */
public class EventData<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private T data;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

}
