/*
 * Receives MessageManager change notifications, with each insertion between willChangeContent and
 * didChangeContent.
 */
package com.syrovo.Flinch.util.elviria;

public interface MessageListener {

	void willChangeContent(MessageManager messageManager);

	void didChangeContent(MessageManager messageManager);

	void didInsertMessage(MessageManager messageManager, Message m, int index);
}
