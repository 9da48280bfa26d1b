// Plain stand-in for the host application server's MXApplicationWarningException: only the members the add-on calls.
package psdi.util;

public class MXApplicationWarningException extends MXApplicationException
{
	public MXApplicationWarningException(String group, String key)
	{
		super(group, key);
	}
}
