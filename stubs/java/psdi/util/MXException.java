// Plain stand-in for the host application server's MXException: only the members the add-on calls.
package psdi.util;

public class MXException extends Exception
{
	private final String group;
	private final String key;
	private final Object[] params;

	public MXException(String group, String key)
	{
		this(group, key, null, null);
	}

	public MXException(String group, String key, Object[] params)
	{
		this(group, key, params, null);
	}

	public MXException(String group, String key, Throwable cause)
	{
		this(group, key, null, cause);
	}

	public MXException(String group, String key, Object[] params, Throwable cause)
	{
		// The message is built from group, key and parameters, not looked up as the host's
		// localized message text.
		super(group + "#" + key + (params == null ? "" : " " + java.util.Arrays.toString(params)), cause);
		this.group = group;
		this.key = key;
		this.params = params;
	}

	public String getErrorGroup()
	{
		return group;
	}

	public String getErrorKey()
	{
		return key;
	}

	public Object[] getParameters()
	{
		return params;
	}
}
