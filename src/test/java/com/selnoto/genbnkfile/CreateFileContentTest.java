/*
 * Tests CreateFileContent.execute by filling a message body from NAME=VALUE strings, calling
 * execute with parameters parsed the same way, and reading back the node it wrote. JUnit creates a
 * fresh instance for each test, so no body nodes carry over between tests.
 */
package com.selnoto.genbnkfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.hisun.hilib.HiATLParam;
import com.hisun.message.HiETF;
import com.hisun.message.HiMessageContext;

public class CreateFileContentTest {
	private HiMessageContext ctx = new HiMessageContext();
	/**
	 * Taken from ctx once, so the nodes set by body() are the ones execute reads and writes.
	 */
	private HiETF body = ctx.getCurrentMsg().getETFBody();

	// Calls execute with parameters NAME=VALUE and gives its return code.
	private int execute(String... params) {
		HiATLParam args = new HiATLParam();
		for (String param : params) {
			// Splits at the first '=', so a value may itself contain '='; a string without '='
			// throws.
			args.put(param.substring(0, param.indexOf('=')), param.substring(param.indexOf('=') + 1));
		}
		return new CreateFileContent().execute(args, ctx);
	}

	// Calls execute, checks it returns 0 and gives the node's value.
	private String run(String node, String... params) {
		assertEquals(0, execute(params));
		return body.getChildValue(node);
	}

	// Sets the body's nodes from NAME=VALUE pairs.
	private void body(String... nodes) {
		for (String node : nodes) {
			body.setChildValue(node.substring(0, node.indexOf('=')), node.substring(node.indexOf('=') + 1));
		}
	}

	@Test
	public void writesHeadAndRowsPadded() {
		body("DATE=20261212", "NO=7", "REC_NUM=2", "REC_1.NAME=Ann", "REC_1.AMT=12.50",
				"REC_2.NAME=Bob", "REC_2.AMT=3");
		// NO "7" becomes "7  " to fill its 3 bytes, and Position=after pads on the right;
		// Separator 124 is '|'.
		assertEquals("20261212|7  |\nAnn  |12.50 |\nBob  |3     |", run("FLE_CTT", "HeadField=DATE|NO",
				"HeadFieldLength=8|3", "BodyField=NAME|AMT", "BodyFieldLength=5|6", "Separator=124",
				"Position=after"));
	}

	@Test
	public void padsOnTheLeftOrTakesValuesAsTheyAre() {
		body("A=x", "B=", "REC_NUM=1", "REC_1.C=yz");
		assertEquals("  x,  ,\n yz,", run("FLE_CTT", "HeadField=A|B", "HeadFieldLength=3|2",
				"BodyField=C", "BodyFieldLength=3", "Separator=44", "Position=before"));
		// Without lengths, values go in as they are, and both the empty B and the absent D come
		// out as one space.
		assertEquals("x| |\nyz| |", run("FLE_CTT", "HeadField=A|B", "BodyField=C|D", "Separator=124"));
	}

	@Test
	public void readsRECNameAndWritesReturnNode() {
		body("ROW_NUM=1", "ROW_1.C=v", "REC_NUM=1", "REC_1.C=w");
		assertEquals("v;", run("OUT", "BodyField=C", "RECName=ROW", "ReturnNode=OUT", "Separator=59"));
		assertNull(body.getChildValue("FLE_CTT"));
	}

	@Test
	public void countsMultiByteCharactersByTheirBytes() {
		body("A=ab\u4e2d");
		// The five spaces reach length 10 only if the character counts as three bytes; with no
		// rows, the content ends at the head line's newline.
		assertEquals("ab\u4e2d     |\n", run("FLE_CTT", "HeadField=A", "HeadFieldLength=10", "Separator=124"));
	}

	@Test
	public void failsWithoutWritingWhenASectionFails() {
		body("A=x", "B=long", "REC_NUM=2", "REC_1.C=ok", "REC_2.C=toolong");
		// Each call breaks one rule: length counts not matching field counts, B or REC_2.C longer
		// than its length, or no NONE_NUM node.
		assertEquals(-1, execute("HeadField=A", "HeadFieldLength=1|2", "BodyField=C", "Separator=124"));
		assertEquals(-1, execute("HeadField=A|B", "HeadFieldLength=1|2", "BodyField=C", "Separator=124"));
		assertEquals(-1, execute("HeadField=A", "BodyField=C", "BodyFieldLength=3", "Separator=124"));
		assertEquals(-1, execute("HeadField=A", "BodyField=C", "BodyFieldLength=3|4", "Separator=124"));
		assertEquals(-1, execute("HeadField=A", "BodyField=C", "RECName=NONE", "Separator=124"));
		assertNull(body.getChildValue("FLE_CTT"));
	}

	@Test(expected = NumberFormatException.class)
	public void throwsWithoutSeparator() {
		// Without a Separator parameter, execute throws instead of returning -1.
		run("FLE_CTT", "HeadField=A");
	}
}
