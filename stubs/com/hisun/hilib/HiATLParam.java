// Stand-in for the host's class: the component's parameters by name.
package com.hisun.hilib;

import java.util.HashMap;
import java.util.Map;

public class HiATLParam {
	private Map<String, String> params = new HashMap<String, String>();

	public String get(String name) {
		return params.get(name);
	}

	public void put(String name, String value) {
		params.put(name, value);
	}
}
