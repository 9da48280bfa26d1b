// Plain stand-in for the host application server's psdi.jsp.util.Resource: only the members the add-on calls.
package psdi.jsp.util;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import psdi.util.MXException;

/** Message text "group#key", followed by the parameters when there are any. */
public class Resource
{
	public static String getMessage(HttpServletRequest request, MXException e)
	{
		return getMessage(request, e.getErrorGroup(), e.getErrorKey(), e.getParameters());
	}

	public static String getMessage(HttpServletRequest request, String group, String key, Object[] params)
	{
		// Gives group#key, not the translated text the host looks up.
		String text = group + "#" + key;
		return params == null || params.length == 0 ? text : text + " " + Arrays.toString(params);
	}
}
