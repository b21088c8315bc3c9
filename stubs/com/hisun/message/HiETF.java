// Stand-in for the host's class: a message body, one map from a node's name to its value, a
// grandchild kept under its dotted path such as REC_1.NAME. An absent node reads as null.
package com.hisun.message;

import java.util.HashMap;
import java.util.Map;

public class HiETF {
	private Map<String, String> nodes = new HashMap<String, String>();

	public String getChildValue(String name) {
		return nodes.get(name);
	}

	public String getGrandChildValue(String path) {
		return nodes.get(path);
	}

	public void setChildValue(String name, String value) {
		nodes.put(name, value);
	}
}
