/*
 * Adapts commands to Runnable, with run delegating directly to the subclass's execute.
 */
package com.evtevel.arquitecture.command;

public abstract class AbstractCommand implements Runnable {

	@Override
	public void run() {
		execute();
	}
	
	protected abstract void execute();
	
}
