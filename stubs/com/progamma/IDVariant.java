// Stand-in for the com.progamma runtime's variant value (not the vendor's code): a typed value
// with the conversions and comparisons the ElsaVel documents call.
package com.progamma;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Arrays;

public class IDVariant {
	public static final int INTEGER = 1, DATETIME = 3, FLOAT = 4, STRING = 5, BLOB = 10, BOOLEAN = 11;
	public static final IDVariant TRUE = new IDVariant(-1L);
	public static final IDVariant FALSE = new IDVariant(0L);

	Object val;	// Long, Double, String, Timestamp, byte[] or null
	int type;

	public IDVariant() { type = STRING; }
	public IDVariant(String s) { val = s; type = STRING; }
	public IDVariant(long l) { val = l; type = INTEGER; }
	public IDVariant(double d) { val = d; type = FLOAT; }
	public IDVariant(boolean b) { val = b ? -1L : 0L; type = INTEGER; }
	public IDVariant(byte[] b) { val = b; type = BLOB; }
	public IDVariant(IDVariant v) { if (v != null) { val = v.val; type = v.type; } else type = STRING; }
	public IDVariant(Object o) { this(fromObject(o)); }
	/** The empty value of a type: new IDVariant(0, 5) is "", new IDVariant(0, 1) is 0. */
	public IDVariant(int v, int t) {
		type = t;
		switch (kind(t)) {
			case 1: case 11: val = (long) v; break;
			case 4: val = (double) v; break;
			case 3: val = null; break;
			case 10: val = new byte[0]; break;
			default: val = v == 0 ? "" : String.valueOf(v);
		}
	}
	public IDVariant(Object o, int t) { this(fromObject(o)); if (val != null && t != type) val = convert(this, t); type = t; }

