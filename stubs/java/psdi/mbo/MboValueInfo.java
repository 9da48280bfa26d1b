// Plain stand-in for the host application server's MboValueInfo: dictionary entry of one attribute.
package psdi.mbo;

public class MboValueInfo
{
	private final String name;
	private boolean persistent = true;
	private int type = java.sql.Types.VARCHAR;
	private int length = 254;
	private String customClassName;
	private String title;

	public MboValueInfo(String name)
	{
		this.name = name.toUpperCase();
	}

	public String getName()
	{
		return name;
	}

	public boolean isPersistent()
	{
		return persistent;
	}

	public void setPersistent(boolean persistent)
	{
		this.persistent = persistent;
	}

	/** Takes type, length and title from an attribute of the same object. */
	public void setAttrProperty(String attr, MboSetInfo info)
	{
		MboValueInfo other = info.getMboValueInfo(attr);
		if (other != null)
		{
			setType(other.type, other.length);
			title = other.title;
		}
	}

	public void setType(int type, int length)
	{
		this.type = type;
		this.length = length;
	}

	public int getType()
	{
		return type;
	}

	public int getLength()
	{
		return length;
	}

	public String getCustomClassName()
	{
		return customClassName;
	}

	public void setCustomClassName(String customClassName)
	{
		this.customClassName = customClassName;
	}

	public String getTitle()
	{
		return title == null ? name : title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
}
