/*
 * Builds delimited text from message fields and stores it in the message body under a return node.
 * execute reads the parameters, then genHead writes one line of top-level values and genBody
 * writes one line per numbered record, both appending to one shared StringBuffer.
 * fillSpaceToString pads each value to a fixed width when widths are given. The logger field is
 * set at the start of execute and read by the helpers, so they depend on execute having run first.
 */
package com.selnoto.genbnkfile;

import com.hisun.hilib.HiATLParam;
import com.hisun.hilog4j.HiLog;
import com.hisun.hilog4j.Logger;
import com.hisun.message.HiETF;
import com.hisun.message.HiMessage;
import com.hisun.message.HiMessageContext;

public class CreateFileContent {
	/**
	 * Reassigned from the current message on every execute call and shared by all helper methods.
	 */
	private Logger log;

	public int execute(HiATLParam args, HiMessageContext ctx) {
		int result = -1;
		HiMessage msg = ctx.getCurrentMsg();
		log = HiLog.getLogger(msg);
		
		String headField = args.get("HeadField");
		String headFieldLength = args.get("HeadFieldLength");
		String bodyField = args.get("BodyField");
		String bodyFieldLength = args.get("BodyFieldLength");
		String RECName = args.get("RECName");
		String ReturnNode = args.get("ReturnNode");
		// The parameter is a numeric character code, e.g. "44" becomes ",". It is parsed outside
		// any try block, so a missing or non-numeric value throws out of execute instead of
		// returning -1.
		String Separator = (char) Integer.valueOf(args.get("Separator")).intValue()
				+ "";
		String Position = args.get("Position");
		// Any non-empty value other than "after" selects right-justified padding ("before"), while
		// null or empty falls back to "after".
		if (null != Position && !Position.equals("") && !Position.equals("after")) {
			Position = "before";
		} else {
			Position = "after";
		}

		// isNull also treats whitespace-only values as missing, so blank names get the defaults.
		if (isNull(RECName))
			RECName = "REC";
		if (isNull(ReturnNode))
			ReturnNode = "FLE_CTT";

		HiETF root = msg.getETFBody();

		StringBuffer rspsb = new StringBuffer();
		// A failure in the head or the body is logged, and -1 is returned without writing the
		// return node.
		if(!isNull(headField)){
			try {
				genHead(headField, headFieldLength, root, rspsb, Separator,Position);
			} catch (Exception e) {
				stack(e);
				return result;
			}
		}
		if(!isNull(bodyField)){
			try {
				genBody(bodyField, bodyFieldLength, RECName, root, rspsb, Position,Separator);
			} catch (Exception e) {
				stack(e);
				return result;
			}
		}
		
		// Only when every section succeeded is the node set and 0 returned.
		root.setChildValue(ReturnNode, rspsb.toString());
		result = 0;
		return result;
	}

	/**
	 * 
	 * @description:生成BodyDetail
	 * 
	 * @throws Exception
	 */
	private void genBody(String bodyField, String bodyFieldLength,
			String RECName, HiETF root, StringBuffer rspsb, String Position,
			String Separator) throws Exception {
		String[] bodyFields = bodyField.split("\\|");
		// A null or empty width list means the values are written unpadded.
		String[] bodyFieldLengths = (bodyFieldLength==null||bodyFieldLength.equals(""))?null:bodyFieldLength.split("\\|");

		if (bodyFieldLengths != null && bodyFields.length != bodyFieldLengths.length) {
			log.error("[Field,FieldLength] Number Of Param Error:[BodyFields-->"
					+ bodyFields.length + ",BodyFieldLengths-->" + bodyFieldLengths.length + "]");
			throw new Exception("length of bodyField and bodyFieldLength is not complare");
		}
		// RECName_NUM must hold an integer. Otherwise this throws before any row is appended, and
		// the caller returns -1.
		int num = Integer.parseInt(root.getChildValue(RECName + "_NUM"));
		// Records are read from children numbered from 1, e.g. REC_2.AMT for the second row. A
		// count of 0 adds no rows.
		for (int i = 1; i <= num; i++) {
			StringBuffer sb = new StringBuffer();
			for (int j = 0; j < bodyFields.length; j++) {
				String str = root.getGrandChildValue(RECName+"_"+i+"." + bodyFields[j]);
				// A missing or empty value becomes a single space, so every field still occupies
				// its slot.
				str = (null == str || str.equals("")) ? " " : str;
				log.info("bodyFields[" + j + "]" + str);
				
				if (bodyFieldLengths != null) {
					// A separator follows every field, including the last one in the row.
					sb.append(fillSpaceToString(str,bodyFieldLengths[j], Position)).append(Separator);
				} else {
					sb.append(str).append(Separator);
				}
				
			}
			rspsb.append(sb);
			// The last row gets no trailing newline, unlike the head, which always ends with one.
			if (i != num)rspsb.append("\n");
		}

	}

