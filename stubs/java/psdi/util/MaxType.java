// Plain stand-in for the host application server's MaxType: a value holder whose text is the value.
package psdi.util;

public class MaxType implements java.io.Serializable
{
	private final String value;

	public MaxType(String value)
	{
		this.value = value == null ? "" : value;
	}

	public String toString()
	{
		return value;
	}
}
