// Stand-in for the host's class: the context of a call, holding the current message.
package com.hisun.message;

public class HiMessageContext {
	private HiMessage currentMsg = new HiMessage();

	public HiMessage getCurrentMsg() {
		return currentMsg;
	}
}
