// Plain stand-in for the host application server's psdi.jsp.util.SAContext: only the members the add-on calls.
package psdi.jsp.util;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/** Per-application values ("set", "rec", "isSet") kept in the HTTP session. */
public class SAContext
{
	private final Map<String, Object> values = new HashMap<>();

	public static SAContext get(HttpServletRequest request)
	{
		HttpSession session = request.getSession(true);
		SAContext sactx = (SAContext) session.getAttribute("SAContext");
		if (sactx == null)
		{
			sactx = new SAContext();
			session.setAttribute("SAContext", sactx);
		}
		return sactx;
	}

	public Object getValue(String name)
	{
		return values.get(name);
	}

	public void putValue(String name, Object value)
	{
		values.put(name, value);
	}
}
