// Plain stand-in for the host application server's psdi.jsp.common.ResultSetBean: only the members the add-on calls.
package psdi.jsp.common;

import psdi.jsp.beans.MboSetBean;
import psdi.mbo.MboSetRemote;

/** The bean of the list (search) page. */
public class ResultSetBean extends MboSetBean
{
	public ResultSetBean(MboSetRemote set)
	{
		super(set);
	}
}
