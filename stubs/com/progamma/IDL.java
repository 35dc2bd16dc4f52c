// Stand-in for the com.progamma runtime's function library (not the vendor's code): the string,
// number, date, SQL-literal and JSON helpers the ElsaVel documents call. Positions are 1-based.
package com.progamma;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.Map;

public class IDL {
	public static IDVariant FormatMessage(IDVariant msg, IDVariant... args) {
		String s = msg.stringValue();
		for (int i = args.length; i >= 1; i--)
			s = s.replace("|" + i, args[i - 1] == null ? "" : args[i - 1].stringValue());
		return new IDVariant(s);
	}
	public static IDVariant Add(IDVariant a, IDVariant b) {
		if (a.isNumeric() && b.isNumeric()) {
			if (a.val instanceof Long && b.val instanceof Long) return new IDVariant((Long) a.val + (Long) b.val);
			return new IDVariant(a.doubleValue() + b.doubleValue());
		}
		if (a.isNull() && b.isNumeric() && !a.isText()) return new IDVariant(b);
		return new IDVariant(a.stringValue() + b.stringValue());
	}
	public static IDVariant Length(IDVariant v) { return new IDVariant((long) v.stringValue().length()); }
	public static IDVariant Upper(IDVariant v) { return v.isNull() ? new IDVariant() : new IDVariant(v.stringValue().toUpperCase()); }
	public static IDVariant Trim(IDVariant v, boolean left, boolean right) {
		String s = v.stringValue();
		if (left) s = s.replaceAll("^\\s+", "");
		if (right) s = s.replaceAll("\\s+$", "");
		return new IDVariant(s);
	}
	public static IDVariant Left(IDVariant v, IDVariant n) {
		String s = v.stringValue();
		return new IDVariant(s.substring(0, Math.max(0, Math.min(s.length(), n.intValue()))));
	}
	public static IDVariant Right(IDVariant v, IDVariant n) {
		String s = v.stringValue();
		return new IDVariant(s.substring(Math.max(0, s.length() - Math.max(0, n.intValue()))));
	}
	public static IDVariant SubStr(IDVariant v, IDVariant start, IDVariant len) {
		String s = v.stringValue();
		int b = Math.max(0, Math.min(s.length(), start.intValue() - 1));
		return new IDVariant(s.substring(b, Math.max(b, Math.min(s.length(), b + len.intValue()))));
	}
	public static IDVariant Find(IDVariant v, IDVariant what) { return new IDVariant((long) (v.stringValue().indexOf(what.stringValue()) + 1)); }
	public static IDVariant ToInteger(IDVariant v) { return new IDVariant((long) v.doubleValue()); }
	public static boolean IsNull(IDVariant v) { return v == null || v.isNull(); }
	public static IDVariant Now() { return new IDVariant(new Timestamp(System.currentTimeMillis())); }
	public static IDVariant DateTimeEx(IDVariant y, IDVariant mo, IDVariant d, IDVariant h, IDVariant mi, IDVariant s) {
		return new IDVariant(Timestamp.valueOf(LocalDateTime.of(y.intValue(), mo.intValue(), d.intValue(), h.intValue(), mi.intValue(), s.intValue())));
	}
	/** The value as an SQL literal: Mode 1 after its own type, Mode 0 always as quoted text. */
	public static String CSql(IDVariant v, int Mode, IDConnection conn) {
		if (v == null || v.isNull()) return Mode == 0 ? "''" : "NULL";
		if (Mode != 0 && v.isNumeric()) return v.stringValue();
		if (Mode != 0 && v.val instanceof Timestamp) return "'" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Timestamp) v.val) + "'";
		return "'" + v.stringValue().replace("'", "''") + "'";
	}
	public static String JSON_Stringify(IDMap m) {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, IDVariant> e : m.map.entrySet()) {
			if (sb.length() > 1) sb.append(',');
			sb.append(quote(e.getKey())).append(':');
			IDVariant v = e.getValue();
			sb.append(v.isNull() ? "null" : v.isNumeric() ? v.stringValue() : quote(v.stringValue()));
		}
		return sb.append('}').toString();
	}
	static String quote(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') sb.append('\\').append(c);
			else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
			else sb.append(c);
		}
		return sb.append('"').toString();
	}
}
