// Plain stand-in for the host application server's SqlFormat: fills :n markers of a where clause. The set that
// runs the clause binds every quoted literal and :attr as a JDBC parameter.
package psdi.mbo;

import java.util.HashMap;
import java.util.Map;

public class SqlFormat
{
	private final String where;
	private final Map<Integer, String> values = new HashMap<Integer, String>();

	public SqlFormat(MboRemote mbo, String where)
	{
		this.where = where;
	}

	public void setObject(int n, String object, String attr, String value)
	{
		// Object and attr are ignored; the host formats each value by that attribute's type.
		values.put(n, value);
	}

	public String format()
	{
		StringBuffer out = new StringBuffer();
		java.util.regex.Matcher m = java.util.regex.Pattern.compile(":(\\d+)").matcher(where);
		while (m.find())
		{
			String value = values.get(Integer.valueOf(m.group(1)));
			String literal = value == null ? "null" : "'" + value.replace("'", "''") + "'";
			m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(literal));
		}
		m.appendTail(out);
		return out.toString();
	}
}
