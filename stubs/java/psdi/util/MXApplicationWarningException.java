// Plain stand-in for the host application server's MXApplicationWarningException: only the members the add-on calls.
package psdi.util;

public class MXApplicationWarningException extends MXApplicationException
{
	public MXApplicationWarningException(String group, String key)
	{
		super(group, key);
	}

	public MXApplicationWarningException(String group, String key, Object[] params)
	{
		super(group, key, params);
	}

	public MXApplicationWarningException(String group, String key, Throwable cause)
	{
		super(group, key, cause);
	}

	public MXApplicationWarningException(String group, String key, Object[] params, Throwable cause)
	{
		super(group, key, params, cause);
	}
}
