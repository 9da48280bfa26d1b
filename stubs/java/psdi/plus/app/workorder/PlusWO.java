// Plain stand-in for the host application server's psdi.plus.app.workorder.PlusWO: only the members the add-on calls.
package psdi.plus.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.WO;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public abstract class PlusWO extends WO
{
	public PlusWO(MboSet ms)
		throws MXException, RemoteException
	{
		super(ms);
	}
}