	/**
	 * 
	 * @description:生成HEAD
	 * 
	 * @throws Exception
	 */
	private void genHead(String headField, String headFieldLength,
			HiETF root, StringBuffer rspsb, String Separator, String Position)
			throws Exception {
		String[] headFields = headField.split("\\|");
		String[] headFieldLengths = (headFieldLength==null||headFieldLength.equals(""))?null:headFieldLength.split("\\|");
		
		if (headFieldLengths != null && headFields.length != headFieldLengths.length) {
			log.error("[Field,FieldLength] Number Of Parameters Error:[HeadFields-->"
					+ headFields.length + ",HeadFieldLengths-->" + headFieldLengths.length + "]");
			throw new Exception("length of headField and headFieldLength is not complare");
		}

		for (int i = 0; i < headFields.length; i++) {
			String str = root.getChildValue(headFields[i]);
			str = (null == str || str.equals("")) ? " " : str;
			if (headFieldLengths != null) {
				rspsb.append(fillSpaceToString(str, headFieldLengths[i],
						Position)).append(Separator);
			} else {
				rspsb.append(str).append(Separator);
			}
		}
		rspsb.append("\n");
	}

	/**
	 * @description:给字符串operateStr按指定规则添加空格至目标长度。
	 * @param operateStr
	 *            原字符串
	 * @param finalLength
	 *            目标长度
	 * @param Position
	 *            where of '空格' to add
	 * @throws Exception 
	 */
	private String fillSpaceToString(String operateStr, String finalLength,
			String Position) throws Exception {
		if (operateStr == null)
			operateStr = "";
		if (finalLength == null || finalLength.equals("")) {
			return operateStr;
		} else {
			int fl = Integer.parseInt(finalLength);
			// The width shrinks by the extra bytes that multibyte characters take in the default
			// charset. For example, "ab中" with width 10 under UTF-8 has 5 bytes and 3 chars, so fl
			// = 8, and padding to 8 chars yields 10 bytes.
			fl = fl - (operateStr.getBytes().length - operateStr.length());
			if (operateStr.length() <= fl) {
				if (Position.equals("after")) {
					// Left-justifies the value, so spaces go after it.
					return String.format("%-" + fl + "s", operateStr);
				} else {
					// Right-justifies the value, so spaces go before it.
					return String.format("%" + fl + "s", operateStr);
				}
			} else {
				log.error("Error :["+operateStr+".length() > "+fl+"]");
				throw new Exception("operateStr is too long of the limit"+ finalLength);
			}
		}
	}

	/**
	 * Returns true as soon as any argument is null or blank, and false when called with no
	 * arguments.
	 */
	private static boolean isNull(String... args) {
		for (int i = 0; i < args.length; i++) {
			if (args[i] == null || args[i].trim().length() == 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Logs the exception text and then each stack frame as its class name and line number.
	 */
	private void stack(Exception e){
		log.error(e.toString());
		for (StackTraceElement s : e.getStackTrace()) {
			log.info(s.getClassName()+" "+ s.getLineNumber());
		}
	}

	public static void main(String[] args) throws Exception {

	}

}
