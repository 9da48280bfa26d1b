// Plain stand-in for the host application server's MboSetInfo: the attributes of one object.
package psdi.mbo;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class MboSetInfo
{
	private final String objectName;
	private final Map<String, MboValueInfo> attributes = new LinkedHashMap<String, MboValueInfo>();

	public MboSetInfo(String objectName)
	{
		this.objectName = objectName.toUpperCase();
	}

	public String getObjectName()
	{
		return objectName;
	}

	/** The unique id column, named after the object. */
	public String getUniqueIdName()
	{
		// Object name plus ID in this stub; the host reads its dictionary.
		return objectName + "ID";
	}

	public synchronized void addMboValueInfo(MboValueInfo info)
	{
		attributes.put(info.getName(), info);
	}

	public synchronized MboValueInfo getMboValueInfo(String attr)
	{
		return attributes.get(attr.toUpperCase());
	}

	public synchronized Collection<MboValueInfo> getMboValueInfos()
	{
		return new java.util.ArrayList<MboValueInfo>(attributes.values());
	}
}
