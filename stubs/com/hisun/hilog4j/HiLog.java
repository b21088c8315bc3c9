// Stand-in for the host's class: hands out the logger of a message.
package com.hisun.hilog4j;

import com.hisun.message.HiMessage;

public class HiLog {
	public static Logger getLogger(HiMessage msg) {
		return new Logger();
	}
}