	static IDVariant fromObject(Object o) {
		IDVariant r = new IDVariant();
		if (o == null) return r;
		if (o instanceof IDVariant) { r.val = ((IDVariant) o).val; r.type = ((IDVariant) o).type; }
		else if (o instanceof Boolean) { r.val = ((Boolean) o) ? -1L : 0L; r.type = INTEGER; }
		else if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) { r.val = ((Number) o).longValue(); r.type = INTEGER; }
		else if (o instanceof BigDecimal) { BigDecimal b = (BigDecimal) o; if (b.scale() <= 0) { r.val = b.longValue(); r.type = INTEGER; } else { r.val = b.doubleValue(); r.type = FLOAT; } }
		else if (o instanceof Number) { r.val = ((Number) o).doubleValue(); r.type = FLOAT; }
		else if (o instanceof java.util.Date) { r.val = new Timestamp(((java.util.Date) o).getTime()); r.type = DATETIME; }
		else if (o instanceof java.time.LocalDateTime) { r.val = Timestamp.valueOf((java.time.LocalDateTime) o); r.type = DATETIME; }
		else if (o instanceof java.time.LocalDate) { r.val = Timestamp.valueOf(((java.time.LocalDate) o).atStartOfDay()); r.type = DATETIME; }
		else if (o instanceof byte[]) { r.val = o; r.type = BLOB; }
		else if (o instanceof java.sql.Clob) { try { java.sql.Clob c = (java.sql.Clob) o; r.val = c.getSubString(1, (int) c.length()); } catch (Exception e) { r.val = null; } }
		else if (o instanceof java.sql.Blob) { try { java.sql.Blob b = (java.sql.Blob) o; r.val = b.getBytes(1, (int) b.length()); r.type = BLOB; } catch (Exception e) { r.val = null; } }
		else r.val = o.toString();
		return r;
	}

	/** The value kind of a type code: 1 integer, 3 date-time, 4 float, 10 blob, 5 text. */
	public static int kind(int t) {
		switch (t) {
			case 1: case 11: return 1;
			case 2: case 4: return 4;
			case 3: case 6: case 7: case 8: return 3;
			case 10: return 10;
			default: return 5;
		}
	}
	static Object convert(IDVariant v, int t) {
		switch (kind(t)) {
			case 1: case 11: return v.isNumeric() ? (Object) (long) v.doubleValue() : (Object) v.longValue();
			case 4: return v.doubleValue();
			case 3: return v.dateValue();
			case 10: return v.val instanceof byte[] ? v.val : v.stringValue().getBytes();
			default: return v.stringValue();
		}
	}

	public void set(IDVariant v) { val = v == null ? null : v.val; type = v == null ? STRING : v.type; }
	public boolean isNull() { return val == null; }
	public int getType() { return type; }
	public Object getObject() { return val; }
	boolean isNumeric() { return val instanceof Long || val instanceof Double; }
	boolean isText() { return kind(type) == STRING; }

	public String stringValue() {
		if (val == null) return "";
		if (val instanceof Double) {
			double d = (Double) val;
			return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d);
		}
		if (val instanceof Timestamp) {
			String s = val.toString();
			return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
		}
		if (val instanceof byte[]) return new String((byte[]) val);
		return val.toString();
	}
	public double doubleValue() {
		if (val == null) return 0;
		if (val instanceof Number) return ((Number) val).doubleValue();
		if (val instanceof Timestamp) return ((Timestamp) val).getTime();
		try { return Double.parseDouble(stringValue().trim()); } catch (NumberFormatException e) { return 0; }
	}
	public long longValue() {
		if (val instanceof Long) return (Long) val;
		return (long) doubleValue();
	}
	public int intValue() { return (int) longValue(); }
	public boolean booleanValue() {
		if (val == null) return false;
		if (val instanceof String) {
			String s = ((String) val).trim();
			if (s.equalsIgnoreCase("true")) return true;
			try { return Double.parseDouble(s) != 0; } catch (NumberFormatException e) { return false; }
		}
		return doubleValue() != 0;
	}
	public Timestamp dateValue() {
		if (val == null) return null;
		if (val instanceof Timestamp) return (Timestamp) val;
		try { return Timestamp.valueOf(stringValue().length() == 10 ? stringValue() + " 00:00:00" : stringValue()); } catch (Exception e) { return null; }
	}
	public byte[] blobValue() { return val == null ? null : (byte[]) convert(this, BLOB); }

	/** Compares with the other value; a null counts as the other side's empty value. */
	public int compareTo(IDVariant o, boolean caseSensitive) {
		Object a = val, b = o == null ? null : o.val;
		if (a == null && b == null) return 0;
		IDVariant x = a == null ? empty(o) : this, y = b == null ? empty(this) : o;
		if ((x.isNumeric() || x.val instanceof Timestamp) && (y.isNumeric() || y.val instanceof Timestamp)) return Double.compare(x.doubleValue(), y.doubleValue());
		if (x.val instanceof byte[] && y.val instanceof byte[]) return Arrays.equals((byte[]) x.val, (byte[]) y.val) ? 0 : 1;
		if (x.isNumeric() && !y.isNumeric() && isNumber(y.stringValue())) return Double.compare(x.doubleValue(), y.doubleValue());
		if (y.isNumeric() && !x.isNumeric() && isNumber(x.stringValue())) return Double.compare(x.doubleValue(), y.doubleValue());
		int c = caseSensitive ? x.stringValue().compareTo(y.stringValue()) : x.stringValue().compareToIgnoreCase(y.stringValue());
		return Integer.signum(c);
	}
	public int compareTo(IDVariant o) { return compareTo(o, true); }
	public boolean equals(IDVariant o, boolean caseSensitive) { return compareTo(o, caseSensitive) == 0; }
	public boolean equals(IDVariant o) { return compareTo(o, true) == 0; }
	@Override public boolean equals(Object o) { return o instanceof IDVariant && equals((IDVariant) o); }
	@Override public int hashCode() { return stringValue().hashCode(); }
	@Override public String toString() { return stringValue(); }

	static boolean isNumber(String s) { try { Double.parseDouble(s.trim()); return true; } catch (Exception e) { return false; } }
	static IDVariant empty(IDVariant like) {
		if (like == null) return new IDVariant("");
		if (like.isNumeric() || like.val instanceof Timestamp) return new IDVariant(0L);
		if (like.val instanceof byte[]) return new IDVariant(new byte[0]);
		return new IDVariant("");
	}
}
