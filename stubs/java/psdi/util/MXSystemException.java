// Plain stand-in for the host application server's MXSystemException: only the members the add-on calls.
package psdi.util;

public class MXSystemException extends MXException
{
	public MXSystemException(String group, String key, Throwable cause)
	{
		super(group, key, cause);
	}

	public MXSystemException(String group, String key, Object[] params, Throwable cause)
	{
		super(group, key, params, cause);
	}
}
