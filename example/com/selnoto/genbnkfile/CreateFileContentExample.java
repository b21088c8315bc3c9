package com.selnoto.genbnkfile;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import com.hisun.hilib.HiATLParam;
import com.hisun.message.HiETF;
import com.hisun.message.HiMessageContext;

/**
 * @description:does the host's part: each argument NAME=VALUE is a parameter, each line
 *               NAME=VALUE of standard input a node of the body (REC_1.NAME for a row's
 *               field); prints the return code, then the return node's value.
 */
public class CreateFileContentExample {
	public static void main(String[] args) throws Exception {
		HiATLParam params = new HiATLParam();
		for (String arg : args) {
			// An argument without '=' makes indexOf return -1 and substring throw, ending the run.
			params.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
		}
		HiMessageContext ctx = new HiMessageContext();
		HiETF body = ctx.getCurrentMsg().getETFBody();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			// Lines with no '=', or with '=' first, are skipped rather than read as a node.
			if (line.indexOf('=') > 0)
				body.setChildValue(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
		}
		System.out.println(new CreateFileContent().execute(params, ctx));
		String returnNode = params.get("ReturnNode");
		// Without ReturnNode the content is read from FLE_CTT, the node execute writes to by
		// default.
		System.out.println(body.getChildValue(returnNode == null ? "FLE_CTT" : returnNode));
	}
}
