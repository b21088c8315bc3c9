// Stand-in for the host's class: writes each line to standard error, so that standard output
// stays the file content.
package com.hisun.hilog4j;

public class Logger {
	public void info(String line) {
		System.err.println(line);
	}

	public void error(String line) {
		System.err.println(line);
	}
}
