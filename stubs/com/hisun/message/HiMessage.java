// Stand-in for the host's class: a message, of which the component reads the body.
package com.hisun.message;

public class HiMessage {
	private HiETF body = new HiETF();

	public HiETF getETFBody() {
		return body;
	}
}
